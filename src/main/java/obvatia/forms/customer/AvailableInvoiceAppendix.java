/*
 * Lets the user pick the invoice appendixes linked to a customer. Available appendixes come from
 * the billing manager. When the parent table is a CustomerInvoiceAppendixTable in direct mode, a
 * criterion keeps only rows with directInvoice "Y"; otherwise the criteria are null. Unlike the
 * cluster and transport-article forms, the selected list keeps the parent's non-'D'
 * CustomerInvoiceAppendix rows as they are instead of unwrapping them. A chosen InvoiceAppendix is
 * copied into a new CustomerInvoiceAppendix with the same ID, code and description.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.bl.billing.InvoiceAppendix;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableInvoiceAppendix extends JABSAvailableOptions {

   private final static Logger logger = LogManager.getLogger();

   /* *************************************************************************
    * CONSTRUCTOR AND INITIALIZATION METHODS
    * *************************************************************************/
   ABSResourceBundle res;

   public AvailableInvoiceAppendix(DTODialogInfo dialogInfo, int accessLevel,
           JABSTablePanel tablePanel, boolean dbAccessEnabled)
   {
       super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled);
       setTitleForm(res.getString("titleCustomerInvoiceAppendixes"));
       setTitleAvailable(res.getString("titleAvailableAppendixes"));
       setTitleSelected(res.getString("titleSelectedAppendixes"));
   }

   @Override
   protected IABSTableModel initTableModel() {
       return new myTableModel();
   }

   @Override
   protected TableColumnModel initTableColumnModel() {
   	TableColumnModel tcm = new DefaultTableColumnModel ();
       // Code at width 100 and description at width 250, matching the model's two columns.
       tcm.addColumn(new TableColumn (0, 100));
       tcm.addColumn(new TableColumn (1, 250));
       return tcm;
   }

   @SuppressWarnings("unchecked")
	@Override
   public List<InvoiceAppendix> getInitialCollectionAvailable() {
       // Stays empty and is returned as is when the server call throws, after the error is logged.
       List<InvoiceAppendix> allData = new ArrayList<>();
           SelectionCriteria sc = null;
       try {
    	   // The instanceof test comes before the cast, so any other kind of parent panel counts
    	   // as not direct and never reaches isDirect.
    	   boolean direct = getParentTablePanel() instanceof CustomerInvoiceAppendixTable
                   && ((CustomerInvoiceAppendixTable)getParentTablePanel()).isDirect();
		if (direct) {
       		sc = new SelectionCriteria();
			sc.addCondition("directInvoice", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
       	}
		// sc is null unless the direct filter was built above, so the manager gets either no
		// criteria or the single directInvoice = "Y" condition.
		allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getCollectionForDirectInvoiceAppendixes(
					sc);
       } catch (final Exception ex) {
			logger.error("", ex);
       }
       return allData;
	}

    @SuppressWarnings("unchecked")
	@Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList ();
        Iterator it =
            parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext())
        {
        	CustomerInvoiceAppendix cia = (CustomerInvoiceAppendix) it.next();
            // Rows flagged 'D' are left out, and the remaining link objects themselves are
            // returned.
            if (cia.getDbFlag() != 'D')
            	selectedArray.add(cia);
        }
        return selectedArray;
	}

	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		InvoiceAppendix d = (InvoiceAppendix) po;
		// The link reuses the appendix's ID and copies its code and description; no customer is
		// set here.
		CustomerInvoiceAppendix dpc = new CustomerInvoiceAppendix(d.getID());
		dpc.setCode(d.getCode());
		dpc.setDescription(d.getDescription());
		return dpc;
	}

	@Override
	public void fillHeaderPanelControls() {
        //Nada
	}

	/**
	 * Method which creates the header panel. Can be overwritten by the specific
	 * AvailableOptions classes.
	 */
	@Override
	protected void createHeaderPanel() {
	    // The header is an empty panel, and fillHeaderPanelControls has nothing to fill.
	    headerPanel = new JPanel();
	}

	/* *************************************************************************
    * INNER CLASS myTableModel
    * *************************************************************************/
   private class myTableModel extends ABSPOTableModel
   {
       public myTableModel()
       {
           super();
       }

       private myTableModel(ArrayList objectList)
       {
           super(objectList);
       }

       public int getColumnCount()
       {
           return 2;
       }

       public String getColumnName(int col)
       {
           String string;
           // Reloads the bundle on every call and stores it in the outer field res.
           res = ABSResourceBundle.getBundle("Customer_Res");
           switch (col)
           {
               case 0:
                   string = res.getString("Code");
                   break;
               case 1:
                   string = res.getString("Description");
                   break;
               default:
                   string = null;
           }
           return string;
       }

       public Object getValueAt(int row, int col)
       {
           PersistentObject objectAt =
                 (PersistentObject) getObjectAt(row);
           // The model's nullValue placeholder row shows as blank in both columns.
           if (objectAt.equals(nullValue))
           {
               return null;
           }

           // Rows are cast to InvoiceAppendix, and column 0 shows the code and column 1 the
           // description.
           InvoiceAppendix d = (InvoiceAppendix) getObjectAt(row);
           String code;

           switch (col)
           {
               case 0:
                   code = d.getCode();
                   break;
               case 1:
                   code = d.getDescription();
                   break;
               default:
                   code = null;
           }
           return code;
       }
   }

}
