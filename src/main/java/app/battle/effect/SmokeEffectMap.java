/*
 * Assigns the labels 1 to 7 to seven EffectType constants, from SMOKE_BREATH through STORM_CLOUD,
 * in a table sized by EffectType.values(); any ordinal not listed reads 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// Maps effect type ordinals to switch labels.
public abstract class SmokeEffectMap {
   public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

   static {
      // Each assignment has its own try, so a constant missing from EffectType at run time, which
      // raises NoSuchFieldError, leaves only its own entry at 0 while the others are still set.
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SMOKE_BREATH.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SMOKE_FURY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SMOKE_GROUND.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SMOKE_SHOWFADE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SMOKE_SHOWFADE2.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SMOKE_RISING.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.STORM_CLOUD.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
