package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.ABSSimpleDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.WeighingCategoryPerCustomerTable;
import obvatia.swing.JABSPresentationObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * WeighingCategoryPerCustomerDialog is the class for Frame that will showing only one table(WeighingCategoryPerCustomerTable)
 */

public class WeighingCategoryPerCustomerDialog extends ABSSimpleDialog {

	private static final Logger logger = LogManager.getLogger();
	
	WeighingCategoryPerCustomerTable weighingCatPerCustomerTable;
	Customer customer;
	JABSPresentationObject parentDataEntryForm;
	
	/**
	 * Opens over the main frame with no customer and no parent form, so the table is view-only
	 * (access level 1) whenever the window is activated.
	 */
	public WeighingCategoryPerCustomerDialog(DTODialogInfo dialogInfo) {
		this(dialogInfo, MainFrame.getInstance(),null, null);			
	}	
	
	public WeighingCategoryPerCustomerDialog(DTODialogInfo dialogInfo, Frame frame,Customer customer, JABSPresentationObject parentDataEntryForm) { 
		super(dialogInfo, frame); 
		this.customer=customer;
		this.parentDataEntryForm = parentDataEntryForm;
		try {
			// jbInit builds the table, so access can only be set after it; any failure is logged
			// and the dialog is still packed and shown.
			jbInit();
			//set the access level of the table from the parent form (view only in mode 3)
			if ( parentDataEntryForm != null ) {
				// A parent in mode 3 forces view-only access, whatever access level the parent
				// has.
				if( parentDataEntryForm.getMode() == 3)
					weighingCatPerCustomerTable.setAccessLevel(1);
				else
					weighingCatPerCustomerTable.setAccessLevel(parentDataEntryForm.getAccessLevel()); 
			}      
		} catch(Exception e) {
			logger.error("",e);
		}
		pack();
		centerDialog();
		// The constructor shows the dialog itself, so callers must not call setVisible again.
		setVisible(true);
	}// end constructor

	
	public void jbInit() throws Exception {
		super.jbInit();                   
		// The table is created here, so the customer field must be assigned before jbInit runs.
		weighingCatPerCustomerTable =new WeighingCategoryPerCustomerTable(this.getDialogInfo(),32);
		weighingCatPerCustomerTable.setOneFaddingLabel();
		
		//sets the necessary parameters for the correct function of WeighingCategoryPerCustomerTable and its employed functionality
		weighingCatPerCustomerTable.setCustomer(customer);
		weighingCatPerCustomerTable.setPreferredSize(new Dimension(500,450));
		setTitleDialog(weighingCatPerCustomerTable.getTitle()); 
		//add the panel object (WeighingCategoryPerCustomerTable) to the frame
		getContentPane().add(weighingCatPerCustomerTable,BorderLayout.CENTER);
	 }
	 
	/**
	* Perform some actions before closing the dialog.
	*  
	* @return: true = continue closing - all actions were successfully completed
	*          false = do not continue closing - stop now
	*/
	public boolean actionsBeforeClosing() {
		// Closing goes ahead only if the table's destroy action returns true.
		return weighingCatPerCustomerTable.actionDestroy();
	}

	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_ACTIVATED) {
			// Access is set again on every activation, because the parent's mode or access level
			// may have changed while the dialog was open.
			if (parentDataEntryForm == null || parentDataEntryForm.getMode() == 3) {
				weighingCatPerCustomerTable.setAccessLevel(1);
			} else {
				weighingCatPerCustomerTable.setAccessLevel(parentDataEntryForm.getAccessLevel());
			}
			weighingCatPerCustomerTable.requestFocus();
		}
		super.processWindowEvent(e);
	}
}
