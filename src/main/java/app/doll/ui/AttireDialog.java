/*
 * Builds and drives the drawer's attire detail panel. onInit creates the panel, its labels, a
 * preview badge with a tint controller, a curtain sprite, two buttons and three sound tracks, and
 * onRelease takes them down again. showAttireSlot is the entry point for a selection. It checks a
 * slot index against the drawer's item list, moves the list screen's highlight and records the
 * index in DrawerParameter. It then either refreshes text and buttons at once or starts a curtain
 * animation whose listeners receive the chosen attire. updateDetails and updateButtons read the
 * caller type, opening the drawer or buying attire, to choose the text, price and button states.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;
import com.revenuecat.purchases.Package;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import scene.SceneContext;
import app.zalnoBex.DelayedCallback;
import entity.Entity;
import entity.EventData;
import app.event.util.EasingFunction;
import font.Font;
import label.TextLabel;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.ScaleModifier;
import app.music.MusicTrack;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import scene.Scene;
import sprite.AnimatedSprite;
import sprite.Sprite;
import app.text.GameHelper;
import app.ui.ShadowedText;

import java.util.ArrayList;
import java.util.Locale;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class AttireDialog extends DrawerScreen
{
	/**
	 * The scene passed to onInit, kept so setPanelVisible can register and unregister the panel's
	 * touch area.
	 */
	public Scene scene;
	public TextureAtlas baseAtlas;

	/**
	 * Must be assigned before onInit, because its width positions the content panel.
	 */
	public TextureRegion baseRegion;

	public ActionButton2 contentPanel;

	public AnimatedSprite frameSprite;
	public AnimatedSprite currencyIcon;
	public TextLabel currencyText;
	
	public TextureAtlas previewAtlas;
	/**
	 * Like baseRegion, this region, bottomBorderRegion, tiledRegion and displayRegion are read in
	 * onInit and must already be loaded.
	 */
	public TextureRegion curtainRegion;
	public TextureRegion bottomBorderRegion;
	public Sprite highlight;
	public Sprite iconSprite;

	public BuildableBitmapTextureAtlas tiledAtlas;
	public TiledTextureRegion tiledRegion;
	
	public AnimatedSprite currencyBadge;
	public BuildableBitmapTextureAtlas displayAtlas;
	/**
	 * Backs badgeSprite, whose tiles come in pairs per attire: a display index and the tile after
	 * it.
	 */
	public TiledTextureRegion displayRegion;
	public AnimatedSprite badgeSprite;
	
	public WeatherController weatherController;

	public ShadowedText itemNameText;
	public TextLabel priceText;
	public TextLabel descriptionText;
	
	/**
	 * Button index 0, switched between DISABLED, EQUIP and BUY by updateButtons and
	 * showAttireSlot.
	 */
	public AttireButton primaryButton;
	/**
	 * Button index 1, which every path in this class sets to DISABLED.
	 */
	public AttireButton secondaryButton;
	
	public MusicTrack attireChangeSound;
	public MusicTrack curtainOpenSound;
	public MusicTrack curtainCloseSound;
	
	/**
	 * Must run before every other method here, since each of them dereferences objects created in
	 * this method.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void onInit(Scene scene, EventData eventData, SceneContext sceneContext)
	{
		Font font = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
		
		this.scene = scene;

		// The panel's left edge is 800 minus the base region's width, so a 300-wide region starts
		// the panel at x 500 and keeps its right edge at 800.
		this.contentPanel = new ActionButton2(800.0f - baseRegion.getWidth(), 81, baseRegion, sceneContext, 2);
		eventData.attachChild(contentPanel);
		
		frameSprite = CommonUtils.createFrame(176, 146, contentPanel, sceneContext);
		
		// The placeholder is replaced by updateDetails, and the text is right-aligned in a
		// 200-wide box so amounts of any length end at the same edge.
		this.currencyText = new TextLabel(58, 296, CommonAssets.getFont(CommonFontType.FONT_DIALOG), "99999999999999", new DelayedCallback(AutoWrap.WORDS, 200, HorizontalAlign.RIGHT), sceneContext);
		this.currencyText.color.i(new Color(0.93f, 0.7f, 0));
		// The color assigned on the line above only takes effect once applyColor pushes it.
		this.currencyText.applyColor();
		this.contentPanel.attachChild(this.currencyText);
		
		this.currencyIcon = new AnimatedSprite(262, 298, CommonAssets.getTiledTexture(CommonTiledType.CURRENCY_ICON), sceneContext);
		// Scaling from the top-left corner keeps the icon anchored at 262,298 while it doubles
		// toward the right and downward.
		currencyIcon.setScaleCenter(0.0f, 0.0f);
		currencyIcon.setScale(2);
		currencyIcon.currentTileIndex = DrawerParameter.instance.activeCurrencyType.getIndex();
		this.contentPanel.attachChild(currencyIcon);

		currencyBadge = new AnimatedSprite(32, 32, tiledRegion, sceneContext);
		currencyBadge.setScaleCenter(0.0f, 0.0f);
		currencyBadge.setScale(2);
		this.contentPanel.attachChild(currencyBadge);
		
		// Nothing else makes the preview's controller: a drawer one the size of the badge (time-of-day tint only).
		if (this.weatherController == null) {
			// The controller uses the badge's unscaled width and height, so it matches the badge's
			// own coordinate space and not its doubled on-screen size.
			this.weatherController = new WeatherController(currencyBadge.width, currencyBadge.height, com.torrono.beyondcode.brinolin.scenemanager.SceneType.DRAWER);
		}
		this.weatherController.addTo(currencyBadge, sceneContext);
		
		badgeSprite = new AnimatedSprite(38, 6, displayRegion, sceneContext);
		currencyBadge.attachChild(badgeSprite);
		
		// The curtain scales from the middle of its top edge and starts collapsed and hidden, so
		// only showAttireSlot's animation ever reveals it.
		this.highlight = new Sprite(0, 0, curtainRegion, sceneContext);
		this.highlight.setScaleCenter(0.5f * this.highlight.width, 0.0f);
		this.highlight.setScaleY(0.0f);
		this.highlight.visible = false;
		this.currencyBadge.attachChild(this.highlight);
		
		// A y equal to the badge's height places this border sprite just below the badge's bottom
		// edge.
		iconSprite = new Sprite(0, currencyBadge.height, bottomBorderRegion, sceneContext);
		currencyBadge.attachChild(iconSprite);
		
		itemNameText = new ShadowedText(54, 154, font, "[ItemName]", 100, CommonUtils.nameTextColor, CommonUtils.nameShadowColor, new DelayedCallback(AutoWrap.WORDS, 250, HorizontalAlign.LEFT), sceneContext);
		itemNameText.setScaleCenter(0.0f, 0.0f);
		// The name is enlarged by a quarter from its top-left corner, so it grows away from its
		// 54,154 anchor.
		itemNameText.setScale(1.25f);
		itemNameText.attachToScene(this.contentPanel);
		
		this.descriptionText = new TextLabel(20, 178, font, "(ItemDescription)", 200, new DelayedCallback(AutoWrap.WORDS, 250, HorizontalAlign.LEFT), sceneContext);
		this.descriptionText.setColor(CommonUtils.textColor);
		this.contentPanel.attachChild(this.descriptionText);

		this.priceText = new TextLabel(120, 220, font, "Value: (price)", 24, new DelayedCallback(HorizontalAlign.LEFT), sceneContext);
		this.priceText.color.i(new Color(0.4f, 0.31f, 0));
		this.priceText.applyColor();
		this.contentPanel.attachChild(this.priceText);

		primaryButton = new AttireButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), scene, sceneContext, 0);
		primaryButton.active = true;
		primaryButton.attachTo(contentPanel);

		// The secondary button starts disabled, and no later call in this class enables it.
		secondaryButton = new AttireButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), scene, sceneContext, 1);
		secondaryButton.active = true;
		secondaryButton.setButtonType(CommonButtonType.DISABLED);
		secondaryButton.attachTo(contentPanel);
		
		attireChangeSound = new MusicTrack("effect/attire_change.ogg", false, false, 1.2f);
		curtainOpenSound = new MusicTrack("effect/curtain_open.ogg", false, false, 1.2f);
		curtainCloseSound = new MusicTrack("effect/curtain_close.ogg", false, false, 1.2f);
	}

	/**
	 * Pairs with onHide: both toggle the panel, and setPanelVisible switches its touch handling.
	 */
	@Override
	public final void onShow()
	{
		this.contentPanel.visible = true;
		this.setPanelVisible(true);
		
		if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE)
		{
			// Integer.MIN_VALUE fails the index check, so buying mode opens with no selection.
			// Passing false updates the text immediately to the none-selected message.
			this.showAttireSlot(Integer.MIN_VALUE, false);
			// The idle line's resource key is formed from a random number padded to two digits,
			// for example 3 gives merchant_ATTIRE_idle03.
			DrawerScene.instance.drawer.setLabel(GameHelper.getStringByName(String.format(Locale.ENGLISH, "merchant_ATTIRE_idle%02d", CommonUtils.randomInt(1, 4))));
		}
	}

	@Override
	public final void onHide()
	{
		this.contentPanel.visible = false;
		this.setPanelVisible(false);
	}

	/**
	 * Undoes onInit, detaching children before the panel that holds them. Most fields are set to
	 * null, so it must run after onInit and only once.
	 */
	@Override
	public final void onRelease()
	{
		this.secondaryButton.refresh();
		this.secondaryButton = null;
		
		this.primaryButton.refresh();
		this.primaryButton = null;

		this.priceText.detachSelf();
		this.priceText.dispose();
		this.priceText = null;

		this.descriptionText.detachSelf();
		this.descriptionText.dispose();
		this.descriptionText = null;

		this.itemNameText.detachSelf();
		this.itemNameText.dispose();
		this.itemNameText = null;
		
		this.iconSprite.detachSelf();
		this.iconSprite.dispose();
		this.iconSprite = null;
		
		this.highlight.detachSelf();
		this.highlight.dispose();
		this.highlight = null;
		
		this.badgeSprite.detachSelf();
		this.badgeSprite.dispose();
		this.badgeSprite = null;
		
		this.currencyBadge.detachSelf();
		this.currencyBadge.dispose();
		this.currencyBadge = null;

		this.currencyText.detachSelf();
		this.currencyText.dispose();

		this.currencyIcon.detachSelf();
		this.currencyIcon.dispose();
		
		this.frameSprite.detachSelf();
		this.frameSprite.dispose();

		this.contentPanel.detachSelf();
		this.contentPanel.dispose();
		
		this.attireChangeSound.release();
		this.attireChangeSound = null;
		
		this.curtainOpenSound.release();
		this.curtainOpenSound = null;
		
		this.curtainCloseSound.release();
		this.curtainCloseSound = null;
	}

	/**
	 * A null type means no selection. The badge then shows the attire currently worn, and the
	 * description says nothing is selected, with wording that depends on the caller type.
	 */
	public final void updateDetails(AttireType attireType)
	{
		AttireType activeAttireType;
		
		if (attireType == null)
		{
			activeAttireType = GeneralParameter.current.activeAttireType;
			// Two-frame animation: the display index is shown for 1500 ms and the next tile for
			// 150 ms, so display index 4 alternates between tiles 4 and 5.
			badgeSprite.animate(new long[] { 1500, 150 }, new int[] { activeAttireType.getDisplayIndex(), activeAttireType.getDisplayIndex() + 1 });
			
			this.itemNameText.setText("");
			this.descriptionText.setText(GameHelper.getStringResource(DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_OPENDRAWER ? R.string.drawer_dialog_attire_none_selected : R.string.drawer_dialog_merchant_attire_none_selected));
			this.priceText.setText("");
			
			return;
		}
		
		this.badgeSprite.animate(new long[] { 1500, 150 }, new int[] { attireType.getDisplayIndex(), attireType.getDisplayIndex() + 1 });
		
		// The boolean asks for the merchant wording of the name, and the next line asks for the
		// merchant wording of the description, when the drawer was opened to buy attire.
		this.itemNameText.setText(attireType.getName(DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE));
		this.descriptionText.setText(attireType.getDescription(DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE));
		
		// When the drawer is opened normally there is no price line; instead, the player's balance
		// in the active currency is shown with its icon.
		if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_OPENDRAWER)
		{
			this.priceText.setText("");
			
			this.currencyIcon.visible = true;
			this.currencyIcon.currentTileIndex = DrawerParameter.instance.activeCurrencyType.getIndex();
			this.currencyText.setText(CommonUtils.formatWithCommas(DrawerParameter.instance.activeCurrencyType.getAmount()));
		}
		else if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE)
		{
			// Items with a store SKU are priced through the purchase library. The icon switches to
			// the IAP tile, and the package's formatted price, or an error string when no package
			// is found, fills both the price line and the currency text.
			if (attireType.getProductSku() != null)
			{
				this.currencyIcon.visible = true;
				this.currencyIcon.currentTileIndex = CurrencyType.IAP.getIndex();

				Package product = GameHelper.instance.activity.purchaseHelper.getPackage(attireType); 
				this.priceText.setText(product != null ? product.getProduct().getPrice().getFormatted() : GameHelper.getStringResource(R.string.dialog_purchase_error_price));
				this.currencyText.setText(priceText.text);
			}
			else 
			{
				// Without a SKU the price is cleared and the icon hidden, while currencyText keeps
				// whatever it last showed. Other caller types leave price and currency untouched.
				this.priceText.setText("");
				this.currencyIcon.visible = false;
			}
		}
	}

	/**
	 * Null disables both buttons. Otherwise the caller type decides, and a caller type not listed
	 * in the switch leaves both buttons as they were.
	 */
	public final void updateButtons(AttireType attireType)
	{
		if (attireType == null)
		{
			this.primaryButton.setButtonType(CommonButtonType.DISABLED);
			this.secondaryButton.setButtonType(CommonButtonType.DISABLED);
			
			return;
		}
		
		switch (DrawerParameter.instance.drawerCallerType)
		{
			case STAGE_OPENDRAWER:
				this.secondaryButton.setButtonType(CommonButtonType.DISABLED);
				// EQUIP is offered only for attire other than what is worn, so selecting the
				// current outfit shows a disabled button.
				this.primaryButton.setButtonType(GeneralParameter.current.activeAttireType != attireType ? CommonButtonType.EQUIP : CommonButtonType.DISABLED);
				
				break;
			case STAGE_BUYATTIRE:
				this.secondaryButton.setButtonType(CommonButtonType.DISABLED);
				this.primaryButton.setButtonType(CommonButtonType.BUY);
				
				break;
		}
	}
	
	/**
	 * Called from onShow with true and from onHide with false, so the panel accepts touches only
	 * while it is shown.
	 */
	public final void setPanelVisible(boolean value)
	{
		if (value)
		{
			this.primaryButton.detach();
			this.secondaryButton.detach();
			
			this.scene.registerTouchArea(this.contentPanel);
		}
		else
		{
			this.primaryButton.unregister();
			this.secondaryButton.unregister();
			
			this.scene.unregisterTouchArea(this.contentPanel);
		}
	}
	
	/**
	 * Resolves the slot, then shows the result either at once (setVisible false) or through the
	 * curtain animation (setVisible true).
	 */
	public final void showAttireSlot(int attireIndex, boolean setVisible)
	{
		switch (DrawerParameter.instance.activeDrawerScreenType)
		{
			case ATTIRE:
				// Frame tile 5 is used on the attire screen and tile 7 on the merchant screen; any
				// other screen type keeps the current tile.
				frameSprite.currentTileIndex = 5;
				break;
			case MERCHANT_ATTIRE:
				frameSprite.currentTileIndex = 7;
				break;
		}
		
		ArrayList<AttireType> attireList = DrawerParameter.instance.getDrawerItemList();
		AttireType attireType;

		// A slot counts only if its index is non-negative, the screen is one of the two attire
		// screens, and the index falls inside the item list. Anything else clears the selection.
		if (attireIndex >= 0 && 
			(DrawerParameter.instance.activeDrawerScreenType == DrawerParameter.DrawerScreenType.ATTIRE || DrawerParameter.instance.activeDrawerScreenType == DrawerParameter.DrawerScreenType.MERCHANT_ATTIRE) &&
			attireList != null && attireIndex < attireList.size())
		{
			Entity entity = DrawerScene.instance.attireScreen.highlight;
			entity.visible = true;
			// The grid has six columns 81 px apart and rows 113 px apart starting at y 80, so
			// index 8 is column 2, row 1, at (162, 193).
			entity.setPosition((attireIndex % 6) * 81, (attireIndex / 6) * 113 + 80);

			DrawerParameter.instance.highlightedAttireSlotIndex = attireIndex;
			attireType = DrawerParameter.instance.getDrawerItemList().get(attireIndex);
		}
		else
		{
			DrawerScene.instance.attireScreen.highlight.setVisible(false);

			// Integer.MIN_VALUE is stored as the "no slot highlighted" marker, the same value
			// onShow passes in.
			DrawerParameter.instance.highlightedAttireSlotIndex = Integer.MIN_VALUE;
			attireType = null;
		}

		if (setVisible)
		{
			// Marks the drawer busy. On this path the text stays hidden and both buttons stay
			// disabled, because nothing later in this method restores them.
			DrawerScene.instance.drawer.setBusy(true);

			// Resetting the scale makes each run start from a collapsed curtain, even if an
			// earlier animation was cut short.
			this.highlight.setScaleY(0);
			this.highlight.visible = true;

			this.itemNameText.setVisible(false);
			
			this.descriptionText.visible = false;
			this.priceText.visible = false;
			
			this.primaryButton.setButtonType(CommonButtonType.DISABLED);
			this.secondaryButton.setButtonType(CommonButtonType.DISABLED);
			
			curtainCloseSound.play();

			// open, hold while the attire is swapped, then close again
			this.highlight.registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
					new ScaleModifier(0.45f, 1.0f, 1.0f, 0.0f, 1.10f, null, EasingFunction.getInstance(), 1),
					new DelayModifier(0.6f, new AttireItemListener(this, attireType, 0)),
					new ScaleModifier(0.45f, 1.0f, 1.0f, 1.10f, 0.0f, new AttireItemListener(this, attireType, 1), EasingFunction.getInstance(), 1)
			}));
		}
		else
		{
			// On the immediate path the details are filled in before the text is made visible, so
			// stale text is not shown.
			this.updateDetails(attireType);
			
			this.highlight.visible = false;
			this.itemNameText.setVisible(true);
			
			this.descriptionText.visible = true;
			this.priceText.visible = true;

			this.updateButtons(attireType);
		}
	}
	
}
