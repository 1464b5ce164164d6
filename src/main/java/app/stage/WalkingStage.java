package app.stage;

import game.GameContext;

import app.actor.path.ActorCallback;
import app.dialog.ActorContactCallback;
import app.hotspot.Entity;
import app.interact.NullHotSpot;
import app.raldarix.ActionDispatcher;
import app.music.MusicTrack;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CompletionCallback;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import java.util.ArrayList;

public final class WalkingStage extends GridWalker implements Entity {
	/**
	 * Whether the walker collides with the stage's entities; the scripts turn it off while the
	 * player walks out through a door and back on before the next scripted move (town
	 * EventQuest00201: "Blocking is off while the player walks out of the store door").
	 */
	public boolean blocking = true;

	/**
	 * Set while a scripted walk runs (TavernWalkAction before followPath; cleared by the
	 * event callbacks that end it), so spotting checks (HintBubble) hold off meanwhile.
	 */
	public boolean busy;

	/**
	 * Cleared by Event001 once the escape item is used: the stage takes no more input from the
	 * player while the escape plays out (a new walker is made with the next stage).
	 */
	public boolean inputEnabled = true;

	/** Where the walker stood when its last step or move began (startWalkCycle): the way it came into a blocker (ActorContactCallback). */
	public float stepFromX, stepFromY;

	/** Set while a talk dialog that the walker opened stays on screen (cleared by the event's callback). */
	public boolean dialogOpen;

	/** Set while an event turns the walker from side to side (s02 EventQuest00101 on, s13 EventQuest00201 off). */
	public boolean lookingAround;

	@Override
	public final void interact(final CallbackDispatcher callback) {
		// Empty
	}

	@Override
	public final boolean isBlocking() {
		return false;
	}

	@Override
	public final boolean isPaused() {
		return false;
	}

