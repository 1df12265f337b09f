// Stand-in for Minecraft 1.21.1's Holder, not the real game. See README.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
