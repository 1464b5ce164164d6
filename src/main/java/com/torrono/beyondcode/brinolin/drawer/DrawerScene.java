/*
 * Builds, switches and tears down the drawer UI. onStart reads
 * DrawerParameter.instance.drawerCallerType to choose which panes start and which top icons get a
 * screen type. It puts a scaled backdrop on the HUD scene and builds a second Scene, owned by the
 * DrawerController, that holds the bars, icons, return button, popups and the controller's own
 * panes. showScreen resumes at most the pane matching a type and pauses the rest. onStop disposes
 * what onStart made and nulls the controller's references. returnFromDrawer pauses everything and
 * hands control to DrawerParameter.instance.sceneToReturn.
 */
package com.torrono.beyondcode.brinolin.drawer;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.battle.actor.MessagePopup;
import com.torrono.beyondcode.brinolin.common.BaseScene;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import factory.TextureAtlasFactory;
import fishing.ui.FishingHudButton;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import app.touch.TouchControl;
import logging.ErrorLogger;
import app.inventory.TextDialogPanel;
import app.dispatch.CallbackDispatcher;
import entity.Entity;
import graphics.SpriteFactory;
import app.text.GameHelper;
import hud.HudScene;
import entity.Entity;
import options.TextureOptions;
import scene.Scene;
import app.doll.ui.AttireDrawerScreen;
import app.doll.ui.AttireDialog;
import app.doll.ui.CalendarScreen;
import app.doll.ui.DatePanel;
import app.doll.ui.DecorChangePanel2;
import app.doll.ui.DecorChangePanel;
import app.doll.ui.DecorPage;
import app.doll.ui.DollListPanel;
import app.doll.ui.DollInfoPanel;
import shape.RectangleSprite;
import scene.SceneContext;
import sprite.Sprite;
import app.stage.DungeonScene;
import game.GameContext;
import app.battle.control.TaskRunnable;
import label.TextLabel;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

public final class DrawerScene extends BaseScene
{
	/**
	 * Controller that onStart fills with the overlay scene and its widgets and onStop empties
	 * again. Nothing in this class assigns it, so it must be set before onStart or loadTextures
	 * runs.
	 */
	public DrawerController drawer;
	
	/**
	 * Created in onStart, scaled by CommonUtils.scale and attached to scene. This class's own
	 * panes are started under it, and onStop disposes it and sets it to null.
	 */
	public Entity backdrop;
	
	/**
	 * HUD scene that receives backdrop, topButtons and this class's panes. Nothing in this class
	 * assigns it, so it must be set before onStart.
	 */
	public HudScene scene;
	
	/**
	 * The five panes are made in the constructor. onStart starts only those the caller type needs,
	 * while showScreen, onStop and returnFromDrawer act on all five.
	 */
	public DollListPanel dollScreen;
	public AttireDrawerScreen attireScreen;
	public DatePanel calendarScreen;
	public DecorChangePanel decorChangeScreen;
	/** decorChangeScreen under the name the decor buttons rebuild its slots by (set with it). */
	public DecorChangePanel decorChangePanel;
	/** decorChangeScreen under the name the decor info dialog locks its slots by (set with it). */
	public DecorChangePanel mainPanel;
	/** The shade the decor info dialog shows under itself (made in onStart on the overlay scene). */
	public DrawerPopup overlay;
	public DecorPage decorBuildScreen;
	
	/**
	 * A 1 by 1 rectangle at the origin, attached to the HUD scene in onStart.
	 */
	public RectangleSprite topButtons;
	
    public static DrawerScene instance;

    /**
     * The drawer's screens exist from construction on: loadTextures (DrawerAssets at start-up) and
     * MainMenuScene.loadGame fill their textures before onStart first builds them.
     */
    public DrawerScene()
    {
        this.dollScreen = new DollListPanel();
        this.attireScreen = new AttireDrawerScreen();
        this.calendarScreen = new DatePanel();
        this.decorChangeScreen = new DecorChangePanel();
        // Both aliases hold the same object as decorChangeScreen, so starting, pausing or stopping
        // through any of the three names acts on one panel.
        this.decorChangePanel = this.decorChangeScreen;
        this.mainPanel = this.decorChangeScreen;
        this.decorBuildScreen = new DecorPage();
    }
	
