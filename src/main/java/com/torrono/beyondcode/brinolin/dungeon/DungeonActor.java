/*
 * A sprite whose touch handling, per-frame update and reset are chosen by an integer behaviour
 * code fixed at construction, with a target object that each branch casts and reads from or
 * drives. The typed constructors fix both the code and a starting position, while the two generic
 * ones take any code and are the only way to get the player, airship, draggable and
 * garden-indicator behaviours. onTouch handles the draggable and doll-slot overlay codes and
 * passes others to Sprite. onUpdate either makes this sprite follow its target, or makes the
 * target's parts follow each other, before or after the Sprite update. The queued-action actor
 * owns an ActionQueue that resetState restarts.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.garden.GardenPlot;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.HideoutStageAssets;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.WarehouseStageAssets;
import airship.Airship;
import app.battle.effect.SpotlightOctopusEffect;
import app.interact.InteractiveItemActor;
import game.GameContext;
import app.stage.WalkingStage;
import app.sprite.InteractiveSprite;
import app.touch.TouchControl;
import app.ui.DraggableActor;
import doll.ui.DollSlot;
import layout.LayoutMath;
import sprite.Sprite;
import input.TouchEvent;
import gesture.TouchHandler;
import queue.ActionQueue;
import entity.Entity;
import region.TextureRegion;
import region.TextureRegion;
import scene.SceneContext;

/**
 * Every branch casts target to the type its behaviour code expects, so a generic constructor given
 * a mismatched code and target throws ClassCastException on the first touch or update that reaches
 * that branch.
 */
public class DungeonActor extends Sprite {

    /**
     * These constants are private, so callers of the generic constructors outside this class pass
     * the raw numbers; no constant uses the value 4.
     */
    private static final int BEHAVIOR_DUNGEON_PLAYER = 0;
    private static final int BEHAVIOR_AIRSHIP = 1;
    private static final int BEHAVIOR_OCTOPUS_SPOTLIGHT = 2;
    private static final int BEHAVIOR_DRAGGABLE = 3;
    private static final int BEHAVIOR_TOUCH_OVERLAY = 5;
    private static final int BEHAVIOR_HIDEOUT_DOOR = 6;
    private static final int BEHAVIOR_INTERACTIVEITEM = 7;
    private static final int BEHAVIOR_GARDEN_INDICATOR = 8;
    private static final int BEHAVIOR_QUEUED_ACTION = 9;
    private static final int BEHAVIOR_INTERACTIVE_SPRITE = 10;
    private static final int BEHAVIOR_WAREHOUSE_FADE = 11;

    /**
     * Both fields are final and set by every constructor, so an actor's behaviour and target never
     * change after it is built.
     */
    public final int behaviorType;
    public final Object target;

    public DungeonActor(final Object pTarget, final float pX, final float pY, final TextureRegion pTexture, final SceneContext pContext, final int pBehaviorType) {
        super(pX, pY, pTexture, pContext);

        this.behaviorType = pBehaviorType;
        this.target = pTarget;
    }

    /**
     * Same as the constructor above but starts at the origin, for targets whose update branch sets
     * the position itself.
     */
    public DungeonActor(final Object pTarget, final TextureRegion pTexture, final SceneContext pContext, final int pBehaviorType) {
        super(0, 0, pTexture, pContext);

        this.behaviorType = pBehaviorType;
        this.target = pTarget;
    }

    // Queued Action
    public DungeonActor(final float pX, final float pY, final TextureRegion pTexture, final SceneContext pContext) {
        super(pX, pY, pTexture, pContext);
        this.behaviorType = DungeonActor.BEHAVIOR_QUEUED_ACTION;
        this.target = new ActionQueue(this);

        this.addAction((ActionQueue) this.target);
    }

    public DungeonActor(final InteractiveItemActor pTarget, final TextureRegion pTexture, final SceneContext pContext) {
        super(12, 24, pTexture, pContext);
        this.behaviorType = DungeonActor.BEHAVIOR_INTERACTIVEITEM;
        this.target = pTarget;
    }

