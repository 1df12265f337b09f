/*
 * Holds a gem id string for an item data component, with two codecs: one for saved data under the
 * key "gem_id" and one for the network as a UTF-8 string.
 */
package net.talralor.natural_weapon_mod.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record GemUpgradeComponent(String gemId) {
    public static final Codec<GemUpgradeComponent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("gem_id").forGetter(GemUpgradeComponent::gemId)
    ).apply(instance, GemUpgradeComponent::new));

    /**
     * The stream codec writes only the id, which the constructor reads back.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GemUpgradeComponent> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            GemUpgradeComponent::gemId,
            GemUpgradeComponent::new
    );
}
