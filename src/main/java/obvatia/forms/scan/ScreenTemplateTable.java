/*
 * Lists screen templates fetched from the scan manager, optionally narrowed by the dialog chosen
 * in a header combo box, and opens a ScreenTemplateDialog to edit them. cmbDialog is assigned only
 * in createHeaderPanel, while populate, getCollection and openDialog all read it, so those must
 * run after the header panel is built. A dialog filter is added as a DIALOG_ID equality condition
 * only when the chosen dialog has an ID above zero. Changing the combo selection reloads the grid,
 * and openDialog hands the same selection to the edit dialog.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.scan.ScreenTemplate;
import obvatia.exceptions.IntegrityConstraintException;
import obvatia.forms.applicationaccess.DialogComboBox;
import obvatia.models.scan.ScreenTemplateTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.util.Collection;
import java.util.stream.Stream;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ScreenTemplateTable extends JABSTablePanel{
	/**
	 * Transient, so it is not serialized with the panel; createHeaderPanel loads the bundle into
	 * it again before reading label text.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ScreenTemplate_Res");
	
	private DialogComboBox cmbDialog;
	
	public ScreenTemplateTable(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, true, 111);
		setTitle(res.getString("title"));
		populate();	
	}
	
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new ScreenTemplateDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ScreenTemplateTableModel();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// A null selection, or one with an ID of zero or less such as the -1 entry chosen in
		// createHeaderPanel, adds no dialog condition to the criteria.
		Dialogs dialog = (Dialogs) cmbDialog.getSelectedItem();
		if(dialog != null && dialog.getID() > 0L) {
			sc.addCondition("DIALOG_ID", SelectionCriteria.EQUAL, dialog.getID(), SelectionCriteria.AND);
		}
			
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(sc, ScreenTemplate.class);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		try{
			// Deletes the template of the currently selected row, read through getSelectedObject
			// rather than from the id argument, so a row must be selected; success clears the
			// cannot-delete flag.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDelete(((ScreenTemplate)getSelectedObject()).getID(), ScreenTemplate.class);
			setCannotDeleteObject(false);
		}catch(IntegrityConstraintException e){
			JOptionPane.showMessageDialog(this, res.getString("msgScreenTemplateLinkedToUserRole"), res.getString("error"), JOptionPane.ERROR_MESSAGE);
			setCannotDeleteObject(true);
			ExceptionHandler.handleWithLogOnly(e, "");
		}
	}
	
	@Override
	protected TableColumnModel initTableColumnModel(){
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Five model columns, 0 to 4; columns 0 and 3 are 100 pixels wide and the other three 250.
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 250));
		tcm.addColumn(new TableColumn(2, 250));
		tcm.addColumn(new TableColumn(3, 100));
		tcm.addColumn(new TableColumn(4, 250));
		return tcm;
	}

	
	@Override
	public void populate() {
		// Fresh criteria are built on every call, so a dialog filter from an earlier selection
		// does not carry over.
		SelectionCriteria sc = new SelectionCriteria();
		Dialogs dialog = (Dialogs) cmbDialog.getSelectedItem();
		if(dialog != null && dialog.getID() > 0L){
			sc.addCondition("DIALOG_ID", SelectionCriteria.EQUAL, dialog.getID(), SelectionCriteria.AND);
		}
		populate(sc);
	}
	
	@Override
	protected void createHeaderPanel(){
		res = ABSResourceBundle.getBundle("ScreenTemplate_Res");
		
		this.headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		JLabel lblDialog = new JLabel(res.getString("lblDialog"));
		cmbDialog = DialogComboBox.createComboBox(getDialogInfo());
		cmbDialog.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
		// Fills the combo with its screen-template entries and starts on the entry with ID -1,
		// which the ID check in populate and getCollection treats as no filter.
		cmbDialog.refreshForScreenTemplates(true);
		cmbDialog.setSelectedItemByID(-1L);
		lblDialog.setLabelFor(cmbDialog);
		cmbDialog.addItemListener(event->{ 
			// Only SELECTED events reload, so a selection change, which fires DESELECTED for the
			// old item and SELECTED for the new one, triggers a single populate.
			if(event.getStateChange() == ItemEvent.SELECTED)populate();
		});
		
		headerPanel.add(lblDialog);
		headerPanel.add(cmbDialog);
	}
	
	@Override
	protected void openDialog(int mode) throws Exception{
		// The edit dialog is created once and reused on later opens.
		if(this.dataEntryDialog==null){
			dataEntryDialog = createDataEntryDialog();
		}
		if(this.dataEntryDialog!=null){
			dataEntryDialog.setParentObject(getParentObject());
			dataEntryDialog.setAccessLevel(getAccessLevel());
			// The combo needs a selection here because its ID is read directly; a selection with
			// ID zero or less is passed to the edit dialog as null.
			Dialogs selectedTemplateDialog = (Dialogs)cmbDialog.getSelectedItem();
			((ScreenTemplateDialog)dataEntryDialog).setDialog(selectedTemplateDialog.getID() > 0L ? selectedTemplateDialog : null);
			dataEntryDialog.actionOpen(mode, this, getParentPresentationObject());
		}else{
			JOptionPane.showMessageDialog(this, 
					resJABSTablePanel.getString("msgFunctionalityNotImplemented"), 
					resJABSTablePanel.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
		}
	}
	
	@Override
	public boolean actionDestroy() {
		if(cmbDialog!= null) {
			// Removes every item listener on the combo, including the reload listener from
			// createHeaderPanel, so a destroyed panel no longer repopulates on combo changes.
			Stream.of(cmbDialog.getItemListeners()).forEach(cmbDialog::removeItemListener);
		}
		return super.actionDestroy();
	}
}