    public DungeonActor(final InteractiveSprite pTarget, final TextureRegion pTexture, final SceneContext pContext) {
        super(10,5,pTexture,pContext);
        this.behaviorType = DungeonActor.BEHAVIOR_INTERACTIVE_SPRITE;
        this.target = pTarget;
    }

    public DungeonActor(final DollSlot pTarget, final TextureRegion pTexture, final SceneContext pContext) {
        super(2,0,pTexture,pContext);
        this.behaviorType = DungeonActor.BEHAVIOR_TOUCH_OVERLAY;
        this.target = pTarget;
    }

    public DungeonActor(final SpotlightOctopusEffect pTarget, final TextureRegion pTexture, final SceneContext pContext) {
        // Integer.MIN_VALUE is widened to float, so the sprite starts far outside any normal
        // coordinate until onUpdate copies the octopus body position, which never happens while
        // bodySprite is null.
        super(Integer.MIN_VALUE,Integer.MIN_VALUE,pTexture,pContext);
        this.behaviorType = DungeonActor.BEHAVIOR_OCTOPUS_SPOTLIGHT;
        this.target = pTarget;
    }

    public DungeonActor(final WarehouseStageAssets pTarget, final TextureRegion pTexture, final SceneContext pContext) {
        super(48,22,pTexture,pContext);
        this.behaviorType = DungeonActor.BEHAVIOR_WAREHOUSE_FADE;
        this.target = pTarget;
    }

    public DungeonActor(final HideoutStageAssets pTarget, final TextureRegion pTexture, final SceneContext pContext) {
        super(388, 744, pTexture, pContext);
        this.behaviorType = DungeonActor.BEHAVIOR_HIDEOUT_DOOR;
        this.target = pTarget;
    }

