/*
 * Keeps the app's process-wide state in static fields and saves the player's progress in the
 * private "setting" preferences file. readGameInfo fills the shared GAME_INFO record, using
 * defaults for any missing key, and writeGameInfo stores the same fields back under the same key
 * names. init must run first, because the no-argument writeGameInfo (and so addCoins) uses the
 * stored activity, and other code posts to the event bus it creates. The session flags and
 * counters declared here are never written to preferences, so they start over in each process.
 */
package com.belnovik.videopoker;

import android.app.Activity;
import android.content.SharedPreferences;

import de.greenrobot.event.EventBus;

import java.util.Random;

public class Global {

  public static GameMode g_currentGameMode;
  public static final int DRAWS_TIL_REVIEW = 200;
  public static final int SESSIONS_TIL_REVIEW = 100;
  /**
   * Sizes buyLeveled and the inner dimension of selectCoinIndex (five slots each).
   */
  public static final int COININDEX_COUNTER = 5;
  /**
   * Not a compile-time constant, so it must be declared before g_gameInfo: GAME_INFO sizes its
   * arrays from it while g_gameInfo is being initialised, and with the order swapped they would
   * have length 0 and readGameInfo would go out of bounds.
   */
  private static final int LEVEL_COUNTER = GameMode.values.length;
  /**
   * Created when the class loads, so its fields hold Java defaults until readGameInfo runs.
   */
  public static GAME_INFO g_gameInfo = new GAME_INFO();

  public static boolean dismissedCollectReminder = false;
  public static final long minTimeBetweenAds = 180 * 1000;

  public static Activity g_mainActivity;

  public static EventBus eventBus;

  public static boolean isDirectPlacementReady = false;
  public static boolean isTapjoyOfferwallReady = false;

  public static boolean wasFacebookPopupShownThisSession = false;
  public static boolean isLastRewardedVideoChartboost = false;
  public static boolean isLastInterstitialChartboost = false;
  public static boolean hasJustPlayedLevelSceneAd = false;
  public static int drawCountThisSession = 0;
  public static long lastAdShownTime = 0;

  /**
   * Must be called before writeGameInfo() or any use of eventBus, which are both null until then.
   */
  public static void init(Activity activity) {
    g_mainActivity = activity;
    eventBus = new EventBus();
  }

