package stage;

import game.GameContext;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;

import entity.Entity;

import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

/**
 * The map layer of one stage (StageAssetAbstract.getMapLayer): the stage's actors, props and hot
 * spots for the current quest state. GameContext attaches it to the entity layer and drives it:
 * loadResources, then onEnter when the stage is built; onTimeSlotChanged when the time slot
 * changes; disposeActors, then releaseResources when the stage is left.
 */
public abstract class StageBase extends Entity {

    /** Loads the textures and sounds of the layer's actors and props. */
    public abstract void loadResources(Engine engine, ResourceLoader resourceLoader);

    /** Creates the actors and props, and adds the hot spots to GameContext. */
    public abstract void onEnter(SceneContext sceneContext);

    /** Brings the actors and props in line with the time slot (who stands where, lights). */
    public abstract void onTimeSlotChanged(TimeSlot timeSlot);

    /** Detaches and disposes the actors and props that onEnter created. */
    public abstract void disposeActors();

    /** Unloads what loadResources loaded. */
    public abstract void releaseResources();

    /** The weather shown on the stage for this layer; null for none. */
    public abstract WeatherEffectType getWeatherEffectType();

    /**
     * Builds an actor of the type (its textures must have been loaded through
     * StageAssetAbstract.spawnActor) and puts it on the stage: blocking actors join the walker's
     * collision list, the others are only drawn. facing null leaves the actor's first frame;
     * a wanderRange above 0 sets it wandering that far around its spot; withActionBubble gives it
     * an action bubble.
     */
    public static ActorAbstract createActor(final ActorType actorType, final float x, final float y,
                                            final SceneContext sceneContext, final Direction facing,
                                            final float wanderRange, final boolean blocking,
                                            final boolean withActionBubble) {
        final ActorAbstract actor = actorType.getNewInstance(x, y, SceneType.STAGE, sceneContext);
        final GameContext context = GameContext.instance;
        if (blocking) {
            addEntity(actor);
        } else {
            context.entityLayer.attachChild(actor);
        }
        if (facing != null) {
            actor.standFacing(facing);
        }
        if (wanderRange > 0.0f) {
            actor.startWander(WanderMode.BOTH, wanderRange);
        }
        // Every actor gets its bubble: first-commit layers pass false for actors their events play emotes on
        // (s42 EventQuest00405's beach man, s60 EventQuest00501's dwarf chief), so withActionBubble cannot mean it.
        actor.attachActionBubble(context.getActionBubble());
        return actor;
    }

    /**
     * createActor for a townsperson (the desert town quest layer): drawn only, not blocking, with
     * an action bubble (its callers play emotes on it, as the day layer's townsfolk have).
     */
    public static ActorAbstract createActor(final ActorType actorType, final float x, final float y,
                                            final SceneContext sceneContext, final Direction facing,
                                            final float wanderRange) {
        return createActor(actorType, x, y, sceneContext, facing, wanderRange, false, true);
    }

    /** createActor under the name the desert town quest layer calls it by. */
    public static ActorAbstract createInteractiveActor(final ActorType actorType, final float x, final float y,
                                                       final SceneContext sceneContext, final Direction facing,
                                                       final float wanderRange, final boolean blocking,
                                                       final boolean withActionBubble) {
        return createActor(actorType, x, y, sceneContext, facing, wanderRange, blocking, withActionBubble);
    }

    /**
     * Puts an actor or prop built elsewhere on the stage: on the entity layer and in the walker's
     * collision list.
     */
    /** The forge's script adds its crystal props under this name (addEntity). */
    public static void attachProp(final app.hotspot.Entity entity) {
        addEntity(entity);
    }

    public static void addEntity(final app.hotspot.Entity entity) {
        GameContext.instance.stageAssets.addEntity(entity);
    }

    /** addEntity under the name the mine entrance layer adds its avalanche and blockers by. */
    public static void addProp(final app.hotspot.Entity entity) {
        addEntity(entity);
    }

    /** addEntity under the name the dragon scholar stage (s45) adds its magic disk by. */
    public static void addInteractable(final app.hotspot.Entity entity) {
        addEntity(entity);
    }

    /** addEntity under the name the homestead stage blocks its magic barrier's rectangle by. */
    public static void registerHotSpot(final app.hotspot.Entity entity) {
        addEntity(entity);
    }

    /** createActor (8 arguments) under the name the homestead stage calls it by. */
    public static ActorAbstract spawnActor(final ActorType actorType, final float x, final float y,
                                           final SceneContext sceneContext, final Direction facing,
                                           final float wanderRange, final boolean blocking,
                                           final boolean withActionBubble) {
        return createActor(actorType, x, y, sceneContext, facing, wanderRange, blocking, withActionBubble);
    }

    /** addEntity under the name the grave mausoleum's layer adds its actors and props by. */
    public static void addToStage(final app.hotspot.Entity entity) {
        addEntity(entity);
    }

    /** addEntity under the name the dream bridge layer adds its twins by. */
    public static void registerActor(final app.hotspot.Entity entity) {
        addEntity(entity);
    }

    /** addEntity under the name the stage handlers (TowerClearingStage) call it by. */
    public static void attachToScene(final app.hotspot.Entity entity) {
        addEntity(entity);
    }

    /**
     * Brings a panel's children in step with it: the engine does not hand a parent's alpha down to
     * its children, so while a message box or overlay panel fades (DialogBox, OverlayPanel and its
     * pop-out timer) each child takes the panel's alpha.
     */
    public static void applyAlpha(final Entity panel) {
        syncChildren(panel);
    }

    public static void syncChildren(final Entity panel) {
        final float alpha = panel.getAlpha();
        for (final entity.EventData child : panel.children) {
            child.setAlpha(alpha);
        }
    }

    /** syncChildren under the name the text box's per-frame fade (FadeLayer) calls it by. */
    public static void updateFade(final Entity panel) {
        syncChildren(panel);
    }

    /** Stops every modifier running on the entity (the item-info box before it shows a message). */
    public static void clearModifiers(final Entity entity) {
        entity.clearEntityModifiers();
    }
}
