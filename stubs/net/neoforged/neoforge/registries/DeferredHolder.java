// Stand-in for NeoForge 21.1's DeferredHolder, not the real loader: get() throws until its
// register has fired. See README.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + key);
        }
        return value;
    }

    public ResourceLocation getId() {
        return key.location();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    void bind(R registered) {
        value = (T) registered;
    }
}
