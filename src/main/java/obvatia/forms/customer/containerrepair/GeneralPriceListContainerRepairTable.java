/*
 * Table panel listing the general container repair price lists, built on GenericPriceListTable.
 * Its title comes from the GeneralPriceList_Res bundle, and it opens an inner entry dialog to edit
 * rows. That dialog shares this table's model and shows a JGeneralPriceListContainerRepair panel.
 */
package obvatia.forms.customer.containerrepair;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.customer.GenericPriceListTable;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Panel for container repair general prices, includes the GeneralPriceListDialog dialog
 * 
 * @see JABSPresentationObject 
 * @see GeneralPriceListDialog
 *
 */

public class GeneralPriceListContainerRepairTable extends GenericPriceListTable 
{
	   private transient ABSResourceBundle resGeneralPriceList = ABSResourceBundle.getBundle("GeneralPriceList_Res");

	   public GeneralPriceListContainerRepairTable(JABSPresentationObject parentDataEntryForm) 
	   {
	      // The value 17 is passed on to GenericPriceListTable as it stands.
	      super(parentDataEntryForm,17);
	      setTitle(resGeneralPriceList.getString("titlePrice_Lists_ContainerRepair"));
	   }

	   @Override
	   protected DataEntryFormIC createDataEntryDialog() throws Exception 
	   {
	     // The inherited tableModel is handed to the dialog, so entries made there act on the same
	     // model this table shows.
	     return new GeneralPriceListDialog(getDialogInfo(), getAccessLevel(), tableModel);
	   }

	   /**
	    * Inner class so it can use the outer resource bundle for its title.
	    */
	   private class GeneralPriceListDialog extends JDataEntryDialog
	   {
	      public GeneralPriceListDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception 
	      {
	         super(dialogInfo, accessLevel, myModel);
	         setTitleForm(resGeneralPriceList.getString("titleGeneral_Price_List_ContainerRepair"));
	      }

	      @Override
	      protected JABSPresentationObject createPresentationObject() 
	      {
	          return new JGeneralPriceListContainerRepair(getDialogInfo());
	      }
	   }
}
