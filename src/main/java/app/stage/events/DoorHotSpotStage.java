/*
 * Sets up one of two stages, chosen by the variant number given at construction. The selected
 * stage's hot spots are registered in the shared GameContext hot spot list. Every lifecycle
 * override (entering, loading resources, time slot changes, disposing actors, releasing resources)
 * switches on variant in the same way: 0 picks the miner hut path and any other value picks the
 * magic market path. Because each method makes the same choice, the calls made for one instance
 * all stay on one path.
 */
package app.stage.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2201A;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2202A;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2203;
import com.torrono.beyondcode.brinolin.stage.s60_miner_hut.Event6001A;

import app.hotspot.HotSpot;

import game.GameContext;
import stage.StageBase;

import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

public final class DoorHotSpotStage extends StageBase {
  /**
   * Only 0 is tested for, so every nonzero value, negative ones included, gives the magic market
   * setup.
   */
  public final int variant;

  public DoorHotSpotStage(int variant) {
    this.variant = variant;
  }

  private void loadMinerHutActors(Engine engine, ResourceLoader resourceLoader) {
  }

  private void loadCalbeVanActors(Engine engine, ResourceLoader resourceLoader) {
  }

  private void onMinerHutTimeSlotChanged(TimeSlot timeSlot) {
  }

  private void onCalbeVanTimeSlotChanged(TimeSlot timeSlot) {
  }

  private void releaseMinerHutActors() {
  }

  private void releaseCalbeVanActors() {
  }

  private void releaseMinerHutResources() {
  }

  private void releaseCalbeVanResources() {
  }

  @Override
  public final void onEnter(SceneContext scene) {
    // Each HotSpot receives a trigger type, the directions it responds to, four integer placement
    // values and an event's class name, so the hot spot refers to its event by name rather than by
    // instance. The hot spots are added to the shared GameContext list, not to this object.
    switch (this.variant) {
      case 0:
        // マイナーの小屋

        // ドア
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 360, 610, 72, 10, Event6001A.class.getName()));
        break;
      default:
        // 魔法市場
        // ドア(対Event2201A)
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.DOWN}, 320, 692, 24, 40, Event2201A.class.getName()));
        // ドア(対Event2202A)
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.UP}, 72, 332, 44, 60, Event2202A.class.getName()));
        // スイッチ(対Event2203)
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 468, 284, 40, 40, Event2203.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 552, 284, 40, 40, Event2203.class.getName()));
        break;
    }
  }

  @Override
  public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
    switch (this.variant) {
      case 0:
        // マイナーの小屋
        loadMinerHutActors(engine, resourceLoader);
        break;
      default:
        // 魔法市場
        loadCalbeVanActors(engine, resourceLoader);
        break;
    }
  }

  @Override
  public final void onTimeSlotChanged(TimeSlot timeSlot) {
    switch (this.variant) {
      case 0:
        // マイナーの小屋
        this.onMinerHutTimeSlotChanged(timeSlot);
        break;
      default:
        // 魔法市場
        this.onCalbeVanTimeSlotChanged(timeSlot);
        break;
    }
  }

  @Override
  public final void disposeActors() {
    switch (this.variant) {
      case 0:
        // マイナーの小屋
        this.releaseMinerHutActors();
        break;
      default:
        // 魔法市場
        this.releaseCalbeVanActors();
        break;
    }
  }

  @Override
  public final void releaseResources() {
    switch (this.variant) {
      case 0:
        // マイナーの小屋
        this.releaseMinerHutResources();
        break;
      default:
        // 魔法市場
        this.releaseCalbeVanResources();
        break;
    }
  }

  @Override
  public final WeatherEffectType getWeatherEffectType() {
    // Both branches return null, so the result does not depend on variant.
    switch (this.variant) {
      case 0:
        // マイナーの小屋
        return null;
      default:
        // 魔法市場
        return null;
    }
  }
}
