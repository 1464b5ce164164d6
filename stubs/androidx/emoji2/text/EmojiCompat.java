// Stand-in for AndroidX emoji2's EmojiCompat (androidx.emoji2.text), only its SpanFactory type (the
// factory of the spans emoji are drawn with). Own code.
package androidx.emoji2.text;

public class EmojiCompat {

    public interface SpanFactory {
    }
}
