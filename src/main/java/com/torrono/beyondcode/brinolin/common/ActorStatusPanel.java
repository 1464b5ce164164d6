/*
 * Shows an actor's status effects as a row of tappable tiled icons held in one container entity,
 * with a SpeechBubble text caption that the icons use. update reads the list from an
 * ActorStatusManager, hides and parks every icon, then shows one icon per status up to the number
 * of icons. When there are more statuses than icons, the last icon shows tile 0. setShown moves
 * the whole container on-screen or away, and dispose takes everything apart. The caption,
 * slotIndices and icons fields point to the same objects as statusInfo, statusIndices and
 * statusIcons.
 */
package com.torrono.beyondcode.brinolin.common;

import java.util.ArrayList;

import app.zalnoBex.DelayedCallback;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public final class ActorStatusPanel {
   public final float x;
   public final float y;
   public final scene.Scene scene;
   public SpeechBubble statusInfo;
   public ActorStatusManager actorStatusManager;
   public boolean enabled = false;
   /** Set while the HUD is busy (StageHud.setStageActive, the battle): the icons take no taps then. */
   public boolean active;
   public final ArrayList statusIndices = new ArrayList();
   public entity.Entity container;
   public sprite.AnimatedSprite[] statusIcons;

   public ActorStatusPanel(float x, scene.Scene scene, scene.SceneContext context) {
      // Places the row just above the bottom of a 480-unit-high layout, with 9 icons. For example,
      // a tile height of 20 gives y = 480 - 36 - 4 = 440.
      this(x, 480.0F - CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.ACTOR_STATUS_TYPE_SYMBOL).getHeight() * 1.8F - 4.0F, 9, scene, context);
   }

   public ActorStatusPanel(float x, float y, int iconCount, scene.Scene scene, scene.SceneContext context) {
      this.x = x;
      this.y = y;
      this.scene = scene;
      this.container = new entity.Entity(x, y);
      this.statusIcons = new sprite.AnimatedSprite[iconCount];

      for(int index = 0; index < this.statusIcons.length; ++index) {
         // Each icon is a PuzzleTouchButton of kind 0 that knows this panel and its own slot
         // index. It starts at the panel origin and hidden until showStatusIcon places it.
         PuzzleTouchButton icon = new PuzzleTouchButton(this, x, y, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.ACTOR_STATUS_TYPE_SYMBOL), context, index, 0);
         icon.blendFunctionSource = 770;
         icon.blendFunctionDestination = 771;
         icon.setAlpha(0.6F);
         icon.visible = false;
         // Scaling from the top-left corner keeps each icon's position at its left edge, which the
         // stride in showStatusIcon depends on.
         icon.setScaleCenter(0.0F, 0.0F);
         icon.setScale(1.8F);
         // Each icon is registered with the scene as a touch area, so dispose has to unregister it
         // again.
         scene.registerTouchArea(icon);
         this.container.attachChild(icon);
         this.statusIcons[index] = icon;
      }

      entity.Entity group = this.container;
      SpeechBubble info = new SpeechBubble(OverlayPanel.panelColor, group, context);
      font.Font font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);
      Object textDefault = label.TextLabel.i0;
      // The caption text wraps at word breaks within 250 units and is left-aligned.
      DelayedCallback options = new DelayedCallback(AutoWrap.WORDS, 250.0F, HorizontalAlign.LEFT);
      (info.label = new label.TextLabel(4.0F, 4.0F, font, "", 2000, options, context)).setColor(CommonUtils.defaultTextColor);
      shape.Shape label = info.label;
      label.blendFunctionSource = 770;
      label.blendFunctionDestination = 771;
      entity.Entity infoGroup = info.panel;
      infoGroup.attachChild(label);
      infoGroup.setScale(1.0F);
      this.statusInfo = info;
      this.caption = info;
      this.originY = y;
      this.slotIndices = this.statusIndices;
      this.icons = this.statusIcons;
   }

   // ---- the fields above under the names the status icons (PuzzleTouchButton kind 0) read ----
   public final SpeechBubble caption;
   public final float originY;
   /**
    * This is the same list that update clears and refills, so readers always see the current slot
    * order.
    */
   public final ArrayList<Integer> slotIndices;
   public final sprite.AnimatedSprite[] icons;

   // Maps a status type to its tile index in the status symbol texture.
   public static int getStatusIconIndex(ActorStatusManager.ActorStatusType type) {
      // Inflict effects map to tiles 1 to 12, resist effects to 13 to 24, stacking stat changes to
      // 25 to 36, and the rest to 37 to 92. Tile 0 is never returned here; update uses it for the
      // overflow icon.
      switch(type) {
         case BURN_INFLICT:
            return 1;
         case POISON_INFLICT:
            return 2;
         case PLAGUE_INFLICT:
            return 3;
         case FROST_INFLICT:
            return 4;
         case CONFUSED_INFLICT:
            return 5;
         case BERSERK_INFLICT:
            return 6;
         case PRONE_INFLICT:
            return 7;
         case PARALYZE_INFLICT:
            return 8;
         case BLEED_INFLICT:
            return 9;
         case NUMB_INFLICT:
            return 10;
         case NAUSEA_INFLICT:
            return 11;
         case HEAT_STROKE_INFLICT:
            return 12;
         case BURN_RESIST:
            return 13;
         case POISON_RESIST:
            return 14;
         case PLAGUE_RESIST:
            return 15;
         case FROST_RESIST:
            return 16;
         case CONFUSED_RESIST:
            return 17;
         case BERSERK_RESIST:
            return 18;
         case PRONE_RESIST:
            return 19;
         case PARALYZE_RESIST:
            return 20;
         case BLEED_RESIST:
            return 21;
         case NUMB_RESIST:
            return 22;
         case NAUSEA_RESIST:
            return 23;
         case HEAT_STROKE_RESIST:
            return 24;
         case ATK_UP_PERCENT_STACK:
            return 25;
         case ATK_DOWN_PERCENT_STACK:
            return 26;
         case DEF_UP_PERCENT_STACK:
            return 27;
         case DEF_DOWN_PERCENT_STACK:
            return 28;
         case MTK_UP_PERCENT_STACK:
            return 29;
         case MTK_DOWN_PERCENT_STACK:
            return 30;
         case MDF_UP_PERCENT_STACK:
            return 31;
         case MDF_DOWN_PERCENT_STACK:
            return 32;
         case SPD_UP_PERCENT_STACK:
            return 33;
         case SPD_DOWN_PERCENT_STACK:
            return 34;
         case LUK_UP_PERCENT_STACK:
            return 35;
         case LUK_DOWN_PERCENT_STACK:
            return 36;
         case REPEL:
            return 37;
         case ATTRACT:
            return 38;
         case ATTRACT_UNIQUE:
            return 39;
         case ATTRACT_BEAST:
            return 40;
         case ATTRACT_MONSTER:
            return 41;
         case ATTRACT_VERMIN:
            return 42;
         case ATTRACT_ORCISH:
            return 43;
         case ATTRACT_LIZARD:
            return 44;
         case ATTRACT_CONSTRUCT:
            return 45;
         case ATTRACT_UNDEAD:
            return 46;
         case ATTRACT_DEMON:
            return 47;
         case ATTRACT_FAIRY:
            return 48;
         case ATTRACT_DRAGON:
            return 49;
         case ATTRACT_FIRE:
            return 50;
         case ATTRACT_WATER:
            return 51;
         case ATTRACT_AIR:
            return 52;
         case ATTRACT_EARTH:
            return 53;
         case ATTRACT_LIGHT:
            return 54;
         case ATTRACT_DARK:
            return 55;
         case ATTRACT_NOVA:
            return 56;
         case INCREASE_DAMAGE_BEAST:
            return 57;
         case INCREASE_DAMAGE_MONSTER:
            return 58;
         case INCREASE_DAMAGE_VERMIN:
            return 59;
         case INCREASE_DAMAGE_ORCISH:
            return 60;
         case INCREASE_DAMAGE_LIZARD:
            return 61;
         case INCREASE_DAMAGE_CONSTRUCT:
            return 62;
         case INCREASE_DAMAGE_UNDEAD:
            return 63;
         case INCREASE_DAMAGE_DEMON:
            return 64;
         case INCREASE_DAMAGE_FAIRY:
            return 65;
         case INCREASE_DAMAGE_DRAGON:
            return 66;
         case AFFINITY_FIRE:
            return 67;
         case RESIST_FIRE:
            return 68;
         case AFFINITY_WATER:
            return 69;
         case RESIST_WATER:
            return 70;
         case AFFINITY_EARTH:
            return 71;
         case RESIST_EARTH:
            return 72;
         case AFFINITY_WIND:
            return 73;
         case RESIST_WIND:
            return 74;
         case AFFINITY_DARK:
            return 75;
         case RESIST_DARK:
            return 76;
         case AFFINITY_HOLY:
            return 77;
         case RESIST_HOLY:
            return 78;
         case AFFINITY_NOVA:
            return 79;
         case RESIST_NOVA:
            return 80;
         case INCREASE_ITEM_PROFICIENCY_LEARNING:
            return 81;
         case RESIST_PHYSICAL:
            return 82;
         case SEED_INFLICT:
            return 83;
         case PRESSURE_INFLICT:
            return 84;
         case REDUCE_PHYSICAL_DAMAGE:
            return 85;
         case REDUCE_FIRE_DAMAGE:
            return 86;
         case REDUCE_WATER_DAMAGE:
            return 87;
         case REDUCE_AIR_DAMAGE:
            return 88;
         case REDUCE_EARTH_DAMAGE:
            return 89;
         case REDUCE_LIGHT_DAMAGE:
            return 90;
         case REDUCE_DARK_DAMAGE:
            return 91;
         case REDUCE_NOVA_DAMAGE:
            return 92;
         // The inventory stat changes reuse the tiles of the matching stacking changes, so
         // ATK_UP_PERCENT_INVENTORY and ATK_UP_PERCENT_STACK look the same.
         case ATK_UP_PERCENT_INVENTORY:
            return 25;
         case ATK_DOWN_PERCENT_INVENTORY:
            return 26;
         case DEF_UP_PERCENT_INVENTORY:
            return 27;
         case DEF_DOWN_PERCENT_INVENTORY:
            return 28;
         case MTK_UP_PERCENT_INVENTORY:
            return 29;
         case MTK_DOWN_PERCENT_INVENTORY:
            return 30;
         case MDF_UP_PERCENT_INVENTORY:
            return 31;
         case MDF_DOWN_PERCENT_INVENTORY:
            return 32;
         case SPD_UP_PERCENT_INVENTORY:
            return 33;
         case SPD_DOWN_PERCENT_INVENTORY:
            return 34;
         case LUK_UP_PERCENT_INVENTORY:
            return 35;
         case LUK_DOWN_PERCENT_INVENTORY:
            return 36;
         default:
            // Any status type not listed above gets Integer.MIN_VALUE.
            return Integer.MIN_VALUE;
      }
   }

   /**
    * Lays icons out left to right at a stride of the icon's scaled getWidth() (times 1.8) plus a 4-unit
    * gap. For example, if getWidth() is 20, index 2 sits at x = 80.
    */
   public final void showStatusIcon(int index, int iconIndex) {
      sprite.AnimatedSprite icon = this.statusIcons[index];
      icon.setPosition((icon.getWidth() * 1.8F + 4.0F) * index, 0.0F);
      this.statusIcons[index].setVisible(true);
      // Sets the tile directly instead of running an animation, so the icon shows one still frame.
      this.statusIcons[index].currentTileIndex = iconIndex;
   }

   public final void dispose() {
      // Each icon is unregistered from the scene's touch areas before it is detached and disposed,
      // and its slot is set to null. The null check lets a slot that is already empty be skipped.
      for(int index = this.statusIcons.length - 1; index >= 0; --index) {
         sprite.AnimatedSprite icon = this.statusIcons[index];
         if(icon != null) {
            this.scene.unregisterTouchArea(icon);
            this.statusIcons[index].detachSelf();
            this.statusIcons[index].dispose();
            this.statusIcons[index] = null;
         }
      }

      // After this, update and showStatusIcon would fail on the null array, so dispose must be the
      // last call.
      this.statusIcons = null;
      this.statusInfo.dispose();
      this.statusInfo = null;
      this.container.detachSelf();
      this.container.dispose();
      this.container = null;
   }

   /** update under the name the dungeon walker calls it by (its status icons follow the manager). */
   public final void refresh(ActorStatusManager manager) {
      this.update(manager);
   }

   /** setShown under the name the stage HUD and the events call it by. */
   public final void setPanelShown(boolean shown) {
      this.setShown(shown);
   }

   public final void setShown(boolean shown) {
      // The container is made visible in both cases; hiding is done by moving it away, not by
      // turning visibility off.
      this.container.visible = true;
      if(shown) {
         this.container.setPosition(this.x, this.y);
      } else {
         // parks the panel off-screen
         this.container.setPosition(-2.1474836E09F, -2.1474836E09F);
      }
   }

   public final void update(ActorStatusManager manager) {
      // A null manager changes nothing: the icons and the stored manager stay as they were.
      if(manager != null) {
         this.actorStatusManager = manager;
         ArrayList statusList = manager.getActorStatusList();
         ArrayList indices = this.statusIndices;
         indices.clear();
         sprite.AnimatedSprite[] icons = this.statusIcons;
         int iconCount = icons.length;

         int index;
         // Every icon is hidden and parked first, so icons left over from an earlier, longer list
         // do not stay on screen.
         for(index = 0; index < iconCount; ++index) {
            sprite.AnimatedSprite icon = icons[index];
            icon.setVisible(false);
            icon.setPosition(-2.1474836E09F, -2.1474836E09F);
         }

         if(statusList != null) {
            // At most one icon per status and never more than the icon array holds. Slot i always
            // shows status i, which slotIndices records.
            for(index = 0; index < statusList.size() && index < this.statusIcons.length; ++index) {
               ActorStatusManager.ActorStatus status = (ActorStatusManager.ActorStatus)statusList.get(index);
               indices.add(Integer.valueOf(index));
               // With 9 icons and 12 statuses, slots 0 to 7 show their own tiles and slot 8 shows
               // tile 0 to mark the overflow. With exactly 9 statuses, slot 8 shows status 8's own
               // tile.
               if(index < this.statusIcons.length - 1) {
                  this.showStatusIcon(index, getStatusIconIndex(status.actorStatusType));
               } else if(statusList.size() > this.statusIcons.length) {
                  this.showStatusIcon(index, 0);
               } else {
                  this.showStatusIcon(index, getStatusIconIndex(status.actorStatusType));
               }
            }
         }
      }

   }
}
