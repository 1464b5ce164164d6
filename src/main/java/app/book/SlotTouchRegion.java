/*
 * Touch handler for an ingredient slot bubble on the recipe panel, with behaviour chosen by which
 * constructor built it. In mode 0, pressing shows the slot's shadow. Releasing pulses the shadow
 * and asks the magic circle how many crafts fit. With more than one, it removes every bubble's
 * touch areas, locks the book scene, averages the placed ingredients' quality and opens
 * CombinationDialog, whose clearAndClose restores those areas. Otherwise it crafts once directly.
 * Mode 1 fills the recipe panel's description panel with the slot's proficiency name, description
 * and progress, and keeps the panel within 800 units.
 */
package app.book;

import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.book.booktype.BookRecipe;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import app.action.MixGameMagicCircle;
import app.event.util.EasingFunction;
import app.inventory.CombinationRecipe;
import app.inventory.ItemDescriptionPanel;
import app.text.GameHelper;
import graphics.SpriteFactory;
import input.TouchEvent;
import entity.Entity;
import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import shape.RectangleSprite;
import scene.SceneContext;
import shape.Shape;

public final class SlotTouchRegion extends RectangleSprite
{
    /**
     * 0 when built from size alone at the origin, 1 when built with an explicit position.
     */
    public final int mode;
    public final SpeechBubble slot;

    public SlotTouchRegion(SpeechBubble slot, float width, float height, SceneContext context)
    {
        super(0, 0, width, height, context);
        this.mode = 0;
        this.slot = slot;
    }

