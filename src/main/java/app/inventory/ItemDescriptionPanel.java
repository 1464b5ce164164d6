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

	public ItemDescriptionPanel(final Scene aScene, final SceneContext aSceneContext) {
		super(panelColor, aScene, aSceneContext);
		
		final Font font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);

		// Header and body both sit at (4, 4) and overlap, and body text is always cleared in
		// showItem.
		headerText = new TextLabel(4 , 4, font, "", 200, new DelayedCallback(AutoWrap.WORDS, 250, HorizontalAlign.LEFT), aSceneContext);
		headerText.setColor(CommonUtils.textColor);
		// Standard alpha blending, so the text's transparency is respected over the panel.
		headerText.blendSrc = GL11.GL_SRC_ALPHA;
		headerText.blendDst = GL11.GL_ONE_MINUS_SRC_ALPHA;
		panel.attachChild(headerText);
		
		bodyText = new TextLabel( 4 , 4, font, "", 200, new DelayedCallback(AutoWrap.WORDS, 250, HorizontalAlign.LEFT), aSceneContext);
		bodyText.color.set(CommonUtils.textColor);
		bodyText.refresh();
		bodyText.blendSrc = GL11.GL_SRC_ALPHA;
		bodyText.blendDst = GL11.GL_ONE_MINUS_SRC_ALPHA;
		panel.attachChild(bodyText);
		
		divider = new RectangleSprite(4, 24, 2, 2, aSceneContext);
		divider.color.set(CommonUtils.textColor);
		divider.refresh();
		divider.blendSrc = GL11.GL_SRC_ALPHA;
		divider.blendDst = GL11.GL_ONE_MINUS_SRC_ALPHA;
		panel.attachChild(divider);

		itemNameText = new TextLabel( 4 , 28, font, "", 200, new DelayedCallback(AutoWrap.WORDS, 350, HorizontalAlign.LEFT), aSceneContext);
		itemNameText.color.set(CommonUtils.textColor);
		itemNameText.refresh();
		itemNameText.blendSrc = GL11.GL_SRC_ALPHA;
		itemNameText.blendDst = GL11.GL_ONE_MINUS_SRC_ALPHA;
		panel.attachChild(itemNameText);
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
