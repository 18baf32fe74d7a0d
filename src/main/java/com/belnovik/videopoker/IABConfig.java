/*
 * Builds the in-app product ids, maps each to the number of coins it grants, and lists all of them
 * for the billing query. The store's product-detail map is attached later through initializeCosts,
 * once the billing library returns it. init must run before ALL_SKUS or SKU_TO_COINS_MAP are read.
 */
package com.belnovik.videopoker;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IABConfig {

  public static String SKU_10000_COIN_IAP;
  public static String SKU_100000_COIN_IAP;
  public static String SKU_240000_COIN_IAP;
  public static String SKU_3000000_COIN_IAP;
  public static String SKU_40000_COIN_IAP;
  public static String SKU_800000_COIN_IAP;

  //actual SKU to be inited with proper prefix
  public static String _SKU_100000_COIN_IAP = "package3_100000";
  public static String _SKU_10000_COIN_IAP = "package1_10000";
  public static String _SKU_240000_COIN_IAP = "package4_240000";
  public static String _SKU_3000000_COIN_IAP = "package6_3000000";
  public static String _SKU_40000_COIN_IAP = "package2_40000";
  public static String _SKU_800000_COIN_IAP = "package5_800000";

  /**
   * Passed by IABStore as the public key for AppsFlyer purchase validation.
   */
  public final static String GOOGLE_PLAY_KEY = CompileConstants.gPlayKey();
  public static Map<String, Integer> SKU_TO_COINS_MAP;
  public static List<String> ALL_SKUS;
  public static Map<String, SkuDetails> SKU_TO_SKU_DETAILS_MAP;

  public static void init() {

    // The null check makes prefixing happen only once, so repeated calls don't add the prefix
    // twice. The maps below are rebuilt on every call.
    if(SKU_10000_COIN_IAP == null) {
      String prefix;
      // The prefix is either the running package name or a fixed package name, depending on the
      // CompileConstants check.
      if(CompileConstants.isAmazon())
        prefix = MainApplication.Instance.getPackageName() + ".";
      else
        prefix = "com.belnovik.videopoker" + ".";

      SKU_10000_COIN_IAP = prefix + _SKU_10000_COIN_IAP;
      SKU_100000_COIN_IAP = prefix + _SKU_100000_COIN_IAP;
      SKU_240000_COIN_IAP = prefix + _SKU_240000_COIN_IAP;
      SKU_3000000_COIN_IAP = prefix + _SKU_3000000_COIN_IAP;
      SKU_3000000_COIN_IAP = prefix + _SKU_3000000_COIN_IAP;
      SKU_40000_COIN_IAP = prefix + _SKU_40000_COIN_IAP;
      SKU_800000_COIN_IAP = prefix + _SKU_800000_COIN_IAP;
    }

    // The coin counts here are what onConsumeFinished adds after a purchase is consumed.
    SKU_TO_COINS_MAP = new HashMap<>();
    SKU_TO_COINS_MAP.put(SKU_10000_COIN_IAP, 10000);
    SKU_TO_COINS_MAP.put(SKU_100000_COIN_IAP, 100000);
    SKU_TO_COINS_MAP.put(SKU_240000_COIN_IAP, 240000);
    SKU_TO_COINS_MAP.put(SKU_3000000_COIN_IAP, 3000000);
    SKU_TO_COINS_MAP.put(SKU_40000_COIN_IAP, 40000);
    SKU_TO_COINS_MAP.put(SKU_800000_COIN_IAP, 800000);

    ALL_SKUS = new ArrayList<>();
    // Because it comes from a HashMap key set, the list order is unspecified.
    ALL_SKUS.addAll(SKU_TO_COINS_MAP.keySet());
  }

  public static void initializeCosts(Map<String, SkuDetails> skuDetailsMap) {
    // Keeps the caller's map reference, so entries IABStore adds later are visible here.
    SKU_TO_SKU_DETAILS_MAP = skuDetailsMap;
  }
}
