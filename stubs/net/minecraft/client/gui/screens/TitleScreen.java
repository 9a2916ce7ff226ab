// Stand-in for Minecraft's TitleScreen: the panorama background and the main menu's buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class TitleScreen {
    private static final String[] BUTTONS = { "Singleplayer", "Multiplayer", "Mods", "Options...", "Quit Game" };

    public int width;
    public int height;

    public TitleScreen(boolean fading) {
    }

    public void tick() {
    }

    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        renderPanorama(gfx, partialTick);
        for (int i = 0; i < BUTTONS.length; i++) {
            int x = width / 2 - 100;
            int y = height / 4 + 36 + i * 24;
            gfx.fill(x, y, x + 200, y + 20, 0xFF000000);
            gfx.fill(x + 1, y + 1, x + 199, y + 19, 0xFF6F6F6F);
            gfx.drawCenteredString(Minecraft.getInstance().font, BUTTONS[i], width / 2, y + 6, 0xFFFFFFFF);
        }
    }

    /** The vanilla background: here a plain sky over grass for the rotating panorama. */
    protected void renderPanorama(GuiGraphics gfx, float partialTick) {
        gfx.fillGradient(0, 0, width, height, 0xFF78A7FF, 0xFF3C7A2E);
    }
}
