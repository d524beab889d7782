// Stand-in for Minecraft's Slot (the real one is not served here): one slot of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int slot;

    public Slot(Container container, int slot) {
        this.f_40218_ = container;
        this.slot = slot;
    }

    /** getContainerSlot */
    public int m_150661_() {
        return slot;
    }

    /** getItem */
    public ItemStack m_7993_() {
        return f_40218_.m_8020_(slot);
    }

    /** mayPickup */
    public boolean m_8010_(Player player) {
        return true;
    }

    /** remove: splits up to amount off the container's stack. */
    public ItemStack m_6201_(int amount) {
        ItemStack stack = f_40218_.m_8020_(slot);
        int count = Math.min(amount, stack.m_41613_());
        stack.m_41764_(stack.m_41613_() - count);
        return new ItemStack(stack.m_41720_(), count);
    }

    /** onTake */
    public void m_142406_(Player player, ItemStack stack) {
    }
}
