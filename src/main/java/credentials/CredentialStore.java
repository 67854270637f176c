package credentials;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's credentials in the "credentials" preferences file: the user token (sent as the
 * Authorization header), the FCM push token, the API sub-host and the last stored login code.
 */
public class CredentialStore {
    private final SharedPreferences prefs;

    public CredentialStore(Context context) {
        prefs = context.getSharedPreferences("credentials", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public void setToken(String token) {
        // apply() updates memory at once and writes to disk later, so getToken sees the new value
        // straight away.
        prefs.edit().putString("token", token).apply();
    }

    public String getUserToken() {
        return getToken();
    }

    public String getAccessToken() {
        return getToken();
    }

    /** Null without a token, so no Authorization header is added. */
    public String getAuthHeader() {
        String token = getToken();
        return token == null || token.isEmpty() ? null : "Bearer " + token;
    }

    public String getSubdomain() {
        // Never null: without a stored sub-host the default "app-mobile" is returned.
        return prefs.getString("subdomain", "app-mobile");
    }

    public String getPushToken() {
        return prefs.getString("push_token", null);
    }

    public void setPushToken(String pushToken) {
        prefs.edit().putString("push_token", pushToken).apply();
    }

    /**
     * Stores the FCM push token, not the user token; it writes the same "push_token" key as
     * setPushToken.
     */
    public void saveToken(String pushToken) {
        setPushToken(pushToken);
    }

    public String getStoredCode() {
        return prefs.getString("stored_code", null);
    }
}