  public static void readGameInfo(Activity activity) {
    SharedPreferences prefs;

    // Mode 0 is Context.MODE_PRIVATE; write uses the same file name and mode.
    prefs = activity.getSharedPreferences("setting", 0);
    // On a fresh install only slot 0 defaults to true, so slot 0 is true and slots 1 to 4 are
    // false.
    for(int i = 0; i < COININDEX_COUNTER; i++)
      g_gameInfo.buyLeveled[i] = prefs.getBoolean("buyLeveled" + i, i == 0);

    g_gameInfo.soundState = prefs.getBoolean("soundState", true);
    g_gameInfo.musicState = prefs.getBoolean("musicState", true);

    for(int i = 0; i < LEVEL_COUNTER; i++) {
      // Keys join the prefix, the mode index and the slot index as text, e.g. mode 1, slot 2 gives
      // "selectCoinIndex12"; keys stay distinct only while the slot index is a single digit. Slot
      // 0 defaults to 1 and the other slots to 0.
      g_gameInfo.selectCoinValue[i] = prefs.getInt("selectCoinValue"+i, 1);
      for(int j = 0; j < COININDEX_COUNTER; j++)
        g_gameInfo.selectCoinIndex[i][j] = prefs.getInt("selectCoinIndex"+i+j, j==0 ? 1 : 0);
    }

    g_gameInfo.g_totalCoins = prefs.getLong("g_totalCoins", 2500);
    g_gameInfo.g_coinDenomination = prefs.getLong("g_coinDenomination", 5);
    g_gameInfo.tappedReviewButtonOrPrompt = prefs.getBoolean("tappedReviewButtonOrPrompt", false);

    g_gameInfo.selectMapTimesShownThisSession = prefs.getInt("selectMapTimesShownThisSession", 0);

    g_gameInfo.timedRewardBonusAmount = prefs.getInt("timedRewardBonusAmount", 500);
    // 1000 * 60 * 60 * 4 = 14,400,000, which is four hours in milliseconds. It fits in int
    // arithmetic before being widened to long.
    g_gameInfo.timedRewardInterval = prefs.getLong("timedRewardInterval", 1000 * 60 * 60 * 4);
    g_gameInfo.sessionsTotal = prefs.getInt("sessionsTotal", 0);
    g_gameInfo.sessionsSinceLastUpdate = prefs.getInt("sessionsSinceLastUpdate", 0);
    g_gameInfo.reviewPromptsSinceLastVersion = prefs.getInt("reviewPromptsSinceLastVersion", 1);

    g_gameInfo.drawCount = prefs.getInt("drawCount", 0);

    g_gameInfo.iapPurchases = prefs.getInt("iapPurchases", 0);
    g_gameInfo.videoViews = prefs.getInt("videoViews", 0);
    g_gameInfo.lastRewardTime = prefs.getLong("lastRewardTime", 0);
    // The default argument is evaluated on every read, so until writeGameInfo saves an id, each
    // read creates a new random one.
    g_gameInfo.userId = prefs.getInt("userId", Math.abs(new Random().nextInt()));

    g_gameInfo.didLogIntoFacebook = prefs.getBoolean("didLogIntoFacebook", false);
    g_gameInfo.sessionsSinceFBPopupIntroduced = prefs.getInt("sessionsSinceFBPopupIntroduced", 0);
    g_gameInfo.timesFacebookPopupShown = prefs.getInt("timesFacebookPopupShown", 0);

    g_gameInfo.iapTotalPurchaseAmount = prefs.getFloat("iapTotalPurchaseAmount", 0);

    g_gameInfo.lastRatedVersionCode = prefs.getInt("lastRatedVersionCode", 0);
  }

  public static void writeGameInfo() {
    writeGameInfo(g_mainActivity);
  }

  /**
   * Every key and type here must match readGameInfo exactly, or the saved value is lost and the
   * read default comes back.
   */
  public static void writeGameInfo(Activity activity) {
    SharedPreferences.Editor editor;

    editor = activity.getSharedPreferences("setting", 0).edit();

    for(int i = 0; i < COININDEX_COUNTER; i++)
      editor.putBoolean("buyLeveled"+i, g_gameInfo.buyLeveled[i]);

    editor.putBoolean("soundState", g_gameInfo.soundState);
    editor.putBoolean("musicState", g_gameInfo.musicState);

    for(int i = 0; i < LEVEL_COUNTER; i++) {
      editor.putInt("selectCoinValue" + i, g_gameInfo.selectCoinValue[i]);
      for(int j = 0; j < COININDEX_COUNTER; j++)
        editor.putInt("selectCoinIndex" + i + j, g_gameInfo.selectCoinIndex[i][j]);
    }

    editor.putLong("g_totalCoins", g_gameInfo.g_totalCoins);
    editor.putLong("g_coinDenomination", g_gameInfo.g_coinDenomination);
    editor.putBoolean("tappedReviewButtonOrPrompt", g_gameInfo.tappedReviewButtonOrPrompt);
    editor.putInt("selectMapTimesShownThisSession", g_gameInfo.selectMapTimesShownThisSession);

    editor.putInt("timedRewardBonusAmount", g_gameInfo.timedRewardBonusAmount);
    editor.putLong("timedRewardInterval", g_gameInfo.timedRewardInterval);
    editor.putInt("sessionsTotal", g_gameInfo.sessionsTotal);
    editor.putInt("sessionsSinceLastUpdate", g_gameInfo.sessionsSinceLastUpdate);
    editor.putInt("reviewPromptsSinceLastVersion", g_gameInfo.reviewPromptsSinceLastVersion);

    editor.putInt("drawCount", g_gameInfo.drawCount);

    editor.putInt("iapPurchases", g_gameInfo.iapPurchases);
    editor.putInt("videoViews", g_gameInfo.videoViews);
    editor.putLong("lastRewardTime", g_gameInfo.lastRewardTime);
    editor.putInt("userId", g_gameInfo.userId);

    editor.putBoolean("didLogIntoFacebook", g_gameInfo.didLogIntoFacebook);
    editor.putInt("timesFacebookPopupShown", g_gameInfo.timesFacebookPopupShown);
    editor.putInt("sessionsSinceFBPopupIntroduced", g_gameInfo.sessionsSinceFBPopupIntroduced);

    editor.putFloat("iapTotalPurchaseAmount", g_gameInfo.iapTotalPurchaseAmount);

    editor.putInt("lastRatedVersionCode", g_gameInfo.lastRatedVersionCode);

    // apply() updates the in-memory preferences at once and writes to disk in the background
    // without reporting failure.
    editor.apply();
  }

