/*
 * Sets up a stage variant with one man actor. loadResources spawns the MAN_02 actor type. onEnter
 * registers two edge hot spots and a use-button hot spot, and outside night and dusk it places the
 * man. disposeActors releases him. The man field is the state shared between onEnter and
 * disposeActors, and it stays null whenever the time slot kept him from being created.
 */
package pellalor;

import app.hotspot.HotSpot;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.Event1601A;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.Event1603;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.Event1604;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.PellaLorStageAssets;

import stage.StageBase;
public final class PellaLorMan extends StageBase{
		
	/**
	 * Null until onEnter creates it, and null again after disposeActors. onEnter leaves it null at
	 * night or dusk.
	 */
	public ActorAbstract man;
	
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
    public final void loadResources(final org.andengine.engine.Engine engine, final resource.ResourceLoader loader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_02, engine, loader);
    }
    
    @Override
    public final void onEnter(final scene.SceneContext context) {
        // Same edge and use-button hot spots as in PellaLorTwins, so the exits behave the same in
        // both variants.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.RIGHT }, 1000.0F, 288.0F, 16.0F, 384.0F, Event1601A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT }, 552.0F, 288.0F, 16.0F, 384.0F, Event1603.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 780.0F, 324.0F, 36.0F, 40.0F, Event1604.class.getName()));
        TileType[] types = PellaLorStageAssets.tileTypes;
        // Any effective time slot other than NIGHT or DUSK creates the man at (840, 480) facing
        // up. He is tinted with the color stored for the QUEST003_PellaLorWoman03Actor flag and
        // gets a hot spot that starts EventQuest00501.
        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DUSK) {
            this.man = StageBase.createActor(ActorType.MAN_02, 840.0F, 480.0F, context, Direction.UP, 30.0f, false, false);
            this.man.setColor(QuestFlagManager.QuestFlagColorType.QUEST003_PellaLorWoman03Actor.getValue());
            this.man.createDefaultHotSpot(EventQuest00501.class.getName(), null);
        }
    }

    @Override
    public final void disposeActors() {
        // The null check covers stays at night or dusk, when no man was created, and clearing the
        // field makes a repeated call do nothing.
        if (this.man != null) {
            this.man.detachSelf();
            this.man.dispose();
            this.man = null;
        }
    }
}
