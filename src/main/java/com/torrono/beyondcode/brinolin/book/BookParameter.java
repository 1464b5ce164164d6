/*
 * Holds book-viewing state as public mutable fields, shared through the static instance.
 * BookAbstract reads bookPage through BookParameter.instance and steps it when turning spreads, so
 * that instance must be assigned before any page turn.
 */
package com.torrono.beyondcode.brinolin.book;

import com.torrono.beyondcode.brinolin.book.booktype.BookType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import java.io.Serializable;

public class BookParameter implements Serializable {
    private static final long serialVersionUID = 8374702982227049845L;

    public static BookParameter instance;

    public BookParameter() {

    }

    public SceneType sceneToReturn = null;
    public BookType bookType = null;
    public int bookPage = 0;
    public BookRecipeBookmark.BookmarkCategory bookRecipeBookmarkCategory;
    public boolean isInventoryCombinationSelected = false;
    public int bookRecipePage = 0;

}
