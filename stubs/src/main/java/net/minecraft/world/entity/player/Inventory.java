// Stand-in for Minecraft's Inventory (the real one is not served here): main slots 0-35, armor 36-39 (feet to
// head), offhand 40.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public int selected;

    public Inventory() {
        super(41);
    }

    public int slotOf(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> selected;
            case OFFHAND -> 40;
            default -> 34 + slot.ordinal();
        };
    }

    /** removeItem: takes out this very stack. */
    public void m_36057_(ItemStack stack) {
        for (int i = 0; i < m_6643_(); i++) {
            if (m_8020_(i) == stack) {
                m_6836_(i, ItemStack.f_41583_);
                return;
            }
        }
    }
}
