// Stand-in for Minecraft 1.21.1's MutableComponent, not the real game: the colour is not drawn.
// See README.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translate;

    MutableComponent(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    public MutableComponent withColor(int color) {
        return this;
    }

    @Override
    public String getString() {
        return translate ? Language.getInstance().getOrDefault(text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }
}
