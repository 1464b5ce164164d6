/*
 * Supplies the per-speaker data for a talk with one of five bird-folk characters, chosen by the
 * inherited selectedOption string. There are three lookups: the speaker name resource, the
 * on-stage actor and the dialog argument groups. Each switches on the same five option keys, so a
 * key added to one switch must be added to all three or the lookups will disagree. A key outside
 * the five makes every lookup return null.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import game.GameContext;
import app.stage.highlandattic.HighlandAtticBirdFolkQuest501Stage;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00501
extends EventS04
{
    // ===========================================================
    // Constructors
    // ===========================================================
    
    public EventQuest00501()
    {
        super(null, true, null, null);
    }
    
    // ===========================================================
    // Inherited Methods
    // ===========================================================
    
    @Override
    public final boolean needsTransition()
    {
        return true;
    }
    
    @Override
    public final void onStart(final String option)
    { }
    
    @Override
    public final Object getPayload()
    {
        final Object actorName;
        // The name resource's letter does not follow the key's prefix. For example,
        // "c_birdfolk_child_01" yields the B name and "b_birdfolk_girl_01" the A name. Like any
        // switch on a String, a null selectedOption throws NullPointerException here and in the
        // two switches below.
        switch (selectedOption)
        {
        case "c_birdfolk_man_03":
            actorName = R.string.event_s43_q00501_C_actor;
            break;
        case "c_birdfolk_child_01":
            actorName = R.string.event_s43_q00501_B_actor;
            break;
        case "d_birdfolk_man_01":
            actorName = R.string.event_s43_q00501_D_actor;
            break;
        case "d_birdfolk_woman_02":
            actorName = R.string.event_s43_q00501_E_actor;
            break;
        case "b_birdfolk_girl_01":
            actorName = R.string.event_s43_q00501_A_actor;
            break;
        default:
            actorName = null;
        }
        
        return actorName;
    }
    
    @Override
    public final ActorAbstract getActor()
    {
        final ActorAbstract actor;
        // The cast runs before the switch, so every call, even one with an unknown key, needs the
        // current map layer to be a HighlandAtticBirdFolkQuest501Stage; any other layer throws
        // ClassCastException. HighlandAtticStageAssets.getMapLayer builds that layer only when
        // quest 4 is active and quest 3 is not.
        final var stage = (HighlandAtticBirdFolkQuest501Stage) GameContext.instance.stageAssets.mapLayer;
        switch (selectedOption)
        {
        case "c_birdfolk_man_03":
            actor = stage.birdFolkMan03;
            break;
        case "c_birdfolk_child_01":
            actor = stage.birdFolkChild01;
            break;
        case "d_birdfolk_man_01":
            actor = stage.birdFolkMan01;
            break;
        case "d_birdfolk_woman_02":
            actor = stage.birdFolkWoman02;
            break;
        case "b_birdfolk_girl_01":
            actor = stage.birdFolkGirl01;
            break;
        default:
            actor = null;
        }
        
        return actor;
    }
    
    @Override
    public final Object[] getArgs()
    {
        final Object[] args;
        // Each call builds a fresh array of three Integer[] groups of dialog resources, and group
        // sizes vary by speaker. For example, the child gets groups of 2, 4 and 2 lines, while man
        // 03 gets 2, 2 and 3. The three-group shape is the same as the groups EventQuest10301
        // passes to showRandomText.
        switch (selectedOption)
        {
        case "c_birdfolk_man_03":
            args = new Object[] { 
                new Integer[] {
                    R.string.event_s43_q00501_C_dialog2A,
                    R.string.event_s43_q00501_C_dialog2B
                },
                new Integer[] {
                    R.string.event_s43_q00501_C_dialog2C,
                    R.string.event_s43_q00501_C_dialog2D
                },
                new Integer[] {
                    R.string.event_s43_q00501_C_dialog2E,
                    R.string.event_s43_q00501_C_dialog2F,
                    R.string.event_s43_q00501_C_dialog2G
                }
            };
            break;
        case "c_birdfolk_child_01":
            args = new Object[] {
                new Integer[] {
                    R.string.event_s43_q00501_B_dialog2A,
                    R.string.event_s43_q00501_B_dialog2B
                },
                new Integer[] {
                    R.string.event_s43_q00501_B_dialog2C,
                    R.string.event_s43_q00501_B_dialog2D,
                    R.string.event_s43_q00501_B_dialog2E,
                    R.string.event_s43_q00501_B_dialog2F
                },
                new Integer[] {
                    R.string.event_s43_q00501_B_dialog2G,
                    R.string.event_s43_q00501_B_dialog2H
                }
            };
            break;
        case "d_birdfolk_man_01":
            args = new Object[] {
                new Integer[] {
                    R.string.event_s43_q00501_D_dialog2A,
                    R.string.event_s43_q00501_D_dialog2B
                },
                new Integer[] {
                    R.string.event_s43_q00501_D_dialog2C,
                    R.string.event_s43_q00501_D_dialog2D,
                    R.string.event_s43_q00501_D_dialog2E
                },
                new Integer[] {
                    R.string.event_s43_q00501_D_dialog2F,
                    R.string.event_s43_q00501_D_dialog2G
                }
            };
            break;
        case "d_birdfolk_woman_02":
            args = new Object[] {
                new Integer[] {
                    R.string.event_s43_q00501_E_dialog2A,
                    R.string.event_s43_q00501_E_dialog2B
                },
                new Integer[] {
                    R.string.event_s43_q00501_E_dialog2C,
                    R.string.event_s43_q00501_E_dialog2D
                },
                new Integer[] {
                    R.string.event_s43_q00501_E_dialog2E,
                    R.string.event_s43_q00501_E_dialog2F
                }
            };
            break;
        case "b_birdfolk_girl_01":
            args = new Object[] {
                new Integer[] {
                    R.string.event_s43_q00501_A_dialog2A,
                    R.string.event_s43_q00501_A_dialog2B
                },
                new Integer[] {
                    R.string.event_s43_q00501_A_dialog2C,
                    R.string.event_s43_q00501_A_dialog2D
                },
                new Integer[] {
                    R.string.event_s43_q00501_A_dialog2E,
                    R.string.event_s43_q00501_A_dialog2F
                }
            };
            break;
        default:
            args = null;
        }
        
        return args;
    }
    
    // ===========================================================
    // Methods
    // ===========================================================
    
    @Override
    public final String getClassName()
    {
        // Uses the runtime class, so a subclass reports its own name rather than this one.
        return getClass().getName();
    }
}
