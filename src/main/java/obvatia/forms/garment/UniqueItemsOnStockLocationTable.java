package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.scan.UniqueItem;
import obvatia.models.garment.UniqueItemsOnStockLocationTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The unique items on a stock location (optionally of one product, size and grade). Subclasses may
 * place the header and footer beside the grid and hook the opening of the item dialog.
 */
public class UniqueItemsOnStockLocationTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/** Hides the rows of items that were scanned during the inventory. */
	protected JCheckBox cbHideScanned;
	/**
	 * This stays -1 until setStockRoomId is called, and populate sends it as it is.
	 */
	private long stockRoomId = -1;

	public UniqueItemsOnStockLocationTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, MODIFY | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		// These overridable methods run from the constructor, before a subclass's fields are set.
		// Overrides must return constants, not field values.
		placeBeside(headerPanel, getHeaderPanelPosition());
		placeBeside(footerPanel, getFooterPanelPosition());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new UniqueItemsOnStockLocationTableModel();
	}

	@Override
	protected void createAddToolPanel() {
		addToolPanel = new JPanel();
		cbHideScanned = new JCheckBox(ABSResourceBundle.getBundle("StockInventoryQuickScan_Res").getString("cbHideScanned"));
		addToolPanel.add(cbHideScanned);
	}

	/** Where (BorderLayout) the header panel goes; null keeps it above the grid. */
	protected String getHeaderPanelPosition() {
		return null;
	}

	/** Where (BorderLayout) the footer panel goes; null keeps it below the grid. */
	protected String getFooterPanelPosition() {
		return null;
	}

	/** Moves a panel beside the grid, stacked with what is already there. */
	private void placeBeside(JComponent panel, String position) {
		if (panel == null || position == null) {
			return;
		}
		// The panel must already be inside a container; it is taken out of its current place.
		panel.getParent().remove(panel);
		// The panel's layout must be a BorderLayout, or this cast fails.
		Component side = ((BorderLayout) getLayout()).getLayoutComponent(position);
		// The first panel at a position gets a vertical box; later panels stack below it. With
		// both header and footer at EAST, the header sits above the footer.
		if (side == null) {
			JPanel box = new JPanel();
			box.setLayout(new BoxLayout(box, BoxLayout.Y_AXIS));
			add(box, position);
			side = box;
		}
		((Container) side).add(panel);
	}

	public void setStockRoomId(long stockRoomId) {
		this.stockRoomId = stockRoomId;
	}

	/** Whether the table is part of the stock inventory (scanning) screen. */
	public boolean isOpenedFromStockInventory() {
		return false;
	}

	/** Hook run before the item dialog opens. */
	public void actionBeforeOpenDialog() {
		// nothing to prepare by default
	}

	/** Hook run after the item dialog closed. */
	public void actionAfterCloseDialog() {
		// nothing to restore by default
	}

	@Override
	protected void openDialog(int mode) throws Exception {
		actionBeforeOpenDialog();
		// The after-hook sits in finally, so it runs even when opening the dialog throws.
		try {
			super.openDialog(mode);
		} finally {
			actionAfterCloseDialog();
		}
	}

	/**
	 * Shows the unique items on the location; a product, size or grade with ID -1 (or null) does
	 * not filter.
	 */
	public void populate(Product product, SizeDefinition size, FinishingMethod finishingMethod, Customer customer, QualityGrade grade,
			StockRoomLocation location, boolean inStockOnly, boolean withCorrections) {
		((UniqueItemsOnStockLocationTableModel) tableModel).setProductSizeGrade(filter(product), filter(size), filter(grade));
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("stockroom_id", SelectionCriteria.EQUAL, stockRoomId, SelectionCriteria.AND);
		// A location is required; it is dereferenced without a check.
		sc.addCondition("stockroomlocation_id", SelectionCriteria.EQUAL, location.getID(), SelectionCriteria.AND);
		// filter turns an ID of -1 into null, and addFilter then leaves the condition out.
		addFilter(sc, "product_id", filter(product));
		addFilter(sc, "size_id", filter(size));
		// The finishing method and customer are skipped only when null; an ID of -1 is passed on
		// as a condition.
		addFilter(sc, "finishingmethod_id", finishingMethod);
		addFilter(sc, "customer_id", customer);
		addFilter(sc, "quality_id", filter(grade));
		sc.addCondition("inStockOnly", SelectionCriteria.EQUAL, inStockOnly ? "Y" : "N", SelectionCriteria.AND);
		sc.addCondition("withCorrections", SelectionCriteria.EQUAL, withCorrections ? "Y" : "N", SelectionCriteria.AND);
		try {
			tableModel.populate(ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).genericGetAll(sc, UniqueItem.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// The counter is refreshed even when loading failed.
		displayCounter();
	}

	private static <T extends PersistentObject> T filter(T object) {
		return object != null && object.getID() != -1 ? object : null;
	}

	private static void addFilter(SelectionCriteria sc, String property, PersistentObject object) {
		if (object != null) {
			sc.addCondition(property, SelectionCriteria.EQUAL, object.getID(), SelectionCriteria.AND);
		}
	}
}
