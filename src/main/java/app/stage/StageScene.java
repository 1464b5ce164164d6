package app.stage;

import com.torrono.beyondcode.brinolin.common.MenuActionTask;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ServerTimeSync;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.draranor.StageCallback;
import app.text.FishingStage;
import app.text.GameHelper;
import game.GameContext;
import timer.TimedAction;
import render.RenderState;
import modifier.Modifier;

/**
 * Scene that loads and shows a stage.
 */
public final class StageScene extends FishingStage {

    /*------------------------------------------------------
     *                       FIELDS
     *------------------------------------------------------*/

    /**
     * Singleton instance of the stage scene.
     */
    public static StageScene instance;

    public boolean returnToStage;

    /**
     * Prepares the stage scene for the given stage and switches to it.
     */
    public static void enter(final StageType stageType, final int stageEntryPoint, final boolean tipPanelVisible, final boolean tipsVisible, final boolean returnToStage, final boolean shouldSyncServer) {
        // The singleton is created on first use, with a fresh RenderState.
        if (StageScene.instance == null) {
            (StageScene.instance = new StageScene()).renderState = new RenderState();
        }
        StageScene.instance.setTipsVisible(tipsVisible);
        StageScene.instance.tipPanel.visible = tipPanelVisible;
        StageScene.instance.returnToStage = returnToStage;
        final StageParameter instance = StageParameter.instance;
        // The stage and entry point are stored before the scene switch so loading can read them.
        instance.stageToLoad = stageType;
        instance.stageEntryPoint = stageEntryPoint;
        GameHelper.setScene(StageScene.instance);
        // Stages with a maze dungeon type also enter that dungeon, without the flag set.
        if (stageType.getStageDungeonMazeDungeonType() != null) {
            DungeonParameter.instance.enterDungeon(stageType.getStageDungeonMazeDungeonType(), false);
        }
        GeneralParameter.current.clearFakeTimeSlotIfNeeded();
        // When a server sync is asked for and the save is outdated, task 6 runs in place of the
        // refresh.
        if (shouldSyncServer && SaveManager.checkTicker(ServerTimeSync.currentServerTime())) {
            GameHelper.instance.activity.runOnUiThread(new MenuActionTask(6));
        } else {
            StageScene.instance.refresh(true);
        }
        // Task 2 is always posted to the UI thread after either path.
        GameHelper.instance.activity.runOnUiThread(new MenuActionTask(2));
    }

    public StageScene() {
    }

    /** As setInputEnabled(!locked) (ReportingSettings' name, before a refresh). */
    public final void setInputLocked(final boolean locked) { setInputEnabled(!locked); }

    /**
     * Lets the player act on the stage again, or stops the walker while a menu task runs over it.
     */
    public final void setInputEnabled(final boolean enabled) {
        final GameContext context = GameContext.instance;
        if (context != null && context.walkingStage != null) {
            context.walkingStage.setPaused(!enabled);
        }
    }

    /**
     * Runs a modifier (an event's timed step) on the stage scene, so it advances with the stage's
     * update loop.
     */
    public final void enqueue(final Modifier modifier) {
        this.registerEntityModifier(modifier);
    }

    /*------------------------------------------------------
     *                   SCENE METHODS
     *------------------------------------------------------*/

    @Override
    public final void clearState() {

    }

    /**
     * Resets the camera and schedules the delayed stage callback.
     * */
    @Override
    public final void setupContent() {
        resetCamera();
        // The stage callback runs once, 0.2 s after the camera is reset.
        GameHelper.instance.engine.registerUpdateHandler(new TimedAction(0.2f, false, new StageCallback(this, 2)));
        super.setupContent();
    }
}
