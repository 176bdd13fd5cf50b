/*
 * Holds one emblem request on a work order line: the emblem product and size, requested quantity
 * and price, placement, template line, up to three embroidery lettering lines with an on/off flag,
 * the names to embroider, attachment data and the parent WorkOrderLine. All methods are plain
 * field access, so nothing checks the lettering lines against the flag or the quantities against
 * each other.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.util.List;

/** An emblem to be attached to the garments of a work order line. */
public class WorkOrderLineEmblem extends PersistentObject implements IPOChild {

    /**
     * Char flag as on WorkOrderLine; starts as the char zero value until setDbFlag is called.
     */
    private char dbFlag;
    private EmblemTemplateLine emblemTemplateLine;
    private Product product;
    /**
     * Kept separate from qtyIssued and quantityReserved, which have only getters here; no relation
     * among the three is enforced.
     */
    private int qtyRequested;
    private SizeDefinition sizeDefinition;
    private double salesPrice;
    private Placement placement;
    /**
     * Starts null, unlike the emblem list of WorkOrderLine; each name points back only by id
     * through workOrderLineEmblemId, which setEmblemNames does not fill in.
     */
    private List<WorkOrderLineEmblemName> emblemNames;
    private int qtyIssued;
    private int styleCode;
    /**
     * The three lettering lines are independent strings and stay stored even when
     * embroideryLettering is false; code that reads them decides whether the flag applies.
     */
    private String embroideryLetteringLine1;
    private String embroideryLetteringLine2;
    private String embroideryLetteringLine3;
    private boolean embroideryLettering;
    /**
     * attachmentBy and attachmentByDescr are not linked: setting the code leaves the description
     * as it was, and the description has no setter here.
     */
    private int attachmentBy;
    private String attachmentByDescr;
    private int quantityReserved;
    private boolean customerSupplied;
    /**
     * Back-reference to the parent line; setting it does not add this emblem to that line's emblem
     * list.
     */
    private WorkOrderLine workOrderLine;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public EmblemTemplateLine getEmblemTemplateLine() {
        return emblemTemplateLine;
    }

    public void setEmblemTemplateLine(EmblemTemplateLine emblemTemplateLine) {
        this.emblemTemplateLine = emblemTemplateLine;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getQtyRequested() {
        return qtyRequested;
    }

    public void setQtyRequested(int qtyRequested) {
        this.qtyRequested = qtyRequested;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public Placement getPlacement() {
        return placement;
    }

    public void setPlacement(Placement placement) {
        this.placement = placement;
    }

    /**
     * Returns the stored list itself, or null until setEmblemNames is called.
     */
    public List<WorkOrderLineEmblemName> getEmblemNames() {
        return emblemNames;
    }

    public void setEmblemNames(List<WorkOrderLineEmblemName> emblemNames) {
        this.emblemNames = emblemNames;
    }

    public int getQtyIssued() {
        return qtyIssued;
    }

    public int getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(int styleCode) {
        this.styleCode = styleCode;
    }

    public String getEmbroideryLetteringLine1() {
        return embroideryLetteringLine1;
    }

    public void setEmbroideryLetteringLine1(String embroideryLetteringLine1) {
        this.embroideryLetteringLine1 = embroideryLetteringLine1;
    }

    public String getEmbroideryLetteringLine2() {
        return embroideryLetteringLine2;
    }

    public void setEmbroideryLetteringLine2(String embroideryLetteringLine2) {
        this.embroideryLetteringLine2 = embroideryLetteringLine2;
    }

    public String getEmbroideryLetteringLine3() {
        return embroideryLetteringLine3;
    }

    public void setEmbroideryLetteringLine3(String embroideryLetteringLine3) {
        this.embroideryLetteringLine3 = embroideryLetteringLine3;
    }

    public boolean isEmbroideryLettering() {
        return embroideryLettering;
    }

    public void setEmbroideryLettering(boolean embroideryLettering) {
        this.embroideryLettering = embroideryLettering;
    }

    public int getAttachmentBy() {
        return attachmentBy;
    }

    public void setAttachmentBy(int attachmentBy) {
        this.attachmentBy = attachmentBy;
    }

    public String getAttachmentByDescr() {
        return attachmentByDescr;
    }

    public int getQuantityReserved() {
        return quantityReserved;
    }

    public boolean isCustomerSupplied() {
        return customerSupplied;
    }

    public void setCustomerSupplied(boolean customerSupplied) {
        this.customerSupplied = customerSupplied;
    }

    public WorkOrderLine getWorkOrderLine() {
        return workOrderLine;
    }

    public void setWorkOrderLine(WorkOrderLine workOrderLine) {
        this.workOrderLine = workOrderLine;
    }
}
