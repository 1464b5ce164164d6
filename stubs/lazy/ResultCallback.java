// Stand-in for the Firebase transport event store's Function (a step run on a database or a
// cursor), under the name the game's merged EffectCallbacks implements it by.
package lazy;

public interface ResultCallback {
    Object apply(Object obj);
}
