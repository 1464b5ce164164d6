/*
 * Defines a small, non-interactable bird prop whose behaviour lives in triggerAction and
 * onTriggered. triggerAction picks one of four random behaviours: three set a fixed frame on the
 * actor and return a float, and one plays frames 2 and 3 and attaches an EventHandler to the
 * actor. onTriggered plays flight frames 6 and 7 and moves the actor's offset by -300 on y and by
 * 300 left or right, depending on its facing. The facing comes from the inherited facingLeft
 * lookup, keyed by the actor's propIndex.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.ProximityDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import app.event.util.EasingFunction;

import modifier.DelayModifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.SequenceModifier;

import dortador.EventHandler;
import dortador.PropActor;

/**
 Bird prop that flies away when triggered
 
 */
public class Bird01Prop extends ProximityDungeonProp
{
	/**
	 Creates an instance of the bird prop
	 */
	public Bird01Prop()
	{
		super(0.0f);
	}
	
	@Override
	public final int getTileSpan()
	{
		return 8;
	}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/bird_1.png";
	}
	
	@Override
	public final TileType getTileType()
	{
		return TileType.PROP_SMALL;
	}
	
	@Override
	public final InventoryItem createItem()
	{
		return null;
	}
	
	@Override
	public final boolean isInteractable()
	{
		return false;
	}
	
	@Override
	public final boolean matchesState(boolean state)
	{
		// Rejects both true and false, so no state ever matches this bird.
		return false;
	}
	
	@Override
	public final boolean canPlaceOn(TileType tile,int layerIndex)
	{
		switch (tile)
		{
			case DIRTFLOOR:
			case DIRTPATCH_CENTER:
			case DIRTPATCH_TOP:
			case DIRTPATCH_BOTTOM:
			case DIRTPATCH_LEFT:
			case DIRTPATCH_RIGHT:
			case DIRTPATCH_CORNERTOP_LEFT_1:
			case DIRTPATCH_CORNERTOP_RIGHT_1:
			case DIRTPATCH_CORNERBOTTOM_LEFT_1:
			case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
			case DIRTPATCH_CORNERTOP_LEFT_2:
			case DIRTPATCH_CORNERTOP_RIGHT_2:
			case DIRTPATCH_CORNERBOTTOM_LEFT_2:
			case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
			case DIRTUNWALKABLE_BOTTOM:
			case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
			case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
				return true;
			default:
				return false;
		}
	}
	
	@Override
	public final void initialize()
	{
	}
	
	@Override
	public final void update()
	{
	
	}
	
	@Override
	public final float triggerAction(PropActor prop)
	{
		//pick a random idle animation
		int type=CommonUtils.randomInt(0,3);
		// Cases 0, 1 and 3 only set currentTileIndex to 0, 1 or 4 and return 0.6f, 0.6f and 0.3f.
		// A value outside 0–3 matches no case, leaves the actor unchanged and reaches the final
		// 0.0f.
		switch (type)
		{
			case 0:
				prop.currentTileIndex=0;
				return 0.6f;
			
			case 1:
				prop.currentTileIndex=1;
				return 0.6f;
			
			case 2:
				//play frames 2-3, then hand over to the event handler
				long[] delays={150,150};
				int[] frames={2,3};
				// The handler gets this prop and the actor; it is attached only after
				// animateFrames starts, and this case returns 0.0f rather than a fixed-frame
				// value.
				EventHandler handler=new EventHandler(9,this,prop);
				prop.manaLayer.animateFrames(delays,2,frames,3);
				prop.setEventHandler(handler);
				return 0.0f;
			
			case 3:
				prop.currentTileIndex=4;
				return 0.3f;
			
		}
		
		return 0.0f;
	}
	
	@Override
	public final String getSoundPath()
	{
		return "effect/wingflap.ogg";
	}
	
	@Override
	public final void onTriggered(PropActor prop)
	{
		boolean faceLeft=facingLeft.get(prop.propIndex);
		// Facing decides the sign: a left-facing bird gets tx = -300, any other +300, while ty is
		// always -300. Example: from offset (100, 50) facing right, the path ends at (400, -250).
		float tx=faceLeft ? -300 : +300;
		
		//play the flight frames and move away along a path to tx|ty
		long[] delays={150,150};
		int[] frames={6,7};
		prop.animate(delays,frames,1000,null);
		float ty=-300;
		// Two points: the actor's current offset, then that offset shifted by (tx, ty).
		MovePath path=new MovePath(2);
		path.addPoint(prop.offsetX,prop.offsetY);
		path.addPoint(prop.offsetX+tx,prop.offsetY+ty);
		MusicEffectEventHandler lastHandler=new MusicEffectEventHandler(12);
		MoveAction moveAction=new MoveAction(2.0f,path,lastHandler,null,EasingFunction.sineIn());
		DelayModifier delay0=new DelayModifier(1.3f);
		ScaleEffect scaleOut=new ScaleEffect(0.7f,1);
		SequenceModifier scaleAndDelay=new SequenceModifier(null,null,delay0,scaleOut);
		// The 2.0f sine-in move, which ends through the MusicEffectEventHandler, and the 1.3f
		// delay followed by the scale are combined into one ParallelModifier and registered on the
		// actor as a single modifier.
		ParallelModifier sequence=new ParallelModifier(null,moveAction,scaleAndDelay);
		prop.registerEntityModifier(sequence);
	}
}
