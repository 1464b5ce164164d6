/*
 * A horizontal page slider shared by a CombinationDialog (mode 0) and a SelectAmountDialog (mode
 * 1). All its sprites hang off one track entity: two arrow buttons, a stretched background, a
 * visible thumb and three invisible knobs that take touches. dragTo turns a thumb x into a page,
 * and setPageIndex turns a page into a thumb x; both keep the knobs fitted around the thumb
 * through layoutElements and report a new page to the owner through onPageChanged. The scene field
 * must be set before attachElements or detachElements register or remove the five touch areas.
 * Every owner call casts by mode, so mode and owner type must match.
 */
package app.book;

import app.callbacks2.SelectAmountDialog;
import scene.SceneContext;
import entity.Entity;
import scene.Scene;
import sprite.AnimatedSprite;
import sprite.Sprite;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.ScrollArrowButton;
import com.torrono.beyondcode.brinolin.common.ScrollKnob;

public final class BookScrollBar	{
	/* === Bar sprites === */
	public				Scene				scene;
	/**
	 * Invisible knob with the thumb's scaled bounds; it is what receives touches on the thumb.
	 */
	public final		ScrollKnob				thumbBar;
	/**
	 * Invisible knobs covering the track to the left and right of the thumb; layoutElements
	 * resizes them whenever the thumb moves.
	 */
	public final		ScrollKnob				leftHandle;
	public final		ScrollKnob				rightHandle;
	public final		ScrollArrowButton		leftArrow;
	public final		ScrollArrowButton		rightArrow;
	public final		AnimatedSprite			thumb;
	
	public final		Sprite					trackBackground;
	public final		Entity					track;
	
	/**
	 * Thumb x at construction, which equals the left arrow's scaled width.
	 */
	public final		float					thumbStartX;
	public 			float					thumbX;
	
	/**
	 * Defaults to pages 0 to 100 until setPageCount sets the range to 1..pageCount.
	 */
	public				int						currentPage					= 0;
	public				int						minPage						= 0;
	public				int						maxPage						= 100;
	

	public				boolean					dragging;
	
	
	/**
	 * 0 means owner is a CombinationDialog; any other value means a SelectAmountDialog.
	 */
	public				int						mode;
	public				DialogAbstract				owner;
	
	public final		float					trackWidth;
	
	/**
	 * Removes the arrows and knobs from the scene's touch areas; the sprites stay attached.
	 */
	public final void detachElements() {
		scene.unregisterTouchArea(leftArrow);
		scene.unregisterTouchArea(leftHandle);
		scene.unregisterTouchArea(thumbBar);
		scene.unregisterTouchArea(rightHandle);
		scene.unregisterTouchArea(rightArrow);
	}
	
	public BookScrollBar(final CombinationDialog context,
					 final TiledTextureRegion resAnimScrollbarArrow,
					 final TextureRegion resPropScrollbarBackground,
					 final TiledTextureRegion resAnimScrollbarThumb,
					 final SceneContext sceneContext) {
		// Top-left corner of the track
		this(0.0f, 0.0f,
				resAnimScrollbarArrow,
				resPropScrollbarBackground,
				resAnimScrollbarThumb,
				sceneContext);

		// The combination dialog's bar starts at the origin.
		this.mode = 0;
		this.owner = context;
	}
	
	public BookScrollBar(final SelectAmountDialog owner,
					 final TiledTextureRegion resAnimScrollbarArrow,
					 final TextureRegion resPropScrollbarBackground,
					 final TiledTextureRegion resAnimScrollbarThumb,
					 final SceneContext sceneContext) {
		// Top-left corner of the track
		this(-999.0f, -999.0f,
				resAnimScrollbarArrow,
				resPropScrollbarBackground,
				resAnimScrollbarThumb,
				sceneContext);

		// The amount dialog's bar starts at (-999, -999) instead of the origin.
		this.mode = 1;
		this.owner = owner;
	}
	
