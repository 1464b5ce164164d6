/*
 * Drives the Torri actor's sprite animations and builds the haggle text keys it returns. Walking
 * cycles tiles 0–19, five per facing. Idle uses tiles 20–26 and stand uses 27–39, while the walk
 * states reuse 37–39 and add 40–42; in each case a switch on a Direction picks the tiles. The text
 * getters join "actor_haggle_", ACTOR_TYPE, a suffix and a random variant through
 * EffectHelper.joinWithType, so two calls can give different keys. playWalkAnimation falls back to
 * playIdleAnimation in several cases, and idle facing UP shows a still tile instead of animating.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

import app.battle.effect.EffectHelper;

public class TorriActor extends ActorAbstract {
   // ===========================================================
   // Constants
   // ===========================================================

   public static final ActorType ACTOR_TYPE = ActorType.TORRI;

   // ===========================================================
   // Constructors
   // ===========================================================

   public TorriActor(
         final float pX,
         final float pY,
         final TiledTextureRegion pTiledTextureRegion,
         final TiledTextureRegion pActorBubbleTiledTextureRegion,
         final boolean pFriendly,
         final SceneType pSceneType,
         final SceneContext pSceneContext,
         final float pTiledWidth,
         final float pTiledHeight) {
      // Hands every argument unchanged to ActorAbstract; the class keeps no instance state of its
      // own.
      super(pX, pY, pTiledTextureRegion, pActorBubbleTiledTextureRegion, pFriendly, pSceneType, pSceneContext, pTiledWidth, pTiledHeight);
   }

   // ===========================================================
   // Method for Overriding
   // ===========================================================


   @Override
   public final void animateWalk(final Direction pDirection, final long pFrameMillis) {
      // Uses the current facing, not the given direction
      switch (this.facing) {
         // Each facing plays its five tiles forward and then back, eight entries in all, so with
         // pFrameMillis = 150 one pass takes 8 × 150 = 1200 ms. A facing other than these four
         // changes nothing, and a null facing makes the enum switch throw NullPointerException.
         case DOWN:
            animateFrames(pFrameMillis, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
            break;
         case UP:
            animateFrames(pFrameMillis, new int[] {5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
            break;
         case LEFT:
            animateFrames(pFrameMillis, new int[] {10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
            break;
         case RIGHT:
            animateFrames(pFrameMillis, new int[] {15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
            break;
      }
   }

   @Override
   public final ActorType getActorType() {
      return TorriActor.ACTOR_TYPE;
   }

   @Override
   public final Color getTintColor() {
      return Color.a;
   }

   @Override
   public final int getStandFrame() {
      // The tribes actors return Integer.MIN_VALUE here, but Torri returns a concrete frame of 1.
      return 1;
   }

   @Override
   public final int getWalkFrames() {
      return 0;
   }

   @Override
   public final String getIdleAnimation() {
      // A new random variant is drawn on every call, so repeated calls can return different
      // "_fail" keys.
      return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail", CommonUtils.randomInt(1, 4));
   }

   @Override
   public final String getWalkAnimation() {
      return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail_response", CommonUtils.randomInt(1, 4));
   }

   @Override
   public final String getTalkAnimation(boolean isFirstTalk) {
      if (isFirstTalk) {
         // isFirstTalk chooses between the "_reject_first" and "_reject" key families; both draw
         // their variant with randomInt(1, 4).
         return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject_first", CommonUtils.randomInt(1, 4));
      } else {
         return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject", CommonUtils.randomInt(1, 4));
      }
   }

   @Override
   public final String getSitAnimation() {
      // The upper argument here is 5, one more than most getters pass, so this "_start" family has
      // its own variant range.
      return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_start", CommonUtils.randomInt(1, 5));
   }

   @Override
   public final String getSpeechText(boolean interactedWith) {
      // interactedWith is ignored, and every call returns a key from the "_success" family.
      return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success", CommonUtils.randomInt(1, 4));
   }

   @Override
   public final String getNameText() {
      // At 6, the upper argument gives this "_success_response" family the widest variant range of
      // all the getters.
      return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success_response", CommonUtils.randomInt(1, 6));
   }

   @Override
   public final void playIdleAnimation(final Direction pFacingDirection, final boolean pFastMoving) {
      // pFastMoving is unused, and only the facing decides the frames.
      switch (pFacingDirection) {
         case DOWN:
            // This is a two-frame timed cycle: tile 20 holds for 1250 ms and tile 21 for 150 ms,
            // making 1400 ms per cycle.
            this.animateFrames(new long[] { 1250, 150 }, new int[] { 20, 21 });
            break;
         case UP:
            // Facing UP has no idle animation: the running animation is switched off and tile 26
            // is shown as a still frame.
            this.animationRunning = false;
            this.currentTileIndex = 26;
            break;
         case LEFT:
            this.animateFrames(new long[] { 1250, 150 }, new int[] { 22, 23 });
            break;
         case RIGHT:
            this.animateFrames(new long[] { 1250, 150 }, new int[] { 24, 25 });
            break;
      }
   }

   @Override
   public final void playWalkAnimation(final Direction pDirection, final int pCurrentWalkState) {
      // fastMove is read once so that the idle fallbacks below receive the current value, although
      // playIdleAnimation ignores it.
      final boolean fast = this.fastMove;

      // Only walk states 0 and 1 are handled; any other value leaves the current animation as it
      // is.
      if (pCurrentWalkState == 0) {
         switch (pDirection) {
            case DOWN:
               animateFrames(150, new int[] { 40, 41 }, Integer.MAX_VALUE, null);
               break;
            case UP:
               // The timing is uneven: tile 37 holds for 600 ms and the rest for 150 ms each,
               // making 1050 ms per cycle.
               this.animateFrames(new long[] { 600, 150, 150, 150 }, new int[] { 37, 38, 39, 38 });
               break;
            case LEFT:
            case RIGHT:
               // In walk state 0, sideways movement shows the idle animation; for example, LEFT
               // plays tiles 22 and 23.
               this.playIdleAnimation(pDirection, fast);
               break;
         }
      } else if (pCurrentWalkState == 1) {
         switch (pDirection) {
            case DOWN:
               // In state 1 facing DOWN, the state-0 pair widens to 40, 41, 42, 41 at 250 ms each,
               // a 1000 ms cycle.
               animateFrames(250, new int[] { 40, 41, 42, 41 }, Integer.MAX_VALUE, null);
               break;
            default:
               // Every non-DOWN direction idles here, so UP ends on the still tile 26 with the
               // animation switched off.
               this.playIdleAnimation(pDirection, fast);
               break;
         }
      }
   }

   @Override
   public final void playStandAnimation(final Direction pDirection) {
      switch (pDirection) {
         case DOWN:
            // Six entries at 250 ms give a 1500 ms cycle that rises through 27–30 and falls back
            // again.
            animateFrames(250, new int[] { 27, 28, 29, 30, 29, 28 }, Integer.MAX_VALUE, null);
            break;
         case UP:
            // These are the same tiles as walk state 0 facing UP, but each is held an even 250 ms
            // instead of the 600 ms first hold.
            animateFrames(250, new int[] { 37, 38, 39, 38 }, Integer.MAX_VALUE, null);
            break;
         case LEFT:
            // LEFT and RIGHT run their tiles downward first (33→31 and 36→34) before swinging
            // back.
            animateFrames(250, new int[] { 33, 32, 31, 32 }, Integer.MAX_VALUE, null);
            break;
         case RIGHT:
            animateFrames(250, new int[] { 36, 35, 34, 35 }, Integer.MAX_VALUE, null);
            break;
      }
   }
}
