/*
 * Battle effect with two behaviors chosen by variant: 0 plays a large animated hit at a point, and
 * any other value plays a screen-crack animation on the target layer. The expected order is
 * createSprites to build and load the texture atlas and tiled region, setupScene to create the
 * AnimatedSprite, then playEffect or playEffectOnTarget; release frees the sprite and reset
 * unloads the atlas. handles and both play methods accept the same EffectType set per variant and
 * return false without playing for any other type. Both play paths dereference effectSprite, which
 * setupScene leaves unset when no atlas exists.
 */
package app.battle.effect;

import app.action.EventCallbackAdapter;
import app.ui.ClampedShakeSprite;
import atlas.BuildableBitmapTextureAtlas;
import app.battle.control.BattleScene;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import app.cutscene.CutsceneAction;
import logging.ErrorLogger;
import entity.Entity;
import entity.EventData;
import graphics.SpriteFactory;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import app.music.MusicTrack;
import geometry.TiledTextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import sprite.AnimatedSprite;
import app.text.GameHelper;
import options.TextureOptions;
import factory.TextureAtlasFactory;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public final class HitEffect extends BattleEffect {
   /**
    * Value 0 selects the large hit; every other value selects the screen crack, in every switch in
    * this class.
    */
   public final int variant;
   /**
    * Holds the texture atlas; non-null from createSprites until reset, and setupScene checks it
    * before creating effectSprite.
    */
   public BuildableBitmapTextureAtlas sprite;
   public TiledTextureRegion region;
   /**
    * Created in setupScene and disposed in release; playLargeHit and playScreenCrack use it
    * without a null check.
    */
   public AnimatedSprite effectSprite;

   public HitEffect(int variant) {
      this.variant = variant;
   }

   /**
    * Variant 0 reports HYPNOSIS01, the same type playLargeHit uses to find its music; others
    * report SCREEN_CRACK, which playScreenCrack passes to createEffectForTypes.
    */
   @Override
   public final GameEffectType[] getEffectTypes() {
      switch (this.variant) {
      case 0:
         return new GameEffectType[]{GameEffectType.HYPNOSIS01};
      default:
         return new GameEffectType[]{GameEffectType.SCREEN_CRACK};
      }
   }

   /**
    * Example: variant 1 with LARGEHIT_TARGETCENTER returns false, and variant 0 with
    * SCREEN_CRACK_2 also returns false.
    */
   @Override
   public final boolean handles(EffectType type) {
      boolean handled;
      switch (this.variant) {
      case 0:
         handled = true;
         switch (type) {
         case LARGEHIT_TARGETCENTER:
            break;
         default:
            handled = false;
         }

         return handled;
      default:
         handled = true;
         switch (type) {
         case SCREEN_CRACK_1:
         case SCREEN_CRACK_2:
         case SCREEN_CRACK_3:
         case SCREEN_CRACK_4:
            break;
         default:
            handled = false;
         }

         return handled;
      }
   }

   @Override
   public final void setupScene(SceneContext context) {
      switch (this.variant) {
      case 0:
         if (this.sprite != null) {
            // The large-hit sprite is not attached here; playLargeHit attaches it to healthBars on
            // first use.
            this.effectSprite = new AnimatedSprite(0.0F, 0.0F, this.region, context);
            AnimatedSprite largeHit = this.effectSprite;
            // 770/771: source alpha / one minus source alpha blending
            largeHit.blendFunctionSource = 770;
            largeHit.blendFunctionDestination = 771;
         }
         break;
      default:
         if (this.sprite != null) {
            this.effectSprite = new AnimatedSprite(0.0F, 0.0F, this.region, context);
            AnimatedSprite crack = this.effectSprite;
            // With the scale centered at the top-left, growth keeps the crack anchored at 0,0; for
            // a region 400 wide the scale is 2.0.
            crack.setScaleCenter(0.0F, 0.0F);
            // stretch the crack over the 800px wide screen
            this.effectSprite.setScale(800.0F / this.region.getWidth());
            crack = this.effectSprite;
            // Hidden and attached right away, unlike the large-hit sprite, which is attached
            // lazily.
            crack.visible = false;
            crack.blendFunctionSource = 770;
            crack.blendFunctionDestination = 771;
            BattleScene.instance.targetLayer.attachChild(crack);
         }
      }

   }

   @Override
   public final void createSprites(org.andengine.engine.Engine engine, ResourceLoader loader) {
      switch (this.variant) {
      case 0:
         // A 400x300 atlas holds the 3x2 large-hit sheet; the crack branch uses 800x480 for a 2x2
         // sheet.
         this.sprite = TextureAtlasFactory.createAtlas(engine, 400, 300, TextureOptions.DEFAULT);
         this.region = SpriteFactory.createTiledRegion(this.sprite, loader, "battle/effect/largehit.png", 3, 2);

         // A build failure is logged and not rethrown; sprite stays non-null, so setupScene still
         // creates the sprite afterwards.
         try {
            this.sprite.build(new BlackPawnTextureAtlasBuilder(0));
            this.sprite.load();
            break;
         } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
            break;
         }
      default:
         this.sprite = TextureAtlasFactory.createAtlas(engine, 800, 480, TextureOptions.DEFAULT);
         this.region = SpriteFactory.createTiledRegion(this.sprite, loader, "battle/effect/screen_crack.png", 2, 2);

         try {
            this.sprite.build(new BlackPawnTextureAtlasBuilder(0));
            this.sprite.load();
         } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
         }
      }

   }

   @Override
   public final boolean playEffect(float x, float y, float targetX, float targetY, EffectType type, EventData data, boolean withSound, ActionListener listener) {
      switch (this.variant) {
      case 0:
         boolean largeHitHandled = true;
         switch (type) {
         case LARGEHIT_TARGETCENTER:
            this.playLargeHit(targetX, targetY, withSound, listener);
            break;
         default:
            largeHitHandled = false;
         }

         return largeHitHandled;
      default:
         boolean crackHandled = true;
         switch (type) {
         case SCREEN_CRACK_1:
         case SCREEN_CRACK_2:
         case SCREEN_CRACK_3:
         case SCREEN_CRACK_4:
            this.playScreenCrack(type, withSound, listener);
            break;
         default:
            crackHandled = false;
         }

         return crackHandled;
      }
   }

   @Override
   public final boolean playEffectOnTarget(EffectType type, EventData data, boolean withSound, ActionListener listener) {
      switch (this.variant) {
      case 0:
         boolean largeHitHandled = true;
         switch (type) {
         case LARGEHIT_TARGETCENTER:
            // Unlike playEffect, which uses the caller's targetX and targetY, this positions the
            // hit at the target's left bound and node y.
            this.playLargeHit(this.target.getLeftBound(), this.target.node.y, withSound, listener);
            break;
         default:
            largeHitHandled = false;
         }

         return largeHitHandled;
      default:
         boolean crackHandled = true;
         switch (type) {
         case SCREEN_CRACK_1:
         case SCREEN_CRACK_2:
         case SCREEN_CRACK_3:
         case SCREEN_CRACK_4:
            this.playScreenCrack(type, withSound, listener);
            break;
         default:
            crackHandled = false;
         }

         return crackHandled;
      }
   }

   @Override
   public final void reset() {
      switch (this.variant) {
      case 0:
         if (this.sprite != null) {
            this.sprite.unload();
            this.sprite = null;
         }
         break;
      default:
         if (this.sprite != null) {
            this.sprite.unload();
            this.sprite = null;
         }
      }

   }

   @Override
   public final void release() {
      switch (this.variant) {
      case 0:
         if (this.effectSprite != null) {
            this.effectSprite.detachSelf();
            this.effectSprite.dispose();
            this.effectSprite = null;
         }
         break;
      default:
         // The crack sprite is detached only if it has a parent, while the large-hit branch
         // detaches without checking.
         Entity entity = this.effectSprite;
         if (entity != null) {
            if (entity.hasParent()) {
               this.effectSprite.detachSelf();
            }

            this.effectSprite.dispose();
            this.effectSprite = null;
         }
      }

   }

   /**
    * Registers an effect listener for LARGEHIT_TARGETCENTER, prepares the shared sprite, then runs
    * fade in, hold and fade out, each length passed through BattleParameter.scaleValue from 0.5,
    * 1.0 and 0.5 seconds.
    */
   public void playLargeHit(float x, float y, boolean withSound, ActionListener listener) {
      ActionListener effectListener = this.createEffect(EffectType.LARGEHIT_TARGETCENTER, this.target, true, true, true, true, null, false, listener, true, true);
      Entity entity = this.effectSprite;
      // The one sprite is reused across plays, so it is reset and hidden before each run.
      entity.visible = false;
      entity.reset();
      // Attached only on the first play; later plays find it already parented.
      if (!this.effectSprite.hasParent()) {
         BattleScene.instance.healthBars.attachChild(this.effectSprite);
      }

      // Size is the distance to the right edge of an 800-wide screen, or 1.5 times x when that
      // distance is not larger; e.g. x=300 gives 500, x=600 gives 900, and the scale is twice size
      // over sprite width.
      float remaining = 800.0F - x;
      float size = Math.abs(!(remaining > x) ? 1.5F * x : remaining);
      AnimatedSprite hit = this.effectSprite;
      hit.setScale(size / hit.width * 2.0F);
      this.effectSprite.setPosition(x, y);
      // Music comes from HYPNOSIS01 and goes, with withSound, to the ActorEffectCallback that
      // reports the end of the sequence.
      MusicTrack music = BattleEffect.findEffectMusic(GameEffectType.HYPNOSIS01);
      this.effectSprite.animate(BattleParameter.scaleLongValue(75L));
      Entity animated = this.effectSprite;
      ActorEffectCallback callback = new ActorEffectCallback(this, withSound, music, effectListener, 3);
      float duration = BattleParameter.scaleValue(0.5F, false);
      AlphaModifier fadeIn = new AlphaModifier(duration, 0.0F, 1.0F, 0);
      duration = BattleParameter.scaleValue(1.0F, false);
      // The hold step carries effectListener through an EventCallbackAdapter, so the listener is
      // reached between fade-in and fade-out as well as through the sequence callback.
      EventCallbackAdapter adapter = new EventCallbackAdapter(12, effectListener);
      DelayModifier hold = new DelayModifier(duration, adapter);
      duration = BattleParameter.scaleValue(0.5F, false);
      AlphaModifier fadeOut = new AlphaModifier(duration, 1.0F, 0.0F, 0);
      Modifier[] modifiers = new Modifier[]{fadeIn, hold, fadeOut};
      SequenceModifier sequence = new SequenceModifier(null, callback, modifiers);
      animated.registerEntityModifier(sequence);
   }

   /**
    * Registers one listener for all four crack types, then, after a 0.3 second delay scaled by
    * BattleParameter, runs a BattleSequenceAction given the requested type, the activity data and
    * a CutsceneAction wrapping that listener.
    */
   public void playScreenCrack(EffectType type, boolean withSound, ActionListener listener) {
      ClampedShakeSprite activityInfo = GameHelper.getActivityData();
      ActionListener effectListener = this.createEffectForTypes(new EffectType[]{EffectType.SCREEN_CRACK_1, EffectType.SCREEN_CRACK_2, EffectType.SCREEN_CRACK_3, EffectType.SCREEN_CRACK_4}, this.target, true, true, true, true, GameEffectType.SCREEN_CRACK, withSound, listener, true, true);
      CutsceneAction action = new CutsceneAction(this, effectListener, activityInfo, 20);
      float delay = BattleParameter.scaleValue(0.3F, false);
      BattleSequenceAction sequence = new BattleSequenceAction(this, type, activityInfo, action, 2);
      DelayModifier modifier = new DelayModifier(delay, sequence);
      // The delay is registered on effectSprite, so setupScene must have created it even though
      // this method never makes it visible.
      this.effectSprite.registerEntityModifier(modifier);
   }
}
