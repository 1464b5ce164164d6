/*
 * A rectangle whose behaviour is picked by the constructor that built it, recorded in mode. Mode 0
 * passes a finger lift to the request board's note selection. Mode 2 fills and shows the inventory
 * description panel for one stat. Mode 1 follows a desert puzzle actor each frame as its detection
 * area, and for slot 0 it also checks whether the player stands in any actor's area. target holds
 * the owner, which is cast back according to mode, and slot indexes the note, stat or actor. Mode
 * 1 areas share the stage's activeIndex: once a search sets it, later frames skip searching until
 * it is Integer.MIN_VALUE again.
 */
package app.requestboard.ui;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.inventory.tabs.StatsHudPanel.StatType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle.EventQuest00401;

import action.ActionCode;
import com.torrono.beyondcode.brinolin.inventory.tabs.StatsHudPanel;
import app.calterio.DesertClearingPuzzleStage;
import geometry.Drawing;
import graphics.SpriteFactory;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import app.inventory.InventoryScene;
import app.inventory.ItemDescriptionPanel;
import game.GameContext;
/**
 * Rectangle area with one of three roles: a touch area for a request board note,
 * a touch area that shows the details of a stat, or a detection area in front of a desert puzzle actor.
 */
public final class HintBubble extends shape.RectangleSprite
{
    /**
     * The owner object, cast in onAreaTouched and m0 to the type that matches mode.
     */
    public final Object target;
    /**
     * Index into the owner's notes, stat types or actors, depending on mode.
     */
    public final int slot;
    public final int mode;

    public HintBubble(RequestBoardScene board, float pX, float pY, float pW, float pH, scene.SceneContext ctx, int index)
    {
        super(pX, pY, pW, pH, ctx);
        this.target = board;
        this.slot = index;
        this.mode = 0;
    }

    public HintBubble(DesertClearingPuzzleStage stage, scene.SceneContext ctx, int index)
    {
        // Starts as a 1 by 1 rectangle at the origin; m0 gives it its real position and size once
        // its actor is visible.
        super(0f, 0f, 1f, 1f, ctx);
        this.target = stage;
        this.slot = index;
        this.mode = 1;
    }

    public HintBubble(StatsHudPanel panel, float pX, float pY, scene.SceneContext ctx, int index)
    {
        // Stat areas always have a fixed size of 140 by 34.
        super(pX, pY, 140f, 34f, ctx);
        this.target = panel;
        this.slot = index;
        this.mode = 2;
    }

