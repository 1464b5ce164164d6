// Stand-in for the Firebase transport's schedule callback (told the error of a scheduled send, or
// null), under the name the game's merged EffectCallbacks implements it by.
package component;

public interface EventDispatcher {
    void onError(Exception exc);
}
