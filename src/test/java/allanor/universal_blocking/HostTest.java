/*
 * The static block runs the mod loader once, before any test instance exists. JUnit then makes a
 * new instance for each test method, which means new fields, and runs noRules before each test.
 * The helpers are how tests reach the mod: write and config for the file, run for commands as
 * player, and received for the text player got.
 */
package allanor.universal_blocking;

import allanor.universal_blocking.config.ConfigManager;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;

/**
 * The mod loaded once as the host loads it; each test gets a new server with an operator player at the origin and
 * no rules.
 */
abstract class HostTest {
    static {
        try {
            ModLoader.loadMods();
        } catch (Exception e) {
            // A failed load makes the class fail to initialise, so every test that extends it
            // errors out.
            throw new ExceptionInInitializerError(e);
        }
    }

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.m_129880_(Level.f_46428_);
    /**
     * Fields initialise in order, so level already exists when join adds the player to it.
     */
    final Player player = join(new Player(level, 4));

    @BeforeEach
    void noRules() throws IOException {
        // '{}' leaves every key at its default: no rules, messages shown and radius 2.
        config("{}");
    }

    <T extends Entity> T join(T entity) {
        level.addFreshEntity(entity);
        return entity;
    }

    /** Writes the config file; single quotes stand for double ones. */
    static void write(String json) throws IOException {
        // This only writes; ConfigManager is not reloaded. Every apostrophe becomes a double
        // quote, so no value written here can contain one.
        Files.writeString(Path.of("config/universal_blocking.json"), json.replace('\'', '"'));
    }

    static void config(String json) throws IOException {
        write(json);
        ConfigManager.load();
    }

    int run(String command) throws CommandSyntaxException {
        return server.commands.execute(command, new CommandSourceStack(server, player));
    }

    List<String> received() {
        return player.messages.stream().map(message -> message.text().getString()).toList();
    }

    static List<Item> items(Collection<ItemStack> stacks) {
        return stacks.stream().map(ItemStack::m_41720_).toList();
    }
}
