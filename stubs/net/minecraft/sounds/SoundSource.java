// Stand-in for Minecraft's SoundSource: the volume slider that a sound belongs to.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
