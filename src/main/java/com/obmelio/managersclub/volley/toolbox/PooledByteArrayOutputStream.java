package com.obmelio.managersclub.volley.toolbox;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Variation of {@link ByteArrayOutputStream} that draws buffers from a
 * {@link ByteArrayPool} instead of allocating them on every call.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    private final ByteArrayPool pool;

    /**
     * Constructs a {@link PooledByteArrayOutputStream} with a default size. If more bytes are
     * written to this instance, a byte array managed will be retrieved by the pool with a larger
     * size.
     *
     * @param pool {@link ByteArrayPool} from which to retrieve byte arrays
     * @param size initial size of the byte array to be used
     */
    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // The buffer is at least 256 bytes, even for smaller or non-positive sizes.
        this.buf = this.pool.getBuf(Math.max(size, 256));
    }

    /**
     * Ensures there is enough space in the buffer for the given number of additional bytes.
     */
    private void ensureCapacity(int extra) {
        // Grows to twice the needed size: count 300 plus 100 extra requests 800 bytes. The old
        // buffer goes back to the pool only after its bytes are copied.
        if(count + extra > buf.length) {
            byte[] newBuf = pool.getBuf((count + extra) * 2);
            System.arraycopy(buf, 0, newBuf, 0, count);
            this.pool.returnBuf(buf);
            buf = newBuf;
        }
    }

    /**
     * Closes the output stream and releases the buffer returns it to the pool. Any further writes
     * to this stream are not allowed.
     */
    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        // With buf null, any later write fails in ensureCapacity.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        // Returns the current buffer if the stream is collected without close.
        this.pool.returnBuf(this.buf);
    }

    /**
     * Synchronized like the parent, so the capacity check and the append happen under one lock.
     */
    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int length) {
        ensureCapacity(length);
        super.write(buffer, offset, length);
    }
}
