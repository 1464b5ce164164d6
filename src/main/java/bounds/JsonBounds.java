package bounds;

import org.json.JSONException;
import org.json.JSONObject;

/** A view's screen rectangle as JSON: x, y, width, height. */
public final class JsonBounds {

    private JsonBounds() {
    }

    public static JSONObject of(final int x, final int y, final int width, final int height) {
        final JSONObject bounds = new JSONObject();
        try {
            bounds.put("x", x);
            bounds.put("y", y);
            bounds.put("width", width);
            bounds.put("height", height);
        } catch (JSONException e) {
            // put only throws for non-finite numbers; ints are always finite.
        }
        return bounds;
    }
}
