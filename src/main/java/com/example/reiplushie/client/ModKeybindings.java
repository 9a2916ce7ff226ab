/*
 * Defines the heal key mapping, which defaults to R and is listed under the mod's own controls
 * category.
 */
package com.example.reiplushie.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

public class ModKeybindings {
    // Default key: R
    public static final KeyMapping HEAL_KEY = new KeyMapping(
            "key.reiplushie.heal",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.reiplushie");
}
