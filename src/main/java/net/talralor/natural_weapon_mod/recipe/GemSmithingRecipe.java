/*
 * Defines a smithing-table recipe that fuses a gem onto a weapon. matches accepts only an empty
 * template slot, a base that fits the base ingredient and does not yet carry the gem upgrade
 * component, and an addition that fits the addition ingredient. assemble copies the base, records
 * the gem's registry id in that component and, for four known gem ids, sets a custom model data
 * number. The nested Serializer reads the two ingredients from data-pack JSON and sends them over
 * the network in the same base-then-addition order the constructor takes.
 */
package net.talralor.natural_weapon_mod.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.talralor.natural_weapon_mod.component.GemUpgradeComponent;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModDataComponents;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModRecipeSerializers;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

public class GemSmithingRecipe implements SmithingRecipe {
    
    /**
     * Tested both in matches and in isBaseIngredient, so the slot filter and the final check
     * agree; addition plays the same role for the gem slot.
     */
    private final Ingredient base;
    private final Ingredient addition;
    
    public GemSmithingRecipe(Ingredient base, Ingredient addition) {
        this.base = base;
        this.addition = addition;
    }
    
    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        // 必须有 base 和 addition，template 为空
        if (!input.template().isEmpty()) {
            return false;
        }
        if (!base.test(input.base())) {
            return false;
        }
        // 基础物品必须没有宝石强化组件
        if (input.base().has(NaturalWeaponModDataComponents.GEM_UPGRADE.get())) {
            // Rejecting a base that already has the component means a weapon can take a gem
            // through this recipe only once.
            return false;
        }
        return addition.test(input.addition());
    }
    
    @Override
    public ItemStack assemble(SmithingRecipeInput input, HolderLookup.Provider registries) {
        // copyWithCount keeps the base's components, such as enchantments, and forces a count of
        // 1, so a stacked base still yields a single result.
        ItemStack resultSword = input.base().copyWithCount(1);
        
        // 获取宝石的物品ID
        ResourceLocation gemKey = BuiltInRegistries.ITEM.getKey(input.addition().getItem());
        // The full namespaced id string, e.g. natural_weapon_mod:water_gem, is both what gets
        // stored in the component and what the switch below keys on.
        String gemFullId = gemKey.toString();
        
        // 写入宝石强化组件
        resultSword.set(NaturalWeaponModDataComponents.GEM_UPGRADE.get(), new GemUpgradeComponent(gemFullId));
        
        // 根据宝石设置 CustomModelData
        int modelData = switch (gemFullId) {
            case "natural_weapon_mod:flame_gem" -> 1;
            case "natural_weapon_mod:water_gem" -> 2;
            case "natural_weapon_mod:dirt_gem" -> 3;
            case "natural_weapon_mod:wooden_gem" -> 4;
            // Any other gem id leaves modelData at 0, so no custom model data is written and
            // whatever the copied base already had stays in place.
            default -> 0;
        };
        
        if (modelData > 0) {
            resultSword.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(modelData));
        }
        
        return resultSword;
    }
    
    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // A fixed preview for recipe displays, not derived from the ingredients: an iron sword
        // with the water gem id and model data 2, the same pair assemble produces for that gem.
        ItemStack sample = new ItemStack(Items.IRON_SWORD);
        // 使用 water_gem 作为示例
        sample.set(NaturalWeaponModDataComponents.GEM_UPGRADE.get(), new GemUpgradeComponent("natural_weapon_mod:water_gem"));
        sample.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(2));
        return sample;
    }
    
    @Override
    public RecipeSerializer<?> getSerializer() {
        return NaturalWeaponModRecipeSerializers.GEM_SMITHING.get();
    }
    
    @Override
    public boolean isTemplateIngredient(ItemStack stack) {
        // 模板槽必须为空，不接受任何物品
        return stack.isEmpty();
    }
    
    @Override
    public boolean isBaseIngredient(ItemStack stack) {
        return base.test(stack);
    }
    
    @Override
    public boolean isAdditionIngredient(ItemStack stack) {
        return addition.test(stack);
    }
    
    public Ingredient getBase() {
        return base;
    }
    
    public Ingredient getAddition() {
        return addition;
    }
    
    public static class Serializer implements RecipeSerializer<GemSmithingRecipe> {
        /**
         * Both keys, base and addition, are required in the recipe JSON; each is decoded as a
         * standard ingredient.
         */
        private static final MapCodec<GemSmithingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC.fieldOf("base").forGetter(GemSmithingRecipe::getBase),
            Ingredient.CODEC.fieldOf("addition").forGetter(GemSmithingRecipe::getAddition)
        ).apply(instance, GemSmithingRecipe::new));
        
        /**
         * Field order matters: base is written and read first, then addition, matching the
         * constructor's argument order.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, GemSmithingRecipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC,
            GemSmithingRecipe::getBase,
            Ingredient.CONTENTS_STREAM_CODEC,
            GemSmithingRecipe::getAddition,
            GemSmithingRecipe::new
        );
        
        @Override
        public MapCodec<GemSmithingRecipe> codec() {
            return CODEC;
        }
        
        @Override
        public StreamCodec<RegistryFriendlyByteBuf, GemSmithingRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
