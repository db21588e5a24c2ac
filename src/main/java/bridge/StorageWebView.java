package bridge;

import android.content.Context;
import android.webkit.WebView;

/** The web view whose page script receives the native storage calls. */
public class StorageWebView extends WebView {
    private boolean destroyed;

    public StorageWebView(Context context) {
        super(context);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        // Set before super.destroy(), so isDestroyed() already reads true while the web view tears
        // down.
        destroyed = true;
        super.destroy();
    }

    public void runScript(String script) {
        evaluateJavascript(script, null);
    }
}
