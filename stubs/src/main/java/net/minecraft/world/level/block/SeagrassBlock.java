// Stand-in for Minecraft's SeagrassBlock (the real one is not served here).
package net.minecraft.world.level.block;

public class SeagrassBlock extends Block {
}
