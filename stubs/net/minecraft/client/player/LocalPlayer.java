// Stand-in for Minecraft 1.21.1's LocalPlayer, not the real game. See README.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }
}
