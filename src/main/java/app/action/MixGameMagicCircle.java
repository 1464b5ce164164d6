package app.action;

import app.dialog.TaggedCallback;

import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameInventorySlots;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.google.android.gms.common.util.ArrayUtils;

import graphics.SpriteFactory;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import modifier.ColorCycleModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import modifier.AlphaModifier;

import app.inventory.CombinationRecipe;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import app.event.util.EasingFunction;
import entity.Entity;
import entity.EventData;
import factory.TextureAtlasFactory;
import logging.ErrorLogger;
import options.TextureOptions;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import resource.ResourceLoader;
import sprite.AnimatedSprite;
import sprite.Sprite;
import scene.SceneContext;

/**
 * Serves two uses that share the same fields:
 * <ul>
 *   <li>planning which inventory items fill the ingredient rows of a mix-game
 *       recipe (created with the item list constructor), and</li>
 *   <li>loading, building and animating the magic circle sprites of the
 *       homestead quest (created with the variant constructor, variant 0..2).</li>
 * </ul>
 */
public final class MixGameMagicCircle {
	/** Ingredient type per recipe row, or the circle's three layer sprites. */
	public Object[] parts;

	/** Number of times the recipe can be made, or the circle variant. */
	public int value;

	/** The available items, or the texture atlas of the layers. */
	public Object source;

	/** The inventory slots, or the texture regions of the layers. */
	public final Serializable store;

	/** The recipe being planned, or the texture atlas of the elements. */
	public Object target;

	/** Per recipe row, the chosen stack index, or the element texture region. */
	public Object planned;

	/** Per recipe row, the required amounts, or the texture atlas of the overlay. */
	public Object required;

	/** Per recipe row, the amounts taken from the chosen stacks, or the overlay texture region. */
	public Object taken;

	/** Whether stacks are grouped by quality, or whether the circle has been shown. */
	public boolean active;

	/** Stack qualities per item type, or the circle's spoke entities. */
	public Object[] qualities;

	/** Stack amounts per item type, or the circle's element sprites. */
	public Object[] amounts;

	/** Source slot of each stack per item type, or the circle's overlay sprites. */
	public Object[] origins;

	/**
	 * Constructs the circle and loads its textures for the given variant.
	 *
	 * @param variant which circle to load (0, 1 or 2)
	 * @param engine the engine the atlases are created for
	 * @param loader the loader the textures are read with
	 */
	public MixGameMagicCircle(final int variant, final org.andengine.engine.Engine engine, final ResourceLoader loader) {
		this.value = variant;
		final String[] paths = new String[4];
		switch (variant) {
			case 0:
				paths[0] = "stage/quest/q005_homestead_magic_circle_01a.png";
				paths[1] = "stage/quest/q005_homestead_magic_circle_01b.png";
				paths[2] = "stage/quest/q005_homestead_magic_circle_01c.png";
				break;
			case 1:
				paths[0] = "stage/quest/q005_homestead_magic_circle_02a.png";
				paths[1] = "stage/quest/q005_homestead_magic_circle_02b.png";
				paths[2] = "stage/quest/q005_homestead_magic_circle_02c.png";
				break;
			case 2:
				paths[0] = "stage/quest/q005_homestead_magic_circle_03a.png";
				paths[1] = "stage/quest/q005_homestead_magic_circle_03b.png";
				paths[2] = "stage/quest/q005_homestead_magic_circle_03c.png";
				break;
		}

		// One atlas holds the three layers side by side; each layer starts 243 pixels after the
		// one before.
		final TextureAtlas atlas = TextureAtlasFactory.createAtlas(engine, 727, 241, TextureOptions.PLAIN_ATLAS);
		this.source = atlas;
		this.store = new TextureRegion[3];
		((TextureRegion[]) this.store)[0] = SpriteFactory.createRegion(atlas, loader, paths[0], 0, 0);
		((TextureRegion[]) this.store)[1] = SpriteFactory.createRegion((TextureAtlas) this.source, loader, paths[1], 243, 0);
		((TextureRegion[]) this.store)[2] = SpriteFactory.createRegion((TextureAtlas) this.source, loader, paths[2], 486, 0);
		((TextureAtlas) this.source).load();

		// Variants 0 and 2 use the same 4 by 4 element tiles; variant 1 uses 3 by 3.
		if (variant == 0) {
			final BuildableBitmapTextureAtlas elementAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 128, 120, TextureOptions.BUILDABLE_ATLAS);
			this.target = elementAtlas;
			this.planned = SpriteFactory.createTiledRegion(elementAtlas, loader, "stage/quest/q005_homestead_magic_circle_01_element.png", 4, 4);

			try {
				((BuildableBitmapTextureAtlas) this.target).build(new BlackPawnTextureAtlasBuilder(0));
				((BuildableBitmapTextureAtlas) this.target).load();
			} catch (TextureAtlasBuilderException e) {
				// A failed build is logged and construction goes on, so the element region may
				// stay without texture.
				ErrorLogger.log(e);
			}

			return;
		}

		if (variant == 1) {
			final BuildableBitmapTextureAtlas elementAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 63, 63, TextureOptions.BUILDABLE_ATLAS);
			this.target = elementAtlas;
			this.planned = SpriteFactory.createTiledRegion(elementAtlas, loader, "stage/quest/q005_homestead_magic_circle_02_element.png", 3, 3);

