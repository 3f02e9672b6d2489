/*
 * Holds one decoded image buffer with the time it was last touched, so a cache can order and
 * expire entries by idle time; reading the buffer through getDataBuffer also refreshes that time.
 */
package es.torrivel.realmsofruneterra.RuneterraAPI;

import java.awt.image.DataBuffer;

public class CachedImage {
    private DataBuffer dataBuffer;
    private long lastAccessTime;

    public CachedImage(DataBuffer dataBuffer) {
        this.dataBuffer = dataBuffer;
        this.lastAccessTime = System.currentTimeMillis();
    }

    public DataBuffer getDataBuffer() {
        this.lastAccessTime = System.currentTimeMillis();
        return this.dataBuffer;
    }

    public long getLastAccessTime() {
        return this.lastAccessTime;
    }

    public void updateLastAccessTime() {
        this.lastAccessTime = System.currentTimeMillis();
    }

    public void clearDataBuffer() {
        this.dataBuffer = null; // Explicitly release the image data
    }
}
