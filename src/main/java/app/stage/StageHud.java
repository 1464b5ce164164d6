package app.stage;

import game.GameContext;

import app.battle.effect.EventActionDispatcher;
import app.raldarix.ActionDispatcher;
import app.music.MusicTrack;
import app.ui.DraggableActor;
import app.ui.PooledTextEntity;
import app.ui.ShadowedText;
import app.ui.TextEntityPool;
import app.dispatch.CallbackDispatcher;
import app.text.GameHelper;
import app.reel.ReelLauncher;
import app.reel.ReelScene;
import sprite.AnimatedSprite;
import sprite.Sprite;
import label.TextLabel;
import graphics.SpriteFactory;
import minigame.MiniGameScene;
import atlas.TextureAtlas;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import entity.Entity;
import render.RenderState;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;
import com.torrono.crunchybit.alchemica.R;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.MessagePopup;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.HaggleDialog;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ItemInfoBox;
import com.torrono.beyondcode.brinolin.common.ActorStatusPanel;
import com.torrono.beyondcode.brinolin.common.SpecialCharacter;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.WeekConditionDialog;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonInventoryAction;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMessageAction;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.reel.ReelType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.util.color.Color;

/**
 * Stage HUD rendering and input.
 */
public final class StageHud {

    public StageTouchButton mainPanelSprite;
    public StageTouchButton sidePanel;

    public SkillUpButton skillUpButton;
    public ResumeEventAction hotspotPanel;

    public TextureAtlas atlas;
    public TextureRegion region;
    public Sprite sprite;
    public Sprite curtainSprite;
    public TextureRegion frameRegion;

    public TiledTextureRegion tiledRegion;

    public AnimatedSprite overlaySprite;
    public TextureAtlas iconAtlas;
    public TextureRegion panelRegion;

    public TextureAtlas secondaryAtlas;
    public TiledTextureRegion iconRegion;
    public AnimatedSprite animatedSprite;
    public TextureAtlas extraAtlas;
    public TextureAtlas plateAtlas;

    public TiledTextureRegion plateRegion;
    public AnimatedSprite plateSprite;

    public Entity overlayGroup;
    /** The HUD root (cameraWrapper) under the name the dimmed list dialog (DialogBox) attaches its backdrop by. */
    public Entity overlayLayer;
    public Entity actorGroup;
    public ShadowedText goldText;

    public ItemInfoBox standPanel;
    public DungeonInventoryAction dialogPanel;
    public TextLabel bookshelfPanel;
    public BattleResultDialog dungeonMapPanel;
    public TextLabel resultPanel;

    public ActorStatusPanel statusPanel;
    /** statusPanel under the name the paid-bonus event (EventS03D) hides it by; onStageLoaded shows it again. */
    public ActorStatusPanel controlPanel;
    public StageTouchButton stageBackground;
    public MessagePopup messagePopup;
    public DungeonScene inventoryPanel;

    public HaggleDialog drawerPanel;
    public WeekConditionDialog weekDialog;
    public DungeonMessageAction dungeonPanel;
    public DraggableActor cameraWrapper;
    public Entity sidePanelSprite;
    public FadeRectangle fadeOverlay;

    public MusicTrack stageTrack;
    public MusicTrack eventTrack;


    /*------------------------------------------------------
     *                       FIELDS
     *------------------------------------------------------*/

    public final WeatherController stageCallerTracker;

    /**
     * True while stage input is blocked; buttons and panel show calls check it before acting.
     */
    public final AtomicBoolean busy;

    public int lastGoldAmount;
    public TextEntityPool textPool;
    public Sprite[] hiddenSprites;

    /*------------------------------------------------------
     *                     CONSTRUCTOR
     *------------------------------------------------------*/

    public StageHud() {
        // cameraWrapper starts null, so the panel show and hide calls need it set before they run.
        this.busy = new AtomicBoolean();
        this.cameraWrapper = null;
        this.stageCallerTracker = new WeatherController(SceneType.STAGE);
    }

    /*------------------------------------------------------
     *                     HUD METHODS
     *------------------------------------------------------*/
    /**
     * Shows or hides the side panel at the bottom right of the screen.
     * @param visible - whether to show the side panel or not.
     */
    public void setSidePanelVisible(final boolean visible) {
        // Hiding is always allowed, but showing is refused while busy; the call does nothing if
        // the visibility is unchanged.
        if (this.sidePanel != null && sidePanel.visible != visible && (!visible || !this.busy.get())) {
            sidePanel.visible = visible;
            if (this.hotspotPanel.panel.visible && visible) {
                // The side panel stays hidden while the hotspot panel is open, even when asked to
                // show.
                sidePanel.visible = false;
            }
            if (sidePanel.visible) {
                // Uses mainPanelSprite's size, so both panels share the same corner slot on the
                // 800x480 screen.
                sidePanel.setPosition(800.0f - mainPanelSprite.width - 50.0f, 480.0f - mainPanelSprite.height - 50.0f);
                this.cameraWrapper.addChild(sidePanel);
            } else {
                // Moving to (-999, -999) as well as detaching keeps the hidden sprite off screen
                // and out of hit tests.
                this.sidePanel.setPosition(-999.0f, -999.0f);
                this.cameraWrapper.removeChild(sidePanel);
            }
        }
    }


