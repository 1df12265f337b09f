/*
 * Checks the gem smithing recipe through the server's recipe manager: which template, base and
 * addition stacks match, what an assembled sword carries, and that both the gem component and the
 * recipe survive saving and network encoding. matches asks for any smithing recipe that accepts
 * the three stacks, so it is true if any recipe at all takes them.
 */
package net.talralor.natural_weapon_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import io.netty.buffer.Unpooled;
import net.talralor.natural_weapon_mod.component.GemUpgradeComponent;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModDataComponents;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModRecipeSerializers;
import net.talralor.natural_weapon_mod.recipe.GemSmithingRecipe;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;

class GemSmithingTest {
    final Host host = new Host();

    boolean matches(ItemStack template, ItemStack base, ItemStack addition) {
        SmithingRecipeInput input = new SmithingRecipeInput(template, base, addition);
        return host.server.getRecipeManager().getRecipeFor(RecipeType.SMITHING, input, host.level).isPresent();
    }

    @ParameterizedTest
    @CsvSource({"flame_gem, 1", "water_gem, 2", "dirt_gem, 3", "wooden_gem, 4"})
    void eachGemOnAnIronSwordGivesItsComponentAndModelNumber(String gem, int model) {
        ItemStack sword = host.upgradedSword(Host.gem(gem));
        assertTrue(sword.is(Items.IRON_SWORD));
        // Still one iron sword: the result keeps the base item and its count.
        assertEquals(1, sword.getCount());
        assertEquals(new GemUpgradeComponent("natural_weapon_mod:" + gem), sword.get(NaturalWeaponModDataComponents.GEM_UPGRADE.get()));
        assertEquals(model, sword.get(DataComponents.CUSTOM_MODEL_DATA).value());
    }

    @Test
    void anUpgradedSwordANonSwordAndAFilledTemplateDoNotMatch() {
        ItemStack gem = new ItemStack(Host.gem("flame_gem"));
        // With an empty template, a netherite sword is accepted as well as an iron one.
        assertTrue(matches(ItemStack.EMPTY, new ItemStack(Items.NETHERITE_SWORD), gem));
        // A sword that already carries a gem is refused, as is flint in any of the three slots.
        assertEquals(false, matches(ItemStack.EMPTY, host.upgradedSword(Host.gem("water_gem")), gem));
        assertEquals(false, matches(ItemStack.EMPTY, new ItemStack(Items.FLINT), gem));
        assertEquals(false, matches(new ItemStack(Items.FLINT), new ItemStack(Items.IRON_SWORD), gem));
        assertEquals(false, matches(ItemStack.EMPTY, new ItemStack(Items.IRON_SWORD), new ItemStack(Items.FLINT)));
    }

    @Test
    void anUpgradedSwordKeepsItsGemThroughSavingAndReachingAClient() {
        ItemStack sword = host.upgradedSword(Host.gem("dirt_gem"));
        // Round trip through save and parse with the level's registry lookup.
        ItemStack loaded = ItemStack.parse(host.registries, sword.save(host.registries)).orElseThrow();
        assertTrue(loaded.is(Items.IRON_SWORD));
        assertEquals(sword.get(NaturalWeaponModDataComponents.GEM_UPGRADE.get()), loaded.get(NaturalWeaponModDataComponents.GEM_UPGRADE.get()));
        assertEquals(3, loaded.get(DataComponents.CUSTOM_MODEL_DATA).value());

        // One buffer serves both round trips: the component is written and read back first, which
        // leaves the buffer ready for the recipe.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        GemUpgradeComponent.STREAM_CODEC.encode(buffer, new GemUpgradeComponent("natural_weapon_mod:dirt_gem"));
        assertEquals(new GemUpgradeComponent("natural_weapon_mod:dirt_gem"), GemUpgradeComponent.STREAM_CODEC.decode(buffer));

        GemSmithingRecipe recipe = (GemSmithingRecipe) host.server.getRecipeManager().getRecipeFor(RecipeType.SMITHING,
                new SmithingRecipeInput(ItemStack.EMPTY, new ItemStack(Items.IRON_SWORD), new ItemStack(Host.gem("dirt_gem"))), host.level)
                .orElseThrow().value();
        // The decoded recipe must still accept a wooden sword and the wooden gem, not just the
        // iron sword and dirt gem that found it.
        NaturalWeaponModRecipeSerializers.GEM_SMITHING.get().streamCodec().encode(buffer, recipe);
        GemSmithingRecipe sent = NaturalWeaponModRecipeSerializers.GEM_SMITHING.get().streamCodec().decode(buffer);
        assertTrue(sent.isBaseIngredient(new ItemStack(Items.WOODEN_SWORD)) && !sent.isBaseIngredient(new ItemStack(Items.FLINT)));
        assertTrue(sent.isAdditionIngredient(new ItemStack(Host.gem("wooden_gem"))) && !sent.isAdditionIngredient(new ItemStack(Items.FLINT)));
    }
}
