/*
 * Fills the highland town stage with bird folk actors, a kid sparrow and a Crow, and registers the
 * same fixed map hot spots as the attic stage. Who appears depends on the time slot, the stage of
 * quest 3, the state of quest 104 and a town-unlock flag. timeSlot and both QuestStatus references
 * are captured once, at construction. loadResources spawns actor types under conditions that
 * onEnter repeats when it creates, tints and hooks up each actor. disposeActors releases the Crow
 * and each actor field that was set, and the empty time-slot callback leaves the cast as onEnter
 * built it.
 */
package airship;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3901A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3902A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3903A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3904A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3905A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3906;
import com.torrono.beyondcode.brinolin.stage.s39_highland.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s39_highland.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s39_highland.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s39_highland.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s39_highland.EventQuest00407;
import com.torrono.beyondcode.brinolin.stage.s39_highland.EventQuest00408;
import com.torrono.beyondcode.brinolin.stage.s39_highland.EventQuest00409;
import com.torrono.beyondcode.brinolin.stage.s39_highland.HighlandStageAssets;
import com.torrono.beyondcode.brinolin.stage.s48_bank.EventQuest00401;

import dortador.Crow;
import game.GameContext;
import app.hotspot.HotSpot;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import scene.SceneContext;
import stage.StageBase;

public final class HighlandTownEvent extends StageBase
{
	/**
	 * Each field stays null until onEnter creates it; only birdFolkMan04 is created in every case.
	 */
	public ActorAbstract birdFolkMan01;
	public ActorAbstract birdFolkMan04;
	public ActorAbstract kidSparrow;
	/**
	 * A Crow attached straight to the entity layer instead of going through createActor; it is set
	 * only outside NIGHT.
	 */
	public Crow marker;
	public ActorAbstract birdFolkGirl01;
	public ActorAbstract birdFolkWoman01;
	public ActorAbstract birdFolkWoman02;
	public ActorAbstract birdFolkWoman04;
	public ActorAbstract birdFolkWoman03;
	
	public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
	/**
	 * The statuses fetched with keys 3 and 104, taken once so both lifecycle methods test the same
	 * objects. Their stage and active state are read each time they are checked.
	 */
	public final QuestStatus quest3Status = EventParameter.instance.questStatusList.get(3);
	public final QuestStatus quest104Status = EventParameter.instance.questStatusList.get(104);
	
	/**
	 * Each condition here mirrors one in onEnter. BIRD_FOLK_MAN_04 and BIRD_FOLK_GIRL_01 are
	 * spawned in every slot, though onEnter may not create the girl. KID_SPARROW is spawned for
	 * quest 3 stage 35 or 36, matching the two placements in onEnter.
	 */
	@Override
	public void loadResources(Engine pEngine, ResourceLoader pResourceLoader) 
	{
		// Example: at DAWN this spawns man 01, man 04, woman 02, woman 04 and girl 01, but not
		// woman 01, which needs DAYTIME.
		if(timeSlot == TimeSlot.DUSK || timeSlot == TimeSlot.DAWN)
			GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_01, pEngine, pResourceLoader);
			
		GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_04, pEngine, pResourceLoader);
		
		if(timeSlot == TimeSlot.DAYTIME)
			GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_01, pEngine, pResourceLoader);
		
		if(timeSlot != TimeSlot.NIGHT)
		{
			GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_02, pEngine, pResourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_04, pEngine, pResourceLoader);
		}
		
		GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_GIRL_01, pEngine, pResourceLoader);
		
		if(quest3Status.getQuestStage() == 35 || quest3Status.getQuestStage() == 36)
			GameContext.instance.stageAssets.spawnActor(ActorType.KID_SPARROW, pEngine, pResourceLoader);
		
		// All four tests must hold: quest 104 is active, it is at stage 3, its woman 03 done flag
		// is still false, and the slot is not NIGHT. onEnter repeats this exact test before
		// creating the actor.
		if(quest104Status.isQuestActive() && quest104Status.getQuestStage() == 3
				&&	!QuestFlagBooleanType.QUEST104_Highland_BirdFolkWoman03Actor_Done.getValue()
				&& timeSlot != TimeSlot.NIGHT)
		{
			GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_03, pEngine, pResourceLoader);
		}
	}

	/**
	 * Registers the fixed hot spots and the optional pilot hot spot exactly as HighlandAtticEvent
	 * does, then places the actors. Unlike the attic, each actor here leads to its own quest event
	 * class. Several actors use createHotSpot with an explicit list of directions instead of
	 * createDefaultHotSpot.
	 */
	@Override
	public void onEnter(SceneContext pSceneContext)
	{
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 1508, 1680, 142, 64, Event3901A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 1500, 2040,  128, 96, Event3902A.class.getName()));
		
		//houses
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 396,  2020, 24, 44, Event3903A.class.getName(), "houseA"));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 1256, 2168, 24, 44, Event3903A.class.getName(), "houseB"));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 556,  1360, 24, 44, Event3903A.class.getName(), "houseC"));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 1408, 880,  24, 44, Event3903A.class.getName(), "houseD"));
		
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 920,  132,  96, 44, Event3904A.class.getName(), null));
		
		//statues
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 1084, 908,  40, 20, Event3906.class.getName(), "statue_1"));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 1712, 1684, 40, 20, Event3906.class.getName(), "statue_2"));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 616,  2216, 40, 20, Event3906.class.getName(), "statue_3"));
		
		// Throws ClassCastException if the current stage assets are not a HighlandStageAssets.
		HighlandStageAssets assets = ((HighlandStageAssets)GameContext.instance.stageAssets);  
		ActorAbstract dwarfPilot = assets.dwarfPilot;
		if(dwarfPilot != null && dwarfPilot.visible)
			dwarfPilot.createDefaultHotSpot(Event3905A.class.getName(), null);
		
		if(timeSlot == TimeSlot.DUSK || timeSlot == TimeSlot.DAWN)
		{
			birdFolkMan01 = createActor(ActorType.BIRD_FOLK_MAN_01, 1264, 1420, pSceneContext, Direction.DOWN, 30, false, false);
			birdFolkMan01.setTint(QuestFlagColorType.QUEST004_HighlandTownBirdFolkMan01Actor.getValue());
			birdFolkMan01.createDefaultHotSpot(EventQuest00405.class.getName(), null);
		}
		
		// Created in every slot, matching its unconditional spawn.
		birdFolkMan04 = createActor(ActorType.BIRD_FOLK_MAN_04, 712, 748, pSceneContext, Direction.RIGHT, 0, true, false);
		birdFolkMan04.setTint(QuestFlagColorType.QUEST004_HighlandTownBirdFolkMan04Actor.getValue());
		birdFolkMan04.createHotSpot(EventQuest00407.class.getName(), new Direction[]{Direction.LEFT, Direction.UP, Direction.DOWN}, null);
		
		if(timeSlot == TimeSlot.DAYTIME)
		{
			birdFolkWoman01 = createActor(ActorType.BIRD_FOLK_WOMAN_01, 1368, 900, pSceneContext, Direction.LEFT, 100, false, false);
			birdFolkWoman01.setTint(QuestFlagColorType.QUEST004_HighlandTownBirdFolkWoman01Actor.getValue());
			birdFolkWoman01.createDefaultHotSpot(EventQuest00406.class.getName(), null);
		}
		
		if(timeSlot != TimeSlot.NIGHT)
		{
			birdFolkWoman02 = createActor(ActorType.BIRD_FOLK_WOMAN_02, 744, 2184, pSceneContext, Direction.LEFT, 70, true, false);
			birdFolkWoman02.setTint(QuestFlagColorType.QUEST004_HighlandTownBirdFolkWoman02Actor.getValue());
			birdFolkWoman02.createDefaultHotSpot(EventQuest00408.class.getName(), null);
			
			birdFolkWoman04 = createActor(ActorType.BIRD_FOLK_WOMAN_04, 1840, 1820, pSceneContext, null, 40, false, false);
			birdFolkWoman04.setTint(QuestFlagColorType.QUEST004_HighlandTownBirdFolkWoman04Actor.getValue());
			birdFolkWoman04.createDefaultHotSpot(EventQuest00409.class.getName(), null);
		}
		
		// The girl is placed whenever the town is still locked; once it is unlocked, only in slots
		// other than DUSK and NIGHT. Example: unlocked at DUSK gives false || false, so she is
		// skipped even though her type was spawned.
		if(!EventParameter.instance.isHIGHLAND_TOWNUnlocked || (timeSlot != TimeSlot.DUSK && timeSlot != TimeSlot.NIGHT))	
		{
			birdFolkGirl01 = createActor(ActorType.BIRD_FOLK_GIRL_01, 1524, 1490, pSceneContext, Direction.DOWN, 0, true, false);
			birdFolkGirl01.setTint(QuestFlagColorType.QUEST004_HighlandTownBirdFolkGirl01Actor.getValue());
			birdFolkGirl01.createHotSpot(EventQuest00402.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, null);	
		}
		
		// At stage 35 the sparrow gets a hot spot into EventQuest00404. At stage 36 it is placed
		// elsewhere and no hot spot is registered for it.
		if(quest3Status.getQuestStage() == 35)
		{
			kidSparrow = createActor(ActorType.KID_SPARROW, 828, 700, pSceneContext, Direction.DOWN, 0, true, false);
			kidSparrow.createHotSpot(EventQuest00404.class.getName(), new Direction[]{Direction.LEFT, Direction.UP, Direction.RIGHT}, null);
		}
		else if(quest3Status.getQuestStage() == 36)
		{
			kidSparrow = createActor(ActorType.KID_SPARROW, 896, 268, pSceneContext, Direction.DOWN, 0, true, false);
		}
		
		// Same four-part test as in loadResources. The hot spot passes the key "highland" to
		// EventQuest00401, a class from the s48_bank package.
		if(quest104Status.isQuestActive() && quest104Status.getQuestStage() == 3
					&&	!QuestFlagBooleanType.QUEST104_Highland_BirdFolkWoman03Actor_Done.getValue()
					&& timeSlot != TimeSlot.NIGHT)
		{
			birdFolkWoman03 = createActor(ActorType.BIRD_FOLK_WOMAN_03, 948, 1284, pSceneContext, Direction.RIGHT, 0, false, false);
			birdFolkWoman03.setTint(QuestFlagColorType.QUEST104_Highland_BirdFolkWoman03Actor.getValue());
			birdFolkWoman03.createHotSpot(EventQuest00401.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, "highland");
		}
		
		// The Crow appears only outside NIGHT and is attached to the entity layer directly;
		// disposeActors handles it first, on its own.
		if(timeSlot != TimeSlot.NIGHT)
		{
			marker = new Crow(1424, 1844, Direction.RIGHT, pSceneContext);
			GameContext.instance.entityLayer.attachChild(marker);
		}
	}

	/**
	 * Does nothing, so the actors placed by onEnter stay even if the slot changes, and the
	 * captured timeSlot is not updated.
	 */
	@Override
	public void onTimeSlotChanged(TimeSlot pTimeSlot)
	{

	}

	@Override
	public void releaseResources()
	{

	}

	/**
	 * Stops, disposes and nulls the Crow and each actor that is set. The null checks cover every
	 * mix of slot and quest conditions that left fields unset.
	 */
	@Override
	public void disposeActors()
	{
		if(marker != null)
		{
			marker.stop();
			marker.dispose();
			marker = null;
		}
		if(birdFolkGirl01 != null)
		{
			birdFolkGirl01.stop();
			birdFolkGirl01.dispose();
			birdFolkGirl01 = null;
		}
		if(birdFolkMan01 != null)
		{
			birdFolkMan01.stop();
			birdFolkMan01.dispose();
			birdFolkMan01 = null;
		}
		if(birdFolkMan04 != null)
		{
			birdFolkMan04.stop();
			birdFolkMan04.dispose();
			birdFolkMan04 = null;
		}	
		if(birdFolkWoman01 != null)
		{
			birdFolkWoman01.stop();
			birdFolkWoman01.dispose();
			birdFolkWoman01 = null;
		}
		if(birdFolkWoman02 != null)
		{
			birdFolkWoman02.stop();
			birdFolkWoman02.dispose();
			birdFolkWoman02 = null;
		}
		if(birdFolkWoman04 != null)
		{
			birdFolkWoman04.stop();
			birdFolkWoman04.dispose();
			birdFolkWoman04 = null;
		}
		if(birdFolkWoman03 != null)
		{
			birdFolkWoman03.stop();
			birdFolkWoman03.dispose();
			birdFolkWoman03 = null;
		}
		if(kidSparrow != null)
		{
			kidSparrow.stop();
			kidSparrow.dispose();
			kidSparrow = null;
		}
	}

	/**
	 * Returns null rather than a WeatherEffectType value.
	 */
	@Override
	public WeatherEffectType getWeatherEffectType()
	{
		return null;
	}

}
