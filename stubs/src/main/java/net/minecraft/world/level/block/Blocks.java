// Stand-in for Minecraft's Blocks (the real one is not served here), with the vanilla blocks this stand-in has.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;

public class Blocks {
    public static final Block f_50016_ = register("minecraft:air", new Block());
    public static final Block STONE = register("minecraft:stone", new Block());
    public static final Block DIRT = register("minecraft:dirt", new Block());
    public static final Block OAK_LOG = register("minecraft:oak_log", new Block(), "minecraft:logs");
    public static final Block WATER = register("minecraft:water", new LiquidBlock());
    public static final Block SEAGRASS = register("minecraft:seagrass", new SeagrassBlock());

    private static Block register(String id, Block block, String... tags) {
        block.m_204297_().bindTags(tags);
        return BuiltInRegistries.f_256975_.register(id, block);
    }
}
