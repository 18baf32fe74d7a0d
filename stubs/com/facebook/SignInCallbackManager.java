// Stand-in for the Facebook SDK: the CallbackManager that CallbackManager.Factory makes. It holds the
// sign-in handler LoginManager.registerCallback sets and hands activity results to it.
package com.facebook;

import android.content.Intent;

public class SignInCallbackManager implements CallbackManager {
    private CallbackManager signInHandler;

    public void setSignInHandler(CallbackManager handler) {
        signInHandler = handler;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return signInHandler != null && signInHandler.onActivityResult(requestCode, resultCode, data);
    }
}
