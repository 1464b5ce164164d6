/*
 * Chooses the tavern's content from two values fixed when the handler is built: the effective time
 * slot and the quest status held at index 3 of the quest status list. onEnter adds three door
 * hotspots and creates the bartender with a single hotspot picked by quest stage. It then adds
 * night-only actors and sets the table seats for night or not. loadResources spawns actor assets
 * under the same night and stage 8 conditions as onEnter, so an actor made in onEnter has its type
 * spawned when both run with unchanged values.
 */
package app.stage.tavern;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event701A;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event702A;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00407;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00408;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.TavernStageAssets;

import stage.StageBase;

import game.GameContext;
import app.hotspot.HotSpot;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

/**
 * Builds the tavern stage: registers its door hotspots, places the bartender and night-only
 * patrons, and frees every actor it created in disposeActors(). Night is checked in two ways, through
 * the cached timeSlot field and through fresh calls to getEffectiveTimeSlot(); both give the same
 * answer only while the effective slot does not change between construction and onEnter.
 */
public final class TavernStageHandler extends StageBase {
    /**
     * Null until onEnter creates them; only bartender is created on every entry, and the rest
     * depend on time slot or quest stage.
     */
    public ActorAbstract bartender;
    public ActorAbstract idolTavern;
    public ActorAbstract man01;
    public ActorAbstract man02;
    public ActorAbstract merchantMan;
    public ActorAbstract nick;
    public ActorAbstract woman02;
    /**
     * Read once at construction; the merchant and patron conditions in onEnter and loadResources
     * use this copy.
     */
    public final TimeSlot timeSlot = GeneralParameter.instance.getEffectiveTimeSlot();
    /**
     * Fetched by index 3 when the handler is built, so List.get throws IndexOutOfBoundsException
     * if the list has fewer than four entries; the stage itself is read afresh through
     * getQuestStage() at every check.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);

    @Override
    public final void onEnter(SceneContext scene) {
        // All three are added on every entry; the first two use TRIGGER_USE_DOOR2, while the third
        // uses TRIGGER_USE_DOOR and names EventQuest00301.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 322.0f, 688.0f, 122.0f, 40.0f, Event701A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.UP}, 188.0f, 368.0f, 96.0f, 52.0f, Event702A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 76.0f, 336.0f, 68.0f, 100.0f, EventQuest00301.class.getName()));
        this.bartender = createActor(ActorType.BARTENDER, 496.0f, 348.0f, scene, null, 0.0f, true, false);
        // At night the bartender plays a DOWN walk animation at (496, 348); in other slots it is
        // moved to (496, 356), 8 further along y, and wanders horizontally.
        if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.bartender.playWalkAnimation(Direction.DOWN, 1);
        } else {
            this.bartender.setPosition(496.0f, 356.0f);
            this.bartender.startWander(WanderMode.HORIZONTAL, 40.0f);
        }
        // Exactly one bartender hotspot is created. Stage 0 or 1 gives EventQuest00401 and stage 6
        // gives EventQuest00404. Any other stage gives EventQuest10101 if it reports the bartender
        // available, otherwise EventQuest00402. For example, stage 8 with the bartender
        // unavailable ends at EventQuest00402.
        if (questStatus.getQuestStage() != 0 && questStatus.getQuestStage() != 1) {
            if (questStatus.getQuestStage() == 6) {
                this.bartender.createHotSpot(EventQuest00404.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.DOWN}, (String) null);
            } else if (EventQuest10101.isNpcAvailable("bartender")) {
                this.bartender.createHotSpot(EventQuest10101.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.DOWN}, "bartender");
            } else {
                this.bartender.createHotSpot(EventQuest00402.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.DOWN}, (String) null);
            }
        } else {
            this.bartender.createHotSpot(EventQuest00401.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.DOWN}, (String) null);
        }
        if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            // Only the night branch creates idolTavern, so the field stays null during the day.
            // disposeActors() handles that through its null check.
            this.idolTavern = createActor(ActorType.IDOL_TAVERN, 328.0f, 460.0f, scene, Direction.LEFT, 100.0f, true, false);
            // Passes "tavern", the same string the merchant's hotspot passes below.
            this.idolTavern.createDefaultHotSpot(EventQuest00403.class.getName(), "tavern");
        }
        // Needs stage 8 and the cached NIGHT slot; loadResources spawns MERCHANT_MAN under the
        // identical test, so the type is spawned whenever this actor is made with unchanged
        // values.
        if (questStatus.getQuestStage() == 8 && this.timeSlot == TimeSlot.NIGHT) {
            this.merchantMan = createActor(ActorType.MERCHANT_MAN, 364.0f, 396.0f, scene, Direction.UP, 0.0f, false, false);
            // Fully qualified because this town-stage event shares its simple name with the
            // imported tavern EventQuest00403 used for idolTavern.
            this.merchantMan.createHotSpot(com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00403.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT}, "tavern");
        }
        // Patrons use the cached slot, matching the spawn test in loadResources. At NIGHT, man01
        // and man02 are placed at y 464 (x 124 and 540), nick at (472, 396) and woman02 at (540,
        // 584).
        if (this.timeSlot == TimeSlot.NIGHT) {
            this.man01 = createActor(ActorType.MAN_01, 124.0f, 464.0f, scene, Direction.DOWN, 0.0f, false, false);
            this.man01.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_TavernMan02Actor.getValue());
            this.man01.createHotSpot(EventQuest00407.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT}, (String) null);
            this.man02 = createActor(ActorType.MAN_02, 540.0f, 464.0f, scene, Direction.DOWN, 0.0f, false, false);
            this.man02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_TavernMan02Actor.getValue());
            this.man02.createHotSpot(EventQuest00405.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT}, (String) null);
            this.nick = createActor(ActorType.NICK, 472.0f, 396.0f, scene, Direction.UP, 0.0f, false, false);
            // nick's hotspot takes LEFT and UP, where the other three patrons take LEFT and RIGHT.
            this.nick.createHotSpot(EventQuest00408.class.getName(), new Direction[]{Direction.LEFT, Direction.UP}, (String) null);
            this.woman02 = createActor(ActorType.WOMAN_02, 540.0f, 584.0f, scene, Direction.UP, 0.0f, false, false);
            this.woman02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_TavernWoman02Actor.getValue());
            this.woman02.createHotSpot(EventQuest00406.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT}, (String) null);
        }
        // The cast requires stageAssets to be a TavernStageAssets here, or a ClassCastException is
        // thrown; the seats get true at NIGHT and false in every other slot.
        if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            ((TavernStageAssets) GameContext.instance.stageAssets).updateTableSeats(true);
        } else {
            ((TavernStageAssets) GameContext.instance.stageAssets).updateTableSeats(false);
        }
    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader res) {
        // BARTENDER and IDOL_TAVERN are spawned in every slot, though onEnter creates idolTavern
        // only at NIGHT.
        GameContext.instance.stageAssets.spawnActor(ActorType.BARTENDER, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.IDOL_TAVERN, engine, res);
        // Same test as the merchant in onEnter: stage 8 and the cached NIGHT slot.
        if (questStatus.getQuestStage() == 8 && this.timeSlot == TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_MAN, engine, res);
        }
        // Spawns the four patron types on the same cached NIGHT test that onEnter uses to create
        // them.
        if (this.timeSlot == TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.MAN_01, engine, res);
            GameContext.instance.stageAssets.spawnActor(ActorType.MAN_02, engine, res);
            GameContext.instance.stageAssets.spawnActor(ActorType.NICK, engine, res);
            GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, engine, res);
        }
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        // Always null: the tavern supplies no weather effect type.
        return null;
    }

    /**
     * Does nothing; bartender behaviour, night actors and table seats stay as onEnter set them,
     * even if the slot changes.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot newTimeSlot) {
    }

    @Override
    public final void disposeActors() {
        // Every field is null-checked because the actors created depend on time slot, quest stage
        // and variant. Each one is detached, then disposed, then cleared, so calling disposeActors() a
        // second time does nothing.
        if (this.bartender != null) {
            this.bartender.detachSelf();
            this.bartender.dispose();
            this.bartender = null;
        }
        if (this.idolTavern != null) {
            this.idolTavern.detachSelf();
            this.idolTavern.dispose();
            this.idolTavern = null;
        }
        if (this.man01 != null) {
            this.man01.detachSelf();
            this.man01.dispose();
            this.man01 = null;
        }
        if (this.man02 != null) {
            this.man02.detachSelf();
            this.man02.dispose();
            this.man02 = null;
        }
        if (this.merchantMan != null) {
            this.merchantMan.detachSelf();
            this.merchantMan.dispose();
            this.merchantMan = null;
        }
        if (this.nick != null) {
            this.nick.detachSelf();
            this.nick.dispose();
            this.nick = null;
        }
        if (this.woman02 != null) {
            this.woman02.detachSelf();
            this.woman02.dispose();
            this.woman02 = null;
        }
    }
}
