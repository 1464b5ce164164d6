/*
 * Draws a layered sky backdrop of three tiled sprites (base, horizon and overlay), added in that
 * order so the base is drawn behind the others. applyWeatherSlot chooses one tile from the weather
 * and time slot and shows the same tile index on all three layers. setSize stretches the base and
 * overlay to fill the area but scales the horizon uniformly, so its vertical offset has to be
 * recalculated after every resize or tile change.
 */
package com.torrono.beyondcode.brinolin.common;

import scene.SceneContext;

import entity.Entity;

import geometry.TiledTextureRegion;

import sprite.AnimatedSprite;

/**
 * 背景の空です。
 * 天気と時間帯に合わせて、重ねた3枚のタイルスプライトの表示を切り替えます。
 */
public class HorizonSprite extends Entity {

	//================================================================================
	// クラス
	//================================================================================

	/**
	 * 空の種類です。
	 */
	enum HorizonType {
		/**
		 * The first value is the tile index shared by all three regions; the second is a vertical
		 * offset in unscaled pixels used by updateHorizonPosition.
		 */
		DAWN	(0, 202.5F),	//0
		DAYTIME	(1, 263),
		DUSK	(2, 313),
		NIGHT	(3, 277),
		RAIN	(4, 202.5F),	//4
		;

		/** タイルでの位置です。 */
		public final int tileIndex;

		/** Baseにあわせる場合の高さ位置です。 */
		public final float adjustmentPosX;

		/**
		 *	@param tileIndex タイルでの位置です。
		 *  @param adjustmentPosX Baseにあわせる場合の高さ位置です。
		 */
		private HorizonType(final int tileIndex, float adjustmentPosX) {
			this.tileIndex = tileIndex;
			this.adjustmentPosX = adjustmentPosX;
		}
	}

	//================================================================================
	// 変数
	//================================================================================

	//- private -

	/** 表示中のタイル情報です。 */
	private HorizonType horizonType;

	//- private / child -

	/** 背面のレイヤーです。 */
	private AnimatedSprite baseLayer;
	/** 地平線のレイヤーです。 */
	private AnimatedSprite horizonLayer;
	/** 前面のレイヤーです。 */
	private AnimatedSprite overlayLayer;

	//================================================================================
	// コンストラクタ
	//================================================================================

	public HorizonSprite(final float x, final float y, final TiledTextureRegion baseParent, final TiledTextureRegion horizonParent, final TiledTextureRegion overlayParent, final SceneContext manager) {
		super(x, y);

		// Anchoring at 0,0 makes x and y the corner of the backdrop, matching the children, which
		// are placed at 0,0 with a corner scale center.
		this.setAnchorCenter(0, 0);

		// DAWN is the initial tile until applyWeatherSlot is called.
		this.horizonType = HorizonType.DAWN;

		this.baseLayer = new AnimatedSprite(0, 0, baseParent, manager);
		this.baseLayer.setScaleCenter(0, 0);
		this.attachChild(this.baseLayer);

		this.horizonLayer = new AnimatedSprite(0, 0, horizonParent, manager);
		this.horizonLayer.setScaleCenter(0, 0);
		this.attachChild(this.horizonLayer);

		this.overlayLayer = new AnimatedSprite(0, 0, overlayParent, manager);
		this.overlayLayer.setScaleCenter(0, 0);
		this.attachChild(this.overlayLayer);

	}

	private void updateHorizonPosition() {
		// The offset is the type's value multiplied by the difference in vertical scales; for
		// example DAYTIME (263) with base scaleY 2 and horizon scale 1.5 gives y = 263 × 0.5 =
		// 131.5, and equal scales give 0.
		final float adjustmentPos = this.horizonType.adjustmentPosX * this.baseLayer.getScaleY() - this.horizonType.adjustmentPosX * this.horizonLayer.getScaleY();
		float y = adjustmentPos;

		// 夕暮れの場合は下に合わせるように調整
		if (this.horizonType == HorizonType.DUSK) {
			// DUSK instead places the horizon at the edge set by the difference in scaled heights,
			// e.g. 600 - 450 = 150.
			y = this.baseLayer.getHeightScaled() - this.horizonLayer.getHeightScaled();
		}
		this.horizonLayer.setPosition(0, y);
	}

	/**
	 * 表示サイズに合わせて各レイヤーの倍率を設定します。
	 * @param width 幅です。
	 * @param height 高さです。
	 */
	public void setSize(final float width, final float height) {
		final float baseScaleX = width / this.baseLayer.getWidth();
		final float baseScaleY = height / this.baseLayer.getHeight();

		// 表示サイズに合わせて伸縮する
		this.baseLayer.setScale(baseScaleX, baseScaleY);

		// 縦横比を保つために、短い辺の方の倍率で調整する
		this.horizonLayer.setScale(Math.min(baseScaleX, baseScaleY));
		this.updateHorizonPosition();

		this.overlayLayer.setScale(baseScaleX, baseScaleY);
	}

	/**
	 * 天気と時間帯に合わせて表示を切り替えます。
	 */
	public void applyWeatherSlot(final WeatherEffectType weatherEffectType, final TimeSlot timeSlot) {
		HorizonType slotType = null;

		// Rain overrides the time slot. Otherwise a null timeSlot throws a NullPointerException in
		// the switch, and a value with no matching case leaves slotType null, so the display stays
		// unchanged.
		if (weatherEffectType == WeatherEffectType.RAIN) {
			slotType = HorizonType.RAIN;
		} else {
			switch (timeSlot) {
			case DAWN:
				slotType = HorizonType.DAWN;
				break;
			case DAYTIME:
				slotType = HorizonType.DAYTIME;
				break;
			case DUSK:
				slotType = HorizonType.DUSK;
				break;
			case NIGHT:
				slotType = HorizonType.NIGHT;
				break;
			}
		}

		if (slotType != null) {
			this.horizonType = slotType;

			// 各レイヤーの表示を変える
			this.baseLayer.setCurrentTileIndex(this.horizonType.tileIndex);
			this.horizonLayer.setCurrentTileIndex(this.horizonType.tileIndex);
			this.overlayLayer.setCurrentTileIndex(this.horizonType.tileIndex);

			this.updateHorizonPosition();
		}
	}

	@Override
	public void dispose() {
		// Layers are freed front to back, and each field is cleared before the entity itself is
		// disposed.
		this.overlayLayer.detachSelf();
		this.overlayLayer.dispose();
		this.overlayLayer = null;

		this.horizonLayer.detachSelf();
		this.horizonLayer.dispose();
		this.horizonLayer = null;

		this.baseLayer.detachSelf();
		this.baseLayer.dispose();
		this.baseLayer = null;

		super.dispose();
	}

}
