package app.battle.effect;

import graphics.BattleLayer;
import modifier.AlphaEffect;
import modifier.DelayModifier;
import modifier.EffectModifier;
import modifier.ParallelEffect;
import modifier.ScaleModifier;
import modifier.SequenceEffect;
import scene.ItemEvent;
import scene.SceneNode;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.EffectCallback;

public final class BattleEffects extends BattleEffect {
  /**
   * The rows hold 3, 5 and 8 entries, and every index stays within 0..7.
   */
  public static final int[][] ARC_ORDER = { { 0, 6, 7 }, { 0, 4, 6, 7, 5 }, { 0, 4, 2, 6, 1, 7, 3, 5 } };
  public BattleLayer layer;
  public SpritePool spritePool;
  public final int variant;

  public void spawnResentmentArrows(float originX, float originY, EffectCallback callback, ItemEvent event, boolean playMusic) {
    // The finisher is created before any sprite is spawned, so each arrow's callback can refer to
    // it.
    EffectCallback finisher = createEffect(EffectType.SPIRIT_ARROW_RESENTMENT, this.target, true, true, true, true, null, playMusic, callback, true, true);
    for (int shot = 0; shot < 5; shot++) {
      AnimatedSprite effectSprite = (AnimatedSprite) this.spritePool.obtain();
      // A reused sprite may still be attached to the scene; it is added only when it isn't, so it
      // never gets a second parent.
      if (!effectSprite.isAttached())
        event.addChild(effectSprite);
      // Every arrow comes from a shared pool and may still carry state from earlier use, so
      // blending (the OpenGL source-alpha / one-minus-source-alpha pair), size, rotation, scale
      // and tint are all reset here.
      effectSprite.setBlendFunction(770, 771);
      effectSprite.setSize(20.0F, 30.0F);
      effectSprite.setRotation(0.0F);
      effectSprite.setScale(EffectConfig.scale);
      effectSprite.setTint(EffectConfig.tint);
      effectSprite.startAnimation(BattleParameter.scaleLongValue(100L), new int[] { 0, 1, 2, 3 }, Integer.MAX_VALUE, null);
      float offsetX;
      float offsetY;
      // Spread the five arrows around the origin
      switch (shot) {
        case 0:
          offsetX = -effectSprite.getWidth() * 0.25F;
          offsetY = effectSprite.getHeight() * 0.25F;
          break;
        case 1:
          offsetX = effectSprite.getWidth() * 0.25F;
          offsetY = -effectSprite.getHeight() * 0.35F;
          break;
        case 2:
          offsetX = effectSprite.getWidth() * 0.425F;
          offsetY = -effectSprite.getHeight() * 0.45F;
          break;
        case 3:
          offsetX = -effectSprite.getWidth() * 0.55F;
          offsetY = effectSprite.getHeight() * 0.55F;
          break;
        case 4:
          offsetX = effectSprite.getWidth() * 0.35F;
          offsetY = effectSprite.getHeight() * 0.25F;
          break;
        default:
          offsetX = 0.0F;
          offsetY = 0.0F;
          break;
      }
      // Centres the arrow horizontally, using the 20-unit base width times the configured scale,
      // then adds the spread offset. For example, with a scale of 1.5 the arrow starts 30 left of
      // originX before the offset is applied.
      float x = originX - 20.0F * EffectConfig.scale + offsetX;
      float y = originY - effectSprite.getHeight() * 0.5F + offsetY;
      // Staggers the volley, giving start delays of 0, 0.3, 0.6, 0.9 and 1.2 before
      // BattleParameter scaling.
      float delay = shot * 0.3F;
      // The sound is played only once per volley, tied to the first arrow rather than to each one.
      if (playMusic && shot == 0)
        playEffectMusic(GameEffectType.CRYSTAL_FOX_CHANGE_STATE);
      // This overrides the configured scale set above, so each arrow starts at zero size and only
      // appears through the pop scale below. The earlier setScale still matters only through
      // EffectConfig.scale used in the position maths.
      effectSprite.setScale(0.0F);
      effectSprite.setPosition(x, y);
      SequenceEffect popEffect = new SequenceEffect(null, new EffectModifier[] { new AlphaEffect(BattleParameter.scaleValue(0.3F, false), 0.0F, 0.8F,
          0), new ScaleModifier(BattleParameter.scaleValue(0.3F, false), 0.0F, EffectConfig.scale) });
      // Every arrow gets its own SequenceCallback carrying its shot index and the shared finisher.
      // The finisher is therefore reached through all five arrows, not through a single one.
      effectSprite.addEffect(new ParallelEffect(null, new SequenceCallback(this, shot, finisher, (SceneNode) effectSprite, 14), new EffectModifier[] { new DelayModifier(BattleParameter.scaleValue(delay, false)), popEffect, new DelayModifier(BattleParameter.scaleValue(0.6F, false)), new AlphaEffect(BattleParameter.scaleValue(0.3F, false), 0.8F, 0.0F, 0) }));
    }
  }

