/*
 * Holds a ranking text and a double priority, both read through getters only.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class ProductRanking extends PersistentObject {

    private double priority;
    private String ranking;

    public double getPriority() {
        return priority;
    }

    public String getRanking() {
        return ranking;
    }
}
