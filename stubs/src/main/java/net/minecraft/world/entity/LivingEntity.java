// Stand-in for Minecraft's LivingEntity (the real one is not served here).
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** onEquipItem: the game plays the equip sound here. */
    public void m_238392_(EquipmentSlot slot, ItemStack oldStack, ItemStack newStack) {
    }
}
