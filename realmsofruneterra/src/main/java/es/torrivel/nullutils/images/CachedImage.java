/*
 * Holds an image's DataBuffer together with the time it was last touched, so a cache can judge how
 * long it sat idle. Reading the buffer refreshes that time, and so does updateLastAccessTime.
 */
package es.torrivel.nullutils.images;

import java.awt.image.DataBuffer;

public class CachedImage {
    private DataBuffer dataBuffer;
    private long lastAccessTime;

    public CachedImage(DataBuffer dataBuffer) {
        this.dataBuffer = dataBuffer;
        this.lastAccessTime = System.currentTimeMillis();
    }

    public DataBuffer getDataBuffer() {
        lastAccessTime = System.currentTimeMillis();
        return dataBuffer;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public void updateLastAccessTime() {
        this.lastAccessTime = System.currentTimeMillis();
    }

    public void clearDataBuffer() {
        this.dataBuffer = null;
    }
}
