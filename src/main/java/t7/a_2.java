package t7;

/** Holds the shared instance (a) that ServerTimeSync.initialize checks is present. */
public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
