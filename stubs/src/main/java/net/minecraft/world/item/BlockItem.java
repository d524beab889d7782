// Stand-in for Minecraft's BlockItem (the real one is not served here).
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block) {
        this.block = block;
    }

    /** useOn: places the block at the clicked position. */
    public InteractionResult m_6225_(UseOnContext context) {
        context.m_43725_().m_7731_(context.m_8083_(), block.m_49966_(), 11);
        return InteractionResult.SUCCESS;
    }
}
