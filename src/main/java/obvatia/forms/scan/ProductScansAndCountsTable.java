/*
 * Shows the scans and counts per product for the customer and distribution point of one
 * scans-and-counts record, with a header showing the customer's number and name. Every load uses
 * criteria built from that record, not the criteria the table passes in. getFilteredScansAndCounts
 * picks the loaded rows whose product is a unique pool item. reLoadCustomerRecord swaps in a fresh
 * record for the same customer and redraws the header.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ScanAndCount;
import obvatia.models.scan.ProductScansAndCountsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

/**
 * The scans and counts per product of one customer's distribution point (the record chosen in the
 * scans and counts screen); the outscan of pool items works on its unique pool products.
 */
public class ProductScansAndCountsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * This may be null; then loads return an empty list and the header stays blank.
	 * reLoadCustomerRecord replaces it.
	 */
	private transient ScanAndCount customerRecord;
	/**
	 * Set by createHeaderPanel. The field has no initializer, so a value assigned there during the
	 * super constructor is kept.
	 */
	private JABSRedisplayField txtCustomer;

	public ProductScansAndCountsTable(DTODialogInfo dialogInfo, ScanAndCount customerRecord) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true, true, false);
		this.customerRecord = customerRecord;
		showCustomerRecord();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ProductScansAndCountsTableModel();
	}

	@Override
	protected void createHeaderPanel() {
		txtCustomer = new JABSRedisplayField();
		headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		headerPanel.add(txtCustomer);
	}

	private void showCustomerRecord() {
		if (customerRecord != null && customerRecord.getCustomer() != null) {
			txtCustomer.setText(String.valueOf(customerRecord.getCustomer().getNumber()), customerRecord.getCustomer().getName());
		}
	}

	/**
	 * Adds a customer condition and a distribution point condition only for the parts the record
	 * has; a record with neither gives criteria without conditions.
	 */
	private SelectionCriteria recordCriteria() {
		SelectionCriteria sc = new SelectionCriteria();
		if (customerRecord != null && customerRecord.getCustomer() != null) {
			sc.addCondition("customer", SelectionCriteria.EQUAL, customerRecord.getCustomer().getID(), SelectionCriteria.AND);
		}
		if (customerRecord != null && customerRecord.getDistributionPoint() != null) {
			sc.addCondition("distributionPoint", SelectionCriteria.EQUAL, customerRecord.getDistributionPoint().getID(), SelectionCriteria.AND);
		}
		return sc;
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		if (customerRecord == null) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getScansAndCountsPerDistributionPoint(recordCriteria());
	}

	/** Reloads the products with their scans and counts. */
	public void loadProductsGrid() {
		populate();
	}

	/** The products that are unique pool items (those the outscan pool scans). */
	public List<ScanAndCount> getFilteredScansAndCounts() {
		List<ScanAndCount> filtered = new ArrayList<>();
		// Every row is cast to ScanAndCount; rows with no product list or no product are skipped.
		for (Object row : getTableModel().getDataArray()) {
			ScanAndCount sac = (ScanAndCount) row;
			if (sac.getProductListPerCustomer() != null && sac.getProductListPerCustomer().getProduct() != null
					&& sac.getProductListPerCustomer().getProduct().isUniquePoolItem()) {
				filtered.add(sac);
			}
		}
		return filtered;
	}

	/** Reloads the customer's record (its totals changed with the scans). */
	public void reLoadCustomerRecord() {
		if (customerRecord == null) {
			return;
		}
		try {
			// Queries per customer with the same customer and point conditions and keeps the first
			// result with the same customer ID. When none matches, the old record stays and the
			// header is only redrawn.
			List<ScanAndCount> records = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getScansAndCountsPerCustomer(recordCriteria());
			for (ScanAndCount record : records) {
				if (record.getCustomer() != null && customerRecord.getCustomer() != null && record.getCustomer().getID() == customerRecord.getCustomer().getID()) {
					customerRecord = record;
					break;
				}
			}
			showCustomerRecord();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
