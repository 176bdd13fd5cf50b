/*
 * Collects the settings for generating purchase requisitions and asks the garment manager to
 * generate them. initializeMainPanel builds the input fields and the resource bundle, and actionOk
 * needs both. actionOk checks the stock room, sends an unset customer or product as -1 and a
 * non-supplier combo entry as null, and makes a single server call. On success the user gets an
 * information message; any exception goes to the exception handler and actionOk returns false.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.product.Product;
import obvatia.bl.product.Supplier;
import obvatia.callback.CallbackObject;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SupplierComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Generation of purchase requisitions: the server proposes what to order for a stock room (its
 * garments below their minimum inventory), optionally only for a customer, a product or from a
 * supplier.
 */
public class GeneratePurchaseRequisitionForm extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Set in initializeMainPanel, so actionOk must not run before it.
	 */
	private transient ABSResourceBundle res;
	private StockRoomComboBox cmbStockRoom;
	private JABSCustomerSearchField srfCustomer;
	private JABSProductSearchField srfProduct;
	private SupplierComboBox cmbSupplier;
	private JABSCheckBox cbMinimumInventoryFilled;
	private JABSCheckBox cbZeroMinimum;

	/** The purchase category of an order priority (0 not applicable ... 5 increase of stock level). */
	public static class PurchaseCategoryBtnGroup extends ABSRBBtnGroupModel {

		public PurchaseCategoryBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseRequisition_Res");
			// Six labels, one per category named in the comment above.
			configureABSRBBtnGroup(false, res.getString("rbCategoryNA"), res.getString("rbCategoryALL"), res.getString("rbCategoryNewContract"),
					res.getString("rbCategoryRenewal"), res.getString("rbCategoryReplacement"), res.getString("rbCategoryIncreaseStockLevel"));
		}
	}

	public GeneratePurchaseRequisitionForm(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, frame, true, false, ABSResourceBundle.getBundle("PurchaseRequisition_Res").getString("titleGeneratePurchaseRequisitions"));
	}

	@Override
	public void initializeMainPanel() throws Exception {
		super.initializeMainPanel();
		res = ABSResourceBundle.getBundle("PurchaseRequisition_Res");
		cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		cmbStockRoom.refreshCurrentBU();
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		// The customer may be left empty; actionOk then sends -1.
		srfCustomer.setNotNull(false);
		srfProduct = new JABSProductSearchField(getDialogInfo());
		srfProduct.setNotNull(false);
		cmbSupplier = SupplierComboBox.createComboBox(getDialogInfo());
		cmbSupplier.refresh(true);
		cmbSupplier.setNotNull(false);
		cbMinimumInventoryFilled = new JABSCheckBox(res.getString("cbMinimumInventoryFilled"));
		// The minimum-inventory box starts checked, and the zero-minimum box starts unchecked.
		cbMinimumInventoryFilled.setSelected(true);
		cbZeroMinimum = new JABSCheckBox(res.getString("cbZeroMinimum"));
		// Layout: labels sit in column 1 and inputs in column 2, rows 1 to 4. The two checkboxes
		// sit unlabelled in column 2 of rows 5 and 6.
		mainPanel.addComponent(new JLabel(res.getString("lblStockroom")), 1, 1);
		mainPanel.addComponent(cmbStockRoom, 1, 2);
		mainPanel.addComponent(new JLabel(res.getString("lblCustomer")), 2, 1);
		mainPanel.addComponent(srfCustomer, 2, 2);
		mainPanel.addComponent(new JLabel(res.getString("lblProduct")), 3, 1);
		mainPanel.addComponent(srfProduct, 3, 2);
		mainPanel.addComponent(new JLabel(res.getString("lblSupplier")), 4, 1);
		mainPanel.addComponent(cmbSupplier, 4, 2);
		mainPanel.addComponent(cbMinimumInventoryFilled, 5, 2);
		mainPanel.addComponent(cbZeroMinimum, 6, 2);
	}

	@Override
	public boolean actionOk() {
		StockRoom stockRoom = (StockRoom) cmbStockRoom.getSelectedItem();
		// The stock room is the only required input; its own label text serves as the error
		// message.
		if (stockRoom == null) {
			JOptionPane.showMessageDialog(this, res.getString("lblStockroom"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		Customer customer = srfCustomer.getSelectedCustomer();
		Product product = srfProduct.getSelectedProduct();
		// Any selected item that is not a Supplier, such as an empty entry, becomes null.
		Supplier supplier = cmbSupplier.getSelectedItem() instanceof Supplier s ? s : null;
		try {
			// Customer and product go as IDs, with -1 for none; for example, leaving the customer
			// empty sends -1L. The checkbox states are passed as read, and the remaining arguments
			// are fixed. A CallbackObject named after the dialog title goes along with the
			// request.
			ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).generatePurchaseRequests(new CallbackObject(getTitle()), stockRoom,
					cbMinimumInventoryFilled.isSelected(), cbZeroMinimum.isSelected(), customer == null ? -1L : customer.getID(), -1L, -1L, null,
					product == null ? -1L : product.getID(), supplier, new ArrayList<>(), 0, null, true, true, false, null, -1, true, false);
			// Reached only when the server call did not throw.
			JOptionPane.showMessageDialog(this, res.getString("msgPurchaseRequisitionsGenerated"), getTitle(), JOptionPane.INFORMATION_MESSAGE);
			return true;
		} catch (Exception ex) {
			// Failures are reported, and false tells the caller that generation did not succeed.
			ExceptionHandler.handle(ex);
			return false;
		}
	}
}
