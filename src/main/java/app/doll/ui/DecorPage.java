/*
 * Shows the decor grid page of the drawer. onInit builds a scrollable SlotGrid with enough cells
 * to fill whole rows of 6 for every StandType, one DecorSlot per cell and a highlight sprite, and
 * then hides the page. onShow loads the decor list for the calling actor, which refreshes each
 * slot, registers the touch areas, sizes the scroll bounds, allows scrolling only above 24 entries
 * and clears the build screen's selection. onHide undoes the placement and touches, and onRelease
 * frees everything.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.common.CommonUtils;

import app.battle.control.SlotGrid;
import hud.HudScene;
import app.grid.GridSlot;
import app.ui.ClampedShakeSprite;
import app.text.GameHelper;

import java.util.ArrayList;

public final class DecorPage extends DrawerScreen {
  public entity.Entity gridRoot;
  public SlotGrid gridContainer;
  public ArrayList slots;

  public sprite.Sprite highlightSprite;

  public scene.Scene scene;

  @Override
  public final void onInit(scene.Scene scene, entity.EventData eventData, scene.SceneContext vertexBufferObjectManager) {
    this.scene = scene;

    eventData.attachChild(this.gridRoot = new entity.Entity(0.0f, 0.0f));
    final region.TextureRegion texture = CommonAssets.getTexture(CommonTextureType.INVENTORY_SLOT_BORDER);
    int length = StandType.values().length;
    // The cell count is rounded up to whole rows: 20 types give ceil(3.33) = 4 rows, so 24 cells.
    final int n = (int)Math.ceil(length / 6.0f) * 6;

    gridContainer = new SlotGrid(texture.texture, n, vertexBufferObjectManager, 6);
    gridContainer.scrollable = true;
    gridContainer.interactable = true;
    length = StandType.values().length;

    slots = new ArrayList(length);
    for (int n2 = 0; n2 < n; ++n2) {
      final sprite.Sprite sprite = new sprite.Sprite(GridSlot.gridX(0.0f, n2, 6), GridSlot.gridY(n2, 6), texture, vertexBufferObjectManager);
      sprite.visible = true;
      gridContainer.addSlot(sprite);
      // Variant 0 makes a touch on the slot select its decor on the decor build screen.
      slots.add(new DecorSlot(n2, 0.0f, 6, vertexBufferObjectManager, 0));
    }

    gridRoot.attachChild(gridContainer);
    (highlightSprite = new sprite.Sprite(0.0f, 0.0f,
      CommonAssets.getTexture(CommonTextureType.INVENTORY_HIGHLIGHT), vertexBufferObjectManager)).ignoreUpdate = true;
    this.gridRoot.attachChild(this.highlightSprite);

    for (int n4 = 0; n4 < n; ++n4) {
      final GridSlot gridSlot = (GridSlot) slots.get(n4);
      // Slot sprites hang from the root, not the grid container.
      gridSlot.parent = gridRoot;
      gridRoot.attachChild(gridSlot.sprite);
    }

    onHide();
  }

  @Override
  public final void onShow() {
    // The lumber actor's list is used when the caller is STAGE_LUMBER_DECORBUILD; every other
    // caller gets the wife's list.
    DrawerParameter.instance.decorTypeList = EventParameter.instance.getDecorTypesForActor(DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_LUMBER_DECORBUILD ? ActorType.LUMBER : ActorType.WIFE);
    for (int i = 0; i < this.slots.size(); ++i) {
      ((GridSlot) slots.get(i)).setHighlighted(false);
    }
    final ClampedShakeSprite activityData = GameHelper.getActivityData();
    int length;
    // At least 24 entries, four full rows, are assumed for sizing even with a short or missing
    // list.
    if (DrawerParameter.instance.decorTypeList == null || DrawerParameter.instance.decorTypeList.length < 24) {
      length = 24;
    }
    else {
      length = DrawerParameter.instance.decorTypeList.length;
    }
    this.gridRoot.setPosition(0.0f, 0.0f);
    this.gridRoot.visible = true;
    for (int j = 0; j < this.slots.size(); ++j) {
      final GridSlot gridSlot = (GridSlot) slots.get(j);
      this.scene.registerTouchArea(gridSlot.sprite);
    }
    // Fit the scroll bounds to the number of grid rows
    activityData.setBounds(0.0f, 0.0f, CommonUtils.screenWidth, (142.0f + 81.0f * (int)Math.ceil(length / 6.0f)) * CommonUtils.scale);
    // For 30 entries, ceil(30 / 6) = 5 rows, so the height is (142 + 405) * scale = 547 * scale.
    activityData.clampEnabled = true;
    activityData.setCenter(CommonUtils.screenWidth * 0.5f, CommonUtils.screenHeight * 0.5f);
    activityData.chaseEntity = null;
    HudScene.instance.hud.reset();
    // Scrolling is turned on only for more than four rows' worth of entries.
    if (length > 24) {
      HudScene.instance.hud.enableScrolling();
      HudScene.instance.hud.locked = false;
    }
    else {
      HudScene.instance.hud.disableScrolling();
    }
    // MIN_VALUE matches no slot index, since slots start at 0.
    DrawerScene.instance.drawer.decorBuildScreen.selectDecorType(Integer.MIN_VALUE);
  }

  @Override
  public final void onHide() {
    // The root is parked far off screen as well as hidden, the same as CalendarScreen does with
    // its root.
    this.gridRoot.setPosition(-2.14748365E9f, -2.14748365E9f);
    this.gridRoot.visible = false;
    for (int i = 0; i < this.slots.size(); ++i) {
      final GridSlot gridSlot = (GridSlot) slots.get(i);
      this.scene.unregisterTouchArea(gridSlot.sprite);
    }
    HudScene.instance.hud.reset();
    HudScene.instance.hud.disableScrolling();
  }

  @Override
  public final void onRelease() {
    this.gridContainer.v();
    this.gridContainer.a();
    // Removing from the end keeps each remove from shifting the remaining elements.
    for (int i = this.slots.size() - 1; i >= 0; --i) {
      ((GridSlot) this.slots.remove(i)).dispose();
    }
    this.slots = null;
    this.highlightSprite.detachSelf();
    this.highlightSprite.dispose();
    this.highlightSprite = null;
    this.gridRoot.detachSelf();
    this.gridRoot.dispose();
    this.gridRoot = null;
  }
}
