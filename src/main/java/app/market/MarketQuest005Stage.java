/*
 * Builds the market stage used while the quest at index 4 is in progress. It registers the same
 * six trigger areas as the bird-roof market, then places the fighter master, two townsfolk, a
 * knight, a guard and a wandering soldier according to the time slot captured at construction and
 * that quest's stage. The townsfolk, the guard and the knight all route to EventQuest00503 and
 * differ only by the tag passed with each hotspot. loadResources loads only actor textures, so
 * there is no atlas, releaseResources has nothing to free, and disposeActors undoes what onEnter
 * placed.
 */
package app.market;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1802A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1803A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1804A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1805A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1806;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1810A;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.EventQuest00502;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import resource.ResourceLoader;

import org.andengine.engine.Engine;

public final class MarketQuest005Stage extends StageBase
{
    /**
     * Captured once at construction; onEnter and loadResources both test this value, and
     * onTimeSlotChanged ignores later changes.
     */
    public final TimeSlot timeSlot;

    /**
     * Quest status at index 4; its stage decides whether the fighter master is placed.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

    public ActorAbstract brireVelActor;
    public ActorAbstract soldierActor;
    public ActorAbstract soldierGuardActor;
    public ActorAbstract knight01Actor;
    public ActorAbstract man02Actor;
    public ActorAbstract woman02Actor;

    public MarketQuest005Stage()
    {
        super();

        this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
    }

    @Override
    public final void onEnter(final SceneContext sceneContext)
    {
        // Same coordinates, triggers and event classes as the bird-roof market, added in every
        // slot and quest stage.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, Direction.UP, 0.0f, 320.0f, 592.0f, 20.0f, Event1810A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 1218.0f, 426.0f, 142.0f, 64.0f, Event1802A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 1060.0f, 356.0f, 44.0f, 40.0f, Event1803A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 700.0f, 356.0f, 36.0f, 40.0f, Event1804A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 1516.0f, 280.0f, 20.0f, 40.0f, Event1805A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] {Direction.RIGHT}, 1952.0f, 334.0f, 20.0f, 600.0f, Event1806.class.getName()));

        // Excludes stages 26, 27 and 28: stage 25 or 29 still shows the fighter master in daytime.
        // His texture is loaded for any daytime, whatever the stage.
        if (!(this.questStatus.getQuestStage() > 25 && this.questStatus.getQuestStage() <= 28))
        {
            if (this.timeSlot == TimeSlot.DAYTIME)
            {
                this.brireVelActor = StageBase.createActor(ActorType.FIGHTER_MASTER, 516.0f, 484.0f, sceneContext, Direction.LEFT, 60.0f, false, false);
                this.brireVelActor.createDefaultHotSpot(EventQuest00502.class.getName(), "market");
            }
        }

        if (!(this.timeSlot == TimeSlot.NIGHT))
        {
            this.woman02Actor = StageBase.createActor(ActorType.WOMAN_02, 962.0f, 510.0f, sceneContext, null, 40.0f, true, false);
            // The woman gets no facing direction, and her action bubble offset is set to
            // Integer.MAX_VALUE with no direction.
            this.woman02Actor.actionBubble.setActionBubbleOffset(Integer.MAX_VALUE, null);
            this.woman02Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Market_Woman02Actor.getValue());

            // The tag string is the only thing that differs between this hotspot and the man's,
            // knight's and guard's.
            this.woman02Actor.createDefaultHotSpot(EventQuest00503.class.getName(), "woman_02");

            this.man02Actor = StageBase.createActor(ActorType.MAN_02, 1478.0f, 488.0f, sceneContext, Direction.DOWN, 30.0f, true, false);
            this.man02Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Market_Man02Actor.getValue());

            this.man02Actor.createDefaultHotSpot(EventQuest00503.class.getName(), "man_02");
        }

        // Built directly, so it has no hotspot and is attached by hand; it and the guard are
        // placed in every slot.
        this.soldierActor = ActorType.SOLDIER_01.getNewInstance(1856.0f, 684.0f, SceneType.STAGE, sceneContext);
        this.soldierActor.startWander(WanderMode.BOTH, 70.0f);
        GameContext.instance.entityLayer.attachChild(this.soldierActor);

        this.soldierGuardActor = StageBase.createActor(ActorType.SOLDIER_01, 1794.0f, 308.0f, sceneContext, Direction.DOWN, 0.0f, false, false);
        // The guard answers from left, right or above under the "soldier" tag, not from below.
        this.soldierGuardActor.createHotSpot(EventQuest00503.class.getName(), new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP}, "soldier");

        if (!(this.timeSlot == TimeSlot.NIGHT))
        {
            this.knight01Actor = StageBase.createActor(ActorType.KNIGHT_01, 1794.0f, 456.0f, sceneContext, Direction.RIGHT, 0.0f, false, false);
            this.knight01Actor.createDefaultHotSpot(EventQuest00503.class.getName(), "knight");
        }
    }

    @Override
    public final void loadResources(final Engine engine, final ResourceLoader resourceLoader)
    {
        // Texture loads follow onEnter's time-slot tests but not its quest-stage test, so the
        // fighter master's texture may be loaded while he is hidden.
        if (this.timeSlot == TimeSlot.DAYTIME)
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MASTER, engine, resourceLoader);
        }

        if (!(this.timeSlot == TimeSlot.NIGHT))
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.MAN_02, engine, resourceLoader);
        }

        // The knight's texture is loaded even at night, when no knight is placed.
        GameContext.instance.stageAssets.spawnActor(ActorType.SOLDIER_01, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.KNIGHT_01, engine, resourceLoader);
    }

    @Override
    public final WeatherEffectType getWeatherEffectType()
    {
        // Gives no weather effect type for this stage.
        return null;
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot)
    {
    }

    @Override
    public final void disposeActors()
    {
        // Every field is null-checked here, the always-created soldiers included, so a call before
        // onEnter or a second call only skips what is already null.
        if (this.brireVelActor != null)
        {
            this.brireVelActor.detach();
            this.brireVelActor.dispose();
            this.brireVelActor = null;
        }

        if (this.knight01Actor != null)
        {
            this.knight01Actor.detach();
            this.knight01Actor.dispose();
            this.knight01Actor = null;
        }

        if (this.man02Actor != null)
        {
            this.man02Actor.detach();
            this.man02Actor.dispose();
            this.man02Actor = null;
        }

        if (this.soldierActor != null)
        {
            this.soldierActor.detach();
            this.soldierActor.dispose();
            this.soldierActor = null;
        }

        if (this.soldierGuardActor != null)
        {
            this.soldierGuardActor.detach();
            this.soldierGuardActor.dispose();
            this.soldierGuardActor = null;
        }

        if (this.woman02Actor != null)
        {
            this.woman02Actor.detach();
            this.woman02Actor.dispose();
            this.woman02Actor = null;
        }
    }

    /**
     * Nothing to release, since loadResources creates no atlas of its own.
     */
    @Override
    public final void releaseResources()
    {
    }
}
