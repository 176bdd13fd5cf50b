/*
 * Adapts a list of product conversion records to a Swing table: each row is one record per
 * distribution point and standard delivery line, read through long chains of linked objects, and
 * rows that cannot be resolved show blank cells. Only two columns can be edited: the convert flag
 * and the new rental quantity. Each edit is written to the edited record and then copied to the
 * related rows through the two update methods, which call updateObject for each row they change.
 */
package obvatia.models.customer;

import obvatia.bl.customer.ProductConversionCPL;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;

public class ProductConversionCPLTableModel extends ABSPOTableModel {

    /**
     * Supplies the localized column headers by key; it is transient, so it is not serialized with
     * the model.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");

    // inherit doc
    public Object getValueAt(int row, int col) {
        // The cast assumes every row object in the data array is a ProductConversionCPL.
        ProductConversionCPL productConversionCPL = (ProductConversionCPL) getObjectAt(row);
        // A row with no product list per distribution point shows blank cells in all 17 columns,
        // even in columns such as 4, 5 or 7 that never read that link.
        if (productConversionCPL.getProductListPerDistributionPoint() == null) {
            return null;
        }
        // Any null link in the getter chains below, such as a distribution point without a
        // department, ends in the catch and gives a blank cell instead of an exception during
        // rendering.
        try {
            switch (col) {
                case 0:
                    return productConversionCPL.getProductListPerDistributionPoint().getDistributionPoint().getDepartment().getNumber();
                case 1:
                    return productConversionCPL.getProductListPerDistributionPoint().getDistributionPoint().getDepartment().getDescription();
                case 2:
                    return productConversionCPL.getProductListPerDistributionPoint().getDistributionPoint().getDistributionPointNumber();
                case 3:
                    return productConversionCPL.getProductListPerDistributionPoint().getDistributionPoint().getDescription();
                case 4:
                    return productConversionCPL.isConvertProducts();
                case 5:
                    return productConversionCPL.getNewRentalQuantity();
                case 6:
                    // The user name is looked up through the application server proxy on each
                    // call, so rendering this column costs one lookup per visible row.
                    return ProxyAppServer.getInstance().getSysUserName(productConversionCPL.getSystemUserID());
                case 7:
                    return productConversionCPL.getTimestamp();
                case 8:
                    // Both dates in columns 8 and 9 come from the standard delivery line, not from
                    // the conversion record itself.
                    return productConversionCPL.getStandardDeliveryLine().getDateActive();
                case 9:
                    return productConversionCPL.getStandardDeliveryLine().getDateInactive();
                case 10:
                    return productConversionCPL.getCirculatingInventoryNominal();
                case 11:
                    return productConversionCPL.getProductListPerDistributionPoint().getDistributionPoint().getDepartment().getCustomer().getNumber();
                case 12:
                    return productConversionCPL.getProductListPerDistributionPoint().getDistributionPoint().getDepartment().getCustomer().getName();
                case 13:
                    return productConversionCPL.getRemark();
                case 14:
                    return productConversionCPL.getProductListPerDistributionPoint().getSizeDefinition().getCode();
                case 15:
                    return productConversionCPL.getProductListPerDistributionPoint().getFinishingMethod().getCode();
                case 16:
                    return productConversionCPL.getCirculatingInventoryLoan();
            }
        } catch (NullPointerException npx) {
            return null;
        }
        return null;
    }

    // inherit doc
    public void setValueAt(Object value, int row, int col) {
        // The cast to Boolean matches the Boolean.class that getColumnClass gives for column 4.
        if (col == 4) {
            ProductConversionCPL productConversionCPL = (ProductConversionCPL) getObjectAt(row);
            productConversionCPL.setConvertProducts(((Boolean) value).booleanValue());
            // Clearing the flag also zeroes the quantity and drops the remark, because
            // isCellEditable stops column 5 from being edited while the flag is off.
            if (!((Boolean) value).booleanValue()) {
                productConversionCPL.setNewRentalQuantity(0);
                productConversionCPL.setRemark(null);
                updateObject(row, productConversionCPL);
            }
            // The flag is copied to the related rows whether it was set or cleared, so all
            // delivery lines of one distribution point keep the same flag.
            updateAllRecordsFromDistributionPointForConvertProducts(productConversionCPL);
        } else if (col == 5) {
            ProductConversionCPL productConversionCPL = (ProductConversionCPL) getObjectAt(row);
            // The cast to Integer matches the Integer.class that getColumnClass gives for column
            // 5.
            productConversionCPL.setNewRentalQuantity(((Integer) value).intValue());
            // False selects copying the quantity, not the remark, to rows with the same product
            // list per distribution point.
            updateAllRecordsForProductListPerDistributionPoint(productConversionCPL, false);
        }

    }

    // inherit doc
    public boolean isCellEditable(int row, int col) {
        // Only columns 4 and 5 can ever be edited, and both also depend on areCellsEditable.
        if (col == 4) {
            return areCellsEditable();
        } else if (col == 5) {
            ProductConversionCPL pccpl = (ProductConversionCPL) getObjectAt(row);
            // The quantity can only be edited after the convert flag is set in column 4 of the
            // same row.
            return pccpl.isConvertProducts() && areCellsEditable();
        }
        return false;
    }

    /**
     * Tells this table model if the cell are enabled to be edited. By default,
     * they are, but this can be overwritten by subclasses.
     * 
     * @return boolean
     */
    public boolean areCellsEditable() {
        return true;
    }

