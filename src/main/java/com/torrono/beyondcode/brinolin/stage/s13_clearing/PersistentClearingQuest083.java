/*
 * Provides the tribesman for quest 83. onUpdate asks stageAssets to spawn TRIBESMAN_01. onAttach,
 * outside the NIGHT time slot only, creates the actor at (448, 500), gives it a default hotspot
 * that starts EventQuest08302, sets it wandering horizontally and attaches the shared action
 * bubble. onStart disposes and clears the actor.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;

import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

public class PersistentClearingQuest083 extends PersistentAssetAbstract
{
    public ActorAbstract tribesmanActor;

    @Override
    public final boolean isComplete()
    {
        return false;
    }

    @Override
    public final void onTimeSlot(TimeSlot timeSlot)
    {
    }

    @Override
    public final void onUpdate(Engine engine, ResourceLoader resourceLoader)
    {
        GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_01, engine, resourceLoader);
    }

    @Override
    public final void reset()
    {
    }

    @Override
    public final void onAttach(SceneContext sceneContext)
    {
        // At night no actor is created and tribesmanActor keeps its previous value, which is null
        // after onStart.
        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
        {
            tribesmanActor = ActorType.TRIBESMAN_01.getNewInstance(448f, 500f, SceneType.STAGE, sceneContext);
            tribesmanActor.createDefaultHotSpot(EventQuest08302.class.getName(), null);
            tribesmanActor.startWander(WanderMode.HORIZONTAL, 30f);
            tribesmanActor.attachActionBubble(GameContext.instance.getActionBubble());
            PersistentAssetAbstract.addAsset(tribesmanActor);
        }
    }

    @Override
    public final void onStart()
    {
        if (tribesmanActor != null)
        {
            tribesmanActor.detachSelf();
            tribesmanActor.dispose();
            tribesmanActor = null;
        }
    }
}
