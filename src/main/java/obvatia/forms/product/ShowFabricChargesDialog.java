/*
 * Shows one item's ID code and three rows of fabric and charge fields, all read-only. The
 * constructor builds the form through jbInit and initialize, which place the fields on a grid. A
 * caller then passes the item to setPersistentObject. That method asks the product manager for the
 * item's fabric charges and writes them into the fields row by row. The field arrays are created
 * in initialize, so the dialog must be built before setPersistentObject is called.
 */
package obvatia.forms.product;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.UniqueItemFabricCharge;
import obvatia.forms.ABSSimpleDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JLabel;

public class ShowFabricChargesDialog extends ABSSimpleDialog{
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Fabric_Res");

  private JABSRedisplayField txtIDCode;
  private JABSRedisplayField[] txtFabric;
  private JABSRedisplayField[] txtFabricCharge;

  public ShowFabricChargesDialog(DTODialogInfo dialogInfo, Frame frame) {
    super(dialogInfo, frame);

    // A failure while building the form is only logged, and the dialog is still packed and placed.
    try{
      jbInit();
    }catch (Exception ex){
      ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
    }

    pack();
    centerDialog();
    // Runs after centerDialog, so the position relative to the owner frame is the one kept.
    setLocationRelativeTo(frame);
  }

  public void jbInit() throws Exception{
    super.jbInit();

    setTitleDialog(res.getString("titleShowFabricCharges"));

    initialize();
  }

  private void initialize(){
    JLabel lblIDCode = new JLabel(res.getString("lblIDCode"));

    txtIDCode = new JABSRedisplayField();
    txtIDCode.setName("txtIDCode");
    txtIDCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    lblIDCode.setLabelFor(txtIDCode);

    JABSFaddingLabel titleFabricChargeDetails = new JABSFaddingLabel();
    titleFabricChargeDetails.setText(res.getString("titleFabricChargeDetails"));

    // Resource keys count from one and field names from zero, so the first row pairs lblFabric1
    // with txtFabric0.
    JLabel[] lblFabric = new JLabel[3];
    txtFabric = new JABSRedisplayField[3];
    JLabel[] lblChargeNumber = new JLabel[3];
    txtFabricCharge = new JABSRedisplayField[3];
    for (int i=0; i<3; i++){
      lblFabric[i] = new JLabel(res.getString("lblFabric" + (i+1)));
      txtFabric[i] = new JABSRedisplayField();
      txtFabric[i].setName("txtFabric" + i);
      txtFabric[i].setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      lblFabric[i].setLabelFor(txtFabric[i]);

      lblChargeNumber[i] = new JLabel(res.getString("lblChargeNumber"));
      txtFabricCharge[i] = new JABSRedisplayField();
      txtFabricCharge[i].setName("txtFabricCharge" + i);
      txtFabricCharge[i].setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      lblChargeNumber[i].setLabelFor(txtFabricCharge[i]);
    }

    ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());
    // Row 1 holds the ID code and row 2 the heading across columns 1 to 4. Rows 3, 4 and 5 hold
    // the fabric rows, with the fabric in columns 1-2 and the charge in columns 3-4; row++ inside
    // a call advances the row only after that call has used it.
    int row = 1;
    mainPanel.addComponent(lblIDCode, row, 1);
    mainPanel.addComponent(txtIDCode, row++, 2);
    mainPanel.addFilledComponent(titleFabricChargeDetails, row++, 1, 4, 1, GridBagConstraints.HORIZONTAL);

    for (int i=0; i<3; i++){
      mainPanel.addComponent(lblFabric[i], row, 1);
      mainPanel.addComponent(txtFabric[i], row, 2);
      mainPanel.addComponent(lblChargeNumber[i], row, 3);
      mainPanel.addComponent(txtFabricCharge[i], row++, 4);
    }

    this.add(mainPanel, BorderLayout.CENTER);
  }

  public void setPersistentObject(long poID, String primaryID, boolean rag){
    // The ID code is shown before the fetch, so it stays visible when loading the charges fails.
    txtIDCode.setText(primaryID);

    try{
      List<UniqueItemFabricCharge> uifcs = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getUniqueItemFabricCharge(poID, rag);
      // The i-th returned charge fills row i. Its fabric field gets the code and the description
      // in the current language; its charge field gets the charge and the charge date in the
      // default date format.
      for (int i=0; i<uifcs.size(); i++){
        UniqueItemFabricCharge uifc = uifcs.get(i);
        txtFabric[i].setText(uifc.getFabric().getCode(), uifc.getFabric().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
        txtFabricCharge[i].setText(uifc.getCharge(), ABSClientUtils.getDefaultDateFormat().format(uifc.getChargeDate()));
      }
    }catch (Exception ex){
      ExceptionHandler.handle(ex);
    }
  }
}
