/*
 * Runnable that keeps the event and the home stage assets and runs one of two sequences by kind;
 * any value other than 0 takes the second. Both sequences reload the stage named in StageParameter
 * and set its weather effect from the map layer. Both then unload the loader, clear the fade
 * overlay, refresh the assets and start a looping sleep animation. Each ends by handing a kind 5
 * CallbackDispatcher back to the event, but the two sequences hand it over by different routes.
 */
package app.home.events;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event105;
import com.torrono.beyondcode.brinolin.stage.s01_home.HomeStageAssets;

import game.GameContext;
import app.text.GameHelper;
import org.andengine.util.color.Color;
import scene.SceneContext;

/**
 * Deferred task for {@link Event105} that reloads the current stage and fades the scene back in;
 * kind 0 also sets the time to night.
 */
public final class Event105Loader implements Runnable {
    public final HomeStageAssets assets;
    public final Event105 event;
    public final int kind;

    public Event105Loader(Event105 event, HomeStageAssets assets, int kind) {
        this.kind = kind;
        this.event = event;
        this.assets = assets;
    }
    
    @Override
    public final void run() {
        switch(kind) {
            case 0:
                entryBehavior();
                break;
            default:
                exitBehavior();
                break;
        }
    }
    
    private void entryBehavior() {
        String tag = Event105.TAG;
        final EventAbstract parentRef = event;
        // change the time of day
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.NIGHT);
        GameContext.instance.stageLoader.loadStage(StageParameter.instance.stageToLoad);
        System.gc();

        // Take the value from the map layer, or the general default when it has none
        StageParameter.instance.weatherEffect = assets.mapLayer.getNextEventClassName() == null
                ? GeneralParameter.current.getEffectiveWeather() : assets.mapLayer.getNextEventClassName();
        // This path unloads the loader and then resets it, while the kind 1 path unloads without a
        // reset.
        GameContext.instance.stageLoader.unload();
        GameContext.instance.stageLoader.reset();
        GameContext.instance.sceneSet.fadeOverlay.clear();
        assets.refreshForTimeSlot();
        // The sleep sprite plays frames 1,2,3 twice and then 1,2,4. That is nine frames at 150 ms,
        // about 1.35 s per pass, looping Integer.MAX_VALUE times with no listener.
        assets.sleepAnimatedSprite.animate(150L, new int[] {1, 2, 3, 1, 2, 3, 1, 2, 4}, Integer.MAX_VALUE, null);
        GameContext.instance.sceneSet.fade(0.5f, Color.b, null);
        // The event resumes through a 1.5 s timer on the parent, not through the 0.5 s fade call
        // above, so the wait does not depend on the fade duration.
        parentRef.runAfterDelay(1.5f, new CallbackDispatcher(5, parentRef, null));
    }
    
    /**
     * Path for every kind other than 0. It leaves the time slot unchanged and skips the loader
     * reset.
     */
    private void exitBehavior() {
        String tag = Event105.TAG;
        final EventAbstract parentRef = event;
        
        GameContext.instance.stageLoader.loadStage(StageParameter.instance.stageToLoad);
        System.gc();

        // Take the value from the map layer, or the general default when it has none
        StageParameter.instance.weatherEffect = assets.mapLayer.getNextEventClassName() == null
                ? GeneralParameter.current.getEffectiveWeather() : assets.mapLayer.getNextEventClassName();
        GameContext.instance.stageLoader.unload();
        GameContext.instance.sceneSet.fadeOverlay.clear();
        // Frames 19 and 20 alternate at 350 ms, a 700 ms cycle, looping Integer.MAX_VALUE times.
        // This path starts the animation before refreshForTimeSlot; the kind 0 path starts it
        // after.
        assets.sleepAnimatedSprite.animate(350L, new int[] {19, 20}, Integer.MAX_VALUE, null);
        assets.refreshForTimeSlot();
        
        // Here the dispatcher is passed to the 1.75 s fade call itself, instead of to a separate
        // timer as in the kind 0 path.
        GameContext.instance.sceneSet.fade(1.75f, Color.b, new CallbackDispatcher(5, parentRef, null));
        StageType stageToLoad = StageParameter.instance.stageToLoad;
        final GameHelper helper = GameHelper.instance;
        final org.andengine.engine.Engine engine = helper.engine;
        final SceneContext sceneContext = helper.activity.sceneHolder.context;
    }
}
