package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.TreatmentCheckScheme;
import obvatia.bl.product.Product;
import obvatia.models.ors.ProductTreatmentCheckSchemeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class displays a table of all <b>Product</b>s associated to a TreatmentCheckScheme.
 */
public class ProductTreatmentCheckSchemeTable extends JABSTablePanel {

	/**
	 * Constructor.
	 *
	 * @param dialogInfo
	 * @param parentDataEntryForm
	 * @param title
	 */
	public ProductTreatmentCheckSchemeTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm, String title) {
		// The last argument is passed to the table panel unchanged.
		super(dialogInfo, false, 112);
		setTitle(title);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
	}

	/**
	 * {@inheritDoc}
	 */
	protected IABSTableModel initTableModel() {
		return new ProductTreatmentCheckSchemeTableModel();
	}

	/**
	 * Returns a Collection of the actual record that are used to populate the table.<br>
	 * The table model will be feeded with this collection to produce the table.
	 *
	 * @param sc
	 *
	 * @return The Collection of the PersistentObject to display in the table.
	 *
	 * @throws Exception
	 */
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		TreatmentCheckScheme tcs = (TreatmentCheckScheme) getParentObject();
		// Reloads the scheme from the server before using its ID; a null parent object fails here,
		// unlike in populate.
		tcs = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(tcs.getID(), TreatmentCheckScheme.class);
		return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerTreatmentCheckScheme(tcs.getID(), sc);
	}

	/**
	 * {@inheritDoc}<br>
	 * Reloads the parent TreatmentCheckScheme before loading its products.
	 */
	public void populate(SelectionCriteria sc) {
		// The parent scheme may be null or unsaved; then no reload and no product query happen and
		// the table is given a null list.
		TreatmentCheckScheme tcs = (TreatmentCheckScheme) getParentObject();
		try {
			if (tcs != null && tcs.getID() > 0) {
				tcs = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(tcs.getID(), TreatmentCheckScheme.class);
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		ProductTreatmentCheckSchemeTableModel tableModel = (ProductTreatmentCheckSchemeTableModel) getTableModel();
		List<Product> products = null;
		try {
			// A failed reload leaves the older scheme object in use, so products are still loaded
			// by its ID.
			if (tcs != null && tcs.getID() > 0) {
				products = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsPerTreatmentCheckScheme(tcs.getID(), sc);
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		tableModel.setDataArray(products);
	}

	/**
	 * {@inheritDoc}
	 */
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Five columns with widths in pixels, matching model columns 0 to 4.
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 75));
		tcm.addColumn(new TableColumn(2, 75));
		tcm.addColumn(new TableColumn(3, 75));
		tcm.addColumn(new TableColumn(4, 100));
		return tcm;
	}

	/**
	 * No data entry dialog is provided for this table.
	 *
	 * @return null
	 */
	protected DataEntryFormIC createDataEntryDialog() {
		// Null means no data entry form opens from this table.
		return null;
	}

	/**
	 * Deleting records is not supported in this table.
	 */
	public void deleteRecord(long id) {
		/** not implemented */
	}
}
