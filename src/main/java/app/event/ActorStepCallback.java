package app.event;

import animation.AnimationListener;
import app.battle.control.TaskRunnable;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import sprite.AnimatedSprite;

import java.util.HashMap;

/**
 * One shared callback object (kind, owner, argument): scene fades, stat animations, event steps
 * with an actor; kind picks the behaviour and owner/argument are cast to the types that kind's
 * branch expects. It also carries the collected signals DispatchTask kind 17 reports.
 */
public final class ActorStepCallback implements ActionListener, AnimationListener {
    public final int kind;
    public final Object owner;
    public final Object argument;
    /** Signals collected for DispatchTask kind 17 (name -> value). */
    public final Object signals = new HashMap<String, Object>();
    /** The failure DispatchTask kind 17 reports when no signal was collected; null for none. */
    public Object errorMessage;

    public ActorStepCallback(final int kind, final Object owner, final Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 21:
                // StatGraph.animateValues: the caller's callback is told as this one is.
                ((ActionListener) this.argument).onStart();
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 8: {
                // The garden has faded in again (back from the inventory): its overlay is taken off on the update thread.
                GameHelper.instance.engine.runOnUpdateThread(new TaskRunnable(this, 18), false);
                // An item chosen in the garden's picker (USE) is offered to the plant: the imprint's confirmation, as
                // the plot's seed confirmation is shown (ActionButton), for the slot GardenConfirmBox's imprint takes.
                final com.torrono.beyondcode.brinolin.inventory.InventoryParameter inventory = com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance;
                if (inventory.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.GARDEN_SELECTITEM && inventory.useInventorySlotIndex != -1) {
                    final app.garden.GardenConfirmBox confirmBox = ((app.garden.GardenScene) this.owner).confirmBox;
                    confirmBox.itemIndex = inventory.useInventorySlotIndex;
                    confirmBox.dialogHeight = 220.0f;
                    confirmBox.confirmType = com.torrono.beyondcode.brinolin.garden.GardenConfirmBoxType.CONFIRM_IMPRINT;
                    confirmBox.message = confirmBox.confirmType.getString();
                    confirmBox.iconSprite.setItemType(com.torrono.beyondcode.brinolin.save.GeneralParameter.current.inventoryItems.get(confirmBox.itemIndex).getInventoryType());
                    confirmBox.show(350.0f, confirmBox.dialogHeight, false);
                }
                return;
            }
            case 21:
                ((ActionListener) this.argument).onComplete();
                return;
            case 19:
                // InventoryScene.exitToScene has faded the inventory out. The lost callback; for the title (the
                // SYSTEM tab's "return to title") the least that works: the game is saved in the background as
                // GeneralParameter.transitionToMainMenu does, then (kind 20) the title is loaded as at start.
                if (this.argument == com.torrono.beyondcode.brinolin.scenemanager.SceneType.MAINMENU) {
                    com.torrono.beyondcode.brinolin.save.GeneralParameter.transitionToMainMenu(new ActorStepCallback(20, this.owner, null));
                } else {
                    // Back from the fish basket (UtilityScene.returnToPreviousScene), a book or the map (TaskRunnable
                    // kinds 6 and 5): the inventory's screen opens again.
                    com.torrono.beyondcode.brinolin.inventory.InventoryController.instance.openScreen(com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.activeInventoryScreenType, true, false);
                }
                return;
            case 20:
                // Back to the title from a dungeon: the dungeon is taken down as leaving it does (its HUD, sounds and
                // props), so the next dungeon builds its own; from a stage, the stage (its music, footsteps and ambience).
                if (com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.sceneToReturn == com.torrono.beyondcode.brinolin.scenemanager.SceneType.DUNGEON) {
                    com.torrono.beyondcode.brinolin.dungeon.DungeonScene.instance.onStop();
                } else if (com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.sceneToReturn == com.torrono.beyondcode.brinolin.scenemanager.SceneType.STAGE) {
                    game.GameContext.instance.unloadStage();
                }
                // The quest music stops and goes too, its holder left empty as at a fresh start.
                if (com.torrono.beyondcode.brinolin.battle.actor.GuardCallback.questMusic.target != null) {
                    ((app.music.MusicTrack) com.torrono.beyondcode.brinolin.battle.actor.GuardCallback.questMusic.target).dispose();
                    com.torrono.beyondcode.brinolin.battle.actor.GuardCallback.questMusic.target = null;
                }
                app.mainmenu.StartupScreen.instance.setupContent();
                // The inventory is left as InventoryScene.restoreReturnScene leaves it: no touch layer, torn down.
                GameHelper.getActivityData().hud = null;
                GameHelper.instance.engine.runOnUpdate(new TaskRunnable(this.owner, 22), false);
                return;
            case 0:
            case 1:
            case 4:
            case 5:
            case 11:
            case 12:
            case 14:
            case 24:
            case 27:
                // An event's step with an actor (a walk or a bounce, e.g. s30 EventQuest08905 step 24) is done: the event goes on.
                ((com.torrono.beyondcode.brinolin.event.EventAbstract) this.owner).advanceEvent(null);
                return;
            case 9:
            case 10: {
                // s04 EventQuest00201 / 00202: the walk up to the man (woman) is done: his (her) talk starts as from the other facings.
                final app.avenue.AvenueTownScene avenue = (app.avenue.AvenueTownScene) game.GameContext.instance.stageAssets.mapLayer;
                (this.kind == 9 ? avenue.manActor : avenue.womanActor).startTalk(new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this.owner, null));
                return;
            }
            case 28:
                // InteractiveSprite's icon bounce is done: the end callback is passed on.
                if (this.argument != null) {
                    ((ActionListener) this.argument).onComplete();
                }
                return;
            default:
                // Other kinds (s03 EventQuest00501/00502's delays, s31 EventQuest00412's load): the tree does not show what they do.
                return;
        }
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        if (this.kind == 22) {
            // Event605 step 3: the well's handle has turned: its dispatcher leads back into the event.
            ((ActionListener) this.argument).onComplete();
        } else if (this.kind == 23) {
            // EventQuest09001 step 17: the fainted wife has risen (frames 17-19); her sprite gives way to
            // the wife actor step 18 shows in its place, and the event goes on.
            ((com.torrono.beyondcode.brinolin.stage.s06_intersection.PersistentIntersectionQuest090) this.owner).floorSprite.setVisible(false);
            ((ActionListener) this.argument).onComplete();
        }
    }
}
