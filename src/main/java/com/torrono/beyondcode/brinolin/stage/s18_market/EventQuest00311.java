/*
 * Plays the follow-up market scene as a numbered step script: each onEventRun call runs only the
 * case for its counter, moving brireVel and the wizard master around the walker, turning heads and
 * showing dialog. Step 1 packs this event, the four scene actors and the walker into an
 * ActorAssetSource and hands it to a fade. Step 32 hands a MarketDoorUnlock to another fade, and
 * step 35 ends the event. Walk, emote, fade and delay steps pass dispatchers built with this
 * event, and these resume the script; dialog steps end with fadeOut. Actor positions carry over
 * between steps because most paths start from where the mover currently stands.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.market.ActorAssetSource;

import app.market.MarketDoorUnlock;
import app.market.MarketScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00311 extends EventAbstract
{
    public EventQuest00311()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    /**
     * Unlike EventQuest00310, this event touches no quest status here; the method only returns
     * true.
     */
    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final boolean runEvent()
    {
        return false;
    }

    @Override
    public final void onStart(String param)
    {
        // Nothing
    }

    /**
     * param is never read here. Counters outside 1 to 35 match no case and do nothing.
     */
    @Override
    public final void onEventRun(int counter, String param)
    {
        // The walker is held as a GridWalker, so statusIcon, recoil, setFacing and
        // playActionAnimation below all come through that type.
        final GridWalker walker = GameContext.instance.walkingStage;
        final MarketScene scene = (MarketScene)GameContext.instance.stageAssets.mapLayer;
        final ActorAbstract brireVel = scene.brireVelActor;
        final ActorAbstract fighterMale = scene.fighterMaleActor;
        final ActorAbstract wizardMaster = scene.wizardMasterActor;
        final ActorAbstract wizardFemale = scene.wizardFemaleActor;
        
        switch(counter)
        {
            case 1:
                // All fields are filled before fadeWithCallback is called. This lets the fade
                // callback work on the same event, actors and walker objects that later steps
                // move.
                ActorAssetSource fadeAction = new ActorAssetSource();
                fadeAction.event = this;
                fadeAction.brireVel = brireVel;
                fadeAction.wizardMaster = wizardMaster;
                fadeAction.fighterMale = fighterMale;
                fadeAction.wizardFemale = wizardFemale;
                fadeAction.walker = walker;
                GameContext.instance.stageHud.fadeWithCallback(1.15F, true, Color.b, fadeAction);
                break;
                
            case 2:
                // This fade uses the same 1.15 seconds and Color.b as the fades in steps 1, 32 and
                // 34.
                GameContext.instance.stageHud.fadeColor(1.15F, Color.b, new CallbackDispatcher(5, this, null));
                break;
            
            case 3:
                brireVel.standFacing(Direction.RIGHT);
                wizardMaster.standWaiting(Direction.LEFT);
                
                appendText(ActorType.WIZARD_MASTER,
                        R.string.event_s18_q00311_dialog3);
                fadeOut(true);
                break;
            
            case 4:
                // The walk animation runs alongside a 1.5 second delay. Only the delay carries a
                // dispatcher, so the script resumes on the timer.
                brireVel.playWalkAnimation(Direction.DOWN, 1);
                wizardMaster.standFacing(Direction.LEFT);
                runAfterDelay(1.5F, new CallbackDispatcher(5, this, null));
                break;
            
            case 5:
                brireVel.standWaiting(Direction.RIGHT);
                wizardMaster.standFacing(Direction.LEFT);
                
                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00311_dialog5A,
                        R.string.event_s18_q00311_dialog5B,
                        R.string.event_s18_q00311_dialog5C);
                fadeOut(true);
                break;
            
            case 6:
                // This step resumes from the sweat drop's dispatcher. The walker's happy loop
                // keeps running until step 22 hides its status icon.
                walker.statusIcon.playHappyLoop(Integer.MAX_VALUE, null);
                brireVel.actionBubble.showSweatDrop(new CallbackDispatcher(5, this, null));
                brireVel.standFacing(Direction.UP);
                break;
            
            case 7:
                MovePath inquirerPathA = new MovePath(4);
                // brireVel moves along its row to x 940, then vertically to y 380, then 40 pixels
                // right to x 980. From 960,480, where EventQuest00310 placed it, that is 20 left,
                // 100 up and 40 right.
                inquirerPathA.addPoint(brireVel.x, brireVel.y);
                inquirerPathA.addPoint(940.0F, brireVel.y);
                inquirerPathA.addPoint(940.0F, 380.0F);
                inquirerPathA.addPoint(980.0F, 380.0F);
                
                brireVel.followPath(inquirerPathA, new SceneActionHandler(this, 28));
                break;
            
            case 8:
                // The walker is pushed 30 pixels right as brireVel steps up beside it.
                walker.recoil(Direction.RIGHT, 30.0F, null);

                brireVel.standWaiting(Direction.RIGHT);
                wizardMaster.standFacing(Direction.UP);

                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00311_dialog8A,
                        R.string.event_s18_q00311_dialog8B);
                fadeOut(true);
                break;
            
            case 9:
                brireVel.standFacing(Direction.RIGHT);
    
                MovePath inquirerPathB = new MovePath(2);
                // The camera pans straight from its current focus to y 480 with no callback, so
                // only the wizard's walk resumes the script.
                inquirerPathB.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
                inquirerPathB.addPoint(GameContext.instance.cameraFocus.x, 480.0F);
                
                GameContext.instance.panEntity(inquirerPathB, null);
    
                MovePath spiritalistPath = new MovePath(3);
                // The wizard master goes horizontally to x 980 and then vertically to y 440,
                // ending below brireVel, who stands at 980,380 after step 7.
                spiritalistPath.addPoint(wizardMaster.x, wizardMaster.y);
                spiritalistPath.addPoint(980.0F, wizardMaster.y);
                spiritalistPath.addPoint(980.0F, 440.0F);
    
                // followPath is used for the wizard, while brireVel uses walkPath; both end
                // with SceneActionHandler 28.
                wizardMaster.followPath(spiritalistPath, new SceneActionHandler(this, 28));
                break;
            
            case 10:
                brireVel.standFacing(Direction.DOWN);
                wizardMaster.standWaiting(Direction.UP);
                walker.setFacing(Direction.LEFT, true);

                appendText(ActorType.WIZARD_MASTER,
                        R.string.event_s18_q00311_dialog10A,
                        R.string.event_s18_q00311_dialog10B);
                fadeOut(true);
                break;
            
            case 11:
                MovePath spiritalistPathB = new MovePath(2);
                spiritalistPathB.addPoint(wizardMaster.x, wizardMaster.y);
                // This is a single segment to 1076,452. From 980,440 it moves 96 pixels right and
                // 12 down in one diagonal.
                spiritalistPathB.addPoint(1076.0F, 452.0F);
    
                wizardMaster.followPath(spiritalistPathB, new SceneActionHandler(this, 28));
                break;
            
            case 12:
                walker.setFacing(Direction.DOWN, true);
                wizardMaster.standWaiting(Direction.UP);
                brireVel.standFacing(Direction.RIGHT);

                appendText(ActorType.WIZARD_MASTER,
                        R.string.event_s18_q00311_dialog12A,
                        R.string.event_s18_q00311_dialog12B);
                fadeOut(false);
                break;
            
            case 13:
                brireVel.actionBubble.showSweatDrop(null);
                wizardMaster.standFacing(Direction.UP);
                wizardMaster.actionBubble.showSweatDrop(null);
                walker.playActionAnimation(Direction.DOWN);
                appendText(ActorType.CHAR_SELF,
                        R.string.event_s18_q00311_dialog13);
                fadeOut(true);
                break;
            
            case 14:
                MovePath inquirerPathC = new MovePath(2);
                inquirerPathC.addPoint(brireVel.x, brireVel.y);
                // brireVel moves only along its current row, to x 1000.
                inquirerPathC.addPoint(1000.0F, brireVel.y);
                
                brireVel.followPath(inquirerPathC, new SceneActionHandler(this, 28));
                break;
            
            case 15:
                brireVel.standWaiting(Direction.RIGHT);
                walker.setFacing(Direction.LEFT, true);
                
                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00311_dialog15);
                fadeOut(true);
                break;
            
            case 16:
                MovePath inquirerPathD = new MovePath(3);
                inquirerPathD.addPoint(brireVel.x, brireVel.y);
                // brireVel rises to y 340 on its own x, then crosses to x 1076, ending above the
                // wizard master's x from step 11.
                inquirerPathD.addPoint(brireVel.x, 340.0F);
                inquirerPathD.addPoint(1076.0F, 340.0F);
                
                brireVel.followPath(inquirerPathD, new SceneActionHandler(this, 28));
                break;
            
            case 17:
                // The thinking bubble loops with Integer.MAX_VALUE and has no callback, so step 18
                // must hide it before the next walk.
                brireVel.actionBubble.playThinking(Integer.MAX_VALUE, null);
                brireVel.playWalkAnimation(Direction.DOWN, 0);
                walker.setFacing(Direction.UP, true);

                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00311_dialog17);
                fadeOut(true);
                break;
            
            case 18:
                brireVel.actionBubble.setVisible(false);
    
                MovePath inquirerPathF = new MovePath(3);
                inquirerPathF.addPoint(brireVel.x, brireVel.y);
                // brireVel returns along y 340 to x 1000 and then drops to y 380.
                inquirerPathF.addPoint(1000.0F, brireVel.y);
                inquirerPathF.addPoint(1000.0F, 380.0F);
                
                brireVel.followPath(inquirerPathF, new SceneActionHandler(this, 28));
                break;
            
            case 19:
                // The thinking loop started here is hidden explicitly in step 20, for the same
                // reason as in step 18.
                brireVel.actionBubble.playThinking(Integer.MAX_VALUE, null);
                brireVel.playWalkAnimation(Direction.RIGHT, 0);
                walker.setFacing(Direction.LEFT, true);

                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00311_dialog19);
                fadeOut(false);
                break;
            
            case 20:
                brireVel.actionBubble.setVisible(false);
                brireVel.standWaiting(Direction.RIGHT);
                
                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00311_dialog20A,
                        R.string.event_s18_q00311_dialog20B,
                        R.string.event_s18_q00311_dialog20C);
                fadeOut(true);
                break;
            
            case 21:
                // The path comes from the helper using brireVel and Direction.RIGHT, then
                // adds two points, yet it is the wizard who follows it, ending 40 pixels left of
                // where he started.
                final MovePath masterPath2 = EffectHelper.setDirectionAndCreate(2, Direction.RIGHT, brireVel);
                masterPath2.addPoint(wizardMaster.x, wizardMaster.y);
                // The wizard ends 40 pixels left of his start. From x 1076 after step 11, that is
                // x 1036.
                masterPath2.addPoint(wizardMaster.x - 40.0F, wizardMaster.y);
                
                wizardMaster.followPath(masterPath2, new SceneActionHandler(this, 28));
                break;
            
            case 22:
                brireVel.standFacing(Direction.DOWN);
                wizardMaster.standWaiting(Direction.UP);
                
                walker.setFacing(Direction.DOWN, true);
                walker.statusIcon.setVisible(false);
                
                appendText(ActorType.WIZARD_MASTER,
                        R.string.event_s18_q00311_dialog22A,
                        R.string.event_s18_q00311_dialog22B);
                fadeOut(true);
                break;
            
            case 23:
                // Here the thinking bubble gets 0 instead of Integer.MAX_VALUE and carries the
                // dispatcher, so the script resumes when the bubble ends rather than on a timer.
                wizardMaster.actionBubble.playThinking(0, new CallbackDispatcher(5, this, null));
                wizardMaster.playWalkAnimation(Direction.DOWN, 0);
                break;
            
            case 24:
                // The shock bubble carries its own dispatcher, so the dialog in step 25 waits for
                // it to finish.
                wizardMaster.actionBubble.showShock(new CallbackDispatcher(5, this, null));
                break;
            
            case 25:
                wizardMaster.standWaiting(Direction.UP);
                
                appendText(ActorType.WIZARD_MASTER,
                        R.string.event_s18_q00311_dialog25A,
                        R.string.event_s18_q00311_dialog25B,
                        R.string.event_s18_q00311_dialog25C);
                fadeOut(false);
                break;
            
            case 26:
                brireVel.standFacing(Direction.RIGHT);
                wizardMaster.standFacing(Direction.UP);
                // On CHAR_SELF lines, in steps 13, 26 and 28, the walker plays its action
                // animation facing down instead of turning.
                walker.playActionAnimation(Direction.DOWN);

                appendText(ActorType.CHAR_SELF,
                        R.string.event_s18_q00311_dialog26);
                fadeOut(false);
                break;
            
            case 27:
                brireVel.standWaiting(Direction.RIGHT);
                wizardMaster.standFacing(Direction.UP);
                walker.setFacing(Direction.LEFT, true);

                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00311_dialog27A,
                        R.string.event_s18_q00311_dialog27B,
                        R.string.event_s18_q00311_dialog27C);
                fadeOut(false);
                break;
            
            case 28:
                brireVel.standFacing(Direction.RIGHT);
                walker.playActionAnimation(Direction.DOWN);

                appendText(ActorType.CHAR_SELF,
                        R.string.event_s18_q00311_dialog28A,
                        R.string.event_s18_q00311_dialog28B);
                fadeOut(true);
                break;
            
            case 29:
                // The laugh loops during a walk animation with 2, but a 1.5 second delay resumes
                // the script. Step 30 hides the bubble.
                brireVel.playWalkAnimation(Direction.DOWN, 2);
                brireVel.actionBubble.playLaughLoop(Integer.MAX_VALUE, null);

                walker.setFacing(Direction.LEFT, true);
                runAfterDelay(1.5F, new CallbackDispatcher(5, this, null));
                break;
            
            case 30:
                brireVel.actionBubble.setVisible(false);
                brireVel.standWaiting(Direction.RIGHT);

                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00311_dialog30A,
                        R.string.event_s18_q00311_dialog30B);
                fadeOut(false);
                break;
            
            case 31:
                brireVel.standFacing(Direction.DOWN);
                wizardMaster.standWaiting(Direction.UP);

                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00311_dialog31A,
                        R.string.event_s18_q00311_dialog31B,
                        R.string.event_s18_q00311_dialog31C);
                fadeOut(true);
                break;
            
            case 32:
                // Fade transition
                GameContext.instance.stageHud.fadeWithCallback(1.15F, true, Color.b,
                        new MarketDoorUnlock(this));
                break;
            
            case 33:
                // The delay and the hiding happen in the same call. fighterInquirerActor comes
                // from the stage assets, not from the MarketScene actors used elsewhere.
                runAfterDelay(1.25F, new CallbackDispatcher(5, this, null));
                ((MarketStageAssets)GameContext.instance.stageAssets).fighterInquirerActor.setVisible(false);
                break;
            
            case 34:
                // The closing fade repeats the 1.15 seconds and Color.b of step 2.
                GameContext.instance.stageHud.fadeColor(1.15F, Color.b, new CallbackDispatcher(5, this, null));
                break;
            
            case 35:
                // No hotspots are set before finishing, unlike the end of EventQuest00310.
                this.finishEvent();
                break;
        }
    }
}
