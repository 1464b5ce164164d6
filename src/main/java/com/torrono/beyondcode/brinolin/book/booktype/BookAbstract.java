/*
 * Drives the two-page book view on BookScene.instance for every book type. Subclasses supply the
 * text of each book page, a spread count and a page-change hook. showPage turns a spread index
 * into button visibility, the title, both page texts and the page labels. onHide and release step
 * the shared BookParameter.instance.bookPage up or down and then redraw.
 */
package com.torrono.beyondcode.brinolin.book.booktype;

import com.torrono.beyondcode.brinolin.book.BookParameter;

import app.book.BookScene;

import bookui.BookEntry;

public abstract class BookAbstract implements BookEntry {

    @Override
    public final void detach() {
        // Resets the view to the first spread, which also runs the subclass's onPageChanged(0).
        this.showPage(0);
    }

    // Each page index shows a spread of two book pages.
    public final void showPage(int page) {
        // Spread 0 never offers a backward turn, and it offers a forward turn only when a second
        // spread exists. A one-spread book always takes this branch.
        if (page == 0) {
            BookScene.instance.leftTurnButton.setVisible(false);

            if (this.getPageCount() > 1) {
                BookScene.instance.rightTurnButton.setVisible(true);
            } else {
                BookScene.instance.rightTurnButton.setVisible(false);
            }
        } else if (page == this.getPageCount() - 1) {
            BookScene.instance.leftTurnButton.setVisible(true);
            BookScene.instance.rightTurnButton.setVisible(false);
        } else {
            BookScene.instance.leftTurnButton.setVisible(true);
            BookScene.instance.rightTurnButton.setVisible(true);
        }

        if (page == 0 && this.getTitle() != null) {
            BookScene.instance.titleText.setText(getTitle());
            BookScene.instance.titleText.visible = true;
        } else {
            BookScene.instance.titleText.visible = false;
        }

        // Example: spread 1 gives book pages 2 and 3. With 3 spreads the one-based labels read 3/6
        // and 4/6.
        int leftPageNumber = page * 2;
        int rightPageNumber = leftPageNumber + 1;

        BookScene.instance.leftText.setText(getPageText(leftPageNumber));
        BookScene.instance.rightText.setText(getPageText(rightPageNumber));

        if (getPageCount() > 0) {
            BookScene.instance.leftPageNumber.setText((rightPageNumber) + "/" + getPageCount() * 2);
            BookScene.instance.rightPageNumber.setText((leftPageNumber + 2) + "/" + getPageCount() * 2);
        } else {
            // With zero spreads the labels fall back to a total of 2.
            BookScene.instance.leftPageNumber.setText((rightPageNumber) + "/2");
            BookScene.instance.rightPageNumber.setText((leftPageNumber + 2) + "/2");
        }

        this.onPageChanged(page);
    }

    @Override
    public final float getHeight() {
        return 0;
    }

    @Override
    public final void onHide() {
        // Increments the shared page before redrawing. Nothing here clamps it to the spread range.
        this.showPage(++BookParameter.instance.bookPage);
    }

    @Override
    public final void release() {
        this.showPage(--BookParameter.instance.bookPage);
    }

    public abstract String getPageText(int page);

    public abstract int getPageCount();

    public abstract void onPageChanged(int page);

}
