/*
 * Picks one mood from a plushie's stats and surroundings; each mood carries an emoticon, tooltip
 * text and a display color.
 */
package com.example.reiplushie.util;

public enum PlushieMood {
    SCARED  ("(>_<)", "Rei is scared!",       0xFF5555),
    SLEEPY  ("(-_-)", "Rei is sleepy...",      0xAA88FF),
    SAD     ("(;_;)", "Rei is sad.",           0x5599FF),
    HAPPY   ("(^_^)", "Rei is happy!",         0xFF99CC),
    NEUTRAL ("(-.-)", "Rei seems okay.",       0xCCCCCC);

    public final String emoticon;
    public final String tooltip;
    /**
     * Packed as 0xRRGGBB with no alpha byte.
     */
    public final int    rgbColor;

    PlushieMood(String emoticon, String tooltip, int rgbColor) {
        this.emoticon = emoticon;
        this.tooltip  = tooltip;
        this.rgbColor = rgbColor;
    }

    /**
     * First match wins, so fear outranks all stats and low sleepiness outranks low hunger or love:
     * hunger 60, love 80, sleepiness 10 gives SLEEPY, not HAPPY.
     */
    public static PlushieMood compute(int hunger, int love, int sleepiness,
                                       boolean thunderstorm, boolean hostileMobNearby) {
        if (thunderstorm || hostileMobNearby) return SCARED;
        if (sleepiness < 25) return SLEEPY;
        if (hunger < 25 || love < 25) return SAD;
        if (love > 75 && hunger > 50) return HAPPY;
        return NEUTRAL;
    }
}
