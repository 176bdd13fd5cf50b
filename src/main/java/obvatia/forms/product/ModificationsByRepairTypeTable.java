/*
 * Lists the modifications of one repair type in a print-only grid. The caller sets the repair type
 * ID, and each load then asks the product manager for that type's modifications. Until a positive
 * ID is set, the grid stays empty without calling the server.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.product.ModificationsByRepairTypeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The modifications that a repair type carries out.
 */
public class ModificationsByRepairTypeTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * -1 means no repair type is chosen yet; getCollection treats every value of 0 or below the
	 * same way.
	 */
	private long repairTypeID = -1;

	public ModificationsByRepairTypeTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, PRINT);
		// The parent is optional; when it is null, the panel is left without a parent presentation
		// object.
		if (parent != null) {
			setParentPresentationObject(parent);
		}
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ModificationsByRepairTypeTableModel();
	}

	/**
	 * Only stores the ID and does not reload the grid, so the rows change on the next load.
	 */
	public void setRepairTypeID(long repairTypeID) {
		this.repairTypeID = repairTypeID;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		return repairTypeID <= 0 ? new ArrayList<>()
				: ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getModificationsByRepairType(repairTypeID);
	}
}
