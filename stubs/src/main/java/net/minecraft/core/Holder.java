// Stand-in for Minecraft's Holder.Reference (the real one is not served here): carries the tags the host binds.
package net.minecraft.core;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Holder<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final Set<TagKey<T>> tags = new LinkedHashSet<>();

    public Holder(ResourceKey<? extends Registry<T>> registry) {
        this.registry = registry;
    }

    public void bindTags(String... ids) {
        for (String id : ids) {
            tags.add(TagKey.m_203882_(registry, new ResourceLocation(id)));
        }
    }

    /** tags */
    public Stream<TagKey<T>> m_203616_() {
        return tags.stream();
    }

    /** is */
    public boolean m_203656_(TagKey<T> tag) {
        return tags.contains(tag);
    }
}
