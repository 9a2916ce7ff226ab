/*
 * Food item giving nutrition 4 with saturation modifier 0.6; it adds nothing to Item's plain food
 * behaviour.
 */
package com.example.reiplushie.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class ChocolateMilkItem extends Item {

    public ChocolateMilkItem() {
        super(new Properties().food(new FoodProperties.Builder()
                .nutrition(4).saturationModifier(0.6f).build()));
    }
}
