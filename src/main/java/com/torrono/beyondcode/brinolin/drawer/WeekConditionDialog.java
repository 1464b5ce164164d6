/*
 * Builds and drives a modal dialog that shows one positive and one negative weekly condition, each
 * as an icon, a header, a translucent panel and a description. setWeekMode stores a mode, calls
 * show, then fills the title, info and condition texts from the current or next week's conditions
 * held by GeneralParameter.current.weekConditionManager. onReset lays out each element relative to
 * the one placed before it, and onHide hides them all again. The mode also decides what onShow
 * locks and onCreate releases: modes 0 to 2 act on the stage HUD and stage event, modes 3 and 4 on
 * the drawer scene.
 */
package com.torrono.beyondcode.brinolin.drawer;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonBox;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction2;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.WeekConditionManager.WeekConditionType;
import com.torrono.crunchybit.alchemica.R;

import app.ui.ShadowedText;
import app.text.GameHelper;
import game.GameContext;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class WeekConditionDialog extends DialogAbstract {
	
	/**
	 * Animated header graphic; it is built at Integer.MIN_VALUE coordinates and hidden, and only
	 * onReset gives it a real position and shows it.
	 */
	public final sprite.AnimatedSprite headerBox;
	
	public final label.TextLabel titleLabel;
	public final label.TextLabel infoLabel;
	
	/**
	 * Index 0 belongs to the positive condition and index 1 to the negative one; both icons share
	 * one tiled texture.
	 */
	public final sprite.AnimatedSprite[] conditionIcons;
	
	/**
	 * These three arrays run in parallel with conditionIcons: slot 0 is the positive condition and
	 * slot 1 the negative one, matching how setWeekMode fills them.
	 */
	public final ShadowedText[] headerLabels;
	public final shape.RectangleSprite[] panels;
	public final label.TextLabel[] descLabels;
	
	public final CommonButtonAction2 closeButton2;
	
	/**
	 * One of the WEEK_MODE_* values, stored by setWeekMode and read by onShow, onCreate and
	 * onReset to choose their branch.
	 */
	public int mode;
	
	/**
	 * NEW, CURR and NEXT are handled against the stage HUD and stage event, the two SHOW_* modes
	 * against the drawer scene; NEW alone also plays a chime in onReset.
	 */
	private static final int WEEK_MODE_NEW = 0;
	private static final int WEEK_MODE_CURR = 1;	
	private static final int WEEK_MODE_NEXT = 2;
	private static final int WEEK_MODE_SHOW_CURR = 3;
	private static final int WEEK_MODE_SHOW_NEXT = 4;
	
	/**
	 * A null type picks a fixed resource by sign; otherwise the text comes from the string
	 * resource named by the prefix plus the type's string form, so the positive flag is ignored
	 * there and every type needs a resource of that exact name.
	 */
	public static String getConditionHeader(final WeekConditionType type, final boolean positive) {
		if (type == null) {
			return GameHelper.getStringResource((positive) ? R.string.week_condition_type_header_positive_null : R.string.week_condition_type_header_negative_null);
		}
		
		return GameHelper.getStringByName("week_condition_type_header_" + type);
	}

	/**
	 * Same lookup as getConditionHeader with the description prefix; a type with string form X
	 * needs a resource named week_condition_type_desc_X.
	 */
	public static String getConditionDescription(final WeekConditionType type, final boolean positive) {
		if (type == null) {
			return GameHelper.getStringResource((positive) ? R.string.week_condition_type_desc_positive_null : R.string.week_condition_type_desc_negative_null);
		}
		
		return GameHelper.getStringByName("week_condition_type_desc_" + type);
	}


	public WeekConditionDialog(final scene.Scene mainScene, final scene.SceneContext sceneContext) {
		super(245, mainScene, sceneContext); 

		final font.Font dialogFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
		
		// created off-screen
		this.headerBox = new sprite.AnimatedSprite(Integer.MIN_VALUE, Integer.MIN_VALUE, CommonAssets.getTiledTexture(CommonTiledType.DIALOG_BOX_HEADER_DEFAULT), sceneContext);
		this.headerBox.setScaleCenter(0, 0);
		this.headerBox.setScale(2);
		this.headerBox.visible = false;
		// Frame 0 is held for 1700 ms and frames 1 to 4 for 150 ms each, so one pass lasts 1700 +
		// 4 × 150 = 2300 ms.
		this.headerBox.animate(new long[] { 1700, 150, 150, 150, 150 }, new int[] { 0, 1, 2, 3, 4 });

		this.content.attachChild(this.headerBox);
		
		// NEXT_WEEK is only the starting title; setWeekMode replaces the text with the one for the
		// chosen mode.
		this.titleLabel = this.createTitle(CommonBox.DialogTitleType.NEXT_WEEK, 590, sceneContext);
		
		this.infoLabel = new label.TextLabel(0, 0, dialogFont, "must be my lucky day :-d", 200, new text.TextOptions(AutoWrap.WORDS, 590, HorizontalAlign.CENTER), sceneContext);
		this.infoLabel.setColor(CommonUtils.dialogTextColor);
		this.content.attachChild(this.infoLabel);
		this.infoLabel.visible = false;
		
		// condition icons
		
		final geometry.TiledTextureRegion conditionIconTTR = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.WEEK_CONDITION_ICON);

		this.conditionIcons = new sprite.AnimatedSprite[2];
		this.conditionIcons[0] = new sprite.AnimatedSprite(0, 0, conditionIconTTR, sceneContext);
		this.conditionIcons[1] = new sprite.AnimatedSprite(0, 0, conditionIconTTR, sceneContext);
		// The negative icon shows tile 1 while the positive icon keeps tile 0.
		this.conditionIcons[1].currentTileIndex = 1;
		
		for (int i = 0; i < this.conditionIcons.length; i++) {
			// Scaling from the top-left corner keeps the position set in onReset as the icon's
			// top-left after doubling.
			this.conditionIcons[i].setScaleCenter(0, 0);
			this.conditionIcons[i].setScale(2);
			this.conditionIcons[i].setVisible(false);
			
			this.content.attachChild(this.conditionIcons[i]);
		}
		
		// header and panels
	
		this.headerLabels = new ShadowedText[2];
		this.panels = new shape.RectangleSprite[2];
		this.descLabels = new label.TextLabel[2];

		// Each pass builds one header, panel and description for the same slot; the loop bound
		// comes from panels, which has the same length of 2 as the other two arrays.
		for (int i = 0; i < this.panels.length; i++) {
			final ShadowedText label = new ShadowedText(0, 0, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU_SMALLER), "must be my lucky day :-d", 
					100, CommonUtils.textColor, CommonUtils.textShadowColor, new text.TextOptions(AutoWrap.WORDS, 400, HorizontalAlign.LEFT), sceneContext);
			label.attachToScene(this.content);
			label.setVisible(false);
			
			// Size 1×1 is a starting value; onReset gives each panel its width of 420 and its
			// height.
			final shape.RectangleSprite panel = new shape.RectangleSprite(0, 0, 1, 1, sceneContext);
			panel.setColor(Color.b);
			panel.setAlpha(0.5f);
			panel.visible = false;
			this.content.attachChild(panel);
			
			final label.TextLabel desc = new label.TextLabel(0, 0, dialogFont, "must be my lucky day :-d must be my lucky day :-d", 200, new text.TextOptions(AutoWrap.WORDS, 400, HorizontalAlign.LEFT), sceneContext);
			desc.setColor(CommonUtils.dialogTextColor);
			this.content.attachChild(desc);
			desc.visible = false;
			
			this.headerLabels[i] = label;
			this.panels[i] = panel;
			this.descLabels[i] = desc;
		}

		// close button
		
		this.closeButton2 = new CommonButtonAction2(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), this.scene, sceneContext, 5);
		this.closeButton2.setButtonType(CommonButtonType.CLOSE);
		this.closeButton2.sprite.visible = false;
		
		this.closeButton2.attachTo(this.content);
	}
	
	@Override
	public final void updateLayout() {
		// Each entity is detached from its parent before it is disposed, and array slots are set
		// to null afterwards, so none of these entities can be laid out or shown again.
		this.headerBox.detachSelf();
		this.headerBox.dispose();
		
		this.titleLabel.detachSelf();
		this.titleLabel.dispose();
		
		this.infoLabel.detachSelf();
		this.infoLabel.dispose();
		
		this.closeButton2.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
		this.closeButton2.unregister();
		this.closeButton2.refresh();
		
		for (int i = 0; i < this.conditionIcons.length; i++) {
			this.conditionIcons[i].detachSelf();
			this.conditionIcons[i].dispose();
			this.conditionIcons[i] = null; 
		}

		for (int i = 0; i < this.headerLabels.length; i++) {
			this.headerLabels[i].detachSelf();
			this.headerLabels[i].dispose();
			this.headerLabels[i] = null; 
		}
		
		for (int i = 0; i < this.panels.length; i++) {
			this.panels[i].detachSelf();
			this.panels[i].dispose();
			this.panels[i] = null; 
		}
		
		for (int i = 0; i < this.descLabels.length; i++) {
			this.descLabels[i].detachSelf();
			this.descLabels[i].dispose();
			this.descLabels[i] = null; 
		}
	}
	
	@Override
	public final void onCreate() {
		// Releases what onShow took for the same mode: stage modes resume the stage event when one
		// exists, drawer modes clear the drawer's busy flag.
		if (this.mode == WEEK_MODE_NEW || this.mode == WEEK_MODE_CURR || this.mode == WEEK_MODE_NEXT) {
			final EventAbstract dungeonEvent = GameContext.instance.stageEvent;
			if (dungeonEvent != null) {
				dungeonEvent.resume(null);
			}
		} else
		if (this.mode == WEEK_MODE_SHOW_CURR || this.mode == WEEK_MODE_SHOW_NEXT) {
			DrawerScene.instance.drawer.setBusy(false);
			
			// Touch and toolbar are re-enabled only while the decor-change screen is the active
			// drawer screen, matching the case in which onShow disabled them.
			if (DrawerParameter.instance.activeDrawerScreenType == DrawerParameter.DrawerScreenType.DECOR_CHANGE) {
				DrawerScene.instance.decorChangeScreen.setTouchEnabled(true);
				DrawerScene.instance.drawer.toolbar.setEnabled(true);
			}
		}
	}
	
	@Override
	public final void onShow() {
		// The dialog stays busy from here until onReset finishes its layout and clears the flag.
		this.setBusy(true);
		
		if (this.mode == WEEK_MODE_NEW || this.mode == WEEK_MODE_CURR || this.mode == WEEK_MODE_NEXT) {
			GameContext.instance.stageHud.setLocked(true);
		} else
		if (this.mode == WEEK_MODE_SHOW_CURR || this.mode == WEEK_MODE_SHOW_NEXT) {
			DrawerScene.instance.drawer.setBusy(true);
			
			if (DrawerParameter.instance.activeDrawerScreenType == DrawerParameter.DrawerScreenType.DECOR_CHANGE) {
				DrawerScene.instance.decorChangeScreen.setTouchEnabled(false);
				DrawerScene.instance.drawer.toolbar.setEnabled(false);
			}
		}
	}
	
	@Override
	public final void onReset() {
		if (this.mode == WEEK_MODE_NEW) {
			CommonAssets.getEffect(CommonEffectType.NEW_WEEK_CHIME).play();
		}
		
		this.headerBox.visible = true;
		// Centred on x 400, with the header's bottom edge 3 px above the dialog top returned by
		// setTop(320).
		this.headerBox.setPosition(400 - this.headerBox.width / 2f, setTop(320) - this.headerBox.height - 3);

		this.titleLabel.setPosition(400 - this.titleLabel.width / 2f, this.titleLabel.height - 38 + setTop(320));
		this.titleLabel.visible = true;

		// Placed 6 px above the title's bottom edge; everything below is chained from this label's
		// position and height.
		this.infoLabel.setPosition(10 + setLeft(590), this.titleLabel.y + this.titleLabel.height - 6);
		this.infoLabel.visible = true;
		
		// Starting here, each element takes its y from the one above it, so a taller info text
		// pushes both condition rows down.
		this.conditionIcons[0].setPosition(22 + computeLeft(), this.infoLabel.y + this.infoLabel.height + 6);
		this.conditionIcons[0].setVisible(true);
		
		this.headerLabels[0].setPosition(this.conditionIcons[0].x + this.conditionIcons[0].getWidth() + 20, this.conditionIcons[0].y + 12);
		this.headerLabels[0].setVisible(true);
		
		this.panels[0].setPosition(this.conditionIcons[0].x + this.conditionIcons[0].getWidth() + 10, this.headerLabels[0].y + this.headerLabels[0].getHeight() + 6);
		this.panels[0].setWidth(420);
		// The panel ends 14 px above the bottom of the first icon; for example, an icon at y 100
		// with height 80 and a panel at y 140 gives 100 + 80 − 140 − 14 = 26.
		this.panels[0].setHeight(this.conditionIcons[0].y + this.conditionIcons[0].getHeight() - this.panels[0].y - 14);
		this.panels[0].setVisible(true);
		
		this.descLabels[0].setPosition(this.panels[0].x + 8, this.panels[0].y + 8);
		this.descLabels[0].setVisible(true);
		
		// The second row is mirrored: its icon's right edge sits 12 px past the right edge of
		// panel 0, and it starts 3 px below the first icon.
		this.conditionIcons[1].setPosition(this.panels[0].x + this.panels[0].width - this.conditionIcons[1].getWidth() + 12, this.conditionIcons[0].y + this.conditionIcons[0].getHeight() + 3);
		this.conditionIcons[1].setVisible(true);
		
		// The second header is indented 26 px from the first icon's x, so its text sits to the
		// left of the second icon.
		this.headerLabels[1].setPosition(this.conditionIcons[0].x + 26, this.conditionIcons[1].y + 12);
		this.headerLabels[1].setVisible(true);

		this.panels[1].setPosition(this.headerLabels[1].x - 10, this.headerLabels[1].y + this.headerLabels[1].getHeight() + 6);
		this.panels[1].setWidth(420);
		// Panel 1 copies panel 0's height, so both description areas match however the first row
		// was measured.
		this.panels[1].setHeight(this.panels[0].height);
		this.panels[1].setVisible(true);
		
		this.descLabels[1].setPosition(this.panels[1].x + 8, this.panels[1].y + 8);
		this.descLabels[1].setVisible(true);
		
		// Centred in the 590-wide dialog and moved 120 px left in the drawer modes; with a 100 px
		// wide sprite that is (590 − 100) / 2 = 245 past setLeft(590), or 125 in a SHOW mode.
		this.closeButton2.setPosition(setLeft(590) + (590 - this.closeButton2.sprite.getWidth()) / 2 - ((this.mode == WEEK_MODE_SHOW_NEXT || this.mode == WEEK_MODE_SHOW_CURR) ? 120 : 0), 320 + setTop(320) + this.closeButton2.sprite.getHeight() / 2 - 4);
		this.closeButton2.sprite.visible = true;
		this.closeButton2.detach();
		
		this.setBusy(false);
	}

	@Override
	public final void onHide() {
		this.headerBox.visible = false;
		
		this.titleLabel.visible = false;
		
		this.infoLabel.visible = false;
		
		for (int i = 0; i < this.conditionIcons.length; i++) {
			this.conditionIcons[i].setVisible(false);
		}

		for (int i = 0; i < this.headerLabels.length; i++) {
			this.headerLabels[i].setVisible(false);
		}
		
		for (int i = 0; i < this.panels.length; i++) {
			this.panels[i].setVisible(false);
		}
		
		for (int i = 0; i < this.descLabels.length; i++) {
			this.descLabels[i].setVisible(false);
		}
		
		// Moving the button far off-screen as well as hiding its sprite keeps it from being
		// reached while the dialog is hidden.
		this.closeButton2.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
		this.closeButton2.sprite.visible = false;
	}
	
	/** setWeekMode under the name the drawer calendar's week buttons call (modes 3/4). */
	public final void performAction(int weekMode) {
		setWeekMode(weekMode);
	}

	/**
	 * show is called before any text is set. A mode outside 0 to 4 leaves the title and info
	 * unchanged and both types null, so the fixed null header and description texts are shown.
	 */
	public final void setWeekMode(int weekMode) {
		this.mode = weekMode;
		this.show(590, 320, false);

		WeekConditionType positiveWeekConditionType = null;
		WeekConditionType negativeWeekConditionType = null;
		
		if (this.mode == WEEK_MODE_NEW) {
			this.titleLabel.setText(getTitleText(CommonBox.DialogTitleType.NEW_WEEK));
			this.infoLabel.setText(GameHelper.getStringResource(R.string.week_condition_info_curr_week));

			// NEW and CURR read the same current-week conditions and differ only in the title.
			positiveWeekConditionType = GeneralParameter.current.weekConditionManager.getCurrPositiveWeekConditionType(); 
			negativeWeekConditionType = GeneralParameter.current.weekConditionManager.getCurrNegativeWeekConditionType();
		} else
		if (this.mode == WEEK_MODE_CURR || this.mode == WEEK_MODE_SHOW_CURR) {
			this.titleLabel.setText(getTitleText(CommonBox.DialogTitleType.CURR_WEEK));
			this.infoLabel.setText(GameHelper.getStringResource(R.string.week_condition_info_curr_week));
			
			positiveWeekConditionType = GeneralParameter.current.weekConditionManager.getCurrPositiveWeekConditionType(); 
			negativeWeekConditionType = GeneralParameter.current.weekConditionManager.getCurrNegativeWeekConditionType();
		} else 
		if (this.mode == WEEK_MODE_NEXT || this.mode == WEEK_MODE_SHOW_NEXT) {
			this.titleLabel.setText(getTitleText(CommonBox.DialogTitleType.NEXT_WEEK));
			this.infoLabel.setText(GameHelper.getStringResource(R.string.week_condition_info_next_week));
			
			positiveWeekConditionType = GeneralParameter.current.weekConditionManager.getNextPositiveWeekConditionType(); 
			negativeWeekConditionType = GeneralParameter.current.weekConditionManager.getNextNegativeWeekConditionType();
		}
		
		// Slot 0 always gets the positive type and slot 1 the negative one, each passing its sign
		// so a null type picks the matching fallback text.
		this.headerLabels[0].setText(getConditionHeader(positiveWeekConditionType, true));
		this.descLabels[0].setText(getConditionDescription(positiveWeekConditionType, true));
			
		this.headerLabels[1].setText(getConditionHeader(negativeWeekConditionType, false));
		this.descLabels[1].setText(getConditionDescription(negativeWeekConditionType, false));
	}
}
