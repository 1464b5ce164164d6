/*
 * Shows the calendar's detail panel for a day. onInit builds a background rectangle drawn at half
 * scale, with a date label and a thin bar, and the three lists hold row icons, labels and dividers
 * that are filled elsewhere and emptied in onRelease. updateLayout, reached through onShow or
 * refreshLayout, shows the panel and sizes the scrollable camera bounds to it. HUD scrolling is
 * turned on only when the content is taller than the screen.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import atlas.BuildableBitmapTextureAtlas;
import scene.SceneContext;
import app.zalnoBex.DelayedCallback;
import entity.EventData;
import label.TextLabel;
import geometry.TiledTextureRegion;
import scene.Scene;
import hud.HudScene;
import shape.RectangleSprite;
import sprite.AnimatedSprite;
import app.text.GameHelper;
import app.ui.ClampedShakeSprite;

import java.util.ArrayList;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public final class DatePanel extends DrawerScreen
{
	public Scene scene;
	
	public RectangleSprite panelBackground;
	public TextLabel dateText;
	public RectangleSprite progressBar;
	
	public BuildableBitmapTextureAtlas eventIconAtlas;
	public TiledTextureRegion eventIconRegion;
	
	public final ArrayList<AnimatedSprite> sprites;
	public final ArrayList<TextLabel> labels;
	public final ArrayList<RectangleSprite> rectangles;
	/** The names the calendar (CalendarScreen.selectDay) reads: the row pools, the panel and the line under the date. */
	public final ArrayList<AnimatedSprite> eventIcons;
	public final ArrayList<TextLabel> eventLabels;
	public final ArrayList<RectangleSprite> eventDividers;
	public RectangleSprite container;
	public RectangleSprite headerLine;
	
	public DatePanel()
	{
		// Each alias field points to the same list as its counterpart, so rows added under either
		// name land in one list, and onRelease empties both names at once.
		this.sprites = new ArrayList<AnimatedSprite>();
		this.labels = new ArrayList<TextLabel>();
		this.rectangles = new ArrayList<RectangleSprite>();
		this.eventIcons = this.sprites;
		this.eventLabels = this.labels;
		this.eventDividers = this.rectangles;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onInit(Scene scene, EventData eventData, SceneContext sceneContext)
	{
		this.scene = scene;

		// Created 440 by 496 but scaled by half from its top-left corner, so on screen it covers
		// 220 by 248 starting at 484,144.
		this.panelBackground = new RectangleSprite(484, 144, 440, 496, sceneContext);
		this.panelBackground.setColor(CommonUtils.panelColor);
		this.panelBackground.setScaleCenter(0.0f, 0.0f);
		this.panelBackground.setScale(0.5f);
		eventData.attachChild(this.panelBackground);
		
		this.dateText = new TextLabel(16, 10, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), "[DateFullName]", 120, sceneContext);
		// The wrap width uses the unscaled width, 440 minus 8 = 432, because the label lives in
		// the panel's own coordinate space.
		this.dateText.options = new DelayedCallback(AutoWrap.WORDS, this.panelBackground.width - 8, HorizontalAlign.LEFT);
		this.dateText.setColor(CommonUtils.textColor);
		this.panelBackground.attachChild(this.dateText);
		
		// An 8 px inset on each side gives the 4 px-high bar a width of 424.
		this.progressBar = new RectangleSprite(8, 8, this.panelBackground.width - 16, 4, sceneContext);
		this.progressBar.color.i(CommonUtils.textColor);
		// Like applyColor in other labels, this pushes the color set on the line above.
		this.progressBar.onUpdateColor();
		this.panelBackground.attachChild(this.progressBar);
		this.container = this.panelBackground;
		this.headerLine = this.progressBar;
	}

	@Override
	public final void onShow()
	{
		this.updateLayout();
	}

	@Override
	public final void onHide()
	{
		this.panelBackground.setVisible(false);
	}

	/**
	 * Each list is emptied from the end, so removing an entry never shifts an index still to be
	 * visited. Each entry is detached and disposed.
	 */
	@Override
	public final void onRelease()
	{
		ArrayList<AnimatedSprite> sprites = this.sprites;
		for (int i = sprites.size() - 1; i >= 0; i--)
		{
			AnimatedSprite sprite = sprites.remove(i);

			sprite.detachSelf();
			sprite.dispose();
		}

		ArrayList<TextLabel> labels = this.labels;
		for (int i = labels.size() - 1; i >= 0; i--)
		{
			TextLabel label = labels.remove(i);

			label.detachSelf();
			label.dispose();
		}

		ArrayList<RectangleSprite> rectangles = this.rectangles;
		for (int i = rectangles.size() - 1; i >= 0; i--)
		{
			RectangleSprite sprite = rectangles.remove(i);

			sprite.detachSelf();
			sprite.dispose();
		}
		
		this.progressBar.detachSelf();
		this.progressBar.dispose();
		this.progressBar = null;
		
		this.dateText.detachSelf();
		this.dateText.dispose();
		this.dateText = null;
		
		this.panelBackground.detachSelf();
		this.panelBackground.dispose();
		this.panelBackground = null;
		// The aliases are cleared together with the fields they point to.
		this.container = null;
		this.headerLine = null;
	}

	/** updateLayout under the name the calendar calls after it filled a day's rows. */
	public final void refreshLayout()
	{
		this.updateLayout();
	}
	
	/**
	 * Also used as onShow, so the panel becomes visible and the scroll bounds are recomputed
	 * whenever it appears.
	 */
	public final void updateLayout()
	{
		ClampedShakeSprite ad = GameHelper.getActivityData();

		this.panelBackground.setVisible(true);

		// The scaled panel height plus a 144 px top offset and an 88 px margin, in screen units:
		// 248 + 144 + 88 = 480, which is 720 at a scale of 1.5.
		float scrollableHeight = (panelBackground.getHeightScaled() + 144.0f + 88.0f) * CommonUtils.scale;
		// Taking the maximum keeps the bounds at least one screen tall, so short content is still
		// centered by the next call.
		ad.setBounds(0, 0, CommonUtils.screenWidth, Math.max(scrollableHeight, CommonUtils.screenHeight));
		ad.clampEnabled = true;
		ad.setCenter(CommonUtils.screenWidth / 2.0f, CommonUtils.screenHeight / 2.0f);

		// Following is dropped and the HUD reset before scrolling is chosen, so a previous
		// screen's setup does not carry over.
		ad.chaseEntity = null;
		HudScene.instance.hud.reset();
		
		if (scrollableHeight > CommonUtils.screenHeight)
		{
			HudScene.instance.hud.enableScrolling();

			HudScene.instance.hud.locked = false;
		}
		else
			HudScene.instance.hud.disableScrolling();
	}
	
}
