package app.event;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import app.interact.NullHotSpot;
import particle.ActionSprite;
import app.stage.WalkingStage;
import app.ui.RandomVelocityInitializer;
import java.util.ArrayList;
import motion.MovePath;

public abstract class GameUtils extends ParticleWave {
    /**
     * Computes scale*factor*offset + value, for example 2*3*4 + 1 = 25.
     */
    public static float scaleAddOffset(float scale, float factor, float offset, float value) {
        return ((scale * factor) * offset) + value;
    }

    /** As scaleAddOffset (the shore's sushi plate respawn delay: running total * step + 0.001). */
    public static float scaleValue(float scale, float factor, float offset, float value) {
        return scaleAddOffset(scale, factor, offset, value);
    }

    /** (a - b) * scale + offset (layout.LayoutMath): centring, and a random value in a range. */
    public static float diffScaleOffset(float a, float b, float scale, float offset) {
        return layout.LayoutMath.diffScaleOffset(a, b, scale, offset);
    }

    public static float scaledMinusOffset(ActionSprite sprite, float scale, float scaleOffset) {
        return (scale * sprite.getHeight()) - scaleOffset;
    }

    /** scale * height - offset for a sprite (the attic table placement). */
    public static float scaledMinusOffset(entity.EventData sprite, float scale, float scaleOffset) {
        return (scale * sprite.getHeight()) - scaleOffset;
    }

    /** As scaledMinusOffset (the s63 planters' name). */
    public static float scaledHeightOffset(region.TextureRegion region, int scale, int scaleOffset) {
        return scaledMinusOffset(region, scale, scaleOffset);
    }

    /**
     * The stage furniture's collision depth: the region's height at the given scale, less the
     * offset (e.g. a 40 px table at 2x with offset 30 gives 50).
     */
    public static float scaledMinusOffset(region.TextureRegion region, float scale, float scaleOffset) {
        return (scale * region.getHeight()) - scaleOffset;
    }

    /**
     * The count comes from the item's InventoryType, passed on together with a and b.
     */
    public static int getInventoryParameterValue(InventoryItem item, InventoryParameter param, int a, int b) {
        InventoryType type = item.getInventoryType();
        return param.countItems(type, a, b);
    }

    /** getInventoryParameterValue (how many of the item's type are held) under s15 EventQuest00305's name. */
    public static int getItemCount(InventoryItem item, InventoryParameter param, int a, int b) {
        return getInventoryParameterValue(item, param, a, b);
    }

    /**
     * Turns the stage actor, then has the other actor stand facing its talk direction. The given
     * value is returned unchanged as a boxed Integer.
     */
    public static Integer moveAndFaceActor(WalkingStage stageActor, Direction direction, boolean stop, ActorAbstract actor, int returnValue) {
        stageActor.setFacing(direction, stop);
        actor.standWaiting(actor.getTalkFacing());
        return returnValue;
    }

    /** As moveAndFaceActor (the dialog id is passed through). */
    public static Integer faceAndGetDialog(WalkingStage stageActor, Direction direction, boolean stop, ActorAbstract actor, int returnValue) {
        return moveAndFaceActor(stageActor, direction, stop, actor, returnValue);
    }

    /** As moveAndFaceActor. */
    public static Integer turnAndGetDialog(WalkingStage stageActor, Direction direction, boolean stop, ActorAbstract actor, int returnValue) {
        return moveAndFaceActor(stageActor, direction, stop, actor, returnValue);
    }

    /** As moveAndFaceActor, under the name the avenue's rich man offer (s04 EventQuest00203) calls it by. */
    public static Integer prepareApproachStatic(WalkingStage stageActor, Direction direction, boolean stop, ActorAbstract actor, int returnValue) {
        return moveAndFaceActor(stageActor, direction, stop, actor, returnValue);
    }

    public static String concatThree(String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(middle).append(suffix).toString();
    }

    /**
     * The paused flag is set before the path is built, so the stage actor is already paused when
     * the caller gets the new MovePath.
     */
    public static MovePath setFlagAndCreate(WalkingStage stageActor, boolean stop, int pathArg) {
        stageActor.setPaused(stop);
        return new MovePath(pathArg);
    }

    /** As addRectToList (s61 MineEntranceStageAssets' and s65 ChapelStageAssets' blocked areas). */
    public static void addBlockingArea(float v1, float v2, float v3, float v4, ArrayList list) {
        addRectToList(v1, v2, v3, v4, list);
    }

    public static void addBlockers(float v1, float v2, float v3, float v4, ArrayList list) {
        addRectToList(v1, v2, v3, v4, list);
    }

    /**
     * The raw list accepts any element type, so the compiler does not check what the list holds.
     */
    public static void addRectToList(float v1, float v2, float v3, float v4, ArrayList list) {
        list.add(new NullHotSpot(v1, v2, v3, v4));
    }

    public static void addVelocityInitializer(float v1, float v2, float v3, float v4, ActionSprite system) {
        system.addInitializer(new RandomVelocityInitializer(v1, v2, v3, v4));
    }

    public static void appendWithNumber(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    /**
     * Computes (value - offset)*scale + add, for example (10 - 4)*2 + 1 = 13.
     */
    public static float subtractScaleAdd(float value, float offset, float scale, float add) {
        return (value - offset) * scale + add;
    }

    /**
     * Computes (value*factor + add)*scale, for example (3*2 + 1)*4 = 28.
     */
    /** Same as multiplyAddScale: (value * factor + add) * scale (the battle's defence reduction and enemy offsets). */
    public static float mulOffsetScale(float value, float factor, float add, float scale) {
        return multiplyAddScale(value, factor, add, scale);
    }

    /** mulOffsetScale under the name FoolOrHermitDoll scales its damage by the doll's level. */
    public static float scaleByLevel(float value, float factor, float add, float scale) {
        return mulOffsetScale(value, factor, add, scale);
    }

    public static float multiplyAddScale(float value, float factor, float add, float scale) {
        return (value * factor + add) * scale;
    }
}
