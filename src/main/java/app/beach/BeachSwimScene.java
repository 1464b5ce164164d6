/*
 * Sets up a beach scene whose extras depend on the time slot captured when the scene object is
 * built. On entry it always registers two edge hot spots, plus a fishman hot spot when that actor
 * exists. At dawn or daytime it also loads a swim tile sheet and adds a splash effect with its own
 * sound. loadResources must run before onEnter, because the splash effect is built from the
 * swimSprite region that loadResources creates. disposeActors and releaseResources undo the two
 * halves separately and skip whatever was never created.
 */
package app.beach;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s42_beach.BeachStageAssets;
import com.torrono.beyondcode.brinolin.stage.s42_beach.Event4201A;
import com.torrono.beyondcode.brinolin.stage.s42_beach.Event4202;
import com.torrono.beyondcode.brinolin.stage.s42_beach.Event4303A;

import app.hotspot.HotSpot;
import app.music.MusicTrack;
import game.GameContext;
import graphics.SpriteFactory;

import effects.SplashEffectSprite;

import java.util.ArrayList;

import options.TextureOptions;

import stage.StageBase;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import geometry.TiledTextureRegion;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import logging.ErrorLogger;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

public final class BeachSwimScene
        extends StageBase {

    /* Member Fields */
    public MusicTrack splashSound;

    /* Sprites */
    public SplashEffectSprite splashEffect;

    /* Texture Atlas Layers */
    public BuildableBitmapTextureAtlas swimLayer;

    /* Tiled Texture Regions */
    public TiledTextureRegion swimSprite;

    /* Constructor */
    public BeachSwimScene() {
    }

    /**
     * Evaluated once during construction and never updated, since onTimeSlotChanged does nothing.
     * This keeps loadResources and onEnter in agreement on whether the swim assets exist.
     */
    public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

    @Override
    public final void onEnter(SceneContext pScene) {
        // Get the hot spots
        final ArrayList<HotSpot> hotSpots = GameContext.instance.hotSpots;

        // Create the hot spots on both sides
        hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.RIGHT}, 1112.0f, 94.0f, 48.0f, 474.0f, Event4201A.class.getName()));
        // Mirrors the right-hand hot spot: only the direction, the first coordinate (56 versus
        // 1112) and the triggered event differ.
        hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.LEFT}, 56.0f, 94.0f, 48.0f, 474.0f, Event4202.class.getName()));

        // Get the stage assets
        BeachStageAssets assets = (BeachStageAssets) GameContext.instance.stageAssets;

        // Check if the fishman actor has been created
        if (assets.fishmanActor != null)
            // Create the hot spot
            assets.fishmanActor.createHotSpot(Event4303A.class.getName(), new Direction[]{Direction.LEFT, Direction.UP, Direction.DOWN}, null);

        // Check the time of the day
        if (this.timeSlot == TimeSlot.DAWN || this.timeSlot == TimeSlot.DAYTIME) {
            // Created only at dawn or daytime; in other slots splashSound stays null and
            // disposeActors skips it.
            this.splashSound = new MusicTrack("effect/splash_jump.ogg", false, false, 1.2f);

            // Add the splash sprite effect
            this.splashEffect = new SplashEffectSprite(this.swimSprite, this.splashSound, pScene);
            StageBase.addEntity(this.splashEffect);
        }
    }

    @Override
    public final void loadResources(Engine pEngine, ResourceLoader rl) {
        // Check the time of the day
        if (this.timeSlot == TimeSlot.DAWN || this.timeSlot == TimeSlot.DAYTIME) {
            this.swimLayer = TextureAtlasFactory.createAtlas(pEngine, 290, 234, TextureOptions.NEAREST);
            this.swimSprite = SpriteFactory.createTiledRegion(this.swimLayer, rl, "stage/quest/q004_mergirl_swim.png", 5, 6);

            // Add the texture regions and build
            try {
                // If build throws, load is skipped and the exception is only logged. swimSprite
                // already exists at that point, so onEnter still passes it to the splash effect.
                this.swimLayer.build(new BlackPawnTextureAtlasBuilder(0));
                this.swimLayer.load();
            } catch (TextureAtlasBuilderException e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override
    public final void disposeActors() {
        // The null checks let this run after any time slot, and clearing each field makes a
        // repeated call do nothing.
        if (this.splashEffect != null) {
            // Detach and dispose
            this.splashEffect.detach();
            this.splashEffect.dispose();
            this.splashEffect = null;
        }

        if (this.splashSound != null) {
            // Dispose of the splash sound
            this.splashSound.dispose();
            this.splashSound = null;
        }
    }

    @Override
    public final void releaseResources() {
        // Check the swim layer
        if (this.swimLayer != null) {
            // Only the atlas is unloaded here; the splash sprite and its sound are released in
            // disposeActors.
            this.swimLayer.unload();
            this.swimLayer = null;
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
