/*
 * Handles the clock puzzle's reset step: on completion it hides the puzzle backdrop, plays the
 * reset effect, clears the stored puzzle inputs, refreshes the puzzle views, then hands control to
 * the scene's next completion listener.
 */
package app.action;

import app.stage.handlers.MultiActionCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

// 시계 퍼즐 상태를 초기화하는 콜백 구현 클래스
public final class ClockPuzzleCallback implements ActionListener {
  /**
   * Supplies both the stage, read through subject, and the listener run last, read through
   * completion.
   */
  public final MultiActionCallback scene;

  public ClockPuzzleCallback(final MultiActionCallback scene) {
    this.scene = scene;
  }

  @Override
  public final void onStart() {
  }

  // 완료 시 시계 퍼즐 입력을 초기화하고 다음 완료 콜백을 호출
  @Override
  public final void onComplete() {
    // The scene's subject must be a HomesteadStage, or this cast throws ClassCastException.
    final HomesteadStage homesteadStage = (HomesteadStage)this.scene.subject;
    homesteadStage.clockPuzzleBackdrop.setAlpha(0.0f);
    homesteadStage.resetEffect.start();
    EventParameter.resetClockPuzzleInputs();
    homesteadStage.updatePuzzleHotSpot();
    homesteadStage.updateClockPuzzle();
    homesteadStage.updateClockInput(QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue());
    ((ActionListener)this.scene.completion).onComplete();
  }
}
