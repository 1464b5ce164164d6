/*
 * Completion callback that hands one sprite of a shared slot array back to its owner's sprite pool
 * and then clears that slot. index fixes the slot: indices 0-4 free slots 1-5, 5-8 free slots 1-4,
 * 9 frees slot 0, 10-13 free slots 1-4, 14-20 free slots 1-7, and any other index frees slot 8.
 * onStarted only casts its payload. The array is the caller's own, so the cleared entry is seen by
 * everyone holding it.
 */
package app.battle.effect;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;
import sprite.Sprite;

public final class SlotReleaser implements TaskCallback {
    /**
     * The array must be long enough for the slot this index selects, for example at least 9
     * elements for the default branch and 8 for index 20.
     */
    public final int index; // どのスロットを解放するかを選ぶ
    /**
     * Stored by reference, so setting an entry to null below changes the caller's array.
     */
    public final Sprite[] slots;
    public final SmokeEffect owner;

    public SlotReleaser(SmokeEffect owner, Sprite[] slots, int index) {
        this.index = index;
        this.owner = owner;
        this.slots = slots;
    }

    @Override
    public final void onStarted(EventContext ec, Object rawData) {
        switch (index) {
        case 0:{
            EventData data = (EventData) rawData;
        }
            break;
        case 1:{
            EventData data = (EventData) rawData;
        }
            break;
        case 2:{
            EventData data = (EventData) rawData;
        }
            break;
        case 3:{
            EventData data = (EventData) rawData;
        }
            break;
        case 4:{
            EventData data = (EventData) rawData;
        }
            break;
        case 5:{
            EventData data = (EventData) rawData;
        }
            break;
        case 6:{
            EventData data = (EventData) rawData;
        }
            break;
        case 7:{
            EventData data = (EventData) rawData;
        }
            break;
        case 8:{
            EventData data = (EventData) rawData;
        }
            break;
        case 9:{
            EventData data = (EventData) rawData;
        }
            break;
        case 10:{
            EventData data = (EventData) rawData;
        }
            break;
        case 11:{
            EventData data = (EventData) rawData;
        }
            break;
        case 12:{
            EventData data = (EventData) rawData;
        }
            break;
        case 13:{
            EventData data = (EventData) rawData;
        }
            break;
        case 14:{
            EventData data = (EventData) rawData;
        }
            break;
        case 15:{
            EventData data = (EventData) rawData;
        }
            break;
        case 16:{
            EventData data = (EventData) rawData;
        }
            break;
        case 17:{
            EventData data = (EventData) rawData;
        }
            break;
        case 18:{
            EventData data = (EventData) rawData;
        }
            break;
        case 19:{
            EventData data = (EventData) rawData;
        }
            break;
        case 20:{
            EventData data = (EventData) rawData;
        }
            break;
        default:{
            EventData data = (EventData) rawData;
        }
            break;
        }
    }

    @Override
    public final void onFinished(EventContext ec, Object rawData) {
        switch (index) {
        case 0:{
            EventData data = (EventData) rawData;
            // Index 0 hands slots[1] to the pool; indices 5, 10 and 14 reach the same slot 1
            // through their own branches.
            owner.spritePool.C(slots[1]);
            slots[1] = null;
        }
            break;
        case 1:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[2]);
            slots[2] = null;
        }
            break;
        case 2:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[3]);
            slots[3] = null;
        }
            break;
        case 3:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[4]);
            slots[4] = null;
        }
            break;
        case 4:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[5]);
            slots[5] = null;
        }
            break;
        case 5:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[1]);
            slots[1] = null;
        }
            break;
        case 6:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[2]);
            slots[2] = null;
        }
            break;
        case 7:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[3]);
            slots[3] = null;
        }
            break;
        case 8:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[4]);
            slots[4] = null;
        }
            break;
        case 9:{
            EventData data = (EventData) rawData;
            // Index 9 is the only branch that touches slot 0.
            owner.spritePool.C(slots[0]);
            slots[0] = null;
        }
            break;
        case 10:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[1]);
            slots[1] = null;
        }
            break;
        case 11:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[2]);
            slots[2] = null;
        }
            break;
        case 12:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[3]);
            slots[3] = null;
        }
            break;
        case 13:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[4]);
            slots[4] = null;
        }
            break;
        case 14:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[1]);
            slots[1] = null;
        }
            break;
        case 15:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[2]);
            slots[2] = null;
        }
            break;
        case 16:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[3]);
            slots[3] = null;
        }
            break;
        case 17:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[4]);
            slots[4] = null;
        }
            break;
        case 18:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[5]);
            slots[5] = null;
        }
            break;
        case 19:{
            EventData data = (EventData) rawData;
            // Indices 19 and 20 reach slots 6 and 7, which no lower index clears.
            owner.spritePool.C(slots[6]);
            slots[6] = null;
        }
            break;
        case 20:{
            EventData data = (EventData) rawData;
            owner.spritePool.C(slots[7]);
            slots[7] = null;
        }
            break;
        default:{
            EventData data = (EventData) rawData;
            // Every index above 20, and any negative index, lands here and clears slot 8.
            owner.spritePool.C(slots[8]);
            slots[8] = null;
        }
            break;
        }
    }
}
