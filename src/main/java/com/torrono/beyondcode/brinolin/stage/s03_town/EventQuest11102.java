/*
 * Runs the scientist's reward conversation as numbered steps, in the same manner as
 * EventQuest11101, whose final step binds the hotspot to this class. Two quest flags steer it.
 * RewardEventCounter selects a reward offer (0), a retry after a full inventory (1) or idle
 * chatter (any other value). StageCounter indexes the reward tables in QuestStatus and picks the
 * dialog lines. On the offer path a reward needs at least one enemy information item, after which
 * the item, elixir recipe and decor are granted in turn, plus an extra inventory slot at
 * StageCounter 1.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest11102 extends EventAbstract
{
  /**
   * Item type checked in step 6; holding any amount of it is enough to go on to the reward.
   */
  public static final InventoryType enemyInformationType = InventoryType.ITEM_BK_EnemyInformation;

  /**
   * Chosen in step 11 and granted in step 12, so it carries the reward across the animation
   * between those two calls. A null value means this stage has no item reward.
   */
  public InventoryItem rewardItem;

  public EventQuest11102(){ super(SceneType.STAGE); }

  @Override
  public final String getClassName(){ return getClass().getName(); }

  @Override
  public final boolean runEvent(){ return true; }
  @Override
  public final boolean needsTransition(){ return true; }
  @Override
  public final void onStart(final String previousSubEventClass){}

  @Override
  public final void onEventRun(final int index, final String positionText)
  {
    final GridWalker player = GameContext.instance.walkingStage;
    final ActorAbstract scientist = ((PersistentTownQuest111)GameContext.instance.stageAssets.findPersistentAsset(PersistentTownQuest111.class.getName())).scientist;

    switch(index)
    {
      case 1: scientist.startTalk(new CallbackDispatcher(5,this,null)); break;
      case 2:
        scientist.standWaiting(Direction.DOWN);

        // For example, after a successful hand-over step 18 stores MIN_VALUE. The next talk then
        // matches neither 0 nor 1 and advances to the random chatter of step 3, which ends the
        // event.
        if(QuestFlagManager.QuestFlagIntegerType.QUEST111_RewardEventCounter.getValue() == 0) setCounterAndRun(5,null);
        else if(QuestFlagManager.QuestFlagIntegerType.QUEST111_RewardEventCounter.getValue() == 1) setCounterAndRun(24,null);
        else advanceEvent(null);
        break;
      case 3: showRandomText(R.string.event_s03_q11101_actor2,new Integer[]{R.string.event_s03_q11102_dialog3A,R.string.event_s03_q11102_dialog3B},new Integer[]{R.string.event_s03_q11102_dialog3C,R.string.event_s03_q11102_dialog3D},new Integer[]{R.string.event_s03_q11102_dialog3E,R.string.event_s03_q11102_dialog3F}); fadeOut(true); break;
      case 4: scientist.standFacing(Direction.DOWN); finishEvent(); break;
      case 5: showRandomText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11102_dialog5A,R.string.event_s03_q11102_dialog5B,R.string.event_s03_q11102_dialog5C); fadeOut(false); break;
      case 6:
        // Without any enemy information item, the player muses at step 22 and the event ends with
        // both flags unchanged, so the offer repeats on the next talk.
        if(InventoryParameter.instance.countItems(enemyInformationType,Integer.MIN_VALUE,Integer.MIN_VALUE) > 0) advanceEvent(null);
        else setCounterAndRun(22,null);
        break;
      case 7:
        setTextBoxVisible(false);
        scientist.actionBubble.play(0,new CallbackDispatcher(5,this,null));
        scientist.playWalkAnimation(Direction.DOWN,scientist.getWalkFrames());
        break;
      case 8:
        scientist.actionBubble.animateIdle(Integer.MAX_VALUE);
        scientist.standWaiting(Direction.DOWN);

        // Only stage counter values 0 and 1 have lines here and in step 9; any other value adds no
        // text before the fade.
        switch(QuestFlagManager.QuestFlagIntegerType.QUEST111_StageCounter.getValue())
        {
          case 0: appendText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11102_dialog8A); break;
          case 1: appendText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11102_dialog8B); break;
        }
        fadeOut(false);
        break;
      case 9:
        scientist.actionBubble.setVisible(false);

        switch(QuestFlagManager.QuestFlagIntegerType.QUEST111_StageCounter.getValue())
        {
          case 0: appendText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11102_dialog9A); break;
          case 1: appendText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11102_dialog9B); break;
        }
        fadeOut(false);
        break;
      case 10: appendText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11102_dialog10); fadeOut(true); break;
      case 11:
        // StageCounter indexes the reward tables here and in steps 13 and 14, so its value must
        // lie within those arrays' bounds. A null slot means no item, and that case skips the fit
        // check.
        rewardItem = QuestStatus.emptyItemSlots[QuestFlagManager.QuestFlagIntegerType.QUEST111_StageCounter.getValue()];
        // If the item doesn't fit, step 19 shows a notice and step 21 sets RewardEventCounter to
        // 1. The next talk then goes through step 24 straight back here, without repeating the
        // enemy information check.
        if(rewardItem == null || InventoryParameter.instance.canFitInInventory(rewardItem)) scientist.advanceToward(Direction.DOWN, 20.0F, new CallbackDispatcher(5,this,null));
        else setCounterAndRun(19,null);
        break;
      case 12:
        scientist.actionBubble.animate(Integer.MAX_VALUE,null);

        if(rewardItem != null)
        {
          // The item is added to the inventory before the obtained display is started with it.
          InventoryParameter.instance.addToInventory(rewardItem);
          showItemsObtainedChain(new InventoryItem[]{rewardItem},0,new CallbackDispatcher(5,this,null)); }
        else advanceEvent(null);
        break;
      case 13:
        // A null elixir entry skips the recipe discovery and its display.
        final InventoryType elixirType = QuestStatus.elixirTypes[QuestFlagManager.QuestFlagIntegerType.QUEST111_StageCounter.getValue()];
        if(elixirType != null)
        {
          GeneralParameter.current.discoverCombinations(new InventoryType[]{elixirType});
          showCombinationsObtained(new InventoryType[]{elixirType},0,new CallbackDispatcher(5,this,null)); }
        else advanceEvent(null);
        break;
      case 14:
        final StandType decorType = QuestStatus.emptyStandTypes[QuestFlagManager.QuestFlagIntegerType.QUEST111_StageCounter.getValue()];
        if(decorType != null)
        {
          EventParameter.instance.unlockStandTypes(new StandType[]{decorType});
          showDecorUnlocked(new StandType[]{decorType},0,new CallbackDispatcher(5,this,null)); }
        else advanceEvent(null);
        break;
      case 15:
        // Only at StageCounter 1 does the reward include an extra inventory slot.
        if(QuestFlagManager.QuestFlagIntegerType.QUEST111_StageCounter.getValue() == 1)
        {
          showSackAdd(new CallbackDispatcher(5,this,null));
          GeneralParameter.current.upgradeInventorySlot(); }
        else advanceEvent(null);
        break;
      case 16: scientist.actionBubble.setVisible(false); scientist.retreatFrom(Direction.UP, 20.0F, new CallbackDispatcher(5,this,null)); break;
      case 17: scientist.standWaiting(Direction.DOWN); appendText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11102_dialog17); fadeOut(true); break;
      // Marks the reward as given; MIN_VALUE matches neither 0 nor 1, so later talks go to step 3.
      case 18: scientist.standFacing(scientist.getTalkFacing()); QuestFlagManager.QuestFlagIntegerType.QUEST111_RewardEventCounter.setValue(Integer.MIN_VALUE); finishEvent(); break;
      case 19: scientist.actionBubble.popUp(new CallbackDispatcher(5,this,null)); break;
      case 20: scientist.standWaiting(Direction.DOWN); appendText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11102_dialog20A,R.string.event_s03_q11102_dialog20B); fadeOut(true); break;
      // Records the failed hand-over so the next talk takes the retry path from step 24.
      case 21: scientist.standFacing(scientist.getTalkFacing()); QuestFlagManager.QuestFlagIntegerType.QUEST111_RewardEventCounter.setValue(1); finishEvent(); break;
      case 22:
        scientist.standFacing(Direction.DOWN);
        player.statusIcon.animateThinking(Integer.MAX_VALUE,null);
        player.playActionAnimation(Direction.UP);
        showRandomText(ActorType.CHAR_SELF,R.string.event_s03_q11102_dialog22A,R.string.event_s03_q11102_dialog22B,R.string.event_s03_q11102_dialog22C);
        fadeOut(true);
        break;
      case 23: player.statusIcon.setVisible(false); player.setFacing(Direction.DOWN,true); finishEvent(); break;
      case 24: appendText(R.string.event_s03_q11101_actor2,R.string.event_s03_q11102_dialog24); fadeOut(false); break;
      // The retry re-enters at the fit check in step 11 with the same StageCounter, so the same
      // reward is attempted again.
      case 25: setCounterAndRun(11,null); break;
    }
  }
}
