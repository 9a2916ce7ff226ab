/*
 * Food item giving nutrition 5 with saturation modifier 0.6, one more than the chocolate milk.
 */
package com.example.reiplushie.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class ToastItem extends Item {

    public ToastItem() {
        super(new Properties().food(new FoodProperties.Builder()
                .nutrition(5).saturationModifier(0.6f).build()));
    }
}
