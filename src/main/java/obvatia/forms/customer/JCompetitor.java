/*
 * Edits one Competitor record through a code field and a description field. jbInit calls
 * initialize to build the widgets and then lays them out, the two map methods copy those fields
 * between the form and the current Competitor, and create, load, store and remove send that object
 * or its ID to the contract manager obtained from the application server proxy for this dialog.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Competitor;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JCompetitor extends JABSPresentationObject{

    protected JPanel panelMain;
    protected JLabel lblCode;
    protected JABSStringTextField txtCode;
    protected JLabel lblDescription;
    protected JABSDescriptionField txtDescription;

    public JCompetitor(DTODialogInfo dialogInfo){
        super(dialogInfo);
        // Starts with an empty Competitor so the form has a current object before anything is
        // loaded.
        setCurrentObject(new Competitor());
    }

    @Override
    public void create() throws Exception {
        PersistentObject po = getCurrentObject();
        // The server returns the new ID, which is written back onto the same object so a later
        // store or remove addresses the created record.
        po.setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(po));
    }

    @Override
    public PersistentObject load(long id) throws Exception {
        return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, Competitor.class);
    }

    @Override
    public void remove() throws Exception{
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), Competitor.class);
    }

    @Override
    public void store() throws Exception{
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        // The cast assumes the current object is a Competitor; any other type throws
        // ClassCastException.
        Competitor c = (Competitor)po;
        c.setCode(txtCode.getText());
        c.setDescription(txtDescription.getText());
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        Competitor c = (Competitor)po;
        txtCode.setText(c.getCode());
        txtDescription.setText(c.getDescription());
    }

    @Override
    public JComponent getFocusedComponent(int mode) {
        // Mode 2 focuses the description; every other mode value, known or not, focuses the code
        // field.
        switch (mode) {
        case 2:
            return txtDescription;
        default:
            return txtCode;
        }
    }

    protected void initialize(){
         ABSResourceBundle res = ABSResourceBundle.getBundle("Competitor_Res");

         lblCode = new JLabel();
         lblCode.setText(res.getString("lblCode_Text"));
         txtCode = new JABSStringTextField();
         // The code is mandatory, limited to six characters and forced to upper case, while the
         // description allows forty characters.
         txtCode.setNotNull(true);
         txtCode.setNoOfChars(6);
         txtCode.setUppercase(true);
         txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
         lblCode.setLabelFor(txtCode);
         lblDescription = new JLabel();
         lblDescription.setText(res.getString("lblDescription_Text"));
         txtDescription = new JABSDescriptionField();
         txtDescription.setNoOfChars(40);
         txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
         lblDescription.setLabelFor(txtDescription);
    }

    @Override
    protected void jbInit(){
        // initialize must run first because the layout below adds the widgets it creates; without
        // it those fields would still be null.
        initialize();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        // Rows 1 and 2 each hold a label in column 1 and its field in column 2.
        gridBagPanel.addComponent(lblCode, 1, 1);
        gridBagPanel.addComponent(txtCode, 1, 2);
        gridBagPanel.addComponent(lblDescription, 2, 1);
        gridBagPanel.addComponent(txtDescription, 2, 2);
        this.setLayout(new BorderLayout());
        this.add(gridBagPanel, BorderLayout.CENTER);

    }

}
