// Stand-in for the Facebook SDK's login manager: there is no Facebook here. Sign-in is asked for as an
// activity result (an Intent of LOGIN_ACTION, request code LOGIN_REQUEST_CODE); the answer is that result:
// RESULT_OK with the profile as string extras (id, first_name, last_name, email) signs in, anything else cancels.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.SignInCallbackManager;

import java.util.Collection;

public class LoginManager {
    public static final String LOGIN_ACTION = "com.facebook.stub.LOGIN";
    public static final int LOGIN_REQUEST_CODE = 0xFB;

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((SignInCallbackManager) callbackManager).setSignInHandler((requestCode, resultCode, data) -> {
            if (requestCode != LOGIN_REQUEST_CODE) {
                return false;
            }
            // Never calls onError, unlike the SDK, which reports failed sign-ins there.
            if (resultCode == Activity.RESULT_OK && data != null) {
                callback.onSuccess(new LoginResult(new AccessToken(data)));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(LOGIN_ACTION), LOGIN_REQUEST_CODE);
    }
}
