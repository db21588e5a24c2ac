/*
 * Collects one content item in public mutable fields and turns them into a JSON object with build.
 * The has flags decide whether price and quantity are written, so a set 0 is sent while an unset
 * one is left out.
 */
package tiktokparams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One content item of a TikTok event; price and quantity are included only when set.
 */
public class TiktokContentBuilder {
    public String contentId;
    public String contentCategory;
    public String brand;
    public float price;
    public boolean hasPrice;
    public int quantity;
    public boolean hasQuantity;
    public String contentName;

    public static TiktokContentBuilder builder() {
        return new TiktokContentBuilder();
    }

    public JSONObject build() {
        try {
            // JSONObject.put removes the key for a null value, so a string field left null is
            // missing from the result.
            JSONObject content = new JSONObject().put("content_id", contentId).put("content_category", contentCategory)
                    .put("brand", brand).put("content_name", contentName);
            if (hasPrice) {
                content.put("price", price);
            }
            if (hasQuantity) {
                content.put("quantity", quantity);
            }
            return content;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
