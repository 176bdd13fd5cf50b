package obvatia.forms.customer;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductConversionSize;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.models.customer.ProductConversionSizeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * The sizes of the source product of a product conversion with the size of the destination
 * product each one is converted to. The destination size is chosen among the sizes of the
 * destination product; the wearer inventories of that source size follow the choice.
 */
public class ProductConversionSizeTable extends obvatia.swing.JABSTablePanel {

	private static final long serialVersionUID = 1L;

	private final transient JCustomerProductConversion parent;
	// created in configureTable, which runs in the super constructor
	private SizeDefinitionComboBox cmbDestinationSize;
	private transient List<SizeDefinition> destinationSizes;

	public ProductConversionSizeTable(DTODialogInfo dialogInfo, JCustomerProductConversion parent) {
		super(dialogInfo, false, 0);
		this.parent = parent;
		// Set after super(...), which runs configureTable, so this list is null there.
		destinationSizes = new ArrayList<>();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ProductConversionSizeTableModel() {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int col) {
				// Cells are editable only while the conversion form may be changed and is not just
				// being viewed.
				return canEdit() && super.isCellEditable(row, col);
			}

			@Override
			public void setValueAt(Object value, int row, int col) {
				super.setValueAt(value, row, col);
				ProductConversionSize pcs = (ProductConversionSize) getObjectAt(row);
				// Only destination-size edits (column 1) on rows with a source size go on to the
				// wearer inventories and mark the form changed.
				if (col == 1 && parent != null && pcs.getSourceSizeDefinition() != null) {
					// The inventories are matched by the source size's code, not its ID.
					parent.setWiDestSizeWithProdConversionDestSize(pcs.getSourceSizeDefinition().getCode(), pcs.getDestinationSizeDefinition());
					parent.setSomethingChanged(true);
				}
			}
		};
	}

	private boolean canEdit() {
		return parent != null && parent.canEnable() && !parent.isInquiryMode();
	}

	@Override
	protected void configureTable() {
		cmbDestinationSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		table.setCellEditor(1, new MyComboBoxCellEditor(cmbDestinationSize));
		table.setCellRenderer(1, new CodeRenderer());
	}

	/** Loads the sizes of the destination product as the choices of the destination size; 0 clears them. */
	public void refreshForProduct(long productId) {
		destinationSizes = new ArrayList<>();
		if (productId > 0) {
			try {
				for (ProductSize size : ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeDefinitionsForProduct(productId)) {
					// Each product size is stored as a plain SizeDefinition, like the sizes of the
					// conversion rows.
					destinationSizes.add(toSizeDefinition(size));
				}
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
		((obvatia.swing.table.ABSPOTableModel) cmbDestinationSize.getModel()).setDataArray(destinationSizes);
	}

	/** The sizes a source size may be converted to (the destination product's sizes). */
	public List<SizeDefinition> getProductConversions() {
		return destinationSizes;
	}

	/** The size itself, as a plain size definition (equal to the sizes of the conversion rows). */
	static SizeDefinition toSizeDefinition(SizeDefinition size) {
		// An exact class test, not instanceof. A plain SizeDefinition is returned as is, and any
		// subclass such as ProductSize is copied into a plain one.
		if (size.getClass() == SizeDefinition.class) {
			return size;
		}
		// Only ID, code and descriptions are carried over; any other state of the subclass is
		// dropped.
		SizeDefinition plain = new SizeDefinition(size.getID());
		plain.setCode(size.getCode());
		plain.setDescription(size.getDescription());
		plain.setAllDescriptions(size.getAllDescriptions());
		return plain;
	}

	/** Shows a size, finishing method or emblem template of a cell by its code. */
	static class CodeRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		protected void setValue(Object value) {
			if (value instanceof IPOCodeMLDescription coded) {
				super.setValue(coded.getCode());
			} else if (value instanceof IPOCodeDescription coded) {
				super.setValue(coded.getCode());
			} else if (value instanceof EmblemTemplate template) {
				super.setValue(template.getCode());
			} else {
				// Values of none of these types, null included, are shown as the default renderer
				// shows them.
				super.setValue(value);
			}
		}
	}
}
