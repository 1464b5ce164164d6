package app.holders;

/** Three values handed together to a callback (app.shore.TaskDispatcher kinds 0 and 6 read them). */
public final class ArgHolder {

    public final Object first;
    public final Object second;
    public final Object third;

    public ArgHolder(final Object first, final Object second, final Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
