package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.FinishingMethod;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.models.customer.ProductConversionFMTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * The finishing methods of the source product of a product conversion with the finishing method
 * of the destination product each one is converted to, chosen among the destination product's.
 */
public class ProductConversionFMTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	// created in configureTable, which runs in the super constructor
	private FinishingMethodComboBox cmbDestinationFM;
	/**
	 * Set in the constructor body, after super(...), so it is still null while configureTable
	 * runs.
	 */
	private transient List<FinishingMethod> destinationFMs;

	public ProductConversionFMTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
		destinationFMs = new ArrayList<>();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ProductConversionFMTableModel() {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int col) {
				// The grid asks its enclosing form on each call. Before the panel sits inside a
				// form, nothing is editable.
				JABSPresentationObject form = form();
				return form != null && form.canEnable() && !form.isInquiryMode() && super.isCellEditable(row, col);
			}

			@Override
			public void setValueAt(Object value, int row, int col) {
				super.setValueAt(value, row, col);
				JABSPresentationObject form = form();
				// Only column 1, the destination finishing method, marks the form changed.
				if (col == 1 && form != null) {
					form.setSomethingChanged(true);
				}
			}
		};
	}

	@Override
	protected void configureTable() {
		cmbDestinationFM = FinishingMethodComboBox.createComboBox(getDialogInfo());
		table.setCellEditor(1, new MyComboBoxCellEditor(cmbDestinationFM));
		table.setCellRenderer(1, new ProductConversionSizeTable.CodeRenderer());
	}

	/** The form that shows the grid (the product conversion). */
	private JABSPresentationObject form() {
		// Found through the Swing parents, so it is null until the panel is added to a form.
		return (JABSPresentationObject) SwingUtilities.getAncestorOfClass(JABSPresentationObject.class, this);
	}

	/** Loads the finishing methods of the destination product as the choices; 0 clears them. */
	public void refreshForProduct(long productId) {
		// A new list each time, so a list returned earlier by getProductConversions stays
		// unchanged.
		destinationFMs = new ArrayList<>();
		if (productId > 0) {
			try {
				Set<Long> products = new HashSet<>();
				products.add(productId);
				List<FinishingMethod> fms = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
						.getCommonFinishingMethodsForMultipleProductsExcludingAlreadyFMs(products, new HashSet<>());
				if (fms != null) {
					destinationFMs.addAll(fms);
				}
			} catch (Exception e) {
				// On failure the choices stay empty, and the combo is cleared below.
				ExceptionHandler.handle(e);
			}
		}
		((obvatia.swing.table.ABSPOTableModel) cmbDestinationFM.getModel()).setDataArray(destinationFMs);
	}

	/** The finishing methods a source finishing method may be converted to. */
	public List<FinishingMethod> getProductConversions() {
		return destinationFMs;
	}
}
