/*
 * Holds the well-stage prop for quest 103: a small doll texture, an interactable actor drawn from
 * it and a harvest sound. onUpdate loads the 20 x 18 atlas and its region, onAttach builds the
 * actor and sound, onStart disposes both and reset unloads the atlas. Calls must come in that
 * order: onAttach reads dollSprite, and onStart and reset dereference fields that the earlier
 * steps set and that they then null out.
 */
package com.torrono.beyondcode.brinolin.stage.s40_well;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;

import app.interact.InteractableActor;

import app.music.MusicTrack;

import graphics.SpriteFactory;

import region.TextureRegion;

import options.TextureOptions;

import atlas.TextureAtlas;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class PersistentWellQuest103 extends PersistentAssetAbstract {
   public TextureAtlas dollTexture;
   public TextureRegion dollSprite;
   public InteractableActor harvestEffect;
   public MusicTrack harvestSound;

   @Override
   public final boolean isComplete() {
      return false;
   }

   @Override
   public final void onAttach(SceneContext sceneContext) {
      // The actor sits at (544, 372) and is drawn at scale 2; its hotspot names Event10302 and
      // accepts approaches facing right, up or down.
      this.harvestEffect = new InteractableActor(544.0F, 372.0F, this.dollSprite, sceneContext, 0.0F, 16.0F);
      this.harvestEffect.setScale(2.0F);
      this.harvestEffect.setHotspot(Event10302.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, null);
      addAsset(this.harvestEffect);
      this.harvestSound = new MusicTrack("effect/prop_harvest.ogg", true, false, 1.2F);
   }

   @Override
   public final void onUpdate(org.andengine.engine.Engine engine, ResourceLoader resLoader) {
      this.dollTexture = TextureAtlasFactory.createAtlas(engine, 20, 18, TextureOptions.DEFAULT);
      this.dollSprite = SpriteFactory.createRegion(this.dollTexture, resLoader, "stage/quest/q103_well_magician_doll.png", 0, 0);
      this.dollTexture.load();
   }

   @Override
   public final void onTimeSlot(TimeSlot timeSlot) {
   }

   @Override
   public final void onStart() {
      this.harvestEffect.detachSelf();
      this.harvestEffect.dispose();
      this.harvestEffect = null;
      this.harvestSound.dispose();
      this.harvestSound = null;
   }

   @Override
   public final void reset() {
      this.dollTexture.unload();
      this.dollTexture = null;
   }
}
