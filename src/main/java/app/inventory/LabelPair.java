/*
 * Holds two text labels as a pair, both public and unassigned.
 */
package app.inventory;

import label.TextLabel;

public final class LabelPair{
	public TextLabel first, second;
}
