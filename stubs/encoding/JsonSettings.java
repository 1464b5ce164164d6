// Stand-in for Firebase's JSON data encoder settings (encoders-json, shrunk, named here as the game's
// code names it): the encoders by type and whether null values are left out. Own code.
package encoding;

import java.util.HashMap;
import java.util.Map;

public class JsonSettings {
    public final Map<Class<?>, Object> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
