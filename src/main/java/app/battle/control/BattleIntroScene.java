package app.battle.control;

import app.text.BaseStageScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import timer.TimedAction;
import task.Delay;

public final class BattleIntroScene extends BaseStageScene {

    /**
     * Starts task 29 after a 0.2 second delay, rather than at once, when the content is set up.
     */
    @Override
    public final void setupContent() {
        GameHelper.instance.engine.run(new TimedAction(0.2f, false, new Delay(29)));
    }
 
    /**
     * The reset work runs off the calling thread, so it may finish after this method returns.
     */
    @Override
    public final void clearState() {
        GameHelper.runInBackground(new MultiCallback(this, 26));
    }
    
    /** A timed step that is over at once: it is taken off this scene (SpriteFadeAction). */
    public final void completeAction(final timer.TimedAction action) {
        this.unregisterUpdateHandler(action);
    }

    /** A timed step starts on this scene (SpecialEffect's ring second sprite; completeAction takes it off). */
    public final void add(final timer.TimedAction action) {
        this.registerUpdateHandler(action);
    }

    public static BattleIntroScene instance;
    
}
