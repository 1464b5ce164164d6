/*
 * Plays a scripted scene in the guild market between a fighter master, a wizard master and the
 * player, one step at a time by the index passed to onEventRun. needsTransition starts loading the
 * market stage, onCreateStage spawns assets for both actor types, onContextReady builds the two
 * actors into the shared fields, and onLoadingStarted disposes them and nulls the fields. Every
 * step that touches brireVel or wizardMaster must therefore run between onContextReady and
 * onLoadingStarted. No step sets the next index itself; each ends in fadeOut, fadeOutFlagged,
 * loadStage, finishEvent, or a CallbackDispatcher or EventQuest00305Listener built with this
 * event.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.ReportingSettings;
import app.garrano.stage.EventQuest00305Listener;
import app.garrano.stage.GarraNoMainArea;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import motion.MovePath;

import scene.SceneContext;

import resource.ResourceLoader;

public class EventQuest00305 extends EventLoadingAbstract
{
    /**
     * Fighter master actor, null until onContextReady and again after onLoadingStarted; step 2
     * gives it the only explicit position in the scene, and many steps up to 40 read or move it.
     */
    public ActorAbstract brireVel;
    /**
     * Wizard master actor with the same lifetime as brireVel; in the steps below it changes place
     * only through followPath, in steps 16, 20 and 39.
     */
    public ActorAbstract wizardMaster;

    /**
     * Sets both actor-type availability flags on the shared EventParameter before calling
     * loadStageAsync for GUILD_MARKET, then returns true.
     */
    @Override
    public final boolean needsTransition()
    {
        EventParameter.instance.isFighterActorTypesAvailable = true;
        EventParameter.instance.isWizardActorTypesAvailable = true;
        loadStageAsync(StageType.GUILD_MARKET);
        return true;
    }

    /**
     * Always returns false; the scene's work is done in onEventRun instead.
     */
    @Override
    public final boolean runEvent() { return false; }

    @Override
    public final void onStart(String tag) { }

    /**
     * Reports the runtime class, so a subclass would report its own name rather than this one.
     */
    @Override
    public final String getClassName() { return this.getClass().getName(); }

    /**
     * Builds both actors at (0, 0) in the STAGE scene, attaches to each the bubble
     * GameContext.getActionBubble returns, and registers them with addStageEntity; their assets
     * are spawned in onCreateStage.
     */
    @Override
    public final void onContextReady(SceneContext ctx)
    {
        // add intro actors
        brireVel = ActorType.FIGHTER_MASTER.getNewInstance(0, 0, SceneType.STAGE, ctx);
        brireVel.attachActionBubble(GameContext.instance.getActionBubble());
        addStageEntity(brireVel);

        wizardMaster = ActorType.WIZARD_MASTER.getNewInstance(0, 0, SceneType.STAGE, ctx);
        wizardMaster.attachActionBubble(GameContext.instance.getActionBubble());
        addStageEntity(wizardMaster);
    }

    /**
     * Spawns stage assets for FIGHTER_MASTER and WIZARD_MASTER, the same two types that
     * onContextReady instantiates.
     */
    @Override
    public final void onCreateStage(Engine engine, ResourceLoader loader)
    {
        GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MASTER, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_MASTER, engine, loader);
    }

    /**
     * Detaches each actor from the scene before disposing it, then nulls the field; any later step
     * that touches either actor would throw NullPointerException.
     */
    @Override
    public final void onLoadingStarted()
    {
        brireVel.detach();
        brireVel.dispose();
        brireVel = null;

        wizardMaster.detach();
        wizardMaster.dispose();
        wizardMaster = null;
    }

    @Override
    public final void onLoadingFinished() { }

    /**
     * Runs one step of the scene; an index outside 1 to 44 matches no case and does nothing. The
     * stage, the player and richMan are looked up again on every call rather than kept in fields.
     */
    @Override
    public final void onEventRun(int index, String tag)
    {
        GameContext gfx = GameContext.instance;
        // The cast assumes the current stage is GarraNoMainArea. Running this event on another
        // stage throws ClassCastException.
        GarraNoMainArea stage = (GarraNoMainArea) gfx.stageAssets.mapLayer;
        WalkingStage walkingStage = gfx.walkingStage;
        // Only step 1 uses richMan, to hide it before the stage reload.
        ActorAbstract richMan = stage.richMan;
        switch (index)
        {
            case 1: //reposition char
                // Places the player at (628, 240) facing left; updateTilePosition is called after
                // setPosition so that it works from the new position.
                walkingStage.setPosition(628, 240);
                walkingStage.setFacing(Direction.LEFT, true);
                walkingStage.updateTilePosition();

                richMan.setVisible(false);
                // richMan is hidden before this call, so it is already hidden when the stage named
                // in StageParameter.stageToLoad is reloaded with false and ReportingSettings(13).
                loadStage(StageParameter.instance.stageToLoad, false, new ReportingSettings(13));
                break;
            case 2: //fighter walks
                // setPosition has to come before the path is built, because each addPoint reads
                // brireVel.x and y; from (212, 284) the points are x = 212, 248, 648 and 668, all
                // at y = 284. The listener, built with code 0, carries the hand-off for this step.
                brireVel.setPosition(212, 284);
                brireVel.followPath(new MovePath(4)
                        .addPoint(brireVel.x, brireVel.y)
                        .addPoint(brireVel.x + 36, brireVel.y)
                        .addPoint(brireVel.x + 436, brireVel.y)
                        .addPoint(brireVel.x + 456, brireVel.y),
                        new EventQuest00305Listener(this, walkingStage, 0));
                break;
            case 3:
                // The speaker of a line gets standWaiting while the other actors get standFacing;
                // most dialog steps below keep this pairing. On the player's own lines, the player
                // plays the action animation facing down while both masters face up.
                wizardMaster.standWaiting(Direction.UP);
                brireVel.standFacing(Direction.LEFT);
                appendText(ActorType.WIZARD_MASTER, R.string.event_s19_q00305_dialog3);
                fadeOut(false);
                break;
            case 4:
                walkingStage.playActionAnimation(Direction.DOWN);
                brireVel.standFacing(Direction.UP);
                wizardMaster.standFacing(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog4A,R.string.event_s19_q00305_dialog4B,R.string.event_s19_q00305_dialog4C,R.string.event_s19_q00305_dialog4D,R.string.event_s19_q00305_dialog4E,R.string.event_s19_q00305_dialog4F);
                fadeOut(false);
                break;
            case 5:
                brireVel.actionBubble.showDefault(null);
                wizardMaster.actionBubble.showDefault(null);

                appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog5);
                fadeOut(false);
                break;
            case 6:
                appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog6A, R.string.event_s19_q00305_dialog6B, R.string.event_s19_q00305_dialog6C, R.string.event_s19_q00305_dialog6D);
                fadeOut(true);
                break;
            case 7:
                walkingStage.setFacing(Direction.DOWN, true);
                // There is no dialog here, so the step continues only through the
                // CallbackDispatcher passed to the status icon.
                walkingStage.statusIcon.showIcon(0, new CallbackDispatcher(5, this, null));
                break;
            case 8:
                // showRepeating gets Integer.MAX_VALUE and no callback; step 9 hides the status
                // icon again with setVisible(false).
                walkingStage.statusIcon.showRepeating(Integer.MAX_VALUE, null);
                walkingStage.playActionAnimation(Direction.DOWN);
                appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog8);
                fadeOut(true);
                break;
            case 9: //npcs look at each other, icons
                walkingStage.statusIcon.setVisible(false);
                walkingStage.setFacing(Direction.DOWN, true);

                // The masters turn toward each other, the fighter left and the wizard right. Only
                // the wizard's icon carries a CallbackDispatcher, so the step continues from that
                // icon; the fighter's icon, given null, passes nothing on.
                brireVel.standFacing(Direction.LEFT);
                brireVel.actionBubble.showIcon(0, null);
                wizardMaster.standFacing(Direction.RIGHT);
                wizardMaster.actionBubble.showIcon(0, new CallbackDispatcher(5, this, null));
                break;
            case 10:
                brireVel.playWalkAnimation(Direction.DOWN, 0);
                wizardMaster.playWalkAnimation(Direction.DOWN, 0);
                appendText(ActorType.FIGHTER_MASTER, R.string.event_s19_q00305_dialog10A, R.string.event_s19_q00305_dialog10B);
                fadeOut(true);
                break;
            case 11:
                brireVel.standWaiting(Direction.LEFT);
                wizardMaster.standWaiting(Direction.RIGHT);

                // Unlike the other lines, the speaker is a string resource rather than an
                // ActorType, and the text is first resolved to a String through GameHelper; this
                // step also ends with fadeOutFlagged instead of fadeOut.
                appendText(R.string.event_s19_q00305_actor11, GameHelper.getStringResource(R.string.event_s19_q00305_dialog11));
                fadeOutFlagged(false);
                break;
            case 12:
                walkingStage.playActionAnimation(Direction.DOWN);
                brireVel.standFacing(Direction.UP);
                wizardMaster.standFacing(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog12);
                fadeOut(false);
                break;
            case 13:
                walkingStage.setFacing(Direction.DOWN, true);

                brireVel.standWaiting(Direction.UP);
                wizardMaster.standFacing(Direction.RIGHT);
                appendText(ActorType.FIGHTER_MASTER, R.string.event_s19_q00305_dialog13);
                fadeOut(false);
                break;
            case 14: //fgt speak
                wizardMaster.actionBubble.showDefault(null);
                appendText(ActorType.FIGHTER_MASTER, R.string.event_s19_q00305_dialog14);
                fadeOut(false);
                break;
            case 15: //wiz speak
                wizardMaster.standWaiting(Direction.RIGHT);
                wizardMaster.actionBubble.showRepeating(Integer.MAX_VALUE, null);
                brireVel.standFacing(Direction.LEFT);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s19_q00305_dialog15A, R.string.event_s19_q00305_dialog15B);
                fadeOut(true);
                break;
            case 16:
                // Walks the wizard left from wherever it stands; at x = 500 the points would be
                // 500, 470 and 100. Listener code 1 carries the hand-off.
                wizardMaster.followPath(new MovePath(3)
                        .addPoint(wizardMaster.x, wizardMaster.y)
                        .addPoint(wizardMaster.x - 30, wizardMaster.y)
                        .addPoint(wizardMaster.x - 400, wizardMaster.y),
                        new EventQuest00305Listener(this, walkingStage, 1));
                break;
            case 17: //fgt speak
                walkingStage.setFacing(Direction.DOWN, true);
                brireVel.playWalkAnimation(Direction.LEFT, 0);

                appendText(ActorType.FIGHTER_MASTER, R.string.event_s19_q00305_dialog17);
                fadeOut(true);
                break;
            case 18: //scene fade out
                // Steps 18 to 20 form a chain: a fade to Color.b with duration 1.15f, then a 1.25f
                // delay, then a fade back while the wizard returns, each linked by a
                // CallbackDispatcher until the wizard's listener takes over.
                gfx.stageHud.fadeOutToColor(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 19: //wait
                runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                break;
            case 20:
                gfx.stageHud.fadeOut(1.15f);
                // Walks the wizard right by 350 and then 380 from its current x; after step 16
                // moved it 400 to the left, it ends 20 to the left of where step 16 began.
                // Listener code 2 carries the hand-off.
                wizardMaster.followPath(new MovePath(3)
                        .addPoint(wizardMaster.x, wizardMaster.y)
                        .addPoint(wizardMaster.x + 350, wizardMaster.y)
                        .addPoint(wizardMaster.x + 380, wizardMaster.y),
                        new EventQuest00305Listener(this, walkingStage, 2));
                break;
            case 21: //wiz speak
                wizardMaster.standWaiting(Direction.RIGHT);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s19_q00305_dialog21);
                fadeOut(false);
                break;
            case 22: //fgt speak
                brireVel.standWaiting(Direction.LEFT);
                wizardMaster.standFacing(Direction.RIGHT);

                appendText(ActorType.FIGHTER_MASTER, R.string.event_s19_q00305_dialog22);
                fadeOut(false);
                break;
            case 23: //wiz speak
                // Resets the status icon to default; step 24 switches it to repeating and step 31
                // hides it.
                walkingStage.statusIcon.showDefault(null);
                brireVel.standFacing(Direction.LEFT);
                wizardMaster.standWaiting(Direction.RIGHT);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s19_q00305_dialog23);
                fadeOut(false);
                break;
            case 24:
                walkingStage.statusIcon.showRepeating(Integer.MAX_VALUE, null);
                walkingStage.playActionAnimation(Direction.DOWN);
                brireVel.standFacing(Direction.UP);
                wizardMaster.standFacing(Direction.UP);
                // Hides the wizard's bubble, which step 15 set repeating with Integer.MAX_VALUE.
                wizardMaster.actionBubble.setVisible(false);

                appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog24);
                fadeOut(false);
                break;
            case 25: //wiz speak
                walkingStage.setFacing(Direction.DOWN, true);
                brireVel.standFacing(Direction.LEFT);
                wizardMaster.standWaiting(Direction.UP);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s19_q00305_dialog25A, R.string.event_s19_q00305_dialog25B, R.string.event_s19_q00305_dialog25C);
                fadeOut(false);
                break;
            case 26: //fgt speak
                walkingStage.setFacing(Direction.DOWN, true);
                brireVel.standWaiting(Direction.UP);
                wizardMaster.standFacing(Direction.RIGHT);

                appendText(ActorType.FIGHTER_MASTER, R.string.event_s19_q00305_dialog26A, R.string.event_s19_q00305_dialog26B, R.string.event_s19_q00305_dialog26C);
                fadeOut(false);
                break;
            case 27:
                walkingStage.playActionAnimation(Direction.DOWN);
                brireVel.standFacing(Direction.UP);
                wizardMaster.standFacing(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog27A, R.string.event_s19_q00305_dialog27B);
                fadeOut(false);
                break;
            case 28: //wiz speak
                walkingStage.setFacing(Direction.DOWN, true);
                brireVel.standFacing(Direction.LEFT);
                wizardMaster.standWaiting(Direction.UP);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s19_q00305_dialog28A, R.string.event_s19_q00305_dialog28B, R.string.event_s19_q00305_dialog28C);
                fadeOut(false);
                break;
            case 29:
                walkingStage.playActionAnimation(Direction.DOWN);
                brireVel.standFacing(Direction.UP);
                wizardMaster.standFacing(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog29);
                fadeOut(false);
                break;
            case 30: //fgt speak
                walkingStage.setFacing(Direction.DOWN, true);
                brireVel.standWaiting(Direction.UP);
                wizardMaster.standFacing(Direction.RIGHT);

                appendText(ActorType.FIGHTER_MASTER, R.string.event_s19_q00305_dialog30);
                fadeOut(false);
                break;
            case 31:
                walkingStage.statusIcon.setVisible(false);
                walkingStage.playActionAnimation(Direction.DOWN);
                brireVel.standFacing(Direction.UP);
                wizardMaster.standFacing(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog31);
                fadeOut(false);
                break;
            case 32: //wiz speak
                walkingStage.setFacing(Direction.DOWN, true);
                brireVel.standFacing(Direction.LEFT);
                wizardMaster.standWaiting(Direction.UP);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s19_q00305_dialog32A, R.string.event_s19_q00305_dialog32B, R.string.event_s19_q00305_dialog32C);
                fadeOut(false);
                break;
            case 33:
                walkingStage.statusIcon.setVisible(false);
                walkingStage.playActionAnimation(Direction.DOWN);
                brireVel.standFacing(Direction.UP);
                wizardMaster.standFacing(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog33);
                fadeOut(false);
                break;
            case 34: //fgt speak
                walkingStage.setFacing(Direction.DOWN, true);
                brireVel.standWaiting(Direction.UP);
                wizardMaster.standFacing(Direction.RIGHT);

                appendText(ActorType.FIGHTER_MASTER, R.string.event_s19_q00305_dialog34);
                fadeOut(false);
                break;
            case 35:
                walkingStage.statusIcon.setVisible(false);
                walkingStage.playActionAnimation(Direction.DOWN);
                brireVel.standFacing(Direction.UP);
                wizardMaster.standFacing(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog35);
                fadeOut(true);
                break;
            case 36:
                walkingStage.setFacing(Direction.DOWN, true);
                brireVel.playWalkAnimation(Direction.DOWN, 2);
                // Only the fighter's animated bubble carries the hand-off; the walk animation and
                // the wizard's facing need no callback.
                brireVel.actionBubble.showAnimated(2, new CallbackDispatcher(5, this, null));
                wizardMaster.standFacing(Direction.RIGHT);
                break;
            case 37: //fgt speak 2
                walkingStage.setFacing(Direction.DOWN, true);
                brireVel.standWaiting(Direction.UP);
                wizardMaster.standFacing(Direction.RIGHT);

                appendText(ActorType.FIGHTER_MASTER, R.string.event_s19_q00305_dialog37A, R.string.event_s19_q00305_dialog37B);
                fadeOut(false);
                break;
            case 38: //wiz speak 2
                walkingStage.setFacing(Direction.DOWN, true);
                brireVel.standFacing(Direction.LEFT);
                wizardMaster.standWaiting(Direction.UP);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s19_q00305_dialog38A, R.string.event_s19_q00305_dialog38B, R.string.event_s19_q00305_dialog38C);
                fadeOut(true);
                break;
            case 39: //fade out, run fgt/wiz off screen
                gfx.stageHud.fadeOutToColor(1.15f, true, Color.b, null);
                // Both masters leave to the left while the screen fades to Color.b. Neither the
                // fade nor the fighter's path has a callback, so the wizard's listener, code 3, is
                // the only hand-off; the wizard goes to x - 385, 5 past the fighter's x - 380.
                brireVel.followPath(new MovePath(3)
                                .addPoint(brireVel.x, brireVel.y)
                                .addPoint(brireVel.x - 30, brireVel.y)
                                .addPoint(brireVel.x - 380, brireVel.y),
                        null);
                wizardMaster.followPath(new MovePath(3)
                                .addPoint(wizardMaster.x, wizardMaster.y)
                                .addPoint(wizardMaster.x - 30, wizardMaster.y)
                                .addPoint(wizardMaster.x - 385, wizardMaster.y),
                        new EventQuest00305Listener(this, walkingStage, 3));
                break;
            case 40: //wait
                walkingStage.setFacing(Direction.DOWN, true);
                // Hides both masters once they have walked off, then waits 1.25f through a
                // CallbackDispatcher.
                brireVel.setVisible(false);
                wizardMaster.setVisible(false);

                runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                break;
            case 41: //scene fade in
                // Fades with Color.b and duration 1.15f; the scene continues through the
                // CallbackDispatcher.
                gfx.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 42: //player
                // The flag chooses the player's closing line: true gives the two parts 42A and
                // 42B, false the single 42C.
                if (QuestFlagManager.QuestFlagBooleanType.MARKET_IsFLORISTFirstTime.getValue())
                    appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog42A, R.string.event_s19_q00305_dialog42B);
                else
                    appendText(ActorType.CHAR_SELF, R.string.event_s19_q00305_dialog42C);

                fadeOut(true);
                break;
            case 43:
                // The name array and the type array are matched by position, so the fighter string
                // pairs with FIGHTER_FEMALE and the wizard string with WIZARD_MALE; keep both
                // arrays in the same order and length.
                showNewPatrons(
                        new Integer[] { R.string.add_actor_patron_fighter, R.string.add_actor_patron_wizard },
                        new ActorPatronType[] { ActorPatronType.FIGHTER_FEMALE, ActorPatronType.WIZARD_MALE },
                        0,
                        new CallbackDispatcher(5, this, null));
                break;
            case 44:
                // Records progress 7 on quest status entry 85 before finishEvent runs, so the
                // progress is in place when the event ends.
                EventParameter.instance.questStatusList.get(85).setProgress(7);

                finishEvent();
                break;
        }
    }
}
