// Stand-in for Minecraft's CreativeModeTabs (the real one is not served here), with one vanilla tab.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;

public class CreativeModeTabs {
    public static final CreativeModeTab COMBAT = BuiltInRegistries.f_279662_.register("minecraft:combat",
            new CreativeModeTab(List.of(new ItemStack(Items.DIAMOND_SWORD, 1), new ItemStack(Items.IRON_HELMET, 1))));
}
