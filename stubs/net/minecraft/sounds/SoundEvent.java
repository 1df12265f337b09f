// Stand-in for Minecraft 1.21.1's SoundEvent, not the real game: nothing is played. See README.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
