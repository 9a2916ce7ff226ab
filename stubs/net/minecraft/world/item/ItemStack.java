// Stand-in for Minecraft's ItemStack: a count of an item with its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
        if (this.item.properties.food != null) components.put(DataComponents.FOOD, this.item.properties.food);
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    /**
     * Returns the raw count, which can be zero or negative, whereas Minecraft's ItemStack gives 0
     * for an empty stack.
     */
    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public boolean has(DataComponents.Type<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponents.Type<T> type, T defaultValue) {
        return (T) components.getOrDefault(type, defaultValue);
    }

    public <T> void set(DataComponents.Type<T> type, T value) {
        components.put(type, value);
    }
}
