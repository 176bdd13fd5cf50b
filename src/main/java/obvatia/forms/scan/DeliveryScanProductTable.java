/*
 * Shows a read-only grid of delivery-scan products that are not yet processed for one tab. Rows
 * are loaded by copying a fixed set of the parent JDeliveryScan form's selection conditions into
 * the given criteria and asking the app server's scan manager for them. The inner table model maps
 * each DTODeliveryScan row to eight columns, most of them read from its unique item.
 * getHeaderForPrint builds the print header from the parent form's current DTODeliveryScan. The
 * panel offers no edit dialog, and deleting a row does nothing here.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.UniqueItem;
import obvatia.dto.delivery.DTODeliveryScan;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

public class DeliveryScanProductTable extends JABSTablePanel {
    /**
     * Supplies the panel title and the print-header labels; the inner table model loads its own
     * copy of the same bundle for column names.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentDeliveryNote_Res");
    /**
     * Tab index given by the parent, passed unchanged to the scan manager query in getCollection.
     */
    private int tabNo;

    public DeliveryScanProductTable(int tabNo, JABSPresentationObject parentDataEntryForm) {
        // The panel takes the parent's dialog info, and getCollection later uses it to reach the
        // scan manager.
        super(parentDataEntryForm.getDialogInfo(), false, 96);
        this.setTitle(res.getString("titleDeliveryScan"));
        this.setAccessLevel(parentDataEntryForm.getAccessLevel());
        this.setDelFromDatabase(false);
        this.setParentPresentationObject(parentDataEntryForm);
        this.tabNo = tabNo;
    }

    /**
     * Returns null, so this panel has no data-entry dialog for its rows.
     */
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    /**
     * Empty, so no server call is made when a row is deleted.
     */
    public void deleteRecord(long id) throws Exception {
    }

    protected IABSTableModel initTableModel() {
        return new DeliveryScanProductTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
        return new DefaultTableColumnModel();
    }

    /**
     * Every column is reported visible, with no per-tab hiding as in ExchangeChargeTableModel.
     */
    public boolean isColumnSuposeToShow(int columnIndex) {
        return true;
    }

    /**
     * Conditions are added in the fixed order below, each only when the parent holds one for that
     * field, so anywhere from zero to nine are added. If the parent has no selections, the query
     * runs with sc exactly as passed.
     */
    public Collection getCollection(SelectionCriteria sc) throws Exception {

        // The cast requires the parent presentation object to be a JDeliveryScan, otherwise a
        // ClassCastException is thrown.
        SelectionCriteria parentConditions = ((JDeliveryScan) this.getParentPresentationObject()).getParentSelections();
        SelectionCriteria.ConditionObject co = null;
        if (parentConditions != null) {
            co = parentConditions.getConditionForField("BDN_PROCESSING_BUSINESSUNIT_ID");
            if (co != null) {
                // sc is changed in place, so the caller's criteria object still carries these
                // conditions after the call.
                sc.addCondition(co);
            }

            co = parentConditions.getConditionForField("BDN_PROCESSING_PLANT_ID");
            if (co != null) {
                sc.addCondition(co);
            }

            co = parentConditions.getConditionForField("BDN_INTERNAL_PLANT_ID");
            if (co != null) {
                sc.addCondition(co);
            }

            co = parentConditions.getConditionForField("BDN_INTERNAL_BUSINESSUNIT_ID");
            if (co != null) {
                sc.addCondition(co);
            }

            co = parentConditions.getConditionForField("BDN_PLANT_DEPARTMENT_SELECTION_PROCESSING");
            if (co != null) {
                sc.addCondition(co);
            }

            co = parentConditions.getConditionForField("BDN_PLANT_DEPARTMENT_ID");
            if (co != null) {
                sc.addCondition(co);
            }
            
            co = parentConditions.getConditionForField("BDN_SHOW_CURRENT_PLANT");
            if (co != null) {
                sc.addCondition(co);
            }
            
            co = parentConditions.getConditionForField("BDN_INCLUDE_FUTURE");
            if (co != null) {
                sc.addCondition(co);
            }
            
            co = parentConditions.getConditionForField("BDN_INCLUDE_NODATE");
            if (co != null) {
                sc.addCondition(co);
            }
        }

        // The tab number and the combined criteria go to the server, and the returned collection
        // becomes the grid's rows.
        return ProxyAppServer.getInstance().getScanMgr(this.getDialogInfo()).getAllNotProcessedProducts(this.tabNo, sc);
    }

    /**
     * Route and customer rows appear only when set, while department and distribution point always
     * appear, showing "All" when unset. The list is empty when the parent has no current object.
     */
    public ArrayList getHeaderForPrint() {
        ArrayList<ABSPrintGridHeaderRow> header = new ArrayList<ABSPrintGridHeaderRow>();

        // The cast requires the parent's current object to be a DTODeliveryScan.
        DTODeliveryScan currentObject = (DTODeliveryScan) this.getParentPresentationObject().getCurrentObject();
        if (currentObject != null) {
            if (currentObject.getRoute() != null) {
                header.add(new ABSPrintGridHeaderRow(this.res.getString("lblRoute_Text"), currentObject.getRoute().getRouteNumber(), currentObject.getRoute().getDescription()));
            }

            if (currentObject.getCustomer() != null) {
                header.add(new ABSPrintGridHeaderRow(this.res.getString("lblCustomer_Text"), currentObject.getCustomer().getCustomerNumber(), currentObject.getCustomer().getName()));
            }

            if (currentObject.getDepartment() != null) {
                header.add(new ABSPrintGridHeaderRow(this.res.getString("lblDepartment_Text"), currentObject.getDepartment().getDepartmentNumber(), currentObject.getDepartment().getDescription()));
            } else {
                // Uses the literal "All" rather than a bundle string, through the two-argument row
                // constructor.
                header.add(new ABSPrintGridHeaderRow(this.res.getString("lblDepartment_Text"), "All"));
            }

            if (currentObject.getDistributionPoint() != null) {
                // The distribution point is printed under the consumption-point label.
                header.add(new ABSPrintGridHeaderRow(this.res.getString("lblConsumptionPoint_Text"), currentObject.getDistributionPoint().getDistributionPointNumber(), currentObject.getDistributionPoint().getDescription()));
            } else {
                header.add(new ABSPrintGridHeaderRow(this.res.getString("lblConsumptionPoint_Text"), "All"));
            }
        }

        return header;
    }

    /**
     * Rows are DTODeliveryScan objects; cells are read-only, and edits passed to setValueAt are
     * dropped.
     */
    public class DeliveryScanProductTableModel extends ABSPOTableModel {
        transient ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentDeliveryNote_Res");

        /**
         * Columns 0, 1 and 4 to 7 are read through the unique item; columns 2 and 3 come from the
         * scan record itself. Any other column gives null.
         */
        public Object getValueAt(int row, int col) {
            DTODeliveryScan ds = (DTODeliveryScan) getObjectAt(row);
            UniqueItem ui = null;
            if (ds.getUniqueItem() != null) {
                ui = ds.getUniqueItem();
            }

            switch (col) {
                case 0:
                    return ds.getUniqueItem().getProduct().getCode();
                case 1:
                    return ds.getUniqueItem().getProduct().getDescription();
                case 2:
                    return ds.getPlannedDelDate();
                case 3:
                    return ds.getQtyToDeliver();
                case 4:
                    return ds.getUniqueItem().getPrimaryID();
                case 5:
                    return ds.getUniqueItem().getSecondaryID();
                case 6:
                    return ds.getUniqueItem().getSizeDefinition().getCode();
                case 7:
                    return ds.getUniqueItem().getFinishingMethod().getCode();
                default:
                    return null;
            }
        }

        public void setValueAt(Object value, int row, int col) {

        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public int getColumnCount() {
            return 8;
        }

        public String getColumnName(int col) {
            switch (col) {
                case 0:
                    return this.res.getString("lblProduct_Code");
                case 1:
                    return this.res.getString("lblProduct_Description");
                case 2:
                    return this.res.getString("lblPlannedDeliveryDate");
                case 3:
                    return this.res.getString("lblPieces");
                case 4:
                    return this.res.getString("lblPrimaryID");
                case 5:
                    return this.res.getString("lblSecondaryID");
                case 6:
                    return this.res.getString("lblSize");
                case 7:
                    return this.res.getString("lblFM");
                default:
                    return null;
            }
        }

        /**
         * These classes line up with getValueAt: column 2 holds the planned delivery date and
         * column 3 the quantity to deliver.
         */
        public Class getColumnClass(int col) {
            switch (col) {
                case 2:
                    return java.sql.Date.class;
                case 3:
                    return Integer.class;//quantity
                default:
                    return String.class;
            }
        }

        /**
         * Returns null for every column, so no column is tied to a property name.
         */
        public String getColumnProperty(int col) {
            return null;
        }
    }
}
