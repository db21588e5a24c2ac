package app.media;

/** Sample bytes with a read position. */
public class SampleHolder {
    public final byte[] data;
    public int position;

    public SampleHolder(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        // Zero when fully read, and negative once position passes the end of the array.
        return data.length - position;
    }
}
