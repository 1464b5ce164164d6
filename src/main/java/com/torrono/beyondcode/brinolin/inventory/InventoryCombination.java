package com.torrono.beyondcode.brinolin.inventory;

import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.mixgame.Difficulty;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import app.inventory.CombinationRecipe;

/**
 * Recipe data: a result type, parallel ingredient and quantity arrays, a base difficulty and the
 * dungeons it belongs to. The arrays are stored and returned as passed.
 */
public class InventoryCombination extends CombinationRecipe {
	
	// The fields (category = the result type, ingredients, amounts, difficulty, bonus = hidden,
	// dungeonTypes) are CombinationRecipe's: the recipe callers read the combinations table through it.
	public InventoryCombination(InventoryType resultType, InventoryType[] ingredients
			, int[] quantities, Difficulty difficulty, boolean hidden, DungeonType[] dungeons) {
		super(resultType, ingredients, quantities, difficulty, hidden, dungeons);
	}

	public boolean isHidden() {
		return bonus;
	}

	/**
	 * At GOLD proficiency or above in the result item the difficulty drops one step.
	 */
	public Difficulty getEffectiveDifficulty() {
		return (getProficiency().compareTo(ProficiencyLevel.GOLD) >= 0 ? difficulty.getLowerDifficulty() : difficulty);
	}
	
	public DungeonType[] getDungeons() {
		return dungeonTypes;
	}

	public int[] getQuantities() {
		return amounts;
	}

	public InventoryType[] getIngredients() {
		return ingredients;
	}
	
	/**
	 * Proficiency is read from the saved points for the result type each time, so it follows
	 * progress without being cached.
	 */
	public ProficiencyLevel getProficiency() {
		return ProficiencyLevel.getProficiencyLevel(
				GeneralParameter.current.getProficiency(category));
	}
	
	public InventoryType getResultType() {
		return category;
	}

	/**
	 * Represents the levels of proficiency achievable for crafting
	 * certain types of items. Each progressive higher level allows
	 * for varying benefits when crafting that item type.
	 */
	public enum ProficiencyLevel {
		/**
		 * No proficiency
		 */
		NONE,
		/**
		 * Proficiency Level 1
		 */
		BRONZE,
		/**
		 * Proficiency Level 2
		 */
		SILVER,
		/**
		 * Proficiency Level 3
		 */
		GOLD,
		/**
		 * Proficiency Level 4
		 */
		DIAMOND;
		
		/**
		 * Gets the {@link ProficiencyLevel} for the specified integer value.
		 * @param level the proficiency level value
		 * @return the appropriate ProficiencyLevel
		 */
		public static ProficiencyLevel getProficiencyLevel(Integer level) {
			// Points are shifted down by 50 before the thresholds apply, so the real cut-offs are
			// 100, 150, 250 and 550. Example: 120 points gives 70, which is BRONZE. A null
			// argument throws on unboxing.
			level = level - 50;
			if (level < 50) {
				return NONE;
			}
			else if (level < 100) {
				return BRONZE;
			}
			else if (level < 200) {
				return SILVER;
			}
			else if (level < 500) {
				return GOLD;
			}
			else {
				return DIAMOND;
			}
		}
		
		/**
		 * Get's the maximum quality possible for this proficiency level
		 * @return the maximum quality possible
		 */
		public float getMaxQuality() {
			switch (this) {
				case DIAMOND:
				case GOLD:
				case SILVER:
					return 1.2f;
				default:
					return 1.0f;
			}
		}
		
		/**
		 * Get's the maximum score modifier for this proficiency level
		 * @return the maximum score modifier
		 */
		public float getMaxScoreModifier() {
			switch (this) {
				case DIAMOND:
				case GOLD:
				case SILVER:
					return 1.5f;
				default:
					return 1.0f;
			}
		}
		
		/**
		 * Gets the overscore modifier for this proficiency level.
		 * @return the overscore modifier
		 */
		public float getOverScoreModifier() {
			switch (this) {
				case BRONZE:
				// NONE gets no overscore bonus, BRONZE and SILVER get 0.05, and GOLD and DIAMOND
				// get 0.10.
				case SILVER:
					return 0.05f;
				case NONE:
					return 0.00f;
				default:
					return 0.10f;
			}
		}
		
		public float getOverallScoreModifier() {
			switch (this) {
				case BRONZE:
				case DIAMOND:
				case GOLD:
				case SILVER:
					// Every level above NONE scales the overall score down to 0.80.
					return 0.80f;
				case NONE:
					return 1.00f;
			}
			return 1.00f;
		}
		
		/**
		 * Clamps a raw quality value to the range allowed by this
		 * proficiency level.
		 * @param rawQuality the raw quality value
		 * @return the clamped quality
		 */
		public float getQuality(float rawQuality) {
			// Quality is never below 0.3. Above 1.0 it is capped at getMaxQuality, which is 1.0
			// for NONE and BRONZE and 1.2 from SILVER upward.
			if (rawQuality < 0.3f) {
				return 0.3f;
			}
			else if (rawQuality > 1.0f) {
				if ((this == NONE || this == BRONZE) && rawQuality > getMaxQuality()) {
					return getMaxQuality();
				}
				if (rawQuality > getMaxQuality()) {
					return getMaxQuality();
				}
			}
			return rawQuality;
		}
		
		/**
		 * Get's the quantity score modifier for this proficiency level,
		 * given a target quantity.
		 * @param targetQuantity the target quantity
		 * @return the quantity modifier
		 */
		public float getQuantityScoreModifier(int targetQuantity) {
			// Each item past the first adds a bonus that shrinks with level: NONE 0.25, BRONZE
			// 0.15, SILVER 0.05, GOLD 0.02, DIAMOND none. Example: BRONZE with 3 items gives 1 +
			// 2*0.15 = 1.3. A target of 0 gives a value below 1.
			switch (this) {
				case SILVER:
					return 1.0f + ((targetQuantity - 1) * 0.05f);
				case BRONZE:
					return 1.0f + ((targetQuantity - 1) * 0.15f);
				case GOLD:
					return 1.0f + ((targetQuantity - 1) * 0.02f);
				case NONE:
					return 1.0f + ((targetQuantity - 1) * 0.25f);
			}
			return 1.0f;
		}
	}
	
}
