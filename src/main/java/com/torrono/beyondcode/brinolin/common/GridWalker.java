/*
 * A sprite that walks the tile grid of a stage or dungeon scene. Pad input becomes short
 * MoveAction steps, scripted MovePaths are walked one segment at a time, and the sprite shows a
 * looping walk cycle while moving and a per-direction pose while standing. After a step ends or
 * the walker is unpaused, the next update tests the walker's box against the hot spots and acts on
 * one chosen spot. Each unpaused update then handles a pending random encounter. The flags paused,
 * animating, moving, stepPending and needsEventCheck, together with facing and tileX/tileY, are
 * shared by all of these paths. Subclasses supply the hot spot list and the movement start and end
 * hooks.
 */
package com.torrono.beyondcode.brinolin.common;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import sprite.AnimatedSprite;
import app.dialog.EventCallback;
import app.dialog.QuestHelper;
import app.dispatch2.MoveListener;
import game.GameContext;
import app.stage.handlers.PropCallback;
import app.ui.ScaledPathModifier;
import app.text.GameHelper;
import app.hotspot.HotSpot;
import app.hotspot.SoundArea;
import com.torrono.beyondcode.brinolin.battle.actor.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventS09;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import timer.TimedAction;
import geometry.Drawing;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import particles.ParticleEmitter;
import encounter.EncounterCallback;
import transition.StageEncounterCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses must implement updateMovement, getHotSpots, removeHotSpot, beginMove and endMove.
 * Many public methods here are other names for the same call, used by different events.
 */
public abstract class GridWalker extends AnimatedSprite implements MovableEntity {
	/**
	 * While true, setMoveInput ignores input, and onManagedUpdate skips both the hot spot pass and
	 * encounter handling.
	 */
	public final AtomicBoolean paused = new AtomicBoolean();
	/**
	 * True while the walk cycle from startWalkCycle runs; isActive reports it. startWalkCycle
	 * calls beginMove only when this is false, so beginMove runs once per cycle until something
	 * clears the flag.
	 */
	public final AtomicBoolean animating = new AtomicBoolean();
	public final SceneType sceneType;
	/**
	 * Grid coordinates of the walker: tiles are 96 px (see placeAtGrid and updateTilePosition).
	 */
	public int tileX, tileY;
	public Direction facing;
	/**
	 * Direction of the dominant axis of the last pad input, or null when that input rounded to
	 * zero on both axes.
	 */
	public Direction pendingDirection = null;
	/**
	 * The scripted path being walked: advanceAlongPath reads points pathIndex and pathIndex + 1 as
	 * the current segment.
	 */
	public motion.MovePath path;
	public int pathIndex;
	public boolean moving;
	public final float boxWidth;
	public final float boxHeight;
	public final boolean alternateAnimation;
	/**
	 * Pixel offset of one pad step: the input times 12, rounded.
	 */
	public int stepX, stepY;
	/**
	 * True from the moment advanceStep registers a step until the step is cleared; while it is
	 * set, setMoveInput only stores new input and does not start another step.
	 */
	public boolean stepPending;
	/**
	 * Set when walking stops and on unpause. The next unpaused onManagedUpdate runs the hot spot
	 * pass once and then clears it.
	 */
	public boolean needsEventCheck;
	/**
	 * Consecutive pad steps, capped at 5; setFacing resets it to 0, so any stop or turn into a
	 * pose ends a sprint.
	 */
	public int sprintCounter;
	public ActionBubble statusIcon = null;
	/** The status bubble (statusIcon), under the name TaskDispatcher's kind 26 hides it by. */
	public ActionBubble getMarker() {
		return this.statusIcon;
	}
	/**
	 * The facing recorded for a talk-button hot spot by the last hot spot pass, or null when none
	 * was chosen.
	 */
	public Direction talkDirection;

	/**
	 * The sprite starts at 0,0 and must be placed afterwards, for example with placeAtTile.
	 */
	public GridWalker(TiledTextureRegion tiledTextureRegion, boolean alternateAnimation, SceneType sceneType, SceneContext pUpdateHandlerList) {
		super(0.0F, 0.0F, tiledTextureRegion, pUpdateHandlerList);
		blendFunctionSource = 770;
		blendFunctionDestination = 771;
		this.alternateAnimation = alternateAnimation;
		this.sceneType = sceneType;
		float boxWidth = 0.0F;
		float boxHeight = 0.0F;
		// The collision box stays 0 x 0 unless the current character class is ALCHEMIST, which
		// gets 32 x 32. With a zero box the hot-spot edges from getLeft/getRight/getTop/getBottom
		// do not describe a real area.
		switch (GeneralParameter.current.characterClass) {
			case ALCHEMIST:
				boxWidth = 32.0F;
				boxHeight = 32.0F;
		}

		this.boxWidth = boxWidth;
		this.boxHeight = boxHeight;
		// With the scale centre at the origin, the doubled sprite grows right and down from x,y,
		// so the position stays its top-left corner.
		setScaleCenter(0.0F, 0.0F);
		setScale(2.0F);
	}

