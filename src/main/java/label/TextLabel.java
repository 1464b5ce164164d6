package label;

import java.util.ArrayList;

import font.Font;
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

    public final Font font;
    public CharSequence text = "";
    public final int charactersMaximum;
    public final TextOptions textOptions;
    public final ArrayList<CharSequence> lines = new ArrayList<>();
    public final ArrayList<Float> lineWidths = new ArrayList<>();
    public float lineWidthMaximum;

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
        return wraps() ? this.textOptions.getAutoWrapWidth() : this.lineWidthMaximum;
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
        return this.textOptions.getAutoWrap() != null && this.textOptions.getAutoWrap() != AutoWrap.NONE
                && this.textOptions.getAutoWrapWidth() > 0f;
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
        this.width = wraps() ? this.textOptions.getAutoWrapWidth() : max;
        this.height = count * lineHeight + Math.max(0, count - 1) * this.textOptions.getLeading();
        resetCenters();
    }

    private float measure(final CharSequence line) {
        return this.font == null ? 0f : this.font.getTextWidth(line);
    }

    private void wrap(final String paragraph) {
        final float maxWidth = this.textOptions.getAutoWrapWidth();
        if (this.textOptions.getAutoWrap() == AutoWrap.WORDS) {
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
}
