/*
 * Drives a scripted mine-entrance sequence as a numbered step machine. Each call to onEventRun
 * takes one step number and does one of these: positions actors, queues dialog, or starts a walk,
 * camera pan, fade or battle, often handing one of those actions a callback object that wraps this
 * event. Steps 1–15 build up to a battle against a single GOLEM_MINE enemy, and steps 16 and 17
 * read the battle result from options. Exactly "win" continues through steps 18–33, which set
 * questStatus to step 20 and finish; any other result jumps to steps 34–37, which finish without
 * touching questStatus. Case 7 waits on the public triggered flag, which no code in this class
 * sets to true.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.dialog.ActionCallback;
import callbacks.TaggedCallback;
import app.battle.effect.EffectHelper;
import app.text.GameHelper;
import app.actor.path.MineEntranceStage;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.concurrent.atomic.AtomicBoolean;

import mapevents.MapViewCallback;

import org.andengine.util.color.Color;

import motion.MovePath;

import render.ActorRenderer;

public class EventQuest00513 extends EventAbstract
{
    /**
     * Looked up once, when the event is constructed, from the shared EventParameter list; case 33,
     * at the end of the win path, is the only place in this class that writes to it.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
    /**
     * Starts false for each new instance and is read only in case 7, which lets the sequence past
     * that step once it is true.
     */
    public final AtomicBoolean triggered = new AtomicBoolean(false);
    /** triggered, under the name TaggedCallback's kind 3 sets it by. */
    public AtomicBoolean getFinished() {
        return this.triggered;
    }

    public EventQuest00513()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return false;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String options)
    {
        // unused
    }

    /**
     * Runs one step per call; cases are matched by value, so the defeat steps 34–37 sitting
     * between 17 and 18 in the source do not change the order of the win path.
     */
    @Override
    public final void onEventRun(int step, String options)
    {
        // get friend actors
        final MineEntranceStage activeMapView = (MineEntranceStage)GameContext.instance.stageAssets.mapLayer;
        final WalkingStage playerActor = GameContext.instance.walkingStage;
        final ActorAbstract dragonActor = activeMapView.dragonBraveActor;
        final ActorAbstract chiefActor = activeMapView.dwarfChiefActor;
        final ActorAbstract dwarf01Actor = activeMapView.dwarf01Actor;
        final ActorAbstract dwarf02Actor = activeMapView.dwarf02Actor;
        final ActorAbstract dwarf03Actor = activeMapView.dwarf03Actor;
        final ActorAbstract dwarf04Actor = activeMapView.dwarf04Actor;

        // switch on step
        switch (step)
        {
            // Initialize
            case 1:
            {
                // walk player into position
                final MovePath initialPath = new MovePath(3).addPoint(playerActor.x, playerActor.y);
                // Player path runs from the current spot across to x 348, then 120 down; every
                // MovePath in this class is constructed with the count of points then added to it,
                // three here.
                initialPath.addPoint(348f, playerActor.y).addPoint(348f, playerActor.y + 120f);
                // The walk gets a null callback, so only the camera pan below carries one for this
                // step.
                playerActor.followPath(initialPath, null);
                // move the camera focus along the same route
                GameContext.instance.centerFocusOn(playerActor);
                // The room is set from the camera focus that was just centered on the player,
                // before the pan starts.
                DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
                // Same shape as the walk but ending 280 down instead of 120: a player starting at
                // y 900 stops at 1020 while the camera heads for 1180, leaving the view 160 below
                // the player.
                GameContext.instance.panCamera(new MovePath(3).addPoint(playerActor.x, playerActor.y).addPoint(348f, playerActor.y).addPoint(348f,
                        playerActor.y + 280f), new SceneActionHandler(this, 28));
                break;
            }

            // Dialog 01
            case 2:
            {
                // set party direction
                playerActor.setFacing(Direction.DOWN, true);
                dragonActor.setTalkDirection(Direction.UP);
                // The chief's bubble is hidden before the first dialog; later steps loop, dismiss
                // and reset it again.
                chiefActor.actionBubble.setVisible(false);
                chiefActor.standFacing(Direction.UP);
                // show dialog
                appendText(ActorType.DRAGON_BRAVE, R.string.event_s61_q00513_dialog2);
                fadeOut(true);
                break;
            }

            // Post-Dialog 01
            case 3:
            {
                // move the player to dragon brave
                final MovePath playerPath = new MovePath(2).addPoint(playerActor.x, playerActor.y);
                // Vertical walk only: x stays put and y goes to the dragon's right-hand bubble y;
                // this walk carries the callback, while the two retreats below pass null and run
                // alongside it.
                playerPath.addPoint(playerActor.x, dragonActor.getBubbleYFromSelf(Direction.RIGHT));
                playerActor.followPath(playerPath, new SceneActionHandler(this, 28));
                // move dragon brave and dwarf chief out of player's path
                dragonActor.retreatFrom(Direction.LEFT, 20f, null);
                chiefActor.retreatFrom(Direction.RIGHT, 40f, null);
                break;
            }

            // Dialog 02
            case 4:
            {
                // set actor direction
                chiefActor.setTalkDirection(Direction.DOWN);
                // show dialog
                appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00513_dialog4);
                fadeOut(false);
                break;
            }

            // Dialog 03
            case 5:
            {
                // set actor direction
                chiefActor.standFacing(Direction.DOWN);
                // The three bubble loops started here, for dwarfs 01, 03 and 04, run until case 6
                // hides them.
                dwarf01Actor.actionBubble.loopAnimation(Integer.MAX_VALUE, null);
                dwarf01Actor.setTalkDirection(Direction.UP);
                dwarf03Actor.actionBubble.loopAnimation(Integer.MAX_VALUE, null);
                dwarf03Actor.setTalkDirection(Direction.UP);
                dwarf04Actor.actionBubble.loopAnimation(Integer.MAX_VALUE, null);
                dwarf04Actor.setTalkDirection(Direction.UP);
                // show new dialog
                appendText(R.string.event_s61_q00513_actor01, R.string.event_s61_q00513_dialog5A,
                        R.string.event_s61_q00513_dialog5B);
                appendText(R.string.event_s61_q00513_actor02, R.string.event_s61_q00513_dialog5C,
                        R.string.event_s61_q00513_dialog5D);
                appendText(R.string.event_s61_q00513_actor03, R.string.event_s61_q00513_dialog5E,
                        R.string.event_s61_q00513_dialog5F);
                fadeOut(false);
                // run dwarf talk
                super.runAfterDelay(2.0f, new TaggedCallback(2, this, dwarf02Actor));
                // run golem sprite in
                activeMapView.avalancheSprite.placeAt(272f, 840f);
                activeMapView.playAnimation(5, null);
                activeMapView.startGolemWalk(220f, true, new TaggedCallback(3, this, activeMapView));
                break;
            }

            // Dwarf Group gets scared
            case 6:
            {
                // set player direction
                playerActor.statusIcon.loopEmote(Integer.MAX_VALUE, null);
                playerActor.turnTo(Direction.DOWN);
                // set actor direction
                chiefActor.standFacing(Direction.LEFT);
                dragonActor.standFacing(Direction.RIGHT);
                // Hides the three dwarf bubbles looped in case 5.
                dwarf01Actor.actionBubble.setVisible(false);
                dwarf01Actor.standFacing(Direction.UP);
                dwarf03Actor.actionBubble.setVisible(false);
                dwarf03Actor.standFacing(Direction.UP);
                dwarf04Actor.actionBubble.setVisible(false);
                dwarf04Actor.standFacing(Direction.UP);
                // show dialog
                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00513_dialog6);
                fadeOut(false);
                break;
            }

            // Wait for Dwarf 2
            case 7:
            {
                // This step advances only when triggered is already true; otherwise it schedules
                // an ActionCallback 0.1 seconds later and returns without advancing.
                if (this.triggered.get())
                {
                    super.advanceEvent(null);
                }
                else
                {
                    super.runAfterDelay(0.1f, new ActionCallback(this, 2));
                }
                break;
            }

            // Dialog 04
            case 8:
            {
                // set player direction
                playerActor.statusIcon.setVisible(false);
                playerActor.setFacing(Direction.DOWN, true);
                // set actors direction
                dragonActor.standFacing(Direction.DOWN);
                chiefActor.standFacing(Direction.DOWN);
                dwarf01Actor.setTalkDirection(Direction.UP);
                // show dialog
                appendText(R.string.event_s61_q00513_actor01, R.string.event_s61_q00513_dialog8);
                fadeOut(false);
                break;
            }

            // Dialog 05
            case 9:
            {
                // set player direction
                playerActor.statusIcon.dismiss(null);
                playerActor.setFacing(Direction.UP, true);
                // set actor direction
                dragonActor.actionBubble.dismiss(null);
                dragonActor.standFacing(Direction.UP);
                chiefActor.actionBubble.dismiss(null);
                // After the chief turns, the camera pans in two points from the current focus,
                // where the pan of case 1 left it, back to the player; the pan carries the
                // callback, not any actor.
                chiefActor.standFacing(Direction.UP);
                // move the camera from the focus entity back to the player
                GameContext.instance.panCameraTo(
                        new MovePath(2).addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y).addPoint(playerActor.x,
                                playerActor.y), new CallbackDispatcher(5, this, null));
                break;
            }

            // Dialog 06
            case 10:
            {
                // set player direction
                playerActor.statusIcon.loopEmote(Integer.MAX_VALUE, null);
                // The emote looped here stays visible until case 16 hides it, on either battle
                // result.
                playerActor.turnTo(Direction.UP);
                // show dialog
                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00513_dialog10);
                fadeOut(false);
                break;
            }

            // Dialog 07
            case 11:
            {
                // set player direction
                playerActor.setFacing(Direction.UP, true);
                // set actor direction
                chiefActor.setTalkDirection(Direction.UP);
                // show dialog
                appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00513_dialog11A, R.string.event_s61_q00513_dialog11B);
                fadeOut(false);
                break;
            }

            // Dialog 08
            case 12:
            {
                // set actor direction
                chiefActor.standFacing(Direction.UP);
                dragonActor.setTalkDirection(Direction.UP);
                // show dialog
                appendText(ActorType.DRAGON_BRAVE, R.string.event_s61_q00513_dialog12);
                fadeOut(true);
                break;
            }

            // Dialog 09
            case 13:
            {
                // The effect started here is stopped at the start of case 14, so these two steps
                // stay paired.
                GameHelper.getActivityData().startEffect(3f);
                // play golem animation, then continue
                activeMapView.playAnimation(6,
                        new CallbackDispatcher(5, this, null));
                break;
            }

            // Start Battle
            case 14:
            {
                // play encounter effect and start the battle transition
                GameHelper.getActivityData().stopEffect();
                CommonAssets.getEffect(CommonAssets.CommonEffectType.ENCOUNTER_01).play();
                // Animation 7 and the battle transition start together; only the transition
                // carries the callback.
                activeMapView.playAnimation(7, null);
                GameContext.instance.stageHud.startBattleTransition(
                        new CallbackDispatcher(5, this, null), false);
                break;
            }

            // Start Battle
            case 15:
            {
                // Battle state is prepared before startBattle is called; the enemy array holds a
                // single GOLEM_MINE.
                GeneralParameter.current.prepareBattle();
                GameContext.instance.startBattle(new EnemyType[]{EnemyType.GOLEM_MINE}, DungeonType.MINE, 1, false);
                break;
            }

            // Return from Battle
            case 16:
            {
                // check battle result
                if (options.equals("win"))
                {
                    // move avalanche closer to player
                    activeMapView.avalancheSprite.placeAt(272f, 1080f);
                    // Win branch: the avalanche moves from the (272, 840) set in case 5 to (272,
                    // 1080), 240 further down, before its animation 8 plays.
                    activeMapView.playAnimation(8, null);
                    activeMapView.steamSound1.stop();
                    activeMapView.defeatSound.play();
                    // move dragon brave and dwarf chief into place
                    dragonActor.setPosition(214f, 1220f);
                    // Dragon and chief are placed on the same row, y 1220, 214 apart (x 214 and
                    // 428).
                    dragonActor.standFacing(Direction.RIGHT);
                    chiefActor.setPosition(428f, 1220f);
                    chiefActor.standFacing(Direction.UP);
                    // move player
                    playerActor.setPosition(playerActor.x, playerActor.y + 20f);
                    // The player has just been nudged 20 down; the defeat branch applies the same
                    // 20 shift.
                    playerActor.statusIcon.setVisible(false);
                    playerActor.setFacing(Direction.UP, true);
                }
                else
                {
                    // reposition player and party
                    playerActor.statusIcon.setVisible(false);
                    // Defeat branch, taken for any options other than exactly "win"; options must
                    // be non-null, since equals is called on it.
                    playerActor.setPosition(playerActor.x, playerActor.y + 20f);
                    playerActor.showDefeated();
                    // Dragon and chief keep their x and only their y changes, both to 1280.
                    dragonActor.setPosition(dragonActor.x, 1280f);
                    dragonActor.standFacing(Direction.UP);
                    chiefActor.setPosition(chiefActor.x, 1280f);
                    chiefActor.standFacing(Direction.UP);
                }
                break;
            }

            // Dialog 10
            case 17:
            {
                // check battle result
                if (options.equals("win"))
                {
                    // continue quest event
                    super.advanceEvent(null);
                }
                else
                {
                    // On defeat, animation 6 plays with a MapViewCallback of kind 3, and
                    // setCounterAndRun jumps straight to step 34, skipping steps 18–33.
                    activeMapView.playAnimation(6, new MapViewCallback(activeMapView, 3));
                    // show defeat dialog
                    setCounterAndRun(34, null);
                }
                break;
            }

            // Defeat Dialog
            case 34:
            {
                // play zero hitpoint effect
                CommonAssets.getEffect(CommonAssets.CommonEffectType.ZERO_HITPOINT).play();
                // show dialog
                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog43);
                // The defeat line comes from the s55 quest 00402 string set, not this quest's own
                // strings.
                fadeOut(true);
                break;
            }

            // Player Action
            case 35:
            {
                // Player action 0 carries the callback after the defeat dialog.
                playerActor.performAction(0, new CallbackDispatcher(5, this, null));
                break;
            }

            // Fade Out
            case 36:
            {
                // A 1.5-second fade, longer than the 1.15-second fade of case 28.
                GameContext.instance.stageHud.fadeWithCallback(1.5f, true, Color.b,
                        new CallbackDispatcher(5, this, null));
                break;
            }

            // Finish Event
            case 37:
            {
                // The ActorRenderer is only scheduled, 0.5 seconds out, and finishEvent runs right
                // away, so that callback fires after the event is finished; this defeat ending
                // never writes questStatus.
                super.runAfterDelay(0.5f, new ActorRenderer(2));
                super.finishEvent();
                break;
            }

            // Dialog
            case 18:
            {
                // First step of the win path, reached through advanceEvent in case 17.
                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00513_dialog18);
                fadeOut(true);
                break;
            }

            // Back Off
            case 19:
            {
                // L-shaped path: first vertical, at the dragon's current x, to its left-bubble y,
                // then horizontal to its left-bubble x.
                final MovePath dragonPath = new MovePath(3).addPoint(dragonActor.x, dragonActor.y);
                dragonPath.addPoint(dragonActor.x, dragonActor.getBubbleY(Direction.LEFT));
                dragonPath.addPoint(dragonActor.getBubbleX(Direction.LEFT), dragonActor.getBubbleY(Direction.LEFT));
                dragonActor.followPath(dragonPath, new SceneActionHandler(this, 28));
                break;
            }

            // Dialog 11
            case 20:
            {
                // set player direction
                playerActor.setFacing(Direction.LEFT, true);
                // set actor direction
                dragonActor.actionBubble.loopAnimation(Integer.MAX_VALUE, null);
                dragonActor.setTalkDirection(Direction.RIGHT);
                // show dialog
                appendText(ActorType.DRAGON_BRAVE, R.string.event_s61_q00513_dialog20);
                fadeOut(true);
                break;
            }

            // Move Chief
            case 21:
            {
                // Hides the dragon bubble looped in case 20.
                dragonActor.actionBubble.setVisible(false);
                // The path comes from EffectHelper with count 3 and the dragon. It is then filled
                // with the chief's start point, a vertical leg to the chief's right-bubble y, and
                // a final point at the chief's right-bubble x and the dragon's right-bubble y.
                final MovePath chiefPath = EffectHelper.setDirectionAndCreate(3, Direction.RIGHT,
                        dragonActor);
                chiefPath.addPoint(chiefActor.x, chiefActor.y);
                chiefPath.addPoint(chiefActor.x, chiefActor.getBubbleY(Direction.RIGHT));
                chiefPath.addPoint(chiefActor.getBubbleX(Direction.RIGHT), dragonActor.getBubbleY(Direction.RIGHT));
                chiefActor.followPath(chiefPath, new SceneActionHandler(this, 28));
                break;
            }

            // Dialog 12
            case 22:
            {
                // set player direction
                playerActor.setFacing(Direction.RIGHT, true);
                // set actor direction
                chiefActor.setTalkDirection(Direction.LEFT);
                // show dialog
                appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00513_dialog22);
                fadeOut(false);
                break;
            }

            // Dialog 13
            case 23:
            {
                // set player direction
                playerActor.statusIcon.loopEmote(Integer.MAX_VALUE, null);
                // The emote looped here is hidden in case 24.
                playerActor.turnTo(Direction.RIGHT);
                // set actor direction
                chiefActor.standFacing(Direction.LEFT);
                // show dialog
                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00513_dialog23);
                fadeOut(false);
                break;
            }

            // Dialog 14
            case 24:
            {
                // set player direction
                playerActor.statusIcon.setVisible(false);
                playerActor.setFacing(Direction.RIGHT, true);
                // set actor direction
                chiefActor.setTalkDirection(Direction.LEFT);
                // show dialog
                appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00513_dialog24);
                fadeOut(true);
                break;
            }

            // Move towards Entrance
            case 25:
            {
                // Though named playerPath, the path only goes to the camera: it pans 60 down from
                // the player while the player stays put, and the pan carries the callback.
                final MovePath playerPath = new MovePath(2).addPoint(playerActor.x, playerActor.y);
                playerPath.addPoint(playerActor.x, playerActor.y + 60f);
                GameContext.instance.panCameraTo(playerPath, new CallbackDispatcher(5, this, null));
                break;
            }

            // Dialog 15
            case 26:
            {
                chiefActor.actionBubble.reset(null);
                // set actor direction
                chiefActor.setTalkDirection(Direction.DOWN);
                // show dialog
                if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
                {
                    // Only the opening line depends on the time slot: 26A outside NIGHT, 26B at
                    // NIGHT; lines C, D and E follow in both cases.
                    appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00513_dialog26A, R.string.event_s61_q00513_dialog26C,
                            R.string.event_s61_q00513_dialog26D, R.string.event_s61_q00513_dialog26E);
                }
                else
                {
                    appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00513_dialog26B, R.string.event_s61_q00513_dialog26C,
                            R.string.event_s61_q00513_dialog26D, R.string.event_s61_q00513_dialog26E);
                }
                fadeOut(false);
                break;
            }

            // Dialog 16
            case 27:
            {
                // set actor direction
                chiefActor.standFacing(Direction.DOWN);
                // Repeats the bubble setup of case 5 for the same three dwarfs; case 29 hides them
                // again.
                dwarf01Actor.actionBubble.loopAnimation(Integer.MAX_VALUE, null);
                dwarf01Actor.setTalkDirection(Direction.UP);
                dwarf03Actor.actionBubble.loopAnimation(Integer.MAX_VALUE, null);
                dwarf03Actor.setTalkDirection(Direction.UP);
                dwarf04Actor.actionBubble.loopAnimation(Integer.MAX_VALUE, null);
                dwarf04Actor.setTalkDirection(Direction.UP);
                // show new dialog
                appendText(R.string.event_s61_q00513_actor01, R.string.event_s61_q00513_dialog27A,
                        R.string.event_s61_q00513_dialog27B);
                appendText(R.string.event_s61_q00513_actor02, R.string.event_s61_q00513_dialog27C,
                        R.string.event_s61_q00513_dialog27D);
                appendText(R.string.event_s61_q00513_actor03, R.string.event_s61_q00513_dialog27E,
                        R.string.event_s61_q00513_dialog27F);
                fadeOut(true);
                break;
            }

            // Pre-Dialog 17
            case 28:
            {
                // A 1.15-second fade; case 29 then repositions the party, with a 1.25-second
                // delay, before the fadeColor of case 30.
                GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b,
                        new CallbackDispatcher(5, this, null));
                break;
            }

            // Post-Dialog 17
            case 29:
            {
                // set party positions and directions
                DungeonScene.instance.setCurrentRoom(playerActor);
                // The dragon is set directly onto its own up-bubble position, facing down, so it
                // faces the player, who is turned up in case 31.
                dragonActor.setPosition(dragonActor.getBubbleX(Direction.UP), dragonActor.getBubbleY(Direction.UP));
                dragonActor.standFacing(Direction.DOWN);
                chiefActor.actionBubble.setVisible(false);
                dwarf01Actor.actionBubble.setVisible(false);
                dwarf03Actor.actionBubble.setVisible(false);
                dwarf04Actor.actionBubble.setVisible(false);
                activeMapView.restoreScene();
                // continue after a delay
                super.runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                break;
            }

            // Pre-Dialog 18
            case 30:
            {
                // Same 1.15-second duration as the fade of case 28.
                GameContext.instance.stageHud.fadeColor(1.15f, Color.b,
                        new CallbackDispatcher(5, this, null));
                break;
            }

            // Dialog 18
            case 31:
            {
                // set player direction
                playerActor.setFacing(Direction.UP, true);
                // set actor direction
                dragonActor.setTalkDirection(Direction.DOWN);
                // show dialog
                appendText(ActorType.DRAGON_BRAVE, R.string.event_s61_q00513_dialog31A, R.string.event_s61_q00513_dialog31B,
                        R.string.event_s61_q00513_dialog31C);
                fadeOut(true);
                break;
            }

            // Leave Party
            case 32:
            {
                // move actor towards stage exit
                final MovePath quitPath = new MovePath(2).addPoint(dragonActor.x, dragonActor.y);
                // The dragon walks 230 up, y decreasing (from 1220 to 990, for example); the walk
                // carries the callback.
                quitPath.addPoint(dragonActor.x, dragonActor.y - 230f);
                dragonActor.followPath(quitPath, new SceneActionHandler(this, 28));
                break;
            }

            // Post-Event
            case 33:
            {
                // set player direction, hide dragon brave and finish
                playerActor.setFacing(Direction.DOWN, true);
                // Quest step 20 is written only here, at the end of the win path, just before
                // finishing.
                dragonActor.setVisible(false);
                questStatus.setStep(20);
                super.finishEvent();
                break;
            }
        }
    }
}
