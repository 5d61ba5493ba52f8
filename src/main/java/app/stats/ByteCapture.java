/*
 * Collects bytes in memory and, on close, returns the internal buffer and the count of valid bytes
 * through one-element arrays supplied by the caller.
 */
package app.stats;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ByteCapture extends ByteArrayOutputStream {
    public final byte outBuffers[][];
    public final int outCounts[];

    public ByteCapture(byte[][] outBuffers, int[] outCounts) {
        super();
        this.outBuffers = outBuffers;
        this.outCounts = outCounts;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // buf can be longer than count; only the first outCounts[0] bytes are valid.
        outBuffers[0] = buf;
        outCounts[0] = count;
    }
}
