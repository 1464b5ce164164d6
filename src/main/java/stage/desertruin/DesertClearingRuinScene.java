/*
 * Builds the desert clearing ruin stage from one quest's stage number, adding hotspots, goblins, a
 * gnome, an item shine and five frogs only while that number lies in the ranges that need them.
 * loadResources spawns actor assets under the same stage ranges in which onEnter creates the
 * actors, so a range changed in one method must be changed in the other. disposeActors null-checks
 * every optional field because which ones onEnter fills depends on the stage. setPuzzleActive
 * switches the shine's visibility, animation and quest hotspot on or off.
 */
package stage.desertruin;

import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.Event5401A;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.Event5402A;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00505;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00506;

import app.hotspot.HotSpot;

import app.interact.ShelfHotSpot;

import game.GameContext;
import stage.StageBase;

import resource.ResourceLoader;

import scene.SceneContext;

public final class DesertClearingRuinScene extends StageBase
{
	// Other ===========================================================================================================
	public final QuestStatus questStatus;
	
	//  Actors =========================================================================================================
	public ActorAbstract   goblinPaladin;
	public ActorAbstract   goblinA;
	public ActorAbstract   goblinB;
	public ActorAbstract[] frogs;
	public ActorAbstract   gnome;
	
	//  Other Entities =================================================================================================
	public ShelfHotSpot itemShineEffect;
	
	//  Audio ==========================================================================================================
	public MusicTrack harvestSound;
	public MusicTrack croakSound;
	
	// ================================================================================================================
	
	public DesertClearingRuinScene()
	{
		// The quest status object is taken from index 4 of the shared list once, but the stage
		// number is re-read through getQuestStage at every check, so each method sees the stage
		// current at its own call.
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}
	
