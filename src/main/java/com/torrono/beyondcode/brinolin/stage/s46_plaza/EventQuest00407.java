/*
 * Defines a plaza quest event bound to the bird roof scene's questActorA. It hands EventS04 a
 * fixed actor-name string and three groups of dialog string resources, holding four, three and
 * four entries. The class itself only adds fixed answers to the class-name and transition queries.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.stage.plaza.BirdRoofScene;

import game.GameContext;
public class EventQuest00407 extends EventS04{

    public EventQuest00407() {
        // The map layer is read and cast when the event is constructed, so a ClassCastException
        // follows if the current layer is not a BirdRoofScene. The arrays hold resource IDs, not
        // text.
        super(((BirdRoofScene)GameContext.instance.stageAssets.mapLayer).questActorA, true,
                null, R.string.event_s46_q00407_actor, new Integer[]{
                        R.string.event_s46_q00407_dialog2A,
                        R.string.event_s46_q00407_dialog2B,
                        R.string.event_s46_q00407_dialog2C,
                        R.string.event_s46_q00407_dialog2D
        }, new Integer[]{
                        R.string.event_s46_q00407_dialog2E,
                        R.string.event_s46_q00407_dialog2F,
                        R.string.event_s46_q00407_dialog2G,
        }, new Integer[]{
                        R.string.event_s46_q00407_dialog2H,
                        R.string.event_s46_q00407_dialog2I,
                        R.string.event_s46_q00407_dialog2J,
                        R.string.event_s46_q00407_dialog2K,
        });
    }

    @Override
    public final String        getClassName     ( ) { return this.getClass().getName(); }
    @Override
    public final boolean       needsTransition  ( ) { return true; }
    @Override
    public final void onStart( String arg) {

    }
}
