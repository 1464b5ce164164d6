/*
 * Item categories, each of which canRemoveOnDefeat marks true or false.
 */
package com.torrono.beyondcode.brinolin.inventory;

public enum InventoryCategory
{
    BOMB,
    SPELL,
    ARROWS,
    WEAPON,
    POTION,
    ARMOR,
    BOOTS,
    ACCESSORY,
    INGREDIENT,
    QUEST,
    BOOK,
    CARD,
    FOOD,
    DRINK,
    THROWABLE_ITEM,
    EFFECT_ITEM,
    GEM,
    GIFT,
    DOLL,
    RECIPE,
    ATTIRE,
    FISHING_ROD,
    BAIT;

    /**
     * Returns true for twelve categories, among them POTION, FOOD, BAIT and GEM. WEAPON, ARMOR,
     * QUEST, BOOK, THROWABLE_ITEM and every other category give false.
     */
    public boolean canRemoveOnDefeat()
    {
        switch(this)
        {
            case POTION: case SPELL: case BOMB: case INGREDIENT: case EFFECT_ITEM: case CARD: case DRINK:
            case FOOD: case GIFT: case BAIT: case ARROWS: case GEM:
                return true;
            default:
                return false;
        }
    }
}
