package app.battle.effect;

import particle.ActionSprite;
import sprite.Sprite;
import app.event.util.EasingFunction;
import app.stage.StageHud;
import app.stage.WalkingStage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.EnemySpawnEntry;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import region.TextureRegion;
import app.particle.initializer.AlphaModifier;
import app.particle.initializer.MoveModifier;
import motion.MovePath;
import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;

import java.util.ArrayList;

/**
 * Static helpers that bundle a side effect on a sprite, actor or stage with a value the caller
 * needs next.
 */
public abstract class EffectHelper extends ParticleSetup
{
  public static void showAndRefreshActor(ActionBubble bubble, boolean easing, ActorAbstract actor)
  {
    bubble.setVisible(easing);
    actor.standWaiting(actor.getTalkFacing());
  }

  public static void addRectEffect(float d, float d2, float d3, float d4, ActionSprite m)
  {
    m.applyColorFade(new ColorFade(d, d2, d3, d4));
  }

  public static void addPositionEffectOne(float d, float d2, ActionSprite m)
  {
    m.addInitializer(new AlphaModifier(d, d2, 1));
  }

  public static void addMoveEffect(float d, float d2, ActionSprite m)
  {
    m.addInitializer(new ColorFlickerModifier(d, d2));
  }

  /**
   * Places a point above a base line by a fraction of the slot height, e.g. height 40, d 0.5, d2
   * 200 gives 180.
   */
  /**
   * Places the first piece of a nine-piece frame (the fishing rank rows): scaled about its top-left
   * corner and put at (x, y); the others are laid out from it. The height argument (the piece's own
   * height) is what the caller passes first; the layout needs no more of it.
   */
  public static void layoutSprite(float height, float scale, float y, Sprite sprite, float x)
  {
    sprite.setScaleCenter(0.0f, 0.0f);
    sprite.setScale(scale);
    sprite.setPosition(x, y);
  }

  public static float computeOffsetY(Sprite npcData, float d, float d2)
  {
    return d2 - npcData.getHeight() * d;
  }

  /**
   * Same as computeOffsetY but measured against a texture region's height.
   */
  public static float computeOffsetYTd(TextureRegion f, float d, float d2)
  {
    return d2 - f.getHeight() * d;
  }

  /**
   * As computeOffsetYTd, along x: the left edge that centres (d = 0.5) a region of this width on d2.
   */
  public static float computeOffsetX(TextureRegion f, float d, float d2)
  {
    return d2 - f.getWidth() * d;
  }

  public static int sumFourInts(int i, int i2, int i3, int i4)
  {
    return i + i2 + i3 + i4;
  }

  /**
   * The actor is reset to stand facing its talk direction before the index is picked.
   */
  public static int refreshAndComputeIndex(ActorAbstract actor, int i, int i2)
  {
    actor.standWaiting(actor.getTalkFacing());
    return CommonUtils.selectIndex(i, i2);
  }

  /**
   * Hides or shows the bubble, then returns the direction opposite the actor's talk facing, e.g.
   * for turning toward it.
   */
  public static Direction setVisibleAndGetOpposite(ActionBubble bubble, boolean easing, ActorAbstract actor)
  {
    bubble.setVisible(easing);
    return actor.getTalkFacing().getOpposite();
  }

  /**
   * The point's second coordinate is d minus d2; the sine-out easing returned is meant for the
   * move that follows.
   */
  public static EasingFunction addPathPoint(float d, float d2, MovePath moveState, float f)
  {
    moveState.addPoint(f, d - d2);
    return EasingFunction.sineOut();
  }

  /**
   * The resource name is text with the number appended, e.g. "item" and 3 look up "item3".
   */
  public static String buildLocalizedString(int i, String text)
  {
    return GameHelper.getStringByName(new StringBuilder(text).append(i).toString());
  }

  /**
   * Widens the Integer to long before formatting; a null argument throws on unboxing.
   */
  public static String formatLong(Integer i)
  {
    long l = i.longValue();
    return CommonUtils.formatWithCommas(l);
  }

  /** Stage actors' name for joinWithType (haggle text keys). */
  public static String join(String s, ActorType type, String s2, int i) { return joinWithType(s, type, s2, i); }

  public static String joinWithType(String s, ActorType direction, String s2, int i)
  {
    return new StringBuilder(s).append(direction).append(s2).append(i).toString();
  }

  public static String concatTwo(String s, String s2)
  {
    return s + s2;
  }

  public static String concatThree(String s, String s2, String s3)
  {
    return s + s2 + s3;
  }

  /**
   * Adds the entry to the given list and hands back a fresh empty list, so callers can start the
   * next group.
   */
  public static ArrayList appendAndReset(ArrayList list, EnemySpawnEntry redirectInfo)
  {
    list.add((Object) redirectInfo);
    return new ArrayList();
  }

  /**
   * The new path starts with the given point already added.
   */
  public static MovePath createSequenceWithOffset(float d, float d2, int queue)
  {
    MovePath moveState = new MovePath(queue);
    moveState.addPoint(d, d2);
    return moveState;
  }

  public static MovePath setDirectionAndCreate(int i, Direction direction, ActorAbstract actor)
  {
    actor.standFacing(direction);
    return new MovePath(i);
  }

  /**
   * Pause state is set before the walk so the walk runs under the new pause flag.
   */
  public static MovePath applyDirectionFlags(WalkingStage stage, boolean flag, Direction moveState, boolean state, int queue)
  {
    stage.setPaused(flag);
    stage.walkAndStop(moveState, state);
    return new MovePath(queue);
  }

