/*
 * Same shape as quest 00407 but bound to questActorB. It passes the 00408 actor-name string and
 * dialog groups of two, three and two resource IDs to EventS04.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.stage.plaza.BirdRoofScene;

import game.GameContext;
public class EventQuest00408 extends EventS04{

    public EventQuest00408() {
        // The cast of the current map layer runs at construction and fails unless a BirdRoofScene
        // is loaded.
        super(((BirdRoofScene)GameContext.instance.stageAssets.mapLayer).questActorB, true,
                null, R.string.event_s46_q00408_actor, new Integer[]{
                R.string.event_s46_q00408_dialog2A,
                R.string.event_s46_q00408_dialog2B
        }, new Integer[]{
                R.string.event_s46_q00408_dialog2C,
                R.string.event_s46_q00408_dialog2D,
                R.string.event_s46_q00408_dialog2E
        }, new Integer[]{
                R.string.event_s46_q00408_dialog2F,
                R.string.event_s46_q00408_dialog2G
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
