package label;

import java.util.ArrayList;

import font.Font;
import org.andengine.util.color.Color;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import scene.SceneContext;
import shape.Shape;
import text.TextOptions;

/**
 * A text entity (Text): a string in a font, laid out in lines by its options (line breaks, wrapping at
 * the wrap width by words or letters, alignment, leading). Its width is the widest line, or the wrap
 * width when it wraps; its height is the lines' height. Nothing is drawn.
 */
public class TextLabel extends Shape {

    /** The default text options ActorStatusPanel reads (and does not use); the tree lost its value: none. */
    public static Object i0;
    public final Font font;
    public CharSequence text = "";
    public final int charactersMaximum;
    public final TextOptions textOptions;
    public final ArrayList<CharSequence> lines = new ArrayList<>();
    public final ArrayList<Float> lineWidths = new ArrayList<>();
    public float lineWidthMaximum;
    /** The y the label was made at (modifiers that move it up and down take their range from it). */
    public float baseY;
    /** The laid-out text's width and height (= width and height after each setText). */
    public float textWidth;
    public float textHeight;
    /**
     * The text's glow effect (size in pixels, switched on, shown): kept for the renderer, which this
     * build does not run (ShadowedText.forceShowShadow sets it on the text and its shadow).
     */
    public int effectSize;
    public boolean effectEnabled;
    public boolean effectVisible;

    /** The text as a String (kept with {@link #text}). */
    public String f0 = "";
    /**
     * Text options given after construction (callers assign them under these names); the first that is
     * set replaces the constructor's options at the next layout.
     */
    public TextOptions wrapOptions;
    public TextOptions options;
    public TextOptions a0;
    /** The label's text colour, under the names callers set it by (style, textStyle, textColor, ...). */
    public final TextStyle style = new TextStyle();
    public final TextStyle textStyle = this.style;
    public final TextStyle textColor = this.style;
    public final TextStyle strokeColor = this.style;
    public final TextStyle fill = this.style;
    public final TextStyle paint = this.style;

    /** Sets the label's colour, whatever name the caller sets it by. */
    public final class TextStyle {
        public void setColor(final Color color) {
            TextLabel.this.setColor(color);
        }

        public void setStrokeColor(final Color color) {
            TextLabel.this.setColor(color);
        }

        public void set(final Color color) {
            TextLabel.this.setColor(color);
        }

        public void apply(final Color color) {
            TextLabel.this.setColor(color);
        }
    }

    public TextLabel(final float x, final float y, final Font font, final CharSequence text, final SceneContext sceneContext) {
        this(x, y, font, text, text == null ? 0 : text.length(), new TextOptions(), sceneContext);
    }

    public TextLabel(final float x, final float y, final Font font, final CharSequence text, final TextOptions textOptions,
            final SceneContext sceneContext) {
        this(x, y, font, text, text == null ? 0 : text.length(), textOptions, sceneContext);
    }

    public TextLabel(final float x, final float y, final Font font, final CharSequence text, final int charactersMaximum,
            final SceneContext sceneContext) {
        this(x, y, font, text, charactersMaximum, new TextOptions(), sceneContext);
    }

    public TextLabel(final float x, final float y, final Font font, final CharSequence text, final int charactersMaximum,
            final TextOptions textOptions, final SceneContext sceneContext) {
        super(x, y, 0f, 0f, sceneContext);
        this.font = font;
        this.baseY = y;
        this.charactersMaximum = charactersMaximum;
        this.textOptions = textOptions == null ? new TextOptions() : textOptions;
        setText(text);
    }

    public Font getFont() {
        return this.font;
    }

    public CharSequence getText() {
        return this.text;
    }

    public int getCharactersMaximum() {
        return this.charactersMaximum;
    }

    public TextOptions getTextOptions() {
        return this.textOptions;
    }

    public ArrayList<CharSequence> getLines() {
        return this.lines;
    }

    public ArrayList<Float> getLineWidths() {
        return this.lineWidths;
    }

    public float getLineWidthMaximum() {
        return this.lineWidthMaximum;
    }

    public float getLineAlignmentWidth() {
        return wraps() ? currentOptions().getAutoWrapWidth() : this.lineWidthMaximum;
    }

    public HorizontalAlign getHorizontalAlign() {
        return this.textOptions.getHorizontalAlign();
    }

    public void setHorizontalAlign(final HorizontalAlign align) {
        this.textOptions.setHorizontalAlign(align);
    }

    public AutoWrap getAutoWrap() {
        return this.textOptions.getAutoWrap();
    }

