// Stand-in for Minecraft 1.21.1's DamageSources, not the real game. See README.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }

    public DamageSource magic() {
        return new DamageSource("magic", null);
    }
}
