/*
 * Scripts a beach cutscene as numbered steps, one handled per onEventRun call: an unknown voice
 * speaks, a beach couple flees, and two fishmen arrive and start a battle against two FISHMAN_1
 * enemies. After the battle the result string splits the script. A win runs steps 13 to 21, where
 * the fishmen leave and a warrior and the rune smith arrive. Any other result jumps to the defeat
 * steps 22 to 25. Only step 21 sets triggered, and needsTransition reads it to skip time and move
 * to the beach town, so the defeat path ends with no time skip or stage change.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.event.util.ReportingSettings;

import app.beach.GalroRelScene;

import telrinia.TavernPairAction;

import java.util.Locale;

import game.GameContext;
import app.stage.WalkingStage;
import app.stage.DungeonScene;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00405 extends EventAbstract
{
	/**
	 * Set to true only in step 21, the last step of the winning path, and read by needsTransition.
	 */
	public boolean triggered;

	public EventQuest00405()
	{
		super(SceneType.STAGE);
		triggered = false;
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final void onStart(final String key)
	{
	}

	@Override
	public final boolean needsTransition()
	{
		// Still false after the defeat path, because step 25 finishes the event without setting
		// it.
		if (triggered)
		{
			// Skip ahead in time before returning to the beach town
			final int hours =
				(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) ? 48 : 47;
			// Calls advanceTimeSlot 48 times when the effective slot is DAWN and 47 times for any
			// other slot.
			for (int i = 0; i < hours; i++)
			{
				GeneralParameter.current.advanceTimeSlot();
			}

			// Runs after the loop, so the time slots have already advanced when the stage change
			// is requested.
			GameContext.instance.changeStage(StageType.BEACH_TOWN, 9);
		}

		// Returns false whether or not the time skip and stage change above ran.
		return false;
	}

	@Override
	public final void onEventRun(final int stage, final String result)
	{
		final GameContext game = GameContext.instance;
		// Every actor below comes from this cast, so the current map layer must be a GalroRelScene
		// while this event runs.
		final GalroRelScene beach = (GalroRelScene) game.stageAssets.mapLayer;
		final ActorAbstract beachMan = beach.beachManActor;
		final ActorAbstract beachWoman = beach.beachWomanActor;
		final ActorAbstract maleWarrior = beach.fighterMaleActor;
		final ActorAbstract fishmanA = beach.fishmanActorA;
		final ActorAbstract fishmanB = beach.fishmanActorB;
		final ActorAbstract runeSmith = beach.runeSmithActor;
		final WalkingStage stageAdapter = game.walkingStage;

		switch (stage)
		{
			case 1:
			{
				stageAdapter.statusIcon.lunge(null);
				appendText(R.string.event_actor_unknown, R.string.event_s42_q00405_dialog2);
				fadeOutFlagged(true);
				break;
			}
			case 2:
			{
				// Clamps the player's y into 84..340: y 400 becomes 340, y 50 becomes 84, and y
				// 200 stays. The three-point path goes straight up or down to that row, then 60
				// units right.
				float targetY = stageAdapter.y;
				targetY = (targetY >= 340.0f) ? 340.0f
					: (targetY <= 84.0f) ? 84.0f : targetY;

				final MovePath walkPath = new MovePath(3);
				walkPath.addPoint(stageAdapter.x, stageAdapter.y);
				walkPath.addPoint(stageAdapter.x, targetY);
				walkPath.addPoint(stageAdapter.x + 60.0f,
					targetY);
				stageAdapter.startPath(walkPath, new SceneActionHandler(this, 28));
				break;
			}
			case 3:
			{
				// The couple start at the right exit X, one 30 units above and one 60 below the
				// player's y, then walk horizontally to their getBubbleX(RIGHT) points, keeping
				// their rows.
				beachMan.setPosition(DungeonScene.instance.getExitX(beachMan, Direction.RIGHT),
					stageAdapter.y - 30.0f);
				beachMan.actionBubble.setDelay(Integer.MAX_VALUE, null);
				beachWoman.setPosition(DungeonScene.instance.getExitX(beachWoman, Direction.RIGHT),
					stageAdapter.y + 60.0f);
				beachWoman.actionBubble.setDelay(Integer.MAX_VALUE, null);

				final MovePath beachManWalk = new MovePath(2);
				beachManWalk.addPoint(beachMan.x, beachMan.y);
				beachManWalk.addPoint(beachMan.getBubbleX(Direction.RIGHT), beachMan.y);
				beachMan.followPath(beachManWalk, null);

				final MovePath beachWomanWalk = new MovePath(2);
				beachWomanWalk.addPoint(beachWoman.x, beachWoman.y);
				beachWomanWalk.addPoint(beachWoman.getBubbleX(Direction.RIGHT), beachWoman.y);
				// The man's walk passes null, so only the woman's walk carries the handler this
				// step hands on.
				beachWoman.followPath(beachWomanWalk, new SceneActionHandler(this, 28));
				break;
			}
			case 4:
			{
				beachWoman.standWaiting(Direction.LEFT);
				appendText(R.string.event_s42_q00405_name_actor_beach_woman,
					R.string.event_s42_q00405_dialog4);
				fadeOut(false);
				break;
			}
			case 5:
			{
				beachMan.standFacing(Direction.RIGHT);
				beachMan.standWaiting(Direction.RIGHT);
				beachWoman.standFacing(Direction.RIGHT);

				appendText(R.string.event_s42_q00405_name_actor_beach_man,
					R.string.event_s42_q00405_dialog5);
				fadeOut(true);
				break;
			}
			case 6:
			{

				// The couple retreat 90 units while the fishmen take the same two spawn rows as
				// the couple (player y minus 30 and plus 60), and both walk to 100 units right of
				// the player's x.
				beachMan.retreatFrom(Direction.LEFT, 90.0f, null);
				beachWoman.retreatFrom(Direction.LEFT, 90.0f, null);

				fishmanA.setPosition(DungeonScene.instance.getExitX(fishmanA, Direction.RIGHT),
					stageAdapter.y - 30.0f);
				fishmanB.setPosition(DungeonScene.instance.getExitX(fishmanB, Direction.RIGHT),
					stageAdapter.y + 60.0f);

				final MovePath fishmanAPath = new MovePath(2);
				fishmanAPath.addPoint(fishmanA.x, fishmanA.y);
				fishmanAPath.addPoint(stageAdapter.x + 100.0f, fishmanA.y);
				fishmanA.followPath(fishmanAPath, null);

				final MovePath fishmanBPath = new MovePath(2);
				fishmanBPath.addPoint(fishmanB.x, fishmanB.y);
				fishmanBPath.addPoint(stageAdapter.x + 100.0f, fishmanB.y);
				// As in step 3, only the second walk gets the handler, and the first passes null.
				fishmanB.followPath(fishmanBPath, new SceneActionHandler(this, 28));
				break;
			}
			case 7:
			{
				appendText(R.string.name_fishman, R.string.event_s42_q00405_dialog7);
				fadeOut(true);
				break;
			}
			case 8:
			{
				fishmanA.advanceToward(Direction.LEFT, 40.0f, null);
				// Only fishmanB's advance gets a dispatcher; fishmanA's passes null.
				fishmanB.advanceToward(Direction.LEFT, 40.0f,
					new CallbackDispatcher(5, this, null));
				break;
			}
			case 9:
			{
				// Stops the scene music before the encounter effect plays; step 11 restarts it
				// after the battle.
				beach.liftMusic.stop();
				CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01)
					.play();
				game.stageHud.run(new CallbackDispatcher(5, this, null), false);
				break;
			}
			case 10:
			{
				game.startBattle(new EnemyType[]
				{
					EnemyType.FISHMAN_1, EnemyType.FISHMAN_1
				}, DungeonType.BEACH, 1, false);
				break;
			}
			case 11:
			{
				beach.liftMusic.restart();
				// The music restarts for either outcome; on "win" the couple's bubbles are hidden,
				// otherwise the player's greeting animation plays.
				if (result.equals("win"))
				{
					beachMan.actionBubble.setVisible(false);
					beachWoman.actionBubble.setVisible(false);
				}
				else
				{
					stageAdapter.playGreeting();
				}
				break;
			}
			case 12:
			{
				// A win advances the event, while any other result calls setCounterAndRun(22),
				// skipping the winning steps 13 to 21.
				if (result.equals("win"))
				{
					advanceEvent(null);
				}
				else
				{
					setCounterAndRun(22, null);
				}
				break;
			}
			case 13:
			{
				game.stageHud.hide();
				GeneralParameter.current.onDungeonExit(true);

				// Each fishman moves 240 units straight down from where it stands, and fishmanB's
				// path ends with a TavernPairAction built from both fishmen.
				final MovePath fishmanAPath =
					new MovePath(2);
				fishmanAPath.addPoint(fishmanA.x, fishmanA.y);
				fishmanAPath.addPoint(fishmanA.x, fishmanA.y + 240.0f);
				fishmanA.followPath(fishmanAPath, null);
				fishmanA.actionBubble.setDelay(Integer.MAX_VALUE, null);

				final MovePath fishmanBPath =
					new MovePath(2);
				fishmanBPath.addPoint(fishmanB.x, fishmanB.y);
				fishmanBPath.addPoint(fishmanB.x, fishmanB.y + 240.0f);
				fishmanB.followPath(fishmanBPath, new TavernPairAction(fishmanA, fishmanB, 2));
				fishmanB.actionBubble.setDelay(Integer.MAX_VALUE, null);

				stageAdapter.statusIcon.recoil();
				appendText(ActorType.CHAR_SELF, R.string.event_s42_q00405_dialog13);
				fadeOut(true);
				break;
			}
			case 14:
			{
				// The warrior enters 50 units above the player's row, while the rune smith's row
				// comes from its own getBubbleY(RIGHT) and not from the player.
				maleWarrior.setPosition(DungeonScene.instance.getExitX(maleWarrior, Direction.RIGHT),
					stageAdapter.y - 50.0f);
				runeSmith.setPosition(DungeonScene.instance.getExitX(runeSmith, Direction.RIGHT),
					runeSmith.getBubbleY(Direction.RIGHT));

				final MovePath maleWarriorPath = new MovePath(2);
				maleWarriorPath.addPoint(maleWarrior.x, maleWarrior.y);
				maleWarriorPath.addPoint(maleWarrior.getBubbleX(Direction.RIGHT),
					maleWarrior.y);
				maleWarrior.followPath(maleWarriorPath, null);

				final MovePath runeSmithPath = new MovePath(2);
				runeSmithPath.addPoint(runeSmith.x, runeSmith.y);
				runeSmithPath.addPoint(runeSmith.getBubbleX(Direction.RIGHT), runeSmith.y);
				runeSmith.followPath(runeSmithPath, new SceneActionHandler(this, 28));
				break;
			}
			case 15:
			{
				runeSmith.playWalkAnimation(Direction.LEFT, 2);
				appendText(R.string.event_actor_unknown, R.string.event_s42_q00405_dialog15);
				fadeOut(false);
				break;
			}
			case 16:
			{
				runeSmith.standFacing(Direction.LEFT);
				stageAdapter.playActionAnimation(Direction.RIGHT);
				appendText(R.string.event_actor_unknown, R.string.event_s42_q00405_dialog16);
				fadeOut(false);
				break;
			}
			case 17:
			{
				runeSmith.standWaiting(Direction.LEFT);
				runeSmith.actionBubble.advanceAlongPath(null);
				stageAdapter.setFacing(Direction.RIGHT, true);
				// Fills the dialog17 format string with the rune smith's ALCHEMIST-class name in
				// upper case; Locale.ENGLISH keeps the formatting independent of the device
				// locale.
				appendText(ActorType.RUNE_SMITH, String
					.format(Locale.ENGLISH, GameHelper.getStringResource(R.string.event_s42_q00405_dialog17),
						ActorType.RUNE_SMITH.getActorName(CharacterClass.ALCHEMIST)
							.toUpperCase()));
				fadeOut(false);
				break;
			}
			case 18:
			{
				runeSmith.actionBubble.setVisible(false);
				appendText(ActorType.RUNE_SMITH, R.string.event_s42_q00405_dialog18);
				fadeOut(false);
				break;
			}
			case 19:
			{
				runeSmith.standFacing(Direction.LEFT);
				stageAdapter.playActionAnimation(Direction.RIGHT);
				appendText(ActorType.CHAR_SELF, R.string.event_s42_q00405_dialog19);
				fadeOut(true);
				break;
			}
			case 20:
			{
				// The player walks 200 units left while the HUD starts a 0.5 second fade, and the
				// walk and the fade each get their own callback.
				final MovePath walkPath = new MovePath(2);
				walkPath.addPoint(stageAdapter.x, stageAdapter.y);
				walkPath.addPoint(stageAdapter.x - 200.0f,
					stageAdapter.y);
				stageAdapter.startPath(walkPath, new SceneActionHandler(this, 28));
				game.stageHud.fadeWithCallback(0.5f, true, Color.b,
					new CallbackDispatcher(5, this, null));
				break;
			}
			case 21:
			{
				// Set before finishEvent so that needsTransition sees true once the event has
				// ended.
				triggered = true;
				finishEvent();
				break;
			}
			case 22:
			{
				// Start of the defeat path entered from step 12; it hides the HUD and plays the
				// ZERO_HITPOINT effect before the closing line.
				game.stageHud.hide();
				CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT)
					.play();

				appendText(ActorType.CHAR_SELF, R.string.event_s42_q00401_dialog21);
				fadeOut(true);
				break;
			}
			case 23:
			{
				stageAdapter.finishEventStage1(0, new CallbackDispatcher(5, this, null));
				break;
			}
			case 24:
			{
				// A 1.15 second fade, longer than the 0.5 second fade in step 20.
				game.stageHud.fadeWithCallback(1.15f, true, Color.b,
					new CallbackDispatcher(5, this, null));
				break;
			}
			case 25:
			{
				// Schedules ReportingSettings after half a second, then finishes with triggered
				// still false, so needsTransition changes nothing.
				runAfterDelay(0.5f, new ReportingSettings(5));
				finishEvent();
				break;
			}
		}
	}
}
