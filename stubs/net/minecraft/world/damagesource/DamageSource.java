// Stand-in for Minecraft 1.21.1's DamageSource, not the real game. See README.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public record DamageSource(String getMsgId, @Nullable Entity getEntity) {
}
