// Stand-in for Mojang's RenderSystem: the scissor box that clips drawing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    /** x, y, width and height in window pixels, y from the bottom as in OpenGL; null when off. */
    public static int[] scissor;

    public static void enableScissor(int x, int y, int width, int height) {
        scissor = new int[] { x, y, width, height };
    }

    public static void disableScissor() {
        scissor = null;
    }
}
