/*
 * Keeps a combo box of sequence numbers in step with the application server, writing each list it
 * fetches into the shared SequenceNumberComboModel. refresh asks the scan manager for the sequence
 * numbers in progress on a delivery load, and refreshNoScan runs that and then clears the
 * selection. refreshForGarmentDispenserInterface asks the garment dispenser manager for linked
 * numbers instead, and setSequenceNumber replaces the list with one value.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.scan.SequenceNumberComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class SequenceNumberComboBox extends JABSComboBox
{

  /**
   * The same object handed to super, kept with its own type so data can be read and replaced
   * without casting getModel().
   */
  private SequenceNumberComboModel sequenceNumberComboModel;
  public SequenceNumberComboBox (DTODialogInfo dialogInfo, SequenceNumberComboModel comboModel)
  {
    super(dialogInfo, comboModel);
    sequenceNumberComboModel =comboModel;
  }

  public static SequenceNumberComboBox createComboBox(DTODialogInfo dialogInfo){
    SequenceNumberComboModel comboModel = new SequenceNumberComboModel();
    return new SequenceNumberComboBox(dialogInfo, comboModel);
  }

  public void refreshNoScan(long deliveryDate, String deliveryLoadCode){
    refresh(deliveryDate, deliveryLoadCode);
    // The selection is cleared to -1 only when numbers came back, so the user must pick one
    // explicitly.
    if(sequenceNumberComboModel.getDataArray() != null && !sequenceNumberComboModel.getDataArray().isEmpty()){
      setSelectedIndex(-1);
    }
  }

  public void refresh(long deliveryDate, String deliveryLoadCode){
    // Starts as an empty list so that, if the server call throws, the finally block still replaces
    // the old entries with nothing.
    List<String> sequenceNumbers = new ArrayList<>();
    try
    {
      sequenceNumbers = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getDeliveryLoadSequenceNumberInProgress(deliveryDate, deliveryLoadCode);
    }
    catch (Exception ex)
    {
      ExceptionHandler.handle(ex);
    }
    finally
    {
      sequenceNumberComboModel.setDataArray(sequenceNumbers);
    }
  }

  public void refreshForGarmentDispenserInterface(long customerID, int interfaceType){
    // Both ids must be positive, otherwise every item is removed and no server call is made.
    if(customerID > 0 && interfaceType > 0){
      List<Integer> linkedInterfaces = new ArrayList<>();
      try
      {
        linkedInterfaces = ProxyAppServer.getInstance().getGarmentDispenserMgr(getDialogInfo()).getLinkedSequenceNumbers(customerID, interfaceType);
      }
      catch (ServerArchipelException e)
      {
        // Only ServerArchipelException is caught and just logged; any other exception propagates
        // after the finally block has still stored the list.
        ExceptionHandler.handleWithLogOnly(e,"");
      }
      finally
      {
        ((IABSTableModel)getModel()).setDataArray(linkedInterfaces);
      }
      // With exactly one linked number the box is disabled and that entry selected, e.g. count 1
      // gives setEnabled(false) and index 0; with 0 or 2+ entries it stays enabled.
      setEnabled( getItemCount() != 1);
      if(getItemCount() == 1){
        setSelectedIndex(0);
      }
    }else{
      removeAllItems();
    }
  }

  public void setSequenceNumber(String sequenceNr){
    // A null argument leaves the current list untouched.
    if(sequenceNr != null){
      ArrayList<String> sequenceNrs = new ArrayList<>();
      sequenceNrs.add(sequenceNr);
      sequenceNumberComboModel.setDataArray(sequenceNrs);
    }
  }
}
