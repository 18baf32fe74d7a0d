// Stand-in for the Facebook SDK's access token: there is no Facebook here; the token holds the signed-in
// profile that the sign-in result gave as string extras (id, first_name, last_name, email).
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class AccessToken {
    private static final String[] PROFILE_FIELDS = {"id", "first_name", "last_name", "email"};

    final Map<String, String> profile = new HashMap<>();

    public AccessToken(Intent signInResult) {
        for (String field : PROFILE_FIELDS) {
            String value = signInResult.getStringExtra(field);
            if (value != null) {
                profile.put(field, value);
            }
        }
    }
}
