/*
 * Builds and drives the drawer's attire grid screen. onInit creates the layer, a SlotGrid and one
 * AttireSlot per cell, rounding the attire count up to whole rows of six, and then hides
 * everything. onShow fills the slots from the drawer item list, picks the highlighted slot by
 * caller type, registers touch areas and sizes the scroller. onHide moves the layer off screen and
 * unregisters touch, and onRelease disposes everything and nulls the fields. Cells are 81 wide and
 * 113 tall with an 80 top offset, and the same row arithmetic is used for layout, scrolling and
 * scroll bounds.
 */
package app.doll.ui;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.drawer.AttireSlot;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.mainmenu.NewsType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import app.battle.control.SlotGrid;
import entity.EventData;
import app.text.GameHelper;
import hud.HudScene;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import scene.Scene;
import shape.RectangleSprite;
import sprite.Sprite;
import app.ui.ClampedShakeSprite;
import app.ui.EntityPool;
import app.ui.ZOrderEntityGroup;
import scene.SceneContext;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.util.color.Color;

public final class AttireDrawerScreen extends DrawerScreen
{
	public Scene scene;
	public SlotGrid grid;
	public ZOrderEntityGroup layer;
	/**
	 * slots holds one AttireSlot per grid cell, in cell order; pendingEntities holds
	 * RectangleSprites that are handed back to labelText on release.
	 */
	public ArrayList slots;
	public ArrayList pendingEntities;
	public EntityPool labelText;
	/**
	 * texture, slotTexture and highlightTexture are never assigned in this class, so they must be
	 * set before onInit, which dereferences all three.
	 */
	public TextureRegion texture;
	public TiledTextureRegion slotTexture;
	public TextureRegion highlightTexture;
	public TextureAtlas slotAtlas;
	public BuildableBitmapTextureAtlas frame;	
	public Sprite highlight;
	
	public AttireDrawerScreen()
	{
		
	}
	
	@Override
	public void onInit( Scene scene, EventData eventData, SceneContext ctx )
	{
		this.scene = scene;
		
		// create drawer resources
		layer = new ZOrderEntityGroup();
		eventData.attachChild( layer );
		
		// The attire count is rounded up to whole rows of six; for example, 14 types give
		// ceil(14/6) = 3 rows, which is 18 cells.
		int numItems = (int)Math.ceil( (float)AttireType.values().length / 6F ) * 6;
		grid = new SlotGrid( texture.texture, numItems, ctx, 5 );
		grid.scrollable = true;
		grid.interactable = true;
		slots = new ArrayList( numItems );
		
		Sprite slot;
		
		for ( int n = 0; n < numItems; ++n )
		{
			// Cell n sits in column n % 6 and row n / 6; for example, cell 7 lands at x 81, y 193
			// (113 + 80).
			slot = new Sprite( ( n % 6 ) * 81F, ( n / 6 ) * 113F + 80F, texture, ctx );
			slot.visible = true;
			grid.addSlot( slot );
			
			AttireSlot attireSlot = new AttireSlot( n, slotTexture, ctx );
			slots.add( attireSlot );
		}
		
		layer.attachChild( grid );		
		
		labelText = new EntityPool( texture.getWidth(), texture.getHeight(), Color.b, ctx );
		pendingEntities = new ArrayList();
		
		highlight = new Sprite( 0, 0, highlightTexture, ctx );
		// Scaling by 2 around the top-left corner keeps the highlight anchored at the corner it is
		// positioned to.
		highlight.setScaleCenter( 0, 0 );
		highlight.setScale( 2 );
		highlight.ignoreUpdate = true;
		layer.attachChild( highlight );
		
		// Each slot must get its scene here, before the onHide call below, because onHide
		// unregisters touch areas through slot.scene.
		for ( int n = 0; n < numItems; ++n )
		{
			AttireSlot attireSlot = (AttireSlot)slots.get( n );
			attireSlot.layer = layer;
			attireSlot.scene = scene;
			layer.attachChild( attireSlot.slotSprite );
		}
		
		// The screen starts hidden: the layer is off screen and no touch areas are registered
		// until onShow.
		onHide();
	}
	