    @Override
	public final void onStart()
	{
        // Layer handed to topButtons and to this class's own panes at the end of onStart.
        SceneContext layer = GameHelper.instance.engine.p;
		
		float sx = CommonUtils.screenWidth;
		float sy = 0f;
		
		backdrop = new Entity(sx, sy);
		backdrop.setPosition(0, 0);
		// With the backdrop scaled, the panes under it can be laid out in unscaled units.
		backdrop.setScale(CommonUtils.scale);
		scene.attachChild(backdrop);
		
		topButtons = new RectangleSprite(0, 0, 1, 1, layer);
		topButtons.setRotation(0);
		scene.attachChild(topButtons);
		
		// Drawer overlay: top bar, borders, return button and the panes of the caller
		DrawerController controller = drawer;
		// Read once here because two of the caller cases below start this same attire pane.
		AttireDialog attirePane = controller.attireScreen;
		SceneContext drawerLayer = GameHelper.instance.activity.engine.p;
		// A fresh overlay scene is made on every onStart. onStop disposes it only after all of its
		// children and then nulls the reference.
		Scene overlay = new Scene();
		controller.overlay = overlay;
		overlay.backgroundEnabled = false;
		overlay.touchAreaBindingOnActionDownEnabled = true;
		// The flag is cleared and then set again once the tile backdrop exists, so the controller
		// stays busy for the whole build. DrawerCallback.onComplete is where the shown code clears
		// it.
		controller.setBusy(false);
		controller.contentLayer = new Entity();
		controller.overlay.attachChild(controller.contentLayer);
		controller.tileBackdrop = new TileBackdrop(80.0F, false, controller.contentLayer, drawerLayer);
		controller.setBusy(true);
		
		Rect topRect = new Rect(646, 5, 795, 75);
		TextureRegion topTexture = CommonAssets.getTexture(CommonTextureType.INVENTORY_TOP_BORDER);
		// stretch gets a width of screenWidth minus 646 and a height of scale times 80 minus 10.
		// For a 1280-wide screen at scale 1.5 those are 634 and 110.
		controller.topBorder = new FishingHudButton(0.0F, 0.0F, topRect, topTexture, drawerLayer, 2);
		controller.topBorder.stretch(CommonUtils.screenWidth - 646.0F, CommonUtils.scale * 80.0F - 10.0F, 0.0F, 0.0F);
		controller.topBorder.ignoreUpdate = true;
		controller.topBorder.childrenIgnoreUpdate = true;
		controller.contentLayer.attachChild(controller.topBorder);
		
		float cameraWidth = CommonUtils.screenWidth;
		// Both sizes are divided back out by the scale, so after setScale(CommonUtils.scale) the
		// panel spans the full screen width. At width 1280 and scale 2 it is built 640 wide.
		float panelWidth = CommonUtils.getInverseScale() * cameraWidth;
		float panelHeight = CommonUtils.getInverseScale() * 80.0F;
		controller.topPanel = new ActionButton(controller, panelWidth, panelHeight, drawerLayer, 9);
		controller.topPanel.setRotation(0.0F);
		controller.topPanel.setPosition(0.0F, 0.0F);
		controller.topPanel.setScale(CommonUtils.scale);
		controller.topPanel.ignoreUpdate = true;
		controller.topPanel.childrenIgnoreUpdate = true;
		controller.contentLayer.attachChild(controller.topPanel);
		
		// Three icons are always allocated, at x = index * 98 + 10, that is 10, 108 and 206 inside
		// the top panel. Each starts hidden and uses controller.iconTexture, which loadTextures
		// must already have set.
		controller.topIcons = new DrawerTopIcon[3];
		for (int index = 0; index < 3; index++)
		{
			controller.topIcons[index] = new DrawerSlot(controller, index * 98 + 10, controller.iconTexture, controller.overlay, drawerLayer);
			Entity iconSprite = controller.topIcons[index].icon;
			iconSprite.visible = false;
			controller.topPanel.attachChild(iconSprite);
		}
		
		TiledTextureRegion returnTexture = CommonAssets.getTiledTexture(CommonTiledType.RETURN_BUTTON);
		// Right-aligns the button by subtracting its scaled width from the screen width. A 64-wide
		// texture at scale 1.5 on a 1280-wide screen gives 1184.
		float returnX = CommonUtils.screenWidth - returnTexture.getWidth() * CommonUtils.scale;
		controller.returnButton = new TouchControl(controller, returnX, returnTexture, drawerLayer, 23);
		controller.returnButton.setScaleCenter(0.0F, 0.0F); // as every other screen's return button (was setPosition: the button sat under the first top icon)
		controller.returnButton.setScale(CommonUtils.scale);
		controller.returnButton.blendFunctionSource = 770;
		controller.returnButton.blendFunctionDestination = 771;
		controller.contentLayer.attachChild(controller.returnButton);
		
		controller.sceneController = new TextDialogPanel(controller.overlay, drawerLayer);
		controller.overlay.attachChild(controller.sceneController);
		
		TextureRegion bottomTexture = CommonAssets.getTexture(CommonTextureType.INVENTORY_BOTTOM_BORDER);
		// The border starts scale times 62 above the screen height and is stretched to that same
		// height, so it ends on the bottom edge. At height 720 and scale 1.5 it starts at y 627.
		float bottomY = CommonUtils.screenHeight - CommonUtils.scale * 62.0F;
		Rect bottomRect = new Rect(646, 5, 795, 75);
		controller.bottomBorder = new FishingHudButton(0.0F, bottomY, bottomRect, bottomTexture, drawerLayer, 3);
		controller.bottomBorder.stretch(CommonUtils.screenWidth - 646.0F, CommonUtils.scale * 62.0F, 2.0F, 2.0F);
		controller.bottomBorder.ignoreUpdate = true;
		controller.contentLayer.attachChild(controller.bottomBorder);
		
		// paneRoot is scaled like backdrop and is the parent of the controller's panes and of the
		// message popup.
		controller.paneRoot = new Entity(CommonUtils.screenWidth, 0.0F);
		controller.paneRoot.setPosition(0.0F, 0.0F);
		controller.paneRoot.setScale(CommonUtils.scale);
		controller.overlay.attachChild(controller.paneRoot);
		
		// Starts the controller's panes under paneRoot for the caller type. The dolls pane also
		// needs a non-null unlocked-doll list, and a caller type with no case starts no pane.
		switch (DrawerParameter.instance.drawerCallerType)
		{
			case STAGE_OPENDRAWER:
				controller.calendarScreen.start(controller.overlay, controller.paneRoot, drawerLayer);
				attirePane.start(controller.overlay, controller.paneRoot, drawerLayer);
				if (DollParameter.instance.getUnlockedDolls() != null)
				{
					controller.dollsScreen.start(controller.overlay, controller.paneRoot, drawerLayer);
				}
				break;
			case STAGE_DECORCHANGE:
				controller.decorChangeScreen.start(controller.overlay, controller.paneRoot, drawerLayer);
				break;
			case STAGE_BUYATTIRE:
				attirePane.start(controller.overlay, controller.paneRoot, drawerLayer);
				break;
			case STAGE_LUMBER_DECORBUILD:
			case STAGE_WIFE_DECORBUILD:
				controller.decorBuildScreen.start(controller.overlay, controller.paneRoot, drawerLayer);
				break;
			default:
				break;
		}
		
		controller.infoPanel = new ActionButton2(drawerLayer);
		controller.overlay.attachChild(controller.infoPanel);
		
		// A rectangle the size of the screen, kept as attireEffects, which onStop detaches and
		// disposes.
		FadeRectangle fade = new FadeRectangle(0.0F, CommonUtils.screenWidth, CommonUtils.screenHeight, drawerLayer);
		controller.attireEffects = fade;
		fade.blendFunctionSource = 770;
		fade.blendFunctionDestination = 771;
		fade.setColor(Color.b);
		controller.overlay.attachChild(controller.attireEffects);
		
		// The popup spans the area right of the scene's offset, converted back to unscaled units
		// because paneRoot is scaled.
		float popupSpan = CommonUtils.screenWidth - CommonUtils.offsetX;
		// At width 1280, offsetX 40 and scale 2 this gives 620 units.
		float popupWidth = CommonUtils.getInverseScale() * popupSpan;
		MessagePopup popup = new MessagePopup(popupWidth, drawerLayer);
		controller.messagePopup = popup;
		// Only the popup's icon and label are attached, both under the scaled paneRoot, and the
		// popup starts hidden.
		controller.paneRoot.attachChild((Sprite) popup.icon);
		controller.paneRoot.attachChild((TextLabel) popup.label);
		controller.messagePopup.setVisible(false);
		
		// Gives the icons screen types that match the panes the first switch started.
		// STAGE_OPENDRAWER sets three icons, or two when getUnlockedDolls returns null. The other
		// listed callers set only the first icon.
		switch (DrawerParameter.instance.drawerCallerType)
		{
			case STAGE_OPENDRAWER:
				controller.topIcons[0].setScreenType(DrawerParameter.DrawerScreenType.CALENDAR, true);
				controller.topIcons[1].setScreenType(DrawerParameter.DrawerScreenType.ATTIRE, false);
				if (DollParameter.instance.getUnlockedDolls() != null)
				{
					controller.topIcons[2].setScreenType(DrawerParameter.DrawerScreenType.DOLLS, false);
				}
				break;
			case STAGE_DECORCHANGE:
				controller.topIcons[0].setScreenType(DrawerParameter.DrawerScreenType.DECOR_CHANGE, true);
				break;
			case STAGE_BUYATTIRE:
				controller.topIcons[0].setScreenType(DrawerParameter.DrawerScreenType.MERCHANT_ATTIRE, true);
				break;
			case STAGE_LUMBER_DECORBUILD:
			case STAGE_WIFE_DECORBUILD:
				controller.topIcons[0].setScreenType(DrawerParameter.DrawerScreenType.DECOR_BUILD, true);
				break;
			default:
				break;
		}
		
		// Only icons that got a screen type are touchable
		for (DrawerTopIcon icon : controller.topIcons)
		{
			if (icon.screenType != null)
			{
				icon.overlay.registerTouchArea(icon.icon);
			}
		}
		
		// This class's DrawerPopup is made here and attached between the dialog box and the
		// week-condition dialog. onStop disposes all three.
		controller.dialogBox = new DialogBox(360.0F, 350.0F, controller.overlay, drawerLayer);
		this.overlay = new DrawerPopup(controller.overlay, drawerLayer);
		controller.overlay.attachChild(this.overlay);
		controller.overlay.attachChild(controller.dialogBox);
		// drawerPopup and actionPanel name one WeekConditionDialog; onStop disposes it once and
		// nulls both references.
		controller.drawerPopup = controller.actionPanel = new WeekConditionDialog(controller.overlay, drawerLayer);
		controller.overlay.attachChild(controller.drawerPopup);
		controller.overlay.registerTouchArea(controller.returnButton);
		controller.overlay.registerTouchArea(controller.topPanel);
		
        // Starts this class's own panes on the HUD scene under backdrop. The caller-type choice is
        // the same as for the controller's panes, including the unlocked-doll check.
        switch (DrawerParameter.instance.drawerCallerType)
        {
        	case STAGE_BUYATTIRE:
        		attireScreen.start(scene, backdrop, layer);
        		break;
        	case STAGE_OPENDRAWER:
        		calendarScreen.start(scene, backdrop, layer);
        		attireScreen.start(scene, backdrop, layer);
        		if (DollParameter.instance.getUnlockedDolls() != null)
        		{
        			dollScreen.start(scene, backdrop, layer);
        		}
        		break;
        	case STAGE_DECORCHANGE:
        		decorChangeScreen.start(scene, backdrop, layer);
        		break;
        	case STAGE_LUMBER_DECORBUILD:
        	case STAGE_WIFE_DECORBUILD:
        		decorBuildScreen.start(scene, backdrop, layer);
        		break;
        	default:
        		break;
        }

        // The active screen type goes first to this class's panes through showScreen and then to
        // the controller through openScreen.
        showScreen(DrawerParameter.instance.activeDrawerScreenType);
        drawer.openScreen(DrawerParameter.instance.activeDrawerScreenType, true, false);
		
        // Runs last, once every widget and pane above exists.
        drawer.hideWithCallback(.5f, new CallbackDispatcher(this, 18));
	}

