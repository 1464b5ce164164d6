package com.torrono.beyondcode.brinolin.drawer.tabs;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.Attachable;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.drawer.DecorSlot;
import com.torrono.beyondcode.brinolin.drawer.DrawerController;
import hud.HudScene;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;

import java.util.ArrayList;

import region.TextureRegion;
import scene.SceneContext;
import scene.Scene;
import resource.ResourceLoader;
import shape.HitArea;
import sprite.Sprite;
import grid.ScrollGrid;
import input.TouchEvent;
import camera.Camera;
import entity.Entity;
import entity.Entity;
import pool.SpritePool;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

//region *** DecorChangeBasePanel 클래스 ***
public class DecorChangeBasePanel extends DrawerTabPanel
{
	//region *** 필드 ***

	// Textures
	private Scene battleTextures;
	
	// Components
	private Entity container;
	/**
	 * Rows are filled left to right (isColumnMajor is false), five slots per row at an 81-unit
	 * pitch, matching the DecorSlot.getSlotX/getSlotY calls below.
	 */
	private ScrollGrid slotGrid;
	
	/**
	 * Holds one DecorSlot per grid cell. Its size is slotCount, which can be larger than the
	 * StandType count used as its initial capacity.
	 */
	private ArrayList slots;
	/**
	 * Supplies filler tiles for cells past the last row that holds a decor entry.
	 */
	private SpritePool decorPool;
	/**
	 * Every tile taken from decorPool is kept here so it can be recycled before the next refresh
	 * and in onDestroy.
	 */
	private ArrayList usedPoolItems;
	
	private Sprite highlightSprite;
	
	//endregion

	//region *** 생성자 및 상속 메소드 ***
	
	/// <summary>
	/// 탭 컴포넌트를 생성합니다.
	/// </summary>
	@Override
	protected void onCreate(Scene battleTextures, Entity entityHost, SceneContext entityBuffer)
	{
		// Kept because slots are attached and detached against these textures in
		// layoutForScreenType and setSlotsAttached.
		this.battleTextures = battleTextures;
		
		// 컨테이너를 부착합니다.
		this.container = new Entity(0.0f, 0.0f);
		// The container is the parent of the grid, the highlight and the slot info. Moving it
		// moves the whole tab.
		entityHost.attachChild(this.container);
		
		// 슬롯 그룹 리소스
		TextureRegion slotBorderTr = CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_SLOT_BORDER);
		
		// 요구 슬롯 수를 구한 뒤, 5의 배수만큼 할당합니다.
		int slotCount = (int)Math.ceil(StandType.values().length / 5.0f) * 5;
		
		// 슬롯 그리드
		this.slotGrid = new ScrollGrid(slotBorderTr.getSize(), slotCount, entityBuffer) {
			// Returning false lays the grid out row by row, which the index-to-position math in
			// DecorSlot relies on.
			@Override
			protected boolean isColumnMajor() {
				return false;
			}
			@Override
			protected void onUpdate(float elapsed) {
				super.onUpdate(elapsed);
				
				// 각 항목을 갱신한 뒤 배치를 다시 계산합니다.
				if (this.items != null) {
					// Every item is refreshed first, then the layout is rebuilt once per frame
					// instead of once per item.
					int itemCount = this.items.size();
					
					for (int i = 0; i < itemCount; i++)
						updateItem((Sprite)this.items.get(i));
					
					refreshLayout();
				}
			}
			// 구현되지 않은 메소드입니다.
			protected void onDispose() { throw new AbstractMethodError(); }
		};
		// Culling and clipping keep slots scrolled outside the grid from being drawn.
		this.slotGrid.setCullingEnabled(true);
		this.slotGrid.setClippingEnabled(true);
		
		this.slots = new ArrayList(StandType.values().length);
		
