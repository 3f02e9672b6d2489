// Stand-in for Minecraft's net.minecraft.network.codec.ByteBufCodecs, not the real one.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
    /** Seven bits a byte, the high bit set on every byte but the last. */
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, value) -> {
        int v = value;
        while ((v & ~0x7F) != 0) {
            buf.writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        buf.writeByte(v);
    }, buf -> {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    });
    /** A VAR_INT byte length, then the UTF-8 bytes (at most 32767 characters). */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> {
        // Minecraft throws an EncoderException here, not an IllegalStateException.
        if (s.length() > 32767) throw new IllegalStateException("String too big (was " + s.length() + " characters, max 32767)");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        // Reading applies no 32767 limit and no negative-length check, unlike Minecraft's codec,
        // which throws a DecoderException.
        int length = VAR_INT.decode(buf);
        if (length > buf.readableBytes()) throw new IllegalStateException("Not enough bytes in buffer, expected " + length);
        String s = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
        buf.skipBytes(length);
        return s;
    });
}
