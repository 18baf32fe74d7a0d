/*
 * Builds the game-selection screen and keeps its bankroll, denomination and bonus-countdown
 * displays current. The constructor lays out a bottom bar and then either a few buttons for a
 * single-game build or a two-row scrolling grid of game-mode buttons. It also decides whether to
 * show an interstitial ad or schedule an in-app review prompt. While the scene is on screen, a
 * handler loop redraws the countdown each second and another steps the coin labels toward the
 * saved total. The countdown itself is a native Android TextView laid over the shared activity
 * layout. Every way off the screen goes through clearTimer, which stops both loops and the review
 * timer, and onExit also removes the overlay.
 */
package com.belnovik.scene;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.belnovik.nodes.Button;
import com.belnovik.nodes.GameButton;
import com.belnovik.nodes.LandscapeScene;
import com.belnovik.nodes.MutableLabel;
import com.belnovik.nodes.Sprite;
import com.belnovik.videopoker.CompileConstants;
import com.belnovik.videopoker.GameActivity;
import com.belnovik.videopoker.Global;
import com.belnovik.videopoker.IABStore;
import com.belnovik.videopoker.R;
import com.belnovik.videopoker.SoundManager;
import com.ironsource.mediationsdk.IronSource;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2d.extensions.scroll.CCScrollView;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class LevelScene extends LandscapeScene {
	/**
	 * Shows the coin count as dollars, from m_displayCoins rather than the saved total, so it can
	 * trail the total while a tally runs.
	 */
	MutableLabel lblCash;
	/**
	 * Shows the same displayed coin count divided by the current coin denomination.
	 */
	MutableLabel lblCredits;
	CCLabel lblCoinDenomination;
	CCLabel lblCollect;
	CCLabel lblNextBonus;
	/**
	 * Written by setCollectOrTimerLabels on the calling thread and read by the Runnable it posts
	 * to the UI thread.
	 */
	private String timeString = "";
	/**
	 * Fires promptRatings once, 10 s after construction, when the review conditions hold.
	 * clearTimer cancels it and sets it to null, so a given scene can schedule at most one prompt.
	 */
	Timer reviewPromptTimer = new Timer();
	/**
	 * Set by OnBuyCollect and cleared again in onEnter.
	 */
	Boolean showedBuyCollectScreen = false;
	MutableLabel lblTimer;
	/**
	 * Full-screen container for the countdown view, added to GameActivity.layout. The field is
	 * kept so that onExit can remove the same instance.
	 */
	RelativeLayout tViewLayout;
	/**
	 * Null until initializeTimer's UI-thread body runs, and null again after onExit. Most callers
	 * test it before touching it.
	 */
	TextView timerTextView;
	/**
	 * Physical screen pixels from DisplayMetrics, not the logical LOGIC_WIDTH and LOGIC_HEIGHT
	 * space the cocos2d nodes use. The countdown overlay is placed in these pixels.
	 */
	private int winWidth;
	private int winHeight;
	/**
	 * Only created when the build is not a single-game build, so it stays null otherwise.
	 */
	CCScrollView scrollView;

	
	/**
	 * Builds every node once. Later visits reuse this instance through onEnter, because pushed
	 * scenes return to it. The constructor also counts this visit and runs the ad or review
	 * checks.
	 */
	public LevelScene(Activity activity) {
		super(activity);
	
		// These values key the per-device tables in initializeTimer and the Amazon 1024-wide
		// scroll case.
		DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
		winWidth = displayMetrics.widthPixels;
		winHeight = displayMetrics.heightPixels;
		
		Log.d("BuyCollect", "winHeight: " + winHeight);
		Log.d("BuyCollect", "winWidth: " + winWidth);
		
		// Positions for the bottom bar, in logical coordinates. The bar occupies roughly y 0 to
		// 80, which is why the scroll view starts at y 80.
		final CGPoint locCashPoint = CGPoint.ccp(200, 80);
		final CGPoint locCreditsPoint = CGPoint.ccp(LOGIC_WIDTH - 175, 80);
		final CGPoint locCoinDenominationPoint = CGPoint.ccp(LOGIC_WIDTH / 2, 40);
		final CGPoint locFreeCoinsPoint = CGPoint.ccp(262, 40);
		
        final Sprite bg = Sprite.sprite(PATH_BG + "mainmenu.png", CGPoint.ccp(LOGIC_WIDTH/2, LOGIC_HEIGHT/2), false);
        addChild(bg, 0);
        // The string names the handler method on this scene that the button calls, so it has to
        // match a public method such as OnOption exactly.
        final Button btnOption = Button.buttonWithSprite(PATH_COMMON + "t_option_0.png", PATH_COMMON + "t_option_1.png", this, "OnOption", CGPoint.ccp(100,40), false );
        addChild(btnOption);
        
        final Button btnFreeCoins = Button.buttonWithSprite(
    			PATH_COMMON + "btn_freeCoins.png",
    			PATH_COMMON + "btn_freeCoins.png",
    			this, "OnMoreGames", locFreeCoinsPoint, false);
        addChild(btnFreeCoins);
        
        // The Buy and Collect buttons both route to OnBuyCollect and open the same scene.
        final Button btnBuy = Button.buttonWithSprite(PATH_COMMON + "t_buy_0.png", PATH_COMMON + "t_buy_1.png", this, "OnBuyCollect", CGPoint.ccp(LOGIC_WIDTH - 235, 40),false );
        addChild(btnBuy);
        
        final Button btnCollect = Button.buttonWithSprite(PATH_COMMON + "t_collect_0.png", PATH_COMMON + "t_collect_1.png", this, "OnBuyCollect", CGPoint.ccp(LOGIC_WIDTH - 105, 40),false );
        addChild(btnCollect);
        
        // Hidden at first. setCollectOrTimerLabels shows it, and hides lblNextBonus, once the
        // timed reward is due.
        lblCollect = CCLabel.makeLabel("BONUS!", CGSize.make(240, 40), CCLabel.TextAlignment.CENTER, "Helvetica-Bold.ttf", 40);
        lblCollect.setColor(ccColor3B.ccc3(255, 255, 255));
        lblCollect.setPosition(LOGIC_WIDTH - 100, 40);
        addChild(lblCollect,20);
        lblCollect.setVisible(false);
        
        lblNextBonus = CCLabel.makeLabel("Next Bonus:", CGSize.make(240, 40), CCLabel.TextAlignment.CENTER, "Helvetica-Bold.ttf", 24);
        lblNextBonus.setColor(ccColor3B.ccc3(255, 255, 255));
        lblNextBonus.setPosition(LOGIC_WIDTH - 100, 57);
        addChild(lblNextBonus,20);
        lblNextBonus.setVisible(true);
        
        final Button btnDenominationButton = Button.buttonWithSprite(PATH_COMMON + "btn_coin_denomination.png", PATH_COMMON + "btn_coin_denomination.png", this, "OnCoinDenomination", CGPoint.ccp(LOGIC_WIDTH / 2, 40), false);
        addChild(btnDenominationButton,2);
		
        // The placeholder text is replaced straight away by initializeCoinsLabel further down this
        // constructor.
        lblCash = MutableLabel.makeLabel("CASH -$1.00", 
        		CGSize.make(370, 50),
        		CCLabel.TextAlignment.LEFT,
        		"Helvetica-Bold.ttf",
        		30
        );
        lblCash.setPosition(locCashPoint);
        lblCash.setColor(ccColor3B.ccc3(255, 252, 00));
        lblCash.addToLayer(this, 1);
        
        lblCredits = MutableLabel.makeLabel("CREDITS -1",
        		CGSize.make(320, 50),
        		CCLabel.TextAlignment.RIGHT,
        		"Helvetica-Bold.ttf",
        		30
        );
        lblCredits.setPosition(locCreditsPoint);
        lblCredits.setColor(ccColor3B.ccc3(255, 252, 00));
        lblCredits.addToLayer(this, 1);
        
        // The placeholder is overwritten by updateDenomination, which initializeCoinsLabel calls.
        lblCoinDenomination = CCLabel.makeLabel("5¢", 
        		CGSize.make(120, 100), 
        		CCLabel.TextAlignment.CENTER, 
        		"Helvetica-Bold.ttf", 
        		44
        );
        lblCoinDenomination.setPosition(locCoinDenominationPoint);
        lblCoinDenomination.setColor(ccColor3B.ccc3(180, 0, 0));
        addChild(lblCoinDenomination,3);
		
		// Runs after all labels exist, because initializeCoinsLabel and updateDenomination write
		// to lblCash, lblCredits and lblCoinDenomination. initializeTimer only posts work to the
		// UI thread, so the overlay appears a little later.
		initializeTimer();
		initializeCoinsLabel();

        // A single-game build has no mode grid. It gets one mode button, tagged with the build's
        // fixed mode, plus video, more-games and free-coins buttons.
        if (CompileConstants.isSingleGame()) {
            int gameMode = CompileConstants.GetGameMode().toInt();
            
            int btnGameModeX = (LOGIC_WIDTH / 2) - 210;
            int btnGameModeY = (LOGIC_HEIGHT / 2) + 55;
            int btnWatchVideoX = (LOGIC_WIDTH / 2) + 250;
            int btnWatchVideoY = (LOGIC_HEIGHT / 2) + 205;
            int btnMoreGamesY = (LOGIC_HEIGHT / 2) + 45;
            int btnFreeCoinsY = (LOGIC_HEIGHT / 2) - 115;
            
            if(isTablet){
                btnGameModeX = (LOGIC_WIDTH / 2) - 210;
                btnGameModeY = (LOGIC_HEIGHT / 2) + 55;
                btnWatchVideoX = (LOGIC_WIDTH / 2) + 250;
                btnWatchVideoY = (LOGIC_HEIGHT / 2) + 205;
                btnMoreGamesY = (LOGIC_HEIGHT / 2) + 45;
                btnFreeCoinsY = (LOGIC_HEIGHT / 2) - 115;
            }
            
            final GameButton btnGameMode = GameButton.buttonWithSprite(
            		PATH_COMMON + "btnGameModeButton.png",
        			PATH_COMMON + "btnGameModeButton.png",
        			this, "GotoGameMode", CGPoint.ccp(btnGameModeX, btnGameModeY), false, gameMode
            );
            btnGameMode.setScale(0.75f);
            addChild(btnGameMode,0);

            final GameButton btnWatchVideo = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_selectScreen_watchVideo.png",
        			PATH_COMMON + "btn_selectScreen_watchVideo.png",
        			this, "OnWatchVideo", CGPoint.ccp(btnWatchVideoX, btnWatchVideoY), false
            );
            btnWatchVideo.setScale(0.75f);
            addChild(btnWatchVideo,1);

            final GameButton btnMoreGames = GameButton.buttonWithSprite(
            		PATH_COMMON + "btnMoreGames2.png",
        			PATH_COMMON + "btnMoreGames2.png",
        			this, "OnMoreGames", CGPoint.ccp(btnWatchVideoX, btnMoreGamesY), false
            );
            btnMoreGames.setScale(0.75f);
            addChild(btnMoreGames,1);

            final GameButton btnFreeCoinsGame = GameButton.buttonWithSprite(
            		PATH_COMMON + "btnFreeCoins.png",
        			PATH_COMMON + "btnFreeCoins.png",
        			this, "OnFreeCoins", CGPoint.ccp(btnWatchVideoX,btnFreeCoinsY),false
            );
            btnFreeCoinsGame.setScale(0.75f);
            addChild(btnFreeCoinsGame,1);
        } else {
            // Two rows of buttons. topRow and bottomRow are measured down from the top of the
            // logical screen, and the tablet branch lowers both rows.
            int pageWidth = 0;
            int topRow = LOGIC_HEIGHT - 225;
            int bottomRow = LOGIC_HEIGHT - 445;

            // The first matching device case wins, so each Amazon case has to come before the
            // generic phone and tablet checks. An Amazon device that is also flagged as a tablet
            // gets the Amazon width and keeps the default rows.
            if(CompileConstants.isAmazon() && isPhone165){
                pageWidth = LOGIC_WIDTH - 50;
            }
            else if(CompileConstants.isAmazon() && winWidth == 1024){
                pageWidth = LOGIC_WIDTH - 105;
            }else  if(CompileConstants.isAmazon()){
                pageWidth = LOGIC_WIDTH + 60;
            }
            else if(isPhone189){
                pageWidth = LOGIC_WIDTH - 100;
            }
            else if (isTablet){
                pageWidth = LOGIC_WIDTH - 20;
                topRow = LOGIC_HEIGHT - 265;
                bottomRow = LOGIC_HEIGHT - 545;
            }
            else if (isPhone165){
                pageWidth = LOGIC_WIDTH - 35;
            }
            else if (isPhone15){
                pageWidth = LOGIC_WIDTH + 60;
            }
            else{
                pageWidth = LOGIC_WIDTH - 80;
            }

            
            scrollView = CCScrollView.view( CGSize.zero() );
            // The scroll content is three times pageWidth less 90. pageWidth is the device-tuned page
            // width picked above. The button columns sit at x = 180 to 2740, 320 apart.
            scrollView.setContentSize( CGSize.make( pageWidth * 3 - 90, LOGIC_HEIGHT - 80 ) );
            scrollView.bounces = false;
            scrollView.setClipToBounds(true);


            addChild( scrollView, 2 );
            // The default view is one logical screen wide. The device branches below widen it, and
            // tablets keep the default because no branch matches them.
            scrollView.setViewSize(CGSize.make(LOGIC_WIDTH, LOGIC_HEIGHT - 80));

            if(CompileConstants.isAmazon() && isPhone165){
            	scrollView.setViewSize(CGSize.make(LOGIC_WIDTH + 75, LOGIC_HEIGHT - 80));
            }
            else if(CompileConstants.isAmazon()){
                scrollView.setViewSize(CGSize.make(LOGIC_WIDTH + 50, LOGIC_HEIGHT - 80));
            }
            else if(isPhone189){
            	Log.d("bleh", "bleh");
                scrollView.setViewSize(CGSize.make(LOGIC_WIDTH + 65, LOGIC_HEIGHT - 80));
            }
            else if (isPhone165){
                scrollView.setViewSize(CGSize.make(LOGIC_WIDTH + 80, LOGIC_HEIGHT - 80));
            }
            else if (isPhone15){
            	scrollView.setViewSize(CGSize.make(LOGIC_WIDTH + 60, LOGIC_HEIGHT - 80));
            }

            Log.d("LevelScene", "LOGIC_WIDTH: " + LOGIC_WIDTH + " LOGIC_HEIGHT: " + LOGIC_HEIGHT + " scrollerWidth: " + pageWidth + " viewWidth: " + scrollView.viewSize.width);
            // Lifts the view above the bottom bar. With a height of LOGIC_HEIGHT - 80, it reaches
            // exactly to the top of the screen.
            scrollView.setPosition(CGPoint.ccp(0, 80));

            // Each mode button passes its GameMode id as the last argument. GotoGameMode turns the
            // tapped item's tag back into a mode with GameMode.fromInt. The column x equals 180 +
            // 320 × column, so this is column 0 of the top row.
            final GameButton btnGameMode1 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_jacks.png",
        			PATH_COMMON + "btn_game_mode_jacks.png",
        			this, "GotoGameMode", CGPoint.ccp(180, topRow), false, Global.GameMode.JACKS_OR_BETTER.toInt()
            );
            scrollView.addChild( btnGameMode1, 0 );

            final GameButton btnGameMode2 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_deucesWild.png",
        			PATH_COMMON + "btn_game_mode_deucesWild.png",
        			this, "GotoGameMode", CGPoint.ccp(500, topRow), false, Global.GameMode.DEUCES_WILD.toInt()
            );
            scrollView.addChild( btnGameMode2, 1 );

            final GameButton btnGameMode3 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_jokerPoker.png",
        			PATH_COMMON + "btn_game_mode_jokerPoker.png",
        			this, "GotoGameMode", CGPoint.ccp(820, topRow), false, Global.GameMode.JORKS_BETTER.toInt()
            );
            scrollView.addChild( btnGameMode3, 1 );

            final GameButton btnGameMode4 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_bonusPoker.png",
        			PATH_COMMON + "btn_game_mode_bonusPoker.png",
        			this, "GotoGameMode", CGPoint.ccp(180, bottomRow), false, Global.GameMode.BONUS_POKER.toInt()
            );
            scrollView.addChild( btnGameMode4, 1 );

            final GameButton btnGameMode5 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_doubleBonus.png",
        			PATH_COMMON + "btn_game_mode_doubleBonus.png",
        			this, "GotoGameMode", CGPoint.ccp(500, bottomRow), false, Global.GameMode.DOUBLE_BONUS_POKER.toInt()
            );
            scrollView.addChild( btnGameMode5, 1 );

            final GameButton btnGameMode6 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_whiteHotAces.png",
        			PATH_COMMON + "btn_game_mode_whiteHotAces.png",
        			this, "GotoGameMode", CGPoint.ccp(820, bottomRow), false, Global.GameMode.WHITE_HOT_ACES.toInt()
            );
            scrollView.addChild( btnGameMode6, 1 );

            final GameButton btnGameMode7 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_tensOrBetter.png",
        			PATH_COMMON + "btn_game_mode_tensOrBetter.png",
        			this, "GotoGameMode", CGPoint.ccp(1140, topRow), false, Global.GameMode.TENS_OR_BETTER.toInt()
            );
            scrollView.addChild( btnGameMode7, 1 );

            final GameButton btnGameMode8 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_doubleDeucesWild.png",
        			PATH_COMMON + "btn_game_mode_doubleDeucesWild.png",
        			this, "GotoGameMode", CGPoint.ccp(1460, topRow), false, Global.GameMode.DOUBLE_DEUCES_WILD.toInt()
            );
            scrollView.addChild( btnGameMode8, 1 );

            final GameButton btnGameMode9 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_doubleJokerPoker.png",
        			PATH_COMMON + "btn_game_mode_doubleJokerPoker.png",
        			this, "GotoGameMode", CGPoint.ccp(1780, topRow), false, Global.GameMode.DOUBLE_JOKER_POKER.toInt()
            );
            scrollView.addChild( btnGameMode9, 1 );

            final GameButton btnGameMode10 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_tripleBonus.png",
        			PATH_COMMON + "btn_game_mode_tripleBonus.png",
        			this, "GotoGameMode", CGPoint.ccp(1140, bottomRow), false, Global.GameMode.TRIPLE_BONUS_POKER.toInt()
            );
            scrollView.addChild( btnGameMode10, 1 );

            final GameButton btnGameMode11 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_ultraBonusPoker.png",
        			PATH_COMMON + "btn_game_mode_ultraBonusPoker.png",
        			this, "GotoGameMode", CGPoint.ccp(1460, bottomRow), false, Global.GameMode.ULTRA_BONUS_POKER.toInt()
            );
            scrollView.addChild(btnGameMode11, 1);


            final GameButton btnGameMode12 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_allAmerican.png",
        			PATH_COMMON + "btn_game_mode_allAmerican.png",
        			this, "GotoGameMode", CGPoint.ccp(1780, bottomRow), false, Global.GameMode.ALL_AMERICAN.toInt()
            );
            scrollView.addChild( btnGameMode12, 1 );

            final GameButton btnGameMode13 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_superBonusDeucesWild.png",
        			PATH_COMMON + "btn_game_mode_superBonusDeucesWild.png",
        			this, "GotoGameMode", CGPoint.ccp(2100, topRow), false, Global.GameMode.SUPER_BONUS_DEUCES_WILD.toInt()
            );
            scrollView.addChild( btnGameMode13, 1 );

            final GameButton btnGameMode14 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_doubleBonusDeucesWild.png",
        			PATH_COMMON + "btn_game_mode_doubleBonusDeucesWild.png",
        			this, "GotoGameMode", CGPoint.ccp(2420, topRow), false, Global.GameMode.DOUBLE_BONUS_DEUCES_WILD.toInt()
            );
            scrollView.addChild( btnGameMode14, 1 );

            // The last column, x = 2740, holds the two non-mode buttons: watch video on top and
            // more games below.
            final GameButton btnGameModeWatchVideo = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_selectScreen_watchVideo.png",
        			PATH_COMMON + "btn_selectScreen_watchVideo.png",
        			this, "OnWatchVideo", CGPoint.ccp(2740, topRow), false
            );
            scrollView.addChild( btnGameModeWatchVideo, 1 );


            final GameButton btnGameMode15 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_doubleDoubleBonusPoker.png",
        			PATH_COMMON + "btn_game_mode_doubleDoubleBonusPoker.png",
        			this, "GotoGameMode", CGPoint.ccp(2100, bottomRow), false, Global.GameMode.DOUBLE_DOUBLE_BONUS_POKER.toInt()
            );
            scrollView.addChild( btnGameMode15, 1 );

            final GameButton btnGameMode16 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_game_mode_tripleDoubleBonusPoker.png",
        			PATH_COMMON + "btn_game_mode_tripleDoubleBonusPoker.png",
        			this, "GotoGameMode", CGPoint.ccp(2420, bottomRow), false, Global.GameMode.TRIPLE_DOUBLE_BONUS_POKER.toInt()
            );
            scrollView.addChild( btnGameMode16, 1 );

            final GameButton btnMoreGames2 = GameButton.buttonWithSprite(
            		PATH_COMMON + "btn_selectScreen_moreGames.png",
        			PATH_COMMON + "btn_selectScreen_moreGames.png",
        			this, "OnMoreGames", CGPoint.ccp(2740, bottomRow), false
            );
            scrollView.addChild( btnMoreGames2, 1 );
            
        }
        // Registration lets the onEvent methods below receive posts. cleanup unregisters, so each
        // constructed scene stays subscribed until it is cleaned up.
        Global.eventBus.register(this);
        // Counts scene constructions in this session. Returning from a pushed scene does not
        // construct a new one, so those returns are not counted.
        Global.g_gameInfo.selectMapTimesShownThisSession += 1;       	
	
        Log.d("LevelScene", "sessions: " + Global.g_gameInfo.sessionsTotal);
        Log.d("LevelScene", "LevelScreen shown: " + Global.g_gameInfo.selectMapTimesShownThisSession);
        Log.d("LevelScene", "IAPPurchases: " + Global.g_gameInfo.iapPurchases);
        
         // Interstitial on menu load for non-paying players: every 3rd visit in sessions 4-50, every 2nd visit after session 40.
         if (Global.g_gameInfo.iapPurchases == 0 && Global.g_gameInfo.selectMapTimesShownThisSession % 3 == 0 && Global.g_gameInfo.selectMapTimesShownThisSession > 1 && Global.g_gameInfo.sessionsTotal >= 4 && Global.g_gameInfo.sessionsTotal <= 50){
             	Log.d("ads", "LevelScene: Ads: Menu Load: Ads 1");
             	Log.d("ads", "LevelScene: Ads: Session Count is : " + Global.g_gameInfo.sessionsTotal);
            	showAdOnLevelScreen(getActivity());
         }  else if (Global.g_gameInfo.iapPurchases == 0 && Global.g_gameInfo.selectMapTimesShownThisSession % 2 == 0 && Global.g_gameInfo.sessionsTotal > 40){
                	Log.d("ads", "LevelScene: Ads: Menu Load: Ads 1");
                	Log.d("ads", "LevelScene: Ads: Session Count is : " + Global.g_gameInfo.sessionsTotal);
                	showAdOnLevelScreen(getActivity());        

                                
         } else {  
            // The build's review version. promptRatings stores the same number, which blocks
            // further prompts until this value is raised above the stored one.
            int versionCode = 102;
            Log.d("Version Code", "LevelScene: Version Code is: " + versionCode);       
            	// Clears the prompt counter at session 25 and again at sessions 100, 200, 300 and
            	// so on. Sessions 26 to 99 and other non-multiples leave it unchanged.
            	if (Global.g_gameInfo.sessionsTotal == 25 || (Global.g_gameInfo.sessionsTotal > 25 && (Global.g_gameInfo.sessionsTotal) % 100 == 0)) {	
                Global.g_gameInfo.reviewPromptsSinceLastVersion = 0;
                Global.writeGameInfo();
            }
            // The review path is reached only on visits where neither ad condition matched. It
            // needs enough sessions and draws, a cleared counter and a version newer than the last
            // one rated.
            if (Global.g_gameInfo.sessionsTotal >= Global.SESSIONS_TIL_REVIEW && Global.g_gameInfo.drawCount >= Global.DRAWS_TIL_REVIEW && Global.g_gameInfo.reviewPromptsSinceLastVersion == 0
                    && versionCode > Global.g_gameInfo.lastRatedVersionCode) {
               // Runs on the Timer's own background thread after 10000 ms. Leaving the scene
               // sooner calls clearTimer, which cancels this task before it runs.
               reviewPromptTimer.schedule(new TimerTask() {
                    public void run() {
                        Log.d("ReviewPrompt", "ReviewPrompt: Attempting to show reviewPrompt");
                    	promptRatings();
                    }
                }, 10000 /*milliseconds*/ );       	
            }
        }
	}
	
	/**
	 * Wraps a new LevelScene in a fresh CCScene so the director can show it or transition to it.
	 */
	public static CCScene scene(final Activity activity) {
        CCScene scene = CCScene.node();
        scene.addChild(new LevelScene(activity));
        return scene;
    }
	
    /**
     * Throttles interstitials through the shared Global.lastAdShownTime. An ad may show only once
     * lastAdShownTime + minTimeBetweenAds has passed.
     */
    public void showAdOnLevelScreen(Activity activity) {
    	Date previousAdShown = new Date(Global.lastAdShownTime + Global.minTimeBetweenAds);
        Date now = new Date();
    	if (now.after(previousAdShown)) {
    		// The timestamp and hasJustPlayedLevelSceneAd are updated whether or not an
    		// interstitial was ready. A new waiting window therefore starts even when nothing was
    		// shown.
    		Global.lastAdShownTime = new Date().getTime();	
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            }	
        	Global.hasJustPlayedLevelSceneAd = true;	
    	} else {
    		Log.d("ads", "LevelScene: Ads: Ad triggered but too soon between ads");
    	}
    }

    /**
     * Asks the Play In-App Review API for a review flow and launches it if the request succeeds.
     * The callbacks only log, because the API does not report the user's choice.
     */
    public void promptRatings() {
        ReviewManager manager = ReviewManagerFactory.create(getActivity());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The listener runs later, after the request completes. The code below it runs first.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d("requestReview", "Review can be requested");
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                flow.addOnCompleteListener(reviewTask -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    Log.d("requestReview", "In-app review returned.");
                });
            } else {
                Log.d("requestReview", "requestReview caused exception.");
            }
        });

        // Recorded as soon as the request is made, whatever the outcome. Together with the
        // versionCode check in the constructor, this stops further prompts for version 102.
        Global.g_gameInfo.lastRatedVersionCode = 102;
        Global.writeGameInfo();
    }

    /**
     * Builds the countdown overlay on the UI thread. When called from the UI thread, runOnUiThread
     * runs the body at once, so timerTextView is set when this returns. That is why the UI-thread
     * Runnables elsewhere can call this and then use timerTextView.
     */
    public void initializeTimer() {
    	
    	
    	getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
    			// The constructor and onEnter may both have asked for the view before it was built.
    			if (timerTextView != null)
    				return;

    			// The multiplier is applied to 18 sp further down, giving 18, 27 or 36 sp.
    			// Branches that do not set it keep the tablet/phone value chosen just below.
    			float textSize;
    			//top, right
    			int timerTop = winHeight - 94;
            	if (isTablet) {
            		timerTop = winHeight - 120;
            		textSize = 2.0f;
            	} else {
            		textSize = 1.0f;
            	}
    			int timerRight = 37;                       	
            	
            	// Only the first matching case applies, so the order matters. For example,
            	// 1280x800 must be tested before the 1280 with height >= 736 case, and 1920x1080
            	// before 1920 with height >= 1080. Otherwise the wider rule would take those
            	// screens.
            	if (CompileConstants.isAmazon() && winWidth == 1280){
            		timerTop = winHeight - 18;
            		textSize = 2.0f;
            	}
            	else if (CompileConstants.isAmazon() && winWidth == 2560){
            		timerTop = winHeight - 40;
            		timerRight = 80;
            		textSize = 2.0f;
            	}
            	else if (CompileConstants.isAmazon() && winWidth == 1024){
            		timerTop = winHeight - 5;
            		timerRight = 37;
            		textSize = 1.5f;
            	}
            	else if (CompileConstants.isAmazon() && isPhone165){
            		timerTop = winHeight - 67;
            		timerRight = 45;
            		textSize = 1.0f;
            	}
            	else if (CompileConstants.isAmazon()){
            		timerTop = winHeight - 76;
            		timerRight = 50;
            		textSize = 1.5f;
            	}
            	else if (winWidth == 1196 && winHeight == 768){   
            		timerTop = winHeight - 68;
            	   	timerRight = 54;
            	   	textSize = 1.0f;
            	}               	
            	else if (winWidth <= 2560 && winWidth >= 2400 && winHeight == 1440){
            		timerTop = winHeight - 126;
            		timerRight = 96;
            		textSize = 1.0f;
            	}
            	else if (winWidth == 1024 && winHeight == 600){
            		timerTop = winHeight - 52;
                	timerRight = 36;
                	textSize = 1.5f;
            	}
            	else if(winWidth == 1024){
            		timerTop = winHeight - 4;
            		timerRight = 36;
            		textSize = 1.5f;
            	}
               	else if(winWidth == 1280 && winHeight == 800){
                	timerTop = winHeight - 70;
                	timerRight = 52;
                	textSize = 1.5f;
                }
               	else if(winWidth == 1280 && winHeight == 768){
                	timerTop = winHeight - 64;
                	timerRight = 56;
                	textSize = 1.0f;
                }
               	else if (winWidth == 1280 && winHeight >= 736){
                  	timerTop = winHeight - 8;
                  	timerRight = 50;
                	textSize = 1.5f;
                }
               	else if (winWidth == 1280 && winHeight == 720){
            	   timerTop = winHeight - 65;
               	   timerRight = 54;
               	   textSize = 1.0f;
               	}
               	else if (winWidth == 800){
               		timerTop = winHeight - 44;
               	   	timerRight = 20;
               	   	textSize = 1.0f;
               	}
               	else if (winWidth == 1920 && winHeight == 1200){
                   	timerTop = winHeight - 98;
                   	timerRight = 62;
                   	textSize = 1.5f;
                 }
            	else if (winWidth == 1920 && winHeight == 1080){
                    timerTop = winHeight - 92;
                    timerRight = 62;
                	textSize = 1.0f;
                }
                else if (winWidth == 1920 && winHeight >= 1080){
                    timerTop = winHeight - 12;
                    timerRight = 60;
                	textSize = 1.5f;
                }  
                else if (winWidth == 2048 && winHeight == 1536){
                    timerTop = winHeight - 102;
                    timerRight = 84;
                	textSize = 1.5f;
                }
                else if (winWidth == 2048 && isTablet){
                    timerTop = winHeight - 12;
                    timerRight = 84;
                	textSize = 1.5f;
            	}
                else if (winWidth == 2560 && winHeight >= 1500){
                	 timerTop = winHeight - 132;
                     timerRight = 92;
                 	textSize = 2.0f;
                }
                else if (isPhone189){
                	timerTop = winHeight - 92;
                    timerRight = 100;
                }
                else if (DEVICE_IDIOM == "PHONE_1080" && winHeight >= 1440){
                	timerTop = winHeight - 115;
                    timerRight = 100;

                }
                else {
                	timerRight = 54;
                }

            	
    			Log.d("LevelScene: ", "Timer top: " + timerTop + " right: " + timerRight);
            	            	
    			// The font is loaded from the app assets by file name. It is the same file the
    			// cocos2d labels name.
    			Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Helvetica-Bold.ttf");	
    				
    			tViewLayout = new RelativeLayout(getActivity());
    			tViewLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
    					
    			timerTextView = new TextView(getActivity());

    			RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

    			// A 960-pixel-wide box pinned to the right edge, with right-gravity text. The
    			// right margin therefore sets the distance between the end of the text and the
    			// screen edge.
    			lparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    			lparam.width = 960;
    			
    			// Only the top and right margins are used. Both come from the device table above.
    			lparam.setMargins(0,timerTop,timerRight,0);

    			timerTextView.setTypeface(tf);
    			timerTextView.setTextColor(Color.parseColor("#ffffff"));
    			timerTextView.setGravity(Gravity.RIGHT);
    			timerTextView.setEllipsize(null);
    			timerTextView.setMaxLines(1);
    			timerTextView.setTextSize(textSize*18);

    			tViewLayout.addView(timerTextView, lparam);

    			// Incremented each time a new overlay is built. This can happen more than once per
    			// scene, because onExit discards the view and the next call here rebuilds it.
    			Global.g_gameInfo.sessionsSinceFBPopupIntroduced++;	      
    			Global.writeGameInfo();    
    			

    			// The view is added to the activity's shared layout. onExit removes it and drops the
    			// reference, and the next initializeTimer adds a new layout.
    			GameActivity.layout.addView(tViewLayout);
            }
    	});		
    }
    
    /**
     * Picks between the BONUS state and a running countdown. While counting down it schedules
     * itself again every ONE_TICK. Once the reward is due it stops rescheduling, so the loop ends
     * until onEnter calls it again.
     */
    public void setCollectOrTimerLabels() {
    	// From a non-UI thread this only posts the build. The Runnables below still check for null
    	// before using the view.
    	if (timerTextView == null) {
    		initializeTimer();
    	}
        // The reward is due once lastRewardTime + timedRewardInterval, in milliseconds since the
        // epoch, is in the past.
        Date nextRewardDate = new Date(Global.g_gameInfo.lastRewardTime + Global.g_gameInfo.timedRewardInterval);
        if (new Date().after(nextRewardDate)) {
            lblCollect.setVisible(true);
            lblNextBonus.setVisible(false);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (timerTextView != null) {
                        timerTextView.setVisibility(View.INVISIBLE);
                    } else {
                    	// Builds the overlay synchronously here, because this Runnable is already
                    	// on the UI thread, and then hides it.
                    	initializeTimer();
                        timerTextView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            lblCollect.setVisible(false);
            lblNextBonus.setVisible(true);
            // Whole seconds left, truncated. Example: 3725 s gives hours 1, minutes 2, seconds 5,
            // shown as 01:02:05. Hours are not wrapped, so 90000 s shows as 25:00:00.
            long diff = (nextRewardDate.getTime() - new Date().getTime())/1000;
            long seconds = diff % 60;
            long minutes = (diff / 60) % 60;
            long hours = diff / 3600;
            timeString = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (timerTextView != null) {
                        timerTextView.setText(timeString);
                        if(timerTextView.getVisibility() == View.INVISIBLE){
                            timerTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        initializeTimer();
                        if(timerTextView.getVisibility() == View.INVISIBLE){
                            timerTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Keeps the countdown ticking once a second. clearTimer removes this callback, so
            // every exit path must call it to stop the loop.
            GameActivity.globalHandler.postDelayed(updateTimerLabels, ONE_TICK);
        }
    }

	/**
	 * Only menu items carry a mode tag. The tag is converted with GameMode.fromInt and stored
	 * globally before GameScene is built.
	 */
	public void GotoGameMode(Object sender) {
		if (sender instanceof CCMenuItemSprite) {
			Global.g_currentGameMode = Global.GameMode.fromInt(((CCMenuItemSprite) sender).getTag());
			Log.d("LevelScene", "Entering game mode" + Global.g_currentGameMode);
		    goToGame();
		}
	}

	/**
	 * The countdown refresh period in milliseconds.
	 */
	private int ONE_TICK = 1000;

    /**
     * Kept as a single field so that postDelayed and removeCallbacks refer to the same Runnable
     * instance.
     */
    final Runnable updateTimerLabels = new Runnable() {
        public void run() {
        	setCollectOrTimerLabels();
        }
    };

    /**
     * One 50 ms step of the coin tally. It moves m_displayCoins toward g_totalCoins and reposts
     * itself until they meet.
     */
    final Runnable AnimateCoinsTimerTask = new Runnable() {
        public void run() {
        	long newTotalCoins = Global.g_gameInfo.g_totalCoins;
        	long lastTotalCoins = m_displayCoins;
            double coinsToStep = coinsToStepPerTick;
            // A step below 1, for example from a small gain or a drop in coins, is replaced by 5
            // so that the loop still moves.
            if (coinsToStep < 1) {
                coinsToStep = 5;
            }
            // Ends the tally when the remaining gap is no larger than one step. For a drop the gap
            // is negative, so the count jumps straight to the new total.
            if (coinsToStep >= newTotalCoins - lastTotalCoins) {
            	m_displayCoins = newTotalCoins;
            } else {
                // The compound assignment narrows the sum back to long, dropping any fraction. For
                // example, 1000 plus a step of 2.6 gives 1002.
                m_displayCoins += coinsToStep;
            }
            updateCoinsLabel();

            // When the total has been reached, the labels are drawn once more at the exact value
            // and no further step is posted.
            if (m_displayCoins >= newTotalCoins) {
                m_displayCoins = newTotalCoins;
                updateCoinsLabel();
            } else {
                GameActivity.globalHandler.postDelayed(AnimateCoinsTimerTask, 50L);
            }
        }
    };
    
    /**
     * Stops everything the scene has running: it cancels the review timer, hides the countdown
     * view and removes both handler loops. Each navigation handler calls it before leaving.
     */
    private void clearTimer() {
        if (reviewPromptTimer != null) {
            reviewPromptTimer.cancel();
            reviewPromptTimer = null;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timerTextView != null) {
                    timerTextView.setVisibility(View.INVISIBLE);
                } else {
                	initializeTimer();
                    timerTextView.setVisibility(View.INVISIBLE);
                }
            }
        });
    	// removeCallbacks matches the Runnable instances, which works because both loops post the
    	// same final fields.
    	GameActivity.globalHandler.removeCallbacks(updateTimerLabels);
    	GameActivity.globalHandler.removeCallbacks(AnimateCoinsTimerTask);

    }

	/**
	 * Calls clearTimer before replaceScene so that no countdown or tally step runs against the
	 * scene being replaced.
	 */
	private void goToGame() {
		CCScene nextScene = GameScene.scene(getActivity());
	    CCFadeTransition transition = CCFadeTransition.transition(0.1f, nextScene, ccColor3B.ccc3(0,0,140));
	    clearTimer();
	    CCDirector.sharedDirector().replaceScene(transition);
	}
    
    public void OnBack(Object sender) {
        CCScene nextScene = MenuScene.scene(getActivity());
        CCFadeTransition transition = CCFadeTransition.transition(0.15f, nextScene, ccColor3B.ccc3(0,0,140));
        clearTimer();
        CCDirector.sharedDirector().replaceScene(transition);
        
        // Hides the overlay again after the transition has been requested. clearTimer has already
        // posted the same hide.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timerTextView != null) {
                    timerTextView.setVisibility(View.INVISIBLE);
                } else {
                	initializeTimer();
                    timerTextView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The pushed scene stays on top of this one. When it is popped, onEnter restarts the countdown
     * and any tally.
     */
    public void OnOption(Object sender) {
    	SoundManager.sharedSoundManager().playEffect(R.raw.tap);
        clearTimer();
        CCDirector.sharedDirector().pushScene(OptionScene.scene(getActivity()));
    }
    
    /**
     * The Buy and Collect buttons share this handler.
     */
    public void OnBuyCollect(Object sender) {
    	SoundManager.sharedSoundManager().playEffect(R.raw.tap);
        clearTimer();
        CCDirector.sharedDirector().pushScene(BuyCollect.scene(getActivity()));
        showedBuyCollectScreen = true;
    }

    public void OnCoinDenomination(Object sender) {
    	SoundManager.sharedSoundManager().playEffect(R.raw.tap);
        clearTimer();
        CCDirector.sharedDirector().pushScene(CoinDenominationScene.scene(getActivity()));
    }

    public void OnUpsellPopup(Object sender) {
    	SoundManager.sharedSoundManager().playEffect(R.raw.tap);
        clearTimer();
        CCDirector.sharedDirector().pushScene(UpsellPopup.scene(getActivity()));
    }

    public void OnFacebookPopup(Object sender) {
        clearTimer();
        CCDirector.sharedDirector().pushScene(FacebookPopupScene.scene(getActivity()));
    }

    /**
     * Plays the tap sound, then shows the rewarded video only if one is available; otherwise
     * nothing further happens.
     */
    public void OnWatchVideo(Object sender) {
        SoundManager.sharedSoundManager().playEffect(R.raw.tap);
        Log.d(ContentValues.TAG, "Rewarded Video tapped");
        if (IronSource.isRewardedVideoAvailable()) {
            Log.d(ContentValues.TAG, "Rewarded Video playing Ironsource");
            IronSource.showRewardedVideo();
        }
    }

    /**
     * Plays the tap sound and logs; no popup or scene is opened. The top-bar Free Coins button is
     * wired here as well.
     */
    public void OnMoreGames(Object sender)
    {
        SoundManager.sharedSoundManager().playEffect(R.raw.tap);
        Log.d("LevelScene", "Initiating onMoreGames popup");
    }

    /**
     * Behaves like OnMoreGames: it plays the tap sound and writes the same log line.
     */
    public void OnFreeCoins(Object sender)
    {
        SoundManager.sharedSoundManager().playEffect(R.raw.tap);
        Log.d("LevelScene", "Initiating onMoreGames popup");
    }


    /**
     * Snaps the display straight to the saved total with no animation. Because m_displayCoins is
     * set here, a later onEnter finds nothing to tally.
     */
    public void initializeCoinsLabel() {
        m_displayCoins = Global.g_gameInfo.g_totalCoins;
        // Coins are counted in cents. For example, 12345 becomes 123.45 and shows as CASH $123.45,
        // with thousands separators for larger values.
        double cash = Global.g_gameInfo.g_totalCoins / 100.00;
        DecimalFormat format = new DecimalFormat("###,###,###,###,###,##0.00");
        lblCash.setString("CASH $" + format.format(cash));
        // Credits are coins divided by the denomination, with no decimals. For example, 10000
        // coins at a denomination of 25 give CREDITS 400.
        double credits = Global.g_gameInfo.g_totalCoins / Global.g_gameInfo.g_coinDenomination;
        lblCredits.setString("CREDITS " + String.format("%.0f", credits));
        
        updateDenomination();
    }

    /**
     * Same format as initializeCoinsLabel, but it reads the animated m_displayCoins so that the
     * labels follow the tally.
     */
    public void updateCoinsLabel() {
        double cash = m_displayCoins / 100.00;
        DecimalFormat format = new DecimalFormat("###,###,###,###,###,##0.00");
        lblCash.setString("CASH $" + format.format(cash));
        double credits = m_displayCoins / Global.g_gameInfo.g_coinDenomination;
        lblCredits.setString("CREDITS " + String.format("%.0f", credits));

        updateDenomination();
    }
    
    /**
     * Formats the denomination, which is stored in cents, for the bottom-bar label. The thresholds
     * are tested from largest to smallest, and %.0f rounds to a whole number.
     */
    public void updateDenomination() {
        double denom = Global.g_gameInfo.g_coinDenomination;
        // Counts of 100000000 cents get an M. For example, 200000000 shows as 2M.
        if (Global.g_gameInfo.g_coinDenomination >= 100000000) {
            lblCoinDenomination.setString(String.format("%.0f", denom/100000000) + "M");
        }
        else if (Global.g_gameInfo.g_coinDenomination >= 100000) {
            lblCoinDenomination.setString(String.format("%.0f", denom/100000) + "K");
        }
        else {
            // Examples: 500 shows as $5 and 25 shows as 25¢. Below the K threshold, 99999 would
            // show as $1000.
            if (Global.g_gameInfo.g_coinDenomination >= 100) {
                lblCoinDenomination.setString(String.format("$%.0f", (denom/100)));
            } else {
                lblCoinDenomination.setString(String.format("%.0f", denom) + "¢");
            }
        }
    }
    
    /**
     * Tally timing: the duration is in seconds, ticks are 50 ms steps, and the per-tick step is
     * the coin gap divided by the tick count.
     */
    private double tallyUpDuration;
    private double ticksToCompleteTallyUp;
    private double coinsToStepPerTick;
    private double coinStepAmount;
	/**
	 * The coin value the labels currently show. It trails g_totalCoins while a tally runs.
	 */
	private long m_displayCoins;
    
    /**
     * Starts the animated count from m_displayCoins up to g_totalCoins. The gap chooses the sound
     * and the duration.
     */
    public void tallyUp() {
        tallyUpDuration = 1;
        long coinsGained = Global.g_gameInfo.g_totalCoins - m_displayCoins;
        // An exact gain of 500 gets 1.5 s. Any other gain up to 240000, including negative gaps,
        // gets 4 s, and larger gains get 18 s.
        if (coinsGained == 500) {
            SoundManager.sharedSoundManager().playEffect(R.raw.winbright3);
            tallyUpDuration = 1.5;
        }else if (coinsGained <= 240000) {
        	SoundManager.sharedSoundManager().playEffect(R.raw.winbright5);
        	tallyUpDuration = 4;
        } else if (coinsGained > 240000) {
        	SoundManager.sharedSoundManager().playEffect(R.raw.winbright6);
        	tallyUpDuration = 18;
        } else {
        	SoundManager.sharedSoundManager().playEffect(R.raw.winbright5);
        	tallyUpDuration = 4;
        }
        
        Log.d("LevelScene", "addCoins: tallyUpDuration: " + tallyUpDuration);
        // Example: 4 s gives 4 / 0.05 = 80 ticks, so a gain of 8000 moves 100 coins per tick.
        ticksToCompleteTallyUp =  tallyUpDuration/0.05;
        if (coinsGained > 0) {
            coinsToStepPerTick = (coinsGained)/ticksToCompleteTallyUp;
        } else {
            coinsToStepPerTick = ((Global.g_gameInfo.g_totalCoins) - m_displayCoins)/ticksToCompleteTallyUp;
        }
        // Starts the stepping loop. Calling tallyUp while a loop is already running posts a second
        // chain.
        GameActivity.globalHandler.postDelayed(AnimateCoinsTimerTask, 50L);
    }

    /**
     * Unregisters from the event bus after the base cleanup so that a discarded scene stops
     * receiving events.
     */
    @Override
    public void cleanup() {
    	Log.d("LevelScene", "Calling cleanup");
    	super.cleanup();
        Global.eventBus.unregister(this);
    }

    public void onEvent(IABStore.PurchaseCompleteEvent event) {
    	Log.d("LevelScene", "Got purchase event" + event.sku);
    }
    

    /**
     * A new denomination changes the credits and denomination text. The labels are rebuilt at
     * once, with no tally.
     */
    public void onEvent(CoinDenominationScene.DenominationUpdatedEvent event) {
    	Log.d("LevelScene", "Denomonination updated");
    	initializeCoinsLabel();
    }

    /**
     * Snaps the labels to the saved total.
     */
    public void onEvent(GameActivity.CoinLabelsUpdatedEvent event) {
        Log.d("LevelScene", "Coins updated");
        initializeCoinsLabel();
    }

    public void onEvent(BuyCollect.BonusCollectedEvent event) {
        Log.d("LevelScene", "Bonus Collected");
    }
    
    /**
     * Runs on first display and again whenever a pushed scene is popped back to this one.
     */
    @Override
    public void onEnter() {
    	Log.d("LevelScene: ", "Entering level scene");
    	super.onEnter();

        ActionBar bar = getActivity().getActionBar();
    	if (bar != null) {
    		bar.hide();
    	}
    	
    	// Animates any coin change made while another scene was on top, unless an event already
    	// snapped the labels.
    	if (m_displayCoins != Global.g_gameInfo.g_totalCoins) {
    		tallyUp();
    	}
        setCollectOrTimerLabels();
        IronSource.getOfferwallCredits();

        // Asks again for offerwall credits 3500 ms later, in addition to the immediate request
        // above.
        GameActivity.globalHandler.postDelayed(new Runnable() {
            public void run() {
                IronSource.getOfferwallCredits();
            }
        }, (long) (3.5 * 1000));

        
        showedBuyCollectScreen = false;

        // Shown at most once per session, and only to players who have not logged into Facebook.
        if (!Global.g_gameInfo.didLogIntoFacebook && !Global.wasFacebookPopupShownThisSession) {
            openFacebookPopup();
        }
    }
    
    /**
     * Opens the Facebook popup after 1200 ms. The session flag and the persisted count are updated
     * immediately, before the delay, so they are counted even if the popup fails to open.
     */
    public void openFacebookPopup() {
    	GameActivity.globalHandler.postDelayed(new Runnable() {
		    public void run() {
		        try {
		            // The Runnable itself is passed as the sender. Any error while pushing the
		            // scene is caught and only logged.
		            LevelScene.this.OnFacebookPopup(this);	            
		        } catch(Throwable e) {
		            Log.d(ContentValues.TAG, "Failed to open FacebookPopup");
		        }
		    }
		}, 1200);               	
    	Global.wasFacebookPopupShownThisSession = true;
    	Global.g_gameInfo.timesFacebookPopupShown +=1;
    	Global.writeGameInfo();
    }

    /**
     * Stops the loops through clearTimer, then removes the overlay from the shared layout and
     * drops the reference. A later onEnter then builds a fresh view through initializeTimer.
     */
    @Override
    public void onExit() {
    	
    	clearTimer();
        // Posted after clearTimer's hide Runnable. From a non-UI thread both are queued in that
        // order, so the removal runs last.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timerTextView != null) {
                    timerTextView.setVisibility(View.INVISIBLE);
                    GameActivity.layout.removeView(tViewLayout);
                    timerTextView = null;
                }
            }
        });

        super.onExit();
    }

}
