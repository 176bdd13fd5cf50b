/*
 * Lists the contract purchase orders that wait for EDI import and adds Import and Lines buttons to
 * the panel's toolbar. createActionsAndButtons builds the buttons and loads the resources, and
 * getCollection fetches the waiting orders. The model is given this panel, and enableImportBtn is
 * public so Import can be turned on and off. Import sends every ticked order to the application
 * access manager and reloads the grid. Lines opens a dialog with the selected order's lines.
 * Deleting a row first removes the order on the server.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.contract.DTOEDI_I_ContractPOHeader;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.models.contract.ContractPOAwaitingImportTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Contract purchase orders received by EDI that wait to be imported: the user ticks the ones to
 * import, looks at an order's lines or deletes an order that must not be imported.
 */
public class ContractPOAwaitingImportTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private JABSButton btnImport;
	private JABSButton btnLines;

	public ContractPOAwaitingImportTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, true, DELETE | PRINT | SHOW_COLUMNS, true);
		// res is assigned only in createActionsAndButtons, so that method must have run before
		// this line.
		setTitle(res.getString("title"));
	}

	@Override
	protected void createActionsAndButtons() {
		super.createActionsAndButtons();
		res = ABSResourceBundle.getBundle("ContractPOAwaitingImport_Res");
		btnImport = new JABSButton(true);
		btnImport.setName("btnImport");
		btnImport.setText(res.getString("btnImport"));
		btnImport.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
		// Import stays disabled until enableImportBtn turns it on.
		btnImport.setEnabled(false);
		btnImport.addActionListener(e -> actionImport());
		btnLines = new JABSButton(true);
		btnLines.setName("btnLines");
		btnLines.setText(res.getString("btnLines"));
		btnLines.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
		btnLines.addActionListener(e -> actionShowLines());
	}

	@Override
	protected ArrayList<JABSButton> getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		buttons.add(btnImport);
		buttons.add(btnLines);
		return buttons;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ContractPOAwaitingImportTableModel(this);
	}

	@Override
	public Collection<DTOEDI_I_ContractPOHeader> getCollection(SelectionCriteria sc) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getContractPOsAwaitingImport();
	}

	/** The import is possible while at least one order is ticked. */
	public void enableImportBtn(boolean enabled) {
		// Even with ticked orders, Import stays off for a user without full access.
		btnImport.setEnabled(enabled && hasFullAccess());
	}

	@Override
	protected boolean actionsBeforeDelete(Object object) throws Exception {
		// The server deletion runs first, keyed by the order number; if it throws, true is never
		// returned.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).deleteEDI_I_ContractPO(((DTOEDI_I_ContractPOHeader) object).getUspsOrderNumber());
		return true;
	}

	@SuppressWarnings("unchecked")
	private void actionImport() {
		List<DTOEDI_I_ContractPOHeader> selected = new ArrayList<>();
		// Ticked rows are taken from the whole data array, not from the grid's row selection.
		for (Object row : tableModel.getDataArray()) {
			if (((DTOEDI_I_ContractPOHeader) row).isSelected()) {
				selected.add((DTOEDI_I_ContractPOHeader) row);
			}
		}
		// With no ticked order the method returns without asking; otherwise it continues only on a
		// Yes answer.
		if (selected.isEmpty() || JOptionPane.showConfirmDialog(this, res.getString("msgConfirmImport"), getTitle(),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).callImportContractPOForSelectedRows(selected);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// The grid reloads even after a failed import, so it shows what the server still holds as
		// waiting.
		populate();
	}

	/** Shows the lines of the selected order. */
	private void actionShowLines() {
		// Needs a selected grid row that holds an order header; otherwise nothing happens.
		if (!(getSelectedObject() instanceof DTOEDI_I_ContractPOHeader header)) {
			return;
		}
		JABSTablePanel linesTable = new JABSTablePanel(getDialogInfo(), false, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new ContractPOLinesAwaitingImportTableModel();
			}
		};
		try {
			linesTable.getTableModel().populate(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getContractPOLinesAwaitingImport(header.getUspsOrderNumber()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// If the lines cannot be loaded, the error is shown and no dialog opens.
			return;
		}
		JABSDialog dialog = new JABSDialog(getDialogInfo(), MainFrame.getInstance(), res.getString("titleLines") + " " + header.getUspsOrderNumber(), false);
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(linesTable, BorderLayout.CENTER);
		dialog.setSize(800, 400);
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
	}

	@Override
	protected void enableDisableToolbarButtons() {
		super.enableDisableToolbarButtons();
		// The null check covers a call made before createActionsAndButtons has created the button.
		if (btnLines != null) {
			btnLines.setEnabled(table.getSelectedRow() >= 0);
		}
	}
}
