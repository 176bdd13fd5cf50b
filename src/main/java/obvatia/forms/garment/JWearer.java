/*
 * Edits one employment of a customer's wearer together with the wearer it belongs to, and lists
 * the garments of that employment in a WearerInventoryTable. The current object is a
 * WearerEmployment: mapObjectToScreen fills the wearer fields and the employment's function,
 * distribution point, garment dispenser and card number, and mapScreenToObject writes them back
 * while recording the previous dispenser, card number and pool flag. The customer comes from the
 * wearer or, failing that, from the parent object, and is kept in a field that validation, the
 * lettering dialog and mapScreenToObject use. create, store and remove go through the application
 * server's garment manager.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Gender;
import obvatia.bl.garment.GarmentDispenser;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.customer.GenderComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Wearer form: a wearer of a customer in one of his employments (its function, distribution
 * point, garment dispenser and card) and the garments he has (WearerInventoryTable). The object
 * of the form is the wearer employment; saving stores the wearer and the employment.
 */
public class JWearer extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtCustomer;
	private JABSNumberTextField txtWearerNumber;
	private JABSTextField txtFullName;
	private JABSTextField txtFirstName;
	private JABSTextField txtSearchName;
	private JABSTextField txtEmblemName;
	private JABSTextField txtCustomerEmployeeNumber;
	private GenderComboBox cmbGender;
	private JABSDateField dfDateActive;
	private JABSDateField dfDateInactive;
	private JABSTextField txtRemark;
	private JABSCheckBox cbDummyForPool;
	private JABSRedisplayField txtSequenceNumber;
	private WearerFunctionComboBox cmbWearerFunction;
	private DistributionPointComboBox cmbDistributionPoint;
	private JComboBox<GarmentDispenser> cmbGarmentDispenser;
	private JABSTextField txtCardNumber;
	private WearerInventoryTable wearerInventoryTable;
	private JButton btnEmbroideryLettering;
	/**
	 * Set in mapObjectToScreen and written into the wearer by mapScreenToObject. When it is null,
	 * validateObject refuses to save.
	 */
	private transient Customer customer;

	public JWearer(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Starts with an empty employment; mapObjectToScreen attaches a new Wearer to it if it has
		// none.
		setCurrentObject(new WearerEmployment());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("Wearer_Res");
		txtCustomer = new JABSRedisplayField();
		txtWearerNumber = new JABSNumberTextField(10);
		txtWearerNumber.setName("txtWearerNumber");
		txtFullName = new JABSTextField(50);
		txtFullName.setName("txtFullName");
		txtFirstName = new JABSTextField(30);
		txtFirstName.setName("txtFirstName");
		txtFirstName.setNotNull(false);
		txtSearchName = new JABSTextField(30);
		txtSearchName.setNotNull(false);
		txtEmblemName = new JABSTextField(30);
		txtEmblemName.setNotNull(false);
		txtCustomerEmployeeNumber = new JABSTextField(20);
		txtCustomerEmployeeNumber.setNotNull(false);
		cmbGender = GenderComboBox.createComboBox(getDialogInfo());
		cmbGender.setNotNull(true);
		dfDateActive = new JABSDateField();
		dfDateActive.setName("dfDateActive");
		dfDateInactive = new JABSDateField();
		dfDateInactive.setNotNull(false);
		txtRemark = new JABSTextField(50);
		txtRemark.setNoOfChars(100);
		txtRemark.setNotNull(false);
		cbDummyForPool = new JABSCheckBox(res.getString("cbDummyForPool"));
		txtSequenceNumber = new JABSRedisplayField();
		cmbWearerFunction = WearerFunctionComboBox.createComboBox(getDialogInfo());
		cmbDistributionPoint = DistributionPointComboBox.createComboBox(getDialogInfo());
		cmbGarmentDispenser = new JComboBox<>();
		// Shows each dispenser as its code and description, and shows the leading null item as an
		// empty line.
		cmbGarmentDispenser.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				String text = value instanceof GarmentDispenser gd ? gd.getCode() + " " + gd.getDescription() : "";
				return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
			}
		});
		// Gives the four combo boxes the same preferred width.
		for (Component combo : new Component[] {cmbGender, cmbWearerFunction, cmbDistributionPoint, cmbGarmentDispenser}) {
			combo.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		}
		txtCardNumber = new JABSTextField(30);
		txtCardNumber.setNotNull(false);
		wearerInventoryTable = new WearerInventoryTable(this);
		btnEmbroideryLettering = new JButton(res.getString("embroideryLettering"));
		btnEmbroideryLettering.addActionListener(e -> showEmbroideryLettering());

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Each ++row starts a new grid row, so a row can be inserted here without renumbering the
		// ones after it.
		int row = 0;
		panel.addComponent(new JLabel(res.getString("lblCustomer_Text")), ++row, 1);
		panel.addComponent(txtCustomer, row, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("lblWearerNumber")), ++row, 1);
		panel.addComponent(txtWearerNumber, row, 2);
		panel.addComponent(new JLabel(res.getString("lblEmployment_Text")), row, 3);
		panel.addComponent(txtSequenceNumber, row, 4);
		panel.addComponent(new JLabel(res.getString("lblName")), ++row, 1);
		panel.addComponent(txtFullName, row, 2);
		panel.addComponent(new JLabel(res.getString("lblFirstName_Text")), row, 3);
		panel.addComponent(txtFirstName, row, 4);
		panel.addComponent(new JLabel(res.getString("lblSearchName")), ++row, 1);
		panel.addComponent(txtSearchName, row, 2);
		panel.addComponent(new JLabel(res.getString("lblEmblem_Text")), row, 3);
		panel.addComponent(txtEmblemName, row, 4);
		panel.addComponent(new JLabel(res.getString("lblCustomerEmployeeNumber")), ++row, 1);
		panel.addComponent(txtCustomerEmployeeNumber, row, 2);
		panel.addComponent(cbDummyForPool, row, 4);
		panel.addComponent(new JLabel(res.getString("gender_txt")), ++row, 1);
		panel.addComponent(cmbGender, row, 2);
		panel.addComponent(new JLabel(res.getString("lblStart_Date")), ++row, 1);
		panel.addComponent(dfDateActive, row, 2);
		panel.addComponent(new JLabel(res.getString("lblEnd_Date")), row, 3);
		panel.addComponent(dfDateInactive, row, 4);
		panel.addComponent(new JLabel(res.getString("lblWearerFunction")), ++row, 1);
		panel.addComponent(cmbWearerFunction, row, 2);
		panel.addComponent(new JLabel(res.getString("lblDistributionPoint_Text")), row, 3);
		panel.addComponent(cmbDistributionPoint, row, 4);
		panel.addComponent(new JLabel(res.getString("lblGarmentDispenser")), ++row, 1);
		panel.addComponent(cmbGarmentDispenser, row, 2);
		panel.addComponent(new JLabel(res.getString("lblCardNumber")), row, 3);
		panel.addComponent(txtCardNumber, row, 4);
		panel.addComponent(new JLabel(res.getString("lblRemark_Text")), ++row, 1);
		panel.addComponent(txtRemark, row, 2, 3, 1);
		panel.addComponent(btnEmbroideryLettering, ++row, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(wearerInventoryTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		WearerEmployment we = (WearerEmployment) po;
		Wearer wearer = we.getWearer();
		// An employment may have no wearer yet. A new one is created and attached so that the
		// fields below, and later mapScreenToObject, have a wearer to work on.
		if (wearer == null) {
			wearer = new Wearer();
			we.setWearer(wearer);
		}
		// The wearer's own customer takes precedence. Otherwise the parent object is used only if
		// it is a Customer with an ID above 0; in every other case the customer is null. For
		// example, a new wearer opened under customer 17 gets customer 17.
		customer = wearer.getCustomer() != null ? wearer.getCustomer() : getParentObject() instanceof Customer c && c.getID() > 0 ? c : null;
		txtCustomer.setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
		txtWearerNumber.setValue(wearer.getWearerNumber());
		txtSequenceNumber.setText(String.valueOf(we.getSequenceNumber()));
		txtFullName.setText(wearer.getFullName());
		txtFirstName.setText(wearer.getFirstName());
		txtSearchName.setText(wearer.getSearchName());
		txtEmblemName.setText(wearer.getEmblemName());
		txtCustomerEmployeeNumber.setText(wearer.getCustomerEmployeeNumber());
		// A wearer without a gender gets the combo box's default choice instead of an empty
		// selection.
		if (wearer.getGender() != null) {
			cmbGender.setSelectedItem(wearer.getGender());
		} else {
			cmbGender.selectDefaultValue();
		}
		dfDateActive.setDate(wearer.getDateActive());
		dfDateInactive.setDate(wearer.getDateInactive());
		txtRemark.setText(wearer.getRemark());
		cbDummyForPool.setSelected(wearer.isDummyForPool());
		// The function and distribution point lists are reloaded for this customer before the
		// employment's values are selected in them. With no customer, neither list is reloaded.
		if (customer != null) {
			cmbWearerFunction.refresh(customer.getID());
			cmbDistributionPoint.refreshForCustomer(customer.getID());
		}
		cmbWearerFunction.setSelectedItem(we.getWearerFunction());
		cmbDistributionPoint.setSelectedItem(we.getDistributionPoint());
		refreshGarmentDispensers(wearer, we.getGarmentDispenser());
		txtCardNumber.setText(we.getCardNumber());
		// The wearer number can be edited only in modes 1 and 4.
		txtWearerNumber.setEnabled(getMode() == 1 || getMode() == 4);
		// The table receives the employment as its parent before it is populated, and
		// refreshButtonGenerateWorkOrders then runs on the reloaded table.
		wearerInventoryTable.setParentObject(we);
		wearerInventoryTable.populate();
		wearerInventoryTable.refreshButtonGenerateWorkOrders();
	}

	/** The embroidery lettering of the employment, shown in its dialog and kept when the wearer may be changed. */
	private void showEmbroideryLettering() {
		// Reads and writes the lettering lines on the current employment directly, outside
		// mapScreenToObject.
		WearerEmployment we = (WearerEmployment) getCurrentObject();
		EmbroideryLetteringDialog dialog = new EmbroideryLetteringDialog(getDialogInfo(), JOptionPane.getFrameForComponent(this));
		dialog.getTxtCustomer().setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
		dialog.getTxtWearerEmployment().setText(txtWearerNumber.getText(), txtFullName.getText());
		dialog.getTxtEmploymentNumber().setText(String.valueOf(we.getSequenceNumber()));
		dialog.getTxtLetteringLine1().setText(we.getEmbroideryLetteringLine1());
		dialog.getTxtLetteringLine2().setText(we.getEmbroideryLetteringLine2());
		dialog.getTxtLetteringLine3().setText(we.getEmbroideryLetteringLine3());
		// canEnable decides both whether the lines can be edited in the dialog and whether their
		// text is taken back afterwards.
		boolean editable = canEnable();
		dialog.getTxtLetteringLine1().setTextAreaEditable(editable);
		dialog.getTxtLetteringLine2().setTextAreaEditable(editable);
		dialog.getTxtLetteringLine3().setTextAreaEditable(editable);
		dialog.setVisible(true);
		// Null texts are turned into empty strings, so a null line and an empty line count as the
		// same.
		String line1 = Objects.toString(dialog.getTxtLetteringLine1().getText(), "");
		String line2 = Objects.toString(dialog.getTxtLetteringLine2().getText(), "");
		String line3 = Objects.toString(dialog.getTxtLetteringLine3().getText(), "");
		if (editable && (!line1.equals(Objects.toString(we.getEmbroideryLetteringLine1(), "")) || !line2.equals(Objects.toString(we.getEmbroideryLetteringLine2(), ""))
				|| !line3.equals(Objects.toString(we.getEmbroideryLetteringLine3(), "")))) {
			we.setEmbroideryLetteringLine1(line1);
			we.setEmbroideryLetteringLine2(line2);
			we.setEmbroideryLetteringLine3(line3);
			setSomethingChanged(true);
		}
	}

	private void refreshGarmentDispensers(Wearer wearer, GarmentDispenser selected) {
		// The list is rebuilt on every call, and the leading null item lets the user choose no
		// dispenser.
		cmbGarmentDispenser.removeAllItems();
		cmbGarmentDispenser.addItem(null);
		try {
			// A wearer that has not been stored yet (ID 0 or less) gets only the empty item. A
			// server failure is passed to ExceptionHandler, and the list keeps whatever was added
			// before the failure.
			if (wearer != null && wearer.getID() > 0) {
				List<GarmentDispenser> dispensers = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getGarmentDispensersConnectedToWearer(wearer.getID());
				for (GarmentDispenser gd : dispensers) {
					cmbGarmentDispenser.addItem(gd);
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// If the list does not already contain the employment's current dispenser, it is added so
		// the selection below can show it. The check uses Objects.equals, so it relies on
		// GarmentDispenser.equals.
		if (selected != null) {
			boolean listed = false;
			for (int i = 0; i < cmbGarmentDispenser.getItemCount(); i++) {
				listed |= Objects.equals(cmbGarmentDispenser.getItemAt(i), selected);
			}
			if (!listed) {
				cmbGarmentDispenser.addItem(selected);
			}
		}
		cmbGarmentDispenser.setSelectedItem(selected);
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		WearerEmployment we = (WearerEmployment) po;
		// The employment's existing wearer is updated in place; a new one is created only when the
		// employment has none.
		Wearer wearer = we.getWearer() != null ? we.getWearer() : new Wearer();
		wearer.setCustomer(customer);
		wearer.setWearerNumber(txtWearerNumber.getValue());
		wearer.setFullName(txtFullName.getText());
		wearer.setFirstName(txtFirstName.getText());
		wearer.setSearchName(txtSearchName.getText());
		wearer.setEmblemName(txtEmblemName.getText());
		wearer.setCustomerEmployeeNumber(txtCustomerEmployeeNumber.getText());
		wearer.setGender((Gender) cmbGender.getSelectedItem());
		wearer.setDateActive(dfDateActive.getSQLDate());
		wearer.setDateInactive(dfDateInactive.getSQLDate());
		wearer.setRemark(txtRemark.getText());
		// Each previous value is recorded before it is overwritten: the pool flag here, and the
		// garment dispenser and card number below. Swapping either step of a pair would record the
		// new value as the previous one.
		wearer.setPrevDummyForPool(wearer.isDummyForPool());
		wearer.setDummyForPool(cbDummyForPool.isSelected());
		we.setWearer(wearer);
		we.setWearerFunction((WearerFunction) cmbWearerFunction.getSelectedItem());
		we.setDistributionPoint((DistributionPoint) cmbDistributionPoint.getSelectedItem());
		we.setPrevGarmentDispenser(we.getGarmentDispenser());
		we.setGarmentDispenser(getSelectedGarmentDispenser());
		we.setPrevCardNumber(we.getCardNumber());
		we.setCardNumber(txtCardNumber.getText());
		// The rows of the inventory table become the employment's inventory list.
		we.setWearerInventories(wearerInventoryTable.getTableModel().getDataArray());
	}

	@Override
	protected boolean validateObject() {
		// Each failed check shows its own message and stops the checks after it, starting with a
		// missing customer.
		if (customer == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgNoCustomer"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// A name made only of spaces counts as empty.
		if (txtFullName.getText() == null || txtFullName.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, res.getString("lblName") + " " + res.getString("msgShouldFill"), res.getString("Error1"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// The remaining required fields are checked by the inherited checkNotNullFields.
		return checkNotNullFields();
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id, WearerEmployment.class);
	}

	@Override
	public void create() throws Exception {
		WearerEmployment we = (WearerEmployment) getCurrentObject();
		// The ID returned by the server is set on the current object.
		we.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).addWearerAndLocker(we));
	}

	@Override
	public void store() throws Exception {
		WearerEmployment we = (WearerEmployment) getCurrentObject();
		// If the current business unit has no plant, -1 is passed as the plant ID.
		long plantID = ABSSettings.getCurrentBusinessUnit().getPlant() == null ? -1L : ABSSettings.getCurrentBusinessUnit().getPlant().getID();
		// The wearer and the employment are saved in two separate server calls, the wearer first.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateWearer(we.getWearer(), false, -1L);
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateWearerEmployment(we, false, plantID);
	}

	@Override
	public void remove() throws Exception {
		// Only the employment's ID is sent to deleteWearerEmploymentAndWearer.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deleteWearerEmploymentAndWearer(getCurrentObject().getID());
	}

	// for the wearer inventory form

	/** Whether the wearer stands for a pool (a dummy wearer), as ticked on the form. */
	public boolean hasDummyForPool() {
		return cbDummyForPool.isSelected();
	}

	/** The garment dispenser chosen for the employment (null: none). */
	public GarmentDispenser getSelectedGarmentDispenser() {
		return (GarmentDispenser) cmbGarmentDispenser.getSelectedItem();
	}

	/** Reads the garments of the employment again and shows them. */
	public void repopulateWearerInventoryGrid() {
		WearerEmployment we = (WearerEmployment) getCurrentObject();
		// An employment that has not been stored yet has nothing to reload.
		if (we == null || we.getID() <= 0) {
			return;
		}
		try {
			// The whole employment is loaded again, but only its inventories are copied onto the
			// object on the form, so unsaved edits in the other fields are kept.
			WearerEmployment reloaded = (WearerEmployment) load(we.getID());
			if (reloaded != null) {
				we.setWearerInventories(reloaded.getWearerInventories());
			}
			wearerInventoryTable.populate();
			wearerInventoryTable.refreshButtonGenerateWorkOrders();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * The quantity still to be delivered (ordered less filled and cancelled) on the work order
	 * lines of a product in a size and finishing method; onlyFreeOfCharge counts only the lines
	 * that are not charged (no sales price).
	 */
	public static int getAmountFromWorkOrderLines(List<WorkOrderLine> lines, Product product, SizeDefinition size, FinishingMethod finishingMethod,
			boolean onlyFreeOfCharge) {
		int amount = 0;
		// A null list counts as nothing outstanding and gives 0.
		if (lines == null) {
			return amount;
		}
		for (WorkOrderLine line : lines) {
			// A line must match on product, size and finishing method; with Objects.equals, null
			// matches null.
			if (!Objects.equals(line.getProduct(), product) || !Objects.equals(line.getSizeDefinition(), size)
					|| !Objects.equals(line.getFinishingMethod(), finishingMethod)) {
				continue;
			}
			// A sales price above 0 marks the line as charged, so a price of 0 or less counts as
			// free of charge.
			if (onlyFreeOfCharge && line.getSalesPrice() > 0) {
				continue;
			}
			// Each line adds ordered minus filled minus cancelled, never less than 0. For example,
			// 10 ordered, 4 filled and 2 cancelled adds 4, while 5 ordered, 4 filled and 3
			// cancelled adds 0 instead of -2.
			amount += Math.max(0, line.getQuantityOrdered() - line.getQuantityFilled() - line.getQuantityCancelled());
		}
		return amount;
	}
}