    // inherit doc
    public int getColumnCount() {
        // Must match the cases 0 to 16 in getValueAt and getColumnName.
        return 17;
    }

    // inherit doc
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colDepartment");
            case 1:
                return res.getString("colDeptDesc");
            case 2:
                return res.getString("colConsPoint");
            case 3:
                return res.getString("colCPDesc");
            case 4:
                return res.getString("colConvertProd");
            case 5:
                return res.getString("colNewRentQty");
            case 6:
                return res.getString("SystemUserID");
            case 7:
                return res.getString("Timestamp");
            case 8:
                return res.getString("colWiDateActive");
            case 9:
                return res.getString("colWiDateInActive");
            case 10:
                return res.getString("colCircInvNominal");
            case 11:
                return res.getString("colCustNumber");
            case 12:
                return res.getString("colCustName");
            case 13:
                return res.getString("colRemark");
            case 14:
                return res.getString("colSourceSize");
            case 15:
                return res.getString("colFM");
            case 16:
                return res.getString("colCircInvLoan");
        }
        // Any column outside 0 to 16 gets an empty header.
        return "";
    }

    // inherit doc
    public Class getColumnClass(int col) {
        switch (col) {
            case 4:
                return Boolean.class;
            case 5:
                return Integer.class;
            case 7:
                return Timestamp.class;
            case 8:
                return Date.class;
            case 9:
                return Date.class;
            case 10:
                return Integer.class;
            case 16:
                return Integer.class;
        }
        // All columns not listed above, including the number columns 0, 2 and 11, are reported as
        // String.
        return String.class;
    }

    /**
     * Copies the convert-products flag of the given record to all other
     * records of the same distribution point with a different standard
     * delivery line. When the flag is cleared, their new rental quantity and
     * remark are reset as well.
     * 
     * @param originalProductConversionCPL
     *            ProductConversionCPL
     */
    public void updateAllRecordsFromDistributionPointForConvertProducts(ProductConversionCPL originalProductConversionCPL) {
        for (int i = 0; i < getDataArray().size(); i++) {
            ProductConversionCPL pccpl = (ProductConversionCPL) getDataArray().get(i);
            // Rows without a product list per distribution point are skipped, as is every row when
            // the given record has none, because the distribution point cannot be reached from
            // them.
            if (pccpl.getProductListPerDistributionPoint() == null || originalProductConversionCPL.getProductListPerDistributionPoint() == null) {
                continue;
            }
            // The check for a different delivery line leaves out the given record itself, and any
            // other row on the same delivery line.
            if (pccpl.getProductListPerDistributionPoint().getDistributionPoint().getID() == originalProductConversionCPL.getProductListPerDistributionPoint().getDistributionPoint().getID() &&
                    pccpl.getStandardDeliveryLine().getID() != originalProductConversionCPL.getStandardDeliveryLine().getID()) {

                pccpl.setConvertProducts(originalProductConversionCPL.isConvertProducts());
                if (!originalProductConversionCPL.isConvertProducts()) {
                    pccpl.setNewRentalQuantity(0);
                    pccpl.setRemark(null);
                }
                // Each changed row is passed to updateObject by its index.
                updateObject(i, pccpl);
            }
        }
    }

    /**
     * Copies the remark or the new rental quantity of the given record to all
     * other records of the same product list per distribution point with a
     * different standard delivery line.
     * 
     * @param originalProductConversionCPL
     *            ProductConversionCPL
     * @param updateRemark
     *            true to copy the remark, false to copy the new rental quantity
     */
    public void updateAllRecordsForProductListPerDistributionPoint(ProductConversionCPL originalProductConversionCPL, boolean updateRemark) {
        for (int i = 0; i < getDataArray().size(); i++) {
            ProductConversionCPL pccpl = (ProductConversionCPL) getDataArray().get(i);
            // A row matches when it shares the product list per distribution point ID with the
            // given record and has a different delivery line ID, so the given record itself is
            // left unchanged.
            if (pccpl.getProductListPerDistributionPoint().getID() == originalProductConversionCPL.getProductListPerDistributionPoint().getID() &&
                    pccpl.getStandardDeliveryLine().getID() != originalProductConversionCPL.getStandardDeliveryLine().getID()) {
                // setValueAt always passes false here; true copies the remark instead of the
                // quantity.
                if (updateRemark) {
                    pccpl.setRemark(originalProductConversionCPL.getRemark());
                } else {
                    pccpl.setNewRentalQuantity(originalProductConversionCPL.getNewRentalQuantity());
                }
                updateObject(i, pccpl);
            }
        }
    }

    /**
     * Returns true iff at least one ProductConversionCPL in the table is marked
     * to be converted.
     * 
     * @return boolean
     */
    public boolean existsProductConversionCPLToBeConverted() {
        // A null or empty data array reports nothing to convert.
        if (getDataArray() == null || getDataArray().isEmpty()) {
            return false;
        }
        ProductConversionCPL pccpl = null;
        Iterator it = getDataArray().iterator();
        while (it.hasNext()) {
            pccpl = (ProductConversionCPL) it.next();
            // Stops at the first flagged record, so the rest of the list is not checked.
            if (pccpl.isConvertProducts()) {
                return true;
            }
        }
        return false;
    }

}
