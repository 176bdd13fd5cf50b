package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.StandardDelivery;
import obvatia.models.customer.StandardDeliveryHistoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The standard delivery lines of a product of the customer's product list (or, without one, of
 * the standard delivery of a consumption point), edited in the standard delivery dialog. Lines are
 * added only when the customer has one consumption point (which is then known).
 */
public class StandardDeliveryHistoryTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	protected final transient ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");
	protected StandardDeliveryHistoryDialog sdhDlg;
	protected transient DistributionPoint dip;
	protected transient StandardDelivery sd;
	private transient ProductListPerCustomer plpc;
	private transient JABSPresentationObject plpcPresentation;
	/**
	 * Starts at 1, so lines can be added until setNoOfCP is called with another count.
	 */
	private int noOfCP = 1;

	public StandardDeliveryHistoryTable(DTODialogInfo dialogInfo, ProductListPerCustomer plpc) {
		super(dialogInfo, false, ADD | MODIFY | DELETE | DUPLICATE | PRINT, true, false, false);
		this.plpc = plpc;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return StandardDeliveryHistoryTableModel.getInstance(getDialogInfo());
	}

	public void setDistributionPointAndStandardDelivery(DistributionPoint dip, StandardDelivery sd) {
		this.dip = dip;
		this.sd = sd;
		// An open dialog is reused, so it is given the new context as well.
		if (sdhDlg != null) {
			sdhDlg.setDistributionPointAndStandardDelivery(dip, sd);
		}
	}

	public void setProductListPerCustomer(ProductListPerCustomer plpc) {
		this.plpc = plpc;
		if (sdhDlg != null) {
			sdhDlg.setProductListPerCustomer(plpc);
		}
	}

	/** The product list form that shows the lines (it hears of saved lines). */
	public void setPlpcPresentation(JABSPresentationObject plpcPresentation) {
		this.plpcPresentation = plpcPresentation;
	}

	/** Number of consumption points of the customer: lines are added only for a single one. */
	public void setNoOfCP(int noOfCP) {
		this.noOfCP = noOfCP;
		// refreshToolbar reapplies this after the base rules, which could enable the add button
		// again.
		setEnabledAddButton(noOfCP == 1);
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		if (btnAdd != null && noOfCP != 1) {
			btnAdd.setEnabled(false);
		}
	}

	public StandardDeliveryHistoryDialog getSdhDlg() {
		return sdhDlg;
	}

	/** The form that the grid opens its lines in. */
	public void setDataEntryDialog(DataEntryFormIC dialog) {
		dataEntryDialog = dialog;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// A single dialog is created and reused, and the current context is pushed into it each
		// time it opens.
		if (sdhDlg == null) {
			sdhDlg = new StandardDeliveryHistoryDialog(getDialogInfo(), getAccessLevel(), tableModel, sd, false);
		}
		sdhDlg.setDistributionPointAndStandardDelivery(dip, sd);
		sdhDlg.setProductListPerCustomer(plpc);
		if (plpcPresentation != null) {
			// Only a grid inside the product list form tells its dialog about that form.
			sdhDlg.setPlpcPresentation(plpcPresentation);
			sdhDlg.setUseFromPLPC(true);
		}
		return sdhDlg;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// A stored product list entry takes precedence over the standard delivery; with neither
		// stored, the grid lists nothing.
		if (plpc != null && plpc.getID() > 0) {
			return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllStandardDeliveryLinesForPLPC(plpc.getID());
		}
		if (sd != null && sd.getID() > 0) {
			return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllStandardDeliveryLinesForSD(sd.getID());
		}
		return new ArrayList<>();
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).deleteStandardDeliveryLine(id);
	}
}
