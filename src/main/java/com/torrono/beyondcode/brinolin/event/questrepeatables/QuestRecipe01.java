/*
 * Supplies the string resource ids for a recipe-type repeatable quest. Caption, description,
 * content and title point at the recipe_01 strings. Every dialog getter and the actor text return
 * Integer.MIN_VALUE, and no actor types are listed.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestRecipe01 extends QuestRepeatableAbstract {
  private static final long serialVersionUID = 9054809207313687444L;

  /****************/
  /* Constructors */
  /****************/
  public QuestRecipe01() {
    // The base constructor receives QUEST_RECIPE as this quest's repeatable type, and no other
    // argument is needed.
    super(QuestRandomStatus.QuestRepeatableType.QUEST_RECIPE);
  }

  /***************/
  /* QUEST Texts */
  /***************/
  @Override
  public final int getCaption() {
    return R.string.repeat_recipe_01_caption;
  }

  @Override
  public final int getDescription() {
    return R.string.repeat_recipe_01_desc;
  }

  @Override
  public final int getContent() {
    return R.string.repeat_recipe_01_content;
  }

  /*****************/
  /* DIALOG1 Texts */
  /*****************/
  @Override
  public final int getDialog1() {
    // Integer.MIN_VALUE comes back here instead of a string id, as it does from the other four
    // dialog getters and getActorText.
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
    // This returns null, not an empty array, so code that reads the actor types must check for
    // null.
    return null;
  }

  @Override
  public final int getTitle() {
    // The title is fixed and does not depend on any actor.
    return R.string.repeat_recipe_01_title;
  }
}
