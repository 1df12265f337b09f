// Stand-in for Minecraft 1.21.1's SoundEvents, not the real game: the sounds the mod plays.
// See README.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_CLUSTER_PLACE = sound("block.amethyst_cluster.place");
    public static final SoundEvent ANVIL_BREAK = sound("block.anvil.break");
    public static final SoundEvent ANVIL_USE = sound("block.anvil.use");
    public static final SoundEvent BONE_MEAL_USE = sound("item.bone_meal.use");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = sound("block.enchantment_table.use");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = sound("entity.experience_orb.pickup");
    public static final SoundEvent FIRECHARGE_USE = sound("item.firecharge.use");
    /**
     * This is wrapped in a direct holder, while the game's field is a registered reference holder.
     */
    public static final Holder<SoundEvent> GENERIC_EXPLODE = Holder.direct(sound("entity.generic.explode"));
    public static final SoundEvent GRASS_PLACE = sound("block.grass.place");
    public static final SoundEvent GRAVEL_BREAK = sound("block.gravel.break");
    public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = Holder.direct(sound("block.note_block.chime"));
    public static final SoundEvent PLAYER_SPLASH = sound("entity.player.splash");
    public static final SoundEvent VILLAGER_YES = sound("entity.villager.yes");

    private static SoundEvent sound(String name) {
        return new SoundEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
