package com.torrono.beyondcode.brinolin.common;

/**
 * Each constant maps to one char; codes from 57344 up lie in the Unicode Private Use Area, so the
 * game's font must supply those glyphs.
 */
public enum SpecialCharacter {

    // *** Public Extensions ***

    /** Greek small letter alpha */
    ALPHA(945),

    /** Greek small letter beta */
    BETA(946),

    /** Greek small letter gamma */
    GAMMA(947),

    /** Greek small letter delta */
    DELTA(948),

    /** Greek small letter epsilon */
    EPSILON(949),

    /** Greek small letter zeta */
    ZETA(950),

    /** Greek small letter eta */
    ETA(951),

    /** Greek capital letter sigma */
    SIGMA(931),

    /** Greek capital letter omega */
    OMEGA(937),


    /** Up arrow */
    ARROW_UP(8593),

    /** Right arrow */
    ARROW_RIGHT(8594),

    /** Down arrow */
    ARROW_DOWN(8595),

    /** Left arrow */
    ARROW_LEFT(8592),


    /** Private-use glyph: use */
    USE(57344 + 1),

    /** Private-use glyph: place */
    PLACE(57344 + 2),

    /** Private-use glyph: take */
    TAKE(57344 + 3),

    /** Private-use glyph: equip */
    EQUIP(57344 + 4),

    /** Private-use glyph: travel */
    TRAVEL(57344 + 5),

    /** Private-use glyph: read */
    READ(57344 + 6),

    /** Private-use glyph: discard */
    DISCARD(57344 + 7),

    /** Private-use glyph: cancel */
    CANCEL(57344 + 8),

    /** Private-use glyph: okay */
    OKAY(57344 + 9),

    /** Private-use glyph: music */
    MUSIC(57344 + 10),

    /** Private-use glyph: close left */
    CLOSE_LEFT(57344 + 11),

    /** Private-use glyph: close right */
    CLOSE_RIGHT(57344 + 12),

    /** Private-use glyph: play */
    PLAY(57344 + 13),

    /** Private-use glyph: pause */
    PAUSE(57344 + 14),

    /** Private-use glyph: card */
    CARD(57344 + 15),

    /** Private-use glyph: rainbow card */
    CARD_RAINBOW(57344 + 16),

    /** Private-use glyph: heart */
    HEART(57344 + 17),


    /** Private-use glyph: beast */
    BEAST(57344 + 18),

    /** Private-use glyph: monster */
    MONSTER(57344 + 19),

    /** Private-use glyph: vermin */
    VERMIN(57344 + 20),

    /** Private-use glyph: orcish */
    ORCISH(57344 + 21),

    /** Private-use glyph: lizard */
    LIZARD(57344 + 22),

    /** Private-use glyph: construct */
    CONSTRUCT(57344 + 23),

    /** Private-use glyph: undead */
    UNDEAD(57344 + 24),

    /** Private-use glyph: demon */
    DEMON(57344 + 25),

    /** Private-use glyph: fairy */
    FAIRY(57344 + 26),

    /** Private-use glyph: dragon */
    DRAGON(57344 + 27),

    /** Private-use glyph: doll */
    DOLL(57344 + 28),


    /** Private-use glyph: info */
    INFO(57344 + 29);



    // *** Private Fields ***

    /** The Unicode character value */
    private final char mCharCode;





    // *** Constructor ***

    /** Sets up a Special Character enumeration.
     * @param charCode - the char code to use in decimal */
    SpecialCharacter(int charCode) {

        /* Set the character code */
        mCharCode = (char) charCode;

    }





    // *** Public Methods ***

    /** Returns the character value for this Special Character.
     * @return the Unicode character for this instance */
    public char getChar() {

        /* Return the saved character code */
        return mCharCode;

    }

}
