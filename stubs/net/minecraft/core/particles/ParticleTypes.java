// Stand-in for Minecraft's ParticleTypes: the particles that the mod spawns, by id.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final String HEART = "minecraft:heart";
    public static final String FALLING_HONEY = "minecraft:falling_honey";
    public static final String FALLING_LAVA = "minecraft:falling_lava";
}
