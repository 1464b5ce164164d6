package com.torrono.beyondcode.brinolin.dungeon;

import app.text.GameHelper;
import app.ui.ClampedShakeSprite;
import entity.Entity;

public final class DungeonSpinSprite extends Entity {
	
	/**
	 * Only variant 1 rotates the sprite before the normal update; every other value just runs the
	 * base update.
	 */
	public final int variant;

	@Override
	public void m0(float elapsed) {
		switch(variant) {
			case 1:
				
				ClampedShakeSprite v = GameHelper.getActivityData();
				float angle = v.getCurrentX();
				// Maps the clamped value onto an angle starting at -30 and rising by 60 across the
				// range; e.g. the minimum gives -30 degrees.
				this.setRotation(-30 + (angle - v.minX) / (v.maxX - v.minX) * 60); 
				
				super.m0(elapsed);
				break;
				
			default:
				super.m0(elapsed);
		}
		
	}

	public DungeonSpinSprite(float x, float y, int variant) {
		super(x, y);
		this.variant = variant;
	}
}
