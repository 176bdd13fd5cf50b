/*
 * Maintains one unique residential item. The form starts with an empty
 * UniqueResidentialItemProduct. Pressing ENTER in the ID code while browsing asks the server for
 * items of the current business unit with that primary ID, and the first match becomes the current
 * object. mapObjectToScreen fills the fields and cascades the combos: client, then that client's
 * products, then the sizes and finishing methods for the customer and product. It sets
 * loadingCombos so that the combo listeners do not redo the cascade. The two bottom buttons act
 * only on a stored item; the public refresh methods reload the item or recompute the buttons once
 * the flags dialog or the secondary ID process is done.
 */
package obvatia.forms.pwb;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemProduct;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.scan.AddSecondaryIDCode;
import obvatia.models.pwb.UniqueResidentialItemFlagTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Maintains a unique residential item: the user scans or types its ID code (ENTER shows it), sees
 * its client, product, status, counters and flags, changes its client, product and remark, and
 * from the bottom tool bar maintains its flags and adds a secondary ID code.
 */
public class JUniqueResidentialItem extends JABSPresentationObject implements ABSProcessListener {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	/**
	 * A second bundle supplies the labels of the print date, the counters and the scan and change
	 * dates.
	 */
	private transient ABSResourceBundle resItems;
	private JABSStringTextField txtIdCode;
	private JABSRedisplayField txtSecondaryId;
	private JABSClientSearchField srfClient;
	private ProductComboBox cmbProduct;
	private SizeDefinitionComboBox cmbSize;
	private FinishingMethodComboBox cmbFinishingMethod;
	private JABSRedisplayField txtStatus;
	private JABSRedisplayField txtStay;
	private JABSRedisplayField txtPrintDate;
	private JABSRedisplayField txtWashes;
	private JABSRedisplayField txtRewashes;
	private JABSRedisplayField txtRepairs;
	private JABSRedisplayField txtLastInscan;
	private JABSRedisplayField txtLastOutscan;
	private JABSRedisplayField txtLastChange;
	private JABSStringTextField txtRemark;
	private JABSTablePanel flagsTable;
	private JABSButton btnFlags;
	private JABSButton btnAddSecondaryId;
	/**
	 * True while mapObjectToScreen fills the client and the combos; clientChanged and
	 * productChanged return early meanwhile, so programmatic selections do not set off a second
	 * refresh that would replace the loaded size and finishing method.
	 */
	private boolean loadingCombos;

	public JUniqueResidentialItem(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// The starting object is a UniqueResidentialItemProduct, because create casts to that type
		// and load falls back to that class.
		setCurrentObject(new UniqueResidentialItemProduct());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("MaintainUniqueResidentialItem_Res");
		resItems = ABSResourceBundle.getBundle("ItemsPerClient_Res");
		txtIdCode = new JABSStringTextField(30) {
			private static final long serialVersionUID = 1L;

			/** The key field stays open while the form only shows items, so another can be looked up. */
			@Override
			public void setEnabled(boolean enabled) {
				// While browsing, a request to disable the field is overridden, so an ID can be
				// typed in any state where browsing holds.
				super.setEnabled(enabled || isBrowsing());
			}
		};
		txtIdCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// ENTER in the field fires this listener.
		txtIdCode.addActionListener(e -> actionIdCodeEntered());
		txtSecondaryId = redisplay();
		srfClient = new JABSClientSearchField(getDialogInfo());
		srfClient.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Changing the client rebuilds the product list and, through productChanged, the sizes and
		// finishing methods.
		srfClient.addActionListener(e -> clientChanged());
		cmbProduct = ProductComboBox.createComboBox(getDialogInfo());
		cmbProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbProduct.addActionListener(e -> productChanged());
		cmbSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtStatus = redisplay();
		txtStay = redisplay();
		txtPrintDate = redisplay();
		txtWashes = redisplay();
		txtRewashes = redisplay();
		txtRepairs = redisplay();
		txtLastInscan = redisplay();
		txtLastOutscan = redisplay();
		txtLastChange = redisplay();
		// The remark takes up to 255 and gets the wider field, on row 9 below both columns.
		txtRemark = new JABSStringTextField(255);
		txtRemark.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, 1, res.getString("colPrimaryID"), txtIdCode);
		addRow(panel, 2, 1, res.getString("lblSecondaryID_Text"), txtSecondaryId);
		addRow(panel, 3, 1, res.getString("colClient"), srfClient);
		addRow(panel, 4, 1, res.getString("colProduct"), cmbProduct);
		addRow(panel, 5, 1, res.getString("colSize"), cmbSize);
		addRow(panel, 6, 1, res.getString("colFinishingMethod"), cmbFinishingMethod);
		addRow(panel, 7, 1, res.getString("colStatus"), txtStatus);
		addRow(panel, 8, 1, res.getString("colStay"), txtStay);
		addRow(panel, 1, 3, resItems.getString("lblPrintDate"), txtPrintDate);
		addRow(panel, 2, 3, resItems.getString("lblNumberWashed"), txtWashes);
		addRow(panel, 3, 3, resItems.getString("lblNumberOfRewashes"), txtRewashes);
		addRow(panel, 4, 3, resItems.getString("lblNumberOfRepairs"), txtRepairs);
		addRow(panel, 5, 3, resItems.getString("lblLastInscanDate"), txtLastInscan);
		addRow(panel, 6, 3, resItems.getString("lblLastOutscanDate"), txtLastOutscan);
		addRow(panel, 7, 3, resItems.getString("lblLastChangeDate"), txtLastChange);
		addRow(panel, 9, 1, res.getString("Remark"), txtRemark);

		flagsTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.SHOW_COLUMNS | JABSTablePanel.PRINT, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new UniqueResidentialItemFlagTableModel();
			}
		};
		flagsTable.setTitle(res.getString("titleUnique_Item_Flags"));
		flagsTable.setEditable(false);

		btnFlags = new JABSButton(true);
		btnFlags.setText(res.getString("titleUnique_Item_Flags"));
		btnFlags.addActionListener(e -> actionFlags());
		btnAddSecondaryId = new JABSButton(true);
		btnAddSecondaryId.setText(res.getString("btnAddSecondaryID"));
		btnAddSecondaryId.addActionListener(e -> actionAddSecondaryId());
		// List.of gives the tool bar a fixed two-button list: flags first, then add secondary ID.
		JABSScrollableToolBar bottomToolBar = new JABSScrollableToolBar(List.of(btnFlags, btnAddSecondaryId));

		JPanel south = new JPanel(new BorderLayout());
		south.add(flagsTable, BorderLayout.CENTER);
		south.add(bottomToolBar, BorderLayout.SOUTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(south, BorderLayout.CENTER);
	}

	private static JABSRedisplayField redisplay() {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return field;
	}

	private static void addRow(ABSGridBagPanel panel, int row, int col, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, col);
		panel.addComponent(field, row, col + 1);
	}

	/** Whether the form only shows items (its data entry panel is in inquiry mode, or none). */
	private boolean isBrowsing() {
		DataEntryFormIC form = getParentDataEntryForm();
		// Without a parent data entry form, the form's own inquiry mode decides; with one, parent
		// modes 3 and 1 both count as browsing.
		return form == null ? isInquiryMode() : form.getMode() == 3 || form.getMode() == 1;
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}

	private static String description(PersistentObjectDesc po) {
		// The description is taken in the current language; a null object or a missing description
		// gives "".
		DescriptionObject d = po == null ? null : po.getDescription(ABSSettings.getCurrentLanguage());
		return d == null ? "" : d.getDescription();
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		UniqueResidentialItem item = (UniqueResidentialItem) object;
		// Only a UniqueResidentialItemProduct has a product, size and finishing method; for any
		// other item, urip is null and all three combos select their null item.
		UniqueResidentialItemProduct urip = item instanceof UniqueResidentialItemProduct p ? p : null;
		txtIdCode.setText(item.getPrimaryid());
		txtSecondaryId.setText(item.getSecondaryid());
		// The finally block resets the flag even if filling throws, so the combo listeners never
		// stay muted.
		loadingCombos = true;
		try {
			srfClient.setPersistentObject(item.getClient());
			Client client = item.getClient();
			if (client != null) {
				// Products are narrowed to the client's before one is selected; with no client,
				// the product list is left as it was.
				cmbProduct.refreshPerClientForUniqueResidentialItem(client.getID());
			}
			selectOrAdd(cmbProduct, urip == null ? null : urip.getProduct());
			// Called directly because productChanged would skip the refresh while loadingCombos is
			// set, and size and finishing depend on the product just selected.
			refreshSizesAndFinishing();
			selectOrAdd(cmbSize, urip == null ? null : urip.getSizeDefinition());
			selectOrAdd(cmbFinishingMethod, urip == null ? null : urip.getFinishingMethod());
		} finally {
			loadingCombos = false;
		}
		txtStatus.setText(item.getStatus() == null ? "" : item.getStatus().getCode(), description(item.getStatus()));
		txtStay.setText(item.getStay() == null ? "" : item.getStay().getCode(), description(item.getStay()));
		txtPrintDate.setText(text(item.getPrintDate()));
		txtWashes.setText(String.valueOf(item.getNumberOfWashes()));
		txtRewashes.setText(String.valueOf(item.getNumberOfRewashes()));
		txtRepairs.setText(String.valueOf(item.getNumberOfRepairs()));
		txtLastInscan.setText(text(item.getLastInScanDate()));
		txtLastOutscan.setText(text(item.getLastOutScanDate()));
		txtLastChange.setText(text(item.getLastChangeDate()));
		txtRemark.setText(item.getRemark());
		// The table gets a new list, so adding or removing rows does not change the item's own
		// flag list; a null list shows as empty.
		flagsTable.getTableModel().setDataArray(item.getAllUniqueResidentialItemFlags() == null ? new java.util.ArrayList<>()
				: new java.util.ArrayList<>(item.getAllUniqueResidentialItemFlags()));
		refreshBottomToolBar(item);
	}

	private static void selectOrAdd(obvatia.swing.JABSComboBox combo, PersistentObject po) {
		if (po == null) {
			// Passing null selects the combo's null item instead of leaving the previous
			// selection.
			combo.setSelectedNullItem();
		} else {
			combo.refreshExtraObjectAndSelect(po);
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		UniqueResidentialItem item = (UniqueResidentialItem) object;
		// The primary ID is written back from the field, so text typed there is saved along with
		// the item.
		item.setPrimaryid(txtIdCode.getText());
		item.setClient((Client) srfClient.getPersistentObject());
		item.setRemark(txtRemark.getText());
		// The product, size and finishing method are written only on a
		// UniqueResidentialItemProduct; other items keep none of them.
		if (item instanceof UniqueResidentialItemProduct urip) {
			urip.setProduct((Product) cmbProduct.getObjectSelected());
			urip.setSizeDefinition((SizeDefinition) cmbSize.getObjectSelected());
			urip.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getObjectSelected());
		}
	}

	private void clientChanged() {
		if (loadingCombos) {
			return;
		}
		// With no client, the product list is emptied; productChanged then finds no product and
		// clears the sizes and finishing methods too.
		Client client = (Client) srfClient.getPersistentObject();
		if (client != null) {
			cmbProduct.refreshPerClientForUniqueResidentialItem(client.getID());
		} else {
			cmbProduct.removeAllItems();
		}
		productChanged();
	}

	private void productChanged() {
		if (!loadingCombos) {
			refreshSizesAndFinishing();
		}
	}

	/** The sizes of the client's contract and the finishing methods allowed for the client and product. */
	private void refreshSizesAndFinishing() {
		Client client = (Client) srfClient.getPersistentObject();
		Product product = (Product) cmbProduct.getObjectSelected();
		// If the client, its customer or the product is missing, both lists are emptied rather
		// than left showing choices from an earlier selection.
		if (client == null || client.getCustomer() == null || product == null) {
			cmbSize.removeAllItems();
			cmbFinishingMethod.removeAllItems();
			return;
		}
		cmbSize.refreshContractSizesForUniqueResidentialItem(client.getCustomer().getID(), product.getID());
		cmbFinishingMethod.refreshForClientFilter(client.getCustomer().getID(), product.getID(), client.getID());
	}

	/** ENTER in the ID code: shows the item of the current business unit with that primary ID. */
	private void actionIdCodeEntered() {
		String code = txtIdCode.getText() == null ? "" : txtIdCode.getText().trim();
		// isBrowsing is true for parent mode 1, but this second test rejects mode 1, so a lookup
		// runs only with a parent in mode 3 or, with no parent, in inquiry mode.
		if (code.isEmpty() || !isBrowsing() || (getParentDataEntryForm() != null && getParentDataEntryForm().getMode() == 1)) {
			return;
		}
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// Both conditions are joined with AND, so only an item with this primary ID in the
			// current business unit matches.
			sc.addCondition("businessunit", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
			sc.addCondition("primaryid", SelectionCriteria.EQUAL, code, SelectionCriteria.AND);
			List<UniqueResidentialItem> items = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(sc, UniqueResidentialItem.class);
			if (items.isEmpty()) {
				JOptionPane.showMessageDialog(this, res.getString("msgItemNotFound"), res.getString("colPrimaryID"), JOptionPane.WARNING_MESSAGE);
				txtIdCode.selectAll();
				return;
			}
			// If several items match, only the first returned is shown.
			setCurrentObject(items.get(0));
			if (getParentDataEntryForm() instanceof obvatia.swing.JDataEntryPanel<?> panel) {
				// Only a parent that is a JDataEntryPanel gets its after-load step run.
				panel.actionAfterLoad();
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	private UniqueResidentialItem getItem() {
		// Returns null for an item with ID 0 or less, so the actions below do nothing on an
		// unsaved item.
		return currentObject instanceof UniqueResidentialItem item && item.getID() > 0 ? item : null;
	}

	/** The flags of the item, in their own dialog; the ID code waits until it is closed. */
	private void actionFlags() {
		if (getItem() == null) {
			return;
		}
		try {
			// The ID code and the flags button stay disabled while the dialog is open, so no other
			// item can be loaded meanwhile; setIdCodeEnabled and refreshAfterMaintainingFlags open
			// them again.
			txtIdCode.setEnabled(false);
			btnFlags.setEnabled(false);
			UniqueResidentialItemFlagsDialog dialog = new UniqueResidentialItemFlagsDialog(getDialogInfo(), this, getAccessLevel());
			dialog.setLocationRelativeTo(this);
			dialog.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// If the dialog cannot be opened, both controls are enabled again here, because
			// nothing else will do it.
			setIdCodeEnabled();
			refreshBottomToolBar(currentObject);
		}
	}

	private void actionAddSecondaryId() {
		UniqueResidentialItem item = getItem();
		if (item == null) {
			return;
		}
		try {
			// no printer given: the label of the new code goes to the workstation's configured printer
			new AddSecondaryIDCode(getDialogInfo(), getParentFrame(), this, GenerateLabelsPresentation.getUniqueIdConfigurations(getDialogInfo()),
					item, null);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Opens the ID code again (after the flags dialog). */
	public void setIdCodeEnabled() {
		txtIdCode.setEnabled(true);
	}

	/** The bottom buttons apply to a stored item and need full access. */
	public void refreshBottomToolBar(PersistentObject po) {
		// The buttons need full access and a stored item (ID above 0); anything else disables
		// both.
		boolean enabled = hasFullAccess() && po instanceof UniqueResidentialItem item && item.getID() > 0;
		btnFlags.setEnabled(enabled);
		// A secondary ID can be added only while the item has none (null or empty); the casts run
		// only when enabled is true, which already proved po is a UniqueResidentialItem.
		btnAddSecondaryId.setEnabled(enabled && (((UniqueResidentialItem) po).getSecondaryid() == null
				|| ((UniqueResidentialItem) po).getSecondaryid().isEmpty()));
	}

	/** After the flags dialog: saved flags are read again with the item. */
	public void refreshAfterMaintainingFlags(boolean saved) {
		if (saved) {
			// Saved flags are read back with the whole item; if nothing was saved, only the
			// buttons are recomputed, which enables the flags button that actionFlags disabled.
			reloadItem();
		} else if (currentObject != null) {
			refreshBottomToolBar(currentObject);
		}
	}

	/** The new secondary ID is shown with the item read again. */
	public void refreshAfterAddingSecondaryID() {
		reloadItem();
	}

	private void reloadItem() {
		UniqueResidentialItem item = getItem();
		if (item == null) {
			return;
		}
		try {
			PersistentObject loaded = load(item.getID());
			if (loaded != null) {
				// A null result keeps the current object on screen.
				setCurrentObject(loaded);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		// The current item's class is kept across a reload; with no current item,
		// UniqueResidentialItemProduct is used.
		Class<? extends UniqueResidentialItem> itemClass = currentObject instanceof UniqueResidentialItem item ? item.getClass() : UniqueResidentialItemProduct.class;
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(id, itemClass);
	}

	/** A new item (with product) is registered in the current business unit. */
	@Override
	public void create() throws Exception {
		// The cast needs the current object to be a UniqueResidentialItemProduct, as the
		// constructor sets.
		UniqueResidentialItemProduct item = (UniqueResidentialItemProduct) currentObject;
		if (item.getBusinessunit() == null) {
			// An item that already has a business unit keeps it.
			item.setBusinessunit(ABSSettings.getCurrentBusinessUnit());
		}
		// The ID returned by the server is set on the item, so getItem and the buttons treat it as
		// stored from then on.
		item.setID(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).addUniqueResidentialItem(item));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericUpdate(currentObject);
	}

	@Override
	public void remove() throws Exception {
		// Deletes by ID and the current object's runtime class.
		ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericDelete(currentObject.getID(), currentObject.getClass());
	}

	@Override
	public void processStarted() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The secondary ID button is disabled while a process runs; processFinished recomputes it
		// from the current object.
		btnAddSecondaryId.setEnabled(false);
	}

	@Override
	public void processFinished() {
		setCursor(Cursor.getDefaultCursor());
		refreshBottomToolBar(currentObject);
	}

	@Override
	public void actionDestroy() {
		// The flags table is destroyed before the rest of the form.
		flagsTable.actionDestroy();
		super.actionDestroy();
	}
}
