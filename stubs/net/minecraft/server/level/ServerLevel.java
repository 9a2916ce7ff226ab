// Stand-in for Minecraft's ServerLevel: the built-in server's level.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(null);
    }

    public void sendParticles(String particle, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed) {
        // Only prints; Minecraft sends particles to nearby players.
        System.out.println("particle " + particle + " x" + count);
    }
}
