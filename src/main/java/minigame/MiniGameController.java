package minigame;

import app.stage.DungeonScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.BaseScene;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.ItemInfoBox;
import com.torrono.beyondcode.brinolin.common.TextBox;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import entity.Entity;
import game.GameContext;
import org.andengine.util.color.Color;
import scene.SceneContext;

/**
 * Host of the running mini game (DrataTiaParameter.instance.miniGameType): builds the game window
 * and the dialogue HUD on {@link MiniGameScene}, runs the game's events, and takes the player back
 * to the stage, whose event then goes on through app.stage.SceneExitCallback (MINI_GAME).
 * The busy flag blocks the back key and the game's input while a fade or an event runs.
 */
public final class MiniGameController extends BaseScene {
    public static MiniGameController instance;

    public MiniGameScene scene;
    /** The window the game's entities are attached to; visible while the game can be left. */
    public Entity gameWindow;
    public boolean busy;
    public boolean paused;
    /** The event of the mini game now running (its dialogue and choices go to it). */
    public EventAbstract currentEvent;
    /** The game itself (DrataTiaParameter.instance.miniGameType), made for each start. */
    public MiniGameAssetAbstract assets;

    private boolean started;

    public final void start() {
        if (!this.started) {
            this.onStart();
            this.started = true;
        }
    }

    public final void stop() {
        if (this.started) {
            this.onStop();
            this.started = false;
        }
    }

    @Override
    public final void onStart() {
        final SceneContext context = GameHelper.instance.engine.p;
        final MiniGameScene scene = this.scene;
        this.busy = false;
        this.paused = false;
        this.currentEvent = null;

        // The game window is scaled from the 800 x 480 layout like the other screens.
        this.gameWindow = new Entity(CommonUtils.offsetX, 0.0F);
        this.gameWindow.setScaleCenter(0.0F, 0.0F);
        this.gameWindow.setScale(CommonUtils.scale);
        scene.attachChild(this.gameWindow);

        // The game loads its textures and builds its sprites first, so the HUD is drawn over
        // them.
        this.assets = DrataTiaParameter.instance.miniGameType.getNewInstance(this);
        scene.backgroundColor.set(this.assets.getBackgroundColor());
        this.assets.load();
        this.assets.initScene(GameHelper.instance.engine, GameHelper.instance.activity);

        // The dialogue HUD is above the game, and the fader above everything.
        scene.textBox = new TextBox(scene) {
            @Override
            public void finish() {
                // The last line was read: the event goes on with an empty answer.
                final EventAbstract event = MiniGameController.this.currentEvent;
                if (event != null) {
                    event.advanceEvent("");
                }
            }
        };
        scene.itemBox = new ItemInfoBox((800.0F - CommonUtils.offsetX) * 0.5F, 405.0F, scene, context);
        scene.choiceDialog = new ChoiceDialog(scene, context) {
            @Override
            public void onOptionSelected(final String option) {
                CommonAssets.getEffect(CommonAssets.CommonEffectType.TAP).play();
                final EventAbstract event = MiniGameController.this.currentEvent;
                if (event != null) {
                    event.advanceEvent(option);
                }
            }
        };
        scene.fader = new FadeRectangle(0.0F, CommonUtils.screenWidth, CommonUtils.screenHeight, context);
        scene.attachChild(scene.fader);
        this.assets.onStart();
    }

    @Override
    public final void onStop() {
        final MiniGameScene scene = this.scene;
        this.currentEvent = null;
        this.assets.onDestroy();
        this.assets = null;
        scene.fader.detachSelf();
        scene.fader.dispose();
        scene.fader = null;
        scene.choiceDialog = null;
        scene.itemBox = null;
        scene.textBox = null;
        scene.detachChildren();
        this.gameWindow.dispose();
        this.gameWindow = null;
    }

    public final void setBusy(final boolean busy) {
        this.busy = busy;
    }

    public final void setPaused(final boolean paused) {
        this.paused = paused;
        if (this.assets != null) {
            this.assets.setPaused(paused);
        }
    }

    /**
     * Starts the named event of the mini game with its parameter; a name that gives no event
     * starts nothing.
     */
    public final void startEvent(final String eventClassName, final String parameter) {
        this.currentEvent = EventAbstract.newInstanceByName(eventClassName);
        if (this.currentEvent != null) {
            this.currentEvent.startEvent(1, parameter);
        }
    }

    /**
     * The back key (and the game's return button): fades out and returns to the scene the game
     * was started from. Input stays blocked from here on.
     */
    public final void goBack() {
        this.setBusy(true);
        CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
        this.scene.fader.fadeToColorWithDuration(0.75F, true, Color.b, new ActionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                MiniGameController.this.leave();
            }
        });
    }

    /**
     * Takes the game down and shows the stage again; the stage then fades in and goes on with
     * its event (SceneExitCallback, MINI_GAME).
     */
    public final void leave() {
        this.stop();
        if (DrataTiaParameter.instance.returnSceneType == SceneType.STAGE) {
            GameHelper.setScene(DungeonScene.instance);
            GameContext.instance.resume();
            GameContext.instance.stageHud.transitionToScene(SceneType.MINI_GAME);
        }
    }
}
