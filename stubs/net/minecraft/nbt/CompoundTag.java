// Stand-in for Minecraft 1.21.1's CompoundTag, not the real game: named values in a map; a
// missing key reads as false, 0, "" or an empty compound, as in the game. See README.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    @Nullable
    public Tag put(String key, Tag value) {
        // A previous value stored by putBoolean, putInt, putLong or putString is not a Tag here,
        // so overwriting it returns null, unlike the game.
        return tags.put(key, value) instanceof Tag old ? old : null;
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putLong(String key, long value) {
        tags.put(key, value);
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public boolean getBoolean(String key) {
        // Only a value stored by putBoolean reads true, so getInt on such a key gives 0, where the
        // game gives 1.
        return tags.get(key) instanceof Boolean value && value;
    }

    public int getInt(String key) {
        return tags.get(key) instanceof Number value ? value.intValue() : 0;
    }

    public long getLong(String key) {
        return tags.get(key) instanceof Number value ? value.longValue() : 0L;
    }

    public String getString(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
