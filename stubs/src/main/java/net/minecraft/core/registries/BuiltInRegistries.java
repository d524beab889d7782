// Stand-in for Minecraft's BuiltInRegistries (the real one is not served here).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new Registry<>(Registries.f_256747_, "minecraft:air");
    public static final Registry<Item> f_257033_ = new Registry<>(Registries.f_256913_, "minecraft:air");
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>(Registries.key("entity_type"), "minecraft:pig");
    public static final Registry<MenuType> f_256818_ = new Registry<>(Registries.key("menu"), null);
    public static final Registry<CreativeModeTab> f_279662_ = new Registry<>(Registries.key("creative_mode_tab"), null);
}
