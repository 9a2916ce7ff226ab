// Stand-in for Minecraft's DataComponents: the component types that an item stack can carry.
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.CustomData;

public class DataComponents {
    public static final Type<CustomData> CUSTOM_DATA = new Type<>();
    public static final Type<FoodProperties> FOOD = new Type<>();

    public static final class Type<T> {
    }
}
