// Stand-in for Firebase components' ComponentFactory (makes a component's instance from the
// component container), under the name the game's merged EffectCallbacks implements it by.
package component;

public interface InstanceFactory {
    Object getComponents(Object container);
}
