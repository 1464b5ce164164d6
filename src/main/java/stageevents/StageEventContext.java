package stageevents;

/**
 * The stage assets an event step works on (app/fishing/ui/ActionCallback kind 10).
 */
public class StageEventContext {

    public Object assets;
}
