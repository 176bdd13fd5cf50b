/*
 * Holds figures for one product that are read only through getters: three double weights and five
 * int line or program numbers. Nothing in the class checks their ranges, and unset values read as
 * 0.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

/** The storage lines of a product in the garment storage system. */
public class ProductDetailMicross extends PersistentObject {

    private double amberWeight;
    private int cleanLine;
    private int dryProgram;
    /**
     * The two overflow lines are separate fields, each with its own getter; neither one falls back
     * to the other.
     */
    private int overFlowLine;
    private int overFlowLine2;
    private double overWeight;
    private double redWeight;
    private int storageLine;

    public double getAmberWeight() {
        return amberWeight;
    }

    public int getCleanLine() {
        return cleanLine;
    }

    public int getDryProgram() {
        return dryProgram;
    }

    public int getOverFlowLine() {
        return overFlowLine;
    }

    public int getOverFlowLine2() {
        return overFlowLine2;
    }

    public double getOverWeight() {
        return overWeight;
    }

    public double getRedWeight() {
        return redWeight;
    }

    public int getStorageLine() {
        return storageLine;
    }
}