	@Override
	public void onEnter(SceneContext sceneContext)
	{
		GameContext context = GameContext.instance;
		
		// ============================================================================================================
		
		context.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,     new Direction[] { Direction.DOWN }, 444, 764, 172, 20, (this.questStatus.getQuestStage() < 36 ? EventQuest00505.class : Event5401A.class).getName(), null));
		context.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 516, 412, 80, 20, Event5402A.class.getName(), null));
		
		//  Create other layers ==================================================================================================================================================================================================================
		
		if (this.questStatus.getQuestStage() >= 32)
		{
			// The blocks below test rising upper bounds one after another rather than as
			// else-branches, so a low stage enters several of them: stage 32 gets goblins, gnome,
			// shine and frogs, while stage 35 gets only the shine and frogs.
			if (this.questStatus.getQuestStage() <= 33)  // Stage 32 or 33
			{
				this.goblinPaladin = this.createActor(ActorType.GOBLIN_PALADIN, 736, 336, sceneContext, Direction.DOWN,  0, true, false);
				this.goblinA       = this.createActor(ActorType.GOBLIN_A,       816, 376, sceneContext, Direction.LEFT,  0, true, false);
				this.goblinB       = this.createActor(ActorType.GOBLIN_B,       484, 496, sceneContext, Direction.UP,    0, true, false);
		
				// A trigger strip 1152 wide, starting at x 0, spans the row at y 564 and starts
				// EventQuest00502; it exists only while the goblins do, at stages 32 and 33.
				context.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP   },     0, 564, 1152, 20, EventQuest00502.class.getName()));
		
				// Stage 33
				if (this.questStatus.getQuestStage() == 33)
				{
					this.goblinPaladin.actionBubble.show(Integer.MAX_VALUE, null);
					this.goblinA.actionBubble.show(Integer.MAX_VALUE, null);
					// At stage 33 goblinB moves from its stage-32 spot at 484,496 to 736,376, the
					// paladin's x and 40 further along y, and turns up, while all three goblins
					// show action bubbles.
					this.goblinB.setPosition(736, 376);
					this.goblinB.standFacing(Direction.UP);
					this.goblinB.actionBubble.show(Integer.MAX_VALUE, null);
				}
			}
	
			if (this.questStatus.getQuestStage() <= 34)  // Stage 32, 33, or 34
			{
				context.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 758, 420, 40, 20, EventQuest00503.class.getName()));
		
				this.gnome = this.createActor(ActorType.GNOME, 386, 376, sceneContext, Direction.DOWN,  0, true, true);
				this.gnome.setTint(QuestFlagColorType.QUEST004_DesertClearingPuzzle_GnomeActor.getValue());
				this.gnome.createHotSpot(EventQuest00506.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
		
				// The gnome is created and given its hotspot even when it is then hidden, so
				// disposeActors releases it the same way in both cases.
				if ((QuestFlagIntegerType.QUEST005_DesertClearingRuin_GnomeStatus.getValue() == Integer.MIN_VALUE)
				 || (QuestFlagIntegerType.QUEST005_DesertClearingRuin_GnomeStatus.getValue() == 2))
					this.gnome.setVisible(false);
			}
	
			if (this.questStatus.getQuestStage() <= 35)  // Stage 32, 33, 34, or 35
			{
				this.itemShineEffect = new ShelfHotSpot(800, 424, CommonAssets.getTiledTexture(CommonTiledType.ITEM_SHINE), sceneContext,  0, 10.0F);
				this.itemShineEffect.setOffset(0, 0);
				this.itemShineEffect.setScale(2);
				
				context.overlayLayer.attachChild(this.itemShineEffect);
			
				this.harvestSound = new MusicTrack("effect/prop_harvest.ogg", true, false, 1.2F);
			
				// The shine exists for stages 32 to 35, but it is visible, animated and given the
				// EventQuest00504 hotspot only at 35; at 32 to 34 it is hidden and that hotspot is
				// removed by name.
				this.setPuzzleActive(this.questStatus.getQuestStage() == 35);
			}
	
			if (this.questStatus.getQuestStage() < 36)  // Stage 32, 33, 34, or 35
			{
				// All five frogs start at 732,332 facing left; the first goes onto the overlay
				// layer and the other four are added as stage entities, yet disposeActors detaches
				// all five the same way.
				this.frogs = new ActorAbstract[5];
				
				int localCount = frogs.length;
				for (int j = 0; j < localCount; j++)
				{
					ActorAbstract localActorAbstract = ActorType.FROG_02.getNewInstance(732, 332, SceneType.STAGE, sceneContext);
					
					localActorAbstract.standFacing(Direction.LEFT);
					localActorAbstract.playWalkAnimation(Direction.DOWN, 0);
			
					if (j == 0) context.overlayLayer.attachChild(localActorAbstract);
					else        addEntity(localActorAbstract);
			
					this.frogs[j] = localActorAbstract;
				}
			
				this.croakSound = new MusicTrack("effect/frog_croak.ogg", false, false, 1.2F);
			}
		}
	}
	
	@Override
	public void loadResources(org.andengine.engine.Engine engine, ResourceLoader resLoader)
	{
		GameContext localGameContext = GameContext.instance;
	
		// Asset spawning follows onEnter's ranges: goblins for stages 32 and 33, the gnome below
		// 35 and the frog type below 36, each type spawned once even though five frogs are created
		// from it.
		if (this.questStatus.getQuestStage() >= 32)
		{
			if (this.questStatus.getQuestStage() <= 33)  // Stage 32 or 33
			{
				localGameContext.stageAssets.spawnActor(ActorType.GOBLIN_A, engine, resLoader);
				localGameContext.stageAssets.spawnActor(ActorType.GOBLIN_B, engine, resLoader);
				localGameContext.stageAssets.spawnActor(ActorType.GOBLIN_PALADIN, engine, resLoader);
			}
			
			if ((this.questStatus.getQuestStage() < 35))  // Stage 32, 33, or 34
				localGameContext.stageAssets.spawnActor(ActorType.GNOME, engine, resLoader);
			
			if ((this.questStatus.getQuestStage() < 36))  // Stage 32, 33, 34, or 35
				localGameContext.stageAssets.spawnActor(ActorType.FROG_02, engine, resLoader);
		}
	}
	
	@Override
	public void onTimeSlotChanged(TimeSlot timeSlot)
	{   
		
	}
	
	@Override
	public void disposeActors()
	{
		// Each optional field is checked for null because onEnter fills it only for certain
		// stages; at stage 35, for example, only the frogs, the shine and both sounds exist, while
		// the goblins and gnome stay null.
		if (this.frogs != null)
		{
			for (int i = 0; i < frogs.length; i++)
			{
				this.frogs[i].detach();
				
				this.frogs[i].dispose();
				
				frogs[i] = null;
			}
	
			this.frogs = null;
		}
	
		if (this.gnome != null)
		{
			this.gnome.detach();
			this.gnome.dispose();
			
			this.gnome = null;
		}
	
		if (this.goblinPaladin != null)
		{
			this.goblinPaladin.detach();
			this.goblinPaladin.dispose();
			
			this.goblinPaladin = null;
		}
	
		if (this.goblinA != null)
		{
			this.goblinA.detach();
			this.goblinA.dispose();
			
			this.goblinA = null;
		}
	
		if (this.goblinB != null)
		{
			this.goblinB.detach();
			this.goblinB.dispose();
			
			this.goblinB = null;
		}
	
		if (this.itemShineEffect != null)
		{
			this.itemShineEffect.detachSelf();
			this.itemShineEffect.dispose();
			
			this.itemShineEffect = null;
		}
	
		if (this.harvestSound != null)
		{
			this.harvestSound.dispose();
			this.harvestSound = null;
		}
	
		if (this.croakSound != null)
		{
			this.croakSound.dispose();
			this.croakSound = null;
		}
	}
	
	@Override
	public void releaseResources()
	{ 
		
	}

	@Override
	public WeatherEffectType getWeatherEffectType()
	{
		return null;
	}
	
	/**
	 * Requires itemShineEffect to exist, which onEnter creates only for stages 32 to 35.
	 * Activating plays frames 0, 1 and 2 at 150 each and attaches the EventQuest00504 hotspot;
	 * deactivating hides the shine and removes that hotspot from the game context by its class
	 * name.
	 */
	public void setPuzzleActive(boolean active)
	{
		if (active)
		{
			this.itemShineEffect.setVisible(true);
			this.itemShineEffect.animate(150L, new int[] { 0, 1, 2 }, Integer.MAX_VALUE, null);
	
			this.itemShineEffect.createHotSpot(EventQuest00504.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
		}
		else
		{
			this.itemShineEffect.setVisible(false);
		
			GameContext.instance.removeHotSpot(EventQuest00504.class.getName());
		}
	}
}
