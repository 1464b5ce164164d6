/*
 * Runs one bank panel that serves both deposits and withdrawals of gold. initialize builds every
 * sprite and label once and hangs them off a single panel sprite. show then relabels that layout
 * for the chosen direction, zeroes the roller, registers its arrow touch areas and fills in both
 * amounts. onHide undoes the position, visibility, touch registration and button state. The left
 * column always shows where the money comes from and the right column where it goes; release
 * disposes everything, so it must be the last call.
 */
package app.bridge;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction2;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.crunchybit.alchemica.R;

import scene.SceneContext;
import app.zalnoBex.DelayedCallback;
import entity.EventData;
import label.TextLabel;
import region.TextureRegion;
import scene.Scene;
import shape.RectangleSprite;
import sprite.AnimatedSprite;
import sprite.Sprite;
import app.text.GameHelper;
import atlas.TextureAtlas;
import app.ui.ShadowedText;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * <pre>
 * +-------------------------------------------------------------------------+
 * | DESCRIPTION
 * +-------------------------------------------------------------------------+
 * 銀行パネル
 * </pre>
 */
public final class BankDialog extends UtilityScreen {

	// Fields
	public Scene								scene;
	/**
	 * Root of the dialog: every other element is attached to it, so moving or hiding this one
	 * sprite carries the whole layout.
	 */
	public Sprite								panel;
	public ShadowedText							titleText;

	// Sack
	public TextureRegion						frameTexture;
	public TextureAtlas						buttonBackground;
	public Sprite								sackIcon;
	public TextLabel							sackLabel;
	public TextLabel							sackAmount;
	public AnimatedSprite						sackCurrencyIcon;

	// Balance
	public Sprite								balanceIcon;
	public TextLabel							balanceLabel;
	public TextLabel							balanceAmount;
	public AnimatedSprite						balanceCurrencyIcon;

	// Spinner
	public RectangleSprite						divider;
	public TextLabel							commentLabel;
	/**
	 * Roller the player sets the amount with; its arrow sprites take touches only while the dialog
	 * is shown.
	 */
	public ToggleButton							spinner;
	public CommonButtonAction2					confirmButton;

	// =============================================
	// Methods - UtilityScreen
	// =============================================
	@Override
	public final void initialize(Scene scene, EventData parent, SceneContext context) {

		// Scene
		this.scene = scene;

		// Panel
		this.panel = new Sprite(0f, 81f, UtilityScene.instance.controller.panelTexture, context);
		// Only the panel is attached to the caller's parent; everything created below hangs off
		// the panel, so their coordinates are relative to it.
		parent.attachChild(this.panel);

		// Title
		this.titleText = new ShadowedText(0f, 18f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_MAIN_MENU), "[Title]", 100, CommonUtils.textColor, CommonUtils.shadowColor, new DelayedCallback(AutoWrap.WORDS, 800f, HorizontalAlign.CENTER), context);
		// The title starts as a placeholder that show replaces for deposit or withdraw; it is
		// centred in an 800-pixel wrap width and drawn at 70% size.
		this.titleText.setScale(0.7f);
		this.titleText.attachToScene(this.panel);

