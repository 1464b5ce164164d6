/*
 * Walks a WalkingStage actor to a spot next to a quest random item and then hands it to a scene
 * action, as a Navigable. canMove checks the item position's facing direction list. move records
 * the chosen direction on the pickup, builds a three-point path from the actor's current spot to a
 * point offset from the item, and starts the actor on it. isBlocked and isMoving both report true
 * whatever the state.
 */
package com.torrono.beyondcode.brinolin.stage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.Navigable;

import java.util.Arrays;

import app.stage.WalkingStage;

import motion.MovePath;

/**
 * Moves an actor in a quest random item position when picked up.
 */
public final class QuestItemPickupMover implements Navigable
{
   /* ================================================================================================================= 
    * Members
    * ================================================================================================================= */
   
   /** Quest Random Inventory Item Pickup */
   public final EventRandomInventoryItemPickup pickup;
   
   /** Actor Sprite */
   public final WalkingStage actor;
   
   /* ================================================================================================================= 
    * Initialize
    * ================================================================================================================= */
   
   public QuestItemPickupMover (EventRandomInventoryItemPickup pickup, WalkingStage actor)
   {
      this.pickup = pickup;
      this.actor = actor;
   }
   
   /* ================================================================================================================= 
    * Methods
    * ================================================================================================================= */

   @Override
   public final boolean canMove(Direction direction)
   {
      // Any direction is allowed if the position has no facing direction list
      return pickup.randomItem.questRandomItemPosition.getActorFacingDirectionList() == null
            || Arrays.asList(pickup.randomItem.questRandomItemPosition.getActorFacingDirectionList()).contains(direction);
   }

   @Override
   public final void move(Direction direction)
   {
      // Get our start position (used as the middle point of the path).
      float finX = actor.x;
      float finY = actor.y;
      
      // The end point of the path
      float endX;
      float endY;
      
      // Update the direction
      pickup.direction = direction;
      
      // Direction
      switch (direction)
      {
         // Item Y minus 44 sets the middle row and item X minus 32 sets the end column; an item at
         // (200, 300) gives middle (actor.x, 256) and end (168, 256).
         case UP:
            finY = pickup.randomItem.questRandomItemPosition.getItemPosY() - 44;
            endX = pickup.randomItem.questRandomItemPosition.getItemPosX() - 32;
            endY = finY;
            
            break;
            
         // This case works like UP with a larger offset: an item at (200, 300) gives middle
         // (actor.x, 204) and end (168, 204).
         case DOWN:
            finY = pickup.randomItem.questRandomItemPosition.getItemPosY() - 96;
            endX = pickup.randomItem.questRandomItemPosition.getItemPosX() - 32;
            endY = finY;
            
            break;
            
         // Horizontal moves change X first and then Y; an item at (200, 300) gives middle (204,
         // actor.y) and end (204, 232).
         case LEFT:
            // Facing left
            finX = pickup.randomItem.questRandomItemPosition.getItemPosX() + 4;
            endY = pickup.randomItem.questRandomItemPosition.getItemPosY() - 68;
            endX = finX;
            
            break;
            
         case RIGHT:
            // An item at (200, 300) gives middle (120, actor.y) and end (120, 232).
            finX = pickup.randomItem.questRandomItemPosition.getItemPosX() - 80;
            endY = pickup.randomItem.questRandomItemPosition.getItemPosY() - 68;
            endX = finX;
            
            break;
            
         // For any other direction all three points equal the actor's spot, so the path does not
         // move the actor, but the scene action handler is still attached.
         default:
            endX = finX;
            endY = finY;
            
            break;
      }
      
      // The path always has three points: start, corner and end, so the actor makes two straight
      // legs along one axis and then the other.
      MovePath movePath = new MovePath(3);
      movePath.addPoint(actor.x, actor.y);
      movePath.addPoint(finX, finY);
      movePath.addPoint(endX, endY);
      
      actor.followPath(movePath, new SceneActionHandler(pickup, 28));
   }

   /**
    * Returns true regardless of direction or actor state.
    */
   @Override
   public final boolean isBlocked()
   {
      return true;
   }

   @Override
   public final boolean isMoving()
   {
      return true;
   }

}