    /**
     * Shows or hides the main menu panel at the bottom right of the screen.
     * @param visible whether to show the main menu or not.
     */
    public void setMainPanelVisible(final boolean visible) {
        // Same rule as the side panel: hiding is always allowed, showing only when not busy.
        if (this.mainPanelSprite != null && mainPanelSprite.visible != visible && (!visible || !this.busy.get())) {
            mainPanelSprite.visible = visible;
            if (mainPanelSprite.visible) {
                mainPanelSprite.setPosition(800.0f - mainPanelSprite.width - 50.0f, 480.0f - mainPanelSprite.height - 50.0f);
                this.cameraWrapper.addChild(mainPanelSprite);
            } else {
                this.mainPanelSprite.setPosition(-999.0f, -999.0f);
                this.cameraWrapper.removeChild(mainPanelSprite);
            }
        }
    }

    /**
     * Opens the inventory scene for a bookshelf.
     * @param bookshelfIndex index of the bookshelf to open.
     * @param type the way the inventory is called.
     */
    public void openBookshelf(final int bookshelfIndex, final InventoryCallerType type) {
        InventoryParameter.instance.activeBookshelf = bookshelfIndex;
        this.openInventory(type);
    }

    /**
     * Opens seller interface.
     *
     * @param merchantIndex index of the merchant.
     * @param type the way the inventory is called.
     */
    public void openMerchant(final int merchantIndex, final InventoryCallerType type) {
        InventoryParameter.instance.activeMerchant = merchantIndex;
        this.openInventory(type);
    }


    /**
     * Opens inventory
     *
     * @param type - the way the inventory is called.
     */
    public void openInventory(final InventoryCallerType type) {
        // No name, no category and amount 0 mean an unfiltered inventory.
        this.openInventoryFiltered(type, null, null, 0);
    }

    /**
     * Opens inventory
     *
     * @param type - the way the inventory is called.
     * @param displayName - value stored in the inventory parameters.
     * @param targetInventoryCategory - category of the target inventory.
     * @param targetInventoryAmount - amount of the target inventory.
     */
    public void openInventoryFiltered(final InventoryCallerType type, final String displayName, final InventoryCategory targetInventoryCategory, final int targetInventoryAmount) {
        InventoryParameter.instance.displayName = displayName;
        // The target type is always cleared so a filter from an earlier call cannot carry over.
        InventoryParameter.instance.targetInventoryType = null;
        InventoryParameter.instance.targetInventoryCategory = targetInventoryCategory;
        InventoryParameter.instance.targetInventoryAmount = targetInventoryAmount;
        // The inventory opens only after the 0.75 s fade to Color.b finishes, through action 11.
        fadeWithCallback(0.75f, false, Color.b, new ActionDispatcher(11, this, type));
    }

    /**
     * Opens tutorial.
     *
     * @param tutorialType type of tutorial.
     */
    public void openTutorial(final TutorialType tutorialType, final ActionListener listener) {
        fadeWithCallback(0.75f, false, Color.b, new ActionDispatcher(12, listener, tutorialType, false));
    }

    /** openTutorial under the name the fishing NPC's event calls it by. */
    public void showTutorial(final TutorialType tutorialType, final ActionListener listener) {
        openTutorial(tutorialType, listener);
    }

    /**
     * Fades out and then switches to the given scene.
     * @param type scene to switch to.
     */
    public void openScene(final SceneType type) {
        fadeWithCallback(0.75f, false, Color.b, new CallbackDispatcher(type, 14));
    }

    /**
     * Selects a tab of the week dialog.
     * @param tabIndex - index of tab to open.
     */
    public void selectDrawerTab(final int tabIndex) {
        this.weekDialog.setWeekMode(tabIndex);
    }


    /**
     * Updates the gold display and, if requested, shows floating text for the change since the last update.
     */
    public void updateGoldDisplay(final boolean showAnimation) {
        if (showAnimation) {
            // The last entry of incomeHistory is the current gold; the animation runs only when it
            // differs from the amount last shown.
            if (GeneralParameter.current.incomeHistory[GeneralParameter.current.incomeHistory.length - 1] != this.lastGoldAmount) {
                if (GeneralParameter.current.incomeHistory[GeneralParameter.current.incomeHistory.length - 1] > this.lastGoldAmount) {
                    // A gain shows the haggle price rather than the difference, and a second popup
                    // comes 0.5 s later if a haggle bonus exists.
                    this.showFloatingText("+" + StageParameter.instance.hagglePrice, false);
                    if (StageParameter.instance.hagglePriceAddition > 0) {
                        this.inventoryPanel.registerEntityModifier(new DelayModifier(0.5f, new HaggleSelectionListener(this, 0)));
                    }
                } else {
                    // A loss shows the signed difference, for example 50 after 80 gives "-30".
                    this.showFloatingText("" + (GeneralParameter.current.incomeHistory[GeneralParameter.current.incomeHistory.length - 1] - this.lastGoldAmount), true);
                }
            }
        }
        // Values above 9999999 are capped in the display as "+9999999" so the text does not
        // overflow.
        if (GeneralParameter.current.incomeHistory[GeneralParameter.current.incomeHistory.length - 1] > 9999999) {
            this.goldText.setText("+9999999");
        } else {
            this.goldText.setText("" + GeneralParameter.current.incomeHistory[GeneralParameter.current.incomeHistory.length - 1]);
        }
        // The baseline is stored on every call, even without the animation, so the next change is
        // measured from here.
        this.lastGoldAmount = GeneralParameter.current.incomeHistory[GeneralParameter.current.incomeHistory.length - 1];
    }

