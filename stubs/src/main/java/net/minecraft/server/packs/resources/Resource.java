// Stand-in for Minecraft's net.minecraft.server.packs.resources.Resource, not the real one.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/** One resource of a pack: opens its bytes on demand. */
public class Resource {
    private final Callable<InputStream> streamSupplier;

    public Resource(Callable<InputStream> streamSupplier) {
        this.streamSupplier = streamSupplier;
    }

    public InputStream open() throws IOException {
        try {
            return streamSupplier.call();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
