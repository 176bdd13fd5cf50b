/*
 * Shows stock transfer lines that still have quantity left to receive, in a table sorted by
 * delivery date. The panel builds its own inner table model, which reads each row as a
 * StockTransferLine and derives seventeen columns from the line and its transfer header. The
 * column model it builds gives view columns to model indices 0 to 9 only. The constructor sorts by
 * delivery date right after the base panel is set up, and callers then fill the table by passing a
 * list of lines to populate.
 */
package obvatia.forms.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockTransferLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ReceiveItemsFromSDOPushToReceiveProductsTable extends JABSTablePanel {
    /**
     * Used for the panel title only; the inner model loads its own copy of the same bundle for its
     * headers.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ReceiveItemsFromSDOPush_Res");
    JCheckBox cbHideFullfilledLines;
			
    public ReceiveItemsFromSDOPushToReceiveProductsTable(DTODialogInfo dialogInfo) {
        // The base panel is built first, so table and tableModel already exist when the sort below
        // runs; the meaning of true and 112 is set by JABSTablePanel.
        super(dialogInfo, true, 112);
        this.setTitle(this.res.getString("titleItemsToReceive"));

        // sort by needed date
        int viewIndex = this.table.convertColumnIndexToView(9);
        if (viewIndex > -1) {
            // The sort criterion is keyed by view position, hence the conversion above, and sort()
            // must follow for the rows to be reordered.
            this.table.updateSortCriterias(viewIndex, false);
            this.table.sort();
        }
    } // ReceiveItemsFromSDOPushToReceiveProductsTable
			
    public void populate(ArrayList data) {
        // The cast holds because initTableModel returns an ABSPOTableModel subclass; the list
        // elements must be StockTransferLine objects, since getValueAt casts every row to that
        // type.
        ABSPOTableModel tableModelPush = (ABSPOTableModel)this.tableModel;
        tableModelPush.populate(data);
    } // populate    
    
    /**
     * Supplies no data-entry dialog for rows of this table.
     */
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    /*Inner Classes*******************************************************************************/
    public class ReceiveItemsFromSDOPushToReceiveProductsTableModel extends ABSPOTableModel {
        /**
         * Column headers and property names are read from this bundle, under the same keys for
         * both.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("ReceiveItemsFromSDOPush_Res");
    	 
        public Object getValueAt(int row, int col) {
            // Every row object must be a StockTransferLine; any other type fails this cast with a
            // ClassCastException.
            StockTransferLine line = (StockTransferLine)this.getObjectAt(row);
            switch (col) {									
                case 0: // Id Code 
                    return line.getIdCode();
                case 1: // Base Item 
                    // Like column 2, a missing product link gives an empty cell.
                    return (line.getProductLink() != null) ? line.getProductLink().getCode() : null;
                case 2: // Base Item Desc
                    if (line.getProductLink() == null)
                        return null;
                    // The description is looked up in the current UI language, and a product with
                    // no text in that language gives an empty cell.
                    DescriptionObject d = line.getProductLink().getDescription(ABSSettings.getCurrentLanguage());
		    if(d == null)
                        return null;
		    else
                        return d.getDescription();
		
                case 3: // Size Code
                    return line.getSizeDefinitionLink().getCode();
                case 4: // Quality Grade Code
                    return line.getQualityGrade().getCode();
                case 5: // Qty
                    // Quantity still to receive is shipped minus accepted minus rejected, e.g. 10
                    // shipped, 6 accepted and 1 rejected gives 4; columns 11 to 13 expose the
                    // three inputs separately.
                    return (line.getQtyShipped() - line.getQtyAccepted() - line.getQtyRejected()) ;
                case 6: // Push Order No
                    // Without a delivery work order this cell holds an empty string rather than
                    // null, as do the source business unit, source stockroom and purchase order
                    // columns when their links are missing.
                    return (line.getStockTransferHeader().getStockDeliveryWorkOrder() != null) ? line.getStockTransferHeader().getStockDeliveryWorkOrder().getWorkOrderNumber() : "";
                case 7: // From BU
                    return (line.getStockTransferHeader().getSourceBusinessUnit() != null) ? line.getStockTransferHeader().getSourceBusinessUnit().getCode() : "";
                case 8: // From Stock
                    return (line.getStockTransferHeader().getSourceStockroom() != null) ? line.getStockTransferHeader().getSourceStockroom().getCode() : "";
                case 9: // Delivery Date
                    // This column is declared as Date and falls back to an empty cell when there
                    // is no work order.
                    return (line.getStockTransferHeader().getStockDeliveryWorkOrder() != null) ? line.getStockTransferHeader().getStockDeliveryWorkOrder().getNeededDate() : null;
                case 10: // Purchase Order No
                    return (line.getStockTransferHeader().getInternalPurchaseOrderHeader() != null) ? line.getStockTransferHeader().getInternalPurchaseOrderHeader().getPurchaseOrderNumber() : "";
                case 11: // Qty Shipped Hidden
                    return line.getQtyShipped();
                case 12: // Qty Accepted Hidden
                    return line.getQtyAccepted();
                case 13: // Qty Rejected Hidden
                    return line.getQtyRejected();
                case 14: // Unique Hidden
                    // Only a uniquely-coded value of 2 reads as true; any other value, such as 0
                    // or 1, reads as false.
                    return (line.getUniquelyCoded() == 2)?true:false;
                case 15: // User
                    // The user name is requested through ProxyAppServer on every read of this
                    // cell, so each repaint or sort repeats the lookup for each visible row.
                    return ProxyAppServer.getInstance().getSysUserName(line.getSystemUserID());
                case 16: // TimeStamp
                    return line.getTimestamp();
                default:
                    return null;
            }
        } // getValueAt
		
        public int getColumnCount() {
            // Seventeen model columns, indices 0 to 16, matching the cases handled in getValueAt,
            // getColumnName and getColumnClass.
            return 17;
        }
		
        public String getColumnName(int col) {
            switch (col) {
                case 0: return this.res.getString("colIDCode");
                case 1: return this.res.getString("colProduct");
                case 2: return this.res.getString("colProductDesc1");
                case 3: return this.res.getString("colSizeCode");
                case 4: return this.res.getString("colGradeCode");
                case 5: return this.res.getString("colQuantity");
                case 6: return this.res.getString("colPushOrderNo");
                case 7: return this.res.getString("colFromBU");
                case 8: return this.res.getString("colFromStock");
                case 9: return this.res.getString("colDeliveryDate");
                case 10: return this.res.getString("colPurchaseOrderNo");
                case 11: return this.res.getString("colQtyShipped");
                case 12: return this.res.getString("colQtyAccepted");
                case 13: return this.res.getString("colQtyRejected");
                case 14: return this.res.getString("colUnique");
                case 15: return this.res.getString("colSystemUser");
                case 16: return this.res.getString("colTimestamp");
                default: return null;
            }
        } // getColumnName
		
        public Class getColumnClass(int col) {
            switch (col) {
                // Column 5 and columns 11 to 13 carry int quantities that box to Integer, 9 is a
                // Date and 16 a Timestamp; every column not listed, including codes and
                // descriptions, falls back to String.
                case 5: return Integer.class;
                case 6: return Integer.class;
                case 9: return Date.class;
                case 10: return Integer.class;
                case 11: return Integer.class;
                case 12: return Integer.class;
                case 13: return Integer.class;
                case 14: return Boolean.class;
                case 16: return Timestamp.class;
                default: return String.class;
            }
        } // getColumnClass
        /**
         * Returns the same resource strings as the headers; column 2, the description, and columns
         * 10 to 16 get an empty string.
         */
        public String getColumnProperty(int col) {

            switch (col) {
                case 0: return this.res.getString("colIDCode");
                case 1: return this.res.getString("colProduct");
                case 3: return this.res.getString("colSizeCode");
                case 4: return this.res.getString("colGradeCode");
                case 5: return this.res.getString("colQuantity");
                case 6: return this.res.getString("colPushOrderNo");
                case 7: return this.res.getString("colFromBU");
                case 8: return this.res.getString("colFromStock");
                case 9: return this.res.getString("colDeliveryDate");
                default: return "";
            }
        }        
        
    } // ReceiveItemsFromSDOPushToReceiveProductsTableModel

    protected IABSTableModel initTableModel() {
        // A fresh model for each panel; populate relies on it being an ABSPOTableModel.
        return(new ReceiveItemsFromSDOPushToReceiveProductsTableModel());
    } // initTableModel
	
    protected TableColumnModel initTableColumnModel() {
        // Only model columns 0 to 9 get a TableColumn, so purchase order, the three raw
        // quantities, the unique flag, user and timestamp exist in the model but have no view
        // column here; column 1, the product code, is the widest at 120.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 75));
	tcm.addColumn(new TableColumn(1, 120));
	tcm.addColumn(new TableColumn(2, 75));
        tcm.addColumn(new TableColumn(3, 75));
        tcm.addColumn(new TableColumn(4, 75));
        tcm.addColumn(new TableColumn(5, 75));
	tcm.addColumn(new TableColumn(6, 75));
        tcm.addColumn(new TableColumn(7, 75));
        tcm.addColumn(new TableColumn(8, 75));
        tcm.addColumn(new TableColumn(9, 75));

	
        return tcm;
    } // initTableColumnModel

    /**
     * No records are loaded by selection criteria; rows are handed in through populate instead.
     */
    @Override
    public Collection getCollection(SelectionCriteria sc) throws Exception {
        return null;
    }

    @Override
    public void deleteRecord(long id) {
    }
	

} // ReceiveItemsFromSDOPushToReceiveProductsTable
