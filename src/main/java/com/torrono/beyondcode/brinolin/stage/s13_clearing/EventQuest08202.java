/*
 * Runs a scripted quest event at the clearing one step at a time, with onEventRun getting a step
 * number and the last answer. CLEARING_ALRAUNECounter picks the path. When the counter is above
 * zero, the player walks to the bud sprite, one randomly chosen line is shown, and the event ends.
 * Otherwise the player walks there and is asked yes or no. A refusal runs steps 18–19. A fight
 * with an Alraune ends either in a win (11–13), which sets the counter, or a defeat (14–17), which
 * sends the player home.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import app.stage.WalkingStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.Locale;

import app.interact.ShelfHotSpot;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest08202 extends EventAbstract {

  /**
   * Step 5 compares these by content with pAnswer to choose between the battle and the refusal.
   */
  private static final String YES_ANSWER
    = GameHelper.getStringResource(R.string.event_s13_q08202_B_answer_yes);
  private static final String NO_ANSWER
    = GameHelper.getStringResource(R.string.event_s13_q08202_B_answer_no);

  private final QuestStatus questStatus
    = EventParameter.instance.questStatusList.get(99); 

  public EventQuest08202() {
    super(SceneType.STAGE);
  }

  @Override
  public boolean runEvent() {
    return true;
  }

  @Override
  public boolean needsTransition() {
    return true;
  }

  @Override
  public void onStart(String pAnswer) {

  }

  @Override
  public void onEventRun(int pEventStep, String pAnswer) {
    // Speaker passed first to every appendText call voiced by the Alraune.
    Integer token = R.string.enemy_ALRAUNE_name;

    GameContext s = GameContext.instance;
    WalkingStage player = s.walkingStage;
    PersistentClearingQuest082 questManager 
      = (PersistentClearingQuest082) s.stageAssets.findPersistentAsset(
      PersistentClearingQuest082.class.getName()
    );
    ShelfHotSpot clearing = questManager.budEffectSprite;

    QuestFlagManager.QuestFlagIntegerType questFlagType
      = QuestFlagManager.QuestFlagIntegerType.CLEARING_ALRAUNECounter;

    // Step 13 sets this counter to 4 after a win, so a later run of this event takes this short
    // branch.
    if (questFlagType.getValue() > 0) {
      if (pEventStep == 1) {
        MovePath mcp;
        // Position the player in front of the Alraune.
        float destinationX = clearing.x + clearing.getWidth()*0.5f - player.getWidth()*0.5f;
        // Example: bud at x 100 and width 40 with a player width of 20 gives destinationX 110,
        // which centres the player. Bud y 200 with player height 48 gives destinationY 162, so the
        // player's bottom edge ends 10 pixels below the bud's top.
        float destinationY = clearing.y + 10.0f - player.getHeight();

        // Each path starts at the current position. Facing LEFT or RIGHT, the player moves
        // vertically first. Facing DOWN, the player moves horizontally first.
        switch (player.facing) {
          case LEFT:
          case RIGHT:
            mcp = new MovePath(3)
              .addPoint(player.x, player.y)
              .addPoint(player.x, destinationY)
              .addPoint(destinationX, destinationY);
            break;
          case UP:
            // Facing UP, the path goes to the x of the bud's right edge, moves vertically there,
            // and then steps across to the centred target.
            mcp = new MovePath(4)
              .addPoint(player.x, player.y)
              .addPoint(clearing.x+clearing.getWidth(),player.y)
              .addPoint(clearing.x+clearing.getWidth(), destinationY)
              .addPoint(destinationX, destinationY);
            break;
          case DOWN:
            mcp = new MovePath(3)
              .addPoint(player.x, player.y)
              .addPoint(destinationX, player.y)
              .addPoint(destinationX, destinationY);
            break;
          default:
            mcp = null;
            break;
        }
        // This step does not advance the counter itself. The next step comes through the
        // CallbackDispatcher passed to startPath, and the same holds for later path, transition,
        // faint and fade calls.
        player.startPath(mcp, new CallbackDispatcher(5, this, null));
      } else if (pEventStep == 2) {
        player.setFacing(Direction.DOWN, true);
        questManager.startHarvest();

        // Picks one of four replies. In case 3, a counter above 1 is formatted into the text with
        // Locale.ENGLISH; otherwise a fixed line is shown.
        switch (CommonUtils.randomInt(0,3)) {
          case 0:
            appendText(token, R.string.event_s13_q08202_A_dialog2A);
            break;
          case 1:
            appendText(token, R.string.event_s13_q08202_A_dialog2B);
            break;
          case 2:
            appendText(token, R.string.event_s13_q08202_A_dialog2C);
            break;
          case 3:
            if (questFlagType.getValue() > 1) {
              appendText(
                token,
                String.format(
                  Locale.ENGLISH,
                  GameHelper.getStringResource(R.string.event_s13_q08202_A_dialog3A),
                  questFlagType.getValue()
                )
              );
            } else {
              appendText(token, R.string.event_s13_q08202_A_dialog3B);
            }
            break;
        }
        fadeOut(true);
      } else if (pEventStep == 3) {
        questManager.endHarvest();
        finishEvent();
      }
    } else {
      if (pEventStep == 1) {
        // On this path step 1 only advances, so the walk begins at step 2, one step later than on
        // the repeat path.
        advanceEvent(null);
      } else if (pEventStep == 2) {
        MovePath mcp;
        // Position the player in front of the Alraune.
        float destinationX = clearing.x + clearing.getWidth()*0.5f - player.getWidth()*0.5f;
        float destinationY = clearing.y + 10.0f - player.getHeight();

        switch (player.facing) {
          case LEFT:
          case RIGHT:
            mcp = new MovePath(3)
              .addPoint(player.x, player.y)
              .addPoint(player.x, destinationY)
              .addPoint(destinationX, destinationY);
            break;
          case UP:
            mcp = new MovePath(4)
              .addPoint(player.x, player.y)
              .addPoint(clearing.x+clearing.getWidth(),player.y)
              .addPoint(clearing.x+clearing.getWidth(), destinationY)
              .addPoint(destinationX, destinationY);
            break;
          case DOWN:
            mcp = new MovePath(3)
              .addPoint(player.x, player.y)
              .addPoint(destinationX, player.y)
              .addPoint(destinationX, destinationY);
            break;
          default:
            mcp = null;
            break;
        }
        player.startPath(mcp, new CallbackDispatcher(5, this, null));
      } else if (pEventStep == 3) {
        player.setFacing(Direction.DOWN, true);
        questManager.startHarvest();

        appendText(
          token,
          R.string.event_s13_q08202_B_dialog3
        );
        fadeOut(false);
      } else if (pEventStep == 4) {
        questManager.endHarvest();
        // Shows both answers; the chosen string comes back as pAnswer in step 5.
        positionMessageBox(YES_ANSWER,NO_ANSWER);
      } else if (pEventStep == 5) {
        // Yes continues to the fight at step 6, and No jumps to the refusal dialog at step 18. For
        // any other answer, neither call is made.
        if (pAnswer.equals(YES_ANSWER)) {
          advanceEvent(null);
        } else if (pAnswer.equals(NO_ANSWER)) {
          setCounterAndRun(18, null);
        }
      } else if (pEventStep == 6) {
        questManager.startHarvest();
        appendText(
          token,
          R.string.event_s13_q08202_B_dialog6A,
          R.string.event_s13_q08202_B_dialog6B,
          R.string.event_s13_q08202_B_dialog6C,
          R.string.event_s13_q08202_B_dialog6D
        );
        fadeOut(true);
      } else if (pEventStep == 7) {
        questManager.endHarvest();
        CommonAssets.getEffect(
          CommonAssets.CommonEffectType.ENCOUNTER_01
        ).play();
        GameContext.instance.stageHud.playBattleTransition(new CallbackDispatcher(5, this, null), false);
      } else if (pEventStep == 8) {
        // State is backed up before startBattle, which gets a single ALRAUNE in the FOREST dungeon
        // type.
        GeneralParameter.current.backupState();
        setTextBoxVisible(false);
        GameContext.instance.startBattle(
          new EnemyType[]{ EnemyType.ALRAUNE },
          DungeonType.FOREST,
          1,
          false
        );
      } else if (pEventStep == 9) {
        // Steps 9 and 10 both read the battle result from pAnswer. Step 9 moves the player back on
        // "defeat". Step 10 sends "win" to 11 and "defeat" to 14.
        if (pAnswer.equals("defeat")) {
          player.restorePosition();
        }
      } else if (pEventStep == 10) {
        if (pAnswer.equals("win")) {
          advanceEvent(null);
        } else if (pAnswer.equals("defeat")) {
          setCounterAndRun(14, null);
        }
      } else if (pEventStep == 11) {
        questManager.startHarvest();
        appendText(token, 
          R.string.event_s13_q08202_B_dialog11A,
          R.string.event_s13_q08202_B_dialog11B
        );
        fadeOut(false);
      } else if (pEventStep == 12) {
        questManager.endHarvest();
        // Registers this class under its own name and runs the dungeon exit handling before the
        // quest check.
        GameContext.instance.replaceEvent(getClassName(), EventQuest08202.class.getName());
        GeneralParameter.current.onDungeonExit(true);

        // Only when the quest is active at stage 1 does the player speak the follow-up naming the
        // first required item, and the quest moves to stage 2. Otherwise the text box is hidden
        // and step 13 follows at once.
        if (questStatus.isQuestActive() && questStatus.getQuestStage() == 1) {
          player.setFacing(Direction.DOWN, true);

          appendText(ActorType.CHAR_SELF, 
            R.string.event_s13_q08202_B_dialog12A,
            String.format(
              GameHelper.getStringResource(R.string.event_s13_q08202_B_dialog12B),
              questStatus.getRequiredItems()[0].getItemName(false)
            )
          );

          fadeOut(true);
          questStatus.setQuestStage(2);
        } else {
          setTextBoxVisible(false);
          advanceEvent(null);
        }
      } else if (pEventStep == 13) {
        questFlagType.setValue(4);
        finishEvent();
      } else if (pEventStep == 14) {
        // Defeat path: sound and line at 14, faint at 15, a 1.5 s fade to Color.b at 16, then the
        // move home at 17.
        CommonAssets.getEffect(
          CommonAssets.CommonEffectType.ZERO_HITPOINT
        ).play();

        appendText(ActorType.CHAR_SELF, R.string.event_s13_q08202_B_dialog14);
        fadeOut(false);
      } else if (pEventStep == 15) {
        player.playFaint(0, new CallbackDispatcher(5, this, null));
      } else if (pEventStep == 16) {
        GameContext.instance.stageHud.fadeWithCallback(1.5f, true, Color.b, new CallbackDispatcher(5, this, null));
      } else if (pEventStep == 17) {
        // finishEvent runs right away. The Alraune quest update and the change to StageType.HOME
        // happen in onComplete after the 0.5 s delay.
        runAfterDelay(0.5f, new ActionListener() {

          @Override
          public void onStart() {

          }

          @Override
          public void onComplete() {
            EventParameter.instance.updateQuestForEnemy(EnemyType.ALRAUNE);
            GameContext.instance.changeStage(StageType.HOME, 4);
          }
        });
        finishEvent();
      } else if (pEventStep == 18) {
        // Refusal path reached from step 5: four lines, then step 19 ends the event without
        // touching the counter.
        questManager.startHarvest();
        appendText(
          token,
          R.string.event_s13_q08202_B_dialog18A,
          R.string.event_s13_q08202_B_dialog18B,
          R.string.event_s13_q08202_B_dialog18C,
          R.string.event_s13_q08202_B_dialog18D
        );
        fadeOut(true);
      } else if (pEventStep == 19) {
        questManager.endHarvest();
        finishEvent();
      }
    }
  }

  @Override
  public String getClassName() {
    // Returns the runtime class name, which step 12 passes to replaceEvent.
    return this.getClass().getName();
  }
}
