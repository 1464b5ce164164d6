/*
 * Places Nick's dawn fishing scene in the town for quest 113. onUpdate builds and loads the
 * fishing sprite sheet and spawns Nick. onAttach then either shows the fishing sprite with a
 * hidden Nick and a trigger hotspot (stage below 1) or shows Nick standing elsewhere (stage 1).
 * The fishing sprite is built from fishingActor, which only onUpdate sets. onStart detaches and
 * disposes the sprite and actor, while the atlas stays loaded until reset.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import app.hotspot.HotSpot;
import app.interact.ShelfHotSpot;
import game.GameContext;
import graphics.SpriteFactory;

import geometry.TiledTextureRegion;

import options.TextureOptions;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import logging.ErrorLogger;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class PersistentTownQuest113 extends PersistentAssetAbstract
{
	public ActorAbstract nickActor;
	public ShelfHotSpot nickSprite;
	public BuildableBitmapTextureAtlas fishingSprite;
	public TiledTextureRegion fishingActor;
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(113);
	
	/**
	 * Each call reads the current effective time slot, so the result can differ between onUpdate
	 * and onAttach if the slot changes in between.
	 */
	public static boolean isNickEventActive()
	{
		final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
		//Nick goes fishing at dawn while quest 2, 3 or 4 is active, unless he is the bakery merchant.
		return ((EventParameter.instance.isNICKAvailable) && (EventParameter.instance.activeBakeryMerchant != ActorType.NICK)
				&& (timeSlot != TimeSlot.NIGHT)) &&
				((EventParameter.instance.questStatusList.get(2).isQuestActive() && (timeSlot == TimeSlot.DAWN))
				||
				(EventParameter.instance.questStatusList.get(3).isQuestActive() && (timeSlot == TimeSlot.DAWN))
				||
				(EventParameter.instance.questStatusList.get(4).isQuestActive() && (timeSlot == TimeSlot.DAWN)));
	}
	
	@Override
	public final boolean isComplete()
	{
		return false;
	}

	@Override
	public final void onAttach(SceneContext sceneContext)
	{
		if(PersistentTownQuest113.isNickEventActive())
		{
			// At stage 0, entering through entry point 4 skips the fishing scene entirely, so
			// nickActor stays null and no hotspot is added.
			if(this.questStatus.getQuestStage() < 1 && StageParameter.instance.stageEntryPoint != 4)
			{				
				this.nickActor = this.createActor(ActorType.NICK, 2620, 676, sceneContext, Direction.DOWN, 0);
				this.nickSprite = new ShelfHotSpot(2620, 676, this.fishingActor, sceneContext, 0, 20);
				this.nickSprite.setScale(2);			
				this.addAsset(this.nickSprite);
				// Only the fishing sprite is visible, but the hidden actor still exists so that
				// the EventQuest11302 hotspot below is attached to it.
				this.nickActor.setVisible(false);
				
				// Each frame shows for 250 ms, so the 18-frame cycle lasts 4.5 s, with frame 3
				// appearing once per cycle; a repeat count of Integer.MAX_VALUE makes it loop
				// practically forever.
				this.nickSprite.animate(250, new int [] {0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 3, 1, 2}, Integer.MAX_VALUE, null);
				
				//Interaction
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] {Direction.RIGHT}, 2550, 660, 140, 168, EventQuest11301.class.getName()));			
			}
			else if(this.questStatus.getQuestStage() == 1)
			{
				this.nickActor = this.createActor(ActorType.NICK, 2460, 776, sceneContext, Direction.LEFT, 0);
			}
			
			// nickActor is null when the stage is above 1, or at stage 0 with entry point 4.
			if(this.nickActor != null)
			{
				this.nickActor.createHotSpot(EventQuest11302.class.getName(), new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN}, null);
			}
		}
	}

	@Override
	public final void onUpdate(Engine engine, ResourceLoader resourceLoader)
	{
		if(PersistentTownQuest113.isNickEventActive())
		{
			if(this.questStatus.getQuestStage() < 1)
			{
				this.fishingSprite = TextureAtlasFactory.createAtlas(engine, 172, 162, TextureOptions.DEFAULT);
				this.fishingActor = SpriteFactory.createTiledRegion(this.fishingSprite, resourceLoader, "stage/quest/q113_nick_fishing.png", 4, 3);
				try
				{
					// The atlas must be built before it is loaded. If building fails, the error is
					// only logged and onAttach still uses the region.
					this.fishingSprite.build(new BlackPawnTextureAtlasBuilder(0));
					this.fishingSprite.load();
				}
				catch(TextureAtlasBuilderException ex){ ErrorLogger.log(ex); }
			}
			
			// Nick is spawned at every quest stage while the event is active, not only during
			// fishing.
			GameContext.instance.stageAssets.spawnActor(ActorType.NICK, engine, resourceLoader);
		}
	}

	@Override
	public final void onTimeSlot(TimeSlot timeSlot)
	{
	}

	@Override
	public final void onStart()
	{
		// Only the scene objects are released here; the fishing atlas itself is unloaded in reset.
		if(this.nickSprite != null)
		{
			this.nickSprite.detachSelf();
			this.nickSprite.dispose();
			this.nickSprite = null;
		}
		
		if(this.nickActor != null)
		{
			this.nickActor.detachSelf();
			this.nickActor.dispose();
			this.nickActor = null;
		}
	}

	@Override
	public final void reset()
	{
		if(this.fishingSprite != null)
		{
			this.fishingSprite.unload();
			this.fishingSprite = null;
		}
	}
}
