/*
 * Small static wrappers around particle, sprite, path, string and actor calls. They add
 * initializers and actions to an ActionSprite, compute positions from sprite or texture region
 * sizes, build string keys from text plus numbers, create move paths, and turn actors while
 * setting bubble visibility or stage state. The methods share no state: each passes its arguments
 * on to one or two calls or returns a value computed from them. Many later methods are one-line
 * aliases of an earlier helper, so changing a base helper changes every alias that calls it.
 */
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

public abstract class EffectHelper extends ParticleSetup
{
  /**
   * The bubble's visibility is set straight from the flag, then the actor waits in its talk
   * facing; showAndRefreshFacing is the same but uses standFacing.
   */
  public static void showAndRefreshActor(ActionBubble bubble, boolean easing, ActorAbstract actor)
  {
    bubble.setVisible(easing);
    actor.standWaiting(actor.getTalkFacing());
  }

  public static void addRectEffect(float fromTime, float toTime, float fromAlpha, float toAlpha, ActionSprite sprite)
  {
    sprite.applyColorFade(new ColorFade(fromTime, toTime, fromAlpha, toAlpha));
  }

  /**
   * The three addPositionEffect helpers differ only in the last AlphaModifier argument: 0, 1 or 2
   * for Zero, One and Two.
   */
  public static void addPositionEffectOne(float min, float max, ActionSprite sprite)
  {
    sprite.addInitializer(new AlphaModifier(min, max, 1));
  }

  /**
   * Adds a ColorFlickerModifier initializer over the given range; no movement is involved.
   */
  public static void addMoveEffect(float minLifetime, float maxLifetime, ActionSprite sprite)
  {
    sprite.addInitializer(new ColorFlickerModifier(minLifetime, maxLifetime));
  }

  /**
   * Places a point above a base line by a fraction of the slot height, e.g. height 40, fraction 0.5, base
   * 200 gives 180.
   */
  /**
   * Places the first piece of a nine-piece frame (the fishing rank rows): scaled about its top-left
   * corner and put at (x, y); the others are laid out from it. The height argument (the piece's own
   * height) is what the caller passes first; the layout needs no more of it.
   */
  public static void layoutSprite(float height, float scale, float y, Sprite sprite, float x)
  {
    // The scale centre is set to the top-left corner first, so scaling grows the sprite right and
    // down from (x, y) and leaves that corner in place.
    sprite.setScaleCenter(0.0f, 0.0f);
    sprite.setScale(scale);
    sprite.setPosition(x, y);
  }

  /**
   * Subtracts that fraction of the sprite's current height from base without moving the sprite,
   * e.g. height 64, fraction 0.25 and base 300 give 284.
   */
  public static float computeOffsetY(Sprite sprite, float fraction, float base)
  {
    return base - sprite.getHeight() * fraction;
  }

  /**
   * The same sum on a region's height, e.g. height 32, fraction 1 and base 100 give 68.
   */
  public static float computeOffsetYTd(TextureRegion region, float fraction, float base)
  {
    return base - region.getHeight() * fraction;
  }

  /**
   * As computeOffsetYTd, along x: the left edge that centres (fraction = 0.5) a region of this width on base.
   */
  public static float computeOffsetX(TextureRegion region, float fraction, float base)
  {
    return base - region.getWidth() * fraction;
  }

  /**
   * Plain int addition, so a total above Integer.MAX_VALUE wraps to a negative value instead of
   * throwing.
   */
  public static int sumFourInts(int i, int i2, int i3, int i4)
  {
    return i + i2 + i3 + i4;
  }

  /**
   * The actor is put into its waiting stance first; the result of CommonUtils.selectIndex(min,
   * max) is returned unchanged.
   */
  public static int refreshAndComputeIndex(ActorAbstract actor, int min, int max)
  {
    actor.standWaiting(actor.getTalkFacing());
    return CommonUtils.selectIndex(min, max);
  }

  /**
   * Returns the opposite of the actor's talk facing without turning the actor; only the bubble is
   * changed.
   */
  public static Direction setVisibleAndGetOpposite(ActionBubble bubble, boolean easing, ActorAbstract actor)
  {
    bubble.setVisible(easing);
    return actor.getTalkFacing().getOpposite();
  }

  /**
   * The point's second coordinate is baseY minus offset; the sine-out easing returned is meant for the
   * move that follows.
   */
  public static EasingFunction addPathPoint(float baseY, float offset, MovePath path, float x)
  {
    // E.g. baseY 120 and offset 20 add the point (x, 100).
    path.addPoint(x, baseY - offset);
    return EasingFunction.sineOut();
  }

