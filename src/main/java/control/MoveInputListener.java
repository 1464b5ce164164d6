package control;

/** Takes the stage's movement input (the d-pad): the offset the hero should move by. */
public interface MoveInputListener {

    void moveHeroBy(float dx, float dy);
}
