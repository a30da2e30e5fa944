package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * A source of bytes read at a position, like a file channel: read into buffers, move the
 * position, copy a range to a channel, or map a range as a buffer. The type parameter names what
 * a source of items gives.
 */
public interface DataSource<T> extends Closeable {

    int read(ByteBuffer output) throws IOException;

    long size() throws IOException;

    long position() throws IOException;

    void position(long position) throws IOException;

    long transferTo(long position, long size, WritableByteChannel target) throws IOException;

    ByteBuffer map(long position, long size) throws IOException;
}
