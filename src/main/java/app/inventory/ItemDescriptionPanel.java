package app.inventory;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.OverlayPanel;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import app.zalnoBex.DelayedCallback;
import font.Font;
import scene.Scene;
import scene.SceneContext;
import shape.RectangleSprite;
import label.TextLabel;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

/**
 * Overlay panel showing a header, a divider and a wrapped item name for one inventory item.
 */
public final class ItemDescriptionPanel extends OverlayPanel {
	
	public TextLabel headerText;
	public TextLabel bodyText;
	public RectangleSprite divider;
	public TextLabel itemNameText;
	/**
	 * The same labels under the names other screens read them by: the header is the name / title,
	 * the item name line the description, the body the value / points; the separator is the divider.
	 */
	public TextLabel nameText;
	public TextLabel titleText;
	public TextLabel descriptionText;
	public TextLabel valueText;
	public TextLabel pointsText;
	public RectangleSprite separator;
	/** The panel's open/locked state as the inventory controller reads it; close() hides the panel. */
	public final entities.Entity overlay = new entities.Entity(this.panel);

	public ItemDescriptionPanel(final Scene aScene, final SceneContext aSceneContext) {
		super(panelColor, aScene, aSceneContext);
		
		final Font font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);

		// Header and body both sit at (4, 4) and overlap, and body text is always cleared in
		// showItem.
		headerText = new TextLabel(4 , 4, font, "", 200, new DelayedCallback(AutoWrap.WORDS, 250, HorizontalAlign.LEFT), aSceneContext);
		headerText.setColor(CommonUtils.textColor);
		// Standard alpha blending, so the text's transparency is respected over the panel.
		headerText.blendFunctionSource = GL11.GL_SRC_ALPHA;
		headerText.blendFunctionDestination = GL11.GL_ONE_MINUS_SRC_ALPHA;
		panel.attachChild(headerText);
		
		bodyText = new TextLabel( 4 , 4, font, "", 200, new DelayedCallback(AutoWrap.WORDS, 250, HorizontalAlign.LEFT), aSceneContext);
		bodyText.color.set(CommonUtils.textColor);
		bodyText.refresh();
		bodyText.blendFunctionSource = GL11.GL_SRC_ALPHA;
		bodyText.blendFunctionDestination = GL11.GL_ONE_MINUS_SRC_ALPHA;
		panel.attachChild(bodyText);
		
		divider = new RectangleSprite(4, 24, 2, 2, aSceneContext);
		divider.color.set(CommonUtils.textColor);
		divider.refresh();
		divider.blendFunctionSource = GL11.GL_SRC_ALPHA;
		divider.blendFunctionDestination = GL11.GL_ONE_MINUS_SRC_ALPHA;
		panel.attachChild(divider);

		itemNameText = new TextLabel( 4 , 28, font, "", 200, new DelayedCallback(AutoWrap.WORDS, 350, HorizontalAlign.LEFT), aSceneContext);
		itemNameText.color.set(CommonUtils.textColor);
		itemNameText.refresh();
		itemNameText.blendFunctionSource = GL11.GL_SRC_ALPHA;
		itemNameText.blendFunctionDestination = GL11.GL_ONE_MINUS_SRC_ALPHA;
		panel.attachChild(itemNameText);

		nameText = headerText;
		titleText = headerText;
		descriptionText = itemNameText;
		valueText = bodyText;
		pointsText = bodyText;
		separator = divider;
	}

	/** showClamped under the names the stat and map tooltips call it by. */
	public final void showAt(final float x, final float y, final float width, final float height) {
		showClamped(x, y, width, height);
	}

	public final void layout(final float x, final float y, final float width, final float height) {
		showClamped(x, y, width, height);
	}
	
	@Override
	public final void onShow() {
		headerText.detachSelf();
		headerText.dispose();
		headerText = null;
		
		bodyText.detachSelf();
		bodyText.dispose();
		bodyText = null;

		itemNameText.detachSelf();
		itemNameText.dispose();
		itemNameText = null;

		divider.detachSelf();
		divider.dispose();
		divider = null;
	}

	/**
	 * The stat tooltip of the stats tab's click areas: the stat's name as header, its description
	 * below and its value in brackets beside the name (base+bonus or base-malus when the total
	 * differs from the base, in the positive or negative colour), placed at x, y inside the screen.
	 */
	public final void showStatTooltip(final float aX, final float aY, final com.torrono.beyondcode.brinolin.inventory.tabs.StatsHudPanel.StatType statType) {
		headerText.setText(statType.getName());
		itemNameText.setText(statType.getDescription());
		final int displayValue = (int) statType.getDisplayValue();
		final int statValue = (int) statType.getStatValue();
		if (displayValue == statValue) {
			bodyText.setText("(" + displayValue + ")");
			bodyText.setColor(CommonUtils.textColor);
		} else if (statValue < displayValue) {
			bodyText.setText("(" + statValue + "+" + (displayValue - statValue) + ")");
			bodyText.setColor(CommonUtils.positiveColor);
		} else {
			bodyText.setText("(" + statValue + "-" + (statValue - displayValue) + ")");
			bodyText.setColor(CommonUtils.negativeColor);
		}
		bodyText.setPosition(headerText.x + headerText.width + 4, bodyText.y);
		final float nuWidth = Math.max(itemNameText.width, headerText.width + 4 + bodyText.width) + 8;
		final float nuHeight = 32 + itemNameText.height;
		divider.setWidth(nuWidth - 8);
		showClamped(aX, aY, nuWidth, nuHeight);
	}

	/**
	 * The stats tab toggle's tooltip. The tree lost its text (and what isBonusMaxed changes in it):
	 * nothing is shown.
	 */
	public final void showToggleTooltip(final float aX, final float aY, final boolean isBonusMaxed) {
	}

	public final void showItem(final float aX, final float aY, final String $CAT, final InventoryType item) {
		headerText.setText($CAT);
		itemNameText.setText(item.getItemName(false));
		bodyText.setText("");
		
		// 4 px padding on each side: a 100 px name gives a 108 px panel and a 100 px divider.
		final float nuWidth = itemNameText.width + 8;
		// 28 px top offset of the name plus 4 px bottom margin.
		final float nuHeight = 32 + itemNameText.height;
		divider.setWidth(nuWidth - 8);
		
		show(aX, aY, nuWidth, nuHeight);
	}
	
}
