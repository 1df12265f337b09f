// Stand-in for Minecraft 1.21.1's ClientLevel, not the real game: particles added are kept in
// the level's list. See README.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
