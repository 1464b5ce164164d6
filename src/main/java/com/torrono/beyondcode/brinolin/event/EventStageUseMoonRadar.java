package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.QuestRandomItemPosition;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.crunchybit.alchemica.R;

import app.music.MusicTrack;
import game.GameContext;
import app.text.GameHelper;
import scene.SceneContext;
import resource.ResourceLoader;

import org.andengine.engine.Engine;

import java.util.Arrays;

//Plays a radar sound depending on how near the moon stones are, then shows a matching dialog.
public class EventStageUseMoonRadar extends EventLoadingAbstract
{
	// ===========================================================
	// Fields
	// ===========================================================

	//0 = nothing found, 1 = far, 2 = near, 3 = close.
	public int radarResult;

	public MusicTrack farSound;
	public MusicTrack nearSound;
	public MusicTrack closeSound;

	/**
	 * Called again from onEventRun counter 1, so each use of the radar creates fresh tracks, which
	 * onLoadingStarted then disposes.
	 */
	@Override
	public final void onContextReady(SceneContext sceneContext)
	{
		if (this.farSound != null)
		{
			this.farSound.dispose();
		}
		if (this.nearSound != null)
		{
			this.nearSound.dispose();
		}
		if (this.closeSound != null)
		{
			this.closeSound.dispose();
		}
		this.farSound = new MusicTrack("effect/moon_radar_far.ogg", false, false, 1.2f);
		this.nearSound = new MusicTrack("effect/moon_radar_near.ogg", false, false, 1.2f);
		this.closeSound = new MusicTrack("effect/moon_radar_close.ogg", false, false, 1.2f);
	}

	@Override
	public final void onCreateStage(Engine engine, ResourceLoader loader)
	{

	}

	/**
	 * Requires onLoadResources to have run first; otherwise the dispose calls meet null fields.
	 */
	@Override
	public final void onLoadingStarted()
	{
		this.farSound.dispose();
		this.farSound = null;
		this.nearSound.dispose();
		this.nearSound = null;
		this.closeSound.dispose();
		this.closeSound = null;
	}

	@Override
	public final void onLoadingFinished()
	{

	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		//Reloads the stage that is set to load in StageParameter.
		loadStageAsync(StageParameter.instance.stageToLoad);
		return true;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final void onStart(final String id)
	{

	}

	@Override
	public final void onEventRun(final int counter, final String id)
	{
		GridWalker walker = GameContext.instance.walkingStage;
		switch (counter)
		{
			case 1:
				//Load the radar sounds and turn the player downwards.
				StageType stageTypeCurrent = StageParameter.instance.stageToLoad;
				this.onContextReady(GameHelper.instance.engine.p);
				walker.setFacing(Direction.DOWN, true);
				runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
				break;

			case 2:
				//Do the actual logic behind the Moon Radar.
				QuestRandomItemPosition.QuestRandomInventoryItem[] questRandomInventoryItemList = QuestRandomItemPosition.getQuestRandomInventoryItemList(InventoryType.ITEM_GM_MoonStone);

				// A null list means no moon stones are registered, so the radar reports nothing
				// found.
				if (questRandomInventoryItemList == null)
				{
					this.radarResult = 0;
				}
				else
				{
					int totalItemsWithinCurrentStage = 0; //The overall amount of items that are within the current stage...i.e. extremely close.
					int totalItemsWithinCurrentGroup = 0; //Slightly far, but still within the current stage group.
					int totalItemsOtherZone = 0; //Items in any other stage group.

					for (QuestRandomItemPosition.QuestRandomInventoryItem questRandomInventoryItem : questRandomInventoryItemList)
					{
						if (questRandomInventoryItem != null)
						{
							//Only count items that are available in the current time slot.
							TimeSlot[] timeSlotArray = questRandomInventoryItem.validTimeSlotList;
							// A null time slot list means the item can be found at any time.
							if (timeSlotArray == null || Arrays.asList(timeSlotArray).contains(GeneralParameter.current.getEffectiveTimeSlot()))
							{
								//Does the quest item being iterated upon reside at the exact stage we are on?
								if (questRandomInventoryItem.questRandomItemPosition.isStageTypeMatched())
								{
									totalItemsWithinCurrentStage += 1;
								}
								else
								{
									//Otherwise, if the stage is nearby (within the same group assigned in StageType), count this.
									if (questRandomInventoryItem.questRandomItemPosition.getStageType().getGroup() == StageParameter.instance.stageToLoad.getGroup())
									{
										totalItemsWithinCurrentGroup += 1;
									}
									else
									{
										//Anything in another group counts as far away.
										totalItemsOtherZone += 1;
									}
								}
							}
						}
					}

					// The nearest match wins. For example, one item in the current stage and three
					// in other groups still gives 3, close.
					if (totalItemsWithinCurrentStage > 0)
					{
						this.radarResult = 3;
					}
					else if (totalItemsWithinCurrentGroup > 0)
					{
						this.radarResult = 2;
					}
					else if (totalItemsOtherZone > 0)
					{
						this.radarResult = 1;
					}
					else
					{
						this.radarResult = 0;
					}
				}

				if (this.radarResult == 0)
				{
					// With nothing found no sound plays, so the event moves on at once rather than
					// waiting 2 seconds.
					advanceEvent(null);
				}
				else if (this.radarResult == 1)
				{
					this.farSound.play();
					runAfterDelay(2f, new CallbackDispatcher(5, this, null));
				}
				else if (this.radarResult == 2)
				{
					this.nearSound.play();
					runAfterDelay(2f, new CallbackDispatcher(5, this, null));
				}
				else if (this.radarResult == 3)
				{
					this.closeSound.play();
					runAfterDelay(2f, new CallbackDispatcher(5, this, null));
				}
				break;

			case 3:
				switch (this.radarResult)
				{
					case 0:
						this.appendText(ActorType.CHAR_SELF, R.string.event_stage_use_moon_radar_dialog3A);
						break;

					case 1:
						this.appendText(ActorType.CHAR_SELF, R.string.event_stage_use_moon_radar_dialog3B, R.string.event_stage_use_moon_radar_dialog3C);
						break;

					case 2:
						this.appendText(ActorType.CHAR_SELF, R.string.event_stage_use_moon_radar_dialog3D, R.string.event_stage_use_moon_radar_dialog3E);
						break;

					case 3:
						this.appendText(ActorType.CHAR_SELF, R.string.event_stage_use_moon_radar_dialog3F);
						break;
				}

				fadeOut(true);
				break;

			case 4:
				finishEvent();
				break;
		}
	}
}
