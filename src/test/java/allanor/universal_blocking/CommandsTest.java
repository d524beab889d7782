/*
 * Runs the mod's commands, under both the ub and universalblocking names, through the server's
 * dispatcher as HostTest's player. Each test checks the result code and the chat lines sent back.
 * The first two tests cover how ConfigManager.load writes a missing file and which rules from a
 * file survive parsing.
 */
package allanor.universal_blocking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allanor.universal_blocking.config.ConfigManager;
import allanor.universal_blocking.logic.Blockings;

import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class CommandsTest extends HostTest {
    @Test
    void aMissingConfigIsWrittenWithTheDefaults() throws Exception {
        Path file = Path.of("config/universal_blocking.json");
        // The file exists because HostTest writes '{}' before each test; without it Files.delete
        // would throw.
        Files.delete(file);
        ConfigManager.load();
        // Both sides are parsed, so the pretty-printed layout and the key order do not matter, and
        // JsonParser accepts the single quotes.
        assertEquals(JsonParser.parseString("{'item_blocked': [], 'tag_blocked': [], 'entity_blocked': [], 'show_blocked_messages': true, 'r_chunk_radius': 2}"),
                JsonParser.parseString(Files.readString(file)));
    }

    @Test
    void rulesFromTheFileTakeEffectAndInvalidIdsAreSkipped() throws Exception {
        // 'Bad_Id U' leaves no key at all, and the sword gets only the D it lists, not U.
        config("{'item_blocked': ['minecraft:diamond_sword D', 'Bad_Id U']}");
        assertTrue(Blockings.isBlocked(Items.DIAMOND_SWORD, 'D'));
        assertFalse(Blockings.isBlocked(Items.DIAMOND_SWORD, 'U'));
        assertEquals(Set.of("minecraft:diamond_sword"), Blockings.getBlockedRules().keySet());
    }

    @Test
    void reloadByAnOperatorReadsTheConfigAgain() throws Exception {
        write("{'item_blocked': ['minecraft:stone P']}");
        // 1 is the success code, and the rule written just before takes effect only once the
        // command rereads the file.
        assertEquals(1, run("ub reload"));
        assertTrue(Blockings.isBlocked(Items.STONE, 'P'));
        assertEquals(List.of("Universal Blocking config reloaded."), received());
        assertEquals(ChatFormatting.GREEN, player.messages.get(0).text().color);
    }

    @Test
    void reloadIsRefusedToAPlayerWithoutPermission() throws Exception {
        // Built with 0 where HostTest's player gets 4, and the command is refused to it.
        Player guest = join(new Player(level, 0));
        write("{'item_blocked': ['minecraft:stone P']}");
        CommandSyntaxException refused = assertThrows(CommandSyntaxException.class,
                () -> server.commands.execute("universalblocking reload", new CommandSourceStack(server, guest)));
        // A failed requirement makes the literal look unknown, so the refusal reads like a
        // mistyped command.
        assertTrue(refused.getMessage().startsWith("Unknown or incomplete command"));
        // The written rule was never loaded, which shows that the reload did not run.
        assertFalse(Blockings.isBlocked(Items.STONE, 'P'));
    }

    @Test
    void tagitemListsTheTagsOfTheItemInHand() throws Exception {
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD, 1));
        assertEquals(1, run("ub tagitem"));
        assertEquals(List.of("Tags for minecraft:diamond_sword:", "  - minecraft:swords"), received());
    }

    @Test
    void tagitemWithAnEmptyHandAnswersInRed() throws Exception {
        // 0 marks the failure, which is sent as one red line.
        assertEquals(0, run("ub tagitem"));
        assertEquals(List.of("You are not holding an item."), received());
        assertEquals(ChatFormatting.RED, player.messages.get(0).text().color);
    }

    @Test
    void tagallListsTheInventoryAndTheEquipment() throws Exception {
        player.m_150109_().m_6836_(3, new ItemStack(Items.OAK_LOG, 16));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET, 1));
        assertEquals(1, run("universalblocking tagall"));
        // The helmet set on HEAD is listed twice: once as Slot 39 and once under its equipment
        // name, each time with "No tags found."
        assertEquals(List.of("Tags for all items in inventory:",
                "Slot 3: minecraft:oak_log (Count: 16)", "  - minecraft:logs",
                "Slot 39: minecraft:iron_helmet (Count: 1)", "  No tags found.",
                "head: minecraft:iron_helmet (Count: 1)", "  No tags found."), received());
    }

    @Test
    void tagallWithAnEmptyInventorySaysSo() throws Exception {
        // 0 is returned, and the header line still comes first.
        assertEquals(0, run("ub tagall"));
        assertEquals(List.of("Tags for all items in inventory:", "Your inventory is empty."), received());
    }
}
