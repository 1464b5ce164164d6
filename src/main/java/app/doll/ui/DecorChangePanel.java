/*
 * Lays out a scrollable five-column grid of decor slots for the drawer's decor change screen. It
 * keeps the highlight, the fill sprites, touch registration and scroll limits in step with the
 * decor list held in DrawerParameter.instance. onInit builds the grid once, sized from all
 * StandType values, and then hides it; onShow reloads the list, applies the screen type's offset
 * and bounds, and scrolls to the highlight. rebuildSlots is the core step: it returns pooled fill
 * sprites, optionally reloads the list, covers cells beyond the last filled row and chooses the
 * highlighted index. onRelease frees the grid, pool, slots, highlight and root and leaves those
 * fields null.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.drawer.DrawerToolbar;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.drawer.tabs.DecorChangeScreenType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;

import app.battle.control.SlotGrid;
import app.text.GameHelper;
import app.ui.EntityPool;
import app.ui.ClampedShakeSprite;
import hud.HudScene;
import app.grid.GridSlot;
import entity.Entity;
import entity.EventData;
import scene.SceneContext;
import scene.Scene;
import shape.RectangleSprite;
import sprite.Sprite;
import region.TextureRegion;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.util.color.Color;

public final class DecorChangePanel extends DrawerScreen
{
	/**
	 * Scene the slot sprites are registered with for touch.
	 */
	public Scene scene;

	public Entity rootNode;
	public SlotGrid decorGrid;
	public ArrayList slots;	// GridSlot
	/**
	 * Pool of rectangle sprites that cover unused grid cells; they are taken in rebuildSlots and
	 * returned there and in onRelease.
	 */
	public EntityPool inventory;
	/**
	 * Fill sprites currently taken from the pool, so each rebuild can return them before taking
	 * new ones.
	 */
	public ArrayList usedSprites;
	/**
	 * Marker drawn over the highlighted slot.
	 */
	public Sprite highlight;
	/** The drawer's top icons, which the decor info dialog locks while it is up (set in onInit). */
	public DrawerToolbar tabBar;

	/**
	 * Scrolls only when an index is set and lies past the first screen, which holds 10 cells on
	 * the counter screen and 20 otherwise: index 8 on the counter screen stays put, while index 12
	 * scrolls to row 2 at 162. The index is passed on to the drawer's decor panel every time, even
	 * when it is Integer.MIN_VALUE.
	 */
	public static void scrollToHighlight()
	{
		int highlightedIndex = DrawerParameter.instance.highlightedDecorTypeIndex;
		if(highlightedIndex != Integer.MIN_VALUE)
		{
			int halfLen = (DrawerParameter.instance.activeDecorChangeScreenType == DecorChangeScreenType.COUNTER ? 10 : 20);
			if(highlightedIndex > halfLen)
			{
				// Rows are computed with the grid's 5 columns, so index 22 scrolls to row 4,
				// offset 324.
				int row = DrawerParameter.instance.highlightedDecorTypeIndex / 5;
				GameHelper.getActivityData().scrollTo(0f, row * 81f);
			}
		}

		DrawerScene.instance.drawer.decorPanel.setHighlightedDecor(DrawerParameter.instance.highlightedDecorTypeIndex);
	}

	/**
	 * Has to run before the other lifecycle methods, which all use the fields it sets.
	 */
	@Override
	public final void onInit(Scene scene, EventData layer, SceneContext res)
	{
		this.scene = scene;
		this.tabBar = DrawerScene.instance.drawer.toolbar;

		Entity root = new Entity(0f, 0f);
		layer.attachChild(this.rootNode = root);
		root = this.rootNode;

		int colCount = 5;
		TextureRegion slotRegion = CommonAssets.getTexture(CommonTextureType.INVENTORY_SLOT_BORDER);

		int size = StandType.values().length;
		// Rounds the StandType count up to whole rows of 5, so 23 types give 25 slots and no row
		// is left partly built.
		int slotCount = (int) Math.ceil(size / 5.0f) * colCount;

		this.decorGrid = new SlotGrid(slotRegion.texture, slotCount, res, 7);

		SlotGrid slotGrid = this.decorGrid;
		slotGrid.enabled = true;
		slotGrid.scrollable = true;
		
		this.slots = new ArrayList(size);

		for(int i = 0; i < slotCount; ++i)
		{
			// Each cell is 81 units wide; GridSlot places index i within the 5-column layout.
			Sprite slotSprite = new Sprite(GridSlot.slotX(81.0f, i, colCount), GridSlot.slotY(i, colCount), slotRegion, res);
			slotSprite.visible = true;
			slotGrid.addSlot(slotSprite);

			// Each border sprite is paired with a DecorSlot at the same index, and later loops
			// read slots by index up to slotCount.
			slots.add(new DecorSlot(i, 81.0f, colCount, res, 1));
		}

		root.attachChild(slotGrid);

		this.inventory = new EntityPool(slotRegion.getWidth(), slotRegion.getHeight(), Color.b, res);
		this.usedSprites = new ArrayList();
		Sprite obj = new Sprite(0f, 0f, CommonAssets.getTexture(CommonTextureType.INVENTORY_HIGHLIGHT), res);
		this.highlight = obj;
		obj.ignoreUpdate = true;
		root.attachChild(this.highlight);

		for(int i = 0; i < slotCount; ++i)
		{
			GridSlot slot = (GridSlot)slots.get(i);
			// Slots hang under root, so moving or hiding root moves or hides them too.
			slot.parent = root;
			root.attachChild(slot.sprite);
		}

		// The panel starts hidden, with slot touches unregistered until it is shown.
		this.onHide();
	}

	@Override
	public final void onShow()
	{
		rebuildSlots(true);
		applyScreenType(DrawerParameter.instance.activeDecorChangeScreenType);
		scrollToHighlight();
	}

	@Override
	public final void onHide()
	{
		// A huge negative coordinate moves root far off-screen, in addition to clearing its
		// visibility.
		this.rootNode.setPosition(-2147483648.0f, -2147483648.0f);
		this.rootNode.visible = false;
		setButtonsVisible(false);
	}

	@Override
	public final void onRelease()
	{
		decorGrid.detach();
		decorGrid.release();

		// Fill sprites go back to the pool before the pool itself is released.
		for(int i = usedSprites.size() - 1; i >= 0; --i)
		{
			RectangleSprite entity = (RectangleSprite)usedSprites.remove(i);
			inventory.release(entity);
		}

		inventory.releaseAll();
		inventory = null;

		usedSprites = null;

		// Slots are removed from the end, so the remaining indices stay valid while the loop runs.
		for(int i = slots.size() - 1; i >= 0; --i)
		{
			((GridSlot)slots.remove(i)).release();
		}

		slots = null;

		highlight.detachSelf();
		highlight.release();
		highlight = null;

		rootNode.detachSelf();
		rootNode.release();
		rootNode = null;
	}

	/**
	 * Gathers two candidates: the last entry that isEquipped (hover) and the last that
	 * isCurrentlyEquipped (fallback). With recompile, the hover index wins, then the fallback;
	 * with neither, the highlight is hidden and the index is set to Integer.MIN_VALUE. Without
	 * recompile, the highlight and the index are left as they are.
	 */
	public final void rebuildSlots(boolean recompile)
	{
		for(int i = usedSprites.size() - 1; i >= 0; --i)
		{
			RectangleSprite entity = (RectangleSprite)usedSprites.remove(i);
			inventory.release(entity);
		}

		if(recompile)
		{
			// Runs after the list is reloaded, so its scroll bounds use the new list.
			DrawerParameter.instance.decorTypeList = EventParameter.getAvailableDecorTypes(DrawerParameter.instance.activeDecorChangeScreenType.getDecorCategoryType());
			applyScreenType(DrawerParameter.instance.activeDecorChangeScreenType);
		}

		int hoverIndex = Integer.MIN_VALUE;

		int equippedIndex = Integer.MIN_VALUE;
		int slotCount = slots.size();
		for(int i = 0; i < slotCount; ++i)
		{
			GridSlot slot = (GridSlot)slots.get(i);
			// Every slot is reactivated; fill sprites then cover the slots past the list's rows.
			slot.setActive(true);

			if(i < DrawerParameter.instance.decorTypeList.length)
			{
				StandType decorType = DrawerParameter.instance.decorTypeList[i];
				if(decorType.isCurrentlyEquipped())
				{
					equippedIndex = i;
				}

				if(DrawerParameter.instance.decorTypeList[i].isEquipped())
				{
					hoverIndex = i;
				}
			}

			// slots past the last filled row are covered with pooled fill sprites
			if(DrawerParameter.instance.decorTypeList == null || i >= Math.ceil(DrawerParameter.instance.decorTypeList.length / 5.0f) * 5.0)
			{
				// For a list of 7 types the threshold is ceil(7/5)*5 = 10, so cells 10 and beyond
				// are covered.
				Entity entity = (RectangleSprite)inventory.obtain();
				// A pooled sprite may still be attached from an earlier rebuild, so it is attached
				// only if it is not already.
				if(!entity.isAttached())
				{
					this.rootNode.attachChild(entity);
				}

				entity.setPosition(GridSlot.slotX(81.0f, i, 5), GridSlot.slotY(i, 5));
				usedSprites.add(entity);
			}
		}
		
		if(recompile)
		{
			if(hoverIndex == Integer.MIN_VALUE)
			{
				hoverIndex = equippedIndex;
			}

			if(DrawerParameter.instance.decorTypeList.length <= 0 || hoverIndex == Integer.MIN_VALUE)
			{
				highlight.setVisible(false);
				DrawerParameter.instance.highlightedDecorTypeIndex = Integer.MIN_VALUE;
			}
			else
			{
				highlight.visible = true;
				highlight.setPosition(GridSlot.slotX(81.0f, hoverIndex, 5 /* number of columns */), GridSlot.slotY(hoverIndex, 5));
				DrawerParameter.instance.highlightedDecorTypeIndex = hoverIndex;
			}

			// Scrolls only after a reload, when the bounds match the new list.
			scrollToHighlight();
		}
	}


	/**
	 * The scroll height covers whole rows for at least the screen's display limit, plus a margin
	 * of 142 and the screen's offset, all scaled. For example, the counter screen with 12 types
	 * gives ceil(12/5) = 3 rows, and 3*81 + 162 + 142 = 547 before scaling.
	 */
	public final void applyScreenType(DecorChangeScreenType type)
	{
		float yOffset = (type == DecorChangeScreenType.COUNTER ? 162.0f : 0f);
		ClampedShakeSprite scroll = GameHelper.getActivityData();
		int displayLimit = (type == DecorChangeScreenType.COUNTER ? 10 : 20);
		// A null list, or one shorter than the limit, still sizes the area to the limit, so
		// scrolling is enabled only when the list goes past it.
		int typeLen = DrawerParameter.instance.decorTypeList != null && DrawerParameter.instance.decorTypeList.length >= displayLimit ? DrawerParameter.instance.decorTypeList.length : displayLimit;

		rootNode.setPosition(0, yOffset);
		rootNode.visible = true;
		GridSlot obj = null;
		for(int i = 0; i < slots.size(); ++i)
		{
			obj = (GridSlot)slots.get(i);
			// Registers every slot's touch again, since onHide unregistered them.
			scene.registerTouch(obj.sprite);
		}

		float x = 0;
		float y = 0;
		float w = CommonUtils.screenWidth;
		float h = ((int) Math.ceil(typeLen / 5.0f) * 81.0f + (yOffset + 142.0f)) * CommonUtils.scale;
		scroll.setBounds(x, y, w, h);
		scroll.clampEnabled = true;
		scroll.setCenter(CommonUtils.screenWidth * 0.5f, CommonUtils.screenHeight * 0.5f);
		scroll.chaseEntity = null;
		// The hud is reset before scrolling is switched on or off, and it is unlocked only when
		// scrolling is on.
		HudScene.instance.hud.reset();
		if(typeLen > displayLimit)
		{
			HudScene.instance.hud.enableScrolling();
			HudScene.instance.hud.locked = false;
		}
		else
		{
			HudScene.instance.hud.disableScrolling();
		}
	}

	/** rebuildSlots under the name the decor screen switch uses (dispatch2.TaggedCallback kind 5: reload for the new screen type). */
	public final void setActive(boolean recompile)
	{
		rebuildSlots(recompile);
	}

	/** setButtonsVisible under the name the drawer's week dialog calls it by (the slots' touch and scrolling). */
	public final void setTouchEnabled(boolean enabled)
	{
		setButtonsVisible(enabled);
	}

	/**
	 * Showing registers each slot's touch again and enables scrolling only when the list is longer
	 * than the screen's limit, 10 for the counter screen and 20 otherwise. Hiding unregisters the
	 * touches and always disables scrolling.
	 */
	public final void setButtonsVisible(boolean shouldShow)
	{
		Iterator i = slots.iterator();
		while(i.hasNext())
		{
			GridSlot obj = (GridSlot)i.next();
			if(shouldShow)
			{
				scene.registerTouch(obj.sprite);
			}
			else
			{
				scene.unregisterTouch(obj.sprite);
			}
		}

		HudScene.instance.hud.reset();
		if(shouldShow)
		{
			// Reads the list length directly, so the decor list must be set before the buttons are
			// shown.
			if(DrawerParameter.instance.decorTypeList.length > (DrawerParameter.instance.activeDecorChangeScreenType == DecorChangeScreenType.COUNTER ? 10 : 20))
			{
				HudScene.instance.hud.enableScrolling();
				HudScene.instance.hud.locked = false;
			}
			else
			{
				HudScene.instance.hud.disableScrolling();
			}
		}
		else
		{
			HudScene.instance.hud.disableScrolling();
		}
	}
}
