package timer;

/**
 * What a timer runs when its seconds have passed (ITimerCallback).
 */
public interface DrawAction {

    void onTimePassed(TimedAction timer);
}
