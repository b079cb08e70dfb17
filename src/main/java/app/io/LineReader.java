package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Splits a byte stream into lines ended by LF or CR LF. Callers share one lock, the stream, so
 * reads and close never interleave.
 */
class LineReader implements Closeable {
    private final Charset charset;
    private final InputStream in;

    /**
     * Buffered data is stored in {@code buf}. As long as no exception occurs, 0 <= pos <= end
     * and the data in the range [pos, end) is buffered for reading. At end of input, if there is
     * an unterminated line, we set end == -1, otherwise end == pos. If the underlying
     * {@code InputStream} throws an {@code IOException}, end may remain as either pos or -1.
     */
    private byte[] buf;
    private int pos;
    private int end;

    /**
     * Constructs a new {@code LineReader} with the default capacity and the
     * requested {@code charset}.
     *
     * @param in
     *            the {@code InputStream} to read data from.
     * @param charset
     *            the encoding used to decode the bytes from {@code in}.
     */
    public LineReader(InputStream in, Charset charset) {
        // The 8192-byte default only sizes each read; a longer line still comes back whole through
        // the overflow path in readLine.
        this(in, 8192, charset);
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity and the
     * requested {@code charset}.
     *
     * @param in
     *            the {@code InputStream} to read data from.
     * @param capacity
     *            the capacity of the buffer.
     * @param charset
     *            the encoding used to decode the bytes from {@code in}.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only UTF-8 passes this check. Any other charset fails here, before the stream or buffer
        // is stored.
        if (!charset.equals(StandardCharsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.in = in;
        this.charset = charset;
        buf = new byte[capacity];
    }

    /**
     * Overwrites the whole buffer, so callers must have taken or copied [pos, end) first. On end
     * of input it throws and leaves pos and end as they were.
     */
    private void fillBuf() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    /**
     * Closes this reader and the underlying {@code InputStream} and releases the buffer.
     */
    @Override
    public void close() throws IOException {
        // Nulling buf marks the reader closed, so a second close does not close the stream again.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Returns true if the input ended (or failed) while an unterminated line was being read.
     */
    public boolean isEndOfStream() {
        return end == -1;
    }

    /**
     * Reads the next line. A line is represented by zero or more characters
     * followed by {@code "\n"} or {@code "\r\n"}. The string does not include
     * the newline sequence.
     *
     * @return the contents of the line.
     * @throws EOFException
     *             if the end of the input is reached before a line terminator.
     * @throws IOException
     *             if this reader is closed or some other I/O error occurs.
     */
    public String readLine() throws IOException {
        synchronized (in) {
            // Make sure this reader is open.
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more data if the buffer is empty.
            if (pos >= end) {
                fillBuf();
            }
            // Try to find a LF.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // A CR just before the LF is dropped. For "ab\r\n" at pos 0, i is 3, lineEnd
                    // is 2, the line is "ab" and pos becomes 4.
                    int lineEnd = (i != pos && buf[i - 1] == '\r' ? i - 1 : i);
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // The CR may have ended an earlier buffer while its LF starts the next, so it
                    // is stripped from the joined bytes here.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fillBuf throws EOFException or IOException.
                end = -1;
                fillBuf();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // An LF at pos adds no bytes; any CR before it is already in out.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

}
