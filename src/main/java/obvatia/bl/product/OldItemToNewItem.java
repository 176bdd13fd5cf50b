package obvatia.bl.product;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.util.List;

public class OldItemToNewItem extends PersistentObject {

    private Object newProduct;
    private Object oldProduct;
    private Object newFinishingMethod;
    private Object newSizeDefinition;
    private Object oldFinishingMethod;
    private Object oldSizeDefinition;
    private Date conversionDate;
    private List status;
    private boolean markedAsInactive;

    public Object getNewProduct() {
        return newProduct;
    }
    public void setNewProduct(Object newProduct) {
        this.newProduct = newProduct;
    }
    public Object getOldProduct() {
        return oldProduct;
    }
    public void setOldProduct(Object oldProduct) {
        this.oldProduct = oldProduct;
    }
    public Object getNewFinishingMethod() {
        return newFinishingMethod;
    }
    public void setNewFinishingMethod(Object newFinishingMethod) {
        this.newFinishingMethod = newFinishingMethod;
    }
    public Object getNewSizeDefinition() {
        return newSizeDefinition;
    }
    public void setNewSizeDefinition(Object newSizeDefinition) {
        this.newSizeDefinition = newSizeDefinition;
    }
    public Object getOldFinishingMethod() {
        return oldFinishingMethod;
    }
    public void setOldFinishingMethod(Object oldFinishingMethod) {
        this.oldFinishingMethod = oldFinishingMethod;
    }
    public Object getOldSizeDefinition() {
        return oldSizeDefinition;
    }
    public void setOldSizeDefinition(Object oldSizeDefinition) {
        this.oldSizeDefinition = oldSizeDefinition;
    }
    public Date getConversionDate() {
        return conversionDate;
    }
    public void setConversionDate(Date conversionDate) {
        this.conversionDate = conversionDate;
    }
    public List getStatus() {
        return status;
    }
    public void setStatus(List status) {
        this.status = status;
    }
    public boolean isMarkedAsInactive() {
        return markedAsInactive;
    }
    public void setMarkedAsInactive(boolean markedAsInactive) {
        this.markedAsInactive = markedAsInactive;
    }
}
