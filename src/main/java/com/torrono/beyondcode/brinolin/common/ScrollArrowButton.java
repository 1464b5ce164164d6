/*
 * Page arrows for a BookScrollBar: the constructor without an x makes direction 0, which drives
 * the bar's leftArrow and steps back one page, and the constructor taking an x makes direction 1,
 * which drives rightArrow and steps forward. A touch changes the tile of the bar's matching arrow
 * sprite, and a release while the bar is inactive and has a thumb moves currentPage by one through
 * setPageIndex.
 */
package com.torrono.beyondcode.brinolin.common;

import app.book.BookScrollBar;
import input.TouchEvent;
import scene.SceneContext;
import sprite.AnimatedSprite;
import geometry.TiledTextureRegion;

public final class ScrollArrowButton extends AnimatedSprite
{
    public final int direction;
    public final BookScrollBar scrollBar;
    
    public ScrollArrowButton(final BookScrollBar scrollBar, final TiledTextureRegion tiledTextureRegion, final SceneContext gameView) {
        super(0.0f, 0.0f, tiledTextureRegion, gameView);
        this.direction = 0;
        this.scrollBar = scrollBar;
    }
    
    public ScrollArrowButton(final BookScrollBar scrollBar, final float n, final TiledTextureRegion tiledTextureRegion, final SceneContext gameView) {
        super(n, 0.0f, tiledTextureRegion, gameView);
        this.direction = 1;
        this.scrollBar = scrollBar;
    }
    
    @Override
    public final boolean onAreaTouched(final TouchEvent touchEvent, final float n, final float n2) {
        // Any direction other than 0 takes the right-arrow branch.
        switch (this.direction) {
            default: {
                final BookScrollBar scrollBar = this.scrollBar;
                final AnimatedSprite rightArrow = scrollBar.rightArrow;
                // Tiles are 1 pressed and 0 idle for the right arrow, and 3 and 2 for the left;
                // each branch requires the bar to be inactive.
                if (touchEvent.isDown() && !scrollBar.isActive()) {
                    rightArrow.currentTileIndex = 1;
                    break;
                }
                // This test comes before isUp, so a release outside the sprite only resets the
                // tile and does not change the page.
                if ((touchEvent.isCancel() || !this.contains(touchEvent.x, touchEvent.y) || touchEvent.isActionOutside()) && !scrollBar.isActive()) {
                    rightArrow.currentTileIndex = 0;
                    break;
                }
                // Without a thumb, a release only ends the touch and the page stays put.
                if (touchEvent.isUp() && !scrollBar.isActive() && scrollBar.thumb != null) {
                    rightArrow.currentTileIndex = 0;
                    BookScrollBar.setPageIndex(scrollBar, scrollBar.currentPage + 1);
                    break;
                }
                break;
            }
            case 0: {
                final BookScrollBar scrollBar2 = this.scrollBar;
                final AnimatedSprite leftArrow = scrollBar2.leftArrow;
                if (touchEvent.isDown() && !scrollBar2.isActive()) {
                    leftArrow.currentTileIndex = 3;
                    break;
                }
                if ((touchEvent.isCancel() || !this.contains(touchEvent.x, touchEvent.y) || touchEvent.isActionOutside()) && !scrollBar2.isActive()) {
                    leftArrow.currentTileIndex = 2;
                    break;
                }
                if (touchEvent.isUp() && !scrollBar2.isActive() && scrollBar2.thumb != null) {
                    leftArrow.currentTileIndex = 2;
                    BookScrollBar.setPageIndex(scrollBar2, scrollBar2.currentPage - 1);
                    break;
                }
                break;
            }
        }
        // Returns true in every case, so the touch is consumed even while the bar is active.
        return true;
    }
}
