/*
 * A tappable node for one stage or dungeon on a MapSelectTab, drawn with the tab's map textures
 * and shifted by its map type's adjustment. A tap selects it only when press and release land on
 * this same node, the controller is not busy, the node lies fully inside the visible map area, and
 * its entry in the owner's stageStates is nonzero. Such a tap stores its stage and dungeon types
 * in InventoryParameter, redraws every node of the owner with this one marked, and pans the camera
 * to it.
 */
package com.torrono.beyondcode.brinolin.inventory.tabs;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import action.DelayedAction;
import app.text.GameHelper;
import input.TouchEvent;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import scene.SceneContext;
import sprite.AnimatedSprite;

public class MapStageNode extends AnimatedSprite {

    /**
     * Position of this node in the owner's stageNodes and stageStates; touches are ignored when it
     * is at or past stageStates' length.
     */
    public final int nodeIndex;
    public final MapSelectTab owner;
    public final StageType stageType;
    public final DungeonType dungeonType;
    public final float originX;
    public final float originY;

    public MapStageNode(MapSelectTab ownerTab, float posX, float posY, float spriteOriginX, float
        spriteOriginY, int nodeIdx, StageType stageTypeRef, DungeonType dungeonTypeRef, SceneContext
                            sceneContext) {
        super(posX + ownerTab.mapType.mapAdjustmentPosX, posY + ownerTab.mapType
                .mapAdjustmentPosY, ownerTab.mapTextures, sceneContext);
        owner = ownerTab;
        nodeIndex = nodeIdx;
        stageType = stageTypeRef;
        dungeonType = dungeonTypeRef;
        originX = spriteOriginX;
        originY = spriteOriginY;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, float localX, float localY) {
        if (!InventoryController.instance.busy.get() && this.visible) {
            final Integer[] stageStates = owner.stageStates;
            if (stageStates != null && nodeIndex < stageStates.length) {
                // The visible window starts below the 80-unit top bar, and the node must fit
                // within 494 by 418 scaled units from this corner.
                final float viewTop = Math.max(0.0f, GameHelper.getActivityData().getYMin()) + 80.0f * CommonUtils.scale;
                final float viewLeft = Math.max(0.0f, GameHelper.getActivityData().getXMin()) - CommonUtils.offsetX;
                // The bounds are the sprite inset by 10 units per side, shifted down 80, then
                // scaled: with scale 2, y 100 and height 60, top is 380 and bottom 460.
                final float top = (this.y + 80.0f + 10.0f) * CommonUtils.scale;
                final float left = (this.x + 10.0f) * CommonUtils.scale;
                final float bottom = top + (this.getHeight() - 20.0f) * CommonUtils.scale;
                final float right = left + (this.getWidth() - 20.0f) * CommonUtils.scale;
                // only react while the node lies inside the visible map area
                if (top < viewTop || bottom > viewTop + CommonUtils.scale * 418.0f || left < viewLeft || right > viewLeft + CommonUtils.scale * 494.0f) {
                    return false;
                }
                final int nodeState = owner.stageStates[nodeIndex];
                if (touchEvent.isActionDown()) {
                    owner.selectedIndex = nodeIndex;
                } else if (!touchEvent.isActionMove() && contains(touchEvent.x, touchEvent.y) && !touchEvent.isActionCancel()) {
                    if (touchEvent.isActionUp() && owner.selectedIndex == nodeIndex) {
                        // A node in state 0 cannot be selected, but the touch is still consumed.
                        if (nodeState != 0) {
                            CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                            applySelection();
                            // update visuals for selection state
                            for (int i = 0; i < owner.stageNodes.size(); i++) {
                                // Each node is redrawn with its own state and is highlighted only
                                // if it is this node.
                                MapSelectTab.setNodeState((MapStageNode) owner.stageNodes.get(i), owner.stageStates[i], i == nodeIndex);
                            }
                            MapSelectTab.panCameraTo(this, new DelayedAction(this, nodeState, 21));
                        }
                    }
                } else {
                    owner.selectedIndex = Integer.MIN_VALUE;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Both selections are overwritten together; goBack clears them again for the map-select caller
     * types.
     */
    public void applySelection() {
        InventoryParameter.instance.selectedStageType = stageType;
        InventoryParameter.instance.selectedDungeonType = dungeonType;
    }
}
