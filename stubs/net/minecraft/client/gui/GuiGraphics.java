// Stand-in for Minecraft's GuiGraphics: draws the GUI onto an image of the window, in GUI units.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final Graphics2D graphics;
    private final int windowHeight;
    private final double guiScale;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage window, double guiScale) {
        this.graphics = window.createGraphics();
        this.windowHeight = window.getHeight();
        this.guiScale = guiScale;
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        prepare().setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        prepare().setPaint(new GradientPaint(0, y1, new Color(colorFrom, true), 0, y2, new Color(colorTo, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (dropShadow) drawString(font, text, x + 1, y + 1, (color & 0xFF000000) | (color & 0xFCFCFC) >> 2, false);
        prepare().setFont(font.awt);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + font.metrics.getAscent() - 1);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    /** Draws the part of the texture at u, v (of a texture this size) stretched to width × height. */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        // A texture that is not on the classpath throws NoSuchElementException here, where
        // Minecraft draws its missing-texture pattern instead.
        URL url = Minecraft.getInstance().getResourceManager().getResource(texture).orElseThrow();
        BufferedImage image;
        try {
            image = ImageIO.read(url);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int sx = Math.round(u / textureWidth * image.getWidth());
        int sy = Math.round(v / textureHeight * image.getHeight());
        int sw = Math.round((float) width / textureWidth * image.getWidth());
        int sh = Math.round((float) height / textureHeight * image.getHeight());
        prepare().drawImage(image, x, y, x + width, y + height, sx, sy, sx + sw, sy + sh, null);
    }

    /** Applies the GUI scale, the pose and the scissor box. */
    private Graphics2D prepare() {
        int[] box = RenderSystem.scissor;
        graphics.setTransform(new AffineTransform());
        graphics.setClip(box == null ? null : new java.awt.Rectangle(box[0], windowHeight - box[1] - box[3], box[2], box[3]));
        AffineTransform transform = AffineTransform.getScaleInstance(guiScale, guiScale);
        transform.concatenate(pose.last());
        graphics.setTransform(transform);
        return graphics;
    }
}
