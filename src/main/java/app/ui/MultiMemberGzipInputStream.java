/*
 * Reads a gzip stream made of several concatenated members as one continuous stream. Each member
 * gets its own GZIPInputStream instance over a shared PushbackInputStream. When one member ends,
 * the input read past its trailer is pushed back, and a new linked instance decodes the next
 * member. Both read and close walk this chain starting from the first instance.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;

public final class MultiMemberGzipInputStream extends GZIPInputStream{
    private MultiMemberGzipInputStream head = null;
    private MultiMemberGzipInputStream next = null;
    private int compressionLevel = Deflater.DEFAULT_COMPRESSION;
    private boolean eof = false;

    public MultiMemberGzipInputStream(InputStream in) throws IOException {
        // The 1024-byte pushback buffer must hold whatever a member's inflater read ahead; unread
        // throws IOException if more than that is pushed back.
        super(new PushbackInputStream(in, 1024));
    }

    private MultiMemberGzipInputStream(MultiMemberGzipInputStream prev, int compressionLevel) throws IOException {
        // a non-positive value keeps the default buffer size
        super(prev.in, compressionLevel > 0 ? compressionLevel : 512);
        this.compressionLevel = compressionLevel;
        // Every member links to the first instance as head. head.next always points at the newest
        // instance, and an instance that is replaced (other than the head) has its inflater ended
        // here.
        head = (prev.head == null) ? prev : prev.head;
        head.next = this;
        if (prev.head != null) {
            prev.inf.end();
        }
    }

    @Override
    public final void close() throws IOException {
        MultiMemberGzipInputStream stream2Close = this;
        while (true) {
            stream2Close.closeMember();
            if (stream2Close.next == null) {
                return;
            }
            stream2Close = stream2Close.next;
        }
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        MultiMemberGzipInputStream stream2Read = this;
        while (!stream2Read.eof) {
            if (stream2Read.next == null) {
                int readCount = stream2Read.readMember(bytes, offset, length);
                if (readCount != -1) {
                    return readCount;
                }
                // push back the bytes read past this member's trailer
                int remaining = stream2Read.inf.getRemaining() - 8;
                if (remaining > 0) {
                    ((PushbackInputStream) stream2Read.in).unread(stream2Read.buf, stream2Read.len - remaining, remaining);
                } else {
                    // When nothing is left over, one byte is peeked to tell true end of input
                    // apart from a member boundary that fell on a buffer edge, and that byte is
                    // pushed back if it exists.
                    byte[] tmpBuf = new byte[1];
                    if (stream2Read.in.read(tmpBuf, 0, 1) == -1) {
                        stream2Read.eof = true;
                        return -1;
                    }
                    ((PushbackInputStream) stream2Read.in).unread(tmpBuf, 0, 1);
                }
                stream2Read = new MultiMemberGzipInputStream(stream2Read, stream2Read.compressionLevel);
            } else {
                stream2Read = stream2Read.next;
            }
        }
        return -1;
    }

    private void closeMember() throws IOException {
        super.close();
    }

    private int readMember(byte[] bytes, int offset, int length) throws IOException {
        return super.read(bytes, offset, length);
    }
}
