package com.example.reiplushie.util;

/**
 * Personality traits of a plushie, each with its own tuning values.
 *
 * All time values below are in ticks.
 */
public enum PlushieTrait {

    SHY        ("Shy",       "Gets scared more easily, love drains faster"),
    FOODIE     ("Foodie",    "Hunger drains faster, loves favourite foods even more"),
    ENERGETIC  ("Energetic", "Sleepiness drains faster, very chatty"),
    SLEEPY     ("Sleepy",    "Sleepiness drains faster, rests quicker in item frames");

    public final String displayName;
    public final String description;

    PlushieTrait(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }

    public static PlushieTrait random() {
        PlushieTrait[] all = values();
        return all[(int)(Math.random() * all.length)];
    }

    // ── Stat drain intervals (ticks) ─────────────────────────────────────────

    /** How many ticks between −1 love decrements. */
    public int loveDrainInterval() {
        return switch (this) {
            case SHY       -> 800;
            case FOODIE    -> 1200;
            case ENERGETIC -> 1200;
            case SLEEPY    -> 1200;
        };
    }

    /** How many ticks between −1 hunger decrements. */
    public int hungerDrainInterval() {
        return switch (this) {
            case FOODIE -> 4000;
            default     -> 6000;
        };
    }

    /** How many ticks between −1 sleepiness decrements. */
    public int sleepinessDrainInterval() {
        return switch (this) {
            case SLEEPY, ENERGETIC -> 400;
            default                -> 600;
        };
    }

    // ── Frame resting ─────────────────────────────────────────────────────────

    /** Sleepiness points recovered per rest step while in an item frame. */
    public int frameRestRate() {
        return switch (this) {
            case SLEEPY -> 4;
            default     -> 2;
        };
    }

    // ── Mood → scared range ───────────────────────────────────────────────────

    /** Radius (blocks) within which hostile mobs trigger the SCARED mood. */
    public double scaredRange() {
        return switch (this) {
            case SHY -> 14.0;
            default  -> 8.0;
        };
    }

    // ── Idle sound ────────────────────────────────────────────────────────────

    /** Minimum ticks between idle sounds. */
    public int idleSoundBase() {
        return switch (this) {
            case ENERGETIC -> 100;
            default        -> 200;
        };
    }

    // ── Food interactions ─────────────────────────────────────────────────────

    /** Extra love bonus added when Rei eats her favourite foods. */
    public int favouriteFoodLoveBonus() {
        return switch (this) {
            case FOODIE -> 5;
            default     -> 0;
        };
    }
}
