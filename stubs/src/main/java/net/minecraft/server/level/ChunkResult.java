// Stand-in for Minecraft's net.minecraft.server.level.ChunkResult, not the real one.
package net.minecraft.server.level;

public interface ChunkResult<T> {
    static <R> ChunkResult<R> of(R value) {
        return new Success<>(value);
    }

    static <R> ChunkResult<R> error(String error) {
        return new Fail<>(error);
    }

    boolean isSuccess();

    String getError();

    record Success<T>(T value) implements ChunkResult<T> {
        public boolean isSuccess() {
            return true;
        }

        public String getError() {
            return null;
        }
    }

    record Fail<T>(String error) implements ChunkResult<T> {
        public boolean isSuccess() {
            return false;
        }

        public String getError() {
            return error;
        }
    }
}
