/*
 * Shows rent prices on top of the general price table. It supplies the rent table model, a fixed
 * set of visible model columns and an inner dialog that edits a row through JGeneralRentPrice. It
 * switches on the product group filter header and prints the list's code and description as the
 * header. deleteRecord deletes the price by ID on the server and then runs the base size billing
 * group cleanup. When the charge-special-size module is present, sort criteria are added after
 * construction.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GeneralRentPrice;
import obvatia.models.customer.GeneralRentPriceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GeneralRentPriceTable extends GeneralPriceTable {

	/**
	 * Constructor for GeneralRentPriceTable
	 */
	public GeneralRentPriceTable(JABSPresentationObject parentDataEntryForm) {
		super(parentDataEntryForm, true);
		// Sorting is set after the superclass constructor, which creates the table.
		setSortingCriteria();
	}

	public GeneralRentPriceTable(JABSPresentationObject parentDataEntryForm,
			boolean populateOnOpen) {
		super(parentDataEntryForm, populateOnOpen);
		setSortingCriteria();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new GeneralRentPriceDialog(getDialogInfo(), getAccessLevel(),
				tableModel);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// Delete by ID first, then the cleanup, which reads the still-selected price.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
				.genericDelete(id, GeneralRentPrice.class);
		super.deleteNotStandardSizeBillingGroupPrices();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new GeneralRentPriceTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// Visible columns by model index, each with a width: model columns 2, 4, 10 and 11 are not
		// shown, and none above 12 is added.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 120));
		tcm.addColumn(new TableColumn(3, 75));
		tcm.addColumn(new TableColumn(5, 75));
		tcm.addColumn(new TableColumn(6, 75));
		tcm.addColumn(new TableColumn(7, 75));
		tcm.addColumn(new TableColumn(8, 75));
		tcm.addColumn(new TableColumn(9, 75));
		tcm.addColumn(new TableColumn(12, 75));
		return tcm;
	}

	@Override
	protected boolean hasProductGroupSelection() {
		return true;
	}

	public class GeneralRentPriceDialog extends JDataEntryDialog {

		public GeneralRentPriceDialog(DTODialogInfo dialogInfo,
				int accessLevel, IABSTableModel myModel)
				throws Exception {
			super(dialogInfo, accessLevel, myModel, true);
			setTitleForm(res.getString("titleGeneral_RENT_Price"));
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			// The anonymous subclass forwards the additional product filter check to this table.
			return new JGeneralRentPrice(this.getDialogInfo()) {
				@Override
				protected boolean isAdditionalProductFilter() {
					return GeneralRentPriceTable.this.isAdditionalProductFilter();
				}
			};
		}

		@Override
		public boolean actionSave() {
			boolean ok = super.actionSave();
			// After a successful save, a parent price list opened from a contract has its changed
			// flag cleared.
			if (ok && GeneralRentPriceTable.this.getParentPresentationObject() instanceof JGenericPriceList
					&& ((JGenericPriceList) GeneralRentPriceTable.this.getParentPresentationObject()).isFromContract()) {
				GeneralRentPriceTable.this.getParentPresentationObject().setSomethingChanged(false);
			}
			return ok;
		}
	}

	@Override
	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
		GeneralPriceList gpl = (GeneralPriceList) getParentObject();
		header.add(new ABSPrintGridHeaderRow(res
				.getString("titleGeneral_Rent_Price"), gpl.getCode(),
				gpl.getDescription()));
		return header;
	}

	protected void configureTable() {
		acr = new AmountCellRenderer(); // align number to right
		// acr is the renderer whose fraction digits setNumberOfPriceDecimals changes.
		table.setCellRenderer(8, acr);
	}

	private boolean hasChargeSpecialSize() {
		return ProxyAppServer.getInstance().hasModule(
				ABSModules.CHARGESPECIALSIZE);
	}

	private void setSortingCriteria() {
		if (!hasChargeSpecialSize()) {
			return;
		}
		// sort by model columns 7 and 19 when they are visible
		int viewColumn = table
				.convertColumnIndexToView(7);
		if (viewColumn >= 0) {
			table.updateSortCriterias(viewColumn, true, true);
		}
		viewColumn = table
				.convertColumnIndexToView(19);
		if (viewColumn >= 0) {
			table.updateSortCriterias(viewColumn, true, true);
		}
	}

	@Override
	public boolean actionDestroy(boolean poolJPO) {
		// The table is removed as a selection listener and as a model listener before the base
		// teardown.
		if (getTable() != null && table.getSelectionModel() != null) {
			getTable().getSelectionModel().removeListSelectionListener(table);
		}
		if (getTable() != null && table.getModel() != null) {
			getTable().getModel().removeTableModelListener(table);
		}
		return super.actionDestroy(poolJPO);
	}
}
