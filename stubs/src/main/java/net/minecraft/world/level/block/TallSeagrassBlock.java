// Stand-in for Minecraft's TallSeagrassBlock (the real one is not served here).
package net.minecraft.world.level.block;

public class TallSeagrassBlock extends Block {
}
