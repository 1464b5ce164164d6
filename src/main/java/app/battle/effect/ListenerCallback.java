/*
 * A task callback that forwards start and finish to one ActionListener, with the mode deciding
 * which events pass through. Mode 0 reports only finishes, mode 1 both, mode 2 only starts and
 * mode 3 only finishes, and each of these skips a null listener. Any other mode reports both
 * without a null check, so it needs a non-null listener.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class ListenerCallback implements TaskCallback
{
  public final int mode;
  public final ActionListener listener;

  public ListenerCallback(int mode, ActionListener listener)
  {
    this.mode = mode;
    this.listener = listener;
  }

  @Override
  public final void onFinished(EventContext event, Object data)
  {
    switch (mode)
    {
      // Listed first but still taken only for modes other than 0 to 3.
      default:
      {
        EventData eventData = (EventData) data;
        // Here a null listener throws NullPointerException.
        this.listener.onComplete();
        break;
      }
      case 0:
      {
        EventData eventData = (EventData) data;
        if (this.listener != null)
        {
          this.listener.onComplete();
        }
        break;
      }
      case 1:
      {
        EventData eventData = (EventData) data;
        if (this.listener != null)
        {
          this.listener.onComplete();
        }
        break;
      }
      case 2:
      {
        EventData eventData = (EventData) data;
        break;
      }
      case 3:
      {
        EventData eventData = (EventData) data;
        if (this.listener != null)
        {
          this.listener.onComplete();
        }
        break;
      }
    }
  }

  @Override
  public final void onStarted(EventContext event, Object data)
  {
    switch (mode)
    {
      default:
      {
        EventData eventData = (EventData) data;
        this.listener.onStart();
        break;
      }
      case 0:
      {
        EventData eventData = (EventData) data;
        break;
      }
      case 1:
      {
        EventData eventData = (EventData) data;
        if (this.listener != null)
        {
          this.listener.onStart();
        }
        break;
      }
      case 2:
      {
        EventData eventData = (EventData) data;
        if (this.listener != null)
        {
          this.listener.onStart();
        }
        break;
      }
      case 3:
      {
        EventData eventData = (EventData) data;
        break;
      }
    }
  }
}
