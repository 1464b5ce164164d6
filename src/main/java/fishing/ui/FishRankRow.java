/*
 * Lays out one row of the fishing rank list from a fish, its zero-based rank and its catch time.
 * layoutRow first fixes the row height from the fish icon and the rank, with the top three rows
 * taller. It then styles the medal, rank text and decoration tint by rank, and positions every
 * child against that height: a nine-piece frame, the fish icon, the length text, the request
 * background and the elapsed-time text. updateFishName later rewrites only the length text, as the
 * metric toggle does for every row.
 */
package fishing.ui;

import app.battle.effect.EffectHelper;
import app.text.GameHelper;
import app.ui.ShadowedText;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.servercall.ServerTimeSync;
import com.torrono.crunchybit.alchemica.R;
import entity.Entity;
import java.time.ZonedDateTime;
import java.util.Locale;
import org.andengine.util.color.Color;
import sprite.AnimatedSprite;
import sprite.Sprite;

/**
 * 낚은 물고기 순위 정보 행
 */
public final class FishRankRow {
	/** 측정법 전환 영역 */
	public FishingMetricScene rankInfo;
	/** 행 배경 스프라이트 */
	public AnimatedSprite rowBackground;
	/** 장식 스프라이트 */
	public Sprite decorationSprites[];
	/** 물고기 아이콘 */
	public AnimatedSprite fishIcon;
	/** 메달 및 순위 라벨 */
	public Sprite medalSprite;
	/** 순위 번호 텍스트 */
	public ShadowedText rankText;
	/** 행 엔티티 */
	public Entity rankLabel;
	/** 행 내용 엔티티 */
	public Entity rankValueLabel;
	/** 물고기 길이 텍스트 */
	public ShadowedText nameText;
	/** 잡은 시간 텍스트 */
	public ShadowedText dateText;
	public Sprite ribbonSprite;
	/** 물고기 정보 */
	public FishItem fishItem;
	/** 잡은 시간 */
	public ZonedDateTime caughtTime;
	/**
	 * 행 높이
	 */
	public float rowHeight;

	/**
	 * Sets no field, so every sprite, text, entity and rankInfo must be assigned before layoutRow
	 * is called.
	 */
	public FishRankRow() {}

