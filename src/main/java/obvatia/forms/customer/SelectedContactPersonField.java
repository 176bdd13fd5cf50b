/*
 * Displays the contact persons currently chosen for one role, invoice or statement, of a JCustomer
 * form, and opens an AvailableContactPersons window to change them. The chosen lists are not
 * stored here: getSelectedPersons reads them from the parent form's fields each time, and refresh
 * puts them into the text field. At most one chooser window is kept in frame, and opening a new
 * one destroys and disposes the previous one. Closing or destroying this field is passed on to
 * that window. Most ABSDataEntryField methods are no-ops, so the field reports itself as always
 * filled and never mandatory.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ContactPerson;
import obvatia.forms.JABSPanel;
import obvatia.swing.ABSDataEntryField;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ExceptionHandler;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;

public class SelectedContactPersonField extends JABSPanel implements ABSDataEntryField 
{
	/**
	 * Selects which of the parent form's two contact lists, and which contact flag, this field
	 * works with.
	 */
	public static enum ContactType { INVOICE_CONTACT, STATEMENT_CONTACT }
	private JABSRedisplayField txtField;
	private JButton btnChoose;
	private JCustomer parentDataEntryForm;
	private String absToolTipText = null;
	private ContactType contactType;
	
	/**
	 * The latest chooser window, or null before the first choice; kept so it can be closed,
	 * destroyed and counted in isEnabled.
	 */
	private AvailableContactPersons frame;
	
	public SelectedContactPersonField(DTODialogInfo dialogInfo, JCustomer parentDataEntryForm, ContactType contactType)
	{
		super(dialogInfo);
		
		this.parentDataEntryForm = parentDataEntryForm;
		this.contactType = contactType;
		
		try 
		{
			// Exceptions while building the components are handled here and do not reach the
			// caller of the constructor.
			jbInit();
		} 
		catch (Exception e) 
		{
			ExceptionHandler.handle(e);
		}
	}
	
	private void jbInit()
	{
		txtField = new JABSRedisplayField();
		txtField.setPreferredSize(new java.awt.Dimension(245,19));
		btnChoose = new JButton();
		btnChoose.setText(">>");
		btnChoose.setFont(new Font(ABSSettings.getABSFontName(), Font.BOLD, 8));
		btnChoose.addActionListener((e)->{actionChoose();});
		btnChoose.setPreferredSize(new java.awt.Dimension(45,23));
		btnChoose.setFocusPainted(false);
		
		txtField.setText("");
		
		setLayout(new GridBagLayout());
		
		GridBagConstraints gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		// The text field takes all extra width (weightx 1), while the button in column 1 keeps its
		// preferred 45x23 size.
		gbConstraints.weightx = 1;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		add(txtField,gbConstraints);
		
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 1;
		gbConstraints.weightx = 0;
		gbConstraints.fill = GridBagConstraints.NONE;
		add(btnChoose,gbConstraints);
	}
	
	public void setDisplayedText(List<ContactPerson> selectedPersons)
	{
		// When ABSCollectionsUtils reports no persons the text is empty. One person passes number
		// and name to the two-argument setText, e.g. number 42 gives "42" and the name. Two or
		// more show "<Multiple>".
		if(ABSCollectionsUtils.isEmpty(selectedPersons))
		{
			txtField.setText("");
		}
		else if(selectedPersons.size()==1)
		{
			txtField.setText(String.valueOf(selectedPersons.get(0).getContactPersonNumber()),
							 selectedPersons.get(0).getName());
		}
		else
		{
			txtField.setText("<Multiple>");
		}
	}
	
	public void refresh()
	{
		setDisplayedText(getSelectedPersons());	
	}
	
	public void actionChoose()
	{
		// The button stays disabled while the old window is torn down and the new one is built and
		// shown, then is enabled again.
		btnChoose.setEnabled(false);
		
		if(frame!=null) {frame.actionDestroy();frame.dispose();}		
		
		// Starts from the parent form's access level and lowers it to 1 in the two cases below.
		int frameAccessLevel = getParentDataEntryForm().getAccessLevel();
		// insert mode or nobody left to choose: open the chooser read-only
		if (parentDataEntryForm.getMode()==3
			|| ABSCollectionsUtils.isEmpty(getAllAvailablePersons()))
		{
			frameAccessLevel = 1;
		}
		frame = new AvailableContactPersons(this, frameAccessLevel,contactType);
		frame.pack();
		frame.centerFrame();
		frame.setVisible(true);		
		
		btnChoose.setEnabled(true);		
	}
	
	/**
	 * Clears the text and disables the button first. It returns true when there is no chooser or
	 * the chooser is hidden, where it is only destroyed; a visible chooser decides the result
	 * through its own actionClose.
	 */
	public boolean actionClose()
	{
		txtField.setText("");
		btnChoose.setEnabled(false);		
		
		if(frame == null){ return true;}
		if(frame.isVisible())
		{
			return frame.actionClose();
		}
		else
		{
			frame.actionDestroy();
			return true;
		}
	}
	
	/**
	 * Candidates are active contacts of the parent form that are not yet flagged for this field's
	 * role. For INVOICE_CONTACT, an active person already marked as invoice contact is left out.
	 * Stream.toList gives an unmodifiable list.
	 */
	public List<ContactPerson> getAllAvailablePersons()
	{
		@SuppressWarnings("unchecked")
		List<ContactPerson> list = switch (contactType) {
		case INVOICE_CONTACT	-> parentDataEntryForm.getContactPersons().stream()
									.filter(cp -> !cp.isInvoiceContactPerson() &&
												   cp.isActive()).toList();
		case STATEMENT_CONTACT 	-> parentDataEntryForm.getContactPersons().stream()
									.filter(cp -> !cp.isStatementContactPerson() &&
													cp.isActive()).toList();
		};	
		return list;
	}
	@SuppressWarnings("unchecked")
	public List<ContactPerson> getSelectedPersons()
	{
		// Without a parent form there is nothing to read, so an empty list is returned.
		if(parentDataEntryForm ==null){return Collections.emptyList();}
		
		return switch (contactType) {
		// Returns the parent's list field itself, not a copy; refresh reads it afresh on each
		// call.
		case INVOICE_CONTACT 	-> parentDataEntryForm.customerInvoiceContactPersons;
		case STATEMENT_CONTACT 	-> parentDataEntryForm.customerStatementContactPersons;
		default 				-> Collections.emptyList();
		};		
	}
	
	public JCustomer getParentDataEntryForm() {return parentDataEntryForm;}
	
	public void enableChoosing(){btnChoose.setEnabled(true);}
	
	/***********************
  		ABSDataEntryField
	***********************/
	@Override
	public void setFieldName(String fieldName){} 
	@Override
	public String getFieldName(){return null;}
	@Override
	public void setNotNullColor(java.awt.Color notNullColor) {}
	@Override
	public java.awt.Color getNotNullColor() {return null;}
	@Override
	public void setNotNullText(String notNullText) {}
	@Override
	public String getNotNullText(){return null;}
	@Override
	public void setNotNull(boolean isNull) {}
	@Override
	public boolean isNotNull(){return false;}
	/**
	 * Always true, so validation never treats this field as unfilled.
	 */
	@Override
	public boolean isFilled(){return true;}
	@Override
	public void setABSToolTipText(String absToolTipText){this.absToolTipText = absToolTipText;}
	@Override
	public String getABSToolTipText(){return absToolTipText;}
	@Override
	public void clearField() {}
	
	/**
	 * Enables or disables the text field and the button together, without calling the superclass.
	 */
	public void setEnabled(boolean enabled)
	{
		txtField.setEnabled(enabled);
		btnChoose.setEnabled(enabled);
	} 
	/**
	 * Counts as enabled while the button is enabled, or while a chooser window is showing even if
	 * the button is disabled.
	 */
	public boolean isEnabled(){return btnChoose.isEnabled() || (frame!=null && frame.isVisible());} 
	
	@Override
	public void actionDestroy() 
	{ 
		// actionClose clears the field and disables the button first; any existing chooser is then
		// destroyed in every case.
		actionClose();
		if(frame != null) {frame.actionDestroy();} 
	}
}
