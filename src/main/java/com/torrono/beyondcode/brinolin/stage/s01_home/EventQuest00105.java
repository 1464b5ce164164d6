/*
 * Plays a short scene gated on quest 0 being at stage 6. The familiar walks in front of the player
 * and says one of three lines naming Healing Small. It then returns to where it started, and the
 * player lunges downward. If quest 0 is past stage 6, any call finishes the event at once; below
 * stage 6, calls do nothing. The familiar's start position is saved in stage 2 and used again in
 * stage 4.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;
import app.home.events.FamiliarHomeStage;
import text.TextResources;

import motion.MovePath;

public class EventQuest00105 extends EventAbstract
{
	public static final InventoryType healingSmallType = InventoryType.ITEM_PT_HealingSmall;
	/**
	 * Familiar position captured in stage 2, so the return path in stage 4 can retrace the route.
	 */
	public float savedX;
	public float savedY;

	public EventQuest00105()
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
		return true;
	}

	@Override
	public final void onStart(final String onStartParam)
	{
	}

	@Override
	public final void onEventRun(final int eventStage, final String eventStageParam)
	{
		// Grab the current stage and familiar instances.
		final GameContext context = GameContext.instance;
		final WalkingStage eventStage2D = context.walkingStage;
		final ActorAbstract familiar = ((FamiliarHomeStage) context.stageAssets.mapLayer).familiar;

		// The quest stage is read again on every call, so a quest advance partway through changes
		// the branch on the next call.
		if(EventParameter.instance.questStatusList.get(0).getQuestStage() == 6)
		{
				switch(eventStage)
				{
					case 1: // Initial event run.
						familiar.standFacing(Direction.UP);
						familiar.actionBubble.startBubble(new CallbackDispatcher(5, this, null));
						break;
					case 2:
						eventStage2D.setFacing(Direction.DOWN, true);

						// Centres the familiar horizontally on the player. For example, a player
						// at x 100 with width 32 and a familiar of width 16 gives 100 + (32 - 16)
						// * 0.5 = 108.
						final float followCoordX = eventStage2D.x + ((eventStage2D.getWidth() - familiar.getWidth()) * 0.5F);
						// Places the familiar 40 units above the player's bottom edge.
						final float followCoordY = eventStage2D.y + eventStage2D.getHeight() - 40.0F;

						// Save the current position.
						this.savedX = familiar.x;
						this.savedY = familiar.y;

						// The route moves horizontally first, then vertically.
						final MovePath followPath = new MovePath(3);
						followPath.addPoint(familiar.x, familiar.y);
						followPath.addPoint(followCoordX, familiar.y);
						followPath.addPoint(followCoordX, followCoordY);
						familiar.followPath(followPath, new SceneActionHandler(this, 28));
						break;
					case 3:
						familiar.standWaiting(Direction.UP);
						((GruffActor)familiar).overlay.enabled = true;
						familiar.actionBubble.setText(null);

						// Every branch formats its text resource with the Healing Small name.
						// Results outside 0 to 2 add no line before the fade.
						final int randomNum = CommonUtils.randomInt(0, 2);
						switch(randomNum)
						{
							case 1:
								this.appendText(ActorType.FAMILIAR, String.format(TextResources.getString(R.string.event_s01_q00102_dialog3B), EventQuest00105.healingSmallType.getItemName(2)));
								break;
							case 2:
								this.appendText(ActorType.FAMILIAR, String.format(TextResources.getString(R.string.event_s01_q00102_dialog3C), EventQuest00105.healingSmallType.getItemName(2)));
								break;
							case 0:
								this.appendText(ActorType.FAMILIAR, String.format(TextResources.getString(R.string.event_s01_q00102_dialog3A), EventQuest00105.healingSmallType.getItemName(2)));
								break;
						}
						this.fadeOut(true);
						break;
					case 4: // Restore the familiar to its saved position.
						// Retraces the route in reverse order, vertical first and then horizontal,
						// ending at the saved coordinates.
						final MovePath returnPath = new MovePath(3);
						returnPath.addPoint(familiar.x, familiar.y);
						returnPath.addPoint(familiar.x, this.savedY);
						returnPath.addPoint(this.savedX, this.savedY);
						familiar.followPath(returnPath, new SceneActionHandler(this, 28));
						break;
					case 5: // Hide the overlay and set the familiar facing right.
						((GruffActor)familiar).overlay.enabled = false;
						familiar.actionBubble.setVisible(false);
						familiar.standFacing(Direction.RIGHT);

						// The lunge's SceneActionHandler ties its end to this event, which reaches
						// stage 6 to finish.
						eventStage2D.lunge(Direction.DOWN, 50.0F, new SceneActionHandler(this, 28));
						break;
					case 6:
						this.finishEvent();
						break;
					default:
						break;
				}
		}
		else if(EventParameter.instance.questStatusList.get(0).getQuestStage() > 6)
		{
				this.finishEvent();
		}
	}
}
