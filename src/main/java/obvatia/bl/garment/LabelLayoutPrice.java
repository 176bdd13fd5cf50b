/*
 * Holds one price of a label layout and the date it starts from. The layout can be set either
 * directly or through setParentPriceObject, and both write the same field.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.price.IPOPrice;

import java.sql.Date;

/** A price of a label layout. */
public class LabelLayoutPrice extends PersistentObject implements IPOPrice {

    private char dbFlag;
    private LabelLayout labelLayout;
    private double price;
    /**
     * A java.sql.Date, the JDBC date type, with no check against other prices of the same layout.
     */
    private Date startDate;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public LabelLayout getLabelLayout() {
        return labelLayout;
    }

    public void setLabelLayout(LabelLayout labelLayout) {
        this.labelLayout = labelLayout;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /** The label layout that the price belongs to. */
    public void setParentPriceObject(PersistentObject parentPriceObject) {
        // A parent that is not a LabelLayout throws ClassCastException; null is stored and clears
        // the layout, just as setLabelLayout(null) would.
        this.labelLayout = (LabelLayout) parentPriceObject;
    }
}
