// Stand-in for Minecraft 1.21.1's RecipeManager, not the real game: it reads every
// data/<namespace>/recipe/<name>.json on the classpath and decodes it through the serializer
// registered under its "type"; a file whose type has no serializer is skipped. See README.
package net.minecraft.world.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.ClasspathScan;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byName = new LinkedHashMap<>();

    public RecipeManager() {
        for (String path : ClasspathScan.list("data")) {
            String[] parts = path.split("/");
            if (parts.length != 4 || !parts[2].equals("recipe") || !parts[3].endsWith(".json")) {
                continue;
            }
            JsonObject json = ClasspathScan.readJson(path).getAsJsonObject();
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
            if (serializer != null) {
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - 5));
                byName.put(id, new RecipeHolder<>(id, serializer.codec().decode(json)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <I, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return byName.values().stream().filter(holder -> holder.value().getType() == type)
                .map(holder -> (RecipeHolder<T>) holder).filter(holder -> holder.value().matches(input, level)).findFirst();
    }
}
