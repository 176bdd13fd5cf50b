/*
 * Edits one line of a pack's contents and lists that line's alternatives beneath it. The line
 * itself goes to the server through addPackContents, updatePackContents and deletePackContents,
 * and mapScreenToObject ties it to the pack by taking the form's parent object as the pack
 * product. The alternatives table is a child of this form: it loads the alternatives by the line's
 * ID, opens each one in JPackContentsAlternative and deletes directly on the server, so
 * alternatives are stored on their own and not with the line. Because they need a line ID, the
 * table stays empty and read-only until the line has been created.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.PackContentsAlternative;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.PackContents;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.ors.JPackContentsAlternative;
import obvatia.models.ors.PackContentsAlternativeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;

/**
 * A line of a pack's contents (the parent object: the pack product): product, size, finishing method, quantity, location,
 * remark, sequence and dates; under a saved line its alternatives, each in JPackContentsAlternative with the line as parent.
 */
public class JPackContents extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private JABSProductSearchField srfProduct;
	private SizeDefinitionComboBox cmbSize;
	private FinishingMethodComboBox cmbFinishingMethod;
	private JABSNumberTextField txtQuantity;
	private JABSNumberTextField txtLocation;
	private JABSTextField txtRemark;
	private JABSNumberTextField txtSequence;
	private JABSDateField dfDateActive;
	private JABSDateField dfDateInactive;
	private JABSTablePanel alternativesTable;

	public JPackContents(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new PackContents());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
		srfProduct = new JABSProductSearchField(getDialogInfo());
		// Product, size, quantity, sequence and active date are required; location, remark,
		// finishing method and inactive date are not marked so.
		srfProduct.setNotNull(true);
		cmbSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbSize.setNotNull(true);
		cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		// Choosing a product refills the size and finishing method lists for it.
		srfProduct.addActionListener(e -> refreshForProduct(srfProduct.getSelectedProduct()));
		txtQuantity = new JABSNumberTextField(5);
		txtQuantity.setNotNull(true);
		txtLocation = new JABSNumberTextField(4);
		txtRemark = new JABSTextField(40);
		txtSequence = new JABSNumberTextField(4);
		txtSequence.setNotNull(true);
		dfDateActive = new JABSDateField();
		dfDateActive.setNotNull(true);
		dfDateInactive = new JABSDateField();
		dfDateInactive.setEndDateField();
		alternativesTable = createAlternativesTable();

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// row is raised only at the first label of each line, so each pair of fields after it
		// shares that grid row.
		int row = 0;
		panel.addComponent(new JLabel(res.getString("Product")), ++row, 1);
		panel.addComponent(srfProduct, row, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("Size")), ++row, 1);
		panel.addComponent(cmbSize, row, 2);
		panel.addComponent(new JLabel(res.getString("FinMethod")), row, 3);
		panel.addComponent(cmbFinishingMethod, row, 4);
		panel.addComponent(new JLabel(res.getString("Quantity")), ++row, 1);
		panel.addComponent(txtQuantity, row, 2);
		panel.addComponent(new JLabel(res.getString("SequenceNumber")), row, 3);
		panel.addComponent(txtSequence, row, 4);
		panel.addComponent(new JLabel(res.getString("Location")), ++row, 1);
		panel.addComponent(txtLocation, row, 2);
		panel.addComponent(new JLabel(res.getString("Remark")), row, 3);
		panel.addComponent(txtRemark, row, 4);
		panel.addComponent(new JLabel(res.getString("DateActive")), ++row, 1);
		panel.addComponent(dfDateActive, row, 2);
		panel.addComponent(new JLabel(res.getString("DateInactive")), row, 3);
		panel.addComponent(dfDateInactive, row, 4);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(alternativesTable, BorderLayout.CENTER);
	}

	/** The alternatives of the line shown, each stored on its own by JPackContentsAlternative. */
	private JABSTablePanel createAlternativesTable() {
		JABSTablePanel table = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.ADD | JABSTablePanel.MODIFY | JABSTablePanel.DELETE) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new PackContentsAlternativeTableModel();
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				// This is the table's own getParentObject. A missing line, or one not yet created
				// (ID 0 or below), gives an empty list without a server call.
				PersistentObject line = getParentObject();
				return line == null || line.getID() <= 0 ? new ArrayList<>()
						: ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoadAll(line.getID(), PackContentsAlternative.class);
			}

			@Override
			protected DataEntryFormIC createDataEntryDialog() throws Exception {
				// Each alternative opens in a dialog built on this table's model and access level,
				// with JPackContentsAlternative as its form.
				return new JDataEntryDialog<PackContentsAlternative>(getDialogInfo(), getAccessLevel(), tableModel, true) {
					private static final long serialVersionUID = 1L;

					@Override
					protected JABSPresentationObjectGeneric createPresentationObject() {
						return new JPackContentsAlternative(getDialogInfo());
					}
				};
			}

			@Override
			public void deleteRecord(long id) throws Exception {
				// Deletion goes straight to the server by the alternative's ID; nothing waits for
				// the line to be saved.
				ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericDelete(id, PackContentsAlternative.class);
			}

			@Override
			protected void notifyChange() {
				// an alternative is stored on its own: the line has nothing more to save
			}

			/** Only a stored line takes alternatives. */
			@Override
			public void adjustToolbarButtons(boolean readOnly) {
				// A missing or unsaved line forces read-only buttons even when the form could
				// edit, so no alternative is added without a line ID.
				super.adjustToolbarButtons(readOnly || getParentObject() == null || getParentObject().getID() <= 0);
			}
		};
		addChildObject(table);
		return table;
	}

	private void refreshForProduct(Product product) {
		// With no product, the lists are refilled for product ID 0 rather than emptied.
		long productID = product == null ? 0 : product.getID();
		cmbSize.refreshWithoutStar(productID);
		cmbFinishingMethod.refresh(productID);
	}

	/**
	 * A new line starts active from today, with the current time cut back to the date alone.
	 */
	@Override
	public void fillDefaultValues() {
		((PackContents) getCurrentObject()).setDateActive(new Date(ABSDateUtils.getDateWithoutTime(System.currentTimeMillis())));
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		PackContents line = (PackContents) po;
		srfProduct.setPersistentObject(line.getProduct());
		// The lists are refilled for the stored product before the stored size and method are
		// selected, so both are among the items.
		refreshForProduct(line.getProduct());
		cmbSize.setSelectedItem(line.getSizeDefinition());
		cmbFinishingMethod.setSelectedItem(line.getFinishingMethod());
		// The amount is cast to long for the number field.
		txtQuantity.setValue((long) line.getAmount());
		txtLocation.setValue(line.getLocation());
		txtRemark.setText(line.getRemark());
		txtSequence.setValue(line.getSequenceNumber());
		dfDateActive.setDate(line.getDateActive());
		dfDateInactive.setDate(line.getDateInactive());
		// The table is populated last, after the line is on screen; for an unsaved line it gets an
		// empty list.
		alternativesTable.populate();
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		PackContents line = (PackContents) po;
		// The pack is the form's parent object, cast to Product; the line is tied to it on each
		// save.
		line.setPack((Product) getParentObject());
		line.setProduct(srfProduct.getSelectedProduct());
		line.setSizeDefinition((SizeDefinition) cmbSize.getSelectedItem());
		line.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
		line.setAmount(txtQuantity.getValue());
		line.setLocation((short) txtLocation.getValue());
		line.setRemark(txtRemark.getText());
		line.setSequenceNumber((short) txtSequence.getValue());
		// The sequence is written twice, as the short sequence number and as the int pack
		// sequence, so both hold the same value.
		line.setPackSequence((int) txtSequence.getValue());
		line.setDateActive(dfDateActive.getSQLDate());
		line.setDateInactive(dfDateInactive.getSQLDate());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(id, PackContents.class);
	}

	@Override
	public void create() throws Exception {
		PersistentObject line = getCurrentObject();
		// addPackContents returns the new line's ID. Setting it here is what lets the alternatives
		// table load and accept alternatives afterwards.
		line.setID(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).addPackContents(line));
	}

	@Override
	public void store() throws Exception {
		// store and remove use the product manager's pack contents calls, not the generic ones the
		// other forms use.
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).updatePackContents(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).deletePackContents(getCurrentObject().getID());
	}
}
