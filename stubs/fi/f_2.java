// Stand-in for the SDK's content type: type, subtype and parameters; g is "*/*".
package fi;

import io.ktor.http.HeaderValueParam;
import java.util.Collections;
import java.util.List;

public class f_2 {
    public static final f_2 g = new f_2("*", "*", Collections.emptyList());

    public final String a;
    public final String b;
    public final List<HeaderValueParam> c;

    public f_2(String contentType, String contentSubtype, List<HeaderValueParam> parameters) {
        a = contentType;
        b = contentSubtype;
        c = parameters;
    }
}
