/*
 * Shows the player's active quests as a vertical list of rows inside the inventory overlay. build
 * filters the quest status list down to active quests, sorts them, and creates one QuestEntryRow
 * per quest under a shared content entity. show sizes the camera's clip area and scrolling to the
 * list height and registers each row's touch area, and onHide undoes that by unregistering and
 * moving the list off-screen. release disposes every row's parts, so it belongs after the last
 * onHide.
 */
package app.callbacks2;

import app.ui.ClampedShakeSprite;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import scene.Scene;
import entity.Entity;
import entity.EventData;
import app.inventory.InventoryOverlayScene;
import app.inventory.QuestEntryRow;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import sort.ActorStatusComparator;
import app.text.GameHelper;
import atlas.BuildableBitmapTextureAtlas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class QuestListTab extends com.torrono.beyondcode.brinolin.inventory.tabs.InventoryTab {
   /**
    * Holds QuestEntryRow objects in sorted display order, so the list index equals the row number
    * given to each row.
    */
   public final ArrayList entries;
   public Entity content;
   /**
    * Handed to every QuestEntryRow built. This class never assigns it, so it must be set before
    * build runs.
    */
   public TiledTextureRegion scrollBar;
   public BuildableBitmapTextureAtlas listBackground;

   /**
    * Registers as inventory tab 1.
    */
   public QuestListTab() {
      super(1);
      this.entries = new ArrayList();
   }

   @Override
   public final void build(Scene rootScene, EventData parent, SceneContext context) {
      // Every row container is added under this one entity, so onHide can move or hide the whole
      // list at once.
      this.content = new Entity(0.0F, 0.0F);
      parent.attachChild(this.content);
      ArrayList activeQuests = new ArrayList();

      Iterator iterator;
      QuestStatus status;
      // Only quests whose status reports them as active become rows.
      for(iterator = EventParameter.instance.questStatusList.iterator(); iterator.hasNext(); ) {
         status = (QuestStatus)iterator.next();
         if (status.isQuestActive()) {
            activeQuests.add(status);
         }
      }

      // The comparator receives this tab, and the row order follows from the sort.
      Collections.sort(activeQuests, new ActorStatusComparator(this));
      iterator = activeQuests.iterator();

      // row counts from 0 and is passed in so each entry can work out its own place in the list.
      for(int row = 0; iterator.hasNext(); ++row) {
         status = (QuestStatus)iterator.next();
         int questIndex = status.getQuestIndex();
         QuestEntryRow entry = new QuestEntryRow(row, questIndex, this.scrollBar, context, rootScene);
         this.content.add(entry.container);
         this.entries.add(entry);
      }

   }

   @Override
   public final void show(InventoryScreenType screenType) {
      // Each row adds 54 units on top of 80 above and 62 below, all scaled. For example, 5 rows
      // give (80 + 270 + 62) × scale = 412 × scale, and the result is raised to at least the
      // screen height.
      float contentHeight = (float)(80 + this.entries.size() * 54 + 62) * CommonUtils.scale;
      if (contentHeight < CommonUtils.screenHeight) {
         contentHeight = CommonUtils.screenHeight;
      }

      ClampedShakeSprite sceneCamera = GameHelper.getActivityData();
      // The clip covers the full list height, and the camera is recentred and released from any
      // chased entity, so each show starts at the top.
      sceneCamera.setClipShape(0.0F, 0.0F, CommonUtils.screenWidth, contentHeight);
      sceneCamera.clampEnabled = true;
      sceneCamera.setCenter(CommonUtils.screenWidth / 2.0F, CommonUtils.screenHeight / 2.0F);
      sceneCamera.chaseEntity = null;
      // The input handler is reset before scrolling is set up, so the previous tab's scroll state
      // does not carry over.
      InventoryOverlayScene.sceneInstance.inputHandler.reset();
      // Scrolling is only needed when the list is taller than the screen
      if (contentHeight > CommonUtils.screenHeight) {
         InventoryOverlayScene.sceneInstance.inputHandler.enableScrolling();
         InventoryOverlayScene.sceneInstance.inputHandler.locked = false;
      } else {
         InventoryOverlayScene.sceneInstance.inputHandler.disableScrolling();
      }

      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         QuestEntryRow entry = (QuestEntryRow)iterator.next();
         // Highlights are registered as touch areas here because onHide unregisters them, so the
         // two calls must stay paired.
         entry.scene.registerTouchArea(entry.highlight);
         entry.container.visible = true;
      }

      // Clearing resets every row's highlight, marker and refreshed flag after the rows are made
      // visible. Only then is the first row refreshed.
      this.clearEntries();
      this.content.setPosition(0.0F, 0.0F);
      this.content.visible = true;
      // With no active quests the list is empty and nothing is refreshed.
      if (this.entries.size() > 0) {
         QuestEntryRow first = (QuestEntryRow)this.entries.get(0);
         first.refresh();
      }

   }

   @Override
   public final void onHide() {
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         QuestEntryRow entry = (QuestEntryRow)iterator.next();
         entry.scene.unregisterTouchArea(entry.highlight);
         entry.container.visible = false;
      }

      // Move the list far off-screen
      this.content.setPosition(-2.14748365E9F, -2.14748365E9F);
      this.content.visible = false;
   }

   @Override
   public final void release() {
      // Rows are removed from the end so that remove(i) never shifts the indices still to be
      // visited. Each row's touch area is unregistered before its highlight is disposed, and each
      // part is nulled after disposal.
      for(int i = this.entries.size() - 1; i >= 0; --i) {
         QuestEntryRow entry = (QuestEntryRow)this.entries.remove(i);
         entry.container.setPosition(-2.14748365E9F, -2.14748365E9F);
         entry.continueMarker.detachSelf();
         entry.continueMarker.dispose();
         entry.continueMarker = null;
         entry.scene.unregisterTouchArea(entry.highlight);
         entry.highlight.detachSelf();
         entry.highlight.dispose();
         entry.highlight = null;
         entry.titleText.detachSelf();
         entry.titleText.dispose();
         entry.titleText = null;
         entry.typeIcon.detachSelf();
         entry.typeIcon.dispose();
         entry.typeIcon = null;
         entry.background.detachSelf();
         entry.background.dispose();
         entry.background = null;
         entry.container.detachSelf();
         entry.container.dispose();
         entry.container = null;
      }

      this.entries.clear();
   }

   /**
    * Called from show to put every row back in its unselected state: a transparent highlight, a
    * hidden continue marker, and refreshed set to false.
    */
   public final void clearEntries() {
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         QuestEntryRow entry = (QuestEntryRow)iterator.next();
         entry.highlight.setAlpha(0.0F);
         entry.continueMarker.visible = false;
         entry.refreshed = false;
      }

   }

}
