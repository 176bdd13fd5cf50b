/*
 * Dialog for general container repair prices, built on CustomGeneralPriceListDialog. Its only
 * addition is the panel it supplies as its content.
 */
package obvatia.forms.customer.containerrepair;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.customer.CustomGeneralPriceListDialog;
import obvatia.swing.JABSPresentationObject;

/**
 * Dialog for container repair general prices, includes the JGeneralPriceListContainerRepair panel
 * 
 * @see JABSPresentationObject 
 * @see CustomGeneralPriceListDialog
 *
 */
public class GeneralPriceListContainerRepDialog extends CustomGeneralPriceListDialog 
{
   
   public GeneralPriceListContainerRepDialog( DTODialogInfo dialogInfo, 
         int accessLevel ) throws Exception 
   {
      super( dialogInfo, accessLevel );
   }

   @Override
   protected JABSPresentationObject createPresentationObject() 
   {
      // Supplies the panel the inherited dialog shows, built with the same dialog info.
      return new JGeneralPriceListContainerRepair( getDialogInfo() );
   }
}
