package app.mainmenu;

import android.content.SharedPreferences;

import app.actor.path.DelayedCallback;
import app.analytics.GameAnalytics;
import app.asset.AssetLoader;
import app.attire.AttirePreview;
import app.attire.AttireSlots;
import app.character.CharacterAssets;
import app.effect.FadeEffect;
import app.event.GameUtils;
import app.game.GameLoadTask;
import app.game.GameScene;
import app.game.GameTransition;
import app.menu.MenuController;
import app.music.MusicTrack;
import app.news.NewsResources;
import app.requestboard.ui.ConfirmDialog;
import app.requestboard.ui.RequestBoardScene;
import app.stage.StageScene;
import app.text.GameHelper;
import app.timer.TimerCallback;
import app.ui.ShadowText;
import app.ui.TextEntityPool;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.battle.actor.ActionCallbackWrapper;
import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonBox.DialogTitleType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction2;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.DialogBox2;
import com.torrono.beyondcode.brinolin.common.DialogButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.LoadingDialog;
import com.torrono.beyondcode.brinolin.common.MenuActionTask;
import com.torrono.beyondcode.brinolin.common.OrientationHandler;
import com.torrono.beyondcode.brinolin.common.ParrotActor;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerManager;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.mainmenu.NewsType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.servercall.ServerClock;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s01_home.HomeDecorType;
import com.torrono.crunchybit.alchemica.R;