    @Override
    public boolean onTouch(final TouchEvent pEvent, final float pX, final float pY) {
        // Draggable and overlay touches always return true, so they are consumed here; every other
        // code defers to Sprite.
        switch(this.behaviorType) {
            case DungeonActor.BEHAVIOR_DRAGGABLE :
                // The target's own touch handler sees the raw event only while it reports
                // hasTouch, and this happens before the drag logic below.
                final TouchHandler touchHandler = ((DraggableActor) this.target).touchHandler;
                if(touchHandler.hasTouch) {
                    touchHandler.handleTouch(pEvent);
                }

                final DraggableActor draggableActor = ((DraggableActor) this.target);

                final int currentID = pEvent.pointerID;
                final int currentAction = pEvent.action;
                // Only the pointer that grabbed first drives the drag, and -1 marks no grab: with
                // pointer 0 down, a pointer 1 down is ignored, and pointer 1 moving or lifting
                // neither moves nor releases the drag; only pointer 0 lifting resets it to -1.
                switch(currentAction) {
                    case 0 : // First FingerDown
                        if(draggableActor.dragPointerId == -1) {
                            draggableActor.dragPointerId = currentID;
                            draggableActor.drag(pX,pY);
                        }
                        break;

                    case 1 :
                    case 3 : // Touch ended
                        if((draggableActor.dragPointerId == currentID)) {
                            draggableActor.dragPointerId = -1;
                            // Release is always given (0,0), not the touch coordinates.
                            draggableActor.release(0,0);
                        }
                        break;

                    default :
                        if((draggableActor.dragPointerId == currentID)) {
                            draggableActor.drag(pX,pY);
                        }
                        break;
                }

                return true;
            case DungeonActor.BEHAVIOR_TOUCH_OVERLAY :
                // While the drawer input is locked the event is still consumed, so it does not
                // fall through to Sprite, but nothing is played or selected.
                if(DrawerScene.instance.drawer.inputLocked.get()) {
                    return true;
                }

                // Only the down event acts, so one tap plays one tap effect and selects the slot's
                // doll once, with false passed to select.
                if(pEvent.isDown()) {
                    CommonAssets.getEffect(CommonEffectType.TAP).play();
                    DrawerScene.instance.drawer.dollSelector.select(((DollSlot) this.target).doll,false);
                }
                return true;
            default :
                return super.onTouch(pEvent,pX,pY);
        }
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        switch(this.behaviorType) {
            case BEHAVIOR_DUNGEON_PLAYER:
                // The player comes from the static DungeonScene.instance, while the entity being
                // moved comes from the target cast as a host scene.
                final DungeonScene host = (DungeonScene) this.target;
                final DungeonWalker player = DungeonScene.instance.playerSprite;
                if((this.disposed || player == null || player.disposed)==false) {
                    if(player.facing != null) {
                        float sizeCorrection = 0f;
                        // Each facing gets one fixed rotation, and sizeCorrection is used only
                        // when host.unused is 2: facing UP gives x = player.x + width/2 - (408-12)
                        // = player.x + width/2 - 396, while any other unused value always
                        // subtracts 408.
                        switch(player.facing) {
                            case LEFT :
                                host.playerEntity.setRotation(0);
                                sizeCorrection = 0;
                                break;
                            case RIGHT :
                                host.playerEntity.setRotation(180);
                                sizeCorrection = 0;
                                break;
                            case UP :
                                host.playerEntity.setRotation(90);
                                sizeCorrection = 12;
                                break;
                            case DOWN :
                                host.playerEntity.setRotation(270);
                                sizeCorrection = -12;
                                break;
                        }
                        // The y coordinate also adds half the player's width, then subtracts 360.
                        host.playerEntity.setPosition(
                                player.x+player.getWidth()*0.5f-(408-(host.unused == 2 ? sizeCorrection : 0)),
                                player.y+player.getWidth()*0.5f-360);
                    }
                }
                // Sprite's update runs after the entity is placed, even when the player is
                // missing, disposed or has no facing.
                super.onUpdate(pSecondsElapsed);
                break;
            case DungeonActor.BEHAVIOR_AIRSHIP :
                // Here Sprite updates first; if the airship body is null or hidden, or this actor
                // is disposed, the sprite keeps its last position instead of snapping 2 units
                // right and down of the body.
                super.onUpdate(pSecondsElapsed);
                final Entity airShipBottom = ((Airship) this.target).body;
                if(this.disposed ||(airShipBottom == null || !airShipBottom.visible)) {
                    break;
                }

                this.setPosition(airShipBottom.x+2,airShipBottom.y+2);
                break;
            case DungeonActor.BEHAVIOR_GARDEN_INDICATOR:
                super.onUpdate(pSecondsElapsed);

                final GardenPlot garden = (GardenPlot) this.target;
                {
                    // Bubble
                    if((garden.bubble != null) &&(((TouchControl) garden.bubble.target).visible)&&(this.visible)) {
                        final float bubbleX = LayoutMath.diffScaleOffset(((TouchControl) garden.bubble.target).getWidth(),
                                                                         this.width,
                                                                         0.5f,((TouchControl) garden.bubble.target).x);
                        final float bubbleY = LayoutMath.diffScaleOffset(((TouchControl) garden.bubble.target).getHeight(),this.height,
                                                                         0.5f,((TouchControl) garden.bubble.target).y);
                        this.setPosition(bubbleX,bubbleY);
                    }
                }
                break;
            case DungeonActor.BEHAVIOR_OCTOPUS_SPOTLIGHT:
                // This branch never calls Sprite's onUpdate, and it changes nothing while the body
                // sprite is null.
                final SpotlightOctopusEffect attackEffect = (SpotlightOctopusEffect) this.target;
                if(attackEffect.bodySprite == null) {
                    break;
                }

                // Octopus Effect
                this.setScale(attackEffect.bodySprite.scaleX);
                // Aligns bottoms rather than tops: a body at y 100 and height 50 with this sprite
                // 80 high gives y = 100 - 80 + 50 = 70.
                this.setPosition(attackEffect.bodySprite.x,
                                 attackEffect.bodySprite.y-this.getHeight()+attackEffect.bodySprite.getHeight());
                this.setAlpha(attackEffect.bodySprite.color.c());
                this.visible = attackEffect.bodySprite.visible;

                // Spotlight
                if(attackEffect.leftBorderSprite != null) {
                    attackEffect.leftBorderSprite.setAlpha(attackEffect.bodySprite.color.c());
                    // The border scale is 800/(scaleX*0.25), or 3200/scaleX: a body scale of 2
                    // gives 1600, and a scale of 0 gives float Infinity rather than an exception.
                    attackEffect.leftBorderSprite.setScale(800/(attackEffect.bodySprite.scaleX*0.25f));
                    // A negative x equal to its width puts the left border's right edge at x = 0.
                    attackEffect.leftBorderSprite.setPosition(-attackEffect.leftBorderSprite.getWidth(),
                                                              0);
                }

                if(attackEffect.rightBorderSprite != null) {
                    attackEffect.rightBorderSprite.setAlpha(attackEffect.bodySprite.color.c());
                    attackEffect.rightBorderSprite.setScale(800/(attackEffect.bodySprite.scaleX*0.25f));
                }

                // Bottom Border
                if(attackEffect.bottomBorderSprite != null) {
                    attackEffect.bottomBorderSprite.setAlpha(attackEffect.bodySprite.color.c());
                    // Twice the side border scale plus the body scale, so scaleX 2 gives 1600*2 +
                    // 2 = 3202.
                    attackEffect.bottomBorderSprite.setScale((800/(attackEffect.bodySprite.scaleX*0.25f)*2)
                                                              +attackEffect.bodySprite.scaleX);
                    // This reads leftBorderSprite without a null check, so whenever the bottom
                    // border exists the left border must too; y stays unchanged.
                    attackEffect.bottomBorderSprite.setPosition(-attackEffect.leftBorderSprite.getWidth(),
                                                                attackEffect.bottomBorderSprite.y);
                }
                break;
            case DungeonActor.BEHAVIOR_HIDEOUT_DOOR:
                super.onUpdate(pSecondsElapsed);
                final HideoutStageAssets host2 = (HideoutStageAssets) this.target;
                // Keeps the depth sprite on the door's coordinates after every update while the
                // door exists; secretDoorDepth is assumed non-null then.
                if(host2.secretDoorSprite != null) {
                    host2.secretDoorDepth.setPosition(host2.secretDoorSprite.x,host2.secretDoorSprite.y);
                }
                break;
            case DungeonActor.BEHAVIOR_INTERACTIVEITEM:
                super.onUpdate(pSecondsElapsed);

                final InteractiveItemActor itemActor = (InteractiveItemActor) this.target;
                if(itemActor.icon != null) {
                    // The icon mirrors the value from the shadow colour's c() each frame, and the
                    // shadow is assumed non-null whenever an icon exists.
                    itemActor.icon.setItemAlpha(itemActor.shadow.color.c());
                }
                break;
            case DungeonActor.BEHAVIOR_WAREHOUSE_FADE:
                // The player's full width must fit within the floor's span, so a player only
                // partly under it leaves the floor fully opaque.
                final WalkingStage walkingPlayer = GameContext.instance.walkingStage;
                final float playerX = walkingPlayer.x;
                final WarehouseStageAssets warehouse = (WarehouseStageAssets) this.target;
                final DungeonActor topFloor = warehouse.topFloorSprite;
                // Fade the top floor while the player stands beneath it
                if((playerX >= topFloor.x)&&(playerX+walkingPlayer.getWidth() <= topFloor.x+topFloor.getWidth())) {
                    // Counts as outside when the player's bottom edge is at or above the floor's
                    // top, or at or below 534 (190+344): with topFloor.y 200 and a bottom edge of
                    // 300 the floor fades to 0.4, and at 540 it stays at 1.
                    final boolean outside = (walkingPlayer.y+walkingPlayer.getHeight() <= topFloor.y) || (walkingPlayer.y+walkingPlayer.getHeight() >= 190+344);

                    topFloor.setAlpha(outside ? 1.0f : 0.4f);
                } else {
                    topFloor.setAlpha(1.0f);
                }
                // Sprite's update runs after the alpha is set, in both cases.
                super.onUpdate(pSecondsElapsed);
                break;
            default:
                super.onUpdate(pSecondsElapsed);
                break;
        }
    }

    @Override
    public void resetState() {
        switch(this.behaviorType) {
            case BEHAVIOR_QUEUED_ACTION :
                // After Sprite's reset the same queue is reset and added again, so a reused actor
                // runs its queue from the start, as it did after construction.
                super.resetState();
                ((ActionQueue) this.target).reset();
                this.addAction((ActionQueue) this.target);
                break;
            default:
                super.resetState();
                break;
        }
    }
}
