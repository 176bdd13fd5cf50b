package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductConvWrInventory;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.customer.DTOPlpcEmblemTemplateInfo;
import obvatia.forms.garment.EmblemTemplateComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.models.customer.ProductConversionWearerInventoriesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * The wearer inventories of the source product that a garment product conversion converts, with
 * the destination size and destination emblem template of each. Rows whose emblem template is not
 * one of the customer's templates for the product are shown yellow.
 */
public class ProductConversionWearerInventoriesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	// created in initTableModel/configureTable, which run in the super constructor
	private ProductConversionWearerInventoriesTableModel model;
	private SizeDefinitionComboBox cmbDestinationSize;
	private EmblemTemplateComboBox cmbDestinationEmblemTemplate;
	private boolean cellsEditable;
	private boolean emblemTemplateEditable;

	public ProductConversionWearerInventoriesTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
		// The flags are set after super() because the model's overrides read them on every call;
		// while the super constructor runs they are still false.
		cellsEditable = true;
		emblemTemplateEditable = true;
	}

	@Override
	protected IABSTableModel initTableModel() {
		model = new ProductConversionWearerInventoriesTableModel(getDialogInfo()) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean areSizeAndEmblemCellsEditable() {
				return cellsEditable;
			}

			@Override
			public boolean isEmblemTemplateEditableInModel() {
				return emblemTemplateEditable;
			}

			@Override
			public void setValueAt(Object value, int row, int col) {
				// The enclosing form is marked changed only once the table sits inside one; before
				// that getAncestorOfClass returns null.
				super.setValueAt(value, row, col);
				JABSPresentationObject form = (JABSPresentationObject) SwingUtilities.getAncestorOfClass(JABSPresentationObject.class,
						ProductConversionWearerInventoriesTable.this);
				if (form != null) {
					form.setSomethingChanged(true);
				}
				// Repaints the edited row so its yellow background follows a changed emblem
				// template at once.
				fireTableRowsUpdated(row, row);
			}

			@Override
			public Color getBackgroundColorForRow(int row) {
				return shouldYellow((ProductConvWrInventory) getObjectAt(row)) ? Color.yellow : null;
			}
		};
		return model;
	}

	@Override
	protected void configureTable() {
		cmbDestinationSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbDestinationEmblemTemplate = EmblemTemplateComboBox.createComboBox(getDialogInfo());
		// Editors and renderers go by view column index: 1 is the destination size and 6 the
		// destination emblem template.
		table.setCellEditor(1, new MyComboBoxCellEditor(cmbDestinationSize));
		table.setCellEditor(6, new MyComboBoxCellEditor(cmbDestinationEmblemTemplate));
		ProductConversionSizeTable.CodeRenderer codeRenderer = new ProductConversionSizeTable.CodeRenderer();
		table.setCellRenderer(1, codeRenderer);
		table.setCellRenderer(6, codeRenderer);
	}

	/** The destination emblem templates offered are the customer's; a customer below 1 offers none. */
	public void refreshForCustomer(long customerId) {
		// A customer below 1 clears the templates, so none of a previous customer's templates can
		// be chosen.
		if (customerId > 0) {
			cmbDestinationEmblemTemplate.refresh(customerId);
		} else {
			cmbDestinationEmblemTemplate.removeAllItems();
		}
	}

	/** The destination sizes offered are the destination product's; 0 offers none. */
	public void refreshForProduct(long productId) {
		List<SizeDefinition> sizes = new ArrayList<>();
		if (productId > 0) {
			try {
				// If loading fails, the error is reported and only the sizes read before the
				// failure are offered.
				for (ProductSize size : ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeDefinitionsForProduct(productId)) {
					sizes.add(ProductConversionSizeTable.toSizeDefinition(size));
				}
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
		((obvatia.swing.table.ABSPOTableModel) cmbDestinationSize.getModel()).setDataArray(sizes);
	}

	/** The emblem templates of the customer's product list for the source product. */
	public void setAllowedEmblemTemplates(List<DTOPlpcEmblemTemplateInfo> emblemTemplates) {
		// The list is copied, so later changes to the caller's list do not reach the model;
		// repaint re-evaluates the yellow rows.
		model.setAllowedEmblemTemplates(emblemTemplates == null ? null : new ArrayList<>(emblemTemplates));
		table.repaint();
	}

	/**
	 * Takes effect the next time the model is asked; nothing is refreshed here.
	 */
	public void setCellsEditable(boolean cellsEditable) {
		this.cellsEditable = cellsEditable;
	}

	public void setEmblemTemplateEditable(boolean emblemTemplateEditable) {
		this.emblemTemplateEditable = emblemTemplateEditable;
	}

	/** True for a row whose emblem template is none of the allowed ones (the row is shown yellow). */
	public boolean shouldYellow(ProductConvWrInventory inventory) {
		return model.shouldYellow(inventory);
	}
}
