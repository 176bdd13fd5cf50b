/*
 * Lists the alternatives of one pack content in a table panel. setPackContentId stores the ID and
 * calls populate. getCollection loads the alternatives for that ID from the application server and
 * orders them by sequence number. PackContentsAlternativeTSTableModel turns each alternative into
 * four read-only text columns.
 */
package obvatia.ts.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.PackContentsAlternative;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.UI.JTablePanelUI;
import obvatia.util.SelectionCriteria;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PackContentsAlternativeTSTable extends JTablePanelUI {
    private long packContentId;

    public PackContentsAlternativeTSTable(DTODialogInfo dialogInfo) {
        super(dialogInfo, 0);
        // Column sorting is off, so rows keep the sequence-number order set in getCollection.
        this.setSortable(false);
    }

    public void setPackContentId(long packContentId) {
        this.packContentId = packContentId;
        this.populate((SelectionCriteria)null);
    }

    /**
     * Returns null without calling the server when no positive ID is set; otherwise it loads all
     * alternatives for the ID and sorts them in place if the result is not null.
     */
    public List getCollection(SelectionCriteria sc) throws Exception {
        List<PackContentsAlternative> data = null;
        if (this.packContentId <= 0L) {
            return data;
        } else {
            data = ProxyAppServer.getInstance().getOrsMgr(this.getDialogInfo()).genericLoadAll(this.packContentId, PackContentsAlternative.class);
            if (data != null) {
                Collections.sort(data, new MyPackContentsAlternativeComparator());
            }

            return data;
        }
    }

    protected void disposeChilds() {
    }

    protected IABSTableModel createTableModel() {
        return new PackContentsAlternativeTSTableModel();
    }

    protected void setTableModel(IABSTableModel model) {
    }

    /**
     * Four columns bound to model indexes 0 to 3 (product code, product description, size code,
     * size description), 160, 350, 160 and 350 wide.
     */
    protected TableColumnModel createTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 160));
        tcm.addColumn(new TableColumn(1, 350));
        tcm.addColumn(new TableColumn(2, 160));
        tcm.addColumn(new TableColumn(3, 350));
        return tcm;
    }

    protected void configureTable() {
    }

    private static class MyPackContentsAlternativeComparator implements Comparator<PackContentsAlternative>, Serializable {
        public MyPackContentsAlternativeComparator() {
        }

        /**
         * A null alternative sorts first; the rest sort by ascending sequence number.
         */
        public int compare(PackContentsAlternative o1, PackContentsAlternative o2) {
            if (o1 == null) {
                return -1;
            } else if (o2 == null) {
                return 1;
            } else {
                return this.compareShort(o1.getSequenceNumber(), o2.getSequenceNumber());
            }
        }

        private int compareShort(short i1, short i2) {
            if (i1 < i2) {
                return -1;
            } else {
                return i1 > i2 ? 1 : 0;
            }
        }
    }
}
