/*
 * Shows bag tags returned by the delivery manager's bag tag status control query in a ten-column
 * table, opens BagTagDialog for data entry and never deletes records. When the parent presentation
 * object is a JBagTagStatusControl, its conditions are merged into each query's selection
 * criteria. A null from that parent yields an empty list without a server call. The printBagTag
 * flag changes two of the values passed to the JABSTablePanel constructor, and the two-argument
 * constructor passes false.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.DTOBagTag;
import obvatia.models.delivery.BagTagStatusControlTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BagTagStatusControlTable extends JABSTablePanel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("BagTagStatusControl_Res");

    public BagTagStatusControlTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
        this(dialogInfo, parentDataEntryForm, false);
    }

    public BagTagStatusControlTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm, boolean printBagTag) {

        super(dialogInfo,
                true,
                printBagTag ? 32 : 114,
                true,
                true,
                false,
                !printBagTag
                );

        this.setTitle(res.getString("titleBagTags"));
        this.setParentPresentationObject(parentDataEntryForm);
        this.adjustToolbarButtons(true);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Passes the same tableModel instance this panel holds.
        return new BagTagDialog(this.getDialogInfo(), 1, tableModel);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new BagTagStatusControlTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Ten columns, indices 0 to 9, at default width; the count has to fit the columns
        // BagTagStatusControlTableModel serves.
        DefaultTableColumnModel tableModel = new DefaultTableColumnModel();
        tableModel.addColumn(new TableColumn(0));
        tableModel.addColumn(new TableColumn(1));
        tableModel.addColumn(new TableColumn(2));
        tableModel.addColumn(new TableColumn(3));
        tableModel.addColumn(new TableColumn(4));
        tableModel.addColumn(new TableColumn(5));
        tableModel.addColumn(new TableColumn(6));
        tableModel.addColumn(new TableColumn(7));
        tableModel.addColumn(new TableColumn(8));
        tableModel.addColumn(new TableColumn(9));
        return tableModel;
    }

    @Override
    public List<DTOBagTag> getCollection(SelectionCriteria sc) throws Exception {

        // Only a JBagTagStatusControl parent adds conditions; other parents leave sc as it came
        // in.
        if (this.getParentPresentationObject() instanceof JBagTagStatusControl) {
            SelectionCriteria additionalSC = ((JBagTagStatusControl) this.getParentPresentationObject()).getConditions();

            //pokial je podmienka rovná null, chce to vrátiť prázdnu kolekciu
            if (additionalSC == null) {
                return new ArrayList<DTOBagTag>();
            }

            // A non-empty incoming sc is concatenated with the parent's conditions, while a null
            // or empty one is replaced by them. Example: sc with one condition and additionalSC
            // with two gives their concatenation, and sc with zero conditions gives additionalSC
            // alone.
            if (sc != null && !sc.getConditions().isEmpty()) {
                sc = sc.concatWithSC(additionalSC);
            } else {
                sc = additionalSC;
            }

        }

        // A null sc that no parent replaced becomes empty criteria, so the query still runs.
        if (sc == null) {
            sc = new SelectionCriteria();
        }

        return ProxyAppServer.getInstance().getDeliveryMgr(this.getDialogInfo())
                .getAllForBagTagStatusControl(sc);
    }

    @Override
    public void deleteRecord(long iD) {
        // records are not deleted from this table
    }

}
