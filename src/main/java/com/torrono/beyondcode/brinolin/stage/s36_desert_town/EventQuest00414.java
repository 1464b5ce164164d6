/*
 * Walks the player to one of three doors named by itemTag, turns them toward it, plays a knock and
 * shows one of three random replies before ending.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest00414 extends EventAbstract
{
	/**
	 * Position of the chosen door, filled in by step 1.
	 */
	public float targetX, targetY;
	/**
	 * 0 for houseA, 1 for houseB and 2 for tavern; it starts at Integer.MIN_VALUE, and a tag
	 * matching no case leaves all three target fields as they were.
	 */
	public int targetIndex = Integer.MIN_VALUE;
	
	public EventQuest00414()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return (this.getClass().getName());
	}
	
	@Override
	public final boolean runEvent()
	{
		return(true);
	}
	
	@Override
	public final boolean needsTransition()
	{
		return(true);
	}
	
	@Override
	public final void onStart(String itemTag)
	{
		
	}
	
	@Override
	public final void onEventRun(int eventID, String itemTag)
	{
		final GameContext gameEnv = GameContext.instance;
		final WalkingStage walking = gameEnv.walkingStage;
		
		switch (eventID)
		{
			case 1:	//walk to the chosen door
				switch(itemTag)
				{
					case "houseA":
						this.targetX = 1420;
						this.targetY = 668;
						this.targetIndex=0;
						break;
						
					case "houseB":
						this.targetX = 1044;
						this.targetY = 1464;
						this.targetIndex=1;
						break;
						
					case "tavern":
						this.targetX = 808;
						this.targetY = 1004;
						this.targetIndex=2;
						break;
				}
				
				MovePath path = null;
				
				// The houses are reached vertically first, e.g. houseA goes to y 668 and then to x
				// 1420. The tavern is reached horizontally first, to x 808, and then to y 1004.
				if(this.targetIndex == 0 || this.targetIndex == 1)
				{
					path = new MovePath(3);
					path.addPoint(walking.x, walking.y);
					path.addPoint(walking.x, targetY);
					path.addPoint(this.targetX, targetY);
					walking.startPath(path, new SceneActionHandler(this, 28));
				}
				else
				{
					path = new MovePath(3);
					path.addPoint(walking.x, walking.y);
					path.addPoint(this.targetX, walking.y);
					path.addPoint(this.targetX, targetY);
					walking.startPath(path, new SceneActionHandler(this, 28));
				}
				break;
				
			case 2:	//display initial text
				//adjust face, based on door location
				if(this.targetIndex == 0 || this.targetIndex == 1)
					walking.setFacing((this.targetIndex == 0 ? Direction.RIGHT : Direction.LEFT), true);
				else
					walking.setFacing(Direction.UP, true);
				
				//trigger sound
				((ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer).doorKnockSound.play();
				
				// One of three replies from the door's occupant is picked at random; step 3 then
				// ends the event.
				this.showRandomText(R.string.event_s36_q00414_actor, R.string.event_s36_q00414_dialog3A, R.string.event_s36_q00414_dialog3B, R.string.event_s36_q00414_dialog3C);
				this.fadeOut(true);
				break;
			case 3:	//close event
				this.finishEvent();
				break;
		}
	}
}
