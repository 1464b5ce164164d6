/*
 * On completion, moves the owner to a point offset 30 units from the stored origin, with the
 * direction chosen by kind, and passes the stored event along; onStart does nothing.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;

public final class MoveCallback implements ActionListener {
   public final BattleEffects owner;
   public final int kind;
   public final float originX;
   public final float originY;
   public final EventData event;
   public final ActionListener callback;

   public MoveCallback(BattleEffects owner, int kind, float originX, float originY, EventData event, ActionListener callback) {
      this.owner = owner;
      this.kind = kind;
      this.originX = originX;
      this.originY = originY;
      this.event = event;
      this.callback = callback;
   }

   @Override
   public final void onComplete() {
      EventData event = this.event;
      float y = this.originY;
      float x = this.originX;
      BattleEffects owner = this.owner;
      switch (this.kind) {
         case 0:
            // For kind 0, an origin of (100, 50) gives (70, 20), and the move's listener is an
            // ActionDispatcher built from this and 15.
            owner.moveTo(x - 30.0F, y - 30.0F, event, new ActionDispatcher(this, 15));
            break;
         case 1:
            // Kind 1 moves right only and passes no listener; any kind other than 0, 1 or 2 does
            // nothing.
            owner.moveTo(x + 30.0F, y, event, null);
            break;
         case 2:
            owner.moveTo(x - 30.0F, y + 30.0F, event, new ActionWrapperB(this, 22));
            break;
         default:
      }

   }

   @Override
   public final void onStart() {
   }
}
