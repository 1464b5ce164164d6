package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.PlayerActor;
import com.torrono.beyondcode.brinolin.stage.StageManager;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.Locale;

import k2.a_2;

import org.andengine.util.color.Color;

import ya.o_2;

/**
 * Alraune clearing event. A counter above zero gives a short random greeting; otherwise a yes/no
 * choice may lead to a forest battle.
 */
public class EventQuest08202 extends EventAbstract {

  private static final String YES_ANSWER
    = GameHelper.getStringResource(R.string.event_s13_q08202_B_answer_yes);
  private static final String NO_ANSWER
    = GameHelper.getStringResource(R.string.event_s13_q08202_B_answer_no);

  private final QuestStatus questStatus
    = EventParameter.a.questStatusList.get(99); 

  public EventQuest08202() {
    super(SceneType.STAGE);
  }

  @Override
  public boolean B() {
    return true;
  }

  @Override
  protected boolean C() {
    return true;
  }

  @Override
  protected void D(String pAnswer) {

  }

  @Override
  protected void E(int pEventStep, String pAnswer) {
    // Speaker name for every Alraune line.
    Integer token = R.string.enemy_ALRAUNE_name;

    StageManager s = StageManager.z;
    PlayerActor player = s.d;
    PersistentClearingQuest082 questManager 
      = (PersistentClearingQuest082) s.c.g(
      PersistentClearingQuest082.class.getName()
    );
    a_2 clearing = questManager.c;

    QuestFlagManager.QuestFlagIntegerType questFlagType
      = QuestFlagManager.QuestFlagIntegerType.CLEARING_ALRAUNECounter;

    // Counter above zero: greeting branch, steps 1 to 3 only.
    if (questFlagType.getValue() > 0) {
      if (pEventStep == 1) {
        o_2.d_2 mcp;
        // Position the player in front of the Alraune.
        float destinationX = clearing.i() + clearing.b()*0.5f - player.b()*0.5f;
        float destinationY = clearing.j() + 10.0f - player.f();

        switch (player.x()) {
          case LEFT:
          case RIGHT:
            // Sideways: move vertically first, then across.
            mcp = new o_2.d_2(3)
              .f(player.i(), player.j())
              .f(player.i(), destinationY)
              .f(destinationX, destinationY);
            break;
          case UP:
            // Facing up: go around the clearing's right edge so the path does not cross it.
            mcp = new o_2.d_2(4)
              .f(player.i(), player.j())
              .f(clearing.i()+clearing.b(),player.j())
              .f(clearing.i()+clearing.b(), destinationY)
              .f(destinationX, destinationY);
            break;
          case DOWN:
            mcp = new o_2.d_2(3)
              .f(player.i(), player.j())
              .f(destinationX, player.j())
              .f(destinationX, destinationY);
            break;
          default:
            // No path for other directions; w3 then gets null.
            mcp = null;
            break;
        }
        player.w3(mcp, w(null));
      } else if (pEventStep == 2) {
        player.a3(Direction.DOWN, true);
        questManager.o();

        // Picks one of four lines; case 3 depends on the counter being above one.
        switch (CommonUtils.randomInt(0,3)) {
          case 0:
            f(token, R.string.event_s13_q08202_A_dialog2A);
            break;
          case 1:
            f(token, R.string.event_s13_q08202_A_dialog2B);
            break;
          case 2:
            f(token, R.string.event_s13_q08202_A_dialog2C);
            break;
          case 3:
            if (questFlagType.getValue() > 1) {
              f(
                token,
                String.format(
                  Locale.ENGLISH,
                  GameHelper.getStringResource(R.string.event_s13_q08202_A_dialog3A),
                  questFlagType.getValue()
                )
              );
            } else {
              f(token, R.string.event_s13_q08202_A_dialog3B);
            }
            break;
        }
        O(true);
      } else if (pEventStep == 3) {
        questManager.p();
        l();
      }
    } else {
      // First visit: step 1 only advances.
      if (pEventStep == 1) {
        z(null);
      } else if (pEventStep == 2) {
        o_2.d_2 mcp;
        // Position the player in front of the Alraune.
        float destinationX = clearing.i() + clearing.b()*0.5f - player.b()*0.5f;
        float destinationY = clearing.j() + 10.0f - player.f();

        switch (player.x()) {
          case LEFT:
          case RIGHT:
            mcp = new o_2.d_2(3)
              .f(player.i(), player.j())
              .f(player.i(), destinationY)
              .f(destinationX, destinationY);
            break;
          case UP:
            mcp = new o_2.d_2(4)
              .f(player.i(), player.j())
              .f(clearing.i()+clearing.b(),player.j())
              .f(clearing.i()+clearing.b(), destinationY)
              .f(destinationX, destinationY);
            break;
          case DOWN:
            mcp = new o_2.d_2(3)
              .f(player.i(), player.j())
              .f(destinationX, player.j())
              .f(destinationX, destinationY);
            break;
          default:
            mcp = null;
            break;
        }
        player.w3(mcp, w(null));
      } else if (pEventStep == 3) {
        player.a3(Direction.DOWN, true);
        questManager.o();

        f(
          token,
          R.string.event_s13_q08202_B_dialog3
        );
        O(false);
      } else if (pEventStep == 4) {
        questManager.p();
        l0(YES_ANSWER,NO_ANSWER);
      } else if (pEventStep == 5) {
        // No jumps to the refusal dialog at 18; any other answer leaves the event idle.
        if (pAnswer.equals(YES_ANSWER)) {
          z(null);
        } else if (pAnswer.equals(NO_ANSWER)) {
          y(18, null);
        }
      } else if (pEventStep == 6) {
        questManager.o();
        h(
          token,
          R.string.event_s13_q08202_B_dialog6A,
          R.string.event_s13_q08202_B_dialog6B,
          R.string.event_s13_q08202_B_dialog6C,
          R.string.event_s13_q08202_B_dialog6D
        );
        O(true);
      } else if (pEventStep == 7) {
        questManager.p();
        CommonAssets.getEffect(
          CommonAssets.CommonEffectType.ENCOUNTER_01
        ).k();
        StageManager.z.r.A(u(null),false);
      } else if (pEventStep == 8) {
        // Setup before J starts the battle: one Alraune in a forest.
        GeneralParameter.a.r();
        x(false);
        StageManager.z.J(
          new EnemyType[]{ EnemyType.ALRAUNE },
          DungeonType.FOREST,
          1,
          false
        );
      } else if (pEventStep == 9) {
        // Step 9 runs after the battle with its result as the answer.
        if (pAnswer.equals("defeat")) {
          player.X2();
        }
      } else if (pEventStep == 10) {
        if (pAnswer.equals("win")) {
          z(null);
        } else if (pAnswer.equals("defeat")) {
          // Defeat skips to the knockout sequence at 14.
          y(14, null);
        }
      } else if (pEventStep == 11) {
        questManager.o();
        f(token, 
          R.string.event_s13_q08202_B_dialog11A,
          R.string.event_s13_q08202_B_dialog11B
        );
        O(false);
      } else if (pEventStep == 12) {
        questManager.p();
        // After a win the event is cleared and the area saved.
        StageManager.z.F(n(), EventQuest08202.class.getName());
        GeneralParameter.a.P0(true);

        // Quest at stage 1 moves to stage 2 with a line naming its first objective; otherwise skip
        // ahead to 13.
        if (questStatus.y() && questStatus.t() == 1) {
          player.a3(Direction.DOWN, true);

          f(ActorType.CHAR_SELF, 
            R.string.event_s13_q08202_B_dialog12A,
            String.format(
              GameHelper.getStringResource(R.string.event_s13_q08202_B_dialog12B),
              questStatus.o()[0].p(false)
            )
          );

          O(true);
          questStatus.P(2);
        } else {
          x(false);
          z(null);
        }
      } else if (pEventStep == 13) {
        // A counter of 4 sends later visits to the greeting branch.
        questFlagType.setValue(4);
        l();
      } else if (pEventStep == 14) {
        CommonAssets.getEffect(
          CommonAssets.CommonEffectType.ZERO_HITPOINT
        ).k();

        f(ActorType.CHAR_SELF, R.string.event_s13_q08202_B_dialog14);
        O(false);
      } else if (pEventStep == 15) {
        player.Y2(0, u(null));
      } else if (pEventStep == 16) {
        StageManager.z.r.D(1.5f, true, Color.b, u(null));
      } else if (pEventStep == 17) {
        I(0.5f, new ActionListener() {

          @Override
          public void onStart() {

          }

          @Override
          public void onComplete() {
            // After the fade the Alraune is recorded and the player returns home at spawn point 4.
            EventParameter.a.c(EnemyType.ALRAUNE);
            StageManager.z.x(StageType.HOME, 4);
          }
        });
        l();
      } else if (pEventStep == 18) {
        questManager.o();
        h(
          token,
          R.string.event_s13_q08202_B_dialog18A,
          R.string.event_s13_q08202_B_dialog18B,
          R.string.event_s13_q08202_B_dialog18C,
          R.string.event_s13_q08202_B_dialog18D
        );
        O(true);
      } else if (pEventStep == 19) {
        questManager.p();
        l();
      }
    }
  }

  @Override
  protected String n() {
    return this.getClass().getName();
  }
}
