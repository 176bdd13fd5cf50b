/*
 * Grid of the products of one inventory category. The category is picked in the header by first
 * choosing a customer and then one of that customer's categories. Choosing a customer refreshes
 * the category combo. Choosing a category stores it and repopulates the grid from the
 * InventoryCategoryProduct rows the PWB manager loads. Deleting a row also deletes it on the
 * server through deleteRecord. The copy button opens CopyProductsFromInventoryCategoryForm for the
 * current category, and that form later fills this grid again.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.InventoryCategory;
import obvatia.bl.pwb.InventoryCategoryProduct;
import obvatia.models.pwb.ProductsPerInventoryCategoryTableModel;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The products of an inventory category, chosen in the header by its customer; products are deleted
 * here and copied in from another customer's category (CopyProductsFromInventoryCategoryForm reloads
 * the grid when done).
 */
public class ProductsPerInventoryCategoryTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	private transient InventoryCategory inventoryCategory;
	private JABSButton btnCopyFrom;
	private JABSCustomerSearchField srfCustomer;
	private InventoryCategoryComboBox cmbInventoryCategory;

	public ProductsPerInventoryCategoryTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, DELETE | SHOW_COLUMNS | PRINT, true);
		setTitle(ABSResourceBundle.getBundle("ClientCategories_Res").getString("titleProducts"));
		// Deletes reach the database; deleteRecord below removes each row by id.
		setDelFromDatabase(true);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ProductsPerInventoryCategoryTableModel();
	}

	@Override
	protected void createHeaderPanel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer.setFilterForPWB(true);
		cmbInventoryCategory = InventoryCategoryComboBox.createComboBox(getDialogInfo());
		cmbInventoryCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer.addActionListener(e -> {
			// With a customer, the combo is reloaded with that customer's categories. A cleared
			// customer clears the combo instead.
			if (srfCustomer.getSelectedCustomer() != null) {
				cmbInventoryCategory.refresh(srfCustomer.getSelectedCustomer().getID());
			} else {
				cmbInventoryCategory.clearField();
			}
		});
		cmbInventoryCategory.addActionListener(e -> {
			// Only a different category, compared by reference, reloads the grid, so repeated
			// action events for the same selection do not query the server again.
			if (cmbInventoryCategory.getSelectedItem() != inventoryCategory) {
				setInventoryCategory((InventoryCategory) cmbInventoryCategory.getSelectedItem());
			}
		});
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblCustomer_Text")), 1, 1);
		panel.addComponent(srfCustomer, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblInventoryCategory_Text")), 2, 1);
		panel.addComponent(cmbInventoryCategory, 2, 2);
		headerPanel = new JPanel(new BorderLayout());
		headerPanel.add(panel, BorderLayout.WEST);
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		btnCopyFrom = new JABSButton(true);
		String text = ABSResourceBundle.getBundle("ClientCategories_Res").getString("titleCopyProductsFromInventoryCategory");
		btnCopyFrom.setText(text);
		btnCopyFrom.setToolTipText(text);
		btnCopyFrom.setTABTraverseable(false);
		btnCopyFrom.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Copy.gif"));
		btnCopyFrom.addActionListener(e -> actionCopyFrom());
		buttons.add(btnCopyFrom);
		return buttons;
	}

	/** Shows the products of a category (none for null or a category not stored yet). */
	public void setInventoryCategory(InventoryCategory inventoryCategory) {
		this.inventoryCategory = inventoryCategory;
		// The field is set before populate() because getCollection reads it.
		populate();
	}

	public InventoryCategory getInventoryCategory() {
		return inventoryCategory;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Null or an id of 0 or less (a category not saved yet) gives an empty grid without a
		// server call.
		if (inventoryCategory == null || inventoryCategory.getID() <= 0) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoadAll(inventoryCategory.getID(), InventoryCategoryProduct.class);
	}

	/** Shows these products. */
	public void populate(List products) {
		// Shows exactly the rows passed in, with no server call; a null list becomes an empty
		// grid. The toolbar and the row counter are then updated to match.
		tableModel.setDataArray(products == null ? new ArrayList<>() : products);
		refreshToolbar();
		displayCounter();
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericDelete(id, InventoryCategoryProduct.class);
	}

	private void actionCopyFrom() {
		// This is the same condition that enables the button in refreshToolbar.
		if (inventoryCategory == null || inventoryCategory.getID() <= 0) {
			return;
		}
		try {
			// the dialog shows itself; it reloads this grid when the copy is done
			new CopyProductsFromInventoryCategoryForm(getDialogInfo(), getParentFrame(), inventoryCategory, this);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		// btnCopyFrom is created in getButtonsToolBarSpecial; the null check covers calls made
		// before that. The button needs full access and a stored category.
		if (btnCopyFrom != null) {
			btnCopyFrom.setEnabled(hasFullAccess() && inventoryCategory != null && inventoryCategory.getID() > 0);
		}
	}
}
