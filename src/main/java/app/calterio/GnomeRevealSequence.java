/*
 * ActionListener that resets the desert clearing puzzle scene when it starts, and may reveal the
 * gnome. On completion it moves EventQuest00401 on by calling advanceEvent with null. onStart
 * rebuilds the stage-asset hot spots for puzzle state 0, then puts the walking actor back at 1108,
 * 336 facing down with its status icon hidden.
 */
package app.calterio;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle.DesertClearingPuzzleStageAssets;
import com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle.EventQuest00401;

import app.stage.WalkingStage;

/**
 * Resets the desert clearing puzzle scene and may show the gnome.
 */
public final class GnomeRevealSequence implements ActionListener
{
   public final EventQuest00401 event;
   public final WalkingStage npc;
   public final ActorAbstract gnome;
   public final DesertClearingPuzzleStageAssets stageAssets;

   public GnomeRevealSequence(final EventQuest00401 passEvent, final DesertClearingPuzzleStageAssets passAssets, final WalkingStage passNpc, final ActorAbstract passGnome)
   {
      event = passEvent;
      stageAssets = passAssets;
      npc = passNpc;
      gnome = passGnome;
   }
   @Override
   public final void onComplete()
   {
      event.advanceEvent(null);
   }
   @Override
   public final void onStart()
   {
      stageAssets.createHotSpots(0);
      npc.setPosition(1108f, 336f);
      // Called after setPosition so the tile position is derived from the new coordinates.
      npc.updateTilePosition();
      npc.setFacing(Direction.DOWN, true);
      npc.statusIcon.setVisible(false);
      // The gnome appears after at least 15 stealth attempts while its status is still Integer.MIN_VALUE
      if(QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_StealthAttemptCount.getValue() >= 15 &&
            QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.getValue() == Integer.MIN_VALUE)
      {
         gnome.setVisible(true);
         gnome.standFacing(Direction.UP);
      }
   }
}
