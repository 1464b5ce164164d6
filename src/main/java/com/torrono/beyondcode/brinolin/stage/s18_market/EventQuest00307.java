/*
 * Picks one market soldier that lines up horizontally with the player. That soldier walks down,
 * lines up beneath the player, speaks, walks back, and then the player lunges downward. The public
 * fields hold the chosen soldier index and its start position between calls, so section 1 must run
 * before any later section. Walks report back through SceneActionHandler, and the bubble and lunge
 * report back through CallbackDispatcher.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.market.MarketScene;

import game.GameContext;
import app.stage.WalkingStage;

import java.util.ArrayList;
import java.util.List;

import motion.MovePath;

public class EventQuest00307 extends EventAbstract {

	// For actor actions
	public int actorIndex;
	/**
	 * targetX and targetY hold the soldier's start position from section 1. Both paths are built
	 * from them, so the soldier ends exactly where it began.
	 */
	public float targetX;
	public float targetY;

	public EventQuest00307() {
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
	public final void onStart(String chosen) {

	}

	@Override
	public final void onEventRun(int e, String chosen) {

		GameContext ctx = GameContext.instance;
		WalkingStage stage = ctx.walkingStage;
		ActorAbstract[] soldiers = ((MarketScene) ctx.stageAssets.mapLayer).soldierActors;

		switch (e) {

			// Entry
			case 1:
				// Get the actors that overlap the player horizontally
				List<Integer> validIndexes = new ArrayList<Integer>();
				for (int i = 0; i < soldiers.length; i++) {
					ActorAbstract soldier = soldiers[i];
					// A soldier qualifies when the player's left edge or right edge lies inside
					// the soldier's span [x, x + width]. Example: a soldier at x=100 with width 50
					// and a player at x=130 with width 40 gives a left edge of 130, which is
					// within 100..150, so the soldier is kept. A player at x=90 with width 80 has
					// edges 90 and 170, both outside, so that soldier is not kept.
					if ((stage.x >= soldier.x && stage.x <= soldier.x + soldier.getWidth()) ||
					    (stage.x + stage.getWidth() >= soldier.x && stage.x + stage.getWidth() <= soldier.x + soldier.getWidth())) {
						validIndexes.add(i);
					}
				}

				// The picked value is cast to Integer and used as the index into soldiers for
				// every later section.
				actorIndex = (Integer) QuestHelper.pickFrom(validIndexes, 1, 0);

				// Remember the starting position
				targetX = soldiers[actorIndex].x;
				targetY = soldiers[actorIndex].y;

				soldiers[actorIndex].actionBubble.play(new CallbackDispatcher(5, this, null));
				break;

			case 2:
				ActorAbstract soldier = soldiers[actorIndex];
				// The path is sized for its three points: the start, 40 units lower, then across
				// to the x that centres the soldier under the player. Example: player x=200,
				// player width 60, soldier width 40 gives 200 + 30 - 20 = 210. Both centres are
				// then at 230.
				MovePath mp = new MovePath(3);

				// Start at the current position
				mp.addPoint(
					targetX,
					targetY
				);

				// move down a bit
				mp.addPoint(
					targetX,
					targetY + 40f
				);
				
				// line up under the player
				mp.addPoint(
					stage.x + (stage.getWidth() * .5f) - (soldiers[actorIndex].getWidth() * .5f),
					targetY + 40f
				);

				// Go!
				soldier.followPath(mp, new SceneActionHandler(this, 28));
			
				break;

			// Finished Moving first
			case 3:
				// Section 2's path ends here, so the soldier faces down in a waiting pose while
				// its two lines are shown.
				soldiers[actorIndex].standWaiting(Direction.DOWN);
			
				appendText(
					R.string.event_s18_q0030_actor,
					R.string.event_s18_q00307_dialog3A,
					R.string.event_s18_q00307_dialog3B
				);
				
				fadeOut(true);
				break;

			// Finished first dialog
			case 4:
				// This is the section 2 path in reverse. It starts at the same point under the
				// player, shifts back to targetX, then rises the 40 units.
				MovePath mp2 = new MovePath(3);

				// start under the player
				mp2.addPoint(
					stage.x + (stage.getWidth() * .5f) - (soldiers[actorIndex].getWidth() * .5f),
					targetY + 40f
				);
				
				// move over a bit
				mp2.addPoint(
					targetX,
					targetY + 40f
				);
				
				// return to the starting point
				mp2.addPoint(
					targetX,
					targetY
				);

				// Go!
				soldiers[actorIndex].followPath(mp2, new SceneActionHandler(this, 28));
			
				break;

			// Finished Second move
			case 5:
				// soldier is the local declared in case 2. Switch cases share one scope, but the
				// case 2 assignment does not carry over to this call, so it must be assigned again
				// here.
				soldier = soldiers[actorIndex];
				soldier.standFacing(Direction.DOWN);
				// The lunge runs only after the soldier is back in place. Its CallbackDispatcher
				// leads to the final section that finishes the event.
				stage.lunge(
					Direction.DOWN,
					20f,
					new CallbackDispatcher(5, this, null)
				);
				break;

			// fully complete
			case 6:
				finishEvent();
				break;
		}
	}
}
