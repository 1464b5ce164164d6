package app.bundles;

/** Five values handed together to a callback (app.shore.TaskDispatcher kind 16 reads them). */
public final class ArgBundle {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ArgBundle(final Object first, final Object second, final Object third, final Object fourth, final Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
