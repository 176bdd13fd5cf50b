/*
 * Combo box of invoice line subtypes, whose rows are reloaded from the server's billing manager by
 * one of three methods, each running a different query. All three follow the same pattern. On a
 * ServerArchipelException the error is reported and the model is emptied. The finally block then
 * sets whatever list is held, which is still the empty list when the call failed.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceLineSubType;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.billing.InvoiceLineSubTypeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class InvoiceLineSubTypeComboBox extends JABSComboBox {
  private InvoiceLineSubTypeComboModel model;

  /**
   * Private constructor to initialize combo model
   */
  private InvoiceLineSubTypeComboBox(DTODialogInfo dialogInfo, InvoiceLineSubTypeComboModel model) {
    super(dialogInfo, model);
    this.model = model;
  }

  public static InvoiceLineSubTypeComboBox createComboBox(DTODialogInfo dialogInfo){
    return new InvoiceLineSubTypeComboBox(dialogInfo, new InvoiceLineSubTypeComboModel());
  }

  /**
   * Refresh combo box data
   * @param currentLanguageID
   */
  public void refreshForStockroomHandlingEmblem(long currentLanguageID) {
    List<InvoiceLineSubType> linesInvoiceLineSubTypes = new ArrayList<>();
    try {
      // Passes three fixed numeric type arguments together with the language ID.
      linesInvoiceLineSubTypes = ProxyAppServer.getInstance().
          getBillingMgr(getDialogInfo()).getDescriptionForInvoiceLineSubtypeBasedOnTypes(
              12,
              9,
              10, currentLanguageID);
    }
    catch (ServerArchipelException e) {
      ExceptionHandler.handle(e);
      model.removeAllRows(); //clear combo
    }
    finally {
      // Runs on both success and failure; after a failure the list is still the initial empty
      // ArrayList, so the combo ends up empty.
      model.setDataArray(linesInvoiceLineSubTypes); //set what you get
    }
  }



  public void refreshForOveruse(long customerID, long productID, long sizeID, long finishingMethodID, long currentLanguageID){
    List<InvoiceLineSubType> linesInvoiceLineSubTypes = new ArrayList<>();
    try {
      // Subtypes are filtered by customer, product, size and finishing method, with descriptions
      // in the given language.
      linesInvoiceLineSubTypes = ProxyAppServer.getInstance().
          getBillingMgr(getDialogInfo()).getSubtypesForOveruse(customerID,productID,sizeID,finishingMethodID,currentLanguageID);
    }
    catch (ServerArchipelException e) {
      ExceptionHandler.handle(e);
      model.removeAllRows(); //clear combo
    }
    finally {
      model.setDataArray(linesInvoiceLineSubTypes); //set what you get
    }
  }

	/**
	 * Loads the invoice line subtypes for ruin into the combo
	 * @param plantLanguageID
	 */
	public void getSubtypesForRuin(long plantLanguageID) {
		List<InvoiceLineSubType> linesInvoiceLineSubTypes = new ArrayList<>();
		try {
			// Returns nothing; the fetched ruin subtypes go into the model just as in the refresh
			// methods.
			linesInvoiceLineSubTypes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getSubtypesForRuin(plantLanguageID);
		}
		catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
			model.removeAllRows(); // clear combo
		}
		finally {
			model.setDataArray(linesInvoiceLineSubTypes); // set what you get
		}

	}
}
