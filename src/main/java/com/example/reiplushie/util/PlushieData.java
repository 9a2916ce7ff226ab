package com.example.reiplushie.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Static helpers for reading/writing Rei stats from an ItemStack's CustomData NBT.
 * Modern ItemStack uses data components — we always read/write through this class.
 */
public class PlushieData {

    public static final String HUNGER_KEY      = "rei_hunger";
    public static final String LOVE_KEY        = "rei_love";
    public static final String SLEEPINESS_KEY  = "rei_sleepiness";
    public static final String TRAIT_KEY       = "rei_trait";

    public static final int MAX_HUNGER      = 100;
    public static final int MAX_LOVE        = 100;
    public static final int MAX_SLEEPINESS  = 100;

    public static final int DEFAULT_HUNGER      = 50;
    public static final int DEFAULT_LOVE        = 50;
    public static final int DEFAULT_SLEEPINESS  = 80; // starts fairly awake

    // Heal constants
    public static final int HEAL_HUNGER_COST   = 8;
    public static final int HEAL_CD_MAX_TICKS  = 600; // 30 s at love=0
    public static final int HEAL_CD_MIN_TICKS  = 200; // 10 s at love=100

    /* ── Readers ─────────────────────────────────────────────────────── */

    public static int getHunger(ItemStack stack) {
        CompoundTag tag = read(stack);
        return tag.contains(HUNGER_KEY) ? tag.getInt(HUNGER_KEY) : DEFAULT_HUNGER;
    }

    public static int getLove(ItemStack stack) {
        CompoundTag tag = read(stack);
        return tag.contains(LOVE_KEY) ? tag.getInt(LOVE_KEY) : DEFAULT_LOVE;
    }

    public static int getSleepiness(ItemStack stack) {
        CompoundTag tag = read(stack);
        return tag.contains(SLEEPINESS_KEY) ? tag.getInt(SLEEPINESS_KEY) : DEFAULT_SLEEPINESS;
    }

    /**
     * Returns the plushie's trait, or {@code null} if no trait has been assigned yet.
     * An unrecognised stored trait falls back to {@link PlushieTrait#SLEEPY}.
     */
    public static PlushieTrait getTrait(ItemStack stack) {
        CompoundTag tag = read(stack);
        if (!tag.contains(TRAIT_KEY)) return null;
        try { return PlushieTrait.valueOf(tag.getString(TRAIT_KEY)); }
        catch (IllegalArgumentException e) { return PlushieTrait.SLEEPY; }
    }

    /** True if a trait has been set. */
    public static boolean hasTrait(ItemStack stack) {
        return read(stack).contains(TRAIT_KEY);
    }

    /* ── Writers ─────────────────────────────────────────────────────── */

    public static void setHunger(ItemStack stack, int value) {
        CompoundTag tag = read(stack);
        tag.putInt(HUNGER_KEY, clamp(value, 0, MAX_HUNGER));
        write(stack, tag);
    }

    public static void setLove(ItemStack stack, int value) {
        CompoundTag tag = read(stack);
        tag.putInt(LOVE_KEY, clamp(value, 0, MAX_LOVE));
        write(stack, tag);
    }

    public static void setSleepiness(ItemStack stack, int value) {
        CompoundTag tag = read(stack);
        tag.putInt(SLEEPINESS_KEY, clamp(value, 0, MAX_SLEEPINESS));
        write(stack, tag);
    }

    public static void setTrait(ItemStack stack, PlushieTrait trait) {
        CompoundTag tag = read(stack);
        tag.putString(TRAIT_KEY, trait.name());
        write(stack, tag);
    }

    /** Returns the heal amount in raw HP (2 HP = 1 heart). Range: 4–20 HP (2–10 hearts). */
    public static float getHealAmount(ItemStack stack) {
        float avg = (getLove(stack) + getHunger(stack)) / 2f;
        return 4f + (avg / 100f) * 16f;
    }

    /**
     * Returns the cooldown (in ticks) for the heal ability based on Rei's love.
     * Love 0 → {@value #HEAL_CD_MAX_TICKS} ticks (30 s).
     * Love 100 → {@value #HEAL_CD_MIN_TICKS} ticks (10 s).
     */
    public static int getHealCooldownTicks(ItemStack stack) {
        float loveFrac = getLove(stack) / 100f;
        return Math.round(HEAL_CD_MAX_TICKS - loveFrac * (HEAL_CD_MAX_TICKS - HEAL_CD_MIN_TICKS));
    }

    /* ── Internal ────────────────────────────────────────────────────── */

    private static CompoundTag read(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    private static void write(ItemStack stack, CompoundTag tag) {
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
