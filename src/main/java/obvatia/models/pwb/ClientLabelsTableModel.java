/*
 * Backs a read-only Swing table of label print-queue entries, each row a
 * PrintQueueResidentialItem, across 22 columns numbered 0 to 21. getValueAt, getColumnName and
 * getColumnClass share these indices and must be kept aligned with getColumnCount. Headers come
 * from the Client_Res bundle. Some cells are read through linked objects such as the label layout,
 * printer, business unit and invoice line. The system user column is resolved to a name through
 * the application server.
 */
package obvatia.models.pwb;

import obvatia.bl.applicationaccess.PrintQueueResidentialItem;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ClientLabelsTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

    @Override
    public Object getValueAt(int row, int col) {
        // Rows must be PrintQueueResidentialItem instances; any other row type throws
        // ClassCastException.
        PrintQueueResidentialItem printQueue = (PrintQueueResidentialItem) getObjectAt(row);
        Object value;

        switch (col) {
            case 0:
                value = printQueue.getCreationDate();
                break;
            case 1:
                // The label layout is dereferenced without a check, so every row must have one;
                // column 8 relies on the same link.
                value = printQueue.getLabelLayout().getDescription();
                break;
            case 2:
                value = printQueue.isChargeable();
                break;
            case 3:
                // Optional links (unique item, delivery note, invoice line and header) are checked
                // first, and null is returned when they are absent.
                value = printQueue.getUniqueResidentialItem() == null ? null : printQueue.getUniqueResidentialItem().getPrimaryid();
                break;
            case 4:
                value = printQueue.getQuantity();
                break;
            case 5:
                value = printQueue.getClientDeliveryNote() == null ? null : printQueue.getClientDeliveryNote().getNoteNumber();
                break;
            case 6:
                value = printQueue.getAmount();
                break;
            case 7:
                // The number is read from the item itself, but only once both the invoice line and
                // its header exist. If either is missing the cell stays null, so an item that is
                // not yet invoiced shows no number.
                value = printQueue.getInvoiceLine() == null ||
                        printQueue.getInvoiceLine().getInvoiceHeader() == null ? null :
                        printQueue.getInvoiceNumber();
                break;
            case 8:
                value = printQueue.getLabelLayout().getCode();
                break;
            case 9:
                value = printQueue.isProcessed();
                break;
            case 10:
                // Columns 10 and 11 require a label printer, and 13 and 14 require a business
                // unit, on every row; these are read without null checks.
                value = printQueue.getLabelPrinter().getCode();
                break;
            case 11:
                value = printQueue.getLabelPrinter().getDescription();
                break;
            case 12:
                value = printQueue.getStationNumber();
                break;
            case 13:
                value = printQueue.getBusinessUnit().getCode();
                break;
            case 14:
                value = printQueue.getBusinessUnit().getDescription();
                break;
            case 15:
                value = printQueue.getPrice();
                break;
            case 16:
                value = printQueue.getInvoiceLine() == null ||
                        printQueue.getInvoiceLine().getInvoiceHeader() == null ? null :
                        printQueue.getInvoiceLine().getInvoiceHeader().getInvoiceDate();
                break;
            case 17:
                value = printQueue.isPreprinted();
                break;

            case 18:
                value = printQueue.getTimestamp();
                break;
            case 19:
                // Each call asks the application server to turn the user ID into a name, so this
                // lookup runs once per rendered cell.
                value = ProxyAppServer.getInstance().getSysUserName(printQueue.getSystemUserID());
                break;
            case 20:
                // The integer patching flag is turned into a Boolean that is true only for exactly
                // 1; for example 0 or 2 both show as unchecked.
                value = printQueue.getPatching() == 1;
                break;
            case 21:
                value = printQueue.getPatchPrice();
                break;
            default:
                // Indices outside 0 to 21 give null.
                value = null;
        }

        return value;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // No cell can be edited in this table.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must match the cases 0 to 21 in the three switch methods.
        return 22;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colCreation_Date");
                break;
            case 1:
                name = res.getString("colLabel_Layout");
                break;
            case 2:
                name = res.getString("colChargeable");
                break;
            case 3:
                name = res.getString("colPrimaryID");
                break;
            case 4:
                name = res.getString("colQuantity");
                break;
            case 5:
                name = res.getString("colNoteNumber");
                break;
            case 6:
                name = res.getString("colAmount");
                break;
            case 7:
                name = res.getString("colInvoiceNumber");
                break;
            case 8:
                name = res.getString("colLabelLayoutCode");
                break;
            case 9:
                name = res.getString("colProcessed");
                break;
            case 10:
                name = res.getString("colLabelPrinter_Code");
                break;
            case 11:
                name = res.getString("colLabelPrinter_Description");
                break;
            case 12:
                name = res.getString("colStationnumber");
                break;
            case 13:
                name = res.getString("colBusinessUnitCode");
                break;
            case 14:
                name = res.getString("colBusinessUnitDescription");
                break;
            case 15:
                name = res.getString("colPrice");
                break;
            case 16:
                name = res.getString("colInvoiceDate");
                break;
            case 17:
                name = res.getString("colPrePrinted");
                break;
            case 18:
                name = res.getString("colTimestamp");
                break;
            case 19:
                name = res.getString("colSystemuser");
                break;
            case 20:
                name = res.getString("colPatching");
                break;
            case 21:
                name = res.getString("colPatchPrice");
                break;
            default:
                // Out-of-range indices get an empty header.
                name = "";
        }

        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        // The classes must agree with what getValueAt returns: columns 0, 16 and 18 hold
        // timestamps, and 5 and 7 hold note and invoice numbers as Long. Column 20 is Boolean
        // because the patching integer is converted there.
        Class clazz;
        switch (col) {
            case 0:
                clazz = java.sql.Timestamp.class;
                break;
            case 1:
                clazz = String.class;
                break;
            case 2:
                clazz = Boolean.class;
                break;
            case 3:
                clazz = String.class;
                break;
            case 4:
                clazz = Integer.class;
                break;
            case 5:
                clazz = Long.class;
                break;
            case 6:
                clazz = Double.class;
                break;
            case 7:
                clazz = Long.class;
                break;
            case 8:
                clazz = String.class;
                break;
            case 9:
                clazz = Boolean.class;
                break;
            case 10:
                clazz = String.class;
                break;
            case 11:
                clazz = String.class;
                break;
            case 12:
                clazz = String.class;
                break;
            case 13:
                clazz = String.class;
                break;
            case 14:
                clazz = String.class;
                break;
            case 15:
                clazz = Double.class;
                break;
            case 16:
                clazz = java.sql.Timestamp.class;
                break;
            case 17:
                clazz = Boolean.class;
                break;
            case 18:
                clazz = java.sql.Timestamp.class;
                break;
            case 19:
                clazz = String.class;
                break;
            case 20:
                clazz = Boolean.class;
                break;
            case 21:
                clazz = Double.class;
                break;
            default:
                clazz = String.class;
        }

        return clazz;
    }
}