    /**
     * Shows a gold change as text floating up.
     * @param content String containing a representation of the floating text.
     * @param isBad whether to show good results color or bad results color.
     */
    public void showFloatingText(final String content, final boolean isBad) {
        final PooledTextEntity pooledTextEntity = (PooledTextEntity) this.textPool.obtain();
        // 770 and 771 are the GL SRC_ALPHA and ONE_MINUS_SRC_ALPHA values, which give normal alpha
        // blending.
        pooledTextEntity.blendSource = 770;
        pooledTextEntity.blendDestination = 771;
        // The text stays hidden until its colour, text and position are set, so a reused pooled
        // entity does not flash with old content.
        pooledTextEntity.visible = false;
        // Pooled entities may still be attached from an earlier use, and attaching one twice must
        // be avoided.
        if (!pooledTextEntity.isAttached()) {
            sprite.attachChild(pooledTextEntity);
        }
        if (isBad) {
            pooledTextEntity.setColor(Color.c);
            pooledTextEntity.setText(content);
        } else {
            pooledTextEntity.setColorRgb(0.93f, 0.7f, 0.0f);
            pooledTextEntity.setText(content);
            CommonAssets.getEffect(CommonAssets.CommonEffectType.GOLD_PLACE).play();
        }
        pooledTextEntity.setPosition(18.0f, sprite.height - 60.0f);
        pooledTextEntity.setAlpha(0.4f);
        pooledTextEntity.visible = true;
        final EventActionDispatcher finishAction = new EventActionDispatcher(20, this, pooledTextEntity);
        final MovePath path = new MovePath(2);
        path.addPoint(18.0f, sprite.height - 60.0f);
        path.addPoint(18.0f, sprite.height - 140.0f);
        // The text rises 80 px (height-60 to height-140) over 1.4 s and fades after a 0.4 s delay;
        // action 20 then handles the finished entity.
        pooledTextEntity.registerModifier(new ParallelModifier(finishAction, new MoveAction(1.4f, path), new SequenceModifier(null, null, new DelayModifier(0.4f), new AlphaModifier(1.0f, 1.0f, 0.0f, 0))));
    }

    /**
     * Sets the busy state of the HUD controls and pauses the walker accordingly.
     * @param active - whether the stage is busy.
     */
    public void setStageActive(final boolean active) {
        // true blocks input: it is passed to the buttons and panels, and it pauses the walker.
        this.busy.set(active);
        this.skillUpButton.setActive(active);
        this.dialogPanel.enabled = active;
        this.statusPanel.active = active;
        final GridWalker walker = GameContext.instance.walkingStage;
        if (walker != null) {
            // On becoming busy the walker keeps its facing, any camera drag is dropped by
            // resetting touchPointer to -1, and the camera returns to the origin.
            if (active && walker.facing != null) {
                walker.setFacing(walker.facing, true);
                this.cameraWrapper.dragPointerId = -1;
                this.cameraWrapper.moveTo(0.0f, 0.0f);
            }
            walker.setPaused(active);
        }
    }

    /**
     * Shows a message in the item info box.
     * @param messageCode resource of the message.
     * @param actor the {@link StandType} shown with the message, or null for a plain message.
     * @param sfx track handed to the info box.
     * @param listener listener handed to the info box.
     */
    public void startMenuFlash(final Integer messageCode, final StandType actor, final MusicTrack sfx, final ActionListener listener) {
        // With an actor the item slot is disabled and the actor slot is enabled, so the box shows
        // the stand.
        if (actor != null) {
            this.standPanel.itemSlot.touchControl.touchEnabled = false;
            this.standPanel.actorSlot.touchArea.touchEnabled = true;
            this.standPanel.actorSlot.setStand(actor);
            this.standPanel.patronIcon.visible = false;
        }
        // With an actor a null string adds no message, but showNextMessage still runs.
        final String stringResource = ItemInfoBox.toDisplayString(messageCode);
        if (actor == null) {
            this.standPanel.addPlainMessage(stringResource);
        } else if (stringResource != null) {
            final ArrayList messageList = this.standPanel.messages;
            StringBuilder standNameHtml = new StringBuilder();
            standNameHtml.append(SpecialCharacter.CLOSE_LEFT.getChar()).append(actor.getName()).append(SpecialCharacter.CLOSE_RIGHT.getChar());
            String standName = standNameHtml.toString();
            // Names of up to 18 characters, brackets included, get a leading newline before being
            // formatted into the message.
            if (standName.length() <= 18) standName = new StringBuilder().append("\n").append(standName).toString();
            messageList.add(String.format(stringResource, standName));
            // The four lists grow together; item and patron get null so that index i matches
            // across all of them.
            this.standPanel.items.add(null);
            this.standPanel.standTypes.add(actor);
            this.standPanel.patronTypes.add(null);
        }
        this.standPanel.showNextMessage(true, 3.2f, sfx, listener);
    }

