/*
 * Routes animation, action and move callbacks to per-scene script steps chosen by the integer
 * `step`, casting the untyped `context` and `target` to whatever that step expects. Most
 * `onComplete` branches finish a scripted walk or effect and call `proceed(null)` on the quest
 * event held in `context`, so the event's script continues. Move waypoints arrive through
 * `onStep`, which forwards to `r`, so facing changes can happen mid-walk while the final pose is
 * set on completion. A step whose casts do not match the objects it was built with throws
 * ClassCastException only when the callback fires, not at construction.
 */
package dortador;

import sort.ActorAssetSource;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BatProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bird01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CrabRockHideProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CrowProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.SeagullProp;
import com.torrono.beyondcode.brinolin.fishing.FishingCharacter;
import com.torrono.beyondcode.brinolin.fishing.FishingRodType;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.Frog02Actor;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event105;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event112;
import com.torrono.beyondcode.brinolin.stage.s01_home.HomeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00101;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00204;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00205;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00103;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00104;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00201;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00208;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00216;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.EventQuest08901;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.SweetHomeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00505;

import animation.AnimationListener;
import sprite.AnimatedSprite;

import app.effect.FadeEffect;

import app.event.util.EasingFunction;

import app.dispatch2.MoveListener;

import app.stage.handlers.MultiActionCallback;

import app.shore.TaskDispatcher;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

/**
 * One class implements all three listener interfaces, so the same instance can be handed to an
 * animation, an action bubble or a move; each callback acts only for the steps it lists and
 * otherwise returns or falls to its default branch.
 */
public final class EventHandler implements AnimationListener, ActionListener, MoveListener {

    /**
     * Fixed at construction, this decides the branch in every callback. Unlisted values are not
     * no-ops: they reach the default branches, which cast to WalkingStage and EventQuest00301 in
     * `onComplete` and to FishingCharacter in `onAnimationFinished`.
     */
    public final int step;
    /**
     * Usually the event, scene or asset holder that the step drives; each branch casts it to its
     * own type.
     */
    public final Object context;
    /**
     * Actor, stage, listener, array or SceneType depending on step; it is null-checked only where
     * it is used as an ActionListener.
     */
    public final Object target;

    /** The context (the event), under the name TaskDispatcher's kind 22 reads it by. */
    public Object getEvent() {
        return this.context;
    }

    /** The target (the walker), under the name TaskDispatcher's kind 22 reads it by. */
    public Object getActor() {
        return this.target;
    }
    /**
     * Argument order is step, context, target; the overload at the end of the class takes target
     * before context.
     */
    public EventHandler(int n, Object context, Object target) {
        this.step = n;
        this.context = context;
        this.target = target;
    }

    private final void applyPhaseA(final AnimatedSprite animatedSprite, final int n) {
    }

    private final void applyPhaseB(final AnimatedSprite animatedSprite, final int n) {
    }

    private final void applyPhaseC(final AnimatedSprite animatedSprite, final int n) {
    }

    private final void applyPhaseD(final AnimatedSprite animatedSprite, final int n) {
    }

    private final void applyPhaseE(final AnimatedSprite animatedSprite, final int n) {
    }

    private final void applyPhaseF(final AnimatedSprite animatedSprite, final int n) {
    }

    private final void applyPhaseG(final AnimatedSprite animatedSprite, final int n) {
    }

    private final void applyPhaseH(final AnimatedSprite animatedSprite, final int n) {
    }

