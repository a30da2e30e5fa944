/*
 * Exposes one in-memory byte buffer as a DataSource, so reads, seeks and slicing all share that
 * buffer's single position; map puts the position back afterwards, while transferTo leaves it at
 * the requested offset.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class ByteBufferDataSource implements DataSource {
    public ByteBuffer byteBuffer;

    public ByteBufferDataSource(byte[] data){
        byteBuffer = ByteBuffer.wrap(data);
    }

    public ByteBufferDataSource(ByteBuffer buffer){
        byteBuffer = buffer;
    }

    @Override
    public int read(ByteBuffer output) throws IOException {
        // End of data is reported only when the output still has room; an output with nothing
        // remaining gets 0 instead of -1.
        if (byteBuffer.remaining() == 0 && output.remaining() != 0) {
            return -1;
        }

        // Copies as much as both sides allow: an output with 4 bytes free and 10 bytes left here
        // reads 4.
        int read = Math.min(output.remaining(), byteBuffer.remaining());
        if (byteBuffer.hasArray()) {
            // Putting from the backing array does not move this buffer, so its position is
            // advanced by hand; arrayOffset is added so wrapped slices read from the right place.
            output.put(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), read);
            ((Buffer) byteBuffer).position(byteBuffer.position() + read);
        } else {
            byte [] tmp = new byte[read];
            byteBuffer.get(tmp);
            output.put(tmp);
        }
        return read;
    }

    @Override
    public long size() throws IOException {
        // Size is the full capacity, regardless of the current position.
        return byteBuffer.capacity();
    }

    @Override
    public void position(long position) throws IOException {
        ((Buffer) byteBuffer).position(CastUtils.toInt(position));
    }

    @Override
    public long position() throws IOException {
        return byteBuffer.position();
    }

    @Override
    public long transferTo(long position, long size, WritableByteChannel target) throws IOException {
        ByteBuffer buf = this.byteBuffer.position(CastUtils.toInt(position)).slice().limit(CastUtils.toInt(size));
        return target.write(buf);
    }

    @Override
    public ByteBuffer map(long position, long size) throws IOException {
        int oldPos = byteBuffer.position();
        ByteBuffer buf = this.byteBuffer.position(CastUtils.toInt(position)).slice().limit(CastUtils.toInt(size));
        ((Buffer) byteBuffer).position(oldPos);
        return buf;
    }

    @Override
    public void close() throws IOException {

    }
}
