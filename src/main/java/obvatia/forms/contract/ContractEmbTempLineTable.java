/*
 * Shows the emblem lines of one contract emblem template as a table, built on the EmblemsTable
 * base. Lines are edited through a private dialog. Before the base open runs, the dialog's
 * actionOpen gives the line form its parent template and that template's contract, and fires a
 * product-selected call. Deletion sends the line id to the contract manager. Printing adds one
 * header row that describes the parent template.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractEmbTemp;
import obvatia.bl.contract.ContractEmbTempLine;
import obvatia.forms.garment.EmblemsTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

import javax.swing.event.ListSelectionListener;

/**
 * <p>Title: ContractEmbTempLineTable</p>
 * <p>Description: Represent the a contract emblem template line on the level of a table.</p>
 */
public class ContractEmbTempLineTable extends EmblemsTable implements ListSelectionListener {

    /**
     * One bundle serves the table title, the print header label and the dialog's form title.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");

    public ContractEmbTempLineTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm);
        setTitle(res.getString("titleEmblems"));
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return new ContractEmbTempLineDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    /**
     * The parent object must be a ContractEmbTemp, or the cast throws ClassCastException. The list
     * always holds exactly one row: a label, the template code and the template description.
     */
    public ArrayList getHeaderForPrint() {
        ArrayList header = new ArrayList();
        ContractEmbTemp cet = (ContractEmbTemp) getParentObject();
        header.add(new ABSPrintGridHeaderRow(res.getString("lblContractEmblemTemplate"), cet.getCode(), cet.getDescription()));
        return header;
    }

    public void deleteRecord(long id) throws Exception {
        // Only the id goes to the server. ContractEmbTempLine.class tells the generic delete which
        // entity type that id belongs to.
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(id, ContractEmbTempLine.class);
    }

    protected boolean isSSUseWearerFunctionSubtype() {
        return false;
    }

    protected void configureTable() {
        // The table registers itself as the listener, so selection changes on the grid are
        // delivered to this object.
        table.getSelectionModel().addListSelectionListener(this);
    }

    private class ContractEmbTempLineDialog extends JDataEntryDialog {
        public ContractEmbTempLineDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel);
            setTitleForm(res.getString("titleContractEmblemTemplateLine"));
        }

        protected JABSPresentationObjectGeneric createPresentationObject() {
            return new JContractEmbTempLine(getDialogInfo(), getMode());
        }

        /**
         * The parent presentation object must be a JContractEmbTemp whose object is a
         * ContractEmbTemp, or the casts throw. When the form is some other type, this setup is
         * skipped and only the base open runs.
         */
        public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
            if (absPresentationObject instanceof JContractEmbTempLine) {
                ((JContractEmbTempLine) absPresentationObject).setContractEmbTemp((ContractEmbTemp) parentPresentationObject.getObject());
                ((JContractEmbTempLine) absPresentationObject).setContract(((JContractEmbTemp) parentPresentationObject).getContract());
                ((JContractEmbTempLine) absPresentationObject).actionProductSelected(true);
            }
            return super.actionOpen(mode, tablePanel, parentPresentationObject);
        }
    }
}
