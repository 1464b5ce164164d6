/*
 * Supplies the string ids for a second sell-item repeatable quest, choosing text variants from the
 * category of the inherited mActorTypeToFind. Content and title pick DWARF or NORMAL, and dialogs
 * two to five pick BIRDMAN, DWARF or NORMAL. Caption, description, dialog one and actor text never
 * vary. The field is read on every call, and a null value always leads to the NORMAL strings.
 * getActorTypes returns 48 actor types.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestSellItem02 extends QuestRepeatableAbstract {
  private static final long serialVersionUID = -4214302154910716817L;

  /****************/
  /* Constructors */
  /****************/
  public QuestSellItem02() {
    // SELL_ITEM is passed up as this quest's repeatable type.
    super(QuestRandomStatus.QuestRepeatableType.SELL_ITEM);
  }

  /***************/
  /* QUEST Texts */
  /***************/
  @Override
  public final int getCaption() {
    return R.string.repeat_sell_item_02_caption;
  }

  @Override
  public final int getDescription() {
    return R.string.repeat_sell_item_02_desc;
  }

  @Override
  public final int getContent() {
    // The null check guards the category lookup, so with no actor type set the NORMAL content is
    // returned. Only DWARF has its own content string, and every other category shares NORMAL.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_02_content_DWARF;
    }
    return R.string.repeat_sell_item_02_content_NORMAL;
  }

  /*****************/
  /* DIALOG1 Texts */
  /*****************/
  @Override
  public final int getDialog1() {
    // Dialog one has no per-category variant.
    return R.string.repeat_sell_item_02_dialog1;
  }

  /*****************/
  /* DIALOG2 Texts */
  /*****************/
  @Override
  public final int getDialog2() {
    // BIRDMAN is checked before DWARF, and each test repeats the null guard. For example, a DWARF
    // actor skips the first test and returns dialog2_DWARF, while any other non-null category
    // returns dialog2_NORMAL.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)) {
      return R.string.repeat_sell_item_02_dialog2_BIRDMAN;
    }
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_02_dialog2_DWARF;
    }
    return R.string.repeat_sell_item_02_dialog2_NORMAL;
  }

  /*****************/
  /* DIALOG3 Texts */
  /*****************/
  @Override
  public final int getDialog3() {
    // The third dialog uses the same BIRDMAN, DWARF, NORMAL selection as getDialog2.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)) {
      return R.string.repeat_sell_item_02_dialog3_BIRDMAN;
    }
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_02_dialog3_DWARF;
    }
    return R.string.repeat_sell_item_02_dialog3_NORMAL;
  }

  /*****************************/
  /* DIALOG4 Texts, and ACTORS */
  /*****************************/
  @Override
  public final int getDialog4() {
    // This is the same category switch as the other dialogs, applied to the dialog4 strings.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)) {
      return R.string.repeat_sell_item_02_dialog4_BIRDMAN;
    }
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_02_dialog4_DWARF;
    }
    return R.string.repeat_sell_item_02_dialog4_NORMAL;
  }

  @Override
  public final int getDialog5() {
    // The fifth dialog keeps the same order of tests, so a given actor sees one consistent variant
    // across dialogs two to five.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)) {
      return R.string.repeat_sell_item_02_dialog5_BIRDMAN;
    }
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_02_dialog5_DWARF;
    }
    return R.string.repeat_sell_item_02_dialog5_NORMAL;
  }

  @Override
  public final int getActorText() {
    // The actor text is fixed regardless of category.
    return R.string.repeat_sell_item_02_actor;
  }

  @Override
  public final ActorType[] getActorTypes() {
    // A new array is built on each call. Compared with getActorTypes in QuestSellItem01, it adds
    // six types: DESERT_RICHMAN_01, DESERT_RICHWOMAN_01, RICHMAN_01, RICHWOMAN_01 and both wizard
    // types, giving 48 entries instead of 42.
    return new ActorType[] { ActorType.BEACH_MAN_01, ActorType.BEACH_MAN_02, ActorType.BEACH_MAN_03,
        ActorType.BEACH_MAN_04, ActorType.BEACH_WOMAN_01, ActorType.BEACH_WOMAN_02, ActorType.BEACH_WOMAN_03,
        ActorType.BEACH_WOMAN_04, ActorType.DESERT_MAN_01, ActorType.DESERT_MAN_02, ActorType.DESERT_MAN_03,
        ActorType.DESERT_MAN_04, ActorType.DESERT_RICHMAN_01, ActorType.DESERT_RICHWOMAN_01, ActorType.DESERT_WOMAN_01,
        ActorType.DESERT_WOMAN_02, ActorType.DESERT_WOMAN_03, ActorType.DESERT_WOMAN_04, ActorType.BIRD_FOLK_MAN_01,
        ActorType.BIRD_FOLK_MAN_02, ActorType.BIRD_FOLK_MAN_03, ActorType.BIRD_FOLK_MAN_04,
        ActorType.BIRD_FOLK_WOMAN_01, ActorType.BIRD_FOLK_WOMAN_02, ActorType.BIRD_FOLK_WOMAN_03,
        ActorType.BIRD_FOLK_WOMAN_04, ActorType.DWARF_01, ActorType.DWARF_02, ActorType.DWARF_03, ActorType.DWARF_04,
        ActorType.ACADEMY_TUTOR_MAN_01, ActorType.ACADEMY_TUTOR_MAN_02, ActorType.ACADEMY_TUTOR_MAN_03,
        ActorType.ACADEMY_TUTOR_WOMAN_01, ActorType.ACADEMY_TUTOR_WOMAN_02, ActorType.ACADEMY_TUTOR_WOMAN_03,
        ActorType.MAN_01, ActorType.MAN_02, ActorType.MAN_03, ActorType.MAN_04, ActorType.RICHMAN_01,
        ActorType.RICHWOMAN_01, ActorType.WOMAN_01, ActorType.WOMAN_02, ActorType.WOMAN_03, ActorType.WOMAN_04,
        ActorType.WIZARD_FEMALE, ActorType.WIZARD_MALE };
  }

  @Override
  public final int getTitle() {
    // The title has only DWARF and NORMAL variants, and BIRDMAN or a null actor type gets the
    // NORMAL title.
    if (this.mActorTypeToFind != null && (this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)) {
      return R.string.repeat_sell_item_02_title_DWARF;
    }
    return R.string.repeat_sell_item_02_title_NORMAL;
  }
}
