// Stand-in for the SDK's APK expansion file set: the added files by path.
package e0;

import java.io.File;
import java.util.HashMap;

public class b_2 {
    public HashMap<String, File> a;

    public void a(String path) {
        a.put(path, new File(path));
    }
}
