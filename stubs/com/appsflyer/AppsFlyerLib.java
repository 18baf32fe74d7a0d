// Stand-in for the AppsFlyer SDK (purchase validation): there is no validation server here, so every
// purchase sent for validation is answered with the registered listener's failure call, saying why.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerInAppPurchaseValidatorListener validatorListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        validatorListener = listener;
    }

    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
                                            String price, String currency, Map<String, String> additionalParameters) {
        if (validatorListener != null) {
            validatorListener.onValidateInAppFailure("no validation server here: purchase not validated");
        }
    }
}
