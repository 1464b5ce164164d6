package support;

/** Maps elapsed time to progress (an ease function of the engine's ease shape). */
public interface Interpolator {

    float ease(float current, float end);
}
