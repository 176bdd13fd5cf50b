/*
 * Shows, per customer, whether one contract field is compliant. The column headers, types and
 * visibility depend on the field named by getFieldName. In this class getFieldName returns an
 * empty name, getRadioButton returns no label and getDelegate returns no delegate, so subclasses
 * override them to choose a field. Column 6 renders the customer's value for that field. While
 * doing so it sets the class reported for columns 6, 8 and 9 and switches columns 8 and 9 on, so
 * getColumnClass and isColumnSuposeToShow follow the cells already rendered. Columns 10–14 unpack
 * delivery-frequency data and columns 15–16 unpack wearer inventory data.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.billing.CustomerBillingComment;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.customer.BudgetProtectionDescription;
import obvatia.bl.customer.CustomerBudgetProtection;
import obvatia.bl.customer.PaymentTerms;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.mobile.MAATemplateHeader;
import obvatia.bl.price.IPOPrice;
import obvatia.dto.contract.DTOContractDeliveryFrequencyCompliancy;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.forms.contract.CompliancyDelegate;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;
import java.util.Optional;

public class CompliancyRuleCustomersTableModel extends ABSPOTableModel {

    /**
     * Marked transient, so it is skipped when the model is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");

    /**
     * Column classes that change at render time. type is reset in every column-6 call. type8 and
     * type9 are only ever set to java.util.Date and never reset.
     */
    private Class<?> type = String.class;
    private Class<?> type8 = String.class;
    private Class<?> type9 = String.class;

    /**
     * Becomes true once any row's value is a CustomerBillingComment. Nothing in this class sets it
     * back to false.
     */
    private boolean showColumn8And9 = false;

    /**
     * Queried once per model instance; columns 15 and 16 stay hidden without this module.
     */
    private boolean hasWearerInventoryControl = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVENTORYCONTROL);

    @Override
    public int getColumnCount() {
        return 17;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colCustomerNumber");
            case 1:
                return res.getString("colName");
            case 2:
                return res.getString("colStartDate");
            case 3:
                return res.getString("colEndDate");
            case 4:
                return res.getString("colSystemUser");
            case 5:
                return res.getString("colTimestamp");
            case 6:
                // The column-6 header is the label of the chosen field itself, not a fixed text.
                return IContractFields.getFieldLabel(getFieldName());
            case 7:
                return res.getString("colCompliancy");
            case 8:
                // Columns 8 and 9 get date-range headers only for invoice and statement comment
                // fields; any other field gives an empty header.
                if (getFieldName().equals(IContractFields.FIELDS.BTN_COMMENT_ON_INVOICE.getName()) ||
                        getFieldName().equals(IContractFields.FIELDS.BTN_COMMENT_ON_STATEMENT.getName()))
                    return res.getString("colCommentsStartDate");
                return "";
            case 9:
                if (getFieldName().equals(IContractFields.FIELDS.BTN_COMMENT_ON_INVOICE.getName()) ||
                        getFieldName().equals(IContractFields.FIELDS.BTN_COMMENT_ON_STATEMENT.getName()))
                    return res.getString("colCommentsEndDate");
                return "";
            case 10:
                return res.getString("colConsumptionPointNumber");
            case 11:
                return res.getString("colConsumptionPointDesc");
            case 12:
                return res.getString("colDeliverySchemeCode");
            case 13:
                return res.getString("colDeliverySchemeDesc");
            case 14:
                return res.getString("colSeasonCode");
            case 15:
                return res.getString("colWearerInventoryControlProducts");
            case 16:
                return res.getString("colWearerInventoryWearerCount");
            default:
                return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
            case 6:
                // Reflects the last column-6 value rendered. For example, after a Boolean row this
                // reports Boolean.class until another row resets it.
                return type;
            case 7:
                return String.class;
            case 8:
                return type8;
            case 9:
                return type9;
            case 10:
                return Long.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return String.class;
            case 14:
                return String.class;
            // Column 15 has no case of its own and falls to the String default.
            case 16:
                return Long.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        DTOCustomerContractCompliancy cc = (DTOCustomerContractCompliancy) getObjectAt(row);

        switch (col) {
            case 0:
                return cc.getNumber();
            case 1:
                return cc.getName();
            case 2:
                return cc.getStartDateCustomerContract();
            case 3:
                return cc.getEndDateCustomerContract();
            case 4:
                return ProxyAppServer.getInstance().getSysUserName(cc.getSystemUserID());
            case 5:
                return cc.getTimestamp();
            case 6: {
                String val;
                // The value comes from the row's field map, keyed by field name. A missing key
                // gives null, which reaches the final else and is returned as a null String cell.
                Object o = cc.getFieldValues().get(getFieldName());
                val = null;
                // Reset on every call so that a Boolean or Number type set for an earlier row does
                // not carry over to a row with another kind of value.
                type = String.class;
                // The emblem template and wearer function groups return prepared not-compliant
                // text, with null shown as "". The special-charge group returns its value as is.
                // None of these three reaches the field-map value.
                if (IContractFields.FIELDS.EMBLEM_TEMPLATE_GROUP.getName().equals(getFieldName())) {
                    return cc.getNotCompliantInfoEmblemTemplate() != null ? cc.getNotCompliantInfoEmblemTemplate(): "";
                }
                if (IContractFields.FIELDS.WEARER_FUNCTION_GROUP.getName().equals(getFieldName())) {
                    return cc.getNotCompliantInfoWearerFunction() != null ? cc.getNotCompliantInfoWearerFunction(): "";
                }                
                if (IContractFields.FIELDS.SPECIAL_CHARGE_GROUP.getName().equals(getFieldName())) {
                    return cc.getNotCompliantSpecialCharges();
                }                
                // An Integer is first offered to getRadioButton, and a non-null label is returned
                // instead of the number. The base getRadioButton returns null, so Integer 2 falls
                // through to the Number branch and is shown as 2.
                if (o instanceof Integer) {
                    val = getRadioButton((Integer)o);
                }
                if (val == null) {
                    if (o instanceof Boolean) {
                        type = Boolean.class;
                    } else if (o instanceof Number) {
                        type = Number.class;
                    } else if (o instanceof List) {
                        type = Number.class;
                        return getActualPrice((List)o);
                    } else if (o instanceof CustomerBillingComment) {
                        // A billing comment switches on the date columns 8 and 9 and shows its
                        // description here; the dates themselves come from getFieldValue.
                        type8 = java.util.Date.class;
                        type9 = java.util.Date.class;
                        showColumn8And9 = true;
                        return ((CustomerBillingComment) o).getDescription();
                    } else if (o instanceof InvoiceFrequency) {
                        // Uses the description if present, otherwise the first description.
                        return ((InvoiceFrequency) o).getDescription() != null ? ((InvoiceFrequency) o).getDescription() : ((InvoiceFrequency) o).getFirstDescription();
                    } else if (o instanceof PaymentTerms) {
                        return ((PaymentTerms) o).getCode();
                    } else if (o instanceof CustomerBudgetProtection) {
                        return BudgetProtectionDescription.getBudgetProtectionDescription((CustomerBudgetProtection) o);
                    } else if (o instanceof LabelLayout) {
                        return ((LabelLayout) o).getDescription();
                    }
                    else if (o instanceof DTOContractDeliveryFrequencyCompliancy) {
                        return ((DTOContractDeliveryFrequencyCompliancy) o).getConsumptionPointNumber();
                    }                        
                    else if (o instanceof MAATemplateHeader) {
                        return ((MAATemplateHeader) o).getCode() != null ? ((MAATemplateHeader) o).getCode() : "";
                    } else {
                        type = String.class;
                    }
                    return o;
                }
                return val;
            }
            case 7:
                // A missing compliancy entry counts as compliant; only an explicit false shows the
                // not-compliant label.
                return cc.getFieldCompliancy().get(getFieldName()) == null || cc.getFieldCompliancy().get(getFieldName()) ? res.getString("lblCompliant") : res.getString("lblNotCompliant");
            case 8:
                return getFieldValue(cc.getFieldValues().get(getFieldName()),8);
            case 9:
                return getFieldValue(cc.getFieldValues().get(getFieldName()),9);             
            case 10:
                return getFieldValue(cc.getFieldValues().get(getFieldName()),10);
            case 11:
                return getFieldValue(cc.getFieldValues().get(getFieldName()),11);
            case 12:
                return getFieldValue(cc.getFieldValues().get(getFieldName()),12);
            case 13:
                return getFieldValue(cc.getFieldValues().get(getFieldName()),13);
            case 14:
                return getFieldValue(cc.getFieldValues().get(getFieldName()),14);     
            case 15:
                return cc.getWearerInventoryControlProducts();
            case 16:
                // A count of zero or less leaves the cell empty rather than showing 0.
                return cc.getWearerInventoryControlWICount() > 0 ? cc.getWearerInventoryControlWICount() : null;
            default:
                return null;
        }
    }

    /**
     * Pulls one part of a composite field value by column: delivery-frequency parts for columns
     * 10–14 and billing-comment dates for 8–9. Any other type or column pairing gives "", e.g. a
     * CustomerBillingComment asked for column 10.
     */
    public Object getFieldValue(Object fieldValue, int columnNumber){
      if (fieldValue instanceof DTOContractDeliveryFrequencyCompliancy) {
            if (columnNumber == 10) return ((DTOContractDeliveryFrequencyCompliancy) fieldValue).getConsumptionPointNumber();
            if (columnNumber == 11) return ((DTOContractDeliveryFrequencyCompliancy) fieldValue).getConsumptionPointDesc();
            if (columnNumber == 12) return ((DTOContractDeliveryFrequencyCompliancy) fieldValue).getDeliverySchemeCode();
            if (columnNumber == 13) return ((DTOContractDeliveryFrequencyCompliancy) fieldValue).getDeliverySchemeDesc();
            if (columnNumber == 14) return ((DTOContractDeliveryFrequencyCompliancy) fieldValue).getSeasonCode();
        } else if (fieldValue instanceof CustomerBillingComment) {
            if (columnNumber == 8) return ((CustomerBillingComment) fieldValue).getStartDate();
            if (columnNumber == 9) return ((CustomerBillingComment) fieldValue).getEndDate();
        }
        return "";  
    }

    /**
     * Overridable hook that every field-dependent column compares against. The empty name returned
     * here matches none of the named-field checks.
     */
    public String getFieldName() {
        return "";
    }
    /**
     * Overridable hook; a non-null result replaces an Integer value in column 6.
     */
    public String getRadioButton(int value) {
        return null;
    }

    public CompliancyDelegate getDelegate() {
        return null;
    }

    /**
     * Third condition for columns 15 and 16, after the module check and the field check.
     */
    public boolean showWICTableModelProdWearerColumns() {
        return false;
    }

    /**
     * Sorts the list in place, newest start date first, then returns the first price whose start
     * date does not compare as 1 against today. For example, a price of 12.0 starting in ten days
     * and one of 10.0 that started thirty days ago: the future one is skipped and 10.0 is
     * returned. A null list, an empty list or no started price gives 0.
     */
    private double getActualPrice(List<IPOPrice> prices){
        if (prices == null || prices.isEmpty()) {
            return 0.0;
        }
        Date currentDate = new Date(System.currentTimeMillis());
        prices.sort((p1, p2) -> ABSDateUtils.compareSQLDates(p2.getStartDate(), p1.getStartDate()));
        Optional<Double> priceOpt
                = prices.stream()
                .filter(price -> ABSDateUtils.compareSQLDates(price.getStartDate(), currentDate) != 1)
                .map(IPOPrice::getPrice).findFirst();

        if (priceOpt.isPresent()) {
            return priceOpt.get();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Columns 8 and 9 appear only once a billing comment has been rendered in column 6.
        if (columnIndex == 8 || columnIndex == 9) {
            return showColumn8And9;
        }
        if (columnIndex == 6) {
            // Column 6 is hidden for group-level fields, whose value has no single cell to show.
            return !(isGroupAttribute(getFieldName()));
        }
        if (columnIndex == 10 || columnIndex == 11 || columnIndex == 12 || columnIndex == 13 || columnIndex == 14) {
            // The consumption-point and delivery-scheme columns belong only to the CPL_DELIVERY
            // field.
            return IContractFields.FIELDS.CPL_DELIVERY.getName().equals(getFieldName());
        }
        if (columnIndex == 15 || columnIndex == 16) {
            return hasWearerInventoryControl && IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName().equals(getFieldName()) && showWICTableModelProdWearerColumns();
        }
        return true;
    }

    /**
     * True for the group and button fields listed here; isColumnSuposeToShow uses it to hide the
     * value column.
     */
    private boolean isGroupAttribute(String fieldName) {
        return IContractFields.FIELDS.BILLING_GROUP.getName().equals(fieldName) || IContractFields.FIELDS.PRICING_GROUP.getName().equals(fieldName) ||
                IContractFields.FIELDS.LOGISTICS_GROUP.getName().equals(fieldName) || IContractFields.FIELDS.MISCELLANEOUS_GROUP.getName().equals(fieldName) ||
                IContractFields.FIELDS.BUDGET_PROTECTION_GROUP.getName().equals(fieldName) || IContractFields.FIELDS.IMAGECARE_GROUP.getName().equals(fieldName)
                || IContractFields.FIELDS.BTN_SCHEDULE.getName().equals(fieldName) || IContractFields.FIELDS.DELIVERY_GROUP.getName().equals(fieldName)
                || IContractFields.FIELDS.CPL_DELIVERY.getName().equals(fieldName) || IContractFields.FIELDS.BM6_GROUP.getName().equals(fieldName)
                || IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName().equals(fieldName);
    }

}
