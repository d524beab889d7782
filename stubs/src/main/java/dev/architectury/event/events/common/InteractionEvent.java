// Stand-in for Architectury's InteractionEvent (the real one is not served here).
package dev.architectury.event.events.common;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface InteractionEvent {
    Event<RightClickItem> RIGHT_CLICK_ITEM = new Event<>(RightClickItem.class);
    Event<RightClickBlock> RIGHT_CLICK_BLOCK = new Event<>(RightClickBlock.class);

    interface RightClickItem {
        CompoundEventResult<ItemStack> click(Player player, InteractionHand hand);
    }

    interface RightClickBlock {
        /**
         * Architectury types face as a Direction, whereas Object here accepts any value.
         */
        EventResult click(Player player, InteractionHand hand, BlockPos pos, Object face);
    }
}
