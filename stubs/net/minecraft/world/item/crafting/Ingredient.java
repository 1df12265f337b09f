// Stand-in for Minecraft 1.21.1's Ingredient, not the real game: a list of items read from
// {"item": id}, {"tag": id} or an array of them; #minecraft:swords is the one tag it knows.
// See README.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::toJson, Ingredient::fromJson);
    /**
     * Items travel as a count and their id strings, while the game sends a list of item stacks.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public Ingredient decode(RegistryFriendlyByteBuf buffer) {
            List<Item> items = new ArrayList<>();
            for (int count = buffer.readInt(); count > 0; count--) {
                items.add(item(buffer.readUtf()));
            }
            return new Ingredient(items);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, Ingredient ingredient) {
            buffer.writeInt(ingredient.items.size());
            ingredient.items.forEach(item -> buffer.writeUtf(BuiltInRegistries.ITEM.getKey(item).toString()));
        }
    };
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        return stack != null && !stack.isEmpty() && items.contains(stack.getItem());
    }

    private static JsonElement toJson(Ingredient ingredient) {
        JsonArray json = new JsonArray();
        for (Item item : ingredient.items) {
            JsonObject entry = new JsonObject();
            entry.addProperty("item", BuiltInRegistries.ITEM.getKey(item).toString());
            json.add(entry);
        }
        return json;
    }

    private static Ingredient fromJson(JsonElement json) {
        List<Item> items = new ArrayList<>();
        for (JsonElement value : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            JsonObject entry = value.getAsJsonObject();
            if (entry.has("tag")) {
                items.addAll(tag(entry.get("tag").getAsString()));
            } else {
                items.add(item(entry.get("item").getAsString()));
            }
        }
        return new Ingredient(items);
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        return item;
    }

    private static List<Item> tag(String id) {
        if (!ResourceLocation.parse(id).toString().equals("minecraft:swords")) {
            throw new IllegalArgumentException("Unknown item tag " + id);
        }
        return List.of(Items.WOODEN_SWORD, Items.STONE_SWORD, Items.GOLDEN_SWORD, Items.IRON_SWORD, Items.DIAMOND_SWORD,
                Items.NETHERITE_SWORD);
    }
}
