/*
 * Gives the game static access to one shared helper and, through its instance field, to the
 * activity, its resources and its engine. The string helpers load Android resources and expand
 * bracket tags: [@string/...] references are resolved recursively, and the other tags become line
 * breaks or SpecialCharacter symbols. setScene switches the engine's scene. Before installing the
 * scene it records the scene's kind in the current save parameters, picks between the no-ads check
 * and an ad, and sets single- or multi-touch. Background work goes through one shared cached
 * thread pool, and a main-looper Handler is handed along with each task.
 */
package app.text;

import android.os.Handler;
import android.os.Looper;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleSceneHost;
import app.book.BookLayer;
import app.book.BookScene2;
import app.fishing.ui.LoadingScene;
import app.fishing.ui.StageSceneHolder;
import app.garden.BootScene;
import app.garden.GameBootstrap;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene2;
import app.mainmenu.MainMenuScene2;
import app.mainmenu.StartupScreen;
import minigame.MiniGameScene;
import minigame.MiniGameSceneHolder;
import app.reel.ReelLauncher;
import app.reel.ReelTransition;
import app.requestboard.ui.MenuScene;
import app.requestboard.ui.StartScene;
import scene.Scene;
import app.stage.DungeonScene;
import app.stage.StageScene;
import game.GameContext;
import stagemap.StageMapScene;
import stagemap.StageMapSceneHolder;
import app.tasks.DispatchTask;
import app.tutorial.TutorialIntroScene;
import app.tutorial.TutorialLauncher;
import app.ui.ClampedShakeSprite;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.SpecialCharacter;
import com.torrono.beyondcode.brinolin.drawer.DrawerSceneHost;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonSceneHost;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScreen;
import com.torrono.beyondcode.brinolin.mixgame.MixGameStartScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.utility.UtilitySceneHolder;

import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import fishing.ui.FishingScene;

