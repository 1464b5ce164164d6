/*
 * Runs a scripted tower scene as a counter-driven state machine. Each call to onEventRun handles
 * one step: it shows dialog, plays sounds, moves actors or the camera, or starts sprite
 * animations, and many steps hand a callback or listener to that work. A yes/no choice gates the
 * fight. The battle result comes back in args at counters 25 and 26 and splits the flow: a win
 * leads through the post-battle scene and quest flags (27–53), anything else leads to the defeat
 * steps (54–57). Counters without a case fall through to Event6203.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import com.torrono.beyondcode.brinolin.battle.actor.GuardCallback;
import app.profile.ActionCallback;

import anim.AnimationEndListener;

import dialog.ActorStatusHolder;
import app.dialog.DelayedCallback;

import app.stage.handlers.ActorSequenceListener;
import app.stage.handlers.ClearingSequenceListener;
import handlers.EffectEndCallback;
import handlers.ModifierFinishListener;
import app.stage.handlers.TowerClearingStage;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.MagicEffectSprite;
import app.stage.WalkingStage;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.ActorEventHandler;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.MessagePopup;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
// the dungeon's own DungeonScene is named in full below (app.stage.DungeonScene is imported)
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.JesterActor;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import entity.Entity;

import motion.MovePath;

public class EventQuest00505 extends Event6203 {

    /**
     * Both option strings are resolved once, when the class loads. Case 4 matches the player's
     * reply against optionCancel by string equality, so these must be the exact strings offered by
     * positionMessageBox in case 3.
     */
    public static final String optionOkay =
            GameHelper.getStringResource(R.string.event_s62_q00505_option_okay);
    public static final String optionCancel =
            GameHelper.getStringResource(R.string.event_s62_q00505_option_cancel);
    /**
     * Fetched when each instance is built, so the shared list must already have an entry at index
     * 4 at construction time. Case 53 advances this entry's stage.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);


    /**
     * Returns the fully qualified runtime class name, which case 6 registers through
     * setRunningEvent.
     */
    @Override public final String getClassName() {
        return getClass().getName();
    }

    /**
     * Called with the current counter for each step. args carries the result of the step that just
     * ended, such as the chosen option at counter 4 or the battle outcome at counters 25 and 26.
     */
    @Override public final void onEventRun(int counter, String args) {
        // Speaker shown for lines whose speaker is not yet named in several dialog steps.
        final Integer unknownSpeaker = R.string.event_actor_unknown;
        final GameContext context = GameContext.instance;
        // These casts assume the current stage assets and map layer are the tower-clearing types.
        // Any other stage throws ClassCastException here, before any case runs.
        final TowerClearingStageAssets assets = (TowerClearingStageAssets) context.stageAssets;
        final TowerClearingStage tileLayer = (TowerClearingStage) assets.mapLayer;
        final WalkingStage walker = context.walkingStage;
        final ActorAbstract academyMaster = tileLayer.academyMaster;
        final ActorAbstract berserker = tileLayer.berserker;
        final ActorAbstract dragonBrave = tileLayer.dragonBrave;
        final ActorAbstract dragonConjurer = tileLayer.dragonConjurer;
        final ActorAbstract jester = tileLayer.jester;

        switch (counter) {
        // Pre-Dialog 1
        case 2:
            walker.setFacing(Direction.UP, true);
            appendText(ActorType.CHAR_SELF,
                    R.string.event_s62_q00505_dialog2);
            fadeOut(false);
            return;


        // Ask if the player wants to go ahead with the fight
        case 3:
            // Shows the two choices; the reply comes back as args at counter 4.
            positionMessageBox(optionOkay, optionCancel);
            return;


        // Finally, decide whether the player wants to go through with this fight
        case 4:
            setTextBoxVisible(false);
            // args must be non-null here. Any reply other than the exact cancel string, including
            // optionOkay, counts as confirmation and advances the event.
            if (args.equals(optionCancel)) {
                // Cancelling ends the event before the door opens or any fight state is touched.
                finishEvent();
            } else {
                advanceEvent(null);
            }
            return;


        // Open the door
        case 5:
            // The door animation receives the dispatcher as its end callback.
            assets.animateDoor(2,
                    new CallbackDispatcher(5, this, null));
            return;


        case 6:
            // The scene is registered as running only from this step on, so a cancel at counter 4
            // never registers it.
            context.setRunningEvent(getClassName());
            context.moveFocusTo(walker);
            // The room is taken from the camera focus that moveFocusTo has just placed on the
            // walker, so this call must come after it.
            DungeonScene.instance.setCurrentRoom(context.cameraFocus);
            // The camera path keeps the walker's x and moves only vertically to the jester's row.
            // For example, it goes from (300, 900) to (300, 400) when the jester stands at y 400.
            context.moveFocusAlong(new MovePath(2)
                            .addPoint(walker.x, walker.y)
                            .addPoint(walker.x, jester.y),
                    new CallbackDispatcher(5, this, null));
            return;


        // Pre-Dialog 2
        case 7:
            tileLayer.absorbSound.play();
            appendText(unknownSpeaker, R.string.event_s62_q00505_dialog7);
            fadeOut(false);
            return;

        // Pre-Dialog 3
        case 8:
            tileLayer.jesterLaughSound.play();
            jester.standWaiting(Direction.UP);
            appendText(unknownSpeaker, R.string.event_s62_q00505_dialog8);
            fadeOut(false);
            return;

        // Pre-Dialog 4
        case 9:
            // Hides the orb and stops the absorb sound that case 7 started.
            tileLayer.absorbOrb.visible = false;
            tileLayer.absorbSound.stop();
            // Frames 1, 3 and 4 repeat with Integer.MAX_VALUE as the loop count and no listener,
            // so no step waits on this loop; case 39 restarts it.
            tileLayer.auraSprite.animate(250L, // duration,
                    new int[] { 1, 3, 4 },
                    Integer.MAX_VALUE, // loop indefinitely
                    null);
            jester.standFacing(Direction.UP);
            appendText(ActorType.DRAGON_CONJURER, R.string.event_s62_q00505_dialog9);
            fadeOut(false);
            return;


        // Pre-Dialog 5
        case 10:
            // Phase 2 is set here; case 38 later sets phase 1, and a won battle resets it to 0.
            tileLayer.setPhase(2);
            jester.standWaiting(Direction.UP);
            appendText(unknownSpeaker, R.string.event_s62_q00505_dialog10A,
                    R.string.event_s62_q00505_dialog10B);
            fadeOut(false);
            return;

        // Pre-Dialog 6
        case 11:
            jester.standFacing(Direction.UP);
            appendText(unknownSpeaker, R.string.event_s62_q00505_dialog11);
            fadeOut(false);
            return;




        // Pre-Dialog 7
        case 12:
            jester.playWalkAnimation(Direction.DOWN, 3);
            appendText(unknownSpeaker, R.string.event_s62_q00505_dialog12);
            fadeOut(true);
            return;

        case 13:
            jester.playWalkAnimation(Direction.DOWN, 1);
            // The walker takes an L-shaped path. It first moves horizontally to the jester's
            // below-bubble x at its current y, then vertically to the dragon brave's below-bubble
            // y.
            walker.followPath(new MovePath(2)
                    .addPoint(jester.getBubbleXFromSelf(Direction.DOWN), walker.y)
                    .addPoint(jester.getBubbleXFromSelf(Direction.DOWN),
                            dragonBrave.getBubbleYFromSelf(Direction.DOWN)),
                    new SceneActionHandler(this, 28));
            // The camera pans straight from its current focus to the same end point, cutting the
            // corner the walker walks. Its callback is null, so only the walker's handler follows
            // the arrival.
            context.panFocusAlong(new MovePath(2)
                            .addPoint(context.cameraFocus.x, context.cameraFocus.y)
                            .addPoint(jester.getBubbleXFromSelf(Direction.DOWN),
                                    dragonBrave.getBubbleYFromSelf(Direction.DOWN)),
                    null);
            return;

        // Pre-Dialog 9
        case 14:
            // The room is read again from the walker now that case 13 has moved it.
            DungeonScene.instance.setCurrentRoom(walker);
            dragonBrave.playWalkAnimation(Direction.LEFT, 5);
            jester.playWalkAnimation(Direction.RIGHT, 1);
            walker.setFacing(Direction.RIGHT, true);
            appendText(ActorType.DRAGON_BRAVE, R.string.event_s62_q00505_dialog14);
            fadeOut(false);
            return;

        // Pre-Dialog 10
        case 15:
            dragonBrave.playWalkAnimation(Direction.LEFT, 4);
            jester.standWaiting(Direction.RIGHT);
            appendText(unknownSpeaker, R.string.event_s62_q00505_dialog15);
            fadeOut(false);
            return;

        // Pre-Dialog 11
        case 16:
            ((JesterActor) jester).animateState(Direction.DOWN, 5,
                    new ActorSequenceListener(jester, 1));
            walker.setFacing(Direction.UP, true);
            appendText(ActorType.JESTER, R.string.event_s62_q00505_dialog16);
            fadeOut(false);
            return;

        // Pre-Dialog 12
        case 17:
            walker.turnTo(Direction.UP);
            appendText(ActorType.CHAR_SELF, R.string.event_s62_q00505_dialog17);
            fadeOut(false);
            return;

        // Pre-Dialog 13
        case 18:
            jester.playWalkAnimation(Direction.DOWN, 4);
            walker.setFacing(Direction.UP, true);
            appendText(ActorType.JESTER, R.string.event_s62_q00505_dialog18);
            fadeOut(false);
            return;

        // Pre-Dialog 14
        case 19:
            jester.standWaiting(Direction.DOWN);
            appendText(ActorType.JESTER, R.string.event_s62_q00505_dialog19);
            fadeOut(true);
            return;

        case 20:
            jester.playWalkAnimation(Direction.DOWN, 1);
            // This variable is declared here but stays in scope for the rest of the switch. Cases
            // 40 and 51 assign it afresh before use, as Java requires, because jumping to their
            // labels skips this initializer.
            CallbackDispatcher callback =
                    new CallbackDispatcher(5, this, null);

            tileLayer.bossShadowSprite.setVisible(true);
            // Frames 0–4 play once (loop count 0), and the ClearingSequenceListener holds the
            // dispatcher built above. The recoil below has a null callback, so it drives nothing.
            tileLayer.bossShadowSprite.animate(150L, // duration,
                    new int[] { 0, 1, 2, 3, 4 },
                    0, // Only loop once
                    new ClearingSequenceListener(tileLayer, callback, 1));
            // The status icon loops with Integer.MAX_VALUE and stays on until case 25 hides it, on
            // either battle outcome.
            walker.statusIcon.playLoop(Integer.MAX_VALUE, null);
            walker.recoil(Direction.DOWN, 40.0f, null);
            return;

        case 21:
            tileLayer.enhanceSound.play();
            // The jester slides 160 units right. After a win, case 25 moves it back by the same
            // 160.
            jester.followPath(new MovePath(2)
                    .addPoint(jester.x, jester.y)
                    .addPoint(jester.x + 160.0f, jester.y),
                    new SceneActionHandler(this, 28));
            return;

        // Pre-Dialog 17
        case 22:
            tileLayer.jesterLaughSound.play();
            jester.standWaiting(Direction.DOWN);
            appendText(ActorType.JESTER, R.string.event_s62_q00505_dialog22);
            fadeOut(true);
            return;

        // Battle 1
        case 23:
            jester.standFacing(Direction.DOWN);
            CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
            context.stageHud.playEncounter(
                    new CallbackDispatcher(5, this, null),
                    false);
            return;

        case 24:
            // The boss status flag is reset to 0 before the state backup and the battle. Case 25
            // later reads whatever value the flag holds at that time.
            QuestFlagManager.QuestFlagIntegerType.QUEST005_TowerClearing_TowerBossStatus.setValue(0);
            GeneralParameter.current.backupState();
            // Starts a single-enemy battle in the tower dungeon type; the outcome returns through
            // args at counters 25 and 26.
            context.startBattle(new EnemyType[] { EnemyType.CRYSTAL_FOX },
                    DungeonType.TOWER, 1, false);
            return;

        case 25:
            // Only the exact string "win" counts as victory; any other args value, such as a loss,
            // takes the else branch.
            if (args.equals("win")) {
                // Undoes the 160-unit shift from case 21; for example, x 560 returns to 400.
                jester.setPosition(jester.x - 160.0f, jester.y);
                jester.standFacing(Direction.UP);
                tileLayer.updateDragonBrave();
                tileLayer.absorbOrb.visible = true;
                tileLayer.bossShadowSprite.setVisible(false);
                tileLayer.setPhase(0);
                walker.statusIcon.setVisible(false);
                // The win branch lifts the walker 20 units, while the loss branch below lowers it
                // 20.
                walker.setPosition(walker.x, walker.y - 20.0f);
            } else {
                // Picks the looping shadow frames from the boss status: 0 gives frames 5–7, 1
                // gives 8–10 and 2 gives 11–13. Any other value leaves the shadow's current
                // animation running.
                switch (QuestFlagManager.QuestFlagIntegerType.QUEST005_TowerClearing_TowerBossStatus.
                        getValue()) {
                case 0:  tileLayer.bossShadowSprite.animate(250L, // duration,
                                                       new int[] { 5, 6, 7 },
                                                       Integer.MAX_VALUE, // infinite loop
                                                       null); break;
                case 1:  tileLayer.bossShadowSprite.animate(250L, // duration,
                                                       new int[] { 8, 9, 10 },
                                                       Integer.MAX_VALUE, // infinite loop
                                                       null); break;
                case 2:  tileLayer.bossShadowSprite.animate(250L, // duration,
                                                       new int[] { 11, 12, 13 },
                                                       Integer.MAX_VALUE, // infinite loop
                                                       null); break;
                }
                walker.statusIcon.setVisible(false);
                walker.setPosition(walker.x, walker.y + 20.0f);
                // The loss branch also resets the walker's pose and room, because counter 26 then
                // jumps to the defeat steps at 54.
                walker.resetPose();
                DungeonScene.instance.setCurrentRoom(walker);
            }
            return;

        case 26:
            // Same "win" check as case 25. A victory advances to the post-battle scene; anything
            // else jumps straight to 54, skipping 27–53.
            if (args.equals("win")) {
                advanceEvent(null);
            } else {
                setCounterAndRun(54, null);
            }
            return;

        // Pre-Dialog 18
        case 27:
            tileLayer.absorbOrb.visible = false;
            jester.standWaiting(Direction.DOWN);
            appendText(ActorType.JESTER, R.string.event_s62_q00505_dialog27A,
                    R.string.event_s62_q00505_dialog27B);
            fadeOut(true);
            return;


        case 28:
            jester.actionBubble.stopLoop(null);
            jester.standFacing(Direction.LEFT);
            // Places the berserker 80 units left of the jester, on the same row.
            berserker.setPosition(jester.x - 80.0f, jester.y);
            berserker.playWalkAnimation(Direction.DOWN, 0);
            tileLayer.maleviceSound.play();
            tileLayer.effectSprites[0].setVisible(true);
            // The effect starts 20 units above the berserker, and the path moves it down 20 so it
            // ends level with the berserker. For example, a berserker at y 300 gives a path from
            // 280 to 300.
            tileLayer.effectSprites[0].setPosition(berserker.x, berserker.y - 20.0f);
            tileLayer.effectSprites[0].playEffectAt(
                    new MovePath(2)
                            .addPoint(tileLayer.effectSprites[0].x, tileLayer.effectSprites[0].y)
                            .addPoint(tileLayer.effectSprites[0].x, tileLayer.effectSprites[0].y + 20.0f),
                    new CallbackDispatcher(
                            5, this, null));
            return;

        case 29:
            MagicEffectSprite effect = tileLayer.effectSprites[0];
            DelayedCallback effectCallback = new DelayedCallback(this, berserker, tileLayer, 9);
            effect.setAlpha(0.9f);
            effect.setVisible(true);
            // Sixteen frames play once: 9 down to 7, then 4–6 three times, then 3 down to 0. The
            // DelayedCallback bound to the berserker and the layer is wrapped in the end listener.
            effect.animate(150L, // duration,
                    new int[] { 9, 8, 7, 4, 5, 6, 4, 5, 6, 4, 5, 6, 3, 2, 1, 0 },
                    0, // Only loop once
                    new AnimationEndListener(15, effect, effectCallback));
            return;


        // Pre-Dialog 20
        case 30:
            appendText(unknownSpeaker, R.string.event_message_silent);
            fadeOut(false);
            return;

        // Pre-Dialog 21
        case 31:
            berserker.standWaiting(Direction.RIGHT);
            jester.playWalkAnimation(Direction.LEFT, 1);
            appendText(unknownSpeaker, R.string.event_s62_q00505_dialog31A,
                    R.string.event_s62_q00505_dialog31B);
            fadeOut(false);
            return;

        // Pre-Dialog 22
        case 32:
            tileLayer.jesterLaughSound.play();
            berserker.standFacing(Direction.RIGHT);
            jester.standWaiting(Direction.LEFT);
            appendText(ActorType.JESTER, R.string.event_s62_q00505_dialog32A,
                    R.string.event_s62_q00505_dialog32B);
            fadeOut(false);
            return;

        // Pre-Dialog 23
        case 33:
            berserker.standWaiting(Direction.RIGHT);
            jester.playWalkAnimation(Direction.LEFT, 1);
            appendText(ActorType.BERSERKER, R.string.event_s62_q00505_dialog33);
            fadeOut(false);
            return;

        case 34:
            berserker.standFacing(Direction.DOWN);
            jester.advanceToward(Direction.DOWN, 20.0f,
                    new CallbackDispatcher(5, this, null));
            return;

        // Pre-Dialog 25
        case 35:
            tileLayer.jesterLaughSound.play();
            ((JesterActor) jester).animateState(Direction.DOWN, 5,
                    new ActorStatusHolder(jester, 1));
            appendText(ActorType.JESTER, R.string.event_s62_q00505_dialog35);
            tileLayer.itemShineSprite.setVisible(true);
            // Centres the shine horizontally under the jester, with its top at the jester's bottom
            // edge. For example, a jester at x 200 with width 64 and a shine of width 16 gives x
            // 200 + 24 = 224.
            tileLayer.itemShineSprite.setPosition(
                    jester.x + (jester.getWidth() - tileLayer.itemShineSprite.getWidth()) * 0.5f,
                    jester.y + jester.getHeight());
            fadeOut(true);
            return;

        case 36:
            jester.standFacing(Direction.DOWN);

            // Index 0 goes on the berserker and index 1 on the jester. Any further sprites in the
            // array keep their earlier positions but still animate in the loop below.
            tileLayer.effectSprites[0].setPosition(berserker.x, berserker.y);
            tileLayer.effectSprites[1].setPosition(jester.x, jester.y);
            tileLayer.maleviceSound.play();
            for (int i = 0; i < tileLayer.effectSprites.length; i++) {
                MagicEffectSprite effectSprite = tileLayer.effectSprites[i];
                // Each sprite gets its own end callback carrying its index i, both actors and the
                // layer.
                EffectEndCallback endCallback =
                        new EffectEndCallback(this, i, berserker, jester, tileLayer);
                effectSprite.setAlpha(0.9f);
                effectSprite.setVisible(true);
                // Every sprite plays the same 30-frame sequence once, with 150L as the duration
                // value.
                effectSprite.animate(150L, // duration,
                        new int[] { 0, 1, 2, 3, 4, 5, 6, 4, 5, 6, 4, 5, 6, 7, 8, 9, 10, 11, 12, 10, 11, 12, 10,
                                11, 12, 13, 14, 15, 16, 17 },
                        0, // Only loop once
                        new AnimationEndListener(14, effectSprite, endCallback));
            }
            return;


        case 37:
            tileLayer.maleviceSound.stop();
            // The walker walks 160 units up, with the dispatcher as its end callback.
            walker.walkToward(Direction.UP, 160.0f,
                    new CallbackDispatcher(5, this, null));
            return;

        case 38:
            tileLayer.setPhase(1);
            walker.turnTo(Direction.UP);
            appendText(ActorType.CHAR_SELF, R.string.event_s62_q00505_dialog38);
            fadeOut(false);
            return;

        case 39:
            tileLayer.auraSprite.animate(250L, // duration,
                    new int[] { 1, 3, 4 },
                    Integer.MAX_VALUE, // loop indefinitely
                    null);
            walker.setFacing(Direction.UP, true);
            appendText(ActorType.DRAGON_CONJURER, R.string.event_s62_q00505_dialog39);
            fadeOut(true);
            return;

        case 40:
            callback = new CallbackDispatcher(5, this, null);
            tileLayer.auraSprite.animate(250L, // duration,
                    new int[] { 1, 8, 8, 9, 10, 9, 9, 10, 10, 9, 10, 9, 10, 11, 12, 13, 14 },
                    0, // Only loop once
                    new ClearingSequenceListener(tileLayer, callback, 0));
            // The recoil's callback is null, so only the aura animation's listener holds the
            // dispatcher for this step.
            walker.recoil(Direction.DOWN, 60.0f, null);
            return;

        case 41:
            // Fades to Color.b over 3.0, so case 42 repositions everyone between this fade and the
            // fade back in at case 43.
            context.stageHud.fadeToColor(3.0f, true, Color.b,
                    new CallbackDispatcher(5, this, null));
            return;

        case 42:
            // Quest music is released here, and case 43 starts the stage music as the fade lifts.
            GuardCallback.questMusic.releaseMusic();

            dragonConjurer.standWaiting(Direction.LEFT);
            dragonConjurer.actionBubble.startLoop(Integer.MAX_VALUE, null);

            // The walker stands 32 units left of the point below the dragon conjurer.
            walker.setPosition(
                    dragonConjurer.getBubbleXFromSelf(Direction.DOWN) - 32.0f,
                    dragonConjurer.getBubbleYFromSelf(Direction.DOWN));
            walker.setFacing(Direction.UP, true);

            float dx = 0;
            float dy = 0;
            float dragonOffset = dragonConjurer.boxWidth;
            float talkOffset = dragonConjurer.getActorType().getTalkingDistance(Direction.LEFT);

            // The switch is on the constant Direction.LEFT, so only the LEFT branch runs: dx =
            // conjurer.x − conjurer.boxWidth + brave width − brave.boxWidth + talking distance.
            // For example, 400 − 32 + 64 − 32 + 16 = 416.
            switch (Direction.LEFT) {
            case RIGHT: dx = dragonConjurer.x + dragonOffset
                    - dragonBrave.getWidth() + dragonBrave.boxWidth - talkOffset; break;
            case LEFT:  dx = dragonConjurer.x - dragonOffset
                    + dragonBrave.getWidth() - dragonBrave.boxWidth + talkOffset; break;
            case UP:
            case DOWN:  dx = dragonConjurer.x + (dragonConjurer.getWidth() - dragonBrave.getWidth()) * 0.5f; break;
            }

            talkOffset = dragonConjurer.getActorType().getTalkingDistance(Direction.LEFT);

            if (dragonConjurer.sceneType == com.torrono.beyondcode.brinolin.scenemanager.SceneType.STAGE) {
                WalkingStage stageWalker = GameContext.instance.walkingStage;
            } else {
                DungeonWalker dungeonWalker = com.torrono.beyondcode.brinolin.dungeon.DungeonScene.instance.playerSprite;
            }

            float dragonCharY = dragonConjurer.y + dragonConjurer.getHeight() - dragonBrave.getHeight();

            // Also fixed at LEFT, so dy is simply the conjurer's y and the brave ends up on the
            // conjurer's row.
            switch (Direction.LEFT) {
            case UP:    dy = dragonCharY - talkOffset * 1.5f - dragonBrave.boxHeight; break;
            case DOWN:  dy = dragonCharY + talkOffset + dragonBrave.boxHeight; break;
            case LEFT:
            case RIGHT: dy = dragonConjurer.y; break;
            }

            dragonBrave.setPosition(dx, dy);

            dragonBrave.standFacing(Direction.RIGHT);

            // Put the academy master in his position
            academyMaster.setPosition(
                    academyMaster.getBubbleXFromSelf(Direction.LEFT) - 40.0f,
                    academyMaster.getBubbleYFromSelf(Direction.LEFT));
            academyMaster.standFacing(Direction.RIGHT);

            // Waits 1.25 after the setup before handing control to the dispatcher.
            runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
            return;

        case 43:
            context.stageMusic.play();
            context.stageHud.fadeFromColor(1.15f, Color.b,
                    new CallbackDispatcher(5, this, null));
            return;

        // Post-Dialog 1
        case 44:
            // Hides the conjurer's action bubble, which has looped since case 42, before the
            // conversation starts.
            dragonConjurer.actionBubble.setVisible(false);

            dragonConjurer.standFacing(Direction.LEFT);
            dragonBrave.standWaiting(Direction.RIGHT);
            appendText(ActorType.DRAGON_BRAVE, R.string.event_s62_q00505_dialog44);
            fadeOut(false);
            return;

        // Post-Dialog 2
        case 45:
            dragonConjurer.standWaiting(Direction.LEFT);
            dragonBrave.standFacing(Direction.RIGHT);
            appendText(ActorType.DRAGON_CONJURER, R.string.event_s62_q00505_dialog45);
            fadeOut(false);
            return;

        // Post-Dialog 3
        case 46:
            dragonConjurer.standFacing(Direction.LEFT);
            dragonBrave.standWaiting(Direction.RIGHT);
            appendText(ActorType.DRAGON_BRAVE, R.string.event_s62_q00505_dialog46);
            fadeOut(false);
            return;

        // Post-Dialog 4
        case 47:
            dragonConjurer.standWaiting(Direction.LEFT);
            dragonBrave.standFacing(Direction.RIGHT);
            appendText(ActorType.DRAGON_CONJURER, R.string.event_s62_q00505_dialog47A,
                    R.string.event_s62_q00505_dialog47B);
            fadeOut(false);
            return;

        // Post-Dialog 5
        case 48:
            dragonConjurer.standFacing(Direction.DOWN);
            dragonBrave.standWaiting(Direction.DOWN);
            appendText(ActorType.DRAGON_BRAVE, R.string.event_s62_q00505_dialog48A,
                    R.string.event_s62_q00505_dialog48B);
            fadeOut(true);
            return;


        case 49:
            academyMaster.moveBy(Direction.LEFT, 20.0f, null);

            // The dragon brave leaves by a six-point path ending at the exit value from
            // DungeonScene. Its DelayedCallback, bound to the walker and the academy master, is
            // the only completion handler in this step.
            dragonBrave.followPath(new MovePath(6)
                            .addPoint(dragonBrave.x, dragonBrave.y)
                            .addPoint(dragonBrave.getBubbleXFromSelf(Direction.LEFT), dragonBrave.y)
                            .addPoint(dragonBrave.getBubbleXFromSelf(Direction.LEFT), dragonBrave.getBubbleYFromSelf(Direction.LEFT))
                            .addPoint(dragonBrave.getBubbleXFromSelf(Direction.LEFT), dragonBrave.getBubbleYFromSelf(Direction.DOWN))
                            .addPoint(dragonBrave.x, dragonBrave.getBubbleYFromSelf(Direction.DOWN))
                            .addPoint(dragonBrave.x,
                                    DungeonScene.instance.getExitX(dragonBrave, Direction.DOWN)),
                    new DelayedCallback(this, walker, academyMaster, 10));

            // The conjurer takes a five-point path that goes right, then down, toward its own exit
            // value. Its callback is null, so nothing waits on its arrival.
            dragonConjurer.followPath(new MovePath(5)
                    .addPoint(dragonConjurer.x, dragonConjurer.y)
                    .addPoint(dragonConjurer.getBubbleXFromSelf(Direction.RIGHT), dragonConjurer.y)
                    .addPoint(dragonConjurer.getBubbleXFromSelf(Direction.RIGHT), dragonConjurer.getBubbleYFromSelf(Direction.DOWN))
                    .addPoint(dragonConjurer.x, dragonConjurer.getBubbleYFromSelf(Direction.DOWN))
                    .addPoint(dragonConjurer.x,
                            DungeonScene.instance.getExitX(dragonConjurer, Direction.DOWN)),
                    null);
            return;


        // End of Quest
        case 50:
            // Both dragons are hidden before the fade starts.
            dragonBrave.setVisible(false);
            dragonConjurer.setVisible(false);
            context.stageHud.fadeToColor(1.15f, true, Color.b,
                    new CallbackDispatcher(5, this, null));
            return;

        case 51:
            MessagePopup popup = context.stageHud.messagePopup;
            Color textColor = CommonUtils.textColor;
            callback = new CallbackDispatcher(5, this, null);
            String text = GameHelper.getStringResource(R.string.name_display_to_be_continued);
            // The popup is prepared with the text, its icon is hidden, and the label's text is set
            // again directly.
            popup.prepare(text, textColor);
            ((sprite.AnimatedSprite) popup.icon).visible = false;
            ((label.TextLabel) popup.label).setText(text);
            Entity label = (label.TextLabel) popup.label;
            ModifierFinishListener finishListener = new ModifierFinishListener(3, callback);
            app.event.util.EasingFunction ease = app.event.util.EasingFunction.sineIn();
            // The label effects run in order: a sine-in scale effect toward 2.0, a 4.0 delay, then
            // a second scale effect. The finish listener holds the dispatcher for the next step.
            modifier.Modifier[] modifiers = { new modifier.ScaleEffect(2.0f, ease, 0), new modifier.DelayModifier(4.0f), new modifier.ScaleEffect(0.5f, 1) };
            label.registerEntityModifier(new modifier.SequenceModifier(null, finishListener, modifiers));
            return;

        case 52:
            context.stageHud.fadeFromColor(1.15f, Color.b,
                    new CallbackDispatcher(5, this, null));
            return;

        case 53:
            // The quest flags are written before the quest stage advances and the event finishes.
            QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_ItemQTClaspDadStatus.setValue(1);
            QuestFlagManager.QuestFlagIntegerType.QUEST005_WaitDRAGON_SCHOLARCounter.setValue(0);

            questStatus.advanceStage(53);
            finishEvent();
            return;

        case 54:
            // Start of the defeat steps reached from case 26: a sound and a line, the collapse, a
            // fade out, then the end.
            CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
            appendText(ActorType.CHAR_SELF, R.string.event_s62_q00505_dialog54);
            fadeOut(true);
            return;

        case 55:
            walker.playCollapse(0, new CallbackDispatcher(5, this, null));
            return;

        case 56:
            context.stageHud.fadeToColor(1.5f, true, Color.b,
                    new CallbackDispatcher(5, this, null));
            return;

        case 57:
            // ActionCallback(11) is scheduled 0.5 ahead, and finishEvent is called at once, so the
            // callback runs only after the event has already been finished.
            runAfterDelay(0.5f, new ActionCallback(11));
            finishEvent();
            return;

        default:
            // Counters without a case here, including 1 and anything above 57, go to Event6203.
            super.onEventRun(counter, args);
        }
    }
}
