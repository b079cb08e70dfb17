/*
 * Holds a byte array as a Glide Resource that reports its length as its size.
 */
package io.buffers;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {

    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // A null array is rejected here, so get() and getSize() never see null.
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        // The size is the array length in bytes, e.g. 1024 for a 1024-byte array.
        return bytes.length;
    }

    /**
     * Does nothing; the array is held until this object is no longer reachable.
     */
    @Override
    public void recycle() {
    }
}