import org.andengine.engine.Engine;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class GameHelper {

    /**
     * The array references are final but their entries are not, so any caller can still write
     * them. The three tables have the same length. Each of the first 28 entries of lookupA is 12
     * more than the same entry of lookupB.
     */
    public static final int lookupA[] = {
            123,
            121,
            69,
            121,
            136,
            136,
            69,
            136,
            141,
            122,
            69,
            80,
            78,
            72,
            77,
            72,
            74,
            80,
            76,
            74,
            80,
            72,
            73,
            80,
            76,
            79,
            78,
            71,
            73,
            73,
            77,
            79,
            79,
            75,
            79,
            77,
            76,
            73
    };
    public static final int lookupB[] = {
            111,
            109,
            57,
            109,
            124,
            124,
            57,
            124,
            129,
            110,
            57,
            68,
            66,
            60,
            65,
            60,
            62,
            68,
            64,
            62,
            68,
            60,
            61,
            68,
            64,
            67,
            66,
            59,
            63,
            66,
            65,
            69,
            68,
            68,
            67,
            65,
            64,
            60
    };
    /**
     * This table matches lookupB entry for entry over the first 28 positions and differs after
     * that.
     */
    public static final int lookupC[] = {
            111,
            109,
            57,
            109,
            124,
            124,
            57,
            124,
            129,
            110,
            57,
            68,
            66,
            60,
            65,
            60,
            62,
            68,
            64,
            62,
            68,
            60,
            61,
            68,
            64,
            67,
            66,
            59,
            65,
            62,
            65,
            61,
            63,
            62,
            62,
            60,
            62,
            63
    };
    /**
     * The static methods that reach the activity or engine all read through this field. It must be
     * set before any of them runs, or they fail with a NullPointerException.
     */
    public static GameHelper instance;
    /** instance under the names the title's account dialog (game) and the dungeon map's fog loader (resources) read it by; set with it in DungeonActivity.onCreate. */
    public static GameHelper game;
    public static GameHelper resources;
    public boolean multiTouch;
    /**
     * Resources, the package name, the purchase helper and, in setScene, the engine are all
     * reached through this activity.
     */
    public DungeonActivity activity;
    /** The game server's client the cloud-save upload goes through (billing.MultiCallback: network.serverClient). */
    public final Network network = new Network();

    /**
     * Each helper gets its own server client, created together with the helper.
     */
    public static final class Network {
        public final com.torrono.beyondcode.brinolin.servercall.ServerClient serverClient = new com.torrono.beyondcode.brinolin.servercall.ServerClient();
    }
    /**
     * getEngine, getCurrentScene, schedule and vibrate use this field, while setScene reads and
     * writes activity.engine instead. The two must refer to the same engine for getCurrentScene to
     * see the scene that setScene installs.
     */
    public Engine engine;
    /** Cleared by DungeonActivity.onCreate when a new helper is made. */
    public boolean initialized;
    /** False until the title splash has played once; MainMenuScene then skips it. */
    public boolean splashShown;
    /**
     * Set while the title screen's account step runs in the background (app.fishing.ui.ActionCallback
     * kind 18, with the activity's busy indicator): the title UI takes no input meanwhile.
     */
    public boolean busy;
    /**
     * The ad unit ids, kept encoded and decoded with CommonUtils.unscramble where an ad loads. The
     * first commit holds no value for them, so they stay null.
     */
    public String rewardedUnitKey;
    public String interstitialUnitKey;

    /** The dialog shown over the scene, if any (the battle result dialog clears it when it leaves the battle). */
    public Object currentDialog;

    /** The helper itself (instance), under the name the battle result dialog asks it by. */
    public static GameHelper getInstance() {
        return instance;
    }

    /** A straight path from (x1, y1) to (x2, y2) (MovePath.line), as the request board's label slides. */
    public static motion.MovePath createPath(final float x1, final float y1, final float x2, final float y2, final int capacity) {
        return motion.MovePath.line(x1, y1, x2, y2, capacity);
    }

    /**
     * Returns the activity's scene field as it stands at call time; nothing is cached here.
     */
    public static ClampedShakeSprite getActivityData() {
        return instance.activity.scene;
    }

    /**
     * Reads the same engine field that setScene assigns last, so it reflects the most recent
     * setScene call.
     */
    public static Scene getCurrentScene() {
        return instance.engine.u;
    }

    public static Engine getEngine() {
        return instance.engine;
    }

    /** The activity, as the loaders take it (its assets and engine). */
    public static DungeonActivity getLoadCallback() {
        return instance.activity;
    }

    /** The player's game id (getText), under the name the fish rank submission uses. */
    public static String getAccount(boolean b) {
        return getText(b);
    }
    /**
     * The flag is passed unchanged to the activity's purchase helper, and its getGameId result is
     * returned as is.
     */
    public static String getText(boolean b) {
        return instance.activity.purchaseHelper.getGameId(b);
    }

    public static Integer getIntegerResource(int id) {
        // A non-positive id, such as the 0 that getIdentifier returns for an unknown name, gives
        // Integer.MIN_VALUE without touching resources. Callers must treat that value as "no
        // resource".
        if (id <= 0) {
            return Integer.MIN_VALUE;
        }
        return instance.activity.getResources().getInteger(id);
    }

    public static String getStringResource(int id) {
        // A non-positive id gives the empty string. Otherwise the loaded text goes through
        // resolveStringTags, so callers never see raw tags.
        if (id <= 0) {
            return "";
        }
        return resolveStringTags(instance.activity.getResources().getString(id));
    }

    public static String getStringByName(String name) {
        // An unknown name resolves to id 0, so the result is the empty string rather than an
        // exception.
        return getStringResource(getStringId(name));
    }

    /**
     * Returns a complete string array
     */
    public static String[] getStringArrayResource(int id) {
        // Unlike getStringResource, a missing id gives a one-element array holding an empty
        // string, not an empty array.
        if (id <= 0) {
            return new String[]{""};
        }
        String[] result = instance.activity.getResources().getStringArray(id);
        // Each element is expanded and stored back into the same array that is returned.
        for (int i = 0; i < result.length; i++) {
            result[i] = resolveStringTags(result[i]);
        }
        return result;
    }

    public static int getStringId(String name) {
        return instance.activity.getResources().getIdentifier(name, "string", instance.activity.getPackageName());
    }

    /**
     * String resources may reference other resources this function resolves these recursively
     */
    public static String resolveStringTags(String text) {
        StringBuilder string = new StringBuilder(text);
        // Each pass searches again from the start for the first remaining tag. Tags nested inside
        // a referenced string are handled by the recursive call below, so they never reappear
        // here.
        while (true) {
            int start = string.indexOf("[@string/");
            if (start == -1) {
                break;
            }
            int end = string.indexOf("]", start);
            // start + 2 skips the "[@" and leaves "string/name"; for example, "[@string/foo]"
            // gives "string/foo".
            String s = string.substring(start + 2, end);
            // For these six actor-name keys, "name_" becomes "name_alch_" when no save parameters
            // are loaded or the class is ALCHEMIST. For example, "string/actor_name_CHAR_NAME"
            // becomes "string/actor_name_alch_CHAR_NAME".
            if (s.equals("string/actor_name_CHAR_NAME") || s.equals("string/actor_name_CHAR_SELF") || s.equals("string/actor_name_CHAR_ABBREV") || s.equals("string/actor_name_CHAR_LONG") || s.equals("string/actor_name_FAMILIAR") || s.equals("string/actor_name_CHAR_TRIBE")) {
                GeneralParameter data = GeneralParameter.current;
                if (data == null || data.characterClass.equals(CharacterClass.ALCHEMIST)) {
                    s = s.replace("name_", "name_alch_");
                }
            }
            int id = instance.activity.getResources().getIdentifier(s, "string", instance.activity.getPackageName());
            if (id > 0) {
                // The whole tag, brackets included, is replaced by the referenced string once that
                // string's own tags are expanded. For example, "Hi [@string/foo]!" with foo = "Bo"
                // becomes "Hi Bo!". A referenced string must not lead back to itself, directly or
                // through others, or the recursion does not end.
                string.replace(start, end + 1, resolveStringTags(instance.activity.getResources().getString(id)));
            } else {
                // An unknown reference is dropped completely, tag and brackets, so the text gets
                // shorter and the loop moves on to the next tag.
                string.replace(start, end + 1, "");
            }
        }

        // [br] becomes three characters: newline, carriage return, newline. These replacements run
        // only after every reference is resolved, so tags that came in from referenced strings are
        // converted too.
        String result = string.toString().replace("[br]", "\n\r\n");
        // Each remaining bracket tag becomes the SpecialCharacter constant of the same name. Tags
        // not listed here stay in the text unchanged.
        result = result.replace("[up]", new StringBuilder(SpecialCharacter.ARROW_UP + "").toString());
        result = result.replace("[down]", new StringBuilder(SpecialCharacter.ARROW_DOWN + "").toString());
        result = result.replace("[left]", new StringBuilder(SpecialCharacter.ARROW_LEFT + "").toString());
        result = result.replace("[right]", new StringBuilder(SpecialCharacter.ARROW_RIGHT + "").toString());
        result = result.replace("[close_left]", new StringBuilder(SpecialCharacter.CLOSE_LEFT + "").toString());
        result = result.replace("[close_right]", new StringBuilder(SpecialCharacter.CLOSE_RIGHT + "").toString());
        result = result.replace("[music]", new StringBuilder(SpecialCharacter.MUSIC + "").toString());
        result = result.replace("[heart]", new StringBuilder(SpecialCharacter.HEART + "").toString());
        result = result.replace("[beast]", new StringBuilder(SpecialCharacter.BEAST + "").toString());
        result = result.replace("[monster]", new StringBuilder(SpecialCharacter.MONSTER + "").toString());
        result = result.replace("[vermin]", new StringBuilder(SpecialCharacter.VERMIN + "").toString());
        result = result.replace("[orcish]", new StringBuilder(SpecialCharacter.ORCISH + "").toString());
        result = result.replace("[lizard]", new StringBuilder(SpecialCharacter.LIZARD + "").toString());
        result = result.replace("[construct]", new StringBuilder(SpecialCharacter.CONSTRUCT + "").toString());
        result = result.replace("[undead]", new StringBuilder(SpecialCharacter.UNDEAD + "").toString());
        result = result.replace("[demon]", new StringBuilder(SpecialCharacter.DEMON + "").toString());
        result = result.replace("[fairy]", new StringBuilder(SpecialCharacter.FAIRY + "").toString());
        result = result.replace("[dragon]", new StringBuilder(SpecialCharacter.DRAGON + "").toString());
        result = result.replace("[doll]", new StringBuilder(SpecialCharacter.DOLL + "").toString());
        result = result.replace("[alpha]", new StringBuilder(SpecialCharacter.ALPHA + "").toString());
        result = result.replace("[beta]", new StringBuilder(SpecialCharacter.BETA + "").toString());
        result = result.replace("[gamma]", new StringBuilder(SpecialCharacter.GAMMA + "").toString());
        result = result.replace("[delta]", new StringBuilder(SpecialCharacter.DELTA + "").toString());
        result = result.replace("[epsilon]", new StringBuilder(SpecialCharacter.EPSILON + "").toString());
        result = result.replace("[zeta]", new StringBuilder(SpecialCharacter.ZETA + "").toString());
        result = result.replace("[eta]", new StringBuilder(SpecialCharacter.ETA + "").toString());
        result = result.replace("[epsilon]", new StringBuilder(SpecialCharacter.EPSILON + "").toString());
        result = result.replace("[omega]", new StringBuilder(SpecialCharacter.OMEGA + "").toString());
        return result;
    }

    private static final Executor BACKGROUND_EXECUTOR = Executors.newCachedThreadPool();

    public static void runInBackground(Completable task) {
        // Every call shares one cached pool, which reuses idle threads and lets unused ones end.
        Executor bgExecutor = BACKGROUND_EXECUTOR;
        // A new Handler on the main looper is made for each call and passed to DispatchTask with
        // the task. The main looper exists for the app's whole life, so this works from any
        // calling thread.
        Handler mainExecutor = new Handler(Looper.getMainLooper());
        bgExecutor.execute(new DispatchTask(7, task, mainExecutor));
    }

    /** As runInBackground (the restore/save follow-ups of app/fishing/ui/ActionCallback post by this name). */
    public static void post(Completable task) {
        runInBackground(task);
    }

    /** Runs the task once on the engine's update thread (StoreOpeningListener, once the store is ready). */
    public static void schedule(Runnable task) {
        // The engine runs the task on its update thread, not on the caller's thread, so the caller
        // must not expect it to have run when schedule returns.
        instance.engine.runOnUpdateThread(task);
    }

    /**
     * scene must be non-null, because its class is read to pick the ads branch even when no save
     * parameters are loaded.
     */
    public static void setScene(Scene scene) {
        // A full-screen scene started from the stage: the stage's sound waits for its return (GameContext.resume).
        if (GameContext.instance != null && instance.activity.engine.u == DungeonScene.instance && scene != DungeonScene.instance) {
            GameContext.instance.pause();
        }
        if (GeneralParameter.current != null) {
            // Each pair of scene classes maps to one SceneType; for example, switching to
            // BookScene2 records SceneType.BOOK. A class not listed leaves sceneToLoad as it was,
            // so the touch mode below then follows the previously recorded type.
            if (scene.getClass() == MainMenuScene2.class || scene.getClass() == StartupScreen.class)
                GeneralParameter.current.sceneToLoad = SceneType.MAINMENU;
            else if (scene.getClass() == BattleIntroScene.class || scene.getClass() == BattleSceneHost.class)
                GeneralParameter.current.sceneToLoad = SceneType.BATTLE;
            else if (scene.getClass() == InventoryOverlayScene.class || scene.getClass() == InventoryScene2.class)
                GeneralParameter.current.sceneToLoad = SceneType.INVENTORY;
            else if (scene.getClass() == DungeonMapScene.class || scene.getClass() == DungeonSceneHost.class)
                GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
            else if (scene.getClass() == DungeonScene.class || scene.getClass() == StageScene.class)
                GeneralParameter.current.sceneToLoad = SceneType.STAGE;
            else if (scene.getClass() == MixGameScreen.class || scene.getClass() == MixGameStartScene.class)
                GeneralParameter.current.sceneToLoad = SceneType.MIXGAME;
            else if (scene.getClass() == BookLayer.class || scene.getClass() == BookScene2.class)
                GeneralParameter.current.sceneToLoad = SceneType.BOOK;
            else if (scene.getClass() == MenuScene.class || scene.getClass() == StartScene.class)
                GeneralParameter.current.sceneToLoad = SceneType.REQUESTBOARD;
            else if (scene.getClass() == DrawerScene.class || scene.getClass() == DrawerSceneHost.class)
                GeneralParameter.current.sceneToLoad = SceneType.DRAWER;
            else if (scene.getClass() == TutorialIntroScene.class || scene.getClass() == TutorialLauncher.class)
                GeneralParameter.current.sceneToLoad = SceneType.TUTORIAL;
            else if (scene.getClass() == GameBootstrap.class || scene.getClass() == BootScene.class)
                GeneralParameter.current.sceneToLoad = SceneType.GARDEN;
            else if (scene.getClass() == FishingScene.class || scene.getClass() == UtilitySceneHolder.class)
                GeneralParameter.current.sceneToLoad = SceneType.UTILITY;
            else if (scene.getClass() == ReelTransition.class || scene.getClass() == ReelLauncher.class)
                GeneralParameter.current.sceneToLoad = SceneType.REEL;
            else if (scene.getClass() == LoadingScene.class || scene.getClass() == StageSceneHolder.class)
                GeneralParameter.current.sceneToLoad = SceneType.FISHING;
            else if (scene.getClass() == StageMapScene.class || scene.getClass() == StageMapSceneHolder.class)
                GeneralParameter.current.sceneToLoad = SceneType.STAGE_DUNGEON_MAP;
            else if (scene.getClass() == MiniGameScene.class || scene.getClass() == MiniGameSceneHolder.class)
                GeneralParameter.current.sceneToLoad = SceneType.MINI_GAME;
        }
        // These eight classes, each the first of its pair above, get the no-ads-purchase check.
        // Every other scene goes to maybeShowAd.
        if (scene.getClass() == InventoryOverlayScene.class || scene.getClass() == MixGameScreen.class || scene.getClass() == MiniGameScene.class || scene.getClass() == DrawerScene.class || scene.getClass() == TutorialIntroScene.class || scene.getClass() == GameBootstrap.class || scene.getClass() == FishingScene.class || scene.getClass() == LoadingScene.class) {
            instance.activity.checkNoAdsPurchase();
        } else {
            instance.activity.maybeShowAd();
        }
        // Touch mode changes only where multiTouchSupported is true. A recorded type whose
        // isNeedMultiTouch() is true clears singleTouch, and any other type sets it to true.
        if (GeneralParameter.current != null && GeneralParameter.current.sceneToLoad != null) {
            Engine engine = instance.activity.engine;
            boolean needMultiTouch = GeneralParameter.current.sceneToLoad.isNeedMultiTouch();
            if (engine.m.e.multiTouchSupported) {
                engine.o.singleTouch = !needMultiTouch;
            }
        } else {
            // With no save parameters or no recorded type, single-touch is forced wherever
            // multi-touch is supported.
            Engine engine = instance.activity.engine;
            if (engine.m.e.multiTouchSupported) {
                engine.o.singleTouch = true;
            }
        }
        // The scene is installed last, so the recorded type, the ads call and the touch mode are
        // all in place before getCurrentScene returns it.
        instance.activity.engine.u = scene;
    }

    public static void vibrate() {
        // Uses the engine's vibrator with the value 25. If the engine has no vibrator set, it
        // throws IllegalStateException rather than doing nothing.
        if (instance.engine.v != null) {
            instance.engine.v.vibrate(25L);
        } else {
            throw new IllegalStateException("You need to enable the Vibrator before you can use it!");
        }
    }

}
