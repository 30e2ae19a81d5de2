package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierScreen extends BaseScreen {
    @Override
    public boolean isAnimated() {
        return false;
    }

    @Override
    public JSONObject getLaunchParams() throws JSONException {
        return BaseScreen.buildParams("cashier", "main");
    }
}
