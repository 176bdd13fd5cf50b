package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.PackContents;
import obvatia.models.product.PackContentsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The contents of a pack product (its lines) on the product form; each line is edited in JPackContents under the product and
 * saved there on its own (IProductMgr.addPackContents / updatePackContents / deletePackContents).
 */
public class PackContentsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public PackContentsTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE);
		parent.addChildObject(this);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PackContentsTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		PersistentObject product = getParentObject();
		// A product that is not stored yet has no lines, so the server is not asked.
		return product == null || product.getID() <= 0 ? new ArrayList<>()
				: ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).loadAllActivePackContents(product.getID(), false, -1, 0);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The dialog edits the rows of this grid's table model, one line at a time, in
		// JPackContents.
		JDataEntryDialog<PackContents> dialog = new JDataEntryDialog<>(getDialogInfo(), getAccessLevel(), tableModel, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObjectGeneric createPresentationObject() {
				return new JPackContents(getDialogInfo());
			}
		};
		dialog.setTitleForm(ABSResourceBundle.getBundle("Product_Res").getString("tabPackContents"));
		return dialog;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// Deletes the line on the server at once, not with the product's save.
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).deletePackContents(id);
	}

	@Override
	protected void notifyChange() {
		// a line is stored on its own: the product has nothing more to save
	}

	/** Without a stored product the grid takes no line. */
	@Override
	public void adjustToolbarButtons(boolean readOnly) {
		// Lines are saved under the product's id, which a new product does not have yet.
		super.adjustToolbarButtons(readOnly || getParentObject() == null || getParentObject().getID() <= 0);
	}
}
