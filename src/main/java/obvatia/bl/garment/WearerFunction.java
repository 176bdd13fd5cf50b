package obvatia.bl.garment;

import java.util.List;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.price.IPOPrice;

public class WearerFunction extends PersistentObject {

    private String code;
    private String description;
    private Customer customer;
    private Object codeLabelLayout;
    private LabelLayout nameLabelLayout;
    private IPOPrice actualPrice;
    private List<? extends StandardInventory> defaultInventories;
    private long eanNumber;
    private Object specialMaximumGrade;
    private Object specialMinimumGrade;
    private Object defaultDispenseCredit;
    private String exportGDCode;

    public WearerFunction() {
        this(-1);
    }

    public WearerFunction(long id) {
        super(id);
    }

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

    public Object getCodeLabelLayout() {
        return codeLabelLayout;
    }

    public void setCodeLabelLayout(Object codeLabelLayout) {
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

    public void setActualPrice(IPOPrice actualPrice) {
        this.actualPrice = actualPrice;
    }

    public List<? extends StandardInventory> getDefaultInventories() {
        return defaultInventories;
    }

    public void setDefaultInventories(List<? extends StandardInventory> defaultInventories) {
        this.defaultInventories = defaultInventories;
    }

    public long getEANNumber() {
        return eanNumber;
    }

    public void setEANNumber(long eanNumber) {
        this.eanNumber = eanNumber;
    }

    public Object getSpecialMaximumGrade() {
        return specialMaximumGrade;
    }

    public void setSpecialMaximumGrade(Object specialMaximumGrade) {
        this.specialMaximumGrade = specialMaximumGrade;
    }

    public Object getSpecialMinimumGrade() {
        return specialMinimumGrade;
    }

    public void setSpecialMinimumGrade(Object specialMinimumGrade) {
        this.specialMinimumGrade = specialMinimumGrade;
    }

    public Object getDefaultDispenseCredit() {
        return defaultDispenseCredit;
    }

    public void setDefaultDispenseCredit(Object defaultDispenseCredit) {
        this.defaultDispenseCredit = defaultDispenseCredit;
    }

    public String getExportGDCode() {
        return exportGDCode;
    }

    public void setExportGDCode(String exportGDCode) {
        this.exportGDCode = exportGDCode;
    }
}
