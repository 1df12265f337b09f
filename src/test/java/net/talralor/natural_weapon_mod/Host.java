/*
 * Each Host builds its own server, overworld and player, while the static block loads the mod the
 * first time the class is used, so all test classes share one load. tick steps the server a given
 * number of times, and rightClick uses an item on a block through the player's game mode. The
 * static helpers spawn zombies, fetch gem items by path and check that a mob is untouched.
 */
package net.talralor.natural_weapon_mod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** The game's part in the tests: the mod loaded once as the client loads it, and a fresh server with a player at 0, 64, 0. */
final class Host {
    static {
        // Loaded with Dist.CLIENT so client set-up and the creative tabs run as well.
        ModLoader.load("net.talralor.natural_weapon_mod", Dist.CLIENT);
    }

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final HolderLookup.Provider registries = level.registryAccess();
    /**
     * Placed and added to the level in the constructor, which runs after these field initializers.
     */
    final ServerPlayer player = new ServerPlayer(level);

    Host() {
        player.setPos(0, 64, 0);
        level.addFreshEntity(player);
    }

    void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            server.tickServer();
        }
    }

    void rightClick(BlockPos pos, ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        // The hit is built with a zero vector and the UP face; pos picks which block receives the
        // use.
        player.gameMode.useItemOn(player, level, held, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
    }

    /** An iron sword given the gem at the smithing table, through the shipped recipe. */
    ItemStack upgradedSword(Item gem) {
        SmithingRecipeInput input = new SmithingRecipeInput(ItemStack.EMPTY, new ItemStack(Items.IRON_SWORD), new ItemStack(gem));
        // orElseThrow fails if no smithing recipe takes an iron sword with this gem; assemble then
        // builds the result from the same input.
        return server.getRecipeManager().getRecipeFor(RecipeType.SMITHING, input, level).orElseThrow().value().assemble(input, registries);
    }

    static Zombie zombie(Level level, double x, double z) {
        Zombie zombie = new Zombie(level);
        // Every mob stands at y 64, level with the player, so distances in the tests are
        // horizontal.
        zombie.setPos(x, 64, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    static boolean unharmed(LivingEntity entity) {
        // Full 20 health, no damage source recorded and no fire ticks; a slowness or levitation
        // effect alone still counts as unharmed.
        return entity.getHealth() == 20.0F && entity.getLastDamageSource() == null && entity.getRemainingFireTicks() == 0;
    }

    static Item gem(String name) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("natural_weapon_mod", name));
    }
}
