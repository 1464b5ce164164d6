/*
 * Serves as a general callback whose kind, fixed at construction, and whose untyped target and
 * pending fields are reread by each method. In onAnimationFinished, kinds 0–24 cast target to a
 * specific battle actor, set its frames, and blink it when pending is set; any other kind treats
 * target as a ChestLootDialog. A second group of methods treats target as a MusicTrack.
 * startQuestMusic creates the track from entry 4 of the quest list, setSuspended pauses scene
 * music and plays it, and releaseMusic disposes it and restarts the scene music. The remaining
 * methods reuse target as a StringBuilder for comma-joined indices or as a log transport for
 * billing events.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.effect.EffectCallbacks;
import app.zalnoBex.ActorStepCallback;
import app.music.MusicTrack;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.doll.FoolOrHermitDoll;
import com.torrono.beyondcode.brinolin.battle.actor.doll.PriestessDoll;
import com.torrono.beyondcode.brinolin.battle.actor.doll.TarotDollActor;
import com.torrono.beyondcode.brinolin.dungeon.ChestLootDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzji;

public final class GuardCallback implements animation.AnimationListener, items.ItemListener {
    /**
     * Read only by onAnimationFinished; the music, item and billing methods ignore it.
     */
    public final int kind;
    /**
     * Declared as Object so one class can serve every role. Each method casts it to the type it
     * expects, so a caller must pair a method with the object it stored, or a ClassCastException
     * follows. The music methods also set it to null.
     */
    public Object target;
    /**
     * Its meaning depends on the method: in onAnimationFinished it requests startBlink; for
     * onItemAppended it marks that no item has been written yet; for releaseMusic it picks resume
     * over start; for logBillingEvent it means skip.
     */
    public boolean pending;

    /**
     * The one quest music holder (target = the quest track): the stage events (s57, s58, s61, s66
     * quest 005) and the dungeon's SoundEffectHandler reach it. Its kind is never dispatched.
     */
    public static final GuardCallback questMusic = new GuardCallback(29);

    /**
     * Leaves target null and pending false. The static questMusic instance is made this way, so
     * startQuestMusic can fill in its track later.
     */
    public GuardCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Fixes kind 28 and keeps the given String as target.
     */
    public GuardCallback(boolean pending, String target) {
        this.kind = 28;
        this.pending = pending;
        this.target = target;
    }

    /**
     * Starts with pending true so that the first onItemAppended writes no leading separator.
     */
    public GuardCallback(StringBuilder target) {
        this.kind = 27;
        this.target = target;
        this.pending = true;
    }

    /**
     * The parameter names do not match the fields they fill: observer becomes target, the boolean
     * named target becomes pending, and flag becomes kind.
     */
    public GuardCallback(Object observer, boolean target, int flag) {
        this.kind = flag;
        this.target = observer;
        this.pending = target;
    }

    private final void onSlotA(sprite.AnimatedSprite overlay, int index, int effectState) {}
    
    private final void onSlotA0(sprite.AnimatedSprite overlay, int index) {}
    
    private final void onSlotB(sprite.AnimatedSprite overlay, int index, int effectState) {}
    
    private final void onSlotB0(sprite.AnimatedSprite overlay, int index) {}
    
    private final void onSlotC(sprite.AnimatedSprite overlay, int index, int effectState) {}
    
    private final void onSlotC0(sprite.AnimatedSprite overlay, int index) {}
    
    private final void onSlotD(sprite.AnimatedSprite overlay, int index, int effectState) {}
    
    private final void onSlotD0(sprite.AnimatedSprite overlay, int index) {}

    private final void onSlotE(sprite.AnimatedSprite overlay, int index, int effectState) {}
    
    private final void onSlotE0(sprite.AnimatedSprite overlay, int index) {}

    private final void onSlotF(sprite.AnimatedSprite overlay, int index, int effectState) {}
    
    private final void onSlotF0(sprite.AnimatedSprite overlay, int index) {}

    private final void onSlotG(sprite.AnimatedSprite overlay, int index, int effectState) {}
    
    private final void onSlotG0(sprite.AnimatedSprite overlay, int index) {}

    private final void onSlotH(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotI(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotJ(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotK(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotL(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotM(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotN(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotO(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotP(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotQ(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotR(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotS(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotT(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotU(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotV(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotW(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotX(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotY(sprite.AnimatedSprite overlay, int index, int effectState) {}

    private final void onSlotZ(sprite.AnimatedSprite overlay, int index, int effectState) {}

    @Override
    public void onAnimationLoopFinished(sprite.AnimatedSprite action, int animId, int sceneId) {
        switch (kind) {
        }
    }

    private final void onSlotA1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotB1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotC1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotD1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotD2(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotE1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotE2(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotF1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotF2(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotG1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotG2(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotH1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotH2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotI1(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotJ1(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotK1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotK2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotL1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotL2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotM1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotM2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotN1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotN2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotO1(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotP1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotP2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotQ1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotQ2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotR1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotR2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotS1(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotT1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotT2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotU1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotU2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotV1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotV2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotW1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotW2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotX1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotX2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotY1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotY2(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotZ1(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotZ2(sprite.AnimatedSprite overlay, int index) {
    }

    @Override
    public void onAnimationFrameChanged(sprite.AnimatedSprite overlay, int effectState, int animId) {
        switch (kind) {
        }
    }

    @Override
    public void onAnimationStarted(sprite.AnimatedSprite overlay, int animId) {
        switch (kind) {
        }
    }

    @Override
    public void onAnimationFinished(sprite.AnimatedSprite overlay) {
        // Every numbered case casts target to its own actor type, so kind and stored actor must
        // agree. Some cases start a two-frame sequence, some pin a single body frame, and some
        // only blink. For example, kind 2 with pending true treats target as a StingerActor, runs
        // frames 9 and 10 at 100L with Integer.MAX_VALUE and no effect, then calls startBlink.
        switch (kind) {
            case 0: {
                // The cast checks the runtime type; the later calls go through the BattleActor
                // declaration.
                BattleActor self = (SquidBabyActor) target;
                int[] monsterId = new int[]{19, 20};
                // Passes the largest int value and a null effect, unlike the four-entry sequence
                // in CompletionActionHandler, which carries a FrameEffect.
                self.applyScaledValue(150L, monsterId, Integer.MAX_VALUE, true, null);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 1: {
                BattleActor self = (BattleEnemy) target;
                // Sets one fixed frame instead of a sequence; kinds 7 and 21–24 do the same with
                // their own frame numbers.
                self.body.setFrame(15);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 2: {
                BattleActor self = (StingerActor) target;
                int[] monsterId = new int[]{9, 10};
                self.applyScaledValue(100L, monsterId, Integer.MAX_VALUE, true, null);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 3: {
                // Kinds 3–6, 8, 14, 15, 17, 18 and 20 change no frame; they only blink when
                // pending is set.
                if (pending) {
                    ((StingerQueenActor) target).startBlink();
                }
                break;
            }
            case 4: {
                if (pending) {
                    ((StomperCliffActor) target).startBlink();
                }
                break;
            }
            case 5: {
                if (pending) {
                    ((BattleActor) target).startBlink();
                }
                break;
            }
            case 6: {
                if (pending) {
                    ((VariantEnemy) target).startBlink();
                }
                break;
            }
            case 7: {
                BattleActor self = (MultiFormEnemy) target;
                self.body.setFrame(16);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 8: {
                if (pending) {
                    ((VariantEnemy) target).startBlink();
                }
                break;
            }
            case 9: {
                BattleActor self = (TribesElderEnemy) target;
                int[] monsterId = new int[]{23, 24};
                self.applyScaledValue(150L, monsterId, Integer.MAX_VALUE, true, null);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 10: {
                BattleActor self = (TribesmanEnemy) target;
                int[] monsterId = new int[]{24, 25};
                self.applyScaledValue(250L, monsterId, Integer.MAX_VALUE, true, null);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 11: {
                BattleActor self = (TribesmanEnemy2) target;
                int[] monsterId = new int[]{22, 23};
                self.applyScaledValue(250L, monsterId, Integer.MAX_VALUE, true, null);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 12: {
                BattleActor self = (TribesmanActor) target;
                int[] monsterId = new int[]{15, 16};
                self.applyScaledValue(250L, monsterId, Integer.MAX_VALUE, true, null);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 13: {
                BattleActor self = (WereratEnemy) target;
                int[] monsterId = new int[]{24, 25};
                self.applyScaledValue(150L, monsterId, Integer.MAX_VALUE, true, null);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 14: {
                if (pending) {
                    ((WererRatKingActor) target).startBlink();
                }
                break;
            }
            case 15: {
                if (pending) {
                    ((VariantEnemy) target).startBlink();
                }
                break;
            }
            case 16: {
                BattleActor self = (WolfActor) target;
                int[] monsterId = new int[]{22, 23};
                self.applyScaledValue(150L, monsterId, Integer.MAX_VALUE, true, null);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 17: {
                if (pending) {
                    ((WolfCub) target).startBlink();
                }
                break;
            }
            case 18: {
                if (pending) {
                    ((ZombieEnemy) target).startBlink();
                }
                break;
            }
            case 19: {
                BattleActor self = (TarotDollActor) target;
                int[] monsterId = new int[]{14, 15};
                self.applyScaledValue(200L, monsterId, Integer.MAX_VALUE, true, null);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 20: {
                if (pending) {
                    ((FoolOrHermitDoll) target).startBlink();
                }
                break;
            }
            case 21: {
                BattleActor self = (FoolOrHermitDoll) target;
                self.body.setFrame(15);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 22: {
                BattleActor self = (TarotDollActor) target;
                self.body.setFrame(12);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 23: {
                BattleActor self = (PriestessDoll) target;
                self.body.setFrame(12);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            case 24: {
                BattleActor self = (TarotDollActor) target;
                self.body.setFrame(14);
                if (pending) {
                    self.startBlink();
                }
                break;
            }
            // Reached by any kind outside 0–24. Target must then be a ChestLootDialog, which
            // receives pending as its openSack argument.
            default: {
                ((ChestLootDialog) target).openSack(pending);
                break;
            }
        }
    }

    /**
     * Does nothing while no track is stored. With state false it pauses the scene music according
     * to sceneToLoad and leaves pending unchanged. With state true it touches no scene music and
     * sets pending. Both paths then play the track. For example, setSuspended(false) in DUNGEON
     * pauses the dungeon background music and plays the track.
     */
    public void setSuspended(boolean state) {
        MusicTrack musicInstance = ((MusicTrack) target);
        if (musicInstance != null) {
            if (!state) {
                switch (GeneralParameter.current.sceneToLoad) {
                    case STAGE: {
                        // A STAGE scene pauses both the stage track and the dungeon background
                        // music; DUNGEON pauses only the latter.
                        GameContext.instance.stageHud.stageTrack.pause();
                        DungeonScene.instance.backgroundMusic.pausePlayback();
                        break;
                    }
                    case DUNGEON: {
                        DungeonScene.instance.backgroundMusic.pausePlayback();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            } else {
                // A true pending makes the next releaseMusic resume the scene music instead of
                // starting it.
                pending = true;
            }
            musicInstance.play();
        }
    }


    /**
     * Returns at once when no track is stored. Otherwise it completes and disposes the track, then
     * clears target so a repeat call does nothing and startQuestMusic can build a new track. After
     * that it brings back the scene music, choosing resume or start by pending.
     */
    public void releaseMusic() {
        MusicTrack musicInstance = ((MusicTrack) target);
        if (musicInstance != null) {
            // Runs before dispose, while the track is still usable; target is read again for
            // dispose.
            musicInstance.handleCompletion();
            ((MusicTrack) target).dispose();
            target = null;
            switch (GeneralParameter.current.sceneToLoad) {
                // STAGE restarts the stage track and then falls through to the dungeon music step
                // below.
                case STAGE: {
                    if (pending) {
                        GameContext.instance.stageHud.stageTrack.resume();
                    } else {
                        GameContext.instance.stageHud.stageTrack.start();
                    }
                    break;
                }
                case DUNGEON: {
                    break;
                }
                default: {
                    // Scenes other than STAGE and DUNGEON return here and never reach the dungeon
                    // music step.
                    return;
                }
            }
            // Reached only for STAGE and DUNGEON, and uses the same pending flag as the stage
            // track.
            if (pending) {
                DungeonScene.instance.backgroundMusic.resumePlayback();
            } else {
                DungeonScene.instance.backgroundMusic.startPlayback();
            }
        }
    }

    @Override
    public void onItemAppended(items.ItemSink stream, int bufferIndex) {
        StringBuilder sb = (StringBuilder) target;
        if (pending) {
            pending = false;
        } else {
            sb.append(", ");
        }
        sb.append(bufferIndex);
    }

    /**
     * With pending set, it logs a skip message and enqueues nothing. Otherwise it wraps the event
     * at default priority with an EffectCallbacks of kind 16 and hands it to the stored transport.
     * Any Throwable, including a failed cast of target, is caught and logged, so no failure
     * reaches the caller.
     */
    public void logBillingEvent(zzji event) {
        if (pending) {
            zzc.zzn("BillingLogger", "Skipping logging since initialization failed.");
            return;
        } else
            try {
                ((logging.LogTransport) target).enqueue(new logging.LogEvent(event, Priority.DEFAULT), new EffectCallbacks(16));
            } catch (Throwable th) {
                zzc.zzn("BillingLogger", "logging failed.");
            }
    }

    public boolean needsMusicTrack() {
        // Reads entry 4 of questStatusList, the same entry that startQuestMusic uses.
        QuestStatus status = EventParameter.instance.questStatusList.get(4);
        MusicTrack track = ((MusicTrack) target);
        // Without a stored track the answer is false, whatever the quest stage.
        if (track == null)
            return false;
        // True only for stage 7, stage 21 or stages 47 through 52. For example, stage 50 with a
        // track gives true, and stage 46 gives false. This check ignores isQuestActive.
        if (status.getQuestStage() == 7)
            return true;
        if (status.getQuestStage() == 21)
            return true;
        if (status.getQuestStage() >= 47 && status.getQuestStage() <= 52)
            return true;
        return false;
    }

    /**
     * Builds a track only while none is stored and entry 4 of the quest list is active. Stages 6–7
     * choose one file; stages 20–21 and 46–52 share another. A stage outside these ranges leaves
     * target null. For example, an active quest at stage 21 with no track gets the second file,
     * and pending is cleared.
     */
    public void startQuestMusic()
    {
        QuestStatus status = EventParameter.instance.questStatusList.get(4);
        if (target == null) {
            if (status.isQuestActive() && status.getQuestStage() >= 6 && status.getQuestStage() <= 7)
                target = new MusicTrack("music/the_lift.ogg", true, true);
            else if (status.isQuestActive() && status.getQuestStage() >= 20 && status.getQuestStage() <= 21)
                target = new MusicTrack("music/malicious.ogg", true, true);
            else if (status.isQuestActive() && status.getQuestStage() >= 46 && status.getQuestStage() <= 52)
                target = new MusicTrack("music/malicious.ogg", true, true);
        }
        // Clears pending whenever a track is present, whether new or kept from earlier. The next
        // releaseMusic therefore starts the scene music rather than resuming it, unless
        // setSuspended(true) runs in between.
        if (((MusicTrack) target) != null)
        {
            pending = false;
        }
    }
}
