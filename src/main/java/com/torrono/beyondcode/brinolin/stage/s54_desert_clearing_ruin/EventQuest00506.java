/*
 * Runs the gnome conversation in the desert clearing ruin as a numbered script. The event
 * framework calls onEventRun with a counter, and each case does one step. A step then waits on a
 * dialog fade, a walk, a tint or a callback built on this event, or it jumps with
 * setCounterAndRun. The saved gnome status flag picks how the talk opens: it is set to 1 at the
 * walker's first reply and to 2 once the gnome walks off. Accepting the offer with enough gold
 * pays GIVE_GOLD, moves both actors, advances quest entry 4 to stage 35 and turns on the scene's
 * puzzle.
 */
package com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin;

import app.battle.effect.EffectHelper;
import app.dialog.QuestHelper;
import app.dispatch2.ActorGroupCallback;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import motion.MovePath;

import stage.desertruin.DesertClearingRuinScene;
import stage.desertruin.DesertRuinListener;

public class EventQuest00506 extends EventAbstract
{
	/**
	 * Entry 4 of the shared quest status list, taken once in the constructor. Event5503A checks
	 * the same index to pick its talk script.
	 */
	public final QuestStatus questStatus;

	/**
	 * One value serves the dialog text in cases 8, 9 and 31, the gold check in case 13 and the
	 * payment in case 15, so changing it keeps all of them in step.
	 */
	private static final int GIVE_GOLD = 250000;

	/**
	 * Resolved once when the class loads. Case 12 compares the picked option's text with yesLabel,
	 * so the message box must report the label string itself.
	 */
	public static final String yesLabel = GameHelper.getStringResource(R.string.event_s54_q00506_yes);
	public static final String noLabel = GameHelper.getStringResource(R.string.event_s54_q00506_no);

	public EventQuest00506()
	{
		super(SceneType.STAGE);
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String coord)
	{

	}

