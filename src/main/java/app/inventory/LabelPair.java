package app.inventory;

import app.ui.TextLabel;

/**
 * Holds two text labels as one value.
 */
public final class LabelPair{
	public TextLabel first, second;
}
