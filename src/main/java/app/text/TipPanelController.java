/*
 * Manages a loading panel made of a tip box, a title label and a loading popup. Each is attached
 * to a parent entity once and then reused. show and setVisible toggle and refresh these from the
 * pending and done flags. collectChangedFlags compares expected load counts with the last recorded
 * state under a lock and hands out per-index change codes once per load.
 */
package app.text;

import com.torrono.beyondcode.brinolin.battle.actor.MessagePopup;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.crunchybit.alchemica.R;

import sprite.AnimatedSprite;
import label.TextLabel;
import font.Font;
import text.TextOptions;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import entity.Entity;
import scene.SceneContext;

public final class TipPanelController
{
	public TextLabel titleLabel;
	public TextLabel tipBox;
	public MessagePopup loadingBar;
	// Loading data
	public boolean pending;
	/** Whether the loading panel is wanted for the scene being entered (StageScene.enter sets it). */
	public boolean visible = true;
	public boolean done;
	public long[] expectedLoadedData;
	public boolean[] loadedData;
	public int[] changed; // 0 unchanged, 1 now loaded, 2 no longer loaded

	public void show(Entity parentEntity, SceneContext sceneResources)
	{
		Font dialogFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG);
		if (tipBox == null)
		{
			// Created only on the first call; later calls reuse the already attached instance.
			tipBox = new TextLabel(0.0f, 0.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "", 500, new TextOptions(AutoWrap.WORDS, 400.0f, HorizontalAlign.LEFT), sceneResources);
			tipBox.setColor(Color.a);
			parentEntity.attachChild(tipBox);
		}

		tipBox.visible = pending;
		if (pending)
		{
			tipBox.setText(CommonUtils.getTipInfo(Integer.MIN_VALUE, done));
		}

		// Centers the box in an 800 by 480 area. For example, a 400 by 100 box lands at (200,
		// 190).
		tipBox.setPosition((800.0f - tipBox.getWidth()) * 0.5f, (480.0f - tipBox.getHeight()) * 0.5f);

		if (titleLabel == null)
		{
			titleLabel = new TextLabel(0.0f, 0.0f, dialogFont, GameHelper.getStringResource(R.string.tip_title), sceneResources);
			titleLabel.setColor(Color.a);
			parentEntity.attachChild(titleLabel);
		}

		titleLabel.visible = pending;
		// The title sits one dialog line height plus 4 units above the box.
		titleLabel.setPosition(tipBox.x, tipBox.y - dialogFont.getLineHeight() - 4);

		if (loadingBar == null)
		{
			final float boundX = ((CommonUtils.screenWidth - CommonUtils.offsetX) * CommonUtils.getScaleFactor());
			loadingBar = new MessagePopup(boundX, sceneResources);
			parentEntity.attachChild((AnimatedSprite)loadingBar.icon);
			parentEntity.attachChild((TextLabel)loadingBar.label);
		}
		else
		{
			loadingBar.setVisible(true);
		}
		loadingBar.showIndexedMessage(R.string.loading, CommonUtils.messageStyle);
	}

	/** Records whether the panel is wanted and shows or hides it (DungeonMapScene hides it). */
	public void setShown(boolean shown)
	{
		this.visible = shown;
		this.setVisible(shown);
	}

	public void setVisible(boolean isVisible)
	{
		// show creates the bar after both labels, so a non-null bar means the labels exist too.
		if (loadingBar != null)
		{
			titleLabel.visible = isVisible;
			tipBox.visible = isVisible;
			loadingBar.setVisible(isVisible);
			if (isVisible)
			{
				loadingBar.showIndexedMessage(R.string.loading, CommonUtils.messageStyle);
				if (pending)
				{
					tipBox.setText(CommonUtils.getTipInfo(Integer.MIN_VALUE, done));
				}
			}
		}
	}

	public int[] collectChangedFlags()
	{
		synchronized (this)
		{
			// Returns null unless a load is pending and not yet collected. A pass clears pending
			// and sets done, so only the first call per load gets the array.
			if (!pending || done)
			{
				return null;
			}

			for (int i = 0, length = expectedLoadedData.length; i < length; i++)
			{
				// A count above zero means loaded. For example, count 3 with loadedData false
				// gives code 1, and count 0 with loadedData true gives 2.
				final boolean currentLoadStatus = (expectedLoadedData[i] > 0);
				if (currentLoadStatus != loadedData[i])
				{
					changed[i] = (currentLoadStatus) ? 1 : 2;
				}
				else
				{
					changed[i] = 0;
				}
				loadedData[i] = currentLoadStatus;
			}

			done = true;
			pending = false;

			return changed;
		}
	}
}
