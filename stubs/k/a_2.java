// Stand-in for the measurement SDK's JSON helper.
package k;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public static void c(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            c.b_2.a("JSONException during JSONObject.put for name [" + name + "]", e);
        }
    }
}
