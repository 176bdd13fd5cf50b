/*
 * Lists sterilization runs filtered by a row of status check boxes above the grid.
 * createHeaderPanel builds one box per status, and each box's position in the array is its status
 * value; it also adds a Load button that calls populate. getCollection turns the ticked positions
 * into an IN condition on status and fetches the SterilizationRun rows from the ORS manager.
 * Adding or modifying a row opens the entry dialog, which is handed this panel's table model.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.SterilizationRun;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

/**
 * Sterilization run status control: the sterilization runs in the statuses ticked above the grid
 * (ready for sterilization, sterilized, rejected, recalled, approved, docked, completed); a run is
 * added or maintained in the sterilization run dialog.
 */
public class SterilizationRunStatusControlTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	/** The status filters, in the order of the status values 0 to 6. */
	private JABSCheckBox[] cbStatus;
	private JABSButton btnLoad;

	public SterilizationRunStatusControlTable(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, true, ADD | MODIFY | SHOW_COLUMNS | PRINT, false, true, false);
		setTitle(ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res").getString("titleSterilizationRunStatusControl"));
	}

	public SterilizationRunStatusControlTable(DTODialogInfo dialogInfo) {
		this(dialogInfo, null);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new SterilizationRunStatusControlTableModel();
	}

	@Override
	protected void createHeaderPanel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
		String[] texts = {res.getString("cbReadyForSterilization"), res.getString("cbSterilized"), res.getString("cbRejected"),
				res.getString("cbRecalled"), res.getString("cbApproved"), res.getString("cbDocked"), res.getString("cbCompleted")};
		headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		// The array length follows the label list, so getCollection loops over exactly these
		// statuses. A new status needs its label at the position equal to its value.
		cbStatus = new JABSCheckBox[texts.length];
		for (int status = 0; status < texts.length; status++) {
			cbStatus[status] = new JABSCheckBox(texts[status]);
			// completed runs are only wanted on request
			cbStatus[status].setSelected(status != 6);
			headerPanel.add(cbStatus[status]);
		}
		btnLoad = new JABSButton(true);
		btnLoad.setText(ABSResourceBundle.getBundle("Buttons_Res").getString("btnLoad"));
		btnLoad.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/RefreshGrid.gif"));
		btnLoad.addActionListener(e -> actionLoad());
		headerPanel.add(btnLoad);
	}

	/** Reads the runs in the ticked statuses again. */
	public void actionLoad() {
		populate();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		List<Integer> statuses = new ArrayList<>();
		// Example: with only ready (0) and sterilized (1) ticked, statuses is [0, 1] and the query
		// asks for status IN (0, 1). This relies on createHeaderPanel having run first, since
		// cbStatus is null until then.
		for (int status = 0; status < cbStatus.length; status++) {
			if (cbStatus[status].isSelected()) {
				statuses.add(status);
			}
		}
		// With no box ticked, an empty list is returned without calling the server, so no IN
		// condition is sent with an empty value list.
		if (statuses.isEmpty()) {
			return new ArrayList<>();
		}
		// A given criteria object gets the status condition added to it, so the caller's
		// conditions stay and are ANDed with it. Null starts a fresh one.
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		criteria.addCondition("status", SelectionCriteria.IN, statuses, SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericGetAll(criteria, SterilizationRun.class);
	}

	@Override
	protected obvatia.swing.DataEntryFormIC createDataEntryDialog() throws Exception {
		return new SterilizationRunStatusControlEntryDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}
}
