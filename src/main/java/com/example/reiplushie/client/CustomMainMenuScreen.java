package com.example.reiplushie.client;

import com.example.reiplushie.ReiPlushieMod;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.ResourceLocation;

/**
 * Replacement for the vanilla main menu.
 * Shows a rotating image gallery stretched over the screen,
 * sliding horizontally between images.
 */
public class CustomMainMenuScreen extends TitleScreen {

    private static final int MAX_IMAGES = 20;
    private static final int DISPLAY_TICKS = 300; // ~15s per image
    private static final int TRANSITION_TICKS = 20; // 1s horizontal sweep

    /**
     * This list is shared by every instance and discovered only once, on the first construction.
     */
    private static List<ResourceLocation> backgrounds = null;

    private int currentIndex = 0;
    private int ticksOnCurrent = 0;
    private int transitionTick = -1; // -1 = not transitioning
    private boolean slideLeft = true;

    public CustomMainMenuScreen() {
        super(true);
        if (backgrounds == null) {
            backgrounds = discoverBackgrounds();
        }
        if (!backgrounds.isEmpty()) {
            // Each new menu starts on a random image.
            currentIndex = new java.util.Random().nextInt(backgrounds.size());
        }
    }

    private static List<ResourceLocation> discoverBackgrounds() {
        List<ResourceLocation> found = new ArrayList<>();
        Minecraft mc = Minecraft.getInstance();
        // This probes bg_0 through bg_19. Missing numbers are skipped, so the found images need
        // not be consecutive.
        for (int i = 0; i < MAX_IMAGES; i++) {
            ResourceLocation loc = ResourceLocation.fromNamespaceAndPath(
                    ReiPlushieMod.MOD_ID, "textures/background/bg_" + i + ".png");
            if (mc.getResourceManager().getResource(loc).isPresent()) {
                found.add(loc);
            }
        }
        return found;
    }

    @Override
    public void tick() {
        super.tick();
        // With zero or one image nothing rotates, and transitionTick stays -1.
        if (backgrounds.size() <= 1)
            return;

        if (transitionTick >= 0) {
            transitionTick++;
            // After 20 ticks the incoming image becomes current and the display count restarts.
            if (transitionTick >= TRANSITION_TICKS) {
                currentIndex = nextIndex();
                transitionTick = -1;
                ticksOnCurrent = 0;
            }
        } else {
            ticksOnCurrent++;
            if (ticksOnCurrent >= DISPLAY_TICKS) {
                transitionTick = 0;
                // The slide direction alternates between transitions.
                slideLeft = !slideLeft;
            }
        }
    }

    /** No-op — our custom image IS the entire background. */
    protected void renderPanorama(GuiGraphics gfx, float partialTick) {
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        drawBackground(gfx, partialTick);
        // Render vanilla UI (buttons, logos) on top of the background
        super.render(gfx, mouseX, mouseY, partialTick);
    }

    private void drawBackground(GuiGraphics gfx, float partialTick) {
        int sw = this.width;
        int sh = this.height;

        if (backgrounds.isEmpty()) {
            // If no images are found, the background is a solid opaque fill.
            gfx.fill(0, 0, sw, sh, 0xFF0D0D1A);
            return;
        }

        if (transitionTick >= 0 && backgrounds.size() != 1) {
            // raw stays below 1 because transitionTick never reaches 20 here. Smoothstep maps 0.5
            // to 0.5 and eases both ends.
            float raw = (transitionTick + partialTick) / TRANSITION_TICKS;
            // Smoothstep ease-in-out for the sweep
            float progress = raw * raw * (3f - 2f * raw);

            // The next image follows one screen width behind the current one
            int drawDir = slideLeft ? -1 : 1;
            int oldX = (int) (drawDir * progress * sw);
            // Example: sw=320, progress 0.5, slideLeft: oldX=-160, newX=160.
            int newX = oldX + (slideLeft ? sw : -sw);

            enableScissor(sw, sh);
            blitFill(gfx, backgrounds.get(currentIndex), oldX, 0, sw, sh);
            blitFill(gfx, backgrounds.get(nextIndex()), newX, 0, sw, sh);
            disableScissor();
        } else {
            blitFill(gfx, backgrounds.get(currentIndex), 0, 0, sw, sh);
        }

        // Subtle vignette at bottom for button readability
        gfx.fillGradient(0, (sh * 2) / 3, sw, sh, 0x00000000, 0x55000000);
    }

    /**
     * Draws the whole texture stretched to the given size.
     */
    private void blitFill(GuiGraphics gfx, ResourceLocation tex, int x, int y, int w, int h) {
        // u, v = 0. uw, vh = w, h (texture coordinates match pixels at gui scale)
        gfx.blit(tex, x, y, 0f, 0f, w, h, w, h);
    }

    private void enableScissor(int w, int h) {
        // Create an invisible scissor box relative to the GUI scale
        Minecraft mc = Minecraft.getInstance();
        double scale = mc.getWindow().getGuiScale();
        int minX = 0;
        // Scissor uses window pixels with the origin at the bottom-left, so the GUI height is
        // scaled and flipped.
        int minY = (int) (mc.getWindow().getHeight() - h * scale);
        int maxX = (int) (w * scale);
        int maxY = (int) (h * scale);

        RenderSystem.enableScissor(minX, minY, maxX, maxY);
    }

    private void disableScissor() {
        RenderSystem.disableScissor();
    }

    private int nextIndex() {
        // This wraps back to 0 after the last image.
        return (currentIndex + 1) % backgrounds.size();
    }
}
