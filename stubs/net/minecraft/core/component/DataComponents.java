// Stand-in for Minecraft 1.21.1's DataComponents, not the real game: the one vanilla component
// the mod sets. See README.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.component.CustomModelData;

public final class DataComponents {
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE, "custom_model_data",
            DataComponentType.<CustomModelData>builder().persistent(CustomModelData.CODEC).build());
}