		// Sack
		this.sackLabel = new TextLabel(93f, 63f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), GameHelper.getStringResource(R.string.util_bank_title_sack), 300, context);
		this.panel.attachChild(this.sackLabel);
		// Scaling about the top-left corner keeps the doubled frame anchored at x 93, y 83, the
		// origin the amount text and currency icon are offset from.
		this.sackIcon = new Sprite(93f, 83f, this.frameTexture, context);
		this.sackIcon.setScaleCenter(0f, 0f);
		this.sackIcon.setScale(2f + 0f);
		this.panel.attachChild(this.sackIcon);
		// Starts 3 pixels left of the frame and is right-aligned in a 280-pixel (350 minus 70)
		// box, so numbers of any length end at the same edge; the nines are only initial text
		// until refreshAmounts runs.
		this.sackAmount = new TextLabel(93f - 3f, 83f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG), "99999999999999", new DelayedCallback(AutoWrap.WORDS, 350f - 70f, HorizontalAlign.RIGHT), context);
		this.sackAmount.color.set(new Color(0.93f, 0.7f, 0f));
		this.sackAmount.refreshLayout();
		this.panel.attachChild(this.sackAmount);
		this.sackCurrencyIcon = new AnimatedSprite(93f + 3f, 85f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.CURRENCY_ICON), context);
		this.sackCurrencyIcon.setScaleCenter(0f, 0f);
		this.sackCurrencyIcon.setScale(2f);
		this.sackCurrencyIcon.currentTileIndex = CurrencyType.GOLD.getIndex();
		this.panel.attachChild(this.sackCurrencyIcon);

		// Balance
		this.balanceLabel = new TextLabel(423f, 63f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), GameHelper.getStringResource(R.string.util_bank_title_balance), 300, context);
		this.panel.attachChild(this.balanceLabel);
		this.balanceIcon = new Sprite(423f, 83f, this.frameTexture, context);
		this.balanceIcon.setScaleCenter(0f, 0f);
		this.balanceIcon.setScale(2f + 0f);
		this.panel.attachChild(this.balanceIcon);
		this.balanceAmount = new TextLabel(423f - 3f, 83f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG), "99999999999999", new DelayedCallback(AutoWrap.WORDS, 350f - 70f, HorizontalAlign.RIGHT), context);
		this.balanceAmount.color.set(new Color(0.93f, 0.7f, 0f));
		this.balanceAmount.refreshLayout();
		this.panel.attachChild(this.balanceAmount);
		this.balanceCurrencyIcon = new AnimatedSprite(423f + 3f, 85f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.CURRENCY_ICON), context);
		this.balanceCurrencyIcon.setScaleCenter(0f, 0f);
		this.balanceCurrencyIcon.setScale(2f);
		this.balanceCurrencyIcon.currentTileIndex = CurrencyType.GOLD.getIndex();
		this.panel.attachChild(this.balanceCurrencyIcon);

		// 区切り線
		this.divider = new RectangleSprite(this.sackIcon.x, this.sackIcon.y + this.sackIcon.getHeight() + 8f, (this.balanceIcon.x + this.balanceIcon.getWidth()) - this.sackIcon.x, 2f, context);
		this.divider.color.set(CommonUtils.textColor);
		this.divider.onUpdateColor();
		this.panel.attachChild(this.divider);

		// スピナー
		this.spinner = new ToggleButton(0f, 0f, 5 + 1 + 1, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.SPINNER), CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.SPINNER_BUTTON), context);
		// Centres the roller: built at 0,0, its last digit's right edge gives its width, so x =
		// 100 + (800 - width) / 2; a 560-pixel roller lands at 100 + 120 = 220.
		this.spinner.position.setPosition(100f + (800f - ((this.spinner.digitSprites[this.spinner.digitSprites.length - 1].x + this.spinner.digitSprites[this.spinner.digitSprites.length - 1].getWidth()))) * 0.5f, 132f);
		this.panel.attachChild(this.spinner.position);

		// コメント
		this.commentLabel = new TextLabel(this.sackIcon.x + 10f, this.spinner.position.y + 20f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), "[Comment]", 500, new DelayedCallback(AutoWrap.WORDS, 200f, HorizontalAlign.LEFT), context);
		this.commentLabel.color.set(CommonUtils.textColor);
		this.commentLabel.refreshLayout();
		this.panel.attachChild(this.commentLabel);

		// ボタン1
		this.confirmButton = new CommonButtonAction2(this, com.google.android.gms.internal.ads.i_2.a(CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON_WIDE), 2f, this.balanceIcon.x + this.balanceIcon.getWidth()), CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON_WIDE), scene, context);
		this.confirmButton.setScale(2f);
		this.confirmButton.attachTo(this.panel);
	}

	@Override
	public final void show(UtilityParameter.UtilityScreenType screenType) {
		this.panel.setPosition(0f, 81f);
		this.panel.visible = true;

		// 入金と出金で表示を切り替える
		if (screenType == UtilityParameter.UtilityScreenType.BANK_DEPOSIT) {
			UtilityScene.instance.controller.showMessage(R.string.util_bank_dialog_start_deposit);
			this.titleText.setText(GameHelper.getStringResource(R.string.util_bank_title_deposit));
			this.sackLabel.setText(GameHelper.getStringResource(R.string.util_bank_title_sack));
			this.balanceLabel.setText(GameHelper.getStringResource(R.string.util_bank_title_balance));
			this.commentLabel.setText(GameHelper.getStringResource(R.string.util_bank_comment_deposit));
			this.confirmButton.setButtonType(CommonButton.CommonButtonType.DEPOSIT);
		} else {
			UtilityScene.instance.controller.showMessage(R.string.util_bank_dialog_start_withdraw);
			this.titleText.setText(GameHelper.getStringResource(R.string.util_bank_title_withdraw));
			this.sackLabel.setText(GameHelper.getStringResource(R.string.util_bank_title_balance));
			this.balanceLabel.setText(GameHelper.getStringResource(R.string.util_bank_title_sack));
			this.commentLabel.setText(GameHelper.getStringResource(R.string.util_bank_comment_withdraw));
			this.confirmButton.setButtonType(CommonButton.CommonButtonType.WITHDRAW);
		}

		// リセットして表示
		this.spinner.setValue(0);
		// Registered here and unregistered in onHide; the two must stay paired, or hidden arrows
		// would keep taking touches.
		for (int i = 0; i < this.spinner.upArrows.length; i++) {
			this.scene.registerTouchArea(this.spinner.upArrows[i]);
			this.scene.registerTouchArea(this.spinner.downArrows[i]);
		}
		this.confirmButton.show();

		// 金額表示を更新
		this.refreshAmounts(screenType);
	}

	@Override
	public final void onHide() {
		// Besides clearing visible, the panel is parked at a far negative coordinate outside the
		// view; show moves it back to 0,81.
		this.panel.setPosition(-2.1474836E09f, -2.1474836E09f);
		this.panel.visible = false;
		for (int i = 0; i < this.spinner.upArrows.length; i++) {
			this.scene.unregisterTouchArea(this.spinner.upArrows[i]);
			this.scene.unregisterTouchArea(this.spinner.downArrows[i]);
		}
		this.confirmButton.hide();
	}

	@Override
	public final void release() {
		// Tears down in roughly reverse creation order, each child leaving the panel before the
		// panel itself is disposed. Every field is null afterwards.
		this.confirmButton.release();
		this.confirmButton = null;
		this.spinner.refreshDigits();
		this.spinner = null;
		this.commentLabel.detachSelf();
		this.commentLabel.dispose();
		this.commentLabel = null;
		this.divider.detachSelf();
		this.divider.dispose();
		this.divider = null;
		this.balanceCurrencyIcon.detachSelf();
		this.balanceCurrencyIcon.dispose();
		this.balanceCurrencyIcon = null;
		this.balanceAmount.detachSelf();
		this.balanceAmount.dispose();
		this.balanceAmount = null;
		this.balanceIcon.detachSelf();
		this.balanceIcon.dispose();
		this.balanceIcon = null;
		this.balanceLabel.detachSelf();
		this.balanceLabel.dispose();
		this.balanceLabel = null;
		this.sackCurrencyIcon.detachSelf();
		this.sackCurrencyIcon.dispose();
		this.sackCurrencyIcon = null;
		this.sackAmount.detachSelf();
		this.sackAmount.dispose();
		this.sackAmount = null;
		this.sackIcon.detachSelf();
		this.sackIcon.dispose();
		this.sackIcon = null;
		this.sackLabel.detachSelf();
		this.sackLabel.dispose();
		this.sackLabel = null;
		this.titleText.detachSelf();
		this.titleText.dispose();
		this.titleText = null;
		this.panel.detachSelf();
		this.panel.dispose();
		this.panel = null;
	}

	/**
	 * Deposit puts pocket gold left and bank balance right, withdraw the reverse, both
	 * comma-formatted; any other type leaves the labels unchanged. With 1500 gold and a balance of
	 * 20000, a deposit shows 1,500 left and 20,000 right.
	 */
	public final void refreshAmounts(final UtilityParameter.UtilityScreenType screenType) {
		if (screenType == UtilityParameter.UtilityScreenType.BANK_DEPOSIT) {
			this.sackAmount.setText(CommonUtils.formatWithCommas(CurrencyType.GOLD.getAmount()));
			this.balanceAmount.setText(CommonUtils.formatWithCommas(GeneralParameter.current.getBankBalance()));
		} else if (screenType == UtilityParameter.UtilityScreenType.BANK_WITHDRAW) {
			this.sackAmount.setText(CommonUtils.formatWithCommas(GeneralParameter.current.getBankBalance()));
			this.balanceAmount.setText(CommonUtils.formatWithCommas(CurrencyType.GOLD.getAmount()));
		}
	}
}
