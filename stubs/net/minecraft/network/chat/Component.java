// Stand-in for Minecraft 1.21.1's Component, not the real game: text, translated through the
// lang files on the classpath. See README.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
