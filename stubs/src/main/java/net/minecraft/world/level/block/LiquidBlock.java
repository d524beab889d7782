// Stand-in for Minecraft's LiquidBlock (the real one is not served here).
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
}
