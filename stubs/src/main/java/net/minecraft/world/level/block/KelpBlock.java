// Stand-in for Minecraft's KelpBlock (the real one is not served here).
package net.minecraft.world.level.block;

public class KelpBlock extends Block {
}
