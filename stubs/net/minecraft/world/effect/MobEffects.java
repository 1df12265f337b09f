// Stand-in for Minecraft 1.21.1's MobEffects, not the real game: the effects the mod gives.
// See README.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = Holder.direct(new MobEffect("slowness"));
    public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect("regeneration"));
    public static final Holder<MobEffect> FIRE_RESISTANCE = Holder.direct(new MobEffect("fire_resistance"));
    public static final Holder<MobEffect> LEVITATION = Holder.direct(new MobEffect("levitation"));
}