			try {
				((BuildableBitmapTextureAtlas) this.target).build(new BlackPawnTextureAtlasBuilder(0));
				((BuildableBitmapTextureAtlas) this.target).load();
			} catch (TextureAtlasBuilderException e) {
				ErrorLogger.log(e);
			}

			return;
		}

		if (variant == 2) {
			final BuildableBitmapTextureAtlas elementAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 128, 120, TextureOptions.BUILDABLE_ATLAS);
			this.target = elementAtlas;
			this.planned = SpriteFactory.createTiledRegion(elementAtlas, loader, "stage/quest/q005_homestead_magic_circle_01_element.png", 4, 4);

			try {
				((BuildableBitmapTextureAtlas) this.target).build(new BlackPawnTextureAtlasBuilder(0));
				((BuildableBitmapTextureAtlas) this.target).load();
			} catch (TextureAtlasBuilderException e) {
				ErrorLogger.log(e);
			}

			// Only variant 2 has an overlay, so only it sets required and taken here; other
			// variants leave them null, which releaseTextures relies on.
			final BuildableBitmapTextureAtlas overlayAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 210, 126, TextureOptions.BUILDABLE_ATLAS);
			this.required = overlayAtlas;
			this.taken = SpriteFactory.createTiledRegion(overlayAtlas, loader, "stage/quest/q005_homestead_magic_circle_03d.png", 5, 3);

			try {
				((BuildableBitmapTextureAtlas) this.required).build(new BlackPawnTextureAtlasBuilder(0));
				((BuildableBitmapTextureAtlas) this.required).load();
			} catch (TextureAtlasBuilderException e) {
				ErrorLogger.log(e);
			}
		}
	}

	/**
	 * Collects the given items and the contents of the given slots into
	 * stacks per item type.
	 *
	 * @param items the items to collect, may be {@code null}
	 * @param inventorySlots the slots whose items are collected, may be {@code null}
	 * @param grouped if {@code true}, stacks are merged by quality and sorted by
	 *    quality; otherwise they stay apart, sorted by amount
	 */
	public MixGameMagicCircle(final ArrayList items, final MixGameInventorySlots inventorySlots, final boolean grouped) {
		this.source = items;
		this.store = inventorySlots;
		this.active = grouped;
		// Each table has one row per inventory type and 12 stack entries; MIN_VALUE marks an empty
		// quality or origin entry.
		this.qualities = (int[][]) Array.newInstance(Integer.TYPE, InventoryType.values().length, 12);
		for (int[] row : (int[][]) this.qualities) {
			Arrays.fill(row, Integer.MIN_VALUE);
		}
		this.amounts = (int[][]) Array.newInstance(Integer.TYPE, InventoryType.values().length, 12);
		for (int[] row : (int[][]) this.amounts) {
			Arrays.fill(row, 0);
		}
		this.origins = (int[][]) Array.newInstance(Integer.TYPE, InventoryType.values().length, 12);
		for (int[] row : (int[][]) this.origins) {
			Arrays.fill(row, Integer.MIN_VALUE);
		}
		if (items != null) {
			final Iterator iterator = items.iterator();
			while (iterator.hasNext()) {
				// Items from the list come from no slot, so their origin is MIN_VALUE.
				this.addItem((InventoryItem) iterator.next(), Integer.MIN_VALUE);
			}
		}
		if (inventorySlots != null) {
			for (int i2 = 0; i2 < inventorySlots.getSlotCount(); ++i2) {
				this.addItem(inventorySlots.getItem(i2), i2);
			}
		}
	}

	/**
	 * Adds one item stack to the stacks of its type.
	 *
	 * When grouped, the stack is merged into a stack of the same quality (or
	 * any stack if the type shows no quality), otherwise inserted so that the
	 * stacks stay sorted by quality. When not grouped, the stack is inserted
	 * so that the stacks stay sorted by amount, remembering its slot.
	 * Items not available for {@code STAGE_BUYSELLMERCHANT} are skipped.
	 *
	 * @param item the stack to add
	 * @param slotIndex the source inventory slot, or
	 *    {@link Integer#MIN_VALUE} when the item comes from no slot
	 */
	public void addItem(final InventoryItem item, final int slotIndex) {
		if (item == null) {
			return;
		}
		if (!item.canDiscard(InventoryCallerType.STAGE_BUYSELLMERCHANT)) {
			return;
		}
		final int ordinal = item.getInventoryType().ordinal();
		final int[][] qualityTable = (int[][]) this.qualities;
		final int[][] amountTable = (int[][]) this.amounts;
		final int[][] originTable = (int[][]) this.origins;
		if (this.active) {
			// Stacks stay sorted by quality, highest first, so the first smaller quality marks the
			// insert point.
			for (int i = 0; i < qualityTable[ordinal].length; ++i) {
				final int n2 = qualityTable[ordinal][i];
				if (n2 == Integer.MIN_VALUE) {
					qualityTable[ordinal][i] = item.getQuality();
					amountTable[ordinal][i] = item.getAmount();
					break;
				}
				// When the type shows no quality, every item of the type merges into the first
				// stack.
				if (n2 == item.getQuality() || !item.getInventoryType().showItemQuality()) {
					amountTable[ordinal][i] += item.getAmount();
					break;
				}
				if (qualityTable[ordinal][i] < item.getQuality()) {
					// Shifts the later stacks one place right; the last stack falls off when the
					// row is full.
					for (int j = qualityTable[ordinal].length - 1; j > i; --j) {
						qualityTable[ordinal][j] = qualityTable[ordinal][j - 1];
						amountTable[ordinal][j] = amountTable[ordinal][j - 1];
					}
					qualityTable[ordinal][i] = item.getQuality();
					amountTable[ordinal][i] = item.getAmount();
					return;
				}
			}
		}
		else {
			for (int i = 0; i < amountTable[ordinal].length; ++i) {
				final int n3 = amountTable[ordinal][i];
				// An empty entry here holds 0, not MIN_VALUE, because amounts start at 0, so this
				// test only matches a stored amount of MIN_VALUE.
				if (n3 == Integer.MIN_VALUE) {
					qualityTable[ordinal][i] = item.getQuality();
					amountTable[ordinal][i] = item.getAmount();
					originTable[ordinal][i] = slotIndex;
					break;
				}
				// Stacks stay sorted by amount, largest first; the slot of each stack moves along
				// with it.
				if (n3 < item.getAmount()) {
					for (int j = amountTable[ordinal].length - 1; j > i; --j) {
						qualityTable[ordinal][j] = qualityTable[ordinal][j - 1];
						amountTable[ordinal][j] = amountTable[ordinal][j - 1];
						originTable[ordinal][j] = originTable[ordinal][j - 1];
					}
					qualityTable[ordinal][i] = item.getQuality();
					amountTable[ordinal][i] = item.getAmount();
					originTable[ordinal][i] = slotIndex;
					break;
				}
			}
		}
	}

	/**
	 * Groups the recipe's ingredients into one row per type (amounts sorted
	 * descending, rows sorted by their largest amount) and plans which stacks
	 * they are taken from.
	 *
	 * @param recipe the combination recipe to plan
	 * @return the number of times the recipe can be made from the stacks
	 */
	public int assignSlots(final CombinationRecipe recipe) {
		this.target = recipe;
		Arrays.fill(this.parts = new InventoryType[recipe.ingredients.length], null);
		final InventoryType[] types = (InventoryType[]) this.parts;
		final int[][] requiredTable = (int[][]) Array.newInstance(Integer.TYPE, types.length, types.length);
		this.required = requiredTable;
		for (int[] row : requiredTable) {
			Arrays.fill(row, Integer.MIN_VALUE);
		}
		for (int j = 0; j < recipe.ingredients.length; ++j) {
			final InventoryType inventoryType = recipe.ingredients[j];
			final int n = recipe.amounts[j];
			// Starts at the row's own index; if an earlier row already holds this type, the amount
			// is merged into that row instead of opening a new one.
			int k = j;
			for (int l = 0; l < types.length; ++l) {
				if (types[l] != null && types[l] == inventoryType) {
					k = l;
				}
			}
			if (k != j) {
				for (int n2 = 0; n2 < requiredTable[k].length; ++n2) {
					if (requiredTable[k][n2] == Integer.MIN_VALUE) {
						requiredTable[k][n2] = n;
						break;
					}
					if (requiredTable[k][n2] < n) {
						// Shifts the row's amounts one place right to keep them sorted largest
						// first; the length is the number of rows, which equals the row length
						// because the table is square.
						System.arraycopy(requiredTable[k], n2, requiredTable[k], n2 + 1, requiredTable.length - 1 - n2);
						requiredTable[k][n2] = n;
						break;
					}
				}
			}
			else {
				types[k] = inventoryType;
				requiredTable[k][0] = n;
			}
		}
		// Orders the rows so that the one with the largest first amount comes first; a row that
		// was merged away keeps MIN_VALUE at index 0 and sinks to the end.
		for (int j = 0; j < types.length; ++j) {
			for (int n3 = j + 1; n3 < types.length; ++n3) {
				final int[] row = requiredTable[j];
				if (row[0] < requiredTable[n3][0]) {
					final InventoryType n4 = types[j];
					types[j] = types[n3];
					requiredTable[j] = requiredTable[n3];
					types[n3] = n4;
					requiredTable[n3] = row;
				}
			}
		}
		this.planned = Array.newInstance(Integer.TYPE, types.length, types.length);
		for (int[] row : (int[][]) this.planned) {
			Arrays.fill(row, Integer.MIN_VALUE);
		}
		this.taken = Array.newInstance(Integer.TYPE, types.length, types.length);
		for (int[] row : (int[][]) this.taken) {
			Arrays.fill(row, 0);
		}
		if (this.active) {
			this.value = Integer.MAX_VALUE;
			for (int j = 0; j < types.length; ++j) {
				if (types[j] != null) {
					final int maxCount = this.maxCount(j);
					if (this.value > maxCount) {
						this.value = maxCount;
					}
				}
			}
			// No row produced a count, so the recipe cannot be made at all and zero is reported
			// instead of the sentinel.
			if (this.value == Integer.MIN_VALUE) {
				this.value = 0;
			}
			else {
				for (int i2 = 0; i2 < types.length; ++i2) {
					if (types[i2] != null) {
						this.tryPlace(i2, types[i2].ordinal(), this.value);
					}
				}
			}
		}
		else {
			// Row 0 sets the upper bound: maxCount plans its stacks and returns how often its
			// amounts fit, and every later row must then fit the same count.
			this.value = this.maxCount(0);
			int j = 1;
			while (j < types.length && this.value > 0) {
				if (types[j] != null && !this.tryPlace(j, types[j].ordinal(), this.value)) {
					// a row found no stack: undo the rows planned so far and try one less
					for (; j >= 0; --j) {
						types[j].ordinal();
						// Clears every entry of the row; for row 0, entry 0 only gives back one
						// required amount, so its taken amount shrinks with each retry.
						this.clearPlacement(j, requiredTable[j].length - 1);
					}
					--this.value;
					j = 0;
					continue;
				}
				++j;
			}
		}
		return this.value;
	}

	/**
	 * Plans a stack for each required amount of a row, multiplied by
	 * {@code times}. When not grouped, the first amount of row 0 is skipped
	 * and only untouched stacks are used.
	 *
	 * @return {@code false} if one of the amounts found no stack
	 */
	public boolean tryPlace(final int row, final int typeIndex, final int times) {
		final boolean grouped = this.active;
		final int[][] requiredTable = (int[][]) this.required;
		final int[][] amountTable = (int[][]) this.amounts;
		boolean failed = false;
		for (int i = 0; i < requiredTable[row].length && !failed; ++i) {
			// When not grouped, entry 0 of row 0 was already planned by maxCount and is skipped
			// here so it is not taken twice.
			if (row != 0 || i != 0 || grouped) {
				final int amount = requiredTable[row][i];
				if (amount > 0) {
					// Each required amount is multiplied by the count; for example 3 per make at 4
					// makes needs a stack holding 12.
					final int needed = amount * times;
					boolean placed = false;
					for (int j = 0; j < amountTable[typeIndex].length && !placed; ++j) {
						final int remainingCapacity = this.remainingCapacity(row, typeIndex, j);
						// When not grouped, only a stack that nothing in this row has touched yet
						// may be used, so each amount comes from a stack of its own.
						if ((grouped || amountTable[typeIndex][j] == remainingCapacity) && remainingCapacity >= needed) {
							((int[][]) this.planned)[row][i] = j;
							((int[][]) this.taken)[row][i] += needed;
							placed = true;
						}
					}
					if (!placed) {
						failed = true;
					}
				}
			}
		}
		return !failed;
	}

	/**
	 * Returns the amount of a stack that is left after what the row has
	 * already planned to take from it.
	 */
	public int remainingCapacity(final int row, final int typeIndex, final int stack) {
		// Only plans of the same row are subtracted; other rows have other types, so they never
		// share these stacks.
		int result = ((int[][]) this.amounts)[typeIndex][stack];
		final int[] plannedRow = ((int[][]) this.planned)[row];
		for (int i = 0; i < plannedRow.length; ++i) {
			if (plannedRow[i] == stack) {
				result -= ((int[][]) this.taken)[row][i];
			}
		}
		return result;
	}

	/**
	 * Returns how many times the amounts of a row can be taken from the
	 * stacks of its type; when not grouped, also plans the stacks.
	 */
	public int maxCount(final int row) {
		final int ordinal = ((InventoryType[]) this.parts)[row].ordinal();
		final boolean grouped = this.active;
		final int[][] requiredTable = (int[][]) this.required;
		final int[][] amountTable = (int[][]) this.amounts;
		final int[][] plannedTable = (int[][]) this.planned;
		final int[][] takenTable = (int[][]) this.taken;
		if (grouped) {
			int total = 0;
			for (int i = 0; i < requiredTable[row].length; ++i) {
				if (requiredTable[row][i] > 0) {
					total += requiredTable[row][i];
				}
			}
			final boolean[] used = new boolean[requiredTable[row].length];
			int result = Integer.MAX_VALUE;
			int j = 0;
			// Tries to serve the whole row from one stack; once a stack covers the sum of all
			// amounts, total drops to 0 and the loop ends.
			while (total > 0 && j < amountTable[ordinal].length) {
				final int slotAmount = amountTable[ordinal][j];
				final float stackAmount = slotAmount;
				// For example, a stack of 10 and amounts adding up to 4 give floor(10 / 4) = 2
				// makes.
				final int available = (int) Math.floor(stackAmount / total);
				if (available <= 0) {
					boolean found = false;
					for (int k = 0; k < requiredTable[row].length && !found; ++k) {
						final int part = requiredTable[row][k];
						// A stack too small for the whole row is given to a single amount that is
						// no larger than the stack, and that amount counts as served.
						if (part > 0 && !used[k] && part <= slotAmount) {
							final int slotResult = (int) Math.floor(stackAmount / part);
							if (result > slotResult) {
								result = slotResult;
							}
							total -= part;
							used[k] = true;
							found = true;
						}
					}
				}
				else {
					if (result > available) {
						result = available;
					}
					total = 0;
				}
				++j;
			}
			// If no stack set a limit, or an amount found no stack, the row cannot be made, so 0 is
			// returned.
			return (result == Integer.MAX_VALUE || total > 0) ? 0 : result;
		}
		final int limit = requiredTable[row][0];
		int result = Integer.MIN_VALUE;
		// Takes the first stack that can hold the first amount at least once; the count is how
		// many times it fits, e.g. a stack of 7 and an amount of 2 give 3.
		for (int j = 0; j < amountTable[ordinal].length && result <= 0; ++j) {
			result = (int) Math.floor((float) this.remainingCapacity(row, ordinal, j) / limit);
			if (result > 0) {
				takenTable[row][0] = result * limit;
				plannedTable[row][0] = j;
			}
		}
		// No stack fit, so the loop left a negative or the MIN_VALUE start; this lowers it to 0.
		result = Math.max(result, 0);
		int i = 1;
		while (result > 0 && i < requiredTable[row].length) {
			final int part = requiredTable[row][i];
			if (part <= 0) {
				break;
			}
			boolean placed;
			if (grouped) {
				final int amount = part * result;
				boolean found = false;
				for (int slotIdx = 0; slotIdx < amountTable[ordinal].length && !found; ++slotIdx) {
					final int remainingCapacity = this.remainingCapacity(row, ordinal, slotIdx);
					if (amountTable[ordinal][slotIdx] == remainingCapacity && remainingCapacity >= amount) {
						takenTable[row][i] += amount;
						plannedTable[row][i] = slotIdx;
						found = true;
					}
				}
				placed = true;
			}
			else if (row != 0 || i != 0) {
				final int amount = part * result;
				placed = false;
				for (int slotIdx = 0; slotIdx < amountTable[ordinal].length && !placed; ++slotIdx) {
					final int remainingCapacity = this.remainingCapacity(row, ordinal, slotIdx);
					if (amountTable[ordinal][slotIdx] == remainingCapacity && remainingCapacity >= amount) {
						takenTable[row][i] += amount;
						plannedTable[row][i] = slotIdx;
						placed = true;
					}
				}
			}
			else {
				placed = true;
			}
			// A later amount found no untouched stack, so the row's plans are cleared, the count
			// is lowered by one and the row is planned again from the start.
			if (!placed) {
				this.clearPlacement(row, requiredTable[row].length - 1);
				--result;
				i = 0;
				continue;
			}
			++i;
		}
		return result;
	}

	/**
	 * Builds the circle's sprites and attaches them to {@code parent}: three
	 * layers, plus for variant 0 sixteen spokes each holding an element, for
	 * variant 1 eight animated elements at 45 degree steps, and for variant 2
	 * four spokes each holding an element and an animated overlay.
	 *
	 * @param x the x coordinate of the outer layer
	 * @param y the y coordinate of the outer layer
	 * @param parent the entity that will own the new sprites
	 * @param vertexBufferObjectManager the manager the sprites are created with
	 */
	/** buildScene under the name the homestead stage places its barrier and time-reset circles by. */
	public void spawn(final float x, final float y, final EventData parent, final SceneContext vertexBufferObjectManager) {
		buildScene(x, y, parent, vertexBufferObjectManager);
	}

	/** animateIn under the name the homestead stage starts a circle's appearance by (callback may be null). */
	public void setCallback(final TaggedCallback callback) {
		animateIn(callback);
	}

	public void buildScene(final float x, final float y, final EventData parent, final SceneContext vertexBufferObjectManager) {
		final TiledTextureRegion tiledTextureRegion = (TiledTextureRegion) this.planned;
		final Sprite[] layers = new Sprite[3];
		this.parts = layers;
		final TextureRegion[] regions = (TextureRegion[]) this.store;
		layers[0] = new Sprite(x, y, regions[0], vertexBufferObjectManager);
		layers[0].setBlendFunction(770, 771);
		layers[0].setScale(2.0F);
		layers[0].setVisible(false);
		applyColorCycle(layers[0]);
		parent.attachChild(layers[0]);
		layers[1] = new Sprite(0.0F, 0.0F, regions[1], vertexBufferObjectManager);
		layers[1].setBlendFunction(770, 771);
		layers[1].setVisible(false);
		applyColorCycle(layers[1]);
		layers[0].attachChild(layers[1]);
		final int variant = this.value;
		if (variant == 0) {
			layers[2] = new Sprite(0.0F, 0.0F, regions[2], vertexBufferObjectManager);
			layers[2].setVisible(false);
			applyColorCycle(layers[2]);
			layers[0].attachChild(layers[2]);
			this.qualities = new Entity[16];
			for (int j = 0; j < this.qualities.length; ++j) {
				final Entity spoke = new Entity(com.google.android.gms.internal.ads.i_2.a(tiledTextureRegion, 0.5F, 121.0F), 24.0F);
				spoke.setPosition(tiledTextureRegion.getWidth() * 0.5F, 121.0F - tiledTextureRegion.getHeight());
				// Sixteen spokes at 22.5 degree steps, offset by half a step: spoke 0 sits at
				// 33.75 degrees.
				spoke.setRotation((j + 1) * 22.5F + 11.25F);
				layers[0].attachChild(spoke);
				((EventData[]) this.qualities)[j] = spoke;
			}
			this.amounts = new AnimatedSprite[16];
			for (int i = 0; i < this.amounts.length; ++i) {
				final AnimatedSprite element = new AnimatedSprite(0.0F, 0.0F, tiledTextureRegion, vertexBufferObjectManager);
				// Each element shows its own tile, so the 16 tiles of the 4 by 4 sheet are each
				// used once.
				element.currentTileIndex = i;
				element.blendFunctionSource = 770;
				element.blendFunctionDestination = 771;
				applyColorCycle(element);
				((EventData[]) this.qualities)[i].attachChild(element);
				((AnimatedSprite[]) this.amounts)[i] = element;
			}
		}
		else if (variant == 1) {
			layers[2] = new Sprite(69.0F, 124.0F, regions[2], vertexBufferObjectManager);
			layers[2].setVisible(false);
			applyColorCycle(layers[2]);
			layers[1].attachChild(layers[2]);
			// All eight elements play frames 0 to 7; the list is rotated after each one so each
			// starts one frame later.
			final ArrayList arrayList = ArrayUtils.toArrayList(new Integer[] {0, 1, 2, 3, 4, 5, 6, 7});
			this.amounts = new AnimatedSprite[8];
			for (int j = 0; j < this.amounts.length; ++j) {
				final AnimatedSprite element = new AnimatedSprite(111.0F, 59.0F, tiledTextureRegion, vertexBufferObjectManager);
				element.setPosition(element.x, 62.0F);
				element.setRotation(j * 45.0F);
				element.animate(2000L, ArrayUtils.toPrimitiveArray(arrayList), Integer.MAX_VALUE, null);
				// The sixth element, at 225 degrees, starts hidden.
				if (j == 5) {
					element.visible = false;
				}
				applyColorCycle(element);
				layers[1].attachChild(element);
				((AnimatedSprite[]) this.amounts)[j] = element;
				// each element starts its animation one frame further on
				Collections.rotate(arrayList, -1);
			}
		}
		else if (variant == 2) {
			layers[2] = new Sprite(0.0F, 0.0F, regions[2], vertexBufferObjectManager);
			layers[2].setVisible(false);
			applyColorCycle(layers[2]);
			layers[0].attachChild(layers[2]);
			this.qualities = new Entity[4];
			for (int j = 0; j < this.qualities.length; ++j) {
				final Entity spoke = new Entity(com.google.android.gms.internal.ads.i_2.a(tiledTextureRegion, 0.5F, 64.5F), 3.0F);
				spoke.setPosition(tiledTextureRegion.getWidth() * 0.5F, 85.25F - tiledTextureRegion.getHeight());
				spoke.setRotation(j * 90.0F);
				layers[0].attachChild(spoke);
				((EventData[]) this.qualities)[j] = spoke;
			}
			this.amounts = new AnimatedSprite[4];
			for (int j = 0; j < this.amounts.length; ++j) {
				final AnimatedSprite element = new AnimatedSprite(0.0F, 0.0F, tiledTextureRegion, vertexBufferObjectManager);
				element.currentTileIndex = j;
				element.blendFunctionSource = 770;
				element.blendFunctionDestination = 771;
				element.setScale(0.5F);
				applyColorCycle(element);
				((EventData[]) this.qualities)[j].attachChild(element);
				((AnimatedSprite[]) this.amounts)[j] = element;
			}
			final AnimatedSprite[] overlays = new AnimatedSprite[1];
			this.origins = overlays;
			// The overlay is attached to the inner layer so it turns and fades with it.
			overlays[0] = new AnimatedSprite(43.0F, 43.0F, (TiledTextureRegion) this.taken, vertexBufferObjectManager);
			final AnimatedSprite overlay = overlays[0];
			overlay.currentTileIndex = 1;
			overlay.setBlendFunction(770, 771);
			applyColorCycle(overlays[0]);
			layers[2].attachChild(overlays[0]);
		}
	}

	/**
	 * Detaches and disposes every sprite held by this circle.
	 */
	public void dispose() {
		// Sprites are disposed from the innermost up, so children are detached before the layers
		// holding them.
		final AnimatedSprite[] overlays = (AnimatedSprite[]) this.origins;
		if (overlays != null) {
			for (int i = 0; i < overlays.length; ++i) {
				overlays[i].detachSelf();
				overlays[i].dispose();
				overlays[i] = null;
			}
			this.origins = null;
		}
		final AnimatedSprite[] elements = (AnimatedSprite[]) this.amounts;
		if (elements != null) {
			for (int i = 0; i < elements.length; ++i) {
				elements[i].detachSelf();
				elements[i].dispose();
				elements[i] = null;
			}
			this.amounts = null;
		}
		final EventData[] spokes = (EventData[]) this.qualities;
		if (spokes != null) {
			for (int i = 0; i < spokes.length; ++i) {
				spokes[i].detachSelf();
				spokes[i].dispose();
				spokes[i] = null;
			}
			this.qualities = null;
		}
		final Sprite[] layers = (Sprite[]) this.parts;
		// The layers go last and in reverse, since layers 1 and 2 are children of layer 0 or 1.
		for (int j = layers.length - 1; j >= 0; --j) {
			layers[j].detachSelf();
			layers[j].dispose();
			layers[j] = null;
		}
		this.parts = null;
	}

	/**
	 * Unloads the circle's texture atlases.
	 */
	public void releaseTextures() {
		((TextureAtlas) this.source).unload();
		this.source = null;
		// Null for the planning use and for variants without an element atlas, which the check
		// skips.
		final BuildableBitmapTextureAtlas elementAtlas = (BuildableBitmapTextureAtlas) this.target;
		if (elementAtlas != null) {
			elementAtlas.unload();
			this.target = null;
		}
		final BuildableBitmapTextureAtlas overlayAtlas = (BuildableBitmapTextureAtlas) this.required;
		if (overlayAtlas != null) {
			overlayAtlas.unload();
			this.required = null;
		}
	}

	/**
	 * Undoes the plans of a row up to and including {@code last}; the first
	 * amount of row 0 only has its required amount taken back.
	 */
	public void clearPlacement(final int row, final int last) {
		for (int i = 0; i <= last; ++i) {
			final int[] plannedRow = ((int[][]) this.planned)[row];
			if (plannedRow[i] != Integer.MIN_VALUE) {
				if (row == 0 && i == 0) {
					((int[][]) this.taken)[row][i] -= ((int[][]) this.required)[row][i];
				}
				else {
					((int[][]) this.taken)[row][i] = 0;
					plannedRow[i] = Integer.MIN_VALUE;
				}
			}
		}
	}

	/**
	 * Plans the stacks again for {@code times} (when grouped), returns all
	 * items to the inventory and then puts the planned amounts of each
	 * recipe row into the mix-game slots.
	 */
	public void rebuild(final int times) {
		final InventoryType[] types = (InventoryType[]) this.parts;
		if (this.active) {
			this.planned = Array.newInstance(Integer.TYPE, types.length, types.length);
			for (int[] row : (int[][]) this.planned) {
				Arrays.fill(row, Integer.MIN_VALUE);
			}
			this.taken = Array.newInstance(Integer.TYPE, types.length, types.length);
			for (int[] row : (int[][]) this.taken) {
				Arrays.fill(row, 0);
			}
			for (int i = 0; i < types.length; ++i) {
				if (types[i] != null) {
					this.tryPlace(i, types[i].ordinal(), times);
				}
			}
		}
		// All items go back to the inventory before the recipe rows are filled again, so nothing
		// planned before stays in the slots.
		MixGameParameter.instance.mixGameInventorySlots.returnAllItems(
				GeneralParameter.current.inventoryItems.size(),
				GeneralParameter.current.inventoryItems);

		for (int j = 0; j < types.length; ++j) {
			if (types[j] != null) {
				final int[] requiredRow = ((int[][]) this.required)[j];
				for (int k = 0; k < requiredRow.length; ++k) {
					final int amount = requiredRow[k];
					if (amount > 0 && ((int[][]) this.planned)[j][k] != Integer.MIN_VALUE) {
						final InventoryType inventoryType = types[j];
						// The planned stack index picks the quality of the stack to take; the
						// stacks are indexed by type ordinal.
						final int quality = ((int[][]) this.qualities)[inventoryType.ordinal()][((int[][]) this.planned)[j][k]];
						final ArrayList<InventoryItem> inventoryItems = GeneralParameter.current.inventoryItems;
						MixGameParameter.instance.mixGameInventorySlots.addRecipeItem(
								(CombinationRecipe) this.target,
								inventoryType,
								quality,
								times * amount,
								inventoryItems,
								inventoryItems.size());
					}
				}
			}
		}
	}

	/**
	 * Hides every layer of the circle; variant 1 also resets the layers'
	 * scale and rotation.
	 */
	public void hide() {
		// Resetting active makes the next animateIn play the appearance again.
		this.active = false;
		final Sprite[] layers = (Sprite[]) this.parts;
		for (int length = layers.length, i = 0; i < length; ++i) {
			layers[i].setVisible(false);
		}
		if (this.value == 1) {
			for (final Sprite sprite : (Sprite[]) this.parts) {
				sprite.setScale(0.0F);
				sprite.setRotation(0.0F);
			}
		}
	}

	/**
	 * Plays the circle's appearance animation for its variant; on a repeated
	 * call, variant 1 fades the layers out and variant 2 plays the overlay.
	 *
	 * @param callback the callback told when the animation ends
	 */
	/** animateIn under the names the homestead layers play the circle by (show / start). */
	public void show(final TaggedCallback callback) {
		animateIn(callback);
	}

	public void start(final TaggedCallback callback) {
		animateIn(callback);
	}

	/** start with no one to tell (ClockPuzzleCallback's reset effect). */
	public void start() {
		animateIn(null);
	}

	/** animateIn under the name s63 EventQuest00508 dissolves the barrier circle by (its repeated call). */
	public void runCallback(final TaggedCallback callback) {
		animateIn(callback);
	}

	public void animateIn(final TaggedCallback callback) {
		// On the first call the layers are hidden before the appearance animation runs.
		if (!this.active) {
			final Sprite[] layers = (Sprite[]) this.parts;
			for (int length = layers.length, n = 0; n < length; ++n) {
				layers[n].setVisible(false);
			}
		}
		final int variant = this.value;
		if (variant == 0) {
			for (final Sprite layer : (Sprite[]) this.parts) {
				layer.setScale(0.0F);
			}
			final AnimatedSprite[] elements = (AnimatedSprite[]) this.amounts;
			for (int i = 0; i < elements.length; ++i) {
				final Entity element = elements[i];
				element.setAlpha(0.0F);
				element.setScale(8.0F);
				element.setVisible(false);
			}
			((Sprite[]) this.parts)[0].registerEntityModifier(new DelayModifier(11.0F, new CompletionListener(0, callback)));
			final EventData[] spokes = (EventData[]) this.qualities;
			final int spokeCount = spokes.length;
			final Modifier[] steps = new Modifier[spokeCount + 2];
			steps[0] = new ScaleModifier(0.5F, 0.0F, 2.0F, 0.0F, 2.0F, new CircleListener(this, 0), EasingFunction.getInstance(), 1);
			// The endless turn starts where the last spoke step stops and makes one full turn
			// every 8 seconds.
			final float from = -spokes[spokes.length - 1].getRotation() + 22.5F;
			final float to = -spokes[spokes.length - 1].getRotation() + 22.5F - 360.0F;
			steps[spokeCount + 1] = new ModifierAction(new AlphaModifier(8.0F, from, to, 3), -1);
			// turn the circle from spoke to spoke, one step per element
			for (int j = 0; j < elements.length; ++j) {
				// Eight seconds are shared out evenly, 0.5 seconds per element for the 16 spokes.
				final float n2 = 8.0F / elements.length;
				final float n3 = (j == 0) ? 0.0F : (-spokes[j - 1].getRotation() + 22.5F);
				final float n4 = -spokes[j].getRotation() + 22.5F;
				steps[j + 1] = new AlphaModifier(n2, n3, n4, new SpokeListener(this, j, 1), 3);
			}
			((Sprite[]) this.parts)[0].registerEntityModifier(new SequenceModifier(null, null, steps));
			((Sprite[]) this.parts)[1].registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
						new DelayModifier(0.3F),
						new ScaleModifier(0.25F, 0.0F, 1.0F, 0.0F, 1.0F, new CircleListener(this, 1), EasingFunction.getInstance(), 1),
						new ModifierAction(new AlphaModifier(5.0F, 0.0F, 360.0F, 3), -1) }));
			((Sprite[]) this.parts)[2].registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
						new DelayModifier(0.5F),
						new ScaleModifier(0.25F, 0.0F, 1.0F, 0.0F, 1.0F, new CircleListener(this, 2), EasingFunction.getInstance(), 1),
						new ModifierAction(new AlphaModifier(6.0F, 0.0F, 360.0F, 3), -1) }));
		}
		else if (variant == 1) {
			// On a repeated call the layers fade out and scale up, layer 0 from 2 to 12, instead
			// of appearing again.
			if (this.active) {
				final Sprite[] layers = (Sprite[]) this.parts;
				for (int k = 0; k < layers.length; ++k) {
					layers[k].registerEntityModifier(new ParallelModifier(new FadeListener(k, 0, callback), new Modifier[] {
							new AlphaModifier(1.2F, 1.0F, 0.0F, 0),
							new ScaleModifier(1.3F, (k == 0) ? 2.0F : 1.0F, (k == 0) ? 12.0F : 1.0F) }));
				}
				// The early return skips the setting at the end, so it is set here.
				this.active = true;
				return;
			}
			for (final Sprite sprite2 : (Sprite[]) this.parts) {
				sprite2.setScale(0.0F);
			}
			((Sprite[]) this.parts)[0].registerEntityModifier(new DelayModifier(4.0F, new CompletionListener(1, callback)));
			((Sprite[]) this.parts)[0].registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
						new ParallelModifier(null, new Modifier[] {
							new AlphaModifier(0.3F, 0.0F, 1.0F, 0),
							new ScaleModifier(0.5F, 0.0F, 2.0F, 0.0F, 2.0F, new CircleListener(this, 3), EasingFunction.getInstance(), 1) }),
						new AlphaModifier(4.0F, 0.0F, 360.0F, null, EasingFunction.getInstance(), 3),
						new ModifierAction(new AlphaModifier(4.0F, 0.0F, 360.0F, 3), -1) }));
			((Sprite[]) this.parts)[1].registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
						new DelayModifier(0.3F),
						new ParallelModifier(null, new Modifier[] {
							new AlphaModifier(0.15F, 0.0F, 1.0F, 0),
							new ScaleModifier(0.25F, 0.0F, 1.0F, 0.0F, 1.0F, new CircleListener(this, 4), EasingFunction.getInstance(), 1) }),
						new AlphaModifier(3.0F, 0.0F, -360.0F, null, EasingFunction.getInstance(), 3),
						new ModifierAction(new AlphaModifier(3.0F, 0.0F, -360.0F, 3), -1) }));
			((Sprite[]) this.parts)[2].registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
						new DelayModifier(0.3F),
						new ParallelModifier(null, new Modifier[] {
							new AlphaModifier(0.15F, 0.0F, 1.0F, 0),
							new ScaleModifier(0.25F, 0.0F, 1.0F, 0.0F, 1.0F, new CircleListener(this, 5), EasingFunction.getInstance(), 1) }),
						new AlphaModifier(4.0F, 0.0F, 360.0F, null, EasingFunction.getInstance(), 3),
						new ModifierAction(new AlphaModifier(4.0F, 0.0F, 360.0F, 3), -1) }));
		}
		else if (variant == 2) {
			if (!this.active) {
				final Sprite[] layers = (Sprite[]) this.parts;
				for (int length2 = layers.length, n6 = 0; n6 < length2; ++n6) {
					layers[n6].setVisible(true);
				}
				((Sprite[]) this.parts)[0].registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
						new ModifierAction(new AlphaModifier(18.0F, 0.0F, 360.0F, 3), -1) }));
				((Sprite[]) this.parts)[1].registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
						new ModifierAction(new AlphaModifier(12.0F, 0.0F, -360.0F, 3), -1) }));
				((Sprite[]) this.parts)[2].registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
						new ModifierAction(new AlphaModifier(18.0F, 0.0F, -360.0F, 3), -1) }));
			}
			else {
				((AnimatedSprite[]) this.origins)[0].animate(150L, new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, 0, new TaggedCallback(26, this, callback));
			}
		}
		this.active = true;
	}

	/**
	 * Registers an endless modifier on the sprite that fades its color
	 * through four colors in turn.
	 *
	 * @param sprite the sprite to modify
	 */
	public static void applyColorCycle(final Sprite sprite) {
		// Each fade takes 2.5 seconds, so one full cycle of the four colors lasts 10 seconds and
		// then repeats forever.
		sprite.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[] {
					new ColorCycleModifier(2.5F, Color.a, Color.l),
					new ColorCycleModifier(2.5F, Color.l, Color.n),
					new ColorCycleModifier(2.5F, Color.n, Color.d),
					new ColorCycleModifier(2.5F, Color.d, Color.a) }), -1));
	}
}
