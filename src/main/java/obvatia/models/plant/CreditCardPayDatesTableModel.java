/*
 * Lists the fixed payment dates of a credit card setup in four columns, with rows held by the
 * inherited child-object model, which hands each child to getValueAtColumn. Each child is read as
 * a CreditCardFixedPayDates, and its integer payment type is turned into a localized label for the
 * last column.
 */
package obvatia.models.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.plant.CreditCardFixedPayDates;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CreditCardPayDatesTableModel extends ABSPOChildTableModel {

    /**
     * Loaded when the instance is created and marked transient, so it is not part of any
     * serialized form of the model.
     */
    private transient ABSResourceBundle resources = ABSResourceBundle.getBundle("CreditCardPayDates_Res");

    public CreditCardPayDatesTableModel() {
        super();
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
        case 0:
            return resources.getString("colPaymentDate");
        case 1:
            return resources.getString("colSystemUser");
        case 2:
            return resources.getString("colTimestamp");
        case 3:
            return resources.getString("colToInclude");
        default:
            return null;
        }
    }

    /**
     * Column 3 falls to the default String because it holds the label built by
     * getPaymentTypeAsString.
     */
    @Override
    public Class<?> getColumnClass(int col) {
        switch (col) {
        case 0:
            return Date.class;
        case 1:
            return String.class;
        case 2:
            return Timestamp.class;
        default:
            return String.class;
        }
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // Every child in the model must be a CreditCardFixedPayDates, or this cast fails.
        CreditCardFixedPayDates creditCardPayDates = (CreditCardFixedPayDates) poChild;
        switch (col) {
        case 0:
            return creditCardPayDates.getPaymentDate();
        case 1:
            return ProxyAppServer.getInstance().getSysUserName(creditCardPayDates.getSystemUserID());
        case 2:
            return creditCardPayDates.getTimestamp();
        case 3:
            return getPaymentTypeAsString(creditCardPayDates.getPaymentType());
        default:
            return null;
        }
    }

    private String getPaymentTypeAsString(int paymentType) {
        // 0 = credit card payment, 1 = ACH
        if (paymentType == 0) {
            return resources.getString("lblCreditCardPayment");
        } else if (paymentType == 1) {
            return resources.getString("lblACH");
        }
        // Any other type, for example 2, gives an empty label rather than null.
        return "";
    }
}
