// Part of the stand-in host (no real counterpart): tells Mixin which side runs, so the config's client list applies.
package net.neoforged.fml.loading;

import java.util.Collection;

import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;

public class MixinSideAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
    @Override
    public void init() {
    }

    @Override
    public String getSideName() {
        return FMLEnvironment.dist.isClient() ? "CLIENT" : "SERVER";
    }

    @Override
    public Collection<IContainerHandle> getMixinContainers() {
        return null;
    }
}