	/**
	 * Walks the segment that starts at pathIndex. A zero-length segment is skipped by moving the
	 * index on and recursing, with no onStep call. When no segment is left, the walker is set to
	 * its pose, its tile is recomputed and onComplete is called. A path of zero or one point
	 * therefore completes at once. The ActionCallback attached to each segment's modifier carries
	 * the listener and the slowdown flag.
	 */
	public final void advanceAlongPath(boolean applySlowdown, MoveListener callback) {
		if (this.pathIndex < this.path.xs.length - 1) {
			// onStart is called only for index 0, so it is heard once per path even though this
			// method runs again for each segment.
			if (this.pathIndex == 0 && callback != null) {
				callback.onStart();
			}

			int currentIndex = this.pathIndex;
			float startX = this.path.xs[currentIndex];
			float startY = this.path.ys[currentIndex];
			int nextIndex = this.pathIndex + 1;
			float endX = this.path.xs[nextIndex];
			float endY = this.path.ys[nextIndex];
			float moveAmount = 0.0F;
			Direction direction = null;
			// X is compared before Y, so a segment that changes both axes picks LEFT or RIGHT and
			// measures only the horizontal distance to decide that it moves.
			if (startX > endX) {
				moveAmount = startX - endX;
				direction = Direction.LEFT;
			} else if (startX < endX) {
				moveAmount = endX - startX;
				direction = Direction.RIGHT;
			} else if (startY > endY) {
				moveAmount = startY - endY;
				direction = Direction.UP;
			} else if (startY < endY) {
				moveAmount = endY - startY;
				direction = Direction.DOWN;
			}

			if (moveAmount > 0.0F) {
				motion.MovePath path = QuestHelper.createPath(startX, startY, endX, endY, 2);
				startWalkCycle(direction, true, null);
				float start = CommonUtils.walkSpeed;
				float duration = CommonUtils.pathDuration(start, path);
				// The slowdown only shortens segments slower than 0.3 s: a duration of 0.8 becomes
				// 5 * 0.8 / 8 = 0.5, while 0.25 stays 0.25.
				if (applySlowdown && duration > 0.3F) {
					duration = 5.0F * CommonUtils.pathDuration(start, path) / 8.0F;
				}

				if (callback != null) {
					callback.onStep(this.pathIndex);
				}

				registerEntityModifier(new ScaledPathModifier(duration, path, new ActionCallback(1, this, callback, applySlowdown)));
			} else {
				this.pathIndex = nextIndex;
				advanceAlongPath(applySlowdown, callback);
			}
		} else {
			// Forcing the facing stops the walk cycle and resets the idle pose once the path ends;
			// the step checks read his tile from where the path left him.
			setFacing(this.facing, true);
			updateTilePosition();
			if (callback != null) {
				callback.onComplete();
			}
		}
	}

