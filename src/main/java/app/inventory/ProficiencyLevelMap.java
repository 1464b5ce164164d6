/*
 * Declares an empty abstract type with no members or behaviour.
 */
package app.inventory;

public abstract class ProficiencyLevelMap {
	
}
