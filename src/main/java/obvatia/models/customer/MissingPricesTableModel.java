/*
 * Shows one missing-price record per row in nine columns, reading product, size, finishing method,
 * billing and price type values straight from each MissingPricePlpc. The last column is derived:
 * it shows either the delivery scheme frequency or a sub-type text. That text is looked up through
 * a radio button group helper that getSubTypeDescription creates on first use. Column headers come
 * from the PriceListPerCustomer_Res bundle.
 */
package obvatia.models.customer;

import obvatia.bl.customer.MissingPricePlpc;
import obvatia.forms.customer.JMissingPrices;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class MissingPricesTableModel extends ABSPOTableModel {
    
    /**
     * Loaded once per model instance, when the instance is constructed.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");

    /**
     * Stays null until a sub-type description is first needed, then is reused for every later
     * lookup.
     */
    JMissingPrices.PriceSubTypeForMissingPricesRBBtnGroup cmbHelper = null;

    @Override
    public Object getValueAt(int row, int col) {
        // Each row must hold a MissingPricePlpc; a null row object would throw on the first
        // getter.
        MissingPricePlpc mp = (MissingPricePlpc) getObjectAt(row);
        switch (col) {
            case 0:
                return mp.getProductCode();
            case 1:
                return mp.getProductDescription();
            case 2:
                return mp.getSizeCode();
            case 3:
                return mp.getSizeDescription();
            case 4:
                return mp.getFinishingMethodCode();
            case 5:
                return mp.getFinishingMethodDescription();
            case 6:
                return mp.getBillingMethod();
            case 7:
                return mp.getPriceType();
            case 8:
                // price type 2 with sub type 1 shows the delivery scheme frequency
                if (((mp.getPriceType() == 2)) && (mp.getPriceSubType() == 1)) {
                    // The "" + prefix turns the frequency into a String, so this column always
                    // yields text, matching its String class: frequency 4 gives "4".
                    return "" + mp.getDeliverySchemeFrequency();
                } else {
                    // Any other combination, e.g. price type 2 with sub type 3, or any other price
                    // type, shows the helper's option text for the sub type value.
                    return getSubTypeDescription(mp.getPriceSubType());
                }
        }
        // Column indexes outside 0 to 8 yield null.
        return null;
    }

    /** Return price sub type description from value. */
    private String getSubTypeDescription(int priceSubType) {
        if (cmbHelper == null) {
            cmbHelper = new JMissingPrices.PriceSubTypeForMissingPricesRBBtnGroup();
        }
        // The text is the option registered for this value in the helper group.
        return cmbHelper.getOptionText(priceSubType);
    }
    
    /**
     * Returns count of columns.
     * @return column count
     */
    @Override
    public int getColumnCount() {
        // Must match the nine cases in getValueAt, getColumnName and getColumnClass.
        return 9;
    }
    
    /**
     * Returns columnName of given column.
     * @param col column to return the name
     * @return column name
     */
    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colProdCode");
            case 1:
                return res.getString("colProdDescription");
            case 2:
                return res.getString("colSizeCode");
            case 3:
                return res.getString("colSizeDescription");
            case 4:
                return res.getString("colFinCode");
            case 5:
                return res.getString("colFinDescription");
            case 6:
                return res.getString("colBillingMethod");
            case 7:
                return res.getString("colPriceType");
            case 8:
                return res.getString("colPriceSubType");
        }
        return "";
    }

    /**
     * Returns class of the column with provided index.
     * @param col index of the column to retrun class
     * @return class of the given column, String if index is out of range.
     */
    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                // Columns 6 and 7 report radio button group classes rather than the type of the
                // raw values that getValueAt returns for them.
                return BillingMethodRBGroup.class;
            case 7:
                return JMissingPrices.PriceTypeForMissingPricesRBBtnGroup.class;
            case 8:
                return String.class;
        }
        return String.class;
    }

}
