/*
 * Names every spot a store actor can stand at: the arrival sides, the browsing spots, the front
 * door, the aisle positions, the fronts of stands, the stand positions and the receptionist. The
 * single static lookup turns a stand index into the matching ON_STAND constant.
 */
package com.torrono.beyondcode.brinolin.stage;

public enum StorePointType
{
   COMING_LEFT,
   COMING_RIGHT,
   FRONT_BROWSING_1,
   FRONT_BROWSING_2,
   FRONT_BROWSING_3,
   BROWSING_1,
   BROWSING_2,
   BROWSING_3,
   FRONT_DOOR,
   ISLE_POS_1,
   ISLE_POS_2,
   ISLE_POS_3,
   ISLE_POS_4,
   ISLE_POS_5,
   ISLE_POS_6,
   ISLE_POS_7,
   ISLE_POS_8,
   ISLE_POS_9,
   /**
    * No stand index maps to any front-of-stand point; the lookup returns only ON_STAND constants.
    */
   FRONT_STAND_1_6,
   FRONT_STAND_2_7,
   FRONT_STAND_3_8,
   FRONT_STAND_4_9,
   FRONT_STAND_5_10,
   FRONT_STAND_11,
   FRONT_STAND_12_19,
   FRONT_STAND_13_20,
   FRONT_STAND_14_21,
   FRONT_STAND_15_22,
   FRONT_STAND_16,
   FRONT_STAND_17_RECEPTIONIST,
   ON_STAND_0,
   ON_STAND_1,
   ON_STAND_2,
   ON_STAND_3,
   ON_STAND_4,
   ON_STAND_5,
   ON_STAND_6,
   ON_STAND_7,
   ON_STAND_8,
   ON_STAND_9,
   ON_STAND_10,
   ON_STAND_11,
   ON_STAND_12,
   ON_STAND_13,
   ON_STAND_14,
   ON_STAND_15,
   ON_STAND_16,
   ON_STAND_17,
   ON_STAND_18,
   ON_STAND_19,
   ON_STAND_20,
   ON_STAND_21,
   ON_STAND_22,
   /**
    * ON_RECEPTIONIST has no stand index, so getStorePointTypeFromStandIndex never returns it.
    */
   ON_RECEPTIONIST;
   
   /**
    * Gets a store point type based on the stand index.
    * @param standIndex Stand index
    * @return Store Point Type
    */
   public static StorePointType getStorePointTypeFromStandIndex(int standIndex)
   {
      // An explicit switch keeps the mapping independent of declaration order, so reordering
      // constants is harmless. For example, 5 gives ON_STAND_5. Any index outside 0 to 22, such as
      // -1 or 23, falls through to null, so callers must check for it.
      switch(standIndex)
      {
         case 0:
            return StorePointType.ON_STAND_0;
         case 1:
            return StorePointType.ON_STAND_1;
         case 2:
            return StorePointType.ON_STAND_2;
         case 3:
            return StorePointType.ON_STAND_3;
         case 4:
            return StorePointType.ON_STAND_4;
         case 5:
            return StorePointType.ON_STAND_5;
         case 6:
            return StorePointType.ON_STAND_6;
         case 7:
            return StorePointType.ON_STAND_7;
         case 8:
            return StorePointType.ON_STAND_8;
         case 9:
            return StorePointType.ON_STAND_9;
         case 10:
            return StorePointType.ON_STAND_10;
         case 11:
            return StorePointType.ON_STAND_11;
         case 12:
            return StorePointType.ON_STAND_12;
         case 13:
            return StorePointType.ON_STAND_13;
         case 14:
            return StorePointType.ON_STAND_14;
         case 15:
            return StorePointType.ON_STAND_15;
         case 16:
            return StorePointType.ON_STAND_16;
         case 17:
            return StorePointType.ON_STAND_17;
         case 18:
            return StorePointType.ON_STAND_18;
         case 19:
            return StorePointType.ON_STAND_19;
         case 20:
            return StorePointType.ON_STAND_20;
         case 21:
            return StorePointType.ON_STAND_21;
         case 22:
            return StorePointType.ON_STAND_22;
      }
      
      // Fail
      return null;
   }
}
