/*
 * Holds one text's layout settings as four public fields, which callers may read and write
 * directly or through the matching getters and setters. Every shorter constructor delegates to the
 * four-argument one at the bottom. Arguments a constructor omits default to no wrapping, a wrap
 * width of 0, a leading of 0 and left alignment.
 */
package text;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

/** How a text lays out its lines (TextOptions): wrapping, wrap width, extra line spacing and alignment. */
public class TextOptions {

    public AutoWrap autoWrap;
    public float autoWrapWidth;
    public float leading;
    public HorizontalAlign horizontalAlign;

    public TextOptions() {
        this(AutoWrap.NONE, 0f, 0f, HorizontalAlign.LEFT);
    }

    public TextOptions(final HorizontalAlign horizontalAlign) {
        this(AutoWrap.NONE, 0f, 0f, horizontalAlign);
    }

    public TextOptions(final AutoWrap autoWrap, final float autoWrapWidth) {
        this(autoWrap, autoWrapWidth, 0f, HorizontalAlign.LEFT);
    }

    public TextOptions(final AutoWrap autoWrap, final float autoWrapWidth, final HorizontalAlign horizontalAlign) {
        this(autoWrap, autoWrapWidth, 0f, horizontalAlign);
    }

    /**
     * Takes the same values as the constructor below, with leading placed after the alignment. The
     * two signatures differ in type order, so both can exist, and both end in the same
     * assignments.
     */
    public TextOptions(final AutoWrap autoWrap, final float autoWrapWidth, final HorizontalAlign horizontalAlign, final float leading) {
        this(autoWrap, autoWrapWidth, leading, horizontalAlign);
    }

    /**
     * Stores every value as given, with no range or null check.
     */
    public TextOptions(final AutoWrap autoWrap, final float autoWrapWidth, final float leading, final HorizontalAlign horizontalAlign) {
        this.autoWrap = autoWrap;
        this.autoWrapWidth = autoWrapWidth;
        this.leading = leading;
        this.horizontalAlign = horizontalAlign;
    }

    public AutoWrap getAutoWrap() {
        return this.autoWrap;
    }

    public void setAutoWrap(final AutoWrap autoWrap) {
        this.autoWrap = autoWrap;
    }

    public float getAutoWrapWidth() {
        return this.autoWrapWidth;
    }

    /**
     * Only stores the width.
     */
    public void setAutoWrapWidth(final float autoWrapWidth) {
        this.autoWrapWidth = autoWrapWidth;
    }

    public float getLeading() {
        return this.leading;
    }

    public void setLeading(final float leading) {
        this.leading = leading;
    }

    public HorizontalAlign getHorizontalAlign() {
        return this.horizontalAlign;
    }

    public void setHorizontalAlign(final HorizontalAlign horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }
}
