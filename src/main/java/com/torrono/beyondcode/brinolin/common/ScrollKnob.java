/*
 * Touch handlers for a BookScrollBar. Mode 2, from the first constructor, drags the thumb and
 * snaps it to a whole page on release. Modes 0 and 1, from the second constructor as a strip 1
 * unit wide, jump the thumb to the touched x on release. Both share the bar's thumb, thumbBar,
 * thumbX, dragging and currentPage state, and they return true for every event.
 */
package com.torrono.beyondcode.brinolin.common;

import app.book.BookScrollBar;
import entity.Entity;
import input.TouchEvent;
import scene.SceneContext;
import shape.RectangleSprite;
import sprite.AnimatedSprite;

public final class ScrollKnob extends RectangleSprite
{
    public final int mode;
    public final BookScrollBar scrollBar;
    
    public ScrollKnob(final BookScrollBar scrollBar, final float n, final float n2, final float n3, final float n4, final SceneContext gameView) {
        super(n, n2, n3, n4, gameView);
        this.mode = 2;
        this.scrollBar = scrollBar;
    }
    
    public ScrollKnob(final BookScrollBar scrollBar, final float n, final float n2, final SceneContext gameView, final int mode) {
        super(n, 0.0f, 1.0f, n2, gameView);
        this.mode = mode;
        this.scrollBar = scrollBar;
    }
    
    @Override
    public final boolean onAreaTouched(final TouchEvent touchEvent, final float n, final float n2) {
        switch (this.mode) {
            // Covers mode 2 and any mode other than 0 or 1.
            default: {
                final BookScrollBar scrollBar = this.scrollBar;
                final AnimatedSprite thumb = scrollBar.thumb;
                if (touchEvent.isDown() && !scrollBar.isActive()) {
                    thumb.currentTileIndex = 1;
                    // Records where the thumb started so that move events can offset from it.
                    scrollBar.thumbX = thumb.x;
                    scrollBar.dragging = true;
                }
                else if (touchEvent.isUp() && !scrollBar.isActive()) {
                    thumb.currentTileIndex = 0;
                    this.setPosition(thumb.x, thumb.y);
                    scrollBar.setScrollEnabled(true);
                    // The nearest page is minPage + round(offset / step): with minPage 0,
                    // leftArrow at 20, step 30 and thumb at 83, round(63 / 30) = 2, so the thumb
                    // snaps to 20 + 30 * 2 = 80.
                    final int n3 = scrollBar.minPage + Math.round((thumb.x - scrollBar.leftArrow.getX()) / scrollBar.getStepWidth());
                    int minPage;
                    // At or below minPage the thumb pins to the left arrow, and at or past maxPage
                    // it pins to getMaxX.
                    if (n3 <= scrollBar.minPage) {
                        thumb.setPosition(scrollBar.leftArrow.getX(), thumb.y);
                        minPage = scrollBar.minPage;
                    }
                    else if (n3 < scrollBar.maxPage) {
                        thumb.setPosition(scrollBar.leftArrow.getX() + scrollBar.getStepWidth() * ((float) n3 - scrollBar.minPage), thumb.y);
                        minPage = n3;
                    }
                    else {
                        thumb.setPosition(scrollBar.getMaxX(), thumb.y);
                        minPage = scrollBar.maxPage;
                    }
                    scrollBar.thumbBar.setPosition(thumb.x, thumb.y);
                    scrollBar.layoutElements();
                    // onPageChanged fires only when the snapped page differs from the current one.
                    if (minPage != scrollBar.currentPage) {
                        scrollBar.currentPage = minPage;
                        scrollBar.onPageChanged(minPage);
                    }
                    scrollBar.setScrollEnabled(false);
                    scrollBar.thumbX = thumb.x;
                    scrollBar.dragging = false;
                }
                else if (touchEvent.action == 2 && (!scrollBar.isActive() || scrollBar.dragging)) {
                    final float[] temp_VERTICES = Entity.TEMP_POINT;
                    temp_VERTICES[0] = touchEvent.x;
                    temp_VERTICES[1] = touchEvent.y;
                    // The touch point goes into the shared TEMP_POINT buffer and is converted to
                    // scene coordinates by the parent.
                    this.getParent().convertToSceneCoordinates(temp_VERTICES);
                    final float sceneX = temp_VERTICES[0];
                    // The drag keeps the finger's offset: with thumbX 80, thumbStartX 50 and the
                    // finger at scene x 65, dragX is 95.
                    final float dragX = temp_VERTICES[0] = scrollBar.thumbX - scrollBar.thumbStartX + sceneX;
                    scrollBar.dragging = true;
                    BookScrollBar.dragTo(scrollBar, dragX);
                }
                else if ((touchEvent.isCancel() || !this.contains(touchEvent.x, touchEvent.y) || touchEvent.isActionOutside()) && !scrollBar.isActive()) {
                    thumb.currentTileIndex = 0;
                    BookScrollBar.setPageIndex(scrollBar, scrollBar.currentPage);
                    scrollBar.thumbX = thumb.x;
                    scrollBar.dragging = false;
                }
                return true;
            }
            case 0:
            case 1: {
                final BookScrollBar scrollBar2 = this.scrollBar;
                final Entity thumb2 = scrollBar2.thumb;
                if (touchEvent.isUp() && !scrollBar2.isActive() && thumb2 != null) {
                    // This passes the raw touch x with no scene conversion, unlike the drag
                    // branch.
                    BookScrollBar.dragTo(scrollBar2, touchEvent.x);
                    scrollBar2.thumbBar.setPosition(thumb2.x, thumb2.y);
                }
                return true;
            }
        }
    }
}
