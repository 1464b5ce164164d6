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
import e3.EntityHandler;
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
    /**
     * Visible while the game can be left with the back key; an event of the game hides it while
     * its dialogue runs (EventSH02).
     */
    public Entity gameWindow;
    /** The layer the game's entities are built on (scaled from the 800 x 480 layout). */
    public Entity gameLayer;
    public boolean busy;
    public boolean paused;
    /** The event of the mini game now running (its dialogue and choices go to it). */
    public EventAbstract currentEvent;
    /** The game itself (DrataTiaParameter.instance.miniGameType), made for each start. */
    public MiniGameAssetAbstract minigameAssets;
    /** Registers the game's touchable entities with the scene (made before the game). */
    public EntityHandler entityHandler;
    /** The scene's fader (MiniGameScene.fader), under the name the game's events read. */
    public FadeRectangle screenFader;
    /** The scene's text box (MiniGameScene.textBox), under the name the games read. */
    public TextBox textBox;
    /** Told when the scene starts to fade in (onStart) and when the game can be played (onComplete). */
    private ActionListener openListener;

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
        this.openListener = null;
        this.entityHandler = new EntityHandler(scene);

        // The game window and layer are scaled from the 800 x 480 layout like the other screens.
        this.gameWindow = new Entity(CommonUtils.offsetX, 0.0F);
        this.gameWindow.setScaleCenter(0.0F, 0.0F);
        this.gameWindow.setScale(CommonUtils.scale);
        scene.attachChild(this.gameWindow);

        // The layer the game builds its entities on, under the dialogue HUD.
        this.gameLayer = new Entity(CommonUtils.offsetX, 0.0F);
        this.gameLayer.setScaleCenter(0.0F, 0.0F);
        this.gameLayer.setScale(CommonUtils.scale);
        scene.attachChild(this.gameLayer);

        // The game's hooks, as every game implements them: initScene loads its textures and
        // sounds, onTouchEvent builds its entities on the layer it is given, onStart takes them
        // down again, onDestroy unloads the textures, load() goes on after a comment of the game
        // was read (the text box closed with no event running), setPaused pauses it.
        this.minigameAssets = DrataTiaParameter.instance.miniGameType.getNewInstance(this);
        scene.backgroundColor.set(this.minigameAssets.getBackgroundColor());
        this.minigameAssets.initScene(GameHelper.instance.engine, GameHelper.instance.activity);
        this.minigameAssets.onTouchEvent(this.gameLayer, context);

        // The dialogue HUD is above the game, and the fader above everything.
        scene.textBox = new TextBox(scene) {
            @Override
            public void finish() {
                // The last line was read: the event goes on with an empty answer.
                final EventAbstract event = MiniGameController.this.currentEvent;
                if (event != null && !this.isCommentPanel) {
                    event.advanceEvent("");
                } else if (MiniGameController.this.minigameAssets != null) {
                    // A comment of the game itself was read (the shell game's, shown after its event ended): it closes, the game goes on.
                    this.hide(false);
                    MiniGameController.this.minigameAssets.load();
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
        scene.attachChild(scene.choiceDialog);
        scene.fader = new FadeRectangle(0.0F, CommonUtils.screenWidth, CommonUtils.screenHeight, context);
        scene.attachChild(scene.fader);
        this.screenFader = scene.fader;
        this.textBox = scene.textBox;
    }

    @Override
    public final void onStop() {
        final MiniGameScene scene = this.scene;
        this.currentEvent = null;
        // The game takes its entities down, then unloads its textures.
        this.minigameAssets.onStart();
        this.minigameAssets.onDestroy();
        this.minigameAssets = null;
        scene.fader.detachSelf();
        scene.fader.dispose();
        scene.fader = null;
        this.screenFader = null;
        this.textBox = null;
        this.openListener = null;
        scene.choiceDialog = null;
        scene.itemBox = null;
        scene.textBox = null;
        scene.detachChildren();
        this.gameWindow.dispose();
        this.gameWindow = null;
        this.gameLayer.dispose();
        this.gameLayer = null;
    }

    public final void setBusy(final boolean busy) {
        this.busy = busy;
    }

    /** The button a puzzle's last tap hit (the flip and liquid puzzles' PuzzleTouchButtons). */
    public Object lastTouched;

    public final void setLastTouched(final Object button) {
        this.lastTouched = button;
    }

    /** As setLastTouched, under the name the sequence puzzle's slot buttons use (alvania.PuzzleTile). */
    public final void focus(final Object button) {
        setLastTouched(button);
    }

    /** Scene input on (true) or off (false): setBusy(!enabled); the blacksmith round start turns it off (event.DispatchCallback kind 16). */
    public final void setEnabled(final boolean enabled) {
        this.setBusy(!enabled);
    }

    /** As setBusy, under the name the mini games' start and end callbacks use (billing.DispatchCallback kinds 7 and 12). */
    public final void setLocked(final boolean locked) {
        this.setBusy(locked);
    }

    /** As startEvent, under the name the shell game's start uses (billing.DispatchCallback kind 12). */
    public final void runEvent(final String eventClassName, final String parameter) {
        this.startEvent(eventClassName, parameter);
    }

    /** As complete: the flip puzzle is solved (GalsaTroResultHandler). */
    public final void finish() {
        this.complete();
    }

    /** As complete: the clock puzzle is solved (app.callbacks.SwitchCallback kind 2). */
    public final void finishPuzzle() {
        this.complete();
    }

    public final void setPaused(final boolean paused) {
        this.paused = paused;
        if (this.minigameAssets != null) {
            this.minigameAssets.setPaused(paused);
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
        CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
        this.complete();
    }

    /**
     * The game is over (a puzzle solved, or the player left): input stays blocked, the scene
     * fades out and the player goes back to the stage, whose event reads the game's result.
     */
    public final void complete() {
        this.setBusy(true);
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

    /** The scene fades out to black, then the listener goes on (an event's fade on a mini game). */
    public final void fadeOut(final ActionListener listener) {
        this.scene.fader.fadeToColorWithDuration(0.75F, true, Color.b, listener);
    }

    /** start under the name the mini game's background loader (battle.actor.ActionDispatcher.update) calls. */
    public final void begin() {
        this.start();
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

    /**
     * Sets the listener run around the scene's opening fade: onStart as the fade begins,
     * onComplete once the game takes input. A game registers it after all of its sprites exist,
     * since the listener may touch any of them.
     */
    public final void post(final ActionListener listener) {
        this.openListener = listener;
    }

    /** Same as {@link #post(ActionListener)}, under the name the clock puzzle calls it by. */
    public final void registerCallback(final ActionListener listener) {
        this.post(listener);
    }

    /** Same as {@link #post(ActionListener)}, under the name the shell game calls it by. */
    public final void registerAction(final ActionListener listener) {
        this.post(listener);
    }

    /** Called by MiniGameScene as its opening fade starts. */
    final void onOpening() {
        if (this.openListener != null) {
            this.openListener.onStart();
        }
    }

    /** Called by MiniGameScene once its opening fade is done and the game takes input. */
    final void onOpened() {
        if (this.openListener != null) {
            this.openListener.onComplete();
        }
    }

    /**
     * An event of the game is over: the game takes input and runs again (as
     * EventAbstract.restoreScene does for MINI_GAME). With a transition the scene fades in
     * from black first.
     */
    public final void restoreScene(final boolean needsTransition) {
        if (needsTransition) {
            this.setBusy(true);
            this.scene.fader.fadeFromColorDefault(new ActionListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete() {
                    MiniGameController.this.setBusy(false);
                    MiniGameController.this.setPaused(false);
                }
            });
        } else {
            this.setBusy(false);
            this.setPaused(false);
        }
    }
}
