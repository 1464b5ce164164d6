package fishing.ui;

import app.touch.TouchControl;
import app.ui.ZOrderEntityGroup;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import scene.SceneContext;
import scene.Scene;
import sprite.AnimatedSprite;

/**
 * 낚시한 물고기 바구니 슬롯
 */
public final class FishBasketSlot {
	public ZOrderEntityGroup layer;
	public Scene scene;
	/** 슬롯 인덱스 */
	public final int index;
	/** 슬롯에 대응되는 물고기 데이터 */
	public FishItem fishItem;
	/** 슬롯 객체 */
	public final TouchControl fishSprite;
	/** 요청받은 물품인 경우 스프라이트 */
	public final AnimatedSprite octopusSprite;
	/** octopusSprite under the name the basket screen's teardown releases it by (before the fish sprite it sits on). */
	public final AnimatedSprite button;

	/**
	 * @param index 슬롯의 인덱스
	 * @param context 현재 context
	 */
	public FishBasketSlot(final int index, final SceneContext context) {
		// Slot index decides both the grid position and which basket list entry this slot shows.
		this.index = index;

		/* 한 줄에 3칸씩 배치 */
		final float contentX = index % 3 * 162.0f;
		// Three slots per row: index 4 gives column 1, row 1, so x = 162 and y = 81.
		final float contentY = index / 3 * 81.0f;

		/* 물고기 스프라이트 */
		this.fishSprite = new TouchControl(this, 12.0f + contentX, contentY + 80.0f + 8.0f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.FISH_ICON), context, 17);
		this.fishSprite.touchEnabled = true;
		this.fishSprite.setScaleCenter(0.0f, 0.0f);
		// Scale from the top-left corner so the doubled icon grows right and down from its grid
		// position.
		this.fishSprite.setScale(2.0f);

		/* 요청받은 물품 여부 */
		this.octopusSprite = new AnimatedSprite(0.0f, 1.0f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.FISHING_OCTOPUS_ICON), context);
		// Attached as a child, so the marker moves, scales and hides together with the fish
		// sprite.
		this.fishSprite.attachChild(this.octopusSprite);
		this.button = this.octopusSprite;

		// Starts empty and hidden until refreshFromBasket fills it.
		resetSlot();
	}

	/*
	 * Methods
	 */

	/**
	 * 슬롯을 초기화함
	 */
	public final void resetSlot() {
		this.fishItem = null;

		this.octopusSprite.visible = false;
		this.fishSprite.visible = false;
		this.fishSprite.currentTileIndex = 0;
	}

	/**
	 * 담겨 있는 물고기 데이터를 새로고침
	 */
	public final void refreshFromBasket() {
		final int basketSize = GeneralParameter.current.fishBasketList.size();

		// Slots past the end of the basket list show nothing, so a short basket leaves trailing
		// slots blank.
		final FishItem selectedFish = this.index >= basketSize
				? null : GeneralParameter.current.fishBasketList.get(this.index);

		this.fishSprite.visible = true;

		if (selectedFish == null) {
			// resetSlot hides the fish sprite again, so an empty slot ends up invisible.
			resetSlot();
		} else {
			this.fishItem = selectedFish;
			this.fishSprite.visible = true;
			this.fishSprite.currentTileIndex = selectedFish.getFishType().getIndex();

			final boolean isRequested = UtilityParameter.isFishRequested(selectedFish);
			// Set on every refresh so a marker left from a previous fish is cleared.
			this.octopusSprite.visible = isRequested;
		}
	}

}
