// Stand-in for the audio sink built from its settings; a holds the audio capabilities.
package c2;

public final class i0_2 {
    public final i a;

    public i0_2(zh.c_2 settings) {
        this.a = (i) settings.c;
    }
}
