/*
 * Touchable button for an AffinityPanel whose behaviour is fixed by which constructor built it.
 * Mode 0 fills the shared item description panel with the attack or defense affinity title and
 * text, chosen by the panel's defenseMode, and shows it next to the name text. Mode 1 toggles
 * defenseMode and refreshes the panel's affinity values. Both act only on touch-down while
 * InputGuard is not blocked, and every touch is reported as handled.
 */
package app.inventory;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.crunchybit.alchemica.R;
import shape.Shape;
import input.TouchEvent;
import input.InputGuard;
import scene.SceneContext;
import shape.RectangleSprite;

public final class AffinityButton extends RectangleSprite
{
  public final int mode;
  public final AffinityPanel owner;

  public AffinityButton(final AffinityPanel parent, final SceneContext context)
  {
    super(0.0f, 0.0f, 48.0f, 36.0f, context);

    this.mode = 0;
    this.owner = parent;
  }
  public AffinityButton(final AffinityPanel parent, final float w, final float h, final SceneContext context)
  {
    // The arguments keep the order of the mode 0 constructor, so w fills the first slot and h the
    // third, with the height fixed at 36.
    super(w, 0.0f, h, 36.0f, context);
    
    this.mode = 1;
    this.owner = parent;
  }
  
  @Override
  public final boolean onAreaTouched(final TouchEvent event, final float touchX, final float touchY)
  {
    // Button only works when input is not blocked.
    switch (this.mode)
    {
      // Shows the affinity description:
    case 0:
    {
      if (InputGuard.isBlocked() == false && event.isDown())
      {
        final boolean isDefense = this.owner.defenseMode;
        final ItemDescriptionPanel menu = InventoryScene.instance.inventoryLayer.descriptionPanel;

        // The panel size is scaled by the global UI scale; at scale 2 it is 488 by 496.
        final float w = 244.0f * CommonUtils.scale;
        final float h = 248.0f * CommonUtils.scale;
        {
          // Stats text:
          menu.headerText.setText(isDefense ? GameHelper.getStringResource(R.string.inv_stat_affinity_defense) : GameHelper.getStringResource(R.string.inv_stat_affinity_attack));
          menu.itemNameText.setText(isDefense ? GameHelper.getStringResource(R.string.inv_stat_affinity_defense_desc) : GameHelper.getStringResource(R.string.inv_stat_affinity_attack_desc));
          menu.bodyText.setText("");
        }

        {
          final Shape statRef = menu.itemNameText;
          
          // The clamp anchor sits 8 right of and 32 below the name text, so the divider width
          // works out to the name text's x.
          final float clampX = statRef.x + 8.0f;
          final float clampY = statRef.y + 32.0f;
          
          // Line as well:
          menu.divider.setWidth(clampX - 8.0f);
          
          menu.showClamped(w, h, clampX, clampY);
        }
      }
      break;
    }
    
    // Button to swap modes:
    default:
    {
      if (InputGuard.isBlocked() == false && event.isDown())
      {
        this.owner.defenseMode = !this.owner.defenseMode;
        // The mode is toggled before the refresh so the update reads the new mode.
        this.owner.updateAffinity(false);
      }
      break;
    }
    }
    
    // Touch event handled.
    return true;
  }
}
