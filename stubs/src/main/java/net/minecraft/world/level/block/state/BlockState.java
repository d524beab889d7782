// Stand-in for Minecraft's BlockState (the real one is not served here): a block's one state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block m_60734_) {
}
