/*
 * Equipment slots, with two separate accessory slots.
 */
package com.torrono.beyondcode.brinolin.inventory;

public enum EquippedType {
    ARMOR,
    BOOTS,
    ACCESSORY_1,
    ACCESSORY_2,
    BASIC_WEAPON,
    DOLL
}
