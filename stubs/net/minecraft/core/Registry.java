// Stand-in for Minecraft 1.21.1's Registry, not the real game: a plain map from ids to values.
// See README.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceKey<T>> keys = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, String path, T value) {
        return registry.register(ResourceKey.create(registry.key, ResourceLocation.withDefaultNamespace(path)), value);
    }

    /**
     * Registering works at any time in this stub, unlike the game's registries, which throw once
     * frozen.
     */
    public <V extends T> V register(ResourceKey<T> id, V value) {
        if (byKey.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        keys.put(value, id);
        return value;
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        ResourceKey<T> id = keys.get(value);
        return id == null ? null : id.location();
    }

    @Nullable
    public T get(ResourceLocation id) {
        return byKey.get(ResourceKey.create(key, id));
    }

    public Set<ResourceLocation> keySet() {
        Set<ResourceLocation> ids = new java.util.LinkedHashSet<>();
        byKey.keySet().forEach(id -> ids.add(id.location()));
        return ids;
    }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return byKey.entrySet();
    }
}
