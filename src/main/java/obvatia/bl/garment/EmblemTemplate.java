/*
 * Describes an emblem template of a customer: code, description, contract code and text, a prep
 * charge price, three totals, several flags, and lists of template lines and wearer functions.
 * State is only held and handed back; no method computes a total or filters a list. Both
 * constructors end in PersistentObject(long), with -1 as the id when none is given.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.price.GenericPrice;

import java.util.List;

/** A set of emblems and labels that a customer's garments get. */
public class EmblemTemplate extends PersistentObject {

    private Customer customer;
    private String code;
    /**
     * The flag is not checked against wearerFunctionList, so it can be true with no functions
     * listed or false with some.
     */
    private boolean functionRelatedTemplate;
    private String description;
    private GenericPrice prepChargePrice;
    private boolean printNameLabel;
    /**
     * The three totals are doubles with getters only; they are not summed from allEmblems here, so
     * whatever fills the object supplies them.
     */
    private double totalAmountCodeLabels;
    private double totalAmountEmblems;
    private double totalAmountNameLabels;
    private boolean embroidery;
    /**
     * Both lists are kept by reference: getAllEmblems and getWearerFunctionList return the stored
     * list itself, so a caller who adds to it changes this template, and each returns null while
     * no list is held.
     */
    private List<EmblemTemplateLine> allEmblems;
    private String contractCode;
    private String contractDescription;
    private List<EmblemTemplateFunction> wearerFunctionList;
    private boolean active;
    private boolean rentEmblem;

    /**
     * Chains to the id constructor with -1.
     */
    public EmblemTemplate() {
        this(-1);
    }

    /**
     * Passes the id to the superclass; all fields start at null, false or 0.
     */
    public EmblemTemplate(long id) {
        super(id);
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isFunctionRelatedTemplate() {
        return functionRelatedTemplate;
    }

    public void setFunctionRelatedTemplate(boolean functionRelatedTemplate) {
        this.functionRelatedTemplate = functionRelatedTemplate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public GenericPrice getPrepChargePrice() {
        return prepChargePrice;
    }

    public boolean isPrintNameLabel() {
        return printNameLabel;
    }

    public void setPrintNameLabel(boolean printNameLabel) {
        this.printNameLabel = printNameLabel;
    }

    public double getTotalAmountCodeLabels() {
        return totalAmountCodeLabels;
    }

    public double getTotalAmountEmblems() {
        return totalAmountEmblems;
    }

    public double getTotalAmountNameLabels() {
        return totalAmountNameLabels;
    }

    public boolean isEmbroidery() {
        return embroidery;
    }

    public void setEmbroidery(boolean embroidery) {
        this.embroidery = embroidery;
    }

    public List<EmblemTemplateLine> getAllEmblems() {
        return allEmblems;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getContractDescription() {
        return contractDescription;
    }

    public void setContractDescription(String contractDescription) {
        this.contractDescription = contractDescription;
    }

    public List<EmblemTemplateFunction> getWearerFunctionList() {
        return wearerFunctionList;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isRentEmblem() {
        return rentEmblem;
    }

    public void setRentEmblem(boolean rentEmblem) {
        this.rentEmblem = rentEmblem;
    }
}
