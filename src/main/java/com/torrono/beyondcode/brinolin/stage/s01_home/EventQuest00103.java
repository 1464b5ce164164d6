/*
 * Runs a talk with the home familiar that takes one of three branches, chosen from what the sack
 * holds. onStart first looks for Healing Small slots in the sack. If it finds none, it records how
 * many petals (target 4) and waters (target 2) are missing. Each onEventRun call reads foundItems
 * and the two shortfall fields to pick its branch, so onStart must run before any stage. Most
 * stages pass this event to a CallbackDispatcher or SceneActionHandler attached to an animation,
 * dialog or walk. When Healing Small was found, needsTransition also advances quest 0 to stage 7
 * and enables sleeping.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.home.events.FamiliarHomeStage;
import app.home.events.Quest00103Listener;
import text.TextResources;

import motion.MovePath;

import java.util.ArrayList;

public class EventQuest00103 extends EventAbstract
{
	/**
	 * Shared item types used by both the inventory checks in onStart and the item grants in branch
	 * B.
	 */
	public static final InventoryType redSphrucePetalType = InventoryType.ITEM_IN_RedSphrucePetal;
	public static final InventoryType freshWaterType = InventoryType.ITEM_DR_FreshWater;
	public static final InventoryType healingSmallType = InventoryType.ITEM_PT_HealingSmall;

	/**
	 * Slots from the Healing Small search in onStart. Null selects branch A or B; non-null selects
	 * branch C and triggers the quest update in needsTransition.
	 */
	public ArrayList foundItems;
	/**
	 * Shortfalls computed in onStart. Zero when both materials are already sufficient; either one
	 * can go negative when the player holds more than the target.
	 */
	public int petalsNeeded = 0;
	public int waterNeeded = 0;

	public EventQuest00103()
	{
		super(SceneType.STAGE);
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
		// The cleanup runs only when the player already had Healing Small, matching the branch C
		// talk.
		if (this.foundItems != null)
		{
			final GameContext context = GameContext.instance;
			// Drops the home map's bounds from the active set; the cast needs the current map
			// layer to be a FamiliarHomeStage.
			context.activeBounds.remove(((FamiliarHomeStage) context.stageAssets.mapLayer).bounds);

			//Advance the quest stage, now that we've acquired Healing Small.
			EventParameter.instance.questStatusList.get(0).advanceStage(7);

			//Enabled the ability to sleep in the bed.
			QuestFlagManager.QuestFlagBooleanType.HOME_CanSleep.setValue(true);
		}

		return true;
	}

	@Override
	public final void onStart(final String onStartParam)
	{
		this.foundItems = InventoryParameter.instance.findMatchingSlotsOnScreen(InventoryScreenType.SACK, EventQuest00103.healingSmallType, Integer.MIN_VALUE, 2);
		// The materials are only counted when no Healing Small was found, so the shortfalls stay 0
		// in branch C.
		if(this.foundItems == null)
		{
			// Build the current inventory counts.
			final int petalCount = InventoryParameter.countItems(EventQuest00103.redSphrucePetalType, Integer.MIN_VALUE, Integer.MIN_VALUE);
			final int waterCount = InventoryParameter.countItems(EventQuest00103.freshWaterType, Integer.MIN_VALUE, Integer.MIN_VALUE);

			// If either material is short, both differences are stored. For example, 1 petal and 3
			// waters give petalsNeeded 3 and waterNeeded -1. The water grant in stage 5 then
			// skips, because -1 is not greater than 0.
			if(petalCount < 4 || waterCount < 2)
			{
				this.petalsNeeded = 4 - petalCount;
				this.waterNeeded = 2 - waterCount;
			}
			else
			{
				// Both fields are cleared when the sack is stocked, so branch A is chosen.
				this.petalsNeeded = 0;
				this.waterNeeded = 0;
			}
		}
	}

	@Override
	public final void onEventRun(final int eventStage, final String eventStageParam)
	{
		// Grab the current stage and familiar instances.
		final GameContext context = GameContext.instance;
		final WalkingStage eventStage2D = context.walkingStage;
		final ActorAbstract familiar = ((FamiliarHomeStage) context.stageAssets.mapLayer).familiar;

		// Branch A: no Healing Small, but enough petals and water. The familiar talks, then the
		// player walks away.
		if(this.foundItems == null && this.petalsNeeded <= 0 && this.waterNeeded <= 0)
		{
			switch(eventStage)
			{
				case 1: // Initial event run.
					familiar.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					familiar.standWaiting(familiar.getTalkFacing());
					this.showRandomText(ActorType.FAMILIAR,
										R.string.event_s01_q00103_A_dialog2A,
										R.string.event_s01_q00103_A_dialog2B,
										new Integer[]{R.string.event_s01_q00103_A_dialog2D,
													R.string.event_s01_q00103_A_dialog2E});
					this.fadeOut(true);
					break;
				case 3:
					familiar.standFacing(familiar.getTalkFacing());
					// Here and in later branches, SceneActionHandler(this, 28) ties the end of the
					// walk back to this event.
					eventStage2D.walkDistance(20.0F, new SceneActionHandler(this, 28));
					break;
				case 4: // Completion.
					familiar.standFacing(Direction.RIGHT);
					this.finishEvent();
					break;
				default:
					break;
			}
		}
		else if(this.foundItems == null && (this.petalsNeeded > 0 || this.waterNeeded > 0))
		{
			switch(eventStage)
			{
				case 1: // Initial event run.
					familiar.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
			        familiar.standWaiting(familiar.getTalkFacing());
			        this.appendText(ActorType.FAMILIAR, R.string.event_s01_q00103_B_dialog2A);
			        
			        // The switch handles results 0, 1 and 2. Any other value adds no middle line
			        // between the fixed opening and closing lines.
			        final int randomNum = CommonUtils.randomInt(0, 2);
			        switch(randomNum)
			        {
				        case 1:
					    	// The middle line is built by formatting a text resource with the
					    	// Healing Small name taken from getItemName(2).
					    	this.appendText(ActorType.FAMILIAR, String.format(TextResources.getString(R.string.event_s01_q00103_B_dialog2C), EventQuest00103.healingSmallType.getItemName(2)));
					    	break;
				        case 2:
					    	this.appendText(ActorType.FAMILIAR, R.string.event_s01_q00103_B_dialog2D);
					    	break;
				    	case 0:
				        	this.appendText(ActorType.FAMILIAR, R.string.event_s01_q00103_B_dialog2B);
				        	break;
			        }
			        
			        this.appendText(ActorType.FAMILIAR, R.string.event_s01_q00103_B_dialog2E);
			        this.fadeOut(true);
			        break;
				case 3:
					familiar.advanceToward(familiar.getTalkFacing(), 10.0F, new CallbackDispatcher(5, this, null));
					break;
				case 4:
					// Blocks input on the status icon for Integer.MAX_VALUE while the items are
					// granted.
					eventStage2D.statusIcon.blockInput(Integer.MAX_VALUE, null);

					// Grants exactly the missing petal count. With none missing, advanceEvent
					// moves on without an item popup, so stage 5 still runs.
					if(this.petalsNeeded > 0)
					{
						// Give items and jump.
						final InventoryItem redSphrucePetalObtained = new InventoryItem(EventQuest00103.redSphrucePetalType, this.petalsNeeded);
						InventoryParameter.addToInventory(redSphrucePetalObtained);
						this.showItemObtained(null, redSphrucePetalObtained, new CallbackDispatcher(5, this, null));
					}
					else
					{
						this.advanceEvent(null);
					}
					break;
				case 5:
					// Same pattern for water. A negative waterNeeded, such as -1 from 3 held
					// waters, also takes the advanceEvent path.
					if(this.waterNeeded > 0)
					{
						// Give items and jump.
						final InventoryItem freshWaterObtained = new InventoryItem(EventQuest00103.freshWaterType, this.waterNeeded);
						InventoryParameter.addToInventory(freshWaterObtained);
						this.showItemObtained(null, freshWaterObtained, new CallbackDispatcher(5, this, null));
					}
					else
					{
						this.advanceEvent(null);
					}
					break;
				case 6:
					// The familiar backs away from the direction returned by
					// setVisibleAndGetOpposite, which also hides the status icon.
					familiar.retreatFrom(EffectHelper.setVisibleAndGetOpposite(eventStage2D.statusIcon, false, familiar), 10.0F, new CallbackDispatcher(5, this, null));
					break;
				case 7:
					eventStage2D.walkDistance(20.0F, new SceneActionHandler(this, 28));
					break;
				case 8: // Completion: return facing and end.
					familiar.standFacing(Direction.RIGHT);
					this.finishEvent();
					break;
				default:
					break;
			}
		}
		else
		{
			// Branch C: Healing Small is already in the sack. The familiar and the player take
			// turns speaking, then the familiar leads the player.
			switch(eventStage)
			{
				case 1: // Initial event run.
					familiar.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					familiar.standWaiting(familiar.getTalkFacing());
					this.appendText(ActorType.FAMILIAR, R.string.event_s01_q00103_C_dialog2);
					this.fadeOut(false);
					break;
				case 3:
					familiar.standFacing(familiar.getTalkFacing());
					// On each player line (odd stages 3, 5 and 7), the player plays an action
					// animation. On each familiar line (even stages 4, 6 and 8), the player's
					// facing is reset.
					eventStage2D.playActionAnimation(eventStage2D.facing);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s01_q00103_C_dialog3);
					this.fadeOut(false);
					break;
				case 4:
					familiar.standWaiting(familiar.getTalkFacing());
					eventStage2D.setFacing(eventStage2D.facing, true);
					this.appendText(ActorType.FAMILIAR,
										R.string.event_s01_q00103_C_dialog4A,
										R.string.event_s01_q00103_C_dialog4B,
										R.string.event_s01_q00103_C_dialog4C,
										R.string.event_s01_q00103_C_dialog4D);
					this.fadeOut(false);
					break;
				case 5:
					familiar.standFacing(familiar.getTalkFacing());
					eventStage2D.playActionAnimation(eventStage2D.facing);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s01_q00103_C_dialog5);
					this.fadeOut(false);
					break;
				case 6:
					familiar.standWaiting(familiar.getTalkFacing());
					eventStage2D.setFacing(eventStage2D.facing, true);
					this.appendText(ActorType.FAMILIAR,
										R.string.event_s01_q00103_C_dialog6A,
										R.string.event_s01_q00103_C_dialog6B);
					this.fadeOut(false);
					break;
				case 7:
					familiar.standFacing(familiar.getTalkFacing());
					eventStage2D.playActionAnimation(eventStage2D.facing);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s01_q00103_C_dialog7);
					this.fadeOut(false);
					break;
				case 8:
					familiar.standWaiting(familiar.getTalkFacing());
					eventStage2D.setFacing(eventStage2D.facing, true);
					this.appendText(ActorType.FAMILIAR, R.string.event_s01_q00103_C_dialog8);
					this.fadeOut(true);
					break;
				case 9:
					eventStage2D.walkDistance(20.0F, new SceneActionHandler(this, 28));
					break;
				case 10: // Set Follow.
					// The familiar's route depends on the player's facing. Facing RIGHT, it goes
					// down 20 units, then to y 592, then across to x 528. Any other facing goes
					// right 20 units, across to x 528, then down to y 592. The listener receives 0
					// or 1 to tell the two routes apart.
					switch(eventStage2D.facing)
					{
						case RIGHT:
						{
							final MovePath followPath = new MovePath(4);
							followPath.addPoint(familiar.x, familiar.y);
							followPath.addPoint(familiar.x, familiar.y + 20.0F);
							followPath.addPoint(familiar.x, 592.0F);
							followPath.addPoint(528.0F, 592.0F);
							familiar.followPath(followPath, new Quest00103Listener(this, eventStage2D, 0));
							break;
						}
						default:
						{
							final MovePath followPath = new MovePath(4);
							followPath.addPoint(familiar.x, familiar.y);
							followPath.addPoint(familiar.x + 20.0F, familiar.y);
							followPath.addPoint(528.0F, familiar.y);
							followPath.addPoint(528.0F, 592.0F);
							familiar.followPath(followPath, new Quest00103Listener(this, eventStage2D, 1));
							break;
						}
					}
					break;
				// Hands off to later events: the familiar gets EventQuest00104 as its attached
				// event, and EventQuest00105 starts now, before this event finishes.
				case 11: // Completion: return facing, set up Q00104, start Q00105, end this event.
					familiar.standFacing(Direction.RIGHT);
					familiar.startWander(WanderMode.HORIZONTAL, 40.0f);
					familiar.setupEvent(EventQuest00104.class.getName(), null);
					GameContext.instance.startEvent(EventQuest00105.class.getName());
					this.finishEvent();
					break;
				default:
					break;
			}
		}
	}
}
