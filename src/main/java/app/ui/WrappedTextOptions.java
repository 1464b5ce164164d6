/*
 * Text options for the given wrap mode, wrap width and alignment, whose leading equals the spacing
 * passed, which is also kept in spacing.
 */
package app.ui;

import app.zalnoBex.DelayedCallback;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public final class WrappedTextOptions extends DelayedCallback {
	public final float spacing;
	public WrappedTextOptions(AutoWrap mode, float wrapWidth, HorizontalAlign hAlign, float spacing) {
		super(mode, wrapWidth, hAlign);
		this.spacing = spacing;
		this.leading = spacing;
	}
}
