/*
 * Gives the ordinal of COLOR_SPRAY the label 1 and leaves every other ordinal at 0; a
 * NoSuchFieldError from a missing constant is caught, leaving that entry at 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// Maps effect type ordinals to switch labels.
public abstract class ColorSprayEffectMap {
   public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

   static {
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.COLOR_SPRAY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
   }
}
