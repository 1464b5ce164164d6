// Stand-in for the integrity library's service handle (shrunk; named here as the game's code names
// it): only its tag is kept; no service is bound. Own code.
package integrity;

public class IntegrityServiceTag {
    public final String tag;

    public IntegrityServiceTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
