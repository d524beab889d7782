// Stand-in for Minecraft's dedicated server start (the real one is not served here): loads the mods as FML does,
// starts a server with an overworld, a nether and one operator player in the overworld holding a few items, then
// runs each line typed on standard input as that player's command and prints what the player receives.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer();
        Player player = new Player(server.m_129880_(Level.f_46428_), server.m_7022_());
        server.m_129880_(Level.f_46428_).addFreshEntity(player);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD, 1));
        player.m_150109_().m_6836_(1, new ItemStack(Items.OAK_LOG, 16));
        player.m_150109_().m_6836_(2, new ItemStack(Items.STONE, 64));
        System.out.println("Server started with operator Player; type a command, for example: ub tagall");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            if (line.isBlank()) continue;
            try {
                server.commands.execute(line.startsWith("/") ? line.substring(1) : line, new CommandSourceStack(server, player));
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
