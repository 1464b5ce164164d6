/*
 * Array indexed by EffectType ordinal that gives each of seven squash-family types a case number
 * from 1 to 7. SQUASH is 1, SQUASH_BOUNCE 2, SQUASH_TREMOR 3, CRUSH_GRIP 4, SHRUNK_REPEAT 5,
 * ROTATE_REPEAT 6 and BOUNCE 7, and every other type maps to 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class SquashEffectTypeMap {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

	static {
		// Each assignment has its own try. One constant absent at runtime leaves only its slot at
		// 0, and the later entries still get filled.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SQUASH.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SQUASH_BOUNCE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SQUASH_TREMOR.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.CRUSH_GRIP.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SHRUNK_REPEAT.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ROTATE_REPEAT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BOUNCE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
	}
}