		// 슬롯 생성 및 그리드에 오브젝트를 예약합니다.
		for (int i = 0; i < slotCount; i++)
		{
			// 슬롯 백그라운드(예약)
			Sprite slotBg = new Sprite(DecorSlot.getSlotX(i, 81.0f, 5),
				DecorSlot.getSlotY(i, 5), slotBorderTr, entityBuffer);
			// Each background cell is culled on its own, so off-screen cells cost nothing to draw.
			slotBg.setCullingEnabled(true);
			this.slotGrid.addItem(slotBg);
			
			// 슬롯
			DecorSlot slot = new DecorSlot(i, 81.0f, 5, entityBuffer) {
				// 터치로 해당 슬롯의 장식을 선택합니다.
				@Override
				protected boolean onSlotTouched(TouchEvent ev, float x, float y) {
					// Selection only happens on touch release and only for a slot that holds an
					// item. The touch is always consumed, even on an empty slot.
					if (ev.isActionUp() && getItem() != null)
					{
						CommonAssets.getEffect(CommonAssets.CommonEffectType.ITEM_PLACE).play();
						
						// 슬롯의 장식을 선택합니다.
						DrawerController.instance.content.decorPanel.selectDecor(getIndex(), true);
					}
					return true;
				}
			};
			// The slot index i equals the decorTypeList index, and the touch handler and
			// highlightSlot both depend on that.
			this.slots.add(slot);
		}
		this.container.attachChild(this.slotGrid);

		// 풀링된 객체
		this.decorPool = new SpritePool(slotBorderTr.getWidth(), slotBorderTr.getHeight(), Color.b, entityBuffer);
		// Starts empty. It is filled in refreshDecorSlots and drained back into decorPool.
		this.usedPoolItems = new ArrayList();
		
