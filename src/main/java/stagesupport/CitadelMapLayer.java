package stagesupport;

import app.hotspots.StageHotSpots;
import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.EventQuest00505;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.EventQuest00506;

import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The citadel's map layer while quest 4 runs (CitadelStageAssets.getMapLayer; the events call it
 * ActorBundle and FinishedQuestHotSpots too): the citadel's doors, the dragon brave
 * (EventQuest00505), the dwarf chief (EventQuest00506), the quest giver (EventQuest00502), and the
 * sound EventQuest00504 plays when the three turn to the player.
 *
 * DATA GAP: the tree lost this class. The actors' spots, the quest giver's type and the sound are
 * named by no file: the quest giver is a dwarf standing beside the chief, the three stand in the
 * hall above the gate the player enters by (752,680, EventQuest00501), and the sound is the
 * door-knock effect; EventQuest00504 turns the three to the right as one group, so the companion
 * it names is taken to be the quest giver.
 */
public final class CitadelMapLayer extends StageBase {

    /** The citadel's own doors, as its plain layer places them. */
    public final StageHotSpots doors = new StageHotSpots(21);

    public ActorAbstract dragonBrave;
    public ActorAbstract dwarfChief;
    public ActorAbstract questGiver;
    /** The third actor of EventQuest00504's group: the quest giver. */
    public ActorAbstract companion;
    public MusicTrack soundEffect;

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.DRAGON_BRAVE, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_CHIEF, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_01, engine, resourceLoader);
        this.soundEffect = new MusicTrack("effect/door_knock.ogg", false, false);
    }

    @Override
    public void onEnter(final SceneContext context) {
        this.doors.onEnter(context);
        this.dragonBrave = createActor(ActorType.DRAGON_BRAVE, 680.0f, 440.0f, context, Direction.DOWN, 0.0f, true, true);
        this.dragonBrave.createDefaultHotSpot(EventQuest00505.class.getName(), null);
        this.dwarfChief = createActor(ActorType.DWARF_CHIEF, 800.0f, 440.0f, context, Direction.DOWN, 0.0f, true, true);
        this.dwarfChief.createDefaultHotSpot(EventQuest00506.class.getName(), null);
        this.questGiver = createActor(ActorType.DWARF_01, 880.0f, 440.0f, context, Direction.DOWN, 0.0f, true, true);
        this.questGiver.createDefaultHotSpot(EventQuest00502.class.getName(), null);
        this.companion = this.questGiver;
    }

    private static ActorAbstract release(final ActorAbstract actor) {
        if (actor != null) {
            actor.detach();
            actor.dispose();
        }
        return null;
    }

    @Override
    public void disposeActors() {
        this.dragonBrave = release(this.dragonBrave);
        this.dwarfChief = release(this.dwarfChief);
        this.questGiver = release(this.questGiver);
        this.companion = null;
    }

    @Override
    public void releaseResources() {
        if (this.soundEffect != null) {
            this.soundEffect.release();
            this.soundEffect = null;
        }
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return this.doors.getWeatherEffectType();
    }
}
