/*
 * Records the conversion of an old product to a new one as a persistent object: for each side a
 * Product, a FinishingMethod and a SizeDefinition, plus a conversion date, an int status and a
 * markedAsInactive switch. Every field has a plain getter and setter that store the value as
 * given, so the six old and new references are independent of each other and any of them may be
 * null.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class OldItemToNewItem extends PersistentObject {

    private Product newProduct;
    private Product oldProduct;
    private FinishingMethod newFinishingMethod;
    private SizeDefinition newSizeDefinition;
    private FinishingMethod oldFinishingMethod;
    private SizeDefinition oldSizeDefinition;
    /**
     * A java.sql.Date, which is mutable; the getter returns the stored reference, so changes a
     * caller makes to it show through here.
     */
    private Date conversionDate;
    /**
     * A plain int with no constants or range check in this class; it reads 0 when never set.
     */
    private int status;
    private boolean markedAsInactive;

    public Product getNewProduct() {
        return newProduct;
    }

    public void setNewProduct(Product newProduct) {
        this.newProduct = newProduct;
    }

    public Product getOldProduct() {
        return oldProduct;
    }

    public void setOldProduct(Product oldProduct) {
        this.oldProduct = oldProduct;
    }

    public FinishingMethod getNewFinishingMethod() {
        return newFinishingMethod;
    }

    public void setNewFinishingMethod(FinishingMethod newFinishingMethod) {
        this.newFinishingMethod = newFinishingMethod;
    }

    public SizeDefinition getNewSizeDefinition() {
        return newSizeDefinition;
    }

    public void setNewSizeDefinition(SizeDefinition newSizeDefinition) {
        this.newSizeDefinition = newSizeDefinition;
    }

    public FinishingMethod getOldFinishingMethod() {
        return oldFinishingMethod;
    }

    public void setOldFinishingMethod(FinishingMethod oldFinishingMethod) {
        this.oldFinishingMethod = oldFinishingMethod;
    }

    public SizeDefinition getOldSizeDefinition() {
        return oldSizeDefinition;
    }

    public void setOldSizeDefinition(SizeDefinition oldSizeDefinition) {
        this.oldSizeDefinition = oldSizeDefinition;
    }

    public Date getConversionDate() {
        return conversionDate;
    }

    public void setConversionDate(Date conversionDate) {
        this.conversionDate = conversionDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isMarkedAsInactive() {
        return markedAsInactive;
    }

    public void setMarkedAsInactive(boolean markedAsInactive) {
        this.markedAsInactive = markedAsInactive;
    }
}
