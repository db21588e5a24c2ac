// Stand-in for the SDK's header value: the value and its parameters.
package fi;

import io.ktor.http.HeaderValueParam;
import java.util.List;

public class i {
    public final String a;
    public final List<HeaderValueParam> b;

    public i(String value, List<HeaderValueParam> params) {
        a = value;
        b = params;
    }
}
