/*
 * Holds a scene's weather effect and the full-size tint rectangle drawn over it. setWeather, or
 * load, records the weather type in the stage or dungeon parameters, builds the matching effect
 * group and loads its resources. attachTo then populates that effect under a host entity and
 * creates the overlay, which must exist before refreshTimeSlot or applyOverlay run. The overlay's
 * colour and alpha follow the time slot, except where the place or the effect forces another tint.
 * disposeEffect frees what the effect holds plus the overlay and clears both fields.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.music.MusicTrack;
import entity.Entity;
import entity.EventData;
import particle.ActionSprite;
import shape.RectangleSprite;
import resource.ResourceLoader;
import scene.SceneContext;
import atlas.TextureAtlas;
import weather.ActiveEffectGroup;
import weather.FogWeather;
import weather.HazeWeather;
import weather.RainWeather;
import weather.SunRaysWeather;
import weather.WeatherEffect;

import java.util.ArrayList;

import org.andengine.util.color.Color;

public final class WeatherController {
    /**
     * Tint colours per time slot; applyTimeSlotTint pairs each colour with its own alpha.
     */
    public static final Color DAWN_TINT   = new Color(0.7529412F, 0.7882353F, 0.5137255F);
    public static final Color DUSK_TINT   = new Color(0.92549F, 0.784313F, 0.3686274F);
    public static final Color NIGHT_TINT  = new Color(0.0F, 0.0F, 0.19608F);

    public RectangleSprite overlay;
    public ActiveEffectGroup effect;
    public final float width, height;
    public final SceneType sceneType;
    /**
     * Holds a StageType or a DungeonType, depending on sceneType, and is compared by identity with
     * the constants that hide or force the overlay.
     */
    public Object target;
    /**
     * The darkened flag that refreshTimeSlot passes on.
     */
    public boolean darkened;
    public TimeSlot timeSlot;

    public WeatherController(final SceneType sceneType) {
        // Sizes the overlay to the full screen using CommonUtils' screen dimensions.
        this(CommonUtils.screenWidth, CommonUtils.screenHeight, sceneType);
    }

    /** setWeather under the name the request board's background load uses (TaggedCallback onFinished). */
    public final void load(final Object target, final WeatherEffectType type, final boolean darkened, final TimeSlot timeSlot, final org.andengine.engine.Engine engine, final ResourceLoader resources) {
        setWeather(target, type, darkened, timeSlot, engine, resources);
    }

    public WeatherController(final float width, final float height, final SceneType sceneType) {
        this.sceneType = sceneType;
        this.width = width;
        this.height = height;
    }

    /**
     * Darkened raises alpha at dawn (0.275 against 0.235) and at night (0.416 against 0, so an
     * undarkened night shows nothing), but lowers it at dusk (0.108 against 0.202). DAYTIME only
     * sets alpha 0 and keeps whatever colour the rectangle already had.
     */
    public static void applyTimeSlotTint(final RectangleSprite rect, final TimeSlot slot, final boolean darkened) {
        switch (slot) {
            case DAWN: {
                rect.setColor(DAWN_TINT);
                if (darkened) {
                    rect.setAlpha(0.27450982f);
                    return;
                }
                rect.setAlpha(0.23529412f);
                return;
            }
            case DAYTIME: {
                rect.setAlpha(0.0f);
                return;
            }
            case DUSK: {
                rect.setColor(DUSK_TINT);
                if (darkened) {
                    rect.setAlpha(0.10784f);
                    return;
                }
                rect.setAlpha(0.20196f);
                return;
            }
            case NIGHT: {
                rect.setColor(NIGHT_TINT);
                if (darkened) {
                    rect.setAlpha(0.4157f);
                    return;
                }
                rect.setAlpha(0.0f);
            }
        }
    }

    /** disposeEffect under the name the drawer's closing task calls (TaskRunnable kind 10). */
    public final void destroy() {
        disposeEffect();
    }

    /**
     * Releases the effect's entities, particles, container, texture atlases and music tracks, then
     * the overlay. A second call does nothing, because both fields end up null.
     */
    public final void disposeEffect() {
        if (this.effect != null) {
            final ArrayList<TextureAtlas> textureRegions =
                    this.effect.atlases;
            final ArrayList<ActionSprite> particleDetailList =
                    this.effect.particles;
            final ArrayList<MusicTrack> musicTracks =
                    this.effect.musicTracks;
            final ArrayList<EventData> attachedEntities =
                    this.effect.attachedEntities;
            if (attachedEntities != null && attachedEntities.size() > 0) {
                // Walks from the end, so each remove takes the tail and the remaining indices stay
                // valid.
                for (int size = attachedEntities.size() - 1; size >= 0; --size) {
                    final EventData eventData =
                            attachedEntities.remove(size);
                    eventData.detachSelf();
                    eventData.clearUpdateHandlers();
                    eventData.dispose();
                }
            }
            // particles and particleModifiers lose their first entry together, so the two lists
            // stay aligned by index; atlases and atlasRegions are paired the same way below.
            while (particleDetailList.size() > 0) {
                final ActionSprite actionSprite = particleDetailList.remove(0);
                actionSprite.active = false;
                actionSprite.clearUpdateHandlers();
                actionSprite.dispose();
                this.effect.particleModifiers.remove(0);
            }
            final Entity container = this.effect.container;
            if (container != null) {
                container.detachSelf();
                this.effect.container.clearUpdateHandlers();
                this.effect.container.dispose();
                this.effect.container = null;
            }
            while (textureRegions.size() > 0) {
                textureRegions.remove(0).unload();
                this.effect.atlasRegions.remove(0);
            }
            while (musicTracks.size() > 0) {
                musicTracks.get(0).release();
                musicTracks.remove(0);
            }
            this.effect = null;
        }
        // The overlay is disposed even when there was no effect.
        if (this.overlay != null) {
            this.overlay.clearUpdateHandlers();
            this.overlay.dispose();
            this.overlay = null;
        }
    }

    /** attachTo under the name the attire dialog's preview calls. */
    public final void addTo(final Entity host, final SceneContext sceneContext) {
        attachTo(host, sceneContext);
    }

    /**
     * Needs setWeather first for effect and target. A stage whose target is StageType.BLANK gets
     * no effect content. The overlay is still created and attached after the effect, so it draws
     * over it, then tinted through refreshTimeSlot.
     */
    public final void attachTo(final Entity host, final SceneContext sceneContext) {
        if (this.sceneType != SceneType.STAGE || this.target != StageType.BLANK) {
            if (this.effect != null) {
                this.effect.populate(host, sceneContext);
            }
        }
        this.overlay = new RectangleSprite(0.0f, 0.0f, this.width, this.height, sceneContext);

        this.overlay.blendFunctionSource = 770;
        this.overlay.blendFunctionDestination = 771;
        host.attachChild(this.overlay);
        this.refreshTimeSlot();
    }

    /**
     * Stores the type in StageParameter for stage scenes or in DungeonParameter for dungeon
     * scenes; other scene types record nothing. Any type outside the five cases leaves effect
     * null, and no resources are loaded.
     */
    public final void setWeather(final Object target, final WeatherEffectType type, final boolean darkened, final TimeSlot timeSlot, final org.andengine.engine.Engine engine, final ResourceLoader resources) {
        this.target = target;
        if (this.sceneType == SceneType.STAGE) {
            StageParameter.instance.weatherEffect = type;
        }
        else if (this.sceneType == SceneType.DUNGEON) {
            DungeonParameter.instance.currentWeatherEffectType = type;
        }
        this.darkened = darkened;
        this.timeSlot = timeSlot;
        ActiveEffectGroup effect = null;
        switch (type) {
            case NORMAL: {
                effect = new SunRaysWeather(this);
                break;
            }
            case MIST: {
                effect = new HazeWeather(this);
                break;
            }
            case FOG: {
                effect = new FogWeather(this);
                break;
            }
            case MIST_2: {
                effect = new RainWeather(this);
                break;
            }
            case RAIN: {
                effect = new WeatherEffect(this);
                break;
            }
        }
        this.effect = effect;
        if (this.effect != null) {
            this.effect.loadResources(engine, resources);
        }
    }

    /**
     * Uses the global effective time slot with the darkened flag saved by setWeather.
     */
    public final void refreshTimeSlot() {
        this.applyOverlay(GeneralParameter.current.getEffectiveTimeSlot(), this.darkened);
    }

    /**
     * Checks in order and stops at the first match. A BLANK stage hides the overlay. A HIDEOUT
     * stage, or a SEWER or CAVE dungeon, gets the darkened night tint. An effect with its own time
     * slot gets that slot darkened. Otherwise slot and darkened are used as passed. Example: a
     * CAVE dungeon given DAYTIME still shows NIGHT_TINT at alpha 0.4157.
     */
    public final void applyOverlay(final TimeSlot slot, final boolean darkened) {
        if (this.sceneType == SceneType.STAGE && this.target == StageType.BLANK) {
            this.overlay.visible = false;
            return;
        }
        if (this.sceneType == SceneType.STAGE && this.target == StageType.HIDEOUT) {
            this.overlay.visible = true;
            applyTimeSlotTint(this.overlay, TimeSlot.NIGHT, true);
            return;
        }
        if (this.sceneType == SceneType.DUNGEON && (this.target == DungeonType.SEWER || this.target == DungeonType.CAVE)) {
            this.overlay.visible = true;
            applyTimeSlotTint(this.overlay, TimeSlot.NIGHT, true);
            return;
        }
        if (this.effect != null && this.effect.getTimeSlot() != null) {
            this.overlay.visible = true;
            applyTimeSlotTint(this.overlay, this.effect.getTimeSlot(), true);
            return;
        }
        this.overlay.visible = true;
        applyTimeSlotTint(this.overlay, slot, darkened);
    }
}
