package com.torrono.beyondcode.brinolin.fishing;

import app.fishing.ui.FishingSceneLayer;
import app.fishing.ui.StageLoader;
import app.music.MusicTrack;
import app.stage.DungeonScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.BaseScene;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.servercall.data.FishItemData;
import entity.Entity;
import game.GameContext;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;
import sprite.Sprite;
import timer.TimedAction;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The fishing game (FISHING), drawn on app.fishing.ui.LoadingScene, opened by
 * app.fishing.ui.StageSceneHolder from a fishing NPC's event. It holds the state of a cast
 * (fishingPhase: 0 idle before a cast, then cast, bite and fight), the hooked fish, the rod
 * tension and the fish's health that FishingTickTask, the buttons and the overlays drive, and the
 * popup layer (sceneLayer). The busy flag blocks the back key while a fade or a popup runs.
 */
public final class FishingScene extends BaseScene {
    public static FishingScene instance;

    /** The popup and catch layer over the game. */
    public FishingSceneLayer sceneLayer;
    /** The catch result is shown on the popup layer (sceneLayer), under the name the catch callback reads. */
    public FishingSceneLayer getResultLayer() {
        return this.sceneLayer;
    }
    /** The hooked fish (currentFish), under the name the catch callback reads. */
    public FishItemData getCaughtFish() {
        return this.currentFish;
    }
    /** The angler's sprites (sceneLayers), under the name the catch callback plays them by. */
    public StageLoader getFisher() {
        return this.sceneLayers;
    }
    /**
     * The sound of a garbage catch. The scene's own sound for it was lost: the common FAIL
     * effect stands in (placeholder).
     */
    public MusicTrack getGarbageSound() {
        return CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL);
    }
    /** The cast hint shown over the water; hidden at the catch. */
    public Entity hintSprite = new Entity();
    public final AtomicBoolean busy = new AtomicBoolean(false);
    /** Set while the game waits to go on after a pause. */
    public final AtomicBoolean pendingResume = new AtomicBoolean(false);
    /** Set when the line is to stop reeling. */
    public final AtomicBoolean pendingStop = new AtomicBoolean(false);

    /** 0: idle, no line out (only then can the game be left); higher: cast, bite, fight. */
    public int fishingPhase;
    public FishingRodType fishingRod;
    public FishItemData currentFish;
    public boolean isBiting;
    public boolean canReel;
    public boolean paused;

    // The fight: rod tension against the fish's health, and the fish's attack timing.
    public float maxRodTension;
    public float health;
    public float lastHealth;
    public float lastSpeed;
    public float timeScale;
    public int fishBiteCounter;
    public int pendingFrame;

    // What the fight shows: the rod arm the fish attacks aim at, the tension gauge (needle,
    // knob, bar, panel), the attack markers, the flash over the screen and the layers the
    // line, bobber and attacks are drawn on.
    public Entity rootEntity;
    public Entity rodArm;
    public Entity restrictSprite1;
    public Entity restrictSprite2;
    public AnimatedSprite tensionNeedle;
    public AnimatedSprite tensionKnob;
    public Entity tensionBar;
    public Entity tensionPanel;
    public Entity tensionHud;
    public Entity scrollHandle;
    public Sprite[] markerSprites;
    public Sprite foregroundSprite;
    public Entity pressEffect;
    public Entity spriteLayer;
    public Entity spriteBatch;
    public AnimatedSprite returnButton;
    /** The HUD button the fight blanks at its end: the cast button (castButton), under the name FishingTickTask uses. */
    public com.torrono.beyondcode.brinolin.common.CommonButtonAction2 playButton;
    public final ArrayList<AnimatedSprite> spawnedSprites = new ArrayList<>();

    public MusicTrack castSound;
    public MusicTrack reelSound;
    public MusicTrack rippleSound;
    public MusicTrack snapSound;
    public MusicTrack musicSound;
    public MusicTrack attackSound1;
    public MusicTrack attackSound2;
    public MusicTrack attackSound3;
    public MusicTrack idleSound1;
    public MusicTrack idleSound2;
    public MusicTrack chargingSound;
    public MusicTrack cautionSound;
    public MusicTrack criticalHitSound;

    /** The sprites of the fishing spot (angler, rod, line, bobber, splash, alert). */
    public StageLoader sceneLayers;
    /** The full-screen fade the basket, the bait and the return buttons fade out with. */
    public FadeRectangle screenFade;

    /**
     * The fishing screen's textures as its closing task (TaskRunnable kind 15) unloads them. The
     * tree lost where the fishing screen loads its art: placeholder atlases, made anew each time the
     * scene starts, so the closing task always finds them.
     */
    public FishingTextures lighting = new FishingTextures();

    public static final class FishingTextures {
        public atlas.TextureAtlas backgroundAtlas = new atlas.TextureAtlas(null, 1, 1);
        public atlas.TextureAtlas iconAtlas = new atlas.TextureAtlas(null, 1, 1);
        public atlas.TextureAtlas fishAtlas = new atlas.TextureAtlas(null, 1, 1);
        public atlas.TextureAtlas buttonAtlas = new atlas.TextureAtlas(null, 1, 1);
    }
    /** Counts down to the bite while the line is out (FishingTickTask 1); finished at the bite. */
    public FishTimer fishTimer;
    /** The fight's tick (FishingTickTask 0), registered while the scene runs. */
    public TimedAction fightTimer;
    /** The fish attack's texture (frame 0 the attack, frame 1 its caution mark) and the context sprites are made with. */
    public TiledTextureRegion attackTexture;
    public SceneContext sceneContext;
    /** Where the attacks head: the middle of the tension gauge. */
    public float gaugeCenterX = 400.0F;
    public float gaugeCenterY = 240.0F;
    /** How far from the gauge's middle an attack starts. */
    public float attackRadius = 220.0F;
    /** Ticks from the cast to the bite (FishingTickTask 1 counts fishBiteCounter down). */
    public int biteTicksMin = 300;
    public int biteTicksMax = 900;
    /**
     * The cast's work beyond the scene's own state (the server's fish, the bite and fight
     * ticks), set when the game starts on the loading scene (sceneactions.SceneAction 18).
     */
    public Runnable castAction;
    /**
     * The message box of the fishing screen (fish lost, basket full, no rod, no bait), made with
     * the scene on its first start, at the inventory dialog's place.
     */
    public com.torrono.beyondcode.brinolin.common.DialogBox resultPanel;
    /**
     * The start marker's text (app.action.ActionHandler 11: placed at (0, 340), scaled, faded in,
     * then hidden), made with the scene on its first start; the tree lost its words (left empty).
     */
    public label.TextLabel startMarkerText;
    /** The result of the last quick-time check: 0 and 1 hooked (a tap within 2 % or 6 % of the mark), 2 lost. */
    public int qteResult;

    /**
     * The pause menu: the cast slides its panel (background) off the screen (CommonButtonAction2).
     * The menu's art is lost from the tree, so the panel is an empty entity.
     */
    public final PauseMenu pauseMenu = new PauseMenu();

    public static final class PauseMenu {
        public final Entity background = new Entity();
        /** The pause button (its shown frame is reset on resume); its art is lost, so it is an empty sprite. */
        public final AnimatedSprite button = new AnimatedSprite(0.0F, 0.0F, (TiledTextureRegion) null, null);
    }

    /** The HUD's rod (FishingActionButton 0) and bait (1) slots, built in onStart; the cast puts them back on the root. */
    public app.zalnoBex.ActorStepCallback rodSlotButton;
    public app.zalnoBex.ActorStepCallback baitSlotButton;
    /** The HUD's cast button (CommonButtonAction2 kind 6), built in onStart. */
    public com.torrono.beyondcode.brinolin.common.CommonButtonAction2 castButton;
    /** The basket button in the HUD corner (its panel on pauseMenu.background, which the cast slides away). */
    public app.fishing.ui.FishBasketOpener basketOpener;
    /** The spot's night tint and the rod's colours. */
    public app.fishing.ui.StageLighting stageLighting;
    /** The intro the scene's fade-in plays (TaskDispatcher 20). */
    public app.fishing.ui.FishingIntroLayer introLayer;
    /** The bite's tap (ActionButton 12), over the screen while the tension HUD is up. */
    public com.torrono.beyondcode.brinolin.battle.actor.ActionButton biteTapArea;

    /**
     * Shows the chosen rod and the active bait (with what is left of it in the sack) in the HUD's
     * slots, after a cast (afterCast) or a change of rod or bait.
     */
    public final void refreshEquipment(final boolean afterCast) {
        if (this.rodSlotButton != null) {
            this.rodSlotButton.setType(this.fishingRod == null ? null : this.fishingRod.getInventoryType());
        }
        if (this.baitSlotButton != null) {
            final com.torrono.beyondcode.brinolin.inventory.InventoryType bait = com.torrono.beyondcode.brinolin.save.GeneralParameter.current.activeBaitType;
            this.baitSlotButton.showItem(bait, bait == null ? 0 : com.torrono.beyondcode.brinolin.inventory.InventoryParameter.countItems(bait, 0, 0), bait != null);
        }
        if (this.stageLighting != null) {
            this.stageLighting.applyRodColors(this.fishingRod);
        }
    }

    @Override
    public final void onStart() {
        this.lighting = new FishingTextures();
        this.busy.set(false);
        if (this.resultPanel == null && this.sceneContext != null) {
            this.resultPanel = new com.torrono.beyondcode.brinolin.common.DialogBox(400.0F, 350.0F, this, this.sceneContext);
            this.attachChild(this.resultPanel);
        }
        if (this.startMarkerText == null && this.sceneContext != null) {
            this.startMarkerText = new label.TextLabel(0.0F, 0.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_MENU), "", 32, this.sceneContext);
            this.startMarkerText.setVisible(false);
            this.attachChild(this.startMarkerText);
        }
        // The rod and bait slots: a tap while idle opens the sack to pick one. The basket button opens the fish basket.
        if (this.rodSlotButton == null && this.sceneContext != null) {
            this.rodSlotButton = new app.fishing.ui.FishingActionButton(this, this.sceneContext, 0);
            this.baitSlotButton = new app.fishing.ui.FishingActionButton(this, this.sceneContext, 1);
            this.attachChild(this.rodSlotButton);
            this.attachChild(this.baitSlotButton);
            this.registerTouchArea(this.rodSlotButton.actor);
            this.registerTouchArea(this.baitSlotButton.actor);
            this.refreshEquipment(false);
            this.basketOpener = new app.fishing.ui.FishBasketOpener(this, this.sceneContext);
            this.basketOpener.owner = this;
            this.pauseMenu.background.attachChild(this.basketOpener.background);
            // Its place is lost with the layout: the upper right, clear of the slots.
            this.pauseMenu.background.setPosition(com.torrono.beyondcode.brinolin.common.CommonUtils.screenWidth
                    - this.basketOpener.background.getWidth() * com.torrono.beyondcode.brinolin.common.CommonUtils.scale, 0.0F);
            this.attachChild(this.pauseMenu.background);
            this.basketOpener.setTouchable(true);
            this.screenFade = new FadeRectangle(0.0F, com.torrono.beyondcode.brinolin.common.CommonUtils.screenWidth,
                    com.torrono.beyondcode.brinolin.common.CommonUtils.screenHeight, this.sceneContext);
            this.introLayer = new app.fishing.ui.FishingIntroLayer(TiledTextureRegion.create(null, 0.0F, 0.0F, 64.0F, 64.0F, 1, 1), this.sceneContext);
            this.attachChild(this.introLayer);
        }
        // The fishing spot's art and sounds (the angler, the return button, the cast sound) are lost from the tree:
        // placeholders the cast (CommonButtonAction2 6) plays on: an empty angler, the common return button, CLICK.
        if (this.rootEntity == null && this.sceneContext != null) {
            this.rootEntity = new Entity();
            this.attachChild(this.rootEntity);
            this.returnButton = new AnimatedSprite(0.0F, 0.0F, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.RETURN_BUTTON), this.sceneContext);
            this.sceneLayers = new StageLoader();
            this.sceneLayers.playerSprite = new AnimatedSprite(0.0F, 0.0F, (TiledTextureRegion) null, this.sceneContext);
            this.castSound = CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK);
            // The waiting line's idle sounds (FishingTickTask 1, every 15 to 30 s): CLICK stands in as well.
            this.idleSound1 = this.idleSound2 = this.castSound;
            // The bite and the fight (FishingTickTask 1/0, the catch) play on more lost parts: the tension HUD (panel,
            // the needle's 7 frames, rod arm, handle), the bite flash, the spot's rod/line/bobber/splash/alert sprites
            // and their sounds. Placeholders: empty entities and sprites, the angler and the flash on the root (their
            // modifiers run there), CLICK for every sound.
            this.tensionHud = new Entity();
            this.tensionPanel = new Entity();
            // The rod arm turns round the gauge's middle (onManagedUpdate), the tension knob at its end.
            this.rodArm = new Entity();
            this.rodArm.setPosition(this.gaugeCenterX, this.gaugeCenterY);
            // The gauge's restricted arcs (18 and 47 degrees from their rotation, OverlaySprite), one for each of the fish's
            // restrict modes (FishType.getRestrictMode): where an arc stands is lost from the tree, so they stay hidden.
            this.restrictSprite1 = new Entity();
            this.restrictSprite2 = new Entity();
            this.restrictSprite1.visible = this.restrictSprite2.visible = false;
            this.scrollHandle = new Entity();
            this.tensionNeedle = new AnimatedSprite(0.0F, 0.0F, TiledTextureRegion.create(null, 0.0F, 0.0F, 224.0F, 32.0F, 7, 1), this.sceneContext);
            this.sceneLayers.markerSpriteLeft = new app.fishing.ui.FishingIndicatorSprite(this.sceneLayers, null, this.sceneContext, 0);
            this.sceneLayers.markerSpriteRight = new app.fishing.ui.FishingIndicatorSprite(this.sceneLayers, null, this.sceneContext, 1);
            this.markerSprites = new Sprite[] {this.sceneLayers.markerSpriteLeft, this.sceneLayers.markerSpriteRight};
            this.foregroundSprite = new Sprite(0.0F, 0.0F, 800.0F, 480.0F, null, this.sceneContext);
            this.foregroundSprite.visible = false;
            this.rootEntity.attachChild(this.foregroundSprite);
            this.rootEntity.attachChild(this.sceneLayers.playerSprite);
            this.sceneLayers.rodSprite = new AnimatedSprite(0.0F, 0.0F, (TiledTextureRegion) null, this.sceneContext);
            this.sceneLayers.lineSprite = new AnimatedSprite(0.0F, 0.0F, (TiledTextureRegion) null, this.sceneContext);
            this.sceneLayers.bobberSprite = new AnimatedSprite(0.0F, 0.0F, (TiledTextureRegion) null, this.sceneContext);
            this.sceneLayers.splashSprite = new AnimatedSprite(0.0F, 0.0F, (TiledTextureRegion) null, this.sceneContext);
            this.sceneLayers.alertSprite = new AnimatedSprite(0.0F, 0.0F, (TiledTextureRegion) null, this.sceneContext);
            for (final Sprite marker : this.markerSprites) {
                marker.visible = false;
                this.rootEntity.attachChild(marker);
            }
            // The line from the rod tip to the hook (the hook under its entity, placed from the root).
            this.sceneLayers.anchorEntity = this.rootEntity;
            this.sceneLayers.hookEntity = new Entity();
            this.sceneLayers.skyLayer = new AnimatedSprite(0.0F, 0.0F, (TiledTextureRegion) null, this.sceneContext);
            this.sceneLayers.hookEntity.attachChild(this.sceneLayers.skyLayer);
            this.rootEntity.attachChild(this.sceneLayers.hookEntity);
            this.rootEntity.attachChild(new app.fishing.ui.FishingLineRenderer(this.sceneLayers, this.sceneContext));
            // The spot's night tint over the rod and bobber, and the rod's coloured parts.
            this.stageLighting = new app.fishing.ui.StageLighting();
            this.stageLighting.nightOverlay = new app.fishing.ui.NightOverlay(800.0F, 480.0F, this.sceneContext);
            this.stageLighting.rodSprite = this.sceneLayers.rodSprite;
            this.stageLighting.rodMainPart = new app.fishing.ui.RodPartSprite(0.0F, 0.0F, null, this.sceneContext);
            this.stageLighting.rodAccentPart = new app.fishing.ui.RodPartSprite(0.0F, 0.0F, null, this.sceneContext);
            this.sceneLayers.rodSprite.attachChild(this.stageLighting.rodMainPart);
            this.sceneLayers.rodSprite.attachChild(this.stageLighting.rodAccentPart);
            this.stageLighting.bobbingSprite = this.sceneLayers.bobberSprite;
            this.stageLighting.timeOfDaySprite = new AnimatedSprite(0.0F, 0.0F, TiledTextureRegion.create(null, 0.0F, 0.0F, 5.0F, 1.0F, 5, 1), this.sceneContext);
            this.stageLighting.tintedSprites = new AnimatedSprite[0];
            this.stageLighting.extraSprites = new AnimatedSprite[0];
            this.stageLighting.tiledSprites = new Sprite[0];
            this.rootEntity.attachChild(this.stageLighting.nightOverlay);
            // The fight's knob at the rod arm's end, half-way out on the gauge (OverlaySprite 0): the fish's attacks, drawn on
            // spriteBatch (frame 1 their caution mark), cut the rod tension when they meet it.
            this.attackTexture = TiledTextureRegion.create(null, 0.0F, 0.0F, 64.0F, 32.0F, 2, 1);
            this.spriteBatch = new Entity();
            this.tensionKnob = new app.fishing.ui.OverlaySprite(this, -16.0F, this.attackRadius * 0.5F - 16.0F,
                    TiledTextureRegion.create(null, 0.0F, 0.0F, 32.0F, 32.0F, 1, 1), this.sceneContext);
            this.rodArm.attachChild(this.tensionKnob);
            this.biteTapArea = new com.torrono.beyondcode.brinolin.battle.actor.ActionButton(this, 800.0F, 480.0F, this.sceneContext);
            this.biteTapArea.setPosition(0.0F, 0.0F);
            this.tensionHud.attachChild(this.spriteBatch);
            this.tensionHud.attachChild(this.rodArm);
            this.tensionHud.attachChild(this.biteTapArea);
            this.tensionHud.setPosition(-2.14748365E9f, -2.14748365E9f);
            this.chargingSound = this.cautionSound = this.musicSound = this.reelSound = this.rippleSound = this.castSound;
            this.snapSound = this.attackSound1 = this.attackSound2 = this.attackSound3 = this.criticalHitSound = this.castSound;
        }
        // The cast button (CommonButtonAction2 kind 6) is handed on the loading scene, which takes the taps;
        // its art is lost: the common button texture stands in (placeholder, at x 600).
        if (this.castButton == null && this.sceneContext != null) {
            this.castButton = new com.torrono.beyondcode.brinolin.common.CommonButtonAction2(this, 600.0F, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), app.fishing.ui.LoadingScene.instance, this.sceneContext);
            // The type it shows while idle is lost with the art: PLAY stands in (any type but BLANK/DISABLED takes taps).
            this.castButton.setButtonType(CommonButton.CommonButtonType.PLAY);
            this.attachChild(this.castButton.sprite);
            this.castButton.register();
            this.playButton = this.castButton;
            app.fishing.ui.LoadingScene.instance.registerTouchArea(this.biteTapArea);
        }
        if (this.sceneLayer != null) {
            this.setChildScene(this.sceneLayer, false, false, false);
        }
        if (this.stageLighting != null) {
            this.stageLighting.applyLighting();
            this.stageLighting.applyRodColors(this.fishingRod);
        }
        if (this.screenFade != null) {
            this.attachChild(this.screenFade);
            this.screenFade.fadeFromColorDefault(new app.shore.TaskDispatcher(this.introLayer, 20));
        }
        this.pendingResume.set(false);
        this.pendingStop.set(false);
        this.resetFishing(false);
        // The fight's tick runs while the scene runs (it acts in the bite and fight phases only); the cast
        // button (CommonButtonAction2 6) starts just the bite countdown.
        if (this.fightTimer == null) {
            this.fightTimer = new TimedAction(1.0F / 60.0F, true, new app.fishing.ui.FishingTickTask(this, 0));
            this.registerUpdateHandler(this.fightTimer);
        }
    }

    /**
     * How fast the rod arm turns in the fight, in degrees a second, for a rod of speed multiplier 1: a tracking attack
     * (FishingTickTask: aimed 95 degrees per second of its roll ahead of the rod, flying three quarters of the roll to
     * the gauge's middle) meets the knob, half-way out, where the rod has turned to. A rod turns at this divided by its
     * speed multiplier (the speed rod's 0.5 twice as fast, the heavy rod's 2.5 slower).
     */
    public static final float ROD_TURN_SPEED = 95.0F / (0.75F * 0.5F);

    /**
     * In the fight the rod arm turns round the gauge at the rod's speed, the way isBiting gives (each tap flips it,
     * ActionButton 12), toward the side the fish's aimed attacks are thrown on (FishingTickTask).
     */
    @Override
    protected void onManagedUpdate(final float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
        if (this.fishingPhase == 3 && !this.paused && this.rodArm != null && this.fishingRod != null) {
            final float turn = (this.isBiting ? -ROD_TURN_SPEED : ROD_TURN_SPEED) / this.fishingRod.getSpeedMultiplier() * secondsElapsed;
            this.rodArm.setRotation(((this.rodArm.rotation + turn) % 360.0F + 360.0F) % 360.0F);
        }
    }

    @Override
    public final void onStop() {
        this.resetFishing(false);
        this.spawnedSprites.clear();
        if (this.fishTimer != null) {
            this.unregisterUpdateHandler(this.fishTimer);
            this.fishTimer = null;
        }
        if (this.fightTimer != null) {
            this.unregisterUpdateHandler(this.fightTimer);
            this.fightTimer = null;
        }
        if (app.fishing.ui.LoadingScene.instance != null) {
            app.fishing.ui.LoadingScene.instance.clearChildScene();
        }
    }

    /**
     * Back to idle: no line out, no fish, a fresh fight (after a catch, a loss, or a change of
     * rod or bait). afterCatch tells whether a catch ended the cast; the reset is the same
     * either way.
     */
    public final void resetFishing(final boolean afterCatch) {
        this.fishingPhase = 0;
        this.currentFish = null;
        this.isBiting = false;
        this.canReel = false;
        this.maxRodTension = 0.0F;
        this.health = 0.0F;
        this.lastHealth = Integer.MIN_VALUE;
        this.lastSpeed = 0.0F;
        this.fishBiteCounter = 0;
        this.pendingFrame = 0;
        // The next fight's knob: shown again (a snapped line hides it, FishingCompletionCallback 1) and open to hits (a
        // snapping hit runs no blink to clear pendingStop, OverlaySprite).
        this.pendingStop.set(false);
        if (this.tensionKnob != null) {
            this.tensionKnob.visible = true;
        }
        if (this.castButton != null) {
            this.castButton.setButtonType(CommonButton.CommonButtonType.PLAY);
        }
        // Ready for the next cast: the return button and the pause menu (the basket button) slide back down from where
        // the cast slid them (CommonButtonAction2 6, "Hide pause menu", reversed).
        if (this.returnButton != null) {
            this.returnButton.addModifier(new modifier.AlphaModifier(0.4F, this.returnButton.getY(), 0.0F, null, app.event.util.ReportingSettings.sineInOut(), 2));
            this.pauseMenu.background.addModifier(new modifier.AlphaModifier(0.4F, this.pauseMenu.background.getY(), 0.0F, null, app.event.util.ReportingSettings.sineInOut(), 2));
        }
    }

    /** Pauses the scene, or resumes it (back from the sack or the basket: the buttons take taps again). */
    public final void setPaused(final boolean paused) {
        this.paused = paused;
        this.pendingResume.set(paused);
    }

    /**
     * The pause button: pauses or resumes the game.
     */
    public final void setPauseEnabled(final boolean enabled) {
        this.setPaused(enabled);
        this.pendingResume.set(enabled);
    }

    public final void setFishHealth(final float health) {
        this.lastHealth = this.health;
        this.health = health;
    }

    /**
     * Sets the fish's health; animate tells a change in the fight (a reel tick or a hit) from
     * the fresh health of a bite. The health never goes below zero nor over the fish's maximum.
     */
    public final void setFishHealth(final float health, final boolean animate) {
        float value = Math.max(0.0F, health);
        if (animate && this.currentFish != null) {
            final float max = (float) this.currentFish.getFishItem().getFishStats().getMaxHealth();
            if (value > max) {
                value = max;
            }
        }
        this.setFishHealth(value);
        if (!animate) {
            this.lastHealth = value;
        }
    }

    /**
     * A fish attack: after delay seconds (when the fight still runs), an attack starts at the rim
     * of the tension gauge at the given angle (degrees) and heads for the gauge's middle over
     * speed seconds; size scales it (100 = full size). With caution the rod shows it first as a
     * caution mark for the first third of its way. The attacks that meet the tension knob hit
     * the rod (OverlaySprite); each leaves spawnedSprites when it arrives.
     */
    public final void spawnFishAttack(final float delay, final float angle, final int size, final boolean caution, final float speed) {
        if (delay > 0.0F) {
            this.registerUpdateHandler(new TimedAction(delay, timer -> {
                this.unregisterUpdateHandler(timer);
                this.spawnFishAttack(0.0F, angle, size, caution, speed);
            }));
            return;
        }
        if (this.fishingPhase != 3 || this.attackTexture == null || this.spriteBatch == null) {
            return;
        }
        final FishAttack attack = new FishAttack(this, angle, size, caution, Math.max(0.05F, speed));
        this.spriteBatch.attachChild(attack);
        this.spawnedSprites.add(attack);
    }

    /**
     * The quick-time result of a bite: 0 and 1 (a tap near the mark, ActionButton 12) let the reel
     * start (canReel, the fight phase 3 and its tick); 2 (a late or early tap, or the window passed
     * untapped, FishingCallback 0) loses the fish.
     */
    public static void showQteResult(final FishingScene scene, final int result) {
        scene.qteResult = result;
        if (scene.pressEffect != null) {
            scene.pressEffect.visible = false;
        }
        if (result != 2 && scene.fishingPhase == 2 && scene.currentFish != null) {
            scene.fishingPhase = 3;
            scene.canReel = true;
            scene.lastSpeed = 0.0F;
            scene.timeScale = 1.0F;
            if (scene.fishingRod != null) {
                scene.setRodTension(scene.fishingRod.getMaxRodTension());
            }
            if (scene.musicSound != null) {
                scene.musicSound.play();
            }
            if (scene.reelSound != null) {
                scene.reelSound.play();
            }
        } else if (result == 2) {
            scene.resetFishing(false);
        }
    }

    /**
     * The cast (the cast button, released): only when idle and not paused. The line goes out
     * (phase 1) with a fresh bite countdown, and castAction does the rest of the cast: it asks
     * the game's server for the fish of the stage and the bait and starts the bite and fight
     * ticks.
     */
    public final void startFishing() {
        if (this.fishingPhase != 0 || this.paused || this.busy.get()) {
            return;
        }
        if (this.fishingRod == null) {
            this.refreshEquipment();
        }
        this.resetFishing(false);
        this.fishingPhase = 1;
        this.isBiting = com.torrono.beyondcode.brinolin.common.CommonUtils.randomBoolean();
        this.fishBiteCounter = com.torrono.beyondcode.brinolin.common.CommonUtils.randomInt(this.biteTicksMin, this.biteTicksMax);
        this.pendingFrame = com.torrono.beyondcode.brinolin.common.CommonUtils.randomInt(3, 6) * 300;
        if (this.castSound != null) {
            this.castSound.play();
        }
        if (this.castAction != null) {
            this.castAction.run();
        }
    }

    /**
     * The press effect of a fishing button: the effect entity appears over the button and fades
     * out over the given seconds.
     */
    public final void drawFishingEffect(final float duration, final Entity button) {
        if (this.pressEffect == null || button == null) {
            return;
        }
        this.pressEffect.setPosition(button.x + button.getWidth() * 0.5F - this.pressEffect.getWidth() * 0.5F,
                button.y + button.getHeight() * 0.5F - this.pressEffect.getHeight() * 0.5F);
        this.pressEffect.visible = true;
        this.pressEffect.setAlpha(1.0F);
        this.pressEffect.registerEntityModifier(new modifier.AlphaModifier(duration, 1.0F, 0.0F, 0));
    }

    /** The rod the player fishes with: the best rod equipped, else the old rod. */
    public final void refreshEquipment() {
        FishingRodType best = FishingRodType.OLD_ROD;
        for (final FishingRodType rod : FishingRodType.values()) {
            if (rod.ordinal() > best.ordinal()
                    && com.torrono.beyondcode.brinolin.inventory.InventoryParameter.hasEquippedItemOfType(rod.getInventoryType())) {
                best = rod;
            }
        }
        this.fishingRod = best;
    }

    /**
     * The rod of the spot after a tap in the fight (phase 3 flips isBiting): shows the given rod and
     * the angler's pose for the biting state (1 biting, 0 not; the pose table is lost, see
     * StageLoader.playAction).
     */
    public final void updateRodAnimation(final boolean biting, final FishingRodType rod) {
        if (this.sceneLayers != null) {
            this.sceneLayers.update(rod);
            this.sceneLayers.playAction(biting ? 1 : 0);
        }
    }

    public final void setRodTension(final float tension) {
        this.maxRodTension = tension;
    }

    /**
     * The back key and the return button: leaves fishing for the stage, whose event then goes
     * on (SceneExitCallback, FISHING). Input is blocked from here on.
     */
    public final void goBack() {
        this.busy.set(true);
        CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
        this.onStop();
        GameHelper.setScene(DungeonScene.instance);
        GameContext.instance.resume();
        GameContext.instance.stageHud.transitionToScene(SceneType.FISHING);
    }

    /** The bite timer: FishingTickTask 1 every 0.001 s until the bite marks it finished, within the same frame. */
    public static final class FishTimer extends TimedAction {
        public boolean finished;

        public FishTimer(final timer.DrawAction action) {
            super(0.001F, true, action);
        }

        @Override
        public void onUpdate(final float secondsElapsed) {
            if (!this.finished) {
                this.elapsed += secondsElapsed;
                while (!this.finished && this.elapsed >= this.interval) {
                    this.elapsed -= this.interval;
                    this.callback.onTimePassed(this);
                }
            }
        }
    }

    /** One fish attack, flying from the gauge's rim to its middle (see spawnFishAttack). */
    public static final class FishAttack extends AnimatedSprite {
        private final FishingScene scene;
        private final float startX;
        private final float startY;
        private final float duration;
        private final boolean caution;
        private float elapsed;

        FishAttack(final FishingScene scene, final float angle, final int size, final boolean caution, final float duration) {
            super(0.0F, 0.0F, scene.attackTexture, scene.sceneContext);
            this.scene = scene;
            this.duration = duration;
            this.caution = caution;
            final double radians = Math.toRadians(angle);
            this.startX = scene.gaugeCenterX + (float) Math.cos(radians) * scene.attackRadius - this.getWidth() * 0.5F;
            this.startY = scene.gaugeCenterY + (float) Math.sin(radians) * scene.attackRadius - this.getHeight() * 0.5F;
            this.setRotation(angle + 90.0F);
            this.setScale(Math.max(10, size) / 100.0F);
            this.setPosition(this.startX, this.startY);
            this.setCurrentTileIndex(caution && this.getTileCount() > 1 ? 1 : 0);
        }

        @Override
        protected void onManagedUpdate(final float secondsElapsed) {
            super.onManagedUpdate(secondsElapsed);
            if (this.scene.paused) {
                return;
            }
            this.elapsed += secondsElapsed;
            final float t = Math.min(1.0F, this.elapsed / this.duration);
            final float endX = this.scene.gaugeCenterX - this.getWidth() * 0.5F;
            final float endY = this.scene.gaugeCenterY - this.getHeight() * 0.5F;
            this.setPosition(this.startX + (endX - this.startX) * t, this.startY + (endY - this.startY) * t);
            if (this.caution && t >= 1.0F / 3.0F && this.getCurrentTileIndex() != 0) {
                this.setCurrentTileIndex(0);
            }
            if (t >= 1.0F || this.scene.fishingPhase != 3) {
                this.scene.spawnedSprites.remove(this);
                this.detachSelf();
            }
        }
    }
}
