/*
 * Plays a scripted library-entrance cutscene as a chain of numbered steps in onEventRun, where
 * each counter value stages one beat: actor placement and poses, a dialog, a movement, or a reward
 * screen. A step either ends with text followed by fadeOut, or hands a CallbackDispatcher tied to
 * this event to a fade, animation, delay or bubble. The constructor fetches the quest records for
 * indices 3 and 101 and the reward items of quest 101, and the later steps read them. Steps 1 to
 * 34 form the main path. Step 27 tries to turn in quest 101's items; if that fails, the event
 * jumps to steps 35 to 37, which close the quest without the reward, patron or library-unlock
 * beats.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.raldarix.ActionDispatcher;
import app.raldarix.RaldaRixDaytimeEvent;

import game.GameContext;
import motion.MovePath;

import org.andengine.util.color.Color;

import scripting.ActorCallback;

public class EventQuest00404 extends EventAbstract
{
    /** The status of the quest at index 3. */
    public final QuestStatus questStatus03;
    
    /** The status of the quest at index 101. */
    public final QuestStatus questStatus101;
    
    /** The items obtained for completing the quest at index 101. */
    public final InventoryItem[] questItems;
    
    // ===========================================================
    // Constructors
    // ===========================================================
    
    /**
     * Creates a new instance of this event.
     */
    public EventQuest00404()
    {
        // SceneType.STAGE goes to the base event, and the steps below read stage objects such as
        // stageHud and walkingStage from GameContext.
        super(SceneType.STAGE);
        
        // Both quest records are looked up once and kept in final fields, so every step works on
        // the same objects. Quest 3 is only advanced at the very end, to 39 or 38, while quest 101
        // holds the items to hand in.
        this.questStatus03 = EventParameter.instance.questStatusList.get(3);
        this.questStatus101 = EventParameter.instance.questStatusList.get(101);
        // The reward array is captured from quest 101 at construction time. Step 28 shows this
        // list item by item, starting from index 0.
        this.questItems = this.questStatus101.getRewardItems();
    }
    
    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    
    @Override
    public final String getClassName()
    {
        // The runtime class name also serves as the key passed to advanceAlongPath in step 23.
        return this.getClass().getName();
    }
    
    /**
     * Returns false here, while EventQuest00501 in the same package returns true; the base class
     * decides what the flag changes.
     */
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
    
    /**
     * The start input is ignored; everything the event does is driven by the counter in
     * onEventRun.
     */
    @Override
    public final void onStart(String input)
    {
    }
    
    // ===========================================================
    // Methods
    // ===========================================================
    
    @Override
    public final void onEventRun(final int counter, final String optionSelected)
    {
        // Clerk lines name their speaker by this string resource, while the kid's lines and the
        // CHAR_SELF lines use ActorType constants.
        final Integer actorName = R.string.event_s44_q00404_actor_library_clerk;
        final GameContext context = GameContext.instance;
        final StageAssetAbstract stageAssets = context.stageAssets;
        // Both casts throw ClassCastException unless the loaded stage assets are
        // RaldaRixStageAssets and the map layer is a RaldaRixDaytimeEvent, so this event can only
        // run while those are loaded.
        final RaldaRixStageAssets assets = (RaldaRixStageAssets) stageAssets;
        final RaldaRixDaytimeEvent mapLayer = (RaldaRixDaytimeEvent) stageAssets.mapLayer;
        final ActorAbstract kidSparrow = mapLayer.kidSparrow;
        final ActorAbstract actor = mapLayer.libraryClerk;
        // The walking stage object is posed like a third actor throughout the scene: it is turned,
        // lunged and recoiled, and it shows its own status icon.
        final GridWalker gridWalker = context.walkingStage;
        
        // Each counter value is one beat. Values outside 1 to 37 reach the default case and do
        // nothing.
        switch (counter)
        {
            case 1:
                // The clerk is pinned at pixel (344, 724) facing down. The kid is placed at the
                // clerk's x and the clerk's lower bubble y, facing up. The walking stage is placed
                // at the kid's left bubble point, facing right. After this, most later steps only
                // change facings.
                actor.setPosition(344.0F, 724.0F);
                actor.standFacing(Direction.DOWN);
                kidSparrow.setPosition(actor.x, actor.getBubbleYFromSelf(Direction.DOWN));
                kidSparrow.standWaiting(Direction.UP);
                kidSparrow.actionBubble.show(Integer.MAX_VALUE, null);
                gridWalker.placeAtPixel(kidSparrow.getBubbleXFromSelf(Direction.LEFT), kidSparrow.getBubbleYFromSelf(Direction.LEFT), 4, 4);
                gridWalker.setFacing(Direction.RIGHT, true);
                // The walking stage is paused for the scene; no step in this class unpauses it.
                gridWalker.setPaused(true);
                // Step 1 shows no text; its only hand-off is the callback given to the fade.
                GameContext.instance.stageHud.fade(0.5F, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 2:
                kidSparrow.actionBubble.setVisible(false);
                gridWalker.setFacing(Direction.RIGHT, true);
                this.appendText(ActorType.KID_SPARROW, R.string.event_s44_q00404_dialog2A, R.string.event_s44_q00404_dialog2B);
                this.fadeOut(false);
                break;
            case 3:
                kidSparrow.standFacing(Direction.UP);
                actor.actionBubble.display(Integer.MAX_VALUE, null);
                actor.standWaiting(Direction.DOWN);
                gridWalker.setFacing(Direction.UP, true);
                this.appendText(actorName, R.string.event_s44_q00404_dialog3);
                this.fadeOut(false);
                break;
            case 4:
                actor.actionBubble.setVisible(false);
                this.appendText(actorName, R.string.event_s44_q00404_dialog4);
                this.fadeOut(false);
                break;
            case 5:
                kidSparrow.actionBubble.playAnimation(Integer.MAX_VALUE, null);
                // This 20.0F back step is matched by the 20.0F advance in step 8. Step 21 later
                // builds its exit path from wherever the kid then stands.
                kidSparrow.retreatFrom(Direction.DOWN, 20.0F, new CallbackDispatcher(5, this, null));
                actor.standFacing(Direction.DOWN);
                gridWalker.setFacing(Direction.RIGHT, true);
                break;
            case 6:
                kidSparrow.standWaiting(Direction.UP);
                this.appendText(ActorType.KID_SPARROW, R.string.event_s44_q00404_dialog6);
                this.fadeOut(false);
                break;
            case 7:
                kidSparrow.standFacing(Direction.UP);
                actor.standWaiting(Direction.DOWN);
                gridWalker.setFacing(Direction.UP, true);
                this.appendText(actorName, R.string.event_s44_q00404_dialog7);
                this.fadeOut(false);
                break;
            case 8:
                kidSparrow.actionBubble.setVisible(false);
                kidSparrow.advanceToward(Direction.UP, 20.0F, new CallbackDispatcher(5, this, null));
                actor.standFacing(Direction.DOWN);
                break;
            case 9:
                kidSparrow.standFacing(Direction.UP);
                gridWalker.setFacing(Direction.RIGHT, true);
                this.appendText(ActorType.KID_SPARROW, R.string.event_s44_q00404_dialog9);
                this.fadeOut(false);
                break;
            case 10:
                kidSparrow.actionBubble.clear();
                kidSparrow.playWalkAnimation(Direction.DOWN, 1);
                gridWalker.setFacing(Direction.RIGHT, true);
                this.appendText(ActorType.KID_SPARROW, R.string.event_s44_q00404_dialog10A, R.string.event_s44_q00404_dialog10B);
                this.fadeOut(false);
                break;
            // From here to step 20 the speaker mostly alternates. When the clerk talks, the clerk
            // waits and the kid and walking stage face up. When the kid talks, the roles swap and
            // the walking stage faces right. Step 16 turns the kid left, and step 17 gives the
            // line to the CHAR_SELF speaker.
            case 11:
                kidSparrow.actionBubble.hide(null);
                kidSparrow.standFacing(Direction.UP);
                actor.standWaiting(Direction.DOWN);
                // The status icon hidden here stays hidden until step 25 shows it again.
                gridWalker.statusIcon.hide(null);
                gridWalker.setFacing(Direction.UP, true);
                this.appendText(actorName, R.string.event_s44_q00404_dialog11);
                this.fadeOut(false);
                break;
            case 12:
                kidSparrow.standWaiting(Direction.UP);
                actor.standFacing(Direction.DOWN);
                gridWalker.setFacing(Direction.RIGHT, true);
                this.appendText(ActorType.KID_SPARROW, R.string.event_s44_q00404_dialog12);
                this.fadeOut(false);
                break;
            case 13:
                kidSparrow.standFacing(Direction.UP);
                actor.standWaiting(Direction.DOWN);
                gridWalker.setFacing(Direction.UP, true);
                this.appendText(actorName, R.string.event_s44_q00404_dialog13A, R.string.event_s44_q00404_dialog13B, R.string.event_s44_q00404_dialog13C, R.string.event_s44_q00404_dialog13D);
                this.fadeOut(false);
                break;
            case 14:
                kidSparrow.standWaiting(Direction.UP);
                actor.standFacing(Direction.DOWN);
                gridWalker.setFacing(Direction.RIGHT, true);
                this.appendText(ActorType.KID_SPARROW, R.string.event_s44_q00404_dialog14);
                this.fadeOut(false);
                break;
            case 15:
                kidSparrow.standFacing(Direction.UP);
                actor.standWaiting(Direction.DOWN);
                gridWalker.setFacing(Direction.UP, true);
                this.appendText(actorName, R.string.event_s44_q00404_dialog15A, R.string.event_s44_q00404_dialog15B);
                this.fadeOut(false);
                break;
            case 16:
                kidSparrow.actionBubble.show(Integer.MAX_VALUE, null);
                kidSparrow.standWaiting(Direction.LEFT);
                actor.standFacing(Direction.DOWN);
                gridWalker.setFacing(Direction.RIGHT, true);
                this.appendText(ActorType.KID_SPARROW, R.string.event_s44_q00404_dialog16A, R.string.event_s44_q00404_dialog16B);
                this.fadeOut(false);
                break;
            case 17:
                kidSparrow.actionBubble.setVisible(false);
                kidSparrow.standFacing(Direction.LEFT);
                actor.standFacing(Direction.DOWN);
                gridWalker.playActionAnimation(Direction.RIGHT);
                this.appendText(ActorType.CHAR_SELF, R.string.event_s44_q00404_dialog17);
                this.fadeOut(false);
                break;
            case 18:
                kidSparrow.standFacing(Direction.UP);
                actor.standWaiting(Direction.DOWN);
                gridWalker.setFacing(Direction.UP, true);
                this.appendText(actorName, R.string.event_s44_q00404_dialog18A, R.string.event_s44_q00404_dialog18B);
                this.fadeOut(false);
                break;
            case 19:
                kidSparrow.standWaiting(Direction.UP);
                actor.standFacing(Direction.DOWN);
                gridWalker.setFacing(Direction.RIGHT, true);
                this.appendText(ActorType.KID_SPARROW, R.string.event_s44_q00404_dialog19);
                this.fadeOut(false);
                break;
            case 20:
                kidSparrow.standWaiting(Direction.LEFT);
                actor.standFacing(Direction.DOWN);
                gridWalker.setFacing(Direction.RIGHT, true);
                this.appendText(ActorType.KID_SPARROW, R.string.event_s44_q00404_dialog20);
                this.fadeOut(true);
                break;
            case 21:
                gridWalker.setFacing(Direction.DOWN, true);
                // The kid's exit path has three points, matching the 3 given to MovePath, all read
                // from its current position: start, y plus 110, and y plus 180. For a kid at y 700
                // that is 700, 810 and 880, with x unchanged.
                final MovePath kidSparrowPath = new MovePath(3);
                kidSparrowPath.addPoint(kidSparrow.x, kidSparrow.y);
                kidSparrowPath.addPoint(kidSparrow.x, kidSparrow.y + 110.0F);
                kidSparrowPath.addPoint(kidSparrow.x, kidSparrow.y + 180.0F);
                // This step hands off through an ActionDispatcher that carries the stage assets,
                // instead of the CallbackDispatcher used by the other steps.
                kidSparrow.followPath(kidSparrowPath, new ActionDispatcher(0, this, assets));
                break;
                
            case 22:
                // Hiding the walkway sprite, playing the door-close effect and hiding the kid
                // together stage the kid's exit. The 0.25 second delay then carries the hand-off.
                assets.walkwaySprite.visible = false;
                CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
                kidSparrow.setVisible(false);
                this.runAfterDelay(0.25F, new CallbackDispatcher(5, this, null));
                break;
            case 23:
                // The clerk's path is looked up by this event's class name; the callback given to
                // triggerAction, not the path call, carries the hand-off.
                actor.advanceAlongPath(this.getClassName(), null);
                actor.triggerAction(Direction.UP, Direction.LEFT, new CallbackDispatcher(5, this, null));
                break;
            case 24:
                actor.standWaiting(Direction.DOWN);
                gridWalker.setFacing(Direction.UP, true);
                this.appendText(actorName, R.string.event_s44_q00404_dialog24A, R.string.event_s44_q00404_dialog24B);
                this.fadeOut(true);
                break;
            case 25:
                actor.standFacing(Direction.DOWN);
                // The icon hidden since step 11 returns here and stays up until step 30, so it
                // spans the hand-in and reward beats.
                gridWalker.statusIcon.show(Integer.MAX_VALUE, null);
                gridWalker.playActionAnimation(Direction.UP);
                this.runActorCallback(new ActorCallback(this, actor, gridWalker, 2, false));
                break;
            case 26:
                actor.standWaiting(Direction.DOWN);
                this.appendText(actorName, R.string.event_s44_q00404_dialog26A, R.string.event_s44_q00404_dialog26B);
                this.fadeOut(true);
                break;
            case 27:
                actor.standFacing(Direction.DOWN);
                // tryTurnInItems(false, true) decides the ending. True leads through the lunge,
                // the reward chain in step 28, the patron unlock in step 29 and the library unlock
                // in step 34.
                if (this.questStatus101.tryTurnInItems(false, true))
                {
                    // This 10-unit lunge up is paired with the 10-unit recoil down in step 30.
                    gridWalker.lunge(Direction.UP, 10.0F, new CallbackDispatcher(5, this, null));
                }
                else
                {
                    // The items could not be handed over: the clerk only talks
                    this.setCounterAndRun(35, null);
                }
                break;
            case 28:
                gridWalker.statusIcon.display(Integer.MAX_VALUE, null);
                // Reward items are shown in array order starting at index 0, and the callback is
                // handed to the chain.
                this.showItemsObtainedChain(this.questItems, 0, new CallbackDispatcher(5, this, null));
                break;
            case 29:
                // The flag is set here, before the patron screen, rather than with the other
                // completion changes in step 34.
                EventParameter.instance.isBirdmanTypesAvailable = true;
                // The two arrays are parallel: the name resource at index 0 belongs to
                // BIRDFOLK_MAN at index 0, and the display starts from index 0.
                this.showNewPatrons(new Integer[]{ R.string.add_actor_patron_birdmen_people }, new ActorPatronType[]{ ActorPatronType.BIRDFOLK_MAN }, 0, new CallbackDispatcher(5, this, null));
                break;
            case 30:
                gridWalker.statusIcon.setVisible(false);
                gridWalker.recoil(Direction.DOWN, 10.0F, new CallbackDispatcher(5, this, null));
                break;
            case 31:
                actor.standWaiting(Direction.DOWN);
                this.appendText(actorName, R.string.event_s44_q00404_dialog31A, R.string.event_s44_q00404_dialog31B);
                this.fadeOut(true);
                break;
            case 32:
                actor.standFacing(Direction.DOWN);
                // This 30-unit lunge down has no matching recoil, so the walking stage stays moved
                // for the closing line.
                gridWalker.lunge(Direction.DOWN, 30.0F, new CallbackDispatcher(5, this, null));
                break;
            case 33:
                this.appendText(ActorType.CHAR_SELF, R.string.event_s44_q00404_dialog33);
                this.fadeOut(true);
                break;
            case 34:
                // This ending unlocks the library and puts quest 3 at stage 39. The fallback in
                // step 37 leaves the library flag untouched and sets stage 38. Both endings move
                // quest 101 to stage 2 and finish it before finishEvent.
                EventParameter.instance.isLIBRARYUnlocked = true;
                this.questStatus101.advanceStage(2);
                this.questStatus101.finish(true);
                this.questStatus03.advanceStage(39);
                // finishEvent comes last, so every quest change is applied before the event ends.
                this.finishEvent();
                break;
                
            case 35:
                // This step starts the fallback path: the clerk's bubble is hidden, and the
                // callback given to hide leads into the clerk's lines in step 36.
                actor.actionBubble.hide(new CallbackDispatcher(5, this, null));
                break;
            case 36:
                actor.standWaiting(Direction.DOWN);
                this.appendText(actorName, R.string.event_s44_q00404_dialog36A, R.string.event_s44_q00404_dialog36B);
                this.fadeOut(true);
                break;
            case 37:
                actor.standFacing(Direction.DOWN);
                gridWalker.setFacing(Direction.DOWN, true);
                this.questStatus101.advanceStage(2);
                this.questStatus101.finish(true);
                // Stage 38 here, against 39 in step 34, records which ending ran.
                this.questStatus03.advanceStage(38);
                this.finishEvent();
                break;
            default:
                break;
        }
    }
}
