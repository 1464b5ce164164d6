/*
 * Declares three plain character class constants, carrying no data or behavior.
 */
package com.torrono.beyondcode.brinolin.common;

public enum CharacterClass {

    ALCHEMIST,

    BLACKSMITH,

    ENCHANTRESS;

}
