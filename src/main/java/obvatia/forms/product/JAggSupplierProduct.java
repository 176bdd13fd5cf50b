/*
 * Edits a supplier product: seven fields above a grid of its sizes and a table of the laundry
 * products it supplies. mapObjectToScreen fills the fields and both tables. mapScreenToObject
 * writes the fields and the size grid's rows back. create, store and remove send the current
 * object through the product manager's generic calls. The size type can change only while the
 * product has no sizes, and adding a size first calls getObject on the screen so the sizes dialog
 * reads the current supplier and size type.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.AggSupplierProduct;
import obvatia.bl.product.SizeType;
import obvatia.bl.product.Supplier;
import obvatia.models.product.SupplierProductSizeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A supplier product: its code and description at the supplier, the size type of its sizes, the
 * dates it may be ordered, its sizes (chosen among those of its size type) and the laundry products
 * it supplies.
 */
public class JAggSupplierProduct extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private SupplierComboBox cmbSupplier;
	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	SizeTypeComboBox cmbSizeType;
	private JABSStringTextField txtRemark;
	private JABSDateField dfDateActive;
	private JABSDateField dfDateInactive;
	AggLaundryProductsTable laundryProductsTable;
	/** The supplier product's sizes, saved with it. */
	private JABSTablePanel sizesTable;

	public JAggSupplierProduct(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new AggSupplierProduct());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
		cmbSupplier = SupplierComboBox.createComboBox(getDialogInfo());
		cmbSupplier.refresh(true);
		cmbSupplier.setNotNull(true);
		txtCode = new JABSStringTextField(30);
		txtCode.setNotNull(true);
		txtDescription = new JABSStringTextField(60);
		cmbSizeType = SizeTypeComboBox.createComboBox(getDialogInfo());
		cmbSizeType.refresh(2);
		txtRemark = new JABSStringTextField(80);
		dfDateActive = new JABSDateField();
		dfDateInactive = new JABSDateField();
		laundryProductsTable = new AggLaundryProductsTable(this);
		sizesTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.ADD) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new SupplierProductSizeTableModel();
			}

			/** The dialog reads the supplier and size type that the screen shows from the product. */
			@Override
			protected boolean actionsBeforeAdd() throws Exception {
				// Called only for its side effect; the returned object is discarded.
				JAggSupplierProduct.this.getObject();
				return true;
			}

			/** The sizes of the product's size type are chosen in the first commit's dialog. */
			@Override
			protected DataEntryFormIC createDataEntryDialog() {
				return new AvailableSupplierProductSizes(getDialogInfo(), getAccessLevel(), this);
			}
		};
		sizesTable.setParentPresentationObject(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// labels and fields are parallel arrays: bundle key labels[i] labels fields[i], so both
		// must keep the same order and length.
		String[] labels = {"Supplier", "Code", "Description", "SizeType", "Remark", "DateActive", "DateInactive"};
		JComponent[] fields = {cmbSupplier, txtCode, txtDescription, cmbSizeType, txtRemark, dfDateActive, dfDateInactive};
		for (int i = 0; i < fields.length; i++) {
			JLabel label = new JLabel(res.getString(labels[i]));
			label.setLabelFor(fields[i]);
			// Indexes 0 to 4 (supplier through remark) get LONG_FIELD; indexes 5 and 6, the two
			// dates, get DATE_FIELD.
			fields[i].setPreferredSize(i < 5 ? ABSGridBagPanel.LONG_FIELD : ABSGridBagPanel.DATE_FIELD);
			// Pair i goes on row i + 1, with the label in column 1 and the field in column 2; for
			// example, remark (i = 4) is on row 5.
			panel.addComponent(label, i + 1, 1);
			panel.addComponent(fields[i], i + 1, 2);
		}
		// With seven fields, the sizes grid takes row 8 and the laundry products table row 9, each
		// spanning three columns.
		panel.addFilledComponent(sizesTable, fields.length + 1, 1, 3, 1, GridBagConstraints.BOTH);
		panel.addFilledComponent(laundryProductsTable, fields.length + 2, 1, 3, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		AggSupplierProduct product = (AggSupplierProduct) po;
		cmbSupplier.setSelectedItem(product.getSupplier());
		txtCode.setText(product.getCode());
		txtDescription.setText(product.getDescription());
		cmbSizeType.setSelectedItem(product.getSizeType());
		txtRemark.setText(product.getRemark());
		dfDateActive.setDate(product.getDateActive());
		dfDateInactive.setDate(product.getDateInactive());
		// Example: a product with two sizes keeps the size type disabled even when canEnable is
		// true, because its sizes belong to that type; a null or empty size list leaves the choice
		// to canEnable.
		cmbSizeType.setEnabled(canEnable() && (product.getAllSupplierProductSizes() == null || product.getAllSupplierProductSizes().isEmpty()));
		sizesTable.getTableModel().populate(product.getAllSupplierProductSizes());
		laundryProductsTable.populate();
	}

	/** The sizes are chosen while the supplier product is added or changed. */
	@Override
	public void setMode(int mode) {
		super.setMode(mode);
		// The grid is null until jbInit has built it, so the mode is passed on only once it
		// exists.
		if (sizesTable != null) {
			sizesTable.setMode(mode);
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		AggSupplierProduct product = (AggSupplierProduct) po;
		product.setSupplier((Supplier) cmbSupplier.getObjectSelected());
		product.setCode(txtCode.getText());
		product.setDescription(txtDescription.getText());
		product.setSizeType((SizeType) cmbSizeType.getObjectSelected());
		product.setRemark(txtRemark.getText());
		product.setDateActive(dfDateActive.getSQLDate());
		product.setDateInactive(dfDateInactive.getSQLDate());
		// The grid's rows are copied into a new list that replaces the product's size list.
		product.setAllSupplierProductSizes(new ArrayList<>(sizesTable.getTableModel().getDataArray()));
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(id, AggSupplierProduct.class);
	}

	@Override
	public void create() throws Exception {
		// The server returns the new ID, which is set on the current object so later updates and
		// deletes address it.
		currentObject.setID(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericCreate(currentObject));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericUpdate(currentObject);
	}

	@Override
	public void remove() throws Exception {
		// The product is deleted by the ID of the current object.
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericDelete(currentObject.getID(), AggSupplierProduct.class);
	}
}
