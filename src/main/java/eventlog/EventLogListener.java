package eventlog;

import android.os.Bundle;

/** Told of each analytics event logged: its parameters and its name. */
public interface EventLogListener {

    void putValue(Bundle parameters, String name);
}
