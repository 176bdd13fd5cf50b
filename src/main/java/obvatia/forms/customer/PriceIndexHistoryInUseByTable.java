/*
 * Lists the contracts that use the parent price index, fetched from the customer manager by the
 * parent's ID. A tool-panel checkbox narrows the list to entries in progress, and each toggle
 * reloads it. No data-entry dialog or deletion is provided.
 */
package obvatia.forms.customer;

import obvatia.dto.price.PriceIndexHistoryInUseByDTO;
import obvatia.models.customer.PriceIndexHistoryInUseByTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PriceIndexHistoryInUseByTable extends JABSTablePanel {
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PriceIndex_Res");
	private JABSCheckBox cbShowOnlyInProgress;

	public PriceIndexHistoryInUseByTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), true, 96);
		this.setTitle(res.getString("titleInUseBy"));
		setParentPresentationObject(parent);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() {
		// No detail dialog exists for these rows.
		return null;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PriceIndexHistoryInUseByTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 115));
		tcm.addColumn(new TableColumn(1, 200));
		tcm.addColumn(new TableColumn(2, 115));
		tcm.addColumn(new TableColumn(3, 200));
		tcm.addColumn(new TableColumn(4, 100));
		tcm.addColumn(new TableColumn(5, 100));

		return tcm;
	}

	@Override
	public List<PriceIndexHistoryInUseByDTO> getCollection(SelectionCriteria conditions) {
		try {
			// The checkbox state is passed to the server, so the filtering happens there.
			return ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).getContractsThatUsePriceIndex(
					getParentObject().getID(),
					cbShowOnlyInProgress.isSelected());
		} catch (Exception e) {
			// On failure the exception is handled here, and an empty list is returned so the grid
			// just shows no rows.
			ExceptionHandler.handle(e);
		}
		return new ArrayList<PriceIndexHistoryInUseByDTO>();
	}

	@Override
	public void deleteRecord(long id) {
	}

	/**
	 * This method is used to create the Additional Tool panel
	 */
	@Override
	protected void createAddToolPanel() {

		addToolPanel = new JPanel();
		// May run during superclass construction, before the res field initializer.
		if (res == null)
			res = ABSResourceBundle.getBundle("PriceIndex_Res");
		cbShowOnlyInProgress = new JABSCheckBox(res.getString("cbShowActiveOnly"));
		// Fires on both check and uncheck, reloading the rows with the new filter.
		cbShowOnlyInProgress.addItemListener(event -> populate());
		addToolPanel.add(cbShowOnlyInProgress);

	}
}
