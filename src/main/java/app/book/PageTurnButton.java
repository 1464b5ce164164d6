package app.book;

import com.torrono.beyondcode.brinolin.common.BaseScene;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.mixgame.MixGameUpdateListener;

import app.profile.ActionCallback;
import input.TouchEvent;
import scene.SceneContext;
import sprite.AnimatedSprite;
import geometry.TiledTextureRegion;
import timer.TimedAction;

import org.andengine.util.color.Color;

/**
 * Button that turns the book's pages, or in the mix game acts as the recipe button. variant picks
 * the behaviour: 0 is the left page button, 1 the right page button, 2 the mix game button.
 */
public final class PageTurnButton extends AnimatedSprite {
	
	// ===========================================================
	// Hidden Constants
	// ===========================================================
	
	private static final int BUTTON_TOUCHED = 2;
	
	// ===========================================================
	// Initializer
	// ===========================================================
	
	public PageTurnButton(final BookScene pScene, final TiledTextureRegion pTexture, final SceneContext pSceneContext, final int pSide) {
		// Side 1 sits at x 668, any other side at x 48; both share y 332.
		super((pSide == 1) ? 668F : 48F, 332F, pTexture, pSceneContext);
		this.variant = pSide;
		this.scene = pScene;
		
		this.animating = true;
		this.flipTimer = 0;
		
		this.enabled = true;
	}
	/**
	 * Mix game form, always variant 2 at a fixed position of 658, 84.
	 */
	public PageTurnButton(final MixGameScene pScene, final TiledTextureRegion pTexture, final SceneContext pSceneContext) {
		super(658F, 84F, pTexture, pSceneContext);
		this.variant = 2;
		this.scene = pScene;
		
		this.animating = true;
		this.flipTimer = 0;
		
		this.enabled = true;
	}
	
	// ===========================================================
	// Variables
	// ===========================================================
	
	public boolean animating;
	public float flipTimer;
	public final Object scene;
	public final int variant;
	public boolean enabled;
	/**
	 * The frame the button shows (0 and 1 idle, 2 pressed); each update puts it on the sprite
	 * (currentTileIndex).
	 */
	public int frameIndex;
	
	// ===========================================================
	// Overriden Methods
	// ===========================================================

	@Override
	public boolean onAreaTouched(final TouchEvent pTouch, final float pX, final float pY) {
		// The button only handles touches when the
		// scene is accepting input, and is enabled.
		switch(this.variant){
		// Left button: on release it calls release() on the information panel.
		case 0:
			final BookScene scene0 = (BookScene)this.scene;
			if(!scene0.inputLocked.get() && this.enabled) {
				if(pTouch.isActionDown()) {
					//  TOUCHED, lock the state to pressed.
					this.animating = false;
					// Frame 2 is the pressed frame. Clearing animating keeps onManagedUpdate from
					// flipping it back to 0 or 1 while the finger is down.
					this.frameIndex = BUTTON_TOUCHED;
				}else if(pTouch.isActionOutside() || !this.isInside(pTouch.x, pTouch.y) || pTouch.isActionCancel()){
					//  OUTSIDE, or CANCELED - reset the state to animating.
					this.animating = true;
					this.flipTimer = 0;
					this.frameIndex = 0;
				}else if(pTouch.isActionUp()) {
					// ENDED INSIDE, play the page turn sound and
					// let the information panel turn the page.
					scene0.pageTurnSound.play();
					scene0.informationPanel.release();
						
					// Reset the button state.
					this.animating = true;
					this.flipTimer = 0;
					this.frameIndex = 0;
				}
			}
			break;
		// Right button: same flow as the left one, but on release it calls onHide() on the
		// information panel.
		case 1:
			// The button only handles touches when the
			// scene is accepting input, and is enabled.
			final BookScene scene1 = (BookScene)this.scene;
			if(!scene1.inputLocked.get() && this.enabled) {
				if(pTouch.isActionDown()) {
					// TOUCHED, lock the state to pressed.
					this.animating = false;
					this.frameIndex = BUTTON_TOUCHED;
				}else if(pTouch.isActionOutside() || !this.isInside(pTouch.x, pTouch.y) || pTouch.isActionCancel()){
					// OUTSIDE, or CANCELED - reset the state to animating.
					this.animating = true;
					this.flipTimer = 0;
					this.frameIndex = 0;
				}else if(pTouch.isActionUp()) {
					// ENDED INSIDE, play the page turn sound and
					// let the information panel turn the page.
					scene1.pageTurnSound.play();
					scene1.informationPanel.onHide();
						
					// Reset the button state.
					this.animating = true;
					this.flipTimer = 0;
					this.frameIndex = 0;
				 }
			}
			break;
		default:
			// The button only handles touches when the
			// scene is accepting input, and is enabled.
			final MixGameScene scene = (MixGameScene)this.scene;
			// Unlike the book variants, this test passes only while isInputEnabled is false.
			if(!scene.isInputEnabled.get() && this.enabled) {
				if(pTouch.isActionDown()) {
					// TOUCHED, lock the state to pressed.
					this.animating = false;
					// Here the frame is set on the scene's recipe button sprite, not on this
					// sprite.
					scene.recipeButtonSprite.frameIndex = BUTTON_TOUCHED;
				}else if(pTouch.isActionOutside() || !this.isInside(pTouch.x, pTouch.y) || pTouch.isActionCancel()){
					// OUTSIDE, or CANCELED - reset the state to animating.
					this.animating = true;
					this.flipTimer = 0;
					scene.recipeButtonSprite.frameIndex = 0;
				}else if(pTouch.isActionUp()) {
					// ENDED INSIDE, fade the progress display, play the click
					// effect and schedule the follow-up action.
					scene.progressDisplay.fadeToColorWithDuration(0.5f, false, Color.b, new ActionCallback(24));
					CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
					// The fade, the click sound, the countdown and the 0.2 second timed action are
					// all started on the same release, so none of them waits for another.
					scene.moveCountdownTo(0.75f, this);
					TimedAction pAction = new TimedAction(0.2f, false, new MixGameUpdateListener(this, 2));
					scene.recipeButtonSprite.registerUpdateHandler(pAction);
				}
			}
			break;
		}
		// Always returns true, so the touch counts as handled even when input is locked or the
		// button is disabled.
		return true;
	}
	
