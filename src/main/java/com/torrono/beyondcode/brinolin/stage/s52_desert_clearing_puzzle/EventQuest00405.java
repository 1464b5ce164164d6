/*
 * Runs a conversation with a gnome who takes the player to the goblin stage for a fee of 75000
 * gold. On a first meeting (gnome status 0 or below) the status becomes 1 and steps 2 to 6 play a
 * full introduction; later meetings jump to step 21 for a short price line, then step 22 returns
 * to the yes/no choice at step 7. Step 8 checks the answer, the gold and the time slot. Failures
 * branch to steps 15, 17 or 19, and each of these paths ends at step 16. Success runs steps 9 to
 * 14, which take the gold, fade the screen, start the gnome's timer and set paid, so that
 * needsTransition then changes the stage.
 */
package com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle;

import app.battle.effect.EffectHelper;
import app.calterio.DesertClearingPuzzleStage;
import app.dialog.QuestHelper;
import app.dispatch2.TaggedCallback;
import game.GameContext;
import app.text.GameHelper;
import app.ui.IntervalTimer;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.DesertClearingGoblinStageAssets;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.engine.options.EngineOptions;
import org.andengine.util.color.Color;

public class EventQuest00405 extends EventAbstract
{
	/**
	 * Both labels are read once, when the class loads. Step 8 compares the chosen code with
	 * yesLabel only, so any other answer, noLabel included, takes the refusal branch.
	 */
	public static final String yesLabel = GameHelper.getStringResource(R.string.event_s52_option_yes);
	public static final String noLabel = GameHelper.getStringResource(R.string.event_s52_option_no);
	
	/**
	 * Created and attached to the gnome in step 13 but started only in step 14, after the screen
	 * fade's callback advances the scene.
	 */
	public IntervalTimer moveEffect;
	
	public Direction facing;
	
	/**
	 * Set only in step 14; needsTransition reads it to decide whether to change the stage.
	 */
	public boolean paid;
	
	public EventQuest00405()
	{
		super(SceneType.STAGE);
		
		this.facing = Direction.RIGHT;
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
		// Changes the stage only after a completed payment; a refusal or failed check leaves the
		// stage as it is.
		if (this.paid)
		{
			final GameContext context = GameContext.instance;
			final TileType[] tileTypes = DesertClearingGoblinStageAssets.tileTypes;
			
			context.changeStage(StageType.DESERT_CLEARING_GOBLIN, 0);
		}
		return true;
	}
	
	@Override
	public final void onStart(final String code)
	{
	}
	
