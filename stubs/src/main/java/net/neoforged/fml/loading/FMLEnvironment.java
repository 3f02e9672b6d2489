// Stand-in for NeoForge's net.neoforged.fml.loading.FMLEnvironment, not the real one.
// The host runs the client and its integrated server in one JVM: the physical side is the client.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