    private final void applyPhaseK(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseL(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseM(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseN(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseP(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseQ(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseT(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseU(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseV(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseW(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseX(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseY(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPhaseZ(final AnimatedSprite animatedSprite, final int n) {
    }

    private final void applyPairB(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPairC(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPairE(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPairF(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void applyPairH(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }

    private final void setIndexA(final int n) {
    }

    private final void setIndexB(final int n) {
    }

    private final void setIndexC(final int n) {
    }

    private final void setIndexD(final int n) {
    }

    private final void setIndexZ(final int n) {
    }

    private final void resetI() {
    }

    private final void resetJ() {
    }

    private final void resetK() {
    }

    private final void resetL() {
    }

    private final void resetM() {
    }

    private final void resetN() {
    }

    private final void resetO() {
    }

    private final void resetP() {
    }

    private final void resetQ() {
    }

    private final void resetR() {
    }

    private final void resetS() {
    }

    private final void resetT() {
    }

    private final void resetU() {
    }

    private final void resetV() {
    }

    private final void resetW() {
    }

    private final void resetX() {
    }

    private final void resetY() {
    }

    public void a() {
    }

    @Override
    public void onStep(final int n) {
        // `n` is the waypoint index reported by the move, so all per-waypoint reactions live in
        // `r`, keyed by the same `step`.
        r(n);
    }

    /**
     * Used by step 28 of `onComplete`. Target must be an ActorAbstract and context an
     * EventQuest00216; the actor is turned to face down before the quest resumes, so its next
     * scripted action starts from that pose.
     */
    public void g() {
        ((ActorAbstract) this.target).standFacing(Direction.DOWN);
        ((EventQuest00216) this.context).proceed(null);
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
        final int step = this.step;
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
        // Reacts only on particular frames; steps without a case ignore frame changes.
        switch (this.step) {
            case 0: {
                break;
            }
            case 1: {
                // Step 1 tests the sprite's current tile index rather than `newFrameIndex`, so it
                // triggers whenever tile 10 is the one shown. It then plays the home animation
                // sound and starts the overlay effect with the default setting.
                if (animatedSprite.currentTileIndex == 10) {
                    ((HomeStageAssets) this.target).animationSound.play();
                    GameContext.instance.overlay.effect.start(CommonUtils.defaultSetting);
                }
                break;
            }
            case 4: {
                final SweetHomeStageAssets sweetHomeStageAssets = (SweetHomeStageAssets) this.context;
                // Frame 3 of the tome animation plays the opening sound and starts glow 0
                // together, so sound and glow line up with the book visibly opening.
                if (newFrameIndex == 3) {
                    sweetHomeStageAssets.bookOpenSound.play();
                    sweetHomeStageAssets.playGlowAnimation(0);
                }
                return;
            }
            case 5: {
                // Step 5 starts glow 2 on frame 2; its closing sound and glow removal happen later
                // in `onAnimationFinished`.
                if (newFrameIndex == 2) {
                    final SweetHomeStageAssets sweetHomeStageAssets = (SweetHomeStageAssets) this.context;
                    final TileType[] tileTypes = SweetHomeStageAssets.tileTypes;
                    sweetHomeStageAssets.playGlowAnimation(2);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
        // Only step 4 reacts to an animation starting, forwarding the start to the listener in
        // `target` when one was given; its completion is forwarded in `onAnimationFinished` step
        // 4.
        switch (this.step) {
            case 0:
            case 1: {
                break;
            }
            case 4: {
                final ActionListener actionListener = (ActionListener) this.target;
                if (actionListener != null) {
                    actionListener.onStart();
                }
                break;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        switch (this.step) {
            // The obfuscated listener (qc.k_2, joined into MoveListener: a/d/g = onStart/onStep/
            // onComplete) ended EventQuest00216's walk by g().
            case 28:
                g();
                break;
            // Snaps the walker onto tile column 4, row 3 facing down, then parks the event sprite
            // at fixed coordinates and hides it.
            case 2: {
                ((WalkingStage) this.target).placeOnTile(4, 3, Direction.DOWN);
                final Event112 event112 = (Event112) this.context;
                event112.sprite.setPosition(378.0f, 694.0f);
                event112.sprite.setVisible(false);
                return;
            }
            case 3: {
                ((EventQuest08901) this.context).proceed(null);
                return;
            }
            // Target is an actor array that must hold at least three entries; the third actor
            // faces up while the stage walker in `context` faces down.
            case 6: {
                ((ActorAbstract[]) this.target)[2].standFacing(Direction.UP);
                ((WalkingStage) this.context).setFacing(Direction.DOWN, true);
                return;
            }
            case 13: {
                ((EventQuest00101) this.context).proceed(null);
                return;
            }
            // The quest does not resume here: the actor's bubble plays first, and a
            // CallbackDispatcher of kind 5 holding the quest continues the script after it.
            case 14: {
                final ActionBubble actionBubble = ((ActorAbstract) this.target).actionBubble;
                final EventQuest00204 eventQuest00204 = (EventQuest00204) this.context;
                actionBubble.playThen(new CallbackDispatcher(5, eventQuest00204, null));
                return;
            }
            // Resets the companion actor to (520, 320) facing right, then installs the walking
            // stage from `target`. Position is written through `GameContext.instance.walkingStage`
            // after `attachStage`, so it lands on whichever stage `attachStage` installed, keeping
            // its own x and using y 320, before that stage becomes the dungeon's current room.
            case 15: {
                final EventQuest00205 eventQuest00205 = (EventQuest00205) this.context;
                eventQuest00205.lucasActor.setPosition(520.0f, 320.0f);
                eventQuest00205.lucasActor.standWaiting(Direction.RIGHT);
                eventQuest00205.lucasActor.actionBubble.playDelayed(Integer.MAX_VALUE, null);
                final WalkingStage walkingStage = (WalkingStage) this.target;
                GameContext.instance.attachStage(walkingStage);
                GameContext.instance.walkingStage.setPosition(walkingStage.x, 320.0f);
                DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);
                return;
            }
            // Closes the door that step 16 of `r` opened on waypoint 2: the wall tile goes back to
            // 0 and the close sound plays before the quest continues.
            case 16: {
                ((StoreStageAssets) GameContext.instance.stageAssets).wallLayer.currentTileIndex = 0;
                CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
                ((EventQuest00205) this.context).proceed(null);
                return;
            }
            // Like step 15, but the companion is also removed from the stage's entities and the
            // entity layer is refreshed, and the walker lands at y 280 instead of 320.
            case 17: {
                final EventQuest00402 eventQuest00402 = (EventQuest00402) this.context;
                eventQuest00402.lucasActor.setPosition(520.0f, 320.0f);
                eventQuest00402.lucasActor.standWaiting(Direction.RIGHT);
                eventQuest00402.lucasActor.actionBubble.playDelayed(Integer.MAX_VALUE, null);
                GameContext.instance.stageAssets.removeEntity(eventQuest00402.lucasActor);
                GameContext.instance.entityLayer.refresh();
                final WalkingStage walkingStage = (WalkingStage) this.target;
                GameContext.instance.attachStage(walkingStage);
                GameContext.instance.walkingStage.setPosition(walkingStage.x, 280.0f);
                DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);
                return;
            }
            // Mirrors step 16 for EventQuest00402, undoing the open door that step 18 of `r` set
            // on waypoint 2.
            case 18: {
                ((StoreStageAssets) GameContext.instance.stageAssets).wallLayer.currentTileIndex = 0;
                CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
                ((EventQuest00402) this.context).proceed(null);
                return;
            }
            case 19: {
                ((ActorAbstract) this.target).standFacing(Direction.UP);
                ((EventQuest00501) this.context).proceed(null);
                return;
            }
            // Builds a two-point path straight down 40 units from the frog's current position; a
            // frog at (100, 200) walks to (100, 240). Completion goes to a SceneActionHandler of
            // kind 28 holding the quest, not back to this handler.
            case 20: {
                final Frog02Actor frog02Actor = (Frog02Actor) this.target;
                final MovePath movePath = new MovePath(2);
                movePath.addPoint(frog02Actor.x, frog02Actor.y);
                movePath.addPoint(frog02Actor.x, frog02Actor.y + 40.0f);
                final EventQuest00505 eventQuest00505 = (EventQuest00505) this.context;
                frog02Actor.followPath(movePath, new SceneActionHandler(eventQuest00505, 28));
                return;
            }
            // Resets the pause button's tile to 0 and unpauses, returning the fishing scene to
            // play.
            case 22: {
                final FishingScene fishingScene = (FishingScene) this.context;
                fishingScene.pauseMenu.button.currentTileIndex = 0;
                fishingScene.setPaused(false);
                return;
            }
            // `opposite` is the direction away from the current facing, and the walker is set to
            // face `opposite.getOpposite()`, its original facing, so it slides backwards. Example:
            // facing UP gives opposite DOWN, the path goes from y to y + 100 while the walker
            // still faces up. The TaskDispatcher of kind 22 wraps this handler and reads
            // `getEvent` and `getActor` when the slide ends.
            case 23: {
                final WalkingStage walkingStage = (WalkingStage) this.target;
                final ActionBubble actionBubble = walkingStage.statusIcon;
                MovePath movePath = null;
                // Shows the walker's status icon bubble, if it has one, before the slide starts.
                actionBubble.playActionBubbleIfPresent(Integer.MAX_VALUE, null);
                final Direction opposite = walkingStage.facing.getOpposite();
                final TaskDispatcher taskDispatcher = new TaskDispatcher(this, 22);
                walkingStage.setFacing(opposite.getOpposite(), true);
                // Step back 100 units against the current facing direction
                switch (opposite) {
                    case UP: {
                        movePath = new MovePath(2);
                        movePath.addPoint(walkingStage.x, walkingStage.y);
                        movePath.addPoint(walkingStage.x, walkingStage.y - 100.0f);
                        break;
                    }
                    case DOWN: {
                        movePath = new MovePath(2);
                        movePath.addPoint(walkingStage.x, walkingStage.y);
                        movePath.addPoint(walkingStage.x, walkingStage.y + 100.0f);
                        break;
                    }
                    case LEFT: {
                        movePath = new MovePath(2);
                        movePath.addPoint(walkingStage.x, walkingStage.y);
                        movePath.addPoint(walkingStage.x - 100.0f, walkingStage.y);
                        break;
                    }
                    case RIGHT: {
                        movePath = new MovePath(2);
                        movePath.addPoint(walkingStage.x, walkingStage.y);
                        movePath.addPoint(walkingStage.x + 100.0f, walkingStage.y);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Existing modifiers are cleared first so an earlier move cannot run alongside
                // this 0.3-second, sine-out slide; the MultiActionCallback of kind 8 passes the
                // end of the move on to the TaskDispatcher.
                walkingStage.clearEntityModifiers();
                walkingStage.registerEntityModifier(new MoveAction(0.3f, movePath, new MultiActionCallback(8, walkingStage, taskDispatcher), null, EasingFunction.sineOut()));
                return;
            }
            // The actor is hidden before the quest resumes, so the next script step starts with it
            // already off screen.
            case 24: {
                ((ActorAbstract) this.target).setVisible(false);
                ((EventQuest00103) this.context).proceed(null);
                return;
            }
            // Plays the static door effect with `false` and hides the bakery door sprite before
            // resuming the town quest.
            case 25: {
                final TownStageAssets townStageAssets = (TownStageAssets) this.target;
                TownStageAssets.playDoorEffect(false);
                townStageAssets.doorBakerySprite.visible = false;
                ((EventQuest00104) this.context).proceed(null);
                return;
            }
            case 26: {
                ((EventQuest00201) this.context).proceed(null);
                return;
            }
            case 27: {
                ((EventQuest00208) this.context).proceed(null);
                return;
            }
            // Catches every step not listed above, so a handler built for any other step and used
            // as a move or action listener ends up casting to WalkingStage and EventQuest00301
            // here.
            default: {
                ((WalkingStage) this.target).setFacing(Direction.DOWN, true);
                ((EventQuest00301) this.context).proceed(null);
                return;
            }
        }
    }

    @Override
    public void onStart() {
        // Only step 22 acts on start; the listed steps are used with this callback but need
        // nothing until completion or waypoints.
        switch (this.step) {
            case 2:
            case 3:
            case 6:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20: {
                break;
            }
            case 22: {
                final FishingScene fishingScene = (FishingScene) this.context;
                // For step 22 the target is a SceneType; only a return involving the inventory
                // scene is handled, and then only for the two fishing selection callers.
                switch ((SceneType) this.target) {
                    case INVENTORY: {
                        switch (InventoryParameter.instance.inventoryCallerType) {
                            case FISHING_SELECT_FISHING_ROD: {
                                // A slot index of -1 means no item was chosen, so the current rod
                                // stays unchanged.
                                if (InventoryParameter.instance.useInventorySlotIndex != -1) {
                                    final GeneralParameter generalParameter = GeneralParameter.current;
                                    // The rod type is derived from the item in the chosen slot and
                                    // stored in the saved parameters first, then copied to the
                                    // scene. The layers, equipment and fishing state are refreshed
                                    // in that order so the new rod is shown and used from a fresh
                                    // cast.
                                    generalParameter.activeFishingRodType = FishingRodType.getFishingRodType(generalParameter.inventoryItems.get(InventoryParameter.instance.useInventorySlotIndex).getItemType());
                                    final FishingRodType fishingRodType = fishingScene.fishingRod = GeneralParameter.current.activeFishingRodType;
                                    fishingScene.sceneLayers.update(fishingRodType);
                                    fishingScene.refreshEquipment(false);
                                    fishingScene.resetFishing(false);
                                }
                                return;
                            }
                            case FISHING_SELECT_BAIT: {
                                if (InventoryParameter.instance.useInventorySlotIndex != -1) {
                                    final GeneralParameter generalParameter = GeneralParameter.current;
                                    // Bait is stored as the raw item type and only the equipment
                                    // display is refreshed; unlike a rod change, fishing is not
                                    // reset.
                                    generalParameter.activeBaitType = generalParameter.inventoryItems.get(InventoryParameter.instance.useInventorySlotIndex).getItemType();
                                    fishingScene.refreshEquipment(false);
                                }
                                return;
                            }
                            default: {
                                return;
                            }
                        }
                    }
                    default: {
                        return;
                    }
                }
            }
            default: {
                return;
            }
        }
    }

    /**
     * Per-waypoint reactions; `n` is the waypoint index forwarded by `onStep`. Example for step 3:
     * waypoint 1 turns the walker down, waypoint 2 turns it right, and any other index leaves its
     * facing alone.
     */
    public void r(final int n) {
        switch (this.step) {
            case 3: {
                final GridWalker gridWalker = (WalkingStage) this.target;
                if (n != 1) {
                    if (n == 2) {
                        gridWalker.setFacing(Direction.RIGHT, true);
                    }
                } else {
                    gridWalker.setFacing(Direction.DOWN, true);
                }
                return;
            }
            case 6: {
                return;
            }
            // Step 13 turns the walker down only on waypoint 2; its quest resumes in `onComplete`.
            case 13: {
                if (n == 2) {
                    ((WalkingStage) this.target).setFacing(Direction.DOWN, true);
                }
                return;
            }
            case 14: {
                break;
            }
            // Step 16: waypoint 0 faces the actor left, and waypoint 2 faces it up, sets the wall
            // tile to 2 and plays the door-open sound. The door is closed again in `onComplete`
            // step 16. `break` and `return` behave the same here, since nothing follows the
            // switch.
            case 16: {
                final ActorAbstract actorAbstract = (ActorAbstract) this.target;
                if (n == 0) {
                    actorAbstract.standFacing(Direction.LEFT);
                    break;
                }
                if (n == 2) {
                    actorAbstract.standFacing(Direction.UP);
                    ((StoreStageAssets) GameContext.instance.stageAssets).wallLayer.currentTileIndex = 2;
                    CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
                }
                break;
            }
            // Same door sequence as step 16, closed again by `onComplete` step 18.
            case 18: {
                final ActorAbstract actorAbstract = (ActorAbstract) this.target;
                if (n == 0) {
                    actorAbstract.standFacing(Direction.LEFT);
                } else if (n == 2) {
                    actorAbstract.standFacing(Direction.UP);
                    ((StoreStageAssets) GameContext.instance.stageAssets).wallLayer.currentTileIndex = 2;
                    CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
                }
                return;
            }
            // Has no `break`, so after the facing change it falls into the shared `return` below,
            // which adds no other effect.
            case 26: {
                if (n == 2) {
                    ((WalkingStage) this.target).setFacing(Direction.LEFT, true);
                }
            }
            case 19:
            case 24:
            case 25: {
                return;
            }
            // Step 27 turns the walker down on waypoint 1 only.
            case 27: {
                if (n == 1) {
                    ((WalkingStage) this.target).setFacing(Direction.DOWN, true);
                }
                return;
            }
            // Any step not listed, for example 15, 17, 20, 23 or 28, turns the walker in `target`
            // left on waypoint 1, which assumes that target is a WalkingStage.
            default: {
                if (n == 1) {
                    ((WalkingStage) this.target).setFacing(Direction.LEFT, true);
                }
                return;
            }
        }
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        switch (this.step) {
            // The callback in `target` is completed first, then the second static sprite is set to
            // tile 5 and the second animated sprite loops frames 9 and 10 at 200 ms each, with a
            // FadeEffect of kind 12 as its listener. Both arrays need at least two entries.
            case 0: {
                ((CallbackDispatcher) this.target).onComplete();
                final ActorAssetSource actorAssetSource = (ActorAssetSource) this.context;
                ((AnimatedSprite[]) actorAssetSource.staticSprites)[1].currentTileIndex = 5;
                ((AnimatedSprite[]) actorAssetSource.animatedSprites)[1].animate(200L, new int[] { 9, 10 }, Integer.MAX_VALUE, new FadeEffect(12));
                return;
            }
            case 1: {
                ((Event105) this.context).proceed(null);
                return;
            }
            // Stops the tome animation, then forwards completion to the optional listener that
            // step 4 forwarded the start to in `onAnimationStarted`.
            case 4: {
                ((SweetHomeStageAssets) this.context).playTomeAnimation(false, null);
                final ActionListener actionListener = (ActionListener) this.target;
                if (actionListener != null) {
                    actionListener.onComplete();
                }
                return;
            }
            // Ends the glow started on frame 2, plays the close sound and only then completes the
            // callback, so the caller continues after the book has closed.
            case 5: {
                final SweetHomeStageAssets sweetHomeStageAssets = (SweetHomeStageAssets) this.context;
                sweetHomeStageAssets.bookCloseSound.play();
                sweetHomeStageAssets.hideGlow();
                ((CallbackDispatcher) this.target).onComplete();
                return;
            }
            case 8: {
                final BatProp batProp = (BatProp) this.context;
                final int size = batProp.triggered.size();
                final PropActor propActor = (PropActor) this.target;
                final int propIndex = propActor.propIndex;
                // Shared by steps 8 to 12: a prop is scheduled only if its index is in range of
                // the triggered list and not yet triggered. A pooled actor still at index -1 fails
                // the check, so -1 is never indexed.
                if (propIndex >= 0 && size > propIndex && !batProp.triggered.get(propIndex)) {
                    // Example: with three entries in `triggered`, propIndex 2 and entry 2 false,
                    // the actor is scheduled again with `false`; propIndex 3, or an entry already
                    // true, leaves it idle.
                    batProp.scheduleTrigger(propActor, false);
                }
                return;
            }
            // Steps 9 to 12 repeat step 8's check for the bird, crab, crow and seagull props, each
            // against its own `triggered` list.
            case 9: {
                final Bird01Prop bird01Prop = (Bird01Prop) this.context;
                final int size = bird01Prop.triggered.size();
                final PropActor propActor = (PropActor) this.target;
                final int propIndex = propActor.propIndex;
                if (propIndex >= 0 && size > propIndex && !bird01Prop.triggered.get(propIndex)) {
                    bird01Prop.scheduleTrigger(propActor, false);
                }
                return;
            }
            case 10: {
                final CrabRockHideProp crabRockHideProp = (CrabRockHideProp) this.context;
                final int size = crabRockHideProp.triggered.size();
                final PropActor propActor = (PropActor) this.target;
                final int propIndex = propActor.propIndex;
                if (propIndex >= 0 && size > propIndex && !crabRockHideProp.triggered.get(propIndex)) {
                    crabRockHideProp.scheduleTrigger(propActor, false);
                }
                return;
            }
            case 11: {
                final CrowProp crowProp = (CrowProp) this.context;
                final int size = crowProp.triggered.size();
                final PropActor propActor = (PropActor) this.target;
                final int propIndex = propActor.propIndex;
                if (propIndex >= 0 && size > propIndex && !crowProp.triggered.get(propIndex)) {
                    crowProp.scheduleTrigger(propActor, false);
                }
                return;
            }
            case 12: {
                final SeagullProp seagullProp = (SeagullProp) this.context;
                final int size = seagullProp.triggered.size();
                final PropActor propActor = (PropActor) this.target;
                final int propIndex = propActor.propIndex;
                if (propIndex >= 0 && size > propIndex && !seagullProp.triggered.get(propIndex)) {
                    seagullProp.scheduleTrigger(propActor, false);
                }
                return;
            }
            // Every unlisted step is treated as a fishing character animation ending. The
            // `animating` flag is cleared, then the character either idles by alternating frames 0
            // and 4 every 150 ms or holds frame 0. An optional listener is notified last.
            default: {
                final FishingCharacter fishingCharacter = (FishingCharacter) this.context;
                final AnimatedSprite sprite = fishingCharacter.sprite;
                fishingCharacter.animating = false;
                if (fishingCharacter.idleLoop) {
                    sprite.animate(new long[] { 150L, 150L }, new int[] { 0, 4 });
                } else {
                    sprite.setCurrentTileIndex(0);
                }
                final ActionListener actionListener = (ActionListener) this.target;
                if (actionListener != null) {
                    actionListener.onComplete();
                }
                return;
            }
        }
    }

    /**
     * Stores the same fields but takes target before context; the boolean is never read, so it
     * only separates this overload from the one above, and callers using it must pass arguments in
     * this order.
     */
    public EventHandler(int n, Object target, Object context, boolean targetFirst) {
        this.step = n;
        this.target = target;
        this.context = context;
    }
}
