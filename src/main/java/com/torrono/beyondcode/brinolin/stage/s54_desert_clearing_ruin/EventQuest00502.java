/*
 * Runs a numbered cutscene in the desert ruin: the player walks up to a goblin paladin, talks with
 * it and its two goblins, and then fights the paladin. onEventRun is called with successive action
 * codes and the switch picks the step. Steps 1–13 are the victory route, which moves the shared
 * quest to stage 34. Steps 14–17 are the defeat route, which step 10 jumps to directly. The walker
 * and the three goblins are looked up again on every call from the current scene, so no actor
 * state is kept between steps.
 */
package com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import action.ActionCode;

import motion.MovePath;

import particles.ParticleEmitter;

import stage.desertruin.DesertClearingRuinScene;

import org.andengine.util.color.Color;

public class EventQuest00502 extends EventAbstract
{   
    /**
     * Entry 4 of the shared quest status list. The other desert ruin events use the same entry, so
     * stage 34 set here is what they later compare against.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
    
    public EventQuest00502()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return false;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String startParam)
    {
    }

    /**
     * The cast below needs the current map layer to be a DesertClearingRuinScene on every step,
     * including steps that never touch the goblins; any other layer throws ClassCastException
     * before the switch runs.
     */
    @Override
    public final void onEventRun(int actionCode, String startParam)
    {
        WalkingStage walker = GameContext.instance.walkingStage;
        
        DesertClearingRuinScene scene = (DesertClearingRuinScene)GameContext.instance.stageAssets.mapLayer;
        ActorAbstract goblinPal = scene.goblinPaladin;
        ActorAbstract goblinA = scene.goblinA;
        ActorAbstract goblinB = scene.goblinB;
        
        switch (actionCode)
        {
            case 1: appendText(ActorType.CHAR_SELF, R.string.event_s54_q00502_dialog1);
                    fadeOut(true);
                    break;
            
            // The path has five points, which matches the MovePath capacity. The walker's x is
            // raised to at least 340 + 144 = 484 for the first two turns. For example, from (400,
            // y) it goes to (484, y), then down to the paladin's lower bubble y, then to its left
            // bubble x, and last to its lower bubble x. From x = 520 the first two turns keep x =
            // 520.
            case 2: MovePath proximityPath = new MovePath(5);

                    // Walk up to the goblin paladin, keeping at least x = 484 on the way
                    proximityPath.addPoint(walker.x, walker.y); 
                    proximityPath.addPoint(walker.x < (340 + 144) ? (340 + 144) : walker.x, walker.y);
                    proximityPath.addPoint(walker.x < (340 + 144) ? (340 + 144) : walker.x, goblinPal.getBubbleYFromSelf(Direction.DOWN));

                    proximityPath.addPoint(goblinPal.getBubbleXFromSelf(Direction.LEFT), goblinPal.getBubbleYFromSelf(Direction.DOWN));
                    proximityPath.addPoint(goblinPal.getBubbleXFromSelf(Direction.DOWN), goblinPal.getBubbleYFromSelf(Direction.DOWN));
                    
                    walker.startPath(proximityPath, new ParticleEmitter(this, goblinPal, goblinA, goblinB, 21));
                    break;
            
            case 3: walker.playActionAnimation(Direction.UP);
                    appendText(ActorType.CHAR_SELF, R.string.event_s54_q00502_dialog3);
                    fadeOut(false);
                    break;
                    
            case 4: walker.setFacing(Direction.UP, true);
                    goblinA.advanceToward(Direction.LEFT, 10, null);
                    appendText(R.string.event_s54_q00502_actor_goblin_A, R.string.event_s54_q00502_dialog4A, R.string.event_s54_q00502_dialog4B);
                    fadeOut(false);
                    break;
            
            // The bubble is shown with an Integer.MAX_VALUE argument and stays up until step 6
            // hides it.
            case 5: goblinPal.actionBubble.showBubble(Integer.MAX_VALUE, null);
                    appendText(R.string.event_s54_q00502_actor_goblin_paladin, R.string.event_s54_q00502_dialog5A, R.string.event_s54_q00502_dialog5B);
                    fadeOut(false);
                    break;
            
            case 6: goblinPal.actionBubble.setVisible(false);
                    // This status icon stays visible through the battle and is hidden again at the
                    // start of step 9.
                    walker.statusIcon.showStatus(Integer.MAX_VALUE, null);
                    walker.playActionAnimation(Direction.UP);
                    appendText(ActorType.CHAR_SELF, R.string.event_s54_q00502_dialog6);
                    fadeOut(true);
                    break;
                    
            case 7: walker.setFacing(Direction.UP, true); // Goblins close in, pre-encounter
                    // All three goblins close in by 20 on different axes from where step 4 left
                    // them; goblin A has now moved 30 to the left in total.
                    goblinPal.advanceToward(Direction.DOWN, 20, null);
                    goblinA.advanceToward(Direction.LEFT, 20, null);
                    goblinB.advanceToward(Direction.UP, 20, null);
                    CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
                    GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);
                    break;
            
            // The general state is backed up before startBattle, so the backup holds the values
            // from just before the paladin fight.
            case 8: GeneralParameter.current.backupState();
                    GameContext.instance.startBattle(new EnemyType[] {EnemyType.GOBLIN_PALADIN}, DungeonType.DESERT, 1, false);
                    break;
            
            case 9: GameContext.instance.walkingStage.statusIcon.setVisible(false);
                    // startParam must not be null in steps 9 and 10 because equals is called on
                    // it. Any value other than exactly "win" takes the defeat branch.
                    if (startParam.equals("win")) // Victory! Hide goblins.
                    {
                        goblinPal.setVisible(false);
                        goblinA.setVisible(false);
                        goblinB.setVisible(false);
                        
                        // After a win the goblins are hidden and the walker is put at x = 484, the
                        // same column that the approach path in step 2 aligns to.
                        walker.placeAt(340 + 144, 490);
                        walker.setFacing(Direction.DOWN, true);
                    }
                    else // Defeat... Step back
                    {
                        // After a loss the actors are pulled apart from their closed-in positions.
                        // The paladin moves y − 20, goblin A x + 20, goblin B y + 40 and the
                        // walker y + 20. For example, a paladin at (480, 300) ends at (480, 280).
                        goblinPal.placeAt(goblinPal.x, goblinPal.y - 20);
                        goblinA.placeAt(goblinA.x + 20, goblinA.y);
                        goblinB.placeAt(goblinB.x, goblinB.y + 40);
                        walker.setPosition(walker.x, walker.y + 20);
                        walker.playGreeting();
                    }
                    break;
            
            // The same result string decides the route a second time: "win" continues to step 11,
            // and anything else jumps over the victory steps to step 14.
            case 10: if (startParam.equals("win"))
                        advanceEvent(null);
                     else
                         setCounterAndRun(14, null);
                    break;
            
            case 11: appendText(ActorType.CHAR_SELF, R.string.event_s54_q00502_dialog11);
                     fadeOut(false);
                     break;
            
            case 12: walker.setFacing(Direction.UP, true);
                     appendText(ActorType.CHAR_SELF, R.string.event_s54_q00502_dialog12A, R.string.event_s54_q00502_dialog12B);
                     fadeOut(true);
                     break;
            
            // The victory route ends here, moving the quest to stage 34 before the event closes.
            case 13: questStatus.advanceStage(34);
                     finishEvent();
                     break;
            
            // Defeat
            case 14: CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
                     appendText(ActorType.CHAR_SELF, R.string.event_s30_q08905_dialog32);
                     fadeOut(true);
                     break;

            case 15: walker.playFlashSequence(0, new CallbackDispatcher(5, this, null));
                     break;
            
            case 16: GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                     break;
                     
            // A delayed ActionCode(15) is scheduled and then finishEvent is called right away, so
            // the delay runs out after this event has already been finished.
            case 17: runAfterDelay(0.5f, new ActionCode(15));
                     finishEvent();
                     break;
        }
    }
}
