/*
 * Callback for a growth animation on a garden plot's plant sprite. When the task it is registered
 * with finishes, onFinished resets the sprite's scale and tile. It then places the sprite for the
 * plant's current stage and starts four modifiers in parallel: a scale, a scale-effect sequence, a
 * move along a path and an alpha sequence. Each of these is handed a StageEventHandler built with
 * this callback.
 */
package com.torrono.beyondcode.brinolin.garden;

import app.battle.effect.EffectHelper;
import entity.EventData;
import context.EventContext;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import modifier.TaskCallback;
import app.event.StageEventHandler;

public final class PlantGrowEffect implements TaskCallback
{
	/********************************************************************************/
    /* Members                                                                      */
    /********************************************************************************/
	
    public final GardenPlot owner;
    
    /********************************************************************************/
    /* Constructor                                                                  */
    /********************************************************************************/
     
 	public PlantGrowEffect(final GardenPlot owner)
	{
		// Must not be null, because onFinished reads the plot's sprite and plant information
		// through it.
		this.owner = owner;
	}
    
    /********************************************************************************/
    /* Overridden Methods                                                           */
    /********************************************************************************/
 	
	@Override
	public final void onStarted(EventContext eventContext, Object data)
	{
		// data must be an EventData or null, or the cast throws.
		EventData eventData = (EventData)data;
	}

	/**
	 * The scale and tile are set before the position switch, so getWidth is read after they
	 * change.
	 */
	@Override
	public final void onFinished(EventContext eventContext, Object data)
	{
		EventData eventData = (EventData)data;
		
		owner.plantSprite.setScale(2.0f);
		owner.plantSprite.currentTileIndex = 3;
		
		// Center the sprite horizontally in the plot; its height depends on the growth stage.
		
		switch(owner.getPlantInformation().getPlantState())
		{
			// The x value centres the sprite in a 140-wide plot; a sprite 40 wide gives (140 - 40)
			// * 0.5 = 50. Later stages use smaller y values, from 156 for a seed to 84 for an
			// adult. EMPTY and withered states keep their current position.
			case SEED: owner.plantSprite.setPosition((140.0f - owner.plantSprite.getWidth()) * 0.5f, 156); break;
			case SPROUT: owner.plantSprite.setPosition((140.0f - owner.plantSprite.getWidth()) * 0.5f, 128); break;
			case BUD: owner.plantSprite.setPosition((140.0f - owner.plantSprite.getWidth()) * 0.5f, 106); break;
			case ADULT_NO_WATER: owner.plantSprite.setPosition((140.0f - owner.plantSprite.getWidth()) * 0.5f, 84); break;
			case ADULT_WATERED: owner.plantSprite.setPosition((140.0f - owner.plantSprite.getWidth()) * 0.5f, 84); break;
			default: break;
		}
		
		// The path's first point is where the switch just placed the sprite. Its second comes from
		// EffectHelper.addPathPoint, called with the sprite's y, 30 and x + 30, and that call's
		// result is also MoveAction's third argument.
		final MovePath movePath = new MovePath(2);
		movePath.addPoint(owner.plantSprite.x, owner.plantSprite.y);
		
		// In each sequence below the first arguments add up to 1.0 (0.2 + 0.6 + 0.2 and 0.4 + 0.3
		// + 0.3), the same as the first argument of the ScaleModifier and the MoveAction.
		owner.plantSprite.registerEntityModifier(
		
			new ParallelModifier(new StageEventHandler(this, 3),
	
				new ScaleModifier(1.0f, 0.5f, 1.5f),
				new SequenceModifier(null, null,
						
					new ScaleEffect(0.2f, 0),
					new DelayModifier(0.6f),
					new ScaleEffect(0.2f, 1)),
				
				new MoveAction(1.0f, movePath, EffectHelper.addPathPoint(owner.plantSprite.y, 30.0f, movePath, owner.plantSprite.x + 30.0f)),
				new SequenceModifier(null, null,
						
					new AlphaModifier(0.4f, 0.0f, 20.0f, 3),
					new AlphaModifier(0.3f, 20.0f, 10, 3),
					new AlphaModifier(0.3f, 10.0f, 20.0f, 3)
				)
			)
		);
	}
}
