/*
 * Shows the fixed wearers of one customer product-list entry in a grid, under a read-only header
 * with that entry's customer, product, size and finishing method. Rows come from the parent entry
 * in populate, not from a server query. Selecting a row enables or disables Modify and Delete by
 * comparing the row's start and end dates with today. openDialogFromExistingRow applies the same
 * kind of date test to choose whether the detail dialog opens editable or read-only. Deletion goes
 * straight to the customer manager by id.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.PlpcFixedWearers;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.models.customer.PlpcFixedWearersTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.sql.Date;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PlpcFixedWearersTable extends JABSTablePanel {
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
	private JABSRedisplayCustomer txtCustomer;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtSize;
	private JABSRedisplayField txtFinishingMethod;

	public PlpcFixedWearersTable(JProductListPerCustomer parentPresentationObject) {
		super(parentPresentationObject.getDialogInfo(), false, 103, true, false);
		setParentPresentationObject(parentPresentationObject);
		setTitle(null);

		initialize();
		// Each selection change re-evaluates the toolbar buttons for the newly selected wearer.
		getTable().getSelectionModel().addListSelectionListener(e -> actionSelectionChanged());

	}

	public void selectFirstLine() {
		// Fails if the table has no rows, so callers must only use it after data is loaded.
		table.setRowSelectionInterval(0, 0);
	}

	private void actionSelectionChanged() {

		// getSelectedRow gives -1 when nothing is selected, which leads to the early return below.
		int row = getTable().convertViewRowToModelRow(getTable().getSelectedRow());
		if (row < 0)
			return;
		PlpcFixedWearers prod = (PlpcFixedWearers) getTableModel().getObjectAt(row);
		if (prod == null)
			return;
		// The generic toolbar state is restored first, so the date checks below override only
		// Modify and Delete.
		refreshToolbar();

		// Modify needs only one date to compare at or after today. Delete needs both to compare
		// strictly after. For a row that started yesterday and ends tomorrow, Modify is enabled
		// and Delete is not.
		btnModify.setEnabled((ABSDateUtils.compareSQLDates(prod.getStartDate(), new Date(System.currentTimeMillis())) >= 0)
				|| (ABSDateUtils.compareSQLDates(prod.getEndDate(), new Date(System.currentTimeMillis())) >= 0));
		btnDelete.setEnabled((ABSDateUtils.compareSQLDates(prod.getStartDate(), new Date(System.currentTimeMillis())) > 0)
				&& (ABSDateUtils.compareSQLDates(prod.getEndDate(), new Date(System.currentTimeMillis())) > 0));
	}

	private void initialize() {
		// Without a parent entry the header stays blank. Otherwise txtCustomer and the other
		// header fields must already exist when this runs.
		ProductListPerCustomer plpc = (ProductListPerCustomer) getParentObject();
		if (plpc == null)
			return;
		txtCustomer.setCustomer(plpc.getCustomer());

		// The text in the current language is preferred. A missing or empty translation falls back
		// to the untranslated description. Size and finishing method below follow the same rule.
		String productDescription = plpc.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null
				? plpc.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription()
				: null;
		if (productDescription == null || productDescription.isEmpty()) {
			productDescription = plpc.getProduct().getDescription();
		}
		this.txtProduct.setText(plpc.getProduct().getCode(), productDescription);

		String sizeDescription = plpc.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null
				? plpc.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription()
				: null;
		if (sizeDescription == null || sizeDescription.isEmpty()) {
			sizeDescription = plpc.getSizeDefinition().getDescription();
		}
		txtSize.setText(plpc.getSizeDefinition().getCode(), sizeDescription);

		String finishingMethodDescription = plpc.getFinishingMethod()
				.getDescription(ABSSettings.getCurrentLanguage()) != null
						? plpc.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription()
						: null;
		if (finishingMethodDescription == null || finishingMethodDescription.isEmpty()) {
			finishingMethodDescription = plpc.getFinishingMethod().getDescription();
		}
		txtFinishingMethod.setText(plpc.getFinishingMethod().getCode(), finishingMethodDescription);

	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new PlpcFixedWearerChangesDetailDialog(getDialogInfo(), this.getAccessLevel(), this.tableModel);
	}

	@Override
	protected void openDialog(int mode) throws Exception {
		super.openDialog(mode);
	}

	@Override
	protected void openDialogFromExistingRow(int mode) throws Exception {
		int row = this.table.getSelectedRow();

		// Needs both a selected row and a non-empty model. Otherwise a warning is shown and no
		// dialog opens.
		if (row >= 0 && this.tableModel.getRowCount() > 0) {
			cancelEditing();
			// Cancelling an edit may move the selection, so the row read before it is selected
			// again.
			if (table.getSelectedRow() != row)
				table.setRowSelectionInterval(row, row);
			int modelRow = this.table.convertViewRowToModelRow(row);
			if (modelRow == -1)
				return;
			PlpcFixedWearers pfw = (PlpcFixedWearers) getTableModel().getObjectAt(modelRow);
			// Modes 1 and 6 always open the dialog read-only.
			boolean activeMode = mode != 1
					&& mode != 6;

			// In mode 2, a row whose start and end dates both compare before today opens
			// read-only.
			if (mode == 2
					&& ABSDateUtils.compareSQLDates(pfw.getStartDate(), new Date(System.currentTimeMillis())) < 0
					&& ABSDateUtils.compareSQLDates(pfw.getEndDate(), new Date(System.currentTimeMillis())) < 0)
				activeMode = false;

			if (mode == 5
					&& ABSDateUtils.compareSQLDates(pfw.getStartDate(), new Date(System.currentTimeMillis())) <= 0
					|| ABSDateUtils.compareSQLDates(pfw.getEndDate(), new Date(System.currentTimeMillis())) <= 0)
				activeMode = false;

			openDialogReadOnly(activeMode, mode);

		} else {
			JOptionPane.showMessageDialog(this, res.getString("msgThere_is_no_row"), res.getString("msgWarning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	protected IABSTableModel initTableModel() {

		return new PlpcFixedWearersTableModel();
	}

	@Override
	public void actionRefreshGrid() {
		if (!actionsBeforeRefresh())
			return;
		// Runs only if actionsBeforeRefresh agrees, and actionsAfterRefresh runs only after the
		// rows are reloaded.
		populate();
		actionsAfterRefresh();
	}

	@Override
	public void populate() {

		ProductListPerCustomer plpc = (ProductListPerCustomer) getParentObject();
		List<PlpcFixedWearers> pfw = plpc.getAllPlpcFixedWearers();
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) this.tableModel;
		// A null list leaves the rows already in the model unchanged.
		if (pfw != null)
			poChildTM.setDataArray(pfw);
	}

	@Override
	public Collection<PlpcFixedWearers> getCollection(SelectionCriteria conditions) throws Exception {

		return null;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).genericDelete(id, PlpcFixedWearers.class);
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Six columns map to model columns 0 to 5. The first is 200 pixels wide and the rest 150.
		tcm.addColumn(new TableColumn(0, 200));
		tcm.addColumn(new TableColumn(1, 150));
		tcm.addColumn(new TableColumn(2, 150));
		tcm.addColumn(new TableColumn(3, 150));
		tcm.addColumn(new TableColumn(4, 150));
		tcm.addColumn(new TableColumn(5, 150));

		return tcm;
	}

	@Override
	protected void createHeaderPanel() {
		// A method called during superclass construction would still see the res field null,
		// because field initializers run after the super constructor, so the bundle is loaded
		// here.
		res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		int row = 1;

		ABSGridBagPanel containerPanel = new ABSGridBagPanel(getDialogInfo());

		headerPanel = new JPanel(new BorderLayout());

		JLabel lblCustomer = new JLabel(res.getString("lblCustomer"));
		txtCustomer = new JABSRedisplayCustomer();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);

		JLabel lblProduct = new JLabel(res.getString("lblProduct_Text2"));
		txtProduct = new JABSRedisplayField();
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);

		JLabel lblSizeAndFinishingMethod = new JLabel(res.getString("lblSizeFinishingMehtod"));
		txtSize = new JABSRedisplayField();
		txtSize.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtFinishingMethod = new JABSRedisplayField();
		txtFinishingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		containerPanel.addComponent(lblCustomer, row, 1, 1, 1);
		// row++ after each field keeps a label and its field on the same grid row and moves the
		// next pair down one.
		containerPanel.addComponent(txtCustomer, row++, 2, 4, 1);
		containerPanel.addComponent(lblProduct, row, 1, 1, 1);
		containerPanel.addComponent(txtProduct, row++, 2, 4, 1);
		containerPanel.addComponent(lblSizeAndFinishingMethod, row, 1, 1, 1);
		// Size and finishing method share the third row, each spanning two columns, starting at
		// columns 2 and 4.
		containerPanel.addComponent(txtSize, row, 2, 2, 1);
		containerPanel.addComponent(txtFinishingMethod, row++, 4, 2, 1);

		headerPanel.add(containerPanel, BorderLayout.WEST);

	}

}
