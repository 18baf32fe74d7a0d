// Stand-in for the Facebook SDK's Graph request: there is no Graph server here. A "me" request answers,
// on the main looper, with the fields asked for in the "fields" parameter that the token's profile has;
// a token whose profile has no id gets no object, as a failed request does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        Map<String, String> me = new HashMap<>();
        // Without "fields" this answers null; Graph answers a bare /me with id and name.
        for (String field : parameters.getString("fields", "").split(",")) {
            String value = accessToken.profile.get(field.trim());
            if (value != null) {
                me.put(field.trim(), value);
            }
        }
        JSONObject answer = me.containsKey("id") ? new JSONObject(me) : null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer, new GraphResponse()));
    }
}
