package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.product.SortingColor;
import obvatia.bl.delivery.CleanCountDelivery;
import obvatia.models.scan.CleanCountDeliveryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The clean counts of a distribution point for a delivery date: what is to be delivered per product,
 * with the delivered quantities edited in the grid (or per consumption point) and saved together.
 */
public class CleanCountDeliveryTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	protected static final Logger logger = LogManager.getLogger();
	protected transient ABSResourceBundle res;
	protected transient DistributionPoint distributionPoint;
	protected Date deliveryDate;
	protected boolean hasInternalCalc;
	/** Shows all clean counts of the table (not only the delivery variations). */
	protected boolean showAllInOutscanSortBatch;
	private boolean somethingChanged;
	private JABSButton btnSave;

	public CleanCountDeliveryTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, MODIFY | SHOW_COLUMNS | PRINT, true, true, false);
		setDelFromDatabase(false);
	}

	@Override
	protected void loadSpecialSettings() {
		super.loadSpecialSettings();
		// res is set here. The Save button and the close prompt both use it.
		res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
		hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
		showAllInOutscanSortBatch = ProxyAppServer.getInstance().getBooleanSettingValue("SHOWALLINOUTSCANSORTBATCH");
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CleanCountDeliveryTableModel(getDialogInfo(), true);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new CleanCountPerConsPointDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		btnSave = new JABSButton(true);
		btnSave.setText(res.getString("Delivered"));
		// Save starts off; the first edited quantity switches it on.
		btnSave.setEnabled(false);
		btnSave.addActionListener(e -> actionSave());
		buttons.add(btnSave);
		return buttons;
	}

	/** Shows the clean counts of the distribution point for the delivery date. */
	public void populate(DistributionPoint distributionPoint, Date deliveryDate) {
		this.distributionPoint = distributionPoint;
		this.deliveryDate = deliveryDate;
		((CleanCountDeliveryTableModel) tableModel).setDistributionPoint(distributionPoint);
		populate();
		// A fresh load is no change, so Save goes off.
		setSomethingChanged(false);
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	/** An edited delivered quantity counts as a change. */
	@Override
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// Only edits to real rows count. A first row of -1 (header change) or a last row of
		// Integer.MAX_VALUE (whole-table change, as on a reload) is not an edit.
		if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() >= 0 && e.getLastRow() != Integer.MAX_VALUE) {
			setSomethingChanged(true);
		}
	}

	public void setSomethingChanged(boolean somethingChanged) {
		this.somethingChanged = somethingChanged;
		if (btnSave != null) {
			// Save needs both a change and full access.
			btnSave.setEnabled(somethingChanged && hasFullAccess());
		}
	}

	public boolean isSomethingChanged() {
		return somethingChanged;
	}

	public boolean isBtnSaveEnabled() {
		// False until the tool bar is built.
		return btnSave != null && btnSave.isEnabled();
	}

	/** Saves the delivered quantities; the sorting colour the server gives goes to the screen. False when it failed. */
	protected boolean actionSave() {
		try {
			// The rows are sent as a new list, not as the model's own list.
			List<CleanCountDelivery> counts = new ArrayList<>(getTableModel().getDataArray());
			SortingColor sortingColor = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
					.updateCleanCountDeliveries(ABSSettings.getCurrentBusinessUnit().getPlant().getID(), counts, false);
			// Only after a successful save is the change flag cleared and the table reloaded. On
			// failure the edits stay and Save stays on.
			setColor(sortingColor);
			setSomethingChanged(false);
			populate();
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
	}

	/** Shows the sorting colour of the delivery (the outscan screen does). */
	protected void setColor(SortingColor sortingColor) {
		// a grid without an outscan screen shows no colour
	}

	/** Asks to save unsaved delivered quantities; false keeps the screen open. */
	public boolean actionClose() {
		if (!somethingChanged) {
			return true;
		}
		// Yes saves, and the screen closes only if the save worked. No drops the edits. Cancel, or
		// closing the prompt, keeps the screen open.
		int answer = JOptionPane.showConfirmDialog(this, res.getString("msgSaveChanges"), res.getString("Warning"), JOptionPane.YES_NO_CANCEL_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			return actionSave();
		}
		return answer == JOptionPane.NO_OPTION;
	}
}
