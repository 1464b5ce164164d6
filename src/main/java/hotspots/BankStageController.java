package hotspots;

import app.hotspot.HotSpot;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s48_bank.BankStageAssets;
import com.torrono.beyondcode.brinolin.stage.s48_bank.Event4801A;
import com.torrono.beyondcode.brinolin.stage.s48_bank.Event4802;
import com.torrono.beyondcode.brinolin.stage.s48_bank.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s48_bank.EventQuest00402;

import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The bank's map layer while quest 3 runs (BankStageAssets.getMapLayer, which named it
 * StageHotSpotsEmpty; the bank's events read it through the map layer): the bank's exit and
 * second teller as the plain layer (app.hotspots.StageHotSpots case 0) places them, the teller
 * the quest talk is held with (EventQuest00402: the stage's first teller, talked to at his
 * counter spot), and the rich man of quest 104 (EventQuest00401, "bank") while that quest asks
 * for him (stage 3, his talk not yet done), gated as the highland's and the guild's.
 *
 * DATA GAP: the tree lost this class. The rich man's spot is named by no file: he waits by the
 * benches (placeholder).
 */
public final class BankStageController extends StageBase {

    public ActorAbstract tellerActor;
    public ActorAbstract richMan01Actor;

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.RICHMAN_01, engine, resourceLoader);
    }

    @Override
    public void onEnter(final SceneContext context) {
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
                new Direction[]{Direction.DOWN}, 216, 596, 132, 30, Event4801A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON,
                new Direction[]{Direction.UP}, 328, 360, 60, 20, Event4802.class.getName()));
        this.tellerActor = ((BankStageAssets) GameContext.instance.stageAssets).tellerA;
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON,
                new Direction[]{Direction.UP}, 228, 360, 60, 20, EventQuest00402.class.getName()));
        final QuestStatus quest104 = EventParameter.instance.questStatusList.get(104);
        if (quest104.isQuestActive() && quest104.getQuestStage() == 3
                && !QuestFlagManager.QuestFlagBooleanType.QUEST104_Bank_RichMan01Actor_Done.getValue()) {
            this.richMan01Actor = createActor(ActorType.RICHMAN_01, 380.0f, 400.0f, context, Direction.LEFT, 0.0f, true, false);
            this.richMan01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST104_Bank_RichMan01Actor.getValue());
            this.richMan01Actor.createDefaultHotSpot(EventQuest00401.class.getName(), "bank");
        }
    }

    @Override
    public void disposeActors() {
        // The teller belongs to the stage assets, which release it.
        this.tellerActor = null;
        if (this.richMan01Actor != null) {
            this.richMan01Actor.detach();
            this.richMan01Actor.dispose();
            this.richMan01Actor = null;
        }
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
