/*
 * Lists the products of the current business unit's plant in an editable grid and saves the whole
 * data array in one server call. Edits set the flag through setSomethingChanged. saveAllLines
 * sends rows only while the flag is set and clears it only after the save succeeds. actionClose
 * relies on this to keep the panel open when saving failed.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.product.FillPercentageTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Fill percentage per product of the current plant; edited percentages are saved together.
 */
public class FillPercentageTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private boolean somethingChanged;

	public FillPercentageTable(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, true, SHOW_COLUMNS | PRINT, false, true, true);
		setTitle(ABSResourceBundle.getBundle("PlantProductSettings_Res").getString("titleFillPercentage"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new FillPercentageTableModel(this);
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The plant ID is read from the current business unit at each call, and the criteria sc
		// are passed to the server unchanged.
		return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsForPlant(
				ABSSettings.getCurrentBusinessUnit().getPlant().getID(), sc);
	}

	/** Marks edited percentages, which the grid saves when it is refreshed or closed. */
	public void setSomethingChanged(boolean somethingChanged) {
		this.somethingChanged = somethingChanged;
	}

	@Override
	public void saveAllLines() {
		if (!somethingChanged) {
			return;
		}
		cancelEditing();
		try {
			// The data array is copied into a new list, and that list is sent to the server.
			List rows = new ArrayList(tableModel.getDataArray());
			ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).saveAllPlantProductSettings(rows);
			somethingChanged = false;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	public boolean actionClose() {
		saveAllLines();
		// The flag is still set only when the save threw, so the close is refused and the edits
		// stay in the grid.
		if (somethingChanged) {
			return false;
		}
		return super.actionClose();
	}
}
