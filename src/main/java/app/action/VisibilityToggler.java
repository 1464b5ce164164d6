/*
 * Shows one of three sprites in the owner's parts array when an event task starts, picking the
 * sprite by the index given at construction; finishing changes nothing.
 */
package app.action;

import entity.EventData;
import context.EventContext;
import sprite.Sprite;
import modifier.TaskCallback;

// 인덱스에 해당하는 소유 객체의 스프라이트를 시작 시 표시하는 콜백 객체
public final class VisibilityToggler implements TaskCallback {
  /**
   * Indices 0 and 3 show part 0, indices 1 and 4 show part 1, and 2 or any other value, including
   * negative ones, shows part 2.
   */
  public final int index;
  /**
   * Its parts field must hold a Sprite array of at least three entries, or the cast or the
   * indexing throws.
   */
  public final MixGameMagicCircle owner;

  public VisibilityToggler(final MixGameMagicCircle owner, final int index) {
    this.index = index;
    this.owner = owner;
  }

  @Override
  public final void onStarted(final EventContext gameEvent, final Object object) {
    // Example: index 4 reaches case 4 and makes part 1 visible; index 7 reaches the default branch
    // and makes part 2 visible.
    switch (this.index) {
      case 0: {
        final EventData data = (EventData)object;
        ((Sprite[])this.owner.parts)[0].setVisible(true);
        break;
      }
      case 1: {
        final EventData data = (EventData)object;
        ((Sprite[])this.owner.parts)[1].setVisible(true);
        break;
      }
      case 2: {
        final EventData data = (EventData)object;
        ((Sprite[])this.owner.parts)[2].setVisible(true);
        break;
      }
      case 3: {
        final EventData data = (EventData)object;
        ((Sprite[])this.owner.parts)[0].setVisible(true);
        break;
      }
      case 4: {
        final EventData data = (EventData)object;
        ((Sprite[])this.owner.parts)[1].setVisible(true);
        break;
      }
      default: {
        final EventData data = (EventData)object;
        ((Sprite[])this.owner.parts)[2].setVisible(true);
        break;
      }
    }
  }

  @Override
  public final void onFinished(final EventContext gameEvent, final Object object) {
    // Every branch only casts the payload to EventData, so sprites shown at start stay visible
    // after the event finishes.
    switch (this.index) {
      case 3: {
        final EventData data = (EventData)object;
        break;
      }
      case 4: {
        final EventData data = (EventData)object;
        break;
      }
      default: {
        final EventData data = (EventData)object;
        break;
      }
      case 0: {
        final EventData data = (EventData)object;
        break;
      }
      case 1: {
        final EventData data = (EventData)object;
        break;
      }
      case 2: {
        final EventData data = (EventData)object;
        break;
      }
    }
  }
}
