/*
 * Drives a crow sprite whose idle cycle picks a random still pose on a timed delay or plays a
 * short animation, and which can swoop away along a two-point path. chooseNextAction is the idle
 * step: it either queues a DelayModifier with a callback or starts frames whose listener task ends
 * the pose. update branches on kind: kind 0 collides with the dungeon player while on camera, kind
 * 2 slides sideways against the walking stage's x, and every kind then runs the sprite's own
 * update. stopMoving clears the queued modifiers so that swoopAttack's flight runs on its own.
 */
package dortador;

import app.battle.effect.ActionCallback;
import app.event.TownActorCallback;
import app.event.util.EasingFunction;
import app.music.MusicTrack;
import app.shore.TaskDispatcher;
import game.GameContext;
import app.text.GameHelper;
import app.ui.ZOrderEntityGroup;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import entity.Entity;
import geometry.TiledTextureRegion;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.SequenceModifier;
import scene.SceneContext;
import sprite.AnimatedSprite;

public final class Crow extends AnimatedSprite {

    /**
     * Selects the branch in update: 0 collides with the dungeon player, 2 tracks the walking
     * stage, and any other value (including the 1 set by the direction constructor) only runs the
     * sprite update.
     */
    public final int kind;

    /**
     * Sets no scale or facing and starts no idle cycle, so this crow stays still until a caller
     * starts it.
     */
    public Crow(final float x, final float y, final int kind, final TiledTextureRegion texture, final SceneContext sceneContext) {
        super(x, y, texture, sceneContext);
        this.kind = kind;
    }

    /** Stops what the crow is doing (its running modifiers: the idle loop's delay) before it flies off. */
    public void stopMoving() {
        this.clearEntityModifiers();
    }

    /** Runs a modifier on the crow (registerEntityModifier). */
    public void run(final Modifier modifier) {
        this.registerEntityModifier(modifier);
    }

    /**
     * Starts the frames set on the track (manaLayer.setFrames) with the task as the animation's listener;
     * the task (app.shore.TaskDispatcher kind 21) puts the crow back to idle when they end. Taken as an
     * Object: the task's class also implements an androidx type javac need not see here.
     */
    public void scheduleTask(final Object task) {
        // Throws ClassCastException if the object is not an animation.AnimationListener.
        this.animate((animation.AnimationListener) task);
    }

    /** Whether the crow is off the camera's view (isOutOfView): the dungeon skips the player's collision with it then. */
    public boolean isActivityRunning(final camera.Camera camera) {
        return this.isOutOfView(camera);
    }

    /** Facing left is the sprite mirrored (setFlippedHorizontal). */
    public void setFlippedLeft(final boolean flipped) {
        this.setFlippedHorizontal(flipped);
    }

    /** Facing right is the sprite as drawn (setFlippedHorizontal(false)). */
    public void setFlippedRight(final boolean flipped) {
        this.setFlippedHorizontal(flipped);
    }

    public void swoopAttack(final MusicTrack musicTrack, final CallbackDispatcher callback) {
        // Swoops 340 units in the facing direction, where mirrored means negative; a mirrored crow
        // at (100, 500) ends at (-240, 200).
        final float deltaX = (this.flippedHorizontal) ? -340 : 340;
        // Drops the pending idle delay and its callback before the flight modifiers are
        // registered.
        this.stopMoving();
        // Flaps frames 6 and 7 (150 each, repeat count Integer.MAX_VALUE) for the whole swoop.
        this.playAnimation(150, new int[] {6, 7}, Integer.MAX_VALUE, null);
        // The path runs from the current position to the swoop's end, 300 less in y.
        final MovePath path = new MovePath(2);
        path.addPoint(this.x, this.y);
        path.addPoint(this.x + deltaX, this.y - 300);
        // The move (length 2, sine-in easing, so it starts slow and speeds up) runs beside a 1.3
        // delay followed by ScaleEffect(0.7f, 1), all under one ParallelModifier whose
        // ActionCallback carries the music track and dispatcher.
        this.run(new ParallelModifier(
                new ActionCallback(this, musicTrack, callback, 25),
                new Modifier[] {
                        new MoveAction(2, path, new TownActorCallback(this, 1), null, EasingFunction.sineIn()),
                        new SequenceModifier(null, null, new Modifier[] {new DelayModifier(1.3f), new ScaleEffect(0.7f, 1)})
                }
        ));
    }

