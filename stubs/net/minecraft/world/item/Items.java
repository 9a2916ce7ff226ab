// Stand-in for Minecraft's Items: the vanilla items that the mod names, and bread, registered by id.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item AIR = register("air", null);
    public static final Item CAKE = register("cake", null);
    public static final Item COOKIE = register("cookie", 2);
    public static final Item SWEET_BERRIES = register("sweet_berries", 2);
    public static final Item PUMPKIN_PIE = register("pumpkin_pie", 8);
    public static final Item HONEY_BOTTLE = register("honey_bottle", 6);
    public static final Item BEEF = register("beef", 3);
    public static final Item CHICKEN = register("chicken", 2);
    public static final Item MUTTON = register("mutton", 2);
    public static final Item PORKCHOP = register("porkchop", 3);
    public static final Item RABBIT = register("rabbit", 3);
    public static final Item COD = register("cod", 2);
    public static final Item SALMON = register("salmon", 2);
    public static final Item ROTTEN_FLESH = register("rotten_flesh", 4);
    public static final Item SPIDER_EYE = register("spider_eye", 2);
    public static final Item POISONOUS_POTATO = register("poisonous_potato", 2);
    public static final Item BREAD = register("bread", 5);

    /** An item, edible when it has a nutrition (cake is eaten as a placed block, not as an item). */
    private static Item register(String name, Integer nutrition) {
        Item.Properties properties = new Item.Properties();
        if (nutrition != null) properties.food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(0.3f).build());
        Item item = new Item(properties);
        Registries.ITEM.entries.put("minecraft:" + name, item);
        return item;
    }
}
