/*
 * Lets Glide re-read a ByteBuffer by moving its position back to the start; the nested Factory
 * creates one rewinder per buffer.
 */
package io.buffers;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    private final ByteBuffer buffer;

    /**
     * Registered for ByteBuffer data; each build wraps the given buffer without copying it.
     */
    public static class Factory implements DataRewinder.Factory<ByteBuffer> {

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer model) {
            return new ByteBufferRewinder(model);
        }
    }

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * No resources are owned, so there is nothing to release.
     */
    @Override
    public void cleanup() {
        // nop
    }

    /**
     * Only the position is reset; limit and mark stay as they are. The cast binds the call to
     * Buffer.position, so the compiled call does not depend on ByteBuffer's covariant override,
     * which some runtimes lack.
     */
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);

        return buffer;
    }
}
