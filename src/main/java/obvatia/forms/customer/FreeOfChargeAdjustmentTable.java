package obvatia.forms.customer;

import obvatia.bl.customer.FreeOfChargeAdjustment;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.models.customer.FreeOfChargeAdjustmentTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * The free-of-charge quantity adjustments of a product of a consumption point: each adjustment
 * changes the free quantity from its date on. The free quantity is the sum of the adjustments up
 * to today.
 */
public class FreeOfChargeAdjustmentTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("JABSFreeOfChargeAdjQtyField_Res");

	public FreeOfChargeAdjustmentTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE);
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
		// Deleting removes a saved adjustment from the database through deleteRecord, not only
		// from the grid.
		setDelFromDatabase(true);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new FreeOfChargeAdjustmentTableModel();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		FreeOfChargeAdjustmentDialog dialog = new FreeOfChargeAdjustmentDialog(getDialogInfo(), getAccessLevel(), tableModel);
		dialog.pack();
		return dialog;
	}

	/** The free quantity today: the sum of the adjustments dated up to today. */
	public long getFreeOfChargeAmount() {
		long sum = 0;
		// Adjustments dated today count. For example, +10 dated last month, -3 today and +5
		// tomorrow give 7.
		Date today = new Date(System.currentTimeMillis());
		List<?> rows = tableModel.getDataArray();
		// With no rows the free quantity is 0.
		if (rows != null) {
			for (Object row : rows) {
				// Every row must be a FreeOfChargeAdjustment, or the cast fails.
				FreeOfChargeAdjustment adjustment = (FreeOfChargeAdjustment) row;
				// Adjustments without a date never count.
				if (adjustment.getAdjustmentDate() != null && ABSDateUtils.compareSQLDates(adjustment.getAdjustmentDate(), today) <= 0) {
					sum += adjustment.getQuantity();
				}
			}
		}
		return sum;
	}

	/** The free quantity frequency of the product changed: an open adjustment shows the fields of that frequency. */
	public void refreshFrequency(ProductListPerDistributionPoint productListPerDistributionPoint) {
		// Only an open adjustment dialog of this table is refreshed; otherwise nothing happens.
		if (getDataEntryFormIC() instanceof FreeOfChargeAdjustmentDialog dialog) {
			dialog.refreshFrequency(productListPerDistributionPoint);
		}
	}

	/** An adjustment may not be deleted when the free quantity would then drop below zero. */
	@Override
	protected boolean actionsBeforeDelete(Object object) throws Exception {
		Date negative = ((FreeOfChargeAdjustmentTableModel) tableModel).getFirstDateWithNegativeAdjustmentQuantity((FreeOfChargeAdjustment) object, 5);
		// A found date stops the delete with a message naming that date; otherwise the
		// superclass's checks decide.
		if (negative != null) {
			JOptionPane.showMessageDialog(this, res.getString("msgNegativeQuantity") + " " + negative, res.getString("freeOfChargeAdjustment"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return super.actionsBeforeDelete(object);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// Rows never saved (ID 0 or less) have nothing to delete on the server.
		if (id > 0) {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(id, FreeOfChargeAdjustment.class);
		}
	}
}
