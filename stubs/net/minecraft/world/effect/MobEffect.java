// Stand-in for Minecraft 1.21.1's MobEffect, not the real game: a name with no action.
// See README.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
