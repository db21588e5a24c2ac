// Stand-in for the SDK's parsable byte array: big-endian reads from a position up to the limit.
package gd;

public class q_2 {
    private final byte[] data;
    private final int limit;
    private int position;

    public q_2(byte[] bytes) {
        data = bytes;
        limit = bytes.length;
    }

    /** Bytes left to read. */
    public int a() {
        return limit - position;
    }

    public void F(int newPosition) {
        if (newPosition < 0 || newPosition > limit) throw new IllegalArgumentException("position " + newPosition);
        position = newPosition;
    }

    /** Reads four bytes as an int. */
    public int g() {
        int value = (data[position] & 0xff) << 24 | (data[position + 1] & 0xff) << 16
                | (data[position + 2] & 0xff) << 8 | (data[position + 3] & 0xff);
        position += 4;
        return value;
    }

    /** Reads one unsigned byte. */
    public int t() {
        return data[position++] & 0xff;
    }

    public void e(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