    public void setAutoWrap(final AutoWrap autoWrap) {
        this.textOptions.setAutoWrap(autoWrap);
        setText(this.text);
    }

    public float getAutoWrapWidth() {
        return this.textOptions.getAutoWrapWidth();
    }

    public void setAutoWrapWidth(final float width) {
        this.textOptions.setAutoWrapWidth(width);
        setText(this.text);
    }

    public float getLeading() {
        return this.textOptions.getLeading();
    }

    public void setLeading(final float leading) {
        this.textOptions.setLeading(leading);
        setText(this.text);
    }

    private boolean wraps() {
        final TextOptions o = currentOptions();
        return o.getAutoWrap() != null && o.getAutoWrap() != AutoWrap.NONE && o.getAutoWrapWidth() > 0f;
    }

    /** The options the text is laid out with: those assigned after construction, else the constructor's. */
    public TextOptions currentOptions() {
        return this.wrapOptions != null ? this.wrapOptions : this.options != null ? this.options
                : this.a0 != null ? this.a0 : this.textOptions;
    }

    /** Sets the string and lays it out again: lines, their widths, the text's width and height. */
    public void setText(final CharSequence text) {
        this.text = text == null ? "" : text;
        this.lines.clear();
        this.lineWidths.clear();
        final String[] paragraphs = this.text.toString().split("\n", -1);
        for (final String paragraph : paragraphs) {
            if (wraps()) {
                wrap(paragraph);
            } else {
                this.lines.add(paragraph);
            }
        }
        float max = 0f;
        for (final CharSequence line : this.lines) {
            final float w = measure(line);
            this.lineWidths.add(w);
            max = Math.max(max, w);
        }
        this.lineWidthMaximum = max;
        final float lineHeight = this.font == null ? 0f : this.font.getLineHeight();
        final int count = this.lines.size();
        this.width = wraps() ? currentOptions().getAutoWrapWidth() : max;
        this.height = count * lineHeight + Math.max(0, count - 1) * currentOptions().getLeading();
        this.textWidth = this.width;
        this.textHeight = this.height;
        this.f0 = this.text.toString();
        resetCenters();
    }

    private float measure(final CharSequence line) {
        return this.font == null ? 0f : this.font.getTextWidth(line);
    }

    private void wrap(final String paragraph) {
        final float maxWidth = currentOptions().getAutoWrapWidth();
        if (currentOptions().getAutoWrap() == AutoWrap.WORDS) {
            final String[] words = paragraph.split(" ", -1);
            StringBuilder line = new StringBuilder();
            for (final String word : words) {
                final String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && measure(candidate) > maxWidth) {
                    this.lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
            }
            this.lines.add(line.toString());
        } else {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < paragraph.length(); i++) {
                final char c = paragraph.charAt(i);
                if (line.length() > 0 && measure(line.toString() + c) > maxWidth) {
                    this.lines.add(line.toString());
                    line = new StringBuilder();
                }
                line.append(c);
            }
            this.lines.add(line.toString());
        }
    }

    // ---- the names callers use: setLabelText = setText; setRgb / setColorRgb = setColor;
    // setColorTint / setTint = setColor(Color); the re-layout calls lay the text out again ----

    public void setLabelText(final String text) {
        setText(text);
    }

    public void setRgb(final float red, final float green, final float blue) {
        setColor(red, green, blue);
    }

    public void setColorRgb(final float red, final float green, final float blue) {
        setColor(red, green, blue);
    }

    public void setColorTint(final Color color) {
        setColor(color);
    }

    public void setTint(final Color color) {
        setColor(color);
    }

    /** Lays the text out again with the current options and colour. */
    public void updateLayout() {
        setText(this.text);
    }

    public void applyStyle() {
        updateLayout();
    }

    public void refresh() {
        updateLayout();
    }

    public void refreshLayout() {
        updateLayout();
    }

    public void refreshColor() {
        updateLayout();
    }

    public void refreshColors() {
        updateLayout();
    }

    public void applyColor() {
        updateLayout();
    }

    public void layoutText() {
        updateLayout();
    }

    public void updateNow() {
        updateLayout();
    }

    public void updateBounds() {
        updateLayout();
    }

    /** updateLayout under the name the menu buttons (AbstractButton) lay their label out by. */
    public void build() {
        updateLayout();
    }

    public void fixed() {
        updateLayout();
    }

    public void setTextOptions(final TextOptions textOptions) {
        this.wrapOptions = textOptions;
        updateLayout();
    }
}
