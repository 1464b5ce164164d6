/*
 * Sets up the town stage on entry by adding its interaction zones to the shared GameContext
 * hotspot list and switching time-dependent parts of the town on or off. Door and event zones are
 * added on every entry. The tavern door flag, the bakery door zone with its merchant, and the cat
 * and merchant actors from the stage assets depend on the effective time slot read from
 * GeneralParameter.current. onEnter expects GameContext.instance.stageAssets to be a
 * TownStageAssets, and the stage loads nothing, spawns no actors and reports no weather effect.
 */
package app.event;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event301A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event302A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event305A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event306A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event307A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event308A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event309A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event310A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event311A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event312A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event313A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event314;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event315A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event316;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event317;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event318;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import org.andengine.engine.Engine;
import resource.ResourceLoader;

/**
 * Creates no actors of its own, so loadResources, disposeActors and releaseResources are empty and
 * every actor it touches is held by TownStageAssets. The tavern flag is written in both branches
 * on each entry, so a true left from a visit at dusk is reset to false by a later daytime visit.
 */
public final class TownHotspotStage extends StageBase {

    @Override
    public void releaseResources() {
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
        // not used in this level
    }

    @Override
    public void onEnter(final SceneContext context) {
        // door hotspots
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 760.0f, 1310.0f, 62.0f, 48.0f, Event301A.class.getName()));
        // Each zone names its event by fully qualified class name via getName(), so moving or
        // renaming an event class changes the string stored in the hotspot; the four floats are
        // the zone's placement and extent, here 1352, 1310, 62 and 48.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1352.0f, 1310.0f, 62.0f, 48.0f, Event305A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1694.0f, 1214.0f, 62.0f, 56.0f, Event306A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1914.0f, 1108.0f, 62.0f, 60.0f, Event307A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 2264.0f, 1210.0f, 70.0f, 56.0f, Event308A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 986.0f, 440.0f, 84.0f, 48.0f, Event309A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1608.0f, 340.0f, 76.0f, 48.0f, Event310A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 2008.0f, 536.0f, 78.0f, 56.0f, Event311A.class.getName()));
        // Event-trigger zones take their directions as an array: this one fires only when the
        // player faces RIGHT, the next only when facing LEFT.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.RIGHT}, 2562.0f, 660.0f, 100.0f, 168.0f, Event313A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.LEFT}, 436.0f, 680.0f, 16.0f, 300.0f, Event315A.class.getName()));

        // tavern door is unlocked at dusk and at night
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK)
            QuestFlagManager.QuestFlagBooleanType.TOWN_IsTAVERNDoorUnlocked.setValue(true);
        else
            QuestFlagManager.QuestFlagBooleanType.TOWN_IsTAVERNDoorUnlocked.setValue(false);

        // Added in every time slot, so the button zone exists whether or not the tavern flag set
        // above is true.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 916.0f, 440.0f, 34.0f, 48.0f, Event316.class.getName()));

        // bakery is open outside the night unless closed by a quest flag
        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT  && !QuestFlagManager.QuestFlagBooleanType.TOWN_IsBAKERYClosed.getValue()) {
            ((TownStageAssets) GameContext.instance.stageAssets).setBakeryMerchantActive(true);
            // Added only in the open branch, so at night or with TOWN_IsBAKERYClosed set the
            // bakery door has no hotspot at all, and the merchant is switched on before its
            // animation starts.
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1094.0f, 1322.0f, 210.0f, 30.0f, Event314.class.getName()));
            ((TownStageAssets) GameContext.instance.stageAssets).animateBakeryMerchantSequence();
        }
        else
            ((TownStageAssets) GameContext.instance.stageAssets).setBakeryMerchantActive(false);

        // The only TRIGGER_USE_BUTTON2 zone; it lists all four directions, so it fires whichever
        // way the player faces.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 2326.0f, 520.0f, 142.0f, 64.0f, Event302A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.UP}, 1762.0f, 410.0f, 172.0f, 16.0f, Event312A.class.getName()));

        // actors of Event317 and Event318
        final var townStageAssets = (TownStageAssets) GameContext.instance.stageAssets;
        // Both actors are taken from the stage assets rather than created here, so this method
        // only hides them or attaches their hotspots.
        final var mascotCat = townStageAssets.mascotCat;
        final var shadyMerchant = townStageAssets.shadyMerchant;

        // hidden if night
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            // At night both are hidden and get no hotspot, so Event317 and Event318 cannot be
            // triggered until a later entry outside the night.
            mascotCat.setVisible(false);
            shadyMerchant.setVisible(false);
        } else {
            // attach hotspot
            mascotCat.standFacing(Direction.DOWN);
            // The last argument is null here, where TownStage passes an actor id string such as
            // "guard_02" to the same method.
            mascotCat.createHotSpot(Event317.class.getName(), new Direction[]{Direction.UP, Direction.LEFT}, null);
            shadyMerchant.standFacing(Direction.DOWN);
            shadyMerchant.createHotSpot(Event318.class.getName(), new Direction[]{Direction.UP, Direction.RIGHT}, null);
        }
    }

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        // no actors needed
    }

    @Override
    public void disposeActors() {
        // no actors needed
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        // Returns null instead of a WeatherEffectType constant, so callers get no weather value
        // from this stage.
        return null;
    }
}
