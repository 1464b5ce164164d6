/*
 * Sets up the same library entrance for a quest-driven layout. onEnter registers the two
 * use-button hotspots and the clerk's talk area, always places a tinted bird folk woman, adds a
 * kid sparrow in daytime, and adds bird folk man 01 once quest 4 reaches stage 2. loadResources
 * spawns assets for these actor types, and disposeActors detaches and disposes whatever was
 * created.
 */
package app.raldarix;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4401A;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4402A;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4403;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.EventQuest00503;

import stage.StageBase;

import game.GameContext;
import app.hotspot.HotSpot;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

public final class RaldaRixQuest005Event extends StageBase {
    public ActorAbstract libraryClerk;
    public ActorAbstract kidSparrow;
    public ActorAbstract birdFolkMan01;
    public ActorAbstract birdFolkWoman01;
    /**
     * Quest id 4 status, fetched when the object is built; its stage gates bird folk man 01.
     */
    public final QuestStatus quest4Status = EventParameter.instance.questStatusList.get(4);

    @Override
    public final void onEnter(SceneContext sceneContext) {
        // These two use spots and the clerk match the daytime stage exactly.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.DOWN, 356.0f, 988.0f, 64.0f, 44.0f, Event4401A.class.getName(), (String) null));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 320.0f, 280.0f, 142.0f, 64.0f, Event4402A.class.getName()));
        this.libraryClerk = StageBase.createActor(ActorType.LIBRARY_CLERK, 340.0f, 562.0f, sceneContext, Direction.DOWN, 0.0f, true, false);
        // Same talk rectangle as the daytime stage, x 252 to 512 and y 636 to 760, but it starts
        // EventQuest00501.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, 252.0f, 636.0f, 260.0f, 124.0f, EventQuest00501.class.getName()));
        // Always created, so birdFolkWoman01 is disposed without a null check.
        ActorAbstract m10 = StageBase.createActor(ActorType.BIRD_FOLK_WOMAN_01, 600.0f, 828.0f, sceneContext, Direction.LEFT, 0.0f, false, false);
        this.birdFolkWoman01 = m10;
        m10.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_RaldaRixBirdFolkWoman01Actor.getValue());
        this.birdFolkWoman01.createDefaultHotSpot(EventQuest00502.class.getName(), (String) null);
        // The effective slot is read here and again in loadResources rather than stored. The kid
        // sparrow gets a null facing, and its hotspot carries the string library_entrance.
        if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
            ActorAbstract m11 = StageBase.createActor(ActorType.KID_SPARROW, 256.0f, 780.0f, sceneContext, null, 40.0f, false, false);
            this.kidSparrow = m11;
            m11.createDefaultHotSpot(EventQuest00503.class.getName(), "library_entrance");
        }
        // Quest 4 stages 2 and above, for example 2 or 5, place him at (350, 136) with an
        // Event4403 spot; at stage 0 or 1, birdFolkMan01 stays null.
        if (this.quest4Status.getQuestStage() >= 2) {
            ActorAbstract m12 = StageBase.createActor(ActorType.BIRD_FOLK_MAN_01, 350.0f, 136.0f, sceneContext, Direction.DOWN, 0.0f, false, false);
            this.birdFolkMan01 = m12;
            m12.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_RaldaRixBirdFolkMan01Actor.getValue());
            this.birdFolkMan01.createDefaultHotSpot(Event4403.class.getName(), (String) null);
        }
    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.LIBRARY_CLERK, engine, resourceLoader);
        // Bird folk man 01 assets are spawned whatever quest 4's stage, so they are ready whenever
        // onEnter places him.
        GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_01, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_01, engine, resourceLoader);
        if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
            GameContext.instance.stageAssets.spawnActor(ActorType.KID_SPARROW, engine, resourceLoader);
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }

    @Override
    public final void disposeActors() {
        // The clerk and woman always exist after onEnter; the man and sparrow are optional and
        // guarded. Each actor is detached before it is disposed.
        this.libraryClerk.detach();
        this.libraryClerk.dispose();
        this.libraryClerk = null;
        if (this.birdFolkMan01 != null) {
            this.birdFolkMan01.detach();
            this.birdFolkMan01.dispose();
            this.birdFolkMan01 = null;
        }
        this.birdFolkWoman01.detach();
        this.birdFolkWoman01.dispose();
        this.birdFolkWoman01 = null;
        if (this.kidSparrow != null) {
            this.kidSparrow.detach();
            this.kidSparrow.dispose();
            this.kidSparrow = null;
        }
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }
}
