// Stand-in for the TikTok SDK's helper class (here: the header-text helpers).
package com.tiktok.appevents;

import io.ktor.http.HeaderValueParam;
import java.util.List;
import kotlin.Lazy;

public class p_2 {
    /** text[start, end) trimmed. */
    public static String B(int start, int end, String text) {
        return text.substring(start, end).trim();
    }

    /** Adds the parameter named by text[start, end) with value, unless the name is blank. */
    @SuppressWarnings("unchecked")
    public static void w(Lazy<?> parameters, String text, int start, int end, String value) {
        String name = B(start, end, text);
        if (name.isEmpty()) return;
        ((List<HeaderValueParam>) parameters.getValue()).add(new HeaderValueParam(name, value));
    }
}