    @Override
    public boolean onAreaTouched(input.TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        switch (mode) {
        case 0: {
            RequestBoardScene board = (RequestBoardScene) target;
            // Touches are ignored while the board is pending, and only a lift selects the note;
            // the method still returns true, so every touch counts as handled.
            if (!board.pendingFlag.get() && touchEvent.isActionUp()) {
                RequestBoardScene.selectNote(board, slot, false);
            }
            return true;
        }
        case 1:
            return super.A0(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        case 2:
            StatsHudPanel statsPanel = (StatsHudPanel) target;
            // Nothing is shown while the inventory controller is busy, and only a finger lift
            // opens the panel.
            if (!InventoryController.instance.busy.get() && touchEvent.isActionUp()) {
                ItemDescriptionPanel itemDesc = InventoryScene.instance.inventoryLayer.descriptionPanel;
                // The panel is anchored 6 units right of this area's left edge and at its bottom
                // edge, then scaled: x 100, y 50, height 34 and a scale of 1.5 give (159, 126).
                float itemDescX = this.x + 6f;
                itemDescX *= CommonUtils.scale;
                float itemDescY = this.y + this.height;
                itemDescY *= CommonUtils.scale;
                final StatType statType = statsPanel.statTypes[slot];
                itemDesc.nameText.setText(statType.getName());
                itemDesc.descriptionText.setText(statType.getDescription());
                // Both values are truncated to int before comparing, so 10.4 and 10.9 both show as
                // 10 and count as equal.
                int displayValue = (int) statType.getDisplayValue();
                int statValue = (int) statType.getStatValue();
                // Equal values show in the normal text colour, for example "(12)".
                if (displayValue == statValue) {
                    final StringBuilder buf = new StringBuilder();
                    buf.append("(");
                    buf.append(displayValue);
                    buf.append(")");
                    itemDesc.valueText.setText(buf.toString());
                    itemDesc.valueText.setColor(CommonUtils.textColor);
                } else if (statValue < displayValue) {
                    final StringBuilder buf = new StringBuilder();
                    buf.append("(");
                    buf.append(statValue);
                    buf.append('+');
                    buf.append(displayValue - statValue);
                    buf.append(")");
                    itemDesc.valueText.setText(buf.toString());
                    itemDesc.valueText.setColor(CommonUtils.positiveColor);
                } else if (statValue > displayValue) {
                    final StringBuilder buf = new StringBuilder();
                    buf.append("(");
                    buf.append(statValue);
                    buf.append('-');
                    buf.append(statValue - displayValue);
                    buf.append(")");
                    itemDesc.valueText.setText(buf.toString());
                    itemDesc.valueText.setColor(CommonUtils.negativeColor);
                }
                // Puts the value text 4 units after the measured end of the name, keeping its y.
                itemDesc.valueText.setPosition(itemDesc.nameText.x + 4f + SpriteFactory.textWidth(itemDesc.nameText.font, itemDesc.nameText.f0), itemDesc.valueText.y);
                // The panel is the description's width plus 8 and its height plus 32; the
                // separator matches the description's width.
                float padding = itemDesc.descriptionText.width + 8f;
                float padding2 = itemDesc.descriptionText.height + 32f;
                itemDesc.separator.setWidth(padding - 8f);
                itemDesc.showAt(itemDescX, itemDescY, padding, padding2);
            }
            return true;
        default:
            return super.A0(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }
    }

    @Override
    public void m0(float pSecondsElapsed)
    {
        switch (mode) {
        case 1:
            // The base update runs before the area is moved.
            super.m0(pSecondsElapsed);
            // Place and size this area in front of the actor, depending on the direction it faces.
            DesertClearingPuzzleStage stage = (DesertClearingPuzzleStage) target;
            // With no actors, or a slot past the end of the array, the method returns before the
            // search, so that frame makes no detection check at all.
            if (stage.goblins != null && stage.goblins.length > slot) {
                ActorAbstract actor = stage.goblins[slot];
                // An invisible actor leaves the area where it was last placed, and a facing other
                // than the four shown leaves it unchanged.
                if (actor != null && actor.visible) {
                    switch (actor.facing) {
                    case UP:
                        // Facing up, the area reaches 160 above the actor's top: an actor with
                        // left 100 and top 300 gives an area at (96, 140) sized 88 by 200.
                        this.setPosition(actor.getLeft() - 4f, actor.getTop() - 160f);
                        this.setWidth(88f);
                        this.setHeight(200f);
                        break;
                    case DOWN:
                        // Facing down, the area starts 40 above the actor's bottom and runs 160
                        // below it.
                        this.setPosition(actor.getLeft() - 4f, actor.getBottom() - 40f);
                        this.setWidth(88f);
                        this.setHeight(200f);
                        break;
                    case LEFT:
                        // Facing left, the 240-wide area starts 160 left of the actor, so its
                        // right edge is 80 past the actor's left.
                        this.setPosition(actor.getLeft() - 160f, actor.getBottom() - 64f);
                        this.setWidth(240f);
                        this.setHeight(96f);
                        break;
                    case RIGHT:
                        // Facing right, the area starts 80 left of the actor's right edge and runs
                        // 160 beyond it.
                        this.setPosition(actor.getRight() - 80f, actor.getBottom() - 64f);
                        this.setWidth(240f);
                        this.setHeight(96f);
                        break;
                    default:
                        break;
                    }
                }
            } else {
                return;
            }
            // Only the first area searches, and only while no actor has spotted the player yet.
            if (slot == 0 && stage.activeIndex == Integer.MIN_VALUE) {
                // No search is made while the walking stage is busy, so the check resumes on the
                // first frame the player is idle.
                if (!GameContext.instance.walkingStage.busy) {
                    GridWalker character = GameContext.instance.walkingStage;
                    ActionCode action = new ActionCode(11);
                    // Find the first active actor whose detection area the player is in.
                    int closest = Integer.MIN_VALUE;
                    // The loop stops at the first match, so when areas overlap the lower index
                    // wins.
                    for (int i = 0; i < stage.goblins.length && closest == Integer.MIN_VALUE; i++) {
                        if (!stage.goblins[i].visible) {
                            continue;
                        }
                        // The detection area is read from the stage's goblinBehaviors array at the
                        // same index as the actor.
                        shape.RectangleSprite spriteArea = stage.goblinBehaviors[i];
                        float spriteTop = spriteArea.y;
                        float spriteBottom = spriteTop + spriteArea.height;
                        float spriteLeft = spriteArea.x;
                        float spriteRight = spriteLeft + spriteArea.width;
                        // Non-null when the player overlaps the detection area.
                        Direction severed = Drawing.getOverlapDirection(spriteTop, spriteBottom, spriteLeft, spriteRight,
                                character.getTop() - character.topOffset, character.getBottom(), character.getLeft(), character.getRight(),
                                action);
                        if (severed != null) {
                            RectangleAreas:
                            {
                            }
                            shape.RectangleSprite[] traces = stage.goblinRoutes[i];
                            // An actor without exclusion areas spots the player as soon as the
                            // player is in its detection area.
                            if (traces == null) {
                                closest = i;
                                continue;
                            }
                            // The player is not spotted while also inside one of the exclusion areas.
                            Direction blockDirection = null;
                            // Stops at the first exclusion area that overlaps the player.
                            for (int j = 0; j < traces.length && blockDirection == null; j++) {
                                shape.RectangleSprite collisionArea = traces[j];
                                spriteTop = collisionArea.y;
                                spriteBottom = spriteTop + collisionArea.height;
                                spriteLeft = collisionArea.x;
                                spriteRight = spriteLeft + collisionArea.width;
                                blockDirection = Drawing.getOverlapDirection(spriteTop, spriteBottom, spriteLeft, spriteRight,
                                        character.getTop() - character.topOffset, character.getBottom(), character.getLeft(), character.getRight(),
                                        action);
                            }
                            if (blockDirection == null) {
                                closest = i;
                            }
                        }
                    }
                    // Stored even when nothing is found; Integer.MIN_VALUE keeps the search
                    // running on later frames.
                    stage.activeIndex = closest;
                    if (stage.activeIndex != Integer.MIN_VALUE) {
                        // Starts the quest event with the actor index as its text argument, for
                        // example "2" for the third actor.
                        GameContext.instance.startEvent(1, EventQuest00401.class.getName(), Integer.toString(stage.activeIndex));
                    }
                }
            }
            break;
        case 0:
        case 2:
            // Modes 0 and 2 only run the base update, and any other mode skips even that.
            super.m0(pSecondsElapsed);
            break;
        default:
            break;
        }
    }
}
