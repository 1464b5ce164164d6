/*
 * Builds, runs and tears down the game's title screen. loadMainMenuTextures must run before
 * onStart, because onStart reads the regions and the news wrapper it fills; onStart then attaches
 * sprites, panels, dialogs and audio to sceneRoot and either starts the timed intro or goes
 * straight to the title. A player's choice goes through requestNewGame and startTransition to a
 * fade, or through loadLoadGameScene and continueNewGameScene to loadGame. loadGame loads the
 * textures of the in-game scenes, enters the scene named by GeneralParameter.current.sceneToLoad
 * and queues TaskRunnable kind 23, which ends in clearScene and onStop. The transitioning flag and
 * inputBlocked are the shared state that keeps taps, back presses and repeated starts from
 * overlapping.
 */
package app.mainmenu;

import options.TextureOptions;
import android.content.SharedPreferences;

import app.analytics.GameAnalytics;
import app.doll.ui.AttireDialog;
import app.doll.ui.AttireDrawerScreen;
import app.character.CharacterAssets;
import app.effect.FadeEffect;
import app.event.GameUtils;
import app.battle.control.TaskRunnable;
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
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.LoadingDialog;
import com.torrono.beyondcode.brinolin.common.MenuActionTask;
import com.torrono.beyondcode.brinolin.common.OrientationHandler;
import com.torrono.beyondcode.brinolin.common.ParrotActor;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonSceneHost;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.mainmenu.NewsType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.servercall.ServerTimeSync;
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
	/**
	 * Each component is a 0–255 value divided by 255.0f to give the 0..1 float Color expects; for
	 * example 46 / 255 ≈ 0.18. onStart hands this colour to MainMenuScene2's background.
	 */
	public static final Color								BACKGROUND_COLOR				= new Color(46 / 255.0f, 39 / 255.0f, 20 / 255.0f);
	/**
	 * Read from resources once, when the class loads. It is shared by the credits block and the
	 * centred name label of the intro.
	 */
	public static final String COMPANY_NAME = GameHelper.getStringResource(R.string.company_name);
	/**
	 * Filled in by the static block below; the array is built once and never replaced.
	 */
	public static final String[]							CREDITS_LINES;
	public static MainMenuScene								instance;
	/** The title screen's background colour under the names the purchase callbacks read. */
	public static final Color								defaultColor					= BACKGROUND_COLOR;
	/**
	 * Holds the same Color object as BACKGROUND_COLOR and defaultColor, not a copy, so all three
	 * names refer to one instance.
	 */
	public static final Color								baseColor						= BACKGROUND_COLOR;
	
	static
	{
		// The uppercased app name followed by a fixed version suffix. toUpperCase() without a
		// Locale argument follows the device's default locale.
		String versionLine = GameHelper.getStringResource(R.string.app_name).toUpperCase() + " 1.5.0.0.5";
		// The underline is two characters longer than the version line; a 20-character version
		// line gets a row of 22 '=' signs.
		int separatorLength = versionLine.length() + 2;
		StringBuilder separator = new StringBuilder();
		
		for (int index = 0; index < separatorLength; index++)
		{
			separator.append('=');
		}
		
		// Seven lines in order: version, underline, a blank line, the "created by" label, the
		// company name and two trailing blank lines.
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
	 * Integer.MIN_VALUE marks that nothing is pending. The only value the shown code acts on is 1:
	 * setMenuVisible(true) then re-shows just the news button and unblocks input.
	 */
	public final AtomicInteger								pendingState					= new AtomicInteger(Integer.MIN_VALUE);
	/** pendingState under the name the game director's callback clears it by. */
	public final AtomicInteger								pendingIndex					= pendingState;
	/**
	 * Reset to false at the start of every onStart.
	 */
	public final AtomicBoolean								initialized										= new AtomicBoolean(false);
	/**
	 * Set to true when setMenuVisible hides the menu, to false when it shows the menu, and
	 * directly by setBusy. handleBack only leaves the game while this is false.
	 */
	public final AtomicBoolean								inputBlocked										= new AtomicBoolean(false);
	/**
	 * Set by handleBack just before it asks the activity to finish.
	 */
	public final AtomicBoolean								exitRequested									= new AtomicBoolean(false);
	/**
	 * Guards against starting two scene changes at once. startTransition and loadLoadGameScene set
	 * it, and onStart clears it. loadNewGameScene and continueNewGameScene neither check nor set
	 * it.
	 */
	public boolean											transitioning									= false;
	/**
	 * Becomes true in onStart only on the path where the splash was already shown and the intro is
	 * skipped.
	 */
	public boolean											introComplete									= false;
	
	/**
	 * The main backdrop. It is drawn 60 units left of the origin at twice the screen scale, and
	 * torchGlow rides on it as a child.
	 */
	public sprite.Sprite											b1_bg;
	public sprite.Sprite											groundSprite;
	public sprite.AnimatedSprite											torchGlow;
	public sprite.Sprite											titleSprite;
	public ShadowText										titleText;
	public entity.Entity											menuContainer;
	public MenuController									menuController;
	public FadeRectangle									screenFade;
	/**
	 * The regions are created by loadMainMenuTextures and read by onStart, so their order of calls
	 * matters.
	 */
	public region.TextureRegion											baseRegion;
	public region.TextureRegion											candlelightRegion;
	public geometry.TiledTextureRegion											candleRegion;
	public region.TextureRegion											titleRegion;
	public MusicTrack										bgm;
	public MusicTrack										tap;
	
	/**
	 * The atlases behind those regions, created and loaded in loadMainMenuTextures.
	 */
	public atlas.TextureAtlas											baseTexture;
	public atlas.TextureAtlas											candlelightTexture;
	public atlas.BuildableBitmapTextureAtlas											candleTexture;
	public atlas.TextureAtlas											titleTexture;
	
	public ParrotActor										notificationBar;
	public entity.Entity											notificationText;
	public label.TextLabel											desktopInstruction;
	
	/**
	 * The root entity. Every widget onStart builds is attached to it, directly or through
	 * menuContainer, and touch areas are registered on it.
	 */
	public MainMenuScene2									sceneRoot;
	
	public MainMenuPanel									mainPanel;
	public LoginPanel										loginPanel;
	public NewsScene										chapterSelectPanel;
	public AdsConsentDialog									confirmPanel;
	public ConfirmDialog									dialog;
	public OverwriteSaveDialog								overwriteParamPanel;
	public DialogBox										loadingDialog;
	public LoadingDialog									popupOverlay;
	
	public ButtonTouchHandler								newsButton;
	/**
	 * Exists only when at least one news item is active; otherwise it stays null, which onStart,
	 * onStop and setMenuVisible check for.
	 */
	public ButtonTouchHandler								nextNewsButton;
	
	public label.TextLabel appPresentsText;
	public label.TextLabel appNameText;
	
	public ActionButton2									cancelButton;
	
	/**
	 * Created in loadMainMenuTextures. It holds parallel arrays of news types, atlases and
	 * regions, plus the news panel that onStart builds.
	 */
	public NewsResources									newsPanelArrayWrapper;
	
	public static void loadGame(MainMenuScene scene)
	{
		// loadLoadGameScene under the name the save check's callback (app.callbacks2.ActionCallback
		// kind 5) resumes the saved game by.
		loadLoadGameScene(scene);
	}
	
	/**
	 * Resumes a saved game. While transitioning is already true the call does nothing; otherwise
	 * the flag is set at once, so a second tap during loading is ignored.
	 */
	public static void loadLoadGameScene(MainMenuScene scene)
	{
		if (scene.transitioning)
		{
			return;
		}
		
		scene.transitioning = true;
		
		// A queued stage means the save was made on a stage, which is re-entered. A null stage
		// means the save was made in a dungeon, which loadGame opens with fromSave true.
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
		
		// Runs before loadGame because loadGame reads characterClass and sceneToLoad from
		// GeneralParameter.current.
		GeneralParameter.current.prepareLoadedGame();
		// false here; loadNewGameScene passes true, and only when no save file exists.
		GameAnalytics.logGameStart(false);
		
		scene.loadGame(true);
	}
	
	/**
	 * Starts a fresh alchemist game with the forest as its dungeon. creditScene false enters the
	 * BLANK stage at entry point 0; creditScene true enters TOWN at entry point 1.
	 */
	public static void loadNewGameScene(MainMenuScene scene, boolean creditScene)
	{
		// Runs first, so the writes that follow to GeneralParameter.current and the stage and
		// dungeon parameters apply to the game it sets up.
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
		
		// Checked after initNewGame; the start is logged as new only when no save file exists at
		// all.
		if (!GeneralParameter.hasAnySaveFile())
		{
			GameAnalytics.logGameStart(true);
		}
		
		scene.loadGame(false);
	}
	
	/**
	 * With no queued stage, HOME is entered at entry point 1 and sceneToLoad keeps the value it
	 * already had. With a queued stage, the scene is forced to STAGE and that stage is re-entered.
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
 		// The SceneContext that is passed to every sprite, label and dialog built below.
 		final scene.SceneContext asset = helper.engine.p;
		
		helper.activity.runOnUiThread(new MenuActionTask(8));
		
		MainMenuScene2.instance.backgroundColor.i(BACKGROUND_COLOR);
		// Cleared on every start, so nothing built by an earlier run counts as initialized.
		initialized.set(false);
		
		// Scaled from its top-left corner, so the -60 x offset stays put as the sprite grows to
		// twice the screen scale.
		b1_bg = new sprite.Sprite(-60.000004F, 0.0F, baseRegion, asset);
		b1_bg.setScaleCenter(0.0f, 0.0f);
		b1_bg.setScale(CommonUtils.scale * 2.0f);
		
		sceneRoot.attachChild(b1_bg);
		
		// Makes the candlelight as wide as the screen before the extra 1.2 overscan. For example,
		// an 800-wide screen and a 550-wide region give about 1.4545, then about 1.745.
		final float candleScale = CommonUtils.screenWidth / candlelightRegion.getWidth();
		groundSprite = new sprite.Sprite(0.0f, CommonUtils.scale * -10.0f, candlelightRegion, asset);
		groundSprite.blendFunctionSource = GL11.GL_SRC_ALPHA;
		groundSprite.blendFunctionDestination = GL11.GL_ONE_MINUS_SRC_ALPHA;
		groundSprite.setScaleCenter(97.0f, 121.0f);
		groundSprite.setScale(candleScale * 1.2f);
		// The starting alpha only; the modifier below keeps moving it between 0.1 and 0.15.
		groundSprite.setAlpha(0.2f);
		
		sceneRoot.attachChild(groundSprite);
		
		// Endless flicker of the candlelight: a small horizontal sway together with an alpha pulse.
		groundSprite.registerEntityModifier(
				new modifier.ModifierAction(
						new modifier.ParallelModifier(
								null,
								new modifier.Modifier[] {
										new modifier.SequenceModifier(
												null,
												null,
												new modifier.Modifier[] {
														new modifier.AlphaModifier(0.4f, groundSprite.x, CommonUtils.scale * 5.0f + groundSprite.x, 1),
														new modifier.AlphaModifier(0.4f, CommonUtils.scale * 5.0f + groundSprite.x, groundSprite.x, 1)}),
										new modifier.SequenceModifier(
												null,
												null,
												new modifier.Modifier[] {
														new modifier.AlphaModifier(0.5f, 0.1f, 0.15f, null, app.event.util.EasingFunction.sineIn(), 0),
														new modifier.AlphaModifier(0.5f, 0.15f, 0.1f, null, app.event.util.EasingFunction.sineOut(), 0)})}),
						-1));
		
		// Positioned in b1_bg's own unscaled coordinates and animated over the three-column candle
		// region from loadMainMenuTextures.
		torchGlow = new sprite.AnimatedSprite(85.0f, 48.0f, candleRegion, asset);
		
		torchGlow.animate(200L);
		// As a child of b1_bg, the candle flame takes on b1_bg's -60 offset and doubled scale, so
		// it stays on the candle in the backdrop.
		b1_bg.attachChild(torchGlow);
		
		geometry.TiledTextureRegion btn_textureToUse = CommonAssets.getTiledTexture(CommonTiledType.CONFIGPANEL_SOCIAL_BUTTON);
		
		// Scaling this container by CommonUtils.scale lets its children, such as the news buttons
		// and the login panel, be laid out in unscaled units.
		menuContainer = new entity.Entity(0.0f, 0.0f);
		menuContainer.setScaleCenter(0.0f, 0.0f);
		menuContainer.setScale(CommonUtils.scale);
		
		sceneRoot.attachChild(menuContainer);
		
		// The buttons are drawn at 2x, so they sit twice the tile height plus 10 units above 480;
		// with a 24-pixel tile that is 480 - 48 - 10 = 422.
		newsButton = new ButtonTouchHandler(this, 480.0F - btn_textureToUse.getHeight() * 2.0f - 10.0f, btn_textureToUse, asset);
		newsButton.setScaleCenter(0.0f, 0.0f);
		newsButton.setScale(2.0f);
		newsButton.currentTileIndex = 6;
		// Stays hidden and unregistered until setMenuVisible(true) shows it and registers its
		// touch area.
		newsButton.visible = false;
		
		menuContainer.attachChild(newsButton);
		
		if (((NewsType[]) newsPanelArrayWrapper.types).length > 0)
		{
			ButtonTouchHandler btn = newsButton;
			
			// Placed 10 units to the right of newsButton's right edge, on the same row.
			nextNewsButton = new ButtonTouchHandler(this, btn.getWidth() + btn.x + 10.0f, 480.0F - btn_textureToUse.getHeight() * 2.0f - 10.0f, btn_textureToUse, asset);
			nextNewsButton.setScaleCenter(0.0f, 0.0f);
			nextNewsButton.setScale(2.0f);
			nextNewsButton.currentTileIndex = 4;
			nextNewsButton.visible = false;
			
			menuContainer.attachChild(nextNewsButton);
		}
		
		font.Font fontParameter = CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU);
		
		// The x is derived as (scale * 630 + marginX) multiplied by getScaleFactor().
		mainPanel = new MainMenuPanel(this, CommonUtils.getScaleFactor() * (CommonUtils.scale * 630.0f + CommonUtils.marginX), fontParameter, sceneRoot, asset);
		sceneRoot.attachChild(mainPanel);
		
		loginPanel = new LoginPanel(this, sceneRoot, asset);
		menuContainer.attachChild(loginPanel);
		
		// Hidden until setMenuVisible(true); setMenuVisible also toggles its setInteractive flag
		// the opposite way.
		loginPanel.setVisible(false);
		
		notificationBar = new ParrotActor(100.0f, asset);
		
		notificationBar.visible = false;
		
		sceneRoot.attachChild(notificationBar);
		
		notificationText = new entity.Entity();
		
		sceneRoot.attachChild(notificationText);
		
		notificationText.visible = false;
		
		// Starts with placeholder text; updateInfoText sets the real information text and
		// positions this label and the bar.
		desktopInstruction = new label.TextLabel(0.0f, 0.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG), "[chapter_title]", 200, asset);
		
		desktopInstruction.blendFunctionSource = GL11.GL_SRC_ALPHA;
		desktopInstruction.blendFunctionDestination = GL11.GL_ONE_MINUS_SRC_ALPHA;
		desktopInstruction.setColor(CommonUtils.textColor);
		
		// Loops forever: after a 0.5 s delay it scales with the two sine-in effects, giving a
		// repeated pulse.
		desktopInstruction.registerEntityModifier(
				new modifier.ModifierAction(
						new modifier.SequenceModifier(
							      null,
							      null,
							      new modifier.Modifier[] {
							    		  new modifier.DelayModifier(0.5f),
							    		  new modifier.ScaleEffect(1.2f, app.event.util.EasingFunction.sineIn(), 1),
							    		  new modifier.ScaleEffect(0.5f, app.event.util.EasingFunction.sineIn(), 0)}),
						-1));
		
		notificationText.attachChild(desktopInstruction);
		
		// Covers the whole screen. fadeOutThen and zoomAndFade drive it.
		screenFade = new FadeRectangle(0.0f, CommonUtils.screenWidth, CommonUtils.screenHeight, asset);
		sceneRoot.attachChild(screenFade);
		
		// Attached after screenFade, so the title is drawn over the fade while fadeOutThen or
		// zoomAndFade animate it.
		titleSprite = new sprite.Sprite(0.0f, 0.0f, titleRegion, asset);
		titleSprite.blendFunctionSource = GL11.GL_SRC_ALPHA;
		titleSprite.blendFunctionDestination = GL11.GL_ONE_MINUS_SRC_ALPHA;
		titleSprite.setScaleCenter(0.0f, 0.0f);
		titleSprite.setScale(CommonUtils.scale * 3.0f);
		
		sceneRoot.attachChild(titleSprite);
		
		// Word-wrapped to the title sprite's width and centred.
		titleText = new ShadowText(this, CommonAssets.getFont(CommonFontType.FONT_DIALOG), new text.TextOptions(AutoWrap.WORDS, titleSprite.getWidth(), HorizontalAlign.CENTER), asset);
		titleText.blendFunctionSource = GL11.GL_SRC_ALPHA;
		titleText.blendFunctionDestination = GL11.GL_ONE_MINUS_SRC_ALPHA;
		titleText.setText(GameHelper.getStringResource(R.string.mainmenu_chapter_title));
		titleText.setLeading(0.0f);
		titleText.setScale(0.5f);
		// Centred under the title in the title sprite's local space. x = (titleWidth - textWidth)
		// / 2, and y = title height - 9, which tucks the text 9 units up into the sprite.
		titleText.setPosition(titleSprite.width * 0.5f - titleText.width * 0.5f, titleSprite.height - 9.0f);
		titleText.visible = false;
		titleText.color.i(CommonUtils.textColor);
		// Pushes the colour written just above into the text's rendering.
		titleText.onUpdateColor();
		
		titleSprite.attachChild(titleText);
		
		scene.Scene loginScene = loginPanel.layer;
		// The login dialog lives on loginPanel.layer, and its reference is stored in loginView,
		// which handleBack and preloadPendingScenes read.
		loginScene.attachChild(loginPanel.loginView = new ChangeLoginDialog(loginPanel, loginScene, asset));
		
		chapterSelectPanel = new NewsScene(220.0f, sceneRoot, asset);
		
		chapterSelectPanel.setInstant(true);
		
		geometry.TiledTextureRegion dialogBox_header = CommonAssets.getTiledTexture(CommonTiledType.DIALOG_BOX_HEADER_DEFAULT);
		
		// The banner, scroller and close button are built hidden inside the panel's content, so
		// the panel starts with nothing showing.
		chapterSelectPanel.newsBanner = new sprite.AnimatedSprite(0.0f, 0.0f, dialogBox_header, asset);
		chapterSelectPanel.newsBanner.setScaleCenter(0.0f, 0.0f);
		chapterSelectPanel.newsBanner.setScale(2.0f);
		
		chapterSelectPanel.newsBanner.visible = false;
		chapterSelectPanel.content.attachChild(chapterSelectPanel.newsBanner);
		
		chapterSelectPanel.scrollPanel = new NewsScroller(chapterSelectPanel, chapterSelectPanel.scene);
		chapterSelectPanel.scrollPanel.attach(chapterSelectPanel.content, asset);
		chapterSelectPanel.scrollPanel.panel.setScale(2.0f);
		chapterSelectPanel.scrollPanel.hide();
		
		geometry.TiledTextureRegion commonButton = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON);
		
		chapterSelectPanel.closeButton4 = new CommonButtonAction2(chapterSelectPanel, commonButton, chapterSelectPanel.scene, asset);
		chapterSelectPanel.closeButton4.setButtonType(CommonButtonType.CLOSE);
		
		chapterSelectPanel.closeButton4.sprite.visible = false;
		chapterSelectPanel.closeButton4.attachTo(chapterSelectPanel.content);
		
		sceneRoot.attachChild(chapterSelectPanel);
		
		// The news panel is only constructed, and then attached, when there is at least one active
		// news type. onStop disposes it only if it is non-null.
		NewsResources panelProvider = newsPanelArrayWrapper;
		
		NewsType[] typesToUse = (NewsType[]) panelProvider.types;
		
		if (typesToUse.length > 0)
		{
			panelProvider.panel = new NewsPanel(typesToUse, (region.TextureRegion[]) panelProvider.regions, sceneRoot, asset);
		}
		
		panelProvider = newsPanelArrayWrapper;
		
		if (((NewsType[]) panelProvider.types).length > 0)
		{
			sceneRoot.attachChild((NewsPanel) panelProvider.panel);
		}
		
		// These dialogs are attached after the menu pieces in this order, so later ones draw over
		// earlier ones and the loading box is topmost of them.
		sceneRoot.attachChild(overwriteParamPanel = new OverwriteSaveDialog(this, sceneRoot, asset));
		sceneRoot.attachChild(popupOverlay = new LoadingDialog(sceneRoot, asset));
		sceneRoot.attachChild(dialog = new ConfirmDialog(580.0f, 200.0f, DialogTitleType.CONFIRM, sceneRoot, asset, 2));
		sceneRoot.attachChild(confirmPanel = new AdsConsentDialog(this, sceneRoot, asset));
		
		cancelButton = new ActionButton2(asset);
		sceneRoot.attachChild(cancelButton);
		
		sceneRoot.attachChild(loadingDialog = new DialogBox(360.0f, 350.0f, sceneRoot, asset));
		
		// Centred horizontally and placed one line above the vertical middle. x = screenWidth / 2
		// - measuredWidth / 2; an 800-wide screen and 200-wide text give x = 300.
		appNameText = new label.TextLabel(CommonUtils.screenWidth * 0.5f - graphics.SpriteFactory.measureText(fontParameter, COMPANY_NAME) * 0.5f, CommonUtils.screenHeight * 0.5f - fontParameter.getLineHeight(), fontParameter, COMPANY_NAME, asset);
		appNameText.blendFunctionSource = GL11.GL_SRC_ALPHA;
		appNameText.blendFunctionDestination = GL11.GL_ONE_MINUS_SRC_ALPHA;
		appNameText.setScale(CommonUtils.scale);
		
		sceneRoot.attachChild(appNameText);
		
		menuController = new MenuController(this, sceneRoot, asset);
		
		sceneRoot.attachChild(menuController.background);
		
		font.Font presentsFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG);
		String presents = GameHelper.getStringResource(R.string.app_presents);
		// Placed one scaled line height plus 2 units below the company name.
		appPresentsText = new label.TextLabel(CommonUtils.screenWidth * 0.5f - graphics.SpriteFactory.measureText(presentsFont, presents) * 0.5f,
									   (fontParameter.getLineHeight() + 2.0f) * CommonUtils.scale + appNameText.y,
									   presentsFont,
									   presents,
									   asset);
		appPresentsText.setScale(CommonUtils.scale);
		appPresentsText.blendFunctionSource = GL11.GL_SRC_ALPHA;
		appPresentsText.blendFunctionDestination = GL11.GL_ONE_MINUS_SRC_ALPHA;
		
		sceneRoot.attachChild(appPresentsText);
		
		inputBlocked.set(false);
		// bgm is stopped in loadGame and disposed in onStop; tap is the click that updateBackdrop
		// plays.
		bgm = new MusicTrack("music/dreams_become_real.ogg", true, true);
		tap = new MusicTrack("effect/tap.ogg", false, false, 1.2f);
		
		titleSprite.visible = false;
		// Cleared so a fresh start on the title screen accepts a new game or load request.
		transitioning = false;
		
		// Before the splash has been shown, a repeating 0.15 s timer on b1_bg (TimerCallback kind
		// 15) drives the intro, and the method returns. The title text, information bar and
		// delayed step are then left to that path.
		if (!GameHelper.instance.splashShown)
		{
			b1_bg.registerUpdateHandler(new timer.TimedAction(0.15f, true, new TimerCallback(this, 15)));
			
			return;
		}
		
		// The splash was already shown, so the intro is skipped: the information text is laid out,
		// the company labels are hidden and the title text shows at once.
		updateInfoText();
		
		appNameText.visible = false;
		appPresentsText.visible = false;
		
		introComplete = true;
		titleText.setAlpha(0.8f);
		titleText.visible = true;
		
		// After 2 s, StepListener kind 0 runs the next step on the root.
		sceneRoot.registerEntityModifier(new modifier.DelayModifier(2.0f, new StepListener(this, 0)));
	}
	
	/**
	 * Frees everything onStart built. cancelButton is cleared first and acts as the marker, so a
	 * call before onStart, or a second call, does nothing.
	 */
	@Override
	public final void onStop()
	{
		if (cancelButton != null)
		{
			cancelButton.detachSelf();
			cancelButton.dispose();
			cancelButton = null;
			
			notificationBar.detachSelf();
			notificationBar.dispose();
			notificationBar = null;
			
			desktopInstruction.detachSelf();
			desktopInstruction.dispose();
			desktopInstruction = null;
			
			notificationText.detachSelf();
			notificationText.dispose();
			notificationText = null;
			
			MenuController controller = menuController;
			
			// The pooled texts are returned before the pool reference is dropped.
			controller.textPool.recycleAll();
			
			controller.textPool = null;
			
			controller.container.detachSelf();
			controller.container.dispose();
			controller.container = null;
			
			controller.button.detachSelf();
			controller.button.dispose();
			controller.button = null;
			
			controller.background.detachSelf();
			controller.background.dispose();
			controller.background = null;
			
			menuController = null;
			
			screenFade.detachSelf();
			screenFade.dispose();
			screenFade = null;
			
			titleSprite.detachSelf();
			titleSprite.dispose();
			titleSprite = null;
			
			titleText.detachSelf();
			titleText.dispose();
			titleText = null;
			
			mainPanel.recycle();
			mainPanel = null;
			
			loginPanel.recycle();
			loginPanel = null;
			
			loadingDialog.dispose();
			loadingDialog = null;
			
			chapterSelectPanel.dispose();
			chapterSelectPanel = null;
			
			overwriteParamPanel.dispose();
			overwriteParamPanel = null;
			
			popupOverlay.dispose();
			popupOverlay = null;
			
			dialog.dispose();
			dialog = null;
			
			confirmPanel.dispose();
			confirmPanel = null;
			
			torchGlow.detachSelf();
			torchGlow.dispose();
			torchGlow = null;
			
			// Only present when there was active news at start.
			NewsResources panelProvider = newsPanelArrayWrapper;
			DialogAbstract dialogNewsPanel = (NewsPanel) panelProvider.panel;
			
			if (dialogNewsPanel != null) 
			{
				dialogNewsPanel.dispose();
				panelProvider.panel = null;
			}
			
			// Mirrors the sceneRoot.registerTouchArea call made for this button in setMenuVisible, and happens
			// before the button is released.
			sceneRoot.unregisterTouchArea(newsButton);
			
			newsButton.detachSelf();
			newsButton.dispose();
			newsButton = null;
			
			// Null when no news was active, so only then is there a second touch area to
			// unregister.
			if (nextNewsButton != null)
			{
				sceneRoot.unregisterTouchArea(nextNewsButton);
				nextNewsButton.detachSelf();
				nextNewsButton.dispose();
				nextNewsButton = null;
			}
			
			groundSprite.detachSelf();
			groundSprite.dispose();
			groundSprite = null;
			
			appNameText.detachSelf();
			appNameText.dispose();
			appNameText = null;
			
			appPresentsText.detachSelf();
			appPresentsText.dispose();
			appPresentsText = null;
			
			b1_bg.detachSelf();
			b1_bg.dispose();
			b1_bg = null;
			
			menuContainer.detachSelf();
			menuContainer.dispose();
			menuContainer = null;
			
			bgm.dispose();
			bgm = null;
			
			tap.dispose();
			tap = null;
		}
	}
	
	/**
	 * Sets transitioning before the 1.5 s fade starts, so repeated taps during the fade are
	 * ignored; GameTransition kind 10 gets the cutscene choice.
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
	 * Enters the game from the title. It saves the server time, loads the in-game textures into
	 * other scenes' fields, stops the menu music and opens the scene named by sceneToLoad.
	 * fromSave only reaches the dungeon path.
	 */
	public final void loadGame(boolean fromSave)
	{
		ChronoZonedDateTime time = ServerTimeSync.currentServerTime();
		SharedPreferences.Editor editor = SaveManager.getPreferences().edit();
		// The server time is stored as epoch milliseconds under "ticker_date". apply() updates the
		// preferences in memory at once and writes them to disk asynchronously.
		editor.putLong("ticker_date", time.toInstant().toEpochMilli());
		editor.apply();
		
		final GameHelper helper = GameHelper.instance;
		final org.andengine.engine.Engine engine = helper.engine;
		final DungeonActivity activity = helper.activity;
		
		CommonAssets.getAttireAssetManager().load(engine, activity);
		
		CharacterAssets characterAssets = GameScene.instance.characterAssets;
		
		// The primary and secondary character assets are loaded only for the alchemist class.
		if (GeneralParameter.current.characterClass == CharacterClass.ALCHEMIST)
		{
			characterAssets.primary.load(engine, activity, true);
			characterAssets.secondary.load(engine, activity, true);
		}
		
		MixGameScene mixGame = MixGameScene.instance;
		options.TextureOptions options = TextureOptions.DEFAULT;
		
		// Each image is placed at fixed pixel offsets, so every offset plus image size must fit
		// inside its atlas. For example, the sheet atlas is 412x245 and holds six images, with
		// base3 starting at x 273.
		mixGame.baseRegion = graphics.SpriteFactory.createRegion(mixGame.baseAtlas = factory.TextureAtlasFactory.createAtlas(engine, 400, 240, options), activity, "mixgame/base.png", 0, 0);
		mixGame.baseAtlas.load();
		
		mixGame.base2Region = graphics.SpriteFactory.createRegion(mixGame.sheetAtlas = factory.TextureAtlasFactory.createAtlas(engine, 412, 245, options), activity, "mixgame/base2.png", 0, 0);
		mixGame.base3Region = graphics.SpriteFactory.createRegion(mixGame.sheetAtlas, activity, "mixgame/base3.png", 273, 0);
		mixGame.scorebarRegion = graphics.SpriteFactory.createRegion(mixGame.sheetAtlas, activity, "mixgame/scorebar.png", 273, 114);
		mixGame.timerRegion = graphics.SpriteFactory.createRegion(mixGame.sheetAtlas, activity, "mixgame/timer.png", 0, 185);
		mixGame.mixTableRegion = graphics.SpriteFactory.createRegion(mixGame.sheetAtlas, activity, "mixgame/mixtable.png", 136, 185);
		mixGame.exclamationSmallRegion = graphics.SpriteFactory.createRegion(mixGame.sheetAtlas, activity, "mixgame/exclamation_small.png", 203, 185);
		mixGame.sheetAtlas.load();
		
		// Buildable atlases are packed by build() and only then loaded. If build throws, the error
		// is logged, that atlas is never loaded, and loading goes on with the next one.
		mixGame.gearRegion = graphics.SpriteFactory.createTiledRegion(mixGame.gearAtlas = factory.TextureAtlasFactory.createBuildableAtlas(engine, 68, 52, options), activity, "mixgame/gear.png", 4, 2);
		try
		{
			mixGame.gearAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			mixGame.gearAtlas.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		mixGame.scorebarGlowRegion = graphics.SpriteFactory.createRegion(mixGame.scorebarGlowAtlas = factory.TextureAtlasFactory.createAtlas(engine, 30, 178, TextureOptions.DEFAULT), activity, "mixgame/scorebar_glow.png", 0, 0);
		mixGame.scorebarGlowAtlas.load();
		
		mixGame.scoreBubbleRegion = graphics.SpriteFactory.createTiledRegion(mixGame.scoreBubbleAtlas = factory.TextureAtlasFactory.createBuildableAtlas(engine, 84, 123, TextureOptions.BILINEAR), activity, "mixgame/scorebubble.png", 2, 2);
		try
		{
			mixGame.scoreBubbleAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			mixGame.scoreBubbleAtlas.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		mixGame.gameMarkerRegion = graphics.SpriteFactory.createTiledRegion(mixGame.gameMarkerAtlas = factory.TextureAtlasFactory.createBuildableAtlas(engine, 84, 123, TextureOptions.NEAREST), activity, "mixgame/gamemarker.png", 2, 3);
		try
		{
			mixGame.gameMarkerAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			mixGame.gameMarkerAtlas.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		mixGame.gameMarkerShineRegion = graphics.SpriteFactory.createTiledRegion(mixGame.gameMarkerShineAtlas = factory.TextureAtlasFactory.createBuildableAtlas(engine, 84, 82, TextureOptions.BILINEAR), activity, "mixgame/gamemarker_shine.png", 2, 2);
		try
		{
			mixGame.gameMarkerShineAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			mixGame.gameMarkerShineAtlas.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		mixGame.itemSlotOpeningRegion = graphics.SpriteFactory.createTiledRegion(mixGame.itemSlotOpeningAtlas = factory.TextureAtlasFactory.createBuildableAtlas(engine, 102, 68, TextureOptions.BILINEAR), activity, "mixgame/itemslot_opening.png", 3, 2);
		try
		{
			mixGame.itemSlotOpeningAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			mixGame.itemSlotOpeningAtlas.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		mixGame.itemSlotButtonRegion = graphics.SpriteFactory.createTiledRegion(mixGame.itemSlotButtonAtlas = factory.TextureAtlasFactory.createBuildableAtlas(engine, 30, 30, TextureOptions.BILINEAR), activity, "mixgame/itemslot_button.png", 3, 2);
		try
		{
			mixGame.itemSlotButtonAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			mixGame.itemSlotButtonAtlas.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		mixGame.shineAnimationRegion = graphics.SpriteFactory.createTiledRegion(mixGame.shineAnimationAtlas = factory.TextureAtlasFactory.createBuildableAtlas(engine, 720, 720, TextureOptions.DEFAULT), activity, "mixgame/shineanimation.png", 3, 3);
		try
		{
			mixGame.shineAnimationAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			mixGame.shineAnimationAtlas.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		mixGame.recipeButtonTexture = graphics.SpriteFactory.createTiledRegion(mixGame.recipeButtonAtlas = factory.TextureAtlasFactory.createBuildableAtlas(engine, 144, 44, TextureOptions.BILINEAR), activity, "mixgame/recipebutton.png", 3, 1);
		try
		{
			mixGame.recipeButtonAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			mixGame.recipeButtonAtlas.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		mixGame.startMarkerTexture = graphics.SpriteFactory.createTiledRegion(mixGame.startMarkerAtlas = factory.TextureAtlasFactory.createBuildableAtlas(engine, 130, 78, TextureOptions.BILINEAR), activity, "mixgame/startmarker.png", 1, 2);
		try
		{
			mixGame.startMarkerAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			mixGame.startMarkerAtlas.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		DrawerScene drawer = DrawerScene.instance;
		AttireDialog preview = drawer.drawer.attireScreen;
		
		// The preview background's size and path come from the decor type for the current
		// character class, so the atlas is sized to that exact asset.
		HomeDecorType homeDecorType = HomeDecorType.getHomeDecorType(GeneralParameter.current.characterClass);
		HomeDecorType.AssetInformation information = homeDecorType.ATTIRE_PREVIEW_BACKGROUND;
		
		preview.tiledRegion = graphics.SpriteFactory.createTiledRegion(preview.tiledAtlas = factory.TextureAtlasFactory.createBuildableAtlas(engine, information.assetWidth, information.assetHeight, TextureOptions.DEFAULT), activity,
				homeDecorType.ATTIRE_PREVIEW_BACKGROUND.assetPath, 1, 1);
		try
		{
			preview.tiledAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			preview.tiledAtlas.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		AttireDrawerScreen slots = drawer.attireScreen;
		
		// The atlas size and the grid of columns and rows come from AttireType's slot constants.
		slots.slotTexture = graphics.SpriteFactory.createTiledRegion(slots.frame = factory.TextureAtlasFactory.createBuildableAtlas(engine, AttireType.ATTIRE_SLOT_WIDTH, AttireType.ATTIRE_SLOT_HEIGHT, TextureOptions.DEFAULT), activity,
				"drawer/attireslot.png", AttireType.ATTIRE_SLOT_COLUMN, AttireType.ATTIRE_SLOT_ROW);
		try
		{
			slots.frame.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			slots.frame.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		// The menu music is stopped before any game scene starts.
		bgm.stop();
		
		// DUNGEON opens the current dungeon type. STAGE, MIXGAME and GARDEN all enter stageToLoad
		// at its entry point. REQUESTBOARD loads the board. Any other value opens nothing here.
		switch (GeneralParameter.current.sceneToLoad)
		{
		case DUNGEON:
			DungeonSceneHost.openDungeon(DungeonParameter.instance.currentDungeonType, fromSave, true);
			break;
			
		case STAGE:
		case MIXGAME:
		case GARDEN:
			{
				StageParameter parameter = StageParameter.instance;
				StageScene.enter(parameter.stageToLoad, parameter.stageEntryPoint, true, true, false, false);
				break;
			}
			
		case REQUESTBOARD:
			RequestBoardScene.load();
			break;
			
		default:
			break;
		}
		
		// Queues TaskRunnable kind 23 on the engine; per clearScene, that task tears this screen
		// down after the game has left it.
		GameHelper.instance.engine.d(new TaskRunnable(this, 23), false);
	}
	
	/**
	 * Must run before onStart. It creates the bilinear menu atlases, the 3x1 candle animation, and
	 * one 600x300 atlas for each active news item.
	 */
	public final void loadMainMenuTextures()
	{
		final GameHelper helper = GameHelper.instance;
		final org.andengine.engine.Engine engine = helper.engine;
		final DungeonActivity activity = helper.activity;
		final options.TextureOptions options = TextureOptions.BILINEAR;
		
		baseRegion = graphics.SpriteFactory.createRegion(baseTexture = factory.TextureAtlasFactory.createAtlas(engine, 450, 240,
				options), activity, "mainmenu/base.png", 0, 0);

		baseTexture.load();

		titleRegion = graphics.SpriteFactory.createRegion(titleTexture = factory.TextureAtlasFactory.createAtlas(engine, 150, 61,
				options), activity, "mainmenu/title.png", 0, 0);

		titleTexture.load();
		
		candlelightRegion = graphics.SpriteFactory.createRegion(candlelightTexture = factory.TextureAtlasFactory.createAtlas(engine, 550, 340,
				options), activity, "mainmenu/mainmenu_candlelight.png", 0, 0);

		candlelightTexture.load();
		
		candleRegion = graphics.SpriteFactory.createTiledRegion(candleTexture = factory.TextureAtlasFactory.createBuildableAtlas(engine, 69, 30,
				TextureOptions.DEFAULT), activity, "mainmenu/mainmenu_candle.png", 3, 1);
		try
		{
			candleTexture.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			candleTexture.load();
		}
		catch (TextureAtlasBuilderException tex)
		{
			logging.ErrorLogger.log(tex);
		}
		
		// A new wrapper on every call. The atlas and region arrays are created only when news
		// exists, and their index i matches types[i].
		final NewsResources val = newsPanelArrayWrapper = new NewsResources();
		
		NewsType[] activeNews = NewsType.getActiveNews();
		val.types = activeNews;
		
		if (activeNews.length > 0)
		{
			val.atlases = new atlas.TextureAtlas[activeNews.length];
			val.regions = new region.TextureRegion[activeNews.length];

			for (int i = 0; i < ((NewsType[]) val.types).length; i++)
			{
				NewsType type = ((NewsType[]) val.types)[i];
				
				((atlas.TextureAtlas[]) val.atlases)[i] = factory.TextureAtlasFactory.createAtlas(engine, 600, 300, 
						TextureOptions.DEFAULT);
				
				((region.TextureRegion[]) val.regions)[i] = graphics.SpriteFactory.createRegion(((atlas.TextureAtlas[]) val.atlases)[i], activity, type.getAssetBitmapPath(), 0, 0);
				((atlas.TextureAtlas[]) val.atlases)[i].load();
			}
		}
	}

	// Closes every dialog that is currently open.
	public final void preloadPendingScenes()
	{
		// A dialog is closed instantly only while it is not already hiding and its close button is
		// visible but disabled. dismiss() is called on the confirm dialog in every case. Any
		// exception skips the rest of the checks silently.
		try
		{
			NewsPanel newsPanel = (NewsPanel) newsPanelArrayWrapper.panel;
			
			if (newsPanel != null && !newsPanel.hiding.get())
			{
				AbstractButton closeButton = newsPanel.closeButton5;
				
				if (closeButton.sprite.visible && !closeButton.isEnabled())
				{
					newsPanel.setInstant(true);
					newsPanel.hide();
				}
			}
			
			OverwriteSaveDialog overwriteDialog = overwriteParamPanel;
			
			if (!overwriteDialog.hiding.get())
			{
				AbstractButton closeButton = overwriteDialog.cancelButton;
				
				if (closeButton.sprite.visible && !closeButton.isEnabled())
				{
					overwriteDialog.setInstant(true);
					overwriteDialog.hide();
				}
			}
			
			dialog.dismiss();
			
			AdsConsentDialog adsDialog = confirmPanel;
			
			if (!adsDialog.hiding.get())
			{
				AbstractButton closeButton = adsDialog.removeAdsButton;
				
				// The ads dialog closes if either of its two buttons is disabled while the
				// remove-ads button is visible.
				if (closeButton.sprite.visible && (!adsDialog.updateConsentButton.isEnabled() || !closeButton.isEnabled()))
				{
					adsDialog.setInstant(true);
					adsDialog.hide();
				}
			}
			
			ChangeLoginDialog changeLoginDialog = loginPanel.loginView;
			
			if (!changeLoginDialog.hiding.get())
			{
				AbstractButton closeButton = changeLoginDialog.closeButton;
				
				if (closeButton.sprite.visible && !closeButton.isEnabled())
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
	 * Only acts when no transition is running. v becomes 1 when any save file exists or slot 99 or
	 * 98 has a save date.
	 */
	public final void requestNewGame(boolean option)
	{
		if (transitioning) { return; }
		
		int v = 0;
		
		if (GeneralParameter.hasAnySaveFile() || 
			SaveManager.getSaveDate(GameHelper.instance.activity, 99) != null || 
			SaveManager.getSaveDate(GameHelper.instance.activity, 98) != null)
		{
			v = 1;
		}
		
		// With no save, both option values go straight to startTransition(false). With a save,
		// option false asks whether to skip the introduction (ToggleCallback), and option true
		// asks to overwrite (FadeEffect kind 25).
		if (!option || v == 0)
		{
			if (v != 0)
			{
				dialog.show(380.0F, 120.0F, DialogTitleType.CONFIRM, GameHelper.getStringResource(R.string.mainmenu_comment_skip_introduction), new ToggleCallback(this));
			}
			else
			{
				startTransition(false);
			}
		}
		else
		{
			final ConfirmDialog overwriteSlot = dialog;
			final DialogTitleType titleKey = DialogTitleType.OVERWRITE;
			
			overwriteSlot.show(580.0F, 200.0F, titleKey, GameHelper.getStringResource(R.string.mainmenu_comment_overwrite_save), new FadeEffect(25));
		}
	}
	
	/**
	 * Plays the tap sound, then shows cancelButton at the given point and factor.
	 */
	public final void updateBackdrop(float x, float y, float factor)
	{
		tap.play();
		cancelButton.show(x, y, factor);
	}
	
	/**
	 * subScene.onStart runs at once, before any animation. The title, when visible, scales over
	 * 1.5 s with StepListener kind 5. ActionCallbackWrapper kind 3 fires when the 1.5 s fade ends.
	 * This needs onStart to have run, since it uses titleSprite and screenFade.
	 */
	public final void fadeOutThen(Color fillColor, final ActionListener subScene)
	{
		subScene.onStart();
		
		if (titleSprite.visible)
		{
			titleSprite.registerEntityModifier(new modifier.ScaleEffect(1.5f, new StepListener(this, 5), app.event.util.EasingFunction.sineIn(), 1));
		}
		
		screenFade.fadeOut(1.5f, true, fillColor, new ActionCallbackWrapper(3, subScene));
	}
	
	/**
	 * zoomFactor is used as the duration of both the title's scale effect and the fade-in, in the
	 * same place fadeOutThen passes 1.5f.
	 */
	public final void zoomAndFade(float zoomFactor, Color fillColor, final ActionListener subScene)
	{
		subScene.onStart();
		
		if (GameHelper.instance.splashShown)
		{
			titleSprite.setScale(CommonUtils.scale * 2.0f);
			// Moves the title to the top-right corner. x is the screen width minus
			// scaleAddOffset(width, 2, 0.5, 170) times the scale, and y is 16 scaled units.
			titleSprite.setPosition(CommonUtils.screenWidth - (GameUtils.scaleAddOffset(titleSprite.width, 2.0f, 0.5f, 170.0f) * CommonUtils.scale), CommonUtils.scale * 16.0f);
			titleSprite.registerEntityModifier(new modifier.ScaleEffect(zoomFactor, new StepListener(this, 6), app.event.util.EasingFunction.sineIn(), 0));
		}
		
		screenFade.fadeIn(zoomFactor, fillColor, new ActionCallbackWrapper(6, subScene));
	}
	
	/**
	 * Refreshes the information bar from NewsType. It returns early once onStop has cleared the
	 * label. With Integer.MIN_VALUE the text is emptied and hidden, yet the layout below still
	 * runs.
	 */
	public final void updateInfoText()
	{
		final int informationBarIdentifierId = NewsType.getInformationBarIdentifierId();
		
		if (desktopInstruction == null) 
		{
			return;
		}
		
		if (informationBarIdentifierId == Integer.MIN_VALUE)
		{
			desktopInstruction.setText("");
			desktopInstruction.visible = false;
			notificationBar.visible = false;
		}
		else
		{
			// Locale.ROOT keeps the uppercasing the same on every device locale.
			desktopInstruction.setText(GameHelper.getStringResource(informationBarIdentifierId).toUpperCase(Locale.ROOT));
		}
		
		final float wrappedTextWidth = graphics.SpriteFactory.measureText(desktopInstruction.font, desktopInstruction.f0);
		
		// Centred horizontally and placed 20 units above the bottom. The bar is 90 units wider and
		// sits 2 units above the label. For an 800-wide screen and 300-wide text: label x = 250,
		// bar width = 390, bar x = 205.
		desktopInstruction.setPosition((CommonUtils.screenWidth - wrappedTextWidth) * 0.5f, CommonUtils.screenHeight - desktopInstruction.getHeight() - 20.0f);
		notificationBar.resize(wrappedTextWidth + 90.0f, 14.0f, 3.0f, 1.0f);
		notificationBar.setPosition((CommonUtils.screenWidth - wrappedTextWidth - 90.0f) * 0.5f, desktopInstruction.y - 2.0f);
	}
	
	public final void setMenuVisible(boolean visible)
	{
		// Does nothing before onStart has built the panels or after onStop has freed them.
		if (mainPanel == null)
		{
			return;
		}
		
		// With pendingState at 1, showing only brings back the news button and unblocks input; the
		// panels and touch areas are left as they are.
		if (pendingState.get() == 1 && visible)
		{
			newsButton.visible = true;
			inputBlocked.set(false);
			
			return;
		}
		
		if (visible)
		{
			// The bar and its text always switch together, so the bar never shows without its
			// label.
			if (desktopInstruction.f0 != "")
			{
				notificationBar.visible = true;
				notificationText.visible = true;
			}
			else
			{
				notificationBar.visible = false;
				notificationText.visible = false;
			}

			mainPanel.show(250.0f, 200.0f);
			loginPanel.setVisible(true);

			newsButton.visible = true;
			// The touch areas registered here are removed when the menu is hidden, and again in
			// onStop.
			sceneRoot.registerTouchArea(newsButton);
			
			if (nextNewsButton != null)
			{
				nextNewsButton.visible = true;
				sceneRoot.registerTouchArea(nextNewsButton);
			}
			
			loginPanel.setInteractive(false);
			inputBlocked.set(false);
			
			return;
		}
		
		notificationBar.visible = false;
		notificationText.visible = false;
		mainPanel.hide();
		loginPanel.setVisible(false);

		newsButton.visible = false;
		sceneRoot.unregisterTouchArea(newsButton);
		
		if (nextNewsButton != null)
		{
			nextNewsButton.visible = false;
			sceneRoot.unregisterTouchArea(nextNewsButton);
		}
		
		loginPanel.setInteractive(true);
		// While the menu is hidden, handleBack will not leave the game.
		inputBlocked.set(true);
	}
	
	/**
	 * The back key on the main menu. Nothing happens before onStart has built the menu, during a
	 * transition or while the loading box is up. Otherwise an open dialog is closed first, once its
	 * opening animation is over; with none open, back leaves the game.
	 */
	public final void handleBack()
	{
		if (mainPanel == null || transitioning || popupOverlay.isVisible())
		{
			return;
		}
		
		if (dialog.isVisible())
		{
			dialog.tryDismiss();
			return;
		}
		
		// Checked in this order, and only the first visible dialog counts. A busy one is left
		// open, but it still takes up the back press.
		final DialogAbstract[] dialogs = {confirmPanel, overwriteParamPanel, chapterSelectPanel, (NewsPanel) newsPanelArrayWrapper.panel, loginPanel.loginView};
		
		for (DialogAbstract dialog : dialogs)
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
		
		// An open menu controller is closed before back is allowed to leave the game.
		if (menuController != null && menuController.shown)
		{
			menuController.hide();
			return;
		}
		
		// A hidden menu means another panel has the screen; back waits until the menu shows again.
		if (inputBlocked.get())
		{
			return;
		}
		
		// Set before finish() is requested, so it already reads true while the activity winds
		// down.
		exitRequested.set(true);
		GameHelper.instance.activity.finish();
	}
	
	/**
	 * While a confirmation is up the menu buttons take no input (false); they take it again when
	 * it closes (true).
	 */
	public final void setMenuEnabled(boolean enabled)
	{
		if (mainPanel != null)
		{
			// The panel gets the inverted flag: enabled false calls setSelected(true).
			mainPanel.setSelected(!enabled);
		}
	}
	
	/** The tap flash of a menu button keeps the other buttons from being taken meanwhile. */
	public final void setBusy(boolean busy)
	{
		// Shares inputBlocked with setMenuVisible, so whichever writes last decides whether
		// handleBack may leave the game.
		inputBlocked.set(busy);
	}
	
	/** setMenuEnabled under the names the confirm dialog and the update/sync callbacks call it. */
	public final void setEnabled(boolean enabled)
	{
		setMenuEnabled(enabled);
	}
	
	public final void setTouchEnabled(boolean enabled)
	{
		setMenuEnabled(enabled);
	}

	/** The update check failed (app.callback3.MultiCallback kind 11): the menu is usable again, as when the update flow pauses. */
	public static void refreshMenu(MainMenuScene scene)
	{
		// Goes through setTouchEnabled, so the panel ends up with setSelected(false).
		scene.setTouchEnabled(true);
	}
	
	/** Tears the title screen down once the game has left it (TaskRunnable kind 23). */
	public final void clearScene()
	{
		// onStop's cancelButton check makes a second call a no-op.
		onStop();
	}
}
