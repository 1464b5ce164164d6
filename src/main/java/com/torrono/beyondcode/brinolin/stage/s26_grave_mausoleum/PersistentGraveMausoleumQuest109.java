package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import app.music.MusicTrack;

import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

/**
 * Persistent asset for quest 109: the spirit in the mausoleum that EventQuest10901 talks with.
 * StageAssetAbstract adds it while quest 3 is at progress 13 or more, quest 109 is not completed
 * and it is not night.
 * The tree lost this class; the spirit's spot is not known from any file, so it stands at a
 * placeholder point in the middle of the room, facing down (EventQuest10901 walks the player under
 * it and speaks to it from below).
 */
public class PersistentGraveMausoleumQuest109 extends PersistentAssetAbstract
{
    /** Placeholder spot of the spirit (the real one is lost). */
    public static final float SPIRIT_X = 400.0f;
    public static final float SPIRIT_Y = 300.0f;

    public ActorAbstract spirit;
    /** The looping gather sound EventQuest10901 plays while the player harvests by the spirit (as the tower clearing's). */
    public MusicTrack harvestSound;

    public PersistentGraveMausoleumQuest109()
    {
    }

    @Override
    public final boolean isComplete()
    {
        return false;
    }

    @Override
    public final void onAttach(final SceneContext sceneContext)
    {
        this.spirit = PersistentAssetAbstract.createActor(ActorType.SPIRIT, SPIRIT_X, SPIRIT_Y, sceneContext, Direction.DOWN, 0.0f);
        this.spirit.createHotSpot(EventQuest10901.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
        this.harvestSound = new MusicTrack("effect/prop_harvest.ogg", true, false, 1.2f);
    }

    @Override
    public final void onUpdate(final Engine engine, final ResourceLoader resourceLoader)
    {
        GameContext.instance.stageAssets.spawnActor(ActorType.SPIRIT, engine, resourceLoader);
    }

    @Override
    public final void onTimeSlot(final TimeSlot timeSlot)
    {
    }

    @Override
    public final void onStart()
    {
        // The spirit leaves the stage with the other persistent assets; the field is cleared so a
        // later attach starts afresh.
        if (this.spirit != null)
        {
            this.spirit.hide();
            this.spirit.dispose();
            this.spirit = null;
        }
        if (this.harvestSound != null)
        {
            this.harvestSound.dispose();
            this.harvestSound = null;
        }
    }

    @Override
    public final void reset()
    {
    }
}
