/*
 * Supplies the string resource ids for a second recipe-type repeatable quest. Only caption,
 * description, content and title carry recipe_02 strings. The five dialog getters and getActorText
 * all return Integer.MIN_VALUE, and getActorTypes returns null.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestRecipe02 extends QuestRepeatableAbstract {
  private static final long serialVersionUID = -366644116695411337L;

  /****************/
  /* Constructors */
  /****************/
  public QuestRecipe02() {
    // The repeatable type is fixed as QUEST_RECIPE through the base constructor.
    super(QuestRandomStatus.QuestRepeatableType.QUEST_RECIPE);
  }

  /***************/
  /* QUEST Texts */
  /***************/
  @Override
  public final int getCaption() {
    return R.string.repeat_recipe_02_caption;
  }

  @Override
  public final int getDescription() {
    return R.string.repeat_recipe_02_desc;
  }

  @Override
  public final int getContent() {
    return R.string.repeat_recipe_02_content;
  }

  /*****************/
  /* DIALOG1 Texts */
  /*****************/
  @Override
  public final int getDialog1() {
    // There is no dialog text, so Integer.MIN_VALUE is returned in place of a string id. Dialogs
    // two to five return the same value.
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
    // The actor text also uses Integer.MIN_VALUE, which fits the absence of any actor types below.
    return Integer.MIN_VALUE;
  }

  @Override
  public final ActorType[] getActorTypes() {
    // A null array is returned rather than an empty one, so callers must handle null before
    // iterating.
    return null;
  }

  @Override
  public final int getTitle() {
    // The title id is constant for this quest.
    return R.string.repeat_recipe_02_title;
  }
}
