// Stand-in for Minecraft's ResultSlot (the real one is not served here): the crafting result slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ResultSlot extends Slot {
    public ResultSlot(Container container, int slot) {
        super(container, slot);
    }

    @Override
    public ItemStack m_6201_(int amount) {
        return super.m_6201_(amount);
    }

    @Override
    public void m_142406_(Player player, ItemStack stack) {
        super.m_142406_(player, stack);
    }
}
