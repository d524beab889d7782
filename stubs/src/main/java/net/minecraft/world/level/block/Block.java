// Stand-in for Minecraft's Block (the real one is not served here).
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Holder<Block> holder = BuiltInRegistries.f_256975_.createIntrusiveHolder(this);
    private final BlockState defaultState = new BlockState(this);

    /** builtInRegistryHolder */
    public Holder<Block> m_204297_() {
        return holder;
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }
}
