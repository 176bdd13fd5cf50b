/*
 * Lets the user pick a date, customer, department and distribution point, then loads that point's
 * on-site inventory adjustments for the date from the delivery manager into an editable table.
 * Edited rows can be saved back. Header selections cascade: a customer refreshes the departments,
 * a department refreshes the distribution points, and once a distribution point and a date are set
 * the table reloads through populate(Date, long). Edits set the somethingChanged flag, which
 * enables Save and Cancel. Reloads, cancel and close first ask about unsaved changes, and a save
 * clears the flag before reloading.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.OnSiteInventoryAdjustment;
import obvatia.exceptions.RecordChangedException;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.customer.JABSDateFieldDelivery;
import obvatia.models.delivery.OnSiteInventoriesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.swing.calendar.DateChangeEvent;
import obvatia.swing.calendar.DateChangeListener;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OnSiteInventoryCheckEntryTable extends JABSTablePanel implements PropertyChangeListener, ActionListener, DateChangeListener {

	/**
	 * Resource bundle
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OnSiteInventoryCheckEntryTable_Res");

	/**
	 * Date for searching onsite inventories
	 */
	private JABSDateFieldDelivery dfDate;

	/**
	 * Customer for searching onsite inventories
	 */
	private JABSCustomerSearchField srfCustomer;

	/**
	 * Department for searching onsite inventories
	 */
	private DepartmentComboBox cmbDepartment;

	/**
	 * Distribution point for searching onsite inventories
	 */
	private DistributionPointComboBox cmbDistributionPoint;
	
	/**
	 * Save button
	 */
	private JABSButton btnSave;
	
	
	/**
	 * Cancel button
	 */
	private JABSButton btnCancel;

	/**
	 * Data change flag
	 */
	private boolean somethingChanged;
	
		/**
	 * Constructor for On Site Inventory Check Entry Application
	 * 
	 * @param dialogInfo DTODialogInfo
	 * @param parent Frame 
	 */
	public OnSiteInventoryCheckEntryTable(DTODialogInfo dialogInfo, Frame parent) {		
		// The statements below dereference table, dfDate, btnSave and btnCancel, so all of them
		// must already exist by the time super returns.
		super(dialogInfo, true, 96);
		this.setTitle(res.getString("titleOn_Site_Inventory_Check_Entry"));
		titleLabel.setVisible(false);
		// Property changes named "text" on the table mark the data as changed; see propertyChange.
		table.addPropertyChangeListener(this);
		dfDate.addDateChangeListener(this);
		// Starting clean also disables Save and Cancel until the first edit.
		setSomethingChanged(false);
	}

	@Override
    public void setTitle(String title) {
    	// A title is applied only when it differs from the current one, and the inner label always
    	// gets the Products text rather than the title.
    	if (this.title == null || !this.title.equals(title)) {
			this.title = title;
			if (titleLabel != null) {
				titleLabel.setText(title);
			}
			if (innerTitleLabel != null) {
				innerTitleLabel.setText(res.getString("Products"));
			}
		}
    }

	/**
	 * Implementation of DateChangeListener
	 */
	public void dateChanged(DateChangeEvent event) {
		// Reloads through populate(), which does nothing until customer, department, distribution
		// point and date are all set.
		this.populate();
	}
	
	/**
	 * Implementation of ActionListener
	 */
	public void actionPerformed(ActionEvent e) {
		this.populate();
	}

	@Override
	public void cancelEditing() {
		// editCellAt on the cell already being edited first stops the active editor, which writes
		// its value into the model. If that value is rejected it returns false and the editor
		// stays open. Otherwise a fresh editor is opened on the same cell, and editingCanceled
		// closes it, so the typed value is kept.
		if (table.isEditing()) {
			if (!table.editCellAt(table.getEditingRow(), table.getEditingColumn())) {
				return;
			}
			table.editingCanceled(null);
		}
	}
	
	 /*
	 * @see obvatia.swing.JABSTablePanel#createHeaderPanel()
	 */
	protected void createHeaderPanel() {
		headerPanel = new JPanel();
		// When this runs from the superclass constructor, the field initializer for res has not
		// run yet, so the bundle is loaded here to avoid a null reference.
		if (res == null) {
			res = ABSResourceBundle.getBundle("OnSiteInventoryCheckEntryTable_Res");
		}
		
		// Date
		JLabel lblDate = new JLabel();
		lblDate.setText(res.getString("Date"));
		dfDate = new JABSDateFieldDelivery(getDialogInfo());
		dfDate.setOnlyDepartmentDays(true);
		dfDate.setNotNull(true);
		lblDate.setLabelFor(dfDate);
		
		// Customer
		JLabel lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("Customer"));
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setFilterForActive(true);
		srfCustomer.setFilterForDefaultBU(true);
		srfCustomer.setFilterForProcessedBU(true);
		srfCustomer.setRememberLastCustomer(true);
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblCustomer.setLabelFor(srfCustomer);
		srfCustomer.addActionListener(
			e -> {
				if (srfCustomer.getSelectedCustomer() == null)
					return;
				// Each step returns early on an empty selection. Departments and then distribution
				// points are rebuilt for the new customer, and loading goes straight to
				// populate(Date, long) with the selected distribution point.
				dfDate.setCustomerID(srfCustomer.getSelectedCustomer().getID());
				cmbDepartment.refresh(srfCustomer.getSelectedCustomer().getID(), true);
				if (cmbDepartment.getSelectedItem() == null)
					return;
				cmbDistributionPoint.refresh(((Department)cmbDepartment.getSelectedItem()).getID(), true);
				if (cmbDistributionPoint.getSelectedItem() == null)
					return;
				if (dfDate.getDate() == null)
					return;
				populate(dfDate.getSQLDate(), ((DistributionPoint)cmbDistributionPoint.getSelectedItem()).getID());
			});
		
		// Department
		JLabel lblDepartment = new JLabel();
		lblDepartment.setText(res.getString("Department"));
		cmbDepartment = DepartmentComboBox.createComboBox(getDialogInfo());
		cmbDepartment.setNotNull(true);
		cmbDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblDepartment.setLabelFor(cmbDepartment);
		cmbDepartment.addActionListener(
			e -> {
				if (cmbDepartment.getSelectedItem() == null)
					return;
				// The date field is told the department before the distribution point list is
				// rebuilt for it.
				dfDate.setDepartmentID(((Department)cmbDepartment.getSelectedItem()).getID());
				cmbDistributionPoint.refresh(((Department)cmbDepartment.getSelectedItem()).getID(), true);
				if (cmbDistributionPoint.getSelectedItem() == null)
					return;
				if (dfDate.getDate() == null)
					return;
				populate(dfDate.getSQLDate(), ((DistributionPoint)cmbDistributionPoint.getSelectedItem()).getID());
			}
		);
		// Distribution Point
		JLabel lblDistributionPoint = new JLabel();
		lblDistributionPoint.setText(res.getString("Consumption_Point"));
		cmbDistributionPoint = DistributionPointComboBox.createComboBox(getDialogInfo());
		cmbDistributionPoint.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblDistributionPoint.setLabelFor(cmbDistributionPoint);
		cmbDistributionPoint.addActionListener(
			e -> {
				if (cmbDistributionPoint.getSelectedItem() == null)
					return;
				// A distribution point change loads the table as soon as a date exists; customer
				// and department are not rechecked here.
				dfDate.setDistributionPointID(((DistributionPoint)cmbDistributionPoint.getSelectedItem()).getID());
				if (dfDate.getDate() == null)
					return;
				populate(dfDate.getSQLDate(), ((DistributionPoint)cmbDistributionPoint.getSelectedItem()).getID());
			});
		

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		
		// Four rows with the label in column 1 and the field in column 2: date, customer,
		// department, distribution point.
		gridBagPanel.addComponent(lblDate, 1, 1);
		gridBagPanel.addComponent(dfDate, 1, 2, 1, 1);
		gridBagPanel.addComponent(lblCustomer, 2, 1, 1, 1);
		gridBagPanel.addComponent(srfCustomer, 2, 2, 1, 1);
		gridBagPanel.addComponent(lblDepartment, 3, 1, 1, 1);
		gridBagPanel.addComponent(cmbDepartment, 3, 2, 1, 1);
		gridBagPanel.addComponent(lblDistributionPoint, 4, 1, 1, 1);
		gridBagPanel.addComponent(cmbDistributionPoint, 4, 2, 1, 1);
	
		headerPanel.setLayout(new BorderLayout());
		headerPanel.add(gridBagPanel, BorderLayout.WEST);
	}
	
	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList listToolBar = new ArrayList();
		// Save button
		btnSave = new JABSSaveButton(true);
		btnSave.setToolTipText(res.getString("Save"));
		btnSave.setFocusPainted(false);
		btnSave.setTABTraverseable(false);
		btnSave.addActionListener(e -> actionSave());
		final AbstractAction saveAction = new AbstractAction("save") {
			public void actionPerformed(ActionEvent e) {
				actionSave();
			}
		};
		// F10, acted on at key release anywhere in the focused window, runs the same save as a
		// click. The name "save" links the input map entry to the action map entry.
		btnSave.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true), saveAction.getValue(Action.NAME));
		btnSave.getActionMap().put(saveAction.getValue(Action.NAME), saveAction);
		listToolBar.add(btnSave);
		

		// Cancel button
		btnCancel = new JABSCancelButton(true);
		btnCancel.setToolTipText(res.getString("Cancel"));
		btnCancel.setFocusPainted(false);
		btnCancel.setTABTraverseable(false);
		btnCancel.addActionListener(e -> actionCancel());
		final AbstractAction cancelAction = new AbstractAction("cancel") {
			public void actionPerformed(ActionEvent e) {
				actionCancel();
			}
		};
		// Escape at key release does the same for cancel.
		btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), cancelAction.getValue(Action.NAME));
		btnCancel.getActionMap().put(cancelAction.getValue(Action.NAME), cancelAction);
		listToolBar.add(btnCancel);

		return listToolBar;
	}

	public Collection getCollection(
			SelectionCriteria conditions)
			throws Exception {
		return null;
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.JABSTablePanel#initTableModel()
	 */
	@Override
	protected IABSTableModel initTableModel() {
		return new OnSiteInventoriesTableModel() {
			@Override
			public void setValueAt(Object value, int row, int col) {
				// If an editor is open, focus returns to the table before the value is stored.
				if (OnSiteInventoryCheckEntryTable.this.getTable().isEditing())
					OnSiteInventoryCheckEntryTable.this.getTable().requestFocus();
				Object v = getValueAt(row, col);
				super.setValueAt(value, row, col);
				// Only clearing a non-null cell marks a change here: 5 to null sets the flag, 5 to
				// 7 does not. Other edits are flagged through propertyChange.
				if (value == null && v != null) {
					setSomethingChanged(true);
				}
			}
		};
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Model columns 3 and 5 get no view column and stay hidden. Model column 6 is the quantity
		// column that configureTable and populate(Date, long) refer to.
		tcm.addColumn(new TableColumn(0, 78)); 
		tcm.addColumn(new TableColumn(1, 128));
		tcm.addColumn(new TableColumn(2, 75));
		tcm.addColumn(new TableColumn(4, 75));
		tcm.addColumn(new TableColumn(6, 95));
		tcm.addColumn(new TableColumn(7, 75));
		tcm.addColumn(new TableColumn(8, 75));
		return tcm;
	}

	@Override
	public void deleteRecord(long recordID) throws Exception {
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}
	

	public boolean isSomethingChanged() {
		// A value still in an open editor reaches the model before the flag is read.
		cancelEditing();
		return somethingChanged;
	}

	public void setSomethingChanged(boolean somethingChanged) {
		this.somethingChanged = somethingChanged;
		// Save and Cancel are enabled exactly while there are unsaved changes; the button text is
		// set only when switching on.
		btnSave.setEnabled(somethingChanged);
		btnCancel.setEnabled(somethingChanged);
		if (somethingChanged && ABSSettings.isShowToolbarText())
			btnSave.setABSText();
	}

	@Override
	public void populate() {
		// All four selections must be set, though only the distribution point's ID and the date
		// are passed on.
		if (srfCustomer.getSelectedCustomer() == null)
			return;
		if (cmbDistributionPoint.getSelectedItem() == null)
			return;
		if (cmbDepartment.getSelectedItem() == null)
			return;
		Date date = dfDate.getSQLDate();
		if (date == null) // check empty date
			return;
		
		long dpID = ((DistributionPoint) cmbDistributionPoint.getSelectedItem()).getID();
		populate(date,dpID);
	}

	/**
	 * Checks if user can change list of objects in table
	 * and save changes if needed.
	 * @return false if user cancels changing data or exception occurs.
	 */
	protected boolean canChangeRecord() {
		// Yes allows the change only if the save succeeds. No drops the edits by clearing the
		// flag. Cancel or closing the dialog keeps the current rows.
		if (isSomethingChanged()) {
			int option = JOptionPane.showConfirmDialog(this, res.getString("msgYouMadeSomeChanges"), res
					.getString("msgConfirmation"), JOptionPane.YES_NO_CANCEL_OPTION);
			if (JOptionPane.CANCEL_OPTION == option || JOptionPane.CLOSED_OPTION == option) {
				// Cancel -> no change records
				return false;
			} else if (JOptionPane.NO_OPTION == option) {
				setSomethingChanged(false);
				return true;
			} else if (JOptionPane.YES_OPTION == option) {
				if (actionSave()) {
					return true;
				}
				return false;
			}
		}
		return true;
	} 

	
	public void populate(java.sql.Date date, long distribID) { 
		// On Cancel or a failed save the table keeps its current rows.
		if (!canChangeRecord())
			return;

		ABSPOTableModel poTM = (ABSPOTableModel) tableModel;
		try {
			// get list of onsite inventories
			List<OnSiteInventoryAdjustment> data =  ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
						.getAllOnSiteInventoryAdjustmentsPerDP(ABSDateUtils.fromDateToLong(date), distribID);
			// fill table
			poTM.populate(data);
			// select first cell if any
			if (poTM.getRowCount() != 0) {
			    // Selects row 0 and the view column of model column 6. convertColumnIndexToView
			    // returns -1 when that column is not shown, and then no column is selected.
			    table.setRowSelectionInterval(0, 0);
			    // adjusted rental quantity column
			    int viewCol = table.convertColumnIndexToView(6);
				if (viewCol != -1) {
				    table.setColumnSelectionInterval(viewCol, viewCol);
				    table.requestFocus();   
				}
			}
		} catch (Exception e) {
			// If the fetch throws, poTM.populate is never reached and the previous rows stay in
			// the table.
			ExceptionHandler.handle(e);
		}
	}
	
	
	/**
	 * Notify about cell changes
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// A "text" property change fired by the table counts as an edit.
		if ("text".equals(evt.getPropertyName()))
			setSomethingChanged(true);
	}
	
	/*
	 * @see obvatia.swing.JABSTablePanel#configureTable()
	 */
	protected void configureTable() {
		// Only model column 6 gets this numeric editor here.
		NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(4, true);
		// adjusted rental quantity column
		table.setCellEditor(6, nce);
	}

	protected boolean actionSave()  {
		try {
			// A pending editor value is committed first so that it is included in the save.
			cancelEditing();
			List<OnSiteInventoryAdjustment> lines = new ArrayList<>();
			for (int i = 0; i < tableModel.getRowCount(); i++) {
				final OnSiteInventoryAdjustment osia = (OnSiteInventoryAdjustment)tableModel.getObjectAt(i);
				// Rows with a rental quantity of 0 are not sent: quantities 0, 2 and 5 send two
				// rows. The server is called only when at least one row remains, but the flag is
				// cleared and the table reloaded either way.
				if (osia.getProductListPerDistribPoint().getRentalQuantity() != 0) {
					lines.add(osia);
				} 
			}
			if (lines != null && !lines.isEmpty()) {
				ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateOnSiteInventories(lines);
			}
			// The flag must be cleared before populate(); otherwise the reload would ask again
			// about the changes just saved.
			setSomethingChanged(false);
			populate(); // refresh 
		} catch (RecordChangedException rce) {
			// On a concurrent change the message names the system user and the timestamp carried
			// by the exception. The flag stays set, so the edits remain in the table.
			ExceptionHandler.handleWithDialog(rce, res.getString("msgCannotSave") + " " +
					res.getString("msgRecordChangedBy")
					+ " "
					+ ProxyAppServer.getInstance().getSysUserName(rce.getPOUpdateInfo().getSystemUserID())
					+ " "
					+ res.getString("at")
					+ " "
					+ rce.getPOUpdateInfo().getTimestamp(),
					getParentFrame());
			return false;
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, res.getString("msgCannotSave"));
			return false;
		}
		return true;
	}
	
	protected void actionCancel() {
		cancelEditing();
		// Reloading the current selection goes through canChangeRecord, so pending changes are
		// confirmed first, and answering No there discards them. If any selection is empty it
		// calls populate(null, -1) instead.
		if (srfCustomer.getSelectedCustomer() != null &&
			cmbDepartment.getSelectedItem() != null &&
			cmbDistributionPoint.getSelectedItem() != null &&
			dfDate.getSQLDate() != null) {
				Date date = dfDate.getSQLDate();
				long dpID = ((DistributionPoint) cmbDistributionPoint.getSelectedItem()).getID();
				populate(date,dpID);
		} else {
			populate(null,-1);
		}
		
	}

	@Override
	public boolean actionDestroy(boolean poolJPO) { 
		// Unlike canChangeRecord, No here allows closing without clearing the flag. Both No and
		// Yes return without calling super.actionDestroy, which is reached only when nothing
		// changed.
		if (isSomethingChanged()) {
			int option = JOptionPane.showConfirmDialog(this, res.getString("msgYouMadeSomeChanges"), res
					.getString("msgConfirmation"), JOptionPane.YES_NO_CANCEL_OPTION);
			if (JOptionPane.CANCEL_OPTION == option || JOptionPane.CLOSED_OPTION == option) {
				// Cancel -> no change records
				return false;
			} else if (JOptionPane.NO_OPTION == option) {
				return true;
			} else if (JOptionPane.YES_OPTION == option) {
				return actionSave();
			}
		}
		return super.actionDestroy(poolJPO);
	}

	@Override
	public ArrayList getHeaderForPrint() {
		Date date = dfDate.getSQLDate();
		Customer customer = srfCustomer.getSelectedCustomer();
		Department d = (Department) cmbDepartment.getSelectedItem();
		DistributionPoint dp = (DistributionPoint) cmbDistributionPoint.getSelectedItem();
		
		ArrayList header = new ArrayList();
		// The date row is added even when no date is set.
		header.add(new ABSPrintGridHeaderRow(res.getString("Date"), date));
		// Customer, department and distribution point rows are added only when selected.
		if (customer != null)
			header.add(new ABSPrintGridHeaderRow(res.getString("Customer"), customer.getNumber(), customer.getName()));
		if (d != null)
			header.add(new ABSPrintGridHeaderRow(res.getString("Department"), d.getNumber(), d.getDescription()));
		if (dp != null)
			header.add(new ABSPrintGridHeaderRow(res.getString("Consumption_Point"), dp.getDistributionPointNumber(), dp.getDescription()));
		return header;
	}

	/**
	 * Empty, so a generic grid refresh does nothing; data reloads only through populate.
	 */
	@Override
    public void actionRefreshGrid() {}

}
