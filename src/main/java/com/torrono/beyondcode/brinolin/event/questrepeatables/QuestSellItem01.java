/*
 * Supplies the string ids for a sell-item repeatable quest whose wording depends on the category
 * of the inherited mActorTypeToFind. Content and title choose between a DWARF and a NORMAL string,
 * and dialogs two to five also have a BIRDMAN string. Caption, description, dialog one and actor
 * text are fixed. The field is read again on every call, so the text returned follows whichever
 * actor type is set at that moment. getActorTypes lists the 42 actor types this quest accepts.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestSellItem01 extends QuestRepeatableAbstract {
  private static final long serialVersionUID = -431189341813541984L;

  /****************/
  /* Constructors */
  /****************/
  public QuestSellItem01() {
    // The repeatable type is fixed as SELL_ITEM through the base constructor.
    super(QuestRandomStatus.QuestRepeatableType.SELL_ITEM);
  }

  /***************/
  /* QUEST Texts */
  /***************/
  @Override
  public final int getCaption() {
    return R.string.repeat_sell_item_01_caption;
  }

  @Override
  public final int getDescription() {
    return R.string.repeat_sell_item_01_desc;
  }

  @Override
  public final int getContent() {
    // The null check runs before the category call, so a quest with no actor type yet falls to the
    // NORMAL text instead of throwing. Every category other than DWARF, BIRDMAN included, also
    // gets NORMAL here.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_01_content_DWARF;
    }
    return R.string.repeat_sell_item_01_content_NORMAL;
  }

  /*****************/
  /* DIALOG1 Texts */
  /*****************/
  @Override
  public final int getDialog1() {
    // The first dialog is the same string for every actor category.
    return R.string.repeat_sell_item_01_dialog1;
  }

  /*****************/
  /* DIALOG2 Texts */
  /*****************/
  @Override
  public final int getDialog2() {
    // BIRDMAN is tested first, then DWARF, and anything else falls through. For example, a BIRDMAN
    // actor yields dialog2_BIRDMAN, while a null actor or another category yields dialog2_NORMAL.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)) {
      return R.string.repeat_sell_item_01_dialog2_BIRDMAN;
    }
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_01_dialog2_DWARF;
    }
    return R.string.repeat_sell_item_01_dialog2_NORMAL;
  }

  /*****************/
  /* DIALOG3 Texts */
  /*****************/
  @Override
  public final int getDialog3() {
    // This makes the same three-way choice as getDialog2, using the dialog3 strings.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)) {
      return R.string.repeat_sell_item_01_dialog3_BIRDMAN;
    }
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_01_dialog3_DWARF;
    }
    return R.string.repeat_sell_item_01_dialog3_NORMAL;
  }

  /*****************************/
  /* DIALOG4 Texts, and ACTORS */
  /*****************************/
  @Override
  public final int getDialog4() {
    // This uses the same BIRDMAN, DWARF, NORMAL choice on the dialog4 strings, each test guarded
    // against a null actor type.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)) {
      return R.string.repeat_sell_item_01_dialog4_BIRDMAN;
    }
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_01_dialog4_DWARF;
    }
    return R.string.repeat_sell_item_01_dialog4_NORMAL;
  }

  @Override
  public final int getDialog5() {
    // The fifth dialog follows the same pattern, so all four varying dialogs agree on which
    // variant is shown.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)) {
      return R.string.repeat_sell_item_01_dialog5_BIRDMAN;
    }
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_01_dialog5_DWARF;
    }
    return R.string.repeat_sell_item_01_dialog5_NORMAL;
  }

  @Override
  public final int getActorText() {
    // The actor text is a single string whatever the actor category.
    return R.string.repeat_sell_item_01_actor;
  }

  @Override
  public final ActorType[] getActorTypes() {
    // A new array is built on each call, so changing it has no effect on later calls. It holds
    // four each of the beach, desert and bird folk man and woman types, four dwarf types, three of
    // each academy tutor kind, and four each of the plain man and woman types.
    return new ActorType[] { ActorType.BEACH_MAN_01, ActorType.BEACH_MAN_02, ActorType.BEACH_MAN_03,
        ActorType.BEACH_MAN_04, ActorType.BEACH_WOMAN_01, ActorType.BEACH_WOMAN_02, ActorType.BEACH_WOMAN_03,
        ActorType.BEACH_WOMAN_04, ActorType.DESERT_MAN_01, ActorType.DESERT_MAN_02, ActorType.DESERT_MAN_03,
        ActorType.DESERT_MAN_04, ActorType.DESERT_WOMAN_01, ActorType.DESERT_WOMAN_02, ActorType.DESERT_WOMAN_03,
        ActorType.DESERT_WOMAN_04, ActorType.BIRD_FOLK_MAN_01, ActorType.BIRD_FOLK_MAN_02, ActorType.BIRD_FOLK_MAN_03,
        ActorType.BIRD_FOLK_MAN_04, ActorType.BIRD_FOLK_WOMAN_01, ActorType.BIRD_FOLK_WOMAN_02,
        ActorType.BIRD_FOLK_WOMAN_03, ActorType.BIRD_FOLK_WOMAN_04, ActorType.DWARF_01, ActorType.DWARF_02,
        ActorType.DWARF_03, ActorType.DWARF_04, ActorType.ACADEMY_TUTOR_MAN_01, ActorType.ACADEMY_TUTOR_MAN_02,
        ActorType.ACADEMY_TUTOR_MAN_03, ActorType.ACADEMY_TUTOR_WOMAN_01, ActorType.ACADEMY_TUTOR_WOMAN_02,
        ActorType.ACADEMY_TUTOR_WOMAN_03, ActorType.MAN_01, ActorType.MAN_02, ActorType.MAN_03, ActorType.MAN_04,
        ActorType.WOMAN_01, ActorType.WOMAN_02, ActorType.WOMAN_03, ActorType.WOMAN_04 };
  }

  @Override
  public final int getTitle() {
    // The title, like the content, has only DWARF and NORMAL variants, so a BIRDMAN actor gets the
    // NORMAL title.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_01_title_DWARF;
    }
    return R.string.repeat_sell_item_01_title_NORMAL;
  }
}
