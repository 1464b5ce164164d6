/*
 * Supplies the string resource ids for a third recipe-type repeatable quest. Caption, description,
 * content and title use the recipe_03 strings. Each dialog getter and getActorText return
 * Integer.MIN_VALUE, and getActorTypes returns null, so the quest names no actors.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestRecipe03 extends QuestRepeatableAbstract {
  private static final long serialVersionUID = 2488340464096995320L;

  /****************/
  /* Constructors */
  /****************/
  public QuestRecipe03() {
    // QUEST_RECIPE is handed to the base class as the repeatable type, and the constructor takes
    // no arguments.
    super(QuestRandomStatus.QuestRepeatableType.QUEST_RECIPE);
  }

  /***************/
  /* QUEST Texts */
  /***************/
  @Override
  public final int getCaption() {
    return R.string.repeat_recipe_03_caption;
  }

  @Override
  public final int getDescription() {
    return R.string.repeat_recipe_03_desc;
  }

  @Override
  public final int getContent() {
    return R.string.repeat_recipe_03_content;
  }

  /*****************/
  /* DIALOG1 Texts */
  /*****************/
  @Override
  public final int getDialog1() {
    // With no dialog text, this returns Integer.MIN_VALUE rather than an R.string id, and so do
    // getDialog2 to getDialog5.
    return Integer.MIN_VALUE;
  }

  /*****************/
  /* DIALOG2 Texts */
  /*****************/
  @Override
  public final int getDialog2() {
    return Integer.MIN_VALUE;
  }

  /*****************/
  /* DIALOG3 Texts */
  /*****************/
  @Override
  public final int getDialog3() {
    return Integer.MIN_VALUE;
  }

  /*****************************/
  /* DIALOG4 Texts, and ACTORS */
  /*****************************/
  @Override
  public final int getDialog4() {
    return Integer.MIN_VALUE;
  }

  @Override
  public final int getDialog5() {
    return Integer.MIN_VALUE;
  }

  @Override
  public final int getActorText() {
    return Integer.MIN_VALUE;
  }

  @Override
  public final ActorType[] getActorTypes() {
    // The result is null, not an empty array, so a caller that loops over actor types needs a null
    // check first.
    return null;
  }

  @Override
  public final int getTitle() {
    // The title resource is fixed for recipe 03.
    return R.string.repeat_recipe_03_title;
  }
}
