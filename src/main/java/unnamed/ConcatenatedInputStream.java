package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An <code>InputStream</code> that is a concatenation of a sequence of
 * <code>InputStream</code>s.
 *
 */
public class ConcatenatedInputStream extends InputStream {

    /**
     * Stream index, set to 0 by the constructors.
     */
    private int currentIndex = 0;

    /**
     * The stream currently being read.
     */
    private InputStream currentStream = null;

    /**
     * The vector of <code>InputStream</code>s.
     */
    private Vector streams = null;

    /**
     * The enumeration over all the streams.
     */
    private Enumeration streamEnumeration = null;

    /**
     * Constructor for <code>ConcatenatedInputStream</code>.
     *
     * @param streams
     *            The streams to read, in order.
     */
    public ConcatenatedInputStream(InputStream[] streams) {
        // Copies the stream references into a Vector, so later changes to the array are not seen.
        this.streams = new Vector(streams.length);
        for (int i = 0; i < streams.length; i++) {
            this.streams.addElement(streams[i]);
        }
        this.streamEnumeration = this.streams.elements();
        currentIndex = 0;
        currentStream = null;
    }

    /**
     * Empty Constructor for <code>ConcatenatedInputStream</code>.
     *
     */
    public ConcatenatedInputStream() {
        this.streams = new Vector();
        this.streamEnumeration = this.streams.elements();
        currentIndex = 0;
        currentStream = null;
    }

    /*
     * Get the current stream.
     */
    private InputStream currentStream() {
        // The first read pulls the first stream.
        if (currentStream == null) {
            advance();
        }
        return currentStream != null ? currentStream : new ByteArrayInputStream(new byte[0]);
    }

    /*
     * Advance to the next stream.
     */
    private boolean advance() {
        if (streamEnumeration.hasMoreElements()) {
            this.currentStream = (InputStream) streamEnumeration.nextElement();
            return true;
        }
        return false;

    }

    /**
     * @see java.io.InputStream#read()
     */
    @Override
    public int read() throws IOException {
        int returnValue = -1;
        returnValue = currentStream().read();
        // advancing to the next stream
        while (returnValue == -1 && advance()) {
            returnValue = currentStream().read();
        }
        return returnValue;
    }

    /**
     * @see java.io.InputStream#read(byte[])
     */
    @Override
    public int read(byte[] toRead) throws IOException {
        int returnValue = -1;
        // A single call never spans two streams. It returns at most what the current stream
        // yields, so callers must loop.
        returnValue = currentStream().read(toRead);
        // advancing to the next stream
        while (returnValue == -1 && advance()) {
            returnValue = currentStream().read(toRead);
        }
        return returnValue;
    }

    /**
     * @see java.io.InputStream#read(byte[], int, int)
     */
    @Override
    public int read(byte[] toRead, int off, int len) throws IOException {
        int returnValue = -1;
        // A result of 0, for example with len 0, is returned as is and does not advance.
        returnValue = currentStream().read(toRead, off, len);
        // advancing to the next stream
        while (returnValue == -1 && advance()) {
            returnValue = currentStream().read(toRead, off, len);
        }
        return returnValue;
    }

    /**
     * Closes all the streams.
     */
    @Override
    public void close() throws IOException {

        // Closes every stream, read or not. An IOException from one stream propagates and leaves
        // the rest unclosed.
        synchronized (streams) {
            Enumeration enumeration = streams.elements();
            while (enumeration.hasMoreElements()) {
                ((InputStream) enumeration.nextElement()).close();
            }

        }
    }
}
