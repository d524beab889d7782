/*
 * Hooks the mod's rules into Architectury's common events: command registration, attacks, item and
 * block right-clicks, block breaking, crafting, entities joining a level, natural spawns, and
 * server and player ticks. Item and block checks ask Blockings about a one-letter action code, and
 * a blocked action is cancelled by returning an interrupting result, usually after a message to
 * the player. Entity joins and spawns are also capped per entity type using a limit looked up by
 * registry id. After the common listeners, a platform-specific class picked by loader is invoked
 * by reflection to add its own listeners.
 */
package allanor.universal_blocking.events;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.platform.Platform;

import allanor.universal_blocking.commands.CommandHandler;
import allanor.universal_blocking.logic.Blockings;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Events {

    public static void register() {
        // --- Common Logic (Fabric + Forge) ---

        CommandRegistrationEvent.EVENT.register((dispatcher, registry, selection) -> {
            CommandHandler.register(dispatcher);
        });

        PlayerEvent.ATTACK_ENTITY.register((player, level, target, hand, result) -> {
            ItemStack stack = player.m_21120_(hand);
            // 'D' is checked against the item in the hand used for the attack, which may be the
            // off hand.
            if (Blockings.isBlocked(stack.m_41720_(), 'D')) {
                Blockings.sendBlockedMessage(player);
                return EventResult.interruptFalse();
            }
            return EventResult.pass();
        });

        InteractionEvent.RIGHT_CLICK_ITEM.register((player, hand) -> {
            ItemStack stack = player.m_21120_(hand);
            // 'U' stops using the held item; the interrupt carries the same stack back unchanged.
            if (Blockings.isBlocked(stack.m_41720_(), 'U')) {
                Blockings.sendBlockedMessage(player);
                return CompoundEventResult.interruptFalse(stack);
            }
            return CompoundEventResult.pass();
        });

        InteractionEvent.RIGHT_CLICK_BLOCK.register((player, hand, pos, face) -> {
            // The block is read from the player's own level at the clicked position, so the 'I'
            // rule is about the clicked block, not the held item.
            BlockState state = player.m_9236_().m_8055_(pos);
            Block block = state.m_60734_();
            Item item = player.m_21120_(hand).m_41720_();

            // When the clicked block has 'I': if the player is sneaking and holds a BlockItem, the
            // click goes ahead. Every other case is stopped. The message is only sent when the
            // held item is not a BlockItem, so a stopped BlockItem click is silent.
            if (Blockings.isBlockedBlock(block, 'I')) {
                if (player.m_6047_() && item instanceof BlockItem) {
                    return EventResult.pass();
                }

                if (!(item instanceof BlockItem)) {
                    Blockings.sendBlockedMessage(player);
                }
                return EventResult.interruptFalse();
            }
            return EventResult.pass();
        });

        BlockEvent.BREAK.register((level, pos, state, player, xp) -> {
            // Stopped if either the main-hand item or the broken block has 'B'; the
            // hand used for the break is not consulted.
            if (Blockings.isBlocked(player.m_21205_().m_41720_(), 'B') || Blockings.isBlockedBlock(state.m_60734_(), 'B')) {
                Blockings.sendBlockedMessage(player);
                return EventResult.interruptFalse();
            }
            return EventResult.pass();
        });

        PlayerEvent.CRAFT_ITEM.register((player, constructed, inventory) -> {
            if (Blockings.isBlocked(constructed.m_41720_(), 'C')) {
                // The crafted stack's count is set to zero, leaving an empty result, and the
                // player is told why.
                constructed.m_41764_(0);
                Blockings.sendBlockedMessage(player);
            }
        });

        EntityEvent.ADD.register((entity, world) -> {
            if (entity instanceof ItemEntity itemEntity && world instanceof ServerLevel serverLevel) {
                // 1024 = 32 blocks squared
                boolean isPlayerNear = serverLevel.m_6907_().stream()
                        .anyMatch(player -> player.m_20280_(itemEntity) <= 1024.0D);

                if (isPlayerNear && Blockings.isBlocked(itemEntity.m_32055_().m_41720_(), 'Z')) {
                    return EventResult.interruptFalse();
                }
            }

            if (entity instanceof FallingBlockEntity fallingBlock) {
                // A falling block whose block has 'R' or 'Z' never joins the level; no message is
                // sent because no player is involved.
                if (Blockings.isBlockedBlock(fallingBlock.m_31980_().m_60734_(), 'R') || Blockings.isBlockedBlock(fallingBlock.m_31980_().m_60734_(), 'Z')) {
                    return EventResult.interruptFalse();
                }
            }

            if (entity instanceof LivingEntity living) {
                // The entity type's registry id as text, for example "minecraft:zombie", is the
                // key for the per-type limit.
                String idStr = BuiltInRegistries.f_256780_.m_7981_(living.m_6095_()).toString();
                int limit = Blockings.getEntityLimit(idStr);

                // A limit of 0 bans the type outright: the entity is discarded and the join
                // refused. A negative limit matches neither branch, so the entity is let in.
                if (limit == 0) {
                    living.m_146870_();
                    return EventResult.interruptFalse();
                } else if (limit > 0 && world instanceof ServerLevel serverLevel) {
                    long count = 0;
                    // The joining entity is not in the level yet, so it is refused once the count
                    // reaches the cap. With limit 3 and 3 of the type present, the fourth is removed.
                    for (Entity e : serverLevel.m_8583_()) {
                        // Types are compared by identity, so only entities of exactly the same
                        // type are counted.
                        if (e.m_6095_() == living.m_6095_()) {
                            count++;
                            if (count >= limit) {
                                living.m_146870_();
                                return EventResult.interruptFalse();
                            }
                        }
                    }
                }
            }
            return EventResult.pass();
        });

        // Runs before a spawn check succeeds and applies the same limits as the join listener,
        // without discarding, because the entity has not joined yet.
        EntityEvent.LIVING_CHECK_SPAWN.register((entity, world, x, y, z, type, spawner) -> {
            String idStr = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).toString();
            int limit = Blockings.getEntityLimit(idStr);

            if (limit == 0) {
                // Bees pass this check even with limit 0, but once one joins, the join listener
                // above discards it because it is a living entity with limit 0.
                if (entity instanceof Bee) return EventResult.pass();
                return EventResult.interruptFalse();
            }

            if (limit > 0 && world instanceof ServerLevel serverLevel) {
                long count = 0;
                // Every entity in the level is walked on each spawn check until the cap is hit;
                // with limit 2 and two of the type already present, the spawn is refused.
                for (Entity e : serverLevel.m_8583_()) {
                    if (e.m_6095_() == entity.m_6095_()) {
                        count++;
                        if (count >= limit) {
                            return EventResult.interruptFalse();
                        }
                    }
                }
            }
            return EventResult.pass();
        });

        TickEvent.SERVER_POST.register((server) -> {
            Blockings.onServerTick(server);
        });

        TickEvent.PLAYER_POST.register((player) -> {
            // Only players on the server side of a level are passed on; the client-side tick is
            // skipped.
            if (!player.m_9236_().m_5776_()) {
                Blockings.onPlayerTick(player);
            }
        });

        // --- Platform Specific Registration ---
        registerPlatformEvents();
    }

    /**
     * Chooses the forge or fabric implementation class by name and calls its static no-argument
     * registerPlatformEvents. If that class or method is missing or throws, the error is printed
     * and the common listeners stay registered.
     */
    private static void registerPlatformEvents() {
        try {
            // Determine class based on platform
            String className = Platform.isForge()
                    ? "allanor.universal_blocking.forge.EventsImpl"
                    : "allanor.universal_blocking.fabric.EventsImpl";

            Class<?> implClass = Class.forName(className);
            implClass.getMethod("registerPlatformEvents").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
