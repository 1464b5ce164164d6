/*
 * Runs one of many unrelated actions, picked by the integer id fixed at construction, against the
 * source object that the id expects. Each case casts source to its own type, so whoever creates
 * the runnable must pair each id with a matching object, or run() throws ClassCastException.
 * Several cases start or tear down a scene: a battle start resets BattleParameter and loads
 * textures, while teardowns clear a scene, unload its textures, null the fields and then hand
 * GameHelper the scene to return to. Ids with no case of their own fall to the default, which
 * toggles a login panel's height.
 */
package app.battle.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.widget.EditText;

import app.async.TaskHandle;
import factory.TextureAtlasFactory;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import app.doll.ui.AttireDialog;
import app.battle.effect.ActionDispatcher;
import app.battle.effect.BattleEffect;
import app.battle.effect.BattleEffectQueue;
import app.battle.effect.TaskDispatcher;
import app.book.BookScene;
import billing.DispatchCallback;
import app.dispatch2.ActorGroupCallback;
import entity.Entity;
import app.event.ActorStepCallback;
import app.event.util.EasingFunction;
import app.fishing.ui.ClickableRegion;
import app.fishing.ui.FishBasketCheckCallback;
import app.fishing.ui.FishingCompletionCallback;
import app.fishing.ui.FishingSceneLayer;
import app.garden.GardenScene;
import graphics.SpriteFactory;
import app.inventory.ActionButton;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene;
import logging.ErrorLogger;
import app.mainmenu.LoginPanel;
import app.mainmenu.MainMenuScene;
import modifier.ScaleModifier;
import queue.ActionQueue;
import app.particle.ParticleEmitter;
import app.popup.DialogCallback;
import atlas.TextureAtlas;
import app.draranor.PuzzleCallback;
import sprite.AnimatedSprite;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.StageHud;
import app.tasks.DispatchTask;
import app.text.GameHelper;
import options.TextureOptions;
import timer.TimedAction;
import app.tutorial.TutorialScene;
import app.ui.DefaultPositiveClickListener;
import app.ui.FocusOnShowListener;
import app.ui.InputConfirmListener;
import app.ui.TextInputDialog;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.common.AnimationCallbackAdapter;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonMappingAbstract;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScreen;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapScene;
import com.torrono.beyondcode.brinolin.tutorial.TutorialParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.crunchybit.alchemica.R;

import brinolin.store.handler.StoreEffectListener;
import recreator.ActivityRecreator;
import recreator.ActivityCallbacks;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

