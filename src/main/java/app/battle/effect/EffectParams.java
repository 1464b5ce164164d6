package app.battle.effect;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

/**
 * Settings for one battle effect, with damage entries grouped by an integer key.
 */
public class EffectParams
{
	public final ArrayList<DamageEntry[]> partLists;
	public final ArrayList keys;
	public final ActionListener callback;
	public final int frames;
	public final int maxFrames;
	public String label;
	public EffectType effectType;
	public boolean active;
	public int maxParts;
	public Color tint;
	public InventoryType inventoryType;
	public int layer;
	public boolean enabled;
	public int actorId;
	public float delay;
	public int group;
	/** How an effect shows its actors (0 or 1: TotemActor, GolemDroneActor2). */
	public int displayMode;
	/** The effect's art scale (1: as drawn). */
	public float scale = 1.0F;
	/** The side of a second target (VariantEnemy), Integer.MIN_VALUE for none. */
	public int secondaryTarget = Integer.MIN_VALUE;
	/** Whether an evaded hit shows its evade text. */
	public boolean displayDidEvade;
	/** A steal's outcome: -1 while nothing undid it (MonkeyActor). */
	public int resultState = -1;
	/** How many particles the effect emits (0: its own default). */
	public int particleCount;
	/** False: the effect's art is not shown (FishmanEnemy's thrown sushi). */
	public boolean visible = true;
	/** The ground line effects land on (0: the target's own bottom). */
	public float groundY;
	/** Whether the effect's art is mirrored. */
	public boolean flipped;

	public EffectParams(final EffectType type, final int n, final int n2) {
		// Empty label, no callback.
		this("", type, n, n2, null);
	}

	public EffectParams(final int n, final EffectType effectType, final int n2, final int n3, final ActionListener actionListener) {
		this(GameHelper.getStringResource(n), effectType, n2, n3, actionListener);
	}

	public EffectParams(final String label, final EffectType effectType, final int frames, final int maxFrames, final ActionListener callback) {
		this.keys = new ArrayList();
		this.partLists = new ArrayList();
		this.effectType = effectType;
		this.frames = frames;
		this.maxFrames = maxFrames;
		this.label = label;
		this.active = true;
		this.callback = callback;
		this.maxParts = 0;
		this.inventoryType = null;
		this.group = -1;
		this.enabled = true;
	}

	/**
	 * Merges entries under key n. A new key appends a list; an existing key gets a longer array
	 * holding the old entries and then the new ones. maxParts grows only by the size of this
	 * batch.
	 */
	public final void addParts(final int n, final DamageEntry[] array) {
		int n2 = Integer.MIN_VALUE;
		// Integer.MIN_VALUE marks that the key is not present yet.
		for (int i = 0; i < this.keys.size() && n2 == Integer.MIN_VALUE; ++i) {
			if ((int) this.keys.get(i) == n) {
				n2 = i;
			}
		}
		if (n2 == Integer.MIN_VALUE) {
			this.keys.add(n);
			this.partLists.add(array);
		}
		else {
			final DamageEntry[] array2 = this.partLists.get(n2);
			final DamageEntry[] array3 = new DamageEntry[array2.length + array.length];
			System.arraycopy(array2, 0, array3, 0, array2.length);
			System.arraycopy(array, 0, array3, array2.length, array.length);
			this.partLists.set(n2, array3);
		}
		if (array.length > this.maxParts) {
			this.maxParts = array.length;
		}
	}

	/**
	 * Recomputes maxParts as the largest entry total across eight slots. Key -1 counts in slot 7,
	 * key -4 in slot 6, and other keys index the array directly, so they must be 0 to 7.
	 */
	public final void computeMaxParts() {
		final int[] array = new int[8];
		Arrays.fill(array, 0);
		for (int i = 0; i < this.keys.size(); ++i) {
			switch ((int) this.keys.get(i)) {
				default:
					array[(int) this.keys.get(i)] += this.partLists.get(i).length;
					break;
				case -1:
					array[7] += this.partLists.get(i).length;
					break;
				case -4:
					array[6] += this.partLists.get(i).length;
					break;
			}
		}

		this.maxParts = 0;
		for (int j = 0; j < 8; ++j) {
			if (this.maxParts < array[j]) {
				this.maxParts = array[j];
			}
		}
	}
}
