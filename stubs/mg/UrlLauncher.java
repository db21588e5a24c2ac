package mg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import eh.AdCallback;

/** Obfuscated SDK URL launcher stand-in: opens the URL in a viewing activity. */
public class UrlLauncher {
    public void open(Context context, Uri uri, AdCallback callback) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
