/*
 * Plays a scripted cutscene on the shore stage, one numbered step per call of onEventRun, with the
 * step chosen by callbackTag. Most steps set actor poses and queue dialog through appendText and
 * fadeOut. Others move actors along paths, play effects or wait, and hand a completion callback
 * onward so the next step runs when that motion or delay ends. A forced battle with one octopus
 * splits the flow: a win continues the story, while a loss jumps to step 73 and ends through 76.
 * Only step 72 sets dialogDone, and needsTransition then advances the quest status and sets a
 * quest flag; resetActorState restores fishman actors after the battle.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import action.ActionCode;

import animation.AnimationFinishCallback;

import app.bridge.MultiRoleAdapter;

import app.battle.control.BattleEncounterHost;

import app.zalnoBex.ActorScript;

import app.dialog.WalkingStageCallback;
import dialog.ActorStatusHolder;
import app.dialog.QuestHelper;

import app.dispatch2.TaggedCallback;

import entity.Entity;

import app.interact.InteractableActor;
import app.interact.ShelfHotSpot;

import app.shore.MermaidExitHandler;
import app.shore.ShoreStage;
import app.shore.ShoreTaskHandler;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.SoundCallback;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.HarborMasterActor;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import motion.MovePath;

import scripting.ActorCallback;

public class EventQuest00402 extends EventAbstract {

    // ===========================================================
    // Fields
    // ===========================================================

    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(91);

    /**
     * Set only by step 72, the end of the winning path; the defeat path through steps 73 to 76
     * finishes without it, so needsTransition keeps returning false and the quest is not advanced.
     */
    public boolean dialogDone;

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public final String getClassName() {
        // Returns the runtime class name, the same string form step 69 uses
        // (Event5102A.class.getName()) when it binds a hot spot to another event.
        return this.getClass().getName();
    }

    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00402() {
        // Binds this event to the stage scene type.
        super(SceneType.STAGE);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final boolean runEvent() {
        // Always false here; every step of this event runs through onEventRun.
        return false;
    }

    @Override
    public final boolean needsTransition() {
        // While dialogDone is true, each call advances the quest again and sets the flag again
        // before returning true.
        if (dialogDone) {
            this.questStatus.advanceStage(6);
            QuestFlagManager.QuestFlagBooleanType.WAREHOUSE_IsMeetMERGIRL.setValue(true); // 인어소녀를 만났습니다.
            return true;
        }
        return false;
    }

    @Override
    public final void onStart(String param) {
        // The start parameter is ignored; nothing is prepared before the first step.
        return;
    }

    /**
     * Runs the single step named by callbackTag; a tag with no case does nothing. param is read
     * only by steps 20 and 21, which call param.equals, so it must be non-null there. In this
     * script fadeOut(true) closes the last dialog line before a step that moves or animates, and
     * fadeOut(false) is used between spoken lines.
     */
    @Override
    public final void onEventRun(int callbackTag, final String param) {
        final GameContext game = GameContext.instance;
        final ShoreStageAssets stageAsset = (ShoreStageAssets) game.stageAssets;
        final ShoreStage stageLayer = (ShoreStage) stageAsset.mapLayer;
        // Speaker id for steps 24 and 32, where the line is shown under this name instead of an
        // ActorType.
        Integer characterName = R.string.event_actor_unknown;

        final WalkingStage self = game.walkingStage;
        final ActorAbstract OCTOPUS = stageLayer.octopus;
        final ActorAbstract FISHMAN_LEFT = stageLayer.fishman;
        final ActorAbstract FISHMAN_RIGHT = stageLayer.fishmanTwo;
        // The local names do not follow the field letters: LB holds fishmanHiddenA, LA holds
        // fishmanHiddenB, RB holds fishmanHiddenC and RA holds fishmanExtra.
        final ActorAbstract FISHMAN_HIDDEN_LB = stageLayer.fishmanHiddenA;
        final ActorAbstract FISHMAN_HIDDEN_LA = stageLayer.fishmanHiddenB;
        final ActorAbstract FISHMAN_HIDDEN_RB = stageLayer.fishmanHiddenC;
        final ActorAbstract FISHMAN_HIDDEN_RA = stageLayer.fishmanExtra;
        final ActorAbstract HARBOR_MASTER = stageLayer.harborMaster;
        final ActorAbstract MERGIRL = stageLayer.mergirl;
        final ActorAbstract MERMAID = stageLayer.mermaid;
        final ActorAbstract SMITH = stageLayer.runeSmith;

        switch (callbackTag) {
            case 1: {
                // Two-point path that keeps the player's y and changes only x, to the x of the
                // octopus bubble facing up, so the walk is purely horizontal; the handler on
                // arrival drives the next step.
                final MovePath walkPath = new MovePath(2);
                walkPath.addPoint(self.x, self.y);
                walkPath.addPoint(OCTOPUS.getBubbleXFromSelf(Direction.UP), self.y);
                self.startPath(walkPath, new SceneActionHandler(this, 28));
                break;
            }
            case 2: { // QUEST START (2)
                // 0x7FFFFFFF is Integer.MAX_VALUE, the largest int; the same value is passed to
                // other bubble calls below.
                OCTOPUS.actionBubble.playDelayed(0x7FFFFFFF, null);
                self.setFacing(Direction.UP, false);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog2A, R.string.event_s51_q00402_dialog2B);
                fadeOut(false);
                break;
            }
            case 3: { // QUEST START (3)
                self.playActionAnimation(Direction.UP);
                OCTOPUS.actionBubble.setVisible(false);
                appendText(ActorType.CHAR_SELF, R.string.event_s51_q00402_dialog3);
                fadeOut(false);
                break;
            }
            case 4: { // QUEST START (4)
                self.setFacing(Direction.UP, true);
                OCTOPUS.actionBubble.playOpen(null);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog4A, R.string.event_s51_q00402_dialog4B);
                fadeOut(false);
                break;
            }
            case 5: { // QUEST START (5)
                self.playActionAnimation(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s51_q00402_dialog5A, R.string.event_s51_q00402_dialog5B);
                fadeOut(false);
                break;
            }
            case 6: { // QUEST START (6)
                self.setFacing(Direction.UP, true);
                OCTOPUS.actionBubble.playDelayed(0x7FFFFFFF, null);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog6);
                fadeOut(false);
                break;
            }
            case 7: { // QUEST START (7)
                OCTOPUS.standWaiting(Direction.RIGHT);
                OCTOPUS.actionBubble.setVisible(false);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog7);
                fadeOut(true);
                break;
            }
            case 8: { // MOVE FISHMEN
                OCTOPUS.standFacing(Direction.DOWN);
                // The player steps back 60 downward while the fishmen enter; this recoil has its
                // own WalkingStageCallback and does not drive the script.
                self.recoil(Direction.DOWN, 60.0F, new WalkingStageCallback(self, 6));

                FISHMAN_LEFT.setVisible(true);
                final MovePath fishmanPath = new MovePath(2);
                // The left fishman walks straight down from y 504 to 816, 312 pixels; the hidden
                // pair behind it below covers the same 312 (392 to 704), so the group moves
                // together.
                fishmanPath.addPoint(464.0F, 504.0F);
                fishmanPath.addPoint(464.0F, 816.0F);
                // Only the visible fishman's path carries the step callback; the hidden fishmen
                // pass null, so the step ends when this one arrives.
                FISHMAN_LEFT.followPath(fishmanPath, new SceneActionHandler(this, 28));

                FISHMAN_HIDDEN_LB.setVisible(true);
                FISHMAN_HIDDEN_LB.followPath(QuestHelper.createPath(160.0F, 392.0F, 160.0F, 704.0F, 2), null);

                FISHMAN_HIDDEN_LA.setVisible(true);
                FISHMAN_HIDDEN_LA.followPath(QuestHelper.createPath(464.0F, 392.0F, 464.0F, 704.0F, 2), null);
                break;
            }
            case 9: { // MOVE FISHMEN (2)
                FISHMAN_LEFT.standFacing(Direction.LEFT);
                self.recoil(Direction.UP, 60.0F, null);

                FISHMAN_RIGHT.setVisible(true);
                final MovePath fishmanPath = new MovePath(2);
                // The right fishman mirrors step 8 from below: 1128 up to 816 is again 312 pixels,
                // and its hidden pair goes 1252 to 940, also 312, so both groups meet at y 816.
                fishmanPath.addPoint(160.0F, 1128.0F);
                fishmanPath.addPoint(160.0F, 816.0F);
                FISHMAN_RIGHT.followPath(fishmanPath, new SceneActionHandler(this, 28));

                FISHMAN_HIDDEN_RB.setVisible(true);
                FISHMAN_HIDDEN_RB.followPath(QuestHelper.createPath(264.0F, 1252.0F, 264.0F, 940.0F, 2), null);

                FISHMAN_HIDDEN_RA.setVisible(true);
                FISHMAN_HIDDEN_RA.followPath(QuestHelper.createPath(380.0F, 1252.0F, 380.0F, 940.0F, 2), null);
                break;
            }
            case 10: { // MOVE FISHMEN (3)
                // The player turns through up, down, left and right in turn, then faces the
                // audience for the line below.
                self.walkSequence(new Direction[] { Direction.UP,
                        Direction.DOWN, Direction.LEFT, Direction.RIGHT });
                FISHMAN_RIGHT.standFacing(Direction.RIGHT);
                appendText(ActorType.CHAR_SELF, R.string.event_s51_q00402_dialog10);
                fadeOut(false);
                break;
            }
            case 11: { // MOVE FISHMEN (4)
                self.playActionAnimation(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s51_q00402_dialog11);
                fadeOut(false);
                break;
            }
            case 12: {
                OCTOPUS.actionBubble.playIdle();
                self.setFacing(Direction.UP, true);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog12A, R.string.event_s51_q00402_dialog12B);
                fadeOut(true);
                break;
            }
            case 13: { // fishmen walk next to the two bubbles
                // Works out where each fishman stops beside a bubble prop. The left one stops at
                // the left bubble's right edge; the right one stops so its own right edge touches
                // the right bubble's left edge.
                final InteractableActor junkLeft = stageLayer.bubbles[0];
                final float xLeft = junkLeft.x;
                final float xScrapLeft = junkLeft.getWidth() + xLeft;
                final InteractableActor junkLeftTop = stageLayer.bubbles[0];
                final float yLeft = junkLeftTop.y;
                final float fishmanAnimHeight = FISHMAN_LEFT.getHeight();
                // Puts the fishman's bottom 14 pixels above the bubble's bottom. Example: bubble y
                // 300, height 100, fishman height 60 gives 300 + 100 - 60 - 14 = 326.
                final float yScrapLeft = (junkLeftTop.getHeight() + yLeft) - fishmanAnimHeight - 14.0F;
                final InteractableActor junkRight = stageLayer.bubbles[1];
                final float xRight = junkRight.x;
                final float fishmanRightAnimWidth = FISHMAN_RIGHT.getWidth();
                final float xScrapRight = xRight - fishmanRightAnimWidth;
                final InteractableActor junkRightTop = stageLayer.bubbles[1];
                final float yRight = junkRightTop.y;
                // The right stop height is computed with the left fishman's height, not the right
                // one's.
                final float yScrapRight = (junkRightTop.getHeight() + yRight) - FISHMAN_LEFT.getHeight() - 14.0F;
                self.recoil(Direction.DOWN, 40.0F, null);

                // Three points make an L-shaped route: straight down or up to the stop height
                // first, then across to the bubble.
                final MovePath fishmanPathWalkAway = new MovePath(3);
                fishmanPathWalkAway.addPoint(FISHMAN_LEFT.x, FISHMAN_LEFT.y);
                fishmanPathWalkAway.addPoint(FISHMAN_LEFT.x, yScrapLeft);
                fishmanPathWalkAway.addPoint(xScrapLeft, yScrapLeft);
                // The two fishmen finish into different callbacks, a TaggedCallback on the left
                // and a MultiRoleAdapter on the stage layer on the right.
                FISHMAN_LEFT.followPath(fishmanPathWalkAway, new TaggedCallback(7, this, stageLayer));

                final MovePath fishmanPathWalkAway2 = new MovePath(3);
                fishmanPathWalkAway2.addPoint(FISHMAN_RIGHT.x, FISHMAN_RIGHT.y);
                fishmanPathWalkAway2.addPoint(FISHMAN_RIGHT.x, yScrapRight);
                fishmanPathWalkAway2.addPoint(xScrapRight, yScrapRight);
                FISHMAN_RIGHT.followPath(fishmanPathWalkAway2, new MultiRoleAdapter(stageLayer, 22));
                break;
            }
            case 14: { // MOVE FISHMEN HOME
                // The return route reverses the L of step 13: across to the home column (464 left,
                // 160 right) first, then down to the shared y of 816 where steps 8 and 9 left
                // them.
                final MovePath fishmanHome = new MovePath(3);
                fishmanHome.addPoint(FISHMAN_LEFT.x, FISHMAN_LEFT.y);
                fishmanHome.addPoint(464.0F, FISHMAN_LEFT.y);
                fishmanHome.addPoint(464.0F, 816.0F);
                FISHMAN_LEFT.followPath(fishmanHome, new ActorScript(FISHMAN_LEFT, 3));

                final MovePath fishmanHomeRight = new MovePath(3);
                fishmanHomeRight.addPoint(FISHMAN_RIGHT.x, FISHMAN_RIGHT.y);
                fishmanHomeRight.addPoint(160.0F, FISHMAN_RIGHT.y);
                fishmanHomeRight.addPoint(160.0F, 816.0F);
                // Only the right fishman's arrival carries the step callback; the left one's
                // ActorScript only affects that actor.
                FISHMAN_RIGHT.followPath(fishmanHomeRight, new SceneActionHandler(this, 28));
                break;
            }
            case 15: {
                FISHMAN_RIGHT.standFacing(Direction.RIGHT);
                self.playActionAnimation(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s51_q00402_dialog15);
                fadeOut(false);
                break;
            }
            case 16: {
                self.setFacing(Direction.UP, true);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog16A, R.string.event_s51_q00402_dialog16B);
                fadeOut(false);
                break;
            }
            case 17: { // BATTLE
                self.playActionAnimation(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s51_q00402_dialog17);
                fadeOut(true);
                break;
            }
            case 18: { //BATTLE (must win)
                // Plays the encounter sound, then runs the HUD transition; its callback starts
                // step 19.
                CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
                game.stageHud.playEncounterTransition(createCallback(), false);
                break;
            }
            case 19: { // BATTLE (must win)
                // Backs up the current save parameters before the fight starts.
                GeneralParameter.current.backupState();
                // Starts a battle against a single octopus enemy with the beach dungeon type; the
                // result comes back as param "win" or another value.
                game.startBattle(new EnemyType[]{EnemyType.OCTOPUS}, DungeonType.BEACH, 1, false);
                break;
            }
            case 20: { // BATTLE RESULT (must win)
                if (param.equals("win")) {
                    self.statusIcon.setVisible(false);
                    // Passes Integer.MIN_VALUE (0x80000000), the same value resetActorState stores
                    // in pathIndex.
                    OCTOPUS.playWalkAnimation(Direction.DOWN, 0x80000000);
                    stageLayer.bubbles[0].setVisible(false);
                    // On a win both bubble props are hidden, the same two objects step 13 placed
                    // the fishmen beside.
                    stageLayer.bubbles[1].setVisible(false);
                } else {
                    self.statusIcon.setVisible(false);
                    // On a loss the player is moved 20 pixels down, greets, and becomes the
                    // current room again.
                    self.setPosition(self.x, self.y + 20.0F);
                    self.playGreeting();
                    DungeonScene.instance.setCurrentRoom(self);
                }
                break;
            }
            case 21: { // BATTLE RESULT (must win)
                if (param.equals("win")) {
                    // On a win the script goes on in order to step 22.
                    this.advanceEvent(null);
                } else {
                    // 0x00000049 is 73, the first step of the defeat branch, which ends the event
                    // through steps 74 to 76.
                    setCounterAndRun(0x00000049, null);
                }
                break;
            }
            case 22: { // AFTER BATTLE(Must win)
                // Resets all six fishmen so their post-battle poses start from a stopped state;
                // the flag is true only for the visible left fishman and the hidden one at
                // fishmanHiddenB.
                resetActorState(FISHMAN_LEFT, true);
                resetActorState(FISHMAN_HIDDEN_LB, false);
                resetActorState(FISHMAN_HIDDEN_LA, true);
                resetActorState(FISHMAN_RIGHT, false);
                resetActorState(FISHMAN_HIDDEN_RB, false);
                resetActorState(FISHMAN_HIDDEN_RA, false);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog22);
                fadeOut(false);
                break;
            }
            case 23: {
                self.statusIcon.playFinal(null);
                appendText(ActorType.CHAR_SELF, R.string.event_s51_q00402_dialog23);
                fadeOut(false);
                break;
            }
            case 24: {
                self.statusIcon.playThen(null);
                // Spoken under the unknown name rather than a cast member.
                appendText(characterName, R.string.event_s51_q00402_dialog24);
                fadeOutFlagged(true);
                break;
            }
            case 25: {
                MERGIRL.setVisible(true);
                MERGIRL.actionBubble.playWithListener(0x7FFFFFFF, null);

                final MovePath mergirlPath = new MovePath(3);
                // The mermaid girl comes down the left column from 532 to 784, then turns across
                // at y 784 to stop at the player's x.
                mergirlPath.addPoint(464.0F, 532.0F);
                mergirlPath.addPoint(464.0F, 784.0F);
                mergirlPath.addPoint(self.x, 784.0F);
                MERGIRL.followPath(mergirlPath, new SceneActionHandler(this, 28));
                break;
            }
            case 26: { // AFTER BATTLE (Must Win)
                MERGIRL.turnSequence(new Direction[]{Direction.UP, Direction.DOWN});
                self.playActionAnimation(Direction.UP);
                appendText(ActorType.CHAR_NAME, R.string.event_s51_q00402_dialog26);
                fadeOut(false);
                break;
            }
            case 27: {
                MERGIRL.actionBubble.setVisible(false);
                // Swaps the mermaid girl sprite for the mermaid sprite at the same spot, so the
                // change is not seen as a move.
                MERMAID.setPosition(MERGIRL.x, MERGIRL.y);
                MERGIRL.setVisible(false);
                MERMAID.setVisible(true);

                // The copy is hidden here but given walk frame 1 while the mermaid shows frame 0,
                // ready for the overlay in step 28.
                stageLayer.mermaidCopy.setVisible(false);
                MERMAID.playWalkAnimation(Direction.DOWN, 0);
                stageLayer.mermaidCopy.playWalkAnimation(Direction.DOWN, 1);
                self.setFacing(Direction.UP, true);
                appendText(ActorType.MERGIRL, R.string.event_s51_q00402_dialog27A, R.string.event_s51_q00402_dialog27B, R.string.event_s51_q00402_dialog27C);
                fadeOut(true);
                break;
            }
            case 28: {
                self.statusIcon.playThen(null);

                // The step callback is taken before the effect starts and given to the final
                // stage's handler, so the script waits for the whole fade.
                final CallbackDispatcher callback = createCallback();
                stageLayer.transformSoundOne.play();
                stageLayer.mermaidCopy.setVisible(true);
                stageLayer.mermaidCopy.fadeIn(0.0F);
                final Entity mermaidCopy = stageLayer.mermaidCopy;
                // Five alpha stages chain 0, 0.3, 0.1, 0.6, 0.4 and 1.0, each starting where the
                // last ended; a ShoreTaskHandler fires at the end of the third stage and the
                // MermaidExitHandler at the end of the fifth.
                mermaidCopy.runModifier(new SequenceModifier(null, null, new Modifier[] {
                        new AlphaModifier(0.6F, 0.0F, 0.3F, 0),
                        new AlphaModifier(0.6F, 0.3F, 0.1F, 0),
                        new AlphaModifier(0.6F, 0.1F, 0.6F, new ShoreTaskHandler(stageLayer, 0), 0),
                        new AlphaModifier(0.6F, 0.6F, 0.4F, 0),
                        new AlphaModifier(0.6F, 0.4F, 1.0F, new MermaidExitHandler(stageLayer, callback, 0), 0)
                }));
                break;
            }
            case 29: {
                appendText(ActorType.MERGIRL, R.string.event_s51_q00402_dialog29);
                fadeOut(false);
                break;
            }
            case 30: {
                MERMAID.playWalkAnimation(Direction.DOWN, 7);
                appendText(ActorType.MERGIRL, R.string.event_s51_q00402_dialog30);
                fadeOut(true);
                break;
            }
            case 31: {
                // Waits half a second before the next step.
                this.runAfterDelay(0.5F, createCallback());
                break;
            }
            case 32: {
                self.statusIcon.playThen(null);
                self.setFacing(Direction.RIGHT, true);
                appendText(characterName, R.string.event_s51_q00402_dialog32);
                fadeOutFlagged(true);
                break;
            }
            case 33: {
                game.centerOn(self);
                // The camera centres on the player and the walking stage becomes the current room
                // again.
                DungeonScene.instance.setCurrentRoom(game.walkingStage);

                final MovePath heroPath = new MovePath(2);
                heroPath.addPoint(self.x, self.y);
                // The player walks 140 right; only this path carries the step callback, while the
                // harbor master (752 to 652, 100 left) and the smith, placed at 752,696, have
                // none.
                heroPath.addPoint(self.x + 140.0F, self.y);
                game.runPath(heroPath, createCallback());

                HARBOR_MASTER.setVisible(true);
                HARBOR_MASTER.followPath(QuestHelper.createPath(752.0F, 756.0F, 652.0F, 756.0F, 2), null);

                SMITH.setVisible(true);
                SMITH.setPosition(752.0F, 696.0F);
                SMITH.playWalkAnimation(Direction.LEFT, 2);
                break;
            }
            case 34: {
                HARBOR_MASTER.actionBubble.playOpen(null);
                HARBOR_MASTER.standWaiting(Direction.LEFT);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog34);
                fadeOut(true);
                break;
            }
            case 35: {
                final MovePath harborMasterPath = new MovePath(2);
                harborMasterPath.addPoint(self.x, self.y);
                // Walks the player 140 back left, to the x held before step 33.
                harborMasterPath.addPoint(self.x - 140.0F, self.y);
                game.runPath(harborMasterPath, new WalkingStageCallback(self, 7));
                HARBOR_MASTER.actionBubble.setVisible(false);

                // Five-point route for the harbor master: down to 876, across to 464, up to 744,
                // then across to the mermaid girl's x.
                final MovePath harborMasterWalkPath = new MovePath(5);
                harborMasterWalkPath.addPoint(HARBOR_MASTER.x, HARBOR_MASTER.y);
                harborMasterWalkPath.addPoint(HARBOR_MASTER.x, 876.0F);
                harborMasterWalkPath.addPoint(464.0F, 876.0F);
                harborMasterWalkPath.addPoint(464.0F, 744.0F);
                harborMasterWalkPath.addPoint(MERGIRL.x, 744.0F);
                HARBOR_MASTER.followPath(harborMasterWalkPath, new ActorCallback(this, self, stageLayer, 11, false));

                // The smith's route ends at its own bubble point on the right side, read from the
                // smith's position when the path is built.
                final MovePath offerPath = new MovePath(5);
                offerPath.addPoint(SMITH.x, SMITH.y);
                offerPath.addPoint(HARBOR_MASTER.x, SMITH.y);
                offerPath.addPoint(HARBOR_MASTER.x, 876.0F);
                offerPath.addPoint(SMITH.getBubbleX(Direction.RIGHT), 876.0F);
                offerPath.addPoint(SMITH.getBubbleX(Direction.RIGHT), SMITH.getBubbleY(Direction.RIGHT));
                SMITH.followPath(offerPath, new ActorStatusHolder(SMITH, 8));
                break;
            }
            case 36: {
                HARBOR_MASTER.actionBubble.playOpen(null);
                HARBOR_MASTER.playWalkAnimation(Direction.DOWN, 0);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog36);
                fadeOut(false);
                break;
            }
            case 37: {
                HARBOR_MASTER.playWalkAnimation(Direction.DOWN, 1);
                SMITH.standWaiting(Direction.LEFT);
                self.setFacing(Direction.RIGHT, true);
                appendText(ActorType.RUNE_SMITH, R.string.event_s51_q00402_dialog37);
                fadeOut(false);
                break;
            }
            case 38: {
                HARBOR_MASTER.actionBubble.setVisible(false);
                SMITH.standFacing(Direction.UP);
                self.setFacing(Direction.UP, true);
                appendText(ActorType.MERGIRL, R.string.event_s51_q00402_dialog38A, R.string.event_s51_q00402_dialog38B);
                fadeOut(false);
                break;
            }
            case 39: {
                HARBOR_MASTER.actionBubble.playOpen(null);
                HARBOR_MASTER.playWalkAnimation(Direction.DOWN, 0);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog39A, R.string.event_s51_q00402_dialog39B);
                fadeOut(false);
                break;
            }
            case 40: {
                HARBOR_MASTER.playWalkAnimation(Direction.DOWN, 1);
                appendText(ActorType.MERGIRL, R.string.event_s51_q00402_dialog40);
                fadeOut(false);
                break;
            }
            case 41: {
                HARBOR_MASTER.playWalkAnimation(Direction.DOWN, 0);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog41A, R.string.event_s51_q00402_dialog41B,
                        R.string.event_s51_q00402_dialog41C, R.string.event_s51_q00402_dialog41D);
                fadeOut(true);
                break;
            }
            case 42: {
                HARBOR_MASTER.playWalkAnimation(Direction.DOWN, 1);
                // Waits 0.75 seconds before the second transformation.
                runAfterDelay(0.75F, createCallback());
                break;
            }
            case 43: {
                final CallbackDispatcher callback = createCallback();
                stageLayer.transformSoundTwo.play();

                stageLayer.mermaidCopy.setVisible(true);
                stageLayer.mermaidCopy.fadeIn(0.0F);

                final Entity mermaidCopy = stageLayer.mermaidCopy;
                // Same chain of alpha values as step 28, with 0.4 in place of 0.6 as the first
                // argument, the second transform sound, and index 1 for both handlers.
                mermaidCopy.runModifier(new SequenceModifier(null, null, new Modifier[] {
                        new AlphaModifier(0.4F, 0.0F, 0.3F, 0),
                        new AlphaModifier(0.4F, 0.3F, 0.1F, 0),
                        new AlphaModifier(0.4F, 0.1F, 0.6F, new ShoreTaskHandler(stageLayer, 1), 0),
                        new AlphaModifier(0.4F, 0.6F, 0.4F, 0),
                        new AlphaModifier(0.4F, 0.4F, 1.0F, new MermaidExitHandler(stageLayer, callback, 1), 0)
                }));
                break;
            }
            case 44: {
                HARBOR_MASTER.actionBubble.setVisible(false);
                HARBOR_MASTER.playWalkAnimation(Direction.DOWN, 2);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog44);
                fadeOut(false);
                break;
            }
            case 45: {
                MERGIRL.actionBubble.playSequence(new SoundCallback(MERGIRL.actionBubble, 2));
                appendText(ActorType.MERGIRL, R.string.event_s51_q00402_dialog45);
                fadeOutFlagged(true);
                break;
            }
            case 46: {
                MERGIRL.actionBubble.setVisible(false);
                final CallbackDispatcher moveCallback = createCallback();
                // The mermaid girl moves 10 up, and the next step runs when she stops.
                MERGIRL.advanceToward(Direction.UP, 10.0F, moveCallback);
                break;
            }
            case 47: {
                MERGIRL.setVisible(false);
                final HarborMasterActor harborMasterActor = (HarborMasterActor) stageLayer.harborMaster;
                final CallbackDispatcher animationCallback = createCallback();
                // Plays frames 57 to 60, with 150 as the first argument; the finish callback wraps
                // the step callback, so the script goes on when the animation ends.
                harborMasterActor.animateFrames(150L, new int[]{57, 58, 59, 60}, 0,
                        new AnimationFinishCallback(27, harborMasterActor, animationCallback));
                break;
            }
            case 48: {
                HARBOR_MASTER.playWalkAnimation(Direction.DOWN, 3);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog48);
                fadeOut(false);
                break;
            }
            case 49: {
                HARBOR_MASTER.playWalkAnimation(Direction.DOWN, 4);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog49);
                fadeOut(false);
                break;
            }
            case 50: {
                HARBOR_MASTER.playWalkAnimation(Direction.DOWN, 3);
                SMITH.standFacing(Direction.LEFT);
                self.playActionAnimation(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s51_q00402_dialog50);
                fadeOut(false);
                break;
            }
            case 51: {
                HARBOR_MASTER.actionBubble.playThen(null);
                SMITH.actionBubble.playThen(null);
                SMITH.standFacing(Direction.UP);
                self.statusIcon.playThen(null);
                self.setFacing(Direction.UP, true);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog51);
                fadeOut(true);
                break;
            }
            case 52: {
                // The harbor master backs off 40 downward while the player lunges and the smith
                // advances 40 upward; only the harbor master's ActorCallback is tied to the move's
                // end.
                HARBOR_MASTER.retreatFrom(Direction.DOWN, 40.0F, new ActorCallback(this,
                        MERGIRL, HARBOR_MASTER, 12, false));
                self.lunge(Direction.UP, 40.0F, null);
                SMITH.advanceToward(Direction.UP, 40.0F, null);
                break;
            }
            case 53: {
                HARBOR_MASTER.standWaiting(Direction.UP);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog53);
                fadeOut(false);
                break;
            }
            case 54: {
                HARBOR_MASTER.standFacing(Direction.UP);
                OCTOPUS.actionBubble.playOpen(null);
                OCTOPUS.standFacing(Direction.DOWN);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog54A, R.string.event_s51_q00402_dialog54B);
                fadeOut(false);
                break;
            }
            case 55: {
                OCTOPUS.standFacing(Direction.LEFT);
                HARBOR_MASTER.standFacing(Direction.LEFT);
                MERGIRL.standWaiting(Direction.RIGHT);
                SMITH.standFacing(Direction.LEFT);
                self.setFacing(Direction.LEFT, true);
                appendText(ActorType.MERGIRL, R.string.event_s51_q00402_dialog55);
                fadeOut(false);
                break;
            }
            case 56: {
                OCTOPUS.actionBubble.setVisible(false);
                OCTOPUS.standFacing(Direction.DOWN);

                HARBOR_MASTER.standWaiting(Direction.UP);
                MERGIRL.standFacing(Direction.UP);
                SMITH.standFacing(Direction.UP);
                self.setFacing(Direction.UP, true);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog56);
                fadeOut(false);
                break;
            }
            case 57: {
                HARBOR_MASTER.standFacing(Direction.UP);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog57A, R.string.event_s51_q00402_dialog57B);
                fadeOut(false);
                break;
            }
            case 58: {
                HARBOR_MASTER.standWaiting(Direction.UP);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog58);
                fadeOut(false);
                break;
            }
            case 59: {
                OCTOPUS.actionBubble.playRepeated(0x7FFFFFFF, null);
                HARBOR_MASTER.standFacing(Direction.UP);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog59);
                fadeOut(false);
                break;
            }
            case 60: {
                OCTOPUS.actionBubble.setVisible(false);
                HARBOR_MASTER.standWaiting(Direction.UP);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog60A, R.string.event_s51_q00402_dialog60B);
                fadeOut(false);
                break;
            }
            case 61: {
                HARBOR_MASTER.standFacing(Direction.UP);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog61A, R.string.event_s51_q00402_dialog61B);
                fadeOut(false);
                break;
            }
            case 62: {
                HARBOR_MASTER.standFacing(Direction.LEFT);
                MERGIRL.actionBubble.showFor(0x7FFFFFFF);
                MERGIRL.standWaiting(Direction.RIGHT);
                OCTOPUS.standFacing(Direction.LEFT);
                SMITH.standFacing(Direction.LEFT);
                self.setFacing(Direction.LEFT, true);
                appendText(ActorType.MERGIRL, R.string.event_s51_q00402_dialog62);
                fadeOut(false);
                break;
            }
            case 63: {
                HARBOR_MASTER.standWaiting(Direction.LEFT);
                HARBOR_MASTER.actionBubble.playOpen(null);
                MERGIRL.actionBubble.setVisible(false);
                MERGIRL.standFacing(Direction.RIGHT);
                OCTOPUS.standFacing(Direction.DOWN);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog63);
                fadeOut(false);
                break;
            }
            case 64: {
                HARBOR_MASTER.standFacing(Direction.LEFT);
                MERGIRL.actionBubble.showFor(0x7FFFFFFF);
                MERGIRL.playWalkAnimation(Direction.DOWN, 2);
                OCTOPUS.standFacing(Direction.LEFT);
                appendText(ActorType.MERGIRL, R.string.event_s51_q00402_dialog64);
                fadeOut(false);
                break;
            }
            case 65: {
                HARBOR_MASTER.actionBubble.setVisible(false);
                HARBOR_MASTER.standFacing(Direction.UP);
                MERGIRL.actionBubble.setVisible(false);
                MERGIRL.standFacing(Direction.UP);
                OCTOPUS.standFacing(Direction.DOWN);
                SMITH.standFacing(Direction.UP);
                self.setFacing(Direction.UP, true);
                appendText(ActorType.OCTOPUS, R.string.event_s51_q00402_dialog65);
                fadeOut(false);
                break;
            }
            case 66: {
                HARBOR_MASTER.standWaiting(Direction.DOWN);
                MERGIRL.standFacing(Direction.RIGHT);
                appendText(ActorType.HARBOR_MASTER, R.string.event_s51_q00402_dialog66A, R.string.event_s51_q00402_dialog66B);
                fadeOut(false);
                break;
            }
            case 67: {
                HARBOR_MASTER.standFacing(Direction.DOWN);
                SMITH.standFacing(Direction.LEFT);
                self.playActionAnimation(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s51_q00402_dialog67);
                fadeOut(true);
                break;
            }
            case 68: {
                // Three actors walk 160 right while the HUD fades; the fade's callback, not the
                // walks, starts step 69.
                HARBOR_MASTER.advanceToward(Direction.RIGHT, 160.0F, null);
                MERGIRL.advanceToward(Direction.RIGHT, 160.0F, null);
                SMITH.advanceToward(Direction.RIGHT, 160.0F, null);
                self.setFacing(Direction.RIGHT, true);
                GameContext.instance.stageHud.fadeWithCallback(1.15F, true, Color.b, createCallback());
                break;
            }
            case 69: {
                HARBOR_MASTER.setVisible(false);
                MERGIRL.setVisible(false);
                OCTOPUS.setVisible(false);
                SMITH.setVisible(false);

                self.setFacing(Direction.DOWN, true);
                // Opens shore access, then binds a hot spot on the stage's fishman actor to
                // Event5102A, usable from the left and from above.
                QuestFlagManager.QuestFlagBooleanType.BEACH_IsSHOREAccessEnabled.setValue(true);
                stageAsset.fishmanActor.createHotSpot(Event5102A.class.getName(),
                        new Direction[] {Direction.LEFT, Direction.UP}, null);
                stageAsset.fishmanActor.setVisible(true);

                stageLayer.jarChemicalItem.setVisible(true);
                // The flag was set just above, so shelf props 4 and 5 are shown now.
                final boolean isSHOREAccessEnabled = QuestFlagManager.QuestFlagBooleanType.BEACH_IsSHOREAccessEnabled.getValue();
                ((ShelfHotSpot) stageAsset.stageProps[4]).setVisible(isSHOREAccessEnabled);
                ((ShelfHotSpot) stageAsset.stageProps[5]).setVisible(isSHOREAccessEnabled);
                // Waits 1.25 seconds, then step 70 fades the HUD again.
                this.runAfterDelay(1.25F, createCallback());
                break;
            }
            case 70: {
                GameContext.instance.stageHud.fadeColor(1.15F, Color.b, createCallback());
                break;
            }
            case 71: {
                // A call with only the speaker and no text, made just before the real line.
                appendText(ActorType.CHAR_SELF);
                appendText(ActorType.CHAR_SELF, R.string.event_s51_q00402_dialog71);
                fadeOut(true);
                break;
            }
            case 72: { // EXIT TASKS
                // dialogDone must be set before finishEvent so that needsTransition sees it and
                // advances the quest.
                this.dialogDone = true;
                this.finishEvent();
                break;
            } case 73: { //used if characters are defeated
                CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
                appendText(ActorType.CHAR_SELF, R.string.event_s51_q00402_dialog78);
                fadeOut(true);
                break;
            } case 74: {
                // Defeat branch: the player's flash sequence runs, then step 75 fades to a colour.
                self.playFlashSequence(0, createCallback());
                break;
            } case 75: {
                game.stageHud.fadeToColor(1.5f, true, Color.b, createCallback());
                break;
            } case 76: {
                // Last case in the switch, so the missing break has no effect; a delayed
                // ActionCode(5) is queued, then the event ends without setting dialogDone.
                runAfterDelay(0.5f, new ActionCode(5));
                finishEvent();
            }
        }
    }

    /**
     * Stops an actor wherever it stands and replays its idle pose. The facing is read before any
     * state changes so the idle animation keeps the same direction. Movement and waiting flags are
     * cleared, the facing is locked, and pathIndex is set to Integer.MIN_VALUE. The actor then
     * bounces in place, and the callback built from the flag and 6 is passed to that bounce.
     */
    public static void resetActorState(final ActorAbstract actor, final boolean flag) {
        // Actors without an action bubble skip this call instead of failing.
        if (actor.actionBubble != null) {
            actor.actionBubble.playWithListener(0x7FFFFFFF, null);
        }
        final Direction spriteNum = actor.facing;
        final BattleEncounterHost callback = new BattleEncounterHost(actor, flag, 6);
        actor.moving = false;
        actor.smoothMove = false;
        actor.standing = false;
        actor.facingLocked = true;
        actor.waiting = false;
        actor.pathIndex = 0x80000000;
        actor.playIdleAnimation(spriteNum, actor.fastMove);
        actor.bounceInPlace(callback, true);
    }
}
