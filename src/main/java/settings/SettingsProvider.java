package settings;

import callbacks.ActionCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the crash reporting settings from their JSON form. */
public interface SettingsProvider {

    AppSettings parseSettings(ActionCallback context, JSONObject json) throws JSONException;
}
