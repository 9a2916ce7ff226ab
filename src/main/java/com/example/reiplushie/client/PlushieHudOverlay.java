/*
 * Draws a client-side stats panel for a plushie held in either hand, right-aligned and vertically
 * centred, after the game's GUI has rendered. The stat values come from static caches that
 * updateStats fills, rather than from the stack on each frame, while heal cooldown progress, world
 * time and day are queried live on each render. Visibility is a static flag flipped by toggle. The
 * render handler clears that flag itself when neither hand holds a plushie, so the panel stays
 * hidden until it is toggled again. Colours, border and glow follow the cached mood, turning red
 * and pulsing when hunger or love drops below 20.
 */
package com.example.reiplushie.client;

import com.example.reiplushie.ReiPlushieMod;
import com.example.reiplushie.item.ReiPlushieItem;
import com.example.reiplushie.util.PlushieData;
import com.example.reiplushie.util.PlushieMood;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Toggleable HUD overlay for the held plushie.
 * Displays stats, mood, world time, and heal cooldown status on the right side of the screen.
 */
@EventBusSubscriber(modid = ReiPlushieMod.MOD_ID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class PlushieHudOverlay {

    /**
     * Starts hidden; only toggle turns it on, while hideIfNotHeld and the render handler both turn
     * it off.
     */
    private static boolean hudVisible = false;

    /**
     * Snapshot of the values last passed through updateStats; they keep showing until the next
     * call, even if the held stack has since changed.
     */
    private static int         cachedHunger       = 0;
    private static int         cachedLove         = 0;
    private static int         cachedSleepiness   = 0;
    private static float       cachedHealHearts   = 0f;
    private static int         cachedHealCdMax    = PlushieData.HEAL_CD_MAX_TICKS;
    private static PlushieMood cachedMood         = PlushieMood.NEUTRAL;

    /**
     * Phase for the sine pulse; it advances 0.05 on each rendered frame while the panel is drawn,
     * so the pulse speed follows the frame rate.
     */
    private static float pulseTime = 0f;

    public static void toggle() { hudVisible = !hudVisible; }
    public static boolean isVisible() { return hudVisible; }
    public static void hideIfNotHeld() { hudVisible = false; }

    /**
     * The heal amount is halved to count in hearts at two per heart, so a stored 5 shows as 2.5
     * hearts.
     */
    public static void updateStats(ItemStack stack, PlushieMood mood) {
        cachedHunger     = PlushieData.getHunger(stack);
        cachedLove       = PlushieData.getLove(stack);
        cachedSleepiness = PlushieData.getSleepiness(stack);
        cachedHealHearts = PlushieData.getHealAmount(stack) / 2.0f;
        cachedHealCdMax  = PlushieData.getHealCooldownTicks(stack);
        cachedMood       = mood;
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!hudVisible) return;

        Minecraft mc = Minecraft.getInstance();
        // Without a player or level there is no world loaded, so there is nothing to draw or to
        // read the time from.
        if (mc.player == null || mc.level == null) return;

        ItemStack plushieStack = ItemStack.EMPTY;
        // The main hand wins when both hands hold a plushie, so its stack is the one whose
        // cooldown is shown.
        if (mc.player.getMainHandItem().getItem() instanceof ReiPlushieItem) {
            plushieStack = mc.player.getMainHandItem();
        } else if (mc.player.getOffhandItem().getItem() instanceof ReiPlushieItem) {
            plushieStack = mc.player.getOffhandItem();
        }
        // Hiding here, rather than only skipping the frame, means that switching away from the
        // plushie keeps the panel off until the next toggle.
        if (plushieStack.isEmpty()) { hudVisible = false; return; }

        pulseTime += 0.05f;

        // ── Calculate Cooldown Status ───────────────────────────────────────
        float partialTick = mc.getTimer().getGameTimeDeltaPartialTick(true);
        // Fraction of the item cooldown still remaining, from near 1 just after it starts down to
        // 0; partialTick smooths it between ticks. Cooldowns are kept per item, not per stack.
        float cdFraction = mc.player.getCooldowns().getCooldownPercent(plushieStack.getItem(), partialTick);
        boolean onCooldown = cdFraction > 0;

        // ── Geometry ──────────────────────────────────────────────────────────
        GuiGraphics gfx = event.getGuiGraphics();
        int sw = mc.getWindow().getGuiScaledWidth();
        int sh = mc.getWindow().getGuiScaledHeight();

        final int W      = 170;
        final int pad    = 9;
        final int barH   = 5;
        final int lineH  = 10;
        final int barW   = W - pad * 2;
        final int moodH  = 14;

        // Total vertical space required by all sections
        int panelH = pad + lineH + 3 + 1 + 5 + lineH + 4 + 1 + 5 + moodH + 5
                   + (lineH + 2 + barH + 5) * 3
                   + lineH + 2 + barH + pad;

        // With these constants panelH totals 159, so on a scaled screen 240 high py is (240 - 159)
        // / 2 = 40, and the panel sits 10 pixels from the right edge.
        int px = sw - W - 10;
        int py = (sh - panelH) / 2;

        // ── Colors ─────────────────────────────────────────────────────────
        int rgb = cachedMood.rgbColor;
        int mR = (rgb >> 16) & 0xFF, mG = (rgb >> 8) & 0xFF, mB = rgb & 0xFF;
        // Oscillates between 0.5 and 1.0, which scales the glow alpha to 15..30 and, in the
        // critical state, the border alpha to 217..255.
        float pulse    = 0.75f + 0.25f * (float) Math.sin(pulseTime);
        boolean critical = cachedHunger < 20 || cachedLove < 20;

        // ── Panel ──────────────────────────────────────────────────────────
        gfx.fill(px + 3, py + 3, px + W + 3, py + panelH + 3, argb(0, 0, 0, 55));
        gfx.fill(px, py, px + W, py + panelH, argb(18, 8, 14, 220));

        // The glow bands are two pixels thick and the border drawn next is one pixel, so the
        // border covers the outer row of each band.
        int   glowA = (int)(30 * pulse);
        gfx.fill(px,         py,              px + W, py + 2,      argb(mR, mG, mB, glowA));
        gfx.fill(px,         py + panelH - 2, px + W, py + panelH, argb(mR, mG, mB, glowA));
        gfx.fill(px,         py,              px + 2,  py + panelH, argb(mR, mG, mB, glowA));
        gfx.fill(px + W - 2, py,              px + W,  py + panelH, argb(mR, mG, mB, glowA));

        int   borderA = critical ? (int)(180 + 75 * pulse) : 170;
        int   borderR = critical ? 255 : mR;
        int   borderG = critical ? 80  : mG;
        int   borderB = critical ? 80  : mB;
        int   bc      = argb(borderR, borderG, borderB, borderA);
        gfx.fill(px,         py,              px + W, py + 1,      bc);
        gfx.fill(px,         py + panelH - 1, px + W, py + panelH, bc);
        gfx.fill(px,         py,              px + 1,  py + panelH, bc);
        gfx.fill(px + W - 1, py,              px + W,  py + panelH, bc);

        // curY is the running top edge of the next section; each block below advances it by its
        // own height.
        int curY = py + pad;

        // ── Title ──────────────────────────────────────────────────────────
        gfx.drawCenteredString(mc.font, "Rei Plushie", px + W / 2, curY, argb(255, 210, 230, 255));
        curY += lineH + 3;

        divider(gfx, px, curY, W, pad, mR, mG, mB, 130);
        curY += 5;

        // ── World Time & Day ───────────────────────────────────────────────
        long dayTime     = mc.level.getDayTime();
        long worldDay    = dayTime / 24000L;
        long timeOfDay   = dayTime % 24000L;
        // Adding 6000 shifts the clock so that tick 0 reads 06:00, and 1000 ticks make one hour;
        // for example, timeOfDay 13500 gives 19500 * 60 / 1000 = 1170 minutes, shown as 19:30.
        long mcMinutes   = ((timeOfDay + 6000L) % 24000L) * 60L / 1000L;
        int  hours       = (int)(mcMinutes / 60L) % 24;
        int  minutes     = (int)(mcMinutes % 60L);
        
        String timeStr   = String.format("%02d:%02d", hours, minutes);
        // The bands use the unshifted tick, so tick 6000, shown as 12:00, is the first to read
        // Noon, and 18000, shown as 00:00, is the first to read Midnight.
        String period    = timeOfDay < 1000L  ? "Dawn"
                         : timeOfDay < 6000L  ? "Morning"
                         : timeOfDay < 12000L ? "Noon"
                         : timeOfDay < 13000L ? "Dusk"
                         : timeOfDay < 18000L ? "Night"
                         : "Midnight";
                         
        int timeColor = argb(200, 220, 255, 220);
        int dayColor  = argb(255, 230, 150, 220);
        
        gfx.drawString(mc.font, "Day " + worldDay, px + pad, curY, dayColor, false);
        
        String clockStr = period + "  " + timeStr;
        int clockW = mc.font.width(clockStr);
        // Subtracting the measured width right-aligns the clock against the inner padding.
        gfx.drawString(mc.font, clockStr, px + W - pad - clockW, curY, timeColor, false);
        curY += lineH + 4;

        divider(gfx, px, curY, W, pad, mR, mG, mB, 110);
        curY += 5;

        // ── Mood ───────────────────────────────────────────────────────────
        gfx.pose().pushPose();
        // The translate comes before the scale, so the emoticon's origin stays at the panel
        // position while only its size grows by 1.4; popPose then restores the transform for the
        // rest of the panel.
        gfx.pose().translate(px + pad, curY, 0);
        gfx.pose().scale(1.4f, 1.4f, 1.0f);
        gfx.drawString(mc.font, cachedMood.emoticon, 0, 0, argb(mR, mG, mB, 255), false);
        gfx.pose().popPose();

        // The offset uses the scaled width plus a five-pixel gap, so the tooltip starts just past
        // the enlarged emoticon.
        int emW = (int)(mc.font.width(cachedMood.emoticon) * 1.4f) + 5;
        gfx.drawString(mc.font, cachedMood.tooltip, px + pad + emW, curY + 2, argb(mR, mG, mB, 200), false);
        curY += moodH + 5;

        // ── Hunger bar ─────────────────────────────────────────────────────
        boolean hungerCrit   = cachedHunger < 20;
        // Below 20 only the text alpha pulses; the bar itself keeps its normal colours.
        int     hungerPulseA = hungerCrit ? (int)(180 + 75 * pulse) : 255;
        gfx.drawString(mc.font, "Hunger  " + cachedHunger + "/100", px + pad, curY, argb(255, 195, 70, hungerPulseA), false);
        curY += lineH + 1;
        drawBar(gfx, px + pad, curY, barW, barH, cachedHunger, PlushieData.MAX_HUNGER, argb(210, 140, 10, 255), argb(255, 205, 80, 255), argb(45, 30, 5, 255));
        curY += barH + 6;

        // ── Love bar ───────────────────────────────────────────────────────
        boolean loveCrit   = cachedLove < 20;
        int     lovePulseA = loveCrit ? (int)(180 + 75 * pulse) : 255;
        gfx.drawString(mc.font, "Love  " + cachedLove + "/100", px + pad, curY, argb(255, 130, 160, lovePulseA), false);
        curY += lineH + 1;
        drawBar(gfx, px + pad, curY, barW, barH, cachedLove, PlushieData.MAX_LOVE, argb(185, 40, 80, 255), argb(240, 95, 135, 255), argb(65, 12, 22, 255));
        curY += barH + 6;

        // ── Sleepiness bar ─────────────────────────────────────────────────
        gfx.drawString(mc.font, "Sleepiness  " + cachedSleepiness + "/100", px + pad, curY, argb(160, 130, 230, 255), false);
        curY += lineH + 1;
        drawBar(gfx, px + pad, curY, barW, barH, cachedSleepiness, PlushieData.MAX_SLEEPINESS, argb(105, 75, 195, 255), argb(165, 135, 255, 255), argb(28, 18, 58, 255));
        curY += barH + 6;

        // ── Heal Cooldown tracker ──────────────────────────────────────────
        String healLabel;
        int    healColor;
        if (onCooldown) {
            // Ticks left are the fraction times the max, divided by 20 ticks per second and
            // rounded up; 0.5 of 600 ticks is 300 ticks, shown as 15 s.
            int secsLeft = (int) Math.ceil(cdFraction * cachedHealCdMax / 20.0f);
            healLabel = String.format("Heal  %.1fh  (%ds)", cachedHealHearts, secsLeft);
            healColor = argb(160, 160, 170, 255);
        } else {
            healLabel = String.format("Heal  %.1f hearts  [READY]", cachedHealHearts);
            healColor = argb(110, 235, 135, 255);
        }
        gfx.drawString(mc.font, healLabel, px + pad, curY, healColor, false);
        curY += lineH + 1;
        
        if (onCooldown) {
            drawBarFloat(gfx, px + pad, curY, barW, barH, cdFraction, argb(95, 95, 108, 255), argb(130, 130, 148, 255), argb(28, 28, 35, 255));
        } else {
            // When ready, a value of 1 out of a max of 1 fills the whole bar green.
            drawBar(gfx, px + pad, curY, barW, barH, 1, 1, argb(55, 175, 75, 255), argb(85, 225, 105, 255), argb(12, 38, 18, 255));
        }
    }

    // ── Drawing Helpers ────────────────────────────────────────────────────

    private static void divider(GuiGraphics gfx, int px, int y, int W, int pad,
                                int r, int g, int b, int a) {
        // One-pixel line spanning the panel width minus the padding on each side.
        gfx.fill(px + pad, y, px + W - pad, y + 1, argb(r, g, b, a));
    }

    /**
     * Paints the whole track in the empty colour, then overlays the filled share in the dark
     * colour with a one-pixel bright strip along its top; 50 of 100 on the 152-pixel bars gives 76
     * filled pixels. Negative values clamp to an empty bar.
     */
    private static void drawBar(GuiGraphics gfx, int x, int y, int width, int height,
                                int value, int max,
                                int fillDark, int fillBright, int emptyColor) {
        gfx.fill(x, y, x + width, y + height, emptyColor);
        int fw = Math.max(0, Math.round((float) value / max * width));
        if (fw > 0) {
            gfx.fill(x, y, x + fw, y + height, fillDark);
            gfx.fill(x, y, x + fw, y + 1, fillBright);
        }
    }

    /**
     * Same layout as drawBar, but it takes a ready 0..1 fraction, since the cooldown already comes
     * in that form.
     */
    private static void drawBarFloat(GuiGraphics gfx, int x, int y, int width, int height,
                                     float fraction,
                                     int fillDark, int fillBright, int emptyColor) {
        gfx.fill(x, y, x + width, y + height, emptyColor);
        int fw = Math.max(0, Math.round(fraction * width));
        if (fw > 0) {
            gfx.fill(x, y, x + fw, y + height, fillDark);
            gfx.fill(x, y, x + fw, y + 1, fillBright);
        }
    }

    /**
     * Packs 0..255 channels into one ARGB int; an alpha above 127 sets the sign bit, which still
     * yields the correct packed colour.
     */
    private static int argb(int r, int g, int b, int a) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