	/**
	 * Pauses each pane whose own type differs from type, then resumes the matching one.
	 * MERCHANT_ATTIRE is not ATTIRE, so attireScreen is first paused and then resumed with
	 * MERCHANT_ATTIRE. A type with no case leaves all five paused. A null type pauses all five and
	 * then makes the switch throw NullPointerException.
	 */
	public final void showScreen(DrawerParameter.DrawerScreenType type)
	{
		if (type != DrawerParameter.DrawerScreenType.ATTIRE) 
		{
			attireScreen.pause();
		}
		if (type != DrawerParameter.DrawerScreenType.DOLLS) 
		{
			dollScreen.pause();
		}
		if (type != DrawerParameter.DrawerScreenType.CALENDAR)
		{
			calendarScreen.pause();
		}
		if (type != DrawerParameter.DrawerScreenType.DECOR_CHANGE) 
		{
			decorChangeScreen.pause();
		}
		if (type != DrawerParameter.DrawerScreenType.DECOR_BUILD) 
		{
			decorBuildScreen.pause();
		}
		
		switch (type)
		{
			case ATTIRE:
			case MERCHANT_ATTIRE:
				attireScreen.resume(type);
				break;
			case DOLLS:
				dollScreen.resume(type);
				break;
			case CALENDAR:
				calendarScreen.resume(type);
				break;
			case DECOR_CHANGE:
				decorChangeScreen.resume(type);
				break;
			case DECOR_BUILD:
				decorBuildScreen.resume(type);
				break;
			default:
				break;
		}
	}

