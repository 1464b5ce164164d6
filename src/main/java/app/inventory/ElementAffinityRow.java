/*
 * Holds one element's affinity display: an element symbol sprite showing the tile at the element's
 * index, and a small text label, both created hidden. Callers fill in the current attack and
 * defense affinities and their defaults. updateValue then picks one pair, writes the defense
 * number into the formatted string and colours the text by comparing attack with defense.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.common.TextColors;
import app.zalnoBex.DelayedCallback;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import sprite.AnimatedSprite;
import label.TextLabel;
import scene.SceneContext;

import org.andengine.util.HorizontalAlign;

public final class ElementAffinityRow
{
  public final int elementIndex;
  public final ElementType elementType;

  public AnimatedSprite symbolSprite;
  public TextLabel valueText;

  /**
   * The current pair is shown when updateValue gets true, and the default pair below is shown when
   * it gets false.
   */
  public int attackAffinity;
  public int defenseAffinity;
  
  public int defaultAttack;
  public int defaultDefense;
  
  public ElementAffinityRow(final int index, final ElementType type, final SceneContext context)
  {
    this.elementIndex = index;
    this.elementType = type;

    this.symbolSprite = new AnimatedSprite(0.0f, 0.0f, CommonAssets.getTiledTexture(CommonTiledType.ELEMENT_SYMBOL), context);
    this.symbolSprite.currentTileIndex = type.getIndex();
    this.symbolSprite.visible = false;
    
    this.valueText = new TextLabel(0.0f, 0.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "1000%", 5, new DelayedCallback(HorizontalAlign.LEFT), context);
    this.valueText.visible = false;
  }

  public final void updateValue(final boolean max)
  {
    // Only the defense value is printed; attack only decides the colour.
    final int dataAttack = max ? this.attackAffinity : this.defaultAttack;
    // With attack 50 and defense 50 the text is NEUTRAL, and 30 against 50 gives colorLow. Both 60
    // against 50 and -20 against -10 give colorHigh, because a negative defense skips the first
    // branch.
    final int dataDefense = max ? this.defenseAffinity : this.defaultDefense;
    
    // Set string:
    this.valueText.setText(String.format(GameHelper.getStringResource(R.string.inv_stat_affinity_value), dataDefense));
    
    // Attack not above a non-negative defense:
    if (dataAttack <= dataDefense && dataDefense >= 0)
    {
      if (dataAttack == dataDefense)
        this.valueText.setColor(TextColors.NEUTRAL);
      
      else
        this.valueText.setColor(CommonUtils.colorLow);
    }

    // Attack higher than defense, or negative defense.
    else
      this.valueText.setColor(CommonUtils.colorHigh);
  }
}
