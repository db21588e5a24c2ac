// Stand-in for the SDK's byte-count checks.
package fk;

public final class j {
    private j() {
    }

    /** Throws unless 0 <= byteCount <= size. */
    public static void b(long size, long byteCount) {
        if (byteCount < 0 || byteCount > size) {
            throw new IllegalArgumentException("byteCount (" + byteCount + ") is out of range [0, " + size + "]");
        }
    }
}
