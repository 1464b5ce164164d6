/*
 * Extends ActionListener with onStep, which receives the current step number.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public interface MoveListener extends ActionListener {

    void onStep(int currentStep);
}
