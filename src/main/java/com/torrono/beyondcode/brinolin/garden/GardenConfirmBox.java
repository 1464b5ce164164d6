package com.torrono.beyondcode.brinolin.garden;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonBox;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.InventoryButton;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import scene.Scene;
import scene.SceneContext;
import sprite.AnimatedSprite;
import sprite.Sprite;
import label.TextLabel;
import text.TextOptions;
import font.Font;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

//region *** GardenConfirmBox 클래스 ***
public class GardenConfirmBox extends CommonBox
{
	//region *** 필드 ***

	// Enums
	private GardenConfirmBoxType confirmType;
	
	// Booleans
	private boolean specialSeed;
	/**
	 * Set only by the Yes button. onOpen resets it and onClosed reads it to decide whether to run
	 * the action.
	 */
	private boolean confirmed;
	
	// Floats
	private float contentHeight;
	
	// Strings
	private String message;
	
	// Integers
	private int imprintItemIndex;
	
	// Sprites
	private final AnimatedSprite headerSprite;
	/**
	 * Placed relative to headerSprite in onShown, so the header must be positioned first.
	 */
	private final TextLabel titleText;
	/**
	 * Auto-wraps by words at the 350-unit content width and holds up to 500 characters.
	 */
	private final TextLabel messageText;
	private final Sprite itemBorder;
	/**
	 * Attached to itemBorder at (24, 24), so it moves and hides with the border.
	 */
	private final InventoryButton itemIcon;
	private final CommonButton yesButton;
	private final CommonButton noButton;
	
	//endregion
	
	//region *** 생성자 및 상속 메소드 ***
	
	/// <summary>
	/// 정원 시설 이용 확인 클래스입니다.
	/// </summary>
	public GardenConfirmBox(Scene textures, SceneContext entityBuffer)
	{
		// The dialog is built at 400 by 240. Each show call then sizes it with showDialog(350,
		// contentHeight).
		super(true, 400.0f, 240.0f, textures, entityBuffer);
		
		// 폰트 리소스
		Font dialogFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);
		
