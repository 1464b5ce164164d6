/*
 * Runs effects when a modifier starts or finishes, with kind choosing the effect. On start it can:
 * shake the screen, stop one sound, swap the octopus sounds, mark EventData finished and hidden,
 * or advance a sprite's cycleIndex. On finish it can: rebuild the sand devil fog texture, restart
 * the sound stopped at start for kinds 7 and 8, or refresh the activity. Kinds 7 and 8 form pairs,
 * stopping or removing a sound on start and playing one on finish.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.SandDevil;
import app.battle.control.BattleScene;
import app.battle.effect.BattleEffect;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;
import app.text.GameHelper;
import graphics.SpriteFactory;

/**
 * Plays sounds and applies visual effects when a modifier starts or finishes.
 * The kind selects which effect is applied.
 */
public final class MusicEffectEventHandler implements TaskCallback {

    /**
     * Kinds outside 0..16, such as 17 or -1, do nothing on start but refresh the activity on
     * finish.
     */
    public final int kind;

    public MusicEffectEventHandler(BattleEffect battleEffect, int kind) {
        this.kind = kind;
    }

    public MusicEffectEventHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStarted(EventContext eventContext, Object contextData) {
        switch (this.kind) {
            case 3:
                // Kinds 3 and 4 both shake with strength 3.0f and have no finish effect.
                GameHelper.getActivityData().shake(3.0f);
                break;
            case 4:
                GameHelper.getActivityData().shake(3.0f);
                break;
            case 7:
                // Kind 7 removes the hit music on start and plays the charge music on finish.
                BattleEffect.removeEffectMusic(
                        BattleGameMusic.GameEffectType.ENERGYBALL_HIT);
                break;
            case 8: {
                BattleScene battleScene = BattleScene.instance;
                // Kind 8 stops the lightning start sound here, and onFinished plays it again.
                battleScene.musicManager.stopSound(
                        BattleGameMusic.GameEffectType.LIGHTNING_BALL_START);
                break;
            }
            case 10:
                // The drum roll begins before the applause is removed. Kind 10 does nothing on
                // finish.
                BattleEffect.playEffectMusic(
                        BattleGameMusic.GameEffectType.OCTOPUS_WINNER_DRUM_ROLL);
                BattleEffect.removeEffectMusic(
                        BattleGameMusic.GameEffectType.OCTOPUS_WINNER_APPLAUSE);
                break;
            case 11: {
                // For kinds 11 to 14, contextData must be an EventData. Any other object throws
                // ClassCastException, and null throws NullPointerException on the next line.
                EventData eventData = (EventData) contextData;
                eventData.setFinished(true);
                eventData.setVisible(false);
                break;
            }
            case 12: {
                EventData eventData = (EventData) contextData;
                eventData.setFinished(true);
                eventData.setVisible(false);
                break;
            }
            case 13: {
                EventData eventData = (EventData) contextData;
                eventData.setFinished(true);
                eventData.setVisible(false);
                break;
            }
            case 14: {
                EventData eventData = (EventData) contextData;
                eventData.setFinished(true);
                eventData.setVisible(false);
                break;
            }
            case 15: {
                // Advances the target's cycle index through 0..2
                sprite.AnimatedSprite actionTarget = (sprite.AnimatedSprite) contextData;
                int next = actionTarget.cycleIndex + 1;
                // Wraps after 2: 0 becomes 1, 1 becomes 2, and 2 gives 3, so it becomes 0. A value
                // above 2, such as 7, also resets to 0.
                if (next > 2) {
                    actionTarget.cycleIndex = 0;
                } else {
                    actionTarget.cycleIndex = next;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFinished(EventContext GUIEventContext, Object contextData) {
        switch (this.kind) {
            case 1: {
                // Relies on the static SandDevil instance being set.
                SandDevil sandDevil = SandDevil.instance;
                // The background is cleared before a region is created from the fog outline image
                // at offset 0,0.
                sandDevil.mapBackground.clear();
                String fileName = "dungeon/misc/fog_outline_1.png";
                sandDevil.mapTexture = SpriteFactory.createRegion(sandDevil.mapBackground,
                        GameHelper.resources.activity, fileName, 0, 0);
                // Stores the current fog quest progress from the shared DungeonParameter instance.
                sandDevil.unused = DungeonParameter.instance.getFogQuestProgress();
                break;
            }
            case 7:
                BattleEffect.playEffectMusic(
                        BattleGameMusic.GameEffectType.ENERGYBALL_CHARGE);
                break;
            case 8: {
                BattleScene battleScene = BattleScene.instance;
                battleScene.musicManager.playSound(
                        BattleGameMusic.GameEffectType.LIGHTNING_BALL_START);
                break;
            }
            // Lists every kind from 0 to 16 except 1, 7 and 8, so only kinds outside that range
            // reach the refresh below.
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                break;
            default:
                // Reached only for kinds outside 0..16.
                GameHelper.resources.activity.refresh();
                break;
        }
    }
}
