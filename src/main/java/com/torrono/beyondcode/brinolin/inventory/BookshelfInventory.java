/*
 * Holds book inventories for bookshelves. Each BookshelfInventoryList is a growable list of
 * InventoryItem entries, and createShelf builds one of eleven fixed book sets chosen by a mode
 * number. Taking a book through removeInventoryItem uses up one unit and drops the entry once its
 * amount reaches zero, so the indices after it shift down. bookShelves starts empty and
 * createShelf never adds to it, so callers must add the lists they create. Both classes are
 * Serializable with fixed serialVersionUID values, and changing those values makes previously
 * serialized shelves fail to load.
 */
package com.torrono.beyondcode.brinolin.inventory;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class BookshelfInventory implements Serializable
{
    private static final long serialVersionUID = 2858255725128240949L;

    @Keep
    public static class BookshelfInventoryList implements Serializable
    {
        private static final long serialVersionUID = -4171061176937046984L;
        /**
         * addInventoryItem appends without looking for an entry of the same type, so a duplicate
         * becomes a separate entry with its own amount.
         */
        private final ArrayList<InventoryItem> mBookshelfInventoryItems
            = new ArrayList<>();

        public void addInventoryItem(final InventoryItem pInventoryItem) {
            mBookshelfInventoryItems.add(pInventoryItem);
        }

        /**
         * Returns the live list itself, so a caller's changes change the shelf.
         */
        public ArrayList<InventoryItem> getInventoryItems() {
            return mBookshelfInventoryItems;
        }

        /**
         * Counts the entries currently on the shelf rather than a capacity; the count drops each
         * time removeInventoryItem removes an entry.
         */
        public int  getMaxInventoryItems() {
            return mBookshelfInventoryItems.size();
        }

        /**
         * pIndex must be a valid index. An entry with amount 2 stays at amount 1, while one with
         * amount 1 reaches 0 and is removed, so the entry that was at pIndex + 1 moves to pIndex.
         */
        public void removeInventoryItem(final int pIndex) {
            mBookshelfInventoryItems.get(pIndex).consumeAmount(1);
            if(mBookshelfInventoryItems.get(pIndex).getAmount() == 0)
               mBookshelfInventoryItems.remove(pIndex);
        }

        /**
         * Copies the array's element references into the list, so the InventoryItem objects
         * themselves are shared with the array.
         */
        public BookshelfInventoryList(final InventoryItem[] pInventoryItems) {
            mBookshelfInventoryItems.addAll(Arrays.asList(pInventoryItems));
        }
    }

    public final ArrayList<BookshelfInventoryList> bookShelves
            = new ArrayList<>();

    /**
     *  initialize bookshelf inventory items
     */

    public static BookshelfInventoryList createShelf(final int pShelfMode)
    {
        // Each call builds new items with amount 1 per book, so shelves never share item objects.
        // Several books recur across modes, such as ITEM_BK_DragonKnight in modes 0, 2 and 9.
        // Modes 2, 3 and 5 hold three books and the rest hold four.
        switch(pShelfMode)
        {
            case 0:{ final InventoryItem[] inventoryList = new InventoryItem[]{
                    new InventoryItem(InventoryType.ITEM_BK_DragonKnight,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_DragonDisappear,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_OriginTribesman,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_FrozenPeak,1)
                };
                return new BookshelfInventoryList(inventoryList);
            }
            case 1:{ final InventoryItem[] inventoryList = new InventoryItem[]{
                    new InventoryItem(InventoryType.ITEM_BK_DragonLizardmen,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_DragonCouncil,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_GirlBarghest,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_JakeDjinn,1)
                };
                return new BookshelfInventoryList(inventoryList);
            }
            case 2:{ final InventoryItem[] inventoryList = new InventoryItem[]{
                    new InventoryItem(InventoryType.ITEM_BK_OriginCapitol,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_ElvesDwarves,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_DragonKnight,1)
                };
                return new BookshelfInventoryList(inventoryList);
            }
            case 3:{ final InventoryItem[] inventoryList = new InventoryItem[]{
                    new InventoryItem(InventoryType.ITEM_BK_FrozenPeak,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_DefendYourself,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_OriginStomper,1)
                };
                return new BookshelfInventoryList(inventoryList);
            }
            case 4:{ final InventoryItem[] inventoryList = new InventoryItem[]{
                    new InventoryItem(InventoryType.ITEM_BK_AlchemistBasic,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_ManaUnderstanding,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_MagickUnderstanding,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_Corruption,1)
                };
                return new BookshelfInventoryList(inventoryList);
            }
            case 5:{ final InventoryItem[] inventoryList = new InventoryItem[]{
                    new InventoryItem(InventoryType.ITEM_BK_DefendYourself,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_GuideRealm,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_FrozenPeak,1)
                };
                return new BookshelfInventoryList(inventoryList);
            }
            case 6:{ final InventoryItem[] inventoryList = new InventoryItem[]{
                    new InventoryItem(InventoryType.ITEM_BK_ManaUnderstanding,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_ElvesDwarves,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_OriginPortal,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_OriginCapitol,1)
                };
                return new BookshelfInventoryList(inventoryList);
            }
            case 7:{ final InventoryItem[] inventoryList = new InventoryItem[]{
                    new InventoryItem(InventoryType.ITEM_BK_JakeDjinn,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_GirlBarghest,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_DragonLizardmen,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_OriginStomper,1)
                };
                return new BookshelfInventoryList(inventoryList);
            }
            case 8:{ final InventoryItem[] inventoryList = new InventoryItem[]{
                    new InventoryItem(InventoryType.ITEM_BK_OriginElves,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_DragonCouncil,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_DragonDisappear,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_Corruption,1)
                };
                return new BookshelfInventoryList(inventoryList);
            }
            case 9:{ final InventoryItem[] inventoryList = new InventoryItem[]{
                    new InventoryItem(InventoryType.ITEM_BK_AlchemistBasic,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_ManaUnderstanding,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_DragonKnight,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_ElvesDwarves,1)
                };
                return new BookshelfInventoryList(inventoryList);
            }
            case 10:{ final InventoryItem[] inventoryList = new InventoryItem[]{
                    new InventoryItem(InventoryType.ITEM_BK_ManaUnderstanding,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_Necromancy,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_BattleStaff,1)
                ,   new InventoryItem(InventoryType.ITEM_BK_MagickSchools,1)
                };
                return new BookshelfInventoryList(inventoryList);
            }
            // Any mode outside 0 to 10 gives null, so callers must check the result before using
            // it.
            default: return null;
        }
    }

}