	@Override
	public final void updateMovement() {
		final ArrayList<Entity> entities = GameContext.instance.entities;

		for (final Entity entity : entities) {
			// No entity contacts while blocking is off (a scripted door walk).
			if (!this.blocking) break;
			if (entity != this && entity.isVisible() && entity.isInteractable()) {
				if (entity.getClass().getName().equals(NullHotSpot.class.getName())) {
					final NullHotSpot spot = (NullHotSpot)entity;

					if (spot.hotSpot != null) {
						spot.hotSpot.refresh();
					}
				}

				geometry.Drawing.handleContact(
					this.getTop(),
					this.getBottom(),
					this.getRight(),
					this.getLeft(),
					entity.getTop(),
					entity.getBottom(),
					entity.getRight(),
					entity.getLeft(),
					new ActorContactCallback(this, 5, entity)
				);
			}
		}

		// Entity position is read once before any step changes, so the tile checks below all work
		// from the same snapshot of this frame.
		final float prevX  = this.x;
		final float prevY  = this.y;


		// Tiles are 96 units square. The +20 on Y shifts the sample point down, so a walker at t =
		// 76 maps to row round(96/96) = 1 instead of row round(76/96) = 1 only just; at t = 30 it
		// gives round(50/96) = 0.
		final int newTileX = Math.round(prevX / 96.0f + 0.0f);
		final int newTileY = Math.round((prevY + 20.0f) / 96.0f + 0.0f);

		// Horizontal and vertical movement are checked separately, so a blocked axis zeroes only
		// its own step and the other keeps going.
		if (this.stepX != 0) {
			if (newTileX != this.tileX) {
				// Leaving the map on X cancels horizontal motion while he heads out (he may walk
				// back in) but leaves the tile index unchanged.
				if (newTileX < 0 || newTileX > GameContext.instance.stageAssets.getLastColumn()) {
					if (newTileX < 0 == this.stepX < 0) {
						this.setStep(0, this.stepY);
					}
				} else {
					TileType tileType = GameContext.instance.stageAssets.getTileType(newTileX, this.tileY);

					// Only the listed tile types let tileX advance. Any other type stops the
					// walker only when it is moving toward that tile, so a walker can still back
					// away from a blocking tile it overlaps.
					switch (tileType) {
						case DIRTFLOOR:
						case DIRTPATCH_CENTER:
						case DIRTPATCH_TOP:
						case DIRTPATCH_BOTTOM:
						case DIRTPATCH_LEFT:
						case DIRTPATCH_RIGHT:
						case DIRTPATCH_CORNERTOP_LEFT_1:
						case DIRTPATCH_CORNERTOP_RIGHT_1:
						case DIRTPATCH_CORNERBOTTOM_LEFT_1:
						case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
						case DIRTPATCH_CORNERTOP_LEFT_2:
						case DIRTPATCH_CORNERTOP_RIGHT_2:
						case DIRTPATCH_CORNERBOTTOM_LEFT_2:
						case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
						case DOOR_TO_ROOM_TOPBOTTOM:
						case DOOR_TO_ROOM_LEFTRIGHT:
						case DIRTUNWALKABLE_CENTER:
						case DIRTUNWALKABLE_TOP:
						case DIRTUNWALKABLE_BOTTOM:
						case DIRTUNWALKABLE_LEFT:
						case DIRTUNWALKABLE_RIGHT:
						case DIRTUNWALKABLE_CORNERTOP_LEFT:
						case DIRTUNWALKABLE_CORNERTOP_RIGHT:
						case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
						case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT: {
							this.tileX = newTileX;
							break;
						}
						default: {
							if (newTileX > this.tileX && this.stepX > 0 || newTileX < this.tileX && this.stepX < 0) {
								this.setStep(0, this.stepY);
							}
							break;
						}
					}
				}
			} else {
				// Same tile as before: inside a top/bottom door tile, horizontal motion is clamped
				// so the walker's span, getWidth() wide, stays within the 96-unit doorway column.
				TileType tileType = GameContext.instance.stageAssets.getTileType(this.tileX, this.tileY);

				// Handle walking through doorways
				if (tileType == TileType.DOOR_TO_ROOM_TOPBOTTOM) {
					final float tileStartX = this.tileX * 96.0f;

					if (prevX < tileStartX && this.stepX < 0) {
						this.setStep(0, this.stepY);
					} else if (this.getWidth() + prevX > tileStartX + 96.0f && this.stepX > 0) {
						this.setStep(0, this.stepY);
					}
				}
			}
		}

		if (this.stepY != 0) {
			// Past the map's top or bottom row there is no tile to read: the edge stops him as the
			// sides do while he heads out, and lets him walk back in.
			if (newTileY < 0 || newTileY > GameContext.instance.stageAssets.getLastRow()) {
				if (newTileY < 0 == this.stepY < 0) {
					this.setStep(this.stepX, 0);
				}
				return;
			}
			// The Y check uses the current tileX with the candidate row, so a diagonal move tests
			// the row change against the column already accepted above.
			TileType tileType = GameContext.instance.stageAssets.getTileType(this.tileX, newTileY);

			// Handle walking through doorways
			if (tileType == TileType.DOOR_TO_ROOM_TOPBOTTOM) {
				final float tileStartX = this.tileX * 96.0f;
				// A quarter of the walker's width may overhang the doorway. With getWidth() = 64 the
				// overhang is 16, so prevX may range from tileStartX - 16 to tileStartX + 96 - 48.
				final float tileIncrement = this.getWidth() / 4.0f;

				if (prevX + tileIncrement < tileStartX
				 || prevX + this.getWidth() - tileIncrement > tileStartX + 96.0f)
				{
					this.setStep(this.stepX, 0);
				} else {
					// Entering a top/bottom door sets tileY here, so the newTileY != tileY test
					// below then finds no change and skips the switch for this frame.
					this.tileY = newTileY;
				}
			}

			if (newTileY != this.tileY) {
				switch (tileType) {
					case DIRTFLOOR:
					case DIRTPATCH_CENTER:
					case DIRTPATCH_TOP:
					case DIRTPATCH_BOTTOM:
					case DIRTPATCH_LEFT:
					case DIRTPATCH_RIGHT:
					case DIRTPATCH_CORNERTOP_LEFT_1:
					case DIRTPATCH_CORNERTOP_RIGHT_1:
					case DIRTPATCH_CORNERBOTTOM_LEFT_1:
					case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
					case DIRTPATCH_CORNERTOP_LEFT_2:
					case DIRTPATCH_CORNERTOP_RIGHT_2:
					case DIRTPATCH_CORNERBOTTOM_LEFT_2:
					case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
					case DOOR_TO_ROOM_TOPBOTTOM:
					case DOOR_TO_ROOM_LEFTRIGHT:
					case DIRTUNWALKABLE_CENTER:
					case DIRTUNWALKABLE_TOP:
					case DIRTUNWALKABLE_BOTTOM:
					case DIRTUNWALKABLE_LEFT:
					case DIRTUNWALKABLE_RIGHT:
					case DIRTUNWALKABLE_CORNERTOP_LEFT:
					case DIRTUNWALKABLE_CORNERTOP_RIGHT:
					case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
					case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT: {
						this.tileY = newTileY;
						break;
					}
					default: {
						// As on X, vertical motion is cancelled only when heading into the
						// blocking row.
						if (newTileY > this.tileY && this.stepY > 0 || newTileY < this.tileY && this.stepY < 0) {
							this.setStep(this.stepX, 0);
						}
						break;
					}
				}
			}
		}
	}

