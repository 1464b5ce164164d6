/*
 * Routes an event task's start and finish notifications to a wrapped ActionListener, and the mode
 * chosen at construction decides which listener method, if any, each notification triggers. On
 * finish most modes call onComplete, a handful ignore it, and modes 10 through 13 call onStart
 * instead. On start only some modes call onStart, modes 25 and 27 call onComplete, and mode 10
 * plays the hermit constrict effect sound. Every branch casts the payload to EventData, so a
 * non-null payload of another type throws ClassCastException.
 */
package app.action;

import app.battle.effect.BattleEffects;
import app.battle.effect.BattleEffect;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.common.ActionListener;

// 모드 값에 따라 애니메이션 리스너에 시작/완료를 전달하는 콜백 클래스
public final class EventCallbackAdapter implements TaskCallback {
  /**
   * Picks the branch in both switches; values not listed in a switch fall to its default branch,
   * which completes the listener on finish and does nothing on start.
   */
  public final int mode;
  /**
   * May be null for most modes, which check before calling; modes 2, 3, 4, 6 and 8 call it without
   * a check at finish, and mode 8 also at start, so they throw NullPointerException if it is null.
   */
  public final ActionListener callback;

  /**
   * The mode is stored as given, with no range check.
   */
  public EventCallbackAdapter(final int mode, final ActionListener callback) {
    this.mode = mode;
    this.callback = callback;
  }

  // 은둔자 속박 효과음을 재생하는 모드(10)로 생성
  public EventCallbackAdapter(final BattleEffects sprite, final ActionListener callback) {
    // Mode 10 makes onStarted play the sound and onFinished call onStart on the listener.
    this.mode = 10;
    this.callback = callback;
  }

  // 이벤트 완료 시 호출
  @Override
  public final void onFinished(final EventContext gameEvent, final Object object) {
    // Example: mode 0 calls onComplete here, mode 18 ends silently, and mode 12 calls onStart
    // because 10 to 13 share one branch.
    switch (this.mode) {
      case 0: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      case 1: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      case 5: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      case 7: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      case 9: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      case 15: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      case 16: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      case 17: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      // Mode 18 ignores finish; its onStarted branch forwards onStart instead.
      case 18: {
        final EventData data = (EventData)object;
        break;
      }
      case 19: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      case 22: {
        final EventData data = (EventData)object;
        break;
      }
      case 27: {
        final EventData data = (EventData)object;
        break;
      }
      case 28: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      // No null check in this branch, so mode 8 needs a non-null listener.
      case 8: {
        final EventData data = (EventData)object;
        this.callback.onComplete();
        break;
      }
      case 21: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      // Mode 4, like modes 6, 3 and 2 below, calls the listener without a null check.
      case 4: {
        final EventData data = (EventData)object;
        this.callback.onComplete();
        break;
      }
      case 6: {
        final EventData data = (EventData)object;
        this.callback.onComplete();
        break;
      }
      case 26: {
        final EventData data = (EventData)object;
        break;
      }
      case 3: {
        final EventData data = (EventData)object;
        this.callback.onComplete();
        break;
      }
      case 2: {
        final EventData data = (EventData)object;
        this.callback.onComplete();
        break;
      }
      case 14: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      // Modes 20 and 25 share a branch that ignores finish; for mode 25 the completion was already
      // sent by onStarted.
      case 20:
      case 25: {
        final EventData data = (EventData)object;
        break;
      }
      case 23: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      case 24: {
        final EventData data = (EventData)object;
        break;
      }
      // Modes 10 to 13 forward finish as onStart, not onComplete, so for mode 10 the listener's
      // start hook fires after the sound played at the start of the event.
      case 10:
      case 11:
      case 12:
      case 13: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      // Any unlisted mode completes the listener when one is present.
      default: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
    }
  }

  // 이벤트 시작 시 호출
  @Override
  public final void onStarted(final EventContext gameEvent, final Object object) {
    // At start only some modes forward onStart; the rest, including the default, do nothing here.
    switch (this.mode) {
      case 0: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      case 7: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      case 9: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      // Only mode 10 plays a sound here, and it does so whether or not a listener is set.
      case 10: {
        final EventData data = (EventData)object;
        BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.HERMIT_CONSTRICT // 은둔자 속박 효과음 재생
        );
        break;
      }
      case 11: {
        final EventData data = (EventData)object;
        break;
      }
      case 15: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      case 16: {
        final EventData data = (EventData)object;
        break;
      }
      case 19: {
        final EventData data = (EventData)object;
        break;
      }
      case 22: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      case 21: {
        final EventData data = (EventData)object;
        break;
      }
      case 4: {
        final EventData data = (EventData)object;
        break;
      }
      case 6: {
        final EventData data = (EventData)object;
        break;
      }
      case 26: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      case 18: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      case 28: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      case 24: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      // Mode 25 signals completion as soon as the event starts, and its finish branch does
      // nothing, so the listener only ever receives onComplete, at the start.
      case 25: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      case 3: {
        final EventData data = (EventData)object;
        break;
      }
      // Mode 8 again calls the listener without a null check.
      case 8: {
        final EventData data = (EventData)object;
        this.callback.onStart();
        break;
      }
      case 20: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      case 12: {
        final EventData data = (EventData)object;
        break;
      }
      case 14: {
        final EventData data = (EventData)object;
        break;
      }
      case 13: {
        final EventData data = (EventData)object;
        break;
      }
      // Mode 27 also completes at start and ignores finish.
      case 27: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onComplete();
          break;
        }
        break;
      }
      case 2: {
        final EventData data = (EventData)object;
        break;
      }
      case 1: {
        final EventData data = (EventData)object;
        if (this.callback != null) {
          this.callback.onStart();
          break;
        }
        break;
      }
      case 5: {
        final EventData data = (EventData)object;
        break;
      }
      case 23: {
        final EventData data = (EventData)object;
        break;
      }
      case 17: {
        final EventData data = (EventData)object;
        break;
      }
      // Unknown modes ignore start, pairing with the default finish branch that calls onComplete.
      default: {
        final EventData data = (EventData)object;
        break;
      }
    }
  }
}
