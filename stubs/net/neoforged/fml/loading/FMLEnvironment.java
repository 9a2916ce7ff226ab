// Stand-in for NeoForge's FMLEnvironment: the side that the loader started.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}
