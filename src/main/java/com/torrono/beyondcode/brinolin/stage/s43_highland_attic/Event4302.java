/*
 * Runs the custom bookshelf interaction. Step 1 walks the character vertically to y 252. Step 2
 * faces it up, plays the open sound and opens the inventory screen with the
 * STAGE_READCUSTOMBOOKSHELF caller. Step 3 plays the close sound and walks the character 20 away.
 * Step 4 finishes the event. The steps run in counter order.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event4302 extends EventAbstract
{	
	public Event4302()
	{
		super(SceneType.STAGE);
	}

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
		return true;
	}

	@Override
	public final void onStart(String selectedOption)
	{
	}

	@Override
	public final void onEventRun(int counter, String selectedOption)
	{
		WalkingStage character = GameContext.instance.walkingStage;
		
		switch(counter)
		{	
			case 1:
				MovePath path = new MovePath(2);
				path.addPoint(character.x, character.y);
				// The target y is fixed at 252 whatever the starting y is. Only x is kept from the
				// current position.
				float newCharY = 252f;
				path.addPoint(character.x, newCharY);

				character.startPath(path, new SceneActionHandler(this, 28));
					break;
					
			case 2:
				character.setFacing(Direction.UP, true);
				CommonAssets.getEffect(CommonEffectType.BOOKSHELF_OPEN).play();
				
				// The inventory opens with 8 and the bookshelf caller type. Step 3 plays the
				// matching close sound.
				GameContext.instance.stageHud.openInventory(8, InventoryCallerType.STAGE_READCUSTOMBOOKSHELF);
					break;
					
			case 3:
				CommonAssets.getEffect(CommonEffectType.BOOKSHELF_CLOSE).play();
				// The short 20 walk runs after the shelf closes, and step 4 then ends the event.
				character.walkDistance(20, new SceneActionHandler(this, 28));
					break;
					
			case 4:
				finishEvent();
					break;
		}
	}
}
