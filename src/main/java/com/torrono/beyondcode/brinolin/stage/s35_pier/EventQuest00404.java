/*
 * Plays a pier fight as a numbered step sequence run through onEventRun. Step 1 plays the
 * encounter effect and transitions the stage out, step 2 starts the battle, and steps 3 and 4
 * branch on whether the option string is "win". A win refreshes the hit point and stamina display
 * and ends through steps 5 and 6. Any other result jumps to step 7 for a defeat sequence of sound,
 * line, flash and fade that ends at step 10. Every step casts the GameContext map layer to
 * PierQuest004Event, so the pier layer must be loaded.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.color.Color;

import pier.events.PierQuest004Event;

import app.profile.ActionCallback;

public class EventQuest00404 extends EventAbstract {

    public EventQuest00404()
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
    public final void onStart(String profile)
    {

    }

    @Override
    public final void onEventRun(int step, String option)
    {
        final GameContext context = GameContext.instance;
        final GridWalker walker = context.walkingStage;
        final PierQuest004Event stageAssets = (PierQuest004Event)context.stageAssets.mapLayer;

        switch(step)
        {
            case 1:
            	Direction startFacing = Direction.DOWN;
            	switch (option)
            	{
            	case "right":
            		startFacing = Direction.UP;
            		break;
            	case "left":
            		startFacing = Direction.UP;
            		break;
            	case "down":
            		startFacing = Direction.UP;
            		break;
            	}

                CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
                // The step counter is not advanced here. The transition is given a
                // CallbackDispatcher bound to this event instead, the same pattern that steps 8
                // and 9 use for the flash and the fade.
                context.stageHud.transitionOut(new CallbackDispatcher(5, this, null), false);

            	break;

            case 2:
                List<EnemyType> enemyList = new ArrayList<EnemyType>();

                enemyList.add(EnemyType.FISHMAN_1);
                // There is always one FISHMAN_1, and a second one only when the party has a second
                // member, so the battle has one or two enemies.
                if(CommonUtils.hasSecondMember())
                    enemyList.add(EnemyType.FISHMAN_1);

                context.startBattle(enemyList.toArray(new EnemyType[] {}), DungeonType.PIER, 1, false);
                break;

            case 3:
                // Here the option carries the battle result and must be non-null. Any value other
                // than "win" counts as a defeat and triggers the walker greeting.
                if(!option.equals("win"))
                    walker.playGreeting();

                break;

            case 4:
                // A win pushes the remaining hit and stamina points from GeneralParameter to the
                // skill-up button before calling advanceEvent. A defeat jumps straight to step 7
                // and bypasses steps 5 and 6.
                if(option.equals("win"))
                {
                    context.stageHud.skillUpButton.updatePoints(GeneralParameter.current.getHitPointLeft(), GeneralParameter.current.getStaminaPointLeft(), false);
                    advanceEvent(null);
                }
                else
                    setCounterAndRun(7, null);

                break;

            case 5:
                advanceEvent(null);
                break;

            case 6:
                finishEvent();
                break;

            case 7:
                CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
                appendText(ActorType.CHAR_SELF, R.string.event_s35_q00401_dialog16);
                fadeOut(true);
                break;

            case 8:
                walker.playFlashSequence(0, new CallbackDispatcher(5, this, null));
                break;

            case 9:
                context.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
                
            case 10:
                // An ActionCallback is queued for half a second later, and the event is then
                // finished in the same step.
                runAfterDelay(0.5f, new ActionCallback(1));
                finishEvent();
                break;

            default:
                break;
        }
    }
}
