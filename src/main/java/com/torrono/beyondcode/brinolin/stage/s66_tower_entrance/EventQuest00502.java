/*
 * Shows inspection text at the tower entrance: step 1 picks dialog by the Action string, then step
 * 2 finishes the event. The two tutor lines depend on the stage of the quest status at index 4.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

/**
 * Inspection dialogs at the tower entrance
 */
public class EventQuest00502 extends EventAbstract {

  public EventQuest00502() {
    super(SceneType.STAGE);
  }

  public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

  @Override
  public final String getClassName() {
    return this.getClass().getName();
  }

  @Override
  public final boolean runEvent() {
    return true;
  }

  @Override
  public final boolean needsTransition() {
    return true;
  }

  @Override
  public final void onStart(final String SelectedOption) {
  }

  @Override
  public final void onEventRun(final int EventCounter, final String Action) {

    switch (EventCounter) {

      case 1:

        // A String switch throws NullPointerException on a null Action. An unlisted string adds no
        // text but still reaches fadeOut below.
        switch (Action) {

          case "tutor_aftermath_man":
            // Three candidate groups go to showRandomText. From quest stage 53 on, the first group
            // is dialog1B or 1C; below that it is the single dialog1A, so stage 52 gives 1A. The
            // man's second group is 1D/1E, and the shared third group is 1H/1I.
            showRandomText(
                ActorType.CHAR_SELF,
                questStatus.getQuestStage() >= 53
                    ? new Integer[] {R.string.event_s66_q00502_B_dialog1B, R.string.event_s66_q00502_B_dialog1C}
                    : (Object) R.string.event_s66_q00502_B_dialog1A,
                new Integer[] {R.string.event_s66_q00502_B_dialog1D, R.string.event_s66_q00502_B_dialog1E},
                new Integer[] {R.string.event_s66_q00502_B_dialog1H, R.string.event_s66_q00502_B_dialog1I});
            break;

          case "tutor_aftermath_woman":
            // Differs from the man's case only in the second group, 1F/1G.
            showRandomText(
                ActorType.CHAR_SELF,
                questStatus.getQuestStage() >= 53
                    ? new Integer[] {R.string.event_s66_q00502_B_dialog1B, R.string.event_s66_q00502_B_dialog1C}
                    : (Object) R.string.event_s66_q00502_B_dialog1A,
                new Integer[] {R.string.event_s66_q00502_B_dialog1F, R.string.event_s66_q00502_B_dialog1G},
                new Integer[] {R.string.event_s66_q00502_B_dialog1H, R.string.event_s66_q00502_B_dialog1I});
            break;

          case "fountain":
            appendText(
                ActorType.CHAR_SELF,
                R.string.event_s66_q00502_A_dialog1A,
                R.string.event_s66_q00502_A_dialog1B);
            break;
        }

        // Runs for every Action, so each inspection ends the same way.
        fadeOut(true);
        break;

      case 2:
        this.finishEvent();
        break;
    }
  }
}
