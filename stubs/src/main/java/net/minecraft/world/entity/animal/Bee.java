// Stand-in for Minecraft's Bee (the real one is not served here).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Bee extends LivingEntity {
    public Bee(Level level) {
        super(EntityType.BEE, level);
    }
}
