/*
 * Builds the desert tavern stage from the quest status at index 4 and the time slot, both read
 * when the object is constructed. loadResources spawns assets for every actor type the stage can
 * show. onEnter then places a door hotspot, the bartender, time-of-day actors, a quest-gated
 * fighter and three patrons, each tied to an event class name. At dusk or night, three dancers
 * perform in sync to looping music and the idol uses its tavern variant. Otherwise one dancer
 * stands and can be talked to. disposeActors detaches and frees whatever onEnter created.
 */
package telrinia;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.DesertDancerActor;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.Event3701A;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00504;

import app.music.MusicTrack;
import app.hotspot.HotSpot;
import app.hotspot.SoundArea;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;

import resource.ResourceLoader;

import webview.provider.CrabShellAnimationListener;

public final class DesertTavernEvent extends StageBase {

    /**
     * Both the fighter's asset load and its placement read the stage through this same object.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
    /**
     * This is read once, and onTimeSlotChanged is empty, so the layout chosen on entry holds for
     * the whole visit.
     */
    public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

    /**
     * This is set only in the dusk-or-night branch and stays null at other times.
     */
    public MusicTrack music;

    public ActorAbstract bartender;
    public ActorAbstract dancer1;
    /**
     * dancer2 and dancer3 are created only at dusk or night. dancer1 is created in both branches.
     */
    public ActorAbstract dancer2;
    public ActorAbstract dancer3;
    public ActorAbstract idol;
    public ActorAbstract fighter;
    public ActorAbstract man03;
    public ActorAbstract woman03;
    public ActorAbstract dwarf;