    /**
     * Shows a centered message and fades the screen.
     * @param resId id of string resource to show.
     * @param pauseAtEnd - duration of the fade.
     * @param pauseAtStart - delay handed to the backdrop callback.
     * @param face color of the fade.
     * @param callback listener handed to the backdrop callback.
     */
    public void showMessage(final Integer resId, final float pauseAtEnd, final float pauseAtStart, final Color face, final ActionListener callback) {
        final String stringResource = GameHelper.getStringResource(resId);
        // The text is shown in upper case, yet it is centred using the width of the original
        // string.
        this.bookshelfPanel.setText(stringResource.toUpperCase(Locale.ROOT));
        this.bookshelfPanel.setPosition(CommonUtils.screenWidth * 0.5f - SpriteFactory.measureText(this.bookshelfPanel.font, stringResource, 0, stringResource.length()) * 0.5f, CommonUtils.screenHeight * 0.5f - this.bookshelfPanel.getHeight() * 0.5f);
        final TileBackdrop backdrop = new TileBackdrop();
        backdrop.tiles = this;
        backdrop.layer = callback;
        backdrop.duration = pauseAtStart;
        backdrop.color = face;
        // Fades in the given colour over pauseAtEnd; the backdrop then runs its own delay and the
        // callback.
        this.fadeWithCallback(pauseAtEnd, true, face, backdrop);
    }

    /**
     * Shows a success or fail message on the screen.
     * @param success - whether to show success or fail message.
     */
    public void showResultDialog(final boolean success) {
        // Vertically centred by half a line height times resultScale.
        this.resultPanel.setPosition(CommonUtils.resultX, CommonUtils.screenHeight * 0.5f - this.resultPanel.font.getLineHeight() * 0.5f * CommonUtils.resultScale);
        if (success) {
            this.resultPanel.setAlpha(1.0f);
            this.resultPanel.setText(GameHelper.getStringResource(R.string.dialog_title_SUCCESS));
            // Success: a quick scale from 1.8 down to 1, then growth to 2.2, then 4.2 while fading
            // out in 0.7 s.
            this.resultPanel.registerEntityModifier(new SequenceModifier(null, new HaggleSelectionListener(this, 1), new ScaleModifier(0.1f, 1.8f, 1.0f, 1.8f, 1.0f, null, EasingFunction.sineOut(), 1), new ScaleModifier(0.3f, 1.0f, 2.2f, 1.0f, 2.2f, null, EasingFunction.sineOut(), 1), new DelayModifier(0.8f), new ParallelModifier(null, new ScaleModifier(0.8f, 2.2f, 4.2f, 2.2f, 4.2f, null, EasingFunction.sineOut(), 1), new AlphaModifier(0.7f, 1.0f, 0.0f, null, EasingFunction.sineOut(), 0))));
        } else {
            this.resultPanel.setAlpha(0.0f);
            this.resultPanel.setScale(2.0f);
            this.resultPanel.setText(GameHelper.getStringResource(R.string.dialog_title_FAIL));
            // Failure starts invisible at scale 2; the alpha modifiers with mode 2 use baseY
            // values as their range, moving the text about 10 up and then 180 down.
            this.resultPanel.registerEntityModifier(new ParallelModifier(new HaggleSelectionListener(this, 2), new ScaleModifier(0.2f, 1.6f, 2.0f, 1.6f, 2.0f, null, ReportingSettings.bounceInOut(), 1), new SequenceModifier(null, null, new AlphaModifier(0.4f, this.resultPanel.baseY, this.resultPanel.baseY - 10.0f, null, EasingFunction.sineOut(), 2), new AlphaModifier(2.6f, this.resultPanel.baseY - 10.0f, this.resultPanel.baseY + 180.0f, null, EasingFunction.sineIn(), 2)), new SequenceModifier(null, null, new ScaleEffect(0.2f, EasingFunction.sineIn(), 0), new DelayModifier(0.8f), new ScaleEffect(1.9f, EasingFunction.sineOut(), 1))));
        }
    }

    /**
     * Fades the screen to black.
     * @param length time the fade takes.
     */
    public void fadeOutBlack(final float length) {
        this.fadeWithCallback(length, true, Color.b, null);
    }

    /**
     * Fades the screen.
     * @param length time the fade takes.
     * @param fading which way to fade the screen.
     * @param color the fade color.
     * @param callback {@link ActionListener} to call on completion.
     */
    public void fadeWithCallback(final float length, final boolean fading, final Color color, final ActionListener callback) {
        this.fadeOverlay.fadeToColorWithDuration(length, fading, color, callback);
    }

