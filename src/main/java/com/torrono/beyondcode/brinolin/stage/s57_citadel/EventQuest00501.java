/*
 * Plays a cutscene with the walker, dragonBrave and dwarfChief, the two actors held on the
 * CitadelMapLayer. Each call runs one step. Step 1 sets up both actors, starts a gate animation
 * and the walker's entry. Step 2 plays the door-close sound with a second gate animation. Step 4
 * walks the walker beside the dragon brave. Step 3 and steps 5 to 15 each show dialog with changes
 * in facing and animation. Step 16 sends the chief along a path to the right, and step 17 restores
 * the hidden layers and finishes. needsTransition then moves quest status 4 to stage 6.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.GameUtils;

import stagesupport.CitadelMapLayer;

import particles.ParticleEmitter;

public class EventQuest00501 extends EventAbstract {
   public EventQuest00501() {
      super(SceneType.STAGE);
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final boolean runEvent() {
      // Returns false, where every other event in this package returns true.
      return false;
   }

   @Override
   public final boolean needsTransition() {
      // Index 4 is the same quest status that EventQuest00502 reads for its dialog.
      // advanceStage(6) is called each time this method runs.
      QuestStatus status = EventParameter.instance.questStatusList.get(4);
      status.advanceStage(6);
      return true;
   }

   @Override
   public final void onStart(String param) {
   }

   @Override
   public final void onEventRun(int step, String param) {
      // The stage assets must be CitadelStageAssets and their mapLayer a CitadelMapLayer, or the
      // casts throw ClassCastException.
      GameContext context = GameContext.instance;
      CitadelStageAssets assets = (CitadelStageAssets)context.stageAssets;
      CitadelMapLayer mapLayer = (CitadelMapLayer)assets.mapLayer;
      WalkingStage player = context.walkingStage;
      ActorAbstract dragonBrave = mapLayer.dragonBrave;
      ActorAbstract dwarfChief = mapLayer.dwarfChief;
      Direction direction;
      MovePath path;
      switch (step) {
         case 1:
            // Both actors get the same base position (770, 771), with bubbles shown for
            // Integer.MAX_VALUE. One stands waiting facing up, the other facing down.
            dragonBrave.setBasePosition(770, 771);
            dragonBrave.actionBubble.showBubble(Integer.MAX_VALUE, null);
            dragonBrave.standWaiting(Direction.UP);
            dwarfChief.setBasePosition(770, 771);
            dwarfChief.actionBubble.showBubble(Integer.MAX_VALUE, null);
            dwarfChief.standWaiting(Direction.DOWN);
            assets.playGateAnimation(true, false, false, null);
            // The walker starts at (752, 680) and walks 110 up to (752, 570), while the HUD
            // fade-out runs over 0.5.
            player.placeAtPixel(752.0F, 680.0F, 1, 8);
            path = GameUtils.setFlagAndCreate(player, true, 2);
            path.addPoint(player.x, player.y);
            path.addPoint(player.x, player.y - 110.0F);
            player.startPath(path, new SceneActionHandler(this, 28));
            context.stageHud.fadeOut(0.5F);
            break;
         case 2:
            CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
            player.updateTilePosition();
            // This gate animation gets a CallbackDispatcher with 5, and nothing else in step 2
            // advances the event.
            assets.playGateAnimation(false, true, true, new CallbackDispatcher(5, this, null));
            break;
         case 3:
            // The bubbles shown in step 1 are hidden before the first line of dialog.
            dragonBrave.actionBubble.setVisible(false);
            dragonBrave.standWaiting(Direction.LEFT);
            dwarfChief.actionBubble.setVisible(false);
            dwarfChief.standFacing(Direction.DOWN);
            this.appendText(ActorType.DRAGON_BRAVE, R.string.event_s57_q00501_dialog3);
            this.fadeOut(true);
            break;
         case 4:
            // Three points: first along y to the x the dragon brave gives for its left side, then
            // to its left-side y. The walker therefore moves horizontally before vertically.
            path = new MovePath(3);
            path.addPoint(player.x, player.y);
            direction = Direction.LEFT;
            path.addPoint(dragonBrave.getBubbleXFromSelf(direction), player.y);
            path.addPoint(dragonBrave.getBubbleXFromSelf(direction), dragonBrave.getBubbleYFromSelf(direction));
            player.startPath(path, new SceneActionHandler(this, 28));
            // The dragon brave turns left, toward the side the walker is heading for.
            dragonBrave.standFacing(direction);
            break;
         case 5:
            direction = Direction.UP;
            player.setFacing(direction, true);
            dragonBrave.standFacing(direction);
            dwarfChief.playWalkAnimation(Direction.DOWN, 0);
            // The speaker here is a string resource id rather than an ActorType, unlike every
            // other line in this event.
            this.appendText(R.string.event_actor_unknown, R.string.event_s57_q00501_dialog5);
            this.fadeOut(false);
            break;
         case 6:
            dwarfChief.standWaiting(Direction.DOWN);
            this.appendText(ActorType.DWARF_CHIEF, R.string.event_s57_q00501_dialog6);
            this.fadeOut(false);
            break;
         case 7:
            player.playActionAnimation(Direction.UP);
            dragonBrave.standFacing(Direction.LEFT);
            dwarfChief.standFacing(Direction.DOWN);
            this.appendText(ActorType.CHAR_SELF, R.string.event_s57_q00501_dialog7);
            this.fadeOut(false);
            break;
         case 8:
            direction = Direction.UP;
            player.setFacing(direction, true);
            dragonBrave.standFacing(direction);
            dwarfChief.standWaiting(Direction.DOWN);
            // Four lines from the chief in one call, the third of them the silent message.
            this.appendText(
               ActorType.DWARF_CHIEF,
               R.string.event_s57_q00501_dialog8A,
               R.string.event_s57_q00501_dialog8B,
               R.string.event_message_silent,
               R.string.event_s57_q00501_dialog8C
            );
            this.fadeOut(false);
            break;
         case 9:
            player.setFacing(Direction.RIGHT, true);
            dragonBrave.standWaiting(Direction.UP);
            dwarfChief.standFacing(Direction.DOWN);
            this.appendText(ActorType.DRAGON_BRAVE, R.string.event_s57_q00501_dialog9);
            this.fadeOut(false);
            break;
         case 10:
            direction = Direction.UP;
            player.setFacing(direction, true);
            dragonBrave.standFacing(direction);
            dwarfChief.standWaiting(Direction.DOWN);
            this.appendText(ActorType.DWARF_CHIEF, R.string.event_s57_q00501_dialog10);
            this.fadeOut(false);
            break;
         case 11:
            player.playActionAnimation(Direction.UP);
            dragonBrave.standFacing(Direction.LEFT);
            dwarfChief.standFacing(Direction.DOWN);
            this.appendText(ActorType.CHAR_SELF, R.string.event_s57_q00501_dialog11);
            this.fadeOut(false);
            break;
         case 12:
            direction = Direction.UP;
            player.setFacing(direction, true);
            dragonBrave.standFacing(direction);
            dwarfChief.standWaiting(Direction.DOWN);
            this.appendText(ActorType.DWARF_CHIEF, R.string.event_s57_q00501_dialog12A, R.string.event_s57_q00501_dialog12B);
            this.fadeOut(false);
            break;
         case 13:
            player.playActionAnimation(Direction.UP);
            dragonBrave.standFacing(Direction.LEFT);
            dwarfChief.standFacing(Direction.DOWN);
            this.appendText(ActorType.CHAR_SELF, R.string.event_s57_q00501_dialog13);
            this.fadeOut(false);
            break;
         case 14:
            player.setFacing(Direction.RIGHT, true);
            dragonBrave.standWaiting(Direction.LEFT);
            this.appendText(ActorType.DRAGON_BRAVE, R.string.event_s57_q00501_dialog14A, R.string.event_s57_q00501_dialog14B, R.string.event_s57_q00501_dialog14C);
            this.fadeOut(false);
            break;
         case 15:
            direction = Direction.UP;
            player.setFacing(direction, true);
            dragonBrave.standFacing(direction);
            dwarfChief.standWaiting(Direction.DOWN);
            this.appendText(ActorType.DWARF_CHIEF, R.string.event_s57_q00501_dialog15);
            // fadeOut gets true here and after step 3, and false after each of steps 5 to 14.
            this.fadeOut(true);
            break;
         case 16:
            // sprites[0] and the stairs mask stay hidden while the chief walks off, and step 17
            // shows them again.
            assets.sprites[0].setVisible(false);
            assets.stairsMask.visible = false;
            direction = Direction.RIGHT;
            player.setFacing(direction, true);
            // retreatFrom gets RIGHT and 40 with no callback, so the event does not wait for it.
            dragonBrave.retreatFrom(direction, 40.0F, null);
            // the chief walks around the others and leaves towards the right edge
            path = new MovePath(6);
            path.addPoint(dwarfChief.x, dwarfChief.y);
            path.addPoint(dwarfChief.x + 32.0F, dwarfChief.y);
            path.addPoint(dwarfChief.x + 32.0F, dragonBrave.getBubbleYFromSelf(Direction.DOWN));
            path.addPoint(dwarfChief.x + 32.0F, 550.0F);
            // The fifth point's x is halfway between the chief's shifted x and 1216. With
            // dwarfChief.x at 700 it is 1216 - 0.5 * |1216 - 732| = 974. The chief goes from (732,
            // 550) to (974, 514), then along y 514 to (1216, 514).
            path.addPoint(1216.0F - 0.5F * Math.abs(1216.0F - (dwarfChief.x + 32.0F)), 514.0F);
            path.addPoint(1216.0F, 514.0F);
            // followPath gets a ParticleEmitter built from this event, the walker, both actors and
            // 28, where other steps pass a SceneActionHandler with 28.
            dwarfChief.followPath(path, new ParticleEmitter(this, player, dragonBrave, dwarfChief, 28));
            break;
         case 17:
            assets.sprites[0].setVisible(true);
            assets.stairsMask.visible = true;
            this.finishEvent();
      }
   }
}
