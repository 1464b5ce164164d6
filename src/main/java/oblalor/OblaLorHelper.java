package oblalor;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import animation.AnimationListener;
import app.hotspot.HotSpot;
import app.hotspot.SoundArea;
import app.music.MusicTrack;
import atlas.BuildableBitmapTextureAtlas;
import entity.Entity;
import factory.TextureAtlasFactory;
import game.GameContext;
import geometry.TiledTextureRegion;
import graphics.SpriteFactory;
import logging.ErrorLogger;
import options.TextureOptions;
import resource.ResourceLoader;
import scene.SceneContext;
import sprite.AnimatedSprite;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

/**
 * The academy's teleport portal, the stage prop the player steps on to travel between the chapel
 * (s65), the clock room (s67), the tower clearing (s62) and the tower entrance (s66). Each stage
 * loads it, places it on one of its layers, and its door events walk the player onto it
 * (getStandX / getStandY), play the departure or the arrival (the listener hears onStart when the
 * effect begins and onComplete when it has played), and read the idle sound area (cloakArea).
 * <p>
 * The stages name it ChapelNpcs, CloakController and ClockRoomAmbience as well; the method names
 * each of them calls are kept as aliases below.
 * <p>
 * DATA GAP: the portal's own image and frame table are not in the tree. The dungeon portal gate
 * (dungeon/props/portal_gate.png, 6 x 2 tiles, the layout CommonAssets gives it) stands in: frames
 * 0-5 are the idle loop, 6-11 the opening played on departure (reversed on arrival).
 */
public class OblaLorHelper {

    /** Idle loop, then the opening played on departure; arrival plays it backwards. */
    public static final int[] IDLE_FRAMES = {0, 1, 2, 3, 4, 5};
    public static final int[] DEPARTURE_FRAMES = {6, 7, 8, 9, 10, 11};
    public static final int[] ARRIVAL_FRAMES = {11, 10, 9, 8, 7, 6};
    public static final long FRAME_DURATION = 100L;

    public BuildableBitmapTextureAtlas textureAtlas;
    public TiledTextureRegion portalRegion;

    /** The portal sprite, its idle sound area (a hot spot in GameContext.hotSpots) and that sound. */
    public AnimatedSprite cloakSprite;
    public SoundArea cloakArea;
    public MusicTrack cloakEffect;

    public OblaLorHelper() {
    }

    // ---------------------------------------------------------------- loading

    public void load(final Engine engine, final ResourceLoader loader) {
        textureAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 780, 344, TextureOptions.BILINEAR);
        portalRegion = SpriteFactory.createTiledRegion(textureAtlas, loader, "dungeon/props/portal_gate.png", 6, 2);
        try {
            textureAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            textureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
    }

    public void loadResources(final Engine engine, final ResourceLoader loader) {
        load(engine, loader);
    }

    public void init(final Engine engine, final ResourceLoader loader) {
        load(engine, loader);
    }

    // ---------------------------------------------------------------- placing

    /**
     * Puts the portal at (x, y) on the given layer, starts its idle loop and adds its idle sound
     * area to the stage's hot spots.
     */
    public void create(final float x, final float y, final Entity layer, final SceneContext context) {
        cloakSprite = new AnimatedSprite(x, y, portalRegion, context);
        cloakSprite.animate(FRAME_DURATION, IDLE_FRAMES, AnimatedSprite.LOOP_CONTINUOUS);
        layer.attachChild(cloakSprite);
        cloakEffect = CommonAssets.getEffect(CommonEffectType.PORTAL_IDLE);
        // The same reach PortalEffect gives its idle sound: 46 left of and 12 above the sprite.
        cloakArea = new SoundArea(x - 46.0f, y - 12.0f, cloakSprite.getWidth() + 92.0f, cloakSprite.getHeight() + 24.0f, false, cloakEffect);
        GameContext.instance.hotSpots.add(cloakArea);
    }

    public void attach(final float x, final float y, final Entity layer, final SceneContext context) {
        create(x, y, layer, context);
    }

    /** As create, under the name the chapel's clock puzzle layer puts the portal up by. */
    public void attachPortal(final float x, final float y, final Entity layer, final SceneContext context) {
        create(x, y, layer, context);
    }

    public void spawn(final float x, final float y, final Entity layer, final SceneContext context) {
        create(x, y, layer, context);
    }

