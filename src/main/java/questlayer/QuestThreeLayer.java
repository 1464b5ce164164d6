package questlayer;

import app.dialog.StageHotSpots;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s47_castle_gate.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s47_castle_gate.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s47_castle_gate.EventQuest00403;

import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The castle gate's map layer while quest 3 runs (CastleGateAssets.getMapLayer; EventQuest00402
 * and 00403 named it castlegate.ShopService): the gate's exit, and the three people the quest 3
 * talks are held with (EventQuest00401, 00402, 00403).
 *
 * DATA GAP: the tree lost this class. The three talkers' types and spots are named by no file: a
 * gate guard, a man and a woman stand in the square before the gate (placeholders).
 */
public final class QuestThreeLayer extends StageBase {

    /** The castle gate's exit strip, as its plain layer places it. */
    public final StageHotSpots exits = new StageHotSpots(28);

    public ActorAbstract actor;
    public ActorAbstract quest00402Actor;
    public ActorAbstract quest00403Actor;

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_01, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_01, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_01, engine, resourceLoader);
    }

    @Override
    public void onEnter(final SceneContext context) {
        this.exits.onEnter(context);
        this.actor = createActor(ActorType.GUARD_01, 440.0f, 420.0f, context, Direction.DOWN, 0.0f, true, false);
        this.actor.createDefaultHotSpot(EventQuest00401.class.getName(), null);
        this.quest00402Actor = createActor(ActorType.MAN_01, 260.0f, 620.0f, context, Direction.RIGHT, 30.0f, false, false);
        this.quest00402Actor.createDefaultHotSpot(EventQuest00402.class.getName(), null);
        this.quest00403Actor = createActor(ActorType.WOMAN_01, 620.0f, 620.0f, context, Direction.LEFT, 30.0f, false, false);
        this.quest00403Actor.createDefaultHotSpot(EventQuest00403.class.getName(), null);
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
        this.actor = release(this.actor);
        this.quest00402Actor = release(this.quest00402Actor);
        this.quest00403Actor = release(this.quest00403Actor);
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