		// 헤더 스프라이트를 생성합니다.
		this.headerSprite = new AnimatedSprite(-2147483648.0f, -2147483648.0f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_HEADER_DEFAULT), entityBuffer);
		// Scaling from the top-left corner keeps setPosition as the sprite's top-left corner at 2x
		// size.
		this.headerSprite.setScaleCenter(0.0f, 0.0f);
		this.headerSprite.setScale(2.0f);
		this.headerSprite.setVisible(false);
		// Every component starts parked at Integer.MIN_VALUE and hidden until onShown places it.
		this.getLayer().attachChild(this.headerSprite);
		
		// 제목 엔티티를 생성합니다.
		this.titleText = createTitle(DialogTitleType.CONFIRM, 350.0f, entityBuffer);
		
		// 메시지 엔티티를 생성합니다.
		this.messageText = new TextLabel(-2147483648.0f, -2147483648.0f, dialogFont, "", 500, new TextOptions(AutoWrap.WORDS, 350.0f, 0.0f, HorizontalAlign.LEFT), entityBuffer);
		this.messageText.setColor(CommonUtils.textColor);
		this.getLayer().attachChild(this.messageText);
		this.messageText.setVisible(false);
		
		// 아이템 테두리를 생성합니다.
		this.itemBorder = new Sprite(-2147483648.0f, -2147483648.0f,
			CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_SLOT_BORDER),
			entityBuffer);
		this.getLayer().attachChild(this.itemBorder);
		
		// 아이템 아이콘을 생성합니다.
		this.itemIcon = new InventoryButton(24.0f, 24.0f, entityBuffer);
		// The icon is drawn at double scale inside the slot border.
		this.itemIcon.setIconScale(2.0f);
		this.itemIcon.attachTo(this.itemBorder);
		
		// Yes 버튼을 생성합니다.
		this.yesButton = new CommonButton(-2147483648.0f, -2147483648.0f,
			CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), buttonHost, entityBuffer)
		{
			@Override
			public void onStateChanged(CommonButtonType type, boolean on)
			{
				// Do Nothing
			}
			@Override
			public void setWaiting(boolean waiting) {
				// Either button's waiting state is forwarded to the box, so both buttons lock
				// together.
				GardenConfirmBox.this.setButtonsWaiting(waiting);
			}
			@Override
			public boolean isHoldable() {
				// A button can be held only while the box's input is locked.
				return GardenConfirmBox.this.isInputLocked();
			}
			@Override
			public void onActivate(CommonButtonType type)
			{
				// 효과음을 재생합니다.
				CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
				
				// 버튼을 비활성화합니다.
				GardenConfirmBox.this.setButtonsWaiting(true);
				
				// Confirm 설정값을 전환합니다.
				GardenConfirmBox.this.confirmed = true;
				
				// 다이얼로그 상자를 닫습니다.
				GardenConfirmBox.this.closeDialog();
			}
			@Override
			public boolean canActivate(CommonButtonType type, boolean on) {
				return false;
			}
		};
		this.yesButton.setButtonType(CommonButton.CommonButtonType.YES);
		this.yesButton.setButtonVisible(false);
		this.yesButton.attachTo(this.getLayer());
		
		// No 버튼을 생성합니다.
		this.noButton = new CommonButton(-2147483648.0f, -2147483648.0f,
			CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), buttonHost, entityBuffer)
		{
			@Override
			public void onStateChanged(CommonButtonType type, boolean on)
			{
				// Do Nothing
			}
			@Override
			public void setWaiting(boolean waiting) {
				GardenConfirmBox.this.setButtonsWaiting(waiting);
			}
			@Override
			public boolean isHoldable() {
				return GardenConfirmBox.this.isInputLocked();
			}
			@Override
			public void onActivate(CommonButtonType type)
			{
				// 효과음을 재생합니다.
				CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
				
				// 버튼을 비활성화합니다.
				GardenConfirmBox.this.setButtonsWaiting(true);
				
				// 확인 없이 다이얼로그 상자를 닫습니다.
				GardenConfirmBox.this.closeDialog();
			}
			@Override
			public boolean canActivate(CommonButtonType type, boolean on) {
				return false;
			}
		};
		this.noButton.setButtonType(CommonButton.CommonButtonType.NO);
		this.noButton.setButtonVisible(false);
		this.noButton.attachTo(this.getLayer());
	}
	
	/// <summary>
	/// GardenConfirmBox에서 사용된 Entity를 해제합니다.
	/// </summary>
	@Override
	protected void onDispose()
	{
		// 컴포넌트를 해제합니다.
		this.noButton.dispose();
		this.yesButton.dispose();
		this.itemBorder.detachSelf(); this.itemBorder.dispose();
		this.itemIcon.dispose();
		this.messageText.detachSelf(); this.messageText.dispose();
		this.titleText.detachSelf(); this.titleText.dispose();
		this.headerSprite.detachSelf(); this.headerSprite.dispose();
	}
	
	/// <summary>
	/// 다이얼로그 상자가 닫힌 뒤, 확정된 동작을 실행합니다.
	/// </summary>
	@Override
	protected void onClosed()
	{
		// 입력을 다시 허용합니다.
		GardenManager.instance.setInputBlocked(false);
		
		// Runs after the close finishes. Input is unblocked first, so the action runs with garden
		// input restored.
		if (this.confirmed)
		{
			switch (this.confirmType)
			{
			// 행동을 확정합니다.
			case CONFIRM_PLANT_SEED:
				// specialSeed and imprintItemIndex were captured when the box was opened and are
				// read here.
				GardenManager.instance.plantSeed(this.specialSeed);
				break;
			case CONFIRM_EMPTY:
				GardenManager.instance.emptyPot();
				break;
			case CONFIRM_IMPRINT:
				GardenManager.instance.imprint(this.imprintItemIndex);
				break;
			}
		}
	}
	
	/// <summary>
	/// 컴포넌트를 화면 밖으로 옮기고 숨깁니다.
	/// </summary>
	@Override
	protected void onReset()
	{
		// 버튼을 잠급니다.
		this.setButtonsWaiting(true);
		
		// 헤더를 설정합니다.
		this.headerSprite.setPosition(-2147483648.0f, -2147483648.0f);
		this.headerSprite.setVisible(false);
		
		// 제목을 설정합니다.
		this.titleText.setPosition(-2147483648.0f, -2147483648.0f);
		this.titleText.setVisible(false);
		
		// 메시지를 설정합니다.
		this.messageText.setPosition(-2147483648.0f, -2147483648.0f);
		this.messageText.setVisible(false);
		
		// 아이템 테두리를 숨깁니다.
		this.itemBorder.setPosition(-2147483648.0f, -2147483648.0f);
		this.itemBorder.setVisible(false);
		
		// Confirm/Cancel 버튼을 설정합니다.
		this.yesButton.setPosition(-2147483648.0f, -2147483648.0f);
		this.yesButton.setButtonVisible(false);
		this.noButton.setPosition(-2147483648.0f, -2147483648.0f);
		this.noButton.setButtonVisible(false);
	}
	
	/// <summary>
	/// 컴포넌트를 배치하고 표시합니다.
	/// </summary>
	@Override
	protected void onShown()
	{
		// 애니메이션을 적용합니다.
		this.headerSprite.setVisible(true);
		// X 400 centres the header on an 800-wide layout. The Y offset lets the scaled header
		// overlap the dialog top by 52 units.
		this.headerSprite.setPosition(400.0f - this.headerSprite.getWidthScaled() / 2.0f,
			this.getDialogTopY(this.contentHeight) - (this.headerSprite.getHeightScaled() - 52.0f));
		// Frame 0 holds for 1700 ms, then frames 1 to 4 run at 150 ms each, repeating
		// Integer.MAX_VALUE times.
		this.headerSprite.animate(new long[]{1700L, 150L, 150L, 150L, 150L}, new int[]{0, 1, 2, 3, 4}, Integer.MAX_VALUE);
		
		// 제목을 설정합니다.
		this.titleText.setPosition(400.0f - this.titleText.getWidth() / 2.0f,
			this.headerSprite.getY() + this.headerSprite.getHeightScaled() - 24.0f);
		this.titleText.setVisible(true);
		
		// 메시지 텍스트를 설정합니다.
		this.messageText.setPosition(this.getDialogLeftX(350.0f) + 24.0f, this.titleText.getY() + this.titleText.getHeightScaled() + 6.0f);
		this.messageText.setVisible(true);
		// The text is set only when the box is shown, so each show call must set message first.
		this.messageText.setText(this.message);
		
		// 아이템 아이콘을 구성합니다.
		if (this.confirmType == GardenConfirmBoxType.CONFIRM_PLANT_SEED ||
			this.confirmType == GardenConfirmBoxType.CONFIRM_IMPRINT)
		{
			// 아이템 아이콘을 표시합니다.
			this.itemBorder.setVisible(true);
			
			// 아이템 보더 스프라이트를 배치합니다.
			this.itemBorder.setPosition((800.0f - this.itemBorder.getWidthScaled()) * 0.5f,
				this.messageText.getY() + this.messageText.getHeightScaled() + 6.0f);
		}
		else
			this.itemBorder.setVisible(false);
		
		// Confirm/Cancel 버튼을 이동합니다.
		this.noButton.setPosition(this.getDialogLeftX(350.0f) + 24.0f,
			this.getDialogTopY(this.contentHeight) + this.contentHeight + this.yesButton.getHeight() * 0.5f - 10.0f);
		this.noButton.setButtonVisible(true);
		this.noButton.resetState();
		this.yesButton.setPosition(this.getDialogLeftX(350.0f) + 350.0f - this.yesButton.getWidth(),
			this.getDialogTopY(this.contentHeight) + this.contentHeight + this.yesButton.getHeight() * 0.5f - 10.0f);
		this.yesButton.setButtonVisible(true);
		this.yesButton.resetState();
	}
	
	/// <summary>
	/// 다이얼로그 상자를 열 때 상태를 초기화합니다.
	/// </summary>
	@Override
	protected void onOpen()
	{
		// 버튼을 잠급니다.
		this.setButtonsWaiting(true);
		
		// 입력을 막습니다.
		GardenManager.instance.setInputBlocked(true);
		
		// Confirm 상태를 초기화합니다.
		this.confirmed = false;
	}
	
	//endregion
	
	//region *** 내부 타입 선언 ***
	
	//endregion

	//region *** 클래스 메소드 ***
	
	/// <summary>
	/// 입력이 잠기지 않았고 예 버튼이 대기 중이 아니면, 예 버튼처럼 확인하고 다이얼로그 상자를 닫습니다.
	/// </summary>
	public boolean tryConfirmWithYes()
	{
		if (!this.isInputLocked() && this.yesButton.isButtonVisible() && !this.yesButton.isWaiting())
		{
			// 버튼을 비활성화합니다.
			this.setButtonsWaiting(true);
			
			// Confirm 설정값을 전환합니다.
			this.confirmed = true;
			
			// 다이얼로그 상자를 닫습니다.
			this.closeDialog();
			
			return true;
		}
		else
			return false;
	}
	
	/// <summary>
	/// 비우기 확인 상자를 표시합니다.
	/// </summary>
	public void showEmptyConfirm()
	{
		// 내용을 출력합니다.
		this.contentHeight = 140.0f;
		this.confirmType = GardenConfirmBoxType.CONFIRM_EMPTY;
		// The empty message has no format arguments, unlike the seed message.
		this.message = this.confirmType.getString();
		
		// 다이얼로그 상자를 엽니다.
		this.showDialog(350.0f, this.contentHeight, false);
	}
	
	/// <summary>
	/// 각인 확인 상자를 표시합니다.
	/// </summary>
	/// <param name="selectedItemIndex">선택된 인벤토리 아이템의 인덱스입니다.</param>
	public void showImprintConfirm(int selectedItemIndex)
	{
		// 선택된 아이템 인덱스를 백업합니다.
		this.imprintItemIndex = selectedItemIndex;
		
		// 내용을 출력합니다.
		this.contentHeight = 220.0f;
		this.confirmType = GardenConfirmBoxType.CONFIRM_IMPRINT;
		this.message = this.confirmType.getString();
		// The index must be valid in inventoryItems now, and it is used again in onClosed.
		this.itemIcon.setItemType(
			GeneralParameter.instance.inventoryItems.get(selectedItemIndex).getType());

		// 다이얼로그 상자를 엽니다.
		this.showDialog(350.0f, this.contentHeight, false);
	}
	
	/// <summary>
	/// 파종 확인 상자를 표시합니다.
	/// </summary>
	/// <param name="isSpecialSeed">특수 씨앗을 선택하였는지의 여부를 지정합니다.</param>
	public void showPlantSeedConfirm(boolean isSpecialSeed)
	{
		// 내용을 출력합니다.
		this.contentHeight = 220.0f;
		this.confirmType = GardenConfirmBoxType.CONFIRM_PLANT_SEED;
		this.specialSeed = isSpecialSeed;
		// The seed message is a format string that takes the chosen seed's item name as its
		// argument.
		this.message = String.format(this.confirmType.getString(),
			(this.specialSeed ? InventoryType.ITEM_IN_PlantSeedSpecial.getItemName(false) :
									   InventoryType.ITEM_IN_PlantSeed.getItemName(false)));
		this.itemIcon.setItemType(
			isSpecialSeed ? InventoryType.ITEM_IN_PlantSeedSpecial : InventoryType.ITEM_IN_PlantSeed);
		
		// 다이얼로그 상자를 엽니다.
		this.showDialog(350.0f, this.contentHeight, false);
	}
	
	//endregion
}
//endregion
