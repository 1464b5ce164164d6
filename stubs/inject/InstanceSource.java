// Stand-in for the dependency-injection provider interface the merged Firebase transport code
// implements (relocated as inject.InstanceSource): hands out an instance on request.
package inject;

public interface InstanceSource {
    Object get();
}
