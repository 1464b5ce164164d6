/*
 * Fills the highland attic stage with bird folk actors chosen by time slot, and registers fixed
 * map hot spots that start the Event39xx classes. The time slot is read once, when the object is
 * built, and kept in timeSlot. loadResources spawns the actor types for that slot, and onEnter
 * then creates, tints and hooks up the same set, so their two branches must stay in step.
 * disposeActors releases whichever actor fields were set, and the empty time-slot callback leaves
 * the cast as onEnter built it.
 */
package airship;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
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
import com.torrono.beyondcode.brinolin.stage.s39_highland.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s39_highland.HighlandStageAssets;

import game.GameContext;
import app.hotspot.HotSpot;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import scene.SceneContext;
import stage.StageBase;

public final class HighlandAtticEvent extends StageBase
{
	/**
	 * Each actor field stays null unless onEnter creates it: birdFolkMan01 and birdFolkMan02 only
	 * at NIGHT, the other five only outside NIGHT.
	 */
	public ActorAbstract birdFolkMan01;
	public ActorAbstract birdFolkGirl01;
	public ActorAbstract birdFolkMan04;
	public ActorAbstract birdFolkWoman01;
	public ActorAbstract birdFolkWoman02;
	public ActorAbstract birdFolkMan02;
	public ActorAbstract man04;
	
	/**
	 * Captured once at construction, so loadResources and onEnter branch on the same value even if
	 * the global effective slot changes between the two calls.
	 */
	public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
	
	/**
	 * Spawns the actor types that onEnter will create: five types for any slot other than NIGHT,
	 * and two for NIGHT. Keep this list matched with onEnter when adding or removing an actor.
	 */
	@Override
	public void loadResources(Engine pEngine, ResourceLoader pResourceLoader) 
	{
		if(timeSlot != TimeSlot.NIGHT)
		{
			GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_GIRL_01, pEngine, pResourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_04, pEngine, pResourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_01, pEngine, pResourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_02, pEngine, pResourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.MAN_04, pEngine, pResourceLoader);
		}
		else
		{
			GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_01, pEngine, pResourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_02, pEngine, pResourceLoader);
		}
	}

	/**
	 * Adds the fixed hot spots first, each with trigger TRIGGER_USE_BUTTON2 and the name of the
	 * event class to run. Next comes the dwarf pilot's hot spot, then the slot-dependent actors.
	 * The numbers are the same as in HighlandTownEvent.onEnter, so changing a shared spot means
	 * editing both stages. The four house spots share one event class and so do the three statue
	 * spots; within each group they differ only in their numbers and string key.
	 */
	@Override
	public void onEnter(SceneContext pSceneContext)
	{
		//hotspots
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
		
		// The cast requires the current stage assets to be a HighlandStageAssets; any other type
		// throws ClassCastException here.
		HighlandStageAssets assets = ((HighlandStageAssets)GameContext.instance.stageAssets);  
		ActorAbstract dwarfPilot = assets.dwarfPilot;
		// Skips the pilot when the field is null or the actor is not visible, so a hidden pilot
		// gets no hot spot.
		if(dwarfPilot != null && dwarfPilot.visible)
			dwarfPilot.createDefaultHotSpot(Event3905A.class.getName(), null);
		
		//bird folks
		if(timeSlot != TimeSlot.NIGHT)
		{
			// Each actor gets a quest-flag tint and a default hot spot into EventQuest00502 with
			// its own key. The keys here are lettered b, c, e, f and g; the NIGHT branch supplies
			// a and d.
			birdFolkWoman01 = createActor(ActorType.BIRD_FOLK_WOMAN_01, 856, 1244, pSceneContext, Direction.UP, 80, false, false);
			birdFolkWoman01.setTint(QuestFlagColorType.QUEST004_HighlandTownBirdFolkWoman01Actor.getValue());
			birdFolkWoman01.createDefaultHotSpot(EventQuest00502.class.getName(), "b_birdfolk_woman_01");
			
			birdFolkWoman02 = createActor(ActorType.BIRD_FOLK_WOMAN_02, 850, 2188, pSceneContext, Direction.LEFT, 80, false, false);
			birdFolkWoman02.setTint(QuestFlagColorType.QUEST004_HighlandTownBirdFolkWoman02Actor.getValue());
			birdFolkWoman02.createDefaultHotSpot(EventQuest00502.class.getName(), "c_birdfolk_woman_02");
			
			birdFolkGirl01 = createActor(ActorType.BIRD_FOLK_GIRL_01, 800, 800, pSceneContext, null, 40, false, false);
			birdFolkGirl01.setTint(QuestFlagColorType.QUEST004_HighlandTownBirdFolkGirl01Actor.getValue());
			birdFolkGirl01.createDefaultHotSpot(EventQuest00502.class.getName(), "f_birdfolk_girl_01");
			
			man04 = createActor(ActorType.MAN_04, 1654, 1932, pSceneContext, Direction.DOWN, 40, false, false);
			man04.setTint(QuestFlagColorType.QUEST004_HighlandAttic_C_BirdFolkChild01Actor.getValue());
			man04.createDefaultHotSpot(EventQuest00502.class.getName(), "e_man_04");
			
			birdFolkMan04 = createActor(ActorType.BIRD_FOLK_MAN_04, 1234, 1440, pSceneContext, null, 30, false, false);
			birdFolkMan04.setTint(QuestFlagColorType.QUEST004_HighlandTownBirdFolkMan04Actor.getValue());
			birdFolkMan04.createDefaultHotSpot(EventQuest00502.class.getName(), "g_birdfolk_man_04");
		}
		else
		{
			// These two are the only actors at NIGHT, matching the two types spawned for NIGHT in
			// loadResources.
			birdFolkMan01 = createActor(ActorType.BIRD_FOLK_MAN_01, 850, 1168, pSceneContext, Direction.DOWN, 80, false, false);
			birdFolkMan01.setTint(QuestFlagColorType.QUEST004_HighlandTownBirdFolkMan01Actor.getValue());
			birdFolkMan01.createDefaultHotSpot(EventQuest00502.class.getName(), "a_birdfolk_man_01");
			
			birdFolkMan02 = createActor(ActorType.BIRD_FOLK_MAN_02, 974, 2188, pSceneContext, Direction.LEFT, 100, false, false);
			birdFolkMan02.setTint(QuestFlagColorType.QUEST004_HighlandAttic_D_BirdFolkMan01Actor.getValue());
			birdFolkMan02.createDefaultHotSpot(EventQuest00502.class.getName(), "d_birdfolk_man_02");
		}
	}

	/**
	 * Does nothing, so a slot change while the stage is active neither adds nor removes actors,
	 * and timeSlot keeps its captured value.
	 */
	@Override
	public void onTimeSlotChanged(TimeSlot pTimeSlot)
	{

	}

	/**
	 * Releases nothing here; actors are torn down in disposeActors.
	 */
	@Override
	public void releaseResources()
	{

	}

	/**
	 * Each actor that is set is stopped, then disposed, then its field is nulled. A second call,
	 * or fields the other slot branch left unset, are skipped by the null checks.
	 */
	@Override
	public void disposeActors()
	{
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
		if(birdFolkMan02 != null)
		{
			birdFolkMan02.stop();
			birdFolkMan02.dispose();
			birdFolkMan02 = null;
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
		if(man04 != null)
		{
			man04.stop();
			man04.dispose();
			man04 = null;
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
