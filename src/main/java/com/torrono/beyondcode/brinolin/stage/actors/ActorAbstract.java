package com.torrono.beyondcode.brinolin.stage.actors;

import animation.AnimationListener;

import app.dispatch2.ActorModeAction;
import app.hotspot.Entity;
import app.hotspot.HotSpot;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import context.EventContext;

import game.GameContext;

import geometry.TiledTextureRegion;

import modifier.TaskCallback;

import motion.MoveAction;
import motion.MovePath;

import org.andengine.util.color.Color;

import scene.SceneContext;

import sprite.AnimatedSprite;

import timer.TimedAction;

import java.util.Random;

/**
 * A person or animal on a stage or dungeon map (ActorType.getNewInstance builds the subclass). The
 * subclass gives the frame tables (animateWalk, playIdleAnimation, playStandAnimation,
 * playWalkAnimation) and texts; this class places, turns, walks and wanders the actor, gives it a
 * talk hot spot and an action bubble, and takes part in the walker's collision check through its
 * foot box (boxWidth by boxHeight, centred under the sprite).
 */
public abstract class ActorAbstract extends AnimatedSprite implements Entity {

    /** No index chosen (wander target, path step). */
    public static final int NO_INDEX = Integer.MIN_VALUE;
    /** Walking speed in stage pixels per second. */
    public static final float WALK_SPEED = 96.0f;
    /** Milliseconds per walk frame. */
    public static final long WALK_FRAME_DURATION = 150L;

    private static final Random random = new Random();

    public final SceneType sceneType;
    public final AnimatedSprite shadowSprite;
    public final boolean darkSkin;
    /** Width and height of the foot box that blocks the walker. */
    public final float boxWidth;
    public final float boxHeight;

    public Direction facing = Direction.DOWN;
    /** The actor's second-form overlay (GruffActor turns it off when it is made). */
    public final ActorOverlay demiAvatar = new ActorOverlay();
    /** demiAvatar under the name ActorType (LUMBER) and TouchControl read it by. */
    public final ActorOverlay overlay = this.demiAvatar;
    /** Side the actor is talked to from when set (setTalkDirection); null: toward the walker. */
    public Direction talkDirection;
    /** Plays the short (fast) forms of the idle animations. */
    public boolean fastMove;
    /** False while the actor walks a segment or a path. */
    public boolean standing = true;
    public ActionBubble actionBubble;
    /** The talk spot created by createHotSpot/createDefaultHotSpot, or null. */
    public HotSpot hotSpot;

    public WanderMode wanderMode;
    public boolean wanderPaused;
    /** The timer of the next wander step; a step fires only while it is still this timer. */
    public TimedAction wanderTimer;
    /** A running move's update handler (TaskRunnable kind 11 takes it off); nothing in the tree sets it. */
    public timer.UpdateHandler moveTask;
    public float wanderRange;
    public float homeX;
    public float homeY;
    public float targetX;
    public float targetY;
    public int pathIndex = NO_INDEX;
    /*
     * Walk-state flags the stage events clear before a scripted bounce (s51 EventQuest00401/00402) and
     * ShadowEffect reads (moving); the members that used them are lost, so they are only kept here.
     */
    public boolean moving;
    public boolean smoothMove;
    public boolean facingLocked;
    public boolean waiting;

    public ActorAbstract(final float x, final float y, final TiledTextureRegion textureRegion,
                         final TiledTextureRegion shadowRegion, final boolean darkSkin, final SceneType sceneType,
                         final SceneContext sceneContext, final float boxWidth, final float boxHeight) {
        super(x, y, textureRegion, sceneContext);
        this.sceneType = sceneType;
        this.darkSkin = darkSkin;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
        this.homeX = x;
        this.homeY = y;
        if (shadowRegion != null) {
            this.shadowSprite = new AnimatedSprite(0, 0, shadowRegion, sceneContext);
            this.attachChild(this.shadowSprite);
        } else {
            this.shadowSprite = null;
        }
        this.overlay.setSize(getWidth(), getHeight());
        this.attachChild(this.overlay);
        final Color tint = getTintColor();
        if (tint != null) {
            this.setColor(tint);
        }
    }

    /*
     * -- What each actor type gives --
     */

    public abstract ActorType getActorType();

    public abstract Color getTintColor();

    public abstract int getStandFrame();

    public abstract int getWalkFrames();

    /** The haggle text key of a patron who goes on haggling: the (first) reject line (getTalkAnimation). */
    public String getHaggleDialogKey(final boolean first) {
        return getTalkAnimation(first);
    }

    public abstract String getIdleAnimation();

    public abstract String getWalkAnimation();

    public abstract String getTalkAnimation(boolean isPlayerActor);

    public abstract String getSitAnimation();

    public abstract String getSpeechText(boolean isPlayerActor);

    public abstract String getNameText();

    /** Loops the walk cycle for the direction, duration ms a frame. */
    public abstract void animateWalk(Direction direction, long duration);

    public abstract void playIdleAnimation(Direction direction, boolean fastMove);

    /** Plays the posed animation positionIndex (actor-specific), facing direction. */
    public abstract void playWalkAnimation(Direction direction, int positionIndex);