	/**
	 * Pushes the walker distance pixels in the given direction while the walk cycle shows it
	 * facing the opposite way, so it backs off. The DirectionalMoveCallback gets mode 1 here and 0
	 * in lunge.
	 */
	public final void recoil(Direction direction, float distance, ActionListener callback) {
		Direction opposite = direction.getOpposite();
		motion.MovePath path = null;
		startWalkCycle(opposite, true, null);
		switch (direction) {
			case UP:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x, this.y - distance);
				break;
			case DOWN:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x, this.y + distance);
				break;
			case LEFT:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x - distance, this.y);
				break;
			case RIGHT:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x + distance, this.y);
		}

		// This clears animating right after startWalkCycle set it, so isActive reports false
		// during the move and the next startWalkCycle calls beginMove again.
		this.animating.set(false);
		this.moving = false;
		registerEntityModifier(new motion.MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new DirectionalMoveCallback(this, callback, direction, 1)));
	}

	/** As lunge (the fighter market event steps the player away by this name). */
	public final void moveInDirection(Direction direction, float distance, ActionListener callback) {
		lunge(direction, distance, callback);
	}

	/**
	 * Same two-point move as recoil, but the walk cycle faces the direction of travel.
	 */
	public final void lunge(Direction direction, float distance, ActionListener callback) {
		Direction startDirection = direction;
		motion.MovePath path = null;
		startWalkCycle(direction, true, null);
		switch (direction) {
			case UP:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x, this.y - distance);
				break;
			case DOWN:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x, this.y + distance);
				break;
			case LEFT:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x - distance, this.y);
				break;
			case RIGHT:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x + distance, this.y);
		}

		this.animating.set(false);
		this.moving = false;
		registerEntityModifier(new motion.MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new DirectionalMoveCallback(this, callback, startDirection, 0)));
	}

	/**
	 * Plays the standing pose for a direction; setFacing calls it whenever walking gives way to a
	 * pose. The alternateAnimation set holds one frame for UP and swaps two frames (1500 ms, then
	 * 150 ms) for the other directions. The default set loops four frames for UP 1000 times, and
	 * 16 frames for the other directions with a 200 ms frame at position 12.
	 */
	public final void playWalkAnimation(Direction direction) {
		if (this.alternateAnimation) {
			switch (direction) {
				case UP:
					stopAnimation(45);
					break;
				case DOWN:
					animateFrames(new long[]{1500L, 150L}, new int[]{40, 41});
					break;
				case LEFT:
					animateFrames(new long[]{1500L, 150L}, new int[]{49, 50});
					break;
				case RIGHT:
					animateFrames(new long[]{1500L, 150L}, new int[]{54, 55});
					break;
				default:
					break;
			}
		} else {
			switch (direction) {
				case UP:
					animate(new long[]{150L, 150L, 150L, 150L}, new int[]{45, 46, 47, 48}, 1000, null);
					break;
				case DOWN:
					animateFrames(new long[]{150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 200L, 150L,
							150L, 150L}, new int[]{40, 42, 43, 44, 40, 42, 43, 44, 40, 42, 43, 44, 41, 42, 43, 44});
					break;
				case LEFT:
					animateFrames(new long[]{150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 200L, 150L,
							150L, 150L}, new int[]{49, 51, 52, 53, 49, 51, 52, 53, 49, 51, 52, 53, 50, 51, 52, 53});
					break;
				case RIGHT:
					animateFrames(new long[]{150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 200L, 150L,
							150L, 150L}, new int[]{54, 56, 57, 58, 54, 56, 57, 58, 54, 56, 57, 58, 55, 56, 57, 58});
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Example: input (0.5, -0.9) gives step (6, -11). Since |6| < |11| and stepY < 0,
	 * pendingDirection is UP. A tie such as (6, -6) picks the horizontal direction.
	 */
	public final void setMoveInput(float inputX, float inputY) {
		if (!this.paused.get()) {
			this.stepX = Math.round(inputX * 12.0F);
			this.stepY = Math.round(inputY * 12.0F);
			this.pendingDirection = this.stepX == 0 && this.stepY == 0 ? null : (Math.abs(this.stepX) >= Math.abs(this.stepY) ? (this.stepX > 0 ? Direction.RIGHT : Direction.LEFT) : (this.stepY > 0 ? Direction.DOWN : Direction.UP));
			// A step already in flight is not restarted; the new stepX/stepY are read by the next
			// advanceStep.
			if (!this.stepPending) {
				advanceStep();
			}

		}
	}

	/** updateStatusIcon under the name the dungeon's step handling calls. */
	public final void updateStatusDisplay() {
		updateStatusIcon();
	}

	/**
	 * Only the dungeon shows statuses: the status panel is refreshed from the character's status
	 * manager. If a bubble exists, it either gets a frame callback for the four inflicted statuses
	 * that are present or, when none is present, is hidden.
	 */
	public final void updateStatusIcon() {
		if (this.sceneType == SceneType.DUNGEON) {
			DungeonScene.instance.controls.statusDisplay.refresh(GeneralParameter.current.characterStatusManager);
			if (this.statusIcon != null) {
				ActorStatusManager manager = GeneralParameter.current.characterStatusManager;
				boolean displayPoison = manager.containsAnyStatus(ActorStatusManager.ActorStatusType.POISON_INFLICT);
				boolean displayPlague = manager.containsAnyStatus(ActorStatusManager.ActorStatusType.PLAGUE_INFLICT);
				boolean displayNausea = manager.containsAnyStatus(ActorStatusManager.ActorStatusType.NAUSEA_INFLICT);
				boolean displayHeatStroke = manager.containsAnyStatus(ActorStatusManager.ActorStatusType.HEAT_STROKE_INFLICT);
				if (displayPoison || displayPlague || displayNausea || displayHeatStroke) {
					this.statusIcon.setFrameCallback(new BubbleFrameCallback(this.statusIcon, displayPoison, displayPlague, displayNausea, displayHeatStroke));
				} else {
					this.statusIcon.setVisible(false);
				}
			}

		}
	}

	/**
	 * Example: x = 200 gives 200 / 96 = 2.08, so tileX = 2. The 20 px added to y moves the
	 * rounding boundary: y = 124 gives 144 / 96 = 1.5, which Math.round makes 2.
	 */
	public final void updateTilePosition() {
		this.tileX = Math.round(this.x / 96.0F + 0.0F);
		this.tileY = Math.round((this.y + 20.0F) / 96.0F + 0.0F);
	}

	/**
	 * The box is measured inward from the sprite's right edge: with a 32 px box the left edge is
	 * 32 px inside x + width.
	 */
	public final float getLeft() {
		return this.x + this.getWidth() - this.boxWidth;
	}

	/**
	 * With boxWidth 0 this equals x while getLeft gives x + width, so right lies left of left.
	 */
	public final float getRight() {
		return this.x + this.boxWidth;
	}

	/**
	 * The top of the box is measured up from the sprite's bottom by boxHeight; the bottom is
	 * always the sprite's bottom.
	 */
	public final float getTop() {
		return this.y + this.getHeight() - this.boxHeight;
	}

	/**
	 * How far above getTop() others see the walker (the desert guards' sight check subtracts it from
	 * the box top). The tree keeps no value for it: placeholder 0, the box top itself.
	 */
	public float topOffset;

	public final float getBottom() {
		return this.y + this.getHeight();
	}

	/**
	 * The offsets from the walker's position to the far corner of its box edges (the sprite's
	 * width and height): HotSpotTrigger.walk subtracts them to find where the walker stands beside
	 * a prop.
	 */
	public final float getAnchorX() {
		return this.getWidth();
	}

	public final float getAnchorY() {
		return this.getHeight();
	}

	public final float getBoxWidth() {
		return this.boxWidth;
	}

	public final float getBoxHeight() {
		return this.boxHeight;
	}

	/** The walker's vertical centre (s36 EventQuest00410 compares it with an actor's). */
	public final float getCenterY() {
		return this.y + this.height * 0.5f;
	}

	/**
	 * Does nothing when the walker already stands idle in that direction and force is false, so
	 * its pose is not restarted. Otherwise endMove runs, the walk flags and sprintCounter are
	 * cleared, and the pose for the direction plays.
	 */
	public final void setFacing(Direction direction, boolean force) {
		if (direction != this.facing || this.animating.get() || force) {
			endMove();
			this.facing = direction;
			this.animating.set(false);
			this.moving = false;
			this.sprintCounter = 0;
			playWalkAnimation(direction);
		}
	}

	/**
	 * Offsets the end point opposite to the way lunge moves for the same direction: facing UP adds
	 * distance to y, and facing LEFT adds it to x. The move then runs through startPath, without
	 * slowdown.
	 */
	public final void walkDistance(float distance, ActionListener callback) {
		motion.MovePath path = null;
		switch (this.facing) {
			case UP:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x, this.y + distance);
				break;
			case DOWN:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x, this.y - distance);
				break;
			case LEFT:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x + distance, this.y);
				break;
			case RIGHT:
				path = new motion.MovePath(2);
				path.addPoint(this.x, this.y);
				path.addPoint(this.x - distance, this.y);
		}

		startPath(path, callback);
	}

	/**
	 * Needs at least one direction, because index 0 is read directly. The walker shows the first
	 * pose now, and the DirectionCycler on a 0.6 s TimedAction is given the array and index 0 to
	 * go on from.
	 */
	public final void walkSequence(Direction[] pDirections) {
		this.stepPending = false;
		this.moving = true;
		this.facing = pDirections[0];
		playWalkAnimation(this.facing);
		GameHelper.instance.engine.registerUpdateHandler(new TimedAction(0.6F, false, new DirectionCycler(this, 0, pDirections, 0.6F)));
	}

	/**
	 * Scripted walk with the slowdown applied; the listener is handed on unwrapped. Flags are
	 * cleared and the index reset before the first segment starts.
	 */
	public final void followPath(motion.MovePath path, MoveListener pListener) {
		this.animating.set(false);
		this.moving = false;
		this.path = path;
		this.pathIndex = 0;
		advanceAlongPath(true, pListener);
	}

	/**
	 * Like followPath but without slowdown, and the listener is wrapped in a CallbackDispatcher of
	 * kind 1.
	 */
	public final void startPath(motion.MovePath path, MoveListener pListener) {
		this.animating.set(false);
		this.moving = false;
		this.path = path;
		this.pathIndex = 0;
		advanceAlongPath(false, new CallbackDispatcher(1, this, pListener));
	}

	/**
	 * Events pass a plain ActionListener (their SceneActionHandler) as the path listener: it is
	 * wrapped so it hears the start and the end of the walk; per-step calls go nowhere.
	 */
	public final void startPath(motion.MovePath path, ActionListener pListener) {
		startPath(path, new CallbackDispatcher(1, this, pListener));
	}

	public final void followPath(motion.MovePath path, ActionListener pListener) {
		followPath(path, new CallbackDispatcher(1, this, pListener));
	}

	/**
	 * The PropCallback gets a count of 1 for most items and Integer.MAX_VALUE for the two escape
	 * devices, along with the emitter it works with.
	 */
	public final void useEscapeItem(AnimatedSprite caster, InventoryItem item, ActionListener pListener) {
		int particleCount = item.getType() != InventoryType.ITEM_EF_EscapeDevice && item.getType() != InventoryType.ITEM_EF_EscapeDevice2 ? 1 : Integer.MAX_VALUE;
		ParticleEmitter pEmitter = new ParticleEmitter(this, item, caster, pListener, 3);
		animate(150L, new int[]{79, 80}, 2, new PropCallback(this, particleCount, pEmitter, 3));
	}

	public final void playGreeting() {
		animate(350L, new int[]{100, 101}, Integer.MAX_VALUE, null);
	}

	/**
	 * Plays the facing's four frames at 100 ms for the given number of loops. An unmatched
	 * direction gives an empty frame list, and the listener is wrapped in a CallbackDispatcher of
	 * kind 0.
	 */
	public final void playSpecialAnimation(int loops, CallbackDispatcher pListener) {
		int[] frames;
		switch (this.facing) {
			case UP:
				frames = new int[]{88, 89, 90, 91};
				break;
			case DOWN:
				frames = new int[]{84, 85, 86, 87};
				break;
			case LEFT:
				frames = new int[]{92, 93, 94, 95};
				break;
			case RIGHT:
				frames = new int[]{96, 97, 98, 99};
				break;
			default:
				frames = new int[0];
		}

		animate(100L, frames, loops, new CallbackDispatcher(0, this, pListener));
	}

	/**
	 * Six frames at 350 ms, with the last held for 550 ms, are written straight into the animation
	 * track. The loop count goes only to the PropCallback that startAnimation receives.
	 */
	public final void playFlashSequence(int loops, CallbackDispatcher pListener) {
		long[] frameDurations = new long[]{350L, 350L, 350L, 350L, 350L, 550L};
		int[] frames = new int[]{100, 101, 102, 103, 104, 105};
		PropCallback callback = new PropCallback(this, loops, pListener, 2);
		int frameCount = 6;
		AnimatedSprite track = this.animationTrack;
		track.set(frameDurations, frameCount, frames, 0);
		this.startAnimation(callback);
	}

	/**
	 * Ends any walk (endMove, flags cleared) and loops the facing's four frames at 150 ms without
	 * end; frameCount does not affect what plays.
	 */
	public final void playIdleAnimation(Direction direction, int frameCount) {
		this.facing = direction;
		this.animating.set(false);
		this.moving = false;
		endMove();
		switch (direction) {
			case UP:
				animate(150L, new int[]{88, 89, 90, 91}, Integer.MAX_VALUE, null);
				break;
			case DOWN:
				animate(150L, new int[]{84, 85, 86, 87}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animate(150L, new int[]{92, 93, 94, 95}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animate(150L, new int[]{96, 97, 98, 99}, Integer.MAX_VALUE, null);
		}

	}

	/**
	 * Same reset as playIdleAnimation, then loops the facing's four action frames at 200 ms
	 * without end.
	 */
	public final void playActionAnimation(Direction direction) {
		this.facing = direction;
		this.animating.set(false);
		this.moving = false;
		endMove();
		int[] frames;
		switch (direction) {
			case UP:
				frames = new int[]{63, 64, 65, 66};
				break;
			case DOWN:
				frames = new int[]{59, 60, 61, 62};
				break;
			case LEFT:
				frames = new int[]{67, 68, 69, 70};
				break;
			case RIGHT:
				frames = new int[]{71, 72, 73, 74};
				break;
			default:
				frames = new int[0];
		}

		animate(200L, frames, Integer.MAX_VALUE, null);
	}

	/**
	 * Tile (3, 2) maps to pixel (288, 192); updateTilePosition gives back (3, 2) for that point,
	 * since (192 + 20) / 96 = 2.2 rounds to 2.
	 */
	public final void placeAtGrid(int tileX, int tileY, Direction pDirection) {
		this.placeAtTile(96.0F * (float) tileX, 96.0F * (float) tileY, tileX, tileY, pDirection);
	}

	/**
	 * Always faces DOWN and, through placeAtTile, unpauses the walker.
	 */
	public final void placeAtPixel(float pixelX, float pixelY, int tileX, int tileY) {
		this.placeAtTile(pixelX, pixelY, tileX, tileY, Direction.DOWN);
	}

	/**
	 * Sets the position and tile (the dungeon portal event, EventD01, in front of the gate); unlike placeAtTile it
	 * leaves the walker paused while the event runs (an encounter rolled on the way would start mid-event).
	 */
	public final void setTilePosition(float pixelX, float pixelY, int tileX, int tileY) {
		setPosition(pixelX, pixelY);
		this.tileX = tileX;
		this.tileY = tileY;
	}

	/** followPath under the name the dungeon events call it by (any listener kind). */
	public final void moveAlongPath(motion.MovePath path, ActionListener pListener) {
		this.followPath(path, pListener);
	}

	/** The sprite's width (getWidth), as the dungeon events centre the walker with it. */
	public float getSpriteWidth() {
		return this.getWidth();
	}

	/**
	 * The walker is unpaused by setting the flag directly, not through setPaused, so stepX/stepY,
	 * stepPending and needsEventCheck keep their values. Forcing setFacing ends any walk and
	 * restarts the pose.
	 */
	public final void placeAtTile(float pixelX, float pixelY, int tileX, int tileY, Direction pDirection) {
		setPosition(pixelX, pixelY);
		this.paused.set(false);
		this.animating.set(false);
		this.tileX = tileX;
		this.tileY = tileY;
		setFacing(pDirection, true);
	}

	/**
	 * Unpausing drops any queued input and sets needsEventCheck, so hot spots under the walker are
	 * checked again on the next update. Pausing only sets the flag; a step already registered
	 * keeps moving the sprite.
	 */
	public final void setPaused(boolean pPaused) {
		if (!pPaused) {
			this.stepX = 0;
			this.stepY = 0;
			this.pendingDirection = null;
			this.animating.set(false);
			this.stepPending = false;
			this.needsEventCheck = true;
		}

		this.paused.set(pPaused);
	}

	/**
	 * Restarts the eight-frame, 150 ms cycle when the direction changes, the cycle is not running,
	 * or force is set. Example: advanceStep calls this with force false on every step, so repeated
	 * steps in one direction keep a single cycle running and call beginMove only once.
	 */
	public void startWalkCycle(Direction direction, boolean force, AnimationListener pListener) {
		if (direction != this.facing || !this.animating.get() || force) {
			if (!this.animating.get()) {
				beginMove();
			}

			this.facing = direction;
			this.animating.set(true);
			this.moving = false;
			int[] frames;
			switch (direction) {
				case UP:
					frames = new int[]{10, 11, 12, 13, 14, 15, 16, 17};
					break;
				case DOWN:
					frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
					break;
				case LEFT:
					frames = new int[]{20, 21, 22, 23, 24, 25, 26, 27};
					break;
				case RIGHT:
					frames = new int[]{30, 31, 32, 33, 34, 35, 36, 37};
					break;
				default:
					frames = new int[0];
			}

			animate(150L, frames, Integer.MAX_VALUE, pListener);
		}
	}

	/**
	 * updateMovement runs first, before stepX/stepY are read. A zero step ends walking: the hot
	 * spot pass is requested and the walker turns to the pending or current facing. Because
	 * animating is still true, setFacing does run and replaces the cycle with the pose.
	 */
	public final void advanceStep() {
		updateMovement();
		if (this.stepX == 0 && this.stepY == 0) {
			this.stepPending = false;
			this.needsEventCheck = true;
			if (this.pendingDirection != null) {
				this.setFacing(this.pendingDirection, false);
			} else {
				this.setFacing(this.facing, false);
			}

		} else {
			motion.MovePath path = new motion.MovePath(2);
			path.addPoint(this.x, this.y);
			path.addPoint(this.x + (float) this.stepX, this.y + (float) this.stepY);
			// The counter reaches 5 on the fifth consecutive step, so the sprint speed applies
			// from that step on, and only while the sprint shoes are in the inventory.
			if (this.sprintCounter < 5) {
				++this.sprintCounter;
			}

			float speed;
			if (this.sprintCounter >= 5 && InventoryParameter.hasItem(InventoryType.ITEM_FT_SprintShoes)) {
				speed = CommonUtils.sprintSpeed;
			} else {
				speed = CommonUtils.walkSpeed;
			}

			// Steps take 0.575 of the path duration: if pathDuration gives 0.2 s, the step lasts
			// 0.115 s.
			float duration = CommonUtils.pathDuration(speed, path) * 0.575F;
			registerEntityModifier(new motion.MoveAction(duration, path, new EventCallback(this, 25)));
			// stepPending is set before the walk cycle starts, so input arriving during the step
			// does not start a second one.
			this.stepPending = true;
			this.startWalkCycle(this.pendingDirection, false, null);
		}
	}

	/**
	 * Ends the walker's own movement for a script: the step input and any queued step are
	 * dropped, the footsteps end and the walk cycle gives way to the idle pose in the current
	 * facing. A scripted MoveAction registered afterwards moves the sprite alone.
	 */
	public final void stopMoving() {
		this.stepX = 0;
		this.stepY = 0;
		this.pendingDirection = null;
		this.stepPending = false;
		// With no facing there is no pose to play, because a switch on a null enum throws; the
		// same resets as setFacing are done by hand.
		if (this.facing != null) {
			setFacing(this.facing, true);
		} else {
			endMove();
			this.animating.set(false);
			this.moving = false;
			this.sprintCounter = 0;
		}
	}

	/** stopMoving under the names other stage events use before their scripted moves. */
	public final void stopWalking() {
		stopMoving();
	}

	/**
	 * Other names for stopMoving: each one drops the queued input and ends any walk in the idle
	 * pose.
	 */
	public final void stopMovement() {
		stopMoving();
	}

	public final void halt() {
		stopMoving();
	}

	public final void clearPath() {
		stopMoving();
	}

	/** stopMoving under the names stage events s36-s67 use before a scripted move or a stop. */
	public final void clearMoves() {
		stopMoving();
	}

	public final void resetMovement() {
		stopMoving();
	}

	public final void resetMove() {
		stopMoving();
	}

	public final void clearActions() {
		stopMoving();
	}

	/**
	 * Gives the walker back where a script's walk left him: he stops (stopMoving) on the tile he
	 * stands on (updateTilePosition), whatever tile his placing named.
	 */
	public final void stand() {
		stopMoving();
		updateTilePosition();
	}

	/**
	 * Same as stand.
	 */
	public final void standStill() {
		stand();
	}

	/**
	 * Other names for stopMoving, as above.
	 */
	public final void stopActions() {
		stopMoving();
	}

	public final void clearMovements() {
		stopMoving();
	}

	/** registerEntityModifier under the names stage events s36-s67 give a scripted walker move. */
	public final void addMovement(modifier.Modifier pModifier) {
		registerEntityModifier(pModifier);
	}

	/**
	 * Other names for registerEntityModifier, as above.
	 */
	public final void runMove(modifier.Modifier pModifier) {
		registerEntityModifier(pModifier);
	}

	public final void registerMove(modifier.Modifier pModifier) {
		registerEntityModifier(pModifier);
	}

	public final void startMove(modifier.Modifier pModifier) {
		registerEntityModifier(pModifier);
	}

	public final void registerMovement(modifier.Modifier pModifier) {
		registerEntityModifier(pModifier);
	}

	/** walkSequence under the name the events use: faces each direction in turn, 0.6 s apart. */
	public final void lookAround(Direction[] pDirections) {
		walkSequence(pDirections);
	}

	/**
	 * As placeAtPixel (the guild events put the player at the door by this name), the tile taken
	 * from the place (updateTilePosition), as the step checks read it: the tower's room change
	 * (Event5903) gives 0,0. As setTilePosition it leaves a paused walker paused: the events place
	 * it mid-event, and an encounter due must wait until the event hands the walker back.
	 */
	public final void placeAt(float pixelX, float pixelY, int tileX, int tileY) {
		boolean wasPaused = this.paused.get();
		placeAtPixel(pixelX, pixelY, tileX, tileY);
		this.paused.set(wasPaused);
		updateTilePosition();
	}

	/** placeAtTile under the name the events use. */
	public final void placeAt(float pixelX, float pixelY, int tileX, int tileY, Direction pDirection) {
		placeAtTile(pixelX, pixelY, tileX, tileY, pDirection);
	}

	/** Turns to the direction in the idle pose, even when it already faces that way. */
	public final void turnTo(Direction direction) {
		setFacing(direction, true);
	}

	/** updateTilePosition under the name the events and the dungeon use. */
	public final void updateTileCoords() {
		updateTilePosition();
	}

	/** The walker takes input unless it is paused (setPaused). */
	@Override
	public final boolean isEnabled() {
		return !this.paused.get();
	}

	/**
	 * Fixed answers for MovableEntity: the walker always reports running and never stationary.
	 */
	@Override
	public final boolean isRunning() {
		return true;
	}

	@Override
	public final boolean isStationary() {
		return false;
	}

	/**
	 * Reports animating, that is, whether the walk cycle is running.
	 */
	@Override
	public final boolean isActive() {
		return this.animating.get();
	}

	@Override
	public final Direction getDirection() {
		return this.facing;
	}

	/** Takes the walker off its layer (detachSelf); WalkingStage first takes its status bubble away. */
	public boolean clearPendingDialog() {
		return this.detachSelf();
	}

	/**
	 * The hot spot pass runs at most once per needsEventCheck, and only while unpaused. First the
	 * buttons are disabled and the overlapping flag of every sound area is reset. Then each
	 * enabled hot spot is tested against the walker's box, and one overlapping spot is chosen and
	 * acted on. Encounter handling then runs on every update that is neither paused nor ignored.
	 */
	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.paused.get() && this.needsEventCheck) {
			Direction pFacing = this.facing;
			if (this.sceneType == SceneType.STAGE) {
				GameContext c = GameContext.instance;
				c.controls.setPrimaryButtonEnabled(false);
				c.controls.setSecondaryButtonEnabled(false);
				c.actionIndicator.active = false;
				int size = c.hotSpots.size();
				for (int i = 0; i < size; ++i) {
					HotSpot pHotSpot = (HotSpot) c.hotSpots.get(i);
					// The exact class name is compared, so only SoundArea itself matches, not a
					// subclass of it.
					if (pHotSpot.getClass().getName().equals(SoundArea.class.getName())) {
						SoundArea pWaterSpot = (SoundArea) pHotSpot;
						SceneType pSceneType = SceneType.MAINMENU;
						pWaterSpot.overlapping = false;
					}
				}
			} else if (this.sceneType == SceneType.DUNGEON) {
				DungeonScene.instance.controls.setPrimaryButtonEnabled(false);
				DungeonScene.instance.controls.setSecondaryButtonEnabled(false);
				Iterator iterator = DungeonScene.instance.waterAreas.iterator();

				// Any exception while walking waterAreas ends the reset early; the remaining areas
				// keep their overlapping flag.
				while (iterator.hasNext()) {
					try {
						if (iterator.hasNext()) {
							HotSpot pHotSpot = (HotSpot) iterator.next();
							if (pHotSpot.getClass().getName().equals(SoundArea.class.getName())) {
								SoundArea pWaterSpot = (SoundArea) pHotSpot;
								SceneType pSceneType = SceneType.MAINMENU;
								pWaterSpot.overlapping = false;
							}
						}
					} catch (Exception e) {
						break;
					}
				}
			}

			this.talkDirection = null;
			float pDeltaY = this.getTop();
			float pDeltaX = this.getBottom();
			float pPixelWidth = this.getRight();
			float pPixelHeight = this.getLeft();
			if (this.getHotSpots().size() > 0) {
				ArrayList<Integer> hotSpotIndices = new ArrayList<>();
				ArrayList<Direction> pFacings = new ArrayList<>();

				for (int i = 0; i < this.getHotSpots().size(); ++i) {
					HotSpot pHotSpot = (HotSpot) this.getHotSpots().get(i);
					if (pHotSpot.enabled) {
						// The hot spot's rectangle is built from y, y + height, x and x + width
						// and passed with the walker's top, bottom, right and left edges in that
						// order. The overlap callback gets the spot's index and the two lists to
						// record a hit in.
						float pObjectTop = pHotSpot.y;
						float pObjectLeft = pObjectTop + pHotSpot.height;
						float pObjectBottom = pHotSpot.x;
						float pObjectRight = pObjectBottom + pHotSpot.width;
						Drawing.checkOverlap(pDeltaY, pDeltaX, pPixelWidth, pPixelHeight, pObjectTop, pObjectLeft, pObjectBottom, pObjectRight, new HotSpotOverlapCallback(this, pHotSpot, pFacing, i, hotSpotIndices, pFacings));
						// A sound area is activated on every pass for each enabled one, whether or
						// not it overlaps.
						if (pHotSpot.getClass().getName().equals(SoundArea.class.getName())) {
							pHotSpot.activate(this.sceneType, pHotSpot.data);
						}
					}
				}

				// Only stage scenes act on a chosen spot. hotSpotIndices and pFacings are read at
				// the same position, so the overlap callback must add to both lists in step.
				if (hotSpotIndices.size() > 0 && this.sceneType == SceneType.STAGE) {
					int i3 = Integer.MIN_VALUE;

					for (int i2 = 0; i2 < hotSpotIndices.size(); ++i2) {
						HotSpotTriggerType pHotSpotTriggerType1 = ((HotSpot) this.getHotSpots().get(hotSpotIndices.get(i2))).triggerType;
						// The first hit is taken at once. A later TRIGGER_EVENT always replaces
						// it, a later TRIGGER_TALK_BUTTON replaces it unless it is an event, and
						// other types never do. Example: hits typed [TALK, USE, EVENT, TALK] pick
						// position 0, keep 0, switch to 2, and stay at 2.
						if (pHotSpotTriggerType1 == HotSpotTriggerType.TRIGGER_EVENT || pHotSpotTriggerType1 == HotSpotTriggerType.TRIGGER_TALK_BUTTON && (i3 == Integer.MIN_VALUE || ((HotSpot) this.getHotSpots().get(hotSpotIndices.get(i3))).triggerType != HotSpotTriggerType.TRIGGER_EVENT) || i3 == Integer.MIN_VALUE) {
							i3 = i2;
						}
					}

					if (i3 != Integer.MIN_VALUE) {
						HotSpot pHotSpot1 = (HotSpot) this.getHotSpots().get(hotSpotIndices.get(i3));
						Class<?> pClass = pHotSpot1.getClass();
						HotSpotTriggerType pHotSpotTriggerType = pHotSpot1.triggerType;
						if (!pClass.getName().equals(SoundArea.class.getName())) {
							// A chosen spot that is not a sound area is removed from the walker's
							// list before it is acted on.
							this.removeHotSpot(hotSpotIndices.get(i3));
						}

						// Both branches send the button types (the use buttons, the two door types
						// and the talk button) to activateButton; TRIGGER_EVENT is handled below
						// instead.
						if (pHotSpotTriggerType != HotSpotTriggerType.TRIGGER_USE_BUTTON && pHotSpotTriggerType != HotSpotTriggerType.TRIGGER_USE_DOOR && pHotSpotTriggerType != HotSpotTriggerType.TRIGGER_USE_DOOR2) {
							if (pHotSpotTriggerType == HotSpotTriggerType.TRIGGER_TALK_BUTTON || pHotSpotTriggerType == HotSpotTriggerType.TRIGGER_USE_BUTTON2) {
								pHotSpot1.activateButton(SceneType.STAGE);
							}
						} else {
							pHotSpot1.activateButton(SceneType.STAGE);
						}

						// An event stops pad input, turns the walker to the facing recorded with
						// the overlap and then starts the spot's event.
						if (pHotSpotTriggerType == HotSpotTriggerType.TRIGGER_EVENT) {
							this.setMoveInput(0.0F, 0.0F);
							this.setFacing(pFacings.get(i3), true);
							pHotSpot1.activate(SceneType.STAGE, pHotSpot1.data);
						}

						if (!pHotSpot1.getClass().getName().equals(SoundArea.class.getName()) && pHotSpotTriggerType == HotSpotTriggerType.TRIGGER_TALK_BUTTON) {
							this.talkDirection = pFacings.get(i3);
						}
					}
				}
			}

			// Cleared only after the whole pass, so a spot found here is not handled again until
			// the next stop or unpause.
			this.needsEventCheck = false;
		}

		// Encounters are not handled while paused or while the sprite ignores updates.
		if (this.paused.get() || this.ignoreUpdate) {
			return;
		}

		// On a stage, encounters apply only when the stage to load has a maze dungeon type.
		if (this.sceneType == SceneType.DUNGEON || this.sceneType == SceneType.STAGE) {
			if (this.sceneType == SceneType.STAGE) {
				StageParameter pStageParameters = StageParameter.instance;
				if (pStageParameters.stageToLoad == null || pStageParameters.stageToLoad.getStageDungeonMazeDungeonType() == null) {
					return;
				}
			}

			DungeonParameter pDungeonParameters = DungeonParameter.instance;
			// An encounter that arrives while encounters are disabled is dropped by clearing its
			// flag.
			if (pDungeonParameters.isEnemyEncountered && pDungeonParameters.isEncounterDisabled) {
				pDungeonParameters.isEnemyEncountered = false;
			} else if (pDungeonParameters.isEnemyEncountered) {
				switch (this.sceneType) {
					case DUNGEON: {
						DungeonScene dungeonScene = DungeonScene.instance;
						DungeonParameter dungeonParameters = DungeonParameter.instance;
						// The dungeon asks canStartBattle with a null type and the current
						// dungeon's encounter data. It runs the battle transition
						// (SceneActionHandler kind 23) with true, or otherwise an
						// EncounterCallback of kind 20 with false.
						if (DungeonParameter.canStartBattle(null, dungeonParameters.getEncounterData(dungeonParameters.currentDungeonType))) {
							dungeonScene.controls.runTransition(new SceneActionHandler(dungeonScene, 23), true);
							break;
						}
						dungeonScene.controls.runTransition(new EncounterCallback(20), false);
						break;
					}
					case STAGE: {
						GameContext stageScene = GameContext.instance;
						DungeonType mazeDungeonType = StageParameter.instance.stageToLoad.getStageDungeonMazeDungeonType();
						DungeonParameter dungeonParameters = DungeonParameter.instance;
						// The stage clears the encounter flag before choosing. If a battle can
						// start, the stage encounter transition runs; otherwise the EventS09 event
						// is started by its class name.
						dungeonParameters.isEnemyEncountered = false;
						if (DungeonParameter.canStartBattle(mazeDungeonType, dungeonParameters.getEncounterData(mazeDungeonType))) {
							stageScene.controls.runTransition(new StageEncounterCallback(stageScene, 6), true);
							break;
						}
						GameContext.instance.startEvent(1, EventS09.class.getName(), null);
						break;
					}
					default:
						break;
				}
			}

		}
	}

	/** detachSelf under the name DungeonWalker overrides (it drops its status icon first). */
	public boolean exitScene() {
		return detachSelf();
	}

	/**
	 * Called at the start of every advanceStep, before the step offsets are read.
	 */
	public abstract void updateMovement();

	/**
	 * The hot spots the pass tests, read by index, and removeHotSpot takes an index into the same
	 * list.
	 */
	public abstract ArrayList getHotSpots();

	public abstract void removeHotSpot(int i);

	/**
	 * beginMove runs when a walk cycle starts from rest. endMove runs whenever setFacing,
	 * stopMoving or a looping pose ends walking.
	 */
	public abstract void beginMove();

	public abstract void endMove();

	/** Same as setFacing (dungeon dispatcher name). */
	public void face(Direction direction, boolean force) { setFacing(direction, force); }

	/** Same as setMoveInput: a drag of the dungeon's pad (dungeon dispatcher name). */
	public final void drag(float inputX, float inputY) { setMoveInput(inputX, inputY); }
}
