// Stand-in for Minecraft's MenuType (the real one is not served here), with the vanilla menus this stand-in has.
package net.minecraft.world.inventory;

import net.minecraft.core.registries.BuiltInRegistries;

public class MenuType {
    public static final MenuType FURNACE = BuiltInRegistries.f_256818_.register("minecraft:furnace", new MenuType());
    public static final MenuType GENERIC_9x3 = BuiltInRegistries.f_256818_.register("minecraft:generic_9x3", new MenuType());
}
