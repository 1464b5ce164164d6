package path;

import entity.EventData;

/**
 * Maps how far a path move is (its path parameter) to where along the path the entity is; the
 * plain timing gives the parameter back unchanged.
 */
public interface PathTiming {

    PathTiming LINEAR = (pathParameter, entity) -> pathParameter;

    float evaluate(float pathParameter, EventData entity);
}
