// Stand-in for the Facebook SDK's callback manager: an activity passes its results here, and the
// sign-in registered on this manager (LoginManager.registerCallback) turns its own result into a callback.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new SignInCallbackManager();
        }
    }
}
