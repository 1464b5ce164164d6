/*
 * Sets up a bridge stage with two directional event triggers and, once quest status 89 reports
 * completion, two twin actors with their own event hotspots. loadResources loads both twin actor
 * types on every visit, so onEnter can build the actors whenever the quest is done. disposeActors
 * frees the pair that onEnter created.
 */
package app.lorratra;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge.Event2901A;
import com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge.Event2902A;
import com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge.EventQuest08902;
import com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge.EventQuest08903;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;

import scene.SceneContext;

import resource.ResourceLoader;

public final class DreamBridgeTwinsStage extends StageBase {
    public ActorAbstract twinA;
    public ActorAbstract twinB;

    public DreamBridgeTwinsStage() {
        super();
    }

    @Override
    public final void onEnter(final SceneContext sc) {
        final QuestStatus questStatus = EventParameter.instance.questStatusList.get(89);
        // Each trigger is a 40×208 strip. The one at x 1336 fires Event2901A when facing right,
        // and the one at x 424 fires Event2902A when facing left.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.RIGHT }, 1336.0f, 292.0f, 40.0f, 208.0f, Event2901A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT }, 424.0f, 292.0f, 40.0f, 208.0f, Event2902A.class.getName()));
        // Completion is checked on each entry. The twins stand 58 units apart at y 200 facing up;
        // twinA's hotspot takes up or left and twinB's takes up or right. Each twin is passed to
        // registerActor after its hotspot is made.
        if (questStatus.isQuestCompleted()) {
            (this.twinA = ActorType.TWIN_A.getNewInstance(924.0f, 200.0f, SceneType.STAGE, sc)).standFacing(Direction.UP);
            this.twinA.createHotSpot(EventQuest08902.class.getName(), new Direction[] { Direction.UP, Direction.LEFT }, null);
            StageBase.registerActor(this.twinA);
            (this.twinB = ActorType.TWIN_B.getNewInstance(866.0f, 200.0f, SceneType.STAGE, sc)).standFacing(Direction.UP);
            this.twinB.createHotSpot(EventQuest08903.class.getName(), new Direction[] { Direction.UP, Direction.RIGHT }, null);
            StageBase.registerActor(this.twinB);
        }
    }

    @Override
    public final void loadResources(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_A, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_B, engine, resourceLoader);
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return WeatherEffectType.NORMAL;
    }

    @Override
    public final void disposeActors() {
        // Only twinA is tested because onEnter sets both twins together or neither, so a non-null
        // twinA means twinB is set too.
        if (this.twinA != null) {
            this.twinA.detach();
            this.twinA.dispose();
            this.twinA = null;
            this.twinB.detach();
            this.twinB.dispose();
            this.twinB = null;
        }
    }

    /**
     * Nothing to release here: the twin resources are loaded through the shared stage assets and
     * no field of this class holds them.
     */
    @Override
    public final void releaseResources() {
    }
}
