// Stand-in for the media source list: k posts to the playback thread, i gets the forwarded events.
package a2;

public final class y1_2 {
    public final Object k;
    public final e3.e0_2 i;

    public y1_2(u3.w_2 k, e3.e0_2 i) {
        this.k = k;
        this.i = i;
    }
}
