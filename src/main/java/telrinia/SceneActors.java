package telrinia;

import app.dialog.StageHotSpots;
import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00421;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00428;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00429;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00407;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00408;

import app.hotspot.HotSpot;

import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The desert tavern's map layer while quest 3 runs (DesertTavernStageAssets.getMapLayer; also
 * named SceneActorsMapLayer by EventQuest00421): the tavern's door, the bartender (EventQuest00403
 * at the counter), the idol (pedestalLayer, EventQuest00402), the coin game dwarf and its theme
 * (EventQuest00405), the fighter (EventQuest00406), the talkers of EventQuest00404 (actor), 00407
 * (roofSprite, the spectator of the arrival scene) and 00408 (baseSprite), the woman, the brat and
 * the man at the door of the arrival scene (EventQuest00401: desertWoman, baseLayer, doorLayer),
 * and at night the rune smith and the merchants the desert town holds by day ("desert_tavern"
 * talks of EventQuest00421/00428/00429). advance() is the step ActionCallback kind 11 reports.
 *
 * DATA GAP: the tree lost this class. It follows the quest 4 layer (DesertTavernEvent): the same
 * door, bartender, idol, fighter and dwarf spots and types. The other talkers' types and spots,
 * the coin game theme and when the rune smith and merchants sit here are named by no file: the
 * types follow their field names, the spots are free tavern floor, the theme is a tavern tune,
 * and they sit here at night (when the town's quest layer does not place them; merchants only
 * once the main quest 95 is done, as in the town).
 */
public final class SceneActors extends StageBase {

    public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
    /** The tavern's door, as its plain layer places it. */
    public final StageHotSpots door = new StageHotSpots(4);

    public MusicTrack music;

    public ActorAbstract bartender;
    public ActorAbstract pedestalLayer;
    public ActorAbstract dwarf;
    public ActorAbstract fighter;
    public ActorAbstract actor;
    public ActorAbstract roofSprite;
    public ActorAbstract baseSprite;
    public ActorAbstract desertWoman;
    public ActorAbstract baseLayer;
    public ActorAbstract doorLayer;
    public ActorAbstract tavernRuneSmithActor;
    public ActorAbstract merchantManActor;
    public ActorAbstract merchantGirlActor;

    /** The scene's steps told through ActionCallback kind 11. */
    public int step;

    private boolean night() {
        return this.timeSlot == TimeSlot.NIGHT;
    }

    private static boolean merchantsDone() {
        return EventParameter.instance.questStatusList.get(95).isQuestCompleted();
    }

