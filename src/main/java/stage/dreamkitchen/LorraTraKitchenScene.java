/*
 * Sets up the kitchen stage with three fixed hotspots and four maid dolls, each tied to its own
 * quest event. Once quest 89 reaches stage 7, it also adds a sparkle sprite on the stage assets'
 * right panel and an extra hotspot. loadResources must run before onEnter, because the sparkle
 * sprite is built from the region that loadResources creates, and releaseResources unloads that
 * atlas. The dolls exist on every entry, but the sparkle is optional and is null-checked on
 * disposal.
 */
package stage.dreamkitchen;

import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.LorraTraKitchenStageAssets;
import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.Event2802A;
import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.Event2803;
import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.Event2804;
import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.EventQuest08902;
import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.EventQuest08903;
import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.EventQuest08904;
import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.EventQuest08905;
import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.EventQuest08906;

import app.hotspot.HotSpot;

import game.GameContext;
import stage.StageBase;

import graphics.SpriteFactory;

import atlas.TextureAtlas;

import options.TextureOptions;

import region.TextureRegion;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public final class LorraTraKitchenScene extends StageBase
{
	//  Actors =========================================================================================================
	public ActorAbstract maidDoll1;
	public ActorAbstract maidDoll2;
	public ActorAbstract maidDoll3;
	public ActorAbstract maidDoll4;
	
	//  Sprites/Textures ===============================================================================================
	public Sprite         sparkleEffect;
	public TextureAtlas   sparkleSprite;
	public TextureRegion  sparkleImage;
	
	// ================================================================================================================
	
	@Override
	public void onEnter(SceneContext sceneContext)
	{
		GameContext context = GameContext.instance;
		
		context.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.DOWN  }, 340, 592, 56, 20, Event2802A.class.getName()));           
		context.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP    }, 342, 280, 80, 36, Event2803.class.getName()));
		context.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP    }, 160, 280, 100, 36, Event2804.class.getName())); 
		
		//  Create Maid dolls =====================================================================
		
		this.maidDoll1 = ActorType.MAID_DOLL.getNewInstance(324, 270, SceneType.STAGE, sceneContext);
		// Only maidDoll1 gets the shared action bubble, and only it can wander, once quest 89 has
		// reached stage 4; the other three dolls stand still, each facing a fixed direction.
		this.maidDoll1.attachActionBubble( context.getActionBubble() );
		this.maidDoll1.standFacing( Direction.DOWN );
		this.addEntity(this.maidDoll1);
		if (EventParameter.instance.questStatusList.get(89).getQuestStage() >= 4)
			this.maidDoll1.startWander(WanderMode.BOTH, 14.0F);
		this.maidDoll1.createDefaultHotSpot( EventQuest08902.class.getName(), null );
	
		this.maidDoll2 = ActorType.MAID_DOLL.getNewInstance(192, 432, SceneType.STAGE, sceneContext);
		this.maidDoll2.standFacing( Direction.RIGHT );
		this.addEntity(this.maidDoll2);
		this.maidDoll2.createDefaultHotSpot( EventQuest08903.class.getName(), null );
	
		this.maidDoll3 = ActorType.MAID_DOLL.getNewInstance(528, 200, SceneType.STAGE, sceneContext);
		this.maidDoll3.standFacing( Direction.DOWN );
		this.addEntity(this.maidDoll3);
		// maidDoll1 and maidDoll2 use the default hotspot, while dolls 3 and 4 can be triggered
		// only from the up and right directions.
		this.maidDoll3.createHotSpot( EventQuest08904.class.getName(), new Direction[] { Direction.UP, Direction.RIGHT }, null );
	
		this.maidDoll4 = ActorType.MAID_DOLL.getNewInstance(496, 424, SceneType.STAGE, sceneContext);
		this.maidDoll4.standFacing( Direction.UP );
		this.addEntity(this.maidDoll4);
		this.maidDoll4.createHotSpot( EventQuest08905.class.getName(), new Direction[] { Direction.UP, Direction.RIGHT }, null );
		
		//  Create Sparkle effect ==================================================================
		
		if (EventParameter.instance.questStatusList.get(89).getQuestStage() >= 7)
		{
			// sparkleImage is set only by loadResources, so this sprite depends on that method
			// having run first.
			this.sparkleEffect = new Sprite(3, 21, this.sparkleImage, sceneContext);
			
			((LorraTraKitchenStageAssets) context.stageAssets).rightPanel.attachChild(this.sparkleEffect);
			
			// This narrow hotspot, 22 wide at 444,480, starts EventQuest08906 and is added only
			// together with the sparkle, from quest 89 stage 7 on.
			context.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 444, 480, 22, 36, EventQuest08906.class.getName()));
		}
	}
	
	@Override
	public void loadResources(org.andengine.engine.Engine engine, ResourceLoader resourceLoader)
	{
		GameContext context = GameContext.instance;
		
		//  Load the Maid doll resources
		
		context.stageAssets.spawnActor(ActorType.MAID_DOLL, engine, resourceLoader);
	
		//  Initialize Sparkle effect ==============================================================
		
		TextureOptions atlasOptions = TextureOptions.standard;

		// A 23 by 18 atlas holds the single book image placed at 0,0; it is the only texture this
		// stage builds itself, since the doll textures come through stageAssets.
		this.sparkleSprite     = TextureAtlasFactory.createAtlas(engine, 23, 18, atlasOptions);
		this.sparkleImage      = SpriteFactory.createRegion(this.sparkleSprite, resourceLoader, "stage/quest/q089_book_open.png", 0, 0);
		this.sparkleSprite.load();
	}
	
	@Override
	public void onTimeSlotChanged(TimeSlot paramTimeSlot)
	{   }
	
	@Override
	public void disposeActors()
	{
		//  Unhook and unload Actors
		
		this.maidDoll1.detach();
		// The four dolls are disposed without null checks because onEnter creates all of them on
		// every entry, whatever the quest stage.
		this.maidDoll1.dispose();
		this.maidDoll1 = null;
		
		this.maidDoll2.detach();
		this.maidDoll2.dispose();
		this.maidDoll2 = null;
		
		this.maidDoll3.detach();
		this.maidDoll3.dispose();
		this.maidDoll3 = null;
		
		this.maidDoll4.detach();
		this.maidDoll4.dispose();
		this.maidDoll4 = null;
		
		// The sparkle needs a null check since it exists only from quest 89 stage 7 on.
		if (this.sparkleEffect != null)
		{
			this.sparkleEffect.detachSelf();
			this.sparkleEffect.dispose();
			this.sparkleEffect = null;
		}
	}
	
	@Override
	public void releaseResources()
	{
		// Unloads the atlas that loadResources built; sparkleImage still holds its region until
		// the next loadResources call replaces both.
		this.sparkleSprite.unload();
		this.sparkleSprite = null;
	}
	
	@Override
	public WeatherEffectType getWeatherEffectType()
	{
		return WeatherEffectType.NORMAL;
	}
}
