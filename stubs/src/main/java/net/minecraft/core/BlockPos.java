// Stand-in for Minecraft's net.minecraft.core.BlockPos, not the real one.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.StreamCodec;

public class BlockPos extends Vec3i {
    public static final Codec<BlockPos> CODEC = Vec3i.CODEC.xmap(v -> new BlockPos(v.getX(), v.getY(), v.getZ()), p -> p);
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of((buf, p) -> buf.writeLong(p.asLong()), buf -> BlockPos.of(buf.readLong()));
    private static final int XZ_BITS = 26, Y_BITS = 12;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static long asLong(int x, int y, int z) {
        return ((long) x & (1L << XZ_BITS) - 1) << (XZ_BITS + Y_BITS) | ((long) z & (1L << XZ_BITS) - 1) << Y_BITS | (long) y & (1L << Y_BITS) - 1;
    }

    public long asLong() {
        return asLong(getX(), getY(), getZ());
    }

    public static BlockPos of(long packed) {
        return new BlockPos((int) (packed >> (XZ_BITS + Y_BITS)), (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS)), (int) (packed << (64 - XZ_BITS - Y_BITS) >> (64 - XZ_BITS)));
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public BlockPos above() { return offset(0, 1, 0); }
    public BlockPos below() { return offset(0, -1, 0); }
    public BlockPos immutable() { return this; }
    public MutableBlockPos mutable() { return new MutableBlockPos(getX(), getY(), getZ()); }

    /** The (2r+1)² positions around the centre in the centre's plane, as a spiral that starts at the centre. */
    public static Iterable<BlockPos> spiralAround(BlockPos center, int radius, Direction first, Direction second) {
        if (first == second || first == second.getOpposite()) throw new IllegalStateException("A spiral needs two directions on different axes, got " + first + " and " + second);
        Direction[] legs = {first, second, first.getOpposite(), second.getOpposite()};
        int total = (2 * radius + 1) * (2 * radius + 1);
        List<BlockPos> out = new ArrayList<>(total);
        BlockPos cursor = center;
        out.add(cursor);
        for (int leg = 0; out.size() < total; leg++) {
            Direction d = legs[leg % 4];
            for (int i = 0; i < leg / 2 + 1 && out.size() < total; i++) {
                cursor = cursor.offset(d.getStepX(), d.getStepY(), d.getStepZ());
                out.add(cursor);
            }
        }
        return out;
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos set(int x, int y, int z) {
            setX(x);
            setY(y);
            setZ(z);
            return this;
        }

        @Override
        public BlockPos offset(int dx, int dy, int dz) {
            return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
        }

        @Override
        public BlockPos immutable() {
            return new BlockPos(getX(), getY(), getZ());
        }
    }
}
