// Stand-in for a remote config container: configs b, fetch time f, rollouts metadata g.
package h6;

import org.json.JSONArray;
import org.json.JSONObject;

public final class g {
    public final JSONObject b;
    public final long f;
    public final JSONArray g;

    public g(JSONObject b, long f, JSONArray g) {
        this.b = b;
        this.f = f;
        this.g = g;
    }
}