  /**
   * The number is appended to the text to form the lookup key, e.g. "msg" and 3 give "msg3", which
   * GameHelper.getStringByName then resolves.
   */
  public static String buildLocalizedString(int i, String text)
  {
    return GameHelper.getStringByName(new StringBuilder(text).append(i).toString());
  }

  public static String formatLong(Integer i)
  {
    // Unboxing throws NullPointerException for a null Integer; the value is widened to long for
    // formatWithCommas.
    long l = i.longValue();
    return CommonUtils.formatWithCommas(l);
  }

  /** Stage actors' name for joinWithType (haggle text keys). */
  public static String join(String s, ActorType type, String s2, int i) { return joinWithType(s, type, s2, i); }

  /**
   * StringBuilder.append(Object) uses the type's toString, so the key is s, that text, s2 and i
   * run together; a null type appends the text "null".
   */
  public static String joinWithType(String s, ActorType direction, String s2, int i)
  {
    return new StringBuilder(s).append(direction).append(s2).append(i).toString();
  }

  /**
   * Both concat helpers use Java string concatenation, where a null argument becomes the text
   * "null".
   */
  public static String concatTwo(String s, String s2)
  {
    return s + s2;
  }

  public static String concatThree(String s, String s2, String s3)
  {
    return s + s2 + s3;
  }

  /**
   * The entry goes into the passed list; the returned list is a new empty one, not that list.
   */
  public static ArrayList appendAndReset(ArrayList list, EnemySpawnEntry redirectInfo)
  {
    list.add((Object) redirectInfo);
    return new ArrayList();
  }

  /**
   * The path is built with the given capacity and (x, y) is added as its first point.
   */
  public static MovePath createSequenceWithOffset(float x, float y, int capacity)
  {
    MovePath path = new MovePath(capacity);
    path.addPoint(x, y);
    return path;
  }

  /**
   * The actor turns before the path is created.
   */
  public static MovePath setDirectionAndCreate(int i, Direction direction, ActorAbstract actor)
  {
    actor.standFacing(direction);
    return new MovePath(i);
  }

  /**
   * The order is pause or unpause the stage, start walkAndStop with the direction and state, then
   * return a new path built with queue.
   */
  public static MovePath applyDirectionFlags(WalkingStage stage, boolean flag, Direction moveState, boolean state, int queue)
  {
    stage.setPaused(flag);
    stage.walkAndStop(moveState, state);
    return new MovePath(queue);
  }

  /**
   * addFadeEffect and addFadeEffectFalse pass the same four values to MoveModifier and differ only
   * in the last argument, the int 0 here against the boolean false there, which selects different
   * MoveModifier constructors.
   */
  public static void addFadeEffect(float minX, float maxX, float minY, float maxY, ActionSprite sprite)
  {
    sprite.addAction(new MoveModifier(minX, maxX, minY, maxY, 0));
  }

  /**
   * The y argument is baseY minus height times fraction, e.g. baseY 100, height 20, fraction 0.5 gives 90; x is passed unchanged.
   */
  public static void applyCoordinateOffset(float fraction, float height, float baseY, Sprite sprite, float x)
  {
    sprite.setPosition(x, baseY - height * fraction);
  }

  public static void addPositionEffectZero(float min, float max, ActionSprite sprite)
  {
    sprite.addInitializer(new AlphaModifier(min, max, 0));
  }

  /**
   * The flag sets the bubble's visibility, then standFacing turns the actor to its talk facing.
   */
  public static void showAndRefreshFacing(ActionBubble bubble, boolean easing, ActorAbstract actor)
  {
    bubble.setVisible(easing);
    actor.standFacing(actor.getTalkFacing());
  }

  /**
   * The stage turns to moveState first; the actor then faces its own talk direction, not
   * moveState.
   */
  public static void setDirectionAndRefresh(Direction moveState, ActorAbstract actor, WalkingStage stage)
  {
    stage.faceDirection(moveState);
    actor.standFacing(actor.getTalkFacing());
  }

  public static void refreshAndSetFlag(ActorAbstract actor, boolean flag)
  {
    actor.standFacing(actor.getTalkFacing());
    actor.resumeWander(flag);
  }

  /**
   * The stage gets both the direction and the state; the actor then waits in its talk facing.
   */
  public static void setDirectionAndRefreshActor(WalkingStage stage, Direction moveState, boolean state, ActorAbstract actor)
  {
    stage.setFacing(moveState, state);
    actor.standWaiting(actor.getTalkFacing());
  }

  /**
   * The fade amount is the path progress at baseDuration less offset.
   */
  public static void applyDistanceOffset(MovePath path, float baseDuration, float offset, StageHud stageHud)
  {
    stageHud.fadeOutBlack(CommonUtils.pathDuration(baseDuration, path) - offset);
  }

