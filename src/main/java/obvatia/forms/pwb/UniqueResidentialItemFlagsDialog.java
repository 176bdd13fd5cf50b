/*
 * Provides a dialog in which the flags of the parent presentation object's current object are
 * edited in a JUniqueResidentialItemFlags panel. The panel and resource bundle come from
 * createPresentationObject, which runs during the superclass constructor, so the constructor body
 * can already use both. Saving stores the panel and then tells the parent to refresh, with the
 * call chosen by the parent's type. Closing with unsaved changes is allowed only if
 * canChangeRecord agrees. Hiding the dialog re-enables the parent item's ID code field.
 */
package obvatia.forms.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;

public class UniqueResidentialItemFlagsDialog extends JDataEntryDialog
{
    ABSResourceBundle res;
	private JUniqueResidentialItemFlags jUniqueResidentialItemFlags;
	private JABSPresentationObject parentPresentationObject;
	int modelRow;

	public UniqueResidentialItemFlagsDialog
	(DTODialogInfo dialogInfo, JABSPresentationObject parentPresentationObject, int accessLevel) 
	throws Exception
	{
		super(dialogInfo, accessLevel);
		setTitleForm(res.getString("titleUnique_Item_Flags"));
		this.parentPresentationObject = parentPresentationObject;
		// The dialog gets its object from the parent rather than loading it itself.
		setDbAccessEnabled(false);
		updateNavigationButtons();
		// The panel edits the same object the parent currently shows.
		jUniqueResidentialItemFlags.setCurrentObject(parentPresentationObject.getCurrentObject());
		jUniqueResidentialItemFlags.setUniqueResidentialItemDialog
		(parentPresentationObject instanceof JUniqueResidentialItem);
		// Clear the flag after binding, so that loading the object is not counted as an edit and a
		// plain close needs no check.
		jUniqueResidentialItemFlags.setSomethingChanged(false);
	}
	
	
	/**  Override the setVisible method so that when the dialog is closed
	 *     reset the Unique Residential Item Code Text field to enabled
	 *  @see java.awt.Component#setVisible(boolean)
	 */
	public void setVisible(boolean b)
	{
		super.setVisible(b);
		if (!b && parentPresentationObject instanceof JUniqueResidentialItem)
		{
			try
			{
				if (this != null)
					((JUniqueResidentialItem)parentPresentationObject).setIdCodeEnabled();
				((JUniqueResidentialItem)parentPresentationObject).refreshBottomToolBar(
						parentPresentationObject.getCurrentObject());
			} 
			catch (Exception ex)
			{
				// The dialog is already hidden here, because super.setVisible ran first, and only
				// the parent refresh failed.
				ExceptionHandler.handleWithDialog(
					ex, res.getString("msgComports_cannot_be"));
			}
		}
	}
	

	public void setParentObject(PersistentObject po) 
	{
		// Rebinding to a new object starts it unchanged, just as the constructor does.
		super.setParentObject(po);
		jUniqueResidentialItemFlags.setCurrentObject(po);
		jUniqueResidentialItemFlags.setSomethingChanged(false);
	}

	
	@Override
	protected void updateNavigationButtons()
	{
		// The dialog edits one object, so navigation is hidden and only Save and Cancel are shown.
		btnFirst.setVisible(false);
		btnNext.setVisible(false);
		btnPrevious.setVisible(false);
		btnLast.setVisible(false);
		btnExit.setVisible(false);
		btnCancel.setVisible(true);
		btnSave.setVisible(true);
	}
	
	
	@Override
	public boolean actionClose()
	{
		// With no edits the dialog just hides and reports success.
		if(!jUniqueResidentialItemFlags.isSomethingChanged())
		{
			setVisible(false);
			return true;
		}
		
		try
		{
			// If canChangeRecord refuses, the dialog stays open with its edits and false is
			// returned.
			if(!canChangeRecord())
				return false;
			
			setVisible(false);
			jUniqueResidentialItemFlags.setSomethingChanged(false);
			// The parent refresh gets false here and true after a save, so it can tell a close
			// from a store.
			if(parentPresentationObject instanceof JUniqueResidentialItem)
				((JUniqueResidentialItem)parentPresentationObject).refreshAfterMaintainingFlags(false);
			if(parentPresentationObject instanceof ItemsPerClientPresentation)
				((ItemsPerClientPresentation)parentPresentationObject).actionPutFlagtoAllSelectedGarments();
			
			return true;
		}
		catch(Exception e)
		{
			// Any failure keeps the dialog open and returns false without a message.
			return false;
		}
	}



	public boolean actionSave()
	{
		// The dialog is hidden and the flag cleared only after a successful save, so a failed save
		// leaves the edits in place.
		if (saveCurrentRecord())
		{
			setVisible(false);
			jUniqueResidentialItemFlags.setSomethingChanged(false);
			return true;
		}
		return false;
	}

	public boolean saveCurrentRecord() 
	{
		try
		{
			// The parent is refreshed only after store returned without throwing.
			jUniqueResidentialItemFlags.store();
			if(parentPresentationObject instanceof JUniqueResidentialItem)
				((JUniqueResidentialItem)parentPresentationObject).refreshAfterMaintainingFlags(true);
			if(parentPresentationObject instanceof ItemsPerClientPresentation)
				((ItemsPerClientPresentation)parentPresentationObject).actionPutFlagtoAllSelectedGarments();
			return true;
		}
		catch (Exception e)
		{
			ExceptionHandler.handle(e);
			ExceptionHandler.handleWithDialog(e, res.getString("msgCannot_save_changes_1"));
		}
		return false;
	}
	
	protected JABSPresentationObject createPresentationObject()
	{
		// Neither res nor the panel field has an initializer; one would run after the superclass
		// constructor and overwrite what is assigned here.
		res = ABSResourceBundle.getBundle("MaintainUniqueResidentialItem_Res");
		setTitleForm(res.getString("titleUnique_Item_Flags"));
		// parentPresentationObject is not set yet while the superclass constructor runs this, so
		// the constructor sets the item-dialog flag of the panel afterwards.
		jUniqueResidentialItemFlags = new JUniqueResidentialItemFlags(getDialogInfo(), this, false);
		jUniqueResidentialItemFlags.setSomethingChanged(false);
		return jUniqueResidentialItemFlags;
	}


	public void setModelRow(int row) 
	{
		modelRow = row;
	}
	
	public void dispose()
	{
		// Releases the panel before the window itself is disposed.
		if (jUniqueResidentialItemFlags != null)
			jUniqueResidentialItemFlags.actionDestroy();
		super.dispose();
	}
	
	public void setUiArray(ArrayList uiArray)
	{
		// Does nothing until the panel exists.
		if(jUniqueResidentialItemFlags != null)
			jUniqueResidentialItemFlags.setUiArray(uiArray);
	}
}
