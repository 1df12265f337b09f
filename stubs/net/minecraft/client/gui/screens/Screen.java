// Stand-in for Minecraft 1.21.1's Screen, not the real game: nothing is drawn. See README.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    protected Screen(Component title) {
    }
}