  /**
   * The same key building as buildLocalizedString, text then i, but without the string lookup.
   */
  public static String concatIntString(int i, String text)
  {
    return new StringBuilder(text).append(i).toString();
  }

  public static void addFadeEffectFalse(float minX, float maxX, float minY, float maxY, ActionSprite sprite)
  {
    sprite.addAction(new MoveModifier(minX, maxX, minY, maxY, false));
  }

  public static void addPositionEffectTwo(float min, float max, ActionSprite sprite)
  {
    sprite.addInitializer(new AlphaModifier(min, max, 2));
  }

  /* The same helpers under the names the stage events use (one-line delegates). */
  public static void endTalk(ActorAbstract actor, boolean flag) { refreshAndSetFlag(actor, flag); }
  public static void turnTowardActor(Direction direction, ActorAbstract actor, WalkingStage stage) { setDirectionAndRefresh(direction, actor, stage); }
  public static void turnToSpeaker(Direction direction, ActorAbstract actor, WalkingStage stage) { setDirectionAndRefresh(direction, actor, stage); }
  public static void turnActorToward(WalkingStage stage, Direction direction, boolean state, ActorAbstract actor) { setDirectionAndRefreshActor(stage, direction, state, actor); }
  public static void faceActor(WalkingStage stage, Direction direction, boolean state, ActorAbstract actor) { setDirectionAndRefreshActor(stage, direction, state, actor); }
  /**
   * The six names from getStepAwayDirection to refreshAndGetOpposite all run
   * setVisibleAndGetOpposite.
   */
  public static Direction getStepAwayDirection(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  public static Direction directionFrom(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  public static Direction getDirectionFrom(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  public static Direction getFacingDirection(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  public static Direction getDirection(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  public static Direction refreshAndGetOpposite(ActionBubble bubble, boolean easing, ActorAbstract actor) { return setVisibleAndGetOpposite(bubble, easing, actor); }
  /**
   * The eight names from restoreAfterReward to refreshBubbleFacing all run showAndRefreshFacing,
   * so one such as hideBubble still sets visibility from the flag rather than forcing it off.
   */
  public static void restoreAfterReward(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void setBubbleVisible(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void stopEffect(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void setVisibleAndFace(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void alignSprite(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void placeSprite(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void hideBubble(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static void refreshBubbleFacing(ActionBubble bubble, boolean easing, ActorAbstract actor) { showAndRefreshFacing(bubble, easing, actor); }
  public static MovePath preparePath(WalkingStage stage, boolean flag, Direction direction, boolean state, int queue) { return applyDirectionFlags(stage, flag, direction, state, queue); }
  public static void addPathEffect(MovePath path, float baseDuration, float offset, StageHud stageHud) { applyDistanceOffset(path, baseDuration, offset, stageHud); }
  public static void followPath(MovePath path, float baseDuration, float offset, StageHud stageHud) { applyDistanceOffset(path, baseDuration, offset, stageHud); }
  public static void trackPath(MovePath path, float baseDuration, float offset, StageHud stageHud) { applyDistanceOffset(path, baseDuration, offset, stageHud); }
  public static MovePath newPathFacing(int queue, Direction direction, ActorAbstract actor) { return setDirectionAndCreate(queue, direction, actor); }
  public static MovePath createPath(float x, float y, int capacity) { return createSequenceWithOffset(x, y, capacity); }
  /**
   * The int is boxed to Integer for formatLong and widened there to long; the separators come from
   * formatWithCommas.
   */
  public static String formatGold(int amount) { return formatLong(amount); }

  /** The actor stands in its talk facing, then a random int from min to max (CommonUtils.randomInt). */
  public static int randomInt(ActorAbstract actor, int min, int max)
  {
    actor.standWaiting(actor.getTalkFacing());
    return CommonUtils.randomInt(min, max);
  }

  /** As computeOffsetYTd, on the region's width: base - width * fraction. */
  public static float offsetByScaledWidth(TextureRegion region, float fraction, float base)
  {
    // E.g. width 80, fraction 0.5 and base 200 give 160.
    return base - region.getWidth() * fraction;
  }

  /**
   * The int fraction is widened to float, so only whole multiples of the width are subtracted:
   * width 80, fraction 1 and base 200 give 120.
   */
  public static float subtractScaledWidth(TextureRegion region, int fraction, float base) { return offsetByScaledWidth(region, fraction, base); }

  /** offsetByScaledWidth under the name the mix game's frame uses (its bottom-right corner). */
  public static float computeCenteredOffset(TextureRegion region, float fraction, float base) { return offsetByScaledWidth(region, fraction, base); }
}
