/*
 * Table model for contract compliancy detail rows, each a DTOContractCompliancyDetails with a date
 * range, a value, an optional coded reason and a compliant flag. The headers of columns 2 and 3,
 * and the class of column 2, depend on getFieldName. That method returns an empty string here.
 * When it returns the prep charge or exchange charge price field name instead, those columns get
 * price and reason-code headers, and column 2 is typed as Number.
 */
package obvatia.models.customer;

import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.forms.contract.CompliancyDelegate;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class ContractCompliancyDetailsTableModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");

    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0 :
                return res.getString("colStartDate");
            case 1 :
                return res.getString("colEndDate");
            case 2 :
                if (IContractFields.FIELDS.TXT_PREP_CHARGE_PRICE.getName().equals(getFieldName())
                    || IContractFields.FIELDS.TXT_EXCHANGE_CHARGE_PRICE.getName().equals(getFieldName())) {
                    return res.getString("colPrice");
                }
            case 3 :
                if (IContractFields.FIELDS.TXT_PREP_CHARGE_PRICE.getName().equals(getFieldName())
                    || IContractFields.FIELDS.TXT_EXCHANGE_CHARGE_PRICE.getName().equals(getFieldName())) {
                    return res.getString("colReasonCode");
                }
            case 4 :
                return res.getString("colCompliant");

        }
        return "";
    }

    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 0 :
                return Date.class;
            case 1 :
                return Date.class;
            case 2 :
                if (IContractFields.FIELDS.TXT_PREP_CHARGE_PRICE.getName().equals(getFieldName())
                    || IContractFields.FIELDS.TXT_EXCHANGE_CHARGE_PRICE.getName().equals(getFieldName())) {
                    return Number.class;
                }
            case 3 :
                return String.class;
            case 4 :
                return Boolean.class;
        }
        // Indexes outside 0 to 4 are typed as text.
        return String.class;
    }

    public Object getValueAt(int row, int col) {
        // Each row object is assumed to be a DTOContractCompliancyDetails.
        DTOContractCompliancyDetails cc = (DTOContractCompliancyDetails) getObjectAt(row);
        switch (col) {
            case 0 :
                return cc.getStartDate();
            case 1 :
                return cc.getEndDate();
            case 2 :
                return cc.getDescription1();
            case 3 :
                // Joins the reason's code and description, so code "A1" with description "Damaged"
                // shows as "A1 | Damaged". A missing reason shows as an empty cell rather than
                // null.
                return cc.getDescription2() != null ? cc.getDescription2().getCode() + " | " + cc.getDescription2().getDescription() : "";
            case 4 :
                // Returned as a Boolean to match the class declared for column 4.
                return cc.isCompliant();
        }
        return null;
    }

    /**
     * @return the field name
     */
    public String getFieldName() {
        // An empty string matches neither charge price field name, so the price-specific branches
        // in getColumnName and getColumnClass are not taken with this value.
        return "";
    }

    public CompliancyDelegate getDelegate() {
        return null;
    }

    public String getRadioButton(int cVal) {
     
        return null;
    }

}
