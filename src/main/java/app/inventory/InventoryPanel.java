/*
 * Overlay panel holding references to its label, close button, value text, icon and stat panel,
 * which outside code assigns because the constructor only forwards to OverlayPanel. setBounds
 * positions and sizes the inherited backdrop, and onShow tears every one of these children down.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.common.LayoutPatronGroup;
import com.torrono.beyondcode.brinolin.common.OverlayPanel;
import label.TextLabel;
import sprite.AnimatedSprite;
import shape.RectangleSprite;
import entity.EventData;
import scene.SceneContext;

import org.andengine.util.color.Color;

public final class InventoryPanel extends OverlayPanel
{
  public TextLabel labelText;
  public RectangleSprite closeButton;

  public TextLabel valueText;
  public AnimatedSprite iconSprite;

  public LayoutPatronGroup statPanel;

  public InventoryPanel(final Color bgColor, final EventData eventData, final SceneContext context)
  {
    super(bgColor, eventData, context);
  }
  
  /** Places the panel's backdrop at (x, y) with the given size (MixGameSlotTouchArea: next to the slot cursor). */
  public final void setBounds(final float x, final float y, final float width, final float height)
  {
    this.panel.setPosition(x, y);
    this.panel.setSize(width, height);
  }

  // Detaches and releases every child entity.
  @Override
  public final void onShow()
  {
    // Each field is nulled after release, so all five must be assigned before this runs, and a
    // second call would hit a null reference.
    this.valueText.detachSelf();
    this.valueText.dispose();
    this.valueText = null;
   
    this.iconSprite.detachSelf();
    this.iconSprite.dispose();
    this.iconSprite = null;

    // The stat panel is cleared and its container released before its scroll entity, entries and
    // own reference are dropped.
    this.statPanel.clear();
    this.statPanel.container.release();
    this.statPanel.scrollEntity = null;
    this.statPanel.entries = null;
    this.statPanel = null;

    this.closeButton.detachSelf();
    this.closeButton.dispose();
    this.closeButton = null;

    this.labelText.detachSelf();
    this.labelText.dispose();
    this.labelText = null; 
  }
}
