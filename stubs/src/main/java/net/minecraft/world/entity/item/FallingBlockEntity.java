// Stand-in for Minecraft's FallingBlockEntity (the real one is not served here).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private final BlockState state;

    public FallingBlockEntity(Level level, BlockState state) {
        super(EntityType.FALLING_BLOCK, level);
        this.state = state;
    }

    /** getBlockState */
    public BlockState m_31980_() {
        return state;
    }
}