import java.time.chrono.ChronoZonedDateTime;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class MainMenuScene extends	OrientationHandler
{	
	public static final Color								BACKGROUND_COLOR				= new Color(46 / 255.0f, 39 / 255.0f, 20 / 255.0f);
	public static final String COMPANY_NAME = GameHelper.getStringResource(R.string.company_name);
	public static final String[]							CREDITS_LINES;
	public static MainMenuScene								instance;
	
	static
	{
		// The separator under the version line is two characters longer than that line. For
		// example, a 13-character version line gets a 15-character row of '='.
		String versionLine = GameHelper.getStringResource(R.string.app_name).toUpperCase() + " 1.5.0.0.5";
		int separatorLength = versionLine.length() + 2;
		StringBuilder separator = new StringBuilder();
		
		for (int index = 0; index < separatorLength; index++)
		{
			separator.append('=');
		}
		
		// The credits open with the version line and its underline. After that come a blank line,
		// the "created by" caption and the company name. The two trailing empty strings are part
		// of the array and count toward its length.
		CREDITS_LINES = new String[]
				{versionLine,
				 separator.toString(),
				 "",
				 GameHelper.getStringResource(R.string.credits_created_by),
				 COMPANY_NAME,
				 "",
				 ""};
		instance = null;
	}
	
	/**
	 * Starts at Integer.MIN_VALUE. setMenuVisible only takes its shortcut path when this holds
	 * exactly 1.
	 */
	public final AtomicInteger								pendingState					= new AtomicInteger(Integer.MIN_VALUE);
	public final AtomicBoolean								initialized										= new AtomicBoolean(false);
	public final AtomicBoolean								inputBlocked										= new AtomicBoolean(false);
	public final AtomicBoolean								exitRequested									= new AtomicBoolean(false);
	/**
	 * Guards against starting a second game load or transition while one is already running. Once
	 * set, it is only cleared again in onStart.
	 */
	public boolean											transitioning									= false;
	public boolean											introComplete									= false;
	
	public sprite.Sprite											b1_bg;
	public sprite.Sprite											groundSprite;
	public sprite.AnimatedSprite											torchGlow;
	public sprite.Sprite											titleSprite;
	public ShadowText										titleText;
	public entity.Entity											menuContainer;
	public MenuController									menuController;
	public FadeRectangle									screenFade;
	public td.b_2											baseRegion;
	public td.b_2											candlelightRegion;
	public td.c_2											candleRegion;
	public td.b_2											titleRegion;
	public MusicTrack										bgm;
	public MusicTrack										tap;
	
	public nd.a_2											baseTexture;
	public nd.a_2											candlelightTexture;
	public nd.b_2											candleTexture;
	public nd.a_2											titleTexture;
	
	public ParrotActor										notificationBar;
	public entity.Entity											notificationText;
	public ed.a_2											desktopInstruction;
	
	public MainMenuScene2									sceneRoot;
	
	public MainMenuPanel									mainPanel;
	public LoginPanel										loginPanel;
	public NewsScene										chapterSelectPanel;
	public AdsConsentDialog									confirmPanel;
	public ConfirmDialog									consentPanel;
	public OverwriteSaveDialog								overwriteParamPanel;
	public DialogBox										loadingDialog;
	public LoadingDialog									loadingPanel;
	
	public ButtonTouchHandler								newsButton;
	public ButtonTouchHandler								nextNewsButton;
	
	public ed.a_2 appPresentsText;
	public ed.a_2 appNameText;
	
	public ActionButton2									cancelButton;
	
	public NewsResources									newsPanelArrayWrapper;
	
	/**
	 * Resumes a saved game. A non-null stageToLoad resumes into that stage; a null one resumes
	 * into the dungeon.
	 */
	public static void loadLoadGameScene(MainMenuScene scene)
	{
		// A repeated tap while a load is already underway returns here without doing anything.
		if (scene.transitioning)
		{
			return;
		}
		
		scene.transitioning = true;
		
		if (StageParameter.instance.stageToLoad != null)
		{
			GeneralParameter.current.sceneToLoad = SceneType.STAGE;
			StageParameter parameter = StageParameter.instance;
			parameter.enterStage(parameter.stageToLoad);
		}
		else
		{
			GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
		}
		
		GeneralParameter.current.prepareLoadedGame();
		GameAnalytics.logGameStart(false);
		
		scene.loadGame(true);
	}
	
	/**
	 * Starts a fresh alchemist game. It always primes the forest dungeon, even though the first
	 * scene loaded is a stage. A credit-scene start enters the town at entry point 1; otherwise it
	 * enters the blank stage at entry point 0.
	 */
	public static void loadNewGameScene(MainMenuScene scene, boolean creditScene)
	{
		// The game state is reset before any dungeon or stage is entered, so the entries below are
		// made on the new state.
		GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, creditScene);
		
		GeneralParameter.current.sceneToLoad = SceneType.STAGE;
		
		DungeonParameter.instance.enterDungeon(DungeonType.FOREST, false);
		
		if (!creditScene)
		{
			StageParameter.instance.enterStage(StageType.BLANK);
			StageParameter.instance.stageEntryPoint = 0;
		}
		else
		{
			StageParameter.instance.enterStage(StageType.TOWN);
			StageParameter.instance.stageEntryPoint = 1;
		}
		
		// The new-game start is only logged when no save file exists yet.
		if (!GeneralParameter.hasSaveFile())
		{
			GameAnalytics.logGameStart(true);
		}
		
		scene.loadGame(false);
	}
	
	/**
	 * Continues after the new-game intro. A null stageToLoad sends the player home at entry point
	 * 1. In that case sceneToLoad is not assigned here and keeps whatever value it already had.
	 */
	public static void continueNewGameScene(MainMenuScene scene)
	{
		StageParameter parameter = StageParameter.instance;
		
		if (parameter.stageToLoad == null) 
		{
			parameter.enterStage(StageType.HOME);
			StageParameter.instance.stageEntryPoint = 1;
		}
		else
		{
			GeneralParameter.current.sceneToLoad = SceneType.STAGE;
			StageParameter current = StageParameter.instance;
			current.enterStage(current.stageToLoad);
		}
		
		GeneralParameter.current.prepareLoadedGame();
		GameAnalytics.logGameStart(false);
		
		scene.loadGame(false);
	}
	
	@Override
	public final void onStart()
	{
		final GameHelper helper = GameHelper.instance;
 		final vd.c_2 asset = helper.engine.p;
		
		// Marks the scene as not yet initialized on every start. Later code is expected to set it
		// again.
		helper.activity.runOnUiThread(new MenuActionTask(8));
		
		MainMenuScene2.instance.U.a.i(BACKGROUND_COLOR);
		// onStart builds the whole scene graph, and onStop tears it down again field by field. Any
		// entity added here needs a matching release in onStop.
		initialized.set(false);
		
		b1_bg = new sprite.Sprite(-60.000004F, 0.0F, baseRegion, asset);
		b1_bg.s(0.0f, 0.0f);
		b1_bg.J(CommonUtils.scale * 2.0f);
		
		sceneRoot.U(b1_bg);
		
		final float candleScale = CommonUtils.screenWidth / candlelightRegion.h();
		groundSprite = new sprite.Sprite(0.0f, CommonUtils.scale * -10.0f, candlelightRegion, asset);
		groundSprite.P = GL11.GL_SRC_ALPHA;
		groundSprite.Q = GL11.GL_ONE_MINUS_SRC_ALPHA;
		groundSprite.s(97.0f, 121.0f);
		groundSprite.J(candleScale * 1.2f);
		groundSprite.y(0.2f);
		
		sceneRoot.U(groundSprite);
		
		// Endless flicker of the candlelight: a small horizontal sway together with an alpha pulse.
		groundSprite.d(
				new qc.h_2(
						new qc.j_2(
								null,
								new qc.g[] {
										new qc.p(
												null,
												null,
												new qc.g[] {
														new qc.a_2(0.4f, groundSprite.s, CommonUtils.scale * 5.0f + groundSprite.s, 1),
														new qc.a_2(0.4f, CommonUtils.scale * 5.0f + groundSprite.s, groundSprite.s, 1)}),
										new qc.p(
												null,
												null,
												new qc.g[] {
														new qc.a_2(0.5f, 0.1f, 0.15f, null, d7.d_2.o(), 0),
														new qc.a_2(0.5f, 0.15f, 0.1f, null, d7.d_2.p(), 0)})}),
						-1));
		
		torchGlow = new sprite.AnimatedSprite(85.0f, 48.0f, candleRegion, asset);
		
		torchGlow.L0(200L);
		b1_bg.U(torchGlow);
		
		td.c_2 btn_textureToUse = CommonAssets.getTiledTexture(CommonTiledType.CONFIGPANEL_SOCIAL_BUTTON);
		
		menuContainer = new entity.Entity(0.0f, 0.0f);
		menuContainer.s(0.0f, 0.0f);
		menuContainer.J(CommonUtils.scale);
		
		sceneRoot.U(menuContainer);
		
		// Positions the news button 10 units in from the 480 mark. The texture width is doubled
		// there because the button is drawn at scale 2.0.
		newsButton = new ButtonTouchHandler(this, 480.0F - btn_textureToUse.a() * 2.0f - 10.0f, btn_textureToUse, asset);
		newsButton.s(0.0f, 0.0f);
		newsButton.J(2.0f);
		newsButton.c0 = 6;
		newsButton.b = false;
		
		menuContainer.U(newsButton);
		
		// The second news button only exists when at least one news item is active. onStop and
		// setMenuVisible therefore check it for null.
		if (((NewsType[]) newsPanelArrayWrapper.types).length > 0)
		{
			ButtonTouchHandler btn = newsButton;
			
			// Placed 10 units to the right of the first news button.
			nextNewsButton = new ButtonTouchHandler(this, btn.S() + btn.s + 10.0f, 480.0F - btn_textureToUse.a() * 2.0f - 10.0f, btn_textureToUse, asset);
			nextNewsButton.s(0.0f, 0.0f);
			nextNewsButton.J(2.0f);
			nextNewsButton.c0 = 4;
			nextNewsButton.b = false;
			
			menuContainer.U(nextNewsButton);
		}
		
		jd.a_2 fontParameter = CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU);
		
		mainPanel = new MainMenuPanel(this, CommonUtils.getScaleFactor() * (CommonUtils.scale * 630.0f + CommonUtils.marginX), fontParameter, sceneRoot, asset);
		sceneRoot.U(mainPanel);
		
		loginPanel = new LoginPanel(this, sceneRoot, asset);
		menuContainer.U(loginPanel);
		
		loginPanel.setVisible(false);
		
		notificationBar = new ParrotActor(100.0f, asset);
		
		notificationBar.b = false;
		
		sceneRoot.U(notificationBar);
		
		notificationText = new entity.Entity();
		
		sceneRoot.U(notificationText);
		
		notificationText.b = false;
		
		desktopInstruction = new ed.a_2(0.0f, 0.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG), "[chapter_title]", 200, asset);
		
		desktopInstruction.P = GL11.GL_SRC_ALPHA;
		desktopInstruction.Q = GL11.GL_ONE_MINUS_SRC_ALPHA;
		desktopInstruction.m(CommonUtils.textColor);
		
		// Loops without end: a 0.5-second pause, then a 1.2-second change with mode 1, then a
		// 0.5-second change with mode 0.
		desktopInstruction.d(
				new qc.h_2(
						new qc.p(
							      null,
							      null,
							      new qc.g[] {
							    		  new qc.c_2(0.5f),
							    		  new qc.e_2(1.2f, d7.d_2.o(), 1),
							    		  new qc.e_2(0.5f, d7.d_2.o(), 0)}),
						-1));
		
		notificationText.U(desktopInstruction);
		
		screenFade = new FadeRectangle(0.0f, CommonUtils.screenWidth, CommonUtils.screenHeight, asset);
		sceneRoot.U(screenFade);
		
		titleSprite = new sprite.Sprite(0.0f, 0.0f, titleRegion, asset);
		titleSprite.P = GL11.GL_SRC_ALPHA;
		titleSprite.Q = GL11.GL_ONE_MINUS_SRC_ALPHA;
		titleSprite.s(0.0f, 0.0f);
		titleSprite.J(CommonUtils.scale * 3.0f);
		
		sceneRoot.U(titleSprite);
		
		titleText = new ShadowText(this, CommonAssets.getFont(CommonFontType.FONT_DIALOG), new b5.f_2(AutoWrap.WORDS, titleSprite.S(), HorizontalAlign.CENTER), asset);
		titleText.P = GL11.GL_SRC_ALPHA;
		titleText.Q = GL11.GL_ONE_MINUS_SRC_ALPHA;
		titleText.G0(GameHelper.getStringResource(R.string.mainmenu_chapter_title));
		titleText.s0(0.0f);
		titleText.J(0.5f);
		// Centres the chapter title horizontally on the title sprite and sits it 9 units above the
		// sprite's W value.
		titleText.k(titleSprite.V * 0.5f - titleText.V * 0.5f, titleSprite.W - 9.0f);
		titleText.b = false;
		titleText.r.i(CommonUtils.textColor);
		titleText.n0();
		
		titleSprite.U(titleText);
		
		scene.Scene loginScene = loginPanel.scene;
		loginScene.U(loginPanel.changeLoginDialog = new ChangeLoginDialog(loginPanel, loginScene, asset));
		
		chapterSelectPanel = new NewsScene(220.0f, sceneRoot, asset);
		
		chapterSelectPanel.setInstant(true);
		
		td.c_2 dialogBox_header = CommonAssets.getTiledTexture(CommonTiledType.DIALOG_BOX_HEADER_DEFAULT);
		
		chapterSelectPanel.header = new sprite.AnimatedSprite(0.0f, 0.0f, dialogBox_header, asset);
		chapterSelectPanel.header.I(0.0f, 0.0f);
		chapterSelectPanel.header.J(2.0f);
		
		chapterSelectPanel.header.b = false;
		chapterSelectPanel.content.U(chapterSelectPanel.header);
		
		chapterSelectPanel.scroller = new NewsScroller(chapterSelectPanel, chapterSelectPanel.scene);
		chapterSelectPanel.scroller.create(chapterSelectPanel.content, asset);
		chapterSelectPanel.scroller.entity.J(2.0f);
		chapterSelectPanel.scroller.update();
		
		td.c_2 commonButton = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON);
		
		chapterSelectPanel.closeButton = new CommonButtonAction2(chapterSelectPanel, commonButton, chapterSelectPanel.scene, asset);
		chapterSelectPanel.closeButton.setType(CommonButtonType.CLOSE);
		
		chapterSelectPanel.closeButton.entity.b = false;
		chapterSelectPanel.content.U(chapterSelectPanel.closeButton.entity);
		
		sceneRoot.U(chapterSelectPanel);
		
		NewsResources panelProvider = newsPanelArrayWrapper;
		
		NewsType[] typesToUse = (NewsType[]) panelProvider.types;
		
		// The news panel is only built and attached when there are active news items. Otherwise
		// panelProvider.panel is never assigned here, and onStop checks it for null before
		// releasing it.
		if (typesToUse.length > 0)
		{
			panelProvider.panel = new NewsPanel(typesToUse, (td.a_2[]) panelProvider.regions, sceneRoot, asset);
		}
		
		panelProvider = newsPanelArrayWrapper;
		
		if (((NewsType[]) panelProvider.types).length > 0)
		{
			sceneRoot.U((NewsPanel) panelProvider.panel);
		}
		
		sceneRoot.U(overwriteParamPanel = new OverwriteSaveDialog(this, sceneRoot, asset));
		sceneRoot.U(loadingPanel = new LoadingDialog(sceneRoot, asset));
		sceneRoot.U(consentPanel = new ConfirmDialog(580.0f, 200.0f, DialogTitleType.CONFIRM, sceneRoot, asset, 2));
		sceneRoot.U(confirmPanel = new AdsConsentDialog(this, sceneRoot, asset));
		
		cancelButton = new ActionButton2(asset);
		sceneRoot.U(cancelButton);
		
		sceneRoot.U(loadingDialog = new DialogBox(360.0f, 350.0f, sceneRoot, asset));
		
		// Centres the company name horizontally. For example, on an 800-wide screen with text 200
		// wide, x = 400 - 100 = 300. Vertically it sits one font unit above the screen middle.
		appNameText = new ed.a_2(CommonUtils.screenWidth * 0.5f - e8.t1_2.w(fontParameter, COMPANY_NAME) * 0.5f, CommonUtils.screenHeight * 0.5f - fontParameter.e(), fontParameter, COMPANY_NAME, asset);
		appNameText.P = GL11.GL_SRC_ALPHA;
		appNameText.Q = GL11.GL_ONE_MINUS_SRC_ALPHA;
		appNameText.J(CommonUtils.scale);
		
		sceneRoot.U(appNameText);
		
		menuController = new MenuController(this, sceneRoot, asset);
		
		sceneRoot.U((vc.b_2) menuController.background);
		
		jd.a_2 presentsFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG);
		String presents = GameHelper.getStringResource(R.string.app_presents);
		// The "presents" line is centred the same way and placed one font unit plus 2 further
		// down, scaled, from the company name's t value.
		appPresentsText = new ed.a_2(CommonUtils.screenWidth * 0.5f - e8.t1_2.w(presentsFont, presents) * 0.5f,
									   (fontParameter.e() + 2.0f) * CommonUtils.scale + appNameText.t,
									   presentsFont,
									   presents,
									   asset);
		appPresentsText.J(CommonUtils.scale);
		appPresentsText.P = GL11.GL_SRC_ALPHA;
		appPresentsText.Q = GL11.GL_ONE_MINUS_SRC_ALPHA;
		
		sceneRoot.U(appPresentsText);
		
		inputBlocked.set(false);
		bgm = new MusicTrack("music/dreams_become_real.ogg", true, true);
		tap = new MusicTrack("effect/tap.ogg", false, false, 1.2f);
		
		titleSprite.b = false;
		transitioning = false;
		
		// On the first run, the splash path starts a 0.15-second timer and returns early. The info
		// text, the title text and the step sequence below are then left to that timer callback.
		if (!GameHelper.instance.splashShown)
		{
			b1_bg.c(new mc.b_2(0.15f, true, new TimerCallback(this, 15)));
			
			return;
		}
		
		updateInfoText();
		
		appNameText.b = false;
		appPresentsText.b = false;
		
		// From here on the intro counts as finished. The splash texts stay hidden and the title
		// text is shown at 0.8 alpha.
		introComplete = true;
		titleText.y(0.8f);
		titleText.b = true;
		
		sceneRoot.d(new qc.c_2(2.0f, new StepListener(this, 0)));
	}
	
	@Override
	public final void onStop()
	{
		// cancelButton doubles as the "scene is built" marker. It is cleared inside this block, so
		// a second onStop call does nothing.
		if (cancelButton != null)
		{
			cancelButton.v();
			cancelButton.a();
			cancelButton = null;
			
			notificationBar.v();
			notificationBar.a();
			notificationBar = null;
			
			desktopInstruction.v();
			desktopInstruction.a();
			desktopInstruction = null;
			
			notificationText.v();
			notificationText.a();
			notificationText = null;
			
			MenuController controller = menuController;
			
			((TextEntityPool) controller.textPool).recycleAll();
			
			controller.textPool = null;
			
			((entity.Entity) controller.container).v();
			((entity.Entity) controller.container).a();
			controller.container = null;
			
			((com.torrono.beyondcode.brinolin.battle.actor.ActionButton) controller.button).v();
			((com.torrono.beyondcode.brinolin.battle.actor.ActionButton) controller.button).a();
			controller.button = null;
			
			((vc.b_2) controller.background).v();
			((vc.b_2) controller.background).a();
			controller.background = null;
			
			menuController = null;
			
			screenFade.v();
			screenFade.a();
			screenFade = null;
			
			titleSprite.a();
			titleSprite = null;
			
			titleText.v();
			titleText.a();
			titleText = null;
			
			mainPanel.a();
			mainPanel = null;
			
			loginPanel.a();
			loginPanel = null;
			
			loadingDialog.a();
			loadingDialog = null;
			
			chapterSelectPanel.a();
			chapterSelectPanel = null;
			
			overwriteParamPanel.a();
			overwriteParamPanel = null;
			
			loadingPanel.a();
			loadingPanel = null;
			
			consentPanel.a();
			consentPanel = null;
			
			confirmPanel.a();
			confirmPanel = null;
			
			torchGlow.v();
			torchGlow.a();
			torchGlow = null;
			
			NewsResources panelProvider = newsPanelArrayWrapper;
			DialogBox2 dialogNewsPanel = (NewsPanel) panelProvider.panel;
			
			if (dialogNewsPanel != null) 
			{
				dialogNewsPanel.a();
				panelProvider.panel = null;
			}
			
			// Mirrors the sceneRoot.B0 call made for this button in setMenuVisible, and happens
			// before the button is released.
			sceneRoot.C0(newsButton);
			
			newsButton.v();
			newsButton.a();
			newsButton = null;
			
			if (nextNewsButton != null)
			{
				sceneRoot.C0(nextNewsButton);
				nextNewsButton.v();
				nextNewsButton.a();
				nextNewsButton = null;
			}
			
			groundSprite.v();
			groundSprite.a();
			groundSprite = null;
			
			appNameText.v();
			appNameText.a();
			appNameText = null;
			
			appPresentsText.v();
			appPresentsText.a();
			appPresentsText = null;
			
			b1_bg.v();
			b1_bg.a();
			b1_bg = null;
			
			menuContainer.v();
			menuContainer.a();
			menuContainer = null;
			
			bgm.dispose();
			bgm = null;
			
			tap.dispose();
			tap = null;
		}
	}
	
	/**
	 * Only the first call starts the fade. Later calls return until transitioning is cleared
	 * again.
	 */
	public final void startTransition(boolean withCutscene)
	{
		if (transitioning)
		{
			return;
		}
		
		transitioning = true;
		fadeOutThen(Color.b, new GameTransition(this, withCutscene, 10));
	}
	
	/**
	 * fromSave is only passed on to the dungeon loader. Stage loads ignore it.
	 */
	public final void loadGame(boolean fromSave)
	{
		// Stores the current server time in epoch milliseconds under "ticker_date". apply() writes
		// it in the background, so the value can still be unsaved when loading continues.
		ChronoZonedDateTime time = ServerClock.now();
		SharedPreferences.Editor editor = SaveManager.getPreferences().edit();
		editor.putLong("ticker_date", time.toInstant().toEpochMilli());
		editor.apply();
		
		final GameHelper helper = GameHelper.instance;
		final org.andengine.engine.b_2 engine = helper.engine;
		final DungeonActivity activity = helper.activity;
		
		((AssetLoader) EffectPlayer.instance.loader).load(engine, activity);
		
		CharacterAssets characterAssets = GameScene.instance.characterAssets;
		
		// The two character asset sets are only loaded for the alchemist class.
		if (GeneralParameter.current.characterClass == CharacterClass.ALCHEMIST)
		{
			characterAssets.primary.load(engine, activity, true);
			characterAssets.secondary.load(engine, activity, true);
		}
		
		MixGameScene mixGame = MixGameScene.instance;
		md.b_2 options = md.b_2.f;
		
		mixGame.baseRegion = e8.t1_2.m(mixGame.baseAtlas = xb.l_2.N(engine, 400, 240, options), activity, "mixgame/base.png", 0, 0);
		mixGame.baseAtlas.k();
		
		mixGame.base2Region = e8.t1_2.m(mixGame.sheetAtlas = xb.l_2.N(engine, 412, 245, options), activity, "mixgame/base2.png", 0, 0);
		mixGame.base3Region = e8.t1_2.m(mixGame.sheetAtlas, activity, "mixgame/base3.png", 273, 0);
		mixGame.scorebarRegion = e8.t1_2.m(mixGame.sheetAtlas, activity, "mixgame/scorebar.png", 273, 114);
		mixGame.timerRegion = e8.t1_2.m(mixGame.sheetAtlas, activity, "mixgame/timer.png", 0, 185);
		mixGame.mixTableRegion = e8.t1_2.m(mixGame.sheetAtlas, activity, "mixgame/mixtable.png", 136, 185);
		mixGame.exclamationSmallRegion = e8.t1_2.m(mixGame.sheetAtlas, activity, "mixgame/exclamation_small.png", 203, 185);
		mixGame.sheetAtlas.k();
		
		mixGame.gearRegion = e8.t1_2.o(mixGame.gearAtlas = xb.l_2.O(engine, 68, 52, options), activity, "mixgame/gear.png", 4, 2);
		try
		{
			// An atlas that fails to build is logged and skipped, and loading goes on with the
			// next atlas. The matching region can then be unusable.
			mixGame.gearAtlas.i(new qd.b_2(0));
			mixGame.gearAtlas.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		mixGame.scorebarGlowRegion = e8.t1_2.m(mixGame.scorebarGlowAtlas = xb.l_2.N(engine, 30, 178, md.b_2.f), activity, "mixgame/scorebar_glow.png", 0, 0);
		mixGame.scorebarGlowAtlas.k();
		
		mixGame.scoreBubbleRegion = e8.t1_2.o(mixGame.scoreBubbleAtlas = xb.l_2.O(engine, 84, 123, md.b_2.h), activity, "mixgame/scorebubble.png", 2, 2);
		try
		{
			mixGame.scoreBubbleAtlas.i(new qd.b_2(0));
			mixGame.scoreBubbleAtlas.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		mixGame.gameMarkerRegion = e8.t1_2.o(mixGame.gameMarkerAtlas = xb.l_2.O(engine, 84, 123, md.b_2.i), activity, "mixgame/gamemarker.png", 2, 3);
		try
		{
			mixGame.gameMarkerAtlas.i(new qd.b_2(0));
			mixGame.gameMarkerAtlas.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		mixGame.gameMarkerShineRegion = e8.t1_2.o(mixGame.gameMarkerShineAtlas = xb.l_2.O(engine, 84, 82, md.b_2.h), activity, "mixgame/gamemarker_shine.png", 2, 2);
		try
		{
			mixGame.gameMarkerShineAtlas.i(new qd.b_2(0));
			mixGame.gameMarkerShineAtlas.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		mixGame.itemSlotOpeningRegion = e8.t1_2.o(mixGame.itemSlotOpeningAtlas = xb.l_2.O(engine, 102, 68, md.b_2.h), activity, "mixgame/itemslot_opening.png", 3, 2);
		try
		{
			mixGame.itemSlotOpeningAtlas.i(new qd.b_2(0));
			mixGame.itemSlotOpeningAtlas.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		mixGame.itemSlotButtonRegion = e8.t1_2.o(mixGame.itemSlotButtonAtlas = xb.l_2.O(engine, 30, 30, md.b_2.h), activity, "mixgame/itemslot_button.png", 3, 2);
		try
		{
			mixGame.itemSlotButtonAtlas.i(new qd.b_2(0));
			mixGame.itemSlotButtonAtlas.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		mixGame.shineAnimationRegion = e8.t1_2.o(mixGame.shineAnimationAtlas = xb.l_2.O(engine, 720, 720, md.b_2.f), activity, "mixgame/shineanimation.png", 3, 3);
		try
		{
			mixGame.shineAnimationAtlas.i(new qd.b_2(0));
			mixGame.shineAnimationAtlas.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		mixGame.recipeButtonRegion = e8.t1_2.o(mixGame.recipeButtonAtlas = xb.l_2.O(engine, 144, 44, md.b_2.h), activity, "mixgame/recipebutton.png", 3, 1);
		try
		{
			mixGame.recipeButtonAtlas.i(new qd.b_2(0));
			mixGame.recipeButtonAtlas.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		mixGame.startMarkerRegion = e8.t1_2.o(mixGame.startMarkerAtlas = xb.l_2.O(engine, 130, 78, md.b_2.h), activity, "mixgame/startmarker.png", 1, 2);
		try
		{
			mixGame.startMarkerAtlas.i(new qd.b_2(0));
			mixGame.startMarkerAtlas.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		DrawerManager drawer = DrawerManager.instance;
		AttirePreview preview = drawer.attirePanel.preview;
		
		// The size and path of the attire preview background come from the home decor type chosen
		// for the current class.
		HomeDecorType homeDecorType = HomeDecorType.getHomeDecorType(GeneralParameter.current.characterClass);
		HomeDecorType.AssetInformation information = homeDecorType.ATTIRE_PREVIEW_BACKGROUND;
		
		preview.backgroundRegion = e8.t1_2.o(preview.backgroundAtlas = xb.l_2.O(engine, information.assetWidth, information.assetHeight, md.b_2.f), activity,
				homeDecorType.ATTIRE_PREVIEW_BACKGROUND.assetPath, 1, 1);
		try
		{
			preview.backgroundAtlas.i(new qd.b_2(0));
			preview.backgroundAtlas.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		AttireSlots slots = drawer.attireSlots;
		
		slots.slotRegion = e8.t1_2.o(slots.slotAtlas = xb.l_2.O(engine, AttireType.ATTIRE_SLOT_WIDTH, AttireType.ATTIRE_SLOT_HEIGHT, md.b_2.f), activity,
				"drawer/attireslot.png", AttireType.ATTIRE_SLOT_COLUMN, AttireType.ATTIRE_SLOT_ROW);
		try
		{
			slots.slotAtlas.i(new qd.b_2(0));
			slots.slotAtlas.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		// The menu music is stopped before the next scene is loaded.
		bgm.stop();
		
		switch (GeneralParameter.current.sceneToLoad)
		{
		case DUNGEON:
			DungeonScene.load(DungeonParameter.instance.currentDungeonType, fromSave, true);
			break;
			
		// Mix game and garden both load through the stage loader, using the stored stage and entry
		// point. Request board has its own loader, and any other scene type loads nothing here.
		case STAGE:
		case MIXGAME:
		case GARDEN:
			{
				StageParameter parameter = StageParameter.instance;
				StageScene.load(parameter.stageToLoad, parameter.stageEntryPoint, true, true, false, false);
				break;
			}
			
		case REQUESTBOARD:
			RequestBoardScene.load();
			break;
			
		default:
			break;
		}
		
		// Queued on the engine after all loading above has been issued.
		GameHelper.instance.engine.d(new GameLoadTask(this, 23), false);
	}
	
	public final void loadMainMenuTextures()
	{
		final GameHelper helper = GameHelper.instance;
		final org.andengine.engine.b_2 engine = helper.engine;
		final DungeonActivity activity = helper.activity;
		final md.b_2 options = md.b_2.h;
		
		baseRegion = e8.t1_2.m(baseTexture = xb.l_2.N(engine, 450, 240,
				options), activity, "mainmenu/base.png", 0, 0);

		baseTexture.k();

		titleRegion = e8.t1_2.m(titleTexture = xb.l_2.N(engine, 150, 61,
				options), activity, "mainmenu/title.png", 0, 0);

		titleTexture.k();
		
		candlelightRegion = e8.t1_2.m(candlelightTexture = xb.l_2.N(engine, 550, 340,
				options), activity, "mainmenu/mainmenu_candlelight.png", 0, 0);

		candlelightTexture.k();
		
		candleRegion = e8.t1_2.o(candleTexture = xb.l_2.O(engine, 69, 30,
				md.b_2.f), activity, "mainmenu/mainmenu_candle.png", 3, 1);
		try
		{
			candleTexture.i(new qd.b_2(0));
			candleTexture.k();
		}
		catch (TextureAtlasBuilderException tex)
		{
			ie.a_2.a(tex);
		}
		
		// A fresh NewsResources object is created on every texture load, which replaces any
		// earlier one.
		final NewsResources val = newsPanelArrayWrapper = new NewsResources();
		
		NewsType[] activeNews = NewsType.getActiveNews();
		val.types = activeNews;
		
		// Each active news item gets its own 600x300 atlas and region, both at the same index as
		// in types. With no active news, the arrays are not allocated at all.
		if (activeNews.length > 0)
		{
			val.atlases = new nd.a_2[activeNews.length];
			val.regions = new td.a_2[activeNews.length];

			for (int i = 0; i < ((NewsType[]) val.types).length; i++)
			{
				NewsType type = ((NewsType[]) val.types)[i];
				
				((nd.a_2[]) val.atlases)[i] = xb.l_2.N(engine, 600, 300, 
						md.b_2.f);
				
				((td.a_2[]) val.regions)[i] = e8.t1_2.m(((nd.a_2[]) val.atlases)[i], activity, type.getAssetBitmapPath(), 0, 0);
				((nd.a_2[]) val.atlases)[i].k();
			}
		}
	}

	// Closes every dialog that is currently open.
	public final void preloadPendingScenes()
	{
		// A dialog is only closed when its close button is showing and not locked. The ads dialog
		// closes when either of its buttons is unlocked. Any exception aborts the remaining closes
		// without a trace.
		try
		{
			NewsPanel newsPanel = (NewsPanel) newsPanelArrayWrapper.panel;
			
			if (newsPanel != null && !newsPanel.hiding.get())
			{
				DialogButton closeButton = newsPanel.closeButton;
				
				if (closeButton.entity.b && !closeButton.locked)
				{
					newsPanel.setInstant(true);
					newsPanel.hide();
				}
			}
			
			OverwriteSaveDialog overwriteDialog = overwriteParamPanel;
			
			if (!overwriteDialog.hiding.get())
			{
				DialogButton closeButton = overwriteDialog.closeButton;
				
				if (closeButton.entity.b && !closeButton.locked)
				{
					overwriteDialog.setInstant(true);
					overwriteDialog.hide();
				}
			}
			
			consentPanel.dismiss();
			
			AdsConsentDialog adsDialog = confirmPanel;
			
			if (!adsDialog.hiding.get())
			{
				DialogButton closeButton = adsDialog.closeButton;
				
				if (closeButton.entity.b && (!adsDialog.confirmButton.locked || !closeButton.locked))
				{
					adsDialog.setInstant(true);
					adsDialog.hide();
				}
			}
			
			ChangeLoginDialog changeLoginDialog = loginPanel.changeLoginDialog;
			
			if (!changeLoginDialog.hiding.get())
			{
				DialogButton closeButton = changeLoginDialog.closeButton;
				
				if (closeButton.entity.b && !closeButton.locked)
				{
					changeLoginDialog.setInstant(true);
					changeLoginDialog.hide();
				}
			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * A save is counted as existing when there is a general save file or either slot 99 or slot 98
	 * is found. With no save, the transition starts at once. With option false and a save, the
	 * player is asked about skipping the introduction. With option true and a save, an overwrite
	 * confirmation is shown.
	 */
	public final void requestNewGame(boolean option)
	{
		if (transitioning) { return; }
		
		int v = 0;
		
		if (GeneralParameter.hasSaveFile() || 
			SaveManager.getSaveDate(GameHelper.instance.activity, 99) != null || 
			SaveManager.getSaveDate(GameHelper.instance.activity, 98) != null)
		{
			v = 1;
		}
		
		if (!option || v == 0)
		{
			if (v != 0)
			{
				consentPanel.show(380.0F, 120.0F, DialogTitleType.CONFIRM, GameHelper.getStringResource(R.string.mainmenu_comment_skip_introduction), new ToggleCallback(this));
			}
			else
			{
				startTransition(false);
			}
		}
		else
		{
			final ConfirmDialog overwriteSlot = consentPanel;
			final DialogTitleType titleKey = DialogTitleType.OVERWRITE;
			
			overwriteSlot.show(580.0F, 200.0F, titleKey, GameHelper.getStringResource(R.string.mainmenu_comment_overwrite_save), new FadeEffect(25));
		}
	}
	
	public final void updateBackdrop(float x, float y, float factor)
	{
		tap.play();
		cancelButton.show(x, y, factor);
	}
	
	public final void fadeOutThen(Color fillColor, final ActionListener subScene)
	{
		// The listener is started before the fade begins. Its follow-up runs through the fade's
		// callback.
		subScene.onStart();
		
		// The title only fades out when it is currently visible.
		if (titleSprite.b)
		{
			titleSprite.d(new qc.e_2(1.5f, new StepListener(this, 5), d7.d_2.o(), 1));
		}
		
		screenFade.fadeOut(1.5f, true, fillColor, new ActionCallbackWrapper(3, subScene));
	}
	
	/**
	 * zoomFactor sets the duration of both the title change and the screen fade.
	 */
	public final void zoomAndFade(float zoomFactor, Color fillColor, final ActionListener subScene)
	{
		subScene.onStart();
		
		if (GameHelper.instance.splashShown)
		{
			// On splash-skipped starts, the title is shrunk to scale 2 and moved to the top-right,
			// 16 units down.
			titleSprite.J(CommonUtils.scale * 2.0f);
			titleSprite.k(CommonUtils.screenWidth - (GameUtils.scaledOffset(titleSprite.V, 2.0f, 0.5f, 170.0f) * CommonUtils.scale), CommonUtils.scale * 16.0f);
			titleSprite.d(new qc.e_2(zoomFactor, new StepListener(this, 6), d7.d_2.o(), 0));
		}
		
		screenFade.fadeIn(zoomFactor, fillColor, new DelayedCallback(6, subScene));
	}
	
	public final void updateInfoText()
	{
		// Integer.MIN_VALUE means there is no information bar text. The text is then emptied and
		// the bar hidden.
		final int informationBarIdentifierId = NewsType.getInformationBarIdentifierId();
		
		// This returns early once onStop has released the instruction text.
		if (desktopInstruction == null) 
		{
			return;
		}
		
		if (informationBarIdentifierId == Integer.MIN_VALUE)
		{
			desktopInstruction.G0("");
			desktopInstruction.b = false;
			notificationBar.b = false;
		}
		else
		{
			desktopInstruction.G0(GameHelper.getStringResource(informationBarIdentifierId).toUpperCase(Locale.ROOT));
		}
		
		final float wrappedTextWidth = e8.t1_2.w(desktopInstruction.X, desktopInstruction.f0);
		
		// Centres the text horizontally, 20 units above the bottom edge. The bar is 90 units wider
		// and centred the same way. For example, with a screen width of 800 and text 200 wide, the
		// text sits at x 300 and the 290-wide bar at x 255.
		desktopInstruction.k((CommonUtils.screenWidth - wrappedTextWidth) * 0.5f, CommonUtils.screenHeight - desktopInstruction.z() - 20.0f);
		notificationBar.resize(wrappedTextWidth + 90.0f, 14.0f, 3.0f, 1.0f);
		notificationBar.k((CommonUtils.screenWidth - wrappedTextWidth - 90.0f) * 0.5f, desktopInstruction.t - 2.0f);
	}
	
	public final void setMenuVisible(boolean visible)
	{
		// This does nothing before onStart has built the panels or after onStop has released them.
		if (mainPanel == null)
		{
			return;
		}
		
		// In state 1, showing only brings back the news button and unblocks input. The panels stay
		// as they are.
		if (pendingState.get() == 1 && visible)
		{
			newsButton.b = true;
			inputBlocked.set(false);
			
			return;
		}
		
		if (visible)
		{
			if (desktopInstruction.f0 != "")
			{
				notificationBar.b = true;
				notificationText.b = true;
			}
			else
			{
				notificationBar.b = false;
				notificationText.b = false;
			}

			mainPanel.show(250.0f, 200.0f);
			loginPanel.setVisible(true);

			newsButton.b = true;
			sceneRoot.B0(newsButton);
			
			if (nextNewsButton != null)
			{
				nextNewsButton.b = true;
				sceneRoot.B0(nextNewsButton);
			}
			
			loginPanel.setDisabled(false);
			inputBlocked.set(false);
			
			return;
		}
		
		// Hiding the menu also blocks input until the menu is shown again.
		notificationBar.b = false;
		notificationText.b = false;
		mainPanel.hide();
		loginPanel.setVisible(false);

		newsButton.b = false;
		sceneRoot.C0(newsButton);
		
		if (nextNewsButton != null)
		{
			nextNewsButton.b = false;
			sceneRoot.C0(nextNewsButton);
		}
		
		loginPanel.setDisabled(true);
		inputBlocked.set(true);
	}
	
	/**
	 * The back key on the main menu. Nothing happens before onStart has built the menu, during a
	 * transition or while the loading box is up. Otherwise an open dialog is closed first, once its
	 * opening animation is over; with none open, back leaves the game.
	 */
	public final void handleBack()
	{
		if (mainPanel == null || transitioning || loadingPanel.isVisible())
		{
			return;
		}
		
		if (consentPanel.isVisible())
		{
			consentPanel.tryDismiss();
			return;
		}
		
		final DialogBox2[] dialogs = {confirmPanel, overwriteParamPanel, chapterSelectPanel, (NewsPanel) newsPanelArrayWrapper.panel};
		
		for (DialogBox2 dialog : dialogs)
		{
			if (dialog != null && dialog.isVisible())
			{
				if (!dialog.busy.get())
				{
					dialog.hide();
				}
				return;
			}
		}
		
		// A hidden menu means another panel has the screen; back waits until the menu shows again.
		if (inputBlocked.get())
		{
			return;
		}
		
		exitRequested.set(true);
		GameHelper.instance.activity.finish();
	}
}