	/**
	 * 물고기 순위 데이터를 표현함
	 *
	 * @param offsetY y축 오프셋
	 * @param rankNumber 순위 번호
	 * @param lengthInfo 물고기 정보
	 * @param fishCaughtTime 생선 잡은 시간
	 * @param mustRequest 요청받은 물품 여부
	 */
	public final void layoutRow(
			final float offsetY,
			final int rankNumber,
			final FishItem lengthInfo,
			final ZonedDateTime fishCaughtTime,
			final boolean mustRequest) {
		// Kept so updateFishName can rebuild the length text later without the caller passing them
		// again.
		this.fishItem = lengthInfo;
		this.caughtTime = fishCaughtTime;

		this.rankLabel.setPosition(0.0f, offsetY);

		// Base height is twice fishIcon.height plus 18. For example, a 32-pixel icon gives 82,
		// which rank 0 raises to 114.8 and ranks 1 and 2 raise to 98.4.
		this.rowHeight = (2 * this.fishIcon.height) + 18.0f;

		// Cases 0, 1 and 2 are first to third place and show a medal. Every other value falls to
		// default.
		switch (rankNumber) {
			case 0:
				this.medalSprite.setColor(CommonUtils.goldColor);
				this.medalSprite.visible = true;

				this.rankText.setText("1.");
				this.rankText.setColor(CommonUtils.darkTextColor);
				this.nameText.setColor(CommonUtils.highlightColor);

				for (final Sprite decoSprite : this.decorationSprites) {
					decoSprite.setColor(new Color(0.9098039f, 0.6862745f, 0.007843138f));
				}

				this.rowHeight *= 1.4f;

				// The value label moves up by a quarter of the new height; with a height of 114.8
				// that gives y = -28.7 + 3 = -25.7.
				this.rankValueLabel.setPosition(-64.0f, -this.rowHeight * 0.25f + 3.0f);
				this.rankValueLabel.setScale(1.4f);

				this.rowBackground.currentTileIndex = 1;

				break;

			case 1:
				this.medalSprite.setColor(CommonUtils.silverColor);
				this.medalSprite.visible = true;

				this.rankText.setText("2.");
				this.rankText.setColor(CommonUtils.darkTextColor);
				this.nameText.setColor(CommonUtils.darkTextColor);

				for (final Sprite decoSprite : this.decorationSprites) {
					decoSprite.setColor(new Color(0.47058824f, 0.47058824f, 0.47058824f));
				}

				this.rowHeight *= 1.2f;

				this.rankValueLabel.setPosition(-32.0f, -this.rowHeight * 0.25f + 14.0f);
				this.rankValueLabel.setScale(1.2f);

				this.rowBackground.currentTileIndex = 0;

				break;

			case 2:
				this.medalSprite.tint.set(new Color(0.7607843f, 0.23921569f, 0.0f));
				this.medalSprite.refresh();
				this.medalSprite.visible = true;

				this.rankText.setText("3.");
				this.rankText.setColor(CommonUtils.darkTextColor);
				this.nameText.tint.set(CommonUtils.darkTextColor);
				this.nameText.refresh();

				for (final Sprite decoSprite : this.decorationSprites) {
					decoSprite.setColor(new Color(0.8392157f, 0.4117647f, 0.0f));
				}

				this.rowHeight *= 1.2f;

				this.rankValueLabel.setPosition(-32.0f, -this.rowHeight * 0.25f + 14.0f);
				this.rankValueLabel.setScale(1.2f);

				this.rowBackground.currentTileIndex = 0;

				break;

			default:
				this.medalSprite.visible = false;

				// Ranks 3 to 14 show their one-based number, so 7 shows "8."; rank 15 and above
				// shows "---".
				this.rankText.setText(rankNumber < 15 ? (rankNumber + 1) + "." : "---");
				this.rankText.setColor(CommonUtils.darkTextColor);
				this.nameText.tint.set(CommonUtils.darkTextColor);
				this.nameText.refresh();

				this.rankValueLabel.setPosition(0.0f, 0.0f);
				this.rankValueLabel.setScale(1.0f);

				for (final Sprite decoSprite : this.decorationSprites) {
					decoSprite.setColor(new Color(0.5294118f, 0.45490196f, 0.23137255f));
				}

				// Tile 4 is used below rank 15 or when there is no catch time. Only rows ranked 15
				// or later that have a catch time get tile 6.
				this.rowBackground.currentTileIndex = rankNumber < 15 || fishCaughtTime == null ? 4 : 6;

				break;
		}

		/* 등수 아이콘 */
		this.medalSprite.setPosition(84.0f, (this.rowHeight - this.medalSprite.height) / 2.0f);
		// Centres the rank text on the medal, then shifts it 4 pixels left and up. This happens
		// even when the medal is hidden.
		this.rankText.setPosition(
				this.medalSprite.x + ((this.medalSprite.getWidthScaled() - this.rankText.textWidth) / 2.0f) - 4.0f,
				this.medalSprite.y + ((this.medalSprite.getHeightScaled() - this.rankText.getHeightScaled()) / 2.0f) - 4.0f);

		/*
		 * 등수 장식 스프라이트
		 */
		final float decoHeight = this.rowHeight - 14.0f;

		// The nine decoration sprites form a frame: 0–2 are the top row, 3–5 the middle row and
		// 6–8 the bottom row. Each one is placed from its left or upper neighbour, so the array
		// needs nine entries and this order.
		EffectHelper.layoutSprite(this.decorationSprites[0].height, 2.0f, (this.rowHeight * 0.5f) - (decoHeight * 0.5f), this.decorationSprites[0], 60.0f - (this.decorationSprites[0].width * 2.0f));
		this.decorationSprites[1].setPosition(this.decorationSprites[0].x + this.decorationSprites[0].getWidthScaled(), this.decorationSprites[0].y);
		this.decorationSprites[1].setScaleX(680.0f / this.decorationSprites[1].width);
		this.decorationSprites[2].setPosition(this.decorationSprites[1].x + this.decorationSprites[1].getWidthScaled(), this.decorationSprites[1].y);
		this.decorationSprites[3].setPosition(this.decorationSprites[0].x, this.decorationSprites[0].y + this.decorationSprites[0].getHeightScaled());
		// The middle row stretches to decoHeight, which is the row height less 14, so the frame
		// grows with taller rank rows.
		this.decorationSprites[3].setScaleY(decoHeight / this.decorationSprites[3].height);
		this.decorationSprites[4].setPosition(this.decorationSprites[1].x, this.decorationSprites[1].y + this.decorationSprites[1].getHeightScaled());
		this.decorationSprites[4].setScale(680.0f / this.decorationSprites[4].width, decoHeight / this.decorationSprites[4].height);
		this.decorationSprites[5].setPosition(this.decorationSprites[2].x, this.decorationSprites[2].y + this.decorationSprites[2].getHeightScaled());
		this.decorationSprites[5].setScaleY(decoHeight / this.decorationSprites[5].height);
		this.decorationSprites[6].setPosition(this.decorationSprites[3].x, this.decorationSprites[3].y + this.decorationSprites[3].getHeightScaled());
		this.decorationSprites[7].setPosition(this.decorationSprites[4].x, this.decorationSprites[4].y + this.decorationSprites[4].getHeightScaled());
		this.decorationSprites[7].setScaleX(680.0f / this.decorationSprites[7].width);
		this.decorationSprites[8].setPosition(this.decorationSprites[5].x, this.decorationSprites[5].y + this.decorationSprites[5].getHeightScaled());

		/*
		 * 물고기 아이콘
		 */
		this.fishIcon.setPosition(150.0f, (this.rowHeight - this.fishIcon.getHeightScaled()) / 2.0f);
		// lengthInfo must be non-null, because its fish type selects the icon tile.
		this.fishIcon.currentTileIndex = lengthInfo.getFishType().getIndex();

		/*
		 * 물고기 길이
		 */
		this.rankInfo.setWidth(680.0f);
		// The touch area matches the frame's stretched middle: 680 wide and rowHeight - 14 tall.
		this.rankInfo.setHeight(this.rowHeight - 14.0f);

		// Runs before nameText is positioned, because the vertical centring below uses the height
		// of the text it sets.
		updateFishName();

		this.nameText.setPosition(
				this.fishIcon.x + this.fishIcon.getWidthScaled() + 16.0f,
				(this.rowHeight - this.nameText.getHeightScaled()) / 2.0f);

		/* 행 배경 */
		this.rowBackground.setScale(this.rankValueLabel.scaleX * 2.0f);
		// The background is scaled to twice the value label's x scale, giving 2.8 for rank 0, 2.4
		// for ranks 1 and 2, and 2 otherwise. It is centred on x = 580 by its unscaled width.
		this.rowBackground.setPosition(580.0f - (this.rowBackground.width * 0.5f), (this.rowHeight - this.rowBackground.height) / 2.0f);
		this.rowBackground.visible = mustRequest;

		/*
		 * 잡은 시간(날짜)
		 */
		this.dateText.setColor(this.nameText.tint);

		// With no catch time the text shows "----". Otherwise it shows the time elapsed between
		// the current server time and the catch time.
		if (fishCaughtTime == null) {
			this.dateText.setText("----");
		} else {
			final ZonedDateTime currentServerTime = ServerTimeSync.currentServerTime();

			final String elapsedTime = CommonUtils.formatTimeRemaining(currentServerTime, fishCaughtTime, false, false);
			this.dateText.setText(String.format(GameHelper.getStringResource(R.string.fishing_rank_fish_caught_info), elapsedTime));
		}

		this.dateText.setPosition(718.0f - this.dateText.textWidth, (this.rowHeight - this.dateText.getHeightScaled()) / 2.0f);
	}

	/**
	 * 물고기 길이 텍스트 갱신
	 */
	public final void updateFishName() {
		// With no catch time, both the rank and the length show dashes, replacing the rank number
		// that layoutRow set.
		if (this.caughtTime == null) {
			this.rankText.setText("---");
			this.nameText.setText("----");
		} else {
			// If there is no fish, the length text keeps its previous value.
			if (this.fishItem != null) {
				final FishType.FishLength length = this.fishItem.getFishLength();
				Locale.getDefault();
				this.nameText.setText(length.getDisplayName());
			}
		}
	}

}