	@Override
	public final void onStop() 
	{
		// This class's panes are stopped before any controller widget is released.
		attireScreen.stop();
		calendarScreen.stop();
		dollScreen.stop();
		decorChangeScreen.stop();
		decorBuildScreen.stop();
		
		DrawerController controller = drawer;
		// Each controller widget is disposed and its reference nulled, and controller.overlay is
		// disposed last, after its children. A second onStop without a new onStart therefore fails
		// on the first null reference.
		controller.drawerPopup.dispose();
		controller.drawerPopup = null;
		controller.actionPanel = null;
		this.overlay.detachSelf();
		this.overlay.dispose();
		this.overlay = null;
		controller.dialogBox.dispose();
		controller.dialogBox = null;
		controller.infoPanel.detachSelf();
		controller.infoPanel.dispose();
		controller.infoPanel = null;
		controller.attireScreen.stop();
		controller.calendarScreen.stop();
		controller.dollsScreen.stop();
		controller.decorChangeScreen.stop();
		controller.decorBuildScreen.stop();
		controller.bottomBorder.detachSelf();
		controller.bottomBorder.dispose();
		controller.returnButton.detachSelf();
		controller.returnButton.dispose();
		// For each icon, the touch area is unregistered from its overlay before the label and
		// sprite are disposed. Then the icon's slot is nulled, and after the loop the array
		// itself.
		for (int index = 0; index < controller.topIcons.length; index++)
		{
			DrawerTopIcon icon = controller.topIcons[index];
			icon.overlay.unregisterTouchArea(icon.icon);
			icon.label.detachSelf();
			icon.label.dispose();
			icon.icon.detachSelf();
			icon.icon.dispose();
			controller.topIcons[index] = null;
		}
		controller.topIcons = null;
		controller.topBorder.detachSelf();
		controller.topBorder.dispose();
		controller.topBorder = null;
		controller.sceneController.dispose();
		controller.sceneController = null;
		controller.contentLayer.detachSelf();
		controller.contentLayer.dispose();
		controller.contentLayer = null;
		controller.topPanel.detachSelf();
		controller.topPanel.dispose();
		controller.topPanel = null;
		controller.paneRoot.detachSelf();
		controller.paneRoot.dispose();
		controller.paneRoot = null;
		controller.messagePopup.dispose();
		controller.messagePopup = null;
		controller.attireEffects.detachSelf();
		controller.attireEffects.dispose();
		controller.attireEffects = null;
		controller.tileBackdrop.destroy();
		controller.tileBackdrop = null;
		controller.overlay.dispose();
		controller.overlay = null;
		
		backdrop.detachSelf();
		backdrop.dispose();
		backdrop = null;
		
        // Requests a garbage collection now that the drawer's objects have been released.
        System.gc();
	}
	
