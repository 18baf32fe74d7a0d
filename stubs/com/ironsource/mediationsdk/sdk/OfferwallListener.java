// Stand-in for the ironSource ad SDK's offerwall listener: only the credits are heard.
package com.ironsource.mediationsdk.sdk;

public interface OfferwallListener {
    boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);
}
