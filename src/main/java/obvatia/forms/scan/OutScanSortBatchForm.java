/*
 * Scan-form panel that hosts the outscan sort batch selection presentation and keeps a static
 * reference to the latest instance. The count frame reads that instance to share a list of
 * customers already shown. Comport opening and closing are forwarded to the presentation when it
 * exists, and the first tab is filled lazily the first time key-field focus is requested.
 * Destroying the form releases the batch job on the server before the superclass teardown.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.util.ArrayList;

public class OutScanSortBatchForm
    extends JDataEntryPanel {

  ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
  JOutScanSortBatchSelection presentation;
  boolean populateFirstTab;
  /**
   * Set by each constructor call to the newest form and never cleared in this class.
   */
  static OutScanSortBatchForm instance;
  /**
   * Stays null until the first addCustomer, so getAllCustomersShown can return null.
   */
  ArrayList customersShown;

  public OutScanSortBatchForm(DTODialogInfo dialogInfo, Frame f) {
    super(dialogInfo, dialogInfo.isReadOnly() ? 1 :
          0, f, null, 0);
    panel.remove(titleLabel);
    instance = this;
  }

  //Scan forms cannot have READONLY access !
  public void setAccessLevel(int accessLevel){
    // Any nonzero level throws; zero is accepted and nothing is changed.
    if(accessLevel != 0){
      throw new UnsupportedOperationException("Scan forms cannot have READONLY access !");
    }
  }

  public void openComports() throws Exception {
    if (presentation != null) {
      presentation.openComports();
    }
  }

  public void closeComports() {
    if (presentation != null) {
      presentation.closeComports();
    }
  }

  public void firstModifiableFieldGetFocus() {}

  public void firstKeyFieldGetFocus() {
    // The flag makes the first tab fill only once; presentation must already have been created by
    // createPresentationObject.
    if (!populateFirstTab) {
      presentation.populateFirstTab();
      populateFirstTab = true;
    }
  }

  public void actionEnterPressed() {}
  public void enableKeyFields() {}

  protected JABSPresentationObject createPresentationObject() {
    presentation = new JOutScanSortBatchSelection(getDialogInfo());
    return presentation;
  }

  public void setTitle(String title) {
    super.setTitle(title);
    // The label always gets the resource title, whatever title was passed.
    titleLabel.setText(res.getString("titleLabel_Text"));
  }
  
  public boolean actionDestroy() {
    try {
      // A failed release is reported, but the destroy still goes ahead.
      ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).releaseBatchJob(false);
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }
    return super.actionDestroy();
  }
  
  public static OutScanSortBatchForm getInstance(){
    return instance;
  }
  
  public void addCustomer(Customer customer){
    if(customersShown == null){
      customersShown = new ArrayList();
    }
    customersShown.add(customer);
  }
  
  public ArrayList getAllCustomersShown(){
    return customersShown;
  }
}
