package script;

/** Told each new value of a stepped change (a counter's or a walk's step). */
public interface StepListener {

    void onValueChanged(int value);
}
