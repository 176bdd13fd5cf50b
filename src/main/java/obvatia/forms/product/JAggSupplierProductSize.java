/*
 * Shows one supplier product size for reading: the supplier product and the size as redisplay
 * text, the level its ordering terms are kept at, and three tabbed tables of ordering terms,
 * prices per item and volume prices. mapObjectToScreen fills the fields, then enableTermsLevel
 * sets each table's access level from the object's order and price terms levels, and only after
 * that are the three tables populated. The ordering terms table draws its rows from the size
 * object the form shows, while both pricing tables are handed this form to work from.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.models.product.SupplierOrderingTermsTableModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * A size of a supplier product with its ordering terms and prices (per item and per volume). The
 * terms are kept for the whole supplier product (level 1) or for this size (level 2).
 */
public class JAggSupplierProductSize extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private JABSRedisplayField txtSupplierProduct;
	private JABSRedisplayField txtSize;
	protected ABSRBBtnGroup rbOrderTermsLevel;
	protected JABSTablePanel supplierModelOrderingTermsTable;
	protected SupplierPricingTermsTable supplierModelPiecesPerItemTable;
	protected SupplierPricingTermsTable supplierModelVolumePricesTable;

	public JAggSupplierProductSize(DTODialogInfo dialogInfo, JDataEntryDialog parentForm) {
		super(dialogInfo, parentForm);
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
		txtSupplierProduct = new JABSRedisplayField();
		txtSupplierProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtSize = new JABSRedisplayField();
		txtSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSRBBtnGroupModel levels = new ABSRBBtnGroupModel();
		levels.configureABSRBBtnGroup(res.getString("rbSupplierProductLevel"), res.getString("rbSizeLevel"));
		rbOrderTermsLevel = levels.createABSRBBtnGroup();
		// The level is shown, never picked: the group is disabled here and nothing in this form
		// enables it.
		rbOrderTermsLevel.setEnabled(false);
		// The last argument is 0, where JPackContents passes ADD | MODIFY | DELETE for a table the
		// user may edit.
		supplierModelOrderingTermsTable = new JABSTablePanel(getDialogInfo(), false, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new SupplierOrderingTermsTableModel();
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) {
				// The rows are a new list copied from the size's ordering terms, so the table does
				// not hold the object's own list. A parent that is not an AggSupplierProductSize,
				// or a size whose terms are null, gives an empty table instead of an exception.
				return getParentObject() instanceof AggSupplierProductSize size && size.getAllSupplierOrderingTerms() != null
						? new ArrayList<>(size.getAllSupplierOrderingTerms()) : new ArrayList<>();
			}
		};
		// getCollection reads getParentObject, so the table must know this form as its parent
		// before it is populated.
		supplierModelOrderingTermsTable.setParentPresentationObject(this);
		// The boolean picks the tab: true for the prices per item, false for the volume prices.
		supplierModelPiecesPerItemTable = new SupplierPricingTermsTable(getDialogInfo(), this, true);
		supplierModelVolumePricesTable = new SupplierPricingTermsTable(getDialogInfo(), this, false);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("titleOrderingTerms"), supplierModelOrderingTermsTable);
		tabs.addTab(res.getString("titlePricesPerItem"), supplierModelPiecesPerItemTable);
		tabs.addTab(res.getString("titleVolumePrices"), supplierModelVolumePricesTable);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("aggSupplierProduct")), 1, 1);
		panel.addComponent(txtSupplierProduct, 1, 2);
		panel.addComponent(new JLabel(res.getString("Size")), 2, 1);
		panel.addComponent(txtSize, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblTermsLevel")), 3, 1);
		panel.addComponent(rbOrderTermsLevel, 3, 2);
		panel.addFilledComponent(tabs, 4, 1, 3, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		AggSupplierProductSize size = (AggSupplierProductSize) po;
		if (size.getAggSupplierProduct() != null) {
			txtSupplierProduct.setText(size.getAggSupplierProduct().getCode(), size.getAggSupplierProduct().getDescription());
		}
		txtSize.setText(size.getSize() != null ? size.getSize().getCode() : "");
		rbOrderTermsLevel.setSelectedValue(size.getOrderTermsLevel());
		// Access levels are set before the tables are populated, so each table is filled under the
		// access it will keep.
		enableTermsLevel(size.getOrderTermsLevel(), size.getPriceTermsLevel());
		supplierModelOrderingTermsTable.populate();
		supplierModelPiecesPerItemTable.populate();
		supplierModelVolumePricesTable.populate();
	}

	/** Terms kept on the size level (2) may be edited here; those of the supplier product may not. */
	public void enableTermsLevel(int levelOrderTerms, int levelPriceTerms) {
		// Only level 2 (the size) passes the form's own access level on; any other level gives
		// access level 1. For example, order level 2 with price level 1 leaves the ordering terms
		// table at the form's level and both price tables at 1.
		int orderAccess = levelOrderTerms == 2 ? getAccessLevel() : 1;
		int priceAccess = levelPriceTerms == 2 ? getAccessLevel() : 1;
		supplierModelOrderingTermsTable.setAccessLevel(orderAccess);
		supplierModelPiecesPerItemTable.setAccessLevel(priceAccess);
		supplierModelVolumePricesTable.setAccessLevel(priceAccess);
	}
}
