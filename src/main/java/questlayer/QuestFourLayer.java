package questlayer;

import app.dialog.StageHotSpots;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s47_castle_gate.EventQuest00501;

import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The castle gate's map layer while quest 4 runs (CastleGateAssets.getMapLayer; EventQuest00501
 * named it castlegate.MarketStallTypeSwitchMap): the gate's exit, and the elder woman
 * ("a_elderwoman_01") and the soldier ("b_soldier_01") that EventQuest00501 talks to.
 *
 * DATA GAP: the tree lost this class; the two talkers' spots are lost (placeholders in the square
 * before the gate).
 */
public final class QuestFourLayer extends StageBase {

    /** The castle gate's exit strip, as its plain layer places it. */
    public final StageHotSpots exits = new StageHotSpots(28);

    public ActorAbstract elderWoman;
    public ActorAbstract soldier;

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.ELDERWOMAN_01, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.SOLDIER_01, engine, resourceLoader);
    }

    @Override
    public void onEnter(final SceneContext context) {
        this.exits.onEnter(context);
        this.elderWoman = createActor(ActorType.ELDERWOMAN_01, 260.0f, 620.0f, context, Direction.RIGHT, 0.0f, false, false);
        this.elderWoman.createDefaultHotSpot(EventQuest00501.class.getName(), "a_elderwoman_01");
        this.soldier = createActor(ActorType.SOLDIER_01, 440.0f, 420.0f, context, Direction.DOWN, 0.0f, true, false);
        this.soldier.createDefaultHotSpot(EventQuest00501.class.getName(), "b_soldier_01");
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
        this.elderWoman = release(this.elderWoman);
        this.soldier = release(this.soldier);
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return this.exits.getWeatherEffectType();
    }
}
