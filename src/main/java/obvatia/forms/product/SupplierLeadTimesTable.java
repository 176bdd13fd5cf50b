/*
 * Shows a supplier's delivery-day records in a child grid and checks with the server before those
 * records are changed or deleted. Rows come from populate, which loads the parent supplier's
 * delivery days straight into the table model, not from getCollection. Before an existing row is
 * opened in mode 2 or deleted, constraintsOk asks the product manager whether ordering terms,
 * price terms or suppliers still use the delivery day. It then shows an error or a yes/no warning.
 * The ordering and price term checks run only when the advanced purchasing module is present, a
 * flag cached by loadSpecialSettings.
 */
package obvatia.forms.product;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.SupplierDelDays;
import obvatia.bl.product.Supplier;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.JSupplierLeadTime;
import obvatia.models.product.SupplierLeadTimesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SupplierLeadTimesTable extends JABSTablePanel
{
  private ABSResourceBundle res;
  /**
   * Set in loadSpecialSettings and false until that runs, in which case constraintsOk skips the
   * ordering and price term checks.
   */
  private boolean hasAdvancedPurchasing;

  public SupplierLeadTimesTable(DTODialogInfo p_dialogInfo, JABSPresentationObject parentDataEntryForm, String title)
  {
    super(p_dialogInfo, false, 103);
    res = ABSResourceBundle.getBundle("Supplier_Res");
    setTitle(title);
    setAccessLevel(parentDataEntryForm.getAccessLevel());
    setParentPresentationObject(parentDataEntryForm);
    setDelFromDatabase(true);
  }

  protected void openDialogFromExistingRow(int mode) throws Exception
  {
    int row = table.getSelectedRow();
    // A model row of -1 means there is no record to open, so the method returns without calling
    // the superclass.
    int modelRow = table.convertViewRowToModelRow(row);
    if (modelRow == -1)
      return;

    SupplierDelDays sdd = (SupplierDelDays) getTableModel().getObjectAt(modelRow);

    // Only mode 2 runs the non-delete checks, where the user may confirm past the delivery-time
    // warning; other modes open without any server check.
    if (mode == 2 && !constraintsOk(false, sdd))
      return;

    super.openDialogFromExistingRow(mode);
  }

  /**
   * Returns false to block the action. Term checks come first and give a hard error for both edit
   * and delete; then a supplier using the delivery day gives a yes/no warning on edit (true only
   * on Yes) but a hard error on delete. Example: forDelete false, no terms, a supplier uses it,
   * user clicks No, result false.
   */
  private boolean constraintsOk(boolean forDelete, SupplierDelDays sdd)
  {
    if (hasAdvancedPurchasing)
    {
      String msg = checkExistsLeadTime(sdd);
      if (msg != null)
      {
        // The same found-terms text gets a different closing line for delete (msgAlready42) than
        // for edit (msgAlready41).
        JOptionPane.showMessageDialog(this, msg
            + (forDelete ? res.getString("msgAlready42") : res.getString("msgAlready41")),
            res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
    
    if (existDeliveryTimes(sdd))
    {
      if (!forDelete)
      {
        int option = JOptionPane.showConfirmDialog(this, res.getString("msgAlready1") + "\n"
            + res.getString("msgAlready2"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
        
        return (option == JOptionPane.YES_OPTION);
      }
      else
      {
        JOptionPane.showMessageDialog(this, res.getString("msgAlready1") + "\n" + res.getString("msgAlready11"),
            res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
  
        return false;
      }
    }
    
    return true;
  }

  /**
   * Returns an error text or null. Price terms are queried only when no ordering terms exist, so
   * finding ordering terms costs one server call. If a call throws, the exception is handled and
   * null is returned, which lets the action go on.
   */
  private String checkExistsLeadTime(SupplierDelDays sdd)
  {
    boolean exists = false;
    String msg = null;
    
    try
    {
      exists = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
          .existsSupplierOrderingTermsForDelDay(sdd.getID());
      
      if (exists)
      	msg = res.getString("msgAlready3") + "\n" + res.getString("msgAlready4");
      else
      {
        exists = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
          .existsSupplierPriceTermsForDelDay(sdd.getID());
        
        if (exists)
        	msg = res.getString("msgAlready5") + "\n" + res.getString("msgAlready4");
      }
    }
    catch (ServerArchipelException e)
    {
      ExceptionHandler.handle(e);
    }
    
    return msg;
  }

  /**
   * A server exception is handled and reported as false, so a failed check does not block the
   * action.
   */
  private boolean existDeliveryTimes(SupplierDelDays sdd)
  {
    boolean exists = false;
    
    try
    {
      exists = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
          existsSupplierForDelDay(sdd);
    }
    catch (ServerArchipelException e)
    {
      ExceptionHandler.handle(e);
    }
    
    return exists;
  }

  protected void loadSpecialSettings()
  {
    // Read once per settings load rather than on every check; constraintsOk relies on this having
    // run.
    hasAdvancedPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);

    super.loadSpecialSettings();
  }

  @Override
  protected boolean actionsBeforeDelete(Object obj) throws Exception
  {
    // Uses forDelete true, where a supplier using the delivery day becomes a hard error; a false
    // here stops the delete before the superclass hook runs.
    if (!constraintsOk(true, (SupplierDelDays) obj))
      return false;

    return super.actionsBeforeDelete(obj);
  }

  @Override
  public ArrayList getHeaderForPrint()
  {
    ArrayList header = new ArrayList();

    // The parent object must be a Supplier; the single header row holds the title, the supplier
    // number turned into text, and the name.
    Supplier supplier = (Supplier) getParentObject();
    header.add(new ABSPrintGridHeaderRow(
                        res.getString("titleSupplier")
                        ,
                        "" + supplier.getSupplierNumber(),
                        supplier.getName()
                        ));

    return header;
  }

  private class SupplierLeadTermsDialog extends JDataEntryDialog
  {
    public SupplierLeadTermsDialog(DTODialogInfo p_dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
    {
      super(p_dialogInfo, accessLevel, myModel);
      setTitleForm(SupplierLeadTimesTable.this.res.getString("titleLeadTime"));
    }

    @Override
		protected JABSPresentationObject createPresentationObject()
    {
      return new JSupplierLeadTime(getDialogInfo());
    }
  }

  @Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception
  {
    return new SupplierLeadTermsDialog(getDialogInfo(), getAccessLevel(), tableModel);
  }

  @Override
	public void deleteRecord(long id) throws Exception
  {
    ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(id, SupplierDelDays.class);
  }

  @Override
	protected IABSTableModel initTableModel()
  {
    // res may still be null if this runs before the constructor body assigns it, so the bundle is
    // loaded here too.
    if (res == null)
    {
      res = ABSResourceBundle.getBundle("Supplier_Res");
    }

    return new SupplierLeadTimesTableModel();
  }

  @Override
	protected TableColumnModel initTableColumnModel()
  {
    TableColumnModel tcm = new DefaultTableColumnModel();

    // Only model column 0 is shown, at a preferred width of 120.
    tcm.addColumn(new TableColumn(0, 120));

    return tcm;
  }


  @Override
	public Collection getCollection(SelectionCriteria conditions)
  {
    // Returns null because rows are filled by populate from the parent supplier, not by a query.
    return null;
  }

  @Override
	public void actionRefreshGrid()
  {
    // A false from actionsBeforeRefresh cancels the refresh, and actionsAfterRefresh then does not
    // run either.
    if (!actionsBeforeRefresh())
      return;

    populate(getParentObject());

    actionsAfterRefresh();
  }

  public void populate(PersistentObject parentObject)
  {
    Supplier supplier = (Supplier) parentObject;

    ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;

    // Replaces the whole data array with the supplier's delivery days; the cast requires the model
    // built in initTableModel to be an ABSPOChildTableModel.
    poChildTM.setDataArray(supplier.getAllDelDays());
  }

}