	@Override
	public final void onEventRun(final int eventID, final String code)
	{
		final Integer gnomeName = R.string.event_s52_q00405_actor_gnome;
		final GameContext context = GameContext.instance;
		final GridWalker player = context.walkingStage;
		final ActorAbstract gnome = ((DesertClearingPuzzleStage) context.stageAssets.mapLayer).gnome;
		
		switch (eventID)
		{
			case 1:
				gnome.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				gnome.standWaiting(gnome.getTalkFacing());
				
				// Covers both an unset and a zero status, so only the very first meeting plays the
				// introduction.
				if (QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.getValue() <= 0)
				{
					QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.setValue(1);
					
					gnome.actionBubble.startAction(null);
					this.appendText(gnomeName, R.string.event_s52_q00405_dialog2A, R.string.event_s52_q00405_dialog2B, R.string.event_s52_q00405_dialog2C);
					this.fadeOut(false);
				}
				else
				{
					// Repeat visitors skip steps 3 to 6 and hear the short price line at step 21.
					this.setCounterAndRun(21, null);
				}
				break;
			case 3:
				gnome.standFacing(gnome.getTalkFacing());
				player.playActionAnimation(player.facing);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s52_q00405_dialog3A, R.string.event_s52_q00405_dialog3B);
				this.fadeOut(false);
				break;
			case 4:
				gnome.standWaiting(gnome.getTalkFacing());
				player.setFacing(player.facing, true);
				this.appendText(gnomeName, R.string.event_s52_q00405_dialog4A, R.string.event_s52_q00405_dialog4B);
				this.fadeOut(true);
				break;
			case 5:
				gnome.standFacing(gnome.getTalkFacing());
				gnome.actionBubble.playAction(new CallbackDispatcher(5, this, null));
				break;
			case 6:
			{
				final Integer firstLine = QuestHelper.resolveDialog(gnome, R.string.event_s52_q00405_dialog6A);
				final String priceFormat = GameHelper.getStringResource(R.string.event_s52_q00405_dialog6B);
				final EngineOptions.ScreenOrientation orientation = CommonUtils.screenOrientation;
				// Both formatted lines insert meetPrice through EffectHelper.formatLong, using the
				// string resources as format patterns.
				this.appendText(gnomeName, firstLine, String.format(priceFormat, EffectHelper.formatLong(EventQuest00405.meetPrice)),
						String.format(GameHelper.getStringResource(R.string.event_s52_q00405_dialog6C), EffectHelper.formatLong(EventQuest00405.meetPrice)));
				this.fadeOut(false);
				break;
			}
			case 7:
				gnome.standFacing(gnome.getTalkFacing());
				this.positionMessageBox(EventQuest00405.yesLabel, EventQuest00405.noLabel);
				break;
			case 8:
				if (code.equals(EventQuest00405.yesLabel))
				{
					// This literal matches meetPrice, and steps 10 and 14 also write 75000
					// directly, so a price change must update all of these places together.
					if (GeneralParameter.current.getGoldAmount() >= 75000L)
					{
						if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
						{
							gnome.actionBubble.showAction(Integer.MAX_VALUE, null);
							
							gnome.standWaiting(gnome.getTalkFacing());
							this.appendText(gnomeName, R.string.event_s52_q00405_dialog8A);
							// Status 2 is set only in step 14, so this extra line plays only for a
							// player who has paid before.
							if (QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.getValue() >= 2)
							{
								this.appendText(gnomeName, R.string.event_s52_q00405_dialog8B);
							}
							this.fadeOut(true);
						}
						else
						{
							this.setCounterAndRun(15, null); // night time
						}
					}
					else
					{
						this.setCounterAndRun(17, null); // not enough gold
					}
				}
				else
				{
					this.setCounterAndRun(19, null); // cancel or no
				}
				break;
			case 9:
				EffectHelper.showAndRefreshFacing(gnome.actionBubble, false, gnome);
				
				player.lunge(player.facing, 10f, new CallbackDispatcher(5, this, null));
				break;
			case 10:
				player.statusIcon.display(Integer.MAX_VALUE, null);
				
				// The gold is deducted here, after the affordability check in step 8.
				GeneralParameter.current.spendGold(75000);
				
				this.giveItemOfType(InventoryType.GOLD, 75000, true);
				break;
			case 11:
				player.recoil(player.facing.getOpposite(), 10f, new CallbackDispatcher(5, this, null));
				break;
			case 12:
				this.appendText(gnomeName, QuestHelper.resolveDialog(gnome, R.string.event_s52_q00405_dialog12));
				this.fadeOut(true);
				break;
			case 13:
				gnome.standWaiting(gnome.getTalkFacing());
				
				context.stageHud.fadeScreen(3.4499998f, true, Color.b, new CallbackDispatcher(5, this, null));
				
				this.moveEffect = new IntervalTimer(0.6f, true, new TaggedCallback(24, this, gnome));
				gnome.attachTimer(this.moveEffect);
				break;
			case 14:
				QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.setValue(2);
				// The paid total accumulates over visits; for example, a second payment raises it
				// from 75000 to 150000.
				QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomePaid.setValue(QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomePaid.getValue() + 75000);
				this.paid = true;
				
				gnome.startTimer(this.moveEffect);
				
				this.finishEvent();
				break;
			case 15: // night time
				this.appendText(gnomeName, QuestHelper.resolveDialog(gnome, R.string.event_s52_q00405_dialog15A), R.string.event_s52_q00405_dialog15B);
				this.fadeOut(true);
				break;
			case 16:
				gnome.standFacing(gnome.getTalkFacing());
				this.finishEvent();
				break;
			case 17:// not enough gold
				this.appendText(gnomeName, QuestHelper.resolveDialog(gnome, R.string.event_s52_q00405_dialog17A), R.string.event_s52_q00405_dialog17B);
				this.fadeOut(true);
				break;
			case 18:
				// Steps 18 and 20 both send the scene to step 16, which turns the gnome back and
				// ends the event.
				this.setCounterAndRun(16, null);
				break;
			case 19:// cancel or no
				this.appendText(gnomeName, QuestHelper.resolveDialog(gnome, R.string.event_s52_q00405_dialog19));
				this.fadeOut(true);
				break;
			case 20:
				this.setCounterAndRun(16, null);
				break;
			case 21:
			{
				final EngineOptions.ScreenOrientation orientation = CommonUtils.screenOrientation;
				this.appendText(gnomeName, R.string.event_s52_q00405_dialog21A, String.format(GameHelper.getStringResource(R.string.event_s52_q00405_dialog21B),
						EffectHelper.formatLong(EventQuest00405.meetPrice)));
				this.fadeOut(false);
				break;
			}
			case 22:
				// Returns repeat visitors to the yes/no choice, so step 8 handles both kinds of
				// visit the same way.
				this.setCounterAndRun(7, null);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Read only to format the price in the dialog of steps 6 and 21; the gold check and the
	 * deduction use their own literals.
	 */
	private static final int meetPrice = 75000;
}