    public abstract void playStandAnimation(Direction direction);

    /** The name shown in dialogue for an actor type. */
    public static String getCharacterName(final ActorType actorType) {
        return actorType.getActorName(GeneralParameter.current.characterClass);
    }

    /*
     * -- Frames --
     */

    /** Plays the frames duration ms each, loops times (Integer.MAX_VALUE: for ever). */
    public final void animateFrames(final long duration, final int[] frames, final int loops, final AnimationListener listener) {
        final long[] durations = new long[frames.length];
        java.util.Arrays.fill(durations, duration);
        this.animate(durations, frames, loops == Integer.MAX_VALUE ? AnimatedSprite.LOOP_CONTINUOUS : loops, listener);
    }

    /** Loops the frames for ever, each for its own duration in ms. */
    public final void animateFrames(final long[] durations, final int[] frames) {
        this.animate(durations, frames, AnimatedSprite.LOOP_CONTINUOUS, null);
    }

    /** Stops any animation on the given frame. */
    public final void showFrame(final int frame) {
        this.stopAnimation(frame);
    }

    /*
     * -- Facing --
     */

    /** Set while standFacing plays the idle animation: an actor's own frames that turn by standFacing (GoblinChiefActor, OctopusActor) are not sent back into it. */
    private boolean turning;

    /** Turns to the direction and plays its idle animation; called again from inside it, it only turns (a still frame held). */
    public void standFacing(final Direction direction) {
        this.facing = direction;
        this.standing = true;
        if (this.turning) {
            stopAnimation();
            return;
        }
        this.turning = true;
        playIdleAnimation(direction, this.fastMove);
        this.turning = false;
    }

    /** Turns to the direction and plays its stand cycle. */
    public void standWaiting(final Direction direction) {
        this.facing = direction;
        this.standing = true;
        playStandAnimation(direction);
    }

    /** The talking stance facing the direction: standWaiting, as the stage events name it. */
    public void playTalkAnimation(final Direction direction) {
        standWaiting(direction);
    }

    /** Turns to face the walker (getTalkFacing), then calls the listener when there is one. */
    public void turnToPlayer(final ActionListener listener) {
        standFacing(getTalkFacing());
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void setTalkDirection(final Direction direction) {
        this.talkDirection = direction;
    }

    /** As setTalkDirection (the name some stage events use). */
    public void setTalkingDirection(final Direction direction) {
        setTalkDirection(direction);
    }

    /** Turns the idle actor to the direction: standFacing (the name some stage events use). */
    public void setIdleDirection(final Direction direction) {
        standFacing(direction);
    }

    /** Forgets the talk side set by setTalkDirection and turns back to the default facing. */
    public void resetTurn() {
        this.talkDirection = null;
        standFacing(Direction.DOWN);
    }

    /**
     * The way the actor faces to talk to the walker: the side set by setTalkDirection, else the
     * other way from the walker's talkDirection (the way it faced the talk spot it was talked
     * from, held while the talk runs), else the side of the actor the walker stands on.
     */
    /** The direction the actor stands in now (its facing), e.g. to stand waiting the same way. */
    /** The facing field, under the name TaggedCallback reads it by. */
    public Direction getFacing() {
        return this.facing;
    }

    /** As standFacing, under TaggedCallback's name. */
    public void setFacing(final Direction direction) {
        standFacing(direction);
    }

    /** As standFacing, under the junkyard cannon scene's name (its second argument is always 0). */
    public void setFacing(final Direction direction, final int variant) {
        standFacing(direction);
    }

    /** The actor's emote bubble (actionBubble), under TaggedCallback's name. */
    public ActionBubble getEmoteSprite() {
        return this.actionBubble;
    }

    public Direction getStance() {
        return this.facing;
    }

    public Direction getTalkFacing() {
        if (this.talkDirection != null) return this.talkDirection;
        final GameContext context = GameContext.instance;
        if (context == null || context.walkingStage == null) return this.facing;
        if (context.walkingStage.talkDirection != null) return context.walkingStage.talkDirection.getOpposite();
        final float dx = context.walkingStage.getX() + context.walkingStage.getWidth() / 2 - this.getX() - this.getWidth() / 2;
        final float dy = context.walkingStage.getBottom() - this.getBottom();
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? Direction.LEFT : Direction.RIGHT;
        }
        return dy < 0 ? Direction.UP : Direction.DOWN;
    }

    /*
     * -- Hot spots and bubble --
     */

