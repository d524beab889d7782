// Stand-in for Minecraft's BlockEntity (the real one is not served here).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class BlockEntity {
    public final BlockPos pos;

    public BlockEntity(BlockPos pos) {
        this.pos = pos;
    }
}
