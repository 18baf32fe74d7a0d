/*
 * Runs a Facebook login, rewards it, and sends the user's profile to a remote subscriber list.
 * onCreate registers a callback with LoginManager and keeps the instance in thisActivity. The
 * static LoginToFacebook then starts the login from that instance, and the result comes back
 * through onActivityResult into callbackManager. On success the activity asks the Graph API for
 * id, name, email and picture, grants 1000 coins, announces them on the event bus and finishes at
 * once. When the Graph reply arrives, SaveProfileToServer marks the login in the saved game info
 * and posts name, email and purchase figures from a background thread.
 */
package com.belnovik.videopoker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.goebl.david.Webb;
import com.belnovik.UpdateToasterEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginToFacebookActivity extends Activity{
    private static String TAG = "LoginToFacebookActivity";
    /**
     * Set by onCreate; LoginToFacebook starts the login from whichever instance was created last,
     * so it must not be called before onCreate has run.
     */
    static Activity thisActivity;
    /**
     * Receives the login result forwarded by onActivityResult and routes it to the callback
     * registered in onCreate.
     */
    CallbackManager callbackManager;

    /**
     * Returns null when the field is absent, so callers get null instead of an exception for
     * missing profile data.
     */
    private String getString(JSONObject json, String field) {
        String name = null;
        try {
            name = json.getString(field);
        } catch (JSONException e) {

        }
        return name;
    }

    private Object get(JSONObject json, String field) {
        Object name = null;
        try {
            name = json.getJSONObject(field);
        } catch (JSONException e) {
            Log.e(TAG, "No picture");
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        callbackManager = CallbackManager.Factory.create();
        // Registration has to happen before the login starts, because the login screen reports
        // back through this callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.e(TAG, "Successfully logged into fb");
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        // A failed request (no network, an expired token) gives no
                                        // object, and there is no profile to save.
                                        if (object == null)
                                            return;
                                        Log.e(TAG, "Obect is " + object.toString());
                                        String id=getString(object,"id");
                                        String email=getString(object,"email");
                                        String first = getString(object,"first_name");
                                        String last = getString(object,"last_name");
                                        Object picture = getString(object,"picture");
                                        SaveProfileToServer(id, email, first, last, picture);
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // The Graph API returns only the fields listed here; email is present only
                        // if the user granted the email permission.
                        parameters.putString("fields", "id,first_name,last_name, email,picture");
                        request.setParameters(parameters);
                        request.executeAsync();
                        // Coins are granted as soon as the login succeeds, whether or not the
                        // profile request later completes.
                        Global.addCoins(1000L);
                        Global.eventBus.post(new UpdateToasterEvent("Coins", 1000));
                        // Finishing here does not cancel the asynchronous request; its callback
                        // still runs afterwards and calls SaveProfileToServer.
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "Cancel log into fb");
                        finish();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e(TAG, "error logging into fb");
                        exception.printStackTrace();
                        finish();
                    }
                });
    }

    static Activity mainActivity;
    public static void LoginToFacebook(Activity activity){
        List<String> permissionNeeds = Arrays.asList("public_profile", "email");
        // Asks for public profile and email access; the result arrives through onActivityResult of
        // thisActivity.
        LoginManager.getInstance().logInWithReadPermissions(thisActivity, permissionNeeds);
    }


    /**
     * A null input gives an empty map instead of an exception.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();

        if(json != null) {
            retMap = toMap(json);
        }
        return retMap;
    }

    /**
     * Converts each value recursively: nested objects become Maps, arrays become Lists, and
     * anything else, including JSONObject.NULL, is stored as it is; e.g. {"a":[1,{"b":2}]} becomes
     * {a=[1, {b=2}]}.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Keeps element order; arrays inside arrays become nested Lists, as in toMap.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for(int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    public void SaveProfileToServer(String id, String email, String firstName, String lastName, Object picture) {
        try {
            String baseUrl = CompileConstants.getConfigString("backendURL");
            Log.e(TAG, "Logging into  " + baseUrl);

            Map<String, Object> postData = new HashMap<>();
            // The name is sent as one string: first and last name joined by a space.
            postData.put("name", firstName + " " + lastName);
            postData.put("email", email);

            Map<String, Object> postFields = new HashMap<>();
            postFields.put("fbId", id);
            // The login flag is saved before the upload starts, so it stays set even if the post
            // fails.
            Global.g_gameInfo.didLogIntoFacebook = true;
            Global.writeGameInfo();

            // The HTTP post runs off the main thread, where Android forbids network calls; its
            // response is not read, and failures are only printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject(postData);
                        JSONObject jsonFields = new JSONObject();
                        // Sent along with name and email: platform, app package, and the purchase
                        // count and total from the saved game info.
                        jsonFields.put("platform", "android");
                        // Relies on MainApplication.Instance, which the Application sets before
                        // any activity starts.
                        jsonFields.put("bundle", MainApplication.Instance.getPackageName());
                        jsonFields.put("iapPurchaseCount", Global.g_gameInfo.iapPurchases);
                        jsonFields.put("iapPurchaseTotal", Global.g_gameInfo.iapTotalPurchaseAmount);
                        json.put("fields",jsonFields);
                        Webb.create().post("https://api.mailerlite.com/api/v2/groups/7181155/subscribers")
                                .header("content-type", "application/json")
                                .header("x-mailerlite-apikey", "YOUR_MAILERLITE_API_KEY")
                                .body(json.toString())
                                .asString();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } catch (Exception e) {
            // Any failure while preparing the upload closes the activity.
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResultcalled ");
        // Without this forwarding, the LoginManager callback registered in onCreate never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
