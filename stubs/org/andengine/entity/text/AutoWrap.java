// Stand-in for AndEngine's org.andengine.entity.text.AutoWrap (how text wraps at its width).
package org.andengine.entity.text;

public enum AutoWrap {
    NONE, WORDS, LETTERS, CJK
}
