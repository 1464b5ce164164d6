package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import app.battle.effect.EffectHelper;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import motion.MovePath;

/**
 * Arrival through the portal. The player appears at the portal's effect position, it opens, and
 * the player walks 60 px down out of it. The stage name token is shown and Event002 starts.
 */
public class Event4402B extends EventAbstract {
    
    public static final float entryX;
    public static final float entryY;

    static {
        // The static initializer reads the portal position once, when the class is first used. The
        // stage must already be a RaldaRixStageAssets at that moment, and later portal
        // moves are not picked up.
        final GameContext context = GameContext.instance;
        final RaldaRixStageAssets stage = (RaldaRixStageAssets)context.stageAssets;
        entryX = stage.portal.getEffectX();
        entryY = stage.portal.getEffectY();
    }

    public Event4402B() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(final String option) {
    }

    @Override
    public final void onEventRun(final int state, final String option) {
        final GameContext context = GameContext.instance;
        final RaldaRixStageAssets stage = (RaldaRixStageAssets)context.stageAssets;
        final float entryMapY = entryY;
        final float entryMapX = entryX;
        switch(state) {
            case 1: {
                // put character in gate
                final int left = 5;
                final int bottom = 5;
                context.walkingStage.placeAtPixel(entryMapX, entryMapY, left, bottom);
                context.walkingStage.setPaused(true);
                
                // Blocking is off while the player stands in the gate, then turned back on in
                // state 3 before the scripted walk out.
                context.walkingStage.blocking = false;
                
                stage.portal.playIdleAnimation(false);
                
                // fade screen out
                context.stageHud.fadeTo(0.5f);
                
                // continue after a short delay
                runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
            } break;
            case 2: {
                // play sound
                final CommonEffectType sound = CommonEffectType.PORTAL_OPEN;
                CommonAssets.getEffect(sound).play();
                
                // run transition
                stage.runTransition(new CallbackDispatcher(5, this, null));
            } break;
            case 3: {
                // blocking back on; the scripted walk out is not stopped by it
                context.walkingStage.blocking = true;
                
                // start movement
                final float offset = 60f;
                final MovePath path = EffectHelper.createSequenceWithOffset(entryMapX, entryMapY, 2);
                path.addPoint(entryMapX, entryMapY + offset);
                final SceneActionHandler action = new SceneActionHandler(this, 28);
                context.walkingStage.startPath(path, action);
            } break;
            case 4: {
                context.walkingStage.setFacing(Direction.DOWN, true);
                showDungeonToken(
                        StageType.getStageName(StageParameter.instance.stageToLoad), 
                        new CallbackDispatcher(5, this, null));
                stage.portal.openGate(null);
            } break;
            case 5: {
                context.startEvent(1, Event002.class.getName(), "");
            } break;
        }
    }

}
