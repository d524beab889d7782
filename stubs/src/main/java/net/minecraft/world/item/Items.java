// Stand-in for Minecraft's Items (the real one is not served here), with the vanilla items this stand-in has.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_41852_ = register("minecraft:air", new Item());
    public static final Item DIAMOND_SWORD = register("minecraft:diamond_sword", new Item(), "minecraft:swords");
    public static final Item IRON_HELMET = register("minecraft:iron_helmet", new Item());
    public static final Item FURNACE = register("minecraft:furnace", new Item());
    public static final Item STONE = register("minecraft:stone", new BlockItem(Blocks.STONE));
    public static final Item OAK_LOG = register("minecraft:oak_log", new BlockItem(Blocks.OAK_LOG), "minecraft:logs");

    private static Item register(String id, Item item, String... tags) {
        // Tags are bound here at startup, where the game binds them from loaded data.
        item.m_204114_().bindTags(tags);
        return BuiltInRegistries.f_257033_.register(id, item);
    }
}