/**
 * Holds only two final fields, so one instance can be posted and run any number of times, each run
 * repeating the same action.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): ids 0 to 23 each have a case, and every other value, negative
     * ones included, runs the default.
     */
    public final int id;

    /**
     * Typed as Object and cast inside each case, so its real class depends entirely on id; source
     * is never checked before the cast.
     */
    public final Object source;

    public TaskRunnable(Object source, int id) {
        this.id = id;
        this.source = source;
    }
    
    @Override
    public final void run() {
        // No case falls through to the next: each ends in break, and the default is last.
        switch (id) {
        // Starts the touch control's action queue with vertical velocity -100 and vertical
        // acceleration -20; case 1 does exactly the same.
        case 0: {
            ActionQueue queue = (ActionQueue) ((app.touch.TouchControl) source).target;
            queue.velocityY = -100.0f;
            queue.accelerationY = -20.0f;
            break;
        }
        case 1: {
            ActionQueue queue = (ActionQueue) ((app.touch.TouchControl) source).target;
            queue.velocityY = -100.0f;
            queue.accelerationY = -20.0f;
            break;
        }
        // Prepares a new battle in a fixed order: reset per-battle state, load the doll, enemy,
        // HUD and effect textures, set up the background, call initialize(), then start the intro
        // scale, timer and fade. Every load here runs before BattleScene.initialize() is called.
        case 2: {
            MultiCallback callback = (MultiCallback) source;
            CommonAssets.stopAll();
            BattleParameter parameter = BattleParameter.instance;
            // The counter is created on the first battle only and then reused, being reseeded with
            // CommonUtils.randomInt(0, 90000) at each battle start.
            if (parameter.effectIdCounter == null) {
                parameter.effectIdCounter = new AtomicInteger();
            }
            parameter.effectIdCounter.set(CommonUtils.randomInt(0, 90000));
            parameter.turnCounter = 0;
            // Integer.MIN_VALUE marks the turn index, doll target and counter target as unset
            // until the battle assigns them.
            parameter.turnIndex = Integer.MIN_VALUE;
            parameter.isDollAttackNextTurn = false;
            parameter.dollTargetIndex = Integer.MIN_VALUE;
            parameter.winningXPCount = 0;
            parameter.winLoseDialogBoxInventoryItems.clear();
            parameter.counterOriginalTargetIndex = Integer.MIN_VALUE;
            parameter.dungeonScoreTracker = 0;
            parameter.isAutoBattleOn = false;
            parameter.isDefeated = false;
            EventParameter.instance.enemyInformationManager.reset();
            BattleScene scene = BattleScene.instance;
            scene.introScene = BattleIntroScene.instance;
            Engine engine = GameHelper.instance.engine;
            DungeonActivity activity = GameHelper.instance.activity;
            BattleParameter.instance.possibleEffectTypeList.clear();
            // POUND is always a possible effect; inventory item effects are added further down,
            // and only effects in this list get their textures loaded.
            BattleParameter.instance.addPossibleEffectTypes(new EffectType[]{EffectType.POUND});
            BattleParameter.instance.activeDollType = DollParameter.instance.getSelectedDollType();
            // A selected doll that is no longer available is dropped, so the battle runs with a
            // null doll type and no doll atlas is loaded.
            if (BattleParameter.instance.activeDollType != null
                    && !DollParameter.instance.isDollAvailable(BattleParameter.instance.activeDollType)) {
                BattleParameter.instance.activeDollType = null;
            }
            DollType activeDollType = BattleParameter.instance.activeDollType;
            if (activeDollType != null) {
                activeDollType.loadBattleTextureAtlas(engine, activity);
            }
            // Each of the six per-enemy lists is created fresh with an initial capacity of 6.
            scene.enemyActors = new ArrayList<>(6);
            scene.enemyShadows = new ArrayList<>(6);
            scene.enemyStatusBars = new ArrayList<>(6);
            scene.enemyEffects = new ArrayList<>(6);
            scene.enemyLabels = new ArrayList<>(6);
            scene.enemyMarkers = new ArrayList<>(6);
            ArrayList<EnemyType> enemies = BattleParameter.instance.enemies;
            int enemyCount = enemies.size();
            for (int i = 0; i < enemyCount; i++) {
                enemies.get(i).loadEnemyTextureAtlas(engine, activity);
            }
            ArrayList<InventoryItem> inventoryItems = GeneralParameter.current.inventoryItems;
            int itemCount = inventoryItems.size();
            // Null entries are empty inventory slots and add no effect types.
            for (int i = 0; i < itemCount; i++) {
                InventoryItem item = inventoryItems.get(i);
                if (item != null) {
                    BattleParameter.instance.addPossibleEffectTypes(item.getInventoryType().getPossibleEffectType());
                }
            }
            // The build and load share one try block, so if build throws, load() is skipped and
            // the exception is only logged while setup goes on.
            scene.statusBodyAtlas = TextureAtlasFactory.createAtlas(engine, 60, 28, TextureOptions.DEFAULT);
            scene.statusBodyRegion = SpriteFactory.createTiledRegion(scene.statusBodyAtlas, activity,
                    "battle/hud/battlestatus_body.png", 2, 1);
            try {
                scene.statusBodyAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                scene.statusBodyAtlas.load();
            } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                ErrorLogger.log(e);
            }
            // battlestatus.png is cut into a 6 by 18 tile grid; if the image fills the 180 by 414
            // atlas, each tile is 30 by 23 pixels.
            scene.statusAtlas = TextureAtlasFactory.createAtlas(engine, 180, 414, TextureOptions.DEFAULT);
            scene.statusRegion = SpriteFactory.createTiledRegion(scene.statusAtlas, activity,
                    "battle/hud/battlestatus.png", 6, 18);
            try {
                scene.statusAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                scene.statusAtlas.load();
            } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                ErrorLogger.log(e);
            }
            BattleEffectQueue effectQueue = scene.effectQueue;
            ArrayList<EffectType> possibleEffectTypeList = BattleParameter.instance.possibleEffectTypeList;
            int effectTypeCount = possibleEffectTypeList.size();
            // For each possible type, every effect in the queue that handles it is loaded, so an
            // effect that handles two listed types has load called twice.
            for (int i = 0; i < effectTypeCount; i++) {
                EffectType type = possibleEffectTypeList.get(i);
                for (BattleEffect effect : effectQueue.effects) {
                    if (effect.handles(type)) {
                        effect.load(engine, activity, false);
                    }
                }
            }
            BattleHud hud = scene.hud;
            DungeonType battleDungeonTileType = BattleParameter.instance.battleDungeonTileType;
            DungeonMappingAbstract newDungeonMappingInstance;
            // A battle tile type, when set, supplies a fresh mapping; otherwise the dungeon's
            // current mapping provides lighting and weather.
            if (battleDungeonTileType != null) {
                newDungeonMappingInstance = battleDungeonTileType.getNewDungeonMappingInstance();
            } else {
                newDungeonMappingInstance = DungeonParameter.instance.currentDungeonMapping;
            }
            // The mapping's lighting takes priority, and the save's general lighting is used only
            // when the mapping returns null. The season always comes from the save, and the tile
            // type may be passed as null.
            hud.background.load(BattleParameter.instance.battleDungeonTileType,
                    newDungeonMappingInstance.getLightingType() == null ? GeneralParameter.current.getLightingType()
                    : newDungeonMappingInstance.getLightingType(), newDungeonMappingInstance.getWeatherType(),
                    GeneralParameter.current.getSeasonType(), engine, activity);
            BattleScene.instance.initialize();
            BattleScene battleScene = BattleScene.instance;
            Entity rootEntity = BattleScene.instance.rootEntity;
            // The root is placed at 400,240 and scales from 1.5 down to 1.0 over a duration that
            // adjustDuration derives from 0.6 seconds; the timer fires BattleCallback id 1 after a
            // fixed 0.6 seconds.
            rootEntity.setPosition(400.0F, 240.0F);
            rootEntity.registerEntityModifier(new ScaleModifier(BattleParameter.adjustDuration(0.6F, false), 1.5F, 1.0F,
                    1.5F, 1.0F, new MusicEffectEventHandler(9), EasingFunction.getInstance(), 1));
            battleScene.timerEntity.registerTimer(new TimedAction(0.6F, false, new BattleCallback(battleScene, 1)));
            battleScene.hud.fade.fadeFromColorWithDuration(0.75F, Color.b, new com.torrono.beyondcode.brinolin.event.DispatchCallback(battleScene, 20));
            ((BattleIntroScene) callback.target).resetCamera();
            break;
        }
        case 3:
            // dialogType chooses the owner's type: 0 is a dungeon controller opening the chest
            // inventory, 1 a battle win that fades to Color.b over 0.5 seconds before its
            // callback, and any other value a stage HUD.
            switch (((SackButton) source).dungeon.dialogType) {
            case 0 :
                ((DungeonController) ((SackButton) source).dungeon.owner).openInventory(InventoryCallerType.CHEST_GETITEM);
                break;
            case 1 :
                BattleScene.instance.hud.fade.fadeToColorWithDuration(0.5F, false, Color.b,
                        new DispatchCallback(InventoryCallerType.BATTLE_WIN, 8));
                break;
            default:
                ((StageHud) ((SackButton) source).dungeon.owner).openInventory(InventoryCallerType.STAGE_OPENINVENTORY);
                break;
            }
            break;
        // Takes every remaining reward from the win or lose dialog. Touch is re-enabled and
        // takeAllRequested is cleared before the loop, which may set it again.
        case 4:
            ((SackButton) source).dungeon.setTouchEnabled(true);
            ((SackButton) source).dungeon.takeAllRequested = false;
            for (int i = 0; i < BattleParameter.instance.winLoseDialogBoxInventoryItems.size(); i++) {
                InventoryItem inventoryItem = BattleParameter.instance.winLoseDialogBoxInventoryItems.get(i);
                if (inventoryItem != null) {
                    final int originalAmount = inventoryItem.getAmount();
                    // The returned amount is written back as what stays in the slot: 0 clears the
                    // slot to null, and any positive value replaces the item's amount.
                    final int setamount = InventoryParameter.addToInventory(inventoryItem);
                    if (setamount == 0) {
                        BattleParameter.instance.winLoseDialogBoxInventoryItems.set(i, null);
                    } else {
                        BattleParameter.instance.winLoseDialogBoxInventoryItems.get(i).setAmount(setamount);
                    }
                    // Animates only when the amount left went down. Example: 5 items with 2 left
                    // animates and keeps 2 in the slot, while 5 left marks takeAllRequested and
                    // animates nothing.
                    if ((setamount > 0 && setamount < originalAmount) || setamount == 0) {
                        ((SackButton) source).dungeon.playSackOpen(setamount > 0);
                        inventoryItem.getInventoryType().setEffectItemPlace();
                        ((SackButton) source).dungeon.animateItemToBag(i, setamount, null);
                    } else ((SackButton) source).dungeon.takeAllRequested = true;
                }
            }
            ((SackButton) source).dungeon.bagButton.registerTimer(new TimedAction(1.5f, false, new DialogCallback(((SackButton) source).dungeon, 26)));
            // The timer fires DialogCallback 26 on the dungeon 1.5 seconds later, however many
            // items moved.
            break;
        // Tears down the stage dungeon map: clear the scene, unload the stage helper and null it,
        // then return according to sceneType. For any type other than INVENTORY or STAGE, no scene
        // is set after the teardown.
        case 5:
            ((StageDungeonMapScene) ((TaskDispatcher) source).target).clearScene();
            ((StageDungeonMapScene) ((TaskDispatcher) source).target).stageHelper.unload();
            ((StageDungeonMapScene) ((TaskDispatcher) source).target).stageHelper = null;
            switch (((StageDungeonMapScene) ((TaskDispatcher) source).target).sceneType) {
            case INVENTORY :
                GameHelper.setScene(InventoryOverlayScene.sceneInstance);
                // The inventory's layer is the camera's HUD again (taken off when the map opened).
                InventoryScene.instance.inventoryLayer.setTouchEnabled(true);
                InventoryScene.instance.exitToScene(SceneType.STAGE_DUNGEON_MAP);
                break;
            case STAGE :
                // The game context resumes before the HUD transition starts, as in the other
                // returns to the stage.
                GameHelper.setScene(DungeonScene.instance);
                GameContext.instance.resume();
                GameContext.instance.stageHud.transitionToScene(SceneType.STAGE_DUNGEON_MAP);
                break;
            }
            break;
        // A non-null pageBorder is taken to mean that overlay and informationPanel are set too,
        // because they are used with no check of their own.
        case 6:
            ((BookScene) ((ActionDispatcher) source).target).clearScene();
            if (((BookScene) ((ActionDispatcher) source).target).pageBorder != null) {
                ((BookScene) ((ActionDispatcher) source).target).pageBorder.unload();
                ((BookScene) ((ActionDispatcher) source).target).pageBorder = null;
                ((BookScene) ((ActionDispatcher) source).target).overlay.unload();
                ((BookScene) ((ActionDispatcher) source).target).overlay = null;
                ((BookScene) ((ActionDispatcher) source).target).informationPanel.clear();
            }
            // The activity data listener is cleared for every return target, before any scene is
            // switched.
            GameHelper.getActivityData().listener = null;
            // The cases are ordinals of the scene to return to.
            switch (BookParameter.instance.sceneToReturn.ordinal()) {
            case 2 : {
                GameHelper.setScene(DungeonMapScene.currentScene);
                DungeonMapScene.currentScene.resetCamera();
                com.torrono.beyondcode.brinolin.dungeon.DungeonScene.instance.uiRoot.transitionToScene(SceneType.BOOK);
                break;
            }
            case 5 : {
                GameHelper.setScene(DungeonScene.instance);
                GameContext.instance.resume();
                GameContext.instance.stageHud.transitionToScene(SceneType.BOOK);
                break;
            }
            // Here sceneToReturn is cleared inside the case as well as after the switch; the other
            // cases rely only on the clear after it.
            case 4 :
                GameHelper.setScene(InventoryOverlayScene.sceneInstance);
                InventoryScene.instance.exitToScene(SceneType.BOOK);
                BookParameter.instance.sceneToReturn = null;
                break;
            case 6 : {
                GameHelper.setScene(MixGameScreen.instance);
                MixGameScreen.instance.resetCamera();
                MixGameScene mixGameScene = MixGameScene.instance;
                // The mix game fades in over 0.5 seconds, and CallbackDispatcher id 10 receives
                // the mix game scene together with SceneType.BOOK.
                CallbackDispatcher dispatcher = new CallbackDispatcher(10, mixGameScene, SceneType.BOOK);
                mixGameScene.fader.fadeIn(0.5F, Color.b, dispatcher);
                break;
            }
            default :
                break;
            }
            // Cleared for every ordinal, unmatched ones included, so the next book open has to set
            // it again.
            BookParameter.instance.sceneToReturn = null;
            break;
        // Unloads each tutorial page frame and nulls every slot before dropping the arrays;
        // pageTextures is nulled without any unload call.
        case 7:
            ((TutorialScene) ((TaskDispatcher) source).target).clearScene();
            for (int i = 0; i < ((TutorialScene) ((TaskDispatcher) source).target).pageFrames.length; i++) {
                ((TutorialScene) ((TaskDispatcher) source).target).pageFrames[i].unload();
                ((TutorialScene) ((TaskDispatcher) source).target).pageFrames[i] = null;
            }
            ((TutorialScene) ((TaskDispatcher) source).target).pageFrames = null;
            ((TutorialScene) ((TaskDispatcher) source).target).pageTextures = null;
            // Only STAGE and DUNGEON switch scenes; any other value leaves the scene selection
            // untouched.
            switch (TutorialParameter.instance.sceneToReturn) {
            case STAGE : {
                GameHelper.setScene(DungeonScene.instance);
                GameContext.instance.resume();
                GameContext.instance.stageHud.transitionToScene(SceneType.TUTORIAL);
                break;
            }
            case DUNGEON :
                GameHelper.setScene(DungeonMapScene.currentScene);
                DungeonMapScene.currentScene.resetCamera();
                com.torrono.beyondcode.brinolin.dungeon.DungeonScene.instance.uiRoot.transitionToScene(SceneType.TUTORIAL);
                break;
            default :
                break;
            }
            break;
        // Each getClass() call only throws NullPointerException if that panel is null and
        // otherwise has no effect, so after clearing the scene this case just checks that the six
        // panels exist.
        case 8:
            ((UtilityScene) source).clearScene();
            ((UtilityScene) source).controller.hudPanel.getClass();
            ((UtilityScene) source).controller.portraitPanel.getClass();
            ((UtilityScene) source).controller.backgroundPanel.getClass();
            ((UtilityScene) source).controller.captionPanel.getClass();
            ((UtilityScene) source).fishBasketPanel.getClass();
            ((UtilityScene) source).rankPanel.getClass();

            break;
        // The ambience listener is removed before the scene is cleared, and refresh() runs last on
        // the cleared context.
        case 9:
            ((GameContext) source).ambience.setListener(null);
            ((GameContext) source).clearScene();
            ((GameContext) source).refresh();
            break;
        // Destroys the attire screen's weather controller if there is one and nulls it, so a later
        // run skips the destroy. The getClass() calls only check that each screen is non-null
        // before clearScene().
        case 10: {
            AttireDialog attireScreen = ((DrawerScene) source).drawer.attireScreen;
            WeatherController weather = attireScreen.weatherController;
            if (weather != null) {
                weather.destroy();
                attireScreen.weatherController = null;
            }
            ((DrawerScene) source).drawer.calendarScreen.getClass();
            ((DrawerScene) source).drawer.dollsScreen.getClass();
            ((DrawerScene) source).drawer.decorChangeScreen.getClass();
            ((DrawerScene) source).drawer.decorBuildScreen.getClass();
            ((DrawerScene) source).attireScreen.getClass();
            ((DrawerScene) source).calendarScreen.getClass();
            ((DrawerScene) source).dollScreen.getClass();
            ((DrawerScene) source).decorChangeScreen.getClass();
            ((DrawerScene) source).decorBuildScreen.getClass();
            ((DrawerScene) source).clearScene();
            break;
        }
        // Stops the actor's movement by unregistering its move task and nulling the field; any
        // later move needs a new task to be registered.
        case 11:
            ((ActorAbstract) source).unregisterUpdateHandler(((ActorAbstract) source).moveTask);
            ((ActorAbstract) source).moveTask = null;
            break;
        // Ends store mode. Haggle and store-step indices are reset to MIN_VALUE, haggling is
        // turned off, entry point 2 is set and the stage is marked ready, then the time slot
        // advances, the game is saved and the HUD fades over 1.5 seconds into ActorGroupCallback
        // id 24.
        case 12: {
            TileType[] tileTypes = StoreStageAssets.tileTypes;
            StageParameter.instance.storeModeStepsLeft = Integer.MIN_VALUE;
            StageParameter.instance.hagglePatronIndex = Integer.MIN_VALUE;
            StageParameter.instance.haggleDisplayStandContent = Integer.MIN_VALUE;
            StageParameter.instance.haggleActive = false;
            StageParameter.instance.haggleAcceptedStatus = 0;
            StageParameter.instance.stageEntryPoint = 2;
            StageParameter.instance.stageReady = true;
            // Time advances before saveGame, so the saved state already holds the next time slot.
            GeneralParameter.current.advanceTimeSlot();
            GeneralParameter.saveGame(new StoreEffectListener((StoreStageAssets) source));
            GameContext.instance.stageHud.startFade(1.5f, true, Color.b, new ActorGroupCallback((StoreStageAssets) source, 24));
            break;
        }
        case 13: {
            // Pauses the fishing scene and fades it out at once, with FishBasketCheckCallback
            // carrying the basket-check caller type.
            FishingScene fishingScene = ((ClickableRegion) source).screen.scene;
            UtilityParameter.UtilityCallerType otype = UtilityParameter.UtilityCallerType.FISHING_FISH_BASKET_CHECK;
            fishingScene.setPauseEnabled(true);
            fishingScene.screenFade.fadeOutNow(false, Color.b, new FishBasketCheckCallback(otype));
            break;
        }
        // Puts the caught fish in the basket and animates it there, or reports a full basket.
        // Touch and waitingForTap are reset first, then set again in the full-basket branch.
        case 14: {
            FishingSceneLayer layer = ((ClickableRegion) source).screen;
            layer.setTouchEnabled(true);
            layer.waitingForTap = false;
            UtilityParameter utility = UtilityParameter.instance;
            FishItem fishItem = layer.caughtFish.getFishItem();
            utility.getClass();
            // Put the fish into the first free basket slot.
            ArrayList<FishItem> fishBasketList = GeneralParameter.current.fishBasketList;
            boolean added = false;
            for (int i = 0; i < fishBasketList.size() && !added; i++) {
                if (fishBasketList.get(i) == null) {
                    fishBasketList.set(i, fishItem);
                    added = true;
                }
            }
            // The arc is derived from positions. Example: with the actor at 100,300, the basket at
            // 500,200 and a 40-high sprite, offset is 8, endy 192, centerx 250, vx (250-8-100)*0.5
            // = 71, distancey -108, vy 270 and ay -1350.
            if (added) {
                // This passes false, since added is always true in this branch.
                layer.setFishVisible(!added);
                CommonAssets.getEffect(CommonAssets.CommonEffectType.ITEM_PLACE).play();
                ActorGroupCallback callback = new ActorGroupCallback(layer, 27);
                com.torrono.beyondcode.brinolin.battle.actor.FishActor actor = layer.fishActor;
                float startx = actor.x;
                float starty = actor.y;
                Entity basket = layer.basket;
                float centerx = basket.x / 2.0F;
                AnimatedSprite fishSprite = layer.fishSprite;
                float offset = fishSprite.height * 0.2F;
                float endy = basket.y - offset;
                float vx = (centerx - offset - startx) * 0.5F;
                float distancey = endy - starty;
                float vy = -2.5F * distancey;
                float ay = distancey * 12.5F;
                layer.animating.set(false);
                actor.setRotation(0.0F);
                layer.fishShadow.visible = false;
                fishSprite.reset();
                fishSprite.setPosition(-2.1474836E09F, -2.1474836E09F);
                // This second call overrides the first and centres the sprite inside the actor's
                // bounds.
                fishSprite.setPosition((actor.width - fishSprite.width) / 2.0F, (actor.height - fishSprite.height) / 2.0F);
                fishSprite.setFlippedHorizontal(false);
                layer.splash.visible = false;
                layer.fishLabel.setVisible(false);
                layer.ripple.visible = false;
                // The actor scales from 0.75 to 0.3 over 0.6 seconds, and ActionCallback 7
                // receives the group callback, the layer and the added flag when it ends.
                actor.registerEntityModifier(new ScaleModifier(0.6F, 0.75F, 0.3F, new ActionCallback(7, callback, layer, added)));
                // Velocity and acceleration go on the actor's own update handler, so the arc runs
                // alongside the scale modifier.
                ActionQueue actionQueue = actor.updateHandler;
                actionQueue.velocityX = vx;
                actionQueue.velocityY = vy;
                actionQueue.accelerationY = ay;
            } else {
                layer.waitingForTap = true;
                CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL).play();
                layer.scene.resultPanel.showMessage(GameHelper.getStringResource(R.string.fishing_info_fishing_basket_full), null);
                layer.showFishInfo(null);
                layer.setTouchEnabled(false);
            }
            break;
        }
        // Unloads and nulls the four fishing atlases after clearing the scene, then resumes the
        // stage with a FISHING transition.
        case 15:
            ((FishingCompletionCallback) source).fishing.clearScene();
            ((FishingCompletionCallback) source).fishing.lighting.backgroundAtlas.unload();
            ((FishingCompletionCallback) source).fishing.lighting.backgroundAtlas = null;
            ((FishingCompletionCallback) source).fishing.lighting.iconAtlas.unload();
            ((FishingCompletionCallback) source).fishing.lighting.iconAtlas = null;
            ((FishingCompletionCallback) source).fishing.lighting.fishAtlas.unload();
            ((FishingCompletionCallback) source).fishing.lighting.fishAtlas = null;
            ((FishingCompletionCallback) source).fishing.lighting.buttonAtlas.unload();
            ((FishingCompletionCallback) source).fishing.lighting.buttonAtlas = null;
            GameHelper.setScene(DungeonScene.instance);
            GameContext.instance.resume();
            GameContext.instance.stageHud.transitionToScene(SceneType.FISHING);
            break;
        // Recreates the activity unless it is already finishing. API 28 and later call recreate()
        // directly. Older versions try the ActivityRecreator handles and fall back to recreate()
        // when a perform-stop handle, the token or the main thread is missing, or when any step
        // throws.
        case 16:
            if (!((Activity) source).isFinishing()) {
                if (Build.VERSION.SDK_INT >= 28) ((Activity) source).recreate();
                else {
                    // On API 26 and 27 the reflective relaunch needs ActivityRecreator.requestRelaunchActivity, so when
                    // it is null the plain recreate() is the only option.
                    if ((Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) && ActivityRecreator.requestRelaunchActivity == null)
                        ((Activity) source).recreate();
                    else if (ActivityRecreator.performStop != null || ActivityRecreator.performStopWithReason != null) {
                        try {
                            Object objectToken = ActivityRecreator.tokenField.get(source);
                            if (objectToken != null) {
                                Object mainThread = ActivityRecreator.mainThreadField.get(source);
                                if (mainThread != null) {
                                    Application application = ((Activity) source).getApplication();
                                    // The lifecycle callbacks are registered before the relaunch,
                                    // and DispatchTask 14 is posted to the main handler with those
                                    // callbacks and the token.
                                    ActivityCallbacks callbacks = new ActivityCallbacks((Activity) source);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    ActivityRecreator.mainHandler.post(new DispatchTask(14, callbacks, objectToken));
                                    // On API 26 and 27 the activity is relaunched through the main thread by reflection.
                                    final boolean useNewMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                                    try {
                                        if (useNewMethod) {
                                            // The arguments after mainThread are passed by
                                            // position to the reflected method: the token, then
                                            // nulls, a 0 and false flags.
                                            ActivityRecreator.requestRelaunchActivity.invoke(mainThread,
                                                    objectToken, null, null, 0, false,
                                                    null, null, false, false);
                                        } else {
                                            ((Activity) source).recreate();
                                        }
                                    } finally {
                                        // Posted in finally, so DispatchTask 15 with the
                                        // application and callbacks is queued even if invoke
                                        // throws; that exception then reaches the outer catch,
                                        // which recreates.
                                        ActivityRecreator.mainHandler.post(new DispatchTask(15, application, callbacks));
                                    }
                                } else {
                                    ((Activity) source).recreate();
                                }
                            } else {
                                ((Activity) source).recreate();
                            }
                        } catch (Throwable ignored) {
                            ((Activity) source).recreate();
                        }
                    } else {
                        ((Activity) source).recreate();
                    }
                }
            }
            break;
        // Releases both garden textures and nulls them after clearing the scene, then resumes the
        // stage with a GARDEN transition.
        case 17:
            ((GardenScene) source).clearScene();
            ((GardenScene) source).gardenTextureA.release();
            ((GardenScene) source).gardenTextureA = null;
            ((GardenScene) source).gardenTextureB.release();
            ((GardenScene) source).gardenTextureB = null;
            GameHelper.setScene(DungeonScene.instance);
            GameContext.instance.resume();
            GameContext.instance.stageHud.transitionToScene(SceneType.GARDEN);
            break;
        case 18:
            ((GardenScene) ((ActorStepCallback) source).owner).overlay.visible = false;
            ((GardenScene) ((ActorStepCallback) source).owner).overlay.reset();
            ((GardenScene) ((ActorStepCallback) source).owner).overlay.detachSelf();
            break;
        case 19:
            // The scene field is cast to android.content.Context, so the dialog can only be built
            // when that object is a Context.
            AlertDialog.Builder builder = new AlertDialog.Builder((android.content.Context) ((TextInputDialog) source).scene, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            builder.setTitle(((TextInputDialog) source).message);
            builder.setMessage(((TextInputDialog) source).title);
            // The EditText is prefilled with the dialog's text, uses 20-point text and is centred
            // horizontally.
            EditText input = new EditText((android.content.Context) ((TextInputDialog) source).scene);
            input.setTextSize(20F);
            input.setText(((TextInputDialog) source).text);
            input.setGravity(Gravity.CENTER_HORIZONTAL);
            builder.setView(input);
            // The same EditText goes to InputConfirmListener for the positive button and to
            // FocusOnShowListener once the dialog is shown.
            builder.setPositiveButton(((TextInputDialog) source).positiveText, new InputConfirmListener((TextInputDialog) source, input));
            builder.setNegativeButton(((TextInputDialog) source).negativeText, new DefaultPositiveClickListener());
            Dialog dialog = builder.create();
            dialog.setOnShowListener(new FocusOnShowListener((TextInputDialog) source, input));
            dialog.show();
            break;
        // Adds PuzzleCallback id 12 as a completion listener on the emitter's task, which is cast
        // to TaskHandle.
        case 20:
            ((TaskHandle) ((ParticleEmitter) source).task).addCompletionListener(new PuzzleCallback((ParticleEmitter) source, 12));
            break;
        // Only casts source and calls getClass(), which throws if source is null or is not an
        // AnimationCallbackAdapter.
        case 21:
            ((AnimationCallbackAdapter) source).getClass();
            break;
        // Clears the inventory scene, then calls assertTabsPresent on it.
        case 22:
            ((InventoryScene) source).clearScene();
            ((InventoryScene) source).assertTabsPresent();
            break;
        // Main menu textures are unloaded only when baseTexture is set, which stands in for the
        // title and both candle textures too; the news atlas array has its own null check.
        case 23:
            ((MainMenuScene) source).clearScene();
            if (((MainMenuScene) source).baseTexture != null) {
                ((MainMenuScene) source).baseTexture.unload();
                ((MainMenuScene) source).baseTexture = null;
                ((MainMenuScene) source).titleTexture.unload();
                ((MainMenuScene) source).titleTexture = null;
                ((MainMenuScene) source).candlelightTexture.unload();
                ((MainMenuScene) source).candlelightTexture = null;
                ((MainMenuScene) source).candleTexture.unload();
                ((MainMenuScene) source).candleTexture = null;
                if (((MainMenuScene) source).newsPanelArrayWrapper.atlases != null) {
                    // Each news atlas is unloaded and its slot nulled before the array and its
                    // wrapper are dropped.
                    for (int i = 0; i < ((TextureAtlas[]) ((MainMenuScene) source).newsPanelArrayWrapper.atlases).length; i++) {
                        ((TextureAtlas[]) ((MainMenuScene) source).newsPanelArrayWrapper.atlases)[i].unload();
                        ((TextureAtlas[]) ((MainMenuScene) source).newsPanelArrayWrapper.atlases)[i] = null;
                    }
                    ((MainMenuScene) source).newsPanelArrayWrapper.atlases = null;
                }
                ((MainMenuScene) source).newsPanelArrayWrapper = null;
            }
            // System.gc() is only a request for the runtime to collect; it runs even when no
            // texture was unloaded.
            System.gc();
            break;
        // Toggles the login panel: a height of exactly 100 animates to 8, and any other height,
        // including values partway through an animation, animates to 100.
        default: {
            LoginPanel panel = (LoginPanel) ((ActionButton) source).target;
            if (panel.height == 100.0F) {
                panel.animateTo(8.0F);
            } else {
                panel.animateTo(100.0F);
            }
        }
        }
    }
}
