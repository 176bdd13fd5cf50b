package obvatia.models.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractProductQMGLimit;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A tab of the quantity management of a contract product (its ContractProductQMGLimit, the parent
 * object): the customers' standard delivery lines of the product; the lines the user selects can
 * be set to the limit's maximum of the tab.
 */
public abstract class QMGBasicTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	protected transient ABSResourceBundle res;
	private JABSButton btnSetMax;

	protected QMGBasicTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 0);
		// The access level comes from the parent form, so the set-max button follows the form's
		// rights.
		setParentPresentationObject(parentDataEntryForm);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
	}

	/** The tab: 0 delivery quantity, 1 circulating inventory, 2 billing quantity. */
	protected abstract int getTabNo();

	/** The limit's maximum of the tab. */
	protected abstract int getMax(ContractProductQMGLimit limit);

	/** Sets the selected lines to the maximum of the tab. */
	protected abstract void setMaxAction();

	@Override
	protected void createActionsAndButtons() {
		super.createActionsAndButtons();
		res = ABSResourceBundle.getBundle("ContractQM_Res");
		btnSetMax = new JABSButton(true);
		btnSetMax.setName("btnSetMax");
		btnSetMax.setText(res.getString("btnSetMax"));
		btnSetMax.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
		btnSetMax.addActionListener(e -> setMaxAction());
	}

	@Override
	protected ArrayList<JABSButton> getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		buttons.add(btnSetMax);
		return buttons;
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Ten columns with fixed widths; each column's model index equals its position.
		int[] widths = {50, 75, 150, 60, 75, 75, 60, 150, 150, 60};
		for (int col = 0; col < widths.length; col++) {
			tcm.addColumn(new TableColumn(col, widths[col]));
		}
		return tcm;
	}

	/** The standard delivery lines of the customers for the contract product of the limit. */
	@Override
	public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
		// Without a saved limit (null, or an ID of 0 or less) the list is empty and the server is
		// not called.
		if (getParentObjectSimple() == null || getParentObjectSimple().getID() <= 0) {
			return new ArrayList<>();
		}
		// The tab number decides which quantity the server returns the lines for.
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllStandardDeliveryLinesForContractProduct(
				getParentObjectSimple().getID(), getTabNo(), 0L);
	}

	/** The lines whose select box is ticked. */
	protected List<StandardDeliveryLine> getSelectedSDLs() {
		List<StandardDeliveryLine> selected = new ArrayList<>();
		for (Object row : tableModel.getDataArray()) {
			// A line counts as selected when isAverageBasedStandard is true; rows of any other
			// type are skipped.
			if (row instanceof StandardDeliveryLine line && line.isAverageBasedStandard()) {
				selected.add(line);
			}
		}
		return selected;
	}

	/** Setting the maximum needs full access and a limit with a maximum for the tab. */
	@Override
	protected void enableDisableToolbarButtons() {
		super.enableDisableToolbarButtons();
		// Skipped while the button has not been created yet.
		if (btnSetMax != null) {
			// Never enabled in mode 3, without full access, when the parent is not a
			// ContractProductQMGLimit, or when the tab's maximum is 0 or less.
			btnSetMax.setEnabled(hasFullAccess() && getMode() != 3 && getParentObjectSimple() instanceof ContractProductQMGLimit limit
					&& getMax(limit) > 0);
		}
	}
}
