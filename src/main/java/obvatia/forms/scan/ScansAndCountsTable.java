package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.scan.ScanAndCount;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.delivery.GenerationDeliveryNotes_ScansAndCountsForm;
import obvatia.models.scan.ScansAndCountsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.WindowConstants;

/**
 * Scans and counts in and out per route, per customer or per distribution point (the level); delivery
 * notes are generated from them, after which the grid is reloaded at the level it was on.
 */
public class ScansAndCountsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	public static final int PER_ROUTE = 1;
	public static final int PER_CUSTOMER = 2;
	public static final int PER_DISTRIBUTION_POINT = 3;
	/**
	 * Customer level until setStop is called.
	 */
	private int stop = PER_CUSTOMER;

	public ScansAndCountsTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, true, SHOW_COLUMNS | PRINT | LOAD, false, true, false);
		setTitle(ABSResourceBundle.getBundle("ComplenenessCheckScansAndCounts_Res").getString("titleGenDelNotes"));
	}

	/** Whether the delivery note generation offers container stickers printed in advance. */
	public static boolean canAddContainerStickerButton() {
		return ProxyAppServer.getInstance().hasModule(ABSModules.PRINTTRANSPORTLABELSINADV);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ScansAndCountsTableModel();
	}

	/** The level of the rows: PER_ROUTE, PER_CUSTOMER or PER_DISTRIBUTION_POINT. */
	public void setStop(int stop) {
		this.stop = stop;
	}

	/** Forgets the last selection, so the next reload starts from a fresh one. */
	public void clearPrevSelectionCriteria() {
		// The table panel reloads from currentSelectionCriteria. With it cleared, the next load
		// cannot reuse the old criteria.
		currentSelectionCriteria = null;
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// Any value other than PER_ROUTE or PER_DISTRIBUTION_POINT loads the rows per customer.
		return switch (stop) {
			case PER_ROUTE -> ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getScansAndCountsPerRoute(sc);
			case PER_DISTRIBUTION_POINT -> ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getScansAndCountsPerDistributionPoint(sc);
			default -> ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getScansAndCountsPerCustomer(sc);
		};
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		JABSButton btnGenerate = new JABSButton(true);
		// opens the generation of delivery notes (its own form prints them): not a second Print of this grid
		btnGenerate.setText(ABSResourceBundle.getBundle("ComplenenessCheckScansAndCounts_Res").getString("titleGenDelNotes"));
		btnGenerate.addActionListener(e -> actionGenerate());
		buttons.add(btnGenerate);
		JABSButton btnOutScanPool = new JABSButton(true);
		btnOutScanPool.setText(ABSResourceBundle.getBundle("OutscanForm_Res").getString("lblOutScanPoolItems"));
		btnOutScanPool.addActionListener(e -> actionOutScanPool());
		buttons.add(btnOutScanPool);
		return buttons;
	}

	/**
	 * Opens the generation of delivery notes for the selected row: its customer, department and distribution point, on its
	 * next delivery date (no row: all customers, no date).
	 */
	private void actionGenerate() {
		ScanAndCount selected = (ScanAndCount) getSelectedObject();
		ArrayList<CustomerLink> customers = new ArrayList<>();
		ArrayList<DepartmentLink> departments = new ArrayList<>();
		ArrayList<DistributionPointLink> distributionPoints = new ArrayList<>();
		// Rows without a distribution point, such as route rows, add no customer, department or
		// point. A selected row still passes its next delivery date.
		if (selected != null && selected.getDistributionPoint() != null) {
			DistributionPoint point = selected.getDistributionPoint();
			// The row's customer is preferred; otherwise it is taken from the point's department,
			// which is assumed to be present.
			Customer customer = selected.getCustomer() != null ? selected.getCustomer() : point.getDepartment().getCustomer();
			customers.add(customer.makeCustomerLink());
			departments.add(point.getDepartment().makeDepartmentLink());
			distributionPoints.add(point.makeDistributionPointLink());
		}
		// The delivery notes are generated for the current business unit.
		GenerationDeliveryNotes_ScansAndCountsForm form = new GenerationDeliveryNotes_ScansAndCountsForm(getDialogInfo(), MainFrame.getInstance(), null,
				customers, departments, selected == null ? null : selected.getNextDeliveryDate(), null, null, null, null,
				ABSSettings.getCurrentBusinessUnit().getID(), -1, 0, null);
		// Distribution points are set only when a row gave one, so an unselected run is not
		// narrowed to points.
		if (!distributionPoints.isEmpty()) {
			form.setDistributionPointsAndRoute(distributionPoints, null);
		}
		// The form is given the current level so it can reload this grid the same way after
		// generating.
		form.setParent(this, stop);
		form.setVisible(true);
	}

	/** Opens the out scan of pool items for the selected row: its unique pool products, and the grid reloaded when closed. */
	private void actionOutScanPool() {
		ScanAndCount selected = (ScanAndCount) getSelectedObject();
		// Pool items can only be outscanned for a selected row.
		if (selected == null) {
			return;
		}
		try {
			ProductScansAndCountsTable products = new ProductScansAndCountsTable(getDialogInfo(), selected);
			// Loaded before the form is built, because the form receives the filtered products of
			// this load.
			products.loadProductsGrid();
			// The form gets its own copy of the filtered list.
			OutScanPoolForm form = new OutScanPoolForm(getDialogInfo(), MainFrame.getInstance(), selected, new ArrayList<>(products.getFilteredScansAndCounts()), products);
			// Not modal: this method returns at once. The grid is refreshed from the close
			// listener instead.
			JABSDialog dialog = new JABSDialog(getDialogInfo(), MainFrame.getInstance(), form.getTitle(), false);
			dialog.getContentPane().add(form);
			// Disposing on close is what fires windowClosed, which releases the form and reloads
			// the grid.
			dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			dialog.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					// The form is destroyed before the reload, so the grid shows the counts after
					// the out scan.
					form.actionDestroy();
					populate();
				}
			});
			dialog.pack();
			dialog.setLocationRelativeTo(this);
			dialog.setVisible(true);
		} catch (Exception ex) {
			// An error while loading the products opens no dialog.
			ExceptionHandler.handleWithDialog(ex, "Error");
		}
	}
}
