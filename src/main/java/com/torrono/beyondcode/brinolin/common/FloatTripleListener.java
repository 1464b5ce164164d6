package com.torrono.beyondcode.brinolin.common;

/**
 * Callback that receives three float values in a single call.
 */
public interface FloatTripleListener {

    /** Updates the float triple value.
     * @param apply1 - sub value 1
     * @param apply2 - sub value 2
     * @param apply3 - sub value 3 */
    public void apply(float apply1, float apply2, float apply3);

}
