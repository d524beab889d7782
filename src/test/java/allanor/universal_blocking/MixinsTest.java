/*
 * Checks rules that act inside the host's own methods rather than through events. These are
 * placing a block item (P), destroy speed (B), the craft result slot (C), equipping armor (A) and
 * the creative tab contents (T, unlocked by Q). Each test calls the host method and then reads the
 * level, slot or tab.
 */
package allanor.universal_blocking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The jobs that run through the mod's mixins, woven into the host's classes by the launcher stand-in. */
class MixinsTest extends HostTest {
    @Test
    void placingABlockedBlockItemFails() throws Exception {
        config("{'item_blocked': ['minecraft:stone P']}");
        BlockPos pos = new BlockPos(0, 1, 2);
        UseOnContext stone = new UseOnContext(level, player, new ItemStack(Items.STONE, 1), pos);
        // Stone with P returns FAIL and leaves pos as f_50016_, while the oak log, which has no
        // rule, places normally.
        assertEquals(InteractionResult.FAIL, ((BlockItem) Items.STONE).m_6225_(stone));
        assertSame(Blocks.f_50016_, level.m_8055_(pos).m_60734_());
        UseOnContext log = new UseOnContext(level, player, new ItemStack(Items.OAK_LOG, 1), pos);
        assertEquals(InteractionResult.SUCCESS, ((BlockItem) Items.OAK_LOG).m_6225_(log));
        assertSame(Blocks.OAK_LOG, level.m_8055_(pos).m_60734_());
    }

    @Test
    void destroySpeedIsZeroWithABlockedToolOrOnABlockedBlock() throws Exception {
        config("{'item_blocked': ['minecraft:diamond_sword B', 'minecraft:stone B']}");
        // Dirt with an empty hand keeps speed 1.0. Stone drops to 0.0 by its own B, and so does
        // dirt once the B sword is in slot 0.
        assertEquals(1.0f, player.m_36281_(Blocks.DIRT.m_49966_()));
        assertEquals(0.0f, player.m_36281_(Blocks.STONE.m_49966_()));
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_SWORD, 1));
        assertEquals(0.0f, player.m_36281_(Blocks.DIRT.m_49966_()));
    }

    @Test
    void aBlockedCraftResultIsHiddenAndCannotBeTaken() throws Exception {
        config("{'item_blocked': ['minecraft:furnace C']}");
        SimpleContainer result = new SimpleContainer(1);
        result.m_6836_(0, new ItemStack(Items.FURNACE, 1));
        Slot slot = new ResultSlot(result, 0);
        // Through the ResultSlot the furnace reads as empty and nothing can be taken out, yet the
        // container keeps its one furnace. A plain Slot over the same container still sees the
        // stack, so only result slots are affected.
        assertTrue(slot.m_7993_().m_41619_());
        assertFalse(slot.m_8010_(player));
        assertTrue(slot.m_6201_(1).m_41619_());
        assertEquals(1, result.m_8020_(0).m_41613_());
        assertFalse(new Slot(result, 0).m_7993_().m_41619_());
    }

    @Test
    void equippingABlockedItemTakesItOffAndDropsIt() throws Exception {
        config("{'item_blocked': ['minecraft:iron_helmet A']}");
        ItemStack helmet = new ItemStack(Items.IRON_HELMET, 1);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        // setItemSlot does not keep the helmet: the slot stays empty, that very stack lies in the
        // level, and the player is told.
        assertTrue(player.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertTrue(level.entities.stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_() == helmet));
        assertEquals(List.of("This is blocked."), received());
    }

    @Test
    void tItemsLeaveTheCreativeTabsOnReloadUnlessUnlocked() throws Exception {
        write("{'item_blocked': ['minecraft:diamond_sword T']}");
        run("ub reload");
        // After the reload, both the tab and its search list lose the sword.
        assertEquals(List.of(Items.IRON_HELMET), items(CreativeModeTabs.COMBAT.getDisplayItems()));
        assertEquals(List.of(Items.IRON_HELMET), items(CreativeModeTabs.COMBAT.getSearchTabDisplayItems()));
        write("{'item_blocked': ['minecraft:diamond_sword T'], 'tag_blocked': ['minecraft:swords Q']}");
        run("ub reload");
        // The Q tag rule lets the sword back, in its place before the helmet.
        assertEquals(List.of(Items.DIAMOND_SWORD, Items.IRON_HELMET), items(CreativeModeTabs.COMBAT.getDisplayItems()));
    }
}
