// Stand-in for Minecraft 1.21.1's ServerPlayer, not the real game. See README.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }
}