	public BookScrollBar(final float posX,
	                     final float posY,
						 final TiledTextureRegion resAnimScrollbarArrow,
						 final TextureRegion resPropScrollbarBackground,
						 final TiledTextureRegion resAnimScrollbarThumb,
						 final SceneContext sceneContext) {
		// Track width is 300 minus four arrow widths, because each of the two arrows is drawn at
		// scale 2; for an arrow 10 wide, 300 - 40 = 260.
		this.trackWidth = 300 - ( resAnimScrollbarArrow.getWidth() + resAnimScrollbarArrow.getWidth() ) * 2.0F;

		this.track = new Entity(posX, posY);
		
		// Starts 2 px inside the left arrow's scaled width and is stretched to the track width
		// plus 5%, with double height.
		this.trackBackground = new Sprite(resAnimScrollbarArrow.getWidth() * 2 - 2, 0, resPropScrollbarBackground, sceneContext);
		this.trackBackground.setScaleCenter(0, 0);
		this.trackBackground.setScale(this.trackWidth / resPropScrollbarBackground.getWidth() * 1.05f, 2.0f);
		track.attachChild(this.trackBackground);
		
		this.leftArrow = new ScrollArrowButton(this, resAnimScrollbarArrow, sceneContext);
		// Both arrows draw from the same tiled region; tile 2 is used on the left and tile 0 on
		// the right.
		this.leftArrow.currentTileIndex = 2;
		this.leftArrow.setScaleCenter(0, 0);
		this.leftArrow.setScale(2);
		track.attachChild(this.leftArrow);
		
		this.rightArrow = new ScrollArrowButton(this, com.google.android.gms.internal.ads.i_2.a(resAnimScrollbarArrow, 2.0F, 300.0F), resAnimScrollbarArrow, sceneContext);
		this.rightArrow.currentTileIndex = 0;
		this.rightArrow.setScaleCenter(0, 0);
		this.rightArrow.setScale(2);
		track.attachChild(this.rightArrow);
		
		// Both knobs take the background's scaled height so they cover the full bar height.
		this.leftHandle = new ScrollKnob(this, this.trackBackground.x, this.trackBackground.getHeightScaled(), sceneContext, 0);
		this.leftHandle.setAlpha(0);
		track.attachChild(this.leftHandle);
		
		this.rightHandle = new ScrollKnob(this, this.leftArrow.getWidthScaled() + resAnimScrollbarThumb.getWidth() * 2.0f, this.trackBackground.getHeightScaled(), sceneContext, 1);
		this.rightHandle.setAlpha(0);
		track.attachChild(this.rightHandle);
		
		// The thumb starts at the left end of the track, right after the left arrow.
		this.thumb = new AnimatedSprite(this.leftArrow.getWidthScaled(), 0.0f, resAnimScrollbarThumb, sceneContext);
		this.thumb.setScaleCenter(0, 0);
		this.thumb.setScale(2.0f);
		track.attachChild(this.thumb);
		
		this.thumbStartX = this.thumbX = this.thumb.x;
		this.thumbBar = new ScrollKnob(this, this.thumb.x, this.thumb.y, this.thumb.getWidthScaled(), this.thumb.getHeightScaled(), sceneContext);
		this.thumbBar.setAlpha(0);
		track.attachChild(this.thumbBar);
	}
	
	/** Frees the scroll bar's elements (detachElements); attachElements puts them back. */
	public final void release() {
		detachElements();
	}

	public final void attachElements() {
		this.scene.registerTouchArea(this.leftArrow);
		this.scene.registerTouchArea(this.leftHandle);
		this.scene.registerTouchArea(this.thumbBar);
		this.scene.registerTouchArea(this.rightHandle);
		this.scene.registerTouchArea(this.rightArrow);
	}

	public final void layoutElements() {
		// Left knob width runs up to 4 px before the thumb: thumb.x minus the arrow's scaled width
		// minus 4.
		final float x0 = this.thumb.x - this.leftArrow.getWidthScaled() - 4;
		leftHandle.setWidth(x0);

		// Right knob starts 4 px after the thumb's right edge and stretches to the right arrow's
		// x.
		final float x1 = this.thumb.x + this.thumb.getWidthScaled() + 4;
		final float y1 = rightHandle.y;
		rightHandle.setPosition(x1, y1);
		final float x2 = rightArrow.x - x1;
		rightHandle.setWidth(x2);
	}

	/**
	 * Pixels per page: with trackWidth 260, a 20 px thumb and pages 1..9, the step is 240 / 8 =
	 * 30. When maxPage equals minPage the float division gives infinity, so dragTo's floor yields
	 * 0 and every drag resolves to minPage.
	 */
	public final float getPageStep() {
		final float width = this.thumb.getWidthScaled();
		return (this.trackWidth - width) / (this.maxPage - this.minPage);
	}

	/**
	 * Rightmost thumb x, where the thumb's right edge meets the end of the track.
	 */
	public final float getMaxThumbX() {
		return this.leftArrow.getWidthScaled() + this.trackWidth - this.thumb.getWidthScaled();
	}

	/**
	 * Moves the thumb and its knob to the left end and sets page 1 without calling onPageChanged.
	 */
	public final void setPageCount(final int pageCount) {
		this.minPage = 1;
		this.maxPage = pageCount;
		this.currentPage = 1;
		this.thumb.setPosition(this.leftArrow.getWidthScaled(), this.thumb.y);
		this.thumbBar.setPosition(this.thumb.x, this.thumb.y);
		layoutElements();

		this.currentPage = minPage;
	}

	/** isBusy / getPageStep / getMaxThumbX under the names the scroll thumb and track (ScrollKnob) call them by. */
	public final boolean isActive() {
		return isBusy();
	}

	public final float getStepWidth() {
		return getPageStep();
	}

	public final float getMaxX() {
		return getMaxThumbX();
	}

