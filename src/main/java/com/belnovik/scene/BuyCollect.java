/*
 * A coin-shop scene that sells coin packs and hands out a timed 500-coin bonus. The constructor
 * lays out purchase buttons, price labels and bonus labels in logical coordinates. It also asks
 * the UI thread to build an Android TextView overlay for the countdown. setCollectOrTimerLabels
 * compares now against lastRewardTime plus timedRewardInterval: when the bonus is due it shows the
 * collect button and hides the countdown, otherwise it formats the remaining time and reposts
 * itself every second through GameActivity.globalHandler. onEnter starts that loop, and OnBack and
 * onExit call clearTimer to remove the overlay and any pending refresh.
 */
package com.belnovik.scene;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnovik.nodes.Button;
import com.belnovik.nodes.LandscapeScene;
import com.belnovik.nodes.Sprite;
import com.belnovik.videopoker.CompileConstants;
import com.belnovik.videopoker.GameActivity;
import com.belnovik.videopoker.Global;
import com.belnovik.videopoker.IABConfig;
import com.belnovik.videopoker.IABStore;
import com.belnovik.videopoker.R;
import com.belnovik.videopoker.SoundManager;
import com.ironsource.mediationsdk.IronSource;

import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class BuyCollect extends LandscapeScene {

    /**
     * Bonus-state nodes switched by setCollectOrTimerLabels: the ready label and collect button
     * show together while the bonus is due, and the next-bonus label shows during the countdown.
     */
    private CCLabel lblReadyInfo;
    private CCLabel lblNextBonus;
    private Button btnCollectBonus;
    /**
     * Last formatted countdown; it is set in setCollectOrTimerLabels and read later by the
     * UI-thread runnable that writes it into timerTextView.
     */
    private String timeString = "";
    /**
     * Delay in milliseconds between countdown refreshes.
     */
    private int ONE_TICK = 1000;
    /**
     * Full-screen RelativeLayout holding the countdown text; it is added to GameActivity.layout on
     * the UI thread and removed by clearTimer.
     */
    RelativeLayout tViewLayout;
    TextView timerTextView;
    private Timer tick;
    /**
     * Physical pixel size from the display metrics, used to pick the overlay's margins and font
     * scale.
     */
    private int winWidth, winHeight;
    /**
     * Kept as a single instance so clearTimer can cancel it with removeCallbacks; each run
     * recomputes the labels and, while the bonus is not ready, posts itself again.
     */
    final Runnable updateTimeRunnable = new Runnable()
    {
        public void run()
        {
            setCollectOrTimerLabels();
        }
    };

    /**
     * Wraps a new BuyCollect in a fresh CCScene; all layout happens in the constructor.
     */
    public static CCScene scene(Activity activity) {
        CCScene scene = CCScene.node();
        BuyCollect buyCollectScene = new BuyCollect(activity);
        scene.addChild(buyCollectScene);
        return scene;
    }

    /**
     * Empty marker posted on Global.eventBus after the bonus is collected.
     */
    public class BonusCollectedEvent {
    }

    public BuyCollect(Activity activity) {
        super(activity);
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        winWidth = metrics.widthPixels;
        winHeight = metrics.heightPixels;
        Log.d("BuyCollect","winHeight: " + winHeight);
        Log.d("BuyCollect","winWidth: " + winWidth);
        int topY, midY, botY;
        int leftX,midX,rightX;
        int offsetY = 0;
        int offsetX = 0;
        // Offsets are subtracted from the base coordinates. On a tablet, offsetY -60 raises every
        // row by 60 (topY becomes 520) and offsetX 40 shifts every column left (leftX becomes
        // 170).
        if(this.isTablet) {
            offsetY = -60;
            offsetX = 40;
        } else if(this.isPhone15) {
            offsetX = 64;
        }

        // Each price row sits 50 units above the button row it labels: midY (510) above topY
        // (460), and botY (240) above lowY (190).
        topY = 460 - offsetY;
        midY = 510 - offsetY;
        botY = 240 - offsetY;
        int lowY = 190 - offsetY;
        leftX = 210 - offsetX;
        midX = 434 - offsetX;
        rightX = 658 - offsetX;

        // Right-hand column for the video and bonus controls; the bonus labels sit 5 units further
        // right, and the collect button sits 20 below lowY.
        int rightEdgeX = 880 - offsetX;
        int farRightX = rightEdgeX + 5;

        CGPoint topLeft = CGPoint.ccp(leftX,topY);
        CGPoint topMid = CGPoint.ccp(midX, topY);
        CGPoint topRight = CGPoint.ccp(rightX, topY);

        CGPoint topEdge = CGPoint.ccp(rightEdgeX, topY);
        CGPoint lowLeft = CGPoint.ccp(leftX, lowY);
        CGPoint lowMid = CGPoint.ccp(midX, lowY);
        CGPoint lowRight = CGPoint.ccp(rightX, lowY);
        CGPoint lowEdge = CGPoint.ccp(rightEdgeX,lowY - 20);
        CGPoint midLeft = CGPoint.ccp(leftX, midY);
        CGPoint midMid = CGPoint.ccp(midX, midY);
        CGPoint midRight = CGPoint.ccp(rightX, midY);
        CGPoint bottomLeft = CGPoint.ccp(leftX, botY);
        CGPoint bottomMid = CGPoint.ccp(midX, botY);
        CGPoint bottomRight = CGPoint.ccp(rightX, botY);

        CGPoint infoLabelPos = CGPoint.ccp(555,40);
        CGPoint readyInfoLabelPos = CGPoint.ccp(farRightX,lowY + 40);
        CGPoint nextBonusLabelPos = CGPoint.ccp(farRightX, lowY - 20);
        CGPoint collectBonusLabelPos = CGPoint.ccp(farRightX, lowY - 60);
        // Default close-button spot, 80 in from the right edge; tablets and phone15 move it to 30
        // in.
        CGPoint closeButtonPos = CGPoint.ccp(LOGIC_WIDTH - 80, LOGIC_HEIGHT - 30);

        // Only tablets get the title label; phone15 only moves the close button and info label.
        if(this.isTablet) {
            closeButtonPos = CGPoint.ccp(LOGIC_WIDTH - 30, LOGIC_HEIGHT - 30);
            CGPoint titlePos = CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT - 55);
            CCLabel buyCoinsTitleLabel = CCLabel.makeLabel("GET MORE COINS", "Helvetica-Bold.ttf", 54);
            buyCoinsTitleLabel.setPosition(titlePos);
            addChild(buyCoinsTitleLabel, 20);
        } else if(this.isPhone15) {
            closeButtonPos = CGPoint.ccp(LOGIC_WIDTH - 30, LOGIC_HEIGHT - 30);
            infoLabelPos = CGPoint.ccp(500,40);
        }


        addChild(Sprite.sprite(PATH_BG +  "CoinDenominationBackground.png", CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT / 2), false), 0);

        Button closeButton = Button.buttonWithSprite(PATH_COMMON +
                "btn_close.png",
                PATH_COMMON +
                        "btn_close.png",
                this,"OnBack", closeButtonPos, false);
        addChild(closeButton,1);


        Button button100kCoins = Button.buttonWithSprite(PATH_COMMON +
                "btn_100000_coins.png",
                PATH_COMMON +
                        "btn_100000_coins.png",
                this, "OnPurchaseTap", topLeft, false);
        // extraInfo carries the product id that OnPurchaseTap reads back from the tapped button.
        button100kCoins.extraInfo = IABConfig.SKU_100000_COIN_IAP;
        addChild(button100kCoins, 1);

        Button button3mCoins = Button.buttonWithSprite(PATH_COMMON +
                "btn_3000000_coins.png",
                PATH_COMMON + "btn_3000000_coins.png",
                this, "OnPurchaseTap", topMid, false);
        button3mCoins.extraInfo = IABConfig.SKU_3000000_COIN_IAP;

        addChild(button3mCoins,1);

        Button button10kCoins = Button.buttonWithSprite(PATH_COMMON +
                "btn_10000_coins.png",
                PATH_COMMON + "btn_10000_coins.png"
                ,this, "OnPurchaseTap", topRight, false);
        button10kCoins.extraInfo = IABConfig.SKU_10000_COIN_IAP;
        addChild(button10kCoins,1);

        Button buttonWatchVideo = Button.buttonWithSprite(PATH_COMMON +
                "btn_watch_video.png",
                PATH_COMMON + "btn_watch_video.png",
                this, "OnWatchVideo", topEdge, false);
        addChild(buttonWatchVideo,1);

        Button button40kCoins = Button.buttonWithSprite(PATH_COMMON +
                "btn_40000_coins.png",
                PATH_COMMON + "btn_40000_coins.png",
                this, "OnPurchaseTap", lowLeft, false);
        button40kCoins.extraInfo = IABConfig.SKU_40000_COIN_IAP;
        addChild(button40kCoins,1);

        Button button240kCoins = Button.buttonWithSprite(PATH_COMMON +
                "btn_240000_coins.png",
                PATH_COMMON + "btn_240000_coins.png",
                this, "OnPurchaseTap", lowMid, false);
        button240kCoins.extraInfo = IABConfig.SKU_240000_COIN_IAP;
        addChild(button240kCoins,1);

        Button button800kCoins = Button.buttonWithSprite(PATH_COMMON +
                "btn_800000_coins.png",
                PATH_COMMON + "btn_800000_coins.png",
                this, "OnPurchaseTap", lowRight, false);
        button800kCoins.extraInfo = IABConfig.SKU_800000_COIN_IAP;
        addChild(button800kCoins,1);

        //final label
        String infoText = "100 Coins is equal to $1.00 Game Dollar. Any purchase removes all ads.";
        int fontSize = 24;
        // Once any purchase is recorded, the ad sentence is dropped and the font grows from 24 to
        // 28.
        if(Global.g_gameInfo.iapPurchases != 0) {
            infoText = "100 Coins is equal to $1.00 Game Dollar";
            fontSize = 28;
        }
        // Sets the same per-device positions again (555,40, or 500,40 on phone15), so the values
        // chosen earlier end up unchanged.
        infoLabelPos = CGPoint.ccp(555, 40);
        if(this.isTablet) {
            infoLabelPos = CGPoint.ccp(555, 40);
        } else if(this.isPhone15) {
            infoLabelPos = CGPoint.ccp(500, 40);
        }

        CCLabel coinPurchaseInfoLabel = CCLabel.makeLabel(infoText, "Helvetica-Bold.ttf", fontSize);
        coinPurchaseInfoLabel.setPosition(infoLabelPos);
        addChild(coinPurchaseInfoLabel, 20);
        coinPurchaseInfoLabel.setVisible(true);

        //price labels
        CCLabel lblPrice100kCoins = CCLabel.makeLabel("$9.99", "Helvetica-Bold.ttf", 54);
        lblPrice100kCoins.setPosition(midLeft);
        addChild(lblPrice100kCoins, 20);
        lblPrice100kCoins.setVisible(true);

        CCLabel lblPrice3mCoins = CCLabel.makeLabel("$99.99", "Helvetica-Bold.ttf", 54);
        lblPrice3mCoins.setPosition(midMid);
        addChild(lblPrice3mCoins, 20);
        lblPrice3mCoins.setVisible(true);


        CCLabel lblPrice10kCoins = CCLabel.makeLabel("$1.99", "Helvetica-Bold.ttf", 54);
        lblPrice10kCoins.setPosition(midRight);
        addChild(lblPrice10kCoins, 20);
        lblPrice10kCoins.setVisible(true);


        CCLabel lblPrice40kCoins = CCLabel.makeLabel("$4.99", "Helvetica-Bold.ttf", 54);
        lblPrice40kCoins.setPosition(bottomLeft);
        addChild(lblPrice40kCoins, 20);
        lblPrice40kCoins.setVisible(true);

        CCLabel lblPrice240kCoins = CCLabel.makeLabel("$19.99", "Helvetica-Bold.ttf", 54);
        lblPrice240kCoins.setPosition(bottomMid);
        addChild(lblPrice240kCoins, 20);
        lblPrice240kCoins.setVisible(true);

        CCLabel lblPrice800kCoins = CCLabel.makeLabel("$49.99", "Helvetica-Bold.ttf", 54);
        lblPrice800kCoins.setPosition(bottomRight);
        addChild(lblPrice800kCoins, 20);
        lblPrice800kCoins.setVisible(true);

        // The ready label and collect button start visible, and onEnter's first
        // setCollectOrTimerLabels call switches them to the correct state.
        lblReadyInfo = CCLabel.makeLabel("FREE 500 COIN BONUS READY!", CGSize.make(240,80), CCLabel.TextAlignment.CENTER, "Helvetica-Bold.ttf", 26);
        lblReadyInfo.setPosition(readyInfoLabelPos);
        addChild(lblReadyInfo,20);
        lblReadyInfo.setVisible(true);

        btnCollectBonus = Button.buttonWithSprite(PATH_COMMON +
                "btn_collect_bonus.png",
                PATH_COMMON +
                        "btn_collect_bonus.png",
                this, "OnCollectButton", lowEdge, false);
        addChild(btnCollectBonus, 1);
        btnCollectBonus.setVisible(true);


        // Added hidden at the ready label's position and kept only as a local.
        CCLabel lblCollectedInfo = CCLabel.makeLabel("COLLECTED 500 COIN BONUS!", CGSize.make(240,80), CCLabel.TextAlignment.CENTER, "Helvetica-Bold.ttf", 26);
        lblCollectedInfo.setPosition(readyInfoLabelPos);
        addChild(lblCollectedInfo,20);
        lblCollectedInfo.setVisible(false);


        // Hidden until a countdown is running.
        lblNextBonus = CCLabel.makeLabel("NEXT BONUS:", CGSize.make(240,40), CCLabel.TextAlignment.CENTER,  "Helvetica-Bold.ttf", 26);
        lblNextBonus.setPosition(nextBonusLabelPos);
        addChild(lblNextBonus,20);
        lblNextBonus.setVisible(false);

        // Overlay creation is queued on the UI thread, so timerTextView may still be null when
        // onEnter runs.
        initializeTimer();

        setIsTouchEnabled(true);

    }
    /**
     * Posts to the UI thread, picks a top margin, right margin and font scale from the screen
     * size, and adds a right-aligned single-line TextView inside a full-screen RelativeLayout. The
     * first matching branch wins. For example, a non-Amazon 1920x1080 screen gets top margin 830,
     * right margin 184 and text size 27.
     */
    public void initializeTimer() {
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run(){
                // The constructor and onEnter may both have asked for the view before it was built.
                if (timerTextView != null)
                    return;
                // Defaults, which tablets replace with winHeight-400 and scale 2; any later
                // matching branch overrides both.
                int topMargin = winHeight - 265;
                int rightMargin = 135;
                float fontSize = 1.0f;
                if(isTablet) {
                    topMargin = winHeight - 400;
                    fontSize = 2.0f;
                }

                Log.d("BuyCollect: ", "winWidth = " + winWidth + " winHeight = " + winHeight);
                // The Amazon checks come first, so Amazon builds never reach the generic size
                // branches below; a 1280-wide Amazon screen matches here whatever its height.
                if (CompileConstants.isAmazon() && winWidth == 1280) {
                    topMargin = winHeight - 150;
                    rightMargin = 135;
                    fontSize = 2.0f;
                }
                else if (CompileConstants.isAmazon() && winWidth == 2560) {
                    topMargin = winHeight - 300;
                    rightMargin = 260;
                    fontSize = 2.5f;
                }
                else if (CompileConstants.isAmazon() && winWidth == 1024) {
                    topMargin = winHeight - 110;
                    rightMargin = 160;
                    fontSize = 2.0f;
                }
                else if (CompileConstants.isAmazon() && isPhone165) {
                    topMargin = winHeight - 185;
                    rightMargin = 130;
                    fontSize = 1.5f;
                }
                else if (CompileConstants.isAmazon()) {
                    topMargin = winHeight - 210;
                    rightMargin = 70;
                    fontSize = 2.0f;
                }
                else if (winWidth == 800) {
                    topMargin = winHeight - 120;
                    rightMargin = 92;
                    fontSize = 1.0f;
                }
                else if (winWidth == 1280 && winHeight == 800) {
                    topMargin = winHeight - 190;
                    rightMargin = 143;
                    fontSize = 2.0f;
                }
                else if (winWidth == 1280 && winHeight == 720) {
                    topMargin = winHeight - 192;
                    rightMargin = 160;
                    fontSize = 1.0f;
                }
                else if (winWidth == 1280 && winHeight == 768) {
                    topMargin = winHeight - 175;
                    rightMargin = 84;
                    fontSize = 1.5f;
                }
                else if (winWidth == 1280 && winHeight >= 736) {
                    topMargin = winHeight - 136;
                    rightMargin = 140;
                    fontSize = 2.0f;
                }
                else if (winWidth == 1196 && winHeight == 768) {
                    topMargin = winHeight - 200;
                    rightMargin = 85;
                    fontSize = 1.5f;
                }
                else if (winWidth <= 2560 && winWidth >= 2400 && winHeight == 1440) {
                    topMargin = winHeight - 370;
                    rightMargin = 280;
                    fontSize = 1.5f;
                }
                else if (winWidth == 1024 && winHeight == 600) {
                    topMargin = winHeight - 135;
                    rightMargin = 150;
                    fontSize = 2.0f;
                }
                else if (winWidth == 1024) {
                    topMargin = winHeight - 95;
                    rightMargin = 150;
                    fontSize = 2.0f;
                }
                else if (winWidth == 1920 && winHeight == 1200) {
                    topMargin = winHeight - 270;
                    rightMargin = 200;
                    fontSize = 2.0f;
                }
                else if (winWidth == 1920 && winHeight == 1080) {
                    topMargin = winHeight - 250;
                    rightMargin = 184;
                    fontSize = 1.5f;
                }
                else if (winWidth == 1920 && winHeight > 1080) {
                    topMargin = winHeight - 212;
                    rightMargin = 210;
                    fontSize = 2.0f;
                }
                else if (winWidth == 2048 && winHeight == 1536) {
                    topMargin = winHeight - 420;
                    rightMargin = 180;
                    fontSize = 2.5f;
                }
                else if (winWidth == 2048 && isTablet) {
                    topMargin = winHeight - 320;
                    rightMargin = 210;
                    fontSize = 2.0f;
                }
                else if (winWidth == 2560 && winHeight >= 1500) {
                    topMargin = winHeight - 360;
                    rightMargin = 320;
                    fontSize = 2.0f;
                }
                else if (isPhone189) {
                    topMargin = winHeight - 260;
                    rightMargin = 370;
                }
                else if ((DEVICE_IDIOM == "PHONE_1080") && winHeight >= 1440) {
                    topMargin = winHeight - 350;
                    rightMargin = 280;
                    fontSize = 1.5f;
                }
                else {
                    // Fallback: keeps the default top margin and font scale and widens only the
                    // right margin.
                    rightMargin = 210;
                }
                Log.d("BuyCollect: ", "Timer top: " + topMargin + " right: " + rightMargin);
                Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Helvetica-Bold.ttf");
                tViewLayout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams tLlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                tViewLayout.setLayoutParams(tLlp);

                timerTextView = new TextView(getActivity());
                RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                tlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                // A fixed 960-pixel width replaces MATCH_PARENT; with ALIGN_PARENT_RIGHT and right
                // gravity, the text ends rightMargin pixels from the right edge.
                tlp.width = 960;
                tlp.setMargins(0, topMargin, rightMargin, 0);
                timerTextView.setTypeface(font);
                timerTextView.setTextColor(Color.parseColor("#ffffff"));
                timerTextView.setGravity(Gravity.RIGHT);
                timerTextView.setEllipsize(null);
                timerTextView.setMaxLines(1);
                // setTextSize takes scaled pixels here, so scales 1, 1.5, 2 and 2.5 give 18, 27,
                // 36 and 45.
                timerTextView.setTextSize(18*fontSize);
                tViewLayout.addView(timerTextView, tlp);
                // clearTimer later removes tViewLayout from this same container by reference.
                GameActivity.layout.addView(tViewLayout);

            }
        });
    }

    /**
     * Runs from onEnter, after a collect, and once per second through updateTimeRunnable. It
     * decides between the ready state and the countdown state and updates both the cocos2d labels
     * and the Android overlay.
     */
    public void setCollectOrTimerLabels(){

        // Rebuilds the overlay when it has been cleared, for example after clearTimer set it to
        // null.
        if(timerTextView == null) {
            initializeTimer();
        }
        long timeToWait = Global.g_gameInfo.timedRewardInterval;
        long lastTrackedTime = Global.g_gameInfo.lastRewardTime;

        // Ready time is the last collection plus the interval; with an interval of 14,400,000 ms,
        // a bonus collected at T is ready at T plus four hours.
        Date readyTime = new Date(timeToWait + lastTrackedTime);

        Date currentTime = new Date();

        // after() is strict, so at exactly readyTime the countdown branch runs once more, shows
        // 00:00:00, and schedules another tick.
        if(currentTime.after(readyTime)) {
            lblReadyInfo.setVisible(true);
            btnCollectBonus.setVisible(true);
            lblNextBonus.setVisible(false);

            //Cancel timer
            if(tick != null) {
                tick.cancel();
                tick = null;
            }

            //Hide timer text
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    timerTextView.setVisibility(View.INVISIBLE);
                }});
        } else {
            lblReadyInfo.setVisible(false);
            btnCollectBonus.setVisible(false);
            lblNextBonus.setVisible(true);
            // Example: 3,723,000 ms gives seconds 3723 % 60 = 3, minutes 62 % 60 = 2 and hours 1,
            // so "01:02:03". Hours are not wrapped, so 100 or more hours prints three digits.
            long milliseconds = (readyTime.getTime() - currentTime.getTime());
            long seconds = (milliseconds / 1000) % 60 ;
            long minutes = (milliseconds / (60 * 1000)) % 60;
            long hours   = (milliseconds / (60 * 60 * 1000));

            timeString = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
            // Reposting on every countdown pass keeps the one-second loop going until the ready
            // branch stops reposting or clearTimer removes the callback.
            GameActivity.globalHandler.postDelayed(updateTimeRunnable, ONE_TICK);

            //Update Timer
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    // Restores visibility if the ready branch hid the view earlier.
                    if(timerTextView.getVisibility() == View.INVISIBLE)
                        timerTextView.setVisibility(View.VISIBLE);
                    timerTextView.setText(timeString);
                }});
        }
    }

    /**
     * Grants 500 coins and stamps lastRewardTime with the current time, so the next bonus waits a
     * full interval. It then saves, notifies listeners, and refreshes, which moves the screen into
     * the countdown state.
     */
    public void OnCollectButton(Object sender) {
        SoundManager.sharedSoundManager().playEffect(R.raw.win);
        Global.g_gameInfo.g_totalCoins += 500;
        Global.g_gameInfo.lastRewardTime = new Date().getTime();
        Global.writeGameInfo(getActivity());

        Global.eventBus.post(new BonusCollectedEvent());

        setCollectOrTimerLabels();

    }

    /**
     * Clears the overlay and pending refresh before popping. The later clearTimer from onExit then
     * finds timerTextView null and only cancels callbacks again.
     */
    public void OnBack(Object sender) {
        SoundManager.sharedSoundManager().playEffect(R.raw.tap);
        clearTimer();
        CCDirector.sharedDirector().popScene();


    }


    /**
     * Only starts the rewarded video through IronSource; this method grants no coins.
     */
    public void OnWatchVideo(Object sender) {
        SoundManager.sharedSoundManager().playEffect(R.raw.tap);
        IronSource.showRewardedVideo();
    }

    /**
     * The sender is the tapped menu item, and its parent Button holds the product id in extraInfo.
     * Senders of any other type are only logged.
     */
    public void OnPurchaseTap(Object sender) {

        SoundManager.sharedSoundManager().playEffect(R.raw.tap);

        if(sender instanceof CCMenuItemSprite) {
            CCMenuItemSprite menuItem = (CCMenuItemSprite)sender;
            if(menuItem.getParent() instanceof Button) {
                Button button = (Button)menuItem.getParent();
                IABStore.instance.purchase(this.getActivity(),button.extraInfo);
                Log.i("BuyCollect: ", "Purchasing " + button.extraInfo);
            }
        }
        Log.i("BuyCollect: ", "ID of sender is: " + sender );
    }

    /**
     * The view removal is queued on the UI thread, while the handler callback is removed at once
     * on the calling thread.
     */
    private void clearTimer() {
        //hide the timer view and stop updates
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run(){
                if(timerTextView != null) {
                    timerTextView.setVisibility(View.INVISIBLE);
                    GameActivity.layout.removeView(tViewLayout);
                    // Nulling the field lets initializeTimer, which returns early while the view
                    // exists, build a new overlay on the next entry.
                    timerTextView = null;
                }
            }});

        if (tick != null) {
            tick.cancel();
            tick = null;
        }
        GameActivity.globalHandler.removeCallbacks(updateTimeRunnable);
    }

    /**
     * Starts the label state and countdown loop each time the scene becomes active.
     */
    @Override
    public void onEnter() {
        super.onEnter();
        setCollectOrTimerLabels();
    }

    @Override
    public void onExit() {

        // Stops the overlay and refresh loop before the node leaves the scene graph.
        clearTimer();

        super.onExit();
    }

    /**
     * Unregisters this scene from the event bus on cleanup.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        Global.eventBus.unregister(this);
    }

}