    /**
     * Fades from black.
     * @param length time the fade takes.
     */
    public void fadeOut(final float length) {
        this.fadeColor(length, Color.b, null);
    }

    /**
     * Fades from a color.
     * @param length time the fade takes.
     * @param color starting color.
     * @param runtimeError {@link ActionListener} to call on completion.
     */
    public void fadeColor(final float length, final Color color, final ActionListener runtimeError) {
        this.fadeOverlay.fadeFromColorWithDuration(length, color, runtimeError);
    }

    /** fadeColor under the name the bookshelf backdrop's close (app.stage.CallbackDispatcher kind 0) calls it by. */
    public void fadeBackground(final float length, final Color color, final ActionListener listener) {
        this.fadeColor(length, color, listener);
    }

    /**
     * Starts the transition out of the stage.
     * @param nextScene - next scene that requested the exit.
     */
    public void transitionToScene(final SceneType nextScene) {
        // The defeat is judged before the fade starts and handed to the exit callback.
        boolean b = BattleParameter.instance.isDefeated || GeneralParameter.current.getHitPointLeft() <= 0;
        this.curtainSprite.reset();
        this.curtainSprite.setAlpha(0.0f);
        // Input is blocked first so no touch starts anything while the stage fades away.
        this.setStageActive(true);
        this.fadeWithCallback(0.75f, false, Color.b, new SceneExitCallback(this, nextScene, b));
    }

    /**
     * Fades overlay
     * @param runtimeError - listener to call when animation completes.
     * @param fading - how to fade the screen overlay.
     */
    public void fadeOverlay(final ActionListener runtimeError, final boolean fading) {
        this.fadeOverlay.playEffectSequence(runtimeError, fading);
    }

    /**
     * Displays the drawer dialog
     * @param drawerType type of drawer that initiated the call.
     */
    public void openDrawer(final DrawerParameter.DrawerCallerType drawerType) {
        this.fadeWithCallback(0.75f, false, Color.b, new DrawerCompleteCallback(this, drawerType));
    }

    /**
     * Called when the stage has loaded; enables its controls and shows the hidden sprites.
     * @param queryRestricted busy state passed on to {@link #setStageActive(boolean)}.
     */
    public void onStageLoaded(final boolean queryRestricted) {
        this.dialogPanel.setActive(true);
        this.cameraWrapper.setDraggable(true);
        this.skillUpButton.visible = true;
        if (StageParameter.instance.stageToLoad != null) {
            statusPanel.setPanelShown(true);
        }
        // The background button and plate are restored only when hiddenSprites exist.
        if (this.hiddenSprites != null) {
            for (Sprite hiddenSprite : this.hiddenSprites) {
                hiddenSprite.setVisible(true);
            }
            this.cameraWrapper.addChild(this.stageBackground);
            this.plateSprite.visible = true;
        }
        // Runs last, so busy is decided by the caller after the controls are enabled.
        this.setStageActive(queryRestricted);
    }

    /**
     * Controls the visibility of the gold.
     *
     * @param showGold whether to show the goldValue or not.
     */
    public void setGoldVisible(final boolean showGold) {
        this.goldText.setVisible(showGold);
        this.sprite.visible = showGold;
        // The baseline is set to 0 and no animation is shown, so the display refreshes without a
        // popup.
        this.lastGoldAmount = 0;
        this.updateGoldDisplay(false);
    }

    /*------------------------------------------------------
     *                     HUD BUILDING
     *------------------------------------------------------*/

    /** The screen fader under the name some events use (the same object as fadeOverlay). */
    public FadeRectangle overlay;
    /** The screen fader under the name s01 Event103 disables it by once the night fade is over (first commit: screenFader.roofSprite). */
    public FadeRectangle roofSprite;
    /** The stage's weather and caller tracker under the name some events use. */
    public WeatherController weather;

