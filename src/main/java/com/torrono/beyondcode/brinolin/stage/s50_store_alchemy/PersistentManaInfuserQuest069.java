/*
 * Places a mana infuser on the clearing, chamber and hideout stages for quest 69, choosing its
 * look and interaction from a per-stage quest counter. The stage is fixed at construction from
 * StageParameter's stage to load. onAttach builds and registers the infuser, onTimeSlot tints it
 * for night, and onStart detaches and disposes it so the next attach starts fresh.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import app.interact.InteractiveItemActor;

import scene.SceneContext;

import resource.ResourceLoader;

public class PersistentManaInfuserQuest069 extends PersistentAssetAbstract {
    /**
     * Null on any other stage and after onStart; each method here checks it for null before using
     * it.
     */
    public InteractiveItemActor infuser;

    public final StageType stage;

    public PersistentManaInfuserQuest069() {
        this.stage = StageParameter.instance.stageToLoad;
    }

    @Override
    public final void reset() { }

    @Override
    public final boolean isComplete() { return false; }

    @Override
    public final void onAttach(final SceneContext sceneContext) {
        // Starts at Integer.MIN_VALUE, which the check below treats as hidden; on stages without a
        // case, no infuser is built here.
        int displayMode = Integer.MIN_VALUE;

        switch(this.stage) {
            case CLEARING: {
                this.infuser = new InteractiveItemActor(340.0F, 480.0F, sceneContext);
                displayMode = QuestFlagManager.QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.getValue();
                break;
            }
            case CHAMBER: {
                this.infuser = new InteractiveItemActor(296.0F, 748.0F, sceneContext);
                displayMode = QuestFlagManager.QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.getValue();
                break;
            }
            case HIDEOUT: {
                this.infuser = new InteractiveItemActor(320.0F, 900.0F, sceneContext);
                displayMode = QuestFlagManager.QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.getValue();
                break;
            }
        }

        // Beyond the hidden values, a positive counter such as 2 shows the infuser empty, while
        // zero or any other negative shows it full. Both visible cases open EventQuest06903 from
        // all four directions.
        if (this.infuser != null) {
            // Counter values Integer.MIN_VALUE and Integer.MAX_VALUE hide the infuser
            if(displayMode == Integer.MAX_VALUE || displayMode == Integer.MIN_VALUE) {
                this.infuser.icon.setItemType(InventoryType.ITEM_QT_MagicInfuserEmpty);
                this.infuser.setVisible(false);
            } else if(displayMode > 0) {
                this.infuser.icon.setItemType(InventoryType.ITEM_QT_MagicInfuserEmpty);

                this.infuser.setHotspot(EventQuest06903.class.getName(), new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, null);
            } else {
                this.infuser.icon.setItemType(InventoryType.ITEM_QT_MagicInfuserFull);

                this.infuser.setHotspot(EventQuest06903.class.getName(), new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, null);
            }

            // 770 and 771 are the OpenGL GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA factors, so the
            // sprite is alpha-blended over the stage.
            this.infuser.blendFunctionSource = 770;
            this.infuser.blendFunctionDestination = 771;

            PersistentAssetAbstract.addAsset(this.infuser);
        }
    }

    @Override
    public final void onUpdate(final Engine engine, final ResourceLoader resourceLoader) { }

    @Override
    public final void onTimeSlot(final TimeSlot timeSlot) {
        // Night uses the stage's shared blend colour and any other slot uses Color.a; the hideout
        // infuser is never tinted.
        final Color tint = (timeSlot == TimeSlot.NIGHT) ? StageAssetAbstract.blendColor : Color.a;

        if (this.stage != StageType.HIDEOUT) {
            if(this.infuser != null) {
                this.infuser.setTint(tint);
            }
        }
    }

    @Override
    public final void onStart() {
        if (this.infuser != null) {
            // Detached, disposed and cleared, so a second call does nothing.
            this.infuser.detachSelf();
            this.infuser.dispose();
            this.infuser = null;
        }
    }
}
