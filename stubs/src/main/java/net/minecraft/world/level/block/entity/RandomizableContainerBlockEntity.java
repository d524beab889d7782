// Stand-in for Minecraft's RandomizableContainerBlockEntity (the real one is not served here): a chest's 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class RandomizableContainerBlockEntity extends BlockEntity implements Container {
    private final SimpleContainer items = new SimpleContainer(27);

    public RandomizableContainerBlockEntity(BlockPos pos) {
        super(pos);
    }

    @Override
    public int m_6643_() {
        return items.m_6643_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        // No loot table is unpacked before slot access, as the game does.
        return items.m_8020_(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.m_6836_(slot, stack);
    }
}
