package touch;

import input.TouchEvent;

/**
 * Gets each touch event before the scene does; returning true consumes it, so the scene does not
 * see it.
 */
public interface TouchListener {
    boolean consumeEvent(TouchEvent event);
}
