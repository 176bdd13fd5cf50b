/*
 * Read-only table panel listing the repair types linked to one repair group, in a code and a
 * description column. setParameters supplies the usage and group id, and getCollection then asks
 * the application server's scan manager for the matching types, returning an empty list until both
 * are set. The inner model reads each row as a DTOCodeDesc, and the column model fixes the two
 * columns at widths 100 and 200.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.DTOCodeDesc;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.Collections;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LinkedRepairTypeTable extends JABSTablePanel {

    private final ABSResourceBundle res = ABSResourceBundle.getBundle("RepairType_Res");
    /**
     * Both start unset (null and 0); nothing is loaded until setParameters gives a non-null usage
     * and a positive group id.
     */
    private Integer usage;
    private long repairGroupID;

    public LinkedRepairTypeTable(DTODialogInfo dialogInfo) {
        super(dialogInfo, false, 112);
        setTitle(res.getString("titleRepair_Types"));
    }

    /**
     * Only stores the values; rows change on the next getCollection call.
     */
    public void setParameters(Integer usage, long repairGroupID) {
        this.usage = usage;
        this.repairGroupID = repairGroupID;
    }

    public class LinkedRepairTypeTableModel extends ABSPOTableModel {
        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RepairType_Res");

        public int getColumnCount() {
            return 2;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            // Each row object is cast to DTOCodeDesc, so the collection must hold only that type;
            // column 0 gives the code, column 1 the description, and any other column null.
            DTOCodeDesc dto = (DTOCodeDesc) getObjectAt(rowIndex);
            String code;
            switch (columnIndex) {
                case 0:
                    code = dto.getCode();
                    break;
                case 1:
                    code = dto.getDescription();
                    break;
                default:
                    code = null;
            }
            return code;
        }

        /**
         * Headers come from the RepairType_Res bundle; an unknown column gets an empty name rather
         * than a lookup.
         */
        public String getColumnName(int column) {
            String string;
            switch (column) {
                case 0:
                    string = res.getString("colCode");
                    break;
                case 1:
                    string = res.getString("colDescription");
                    break;
                default:
                    string = "";
            }
            return string;
        }

        public Class<?> getColumnClass(int col) {
            return String.class;
        }
    }

    protected IABSTableModel initTableModel() {
        return new LinkedRepairTypeTableModel();
    }

    public Collection<?> getCollection(SelectionCriteria criteria) throws Exception {
        // A group id of 0 or below counts as unset, as does a null usage.
        if (repairGroupID > 0 && usage != null) {
            return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getRepairTypesForGroup(repairGroupID, usage);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Rows are only listed here: deletion does nothing and no entry dialog is created.
     */
    public void deleteRecord(long id) throws Exception {
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    /**
     * Widths follow model order: code 100, description 200.
     */
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 200));
        return tcm;
    }

}
