/*
 * Edits the lines of a general discount list in memory: deletes skip the database, the line dialog
 * has database access turned off, and notifyChange is called after each save or delete. Each
 * dialog gets a new PSFMDiscountLine form, which asks the subclass for a new line of its class
 * through createDiscountLine. The form maps product, size, finishing method, discount and start
 * date between the screen and the line. stamp then fills in the discount, the date, the user, the
 * timestamps and the insert or update flag.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.IPSFMDiscount;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.models.customer.GeneralPSFMDiscountTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.sql.Date;
import java.sql.Timestamp;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * The lines of a general discount list: a discount (percentage) per product, size and finishing
 * method from a start date. The lines are kept in the list's form and saved with the list.
 * Subclasses give the class of the lines (wash, rent or weight discounts).
 */
public abstract class GeneralDiscountTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	protected GeneralDiscountTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE | PRINT | SHOW_COLUMNS);
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
		// Deleted lines only leave the grid; no delete goes to the database from here.
		setDelFromDatabase(false);
	}

	/** A new line of the list's kind. */
	protected abstract GenericDiscount createDiscountLine();

	@Override
	protected IABSTableModel initTableModel() {
		return new GeneralPSFMDiscountTableModel();
	}

	/** The form of one line. */
	protected JABSPresentationObject createLineForm() {
		// Each call builds a new form holding a new line; a subclass can override this to use
		// another form.
		return new PSFMDiscountLine(getDialogInfo(), this);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		JDataEntryDialog dialog = new JDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObject createPresentationObject() {
				return createLineForm();
			}

			@Override
			public void actionAfterSave() {
				// The dialog stores nothing itself, so notifyChange is the only follow-up to a
				// saved line, just as after a delete.
				notifyChange();
			}
		};
		dialog.setDbAccessEnabled(false);
		dialog.setTitleForm(getTitle());
		dialog.pack();
		return dialog;
	}

	@Override
	protected void actionsAfterDelete() {
		notifyChange();
	}

	/** Fills the common values of a line: discount, start date and who made it. */
	static void stamp(GenericDiscount line, double discount, Date startDate) {
		// One user ID and one timestamp serve all fields, so the change and creation stamps of a
		// new line are equal.
		long user = ProxyAppServer.getInstance().getCurrentSysUserID();
		Timestamp now = new Timestamp(System.currentTimeMillis());
		line.setDiscount(discount);
		line.setStartDate(startDate);
		line.setSystemUserID(user);
		line.setTimestamp(now);
		// Creation user and time are set only the first time a line is stamped and are kept on
		// later edits.
		if (line.getCreationTimestamp() == null) {
			line.setCreationUserID(user);
			line.setCreationTimestamp(now);
		}
		// A line already flagged 'I' stays an insert; otherwise a stored line (say ID 42) becomes
		// 'U' and one without an ID (0) becomes 'I', so an unsaved line edited twice is still
		// inserted.
		if (line.getDbFlag() != 'I') {
			line.setDbFlag(line.getID() > 0 ? 'U' : 'I');
		}
	}

	/** A discount for a product, size and finishing method. */
	private static class PSFMDiscountLine extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		// set in jbInit, which runs before field initializers: no initializers here
		private transient ABSResourceBundle res;
		private JABSProductSearchField srfProduct;
		private SizeDefinitionComboBox cmbSize;
		private FinishingMethodComboBox cmbFinishingMethod;
		private JABSRealTextField txtDiscount;
		private JABSDateField dfStartDate;
		private final transient GeneralDiscountTable table;

		PSFMDiscountLine(DTODialogInfo dialogInfo, GeneralDiscountTable table) {
			super(dialogInfo);
			this.table = table;
			// The line is created up front so the form always holds an object of the subclass's
			// class when mapScreenToObject casts and fills it.
			setCurrentObject(table.createDiscountLine());
		}

		@Override
		protected void jbInit() throws Exception {
			res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
			srfProduct = new JABSProductSearchField(getDialogInfo());
			srfProduct.setNotNull(true);
			srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			// Picking a product reloads the size and finishing method choices.
			srfProduct.addActionListener(e -> productChanged());
			cmbSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
			cmbSize.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
			cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			txtDiscount = new JABSRealTextField(6, 2);
			txtDiscount.setNotNull(true);
			txtDiscount.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			dfStartDate = new JABSDateField();
			dfStartDate.setNotNull(true);
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			String[] labels = {"lblProduct_Text", "lblSize_Text", "lblFinishingMethod_Text", "Discount", "lblStartDate_Text"};
			Component[] fields = {srfProduct, cmbSize, cmbFinishingMethod, txtDiscount, dfStartDate};
			for (int i = 0; i < labels.length; i++) {
				JLabel label = new JLabel(res.getString(labels[i]));
				label.setLabelFor(fields[i]);
				panel.addComponent(label, i + 1, 1);
				panel.addComponent(fields[i], i + 1, 2);
			}
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
		}

		/** The sizes and finishing methods offered are the product's. */
		private void productChanged() {
			Product product = srfProduct.getSelectedProduct();
			// With no product, the combos are refreshed with ID 0.
			long productID = product == null ? 0 : product.getID();
			cmbSize.refresh(productID);
			cmbFinishingMethod.refresh(productID);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject object) {
			IPSFMDiscount line = (IPSFMDiscount) object;
			srfProduct.setPersistentObject(line.getProduct());
			// This runs before the selections below so that the combos already hold the product's
			// choices when the line's size and finishing method are picked by ID.
			productChanged();
			select(cmbSize, line.getSizeDefinition());
			select(cmbFinishingMethod, line.getFinishingMethod());
			txtDiscount.setValue(line.getDiscount());
			// A line without a start date shows today.
			dfStartDate.setDate(line.getStartDate() != null ? line.getStartDate() : new Date(System.currentTimeMillis()));
			boolean editable = canEnable() && !isInquiryMode();
			// Product, size and finishing method can only be set when adding or duplicating a
			// line; discount and start date stay editable in modify mode.
			boolean isNew = isAddMode() || isDuplicateMode();
			srfProduct.setEnabled(editable && isNew);
			cmbSize.setEnabled(editable && isNew);
			cmbFinishingMethod.setEnabled(editable && isNew);
			txtDiscount.setEnabled(editable);
			dfStartDate.setEnabled(editable);
		}

		private static void select(obvatia.swing.JABSComboBox combo, PersistentObject object) {
			// A null object selects the combo's null item.
			if (object == null) {
				combo.setSelectedNullItem();
			} else {
				combo.setSelectedItemByID(object.getID());
			}
		}

		@Override
		protected void mapScreenToObject(PersistentObject object) {
			GenericDiscount line = (GenericDiscount) object;
			Object size = cmbSize.getSelectedItem();
			Object finishingMethod = cmbFinishingMethod.getSelectedItem();
			// Only wash and rent lines take product, size and finishing method from the screen; a
			// line of any other class gets only what stamp fills in.
			if (line instanceof obvatia.bl.price.GeneralWashDiscount wash) {
				wash.setProduct(srfProduct.getSelectedProduct());
				// A selection that is not a SizeDefinition, such as the null item, is stored as
				// null; the finishing method is handled the same way.
				wash.setSizeDefinition(size instanceof SizeDefinition s ? s : null);
				wash.setFinishingMethod(finishingMethod instanceof FinishingMethod f ? f : null);
			} else if (line instanceof obvatia.bl.price.GeneralRentDiscount rent) {
				rent.setProduct(srfProduct.getSelectedProduct());
				rent.setSizeDefinition(size instanceof SizeDefinition s ? s : null);
				rent.setFinishingMethod(finishingMethod instanceof FinishingMethod f ? f : null);
			}
			stamp(line, txtDiscount.getValue(), dfStartDate.getSQLDate());
		}

		/** A discount is a percentage of at most 100. */
		@Override
		protected boolean validateObject() {
			// The superclass checks run first; the range is tested only when they pass.
			if (!super.validateObject()) {
				return false;
			}
			// Both bounds are inclusive: -100 and 100 pass, while 100.01 or -150 are rejected with
			// a message under the grid's title.
			if (txtDiscount.getValue() < -100 || txtDiscount.getValue() > 100) {
				JOptionPane.showMessageDialog(this, res.getString("msgInvalidDiscount"), table.getTitle(), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			return true;
		}
	}
}