    /** Back to idle after a scheduled pose: picks the next idle action (chooseNextAction). */
    public void startIdle() {
        this.chooseNextAction();
    }
    public void chooseNextAction() {
        // Stays 0 when the chosen pose is an animation rather than a still frame.
        float delay = 0;
        switch (CommonUtils.randomInt(0, 3)) {
            case 0:
                this.currentTileIndex = 0;
                delay = 1.2f;
                break;
            case 1:
                this.currentTileIndex = 1;
                delay = 1.2f;
                break;
            case 2: {
                // Plays frames 2 and 3 for 450 and 150; the TaskDispatcher becomes the animation's
                // listener, so the frames ending, not a delay, moves the crow on.
                final TaskDispatcher taskDispatcher = new TaskDispatcher(this, 21);
                this.manaLayer.setFrames(
                        new long[] {450, 150},
                        2, new int[] {2, 3},
                        3
                );
                this.scheduleTask(taskDispatcher);
                delay = 0;
                break;
            }
            case 3:
                this.currentTileIndex = 4;
                delay = 0.8f;
                break;
        }

        // Skips the DelayModifier in case 2, leaving the TaskDispatcher as the only thing that
        // ends that pose.
        if (delay != 0) {
            this.run(new DelayModifier(delay, new TownActorCallback(this, 0)));
        }
    }

    @Override
    public void update(final float deltaTime) {
        switch (this.kind) {
            case 0: {
                // Reads DungeonScene.instance every frame, so the crow checks against whichever
                // player sprite the scene holds now; a null player or parent skips the collision.
                final DungeonWalker player = DungeonScene.instance.playerSprite;
                final ZOrderEntityGroup zOrderEntityGroup = (ZOrderEntityGroup)this.parent;
                // Collides only while on camera, because isActivityRunning is true when the crow
                // is out of view.
                if (!this.isActivityRunning(GameHelper.getActivityData())) {
                    if (player != null && zOrderEntityGroup != null) {
                        zOrderEntityGroup.resolveCollision(player, this, false, false);
                    }
                }
                // Runs after the collision so the crow's modifiers and animation advance each
                // frame.
                super.update(deltaTime);
                break;
            }
            case 2: {
                final Entity dungeonPlayer = GameContext.instance.walkingStage;
                if (dungeonPlayer != null) {
                    // 自機のX座標を448〜1348に収め、それに応じて横位置を決める。
                    float playerX = dungeonPlayer.x;
                    if (playerX < 448) {
                        playerX = 448;
                    } else if (playerX > 1348) {
                        playerX = 1348;
                    }
                    // Maps the 900-wide clamped range onto 100 units of leftward travel: playerX
                    // 448 puts the crow at 448, 898 at 398 and 1348 at 348, so it drifts against
                    // the player at a ninth of its speed.
                    this.moveTo(448 - (playerX - 448) * 100 / 900, this.y);
                }
                super.update(deltaTime);
                break;
            }
            default: {
                super.update(deltaTime);
                break;
            }
        }
    }

    public Crow(final float tileX, final float tileY, final Direction direction, final SceneContext sceneContext) {
        super(tileX, tileY, CommonAssets.getTiledTexture(CommonTiledType.CROW), sceneContext);
        this.kind = 1;
        // Scales about the local origin, so the doubled sprite grows right and down from x, y
        // rather than around its centre.
        this.setScaleCenter(0, 0);
        this.setScale(2);
        // UP and DOWN leave the facing as the texture draws it.
        switch (direction) {
            case LEFT:
                this.setFlippedLeft(true);
                break;
            case RIGHT:
                this.setFlippedRight(false);
                break;
            default:
                break;
        }
        // Kind 1 crows begin idling as soon as they are built.
        this.chooseNextAction();
    }

}