  public static void addFadeEffect(float d, float d2, float d3, float d4, ActionSprite m)
  {
    m.addAction(new MoveModifier(d, d2, d3, d4, 0));
  }

  /**
   * The y argument is d3 minus d2 times d, e.g. d3 100, d2 20, d 0.5 gives 90; x is d4 unchanged.
   */
  public static void applyCoordinateOffset(float d, float d2, float d3, Sprite npcData, float d4)
  {
    npcData.setPosition(d4, d3 - d2 * d);
  }

  public static void addPositionEffectZero(float d, float d2, ActionSprite m)
  {
    m.addInitializer(new AlphaModifier(d, d2, 0));
  }

  public static void showAndRefreshFacing(ActionBubble bubble, boolean easing, ActorAbstract actor)
  {
    bubble.setVisible(easing);
    actor.standFacing(actor.getTalkFacing());
  }

  public static void setDirectionAndRefresh(Direction moveState, ActorAbstract actor, WalkingStage stage)
  {
    stage.faceDirection(moveState);
    actor.standFacing(actor.getTalkFacing());
  }

  /**
   * Facing is restored before wandering is resumed or held by flag.
   */
  public static void refreshAndSetFlag(ActorAbstract actor, boolean flag)
  {
    actor.standFacing(actor.getTalkFacing());
    actor.resumeWander(flag);
  }

  public static void setDirectionAndRefreshActor(WalkingStage stage, Direction moveState, boolean state, ActorAbstract actor)
  {
    stage.setFacing(moveState, state);
    actor.standWaiting(actor.getTalkFacing());
  }

  /**
   * The fade amount is the path progress at d less the offset d2.
   */
  public static void applyDistanceOffset(MovePath moveState, float d, float d2, StageHud stageHud)
  {
    stageHud.fadeOutBlack(CommonUtils.pathDuration(d, moveState) - d2);
  }

  public static String concatIntString(int i, String text)
  {
    return new StringBuilder(text).append(i).toString();
  }

  public static void addFadeEffectFalse(float d, float d2, float d3, float d4, ActionSprite m)
  {
    m.addAction(new MoveModifier(d, d2, d3, d4, false));
  }

  public static void addPositionEffectTwo(float d, float d2, ActionSprite m)
  {
    m.addInitializer(new AlphaModifier(d, d2, 2));
  }

  /* The same helpers under the names the stage events use (one-line delegates). */
  public static void endTalk(ActorAbstract actor, boolean flag) { refreshAndSetFlag(actor, flag); }
  public static void turnTowardActor(Direction direction, ActorAbstract actor, WalkingStage stage) { setDirectionAndRefresh(direction, actor, stage); }
  public static void turnToSpeaker(Direction direction, ActorAbstract actor, WalkingStage stage) { setDirectionAndRefresh(direction, actor, stage); }
  public static void turnActorToward(WalkingStage stage, Direction direction, boolean state, ActorAbstract actor) { setDirectionAndRefreshActor(stage, direction, state, actor); }
  public static void faceActor(WalkingStage stage, Direction direction, boolean state, ActorAbstract actor) { setDirectionAndRefreshActor(stage, direction, state, actor); }
  public static Direction getStepAwayDirection(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  public static Direction directionFrom(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  public static Direction getDirectionFrom(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  public static Direction getFacingDirection(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  public static Direction getDirection(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  public static Direction refreshAndGetOpposite(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  public static void restoreAfterReward(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void setBubbleVisible(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void stopEffect(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void setVisibleAndFace(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void alignSprite(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void placeSprite(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void hideBubble(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void refreshBubbleFacing(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static MovePath preparePath(WalkingStage stage, boolean flag, Direction direction, boolean state, int queue) { return applyDirectionFlags(stage, flag, direction, state, queue); }
  public static void addPathEffect(MovePath path, float d, float d2, StageHud stageHud) { applyDistanceOffset(path, d, d2, stageHud); }
  public static void followPath(MovePath path, float d, float d2, StageHud stageHud) { applyDistanceOffset(path, d, d2, stageHud); }
  public static void trackPath(MovePath path, float d, float d2, StageHud stageHud) { applyDistanceOffset(path, d, d2, stageHud); }
  public static MovePath newPathFacing(int queue, Direction direction, ActorAbstract actor) { return setDirectionAndCreate(queue, direction, actor); }
  public static MovePath createPath(float d, float d2, int queue) { return createSequenceWithOffset(d, d2, queue); }
  public static String formatGold(int amount) { return formatLong(amount); }

  /** The actor stands in its talk facing, then a random int from min to max (CommonUtils.randomInt). */
  public static int randomInt(ActorAbstract actor, int min, int max)
  {
    actor.standWaiting(actor.getTalkFacing());
    return CommonUtils.randomInt(min, max);
  }

  /** As computeOffsetYTd, on the region's width: d2 - width * d. */
  public static float offsetByScaledWidth(TextureRegion f, float d, float d2)
  {
    return d2 - f.getWidth() * d;
  }

  public static float subtractScaledWidth(TextureRegion f, int d, float d2) { return offsetByScaledWidth(f, d, d2); }

  /** offsetByScaledWidth under the name the mix game's frame uses (its bottom-right corner). */
  public static float computeCenteredOffset(TextureRegion f, float d, float d2) { return offsetByScaledWidth(f, d, d2); }
}
