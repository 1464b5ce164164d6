package app.door;

import entity.EventData;

/**
 * A door told when the modifier that opens or closes it starts and finishes (StageEventHandler
 * ids 8 and 9 pass both on; no caller builds those ids today).
 */
public interface DoorEvent501 {

    void handleStarted(EventData item);

    void handleFinished(EventData item);
}
