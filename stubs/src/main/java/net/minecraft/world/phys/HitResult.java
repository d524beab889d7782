// Stand-in for Minecraft's HitResult (the real one is not served here).
package net.minecraft.world.phys;

public class HitResult {
}