  /**
   * Each constant's intVal equals its ordinal, so toInt and fromInt round-trip over 0 to 15.
   */
  public enum GameMode {
    JACKS_OR_BETTER(0),
    DEUCES_WILD(1),
    JORKS_BETTER(2),
    BONUS_POKER(3),
    DOUBLE_BONUS_POKER(4),
    WHITE_HOT_ACES(5),
    TENS_OR_BETTER(6),
    DOUBLE_DEUCES_WILD(7),
    DOUBLE_JOKER_POKER(8),
    TRIPLE_BONUS_POKER(9),
    ULTRA_BONUS_POKER(10),
    ALL_AMERICAN(11),
    SUPER_BONUS_DEUCES_WILD(12),
    DOUBLE_BONUS_DEUCES_WILD(13),
    DOUBLE_DOUBLE_BONUS_POKER(14),
    TRIPLE_DOUBLE_BONUS_POKER(15);

    /**
     * A cached copy of values(), so fromInt and LEVEL_COUNTER do not clone the array on each use.
     */
    private static final GameMode[] values = GameMode.values();
    //default
    public int intVal = 0;

    GameMode(int intVal) { this.intVal = intVal; }

    public int toInt() { return intVal; }
    /**
     * Linear search by intVal. Any value outside 0 to 15, e.g. 16, returns null, so callers must
     * handle null.
     */
    public static GameMode fromInt(int val) {
      for (int i = 0; i < values.length; i++)
        if (values[i].toInt() == val)
          return values[i];

      return null;
    }
  }

  /**
   * The persisted player record, with arrays indexed by GameMode.toInt() and by coin slot.
   */
  public static class GAME_INFO {
    public boolean[] buyLeveled = new boolean[COININDEX_COUNTER];
    public boolean soundState;
    public boolean musicState;
    public int[][] selectCoinIndex = new int[LEVEL_COUNTER][COININDEX_COUNTER];
    public int[] selectCoinValue = new int[LEVEL_COUNTER];
    public long g_totalCoins;
    public long g_coinDenomination;
    /**
     * Neither readGameInfo nor writeGameInfo touches this field, so it lives only in memory.
     */
    public long selectMapOriginalCoinAmount;
    public boolean tappedReviewButtonOrPrompt;
    public int selectMapTimesShownThisSession;
    public int timedRewardBonusAmount;
    public long timedRewardInterval;
    public int sessionsTotal;
    public int sessionsSinceLastUpdate;
    public int reviewPromptsSinceLastVersion;
    public int drawCount;
    public int iapPurchases;
    public int videoViews;
    public long  lastRewardTime;
    public int userId;
    public boolean didLogIntoFacebook;
    public int sessionsSinceFBPopupIntroduced;
    public int timesFacebookPopupShown;
    public float iapTotalPurchaseAmount;
    public int lastRatedVersionCode;
  }

  /**
   * A negative amount deducts coins. The whole record is rewritten on every call, and init must
   * already have run.
   */
  public static void addCoins(long coins) {
    g_gameInfo.g_totalCoins += coins;
    writeGameInfo();
  }
}
