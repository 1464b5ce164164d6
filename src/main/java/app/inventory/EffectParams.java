package app.inventory;

import com.torrono.beyondcode.brinolin.inventory.InventoryEffect;

/**
 * One effect of an item (as InventoryItem.getInventoryEffect lists them): the effect and its power, with
 * an optional duration, weight and extra value. InventoryType builds them as InventoryEffectData.
 */
public class EffectParams {
    public final InventoryEffect effect;
    public final int power;
    public final int duration;
    public final int weight;
    public final int extra;

    /**
     * Integer.MIN_VALUE marks duration, weight or extra as unset.
     */
    public EffectParams(InventoryEffect effect, int power) {
        this(effect,power,-2147483648,-2147483648,-2147483648);
    }
    public EffectParams(InventoryEffect effect, int power, int duration) {
        this(effect,power,duration,-2147483648,-2147483648);
    }

    /**
     * Here the second argument goes into duration, not power: power is fixed at 100, e.g. (e, 5,
     * 3, 0) gives power 100, duration 5, weight 3.
     */
    public EffectParams(InventoryEffect effect, int power, int duration, int unused) {
        this(effect,100,power,duration,-2147483648);
    }

    /**
     * The Object argument only picks this overload; weight is fixed at 40.
     */
    public EffectParams(InventoryEffect effect, int power, int duration, Object unused) {
        this(effect,power,duration,40,-2147483648);
    }

    public EffectParams(InventoryEffect effect, int power, int duration, int weight, int extra) {
        this.effect = effect;
        this.power = power;
        this.duration = duration;
        this.weight = weight;
        this.extra = extra;
    }

}
