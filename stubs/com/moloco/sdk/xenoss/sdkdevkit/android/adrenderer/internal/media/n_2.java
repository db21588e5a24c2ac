// Stand-in for the ad image loader: a file uri that exists loads, anything else fails.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import android.net.Uri;
import java.io.File;

public class n_2 {
    public k_2 a(String uri) {
        String path = Uri.parse(uri).getPath();
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() ? new j(file) : new k_2();
    }
}