    public DesertTavernEvent() {
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onEnter(SceneContext gameScene) {
        // Using a door while facing down starts Event3701A.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 372.0f, 688.0f, 52.0f, 40.0f, Event3701A.class.getName()));

        bartender = createActor(ActorType.DESERT_BARTENDER, 192.0f, 352.0f, gameScene, Direction.DOWN,
                0.0f, true, false);
        // The bartender's talk trigger is a separate hotspot that needs the player to face up. It
        // is not created through the actor.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[]{Direction.UP}, 212.0f, 468.0f, 44.0f, 40.0f, EventQuest00502.class.getName()));

        // DUSK and NIGHT share the performance layout. Every other slot takes the else branch.
        if (timeSlot == TimeSlot.DUSK || timeSlot == TimeSlot.NIGHT) {
            dancer1 = createActor(ActorType.DESERT_DANCER, 466.0f, 204.0f, gameScene, Direction.DOWN,
                    0.0f, false, false);
            dancer1.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertDancer01Actor.getValue());
            dancer2 = createActor(ActorType.DESERT_DANCER, 634.0f, 204.0f, gameScene, Direction.DOWN,
                    0.0f, false, false);
            dancer2.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertDancer02Actor.getValue());
            dancer3 = createActor(ActorType.DESERT_DANCER, 550.0f, 224.0f, gameScene, Direction.DOWN,
                    0.0f, false, false);
            dancer3.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertDancer03Actor.getValue());
            // This must come after all three dancers exist, since randomizeDancers uses each one.
            randomizeDancers();
            music = new MusicTrack("music/folk_round.ogg", true, true);
            // The sound area binds the looping track to a region of the room, and the hotspot list
            // then holds the track.
            GameContext.instance.hotSpots.add(new SoundArea(444.0f, 240.0f, 300.0f, 190.0f, true, music));
            // The tavern idol gets a null facing and a hotspot with no direction, unlike the
            // daytime idol, which needs left, right or up.
            idol = createActor(ActorType.DESERT_IDOL_TAVERN, 324.0f, 488.0f, gameScene, null,
                    34.0f, true, false);
            idol.createUndirectedHotSpot(EventQuest00503.class.getName(), null);
        } else {
            dancer1 = createActor(ActorType.DESERT_DANCER, 652.0f, 264.0f, gameScene, Direction.LEFT,
                    0.0f, false, false);
            dancer1.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertDancer01Actor.getValue());
            // In the daytime, EventQuest00504 is reached here with the key "desert_dancer". The
            // dwarf and woman03 use the same event class with their own keys.
            dancer1.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP}, "desert_dancer");
            idol = createActor(ActorType.DESERT_IDOL, 360.0f, 400.0f, gameScene, Direction.DOWN,
                    0.0f, true, false);
            idol.createHotSpot(EventQuest00503.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, null);
        }
        // The range is inclusive: stages 28 and 38 both place the fighter, and stage 39 does not.
        // This matches the gate in loadResources, so the fighter never appears without its assets.
        if (questStatus.getQuestStage() >= 28 && questStatus.getQuestStage() <= 38) {
            fighter = createActor(ActorType.FIGHTER_FEMALE, 124.0f, 468.0f, gameScene, Direction.DOWN,
                    0.0f, true, false);
            fighter.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_DesertTavernFighterFemaleActor.getValue());
            fighter.createHotSpot(EventQuest00501.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT}, null);
        }
        man03 = createActor(ActorType.DESERT_MAN_03, 540.0f, 468.0f, gameScene, Direction.DOWN,
                0.0f, true, false);
        man03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_DesertTavernDesertMan03Actor.getValue());
        // man03 is present in every time slot and leads to EventQuest00406 when approached from
        // the left or right.
        man03.createHotSpot(EventQuest00406.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT}, null);

        dwarf = createActor(ActorType.DWARF_01, 452.0f, 538.0f, gameScene, Direction.RIGHT,
                0.0f, true, false);
        dwarf.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_DesertTavern_Dwarf01Actor.getValue());
        dwarf.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.UP, Direction.DOWN}, "dwarf_01");

        woman03 = createActor(ActorType.DESERT_WOMAN_03, 212.0f, 538.0f, gameScene, Direction.LEFT,
                0.0f, true, false);
        woman03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_DesertTavernDesertWoman03Actor.getValue());
        woman03.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.UP, Direction.DOWN}, "desert_woman_03");
    }

    @Override
    public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
        // All assets are loaded whatever the time slot, including both idol variants, because
        // onEnter picks one of them only after this runs.
        GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_BARTENDER, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_DANCER, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_IDOL, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_IDOL_TAVERN, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_MAN_03, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_WOMAN_03, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_01, engine, resourceLoader);
        // The fighter's resources are loaded only for stages 28 to 38.
        if (questStatus.getQuestStage() >= 28 && questStatus.getQuestStage() <= 38) {
            GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_FEMALE, engine, resourceLoader);
        }
    }

    @Override
    public final void disposeActors() {
        // The same steps run for each actor: detach, dispose, then clear the field. The null
        // checks skip actors that onEnter's branches did not create, such as dancer2, dancer3 or
        // the fighter.
        if (bartender != null) {
            bartender.detach();
            bartender.dispose();
            bartender = null;
        }
        if (dancer1 != null) {
            dancer1.detach();
            dancer1.dispose();
            dancer1 = null;
        }
        if (dancer2 != null) {
            dancer2.detach();
            dancer2.dispose();
            dancer2 = null;
        }
        if (dancer3 != null) {
            dancer3.detach();
            dancer3.dispose();
            dancer3 = null;
        }
        if (idol != null) {
            idol.detach();
            idol.dispose();
            idol = null;
        }
        if (man03 != null) {
            man03.detach();
            man03.dispose();
            man03 = null;
        }
        if (woman03 != null) {
            woman03.detach();
            woman03.dispose();
            woman03 = null;
        }
        if (dwarf != null) {
            dwarf.detach();
            dwarf.dispose();
            dwarf = null;
        }
        if (fighter != null) {
            fighter.detach();
            fighter.dispose();
            fighter = null;
        }
        // The music is disposed only at dusk or night, the only time it is created.
        if (music != null) {
            music.dispose();
            music = null;
        }
    }

    public final void randomizeDancers() {
        int danceType;
        int danceId;
        // The dance type is drawn as 0 or 1 and sets the id range. Type 0 draws its id with bounds
        // 5 and 8, and type 1 with bounds 3 and 6.
        danceType = CommonUtils.randomInt(0, 1);
        if (danceType == 0) {
            danceId = CommonUtils.randomInt(5, 8);
        } else {
            danceId = CommonUtils.randomInt(3, 6);
        }
        ((DesertDancerActor) dancer1).startDance(danceType, danceId, new CrabShellAnimationListener(this, 13));
        ((DesertDancerActor) dancer2).startDance(danceType, danceId, null);
        ((DesertDancerActor) dancer3).startDance(danceType, danceId, null);
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        // This stage always reports normal weather, whatever the time slot or quest stage.
        return WeatherEffectType.NORMAL;
    }
}
