/*
 * Holds objects with integer weights in two parallel lists and returns one chosen by
 * CommonUtils.pickWeightedIndex from the running total and the weight list; an index of -1 gives
 * null.
 */
package app.ui;

import java.util.ArrayList;

import com.torrono.beyondcode.brinolin.common.CommonUtils;

public class WeightedPool {

    public final ArrayList items;
    public final ArrayList weights;

    public int totalWeight;

    public WeightedPool(){
        this.items = new ArrayList();
        this.weights = new ArrayList();
        this.totalWeight = 0;
    }

    public final void add(int weight, Object object) {
        items.add(object);
        weights.add(weight);
        // The running total passed to pickWeightedIndex, e.g. weights 3 and 1 give 4.
        totalWeight += weight;
    }

    public final Object pick() {
        int randInt = CommonUtils.pickWeightedIndex(totalWeight, weights);
        if (randInt == -1) {
            return null;
        }
        return items.get(randInt);
    }
}
