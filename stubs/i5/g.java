// Stand-in for the app-wide SDK instance: its context a and persistence key c().
package i5;

import android.content.Context;

public final class g {
    public final Context a;
    private final String key;

    public g(Context a, String key) {
        this.a = a;
        this.key = key;
    }

    public void a() {
    }

    public String c() {
        return key;
    }
}
