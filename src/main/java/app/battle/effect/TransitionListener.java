/*
 * An ActionListener whose completion either plays a pound sound or opens the fishing sack
 * inventory, chosen by type; starting does nothing for any type. Type 0, set by the BattleEffects
 * constructor, plays POUND only when usingRod is true. Every other type opens the sack, choosing
 * the rod-selection caller when usingRod is true and the bait one otherwise.
 */
package app.battle.effect;

import app.inventory.InventoryScene2;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public final class TransitionListener implements ActionListener
{
  public final int type;
  /**
   * Not final and left false by the int constructor, so a listener built that way selects bait
   * unless the field is set afterwards.
   */
  public boolean usingRod;

  public TransitionListener(int type)
  {
    this.type = type;
  }

  public TransitionListener(boolean usingRod)
  {
    this.type = 4;
    this.usingRod = usingRod;
  }

  public TransitionListener(BattleEffects host, boolean usingRod)
  {
    this.type = 0;
    this.usingRod = usingRod;
  }

  @Override
  public void onStart()
  {
    switch (type)
    {
    }
  }

  @Override
  public void onComplete()
  {
    switch (type)
    {
      default:
      {
        InventoryScene2.show(SceneType.FISHING, InventoryScreenType.SACK,
          usingRod ? InventoryCallerType.FISHING_SELECT_FISHING_ROD : InventoryCallerType.FISHING_SELECT_BAIT);
        break;
      }
      case 0:
      {
        if (this.usingRod)
        {
          BattleEffect.playEffectMusic(GameEffectType.POUND);
        }
      }
    }
  }

  private final void idleStepA()
  {

  }

  private final void idleStepB()
  {

  }
}
