// Stand-in for the SDK's segmented byte buffer: a chain of segments from head b, d bytes in all.
package fk;

public class a_2 implements i {
    /** A run of bytes a[b, c) and the next segment. */
    public static final class Segment {
        public final byte[] a;
        public int b;
        public int c;
        Segment next;

        Segment(byte[] data, int pos, int limit) {
            a = data;
            b = pos;
            c = limit;
        }

        /** Bytes left in this segment. */
        public int a() {
            return c - b;
        }
    }

    private static final int SEGMENT_SIZE = 8192;

    public Segment b;
    public long d;
    private Segment tail;

    @Override
    public a_2 getBuffer() {
        return this;
    }

    public boolean exhausted() {
        return d == 0L;
    }

    /** Appends bytes[offset, offset + count), filling the tail segment first. */
    public void write(byte[] bytes, int offset, int count) {
        while (count > 0) {
            if (tail == null || tail.c == SEGMENT_SIZE) {
                Segment segment = new Segment(new byte[SEGMENT_SIZE], 0, 0);
                if (tail == null) b = segment; else tail.next = segment;
                tail = segment;
            }
            int n = Math.min(count, SEGMENT_SIZE - tail.c);
            System.arraycopy(bytes, offset, tail.a, tail.c, n);
            tail.c += n;
            offset += n;
            count -= n;
            d += n;
        }
    }

    /** Drops byteCount bytes from the head, releasing emptied segments. */
    public void skip(long byteCount) {
        if (byteCount > d) throw new IllegalArgumentException("Buffer exhausted before skipping " + byteCount + " bytes.");
        while (byteCount > 0) {
            int n = (int) Math.min(byteCount, b.a());
            b.b += n;
            d -= n;
            byteCount -= n;
            if (b.b == b.c) {
                b = b.next;
                if (b == null) tail = null;
            }
        }
    }
}
