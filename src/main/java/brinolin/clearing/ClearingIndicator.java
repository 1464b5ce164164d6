/*
 * Shelf hot spot whose update step runs the base update and then follows kind. For kind 0 it
 * chooses its own tile frame from the walking-stage entity's x relative to its own x, but only
 * while the owning ClearingStageAssets has gateOpen set. For every other kind it copies its
 * current tile index onto an animated sprite held by the owning fighter-market stage. The first
 * constructor fixes kind 0 at (156, 320). The second places it at (60, 250) with a caller-chosen
 * kind, which must agree with the owner's concrete type.
 */
package brinolin.clearing;

import stage.StageBase;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.ClearingStageAssets;
import game.GameContext;
import entity.Entity;
import app.scene.fightermarket.FighterMarketQuest3Stage;
import app.scene.fightermarket.FighterMarketQuest5Stage;
import app.scene.fightermarket.FighterMarketStage;
import app.interact.ShelfHotSpot;
import scene.SceneContext;
import sprite.AnimatedSprite;
import geometry.TiledTextureRegion;

public final class ClearingIndicator extends ShelfHotSpot {

   /**
    * Decides which type owner is cast to in onUpdate: 0 for ClearingStageAssets, 1 for
    * FighterMarketStage, 2 for FighterMarketQuest3Stage, and any other value for
    * FighterMarketQuest5Stage; a mismatch throws ClassCastException on the first update.
    */
   public final int kind;
   public final Object owner;

   @Override public final void onUpdate(float deltaTime) {
      Entity face;
      switch(kind) {
      case 0:
         super.onUpdate(deltaTime);
         face = GameContext.instance.walkingStage;
         if(face != null && ((ClearingStageAssets) owner).gateOpen) {
            float face_xCentre = face.x;
            float local_width_center1 = (x - getWidth());
            float local_width_center3 = (x - getWidth() * 0.5f);
            // Worked example with x 156, own width 40 and face width 20: the thresholds are 116,
            // 136, 206 and 216, so face.x 100 gives frame 7, 120 gives 6, 150 gives 3, 210 gives 4
            // and 230 gives 5; if the face is wider than this sprite, center5 passes center7 and
            // frame 4 cannot be picked.
            float local_width_center5 = (x + getWidth()*1f + face.getWidth() * 0.5f);
            float local_width_center7 = (x + getWidth()*1.5f);
            // Pick the frame from where the player stands relative to this sprite.
            if(face_xCentre < local_width_center1) {
               currentTileIndex = 7;
            } else if(face_xCentre < local_width_center3) {
               currentTileIndex = 6;
            } else if(face_xCentre < local_width_center5) {
               currentTileIndex = 3;
            } else if(face_xCentre < local_width_center7) {
               currentTileIndex = 4;
            } else {
               currentTileIndex = 5;
            }
         }
         break;
      case 1:
         super.onUpdate(deltaTime);
         AnimatedSprite spar = ((FighterMarketStage) owner).sparAnimationSprite;
         // The frame is written only when the sprite exists and differs, so a missing sprite is
         // skipped and an equal frame is left untouched.
         if(spar != null && spar.currentTileIndex != currentTileIndex) {
            spar.currentTileIndex = currentTileIndex;
         }
         break;
      case 2:
         super.onUpdate(deltaTime);
         spar = ((FighterMarketQuest3Stage) owner).fighterMaleActor;
         if(spar != null && spar.currentTileIndex != currentTileIndex) {
            spar.currentTileIndex = currentTileIndex;
         }
         break;
      default:
         super.onUpdate(deltaTime);
         spar = ((FighterMarketQuest5Stage) owner).sparActor;
         if(spar != null && spar.currentTileIndex != currentTileIndex) {
            spar.currentTileIndex = currentTileIndex;
         }
         break;
      }
   }

   public ClearingIndicator(ClearingStageAssets stage, TiledTextureRegion pTextureRegion, SceneContext pVertexBufferObjectManager) {
      super(156.0f, 320.0f, pTextureRegion, pVertexBufferObjectManager, 0.0f, 20.0f);
      kind = 0;
      owner = stage;
   }

   public ClearingIndicator(StageBase stage, TiledTextureRegion pTextureRegion, SceneContext pVertexBufferObjectManager, int kind) {
      super(60.0f, 250.0f, pTextureRegion, pVertexBufferObjectManager, 10.0f, 50.0f);
      this.kind = kind;
      owner = stage;
   }

}
