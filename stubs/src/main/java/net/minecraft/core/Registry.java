// Stand-in for Minecraft's Registry (the real one is not served here): ids to objects both ways; a defaulted
// registry answers its default for an unknown id or object.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, String defaultId) {
        this.key = key;
        this.defaultId = defaultId == null ? null : new ResourceLocation(defaultId);
    }

    public <V extends T> V register(String id, V value) {
        byId.put(new ResourceLocation(id), value);
        byValue.put(value, new ResourceLocation(id));
        return value;
    }

    public Holder<T> createIntrusiveHolder(T value) {
        return new Holder<>(key);
    }

    /** getKey */
    public ResourceLocation m_7981_(T value) {
        return byValue.getOrDefault(value, defaultId);
    }

    /** get */
    public T m_7745_(ResourceLocation id) {
        return byId.containsKey(id) ? byId.get(id) : byId.get(defaultId);
    }

    /** getOptional: empty for an unknown id, even in a defaulted registry. */
    public Optional<T> m_6612_(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    /** entrySet */
    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();
        byId.forEach((id, value) -> entries.put(new ResourceKey<>(key.location(), id), value));
        return entries.entrySet();
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
