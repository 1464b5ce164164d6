/*
 * Builds one plaza event that can speak through any of eight bird roof characters. The actor, the
 * actor-name string and the dialog groups are chosen at call time from the string in
 * selectedOption, not fixed in the constructor. getActor, getPayload and getArgs each switch on
 * the same eight keys, so a new character must be added to all three to keep them consistent. Each
 * key maps to one letter-suffixed group of string resources, such as A for richwoman_01 or D for
 * child_01.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.stage.plaza.BirdRoofScene;

import game.GameContext;
public class EventQuest00501 extends EventS04{

    public EventQuest00501() {
        // Nothing about the actor or dialog is fixed here; the overrides below supply them, so
        // selectedOption must hold a key before any of them is called.
        super(null, true, null, null);
    }

    /**
     * Returns an Object array of three dialog groups of string resource IDs. For example,
     * fighter_female_01 yields arrays of two, three and three IDs from group C.
     */
    @Override
    public final Object[] getArgs(  ) {
        // A String switch throws NullPointerException when selectedOption is null, so a missing
        // choice fails here rather than reaching default.
        switch (this.selectedOption){
            case "child_01"          : return new Object[]{
                    new Integer[]{
                            R.string.event_s46_q00501_D_dialog2A,
                            R.string.event_s46_q00501_D_dialog2B,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_D_dialog2C,
                            R.string.event_s46_q00501_D_dialog2D,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_D_dialog2E,
                            R.string.event_s46_q00501_D_dialog2F,
                    }
            };

            case "desert_woman_02"   : return new Object[]{
                    new Integer[]{
                            R.string.event_s46_q00501_E_dialog2A,
                            R.string.event_s46_q00501_E_dialog2B,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_E_dialog2C,
                            R.string.event_s46_q00501_E_dialog2D,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_E_dialog2E,
                            R.string.event_s46_q00501_E_dialog2F,
                    }
            };

            // richwoman_01 uses group A, whose third array has three entries, A_dialog2E through
            // A_dialog2G.
            case "richwoman_01"      : return new Object[]{
                    new Integer[]{
                            R.string.event_s46_q00501_A_dialog2A,
                            R.string.event_s46_q00501_A_dialog2B,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_A_dialog2C,
                            R.string.event_s46_q00501_A_dialog2D,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_A_dialog2E,
                            R.string.event_s46_q00501_A_dialog2F,
                            R.string.event_s46_q00501_A_dialog2G,
                    }
            };

            case "man_04"            : return new Object[]{
                    new Integer[]{
                            R.string.event_s46_q00501_B_dialog2A,
                            R.string.event_s46_q00501_B_dialog2B,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_B_dialog2C,
                            R.string.event_s46_q00501_B_dialog2D,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_B_dialog2E,
                            R.string.event_s46_q00501_B_dialog2F,
                    }
            };

            case "fighter_female_01" : return new Object[]{
                    new Integer[]{
                            R.string.event_s46_q00501_C_dialog2A,
                            R.string.event_s46_q00501_C_dialog2B,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_C_dialog2C,
                            R.string.event_s46_q00501_C_dialog2D,
                            R.string.event_s46_q00501_C_dialog2E,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_C_dialog2F,
                            R.string.event_s46_q00501_C_dialog2G,
                            R.string.event_s46_q00501_C_dialog2H,
                    }
            };

            case "elderman_01"       : return new Object[]{
                    new Integer[]{
                            R.string.event_s46_q00501_F_dialog2A,
                            R.string.event_s46_q00501_F_dialog2B,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_F_dialog2C,
                            R.string.event_s46_q00501_F_dialog2D,
                            R.string.event_s46_q00501_F_dialog2E,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_F_dialog2F,
                            R.string.event_s46_q00501_F_dialog2G,
                    }
            };

            case "soldier_01"       : return new Object[]{
                    new Integer[]{
                            R.string.event_s46_q00501_G_dialog2A,
                            R.string.event_s46_q00501_G_dialog2B,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_G_dialog2C,
                            R.string.event_s46_q00501_G_dialog2D,
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_G_dialog2E,
                            R.string.event_s46_q00501_G_dialog2F,
                    }
            };

            // Unlike the other seven cases, the third element here is a single Integer resource ID
            // rather than an Integer array, so code reading this result must not assume every
            // element is an array.
            case "soldier_02"       : return new Object[]{
                    new Integer[]{
                            R.string.event_s46_q00501_H_dialog2A,
                            R.string.event_s46_q00501_H_dialog2B
                    },
                    new Integer[]{
                            R.string.event_s46_q00501_H_dialog2C,
                            R.string.event_s46_q00501_H_dialog2D
                    },
                    R.string.event_s46_q00501_H_dialog2E
            };

            // Any key outside the eight listed gives null instead of an exception.
            default : return null;
        }
    }
    /**
     * Returns the boxed string resource ID of the character's name, from the same letter group as
     * getArgs; for example, man_04 gives B_actor.
     */
    @Override
    public final Object  getPayload (  ) {

        switch (this.selectedOption){
            case "child_01"          : return R.string.event_s46_q00501_D_actor;
            case "desert_woman_02"   : return R.string.event_s46_q00501_E_actor;
            case "richwoman_01"      : return R.string.event_s46_q00501_A_actor;
            case "man_04"            : return R.string.event_s46_q00501_B_actor;
            case "fighter_female_01" : return R.string.event_s46_q00501_C_actor;
            case "elderman_01"       : return R.string.event_s46_q00501_F_actor;
            case "soldier_01"        : return R.string.event_s46_q00501_G_actor;
            case "soldier_02"        : return R.string.event_s46_q00501_H_actor;
            default : return null;
        }
    }
    /**
     * Maps each key to the matching actor field of the scene; soldier_01 and soldier_02 resolve to
     * two distinct fields, soldierOne and soldierTwo.
     */
    @Override
    public final ActorAbstract getActor (  ) {
        // The scene is looked up on every call, so it reflects the map layer loaded at that
        // moment. Because this happens before the switch, the cast fails for a non-BirdRoofScene
        // layer even when the key is unknown.
        BirdRoofScene scene = (BirdRoofScene)GameContext.instance.stageAssets.mapLayer;
        switch (this.selectedOption){
            case "man_04"            : return scene.man;
            case "fighter_female_01" : return scene.fighterFemale;
            case "elderman_01"       : return scene.elderman;
            case "richwoman_01"      : return scene.richWoman;
            case "soldier_01"        : return scene.soldierOne;
            case "soldier_02"        : return scene.soldierTwo;
            case "desert_woman_02"   : return scene.desertWoman;
            case "child_01"          : return scene.child;
            default : return null;
        }
    }

    /**
     * Reports the runtime class's fully qualified name.
     */
    @Override
    public final String        getClassName     ( ) { return this.getClass().getName(); }
    @Override
    public final boolean       needsTransition  ( ) { return true; }
    /**
     * Does nothing with arg.
     */
    @Override
    public final void onStart( String arg) {}
}
