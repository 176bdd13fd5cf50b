/*
 * Panel listing the sales wearers of the parent sales order's customer. Its toolbar holds an
 * active-only toggle, a button that copies the customer's wearers into sales wearers, and a button
 * that starts an order line for the selected wearer. getCollection adds a customer condition, and
 * an active = Y condition when the toggle is on, before asking the garment manager for rows. The
 * parent JSalesOrder supplies the customer, the work order status and the lines table, and the
 * table model also gets it for column 5. Toolbar states are recomputed on every selection change,
 * using a flag that refreshExistWearersToAddFromCustomer must set beforehand.
 */
package obvatia.forms.garment;

import obvatia.bl.customer.Customer;
import obvatia.bl.garment.SalesWearer;
import obvatia.bl.garment.WorkOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Cursor;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SalesWearersTable extends JABSTablePanel implements ListSelectionListener
{
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");

	private boolean onlyActive;
	/**
	 * Starts false and is set only by refreshExistWearersToAddFromCustomer, then cleared after a
	 * copy, so the copy button stays off until that check has run.
	 */
	private boolean existWearersToAddFromCustomer;
	protected JCheckBox cbOnlyShowActive;
	JABSButton btnAddFromCustomer;
	JABSButton btnAddGarments;


	public SalesWearersTable(JSalesOrder parentDataEntryForm)
	{
		super(parentDataEntryForm.getDialogInfo(), true, 115, false, true, false, false);

		setTitle(res.getString("titleSalesWearersNames"));
		setParentObject(null);

		// createAddToolPanel creates the checkbox selected, so onlyActive starts true.
		this.onlyActive = cbOnlyShowActive.isSelected();
		setParentPresentationObject(parentDataEntryForm);
		((SalesWearersTableModel) getTableModel()).parentJSalesOrder = parentDataEntryForm;
		// Every selection change recomputes the toolbar through valueChanged.
		this.table.getSelectionModel().addListSelectionListener(this);

	}

	@Override
	public ArrayList getHeaderForPrint()
	{
		ArrayList<ABSPrintGridHeaderRow> header = new ArrayList<ABSPrintGridHeaderRow>();
		Customer customer = ((JSalesOrder) this.getParentPresentationObject()).customer;
		// The print header holds the customer's number and name, then whether only active wearers
		// are shown.
		header.add(new ABSPrintGridHeaderRow(res.getString("Customer"), Long.valueOf(customer.getNumber()), customer.getName()));
		header.add(new ABSPrintGridHeaderRow(res.getString("Only_Active"), Boolean.valueOf(cbOnlyShowActive.isSelected())));

		return header;
	}

	@Override
	public Collection getCollection(SelectionCriteria conditions) throws Exception
	{
		Customer customer = ((JSalesOrder) this.getParentPresentationObject()).customer;
		try {
			// Without a customer no query is made and the table stays empty.
			if (customer == null)
				return Collections.emptyList();

			// The customer and active conditions are ANDed onto a new criteria, or onto the result
			// of makeCopy on the given one.
			SelectionCriteria sc = conditions == null ? new SelectionCriteria() : (SelectionCriteria) conditions.makeCopy();

			sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customer.getID()), SelectionCriteria.AND);

			if (onlyActive)
			{
				sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			}

			return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllSalesWearers(sc);
		}
		catch (Exception ex)
		{
			// On an error it is reported and an empty list is returned, so the table shows no
			// rows.
			ExceptionHandler.handle(ex);
		}
		return Collections.emptyList();
	}

	@Override
	public void deleteRecord(long id) throws Exception
	{
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception
	{
		// Passing null for the order line gives the dialog its table behaviour: closing only hides
		// it, and saves do not repopulate the parent wearers table.
		SalesWearerDialog salesWearerDialog =
				new SalesWearerDialog(getDialogInfo(), getAccessLevel(), this.getTableModel(),
						(JSalesOrder) this.getParentPresentationObject(), null);

		// The dialog starts on a new SalesWearer, and openDialog then sets its customer.
		salesWearerDialog.getPresentationObject().setCurrentObject(new SalesWearer());
		return salesWearerDialog;
	}

	@Override
	protected void createAddToolPanel()
	{
		// res may still be null here, because field initializers run only after the superclass
		// constructor returns; the bundle is then loaded on demand.
		if (res == null)
			res = ABSResourceBundle.getBundle("WorkOrder_Res");

		addToolPanel = new JPanel();

		cbOnlyShowActive = new JCheckBox(res.getString("cbShowActiveOnly_Text"));
		cbOnlyShowActive.addActionListener(e -> actionCheckOnlyActive());
		cbOnlyShowActive.setSelected(true);
		addToolPanel.add(cbOnlyShowActive);
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial()
	{
		if (res == null)
			res = ABSResourceBundle.getBundle("WorkOrder_Res");
		ArrayList<JABSButton> listToolBar = new ArrayList<JABSButton>();
		btnAddFromCustomer = new JABSButton(true);
		btnAddFromCustomer.setText(res.getString("btnAddFromCustomer_Text"));
		btnAddFromCustomer.setToolTipText(res.getString("btnAddFromCustomer_Text"));
		btnAddFromCustomer.setTABTraverseable(false);
		btnAddFromCustomer.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Add.gif"));
		btnAddFromCustomer.addActionListener(e -> actionAddFromCustomer());

		btnAddGarments = new JABSButton(true);
		btnAddGarments.setText(res.getString("btnAddGarments_Text"));
		btnAddGarments.setTABTraverseable(false);
		btnAddGarments.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Add.gif"));
		btnAddGarments.addActionListener(e -> actionAddGarments());

		listToolBar.add(btnAddFromCustomer);
		listToolBar.add(btnAddGarments);

		return listToolBar;
	}

	@Override
	protected IABSTableModel initTableModel()
	{
		return new SalesWearersTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel()
	{
		TableColumnModel tcm = new DefaultTableColumnModel();

		TableColumn col;
		// Model columns 0, 1, 2 and 5 are shown; the model's columns 3 and 4, system user and
		// timestamp, get no view column.
		col = new TableColumn(0, 150);
		tcm.addColumn(col);

		col = new TableColumn(1, 150);
		tcm.addColumn(col);

		col = new TableColumn(2, 100);
		tcm.addColumn(col);

		col = new TableColumn(5, 180);
		tcm.addColumn(col);

		return tcm;
	}

	@Override
	protected void openDialog(int mode) throws Exception
	{
		// The dialog is created once and then reused, so the current customer is pushed into both
		// the presentation and its wearer on every open.
		Customer customer = ((JSalesOrder) this.getParentPresentationObject()).customer;

		if (this.dataEntryDialog == null)
			dataEntryDialog = createDataEntryDialog();

		SalesWearerDialog salesWearerDialog = (SalesWearerDialog) dataEntryDialog;

		JSalesWearer jSalesWearer = (JSalesWearer) salesWearerDialog.getPresentationObject();
		jSalesWearer.setCustomer(customer);

		SalesWearer currentDialogObject = (SalesWearer) jSalesWearer.getCurrentObject();
		currentDialogObject.setCustomer(customer);

		super.openDialog(mode);
	}

	public void actionCheckOnlyActive()
	{
		onlyActive = cbOnlyShowActive.isSelected();
		// The flag is always updated, but the reload is skipped while there is no parent object,
		// which the constructor sets to null.
		if (getParentObject() == null)
			return;

		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		populate();
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

	}

	@Override
	protected boolean actionsBeforeAdd() throws Exception
	{
		Customer customer = ((JSalesOrder) this.getParentPresentationObject()).customer;
		if (customer == null)
		{
			JOptionPane.showMessageDialog(this, res.getString("msgChoose_first_a1"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		refreshToolbar();
	}

	@Override
	protected void refreshToolbar()
	{
		super.refreshToolbar();

		boolean fullAccess = (getAccessLevel() == 0), canAdd, modifiableSalesWearers;
		modifiableSalesWearers = canAdd = true;

		JSalesOrder jSalesOrder = (JSalesOrder) getParentPresentationObject();
		if (jSalesOrder != null)
		{
			WorkOrder wo = (WorkOrder) jSalesOrder.getObject();
			// Add Garments mirrors the state of the lines table's option-1 button.
			canAdd = jSalesOrder.linesTable.getButtonForOption(1).isEnabled();
			// Wearers may be added or modified when there is no work order or status, or when the
			// status code is 05, 3 or 10. For example, status 05 with access level 0 and a
			// selected row enables Modify, while any access level other than 0 disables all four
			// buttons.
			modifiableSalesWearers = wo == null || wo.getStatus() == null ||
									 Objects.equals(wo.getStatus().getCode(), "05") ||
									 Objects.equals(wo.getStatus().getCode(), "3") ||
									 Objects.equals(wo.getStatus().getCode(), "10");
		}

		int modelRow = getSelectedModelRow();
		btnAdd.setEnabled(fullAccess && modifiableSalesWearers);
		// Modify and Add Garments also need modelRow >= 0.
		btnModify.setEnabled(fullAccess && modifiableSalesWearers && modelRow >= 0);

		btnAddGarments.setEnabled(fullAccess && canAdd && modelRow >= 0);
		btnAddFromCustomer.setEnabled(fullAccess && existWearersToAddFromCustomer);
	}

	protected void actionAddFromCustomer()
	{
		Customer customer = ((JSalesOrder) this.getParentPresentationObject()).customer;
		if (customer == null)
		{
			JOptionPane.showMessageDialog(this, res.getString("msgChoose_first_a1"),
					res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		// The copy runs only after the user confirms with OK.
		int option = JOptionPane.showConfirmDialog(this, res.getString("msgCopyFromCustomer"),
				res.getString("msgConfirmation"), JOptionPane.OK_CANCEL_OPTION);
		if (option != JOptionPane.OK_OPTION)
			return;

		try
		{
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The server returns how many wearers it added. The table reloads only when that
			// number is above zero, but the count message is shown even for 0.
			int nbrAdded = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).addCustomerWearersToSalesWearers(customer.getID());

			if (nbrAdded > 0)
				populate();

			JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgSalesWearersAdded"), nbrAdded),
					null, JOptionPane.INFORMATION_MESSAGE);

			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// After a copy the button stays off until refreshExistWearersToAddFromCustomer sets
			// the flag again.
			existWearersToAddFromCustomer = false;
			btnAddFromCustomer.setEnabled(false);
		}
		catch (Exception e)
		{
			ExceptionHandler.handleWithDialog(e, res.getString("msgError"));
		}
	}

	protected void actionAddGarments()
	{
		// Rows and a selection are needed. The wearer ID is read before the lines table's dialog
		// opens in mode 1, then preselected in that dialog's sales wearer combo.
		if (this.tableModel.getRowCount() == 0)
			return;

		int modelRow = getSelectedModelRow();
		if (modelRow == -1)
			return;

		long salesWearerID = ((SalesWearer) getTableModel().getObjectAt(modelRow)).getID();
		try
		{
			JSalesOrder jSalesOrder = (JSalesOrder) getParentPresentationObject();
			jSalesOrder.linesTable.openDialog(1);

			JDataEntryDialog dataEntryDialog = (JDataEntryDialog) jSalesOrder.linesTable.getDataEntryFormIC();
			JSalesOrderLine jSalesOrderLine = (JSalesOrderLine) dataEntryDialog.getPresentationObject();
			jSalesOrderLine.cmbSalesWearer.setSelectedItemByID(salesWearerID);

		}
		catch (Exception ex)
		{
			ExceptionHandler.handleWithDialog(ex, ex.toString(), getParentFrame());
		}
		finally
		{
			setCursor(Cursor.getDefaultCursor());
		}
	}

	public void refreshExistWearersToAddFromCustomer(Customer customer)
	{
		// Without a customer there is nothing to copy.
		if (customer == null)
		{
			existWearersToAddFromCustomer = false;
			return;
		}

		try
		{
			// On an error the flag keeps its previous value.
			existWearersToAddFromCustomer = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).existWearersToAddFromCustomer(customer.getID());

		}
		catch (Exception ex)
		{
			ExceptionHandler.handleWithDialog(ex, ex.toString(), getParentFrame());
		}
	}

	public int getSelectedModelRow()
	{
		// View and model rows can differ, so the selected row is converted before the model is
		// indexed.
		return this.table.convertViewRowToModelRow(this.table.getSelectedRow());
	}

}
