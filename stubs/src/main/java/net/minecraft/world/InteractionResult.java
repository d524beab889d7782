// Stand-in for Minecraft's InteractionResult (the real one is not served here).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL
}