  @Override
  public final boolean playEffect(float originX, float originY, float targetX, float targetY, EffectType type, ItemEvent event, boolean playMusic, EffectCallback callback) {
    switch (variant) {
      // Variant 8 never plays anything.
      case 8:
        return false;
      case 18:
        switch (type) {
          case ELEMENTSMALL_PILLAR_FIRE:
          case ELEMENTSMALL_PILLAR_WATER:
          case ELEMENTSMALL_PILLAR_AIR:
          case ELEMENTSMALL_PILLAR_EARTH:
            playSmallPillar(targetX, targetY, callback, event, playMusic);
            return true;
          case ELEMENTSMALL_FIREBURST_SINGLE:
            playFireBurst(targetX, targetY, callback, event, playMusic);
            return true;
          case ELEMENTSMALL_FLAMETHROWER:
            spawnFlameLine(targetX, targetY, originX, originY, event, playMusic, callback);
            return true;
        }
        return false;
      case 24:
        if (type == EffectType.FIREBALL_SMALL) {
          playFireballSmall(originX, originY, targetX, targetY, event, playMusic, callback);
          return true;
        }
        return false;
      case 27:
        if (type == EffectType.GATHER_GATHER) {
          spawnGather(targetX, targetY, target, callback, event, playMusic);
          return true;
        }
        return false;
      case 15:
        if (type == EffectType.ELECTRIC_ARC) {
          playElectricArc(targetX, targetY, callback, event, playMusic);
          return true;
        }
        return false;
      case 22:
        if (type == EffectType.EXPLOSION_2) {
          playSmallExplosion(targetX, targetY, event, callback);
          return true;
        }
        return false;
      case 10:
        switch (type) {
          case DROP_1:
            spawnDropBurst(targetX, targetY, callback, event, playMusic);
            return true;
          case HAIL_RAIN:
            spawnHailRain(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 21:
        switch (type) {
          case EXPLOSION_1:
            // The finish callback is built first and passed to the sparkle, so the explosion's
            // finishing work runs through the sparkle's completion.
            EffectCallback explosionFinish = createEffect(EffectType.EXPLOSION_1, target, true, true, true, true, GameEffectType.EXPLOSION01, playMusic, callback, true, true);
            playSparkle(targetX, targetY, event, explosionFinish);
            return true;
          case SELF_DESTRUCT:
            spawnSelfDestruct(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 12:
        switch (type) {
          case EFFECTVEIL_2:
            spawnVeilEffect2(targetX, targetY, callback, event, playMusic);
            return true;
          case SPARKLE:
            spawnSparkle(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 13:
        switch (type) {
          case EFFECTVEIL_3:
            spawnVeilEffect3(targetX, targetY, event, callback);
            return true;
        }
        return false;
      case 11:
        switch (type) {
          case EFFECTVEIL_1:
            spawnVeilEffect1(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 0:
        switch (type) {
          case SPIRIT_ARROW_RESENTMENT:
            spawnResentmentArrows(originX, originY, callback, event, playMusic);
            return true;
          case SPIRIT_ARROW_2:
            scatterArrows(originX, originY, targetX, targetY, event, playMusic, callback);
            return true;
          case SPIRIT_ARROW:
            fanArrows(originX, originY, targetX, targetY, event, playMusic, callback);
            return true;
        }
        return false;
      case 1:
        switch (type) {
          case SEED_ABSORB:
            seedAbsorbBurst(originX, originY, targetX, targetY, event, playMusic, callback);
            return true;
        }
        return false;
      case 26:
        switch (type) {
          case FIRE_EXPLOSION_1:
            playFireExplosion(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 16:
        switch (type) {
          case ELEMENTLARGE_WATER:
            playLargeWater(targetX, targetY, callback, event, playMusic);
            return true;
          case ELEMENTLARGE_FIRE:
            playLargeFire(targetX, targetY, callback, event, playMusic);
            return true;
          case ELEMENTLARGE_EARTH:
            playLargeEarth(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 20:
        switch (type) {
          case EXPLOSION_BIELEMENT:
            playBielementExplosion(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 9:
        switch (type) {
          case DISPEL_1_RESET_BUFF:
            spawnDispelReset(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 6:
        switch (type) {
          case EMBER_1:
            playEmber(targetX, targetY, callback, event, playMusic);
            return true;
          case BURN_EFFECT:
          case BURN_INFLICT:
            spawnBurn(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 17:
        switch (type) {
          case ELEMENTMEDIUM_BURST_EARTH:
          case ELEMENTMEDIUM_BURST_AIR:
          case ELEMENTMEDIUM_BURST_FIRE:
          case ELEMENTMEDIUM_BURST_WATER:
            playMediumBurst(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 14:
        switch (type) {
          case EFFECTVEIL_INCREASE_DAMAGE:
          case EFFECTVEIL_DEF_MDF_DOWN:
          case EFFECTVEIL_DEF_MDF_UP:
          case EFFECTVEIL_ATK_MTK_DOWN:
          case EFFECTVEIL_ATK_MTK_UP:
          case EFFECTVEIL_MDF_DOWN:
          case EFFECTVEIL_MDF_UP:
          case EFFECTVEIL_MTK_DOWN:
          case EFFECTVEIL_MTK_UP:
          case EFFECTVEIL_DEF_DOWN:
          case EFFECTVEIL_DEF_UP:
          case EFFECTVEIL_ATK_DOWN:
          case EFFECTVEIL_ATK_UP:
            playVeil(targetX, targetY, event, callback);
            return true;
        }
        return false;
      case 28:
        switch (type) {
          case GLINT:
            spawnGlint(target, playMusic, event, callback);
            return true;
        }
        return false;
      case 19:
        switch (type) {
          case ENERGYBALL_CHARGE:
            playEnergyBallCharge(actor, target, event, callback);
            return true;
        }
        return false;
      case 2:
        switch (type) {
          case ABSORB:
            absorbBeam(originX, originY, targetX, targetY, event, playMusic, callback);
            return true;
        }
        return false;
      case 3:
        switch (type) {
          case ATTACKCONE1_2:
            spawnAttackCone(targetX, targetY, callback, event, playMusic);
            return true;
          case ATTACKCONE1_1:
            attackCone(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 7:
        switch (type) {
          case COINS_DROP:
            spawnCoinDrop(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 25:
        switch (type) {
          case FIRE_CIRCLE_TORNADO:
            playFireCircleTornado(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 23:
        switch (type) {
          case EXPLOSION_3:
            playExplosion(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 4:
        switch (type) {
          case DRILL:
            spawnDrill(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 5:
        switch (type) {
          case BUBBLE_EXCLAMATION:
            spawnBubbleExclamation(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
    }
    // Any other variant handles the gunk effects
    switch (type) {
      case GUNK_INK:
        spawnThrow(actor, target, event, playMusic, callback);
        return true;
      case GUNK_SPIT:
        spawnProjectile(actor, target, event, playMusic, callback);
        return true;
    }
    return false;
  }

  /**
   * Chains three stages: the sparkle, then the circle-grow handler started through
   * ScaleStartCallback, then explosionFinish. The caller's callback is reached only through
   * explosionFinish, at the end of the chain.
   */
  public void spawnSelfDestruct(float originX, float originY, EffectCallback callback, ItemEvent event, boolean playMusic) {
    EffectCallback explosionFinish = createEffect(EffectType.SELF_DESTRUCT, this.target, true, true, true, true, GameEffectType.EXPLOSION01, playMusic, callback, true, true);
    BattleEffect growEffect = BattleEffect.findHandler(EffectType.CIRCLE_GROW);
    ScaleStartCallback scale = new ScaleStartCallback(this, event, growEffect, originX, originY, explosionFinish);
    playSparkle(originX, originY, event, scale);
  }

}
