/*
 * Registers one recipe serializer, for GemSmithingRecipe, under the natural_weapon_mod namespace.
 */
package net.talralor.natural_weapon_mod.init;

import java.util.function.Supplier;

import net.talralor.natural_weapon_mod.recipe.GemSmithingRecipe;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredRegister;

/*
    RECIPE SERIALIZERS

    Registers the serializer that reads and writes our custom gem smithing recipe.
*/
public class NaturalWeaponModRecipeSerializers {

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER,
            "natural_weapon_mod");

    /**
     * The nested Serializer constructor runs only when the registry fills, and the id
     * natural_weapon_mod:gem_smithing is the type that recipe JSON files name.
     */
    public static final Supplier<RecipeSerializer<GemSmithingRecipe>> GEM_SMITHING = RECIPE_SERIALIZERS.register("gem_smithing",
            GemSmithingRecipe.Serializer::new);

}
