/*
 * Fires the mod's Architectury listeners by calling each event's invoker directly, and adds
 * entities through level.addFreshEntity, to check what the rule letters do in play. The letters
 * cover attacks, item use, block clicks, breaking, crafting, removing items, replacing blocks,
 * armor, entity limits and the blocked message. Each test loads its rules with config first, then
 * builds its world with the small helpers below. Replacement happens on two ticks: the player tick
 * acts around one player, while the server tick sweeps chunks after a load and finishes queued
 * neighbours.
 */
package allanor.universal_blocking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allanor.universal_blocking.logic.Blockings;

import dev.architectury.event.events.common.BlockEvent;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

import org.junit.jupiter.api.Test;

class EventsTest extends HostTest {
    /**
     * In these tests, slot 0 is the item the attack and break listeners see in the main hand.
     */
    void hold(ItemStack stack) {
        player.m_150109_().m_6836_(0, stack);
    }

    void place(Block block, int x, int y, int z) {
        level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    Block blockAt(int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    boolean spawnRefused(LivingEntity entity) {
        // Only interruption is checked, so any listener result that stops the chain counts as a
        // refusal; the position is zero and the last two arguments are null.
        return EntityEvent.LIVING_CHECK_SPAWN.invoker().canSpawn(entity, level, 0, 0, 0, null, null).interruptsFurtherEvaluation();
    }

    @Test
    void attackingWithABlockedItemIsCancelled() throws Exception {
        config("{'item_blocked': ['minecraft:diamond_sword D']}");
        LivingEntity zombie = join(new LivingEntity(EntityType.ZOMBIE, level));
        hold(new ItemStack(Items.DIAMOND_SWORD, 1));
        // The attack is refused and the player is told; with stone in hand, the same attack goes
        // through.
        assertTrue(PlayerEvent.ATTACK_ENTITY.invoker().attack(player, level, zombie, InteractionHand.MAIN_HAND, null).interruptsFurtherEvaluation());
        assertEquals(List.of("This is blocked."), received());
        hold(new ItemStack(Items.STONE, 1));
        assertFalse(PlayerEvent.ATTACK_ENTITY.invoker().attack(player, level, zombie, InteractionHand.MAIN_HAND, null).interruptsFurtherEvaluation());
    }

    @Test
    void usingABlockedItemIsCancelled() throws Exception {
        config("{'item_blocked': ['minecraft:diamond_sword U']}");
        hold(new ItemStack(Items.DIAMOND_SWORD, 1));
        assertTrue(InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, InteractionHand.MAIN_HAND).result().interruptsFurtherEvaluation());
    }

    @Test
    void rightClickingABlockedBlockIsCancelledUnlessSneakingWithABlockItem() throws Exception {
        config("{'item_blocked': ['minecraft:oak_log I']}");
        place(Blocks.OAK_LOG, 0, 1, 2);
        BlockPos pos = new BlockPos(0, 1, 2);
        // With nothing held and not crouching, clicking the placed oak log is refused; crouching
        // with stone in hand lets the click through.
        assertTrue(InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, InteractionHand.MAIN_HAND, pos, null).interruptsFurtherEvaluation());
        hold(new ItemStack(Items.STONE, 1));
        player.crouching = true;
        assertFalse(InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, InteractionHand.MAIN_HAND, pos, null).interruptsFurtherEvaluation());
    }

    @Test
    void breakingIsCancelledWithABlockedToolOrOnABlockedBlock() throws Exception {
        config("{'item_blocked': ['minecraft:diamond_sword B', 'minecraft:stone B']}");
        BlockPos pos = new BlockPos(0, 1, 2);
        // Nothing is placed at pos, because the listener matches the state passed in: stone is
        // refused by its own rule, and dirt only once the sword is held.
        assertTrue(BlockEvent.BREAK.invoker().breakBlock(level, pos, Blocks.STONE.m_49966_(), player, null).interruptsFurtherEvaluation());
        assertFalse(BlockEvent.BREAK.invoker().breakBlock(level, pos, Blocks.DIRT.m_49966_(), player, null).interruptsFurtherEvaluation());
        hold(new ItemStack(Items.DIAMOND_SWORD, 1));
        assertTrue(BlockEvent.BREAK.invoker().breakBlock(level, pos, Blocks.DIRT.m_49966_(), player, null).interruptsFurtherEvaluation());
    }

    @Test
    void craftingABlockedItemEmptiesTheResult() throws Exception {
        config("{'item_blocked': ['minecraft:furnace C']}");
        ItemStack result = new ItemStack(Items.FURNACE, 1);
        PlayerEvent.CRAFT_ITEM.invoker().craft(player, result, new SimpleContainer(9));
        // The listener changes the very result stack passed to it, so its count is read back after
        // the call.
        assertEquals(0, result.m_41613_());
    }

    @Test
    void zItemsLeaveTheInventoryNearbyChestsAndTheGround() throws Exception {
        config("{'item_blocked': ['minecraft:furnace Z']}");
        player.m_150109_().m_6836_(5, new ItemStack(Items.FURNACE, 1));
        // The chest at x = 20 is in reach of the player at the origin, and its stone in slot 1
        // must survive.
        RandomizableContainerBlockEntity chest = new RandomizableContainerBlockEntity(new BlockPos(20, 1, 0));
        chest.m_6836_(0, new ItemStack(Items.FURNACE, 1));
        chest.m_6836_(1, new ItemStack(Items.STONE, 1));
        level.setBlockEntity(chest);
        ItemEntity onTheGround = new ItemEntity(level, 3, 0, 0, new ItemStack(Items.FURNACE, 1));
        // The item goes into the list directly, because addFreshEntity refuses a Z item this close
        // to a player, as the next test shows.
        level.entities.add(onTheGround);
        TickEvent.PLAYER_POST.invoker().tick(player);
        assertTrue(player.m_150109_().m_8020_(5).m_41619_());
        assertTrue(chest.m_8020_(0).m_41619_());
        assertFalse(chest.m_8020_(1).m_41619_());
        assertFalse(level.entities.contains(onTheGround));
    }

    @Test
    void blockedDropsNearPlayersAndFallingReplacedBlocksAreNotAdded() throws Exception {
        config("{'item_blocked': ['minecraft:furnace Z', 'minecraft:stone R', 'minecraft:oak_log Z']}");
        // A Z furnace at x = 3 is refused, but one at x = 100 is added; falling stone (R) and oak
        // log (Z) are refused, while dirt, which has no rule, is added.
        assertFalse(level.addFreshEntity(new ItemEntity(level, 3, 0, 0, new ItemStack(Items.FURNACE, 1))));
        assertTrue(level.addFreshEntity(new ItemEntity(level, 100, 0, 0, new ItemStack(Items.FURNACE, 1))));
        assertFalse(level.addFreshEntity(new FallingBlockEntity(level, Blocks.STONE.m_49966_())));
        assertFalse(level.addFreshEntity(new FallingBlockEntity(level, Blocks.OAK_LOG.m_49966_())));
        assertTrue(level.addFreshEntity(new FallingBlockEntity(level, Blocks.DIRT.m_49966_())));
    }

    @Test
    void aBlockedArmorPieceIsTakenOffAndDroppedOnTheTick() throws Exception {
        config("{'item_blocked': ['minecraft:iron_helmet A']}");
        ItemStack helmet = new ItemStack(Items.IRON_HELMET, 1);
        // The helmet goes into slot 39 rather than through setItemSlot, so the check there (see
        // MixinsTest) does not act first, and the tick must take off and drop that same stack.
        player.m_150109_().m_6836_(39, helmet);
        TickEvent.PLAYER_POST.invoker().tick(player);
        assertTrue(player.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertTrue(level.entities.stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_() == helmet));
    }

    @Test
    void theServerTickReplacesBlocksInTheChunksAroundPlayersAfterALoad() throws Exception {
        config("{'item_blocked': ['minecraft:stone R!minecraft:dirt', 'minecraft:oak_* R', 'minecraft:diamond_sword R!minecraft:stone',"
                + " 'minecraft:dirt R!Minecraft:Stone', 'minecraft:seagrass R!minecraft:stonne'], 'r_chunk_radius': 1}");
        // With r_chunk_radius 1, the player's chunk (0, 0) and the chunks one step around it are
        // swept. (17, 1, -5) lies in chunk (1, -1) and becomes dirt, while (40, 1, 0) lies in
        // chunk 2 and stays stone.
        place(Blocks.STONE, 17, 1, -5);
        // 'minecraft:oak_* R' has no target, so the log becomes f_50016_.
        place(Blocks.OAK_LOG, 0, 3, 0);
        place(Blocks.STONE, 40, 1, 0);
        place(Blocks.SEAGRASS, 1, 1, 1);
        TickEvent.SERVER_POST.invoker().tick(server);
        // The new dirt is not replaced again by the dirt rule, whose target 'Minecraft:Stone' has
        // capitals. The seagrass, whose target is 'minecraft:stonne', stays as it is, and so does
        // the f_50016_ beside it.
        assertSame(Blocks.DIRT, blockAt(17, 1, -5));
        assertSame(Blocks.f_50016_, blockAt(0, 3, 0));
        assertSame(Blocks.STONE, blockAt(40, 1, 0));
        assertSame(Blocks.SEAGRASS, blockAt(1, 1, 1));
        assertSame(Blocks.f_50016_, blockAt(2, 1, 1));
    }

    @Test
    void tagRulesReplaceTheirBlocksAndLeaveAirAlone() throws Exception {
        config("{'tag_blocked': ['minecraft:logs R!minecraft:stone']}");
        // Only blocks in minecraft:logs change, and the f_50016_ next to the log is left as it is.
        place(Blocks.OAK_LOG, 5, 1, 5);
        TickEvent.SERVER_POST.invoker().tick(server);
        assertSame(Blocks.STONE, blockAt(5, 1, 5));
        assertSame(Blocks.f_50016_, blockAt(6, 1, 5));
    }

    @Test
    void theLookedAtBlockIsReplacedWithTheSeagrassAboveAndItsNeighboursFollowOnTheServerTick() throws Exception {
        config("{'item_blocked': ['minecraft:water R!minecraft:dirt']}");
        // This server tick uses up the sweep that follows a load, so the water placed next is
        // touched only by the ticks below.
        TickEvent.SERVER_POST.invoker().tick(server);
        for (int z = 3; z <= 20; z++) {
            place(Blocks.WATER, 0, 1, z);
        }
        place(Blocks.SEAGRASS, 0, 2, 3);
        TickEvent.PLAYER_POST.invoker().tick(player);
        // The player tick turns the looked-at water at (0, 1, 3) into dirt and the seagrass above
        // into f_50016_. (0, 1, 20), 17 blocks along the row, waits for the next server tick.
        assertSame(Blocks.DIRT, blockAt(0, 1, 3));
        assertSame(Blocks.f_50016_, blockAt(0, 2, 3));
        assertSame(Blocks.WATER, blockAt(0, 1, 20));
        TickEvent.SERVER_POST.invoker().tick(server);
        assertSame(Blocks.DIRT, blockAt(0, 1, 20));
    }

    @Test
    void neighboursOfABlockReplacedInTheNetherAreReplacedInTheNether() throws Exception {
        ServerLevel nether = server.m_129880_(Level.f_46429_);
        Player visitor = new Player(nether, 0);
        // join adds to level, so the visitor is added to nether by hand.
        nether.addFreshEntity(visitor);
        config("{'item_blocked': ['minecraft:water R!minecraft:dirt']}");
        TickEvent.SERVER_POST.invoker().tick(server);
        for (int z = 3; z <= 20; z++) {
            nether.m_7731_(new BlockPos(0, 1, z), Blocks.WATER.m_49966_(), 3);
        }
        // Both players tick, and the next server tick replaces (0, 1, 20) in nether, where the
        // queued water lies.
        TickEvent.PLAYER_POST.invoker().tick(player);
        TickEvent.PLAYER_POST.invoker().tick(visitor);
        TickEvent.SERVER_POST.invoker().tick(server);
        assertSame(Blocks.DIRT, nether.m_8055_(new BlockPos(0, 1, 20)).m_60734_());
    }

    @Test
    void thePlayerTickReplacesRandomBlocksNearby() throws Exception {
        config("{'item_blocked': ['minecraft:stone R!minecraft:dirt']}");
        TickEvent.SERVER_POST.invoker().tick(server);
        for (BlockPos pos : BlockPos.m_121976_(-8, 1, -8, 8, 15, -1)) {
            // Stone fills every position the loop gives from (-8, 1, -8) to (8, 15, -1), after the
            // load sweep is spent.
            level.m_7731_(pos, Blocks.STONE.m_49966_(), 3);
        }
        TickEvent.PLAYER_POST.invoker().tick(player);
        int replaced = 0;
        for (BlockPos pos : BlockPos.m_121976_(-8, 1, -8, 8, 15, -1)) {
            if (level.m_8055_(pos).m_60734_() == Blocks.DIRT) replaced++;
        }
        // Which blocks change is random, so only a count above one is asserted.
        assertTrue(replaced > 1);
    }

    @Test
    void aBlockedEntityTypeIsRefusedButBeesStillSpawn() throws Exception {
        config("{'entity_blocked': ['minecraft:zombie', 'minecraft:bee']}");
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, level);
        // Both ids get limit 0. The zombie fails both the spawn check and addFreshEntity, while
        // the bee passes the spawn check yet addFreshEntity still returns false for it.
        assertTrue(spawnRefused(zombie));
        assertFalse(level.addFreshEntity(zombie));
        assertFalse(spawnRefused(new Bee(level)));
        assertFalse(level.addFreshEntity(new Bee(level)));
    }

    @Test
    void aLimitCapsTheTypeAndReloadRemovesTheSurplus() throws Exception {
        config("{'entity_blocked': ['minecraft:zombie 2']}");
        // Limit 2, traced: the first zombie is added (1), the check lets a second through and it
        // is added (2), then both the check and addFreshEntity refuse a third.
        assertTrue(level.addFreshEntity(new LivingEntity(EntityType.ZOMBIE, level)));
        assertFalse(spawnRefused(new LivingEntity(EntityType.ZOMBIE, level)));
        assertTrue(level.addFreshEntity(new LivingEntity(EntityType.ZOMBIE, level)));
        assertTrue(spawnRefused(new LivingEntity(EntityType.ZOMBIE, level)));
        assertFalse(level.addFreshEntity(new LivingEntity(EntityType.ZOMBIE, level)));
        // Two more zombies go straight into the list, making 4; the reload trims them back to 2
        // and keeps the player.
        level.entities.add(new LivingEntity(EntityType.ZOMBIE, level));
        level.entities.add(new LivingEntity(EntityType.ZOMBIE, level));
        run("ub reload");
        assertEquals(2, level.entities.stream().filter(e -> e.m_6095_() == EntityType.ZOMBIE).count());
        assertTrue(level.entities.contains(player));
    }

    @Test
    void theBlockedMessageIsRedOnTheActionBarOnceIn2Seconds() {
        Blockings.sendBlockedMessage(player);
        // The second call within 2 seconds sends nothing, so one line arrives, on the action bar
        // and in red.
        Blockings.sendBlockedMessage(player);
        assertEquals(List.of("This is blocked."), received());
        assertTrue(player.messages.get(0).actionBar());
        assertEquals(ChatFormatting.RED, player.messages.get(0).text().color);
    }

    @Test
    void noBlockedMessageWhenTheConfigTurnsThemOff() throws Exception {
        config("{'show_blocked_messages': false}");
        Blockings.sendBlockedMessage(player);
        assertTrue(player.messages.isEmpty());
    }
}
