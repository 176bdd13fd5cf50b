/*
 * Carries stock figures for one product size and quality grade: on-stock, unique and non-unique
 * quantities split into ordered, direct-issue and reserved amounts, their sums, the grade's ID,
 * code and priority, the stock definition ID, and new-garment and quality-defect flags. All fields
 * are read-only through getters, and the class computes nothing from them.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** Stock reservation figures of a product size and grade. */
public class DTOStockReservationPerGrade extends PersistentObject {

    private long qtyNonUnique;
    private long qtyNonUniqueOrdered;
    private long qtyNonUniqueOrderedDirectIssue;
    private long qtyNonUniqueReserved;
    private long qtyOnStock;
    private long qtyUniqueOrdered;
    private long qtyUniqueOrderedDirectIssue;
    private long qtyUniqueReserved;
    private long qtyUniqueWithModifReserved;
    private String qualityCode;
    /**
     * The grade as a raw long ID rather than a QualityGrade reference, unlike ConfirmPickedItems,
     * which holds the object.
     */
    private long qualityGradeID;
    /**
     * Int priority beside the long quantities; nothing here orders grades by it.
     */
    private int qualityPriority;
    private long stockDefinitionPerItemID;
    /**
     * Stored as its own field; the class never adds the per-kind quantities above into it.
     */
    private long sumQtyNonUnique;
    private long sumQtyUnique;
    private boolean newGarment;
    private boolean qualityDefectItem;

    public long getQtyNonUnique() {
        return qtyNonUnique;
    }

    public long getQtyNonUniqueOrdered() {
        return qtyNonUniqueOrdered;
    }

    public long getQtyNonUniqueOrderedDirectIssue() {
        return qtyNonUniqueOrderedDirectIssue;
    }

    public long getQtyNonUniqueReserved() {
        return qtyNonUniqueReserved;
    }

    public long getQtyOnStock() {
        return qtyOnStock;
    }

    public long getQtyUniqueOrdered() {
        return qtyUniqueOrdered;
    }

    public long getQtyUniqueOrderedDirectIssue() {
        return qtyUniqueOrderedDirectIssue;
    }

    public long getQtyUniqueReserved() {
        return qtyUniqueReserved;
    }

    public long getQtyUniqueWithModifReserved() {
        return qtyUniqueWithModifReserved;
    }

    public String getQualityCode() {
        return qualityCode;
    }

    public long getQualityGradeID() {
        return qualityGradeID;
    }

    public int getQualityPriority() {
        return qualityPriority;
    }

    public long getStockDefinitionPerItemID() {
        return stockDefinitionPerItemID;
    }

    public long getSumQtyNonUnique() {
        return sumQtyNonUnique;
    }

    public long getSumQtyUnique() {
        return sumQtyUnique;
    }

    public boolean isNewGarment() {
        return newGarment;
    }

    public boolean isQualityDefectItem() {
        return qualityDefectItem;
    }
}
