// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf, not the real one.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

/** A view of the source buffer (same bytes, indices taken from the source when wrapped). */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
