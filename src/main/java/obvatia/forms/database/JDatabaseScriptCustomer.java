/*
 * Edits the link between a database script and a customer through one required customer search
 * field. jbInit builds the label and field in initialize and lays them out in a grid.
 * mapScreenToObject copies the selected customer into the current DatabaseScriptCustomer and gives
 * it the parent object's ID, and create sends that object to the server with genericCreate. load
 * returns null and store has an empty body, so only create reaches the server.
 */
package obvatia.forms.database;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.database.DatabaseScriptCustomer;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public class JDatabaseScriptCustomer extends JABSPresentationObject {

  private JLabel lblCustomer;
  private JABSCustomerSearchField srfCustomer;

  public JDatabaseScriptCustomer(DTODialogInfo dialogInfo) {
    this(dialogInfo, null);
  }

  public JDatabaseScriptCustomer(DTODialogInfo dialogInfo, DataEntryFormIC dataEntryFormIC) {
    super(dialogInfo, dataEntryFormIC);
    // A fresh DatabaseScriptCustomer is set, so create always has a current object even though
    // load returns nothing.
    setCurrentObject(new DatabaseScriptCustomer());
  }

  @Override
  protected void jbInit() {
    // initialize must run first because the grid layout adds the components it creates.
    initialize();
    ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());

    int idx = 1;
    gridBagPanel.addComponent(lblCustomer, idx, 1);
    gridBagPanel.addComponent(srfCustomer, idx, 2);

    setLayout(new BorderLayout());
    add(gridBagPanel, BorderLayout.CENTER);
  }

  protected void initialize() {
    ABSResourceBundle res = ABSResourceBundle.getBundle("DatabaseScripts_Res");
    lblCustomer = new JLabel();
    lblCustomer.setText(res.getString("lblCustomer"));
    srfCustomer = new JABSCustomerSearchField(this.getDialogInfo());
    srfCustomer.setFilterForBU_orIBU_OfCurrentUserGroup(true);
    // The customer is required; setNotNull(true) enforces this.
    srfCustomer.setNotNull(true);
    srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    srfCustomer.setABSToolTipText(res.getString("srfCustomer_TooltipText"));
    lblCustomer.setLabelFor(srfCustomer);
  }

  @Override
  protected void mapObjectToScreen(PersistentObject po) {
    if (po == null) {
      return;
    }
    // The field is cleared instead of being filled from po, so the form always opens with no
    // customer. A null po leaves the field as it was.
    srfCustomer.clearField();

  }

  @Override
  protected void mapScreenToObject(PersistentObject po) {
    DatabaseScriptCustomer dsc = (DatabaseScriptCustomer) po;
    dsc.setCustomer(srfCustomer.getSelectedCustomer());
    // The record takes the parent object's ID instead of keeping its own, so a parent object must
    // be set before mapping.
    dsc.setID(this.getParentObject().getID());
  }

  @Override
  public PersistentObject load(long oID) throws Exception {
    return null;
  }

  @Override
  public void store() throws Exception {

  }

  @Override
  public void create() throws Exception {
    PersistentObject po = this.getCurrentObject();
    ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo()).genericCreate(po);
  }
}