	// keep the highlighted row within the visible area
	public static void scrollToHighlightedSlot()
	{
		// Integer.MIN_VALUE means no slot is highlighted; in that case nothing scrolls, but
		// showAttireSlot is still called with that value.
		if ( DrawerParameter.instance.highlightedAttireSlotIndex != Integer.MIN_VALUE )
		{
			ClampedShakeSprite scroller = GameHelper.getActivityData();
			float sy = scroller.getScrollY();
			// Divides by 6 as the grid lays out 6 per row, matching the row used for slot
			// placement; integer division happens before the multiply.
			float cursor = DrawerParameter.instance.highlightedAttireSlotIndex / 6 * 113 + 80;
			// top and bottom are the row's edges in screen units; for example, index 8 gives row 1
			// and cursor 193, so at scale 2 top is 386 and bottom is 612.
			float top = cursor * CommonUtils.scale;
			float bottom = top + 113 * CommonUtils.scale;
			float target = bottom - sy;
			// Both branches scroll by top - sy, which moves the view to the row's top. The first
			// fires when the row top is more than margin above the view; the second fires when the
			// row bottom is more than half a screen minus 62 scaled units below it.
			float margin = CommonUtils.screenHeight * 0.5F - CommonUtils.scale * 80;
			if ( sy - top > margin )
			{
				scroller.scrollBy( 0, -( sy - top ) );
			}
			else if ( target > CommonUtils.screenHeight * 0.5F - CommonUtils.scale * 62 )
			{
				scroller.scrollBy( 0, top - sy );
			}		
		}
		DrawerScene.instance.drawer.attireScreen.showAttireSlot( DrawerParameter.instance.highlightedAttireSlotIndex, false );
	}
	
	@Override
	public void onShow()
	{
		ArrayList items = DrawerParameter.instance.getDrawerItemList();
		int index;
		AttireSlot slot;
		boolean visible;
		int activeSlot;
		AttireType[] attireList = null;
		
		// activeSlot stays Integer.MIN_VALUE unless some item equals the active attire, and
		// attireList is non-null only for STAGE_BUYATTIRE.
		activeSlot = Integer.MIN_VALUE;
		if ( DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE )
		{
			attireList = NewsType.getNewAttireTypeList();
		}
			
		// construct drawer UI
		for ( index = 0; index < slots.size(); ++index )
		{				
			visible = true;
			
			// Cells within the item count are refreshed; for the rest, the sprite, icon, quantity
			// text and grid cell are all hidden.
			if ( index < items.size() )
			{
				slot = (AttireSlot)slots.get( index );
				slot.updateSlot( attireList );
				if ( GeneralParameter.current.activeAttireType == items.get( index ) )
					activeSlot = index;
			}
			else
			{
				slot = (AttireSlot)slots.get( index );
				slot.slotSprite.visible = false;
				slot.iconSprite.visible = false;
				slot.quantityText.visible = false;
				visible = false;
			}
			
			grid.getSlot( index ).setVisible( visible );
		}		
		
		// This second pass refreshes every filled slot again with the same attireList and
		// recomputes activeSlot; in both passes the last matching index wins.
		for ( index = 0; index < items.size(); ++index )
		{
			slot = (AttireSlot)slots.get( index );			
			slot.updateSlot( attireList );
			if ( index < items.size() && GeneralParameter.current.activeAttireType == items.get( index ) )
				activeSlot = index;
		}
		
		// show initial highlight position
		if ( DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_OPENDRAWER )
		{
			int initialPos = 0;
			// When there is at least one item and the worn attire was found, that slot becomes the
			// highlight; otherwise the highlight is hidden and the index is set to
			// Integer.MIN_VALUE.
			if ( items.size() > initialPos && activeSlot != Integer.MIN_VALUE )
			{
				DrawerParameter.instance.highlightedAttireSlotIndex = activeSlot; // highlight the worn attire
			}
			else
			{
				highlight.setVisible( false );
				DrawerParameter.instance.highlightedAttireSlotIndex = Integer.MIN_VALUE; // nothing to highlight
			}
			scrollToHighlightedSlot();
		}
		else if ( DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE )
		{
			highlight.visible = true;
			// A purchase always starts at cell 0, placed at x 0, y 80, which is the position the
			// grid uses for that cell.
			highlight.setPosition( 0 * 81, 0 * 113 + 80 );
			DrawerParameter.instance.highlightedAttireSlotIndex = 0;
			scrollToHighlightedSlot();
		}
		
		ClampedShakeSprite scroller = GameHelper.getActivityData();
		
		// setup grid
		layer.setPosition( 0, 0 );
		layer.visible = true;
			
		// register touch points
		for ( int n = 0; n < DrawerParameter.instance.getDrawerItemList().size(); ++n )
		{
			slot = (AttireSlot)slots.get( n );
			slot.scene.registerTouchArea( slot.slotSprite );
		}
		
		// The scroll height is 142 plus 113 per row, scaled, and never less than the screen; for
		// example, 20 items give 4 rows and 594 units.
		int rows = (int)Math.ceil( (float)DrawerParameter.instance.getDrawerItemList().size() / 6 );
		scroller.setBounds( 0, 0, CommonUtils.screenWidth, CommonUtils.scale * ( 142 + rows * 113 ) < CommonUtils.screenHeight ? CommonUtils.screenHeight : CommonUtils.scale * ( 142 + rows * 113 ) );
		scroller.clampEnabled = true;
		scroller.setCenter( CommonUtils.screenWidth / 2F, CommonUtils.screenHeight / 2F );
		scroller.chaseEntity = null;
		
		// show scroll bar
		HudScene.instance.hud.reset();
		// The scroll bar is enabled only for more than 18 items, which is more than three full
		// rows.
		if ( DrawerParameter.instance.getDrawerItemList().size() > 18 )
		{
			HudScene.instance.hud.enableScrolling();
			HudScene.instance.hud.locked = false;
		}
		else
		{
			HudScene.instance.hud.disableScrolling();
		}
	}

