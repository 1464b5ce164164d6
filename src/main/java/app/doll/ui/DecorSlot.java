package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;

import app.grid.GridSlot;

/**
 * A drawer grid cell that takes touches only while it holds a StandType occupant.
 */
public final class DecorSlot extends GridSlot {
  // Chooses which drawer grid a touch on this slot selects in
  public final int variant;

  public DecorSlot(final int n, final float n2, final int n3, final scene.SceneContext sceneContext, final int n4) {
    super(n, n2, n3, sceneContext);
    this.variant = n4;
  }

  /**
   * The cell holds the decor of its index in the open list (DrawerParameter.decorTypeList), if any: the
   * decor change screen refreshes its cells through setActive, the decor build screen through setHighlighted.
   */
  private void showDecor(final boolean shown) {
    final StandType[] list = com.torrono.beyondcode.brinolin.drawer.DrawerParameter.instance.decorTypeList;
    setOccupant(shown && list != null && this.index < list.length ? list[this.index] : null);
  }

  @Override
  public final void setActive(final boolean active) {
    super.setActive(active);
    showDecor(active);
  }

  @Override
  public final void setHighlighted(final boolean highlighted) {
    super.setHighlighted(highlighted);
    showDecor(true);
  }

  @Override
  public final boolean onAreaTouched(final input.TouchEvent touchEvent) {
    // Variant 0 selects in the decor grid; every other value selects in the doll grid.
    switch (this.variant) {
      default: {
        if (touchEvent.isActionUp() && (StandType)this.occupant != null) {
          CommonAssets.getEffect(CommonEffectType.ITEM_PLACE).play();
          DrawerScene.instance.drawer.decorChangeScreen.setHighlightedDecor(this.index);
          break;
        }
        break;
      }
      case 0: {
        if (touchEvent.isActionUp() && (StandType)this.occupant != null) {
          CommonAssets.getEffect(CommonEffectType.ITEM_PLACE).play();
          DrawerScene.instance.drawer.decorBuildScreen.selectDecorType(this.index);
          break;
        }
        break;
      }
    }
    // The touch is always consumed, whether the slot is empty or not.
    return true;
  }
}