	/**
	 * Casts owner according to mode.
	 */
	public final boolean isBusy() {
		switch(mode) {
			case 0: {
				return ((CombinationDialog)owner).busy.get();
			}
			default: {
				return ((SelectAmountDialog)owner).busy.get();
			}
		}
	}

	/**
	 * Mode 0 redraws the CombinationDialog's current recipe at the page; other modes refresh the
	 * item info for the page.
	 */
	public final void onPageChanged(int page) {
		switch(mode) {
			case 0: {
				((CombinationDialog)owner).showRecipe(page, ((CombinationDialog)owner).recipe);
				return ;
			}
			default: {
				((SelectAmountDialog)owner).refreshItemInfo(page);
				return ;
			}
		}
	}

	/**
	 * Clamps x to [left arrow width, getMaxThumbX()], moves the thumb, refits the knobs and
	 * computes page = floor((thumb.x - arrowWidth) / step) + minPage, then clamps it to the range.
	 * With step 30, minPage 1 and an offset of 75, floor(2.5) = 2 gives page 3. The owner is told
	 * only when the page differs from currentPage.
	 */
	public static void dragTo(BookScrollBar scrollBar, float x) {
		AnimatedSprite thumb = scrollBar.thumb;
		// Owner is held busy while the thumb moves and the page is reported, and released at the
		// end.
		scrollBar.setScrollEnabled(true);
		ScrollArrowButton leftArrow = scrollBar.leftArrow;
		if(x < leftArrow.getWidthScaled()) {
			x = leftArrow.getWidthScaled();
		}
		else if(x > scrollBar.getMaxThumbX()) {
			x = scrollBar.getMaxThumbX();
		}
		thumb.setPosition(x, thumb.y);
		scrollBar.layoutElements();
		int page = ((int)Math.floor((scrollBar.thumb.x - scrollBar.leftArrow.getWidthScaled()) / scrollBar.getPageStep()) + scrollBar.minPage);
		if(page < scrollBar.minPage) {
			page = scrollBar.minPage;
		}
		else if(page > scrollBar.maxPage) {
			page = scrollBar.maxPage;
		}

		if(page != scrollBar.currentPage) {
			scrollBar.currentPage = page;
			scrollBar.onPageChanged(page);
		}

		scrollBar.setScrollEnabled(false);
	}

	public final void setScrollEnabled(final boolean flag) {
		switch(mode) {
			case 0: {
				((CombinationDialog)owner).setBusy(flag);
				return ;
			}
			default: {
				((SelectAmountDialog)owner).setBusy(flag);
				return ;
			}
		}
	}

	/**
	 * Does nothing when already on the page. A page at or below minPage snaps the thumb to the
	 * left end, and one at or above maxPage snaps it to getMaxThumbX; otherwise x = (page -
	 * minPage) * step + arrowWidth, e.g. page 4, minPage 1, step 30 and arrow 20 give 110.
	 */
	public static void setPageIndex(final BookScrollBar scrollBar, int page) {
		final ScrollArrowButton leftArrow = scrollBar.leftArrow;
		final AnimatedSprite thumb = scrollBar.thumb;
		int currentPage = scrollBar.currentPage;
		if (currentPage != page) {
			if (page <= scrollBar.minPage) {
				page = scrollBar.minPage;
				thumb.setPosition(leftArrow.getWidthScaled(), thumb.y);
			}
			else if (page < scrollBar.maxPage) {
				final float pageValue = (float)page;
				// The local currentPage is reused here to hold minPage.
				currentPage = scrollBar.minPage;
				thumb.setPosition((pageValue - currentPage) * scrollBar.getPageStep() + scrollBar.leftArrow.getWidthScaled(), thumb.y);
			}
			else {
				page = scrollBar.maxPage;
				thumb.setPosition(scrollBar.getMaxThumbX(), thumb.y);
			}
			scrollBar.thumbBar.setPosition(thumb.x, thumb.y);
			scrollBar.layoutElements();
			// The owner is notified before currentPage is stored, so during the callback the field
			// still holds the old page.
			scrollBar.onPageChanged(page);
			scrollBar.currentPage = page;
		}
	}

	/**
	 * Unregisters the touch areas, then detaches and disposes every sprite and the track; the bar
	 * cannot be used afterwards.
	 */
	public final void reset() {
		this.detachElements();
		this.thumbBar.detachSelf();
		this.thumbBar.dispose();
		this.thumb.detachSelf();
		this.thumb.dispose();
		this.leftHandle.detachSelf();
		this.leftHandle.dispose();
		this.rightHandle.detachSelf();
		this.rightHandle.dispose();
		this.leftArrow.detachSelf();
		this.leftArrow.dispose();
		this.rightArrow.detachSelf();
		this.rightArrow.dispose();
		this.trackBackground.detachSelf();
		this.trackBackground.dispose();
		this.track.detachSelf();
		this.track.dispose();
	}
}