		// 하이라이트 스프라이트를 생성합니다.
		this.highlightSprite = new Sprite(0.0f, 0.0f, CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_HIGHLIGHT), entityBuffer);
		// The highlight is only moved by highlightSlot, so it skips per-frame updates.
		this.highlightSprite.setIgnoreUpdate(true);
		this.container.attachChild(this.highlightSprite);
		
		// 슬롯 정보를 부착합니다.
		for (int i = 0; i < slotCount; i++)
			((DecorSlot)this.slots.get(i)).addTo(this.container);

		// The tab starts hidden and off-screen with its slots detached, until onEnter lays it out.
		this.onLeave();
	}

	/// <summary>
	/// Drawer를 표시하였을 때, 탭 영역 진입 상태에 따른 초기화 작업을 실행합니다.
	/// </summary>
	/// <param name="parentScreenType">부모 Drawer의 화면 상태입니다.</param>
	@Override
	protected void onEnter(DrawerParameter.DrawerScreenType parentScreenType)
	{
		// 장식 슬롯을 새로 갱신합니다.
		this.refreshDecorSlots(true);
		
		// 화면 타입에 따라 레이아웃을 구성합니다.
		this.layoutForScreenType(DrawerParameter.instance.activeDecorChangeScreenType);
		
		// 선택 위치로 스크롤합니다.
		this.scrollToHighlight();
	}
	
	/// <summary>
	/// Drawer를 닫았을 때, 탭 영역 퇴장 상태에 따른 처리를 실행합니다.
	/// </summary>
	@Override
	protected void onLeave()
	{
		// Integer.MIN_VALUE as a float places the container far off-screen, in addition to hiding
		// it.
		this.container.setPosition(-2147483648.0f, -2147483648.0f);
		this.container.setVisible(false);
		
		// Detaching slots also hides the shared scroll bar (see setSlotsAttached).
		this.setSlotsAttached(false);
	}
	
	/// <summary>
	/// Drawer를 파기할 때, 탭 컴포넌트를 정리합니다.
	/// </summary>
	@Override
	protected void onDestroy()
	{
		// 슬롯 그리드를 해제합니다.
		this.slotGrid.detachSelf(); this.slotGrid.dispose();
		
		// 풀링된 객체를 회수합니다.
		for (int i = this.usedPoolItems.size() - 1; i >= 0; i--)
		{
			// Pooled tiles go back to the pool before it is cleared, so none stay referenced after
			// teardown.
			HitArea item = (HitArea)this.usedPoolItems.remove(i);
			this.decorPool.recycle(item);
		}
		// The pool is cleared only after every used item has been returned to it.
		this.decorPool.clear();
		this.decorPool = null;
		this.usedPoolItems = null;
		
		// 슬롯을 제거합니다.
		for (int i = this.slots.size() - 1; i >= 0; i--)
			((DecorSlot)this.slots.remove(i)).destroy();
		this.slots = null;
		
		// 하이라이트 스프라이트를 제거합니다.
		this.highlightSprite.detachSelf(); this.highlightSprite.dispose();
		this.highlightSprite = null;
		
		// 컨테이너를 해제합니다.
		this.container.detachSelf();
		this.container.dispose();
		this.container = null;
	}

	public void onLoadResources(Engine engine, ResourceLoader callback) {
		// Do Nothing
	}
	
	public void onCreateScene(Engine engine, ResourceLoader callback) {
		// Do Nothing
	}
	
	public void onPopulateScene(Engine engine, ResourceLoader callback) {
		// Do Nothing
	}
	
	public void onPanelShow() {
		// Do Nothing
	}
	
	public void onPanelHide() {
		// Do Nothing
	}
	
	//endregion

	//region *** 내부 타입 선언 ***

	//endregion
	
	//region *** 클래스 메소드 ***
	
	/// <summary>
	/// 현재 선택된 하이라이트 스프라이트 위치로 스크롤합니다.
	/// </summary>
	private void scrollToHighlight()
	{
		// 하이라이트된 장식이 기본 표시 범위를 벗어나면 스크롤합니다.
		if (DrawerParameter.instance.highlightedDecorTypeIndex != Integer.MIN_VALUE &&
			DrawerParameter.instance.highlightedDecorTypeIndex >
				(DrawerParameter.instance.activeDecorChangeScreenType == DecorChangeScreenType.COUNTER ?
					10 :
					20))
		{
			// Row index of the highlighted entry, turned into a scroll offset at 81 units per row.
			int row = DrawerParameter.instance.highlightedDecorTypeIndex / 5;
			GameHelper.getActivityData().scrollTo(0.0f, (row * 81.0f));
		}
		
		// 선택된 장식을 반영합니다.
		DrawerController.instance.content.decorPanel.selectDecor(DrawerParameter.instance.highlightedDecorTypeIndex, true);
	}
	
	//endregion
	
	//region *** 외부 제공용 메소드 ***
	
	/// <summary>
	/// 장식 슬롯을 갱신합니다.
	/// </summary>
	/// <param name="isFresh">모든 슬롯을 새로 갱신할지의 여부입니다.</param>
	public void refreshDecorSlots(boolean isFresh)
	{
		// 풀에 회수되지 않은 슬롯 아이템들을 회수합니다.
		for (int i = this.usedPoolItems.size() - 1; i >= 0; i--)
		{
			// Tiles handed out by the previous refresh go back to the pool first, so repeated
			// refreshes reuse tiles instead of growing the pool.
			HitArea item = (HitArea)this.usedPoolItems.remove(i);
			this.decorPool.recycle(item);
		}

		// 장식 목록을 갱신할 경우, 장식 종류도 갱신합니다.
		if (isFresh)
		{
			// The list is replaced before the layout step, and it is taken for the active
			// screen type's category.
			DrawerParameter.instance.decorTypeList = EventParameter.instance.getDecorTypeList(DrawerParameter.instance.activeDecorChangeScreenType.getDecorCategoryType(), true);
			this.layoutForScreenType(DrawerParameter.instance.activeDecorChangeScreenType);
		}
		// Integer.MIN_VALUE means "not found" here and in highlightedDecorTypeIndex.
		int equippedIndex = Integer.MIN_VALUE, currentIndex = Integer.MIN_VALUE;
		
		// 슬롯을 갱신합니다.
		for (int i = 0; i < this.slots.size(); i++)
		{
			// 상태를 갱신합니다.
			((DecorSlot)this.slots.get(i)).refresh(true);
			
			// 포커스 대상을 찾습니다.
			if (i < DrawerParameter.instance.decorTypeList.length)
			{
				// If several entries match, the last matching index wins.
				if (DrawerParameter.instance.decorTypeList[i].isCurrentlyEquipped())
					currentIndex = i;
				if (DrawerParameter.instance.decorTypeList[i].isEquipped())
					equippedIndex = i;
			}
			
			// 목록의 마지막 행을 지났을 경우, 슬롯 Pool을 이용하여 빈 칸을 채웁니다.
			StandType[] list = DrawerParameter.instance.decorTypeList;
			// A cell gets a filler once it lies past the row holding the last entry. For example,
			// 12 entries fill 3 rows (15 cells), so cells 15 and up get fillers.
			if (list == null || i >= Math.ceil(list.length / 5.0f) * 5.0)
			{
				HitArea item = (HitArea)this.decorPool.obtain();
				// A recycled tile may still be attached from an earlier use. It is attached only
				// when it has no parent, so it is never added twice.
				if (!item.hasParent())
					this.container.attachChild(item);
				
				item.setPosition(DecorSlot.getSlotX(i, 81.0f, 5),
					DecorSlot.getSlotY(i, 5));

				// 회수시 필요하므로 현재 풀링된 아이템을 저장합니다.
				this.usedPoolItems.add(item);
			}
		}
		
		// 포커스를 설정합니다 (장식 목록 갱신 옵션이 활성화되었을 때에만 실행합니다.)
		if (isFresh)
		{
			// 장착 아이템이 없으면 현재 장착된 아이템에 포커스를 맞춥니다.
			if (equippedIndex == Integer.MIN_VALUE)
				equippedIndex = currentIndex;
			
			// 포커스 대상이 없거나 목록이 비어 있을 경우 하이라이트를 숨깁니다.
			if (DrawerParameter.instance.decorTypeList.length > 0 &&
				equippedIndex != Integer.MIN_VALUE)
				this.highlightSlot(equippedIndex);
			else
				this.hideHighlight();
			
			// 현재 스크롤 위치에서 포커스 위치만큼 스크롤합니다.
			scrollToHighlight();
		}
	}
	
	/// <summary>
	/// 장식 변경 화면 타입에 따라 레이아웃을 변경합니다.
	/// </summary>
	public void layoutForScreenType(DecorChangeScreenType screenType)
	{
		// 레이아웃을 다시 구성합니다.
		float yofs = (screenType == DecorChangeScreenType.COUNTER ?
			162.0f : 0.0f);

		// The camera is shared with the game, so it is reset and re-bounded on every layout.
		Camera camera = GameHelper.getActivityData();

		// 기본 표시 슬롯 수와 실제 슬롯 수를 구합니다.
		int initRowCount = (screenType == DecorChangeScreenType.COUNTER ?
			10 :
			20);
		// Both counts are entry counts, not rows: 10 entries on COUNTER, 20 otherwise. The count
		// never drops below that minimum.
		int runtimeRowCount = (DrawerParameter.instance.decorTypeList != null && DrawerParameter.instance.decorTypeList.length >= initRowCount ?
			DrawerParameter.instance.decorTypeList.length : initRowCount);

		// 인벤토리 그리드 및 그 자식에 대한 레이아웃을 구성합니다.
		this.container.setPosition(0.0f, yofs + 0.0f);
		// This undoes the off-screen parking done in onLeave.
		this.container.setVisible(true);

		// 연결된 인벤토리 슬롯을 부착합니다.
		for (int i = 0; i < this.slots.size(); i++)
			((DecorSlot)this.slots.get(i)).attach(this.battleTextures);

		// ============================================================
		// 스크롤을 지원하도록, 카메라 영역을 재구성합니다.
		// ============================================================
		
		// 카메라를 복원합니다.
		camera.reset();
		
		// 스크롤이 가능하도록, 카메라 크기를 재설정합니다.
		camera.setBounds(
			0.0f, 0.0f,
			(CommonUtils.screenWidth),
			(yofs + 142.0f +
				// 행의 수 * 81
				(int)Math.ceil(runtimeRowCount / 5.0f) * 81.0f)
				* Display.scaleRatio);
		
		// 카메라 경계를 활성화합니다.
		camera.setBoundsEnabled(true);

		// 카메라의 중심점을 정하고 추적 대상을 해제합니다.
		camera.setCenter(CommonUtils.screenWidth * 0.5f, CommonUtils.screenHeight * 0.5f);
		// Clearing the chase entity leaves the camera free to scroll within the new bounds.
		camera.setChaseEntity(null);

		// 스크롤 막대를 초기화한 뒤, 슬롯이 넘치면 표시합니다.
		HudScene.instance.hud.reset();
		// The scroll bar is shown only when the entries exceed the default visible count.
		if (runtimeRowCount > initRowCount)
		{
			HudScene.instance.hud.enableScrolling();
			HudScene.instance.hud.locked = false;
		}
		else
			HudScene.instance.hud.disableScrolling();
	}
	
	/// <summary>
	/// 하이라이트 스프라이트를 표시합니다.
	/// </summary>
	/// <param name="index">하이라이트 스프라이트가 위치할 장식의 장식 정보 인덱스입니다. (DrawerParameter.instance.decorTypeList[index])</param>
	public void highlightSlot(int index)
	{
		// The highlight shares the slot coordinate system, so it lands exactly on slot "index".
		this.highlightSprite.setVisible(true);
		this.highlightSprite.setPosition(DecorSlot.getSlotX(index, 81.0f, 5),
			DecorSlot.getSlotY(index, 5));
		
		// 선택된 장식 인덱스를 저장합니다.
		DrawerParameter.instance.highlightedDecorTypeIndex = index;
	}
	
	/// <summary>
	/// 하이라이트 스프라이트를 숨깁니다.
	/// </summary>
	public void hideHighlight()
	{
		// Integer.MIN_VALUE is the "nothing highlighted" marker that scrollToHighlight and
		// refreshDecorSlots test for.
		this.highlightSprite.setVisible(false);
		DrawerParameter.instance.highlightedDecorTypeIndex = Integer.MIN_VALUE;
	}
	
	/// <summary>
	/// 장식 슬롯의 부착 정보를 설정합니다.
	/// </summary>
	public void setSlotsAttached(boolean isAttached)
	{
		// Slots are handled through the Attachable interface, so attach and detach are symmetric.
		for (Object item : this.slots)
		{
			Attachable slot = (DecorSlot)item;
			if (isAttached)
				slot.attach(this.battleTextures);
			else
				slot.detach(this.battleTextures);
		}
		
		// 스크롤 막대 상태를 반영합니다.
		HudScene.instance.hud.reset();
		if (isAttached)
		{
			// Uses the same thresholds as layoutForScreenType (10 on COUNTER, 20 otherwise), so
			// the bar's visibility matches both paths.
			if (DrawerParameter.instance.decorTypeList.length >
				(DrawerParameter.instance.activeDecorChangeScreenType == DecorChangeScreenType.COUNTER ?
					10 :
					20))
			{
				HudScene.instance.hud.enableScrolling();
				HudScene.instance.hud.locked = false;
			}
			else
				HudScene.instance.hud.disableScrolling();
		}
		else
			HudScene.instance.hud.disableScrolling();
	}
	//endregion
}
//endregion
