/*
 * Runs a short scene with one of five cats for quest status 102. Step 1 chooses the cat from the
 * param key and stores it in catActor, catHandler and catFlag for the later steps. Step 2 plays
 * the cat's sound and waits, and step 3 either calls advanceEvent or jumps to the player's
 * reaction at step 5. Step 6 passes the quest to a Quest00406StartHandler through bounceEffect.
 * Step 7 adds a closing line only when the quest counter is 5, and step 8 finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import app.calbevan.events.CalbeVanTimeSlotEvent;
import app.market.BirdRoofMarketStage;
import app.music.MusicTrack;
import game.GameContext;
import plaza.Plaza04Stage;
import app.stage.plaza.Quest00406StartHandler;
import brirevel.CatCutsceneStage;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00406 extends EventAbstract
{
	/**
	 * Null until step 1 picks a cat, so steps 2 to 4 require step 1 to have run first.
	 */
	public ActorAbstract catActor;
	public MusicTrack catHandler;
	/**
	 * Holds the done flag of the chosen cat, which also decides which stage type supplies cats 3
	 * to 5.
	 */
	public QuestFlagManager.QuestFlagBooleanType catFlag;

	public EventQuest00406()
	{
		super(SceneType.STAGE);
		this.catActor = null;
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
	public final void onStart(String param)
	{

	}

	@Override
	public final void onEventRun(int step, String cat)
	{
        GameContext gc0 = GameContext.instance;
		GridWalker stage0 = gc0.walkingStage;
		QuestStatus qs0 = EventParameter.instance.questStatusList.get(102);
		switch(step)
		{
			case 8:
				this.finishEvent();
				break;
			case 7:
				// With the counter at 5 the player turns down and says a last line; for any other
				// count advanceEvent is called with no text.
				if(qs0.getQuestCounter() == 5)
				{
					stage0.setFacing(Direction.DOWN, true);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s46_q00406_dialog7);
					this.fadeOut(true);
				}
				else
				{
					this.advanceEvent(null);
				}
				break;
			case 6:
				stage0.setFacing(stage0.facing, true);
				this.bounceEffect(new Quest00406StartHandler(this, qs0));
				break;
			case 5:
				stage0.playActionAnimation(stage0.facing);
				this.showRandomText(ActorType.CHAR_SELF,
					new Integer[] {
						R.string.event_s46_q00406_dialog3A,
						R.string.event_s46_q00406_dialog3B
					},
					new Integer[] {
						R.string.event_s46_q00406_dialog3C,
						R.string.event_s46_q00406_dialog3D
					},
					new Integer[] {
						R.string.event_s46_q00406_dialog3E,
						R.string.event_s46_q00406_dialog3F
					}
				);
				this.fadeOut(true);
				break;
			case 4:
				this.catActor.standFacing(this.catActor.getTalkFacing());
				this.catActor.resumeWander(true);
				this.finishEvent();
				break;
			case 3:
				ActionBubble ab0 = this.catActor.actionBubble;
				if(ab0 != null)
				{
					ab0.setVisible(false);
				}
				// A cat not yet found while the quest runs gets the player's reaction
				if(this.catFlag.getValue() || !qs0.isQuestActive() && !qs0.isQuestCompleted())
				{
					this.advanceEvent(null);
				}
				else
				{
					this.setCounterAndRun(5, null);
				}
				break;
			case 2:
				// The count bubble appears only for a cat that has a bubble, whose flag is still
				// false and whose quest is active.
				if(this.catActor.actionBubble != null && !this.catFlag.getValue() && qs0.isQuestActive())
				{
					this.catActor.actionBubble.showCount(2147483647);
				}
				ActorAbstract ca0 = this.catActor;
				ca0.standWaiting(ca0.getTalkFacing());
				this.catHandler.play();
				// The next step waits 2.0F after the sound starts instead of following the talk
				// directly.
				this.runAfterDelay(2.0F, new CallbackDispatcher(5, this, null));
				break;
			case 1:
				String cat0 = cat;
				// Cats 1 and 2 always come from Plaza04Stage.catActors[0] and [1]. Cats 3 to 5
				// come from catActors[2] to [4] once their flag is set, and otherwise from
				// BirdRoofMarketStage, CalbeVanTimeSlotEvent or CatCutsceneStage, whose type must
				// then be the current map layer.
				switch(cat0)
				{
					case "cat_01":
						this.catFlag = QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat01_Done;
						Plaza04Stage ps0 = (Plaza04Stage)gc0.stageAssets.mapLayer;
						this.catActor = ps0.catActors[0];
						this.catHandler = ps0.catSound;
						break;
					case "cat_02":
						this.catFlag = QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat02_Done;
						Plaza04Stage ps1 = (Plaza04Stage)gc0.stageAssets.mapLayer;
						this.catActor = ps1.catActors[1];
						this.catHandler = ps1.catSound;
						break;
					case "cat_03":
						this.catFlag = QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat03_Done;
						if(this.catFlag.getValue())
						{
							Plaza04Stage ps2 = (Plaza04Stage)gc0.stageAssets.mapLayer;
							this.catActor = ps2.catActors[2];
							this.catHandler = ps2.catSound;
						}
						else
						{
							BirdRoofMarketStage brms = (BirdRoofMarketStage)gc0.stageAssets.mapLayer;
							this.catActor = brms.cat03Actor;
							this.catHandler = brms.catMeowSound;
						}
						break;
					case "cat_04":
						this.catFlag = QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat04_Done;
						if(this.catFlag.getValue())
						{
							Plaza04Stage ps3 = (Plaza04Stage)gc0.stageAssets.mapLayer;
							this.catActor = ps3.catActors[3];
							this.catHandler = ps3.catSound;
						}
						else
						{
							CalbeVanTimeSlotEvent mmtse = (CalbeVanTimeSlotEvent)gc0.stageAssets.mapLayer;
							this.catActor = mmtse.cat04Actor;
							this.catHandler = mmtse.meowSound;
						}
						break;
					case "cat_05":
						this.catFlag = QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat05_Done;
						if(this.catFlag.getValue())
						{
							Plaza04Stage ps4 = (Plaza04Stage)gc0.stageAssets.mapLayer;
							this.catActor = ps4.catActors[4];
							this.catHandler = ps4.catSound;
						}
						else
						{
							CatCutsceneStage ccs = (CatCutsceneStage)gc0.stageAssets.mapLayer;
							this.catActor = ccs.cat;
							this.catHandler = ccs.meowSound;
						}
						break;
				}
				// A key outside cat_01 to cat_05 leaves the fields unchanged, so on a fresh event
				// catActor is still null here.
				this.catActor.pauseWander();
				this.catActor.startTalk(new CallbackDispatcher(5, this, null));
				break;
		}
	}
}
