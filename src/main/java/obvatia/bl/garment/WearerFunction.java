/*
 * Defines a wearer function for one customer. It holds a code and description, two label layouts
 * (code and name), a current price, an EAN number, special minimum and maximum quality grades, a
 * default dispense credit, an export code and a list of default standard inventories. Most fields
 * have plain getters and setters. The price and the two special grades have getters only.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.price.IPOPrice;

import java.util.List;

/** A function of a customer's wearers with its standard inventory. */
public class WearerFunction extends PersistentObject {

    private String code;
    private String description;
    private Customer customer;
    /**
     * Code and name labels each have their own layout; either may be null or share the same
     * LabelLayout object.
     */
    private LabelLayout codeLabelLayout;
    private LabelLayout nameLabelLayout;
    /**
     * Typed by the IPOPrice interface, so any price implementation, such as WearerInvPrice, can be
     * held.
     */
    private IPOPrice actualPrice;
    /**
     * The wildcard accepts a list of any StandardInventory subtype. Callers can read elements as
     * StandardInventory but cannot add anything except null through this type.
     */
    private List<? extends StandardInventory> defaultInventories;
    /**
     * A long, so leading zeros of the number are not kept.
     */
    private long eanNumber;
    /**
     * The maximum and minimum grades are not checked against each other here.
     */
    private QualityGrade specialMaximumGrade;
    private QualityGrade specialMinimumGrade;
    private int defaultDispenseCredit;
    private String exportGDCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public LabelLayout getCodeLabelLayout() {
        return codeLabelLayout;
    }

    public void setCodeLabelLayout(LabelLayout codeLabelLayout) {
        this.codeLabelLayout = codeLabelLayout;
    }

    public LabelLayout getNameLabelLayout() {
        return nameLabelLayout;
    }

    public void setNameLabelLayout(LabelLayout nameLabelLayout) {
        this.nameLabelLayout = nameLabelLayout;
    }

    public IPOPrice getActualPrice() {
        return actualPrice;
    }

    public List<? extends StandardInventory> getDefaultInventories() {
        return defaultInventories;
    }

    public void setDefaultInventories(List<? extends StandardInventory> defaultInventories) {
        this.defaultInventories = defaultInventories;
    }

    /**
     * Accessor names use EANNumber while the field is eanNumber; name-based mapping has to account
     * for the difference.
     */
    public long getEANNumber() {
        return eanNumber;
    }

    public void setEANNumber(long eanNumber) {
        this.eanNumber = eanNumber;
    }

    public QualityGrade getSpecialMaximumGrade() {
        return specialMaximumGrade;
    }

    public QualityGrade getSpecialMinimumGrade() {
        return specialMinimumGrade;
    }

    public int getDefaultDispenseCredit() {
        return defaultDispenseCredit;
    }

    public void setDefaultDispenseCredit(int defaultDispenseCredit) {
        this.defaultDispenseCredit = defaultDispenseCredit;
    }

    public String getExportGDCode() {
        return exportGDCode;
    }

    public void setExportGDCode(String exportGDCode) {
        this.exportGDCode = exportGDCode;
    }
}
