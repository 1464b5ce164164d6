/*
 * Lists the creature categories, each tied to a fixed index from 1 to 11.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

public enum CreatureType
{
   BEAST(1),
   MONSTER(2),
   VERMIN(3),
   ORCISH(4),
   LIZARD(5),
   CONSTRUCT(6),
   UNDEAD(7),
   DEMON(8),
   FAIRY(9),
   DRAGON(10),
   DOLL(11);

   private final int mIndex;

   CreatureType(final int index)
   {
      mIndex = index;
   }

   public int getIndex()
   {
      return (mIndex);
   }

   /**
    * Returns the type's index, for example 10 for DRAGON, or -1 when the type is null.
    */
   public static int getCreatureTypeSymbolIndex(final CreatureType type)
   {
      int indexToReturn = -1;

      if (type != null)
      {
         indexToReturn = type.getIndex();
      }
      return (indexToReturn);
   }
}
