/*
 * A Swing combo box listing stock types fetched from the billing manager, shown through a nested
 * code/description model. refresh loads every stock type into the model, and setProduct narrows
 * whatever the model currently holds to the types that have no ledger account for a given product.
 * setProduct filters the model's current contents, so refresh must run before it, and again to
 * bring back the full list. createComboBox builds the box without loading any data.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockType;
import obvatia.bl.product.Product;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StockTypeComboBox extends JABSComboBox 

{

  private StockTypeComboBoxModel model;
  public StockTypeComboBox(DTODialogInfo dialogInfo,
                           StockTypeComboBoxModel model)
  {
    super(dialogInfo,model);
    this.model = model;
  }

  public static StockTypeComboBox createComboBox(DTODialogInfo dialogInfo)
  {
    StockTypeComboBoxModel stockTypeModel = new StockTypeComboBoxModel();
    return new StockTypeComboBox(dialogInfo,stockTypeModel);
  }

  public void refresh()
  {
    List<StockType> data = null;
    try
    {
      // genericGetAll with null criteria fetches every stock type. On any exception the error is
      // reported, data stays null, and that null is still handed to the model.
      data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(null,StockType.class);
    }
    catch(Exception ex)
    {
      ExceptionHandler.handle(ex);
    }
    model.setDataArray(data);
  }

    public void setProduct(Product prod) {
       
       // Reads the model's current rows, so a second call filters a list that was already
       // filtered.
       List<StockType> rows = model.getDataArray();
       Iterator<StockType> itRows = rows.iterator();

       // keep only stock types without a ledger account for this product
       ArrayList dataArrayCombo = new ArrayList();
       while(itRows.hasNext()) {
         StockType stockType = itRows.next();
         try
          {
            // This makes one server call per stock type. A type is left out when the product
            // already has a ledger account for it, and also when this check throws, because the
            // add comes after the check inside the try.
            if(!ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).existLedgerAccPerProdStock(prod.getID(), stockType.getID()))
               dataArrayCombo.add(stockType);

          } catch (Exception e) {
               
             }
       }
       model.setDataArray(dataArrayCombo);
    }


  public static class StockTypeComboBoxModel extends ABSCodeDescriptionTableModel
  {
    public Object getValueAt(int row, int col)
    {
      if(getObjectAt(row) == null) return null;

      Object value;
      switch(col)
      {
        case 0:
          // Column 0 shows the code wrapped by Long.valueOf and column 1 the description in the
          // current UI language. Other columns and empty rows give null.
          value = Long.valueOf(((StockType)getObjectAt(row)).getCode());
          break;
        case 1:
          value = ((StockType)getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage());
          break;
        default:
          value = null;
      }
      return value;
    }
  }

}
