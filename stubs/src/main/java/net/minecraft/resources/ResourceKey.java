// Stand-in for Minecraft's ResourceKey (the real one is not served here).
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    /** location */
    public ResourceLocation m_135782_() {
        return location;
    }
}
