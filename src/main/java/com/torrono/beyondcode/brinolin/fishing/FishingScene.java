package com.torrono.beyondcode.brinolin.fishing;

import app.fishing.ui.FishingSceneLayer;
import app.music.MusicTrack;
import app.stage.DungeonScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.BaseScene;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.servercall.data.FishItemData;
import entity.Entity;
import game.GameContext;
import sprite.AnimatedSprite;
import sprite.Sprite;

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
    public CommonButton playButton;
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

    @Override
    public final void onStart() {
        this.busy.set(false);
        this.pendingResume.set(false);
        this.pendingStop.set(false);
        this.resetFishing(false);
    }

    @Override
    public final void onStop() {
        this.resetFishing(false);
        this.spawnedSprites.clear();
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
    }

    public final void setPaused(final boolean paused) {
        this.paused = paused;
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
}