    /** A door hot spot on the portal that starts the given event when used facing the direction. */
    public HotSpot createDoorHotSpot(final Direction direction, final String eventName) {
        return new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] {direction},
                cloakSprite.x, cloakSprite.y, cloakSprite.getWidth(), cloakSprite.getHeight(), eventName, null);
    }

    public HotSpot createTrigger(final Direction direction, final String eventName) {
        return createDoorHotSpot(direction, eventName);
    }

    /** As createDoorHotSpot, under the name the chapel's entry layer calls it by. */
    public HotSpot createPortalHotSpot(final Direction direction, final String eventName) {
        return createDoorHotSpot(direction, eventName);
    }

    /** As createDoorHotSpot, under the name the clock room's map layer (StageHotSpots 16) calls it by. */
    public HotSpot buildHotSpot(final Direction direction, final String eventName) {
        return createDoorHotSpot(direction, eventName);
    }

    /** As createDoorHotSpot, under the name the tower clearing layers call it by. */
    public HotSpot createHotSpot(final Direction direction, final String eventName) {
        return createDoorHotSpot(direction, eventName);
    }

    // ---------------------------------------------------------------- where the player stands

    public float getStandX() {
        return cloakSprite.x + cloakSprite.getWidth() * 0.5f;
    }

    /** The foot line the player is placed on: the middle of the portal, whichever way he faces. */
    public float getStandY(final Direction direction) {
        return cloakSprite.y + cloakSprite.getHeight() * 0.5f;
    }

    public float getPortalX() {
        return getStandX();
    }

    public float getPortalY(final Direction direction) {
        return getStandY(direction);
    }

    public float getCenterX() {
        return getStandX();
    }

    public float getPositionX() {
        return getStandX();
    }

    public float getDoorX() {
        return getStandX();
    }

    public float getDoorY(final Direction direction) {
        return getStandY(direction);
    }

    // ---------------------------------------------------------------- effects

    /** The player leaves through the portal: the opening plays once, then the idle loop again. */
    public void playDeparture(final ActionListener listener) {
        CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
        playOnce(DEPARTURE_FRAMES, listener);
    }

    /** The player comes out of the portal: the opening plays backwards, then the idle loop. */
    public void playArrival(final ActionListener listener) {
        CommonAssets.getEffect(CommonEffectType.PORTAL_CLOSE).play();
        playOnce(ARRIVAL_FRAMES, listener);
    }

    public void addListener(final ActionListener listener) {
        playDeparture(listener);
    }

    public void setListener(final ActionListener listener) {
        playArrival(listener);
    }

    /** Shows the portal (it was kept at scale 0 while closed) and turns its sound area on. */
    public void activate(final ActionListener listener) {
        if (cloakSprite == null) {
            // Not placed on this visit (the chapel places it only once the portal is available).
            if (listener != null) {
                listener.onStart();
                listener.onComplete();
            }
            return;
        }
        cloakSprite.setScale(1.0f);
        cloakArea.enabled = true;
        CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
        playOnce(ARRIVAL_FRAMES, listener);
    }

    /** The chapel quest (EventQuest00509) opens the portal under this name. */
    public void run(final ActionListener listener) {
        activate(listener);
    }

    /** Hides the portal again and silences it; the listener (may be null) hears it at once. */
    public void deactivate(final ActionListener listener) {
        CommonAssets.getEffect(CommonEffectType.PORTAL_CLOSE).play();
        cloakSprite.setScale(0.0f);
        cloakArea.enabled = false;
        cloakEffect.stop();
        if (listener != null) {
            listener.onStart();
            listener.onComplete();
        }
    }

    private void playOnce(final int[] frames, final ActionListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        cloakSprite.animate(FRAME_DURATION, frames, 0, new AnimationListener() {
            @Override
            public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
            }

            @Override
            public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
            }

            @Override
            public void onAnimationFinished(final AnimatedSprite animatedSprite) {
                animatedSprite.animate(FRAME_DURATION, IDLE_FRAMES, AnimatedSprite.LOOP_CONTINUOUS);
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    // ---------------------------------------------------------------- teardown

    /** Takes the sprite off its layer and the sound area out of the hot spots; the atlas stays. */
    public void destroy() {
        if (cloakArea != null) {
            cloakEffect.stop();
            GameContext.instance.hotSpots.remove(cloakArea);
            cloakArea = null;
        }
        if (cloakSprite != null) {
            cloakSprite.detachSelf();
            cloakSprite.dispose();
            cloakSprite = null;
        }
    }

    public void detach() {
        destroy();
    }

    public void release() {
        destroy();
    }
}
