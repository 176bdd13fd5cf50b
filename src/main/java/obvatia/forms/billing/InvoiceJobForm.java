/*
 * Data entry panel built around a JInvoiceJobScheduler form. Because it calls actionModify in the
 * constructor, it opens straight into modify mode. It has no persistent object of its own, and the
 * key-field, focus, Enter and clear hooks do nothing. A successful save switches the form to mode
 * 3; delete does nothing and reports success.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

@SuppressWarnings("serial")
public class InvoiceJobForm extends JDataEntryPanel {

	private transient ABSResourceBundle resInvoiceJob = ABSResourceBundle.getBundle("InvoiceJob_Res");
	JInvoiceJobScheduler jInvoiceJobScheduler;
	
	public InvoiceJobForm(DTODialogInfo dialogInfo) 
	{
		super(dialogInfo);
	}

	public InvoiceJobForm(DTODialogInfo dialogInfo, Frame f) 
	{ 
		// A read-only dialog maps to access type 1; otherwise the access type is 0.
		this(dialogInfo, (dialogInfo.isReadOnly() ? 1 : 0), f);
	}

	public InvoiceJobForm(DTODialogInfo dialogInfo, int accessType, Frame f) 
	{
		super(dialogInfo, accessType, f, "", 0, false);

		setTitle(resInvoiceJob.getString("txtTitle")); 

		// Entering modify mode is the last constructor step, so the panel opens ready for editing
		// without the user pressing Modify.
		actionModify();
	}

	@Override
	public void enableKeyFields() 
	{
		
		
	}

	@Override
	public void firstKeyFieldGetFocus() 
	{
		
		
	}

	@Override
	public void firstModifiableFieldGetFocus() 
	{
		
		
	}

	@Override
	protected void actionEnterPressed() 
	{
		
		
	}

	@Override
	protected JABSPresentationObject createPresentationObject() 
	{
		// The reference is kept so that enableAllFields can enable the scheduler form directly.
		jInvoiceJobScheduler = new JInvoiceJobScheduler(getDialogInfo(), this);

		return jInvoiceJobScheduler;
	}

	@Override
	protected PersistentObject getPersistentObject() 
	{
		return null;
	}
	
	@Override
	public boolean actionSave() 
	{
		if (saveCurrentRecord())
		{
			// Mode 3 is set only after saveCurrentRecord succeeds; a failed save leaves the
			// current mode and returns false.
			absPresentationObject.setMode(3);
			return true;
		}
		else
			return false;
	}
	
	@Override
	public boolean saveCurrentRecord() 
	{
		return super.saveCurrentRecord();
	}
	
	@Override
	public void actionCancel() 
	{
		super.actionCancel();
	}
	
	@Override
	public boolean actionDelete() 
	{		
		// No record is removed, yet the method reports success to the caller.
		return true;
	}

	@Override
	public void actionModify() 
	{
		super.actionModify();
	}

	@Override
	public void clearAllFields() 
	{
		
	}

	@Override
	public void enableAllFields() 
	{
		super.enableAllFields();		
		
		jInvoiceJobScheduler.setEnabled(true);		
	}	
	
	@Override
	public void setMode(int mode) 
	{
		super.setMode(mode);
		
	}
	
}
