// Stand-in for Minecraft's EquipmentSlot (the real one is not served here).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;

    /** getName */
    public String m_20751_() {
        return name().toLowerCase();
    }
}
