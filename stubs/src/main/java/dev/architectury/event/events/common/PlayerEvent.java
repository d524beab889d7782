// Stand-in for Architectury's PlayerEvent (the real one is not served here).
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface PlayerEvent {
    Event<AttackEntity> ATTACK_ENTITY = new Event<>(AttackEntity.class);
    Event<CraftItem> CRAFT_ITEM = new Event<>(CraftItem.class);

    interface AttackEntity {
        /**
         * Architectury types result as a nullable EntityHitResult, not as Object.
         */
        EventResult attack(net.minecraft.world.entity.player.Player player, Level level, Entity target, InteractionHand hand, Object result);
    }

    interface CraftItem {
        void craft(net.minecraft.world.entity.player.Player player, ItemStack constructed, Container inventory);
    }
}
