/*
 * Wraps the Play Billing client in one shared instance that loads product details, starts
 * purchases and grants coins. initialize connects; a successful setup queries product details,
 * hands them to IABConfig, then queries owned purchases. Each purchase, new or left over from
 * earlier, goes through AppsFlyer validation and is then consumed whatever the validation result.
 * Consumption triggers onConsumeFinished, which adds coins, posts a PurchaseCompleteEvent and adds
 * to the saved revenue total.
 */
package com.belnovik.videopoker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IABStore implements PurchasesResponseListener, BillingClientStateListener {

  /**
   * Created eagerly, and the private constructor makes it the only instance.
   */
  public static IABStore instance = new IABStore();
  private static String TAG = "iab";

  /**
   * An inner class, so each event holds a reference to the store. Instances are posted on
   * Global.eventBus.
   */
  public class PurchaseCompleteEvent {
    public String sku;
    public Integer coins;
  }

  /**
   * Filled by querySkuDetails and shared by reference with IABConfig.
   */
  private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
  private boolean initialized = false;
  private Context mainContext;
  BillingClient billingClient;

  private IABStore() {}

  /**
   * Must be called before purchase. IABConfig.init runs first so ALL_SKUS is ready for the product
   * query.
   */
  public void initialize(Context mainContext) {
    IABConfig.init();
    this.mainContext = mainContext;

    billingClient = BillingClient.newBuilder(mainContext)
            .setListener(new PurchasesUpdatedListener(){
              @Override
              public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases){
                // Non-OK results, such as a user cancel, are dropped without processing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                  for (Purchase purchase : purchases) {
                    processPurchase(purchase);
                  }
                }
              }
            }).enablePendingPurchases()
            .build();

    connectToBillingService();
  }

  @Override
  public void onBillingServiceDisconnected() {
    // Reconnects immediately after a disconnect.
    connectToBillingService();
  }

  private void connectToBillingService() {
    // The isReady guard keeps it from starting a second connection while one is live.
    if (!billingClient.isReady()) {
      billingClient.startConnection(this);
    }
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
      // The billing client is ready. You can query purchases here.
      // This doesn't mean that your app is set up correctly in the console -- it just
      // means that you have a connection to the Billing service.
      querySkuDetails();
      // Set as soon as the query is sent; the query itself finishes later in its own callback.
      initialized = true;
    }
  }

  private void querySkuDetails() {
    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
    params.setSkusList(IABConfig.ALL_SKUS);
    params.setType(BillingClient.SkuType.INAPP);

    billingClient.querySkuDetailsAsync(params.build(),
            new SkuDetailsResponseListener() {
              @Override
              public void onSkuDetailsResponse(BillingResult billingResult,
                                               List<SkuDetails> skuDetailsList) {
                // Process the result.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                  for (SkuDetails skuDetails : skuDetailsList) {
                    mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                  }

                  // Purchases are queried only after details are stored, because processPurchase
                  // looks up prices in IABConfig.SKU_TO_SKU_DETAILS_MAP.
                  IABConfig.initializeCosts(mSkuDetailsMap);
                  queryPurchases();
                }
              }
            });
  }

  public void queryPurchases() {
    // This also picks up purchases that were paid but never consumed, e.g. when the app stopped
    // before consumption finished.
    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this);
  }

  @Override
  public void onQueryPurchasesResponse(BillingResult billingResult,
    List<Purchase> purchases) {
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      for (Purchase purchase : purchases) {
        processPurchase(purchase);
      }
    }
  }

  private void processPurchase(Purchase purchase) {
    if (purchase.getSkus().size() == 0) {
      Log.d(TAG, "Received empty list of skus for purchase");
      return;
    }

    // compute price w/ 30% google fee
    final Purchase thisPurchase = purchase;
    // Only the first product id is used.
    String sku = purchase.getSkus().get(0);
    SkuDetails skuDetails = IABConfig.SKU_TO_SKU_DETAILS_MAP.get(sku);
    // For example, price_amount_micros 990000 parses to 0.99, which scales to about 0.693.
    double price = getPrice(skuDetails) * 0.7;
    String currency = skuDetails.getPriceCurrencyCode();

    AppsFlyerLib.getInstance().registerValidatorListener(mainContext, new AppsFlyerInAppPurchaseValidatorListener() {
      @Override
      public void onValidateInApp() {
        Log.d(TAG, "Purchase validated successfully");

        String originalJson = thisPurchase.getOriginalJson();
        if (originalJson != null) {
          originalJson.isEmpty();
        }
        String signature = thisPurchase.getSignature();
        if (signature != null) {
          signature.isEmpty();
        }

        // Consuming on both success and failure means coins are granted whatever the validation
        // outcome.
        consumePurchase(thisPurchase);
      }

      @Override
      public void onValidateInAppFailure(String s) {
        Log.d(TAG, "onValidateInAppFailure called: " + s);
        consumePurchase(thisPurchase);
      }
    });

    // Log a purchase in AppsFlyer
    AppsFlyerLib.getInstance().validateAndLogInAppPurchase(mainContext,
            IABConfig.GOOGLE_PLAY_KEY,
            purchase.getSignature(),
            purchase.getOriginalJson(),
            price + "", currency,
            new HashMap<String, String>() );
  }

  private void consumePurchase(Purchase purchase) {
    // Consume the purchase.
    ConsumeParams consumeParams =
            ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
    // The callback does not check billingResult, so onConsumeFinished runs on every completion.
    billingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
      onConsumeFinished(purchase);
    });
  }

  public void purchase(Activity activity, String sku) {
    // Does nothing until product details have loaded.
    if (mSkuDetailsMap.size() > 0) {
      BillingFlowParams flowParams = BillingFlowParams.newBuilder()
              .setSkuDetails(mSkuDetailsMap.get(sku))
              .build();
      billingClient.launchBillingFlow(activity, flowParams);
    }
  }

  // Called once a purchase has been consumed; grants the coins
  public void onConsumeFinished(Purchase purchase) {
    Log.d(TAG, "Consumption finished. Purchase: " + purchase);

    Log.d(TAG, "Consumption successful. Provisioning.");
    String sku;
    if (purchase.getSkus().size() == 0) {
      Log.d(TAG, "Received empty list of skus for purchase");
      return;
    }

    sku = purchase.getSkus().get(0);
    // Null for any product id missing from SKU_TO_COINS_MAP.
    Integer coins = IABConfig.SKU_TO_COINS_MAP.get(sku);

    // unknown SKUs grant nothing
    if (coins != null) {
      Global.g_gameInfo.iapPurchases++;
      // addCoins already saves the record, and writeGameInfo below saves again with the updated
      // total.
      Global.addCoins(coins);

      // notify the world
      PurchaseCompleteEvent event = new PurchaseCompleteEvent();
      event.sku = sku;
      event.coins = coins;
      Global.eventBus.post(event);

      //accumulate for our version rating
      if (IABConfig.SKU_TO_SKU_DETAILS_MAP != null) {
        SkuDetails skuDetails = IABConfig.SKU_TO_SKU_DETAILS_MAP.get(sku);
        if (skuDetails != null) {
          // This uses the same 0.7 scaling as processPurchase, so the total matches the amount
          // logged there.
          double price = getPrice(skuDetails) * 0.7;
          skuDetails.getPriceCurrencyCode();

          Global.g_gameInfo.iapTotalPurchaseAmount += (float) (price);
          Global.writeGameInfo();
        }
      }
    }

    Log.d(TAG, "End consumption flow.");
  }

  /**
   * Reads price_amount_micros from the product JSON; e.g. 4990000 gives 4.99. Bad JSON or a
   * missing key gives 0.0.
   */
  private double parsePrice(String priceJSon) {
    JSONObject obj = null;
    try {
      obj = new JSONObject(priceJSon);
      if (obj.has("price_amount_micros")) {
        int priceMicros = obj.getInt("price_amount_micros");
        return priceMicros / 1000000.0;
      }
    } catch (JSONException e) {
    }
    return 0.0;
  }

  private double getPrice(SkuDetails details) {
    return parsePrice(details.getOriginalJson());
  }

  private boolean verifyDeveloperPayload(Purchase p) {
    return true;
  }


  public void onResume() {
  }
}