    /**
     * Builds the HUD over the stage scene: the HUD root (which the panels hang under), the action
     * panel, the skill button, the status row, the dialogue text box, the choice dialog, the item
     * notice box, the floating gold text and, above everything, the screen fader.
     * @param stageScene the stage scene the HUD is drawn over, as its camera-bound child scene.
     */
    public void build(final scene.Scene stageScene) {
        final scene.SceneContext context = GameHelper.instance.engine.getVertexBufferObjectManager();
        this.weather = this.stageCallerTracker;
        this.cameraWrapper = new DraggableActor(GameHelper.getActivityData());
        stageScene.setChildScene(this.cameraWrapper, false, false, false);
        final scene.Scene scene = this.cameraWrapper;
        this.overlayLayer = this.cameraWrapper;
        // The on-screen control moves the walker (MultiRoleAdapter.moveHeroBy).
        this.cameraWrapper.buildControl(CommonAssets.getTexture(CommonAssets.CommonTextureType.CONTROL_BASE), CommonAssets.getTexture(CommonAssets.CommonTextureType.CONTROL_KNOB), context, new app.bridge.MultiRoleAdapter(this, 0));

        // The main and side panels share the bottom right corner; they are attached when shown.
        this.mainPanelSprite = new StageTouchButton(this, -999.0f, -999.0f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.USE_BUTTON), context, 0);
        this.mainPanelSprite.visible = false;
        this.sidePanel = new StageTouchButton(this, -999.0f, -999.0f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.TALK_BUTTON), context, 1);
        this.sidePanel.visible = false;
        this.stageBackground = new StageTouchButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.RETURN_BUTTON), context);

        this.dialogPanel = new DungeonInventoryAction(this, context, 2);
        // The sack button's corner, on the HUD root and taking touches from it (as the mix game's pause sack).
        this.cameraWrapper.addChild(this.dialogPanel.background);
        this.dialogPanel.owner = scene;
        this.skillUpButton = new SkillUpButton(this, scene, context);
        this.statusPanel = new ActorStatusPanel(6.0f, scene, context);
        this.controlPanel = this.statusPanel;

        // The gold row: the currency icon with the amount beside it; gains float up from it.
        this.sprite = new Sprite(6.0f, 40.0f, CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_MAP_GOLD_COVER), context);
        this.cameraWrapper.addChild(this.sprite);
        final font.Font quantityFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY);
        this.goldText = new ShadowedText(40.0f, 46.0f, quantityFont, "0", 10, Color.WHITE, Color.BLACK, null, context);
        this.cameraWrapper.addChild(this.goldText.shadow);
        this.cameraWrapper.addChild(this.goldText);
        this.textPool = new TextEntityPool(quantityFont, 12, null, context);

        // The centred title text and the success / fail text.
        final font.Font titleFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_TITLE);
        this.bookshelfPanel = new TextLabel(0.0f, 0.0f, titleFont, "", 64, context);
        this.cameraWrapper.addChild(this.bookshelfPanel);
        this.resultPanel = new TextLabel(0.0f, -999.0f, titleFont, "", 32, context);
        this.cameraWrapper.addChild(this.resultPanel);

        // Dialogue: the text box advances the event when its last line was read, the choice
        // dialog advances it with the chosen option, the item box shows gifts and notices.
        this.hotspotPanel = new ResumeEventAction(scene);
        this.dungeonPanel = new DungeonMessageAction(1, scene, context);
        this.dungeonPanel.setPosition(-0x7fffffff, -0x7fffffff);
        this.cameraWrapper.addChild(this.dungeonPanel);
        this.standPanel = new ItemInfoBox((800.0f - CommonUtils.offsetX) * 0.5f, 405.0f, scene, context);
        // The store's haggle panel and the guild's next-week condition box: hidden until an event opens them.
        this.drawerPanel = new HaggleDialog(scene, context);
        this.cameraWrapper.addChild(this.drawerPanel);
        this.weekDialog = new WeekConditionDialog(scene, context);
        this.cameraWrapper.addChild(this.weekDialog);
        // The stage's loot box (the result dialog that reports to this HUD); the sack's return reads whether it shows.
        this.dungeonMapPanel = new BattleResultDialog(this, scene, GeneralParameter.current.getQuestLevelCap(), context, 2);
        this.cameraWrapper.addChild(this.dungeonMapPanel);

        // The fader covers the whole screen and is drawn last.
        this.curtainSprite = new Sprite(0.0f, 0.0f, CommonAssets.getTexture(CommonAssets.CommonTextureType.FILLER_BACKGROUND_TILE), context);
        this.curtainSprite.setAlpha(0.0f);
        this.fadeOverlay = new FadeRectangle(0.0f, CommonUtils.screenWidth, CommonUtils.screenHeight, context);
        this.overlay = this.fadeOverlay;
        this.roofSprite = this.fadeOverlay;
        scene.attachChild(this.fadeOverlay);
        // The message popup (s62's "to be continued" label) shows over the fader; hidden until an event shows it.
        this.messagePopup = new MessagePopup(CommonUtils.screenWidth, context);
        scene.attachChild((AnimatedSprite) this.messagePopup.icon);
        scene.attachChild((TextLabel) this.messagePopup.label);
        this.messagePopup.setVisible(false);
    }

    /*------------------------------------------------------
     *        NAMES SOME EVENTS CALL THE HUD METHODS BY
     *------------------------------------------------------*/

    /** Fades the stage in from black (fadeOut). */
    public void setAlpha(final float length) { this.fadeOut(length); }
    public void setDelay(final float length) { this.fadeOut(length); }
    public void dimTo(final float length) { this.fadeOut(length); }
    public void dim(final float length) { this.fadeOut(length); }
    public void start(final float length) { this.fadeOut(length); }
    public void fadeTo(final float length) { this.fadeOut(length); }
    /** fadeColor (in from the colour) under the name s35 EventQuest00401 calls it by, as fadeTo(length) is fadeOut(length). */
    public void fadeTo(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    /** As fadeWithCallback (the guild town events fade to black by this name). */
    public void fadeTo(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void fade(final float length) { this.fadeOut(length); }
    /** fadeWithCallback under the name EventS09 calls it by. */
    public void fade(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void hold(final float length) { this.fadeOut(length); }
    public void startFade(final float length) { this.fadeOut(length); }
    public void fadeFromBlack(final float length) { this.fadeOut(length); }
    public void setDarkness(final float length) { this.fadeOut(length); }
    public void setFadeAmount(final float length) { this.fadeOut(length); }
    public void setOpacity(final float length) { this.fadeOut(length); }
    public void setDuration(final float length) { this.fadeOut(length); }
    public void setFadeSpeed(final float length) { this.fadeOut(length); }
    public void setFadeAlpha(final float length) { this.fadeOut(length); }
    public void setIntensity(final float length) { this.fadeOut(length); }

    /** Fades the stage out to black while the walker moves off (fadeOutBlack). */
    public void playAction(final float length) { this.fadeOutBlack(length); }
    public void showPathDuration(final float length) { this.fadeOutBlack(length); }

    /** Fades the stage in from a colour, then runs the listener (fadeColor). */
    public void fadeOut(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    public void fade(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    public void fadeFrom(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    public void fadeInFrom(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    /** s18 Event1802B: the portal arrival's start, the market faded in from black. */
    public void fadeOutToColor(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    public void tweenColorSimple(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    public void zoomThenRun(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }

    /** Fades the stage in from a colour, then runs the listener (fadeColor). */
    public void fadeToColor(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    /** Fades the stage out to a colour, then runs the listener (fadeWithCallback). */
    public void fadeToColor(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    /** s66 EventQuest00503: fadeColor under the name that event calls it by. */
    public void fadeToColorInstant(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    public void fadeOutWithCallback(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    public void flashOnce(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    /** As flashOnce. */
    public void flash(final float length, final Color color, final ActionListener listener) { this.flashOnce(length, color, listener); }
    /** As fadeWithCallback. */
    public void fadeOut(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void fadeColor(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void fadeOutToColor(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void fadeOutTo(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void fadeInWithCallback(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void zoom(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void zoomTo(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void tweenColor(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void startFade(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }

    /** Plays the screen transition (the encounter flash when fading), then the listener (fadeOverlay). */
    public void fade(final ActionListener listener, final boolean fading) { this.fadeOverlay(listener, fading); }
    public void run(final ActionListener listener, final boolean fading) { this.fadeOverlay(listener, fading); }
    public void runWhenDone(final ActionListener listener, final boolean fading) { this.fadeOverlay(listener, fading); }
    public void transitionOut(final ActionListener listener, final boolean fading) { this.fadeOverlay(listener, fading); }
    public void playBattleTransition(final ActionListener listener, final boolean fading) { this.fadeOverlay(listener, fading); }
    public void startBattleTransition(final ActionListener listener, final boolean fading) { this.fadeOverlay(listener, fading); }

    public void fadeFromColor(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    public void zoom(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    public void flashOverlay(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void zoomWithTint(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void playEncounter(final ActionListener listener, final boolean fading) { this.fadeOverlay(listener, fading); }
    public void setOverlayAlpha(final float length) { this.fadeOut(length); }

    /* The same calls under the names the events of stages s36-s67 use (their receivers, named
       camera/screenOverlay/sceneUi/sceneFader/cameraController/effects there, are this HUD). */
    public void shake(final float length) { this.fadeOut(length); }
    /** As shake (s35 Event3501B's arrival). */
    public void applyOneTimeShake(final float length) { this.fadeOut(length); }
    /** As fadeOverlay (s26 EventQuest10901). */
    public void fadeOut(final ActionListener listener, final boolean fading) { this.fadeOverlay(listener, fading); }
    public void setZoom(final float length) { this.fadeOut(length); }
    /** As setZoom (s55 Event5501B/5503B). */
    public void zoom(final float length) { this.fadeOut(length); }
    /** As showPathDuration (s61 Event6102A: the camera pan as long as the walk). */
    public void applyPath(final float length) { this.showPathDuration(length); }
    /** As openInventoryFiltered (s36 EventQuest00411, s43 EventQuest00406: pick an item to hand over). */
    public void openInventorySelection(final InventoryCallerType type, final String displayName, final InventoryCategory targetInventoryCategory, final int targetInventoryAmount) { this.openInventoryFiltered(type, displayName, targetInventoryCategory, targetInventoryAmount); }
    public void requestInventoryScreen(final InventoryCallerType type, final String displayName, final InventoryCategory targetInventoryCategory, final int targetInventoryAmount) { this.openInventoryFiltered(type, displayName, targetInventoryCategory, targetInventoryAmount); }
    /** As setZoom (the pella lor device events). */
    public void setZoomFactor(final float length) { this.setZoom(length); }
    public void setSpeed(final float length) { this.fadeOut(length); }
    public void fadeIn(final float length) { this.fadeOut(length); }
    public void setScale(final float length) { this.fadeOut(length); }
    /* The same calls under the names the events of stages s14-s35 use (receivers named stageState/stageUi/gameUi there). */
    public void delay(final float length) { this.fadeOut(length); }
    public void waitFor(final float length) { this.showPathDuration(length); }
    public void setTimeout(final float length) { this.showPathDuration(length); }
    public void openMenu(final int index, final InventoryCallerType type) { this.openInventory(index, type); }
    public void togglePerformanceMode(final float length) { this.fadeOut(length); }
    public void fadeScreen(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void pulse(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void tintScreen(final float length, final boolean fading, final Color color, final ActionListener listener) { this.fadeWithCallback(length, fading, color, listener); }
    public void zoomOut(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    public void tintScreenThen(final float length, final Color color, final ActionListener listener) { this.fadeColor(length, color, listener); }
    public void startEncounterTransition(final ActionListener listener, final boolean fading) { this.fadeOverlay(listener, fading); }
    public void playEncounterTransition(final ActionListener listener, final boolean fading) { this.fadeOverlay(listener, fading); }

    /** Leaves the stage for a sub-scene; the event goes on when the player comes back. */
    public void changeScene(final SceneType nextScene) {
        // The request board is left to after a fade out (guild events); it opens through its launcher.
        if (nextScene == SceneType.REQUESTBOARD) {
            this.fadeWithCallback(0.75f, false, Color.b, new app.requestboard.ui.RequestBoardOpenCallback(this));
            return;
        }
        // The mix game opens the same way (alchemy events); its return comes through transitionToScene.
        if (nextScene == SceneType.MIXGAME) {
            this.fadeWithCallback(0.75f, false, Color.b, new com.torrono.beyondcode.brinolin.mixgame.MixGameOpenCallback(this));
            return;
        }
        this.transitionToScene(nextScene);
    }

    /** Opens the week dialog on the given tab. */
    public void startTransition(final int tabIndex) { this.selectDrawerTab(tabIndex); }
    public void runAction(final int tabIndex) { this.selectDrawerTab(tabIndex); }

    /** Opens a merchant or a bookshelf by its index, as the caller type says. */
    public void openInventory(final int index, final InventoryCallerType type) {
        if (type.name().contains("BOOKSHELF")) {
            this.openBookshelf(index, type);
        } else {
            this.openMerchant(index, type);
        }
    }

    /** As openInventory(index, type) (the names some stage events use). */
    public void openTradeScreen(final int index, final InventoryCallerType type) { this.openInventory(index, type); }
    public void openReadScreen(final int index, final InventoryCallerType type) { this.openInventory(index, type); }
    public void openInventoryScreen(final int index, final InventoryCallerType type) { this.openInventory(index, type); }

    /** Shows or hides the stage's action panels. */
    public void setControlsVisible(final boolean visible) {
        this.setMainPanelVisible(visible);
        this.setSidePanelVisible(visible);
    }

    public void setVisible(final boolean visible) { this.setControlsVisible(visible); }

    public void hide() { this.setControlsVisible(false); }

    /** Blocks (true) or frees the stage's input (setStageActive). */
    public void setLocked(final boolean locked) { this.setStageActive(locked); }

    /** Blocks (true) or frees the stage's input while a fade runs (raldarix.ActionDispatcher kind 11). */
    public void setBusy(final boolean busy) { this.setStageActive(busy); }

    public void setEnabled(final boolean enabled) { this.setStageActive(!enabled); }

    public void setInputEnabled(final boolean enabled) { this.setStageActive(!enabled); }

    public static void startMiniGame(final MiniGameType miniGameType, final String returnEventClassName, final String returnEventParameter, final Object... eventParameters) {
        final SceneType returnSceneType = SceneType.STAGE;
        final DrataTiaParameter instance = DrataTiaParameter.instance;
        instance.miniGameType = miniGameType;
        instance.returnSceneType = returnSceneType;
        instance.returnEventClassName = returnEventClassName;
        instance.returnEventParameter = returnEventParameter;
        // The mini game reads its own parameters before the scene switch refreshes it.
        miniGameType.initParameters(eventParameters);
        // The mini game scene is created lazily once and then reused.
        if (MiniGameScene.instance == null) {
            (MiniGameScene.instance = new MiniGameScene()).renderState = new RenderState();
        }
        GameHelper.setScene(MiniGameScene.instance);
        MiniGameScene.instance.refresh(true);
    }

    /**
     * Shows the reel animation scene.
     * @param reelType - type of reel animation to show, may be null.
     * @param credits - value stored for the reel scene.
     */
    public static void startReel(final ReelType reelType, final String credits) {
        if (ReelLauncher.instance == null) {
            (ReelLauncher.instance = new ReelLauncher()).renderState = new RenderState();
        }
        final ReelScene instance = ReelScene.instance;
        instance.reelType = reelType;
        instance.title = credits;
        // The subtitle is always "resume"; assets are kept from the last reel when reelType is
        // null.
        instance.subtitle = "resume";
        if (reelType != null) {
            instance.assets = reelType.getReelTypeAsset();
        }
        GameHelper.setScene(ReelLauncher.instance);
        ReelLauncher.instance.refresh(true);
    }
}
