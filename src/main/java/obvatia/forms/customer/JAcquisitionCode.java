/*
 * Edits one AcquisitionCode record through a code field and a description field: mapObjectToScreen
 * and mapScreenToObject copy both values between the form and the object. Creating, loading and
 * updating go through the customer manager's generic calls on the application server proxy. jbInit
 * calls initialize first so the labels and fields exist before they are placed on the grid.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.AcquisitionCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class JAcquisitionCode extends JABSPresentationObject {
    protected JLabel lblCode;
    protected JABSStringTextField txtCode;
    protected JLabel lblDescription;
    protected JABSStringTextField txtDescription;

    public JAcquisitionCode(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        // Starts with a new empty AcquisitionCode as the current object.
        setCurrentObject(new AcquisitionCode());
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        final AcquisitionCode acquisitionCode = (AcquisitionCode) po;
        txtCode.setText(acquisitionCode.getCode());
        txtDescription.setText(acquisitionCode.getDescription());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        final AcquisitionCode acquisitionCode = (AcquisitionCode) po;
        acquisitionCode.setCode(txtCode.getText());
        acquisitionCode.setDescription(txtDescription.getText());
    }

    @Override
    public JComponent getFocusedComponent(int mode) {
        return switch (mode) {
            // Mode 2 focuses the description; every other mode focuses the code.
            case 2 -> txtDescription;
            default -> txtCode;
        };
    }

    @Override
    public void create() throws Exception {
        final PersistentObject po = getCurrentObject();
        // Stores the id returned by genericCreate on the object, so it carries its new id after
        // creation.
        po.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(po));
    }

    @Override
    public PersistentObject load(long id) throws Exception {
        return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, AcquisitionCode.class);
    }

    @Override
    public void store() throws Exception {
        ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
    }

    @Override
    public void remove() throws Exception {
    }


    protected void initialize() {
        final ABSResourceBundle res = ABSResourceBundle.getBundle("AcquisitionCode_Res");
        lblCode = new JLabel();
        lblCode.setText(res.getString("lblCode_Text"));
        txtCode = new JABSStringTextField();
        // The code is required, set to 6 characters and uppercased.
        txtCode.setNotNull(true);
        txtCode.setNoOfChars(6);
        txtCode.setUppercase(true);
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblCode.setLabelFor(txtCode);
        lblDescription = new JLabel();
        lblDescription.setText(res.getString("lblDescription_Text"));
        // Declared as JABSStringTextField, so JABSDescriptionField must be a subtype of it.
        txtDescription = new JABSDescriptionField();
        txtDescription.setNoOfChars(30);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblDescription.setLabelFor(txtDescription);
    }

    protected void jbInit() {
        initialize();
        final ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        // Labels are in column 1 and fields in column 2, with code on row 1 and description on row
        // 2.
        gridBagPanel.addComponent(lblCode, 1, 1);
        gridBagPanel.addComponent(txtCode, 1, 2);
        gridBagPanel.addComponent(lblDescription, 2, 1);
        gridBagPanel.addComponent(txtDescription, 2, 2);
        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.CENTER);
    }
}