    public SlotTouchRegion(SpeechBubble slot, float x, float y, float width, float height, SceneContext context)
    {
        super(x, y, width, height, context);
        this.mode = 1;
        this.slot = slot;
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, float x, float y)
    {
        switch (mode)
        {
            case 0:
            {
                // Stays true, consuming the touch, unless the highlight claims it.
                boolean handled = true;

                // Touches on the slot highlight are left to the highlight.
                final Shape slotHighlight = slot.highlight;
                // A touch inside the slot's highlight returns false so the highlight can handle
                // it.
                if (slotHighlight != null && slotHighlight.contains(touchEvent.x, touchEvent.y))
                {
                    handled = false;
                }
                else if (visible &&
                        !BookScene.instance.inputLocked.get() &&
                        slot.active && slot.offsets != null)
                {
                    if (touchEvent.isDown())
                    {
                        slot.updateShadow(true);
                    }
                    else if (!touchEvent.isActionMove() && contains(touchEvent.x, touchEvent.y) &&
                            !touchEvent.isActionCancel())
                    {
                        // Only a release inside the region counts; a move, a cancel or a touch
                        // outside the region falls to the last else and clears the shadow.
                        if (touchEvent.isUp())
                        {
                            slot.updateShadow(false);

                            Entity shadow = slot.shadow;
                            // Four 0.125 s alpha steps, 0 to 0.1 and back twice, pulse the shadow
                            // for 0.5 s in total.
                            SequenceModifier khamModifier = new SequenceModifier(null, null, new Modifier[]{
                                    new AlphaModifier(0.125f, 0f, 0.1f, null, EasingFunction.sineIn(), 0),
                                    new AlphaModifier(0.125f, 0.1f, 0f, null, EasingFunction.sineOut(), 0),
                                    new AlphaModifier(0.125f, 0f, 0.1f, null, EasingFunction.sineIn(), 0),
                                    new AlphaModifier(0.125f, 0.1f, 0f, null, EasingFunction.sineOut(), 0)});
                            shadow.registerEntityModifier(khamModifier);

                            BookRecipe recipePanel = (BookRecipe) BookScene.instance.informationPanel;

                            // Calculate the total amount and craftable recipes with this ingredients.
                            int totalCreatable = recipePanel.magicCircle.assignSlots(slot.offsets);
                            if (totalCreatable > 1)
                            {
                                // Disable touch for all available ingredient slots.
                                for (SpeechBubble otherSlot : recipePanel.bubbles)
                                {
                                    SlotTouchRegion touchRegion = otherSlot.shadow;
                                    if (touchRegion != null) otherSlot.owner.unregisterTouchArea(touchRegion);

                                    otherSlot.owner.unregisterTouchArea(otherSlot.highlight);
                                    otherSlot.owner.unregisterTouchArea(otherSlot.cursor);
                                }

                                BookScene.instance.setInputLocked(true);

                                // Calculate the average quality of this recipe.
                                CombinationDialog combinationDialog = recipePanel.combinationDialog;
                                CombinationRecipe slotRecipe = slot.offsets;
                                MixGameMagicCircle mixCircle = recipePanel.magicCircle;

                                // Each placement with a positive count and a planned index other
                                // than Integer.MIN_VALUE adds its count to ingredientCount and its
                                // quality / 100 to the modifier once, not weighted by count. For
                                // example, counts 2 and 1 with qualities 80 and 50 give 1.3 / 3 *
                                // 10 = 4.33, which rounds up to 5, for a result of 50. If nothing
                                // qualifies, 0 / 0 is NaN and the int cast gives 0.
                                float proficiencyModifier = 0f;
                                float ingredientCount = 0f;
                                for (int s = 0; s < ((InventoryType[]) mixCircle.parts).length; s++)
                                {
                                    for (int i = 0; i < ((int[][]) mixCircle.taken)[s].length; i++)
                                    {
                                        int placedCount = ((int[][]) mixCircle.taken)[s][i];
                                        if (placedCount > 0 &&
                                                ((int[][]) mixCircle.planned)[s][i] != Integer.MIN_VALUE)
                                        {
                                            ingredientCount += placedCount;
                                            proficiencyModifier += ((int[][]) mixCircle.qualities)[
                                                    ((InventoryType[]) mixCircle.parts)[s].ordinal()][
                                                    ((int[][]) mixCircle.planned)[s][i]] / 100f;
                                        }
                                    }
                                }

                                int avgQuality = (int) Math.ceil(
                                        proficiencyModifier / ingredientCount * 10f) * 10;

                                // Open dialog and let them decide how many they want to make.
                                combinationDialog.setBusy(true);
                                combinationDialog.recipe = slotRecipe;
                                // Capped at 99 craftable items.
                                combinationDialog.selectedCount = totalCreatable > 99 ? 99 : totalCreatable;
                                combinationDialog.quality = avgQuality;
                                combinationDialog.show(400f, 290f, false);
                            }
                            else
                            {
                                // A single craft skips the dialog and rebuilds the circle with a
                                // count of 1.
                                BookParameter.instance.isInventoryCombinationSelected = true;
                                recipePanel.magicCircle.rebuild(1);
                                BookScene.instance.playOpenAnimation();
                            }
                        }
                    }
                    else
                    {
                        slot.updateShadow(false);
                    }
                }

                return handled;
            }

            default:
            {
                if (!BookScene.instance.inputLocked.get() && visible &&
                        touchEvent.isUp() && slot.offsets != null)
                {
                    BookRecipe recipePanel = (BookRecipe) BookScene.instance.informationPanel;
                    ItemDescriptionPanel descriptionPanel = recipePanel.descriptionPanel;
                    if (descriptionPanel != null)
                    {
                        // Anchors the panel at the badge's left edge and just below it, converted
                        // to screen units by CommonUtils.scale.
                        float upperRight = (slot.body.x + slot.badge.x) * CommonUtils.scale;
                        float topRight = (slot.body.y + slot.badge.y + slot.badge.getHeight()) * CommonUtils.scale;

                        CombinationRecipe itemRecipe = slot.offsets;
                        ProficiencyLevel proficiency = itemRecipe.getProficiency();
                        // Resource names are built from the proficiency's string form, with a
                        // _name and a _desc suffix.
                        descriptionPanel.headerText.setText(GameHelper.getStringByName(
                                "item_prof_" + proficiency + "_name"));
                        descriptionPanel.itemNameText.setText(GameHelper.getStringByName(
                                "item_prof_" + proficiency + "_desc"));

                        // Setup progress data.
                        int description = GeneralParameter.current.getProficiency(itemRecipe.category) - 50;
                        if (description > 500)
                        {
                            description = 500;
                        }
                        int amount = Integer.MIN_VALUE;
                        switch (proficiency)
                        {
                            case NONE:
                            {
                                amount = 50;
                                break;
                            }
                            case BRONZE:
                            {
                                amount = 100;
                                break;
                            }
                            case SILVER:
                            {
                                amount = 200;
                                break;
                            }
                            case GOLD:
                            case DIAMOND:
                            {
                                amount = 500;
                                break;
                            }
                            default:
                            {
                                break;
                            }
                        }

                        descriptionPanel.bodyText.setText("(" + description + "/" + amount + ")");
                        descriptionPanel.bodyText.setColor(CommonUtils.highlightColor);
                        // Puts the progress text 4 units past the end of the measured header text,
                        // on its existing line.
                        descriptionPanel.bodyText.setPosition(
                                descriptionPanel.headerText.x + 4f +
                                        SpriteFactory.measureWidth(
                                                descriptionPanel.headerText.textWidth,
                                                descriptionPanel.headerText.textHeight),
                                descriptionPanel.bodyText.y);

                        // Size the panel to the description and keep it on screen.
                        float panelWidth = descriptionPanel.itemNameText.width + 8f;
                        float panelHeight = descriptionPanel.itemNameText.height + 32f;
                        descriptionPanel.divider.setWidth(panelWidth - 8f);

                        // If the panel would pass x = 800, it is moved left to end there. For
                        // example, upperRight 700 with width 150 gives 650.
                        float finalX = (upperRight + panelWidth) > 800f ?
                                800f - panelWidth : upperRight;
                        descriptionPanel.showClamped(finalX, topRight, panelWidth, panelHeight);
                    }
                }

                // Mode 1 always consumes the touch, even when its guard fails.
                return true;
            }
        }
    }
}