	@Override
	public final ArrayList getHotSpots() {
		return GameContext.instance.hotSpots;
	}

	/** Whether the camera stays on the walker (isCameraLocked); s02 EventQuest00304 sets it around its scripted scene. */
	public boolean cameraLocked;

	@Override
	public final boolean isCameraLocked() {
		return this.cameraLocked;
	}

	@Override
	public final void removeHotSpot(final int index) {
		// Nothing is removed from a list; only the active hot-spot index in StageParameter is
		// recorded.
		StageParameter.instance.activeHotSpotIndex = index;
	}

	@Override
	public final boolean isInteractable() {
		return true;
	}

	@Override
	public final void moveWithCallback(
		final Direction direction,
		final float up,
		final float right,
		final CallbackDispatcher callback
	) {
		// No movement happens. The callback completes at once, so callers that chain on it
		// continue right away.
		callback.onComplete();
	}

	@Override
	public final void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		GameHelper.instance.activity.screen.refresh();
	}

	@Override
	public final void startWalkCycle(
		final Direction facing,
		final boolean apply,
		final animation.AnimationListener callback
	) {
		// The caller's callback is wrapped in an ActionDispatcher of type 10 before being handed
		// to the base walk cycle. Every step or move starts here, from where the walker stands.
		this.stepFromX = this.x;
		this.stepFromY = this.y;
		super.startWalkCycle(facing, apply, new ActionDispatcher(10, this, callback));
	}

	@Override
	public final void onTick(final float pSecondsElapsed) {
		// Empty
	}

	@Override
	public final void beginMove() {
		final MusicTrack track = (MusicTrack)GameContext.instance.walkAudio.track;

		if (track != null) {
			track.play();
		}
	}

	@Override
	public final void endMove() {
		final MusicTrack track = (MusicTrack)GameContext.instance.walkAudio.track;

		if (track != null) {
			track.handleCompletion();
		}
	}

	@Override
	public final boolean clearPendingDialog() {
		// The status icon is detached from the shared context before the base class clears the
		// dialog, so it is not left on screen.
		if (this.statusIcon != null) {
			GameContext.instance.removeStatusIcon(this.statusIcon);
			this.statusIcon = null;
		}
		return super.clearPendingDialog();
	}

	public final void walkAndStop(final Direction direction, final boolean instant) {
		this.startWalkCycle(direction, instant, new ActorCallback(this, 5));
	}

	// Movement is cancelled while the walker faces its talk direction
	public final void setStep(final int x, final int y) {
		if (this.talkDirection != null) {
			if (this.facing != this.talkDirection) {
				this.stepX = x;
				this.stepY = y;
			} else {
				this.stepY = 0;
				this.stepX = 0;
			}
		} else {
			this.stepX = x;
			this.stepY = y;
		}
	}

	/** Turns to the direction in the talking pose (playActionAnimation), as the stage events name it. */
	public final void standTalking(final Direction direction) {
		this.playActionAnimation(direction);
	}

	/** As standTalking. */
	public final void faceTalking(final Direction direction) {
		this.playActionAnimation(direction);
	}

	/** setFacing under the names the stage events use. */
	public final void restoreFacing(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}

	/** Turns to the direction in the idle pose (turnTo), under EffectHelper's name. */
	public final void faceDirection(final Direction direction) {
		this.turnTo(direction);
	}

	/** As restoreFacing. */
	/** As restoreFacing, under TaskDispatcher's name. */
	public final void turnTo(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}
	public final void standFacing(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}

	/** As restoreFacing. */
	public final void setPlayerDirection(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}

	/** Turns to the direction in the idle pose (turnTo). */
	public final void turnPlayer(final Direction direction) {
		this.turnTo(direction);
	}

	/** Stops (or gives back) the walker's input: setPaused, as the stage events name it. */
	public final void setFrozen(final boolean frozen) {
		this.setPaused(frozen);
	}

	/** Sets the side the walker turns to while talking (setStep stops it moving that way). */
	public final void setTalkDirection(final Direction direction) {
		this.talkDirection = direction;
	}

	/** Ends a scripted walk: the walker stops and stands in its facing, on the tile where it stands (stand). */
	public final void releaseControls() {
		this.stand();
	}

	/** As releaseControls. */
	public final void releaseControl() {
		this.stand();
	}

	/** Places the walker at the pixel position on the given tile, facing the direction (placeAtTile). */
	public final void placeFacing(final float pixelX, final float pixelY, final int tileX, final int tileY, final Direction direction) {
		this.placeAtTile(pixelX, pixelY, tileX, tileY, direction);
	}

	/* The same members under the names the stage events of s14-s35 use. */
	/** As restoreFacing. */
	public final void stopTalking(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}

	/** As restoreFacing. */
	public final void standToward(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}

	/** As restoreFacing. */
	public final void refreshFacing(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}

	/** As standTalking. */
	public final void startTalking(final Direction direction) {
		this.playActionAnimation(direction);
	}

	/** As standTalking. */
	public final void turnToTalk(final Direction direction) {
		this.playActionAnimation(direction);
	}

	/** As standTalking. */
	public final void talkToward(final Direction direction) {
		this.playActionAnimation(direction);
	}

	/** As turnPlayer. */
	public final void lookTowards(final Direction direction) {
		this.turnTo(direction);
	}

	/** Walks the path, then tells the listener (followPath). */
	public final void walkAlongPath(final motion.MovePath path, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.followPath(path, listener);
	}

	/** Turns the walker to the direction (setFacing), under the name the s36-s67 events use. */
	public final void facing(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}

	/** As walkAlongPath. */
	public final void walkAlong(final motion.MovePath path, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.followPath(path, listener);
	}

	/** As walkAlong (s03 EventQuest00301, s13 Event1301B/EventQuest00202). */
	public final void moveAlong(final motion.MovePath path, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.followPath(path, listener);
	}

	/**
	 * The walker stands for the given number of frames (at 60 a second), then tells the listener
	 * (s48 Event4802: a short pause before the event ends); a wait of 0 frames (the intersection's
	 * EventQuest09001) goes on at the next frame.
	 */
	public final void waitFor(final int frames, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		GameHelper.instance.engine.registerUpdateHandler(new timer.TimedAction(Math.max(frames, 1) / 60.0f, false, timer -> {
			if (listener != null) {
				listener.onStart();
				listener.onComplete();
			}
		}));
	}

	/** As walkAlongPath. */
	public final void movePath(final motion.MovePath path, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.followPath(path, listener);
	}

	/** As releaseControls. */
	public final void stopPath() {
		this.stopMoving();
	}

	/** As releaseControls. */
	public final void stopMove() {
		this.stopMoving();
	}

	/** The walker's feet below his own top (getBottom less y): the beach town's arrival events add it to the spawn y. */
	public final float getFeetY() {
		return this.getHeight();
	}

	public WalkingStage(
		final geometry.TiledTextureRegion source,
		final boolean left,
		final SceneType scene,
		final scene.SceneContext context
	) {
		super(source, left, scene, context);
	}

	/* The same members under the names the stage events of s00-s13 use. */
	/** Walks the distance in the direction, facing the way it goes (lunge). */
	public final void walkInDirection(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** As walkInDirection. */
	public final void walkForward(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** As walkInDirection. */
	public final void movePlayer(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** As walkInDirection. */
	public final void stepInDirection(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** As walkInDirection. */
	public final void step(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** Moves the distance in the direction while still facing the other way, stepping back (recoil). */
	public final void walkBackwards(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.recoil(direction, distance, listener);
	}

	/** As walkBackwards. */
	public final void movePlayerBack(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.recoil(direction, distance, listener);
	}

	/** As walkBackwards. */
	public final void walkTo(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.recoil(direction, distance, listener);
	}

	/** Steps the distance back from the way the walker faces, still facing it (recoil). */
	public final void walkBack(final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.recoil(this.facing.getOpposite(), distance, listener);
	}

	/** As walkBack. */
	public final void avatarWalk(final int distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.walkBack(distance, listener);
	}

	/* The same members under the names the stage events of s14-s35 use. */
	/** As walkInDirection (lunge). */
	public final void lungeToward(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** As walkInDirection (lunge). */
	public final void moveForward(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** As walkInDirection (lunge). */
	public final void stepForward(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** As walkInDirection (lunge), by whole pixels. */
	public final void slideTowards(final Direction direction, final int distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** As walkInDirection (lunge), by whole pixels. */
	public final void shiftTowards(final Direction direction, final int distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** As walkBackwards (recoil). */
	public final void moveBackward(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.recoil(direction, distance, listener);
	}

	/** As walkInDirection (lunge), under the name the desert town events call it by. */
	public final void forwardStep(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** As walkBackwards (recoil), under the name the desert town events call it by. */
	public final void backStep(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.recoil(direction, distance, listener);
	}

	/** The bottom edge from the walker's own top (getBottom less y), as the desert town's tavern door event adds it to the door's y. */
	public final float getBottomEdge() {
		return this.getHeight();
	}

	/** His width across (getWidth; his box edges run right to left): s64 QuestActorSet centres its fade overlay on him with it. */
	@Override
	public final float getCenterX() {
		return this.getWidth();
	}

	/** His height (as getBottomEdge): the desert town's dawn (EventQuest00418) walks him out of the tavern's door to the door's y plus this, as Event3602B does. */
	public final float getPosY() {
		return this.getHeight();
	}

	/** As walkBackwards (recoil), under the name s10 EventQuest00303 calls it by. */
	public final void backAway(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.recoil(direction, distance, listener);
	}

	/** As walkBackwards (recoil). */
	public final void stepBackward(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.recoil(direction, distance, listener);
	}

	/** As walkBackwards (recoil). */
	public final void returnToward(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.recoil(direction, distance, listener);
	}

	/** As walkBack. */
	public final void stepBack(final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.walkBack(distance, listener);
	}

	/** As walkBack. */
	public final void moveBack(final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.walkBack(distance, listener);
	}

	/** Gives the walker back to the player (setEventControlled(false)), as s38 Event3801B ends its arrival. */
	public final void clearEventMode() {
		this.setEventControlled(false);
	}

	/** As setInEvent (s38/s62 arrival events). */
	public final void setEventMode(final boolean controlled) {
		this.setEventControlled(controlled);
	}

	/** As setEventControlled. */
	public final void setInEvent(final boolean controlled) {
		this.setEventControlled(controlled);
	}

	/** As setEventControlled. */
	public final void setCutsceneMode(final boolean controlled) {
		this.setEventControlled(controlled);
	}

	/** As warpTo (pixel position, tile position and facing). */
	public final void initState(final int pixelX, final int pixelY, final int tileX, final int tileY, final Direction direction) {
		this.warpTo(pixelX, pixelY, tileX, tileY, direction);
	}

	/** As setPosition (pixel position). */
	public final void setPixelPosition(final float pixelX, final float pixelY) {
		this.setPosition(pixelX, pixelY);
	}

	/** The walker's point on the stage (setPosition): EventS07 puts it at its arrival's point, as Event1305 does Event1306's. */
	@Override
	public final void setOffset(final float x, final float y) {
		this.setPosition(x, y);
	}

	/** As playActionAnimation (the walker's surprised start in the given direction). */
	public final void playReaction(final Direction direction) {
		this.playActionAnimation(direction);
	}

	/** As walkDistance. */
	public final void moveDistance(final int distance, final com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler callback) {
		this.walkDistance(distance, callback);
	}

	/** As walkAndStop: the walker turns and starts its walk cycle before an event moves it (lining up with a door). */
	public final void prepareWalk(final Direction direction, final boolean instant) {
		this.walkAndStop(direction, instant);
	}

	/** As standToward: the walker stands facing the speaker while another actor talks. */
	public final void showSpeech(final Direction direction, final boolean force) {
		this.standToward(direction, force);
	}

	/** His height: the market's door arrivals (Event1804B, Event1805B, EventQuest00309) walk him to the door's y plus this, as Event1803B adds getHeight. */
	public final float getOffsetY() {
		return this.getHeight();
	}

	/** The walker's frame width (the events centre paths on it, as HotSpotTrigger.walk does with getAnchorX). */
	public final float getSpriteWidth() {
		return this.getWidth();
	}

	/** The walker's frame height (as getAnchorY). */
	public final float getSpriteHeight() {
		return this.getHeight();
	}

	/** As place (pixel and tile position). */
	public final void setStartPosition(final int pixelX, final int pixelY, final int tileX, final int tileY) {
		this.place(pixelX, pixelY, tileX, tileY);
	}

	/** The walker's knocked-down pose after a lost battle (playGreeting, as EventS09 shows it), under s13 EventQuest08201's name. */
	public final void restorePosition() {
		this.playGreeting();
	}

	/** The stage HUD's screen fade to a colour (StageHud.fadeToColor), under the name s10 EventQuest00303 hides a scene change by. */
	public final void fadeToColor(final float length, final boolean fading, final org.andengine.util.color.Color color, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		GameContext.instance.stageHud.fadeToColor(length, fading, color, listener);
	}

	/** The stage HUD's screen fade back from a colour (StageHud.fadeFromColor), as s10 EventQuest00303 calls it. */
	public final void fadeFromColor(final float length, final org.andengine.util.color.Color color, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		GameContext.instance.stageHud.fadeFromColor(length, color, listener);
	}

	/** Shows or hides the walker after an event placed it (setVisible). */
	public final void setActiveState(final boolean active) {
		this.setVisible(active);
	}

	/** Brings the walker's tile position in line with where an event put it (updateTilePosition). */
	public final void refreshState() {
		this.updateTilePosition();
	}

	/** setStep under the name the scripted door walks (WalkingStageCallback) stop one axis by. */
	public final void setMoveVelocity(final int stepX, final int stepY) {
		this.setStep(stepX, stepY);
	}

	/** Hands the walker to the event script or gives it back to the player (setPaused). */
	public final void setEventControlled(final boolean controlled) {
		this.setPaused(controlled);
	}

	/** As setEventControlled: after an event placed the walker (s03 EventQuest00301, s59 Event5901B), as town EventQuest00201's setPaused(true). */
	public final void setActive(final boolean controlled) {
		this.setPaused(controlled);
	}

	/**
	 * Ends the scripted movement before the event ends (stopMoving, as releaseControls), the tile
	 * brought in line with where the walk left the walker (updateTilePosition): the tower's events
	 * place it in a door's passage, past the room's edge, and walk it in.
	 */
	public final void finishAction() {
		this.stopMoving();
		this.updateTilePosition();
	}

	/** As setEventControlled. */
	public final void setInputLocked(final boolean locked) {
		this.setPaused(locked);
	}

	/** As setEventControlled. */
	/** Whether the walker is held (setLocked), read under the name TaggedCallback's kind 15 sets it by. */
	public final boolean getLocked() {
		return this.paused.get();
	}

	/** As walk (distance pixels toward the direction), under TaggedCallback's name. */
	public final void approach(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.walk(direction, distance, listener);
	}
	public final void setLocked(final boolean locked) {
		this.setPaused(locked);
	}

	/** Drops the walk in progress and any queued step (stopMoving). */
	public final void clearMoveQueue() {
		this.stopMoving();
	}

	/** Runs a scripted move on the walker (runMoveAction). */
	public final void playMove(final modifier.Modifier move) {
		this.runMoveAction(move);
	}

	/** Places the walker at the pixel position on the given tile, facing the direction (placeAtTile). */
	public final void setEntryPosition(final float pixelX, final float pixelY, final int tileX, final int tileY, final Direction direction) {
		this.placeAtTile(pixelX, pixelY, tileX, tileY, direction);
	}

	/** As setEntryPosition. */
	public final void warpTo(final float pixelX, final float pixelY, final int tileX, final int tileY, final Direction direction) {
		this.placeAtTile(pixelX, pixelY, tileX, tileY, direction);
	}

	/** As placeAtPixel: the arrival point (a new stage's walker has no facing yet), facing down. */
	public final void place(final float pixelX, final float pixelY, final int tileX, final int tileY) {
		this.placeAtPixel(pixelX, pixelY, tileX, tileY);
	}

	/** Places the walker on the tile (96-unit tiles: its pixel position is the tile's corner), facing the direction. */
	public final void placeAtTile(final int tileX, final int tileY, final Direction direction) {
		this.placeAtTile(tileX * 96f, tileY * 96f, tileX, tileY, direction);
	}

	/** As placeAtTile(tileX, tileY, direction) (dortador.EventHandler kind 2). */
	public final void placeOnTile(final int tileX, final int tileY, final Direction direction) {
		this.placeAtTile(tileX, tileY, direction);
	}

	/** As placeAtTile(tileX, tileY, direction). */
	public final void placeOnGrid(final int tileX, final int tileY, final Direction direction) {
		this.placeAtTile(tileX, tileY, direction);
	}

	/** Turns the walker to the direction (setFacing, forced). */
	public final void applyFacing(final Direction direction) {
		this.setFacing(direction, true);
	}

	/** As setFacing. */
	public final void faceWalking(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}

	/** The walker's width (as the entry events measure the door offset: 172 plus the width). */
	public final float getBodyWidth() {
		return this.getWidth();
	}

	/* The same members under the names the callbacks, the tavern walk and the s56/s61 events use. */
	/** As setFacing. */
	public final void face(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}

	/** As setFacing. */
	public final void turn(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}

	/** Turns the walker the way a scripted path is about to take it (setFacing). */
	public final void beginMoveFacing(final Direction direction, final boolean force) {
		this.setFacing(direction, force);
	}

	/** As walkInDirection. */
	public final void walk(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.lunge(direction, distance, listener);
	}

	/** Shows one frame of the walker's sheet and holds it (stopAnimation). */
	public final void setAnimationFrame(final int frame) {
		this.stopAnimation(frame);
	}

	/*
	 * Names the stage events of s36-s67 call the walker by (one-line delegates). Waits are counted in
	 * frames (waitFor); the collapse after zero hit points is playFlashSequence, as the s00-s35 events
	 * call it, and the knocked-out pose holds its last frame (105).
	 */

	public final void delay(final float frames, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.waitFor((int) frames, listener);
	}

	/** As waitThenRun (the intersection's EventQuest09001 pauses the walker by this name). */
	public final void pause(final int frames, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.waitFor(frames, listener);
	}

	public final void waitThenRun(final int frames, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.waitFor(frames, listener);
	}

	public final void travelPath(final motion.MovePath path, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.followPath(path, listener);
	}

	public final void walkToward(final Direction direction, final float distance, final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
		this.walk(direction, distance, listener);
	}

	/** Runs a scripted move on the walker (registerEntityModifier). */
	public final void playSequence(final modifier.Modifier move) {
		this.registerEntityModifier(move);
	}

	public final void runWithCallback(final modifier.Modifier move) {
		this.registerEntityModifier(move);
	}

	/** The library entrance's door walks (s44) hand the walker a ready MoveAction. */
	public final void followPath(final modifier.Modifier move) {
		this.registerEntityModifier(move);
	}

	/** stopMoving before a scripted move or a transition. */
	public final void prepareMove() {
		this.stopMoving();
	}

	public final void resetWalk() {
		this.stopMoving();
	}

	public final void resetPath() {
		this.stopMoving();
	}

	public final void prepareTransition() {
		this.stopMoving();
	}

	/** The walker's own y (the door walks measure their end point from it). */
	public final float getMidY() {
		return this.y;
	}

	/**
	 * The top of his base (his box) below his own top: Event6302B and s18 EventQuest00501 walk him out of a door to
	 * the door's y plus this, a step onto the open ground below it (the homestead's house A: above the fence).
	 */
	public final float getBaseY() {
		return this.getHeight() - this.boxHeight;
	}

	public final float getPlayerX() {
		return this.x;
	}

	public final float getBoxHalfHeight() {
		return this.getBoxHeight() * 0.5f;
	}

	/** The camera's left edge in world coordinates. */
	public final float getScrollX() {
		return GameContext.instance.getCamera().getXMin();
	}

	public final void setWaitingFacing(final Direction direction) {
		this.setFacing(direction, true);
	}

	public final void faceTowards(final Direction direction) {
		this.turnTo(direction);
	}

	/** The talking pose in the direction (playActionAnimation). */
	public final void animateAction(final Direction direction) {
		this.playActionAnimation(direction);
	}

	/** s64 Event6401B's end of the walk in at the door (as Event6501B's standStill): he stops, shown, inside. */
	public final void disappear() {
		this.standStill();
	}

	public final void showThinkIcon(final int count, final CallbackDispatcher listener) {
		this.statusIcon.showThinking(count, listener);
	}

	public final void performAction(final int loops, final CallbackDispatcher listener) {
		this.playFlashSequence(loops, listener);
	}

	public final void playCollapse(final int loops, final CallbackDispatcher listener) {
		this.playFlashSequence(loops, listener);
	}

	/** playFlashSequence (the zero-HP collapse) under the name s13 EventQuest00202 calls it by. */
	public final void playFaint(final int loops, final CallbackDispatcher listener) {
		this.playFlashSequence(loops, listener);
	}

	/** playFlashSequence (the zero-HP collapse) under the name s42 EventQuest00405 calls it by. */
	public final void finishEventStage1(final int loops, final CallbackDispatcher listener) {
		this.playFlashSequence(loops, listener);
	}

	public final void resetPose() {
		this.stopAnimation(105);
	}

	public final void showDefeated() {
		this.stopAnimation(105);
	}

	/** Moves the walker to the pixel position and refreshes its tile (s54 EventQuest00502/00506). */
	public final void setWorldPosition(final float x, final float y) {
		this.setPosition(x, y);
		this.updateTilePosition();
	}

	public final void placeAt(final float x, final float y) {
		this.setWorldPosition(x, y);
	}
}
