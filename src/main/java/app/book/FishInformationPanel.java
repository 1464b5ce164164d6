/*
 * An abstract fish information card. A skewed background sprite carries every element as a child,
 * so positions are in its local space and moving or scaling it moves the whole card. The card
 * holds the fish icon and frame, a proficiency badge with an invisible touch button over it, a
 * name label, brown title and value label pairs, a row of five bait slot borders batched in a
 * SlotGrid with a touch area over each, and an invisible footer toggle. The constructor only lays
 * these out with placeholder texts; updateQualityRows later shows or hides the quality rows from
 * fishInformation.
 */
package app.book;

import app.battle.control.SlotGrid;
import scene.SceneContext;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;
import entity.Entity;
import label.TextLabel;
import sprite.AnimatedSprite;
import sprite.Sprite;
import app.text.GameHelper;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.FishInformationManager;
import com.torrono.beyondcode.brinolin.mixgame.MixGameSlotTouchArea;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

abstract public class FishInformationPanel {

	/**
	 * Dark brown shared by every label on the card.
	 */
	public static final Color 		brown = new Color(0.34117647f, 0.2627451f, 0f);
	
	/**
	 * Null until set from outside; updateQualityRows treats null like a fish never caught.
	 */
	public 				FishInformationManager.FishInformation		fishInformation;
	public 				BookLayer									bookLayer;
	
	// === Fish example sprite ===
	public 				AnimatedSprite		fishIcon;
	public 				Sprite				background;
	public 				Sprite				iconFrame;
	// === Fish proficiency badge ===
	public 				AnimatedSprite 				badgeIcon;
	public 				FishProficiencyButton 		proficiencyBadge;
	
	// === Header elements ===
	public 				TextLabel	nameText;
	// === Statistic elements ===
	public				TextLabel	locationTitleText;
	public				TextLabel	locationText;
	public				TextLabel	totalCaughtTitleText;
	public				TextLabel	totalCaughtText;
	public				TextLabel	minQualityTitleText;
	public				TextLabel	minQualityText;
	public				TextLabel	maxQualityTitleText;
	public				TextLabel	maxQualityText;
	public				TextLabel	baitTypeTitleText;
	// === Bait grid elements ===
	public final		Sprite[]	slotSprites		= new Sprite[5];
	/** slotSprites under the name the fish book's page fill reads (the same array). */
	public final		Sprite[]	slotFrames		= slotSprites;
	public final		ActorStepCallback[]		slotButtons		= new ActorStepCallback[5];
	// === Slot grid ===
	public				SlotGrid	slotGrid;
	// === Footer buttons ===
	public 				MetricToggleButton 	footerBar;
	
							
	/**
	 * Resolved once when the class is first loaded, so the string resource must already be
	 * reachable then.
	 */
	public static final String unknownText = GameHelper.getStringResource(R.string.book_enemy_information_info_unknown);

	public FishInformationPanel(final float x, final float y,
	                        final boolean leftAligned,
	                        final TextureRegion resPropFishBackground,
	                        final TextureRegion resPropIconFrame,
	                        final SceneContext sceneContext) {
	    // === Background ===
	    this.background = new Sprite(x, y, resPropFishBackground, sceneContext);
	    this.background.setScaleCenter(0, 0);
	    this.background.setScale(2.0f);
	    // Skew sign follows leftAligned, so left and right cards tilt opposite ways.
	    this.background.setSkew(0, leftAligned ? 1.5f : -1.5f);

	    // === Fish Icon ===
	    final TiledTextureRegion resAnimFish = CommonAssets.getTiledTexture(CommonTiledType.FISH_ICON);
	    
	    this.fishIcon = new AnimatedSprite(0, 0, resAnimFish, sceneContext);
	    this.fishIcon.setScaleCenter(0, 0);
	    this.fishIcon.setScale(1.25f);
	    // Centered across the background's unscaled width because child coordinates are in the
	    // background's local space, and placed 5 px from its top.
	    this.fishIcon.setPosition((this.background.width - this.fishIcon.getWidthScaled()) * 0.5f, 5.0f);
	    this.background.attachChild(this.fishIcon);

	    // === Icon frame ===
	    this.iconFrame = new Sprite((this.background.width - resPropIconFrame.getWidth()) * 0.5f, -2.0f, resPropIconFrame, sceneContext);
	    this.iconFrame.setScale(0.75f);
	    this.background.attachChild(this.iconFrame);

	    // === Fish proficiency badge ===
	    final TiledTextureRegion resAnimBadgeTemp = CommonAssets.getTiledTexture(CommonTiledType.ITEM_PROFICIENCY_BADGE);
	    // Sits on the icon's lower-right corner, pulled in 10 px and 6 px so it overlaps the icon.
	    this.badgeIcon = new AnimatedSprite(this.fishIcon.x + this.fishIcon.getWidthScaled() - 10.0f, this.fishIcon.y + this.fishIcon.getHeightScaled() - 6.0f, resAnimBadgeTemp, sceneContext);
	    this.background.attachChild(this.badgeIcon);
	    
	    // Invisible touch target with exactly the badge's position and scaled size.
	    this.proficiencyBadge = new FishProficiencyButton(this, this.badgeIcon.x, this.badgeIcon.y, this.badgeIcon.getWidthScaled(), this.badgeIcon.getHeightScaled(), sceneContext);
	    this.proficiencyBadge.setAlpha(0);
	    this.background.attachChild(this.proficiencyBadge);

	    // === Name text ===
	    this.nameText = new TextLabel(0 - 78, 46, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), "[Fish Name]", 250, new DelayedCallback(AutoWrap.WORDS, this.background.getWidthScaled(), HorizontalAlign.CENTER), sceneContext);
	    this.nameText.setColor(brown);
	    this.nameText.setScaleCenter(0.0f, 0.0f);
	    this.nameText.setScale(0.4f);
	    this.background.attachChild(this.nameText);

