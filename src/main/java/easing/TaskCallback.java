package easing;

/**
 * An ease function (IEaseFunction): maps the seconds elapsed of a duration to the fraction of the
 * change done, 0 at the start and 1 at the end (values outside [0,1] overshoot).
 */
public interface TaskCallback {

    float ease(float secondsElapsed, float duration);
}
