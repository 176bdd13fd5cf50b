/*
 * Table panel listing the ProductPerLocation rows of one stock location, read from the stock room
 * manager. A footer shows two used-volume figures that the caller passes in. populate sets the
 * location, the footer values and the rows in one step. The footer fields exist only after
 * createFooterPanel has run.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ProductPerLocation;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.models.garment.ProductsInLocationTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The products (and quantities) stored on a stock location, with the volume the location has in
 * use for unique and non-unique items.
 */
public class ProductsInLocationTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private JABSRedisplayField txtUsedVolume;
	private JABSRedisplayField txtNonUniqueUsedVolume;
	/**
	 * Set by populate or setStockRoomLocation. populate queries the rows by its ID.
	 */
	private transient StockRoomLocation stockRoomLocation;

	public ProductsInLocationTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ProductsInLocationTableModel();
	}

	@Override
	protected void createFooterPanel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("StockInventoryQuickScan_Res");
		footerPanel = new JPanel();
		txtUsedVolume = new JABSRedisplayField();
		txtNonUniqueUsedVolume = new JABSRedisplayField();
		footerPanel.add(new JLabel(res.getString("lblUsedVolume")));
		footerPanel.add(txtUsedVolume);
		footerPanel.add(new JLabel(res.getString("lblNonUniqueUsedVolume")));
		footerPanel.add(txtNonUniqueUsedVolume);
	}

	/** Shows or hides the show-columns and print buttons. */
	public void setButtonsToolBarVisibility(boolean showColumnsVisible, boolean printVisible) {
		// Both buttons come from the base panel, which the constructor asks for through
		// SHOW_COLUMNS | PRINT.
		btnShowColumns.setVisible(showColumnsVisible);
		btnPrint.setVisible(printVisible);
	}

	public void setStockRoomLocation(StockRoomLocation stockRoomLocation) {
		this.stockRoomLocation = stockRoomLocation;
	}

	/** Shows the products of the location and its used volumes. */
	public void populate(StockRoomLocation location, long usedVolume, long nonUniqueUsedVolume) {
		setStockRoomLocation(location);
		// The volumes are shown as given, with no unit and no formatting.
		txtUsedVolume.setText(String.valueOf(usedVolume));
		txtNonUniqueUsedVolume.setText(String.valueOf(nonUniqueUsedVolume));
		SelectionCriteria sc = new SelectionCriteria();
		// The ID is read from the field that was just set, outside the try block, so a null
		// location is not accepted.
		sc.addCondition("stockroomlocation_id", SelectionCriteria.EQUAL, stockRoomLocation.getID(), SelectionCriteria.AND);
		try {
			tableModel.populate(ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).genericGetAll(sc, ProductPerLocation.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// The counter is updated even when the query failed; in that case the model keeps its
		// earlier rows, because populate was never called.
		displayCounter();
	}
}
