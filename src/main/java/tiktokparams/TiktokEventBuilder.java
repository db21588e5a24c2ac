/*
 * Builds up an event's properties in one JSON object through chained setters, then wraps the name
 * and that object in an Event. build does not copy the properties, so setters called afterwards
 * also change the built Event. A JSON error is rethrown unchecked.
 */
package tiktokparams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named TikTok event and its properties.
 */
public class TiktokEventBuilder {
    private final String name;
    private final JSONObject properties = new JSONObject();

    public TiktokEventBuilder(String name) {
        this.name = name;
    }

    /**
     * Takes the value before the key, the reverse order of put.
     */
    public TiktokEventBuilder addProperty(Object value, String key) {
        return put(key, value);
    }

    public TiktokEventBuilder setValue(float value) {
        return put("value", value);
    }

    /**
     * Each call replaces the whole contents array. With no arguments it stores an empty array.
     */
    public TiktokEventBuilder setContents(JSONObject... contents) {
        JSONArray array = new JSONArray();
        for (JSONObject content : contents) {
            array.put(content);
        }
        return put("contents", array);
    }

    public Event build() {
        return new Event(name, properties);
    }

    private TiktokEventBuilder put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public static class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }
}
