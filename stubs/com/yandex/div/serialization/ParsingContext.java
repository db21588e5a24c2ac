package com.yandex.div.serialization;

import com.yandex.div.data.EntityTemplate;
import java.util.HashMap;
import java.util.Map;

/** Div kit ParsingContext stand-in: the templates known while parsing and the override flag. */
public class ParsingContext {
    public final Map<String, EntityTemplate> templates = new HashMap<>();
    public final boolean allowPropertyOverride;

    public ParsingContext(boolean allowPropertyOverride) {
        this.allowPropertyOverride = allowPropertyOverride;
    }
}