    /**
     * Gives the actor a talk spot that starts eventClassName (with parameter) when the walker
     * stands next to it on one of the sides and faces it.
     */
    public HotSpot createHotSpot(final String eventClassName, final Direction[] directions, final String parameter) {
        removeHotSpot();
        final float left = getLeft() - 18.0f;
        final float top = getTop() - 18.0f;
        this.hotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, directions, left, top,
                (getRight() - getLeft()) + 36.0f, (getBottom() - getTop()) + 36.0f, eventClassName, parameter);
        if (GameContext.instance != null) {
            GameContext.instance.hotSpots.add(this.hotSpot);
        }
        return this.hotSpot;
    }

    /** A talk spot usable from all four sides. */
    public HotSpot createDefaultHotSpot(final String eventClassName, final String parameter) {
        return createHotSpot(eventClassName, new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT}, parameter);
    }

    /*
     * The same members under the names the events of stages s14-s35 use: pointing the actor's
     * talk spot at the next event, walking and turning.
     */
    /** createDefaultHotSpot under the name s14 EventQuest00303 points the talk spot back by (all four sides). */
    public HotSpot createHotSpot(final String eventClassName, final String parameter) {
        return createDefaultHotSpot(eventClassName, parameter);
    }

    /** Points the actor's talk spot at the event (createDefaultHotSpot). */
    public HotSpot startEvent(final String eventClassName, final String parameter) {
        return createDefaultHotSpot(eventClassName, parameter);
    }

    /** As startEvent. */
    public HotSpot setTouchEvent(final String eventClassName, final String parameter) {
        return createDefaultHotSpot(eventClassName, parameter);
    }

    /** As startEvent. */
    /** setTouchEvent under the name the stage handlers (TowerClearingStage) call it by. */
    public HotSpot setEvent(final String eventClassName, final String parameter) {
        return setTouchEvent(eventClassName, parameter);
    }

    public HotSpot setNextEvent(final String eventClassName, final String parameter) {
        return createDefaultHotSpot(eventClassName, parameter);
    }

    /** As startEvent. */
    public HotSpot createTouchHotSpot(final String eventClassName, final String parameter) {
        return createDefaultHotSpot(eventClassName, parameter);
    }

    /** As followPath. */
    public void walkAlongPath(final MovePath path, final ActionListener listener) {
        followPath(path, listener);
    }

    /** As followPath. */
    public void travelPath(final MovePath path, final ActionListener listener) {
        followPath(path, listener);
    }

    /** As followPath. */
    public void moveAlongPath(final MovePath path, final ActionListener listener) {
        followPath(path, listener);
    }

    /** Every tile in turn, frameDuration ms each, loops times (Integer.MAX_VALUE: for ever): the gnome's walk. */
    public void wanderMove(final long frameDuration, final int loops, final AnimationListener listener) {
        this.animate(frameDuration, loops == Integer.MAX_VALUE ? AnimatedSprite.LOOP_CONTINUOUS : loops, listener);
    }

    /** As followPath (the name s66 EventQuest00503 walks the gnome by). */
    public void moveAlong(final MovePath path, final ActionListener listener) {
        followPath(path, listener);
    }

    /**
     * Faces the direction and holds the posed animation of that pose (playWalkAnimation), as the
     * tower clearing layer sets its waiting actors (the master 2, the brave dragon 4).
     */
    public void setStance(final Direction direction, final int pose) {
        this.facing = direction;
        playWalkAnimation(direction, pose);
    }

    /** As advanceToward. */
    public void stepToward(final Direction direction, final float distance, final ActionListener listener) {
        advanceToward(direction, distance, listener);
    }

    /** As advanceToward. */
    public void walkBy(final Direction direction, final float distance, final ActionListener listener) {
        advanceToward(direction, distance, listener);
    }

    /** As advanceToward (billing MultiCallback's walkers). */
    public void walkToward(final Direction direction, final float distance, final ActionListener listener) {
        advanceToward(direction, distance, listener);
    }

    /** As advanceToward (app/fishing/ui/ActionCallback walks the town idol off with it). */
    public void walk(final Direction direction, final float distance, final ActionListener listener) {
        advanceToward(direction, distance, listener);
    }

    /** As standFacing: the step callbacks of save MultiCallback turn an actor with move(dir). */
    public void move(final Direction direction) {
        standFacing(direction);
    }

    /** As turnToPlayer. */
    public void faceTowardPlayer(final ActionListener listener) {
        turnToPlayer(listener);
    }

    /** As playTalkAnimation. */
    public void turnToSpeak(final Direction direction) {
        playTalkAnimation(direction);
    }

    /** As stop. */
    public void stopMoving() {
        stop();
    }

    /** As stopMoving, under the name the mine entrance layer clears a dwarf's earlier path by. */
    public void resetMovement() {
        stopMoving();
    }

    /** As pauseWander. */
    public void stopRoaming() {
        pauseWander();
    }

    /** Pauses (false) or resumes (true) the actor's wandering. */
    public void setRoaming(final boolean roaming) {
        if (roaming) {
            resumeWander(true);
        } else {
            pauseWander();
        }
    }

    public void removeHotSpot() {
        if (this.hotSpot != null && GameContext.instance != null) {
            GameContext.instance.hotSpots.remove(this.hotSpot);
        }
        this.hotSpot = null;
    }

    /** attachActionBubble under the names the stage layers give a new actor its bubble by (see GameContext.getTileMap). */
    public void setTileMap(final ActionBubble bubble) {
        attachActionBubble(bubble);
    }

    public void attachToLayer(final ActionBubble bubble) {
        attachActionBubble(bubble);
    }

    public void setStageMap(final ActionBubble bubble) {
        attachActionBubble(bubble);
    }

    public void setStageLayer(final ActionBubble bubble) {
        attachActionBubble(bubble);
    }

    public void setStage(final ActionBubble bubble) {
        attachActionBubble(bubble);
    }

    /** Takes the bubble off the actor (s18 EventQuest00501, before the actor is disposed). */
    public void detachActionBubble() {
        attachActionBubble(null);
    }

    /** Shows the bubble over the actor's head. */
    public void attachActionBubble(final ActionBubble bubble) {
        if (this.actionBubble != null) {
            this.actionBubble.detachSelf();
        }
        this.actionBubble = bubble;
        if (bubble != null) {
            bubble.setPosition((this.getWidth() - bubble.getWidth()) * 0.5f,
                    -bubble.getHeight() + getActorType().getActionBubbleAdjustmentY());
            this.attachChild(bubble);
        }
    }

    /** X of the spot on the given side of the walker where this actor stands beside him. */
    public float getBubbleX(final Direction side) {
        return getBubbleXFromSelf(side) - this.getX() + GameContext.instance.walkingStage.getX();
    }

    /** Y of that spot beside the walker. */
    public float getBubbleY(final Direction side) {
        return getBubbleYFromSelf(side) - this.getY() + GameContext.instance.walkingStage.getY();
    }

    /** X of a spot one actor's width away on the given side (where another actor can stand). */
    public float getBubbleXFromSelf(final Direction side) {
        switch (side) {
            case LEFT:
                return this.getX() - this.getWidth();
            case RIGHT:
                return this.getX() + this.getWidth();
            default:
                return this.getX();
        }
    }

    /** Y of a spot one foot box away on the given side. */
    public float getBubbleYFromSelf(final Direction side) {
        switch (side) {
            case UP:
                return this.getY() - this.boxHeight * 2.0f - this.boxWidth;
            case DOWN:
                return this.getY() + this.boxHeight * 2.0f + this.boxWidth;
            default:
                return this.getY();
        }
    }

    /** The spot beside the actor on the given side that the s36 events walk others to (= getBubbleYFromSelf). */
    public float getStepY(final Direction side) {
        return getBubbleYFromSelf(side);
    }

    /**
     * Under this name the events set the actor's blend function: every caller passes 770, 771
     * (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA), the plain alpha blending.
     */
    public void setBasePosition(final int source, final int destination) {
        setBlendFunction(source, destination);
    }

    /** Turns to the walker, plays the talk pose for a moment, then calls the listener. */
    public void startTalk(final ActionListener listener) {
        standFacing(getTalkFacing());
        if (listener != null) {
            listener.onStart();
            listener.onComplete();
        }
    }

    /** As startTalk (the name some stage events use). */
    public void startBounceTalk(final ActionListener listener) {
        startTalk(listener);
    }

    /*
     * -- Walking --
     */

    /** The path startPath walks (the desert clearing goblins' patrols) and the step it starts from (0; the walk runs the whole path). */
    public MovePath currentPath;
    public int pathStep;

    /** Walks currentPath (followPath) and then tells the listener; the loop flag and speed are not kept (WALK_SPEED). */
    public void startPath(final boolean loop, final float speed, final ActionListener listener) {
        followPath(this.currentPath, listener);
    }

    /** followPath under the name s17 EventQuest00305 walks Lucas by. */
    public void runAlongPath(final MovePath path, final ActionListener listener) {
        followPath(path, listener);
    }

    /** Walks along the path, animating the walk toward each segment (facing it as it starts), then stands. */
    public void followPath(final MovePath path, final ActionListener listener) {
        if (path == null || path.getSize() < 2) {
            if (listener != null) {
                listener.onStart();
                listener.onComplete();
            }
            return;
        }
        this.standing = false;
        final Direction direction = directionOf(path.getX(0), path.getY(0), path.getX(1), path.getY(1));
        this.facing = direction;
        animateWalk(direction, WALK_FRAME_DURATION);
        final float duration = Math.max(path.getLength() / WALK_SPEED, 0.01f);
        this.registerEntityModifier(new MoveAction(duration, path, new TaskCallback() {
            @Override
            public void onStarted(final EventContext modifier, final Object item) {
                if (listener != null) listener.onStart();
            }

            @Override
            public void onFinished(final EventContext modifier, final Object item) {
                ActorAbstract.this.homeX = ActorAbstract.this.getX();
                ActorAbstract.this.homeY = ActorAbstract.this.getY();
                standFacing(ActorAbstract.this.facing);
                if (listener != null) listener.onComplete();
            }
        }, new MoveAction.PathListener() {
            public void onPathStarted(final MoveAction modifier, final entity.EventData item) {}
            public void onPathWaypointStarted(final MoveAction modifier, final entity.EventData item, final int i) {
                final Direction leg = directionOf(path.getX(i), path.getY(i), path.getX(i + 1), path.getY(i + 1));
                if (leg != ActorAbstract.this.facing) animateWalk(ActorAbstract.this.facing = leg, WALK_FRAME_DURATION);
            }
            public void onPathWaypointFinished(final MoveAction modifier, final entity.EventData item, final int i) {}
            public void onPathFinished(final MoveAction modifier, final entity.EventData item) {}
        }));
    }

    /** Stops a walk or a path where the actor is and stands facing the same way. */
    public void stop() {
        this.clearEntityModifiers();
        standFacing(this.facing);
    }

    /** Walks distance pixels toward the direction. */
    public void advanceToward(final Direction direction, final float distance, final ActionListener listener) {
        final MovePath path = new MovePath(2);
        path.addPoint(this.getX(), this.getY());
        path.addPoint(this.getX() + dx(direction) * distance, this.getY() + dy(direction) * distance);
        followPath(path, listener);
    }

    /** As retreatFrom (s10 EventQuest00303's step back after a lunge). */
    public void moveBack(final Direction direction, final float distance, final ActionListener listener) {
        retreatFrom(direction, distance, listener);
    }

    /** As retreatFrom (s33 Event3305's name). */
    public void stepBack(final Direction direction, final float distance, final ActionListener listener) {
        retreatFrom(direction, distance, listener);
    }

    /** Steps back distance pixels toward the direction (the way back), still facing the other way. */
    public void retreatFrom(final Direction direction, final float distance, final ActionListener listener) {
        final MovePath path = new MovePath(2);
        path.addPoint(this.getX(), this.getY());
        path.addPoint(this.getX() + dx(direction) * distance, this.getY() + dy(direction) * distance);
        followPath(path, new ActionListener() {
            @Override
            public void onStart() {
                if (listener != null) listener.onStart();
            }

            @Override
            public void onComplete() {
                standFacing(direction.getOpposite());
                if (listener != null) listener.onComplete();
            }
        });
        animateWalk(direction.getOpposite(), WALK_FRAME_DURATION);
    }

    /*
     * -- Wandering --
     */

    /** A store customer's pick of its next action (ActorScript step 2, which no caller builds); a plain actor has none to pick, so the base does nothing. */
    public void chooseStoreAction() {
    }

    /** As startWander (the junkyard cannon scene's name). */
    public void startWandering(final WanderMode mode, final float range) {
        startWander(mode, range);
    }

    /** Wanders around the current spot, up to range pixels away, along the mode's axes. */
    public void startWander(final WanderMode mode, final float range) {
        this.wanderMode = mode;
        this.wanderRange = range;
        this.wanderPaused = false;
        this.homeX = this.getX();
        this.homeY = this.getY();
        waiting(null);
    }

    public void pauseWander() {
        this.wanderPaused = true;
    }

    /** Goes on wandering; restart schedules the next step at once. */
    public void resumeWander(final boolean restart) {
        this.wanderPaused = false;
        if (restart) {
            waiting(null);
        }
    }

    /** Stops wandering where the actor stands (a running wander step is cut short); the mode is kept for resumeWander. */
    public void resetWander() {
        if (this.wanderTimer != null) {
            this.unregisterUpdateHandler(this.wanderTimer);
        }
        this.wanderPaused = true;
        this.wanderTimer = null;
        if (!this.standing) {
            this.clearEntityModifiers();
            standFacing(this.facing);
        }
    }

    /** Stands still on the given frame (stopAnimation(frame)), as the dwarf actors name it. */
    public void setStaticFrame(final int frame) {
        stopAnimation(frame);
    }

    /** Turns to the direction in the idle cycle (standFacing), as Man04Actor's walk pose 1 names it. */
    public void faceDirection(final Direction direction) {
        standFacing(direction);
    }

    /** As setStaticFrame (the Man actors' idle UP pose holds one frame). */
    public void knockFacing(final int frame) {
        setStaticFrame(frame);
    }

    /** As createDefaultHotSpot (the guild beach town's wandering actors). */
    public HotSpot createWanderHotSpot(final String eventClassName, final String parameter) {
        return createDefaultHotSpot(eventClassName, parameter);
    }

    /** The actors' name for animate(duration, frames, loopCount, listener). */
    public void AnimateTask(final long frameDuration, final int[] frames, final int loopCount, final AnimationListener listener) {
        animate(frameDuration, frames, loopCount, listener);
    }

    /**
     * A store patron in the store (activate sets it; StoreStageAssets only lets such patrons want an
     * item) and its place in StageParameter.storePatron (the allowance it spends). DATA GAP: the
     * patrons' spawn that set the index is lost, so a patron counts as index 0 until something sets it.
     */
    public boolean storeMode;
    public int patronIndex;

    /** A store patron coming in (app.callbacks2.SlotUpdateTask): wandering goes on (resumeWander(false)). */
    public void activate() {
        this.storeMode = true;
        resumeWander(false);
    }

    /** As waiting(timer): the patron's timer schedules its next wander step (SlotUpdateTask). */
    public void w0(final TimedAction finished) {
        waiting(finished);
    }

    /** Schedules the next wander step after a pause of one to four seconds. */
    public void waiting(final TimedAction finished) {
        if (this.wanderMode == null) return;
        final float delay = 1.0f + random.nextFloat() * 3.0f;
        this.unregisterUpdateHandler(this.wanderTimer); // the step before's timer (fired, or replaced) comes off
        this.wanderTimer = new TimedAction(delay, false, new ActorModeAction(this, 2));
        this.registerUpdateHandler(this.wanderTimer);
    }

    /** Chooses the next wander target inside the range around the home spot. */
    public void pickRandomTarget() {
        final float offset = (random.nextFloat() * 2.0f - 1.0f) * this.wanderRange;
        this.targetX = this.homeX;
        this.targetY = this.homeY;
        final WanderMode mode = this.wanderMode == null ? WanderMode.BOTH : this.wanderMode;
        final boolean horizontal = mode == WanderMode.HORIZONTAL || (mode == WanderMode.BOTH && random.nextBoolean());
        if (horizontal) {
            this.targetX = this.homeX + offset;
        } else {
            this.targetY = this.homeY + offset;
        }
    }

    /** One wander step: walk to a new target (or, when hidden is set, hide the bubble first). */
    public void wander(final boolean hideBubble, final WanderMode mode) {
        if (hideBubble && this.actionBubble != null) {
            this.actionBubble.setVisible(false);
        }
        this.wanderMode = mode;
        pickRandomTarget();
        final MovePath path = new MovePath(2);
        path.addPoint(this.getX(), this.getY());
        path.addPoint(this.targetX, this.targetY);
        final float keepHomeX = this.homeX;
        final float keepHomeY = this.homeY;
        followPath(path, new ActionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                ActorAbstract.this.homeX = keepHomeX;
                ActorAbstract.this.homeY = keepHomeY;
                waiting(null);
            }
        });
    }

    /*
     * -- Stage entity --
     */

    /** As detach (the dungeon's ActorDungeonProp takes its actor off the level by this name). */
    public void removeFromWorld() {
        detach();
    }

    /** Takes the actor off the stage: its spot, its wandering and its sprite. */
    public void detach() {
        resetWander();
        removeHotSpot();
        if (GameContext.instance != null) {
            GameContext.instance.entities.remove(this);
        }
        this.detachSelf();
    }

    public void setTint(final Color color) {
        this.setColor(color);
    }

    @Override
    public boolean isInteractable() {
        return this.isVisible();
    }

    @Override
    public float getLeft() {
        return this.getX() + (this.getWidth() - this.boxWidth) * 0.5f;
    }

    @Override
    public float getRight() {
        return getLeft() + this.boxWidth;
    }

    /** Its foot box's width (s51 EventQuest00401 centres the walker under the octopus by it). */
    @Override
    public float getBoxWidth() {
        return this.boxWidth;
    }

    @Override
    public float getBottom() {
        return this.getY() + this.getHeight();
    }

    @Override
    public float getTop() {
        return getBottom() - this.boxHeight;
    }

    private static Direction directionOf(final float fromX, final float fromY, final float toX, final float toY) {
        final float dx = toX - fromX;
        final float dy = toY - fromY;
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? Direction.LEFT : Direction.RIGHT;
        }
        return dy < 0 ? Direction.UP : Direction.DOWN;
    }

    private static float dx(final Direction direction) {
        return direction == Direction.LEFT ? -1.0f : direction == Direction.RIGHT ? 1.0f : 0.0f;
    }

    private static float dy(final Direction direction) {
        return direction == Direction.UP ? -1.0f : direction == Direction.DOWN ? 1.0f : 0.0f;
    }

    /*
     * The same members under the names the stage events of s00-s13 use.
     */

    /** As createDefaultHotSpot. */
    public HotSpot setEventHotSpot(final String eventClassName, final String parameter) {
        return createDefaultHotSpot(eventClassName, parameter);
    }

    /** As createDefaultHotSpot. */
    public HotSpot setupEvent(final String eventClassName, final String parameter) {
        return createDefaultHotSpot(eventClassName, parameter);
    }

    /** As createDefaultHotSpot. */
    public HotSpot createEventHotSpot(final String eventClassName, final String parameter) {
        return createDefaultHotSpot(eventClassName, parameter);
    }

    /** As createHotSpot. */
    public HotSpot setEventWithDirections(final String eventClassName, final Direction[] directions, final String parameter) {
        return createHotSpot(eventClassName, directions, parameter);
    }

    /** As setNextEvent: the actor's spot runs this event next. */
    public HotSpot startEventInScene(final String eventClassName, final String parameter) {
        return setNextEvent(eventClassName, parameter);
    }

    /** As setNextEvent. */
    public HotSpot setPendingEvent(final String eventClassName, final String parameter) {
        return setNextEvent(eventClassName, parameter);
    }

    /** As setNextEvent. */
    public HotSpot advanceAlongPath(final String eventClassName, final String parameter) {
        return setNextEvent(eventClassName, parameter);
    }

    /** The x beside the actor on that side (getBubbleXFromSelf). */
    public float neighborX(final Direction side) {
        return getBubbleXFromSelf(side);
    }

    /** The y beside the actor on that side (getBubbleYFromSelf). */
    public float neighborY(final Direction side) {
        return getBubbleYFromSelf(side);
    }

    /** At a talk's start (s07 EventQuest00202, EventQuest00302): the wander pauses, as pauseWander. */
    public void onDispose() {
        pauseWander();
    }

    /** As detach. */
    public void cleanUp() {
        detach();
    }

    /** Hides the actor where it stands. */
    public void hide() {
        setVisible(false);
    }

    /** As stopRoaming. */
    public void stopWander() {
        stopRoaming();
    }

    /** As setRoaming. */
    public void setIdleMovement(final boolean roaming) {
        setRoaming(roaming);
    }

    /** Moves the actor to the position (setPosition). */
    public void placeAt(final float x, final float y) {
        setPosition(x, y);
    }

    /** As placeAt. */
    public void setLocation(final float x, final float y) {
        setPosition(x, y);
    }

    /** The width of the actor's sprite. */
    public float getSpriteWidth() {
        return getWidth();
    }

    /** As setTint. */
    public void setColorType(final Color color) {
        setTint(color);
    }

    /** The actor's bubble (the actionBubble field). */
    public ActionBubble getActionBubble() {
        return this.actionBubble;
    }

    /** The actor's gesture: its talking pose toward the direction (playTalkAnimation). */
    public void playGestureAnimation(final Direction direction, final int variant) {
        playTalkAnimation(direction);
    }

    /**
     * Turns the actor through the directions in order and leaves it facing the last one (the
     * scripts' look-around: e.g. LEFT then RIGHT).
     */
    public void walkSequence(final Direction[] directions) {
        if (directions != null && directions.length > 0) {
            standFacing(directions[directions.length - 1]);
        }
    }

    /*
     * Look-around settings s37 EventQuest00401 sets before startLookAround (random/once/in order/
     * reverse/paused, count MIN_VALUE = endless); the look-around that read them is lost, so they
     * are only kept here.
     */
    public boolean lookAroundRandom;
    public boolean lookAroundOnce;
    public boolean lookAroundInOrder;
    public boolean lookAroundReverse;
    public boolean lookAroundPaused;
    public int lookAroundCount;

    /** The look-around (s37 EventQuest00401: the bartender looks left and right), as walkSequenceAt. */
    public void startLookAround(final boolean loop, final Direction[] directions, final int startIndex, final float delay) {
        walkSequenceAt(directions, delay);
    }

    /** Turns through the directions in a loop, one turn each delay seconds (on the wander timer, which resetWander stops). */
    public void walkSequenceAt(final Direction[] directions, final float delay) {
        final int[] turn = {0};
        standFacing(directions[0]);
        this.unregisterUpdateHandler(this.wanderTimer);
        this.wanderTimer = new TimedAction(delay, true, timer -> standFacing(directions[++turn[0] % directions.length]));
        this.registerUpdateHandler(this.wanderTimer);
    }

    /** As walkSequence, under the name the desert town quest layer calls it by. */
    public void setFacingCycle(final Direction[] directions) {
        walkSequence(directions);
    }

    /** The actor's emote bubble, under the name the desert town quest layer plays it by. */
    public ActionBubble getAnimator() {
        return this.actionBubble;
    }

    /** The actor's walking speed (WALK_SPEED, stage pixels per second; s61 EventQuest00501 compares the player's distance with it). */
    public float getSpeed() {
        return WALK_SPEED;
    }

    /** triggerAction under the name s66 EventQuest00503 turns the academy master back by. */
    public void align(final Direction direction, final Direction then, final ActionListener listener) {
        triggerAction(direction, then, listener);
    }

    /**
     * Plays the actor's action toward the first direction, turns it to the second (when given),
     * then hands over to the listener.
     */
    public void triggerAction(final Direction direction, final Direction then, final ActionListener listener) {
        playTalkAnimation(direction);
        if (then != null) {
            standFacing(then);
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    /* The same members under the names the stage events of s14-s35 use. */
    /** The talking pose toward the direction while the actor speaks: standWaiting. */
    public void setWalkingAnimationInstance(final Direction direction) {
        standWaiting(direction);
    }

    /** Back to the still pose toward the direction after speaking: standFacing (the frame index is not used). */
    public void setIdleFacing(final Direction direction, final int frame) {
        standFacing(direction);
    }

    /** As setIdleFacing. */
    public void moveToPoint(final Direction direction, final int frame) {
        standFacing(direction);
    }

    /** Sends the actor to a store point (ActorSequenceListener). The tree lost the store's point positions (no file holds them): the least that works, the actor stays where it stands. */
    public void moveToPoint(final com.torrono.beyondcode.brinolin.stage.StorePointType point) {
    }

    /** As standFacing (the tower entrance layer's name). */
    public void setFacingDirection(final Direction direction) {
        standFacing(direction);
    }

    /** setEvent under the names the stage layers hang an actor's talk event by. */
    public void assignEvent(final String eventClassName, final String parameter) {
        setEvent(eventClassName, parameter);
    }

    public void setInteractionEvent(final String eventClassName, final String parameter) {
        setEvent(eventClassName, parameter);
    }

    /** As stopWander (the mine entrance layer's name). */
    public void stopWandering() {
        stopWander();
    }

    /** As standFacing. */
    public void turnFacing(final Direction direction) {
        standFacing(direction);
    }

    /** As standFacing. */
    public void lookToward(final Direction direction) {
        standFacing(direction);
    }

    /** As standFacing (the desert clearing puzzle's turning guard). */
    public void faceTowards(final Direction direction) {
        standFacing(direction);
    }

    /** Walks distance pixels toward the direction: advanceToward. */
    /** Plays the posed animation pose toward the direction (playWalkAnimation). */
    public void walk(final Direction direction, final int pose) {
        playWalkAnimation(direction, pose);
    }
    public void approach(final Direction direction, final int distance, final ActionListener listener) {
        advanceToward(direction, distance, listener);
    }

    /** As triggerAction (the twins' turn toward the player before they talk). */
    public void stepAside(final Direction direction, final Direction then, final ActionListener listener) {
        triggerAction(direction, then, listener);
    }

    /** The sides the actor's talk spot answers from: null, the default (every side). */
    public Direction[] getTalkDirections() {
        return null;
    }

    /** As createDefaultHotSpot (the grave entrance cowboy's next talk). */
    public HotSpot setHotSpotEvent(final String eventClassName, final String parameter) {
        return createDefaultHotSpot(eventClassName, parameter);
    }

    /** Runs the modifier on the actor (registerEntityModifier; the grave spirit's grow and shrink). */
    public void playEffect(final modifier.Modifier effect) {
        registerEntityModifier(effect);
    }

    /** Stops the actor's walk, then hands over to the listener. */
    public void waitForStop(final ActionListener listener) {
        stopMoving();
        if (listener != null) {
            listener.onComplete();
        }
    }

    /* The same members under the names the stage events of s36-s67 use (one-line delegates). */
    public void setCoordinates(final float x, final float y) {
        setPosition(x, y);
    }

    public void setWorldPosition(final float x, final float y) {
        setPosition(x, y);
    }

    public float getCenterY() {
        return this.y + this.height * 0.5f;
    }

    public void applyEffect(final modifier.Modifier effect) {
        registerEntityModifier(effect);
    }

    /** As applyEffect: runs the move on the actor (the town sweetie's walk, s03 EventQuest00216). */
    public void enqueueAction(final modifier.Modifier action) {
        registerEntityModifier(action);
    }

    public void clearModifiers() {
        clearEntityModifiers();
    }

    public void setStandFacing(final Direction direction) {
        standFacing(direction);
    }

    /** A talk spot open from every side (createDefaultHotSpot; the desert tavern's idol). */
    public HotSpot createUndirectedHotSpot(final String eventClassName, final String parameter) {
        return createDefaultHotSpot(eventClassName, parameter);
    }

    /** The stand pose toward the direction (the loop count is not kept), then the listener (s54 EventQuest00501). */
    public void playStandAnimation(final Direction direction, final int loops, final ActionListener listener) {
        standFacing(direction);
        if (listener != null) {
            listener.onStart();
            listener.onComplete();
        }
    }

    /** The stand cycle toward the direction (standWaiting). */
    public void startShortWalk(final Direction direction) {
        standWaiting(direction);
    }

    public void setActionBubble(final ActionBubble bubble) {
        attachActionBubble(bubble);
    }

    /** The fishmen's bounce (s51): the talk bounce, then the listener. */
    public void bounceInPlace(final ActionListener listener, final boolean loop) {
        startBounceTalk(listener);
    }

    public void turnSequence(final Direction[] directions) {
        walkSequence(directions);
    }

    public void faceSequence(final Direction[] directions) {
        walkSequence(directions);
    }

    /** The market's facing loops (playStandAnimation toward RIGHT / LEFT). */
    public void animateFacingRight(final int loops, final ActionListener listener) { playStandAnimation(Direction.RIGHT, loops, listener); }
    public void animateFacingLeft(final int loops, final ActionListener listener) { playStandAnimation(Direction.LEFT, loops, listener); }

    /** As walkSequence (the town's Sweetie). */
    public void setFacingDirections(final Direction[] directions) { walkSequence(directions); }

    /** As walkSequenceAt with the caller's value as the pause (the town's Torri). */
    public void cycleFacingDirections(final Direction[] directions, final int delay) { walkSequenceAt(directions, delay); }

    /** Shown, then faded in from transparent over the duration. */
    public void fadeIn(final float duration) {
        setVisible(true);
        registerEntityModifier(new modifier.AlphaModifier(duration, 0.0f, 1.0f, 0));
    }

    public void walkInDirection(final Direction direction, final int distance, final ActionListener listener) {
        walk(direction, (float) distance, listener);
    }

    public void moveBy(final Direction direction, final float distance, final ActionListener listener) {
        walk(direction, distance, listener);
    }

    /** The gnome's repeating move timer (s52 EventQuest00405 step 13) goes on the actor ... */
    public void attachTimer(final timer.TimedAction timer) {
        registerUpdateHandler(timer);
    }

    /** ... and comes off it when the fade it ran during ends (step 14). */
    public void startTimer(final timer.TimedAction timer) {
        unregisterUpdateHandler(timer);
    }
}