	@Override
	public final void onEventRun(final int counter, final String argument)
	{
		final DesertClearingRuinScene scene = (DesertClearingRuinScene)GameContext.instance.stageAssets.mapLayer;
		final ActorAbstract actor = scene.gnome;
		final WalkingStage walker = GameContext.instance.walkingStage;

		// The main path runs from 1 to 23. The side branches are: 27 for too little gold; 29 and
		// 30 for a refusal, which end in 28; 31 and 32 for a repeat visit, which rejoin the offer
		// at case 10; and 33 for a gnome that has already left.
		switch(counter)
		{
			case 1:
			{
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2:
			{
				actor.standWaiting(actor.getTalkFacing());

				// This local int hides the questStatus field inside this case block only. It holds
				// the saved gnome flag, not the quest list entry.
				final int questStatus = QuestFlagManager.QuestFlagIntegerType.QUEST005_DesertClearingRuin_GnomeStatus.getValue();

				// Gnome status 0 means first meeting and plays the full intro; 1 means the offer
				// was heard before and jumps to case 31 to repeat it; any other value (the gnome
				// hidden) jumps to case 33, which ends the talk as case 28 does.
				if(questStatus == 0)
				{
					final int questVariant097 = QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.getValue();

					if(questVariant097 > 0)
					{
						appendText(R.string.event_s54_q00506_actor_gnome, R.string.event_s54_q00506_dialog2A);
					}
					else
					{
						appendText(R.string.event_s54_q00506_actor_gnome, R.string.event_s54_q00506_dialog2B);
					}

					appendText(R.string.event_s54_q00506_actor_gnome,
							R.string.event_s54_q00506_dialog2C,
							R.string.event_s54_q00506_dialog2D,
							R.string.event_s54_q00506_dialog2E);
					fadeOut(false);
				}
				else if(questStatus == 1)
				{
					setCounterAndRun(31, null);
				}
				else
				{
					setCounterAndRun(33, null);
				}
				break;
			}
			case 3:
			{
				// Set before the offer is answered. A player who refuses or lacks the gold is
				// therefore sent through case 31's shorter repeat on the next talk.
				QuestFlagManager.QuestFlagIntegerType.QUEST005_DesertClearingRuin_GnomeStatus.setValue(1);
				actor.standFacing(actor.getTalkFacing());
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s54_q00506_dialog3);
				fadeOut(false);
				break;
			}
			case 4:
			{
				actor.standWaiting(actor.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(R.string.event_s54_q00506_actor_gnome, R.string.event_s54_q00506_dialog4);
				fadeOut(false);
				break;
			}
			case 5:
			{
				actor.standFacing(actor.getTalkFacing());
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s54_q00506_dialog5);
				fadeOut(false);
				break;
			}
			case 6:
			{
				actor.actionBubble.hide(null);
				actor.standWaiting(actor.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(R.string.event_s54_q00506_actor_gnome,
						R.string.event_s54_q00506_dialog6A,
						R.string.event_s54_q00506_dialog6B);
				fadeOut(false);
				break;
			}
			case 7:
			{
				actor.standFacing(actor.getTalkFacing());
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s54_q00506_dialog7);
				fadeOut(false);
				break;
			}
			case 8:
			{
				actor.standWaiting(actor.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(R.string.event_s54_q00506_actor_gnome,
						R.string.event_s54_q00506_dialog8A,
						String.format(GameHelper.getStringResource(R.string.event_s54_q00506_dialog8B), EffectHelper.formatLong(GIVE_GOLD)));
				fadeOut(false);
				break;
			}
			case 9:
			{
				actor.standFacing(actor.getTalkFacing());
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF,
						String.format(GameHelper.getStringResource(R.string.event_s54_q00506_dialog9), EffectHelper.formatLong(GIVE_GOLD)));
				fadeOut(false);
				break;
			}
			case 10:
			{
				actor.standWaiting(actor.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(R.string.event_s54_q00506_actor_gnome, R.string.event_s54_q00506_dialog10);
				fadeOut(false);
				break;
			}
			case 11:
			{
				actor.standFacing(actor.getTalkFacing());
				// Shows the two resolved labels. The reply comes back as the argument of case 12.
				positionMessageBox(yesLabel, noLabel);
				break;
			}
			case 12:
			{
				// A yes answer calls advanceEvent to carry on to the gold check. Any other text
				// jumps to the refusal dialog in case 29.
				if(argument.equals(yesLabel))
				{
					advanceEvent(null);
				}
				else
				{
					setCounterAndRun(29, null);
				}
				break;
			}
			case 13:
			{
				// Not enough gold for the payment.
				if(GeneralParameter.current.getGoldAmount() < GIVE_GOLD)
				{
					// With 249,999 gold, 249,999 < 250,000, so the talk goes to case 27. Holding
					// exactly 250,000 passes on to the payment.
					setCounterAndRun(27, null);
				}
				else
				{
					advanceEvent(null);
				}
				break;
			}
			case 14:
			{
				setTextBoxVisible(false);
				// The walker lunges 10 units along its facing. Case 16 recoils the same 10 units
				// the opposite way.
				walker.lunge(walker.facing, 10f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 15:
			{
				walker.statusIcon.setStatusIcon(Integer.MAX_VALUE, null);

				final InventoryItem[] rewards = new InventoryItem[]
				{
					new InventoryItem(InventoryType.GOLD, GIVE_GOLD)
				};
				// A one-entry GOLD list is handed over from index 0, and the dispatcher brings the
				// next step when the sequence ends. spendGold runs right after the sequence is
				// started, not inside its callback.
				giveItemsSequentially(rewards, 0, true, new CallbackDispatcher(5, this, null));

				GeneralParameter.current.spendGold(GIVE_GOLD);
				break;
			}
			case 16:
			{
				// Recoil the walker
				walker.statusIcon.setVisible(false);
				walker.recoil(walker.facing.getOpposite(), 10f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 17:
			{
				actor.standWaiting(actor.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(R.string.event_s54_q00506_actor_gnome, R.string.event_s54_q00506_dialog17);
				fadeOut(true);
				break;
			}
			case 18:
			{
				// DOWN or LEFT turns the walker right and slides the gnome 100 units right on a
				// two-point path. Any other side uses a four-point route through the gnome's
				// bubble positions below and to its right, ending in DesertRuinListener with 0.
				Direction direction = actor.getTalkFacing();

				// Move the gnome along a path that depends on the side it is talking from
				if((direction == Direction.DOWN) || (direction == Direction.LEFT))
				{
					walker.setFacing(Direction.RIGHT, true);
					MovePath playerPath = new MovePath(2);
					playerPath.addPoint(actor.x, actor.y);
					playerPath.addPoint(actor.x + 100f, actor.y);
					actor.followPath(playerPath, new SceneActionHandler(this, 28));
				}
				else
				{
					MovePath npcPath = new MovePath(4);
					npcPath.addPoint(actor.x, actor.y);
					npcPath.addPoint(actor.x, actor.getBubbleY(Direction.DOWN));
					npcPath.addPoint(actor.getBubbleX(Direction.DOWN), actor.getBubbleY(Direction.DOWN));
					npcPath.addPoint(actor.getBubbleX(Direction.RIGHT), actor.getBubbleY(Direction.RIGHT));
					actor.followPath(npcPath, new DesertRuinListener(this, walker, 0));
				}

				// The tint starts together with either path, not after it. Its callback is an
				// ActorGroupCallback on the scene with 26.
				GameContext.instance.stageHud.tintScreen(1.15f, true, Color.b, new ActorGroupCallback(scene, 26));
				break;
			}
			case 19:
			{
				// In this case questStatus means the field again, since the int from case 2 is
				// scoped to that block. The stage 35 advance below therefore goes to quest entry
				// 4.
				GameContext.instance.runEventByName(EventQuest00503.class.getName());

				// Advance the quest stage
				questStatus.advanceStage(35);

				// The walker is then put beside the shine effect. Example: with the effect's right
				// edge at 300, bottom at 400 and height 40, and a walker 32 wide with half-height
				// 16, the walker lands at x = 300 − 32 + 8 = 276 and y = 400 − 16 − 20 = 364.
				scene.setPuzzleActive(true);

				// Place the walker beside the item shine effect
				walker.setWorldPosition(scene.itemShineEffect.getRight() - walker.boxWidth + 8f,
						scene.itemShineEffect.getBottom() - walker.getBoxHalfHeight() - (0.5f * scene.itemShineEffect.height));
				walker.setFacing(Direction.LEFT, true);

				// Place the gnome left of the walker, facing right
				actor.setWorldPosition(actor.getBubbleX(Direction.LEFT) - scene.itemShineEffect.getWidth(), actor.getBubbleY(Direction.LEFT));
				// The gnome sits left of its own left bubble point by one effect width, so it
				// faces the walker placed on its right.
				actor.standFacing(Direction.RIGHT);
				runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 20:
			{
				scene.harvestSound.play();
				// Unlike case 18's tintScreen, this tint takes the event's own dispatcher, so the
				// dialog of case 21 waits for it.
				GameContext.instance.stageHud.tintScreenThen(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;
			}
			case 21:
			{
				actor.standWaiting(Direction.RIGHT);
				appendText(R.string.event_s54_q00506_actor_gnome,
						R.string.event_s54_q00506_dialog21A,
						R.string.event_s54_q00506_dialog21B,
						R.string.event_s54_q00506_dialog21C,
						R.string.event_s54_q00506_dialog21D);
				fadeOut(true);
				break;
			}
			case 22:
			{
				// Walk the gnome to the exit
				MovePath path = new MovePath(5);
				path.addPoint(actor.x, actor.y);
				path.addPoint(actor.x, actor.getBubbleY(Direction.DOWN));
				// The route goes down to the gnome's lower bubble row, across to x 484, 50 further
				// down, and then to the exit value from DungeonScene. DesertRuinListener with 1
				// takes over when the walk ends.
				path.addPoint(484f, actor.getBubbleY(Direction.DOWN));
				path.addPoint(484f, actor.getBubbleY(Direction.DOWN) + 50f);
				path.addPoint(484f, DungeonScene.instance.getExitX(actor, Direction.DOWN));
				actor.followPath(path, new DesertRuinListener(this, walker, 1));
				break;
			}
			case 23:
			{
				// Status 2 sends every later talk through case 2's last branch to case 33, and the
				// gnome is hidden.
				QuestFlagManager.QuestFlagIntegerType.QUEST005_DesertClearingRuin_GnomeStatus.setValue(2);
				actor.setVisible(false);
				finishEvent();
				break;
			}
			case 27:
			{
				appendText(R.string.event_s54_q00506_actor_gnome, QuestHelper.getActorNameWithDefaultPrefix(actor, R.string.event_s54_q00506_dialog24));
				fadeOut(true);
				break;
			}
			case 28:
			case 33:
			{
				// Shared ending for the refusal, the shortfall and the departed gnome: the gnome
				// faces the talk side again, then the event ends.
				actor.standFacing(actor.getTalkFacing());
				finishEvent();
				break;
			}
			case 29:
			{
				appendText(R.string.event_s54_q00506_actor_gnome,
						QuestHelper.getActorNameWithDefaultPrefix(actor, R.string.event_s54_q00506_dialog29A),
						R.string.event_s54_q00506_dialog29B);
				fadeOut(true);
				break;
			}
			case 30:
			{
				// Reached after the refusal lines of case 29 and ends the talk through case 28.
				setCounterAndRun(28, null);
				break;
			}
			case 31:
			{
				appendText(R.string.event_s54_q00506_actor_gnome,
						QuestHelper.getActorNameWithDefaultPrefix(actor, R.string.event_s54_q00506_dialog31A),
						String.format(GameHelper.getStringResource(R.string.event_s54_q00506_dialog31B), EffectHelper.formatLong(GIVE_GOLD)));
				fadeOut(false);
				break;
			}
			case 32:
			{
				// Goes back to the offer line in case 10, so a repeat visit reaches the same
				// yes/no choice and gold check.
				setCounterAndRun(10, null);
				break;
			}
		}
	}
}
