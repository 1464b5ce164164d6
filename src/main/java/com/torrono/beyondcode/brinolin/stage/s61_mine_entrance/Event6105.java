/*
 * Handles remarks on the mine entrance objects named gunpowder, jackhammer, drill, fist and tank.
 * The comment passed to step 1 picks the player's lines and is kept in target together with the
 * walker's facing. Plain names end at step 2. Names with the _comment suffix go on to a dwarf
 * chief reply in steps 2 and 3 and a closing remark in step 4, which restores the saved facing and
 * uses a quest counter to vary that remark over the first three visits.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.Objects;

import game.GameContext;
public class Event6105 extends EventAbstract
{
	/**
	 * target is set in step 1 from the comment and read by steps 2 and 3. savedDirection keeps the
	 * facing from before the dwarf chief dialogue and is restored in step 4.
	 */
	public String target;
	public Direction savedDirection;
	
	public Event6105()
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
		final GridWalker walkingActor = GameContext.instance.walkingStage;
		switch (ID)
		{
			case 1:
			{
				this.target = comment;
				this.savedDirection = walkingActor.facing;
				
				// A null comment throws NullPointerException at this switch; an unmatched string
				// appends no text, though fadeOut still runs.
				switch (comment)
				{
					case "gunpowder":
					case "gunpowder_comment":
					{
						this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6105_dialog1A, R.string.event_s61_6105_dialog1B);
						break;
					}
					case "jackhammer":
					case "jackhammer_comment":
					{
						this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6105_dialog1C, R.string.event_s61_6105_dialog1D);
						break;
					}
					case "drill":
					case "drill_comment":
					{
						this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6105_dialog1E, R.string.event_s61_6105_dialog1F);
						break;
					}
					case "fist":
					case "fist_comment":
					{
						this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6105_dialog1G, R.string.event_s61_6105_dialog1H);
						break;
					}
					case "tank":
					case "tank_comment":
					{
						this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6105_dialog1I, R.string.event_s61_6105_dialog1J);
						break;
					}
				}
				
				this.fadeOut(false);
				break;
			}
			case 2:
			{
				// Objects.equals accepts a null target. Only the five plain names finish here; the
				// _comment forms and any other string go on to the dwarf chief.
				if (Objects.equals(this.target, "gunpowder") || Objects.equals(this.target, "jackhammer") ||
				Objects.equals(this.target, "drill") || Objects.equals(this.target, "fist") ||
				Objects.equals(this.target, "tank"))
				{
					this.setTextBoxVisible(false);
					this.finishEvent();
				}
				else
				{
					// The walker turns down before one of three dwarf chief lines is shown at
					// random.
					walkingActor.setFacing(Direction.DOWN, true);
					this.showRandomText(ActorType.DWARF_CHIEF, R.string.event_s61_6105_dialog2A, R.string.event_s61_6105_dialog2B, R.string.event_s61_6105_dialog2C);
					this.fadeOutFlagged(false);
				}
				break;
			}
			case 3:
			{
				// Switching on target throws if it is null; an unknown target appends nothing
				// before the fade.
				switch (this.target)
				{
					case "gunpowder_comment":
					{
						this.appendText(ActorType.DWARF_CHIEF, R.string.event_s61_6105_dialog3A, R.string.event_s61_6105_dialog3B, R.string.event_s61_6105_dialog3C);
						break;
					}
					case "jackhammer_comment":
					{
						this.appendText(ActorType.DWARF_CHIEF, R.string.event_s61_6105_dialog3D, R.string.event_s61_6105_dialog3E, R.string.event_s61_6105_dialog3F);
						break;
					}
					case "drill_comment":
					{
						this.appendText(ActorType.DWARF_CHIEF, R.string.event_s61_6105_dialog3G, R.string.event_s61_6105_dialog3H, R.string.event_s61_6105_dialog3I);
						break;
					}
					case "fist_comment":
					{
						this.appendText(ActorType.DWARF_CHIEF, R.string.event_s61_6105_dialog3J, R.string.event_s61_6105_dialog3K);
						break;
					}
					case "tank_comment":
					{
						this.appendText(ActorType.DWARF_CHIEF, R.string.event_s61_6105_dialog3L, R.string.event_s61_6105_dialog3M, R.string.event_s61_6105_dialog3N);
						break;
					}
				}
				
				this.fadeOut(false);
				break;
			}
			case 4:
			{
				walkingActor.setFacing(this.savedDirection, true);

				// The silent message is the fallback for counter values outside 0 to 2.
				int dialogID = R.string.event_message_silent;
				final QuestFlagManager.QuestFlagIntegerType counter = QuestFlagManager.QuestFlagIntegerType.MINE_ENTRANCE_Event6105Counter;
				
				switch (counter.getValue())
				{
					case 0:
					{
						dialogID = R.string.event_s61_6105_dialog4A;
						break;
					}
					case 1:
					{
						dialogID = R.string.event_s61_6105_dialog4B;
						break;
					}
					case 2:
					{
						dialogID = R.string.event_s61_6105_dialog4C;
						break;
					}
				}
				
				// The counter stops at 2. Values 0 and 1 show 4A and 4B and step up, while 2 keeps
				// showing 4C. For example, the first visit reads 0, shows 4A and stores 1, and the
				// third and later visits show 4C. A value above 2 shows the silent message and
				// stays unchanged.
				if (counter.getValue() < 2)
				{
					counter.setValue(counter.getValue() + 1);
				}
				
				this.appendText(ActorType.CHAR_SELF, dialogID);
				this.fadeOut(true);
				break;
			}
			case 5:
			{
				this.finishEvent();
				break;
			}
		}
	}
}
