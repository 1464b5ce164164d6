/*
 * Marks enemies during target selection, in one of two modes fixed by the constructor. A follower
 * copies its enemy's current tile every frame, and its Y position while the enemy is active. A
 * touch selector loops a highlight animation; a completed tap makes its parent enemy the battle
 * target and starts the hero's turn. The frames and speed it plays depend on whether the parent is
 * already the current target.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import app.touch.TouchControl;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import input.TouchEvent;
import app.battle.control.BattleScene;
import geometry.TiledTextureRegion;
import scene.SceneContext;

public final class TargetSelectActor extends AnimatedSprite {
	// 0: follows an enemy, 1: touchable target selector
	public final int dataIndex;
	/**
	 * Set only by the follower constructor; the touch constructor leaves it null, and touches are
	 * ignored while it is null.
	 */
	public EnemyAbstract parentActor;

	public TargetSelectActor(float pX, float pY, TiledTextureRegion textureRegion, SceneContext manager) {
		super(pX, pY, textureRegion, manager);
		this.dataIndex = 1;
	}
	
	public TargetSelectActor(final EnemyAbstract parent, TiledTextureRegion textureRegion, SceneContext manager) {
		super(0f, 0f, textureRegion, manager);
		this.dataIndex = 0;
		this.parentActor = parent;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		switch(this.dataIndex) {
			case 0:
				super.onUpdate(pSecondsElapsed);
				final TouchControl body = this.parentActor.body;
				// The tile is copied after super.onUpdate, so the marker shows the same frame the
				// enemy body has this frame.
				this.currentTileIndex = body.currentTileIndex;
				
				if(this.parentActor.isActive) {
					this.setY(this.parentActor.node.getY());
				}
				break;
				
			default:
				super.onUpdate(pSecondsElapsed);
				break;
		}
	}

	@Override
	public void setVisible(boolean visible) {
		switch(this.dataIndex) {
			case 1:
				// Sets the flag directly instead of calling super.setVisible, and restarts the
				// idle highlight each time it is shown.
				this.visible = visible;
				
				if(visible) {
					this.playSelectAnimation(false);
				}
				break;
				
			default:
				super.setVisible(visible);
				break;
		}
	}
	
	/**
	 * How far the marker sits above its enemy's node (BattleController.startAttackCommand): its
	 * own height, so the marker's bottom edge meets the node's top.
	 */
	public float getOffsetX() {
		return this.getHeight();
	}

	public void playSelectAnimation(final boolean selected) {
		int[] animationData;
		
		// The pressed look uses frames 3–4, or 4–5 for the current target. The idle look uses 0–1,
		// or 1–2. The current target also animates slower, at 250 ms against 150 ms.
		if(selected) {
			if(BattleParameter.instance.targetIndex == this.parentActor.actorId) {
				animationData = new int[]{4, 5};
			} else {
				animationData = new int[]{3, 4};
			}
		} else {
			if(BattleParameter.instance.targetIndex == this.parentActor.actorId) {
				animationData = new int[]{1, 2};
			} else {
				animationData = new int[]{0, 1};
			}
		}
		
		final long duration;
		if(BattleParameter.instance.targetIndex == this.parentActor.actorId) {
			duration = 250L;
		} else {
			duration = 150L;
		}
		
		this.animateFrames(duration, animationData, Integer.MAX_VALUE, null);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent event, float localX, float localY) {
		switch(this.dataIndex) {
			case 1:
				if(!this.visible || this.parentActor == null) {
					return true;
				}
				
				// A press shows the pressed look, and a release inside the bounds without movement
				// commits the target. A move or a release outside reverts to idle. Every path
				// returns true, so the touch is consumed.
				if(event.isDown()) {
					this.playSelectAnimation(true);
				} else if(!event.isActionOutside() && this.containsPoint(event.x, event.y) && !event.isActionMove()) {
					if(event.isActionUp()) {
						this.playSelectAnimation(true);
						// Both the target and its backup are set before the UI is hidden and reset
						// and the cursor is shown on this marker; only then does the hero act.
						BattleParameter.instance.targetIndex = this.parentActor.actorId;
						BattleParameter.instance.backupEnemyTargetIndex = this.parentActor.actorId;
						BattleScene.instance.uiManager.hide();
						BattleScene.instance.uiManager.reset();
						BattleScene.instance.uiManager.showTargetCursor(0.3f, this, true);
						BattleScene.instance.heroActor.performTurn();
					}
				} else {
					this.playSelectAnimation(false);
				}
				
				return true;
				
			default:
				return super.onAreaTouched(event, localX, localY);
		}
	}
}
