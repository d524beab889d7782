// Stand-in for Minecraft's ChatFormatting (the real one is not served here).
package net.minecraft;

public enum ChatFormatting {
    AQUA, GRAY, GREEN, RED, YELLOW
}
