/*
 * Backs a table of non-unique items in the return-to-stock flow, with twelve columns of which only
 * the first, a selection check box, is editable. Cell reads pull fields from the row's
 * NonUniqueItem, and a NullPointerException during lookup shows as an empty string. Ticking a row
 * runs checks before the tick is accepted. With the merchandise buyout charge module on, the
 * garment manager is asked whether the item has an MBYO not charged. Every row already selected
 * must also share the new row's issue date and free-item state. A rejected tick shows an error
 * dialog and leaves the item unselected.
 */
package obvatia.models.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.NonUniqueItem;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public class NonUniqueItemsTableModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");
    /**
     * Read once from the app server's module list in the constructor. It decides whether
     * setValueAt makes the garment manager call.
     */
    private boolean hasMerchandiseBuyoutCharge;
    /**
     * Passed to getGarmentMgr for the MBYO check when a row is ticked.
     */
    private DTODialogInfo dialogInfo;

    public NonUniqueItemsTableModel(DTODialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
        hasMerchandiseBuyoutCharge = ProxyAppServer.getInstance().hasModule(ABSModules.MERCHANDISEBUYOUTCHARGE);
    }

    @Override
    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                columnClass = Boolean.class;
                break;
            case 1:
                columnClass = Integer.class;
                break;
            case 2:
                columnClass = Date.class;
                break;
            case 3:
                columnClass = String.class;
                break;
            case 4:
                columnClass = String.class;
                break;
            case 5:
                columnClass = Date.class;
                break;
            case 6:
                columnClass = String.class;
                break;
            case 7:
                columnClass = String.class;
                break;
            case 8:
                columnClass = Date.class;
                break;
            case 9:
                columnClass = Boolean.class;
                break;
            case 10:
                columnClass = String.class;
                break;
            case 11:
                columnClass = Timestamp.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("ReturnToStock_Res");
        }
        String columnName;
        switch (col) {
            case 0:
                columnName = res.getString("Mark");
                break;
            case 1:
                columnName = res.getString("Seq_");
                break;
            case 2:
                columnName = res.getString("Issue_Date");
                break;
            case 3:
                columnName = res.getString("Flag_Code");
                break;
            case 4:
                columnName = res.getString("Flag_Description");
                break;
            case 5:
                columnName = res.getString("Flag_Start_Date");
                break;
            case 6:
                columnName = res.getString("Reason_Code");
                break;
            case 7:
                columnName = res.getString("Reason_Code_Descr");
                break;
            case 8:
                columnName = res.getString("StartRent_Date");
                break;
            case 9:
                columnName = res.getString("Free_Item");
                break;
            case 10:
                columnName = res.getString("System_user");
                break;
            case 11:
                columnName = res.getString("Timestamp");
                break;
            default:
                columnName = "";
                break;
        }
        return columnName;
    }

    @Override
    public Object getValueAt(int row, int col) {
        NonUniqueItem nu = (NonUniqueItem) getObjectAt(row);
        Object value = null;
        // Any NullPointerException in the switch, such as an item with no flag or no reason code,
        // yields an empty string rather than propagating out of the cell read.
        try {
            switch (col) {
                case 0:
                    value = nu.isSelected();
                    break;
                case 1:
                    value = nu.getSequenceNumber();
                    break;
                case 2:
                    value = nu.getIssueDate();
                    break;
                case 3:
                    value = nu.getFlag().getCode();
                    break;
                case 4:
                    value = nu.getFlag().getDescription(ABSSettings.getCurrentLanguage());
                    break;
                case 5:
                    value = nu.getFlagStartDate();
                    break;
                case 6:
                    value = nu.getReasonCode().getCode();
                    break;
                case 7:
                    value = nu.getReasonCode().getDescription(ABSSettings.getCurrentLanguage());
                    break;
                case 8:
                    value = nu.getStartRentDate();
                    break;
                case 9:
                    value = nu.isFreeItem();
                    break;
                case 10:
                    // Asks ProxyAppServer to turn the stored user ID into a name on each read of
                    // this cell.
                    value = ProxyAppServer.getInstance().getSysUserName(nu.getSystemUserID());
                    break;
                case 11:
                    value = nu.getTimestamp();
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            value = "";
        }
        return value;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Table edits always fire a cell update. Callers changing many rows can use the
        // four-argument form with false and refresh the table themselves.
        setValueAt(value, row, col, true);
    }

    public void setValueAt(Object value, int row, int col, boolean fireCellUpdated) {
        NonUniqueItem nu = (NonUniqueItem) getObjectAt(row);
        if (col == 0) {
            // Checks run only when ticking. Unticking skips them and is always accepted.
            if ((Boolean) value) {
                if (hasMerchandiseBuyoutCharge) {
                    boolean hasMBYONotCharged = false;
                    // If the server call fails, the error goes to ExceptionHandler and the flag
                    // stays false, so the tick carries on to the remaining checks.
                    try {
                        hasMBYONotCharged = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).hasMBYONotCharged(nu.getID());
                    } catch (ServerArchipelException sae) {
                        ExceptionHandler.handle(sae);
                    }
                    if (hasMBYONotCharged) {
                        JOptionPane.showMessageDialog(MainFrame.getInstance(), res.getString("msgIt_is_not_possible_to2"),
                                res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                        // Rejected ticks return before fireTableCellUpdated runs and before
                        // isAnythingEdited is set.
                        nu.setSelected(false);
                        return;
                    }
                }

                // Compares the new row against every selected row. A row that was already selected
                // meets itself here and passes both checks, since its date and free-item state
                // match.
                List<NonUniqueItem> dataArray = getDataArray();
                if (dataArray != null) {
                    Iterator it = dataArray.iterator();
                    while (it.hasNext()) {
                        NonUniqueItem obj = (NonUniqueItem) it.next();
                        // The date check comes first, so a row differing in both issue date and
                        // free-item state gets the date message. For example, with a selected row
                        // from one issue date, ticking a row from another date shows
                        // msgIt_is_not_possible_to.
                        if (obj.isSelected() && ABSDateUtils.compareSQLDates(obj.getIssueDate(), nu.getIssueDate()) != 0) {
                            JOptionPane.showMessageDialog(MainFrame.getInstance(), res.getString("msgIt_is_not_possible_to"),
                                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                            nu.setSelected(false);
                            return;
                        } else if (obj.isSelected() &&  (((obj.isFreeItem() && !nu.isFreeItem()) || (!obj.isFreeItem() && nu.isFreeItem())))) {
                            JOptionPane.showMessageDialog(MainFrame.getInstance(), res.getString("msgIt_is_not_possible_to1"),
                                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                            nu.setSelected(false);
                            return;
                        }
                    }
                }
            }
            // Reached only when all checks pass, or when the value is false.
            nu.setSelected((Boolean) value);
            if (fireCellUpdated)fireTableCellUpdated(row, col);
            // This inherited flag is set even when fireCellUpdated is false, so a silent update
            // still counts as an edit.
            isAnythingEdited = true;
        }
    }


    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the selection column accepts edits from the table.
        return (columnIndex == 0);
    }
}
