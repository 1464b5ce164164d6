package shop;

/**
 * The host of the doll screens (utility, drawer): ActionButton kinds 8 and 9 turn its touch input off
 * when their controller takes a tap. What else the host held was lost with the first commit.
 */
public final class DollHost {
    public static final DollHost instance = new DollHost();

    public final Host host = new Host();

    public static final class Host {
        public boolean touchEnabled = true;
    }
}
