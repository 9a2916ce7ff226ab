// Stand-in for Mojang's InputConstants: the kinds of input a key mapping binds.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        /**
         * Only KEYSYM; Minecraft's Type also has SCANCODE and MOUSE.
         */
        KEYSYM
    }
}
