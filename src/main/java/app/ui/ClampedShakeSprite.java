package app.ui;

import camera.Camera;

/**
 * Camera that can keep its view inside a bounds rectangle and shake around an anchor point.
 */
public final class ClampedShakeSprite extends Camera {
	public boolean clampEnabled;
	public float maxX, maxY, minX, minY, width, height, centerX, centerY;
	public boolean shaking;
	public float shakeAmount;
	public float anchorX, anchorY;
	/** The listener of a camera pan in progress (the map tab's pan); cleared when the pan ends. */
	public com.torrono.beyondcode.brinolin.common.ActionListener listener;

	/**
	 * Ends a camera pan (garden ActionCallback kind 2, after the pan's move): the camera stops
	 * following the panned entity and any shake ends; the view stays where the pan left it.
	 */
	public final void stop() {
		shaking = false;
		chaseEntity = null;
	}
	
	/** setCenter under the name the store statistics panel centres the view by. */
	public final void setRotationCenter(float x, float y) {
		setCenter(x, y);
	}

	@Override
	public final void setCenter(float x, float y) {
		// The anchor is stored before clamping so that shaking and refreshBounds return to the
		// requested point rather than the clamped one.
		anchorX = x;
		anchorY = y;
		clampPosition(x, y);
	}
	
	/** Centres the view on the chase entity, if one is set (as Camera.onUpdate does). */
	public final void updateState() {
		if (chaseEntity != null) {
			final float[] c = chaseEntity.convertLocalToSceneCoordinates(chaseEntity.getWidth() * 0.5f, chaseEntity.getHeight() * 0.5f);
			setCenter(c[0], c[1]);
		}
	}

	/** updateState under the name the dungeon walker calls each frame. */
	public final void refresh() {
		updateState();
	}

	/** The x the view is centred on now (the clouds' drift reads it). */

	public final float getCurrentX() {
		return getCenterX();
	}

	/** clampEnabled under the bound camera's names (the decor change and map panels turn the clamp on by them). */
	@Override
	public final boolean isBoundsEnabled() {
		return clampEnabled;
	}

	@Override
	public final void setBoundsEnabled(boolean enabled) {
		clampEnabled = enabled;
	}

	public final void setBounds(float minX, float minY, float maxX, float maxY) { 
		this.minX = minX; 
		this.maxX = maxX; 
		this.minY = minY;
		this.maxY = maxY;
		this.width = maxX - minX;
		this.height = maxY - minY;
		this.centerX = minX + this.width * 0.5f;
		this.centerY = minY + this.height * 0.5f;
		// Setting new bounds also stops any shake and re-applies the anchor under the new limits.
		refreshBounds();
	}
	
	@Override
	public final void onUpdate(float delta) {
		if (hud != null) {
			hud.onUpdate(delta);
		}
		
		updateState();
		
		if (shaking) {
			final int xNeg = Math.random() < 0.5 ? -1 : 1;
			final int yNeg = Math.random() < 0.5 ? -1 : 1;
			// Adds a random offset of up to shakeAmount on each axis, with a random sign, around
			// the anchor. The result is clamped each frame.
			clampPosition((float) (anchorX + shakeAmount * Math.random() * xNeg), (float) (anchorY + shakeAmount * Math.random() * yNeg)) ;
		}
	}
	
	public final void clampPosition(float cx, float cy) {
		super.setCenter(cx, cy);
		if (clampEnabled) {
			float desiredX, desiredY;
			// When the bounds are narrower than the view, the view is centred on the bounds
			// instead of being clamped to an edge.
			if (width < xMax - xMin) {
				desiredX = centerX;
			} else {
				desiredX = getCenterX();
				boolean clampedLeft, clampedRight;
				float leftOffset = minX - xMin;
				clampedLeft = leftOffset > 0;
				float rightOffset = xMax - maxX;
				clampedRight = rightOffset > 0;
				// Shifts the view back inside the bounds on whichever side it overshoots. Example:
				// minX 0, view xMin -10 gives a shift of +10.
				if (clampedLeft) {
					if (clampedRight) {
						desiredX -= rightOffset;
					}
					desiredX += leftOffset;
				} else if (clampedRight) {
					desiredX -= rightOffset;
				}
			}
			
			if (height < yMax - yMin) {
				desiredY = centerY;
			} else {
				desiredY = getCenterY();
				boolean clampedBottom, clampedTop;
				float bottomOffset = minY - yMin;
				clampedBottom = bottomOffset > 0;
				float topOffset = yMax - maxY;
				clampedTop = topOffset > 0;
				if (clampedBottom) {
					if (clampedTop) {
						desiredY -= topOffset;
					}
					desiredY += bottomOffset;
				} else if (clampedTop) {
					desiredY -= topOffset;
				}
			}
			super.setCenter(desiredX, desiredY);
		}

	}
	
	/** startShake under the name the battle effects call it by. */
	public final void shake(float amount) { startShake(amount); }
	/** startShake / stopShake under the names s24 EventQuest00301 shakes the screen by while the secret door grinds open. */
	public final void setGameSpeed(float amount) { startShake(amount); }
	public final void resetGameSpeed() { stopShake(); }
	/** startShake / stopShake under the names s24 EventQuest00302 shakes the screen by while the wererat king roars. */
	public final void stopWithFade(float amount) { startShake(amount); }
	public final void stopAll() { stopShake(); }

	public final void startShake(float amount) {
		shaking = true;
		shakeAmount = amount;
	}
	
	/** startShake under the name the battle effect listeners call it by. */
	public final void shakeScreen(float amount) { startShake(amount); }

	/** The battle effects' weaker shake step (ShowAndWaitStep: setDelay(5.0f)): a shake of that amount. */
	public final void setDelay(float amount) { startShake(amount); }

	/** refreshBounds (the shake ends, the view is re-centred) under the names the battle effects call it by. */
	public final void stopShake() { refreshBounds(); }
	/** stopShake under the name the element effects' end calls (billing.DispatchCallback kind 16). */
	public final void refreshStatus() { stopShake(); }
	/** stopShake under the name the battle's sound-effect end (app.callbacks.SwitchCallback kind 15) calls it by. */
	public final void refreshState() { stopShake(); }

	public final void dismiss() { refreshBounds(); }

	/** startShake / stopShake under the names the stage events (s57, s61 tremors) call them by. */
	public final void startEffect(float amount) { startShake(amount); }

	public final void stopEffect() { stopShake(); }

	/** startShake under the name the library center's lead-in (s45 EventQuest00402) calls it by. */
	public final void setSpeed(float amount) { startShake(amount); }

	/** startShake / stopShake under the names the s58 avalanche, s26 and s45 events call them by (setVolume(30) = shake, restoreMusic/stopMusic = shake ends). */
	public final void setVolume(float amount) { startShake(amount); }

	public final void fadeOutMusic(float amount) { startShake(amount); }

	public final void restoreMusic() { stopShake(); }

	public final void stopMusic() { stopShake(); }

	/** The battle tremor's shake (TremorEffectCallback): prepareFeedback(n) starts a shake of amount n as the tremor sound starts, playFeedback() ends it when the tremor lands (guessed pairing from the call order; the amount passed is the effect's actorId). */
	public final void prepareFeedback(int amount) { startShake(amount); }

	public final void playFeedback() { stopShake(); }

	public final void refreshBounds() {
		shaking = false;
		this.setCenter(anchorX, anchorY);
	}
}
