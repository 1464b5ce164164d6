/*
 * Walks a quest companion over to the player and back. Step 1 picks the actor from the current map
 * layer by quest id, records its starting spot and turns it toward the player. Step 2 moves it
 * next to the player, step 3 plays its request, and step 4 walks it back to the recorded spot
 * while the player steps away. Step 5 turns it down and ends the event. The target field and the
 * saved targetX and targetY carry the chosen actor and its start between steps.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import game.GameContext;
import app.stage.WalkingStage;
import app.stage.plaza.BirdRoofScene;
import plaza.Plaza04Stage;
import app.stage.plaza.PlazaStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import entity.Entity;

import motion.MovePath;

import stage.StageBase;
public class EventQuest00302 extends EventAbstract
{
	/**
	 * Actor chosen in step 1 and used by every later step.
	 */
	public ActorAbstract target;
	/**
	 * Start position saved in step 1 so step 4 can return the actor there.
	 */
	public float targetX, targetY;
	
	public EventQuest00302() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(final String question) {
		
	}
	
	@Override
	public final void onEventRun(final int index, final String answer)
	{
		final GameContext context = GameContext.instance;
		final WalkingStage walkingStage = context.walkingStage;
		
		switch (index)
		{
			case 1:
			{
				final StageBase mapLayer = context.stageAssets.mapLayer;
				
				final int TARGET_ACTOR_0 = 0;
				final int TARGET_ACTOR_1 = 1;
				final int TARGET_ACTOR_2 = 2;
				final int TARGET_ACTOR_defalt = -1;
				
				// QUEST005 keeps this initial value and so selects the roof scene's soldier; a
				// null answer makes the string switch below throw NullPointerException.
				int target = TARGET_ACTOR_2;
				
				// the quest id picks which plaza layout holds the actor
				switch (answer) {
					case "QUEST003":
						target = TARGET_ACTOR_0;
						break;
					case "QUEST004":
						target = TARGET_ACTOR_1;
						break;
					case "QUEST005":
						break;
					default:
						target = TARGET_ACTOR_defalt;
						break;
				}
				
				// Each case casts the map layer to the layout that holds that quest's actor, so
				// the current layer must match the quest id or the cast throws ClassCastException.
				// Any other id (-1) assigns nothing and leaves this.target as it was, which is
				// null on a fresh event.
				switch (target)
				{
					case TARGET_ACTOR_0:
						this.target = ((PlazaStage) mapLayer).soldierActors[0];
						break;
					case TARGET_ACTOR_1:
						this.target = ((Plaza04Stage) mapLayer).actors[0];
						break;
					case TARGET_ACTOR_2:
						this.target = ((BirdRoofScene) mapLayer).soldiers[0];
						break;
					default:
						break;
				}
				
				final ActorAbstract comrade = this.target;
				this.targetX = comrade.x;
				this.targetY = comrade.y;
				
				final float playerY = walkingStage.y;
				
				final float gapY = Math.abs(playerY - this.targetY);
				final float PIXELS_ADMISSABLE = 30;
				
				// A vertical gap under 30 pixels turns the actor right. For example, with the
				// target at y 480, a player at 500 gives a gap of 20 and the actor faces RIGHT; a
				// player at 600 makes it face DOWN, and a player at 400 makes it face UP.
				if ( gapY < PIXELS_ADMISSABLE )
				{
					final Direction facePlayer = Direction.RIGHT;
					this.target.standFacing(facePlayer);
				}
				else if ( walkingStage.y > this.target.y ) {
					this.target.standFacing(Direction.DOWN);
				}
				else {
					this.target.standFacing(Direction.UP);
				}
				final ActionBubble bubble = this.target.actionBubble;
				
				// The callback built with 5 is handed to playThen, to run after the bubble plays.
				bubble.playThen(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2:
			{
				final ActorAbstract leader;
				
				final int capacity;
				
				leader = this.target;
				capacity = 3;
				// Three waypoints: the start, then straight along y to the LEFT bubble height,
				// then along x to the LEFT bubble x.
				final MovePath leaderPath = new MovePath(capacity);
				
				final Entity targetPending = this.target;
				final float startX = targetPending.x;
				final float startY = targetPending.y;
				leaderPath.addPoint(startX, startY);
				
				final ActorAbstract target = this.target;
				final float xPos = target.x;
				final Direction chasePlayerSideways = Direction.LEFT;
				final float yDown = target.getBubbleY(chasePlayerSideways);
				
				leaderPath.addPoint(xPos, yDown);
				
				final float leftAlignedX = this.target.getBubbleX(chasePlayerSideways);
				
				leaderPath.addPoint(leftAlignedX, this.target.getBubbleY(chasePlayerSideways));
				
				// The moves in steps 2 and 4 both end through a SceneActionHandler built with 28.
				final SceneActionHandler followThrough = new SceneActionHandler(this, 28);
				
				leader.followPath(leaderPath, followThrough);
				break;
			}
			case 3:
			{
				final Direction faceAway = Direction.LEFT;
				
				walkingStage.setFacing(faceAway, true);
				
				final Direction faceAwayAlly = Direction.RIGHT;
				
				// The player faces left and the companion faces right while the three request
				// lines play under the companion's name.
				this.target.standWaiting(faceAwayAlly);
				
				final int headerMessage = R.string.event_s46_q00302_actor;
				
				final int QUEST_MSG_BEGIN = R.string.event_s46_q00302_dialog2A;
				final int FRIEND_MSG_REQUEST = R.string.event_s46_q00302_dialog2B;
				final int QUEST_MSG_TOTAL = R.string.event_s46_q00302_dialog2C;
				
				this.appendText(headerMessage, QUEST_MSG_BEGIN, FRIEND_MSG_REQUEST, QUEST_MSG_TOTAL);
				
				final boolean forceDismissQuestion = true;
				this.fadeOut(forceDismissQuestion);
				break;
			}
			case 4:
			{
				final ActorAbstract follower;
				
				final int waypoint = 3;
				final MovePath followerPath = new MovePath(waypoint);
				
				follower = this.target;
				final float followX = follower.x;
				final float followY = follower.y;
				
				followerPath.addPoint(followX, followY);
				
				// walk back to the starting spot, first along x, then along y
				followerPath.addPoint(this.targetX, this.target.y);
				followerPath.addPoint(this.targetX, this.targetY);
				
				final SceneActionHandler followCallback = new SceneActionHandler(this, 28);
				
				follower.followPath(followerPath, followCallback);
				
				// The player walks 60 with no callback while the companion walks back, so both
				// moves start in this same step.
				walkingStage.walkDistance(60.0F, null);
				break;
			}
			case 5:
			{
				final Direction faceWard = Direction.DOWN;
				this.target.standFacing(faceWard);
				
				this.finishEvent();
				break;
			}
		}
	}
}
