/*
 * Holds one recipe: its category, its ingredient types and amounts, its difficulty, a bonus flag
 * and its dungeon types. It also derives the player's proficiency level for the recipe's category
 * from the current save parameters.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.mixgame.Difficulty;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

/**
 * Immutable holder for one combination recipe; the arrays are stored as passed, so callers must
 * not change them afterwards. The recipes of InventoryType.combinations are InventoryCombinations.
 */
public class CombinationRecipe {
    public final InventoryType category;
    public final InventoryType[] ingredients;
    public final int[] amounts;
    public final Difficulty difficulty;
    public final boolean bonus;
    public final DungeonType[] dungeonTypes;

    public CombinationRecipe(InventoryType category, InventoryType[] ingredients, int[] amounts, Difficulty difficulty, boolean bonus, DungeonType[] dungeonTypes) {
        this.category = category;
        this.ingredients = ingredients;
        this.amounts = amounts;
        this.difficulty = difficulty;
        this.bonus = bonus;
        this.dungeonTypes = dungeonTypes;
    }

    /**
     * Nothing is cached: each call reads the stored proficiency for category from
     * GeneralParameter.current and converts it with ProficiencyLevel.getProficiencyLevel, so the
     * result follows later changes to that value.
     */
    public ProficiencyLevel getProficiency() {
        return ProficiencyLevel.getProficiencyLevel(GeneralParameter.current.getProficiency(this.category));
    }

}
