/*
 * Runs the scientist's first quest conversation as numbered steps. Each call to onEventRun handles
 * one step, then either moves to the next step, jumps ahead with setCounterAndRun, or passes a
 * dispatcher that calls back into this event. Steps 1 and 14 branch on the quest stage: stage 0
 * gets the first offer, stage 1 a repeated offer, stages 2 to 5 a progress check, and stage 6 a
 * retry of the turn-in. The chosenLevel field carries the accepted level from step 6 to step 10. A
 * completed turn-in hands the scientist's hotspot over to EventQuest11102.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
public class EventQuest11101 extends EventAbstract
{
  public final String optionYes = GameHelper.getStringResource(R.string.event_s03_q11101_option_yes);
  public final String optionNo = GameHelper.getStringResource(R.string.event_s03_q11101_option_no);
  /**
   * Quest 111's status is looked up when the event is built, and the reward items and stand types
   * below come from it then, so every step uses those same values.
   */
  public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(111);
  public final InventoryItem[] questItems = questStatus.getRewardItems();
  public final StandType[] questStands = questStatus.getStandTypes();

  /**
   * Set in step 6 when the offer is accepted and passed to advanceStage in step 10. MIN_VALUE only
   * marks it as not yet chosen, and the shown paths into step 10 pass through step 6's yes branch
   * first.
   */
  public int chosenLevel = Integer.MIN_VALUE;

  public EventQuest11101(){ super(SceneType.STAGE); }

  @Override
  public final String getClassName(){ return getClass().getName(); }

  @Override
  public final boolean runEvent(){ return questStatus.getQuestStage() >= 1; }
  @Override
  public final boolean needsTransition(){ return true; }
  @Override
  public final void onStart(final String previousSubEventClass){}

  @Override
  public final void onEventRun(final int index, final String positionText)
  {
    final GridWalker player = GameContext.instance.walkingStage;
    // The scientist belongs to the persistent town asset for quest 111, so it is fetched again on
    // every step rather than kept in this event.
    final ActorAbstract scientist = ((PersistentTownQuest111)GameContext.instance.stageAssets.findPersistentAsset(PersistentTownQuest111.class.getName())).scientist;

    switch(index)
    {
      // First contact: at stage 0 the scientist shows a bubble and gets a hotspot bound to this
      // event. Any later stage skips the introduction and goes to the revisit logic at step 13.
      case 1:
        if(questStatus.getQuestStage() == 0)
        {
          scientist.actionBubble.popUp(new CallbackDispatcher(5,this,null));
          GameContext.instance.setCurrentEvent(getClassName());
          scientist.createHotSpot(getClassName(),new Direction[]{Direction.LEFT,Direction.RIGHT,Direction.UP},null); }
        else setCounterAndRun(13,null);
        break;
      case 2: scientist.standWaiting(Direction.DOWN); player.setFacing(Direction.UP,true); appendText(R.string.event_s03_q11101_actor1,R.string.event_s03_q11101_dialog2); fadeOut(true); break;
      case 3: scientist.standFacing(Direction.DOWN); scientist.startTalk(new CallbackDispatcher(5,this,null)); break;
      case 4: scientist.standWaiting(Direction.DOWN); appendText(R.string.event_s03_q11101_actor1,R.string.event_s03_q11101_dialog4A,R.string.event_s03_q11101_dialog4B,R.string.event_s03_q11101_dialog4C,R.string.event_s03_q11101_dialog4D,R.string.event_s03_q11101_dialog4E); fadeOut(false); break;
      // Shows the yes/no choice. Step 6 compares the returned positionText with optionYes by
      // string equality, so any other text counts as a refusal.
      case 5: scientist.standFacing(Direction.DOWN); positionMessageBox(optionYes,optionNo); break;
      case 6:
        scientist.standWaiting(Direction.DOWN);
        // A refusal jumps to step 11, and step 12 passes stage 1 to advanceStage. On the next
        // visit, step 14 sends stage 1 to the repeated offer at step 15.
        if(positionText.equals(optionYes))
        {
          final EnemyType enemy;
          final DungeonType dungeon;

          // The level and target follow the furthest unlocked dungeon
          if(DungeonType.HIGHLAND.isDungeonUnlocked())
          {
            chosenLevel = 5;
            enemy = EnemyType.MONKEY;
            dungeon = DungeonType.HIGHLAND; }
          else if(DungeonType.BEACH.isDungeonUnlocked())
          {
            chosenLevel = 4;
            enemy = EnemyType.CRAB_SHELL;
            dungeon = DungeonType.BEACH; }
          else if(DungeonType.SEWER.isDungeonUnlocked())
          {
            chosenLevel = 3;
            enemy = EnemyType.MONORAT;
            dungeon = DungeonType.SEWER; }
          else
          {
            chosenLevel = 2;
            enemy = EnemyType.WOLF;
            dungeon = DungeonType.FOREST; }

          // The middle line is formatted at runtime with the enemy name, then the dungeon name, so
          // the dialog6B resource must take two string arguments in that order.
          appendText(
            R.string.event_s03_q11101_actor1,
            R.string.event_s03_q11101_dialog6A,
            String.format(GameHelper.getStringResource(R.string.event_s03_q11101_dialog6B),enemy.getName(),dungeon.getDungeonName()),
            R.string.event_s03_q11101_dialog6C);
          fadeOut(false); }
        else setCounterAndRun(11,null);
        break;
      case 7: scientist.actionBubble.setVisible(false); scientist.standFacing(Direction.DOWN); player.statusIcon.showIcon(); player.playActionAnimation(Direction.UP); appendText(ActorType.CHAR_SELF,R.string.event_s03_q11101_dialog7); fadeOut(false); break;
      case 8: scientist.standWaiting(Direction.DOWN); player.setFacing(Direction.UP,true); appendText(R.string.event_s03_q11101_actor1,R.string.event_s03_q11101_dialog8); fadeOut(false); break;
      case 9: scientist.standFacing(Direction.DOWN); player.playActionAnimation(Direction.UP); appendText(ActorType.CHAR_SELF,R.string.event_s03_q11101_dialog9); fadeOut(true); break;

      // Activates the quest with the accepted level as its stage argument. Those values, 2 to 5,
      // are the range step 14 sends to the progress check. For example, a player with only the
      // Sewer unlocked passes 3.
      case 10: questStatus.setActive(true); questStatus.advanceStage(chosenLevel); player.setFacing(Direction.UP,true); finishEvent(); break;

      case 11: appendText(R.string.event_s03_q11101_actor1,R.string.event_s03_q11101_dialog11A,R.string.event_s03_q11101_dialog11B); fadeOut(true); break;
      case 12: scientist.standFacing(Direction.DOWN); questStatus.advanceStage(1); finishEvent(); break;
      // Revisit entry for every stage above 0; the reaction animation calls back into step 14.
      case 13: scientist.triggerAction(Direction.UP,null,new CallbackDispatcher(5,this,null)); break;
      case 14:
        // Routes by stage: 1 repeats the offer from step 15, 2 to 5 checks progress at step 17,
        // and 6 retries the turn-in through step 33.
        scientist.standWaiting(Direction.DOWN);
        if(questStatus.getQuestStage() == 1) advanceEvent(null);
        else if(questStatus.getQuestStage() > 1 && questStatus.getQuestStage() < 6) setCounterAndRun(17,null);
        else if(questStatus.getQuestStage() == 6) setCounterAndRun(33,null);
        break;

      case 15: appendText(R.string.event_s03_q11101_actor1,R.string.event_s03_q11101_dialog15A,R.string.event_s03_q11101_dialog15B); fadeOut(false); break;
      // After the repeated offer's text, rejoins the original flow at the yes/no choice.
      case 16: setCounterAndRun(5,null); break;
      case 17: appendText(R.string.event_s03_q11101_actor1,R.string.event_s03_q11101_dialog17); fadeOut(true); break;
      case 18: scientist.actionBubble.play(0,new CallbackDispatcher(5,this,null)); scientist.playWalkAnimation(Direction.DOWN,scientist.getWalkFrames()); break;
      case 19:
        // If the target is reached, the flow continues to the turn-in dialog at step 20. Otherwise
        // it jumps to step 30.
        if(questStatus.isTargetReached())
        {
          scientist.actionBubble.animateNotice(Integer.MAX_VALUE,null);
          scientist.standWaiting(Direction.DOWN);
          appendText(R.string.event_s03_q11101_actor1,R.string.event_s03_q11101_dialog19);
          fadeOut(false); }
        else setCounterAndRun(30,null);
        break;

      case 20: scientist.actionBubble.setVisible(false); appendText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11101_dialog20A,R.string.event_s03_q11101_dialog20B,R.string.event_s03_q11101_dialog20C,R.string.event_s03_q11101_dialog20D); fadeOut(true); break;
      // tryTurnInItems decides the outcome. Success walks the scientist toward the player and
      // continues to the rewards. Failure jumps to step 27, which leaves the quest at stage 6 so a
      // later visit retries.
      case 21: if(questStatus.tryTurnInItems(false,true)) scientist.advanceToward(Direction.DOWN, 20.0F, new CallbackDispatcher(5,this,null)); else setCounterAndRun(27,null); break;
      case 22: player.statusIcon.animate(Integer.MAX_VALUE,null); showItemsGivenChain(questItems,0,new CallbackDispatcher(5,this,null)); break;
      case 23:
        // Stand rewards are optional; with none configured this step is skipped.
        if(questStands != null)
        {
          EventParameter.instance.unlockStandTypes(questStands);
          showDecorUnlocked(questStands,0,new CallbackDispatcher(5,this,null)); }
        else advanceEvent(null);
        break;
      case 24: player.statusIcon.setVisible(false); scientist.retreatFrom(Direction.UP, 20.0F, new CallbackDispatcher(5,this,null)); break;
      case 25: appendText(R.string.event_s03_q11101_actor2,QuestHelper.getActorDialog(scientist, R.string.event_s03_q11101_dialog25)); fadeOut(true); break;
      case 26:
        scientist.standFacing(Direction.DOWN);

        // Rebinds the scientist's hotspot to the reward event, so later talks run EventQuest11102
        // instead of this class.
        scientist.createHotSpot(EventQuest11102.class.getName(),new Direction[]{Direction.LEFT,Direction.RIGHT,Direction.UP},null);
        questStatus.advanceStage(7);
        questStatus.finish(true);
        // Resets the shared quest-111 stage counter, which EventQuest11102 reads as a table index
        // and dialog selector.
        QuestFlagManager.QuestFlagIntegerType.QUEST111_StageCounter.setValue(-1);
        finishEvent();
        break;
      case 27: scientist.actionBubble.popUp(new CallbackDispatcher(5,this,null)); break;
      case 28: scientist.standWaiting(Direction.DOWN); appendText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11101_dialog28A,R.string.event_s03_q11101_dialog28B); fadeOut(true); break;
      // Stage 6 means the target was reached but the items were not handed in. Step 14 sends it to
      // step 33, and step 34 then jumps back to the turn-in at step 21.
      case 29: scientist.standFacing(Direction.DOWN); questStatus.advanceStage(6); finishEvent(); break;
      // Not-yet branch: the stage is left unchanged, so the next visit checks the target again.
      case 30: scientist.playWalkAnimation(Direction.DOWN, 1); appendText(R.string.event_s03_q11101_actor1,R.string.event_s03_q11101_dialog30); fadeOut(false); break;

      case 31: scientist.standWaiting(Direction.DOWN); appendText(R.string.event_s03_q11101_actor1,R.string.event_s03_q11101_dialog31A,R.string.event_s03_q11101_dialog31B); fadeOut(true); break;
      case 32: scientist.standFacing(Direction.DOWN); finishEvent(); break;
      case 33: appendText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11101_dialog33); fadeOut(true); break;
      case 34: setCounterAndRun(21,null); break;
    }
  }
}
