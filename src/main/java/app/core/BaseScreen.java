/*
 * Each screen tells whether it opens animated and gives its launch parameters as JSON. buildParams
 * makes the module and page pair.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/** A screen that is opened with launch parameters. */
public abstract class BaseScreen {
    public abstract boolean isAnimated();

    public abstract JSONObject getLaunchParams() throws JSONException;

    public static JSONObject buildParams(String module, String page) throws JSONException {
        return new JSONObject().put("module", module).put("page", page);
    }
}
