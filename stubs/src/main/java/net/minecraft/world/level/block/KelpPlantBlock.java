// Stand-in for Minecraft's KelpPlantBlock (the real one is not served here).
package net.minecraft.world.level.block;

public class KelpPlantBlock extends Block {
}
