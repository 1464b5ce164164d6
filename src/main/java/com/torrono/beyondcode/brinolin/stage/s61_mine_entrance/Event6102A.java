/*
 * Runs the interaction at the first mine portal. The walker is moved onto the gate in two legs, x
 * then y, turned up and offered a choice to enter. advanceEvent moves to the next step, while
 * setCounterAndRun jumps to a given step, so the dusk and night, unavailable-mine, cancel and
 * supply branches each route to their own steps among 1 to 16. Step 7 checks the lantern and lamp
 * oil before the portal opens, the selected dungeon becomes MINE and the walker steps up into the
 * gate.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.actor.path.EventCallbackB;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.PortalEffect;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

public class Event6102A extends EventAbstract
{
	public static final InventoryType lanternItem = InventoryType.ITEM_QT_MineLantern;
	public static final InventoryType lampOilItem = InventoryType.ITEM_IN_LampOil;

	/**
	 * Option labels are read from resources once, when the class loads. Steps 6 and 9 compare the
	 * chosen comment against these same strings, so the labels shown and the labels compared
	 * match.
	 */
	public static final String enter = GameHelper.getStringResource(R.string.event_s61_6102A_option_enter);
	public static final String cancel = GameHelper.getStringResource(R.string.event_s61_6102A_option_cancel);
	public static final String yes = GameHelper.getStringResource(R.string.event_s61_6102A_option_yes);
	public static final String no = GameHelper.getStringResource(R.string.event_s61_6102A_option_no);

	public Event6102A()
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
	public final void onStart(final String comment) {}
	
	@Override
	public final void onEventRun(final int ID, final String comment)
	{
		final GameContext gameContext = GameContext.instance;
		final WalkingStage walkingStage = gameContext.walkingStage;
		// Each step fetches the portal again; the stage assets must be MineEntranceStageAssets or
		// the cast throws.
		final PortalEffect portal = ((MineEntranceStageAssets)gameContext.stageAssets).portals[0];

		switch (ID)
		{
			case 1:
			{
				// The camera follows the walker for the whole approach.
				gameContext.getCamera().setChaseEntity(walkingStage);
				
				// This is an exact float comparison against the gate X; a walker already aligned
				// skips straight to step 2.
				if (walkingStage.x != portal.getGateX())
				{
					if (walkingStage.x < portal.getGateX())
					{
						walkingStage.walkAndStop(Direction.RIGHT, true);
					}
					else if (walkingStage.x > portal.getGateX())
					{
						walkingStage.walkAndStop(Direction.LEFT, true);
					}
					
					final float speed = CommonUtils.walkSpeed;
					final MovePath path = new MovePath(2);
					path.addPoint(walkingStage.x, walkingStage.y);
					path.addPoint(portal.getGateX(), walkingStage.y);

					walkingStage.stopWalking();
					walkingStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(speed, path), path, new EventCallbackB(this, 0), null, EasingFunction.sineOut()));
				}
				else
				{
					this.advanceEvent(null);
				}
				break;
			}
			case 2:
			{
				// The second leg is vertical only, so the approach forms an L: horizontal first,
				// then vertical.
				if (walkingStage.y != portal.getGateY())
				{
					if (walkingStage.y < portal.getGateY())
					{
						walkingStage.walkAndStop(Direction.DOWN, true);
					}
					else
					{
						walkingStage.walkAndStop(Direction.UP, true);
					}
					
					final float speed = CommonUtils.walkSpeed;
					final MovePath path = new MovePath(2);
					path.addPoint(walkingStage.x, walkingStage.y);
					path.addPoint(walkingStage.x, portal.getGateY());

					walkingStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(speed, path), path, new EventCallbackB(this, 1), null, EasingFunction.sineOut()));
				}
				else
				{
					this.advanceEvent(null);
				}
				break;
			}
			case 3:
			{
				// Snapping exactly onto the gate removes any float drift left by the two
				// MoveActions before the walker is paused facing up.
				walkingStage.setPosition(portal.getGateX(), portal.getGateY());
				walkingStage.updateTilePosition();
				walkingStage.setPaused(true);
				walkingStage.setFacing(Direction.UP, true);
				
				final TimeSlot currentTime = GeneralParameter.current.getEffectiveTimeSlot();
				// At DUSK or NIGHT the flow jumps to step 15 instead of offering the enter choice.
				if ((currentTime == TimeSlot.DUSK) || (currentTime == TimeSlot.NIGHT))
				{
					this.setCounterAndRun(15, null);
				}
				else
				{
					this.advanceEvent(null);
				}
				break;
			}
			case 4:
			{
				this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6102A_dialog4);
				this.fadeOut(false);
				break;
			}
			case 5:
			{
				this.positionMessageBox(enter, cancel);
				break;
			}
			case 6:
			{
				// Availability is checked before the choice, so when the mine is unavailable the
				// picked option is ignored and step 12 runs. The text box is hidden only on the
				// available path.
				if (!EventParameter.instance.isMINEAvailable)
				{
					this.setCounterAndRun(12, null);
				}
				else
				{
					this.setTextBoxVisible(false);
					
					// Anything other than the enter label, including cancel, goes to step 16; a
					// null comment throws NullPointerException here.
					if (comment.equals(enter))
					{
						this.advanceEvent(null);
					}
					else
					{
						this.setCounterAndRun(16, null);
					}
				}
				break;
			}
			case 7:
			{
				// With the mine unavailable, this step advances to the yes/no box. With no lantern
				// it shows 7A and 7F. With a lantern, lamp oil of 0 or less shows 7B, 7C and 7F,
				// and 1 to 30 shows 7D, 7E and 7F. Lamp oil of 31 or more jumps straight to step
				// 10, skipping the question in steps 8 and 9.
				if (!EventParameter.instance.isMINEAvailable)
				{
					this.advanceEvent(null);
				}
				else if (InventoryParameter.countItems(lanternItem, Integer.MIN_VALUE, Integer.MIN_VALUE) <= 0)
				{
					this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6102A_dialog7A, R.string.event_s61_6102A_dialog7F);
					this.fadeOut(false);
				}
				else
				{
					final int lampOilCount = InventoryParameter.countItems(lampOilItem, Integer.MIN_VALUE, Integer.MIN_VALUE);
					if (lampOilCount <= 0)
					{
						this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6102A_dialog7B, R.string.event_s61_6102A_dialog7C, R.string.event_s61_6102A_dialog7F);
						this.fadeOut(false);
					}
					else if (lampOilCount <= 30)
					{
						this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6102A_dialog7D, R.string.event_s61_6102A_dialog7E, R.string.event_s61_6102A_dialog7F);
						this.fadeOut(false);
					}
					else
					{
						this.setCounterAndRun(10, null);
					}
				}
				break;
			}
			case 8:
			{
				this.positionMessageBox(yes, no);
				break;
			}
			case 9:
			{
				this.setTextBoxVisible(false);
				// Only the exact yes label continues to step 10; no goes to step 16.
				if (comment.equals(yes))
				{
					this.advanceEvent(null);
				}
				else
				{
					this.setCounterAndRun(16, null);
				}
				break;
			}
			case 10:
			{
				// The idle portal effect is swapped for the opening one before the walk in.
				CommonAssets.getEffect(CommonEffectType.PORTAL_IDLE).stop();
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
				this.advanceEvent(null);
				break;
			}
			case 11:
			{
				// The mine is selected as the destination and any selected stage is cleared before
				// the walker moves into the gate.
				InventoryParameter.instance.selectedDungeonType = DungeonType.MINE;
				InventoryParameter.instance.selectedStageType = null;

				final float speed = CommonUtils.walkSpeed;
				final MovePath path = new MovePath(2);
				path.addPoint(walkingStage.x, walkingStage.y);
				// Moving up lowers y, so the walker ends 30 pixels above the gate point.
				path.addPoint(walkingStage.x, walkingStage.y - 30);
				
				walkingStage.walkAndStop(Direction.UP, false);
				walkingStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(speed, path), path, new EventCallbackB(this, 2), null, EasingFunction.sineOut()));
				// The HUD gets the same duration as the MoveAction, so both run for an equal time.
				gameContext.stageHud.applyPath(CommonUtils.pathDuration(speed, path));
				break;
			}
			case 12:
			{
				this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6102A_dialog9);
				this.fadeOut(true);
				break;
			}
			case 13:
			{
				// Step 16 reaches this step after hiding the text box; the wait of 30 then hands
				// on to a SceneActionHandler.
				walkingStage.waitThenRun(30, new SceneActionHandler(this, 28));
				break;
			}
			case 14:
			{
				this.finishEvent();
				break;
			}
			case 15:
			{
				this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6102A_dialog12);
				this.fadeOut(true);
				break;
			}
			case 16:
			{
				// This is the shared exit for the cancel and no answers: the box is hidden, then
				// the flow jumps to step 13.
				this.setTextBoxVisible(false);
				this.setCounterAndRun(13, null);
				break;
			}
		}
	}
}