	/**
	 * While animating, the frame switches between 0 and 1 once flipTimer reaches one second. The
	 * timer goes back to 0 rather than losing one second, so any time past the second is dropped.
	 * For example, 0.6 plus 0.5 gives 1.1, the frame flips, and the timer starts again from 0.
	 */
	@Override
	public void onManagedUpdate(final float pSecondsElapsed) {
		// Toggle between the two animation frames every second.
		switch(this.variant){
		case 0:
			if(this.animating) {
				this.flipTimer += pSecondsElapsed;
				if(this.flipTimer >= 1F) {
					this.flipTimer = 0;
	
					if(this.frameIndex == 0) {
						this.frameIndex = 1;
					} else {
						this.frameIndex = 0;
					}
				}
			}
			break;
		case 1:
			if(this.animating) {
				this.flipTimer += pSecondsElapsed;
				if(this.flipTimer >= 1F) {
					this.flipTimer = 0;
	
					if(this.frameIndex == 0) {
						this.frameIndex = 1;
					} else {
						this.frameIndex = 0;
					}
				}
			}
			break;
		default:
			// Toggle between the two animation frames every second.
			if(this.animating) {
				this.flipTimer += pSecondsElapsed;
				if(this.flipTimer >= 1F) {
					this.flipTimer = 0;
	
					if(this.frameIndex == 0) {
						this.frameIndex = 1;
					} else {
						this.frameIndex = 0;
					}
				}
			}
			// For variant 2 the recipe label is hidden while frame 1 shows, and shown on frames 0
			// and 2.
			final MixGameScene scene = (MixGameScene)this.scene;
			if(scene.recipeButtonLabel != null){
				scene.recipeButtonLabel.visible = this.frameIndex != 1;
			}
			break;
		}
		this.currentTileIndex = this.frameIndex;
	}
	
	/** Whether the point (scene coordinates) is on the button. */
	public final boolean isInside(final float x, final float y) {
		return contains(x, y);
	}

	/** Shows the button's tile of this index, 0 = idle (a mix game round's end resets the recipe button). */
	public void setSelectedIndex(final int index) {
		this.frameIndex = index;
		setCurrentTileIndex(index);
	}

	/**
	 * Hiding a button also disables it and stops its animation, so a hidden button ignores
	 * touches. Showing it again starts the flip timer from 0.
	 */
	@Override
	public void setVisible(final boolean pVisible) {
		switch(this.variant){
		case 0:
			this.enabled = pVisible;
			this.animating = pVisible;
			this.flipTimer = 0;
			if(!pVisible) this.frameIndex = 0;
			this.visible = pVisible;
			break;
		case 1:
			this.enabled = pVisible;
			this.animating = pVisible;
			this.flipTimer = 0;
			if(!pVisible) this.frameIndex = 0;
			this.visible = pVisible;
			break;
		// Variant 2 never sets visible here. Instead it shows frame 1 when hidden and frame 0 when
		// shown.
		default:
			this.enabled = pVisible;
			this.animating = pVisible;
			this.flipTimer = 0;
			if(!pVisible) this.frameIndex = 1;
			else this.frameIndex = 0;
			break;
		}
	}
}
