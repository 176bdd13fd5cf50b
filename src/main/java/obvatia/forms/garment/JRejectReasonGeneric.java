/*
 * Edits one reject reason in a data-entry form. mapObjectToScreen copies the object's code,
 * description, sequence number, action and web flag into the widgets. In modes 1, 4 and 6 it first
 * replaces the sequence number with one fetched from the garment manager. mapScreenToObject writes
 * only the action and web flag back on top of the superclass mapping. jbInit creates res,
 * rbAction, cbShowOnWeb and txtSequenceNumber, which both mapping methods dereference, so it has
 * to run before them. create, load and store hand the current object to the garment manager, and
 * validateObject can veto a save after asking the laundry bag manager.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.RejectReason;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.models.garment.ServiceExceptionReasonsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import com.teamdev.jxbrowser.logging.Logger;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JRejectReasonGeneric extends JPOCodeMLDescription {
    private static final long serialVersionUID = 9013582483968752973L;

    /**
     * Transient, so it is skipped by Java serialization and stays null after deserialization until
     * jbInit assigns it again.
     */
    private transient ABSResourceBundle res;
    private JABSRedisplayField txtSequenceNumber;
    protected ABSRBBtnGroup rbAction;
    protected JLabel lblAction;
    JABSCheckBox cbShowOnWeb;

    public JRejectReasonGeneric(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new RejectReason());
        setDescriptionLength(40);
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        super.mapObjectToScreen(po);
        RejectReason rejectReason = (RejectReason) po;
        //get the new sequence no
        int mode = getMode();
        // Only modes 1, 4 and 6 take a sequence number from the server; every other mode shows the
        // number already held by the object.
        if (mode == 1 || mode == 6 || mode == 4) {
            short seq = 1;
            try {
                // The next number is requested per reject reason type, so reasons of different
                // types are numbered independently.
                seq = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getNextSequenceForRejectReason(rejectReason.getRejectReasonType());
            } catch (ServerArchipelException e) {
                // A server error is only logged at debug level, and the form opens with sequence 1
                // instead of failing.
                seq = 1;
                Logger.debug("Err when retrieving seqNr for JRejectReasonGeneric.getNextSequenceForRejectReason: " + e.getMessage());
            }
            // Stored on the object as well as shown, because mapScreenToObject never reads
            // txtSequenceNumber back.
            rejectReason.setSequenceNumber(seq);
        }
        txtCode.setText(rejectReason.getCode());
        txtDescription.setText(rejectReason.getDescription());
        txtSequenceNumber.setText(String.valueOf(rejectReason.getSequenceNumber()));
        rbAction.setSelectedValue(rejectReason.getAction());
        cbShowOnWeb.setSelected(rejectReason.isShowOnWeb());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        super.mapScreenToObject(po);
        RejectReason rejectReason = (RejectReason) po;
        rejectReason.setAction(rbAction.getSelectedValue());
        rejectReason.setShowOnWeb(cbShowOnWeb.isSelected());
    }

    @Override
    protected void jbInit() {
        // res must be loaded before the getString calls below.
        res = ABSResourceBundle.getBundle("RejectReason_Res");
        // The inherited txtCode, txtDescription, lblCode, lblDescription and descriptionsGrid are
        // configured and placed below, so this call comes before any of them is touched.
        super.initialize();

        lblAction = new JLabel();
        lblAction.setText(res.getString("lblAction"));

        cbShowOnWeb = new JABSCheckBox();
        cbShowOnWeb.setText(res.getString("cbShowOnWeb_Text"));

        txtCode.setNoOfChars(6);
        txtCode.setUppercase(true);
        txtCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtDescription.setNoOfChars(30);

        final JLabel lblSequenceNumber = new JLabel();
        lblSequenceNumber.setText(res.getString("lblSequenceNumber_Text"));
        txtSequenceNumber = new JABSRedisplayField();
        txtSequenceNumber.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        lblSequenceNumber.setLabelFor(txtSequenceNumber);

        // The group is used as three radio buttons, indexes 0 to 2, in the layout further down.
        this.rbAction = new ServiceExceptionReasonsTableModel.ActionRBBtnGroup().createABSRBBtnGroup();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        int idx = 1;
        //Code + seqNo
        gridBagPanel.addComponent(lblCode, idx, 1, 1, 1);
        gridBagPanel.addComponent(txtCode, idx, 2, 1, 1);
        JPanel sequenceNumberPanel = new JPanel(new BorderLayout());
        sequenceNumberPanel.add(lblSequenceNumber, BorderLayout.WEST);
        sequenceNumberPanel.add(txtSequenceNumber, BorderLayout.EAST);
        gridBagPanel.addComponent(sequenceNumberPanel, idx, 5, 1, 1, GridBagConstraints.EAST, GridBagConstraints.NONE);

        idx++;
        gridBagPanel.addComponent(lblDescription, idx, 1);
        gridBagPanel.addFilledComponent(txtDescription, idx, 2, 4, 1, GridBagConstraints.HORIZONTAL);
        idx++;
        //action + show in web
        gridBagPanel.addComponent(lblAction, idx, 1);
        gridBagPanel.addComponent(cbShowOnWeb, idx, 5, 2, 1, GridBagConstraints.EAST, GridBagConstraints.NONE);
        // The post-increments stack the three buttons in column 2 on rows 3, 4 and 5, the first
        // beside lblAction, and leave idx at 6 for the descriptions grid.
        gridBagPanel.addComponent(rbAction.getRBButton(0),  idx++, 2);
        gridBagPanel.addComponent(rbAction.getRBButton(1),  idx++, 2);
        gridBagPanel.addComponent(rbAction.getRBButton(2),  idx++, 2);
        //descriptions Grid - if necessary!!
        if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
            int noOfGridCols = 5;
            gridBagPanel.addFilledComponent(descriptionsGrid, idx, 1, 5, noOfGridCols, GridBagConstraints.BOTH);
        }

        this.setLayout(new BorderLayout());
        this.add(gridBagPanel, BorderLayout.CENTER);
    }

    @Override
    public void create() throws Exception {
        RejectReason po = (RejectReason) getCurrentObject();
        // Stamps the creating user before the call, then keeps the ID that genericCreate returns
        // so the object can be updated or loaded afterwards.
        po.setCreationSystemUserID(ABSSettings.getCurrentSystemUser(null).getID());
        po.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(po));
    }

    @Override
    public PersistentObject load(long id) throws Exception {
        // A RejectReason carrying only the ID serves as the lookup key, and the class tells the
        // manager what type to return.
        return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericChildLoad(new RejectReason(id), RejectReason.class);
    }

    @Override
    protected boolean validateObject() {
        if (! super.validateObject()) {
            return false;
        }
        try {
            RejectReason rejectReason = (RejectReason) getCurrentObject();
            // The server is queried only when the web checkbox is cleared and the record already
            // exists (ID above 0), so new records skip the call. If the call fails, the error goes
            // to ExceptionHandler and validation still returns true.
            if (!cbShowOnWeb.isSelected() && rejectReason.getID() > 0 && ProxyAppServer.getInstance().getLaundryBagMgr(getDialogInfo()).isRejectReasonLinkedToAnUnprocessedLaundryBagDelivery(rejectReason.getID())) {
                JOptionPane.showMessageDialog(this, res.getString("rejectReasonInUse"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
        }
        return true;
    }

    @Override
    public void store() throws Exception{
        PersistentObject po = getCurrentObject();
        // Sends the current object as it stands to genericUpdate.
        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(po);
    }
}
