/*
 * Calls the mod's stat, mood and trait helpers directly on item stacks, without launching the
 * game. These cover mood priority, default and clamped stats, the heal formula at its two ends,
 * and how an unknown stored trait is read.
 */
package com.example.reiplushie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.example.reiplushie.util.PlushieData;
import com.example.reiplushie.util.PlushieMood;
import com.example.reiplushie.util.PlushieTrait;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class RulesTest {

    @Test
    void moodOrderScaredSleepySadHappy() {
        // Only the last flag differs between these two calls, and with it set SCARED wins over
        // SLEEPY.
        assertEquals(PlushieMood.SCARED, PlushieMood.compute(10, 10, 10, false, true));
        assertEquals(PlushieMood.SLEEPY, PlushieMood.compute(10, 10, 10, false, false));
        assertEquals(PlushieMood.SAD, PlushieMood.compute(100, 10, 100, false, false));
        // Only the first argument differs between HAPPY and NEUTRAL, so the boundary lies above 50
        // and at most 60.
        assertEquals(PlushieMood.HAPPY, PlushieMood.compute(60, 80, 100, false, false));
        assertEquals(PlushieMood.NEUTRAL, PlushieMood.compute(50, 80, 100, false, false));
    }

    @Test
    void statsDefaultAndClamp() {
        // Any item works; a stack with no custom data reads as hunger 50 and no trait.
        ItemStack stack = new ItemStack(Items.BREAD);
        assertEquals(50, PlushieData.getHunger(stack));
        assertNull(PlushieData.getTrait(stack));
        // Out-of-range values are clamped on write: 150 is stored as 100 and -5 as 0.
        PlushieData.setLove(stack, 150);
        PlushieData.setHunger(stack, -5);
        assertEquals(100, PlushieData.getLove(stack));
        assertEquals(0, PlushieData.getHunger(stack));
    }

    @Test
    void healAmountAndCooldownFollowLoveAndHunger() {
        ItemStack stack = new ItemStack(Items.BREAD);
        // At zero love and hunger the heal is 4 health with a 600-tick cooldown; at 100 and 100 it
        // is 20 health with 200 ticks.
        PlushieData.setLove(stack, 0);
        PlushieData.setHunger(stack, 0);
        assertEquals(4f, PlushieData.getHealAmount(stack));
        assertEquals(600, PlushieData.getHealCooldownTicks(stack));
        PlushieData.setLove(stack, 100);
        PlushieData.setHunger(stack, 100);
        assertEquals(20f, PlushieData.getHealAmount(stack));
        assertEquals(200, PlushieData.getHealCooldownTicks(stack));
    }

    @Test
    void unknownStoredTraitReadsAsSleepy() {
        ItemStack stack = new ItemStack(Items.BREAD);
        CompoundTag tag = new CompoundTag();
        // A raw string is written into the custom data; a name with no matching trait reads as
        // SLEEPY rather than null.
        tag.putString(PlushieData.TRAIT_KEY, "GRUMPY");
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        assertEquals(PlushieTrait.SLEEPY, PlushieData.getTrait(stack));
    }
}