	@Override
	public void onHide()
	{
		// The layer is moved far off screen as well as made invisible.
		layer.setPosition( -Integer.MAX_VALUE, -Integer.MAX_VALUE );
		layer.visible = false;
		
		AttireSlot slot;
		for ( Iterator iterator = slots.iterator(); iterator.hasNext(); )
		{
			slot = (AttireSlot)iterator.next();
			slot.scene.unregisterTouchArea( slot.slotSprite );
		}
		
		HudScene.instance.hud.reset();
		HudScene.instance.hud.disableScrolling();
	}

	/**
	 * Touch areas are not unregistered here, so onHide must run first, as DrawerScreen.stop does.
	 * Pending entities go back to the pool before it is released, and the highlight and layer are
	 * disposed last.
	 */
	@Override
	public void onRelease()
	{
		RectangleSprite rect;
		int n;
		for ( n = pendingEntities.size() - 1; n >= 0; --n )
		{
			rect = (RectangleSprite)pendingEntities.remove( n );
			labelText.recycle( rect );
		}
		labelText.releaseAll();
		labelText = null;
		pendingEntities = null;		
		
		grid.detach();
		grid.dispose();
				
		// attire slots
		AttireSlot slot;
		// Slots are removed from the end. Each slot's text, icon and sprite are detached and
		// disposed, and the sprite is moved off screen first.
		for ( n = slots.size() - 1; n >= 0; --n )
		{	
			slot = (AttireSlot)slots.remove( n );
			slot.quantityText.detachSelf();	    				
			slot.quantityText.dispose();
			slot.iconSprite.detachSelf();	    				
			slot.iconSprite.dispose();
			slot.slotSprite.setPosition( -Integer.MAX_VALUE, -Integer.MAX_VALUE );
			slot.slotSprite.detachSelf();
			slot.slotSprite.dispose();
		}
		slots = null;		
		
		highlight.detachSelf();
		highlight.dispose();
		highlight = null;
		
		layer.detachSelf();
		layer.dispose();
		layer = null;
	}
}