	/**
	 * Creates and loads the atlases and regions the drawer panes draw from. A plain atlas is
	 * loaded right after its regions are added. A buildable atlas is first built with
	 * BlackPawnTextureAtlasBuilder(0); if that build throws, the error is logged, that atlas stays
	 * unloaded, and the atlases after it still load.
	 */
	public final void loadTextures()
	{
		Engine engine = GameHelper.instance.engine;
		DungeonActivity activity = GameHelper.instance.activity;
		
		DrawerController controller = drawer;
		controller.iconAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 96, 200, TextureOptions.DEFAULT);
		// The top-bar sheet is cut as a tiled region with counts 2 and 5, and all three top icons
		// share it.
		controller.iconTexture = SpriteFactory.createTiledRegion(controller.iconAtlas, activity, "drawer/drawertopbuttons.png", 2, 5);
		try
		{
			controller.iconAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			controller.iconAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		AttireDialog attirePane = controller.attireScreen;
		attirePane.baseAtlas = TextureAtlasFactory.createAtlas(engine, 304, 338, TextureOptions.DEFAULT);
		attirePane.baseRegion = SpriteFactory.createRegion(attirePane.baseAtlas, activity, "drawer/attirerightbasepane.png", 0, 0);
		attirePane.baseAtlas.load();
		// Regions that share an atlas sit at fixed offsets in it; here the curtain is at y 0 and
		// the bottom border at y 56 of a 120 by 65 atlas. If an image changes size, its offsets
		// and the atlas size must change to match.
		attirePane.previewAtlas = TextureAtlasFactory.createAtlas(engine, 120, 65, TextureOptions.DEFAULT);
		attirePane.curtainRegion = SpriteFactory.createRegion(attirePane.previewAtlas, activity, "drawer/attirepreviewcurtain.png", 0, 0);
		attirePane.bottomBorderRegion = SpriteFactory.createRegion(attirePane.previewAtlas, activity, "drawer/attirepreviewbottomborder.png", 0, 56);
		attirePane.previewAtlas.load();
		attirePane.displayAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 460, 138, TextureOptions.DEFAULT);
		attirePane.displayRegion = SpriteFactory.createTiledRegion(attirePane.displayAtlas, activity, "drawer/attirepreviewdisplay.png", 10, 3);
		try
		{
			attirePane.displayAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			attirePane.displayAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		CalendarScreen calendarPane = controller.calendarScreen;
		calendarPane.baseAtlas = TextureAtlasFactory.createAtlas(engine, 800, 338, TextureOptions.DEFAULT);
		calendarPane.baseRegion = SpriteFactory.createRegion(calendarPane.baseAtlas, activity, "drawer/calendarbasepane.png", 0, 0);
		calendarPane.baseAtlas.load();
		calendarPane.gridAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 62, 24, TextureOptions.DEFAULT);
		calendarPane.gridRegion = SpriteFactory.createTiledRegion(calendarPane.gridAtlas, activity, "drawer/calendargrid.png", 2, 1);
		try
		{
			calendarPane.gridAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			calendarPane.gridAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		// The day highlight sits at x 0 and the week highlight at x 32 of one 65-wide atlas.
		calendarPane.highlightAtlas = TextureAtlasFactory.createAtlas(engine, 65, 24, TextureOptions.DEFAULT);
		calendarPane.highlightRegion = SpriteFactory.createRegion(calendarPane.highlightAtlas, activity, "drawer/calendarhighlight.png", 0, 0);
		calendarPane.weekHighlightRegion = SpriteFactory.createRegion(calendarPane.highlightAtlas, activity, "drawer/calendarweekhighlight.png", 32, 0);
		calendarPane.highlightAtlas.load();
		// weekconditionbutton.png is loaded here and again into a separate atlas for the
		// decor-change pane, so each pane has its own copy.
		calendarPane.weekButtonAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 50, 52, TextureOptions.DEFAULT);
		calendarPane.weekButtonRegion = SpriteFactory.createTiledRegion(calendarPane.weekButtonAtlas, activity, "drawer/weekconditionbutton.png", 2, 2);
		try
		{
			calendarPane.weekButtonAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			calendarPane.weekButtonAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		DollInfoPanel dollPane = controller.dollsScreen;
		// The gold cover at x 0 and the card at x 143 share a 150 by 20 atlas.
		dollPane.atlas = TextureAtlasFactory.createAtlas(engine, 150, 20, TextureOptions.DEFAULT);
		dollPane.goldCoverRegion = SpriteFactory.createRegion(dollPane.atlas, activity, "drawer/doll_goldcover.png", 0, 0);
		dollPane.cardRegion = SpriteFactory.createRegion(dollPane.atlas, activity, "drawer/dollselector_card.png", 143, 0);
		dollPane.atlas.load();
		
		DecorChangePanel2 decorChangePane = controller.decorChangeScreen;
		decorChangePane.leftButtonAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 80, 160, TextureOptions.DEFAULT);
		decorChangePane.slotTextureRegion = SpriteFactory.createTiledRegion(decorChangePane.leftButtonAtlas, activity, "drawer/decorchange_leftbuttons.png", 2, 4);
		try
		{
			decorChangePane.leftButtonAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			decorChangePane.leftButtonAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		decorChangePane.fillerAtlas = TextureAtlasFactory.createAtlas(engine, 40, 1, TextureOptions.DEFAULT);
		decorChangePane.panelRegion = SpriteFactory.createRegion(decorChangePane.fillerAtlas, activity, "drawer/decorchange_leftbuttonfiller.png", 0, 0);
		decorChangePane.fillerAtlas.load();
		// The scroll image takes the left part of the 428 by 202 atlas. The other four regions
		// stack in a column at x 201, at y 0, 81, 93 and 105.
		decorChangePane.displayAtlas = TextureAtlasFactory.createAtlas(engine, 428, 202, TextureOptions.DEFAULT);
		decorChangePane.scrollRegion = SpriteFactory.createRegion(decorChangePane.displayAtlas, activity, "drawer/storeatmosphere_display.png", 0, 0);
		decorChangePane.cursorRegion = SpriteFactory.createRegion(decorChangePane.displayAtlas, activity, "drawer/decorchange_standlayoutchangebase.png", 201, 0);
		decorChangePane.slotBackRegion = SpriteFactory.createRegion(decorChangePane.displayAtlas, activity, "drawer/decorchange_standiconbase.png", 201, 81);
		decorChangePane.slotFrameRegion = SpriteFactory.createRegion(decorChangePane.displayAtlas, activity, "drawer/decorchange_standiconoutline.png", 201, 93);
		decorChangePane.slotIconRegion = SpriteFactory.createRegion(decorChangePane.displayAtlas, activity, "drawer/decorchange_standiconborder.png", 201, 105);
		decorChangePane.displayAtlas.load();
		decorChangePane.weekButtonAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 50, 52, TextureOptions.DEFAULT);
		decorChangePane.bottomButtonRegion = SpriteFactory.createTiledRegion(decorChangePane.weekButtonAtlas, activity, "drawer/weekconditionbutton.png", 2, 2);
		try
		{
			decorChangePane.weekButtonAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			decorChangePane.weekButtonAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		// From here on the atlases belong to this class's own panes. This slot atlas is the only
		// one in the method that uses TextureOptions.SHARP instead of DEFAULT.
		attireScreen.slotAtlas = TextureAtlasFactory.createAtlas(engine, 134, 112, TextureOptions.SHARP);
		attireScreen.texture = SpriteFactory.createRegion(attireScreen.slotAtlas, activity, "drawer/attireslotborder.png", 0, 0);
		attireScreen.highlightTexture = SpriteFactory.createRegion(attireScreen.slotAtlas, activity, "drawer/attireslothighlight.png", 80, 0);
		attireScreen.slotAtlas.load();
		
		// The width comes from CalendarGrid.GameCalendarEvent.EVENT_ICON_WIDTH, and the strip is
		// cut with tile counts 7 and 1.
		calendarScreen.eventIconAtlas = TextureAtlasFactory.createBuildableAtlas(engine, CalendarGrid.GameCalendarEvent.EVENT_ICON_WIDTH, 11, TextureOptions.DEFAULT);
		calendarScreen.eventIconRegion = SpriteFactory.createTiledRegion(calendarScreen.eventIconAtlas, activity, "drawer/calendareventicon.png", 7, 1);
		try
		{
			calendarScreen.eventIconAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			calendarScreen.eventIconAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		dollScreen.baseAtlas = TextureAtlasFactory.createAtlas(engine, 80, 69, TextureOptions.DEFAULT);
		dollScreen.baseRegion = SpriteFactory.createRegion(dollScreen.baseAtlas, activity, "drawer/dollselector_base.png", 0, 0);
		dollScreen.baseAtlas.load();
		dollScreen.levelUpAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 240, 60, TextureOptions.DEFAULT);
		// The level-up image is read from the common folder, not the drawer folder.
		dollScreen.levelUpRegion = SpriteFactory.createTiledRegion(dollScreen.levelUpAtlas, activity, "common/xpbar_levelup.png", 4, 2);
		try
		{
			dollScreen.levelUpAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			dollScreen.levelUpAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
	}

	/**
	 * Stops the dialog text effect and pauses all five panes without stopping or disposing them,
	 * then clears the activity data's hud.
	 */
	public final void returnFromDrawer() 
	{
		CommonAssets.getEffect(CommonEffectType.DIALOG_TEXT).stop();
		
		calendarScreen.pause();
		attireScreen.pause();
		dollScreen.pause();
		decorChangeScreen.pause();
		decorBuildScreen.pause();
    	
		GameHelper.getActivityData().hud = null;
		
        // sceneToReturn must be set before each call. Only STAGE switches back to
        // DungeonScene.instance and resumes the game context. Any other value does nothing here,
        // and null makes the switch throw NullPointerException. The value is cleared right after.
        switch (DrawerParameter.instance.sceneToReturn)
        {
        	case STAGE:
       			GameHelper.setScene(DungeonScene.instance);
       			GameContext.instance.resume();
       			GameContext.instance.stageHud.transitionToScene(SceneType.DRAWER);
        		break;
        		
        	default:
        		break;
        }
        DrawerParameter.instance.sceneToReturn = null;
        
        // The final step is queued on the engine's update thread, as a TaskRunnable bound to this
        // scene, instead of running here.
        GameHelper.instance.engine.runOnUpdateThread(new TaskRunnable(this, 10), false);
	}
}
