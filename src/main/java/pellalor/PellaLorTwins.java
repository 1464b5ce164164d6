/*
 * Builds a stage variant holding two twins and a woman. loadResources spawns their three actor
 * types. onEnter registers the same two edge hot spots and use-button hot spot as the man variant,
 * creates all three actors, and uses quest flags and the time slot to decide whether each is shown
 * and touchable. disposeActors detaches and disposes them. The three actor fields are the state
 * shared between onEnter and disposeActors.
 */
package pellalor;

import app.hotspot.HotSpot;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.Event1601A;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.Event1603;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.Event1604;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.PellaLorStageAssets;

import stage.StageBase;
public final class PellaLorTwins extends StageBase {
	
    /**
     * Every onEnter call sets all three fields, whatever the flags say, and disposeActors clears
     * them to null.
     */
    public ActorAbstract twinA;
    public ActorAbstract twinB;
    public ActorAbstract woman;

    @Override
    public final void loadResources(final org.andengine.engine.Engine engine, final resource.ResourceLoader loader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_A, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_B, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_03, engine, loader);
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onEnter(final scene.SceneContext context) {
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.RIGHT }, 1000.0F, 288.0F, 16.0F, 384.0F, Event1601A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT }, 552.0F, 288.0F, 16.0F, 384.0F, Event1603.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 780.0F, 324.0F, 36.0F, 40.0F, Event1604.class.getName()));
        // The twins stand side by side facing down on the same row, 60 units apart at x 704 and
        // 764. Only twinA gets the shared action bubble.
        this.twinA = ActorType.TWIN_A.getNewInstance(704.0F, 312.0F, SceneType.STAGE, context);
        this.twinA.attachActionBubble(GameContext.instance.getActionBubble());
        this.twinA.standFacing(Direction.DOWN);
        StageBase.addEntity(this.twinA);
        (this.twinB = ActorType.TWIN_B.getNewInstance(764.0F, 312.0F, SceneType.STAGE, context)).standFacing(Direction.DOWN);
        StageBase.addEntity(this.twinB);
        // Once the twins have been met and the sewer is unlocked, both twins stay attached but
        // hidden and get no hot spot. In every other case each gets its own quest event:
        // EventQuest00302 for twinA and EventQuest00303 for twinB.
        if (QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetTWINS.getValue() && EventParameter.instance.isSEWERUnlocked) {
            this.twinA.setVisible(false);
            this.twinB.setVisible(false);
        }
        else {
            this.twinA.createDefaultHotSpot(EventQuest00302.class.getName(), null);
            this.twinB.createDefaultHotSpot(EventQuest00303.class.getName(), null);
        }
        (this.woman = ActorType.WOMAN_03.getNewInstance(878.0F, 480.0F, SceneType.STAGE, context)).setColor(QuestFlagManager.QuestFlagColorType.QUEST003_PellaLorWoman03Actor.getValue());
        StageBase.addEntity(this.woman);
        TileType[] types = PellaLorStageAssets.tileTypes;
        // Outside night and dusk the woman wanders vertically and gets a hot spot for
        // EventQuest00304. At night or dusk she is only hidden, with no hot spot, although she
        // stays attached.
        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DUSK) {
            this.woman.startWander(WanderMode.VERTICAL, 30.0f);
            this.woman.createDefaultHotSpot(EventQuest00304.class.getName(), null);
            return;
        }
        this.woman.setVisible(false);
    }

    @Override
    public final void disposeActors() {
        // This method has no null checks, so it relies on onEnter having created all three actors.
        // A second call before the next onEnter would throw a NullPointerException on the cleared
        // fields.
        this.twinA.detachSelf();
        this.twinA.dispose();
        this.twinA = null;
        this.twinB.detachSelf();
        this.twinB.dispose();
        this.twinB = null;
        this.woman.detachSelf();
        this.woman.dispose();
        this.woman = null;
    }
}
