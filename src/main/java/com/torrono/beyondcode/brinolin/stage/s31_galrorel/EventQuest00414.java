/*
 * Supplies the speaking actor and dialog for an EventS04-based conversation. The actor depends on
 * the selected option, and the dialog set depends on the quest status at index 91.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import game.GameContext;
import app.stage.cottage.CottageStageHandler;
import galrorel.GalroRelQuestStage;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00414 extends EventS04 {
   public EventQuest00414() {
      super(null, true, null, R.string.event_s34_q00414_actor);
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final ActorAbstract getActor() {
      // selectedOption must be non-null because equals is called on it. "beach_town" reads the
      // beach woman from a GalroRelQuestStage layer and "cottage" reads her from a
      // CottageStageHandler layer. Any other value returns null. The layer must match the option,
      // or the cast fails.
      if(this.selectedOption.equals("beach_town")) {
         return ((GalroRelQuestStage)GameContext.instance.stageAssets.mapLayer).beachWoman02;
      } else {
         return this.selectedOption.equals("cottage")?((CottageStageHandler)GameContext.instance.stageAssets.mapLayer).beachWoman02:null;
      }
   }

   @Override
   public final Object[] getArgs() {
      // Each entry is an Integer array of two or three string ids. Below quest stage 6, four
      // groups are added (2, 2, 3 and 3 ids). From stage 6 on, three groups are added (3, 2 and 2
      // ids).
      ArrayList stringList = new ArrayList();
      if(EventParameter.instance.questStatusList.get(91).getQuestStage() < 6) {
         stringList.add(new Integer[]{Integer.valueOf(R.string.event_s31_q00414_dialog2A), Integer.valueOf(R.string.event_s31_q00414_dialog2B)});
         stringList.add(new Integer[]{Integer.valueOf(R.string.event_s31_q00414_dialog2C), Integer.valueOf(R.string.event_s31_q00414_dialog2D)});
         stringList.add(new Integer[]{Integer.valueOf(R.string.event_s31_q00414_dialog2E), Integer.valueOf(R.string.event_s31_q00414_dialog2F), Integer.valueOf(R.string.event_s31_q00414_dialog2G)});
         stringList.add(new Integer[]{Integer.valueOf(R.string.event_s31_q00414_dialog2O), Integer.valueOf(R.string.event_s31_q00414_dialog2P), Integer.valueOf(R.string.event_s31_q00414_dialog2Q)});
      } else {
         stringList.add(new Integer[]{Integer.valueOf(R.string.event_s31_q00414_dialog2H), Integer.valueOf(R.string.event_s31_q00414_dialog2I), Integer.valueOf(R.string.event_s31_q00414_dialog2J)});
         stringList.add(new Integer[]{Integer.valueOf(R.string.event_s31_q00414_dialog2K), Integer.valueOf(R.string.event_s31_q00414_dialog2L)});
         stringList.add(new Integer[]{Integer.valueOf(R.string.event_s31_q00414_dialog2M), Integer.valueOf(R.string.event_s31_q00414_dialog2N)});
      }

      // The returned Object[] holds the Integer[] groups in the order they were added.
      return stringList.toArray();
   }

   @Override
   public final boolean needsTransition() {
      return true;
   }

   @Override
   public final void onStart(String data) {
   }
}