	    // === Statistic elements ===
	    this.locationTitleText = new TextLabel(-14.0f, 76.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "[LocationTitle]", new DelayedCallback(HorizontalAlign.LEFT), sceneContext);
	    // The color is written into the field directly, so onUpdateColor is called to apply it;
	    // nameText uses setColor instead.
	    this.locationTitleText.color.set(brown);
	    this.locationTitleText.onUpdateColor();
	    this.locationTitleText.setScaleCenter(0.0f, 0.0f);
	    this.locationTitleText.setScale(0.5f);
	    this.locationTitleText.setText(GameHelper.getStringResource(R.string.book_fish_information_location_title));
	    this.background.attachChild(this.locationTitleText);

	    // Placed after the title's text width less 26 px, and 12 px above the title's y.
	    this.locationText = new TextLabel(this.locationTitleText.x + this.locationTitleText.textWidth - 26.0f, this.locationTitleText.y - 12.0f, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), "[LocationName]", 100, new DelayedCallback(AutoWrap.WORDS, this.background.getWidthScaled(), HorizontalAlign.LEFT), sceneContext);
	    this.locationText.color.set(brown);
	    this.locationText.onUpdateColor();
	    this.locationText.setScaleCenter(0.0f, 0.0f);
	    this.locationText.setScale(0.3f);
	    this.background.attachChild(this.locationText);

	    // Title rows sit 14 px apart at y 96, 110, 124 and 138, and each value label is drawn 12
	    // px above its title at x -42.
	    this.totalCaughtTitleText = new TextLabel(2.0f, 96.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), GameHelper.getStringResource(R.string.book_fish_information_total_caught_title), sceneContext);
	    this.totalCaughtTitleText.color.set(brown);
	    this.totalCaughtTitleText.onUpdateColor();
	    this.totalCaughtTitleText.setScaleCenter(0.0f, 0.0f);
	    this.totalCaughtTitleText.setScale(0.5f);
	    this.background.attachChild(this.totalCaughtTitleText);

	    this.totalCaughtText = new TextLabel(0 - 42.0f, this.totalCaughtTitleText.y - 12.0f, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), "[TotalCaughtValue", 200, new DelayedCallback(AutoWrap.WORDS, this.background.getWidthScaled(), HorizontalAlign.LEFT), sceneContext);
	    this.totalCaughtText.color.set(brown);
	    this.totalCaughtText.onUpdateColor();
	    this.totalCaughtText.setScaleCenter(0.0f, 0.0f);
	    this.totalCaughtText.setScale(0.3f);
	    this.background.attachChild(this.totalCaughtText);

	    this.minQualityTitleText = new TextLabel(2.0f, 110.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), GameHelper.getStringResource(R.string.book_fish_information_min_quality_title), sceneContext);
	    this.minQualityTitleText.color.set(brown);
	    this.minQualityTitleText.onUpdateColor();
	    this.minQualityTitleText.setScaleCenter(0.0f, 0.0f);
	    this.minQualityTitleText.setScale(0.5f);
	    this.background.attachChild(this.minQualityTitleText);

	    this.minQualityText = new TextLabel(0 - 42.0f, this.minQualityTitleText.y - 12.0f, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), "[SmallestValue]", 200, new DelayedCallback(AutoWrap.WORDS, this.background.getWidthScaled(), HorizontalAlign.LEFT), sceneContext);
	    this.minQualityText.color.set(brown);
	    this.minQualityText.onUpdateColor();
	    this.minQualityText.setScaleCenter(0.0f, 0.0f);
	    this.minQualityText.setScale(0.3f);
	    this.background.attachChild(this.minQualityText);

	    this.maxQualityTitleText = new TextLabel(2.0f, 124.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), GameHelper.getStringResource(R.string.book_fish_information_max_quality_title), sceneContext);
	    this.maxQualityTitleText.color.set(brown);
	    this.maxQualityTitleText.onUpdateColor();
	    this.maxQualityTitleText.setScaleCenter(0.0f, 0.0f);
	    this.maxQualityTitleText.setScale(0.5f);
	    this.background.attachChild(this.maxQualityTitleText);

	    this.maxQualityText = new TextLabel(0 - 42.0f, this.maxQualityTitleText.y - 12.0f, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), "[LargestValue]", 200, new DelayedCallback(AutoWrap.WORDS, this.background.getWidthScaled(), HorizontalAlign.LEFT), sceneContext);
	    this.maxQualityText.color.set(brown);
	    this.maxQualityText.onUpdateColor();
	    this.maxQualityText.setScaleCenter(0.0f, 0.0f);
	    this.maxQualityText.setScale(0.3f);
	    this.background.attachChild(this.maxQualityText);

	    this.baitTypeTitleText = new TextLabel(2.0f, 138.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), GameHelper.getStringResource(R.string.book_fish_information_bait_type_title), sceneContext);
	    this.baitTypeTitleText.color.set(brown);
	    this.baitTypeTitleText.onUpdateColor();
	    this.baitTypeTitleText.setScaleCenter(0.0f, 0.0f);
	    this.baitTypeTitleText.setScale(0.5f);
	    this.background.attachChild(this.baitTypeTitleText);

	    // === Slot borders ===
	    final TextureRegion resPropSlotBorder = CommonAssets.getTexture(CommonTextureType.INVENTORY_SLOT_BORDER);

	    // One SlotGrid draws all slot borders from the shared border texture.
	    this.slotGrid = new SlotGrid(resPropSlotBorder.texture, 132, sceneContext, 2);
	    // With five slots and five columns, indexY is always 0, so all slots lie in one row 26.3
	    // px apart; slot 3 sits at x = 6 + 3 * 26.3 = 84.9, 3 px below the bait title.
	    for (int index = 0; index < this.slotButtons.length; index++) {
	        final int indexX = index % 5;
	        final int indexY = index / 5;
	        final float startX = 6.0f + indexX * 26.300001f;
	        final float startY = this.baitTypeTitleText.y + this.baitTypeTitleText.getHeightScaled() + 3 + indexY * 26.300001f;

	        final Sprite invSlot = new Sprite(startX, startY, resPropSlotBorder, sceneContext);
	        invSlot.setScaleCenter(0.0f, 0.0f);
	        invSlot.setScale(0.3f);
	        this.slotGrid.addSprite(invSlot);
	        // Kept in slotSprites as well so the touch areas below can line up with each border.
	        this.slotSprites[index] = invSlot;
	    }
	    this.background.attachChild(this.slotGrid);

	    // Each touch area starts 5 px up and left of its slot, is scaled 0.6 and attached to the
	    // background, with its index matching the slot's.
	    for (int n = 0; n < this.slotButtons.length; n++) {
	        final Entity sprite = this.slotSprites[n];

	        final float startX = sprite.x - 5;
	        final float startY = sprite.y - 5;

	        final ActorStepCallback button = new MixGameSlotTouchArea(this, startX, startY, sceneContext, 2);
	        button.setScaleFactor(0.6f);
	        button.attachTo(this.background);

	        this.slotButtons[n] = button;
	    }

	    // === Footer bar ===
	    this.footerBar = new MetricToggleButton(this, sceneContext);
	    this.footerBar.setAlpha(0);
	    this.background.attachChild(this.footerBar);
	}

	/** updateQualityRows under the name the fish book calls once a page's texts are set. */
	public final void refreshLayout() {
		updateQualityRows();
	}

	/**
	 * A non-null fishInformation caught at least once shows both quality rows with its min and max
	 * strings; otherwise all four quality labels are hidden and keep their old texts.
	 */
	public final void updateQualityRows() {
		if (fishInformation != null && fishInformation.getCaughtCounter() > 0) {
			// Caught fish
			minQualityTitleText.setVisible(true);
			minQualityText.setVisible(true);
			minQualityText.setText(fishInformation.getMinQualityString());
			maxQualityTitleText.setVisible(true);
			maxQualityText.setVisible(true);
			maxQualityText.setText(fishInformation.getMaxQualityString());
		}
		else {
			// Never caught fish
			minQualityTitleText.setVisible(false);
			minQualityText.setVisible(false);
			maxQualityTitleText.setVisible(false);
			maxQualityText.setVisible(false);
		}
	}
}
