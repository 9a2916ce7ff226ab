// Stand-in for Minecraft's Registries: the registries by key, each holding its entries by id.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class Registries {
    public static final Key<Item> ITEM = new Key<>();
    public static final Key<SoundEvent> SOUND_EVENT = new Key<>();
    public static final Key<CreativeModeTab> CREATIVE_MODE_TAB = new Key<>();

    /** A registry's key, and the registry: its entries by id, in the order registered. */
    public static final class Key<T> {
        public final Map<String, T> entries = new LinkedHashMap<>();
    }
}