    /** One step of the scene is over (ActionCallback kind 11). */
    public void advance() {
        this.step++;
    }

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        final ActorType[] types = {
                ActorType.DESERT_BARTENDER, ActorType.DESERT_IDOL, ActorType.DWARF_01, ActorType.FIGHTER_FEMALE,
                ActorType.DESERT_INFORMANT, ActorType.DESERT_MAN_03, ActorType.DESERT_WOMAN_03,
                ActorType.DESERT_WOMAN_01, ActorType.CHILD_01, ActorType.DESERT_MAN_BLOCK };
        for (final ActorType type : types) {
            GameContext.instance.stageAssets.spawnActor(type, engine, resourceLoader);
        }
        if (night()) {
            GameContext.instance.stageAssets.spawnActor(ActorType.RUNE_SMITH, engine, resourceLoader);
            if (merchantsDone()) {
                GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_MAN, engine, resourceLoader);
                GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_GIRL, engine, resourceLoader);
            }
        }
        this.music = new MusicTrack("music/fiddles_mcginty.ogg", true, true);
    }

    @Override
    public void onEnter(final SceneContext ctx) {
        this.door.onEnter(ctx);

        this.bartender = createActor(ActorType.DESERT_BARTENDER, 192.0f, 352.0f, ctx, Direction.DOWN, 0.0f, true, true);
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[]{Direction.UP}, 212.0f, 468.0f, 44.0f, 40.0f, EventQuest00403.class.getName()));
        this.pedestalLayer = createActor(ActorType.DESERT_IDOL, 360.0f, 400.0f, ctx, Direction.DOWN, 0.0f, true, true);
        this.pedestalLayer.createHotSpot(EventQuest00402.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, null);
        this.dwarf = createActor(ActorType.DWARF_01, 452.0f, 538.0f, ctx, Direction.RIGHT, 0.0f, true, true);
        this.dwarf.createHotSpot(EventQuest00405.class.getName(), new Direction[]{Direction.UP, Direction.DOWN}, null);
        this.fighter = createActor(ActorType.FIGHTER_FEMALE, 124.0f, 468.0f, ctx, Direction.DOWN, 0.0f, true, true);
        this.fighter.createHotSpot(EventQuest00406.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT}, null);

        this.actor = createActor(ActorType.DESERT_INFORMANT, 652.0f, 264.0f, ctx, Direction.LEFT, 0.0f, true, true);
        this.actor.createDefaultHotSpot(EventQuest00404.class.getName(), null);
        this.roofSprite = createActor(ActorType.DESERT_MAN_03, 540.0f, 468.0f, ctx, Direction.DOWN, 0.0f, true, true);
        this.roofSprite.createDefaultHotSpot(EventQuest00407.class.getName(), null);
        this.baseSprite = createActor(ActorType.DESERT_WOMAN_03, 212.0f, 538.0f, ctx, Direction.LEFT, 0.0f, true, true);
        this.baseSprite.createDefaultHotSpot(EventQuest00408.class.getName(), null);
        this.desertWoman = createActor(ActorType.DESERT_WOMAN_01, 620.0f, 468.0f, ctx, Direction.LEFT, 0.0f, true, true);
        this.baseLayer = createActor(ActorType.CHILD_01, 300.0f, 560.0f, ctx, Direction.UP, 0.0f, true, true);
        this.doorLayer = createActor(ActorType.DESERT_MAN_BLOCK, 460.0f, 620.0f, ctx, Direction.DOWN, 0.0f, true, true);

        if (night()) {
            this.tavernRuneSmithActor = createActor(ActorType.RUNE_SMITH, 560.0f, 330.0f, ctx, Direction.DOWN, 0.0f, true, true);
            this.tavernRuneSmithActor.createDefaultHotSpot(EventQuest00421.class.getName(), "desert_tavern");
            if (merchantsDone()) {
                this.merchantManActor = createActor(ActorType.MERCHANT_MAN, 300.0f, 330.0f, ctx, Direction.DOWN, 0.0f, true, true);
                this.merchantManActor.createDefaultHotSpot(EventQuest00428.class.getName(), "desert_tavern");
                this.merchantGirlActor = createActor(ActorType.MERCHANT_GIRL, 400.0f, 330.0f, ctx, Direction.DOWN, 0.0f, true, true);
                this.merchantGirlActor.createDefaultHotSpot(EventQuest00429.class.getName(), "desert_tavern");
            }
        }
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
        this.bartender = release(this.bartender);
        this.pedestalLayer = release(this.pedestalLayer);
        this.dwarf = release(this.dwarf);
        this.fighter = release(this.fighter);
        this.actor = release(this.actor);
        this.roofSprite = release(this.roofSprite);
        this.baseSprite = release(this.baseSprite);
        this.desertWoman = release(this.desertWoman);
        this.baseLayer = release(this.baseLayer);
        this.doorLayer = release(this.doorLayer);
        this.tavernRuneSmithActor = release(this.tavernRuneSmithActor);
        this.merchantManActor = release(this.merchantManActor);
        this.merchantGirlActor = release(this.merchantGirlActor);
    }

    @Override
    public void releaseResources() {
        if (this.music != null) {
            this.music.release();
            this.music = null;
        }
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return this.door.getWeatherEffectType();
    }
}
