/*
 * Shows one unique item as a grid of read-only fields above a table of its flags. jbInit builds
 * the fields and both buttons, which start disabled. mapObjectToScreen fills the fields from the
 * current item, always enables fabric charges, and enables adding a secondary ID only with full
 * access. The add button creates AddSecondaryIDCode with the garment ID configurations of the
 * current business unit, and refreshAfterAddingSecondaryID fetches the item again by its primary
 * ID. As a process listener, the panel shows a wait cursor between processStarted and
 * processFinished.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.garment.Wearer;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.forms.MainFrame;
import obvatia.forms.product.ShowFabricChargesDialog;
import obvatia.models.scan.UniqueItemFlagTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * A unique item, found by the ID code scanned or typed into its primary ID code field: its ID codes, owner,
 * wearer, product, status and stay, scan dates and counts, and its flags. A secondary ID code can be added to it, and its
 * fabric charges are shown in their own dialog.
 */
public class JUniqueItem extends JABSPresentationObject implements ABSProcessListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Set in jbInit; it is transient, so Java serialization of the panel leaves it out.
	 */
	private transient ABSResourceBundle res;
	/** The ID code of the item to show; {@link UniqueItemForm} takes its scans. */
	JIDCodeFieldNew txtPrimaryID;
	private JABSRedisplayField txtSecondaryID;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtWearer;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtSize;
	private JABSRedisplayField txtStatus;
	private JABSRedisplayField txtStay;
	private JABSRedisplayField txtLastScan;
	private JABSRedisplayField txtWashes;
	private JABSTablePanel flagsTable;
	private JABSButton btnAddSecondaryID;
	private JABSButton btnFabricCharges;

	public JUniqueItem(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("MaintainUnique_Res");
		ABSResourceBundle resGarments = ABSResourceBundle.getBundle("GarmentsPerWearer_Res");
		txtPrimaryID = new JIDCodeFieldNew(getDialogInfo());
		// Each display field comes from field(), which gives it the long preferred width.
		txtSecondaryID = field();
		txtCustomer = field();
		txtWearer = field();
		txtProduct = field();
		txtSize = field();
		txtStatus = field();
		txtStay = field();
		txtLastScan = field();
		txtWashes = field();
		btnAddSecondaryID = new JABSButton(res.getString("titleAdd_Secondary_ID_Code"));
		// Stays off until an item is shown; mapObjectToScreen and enableKeyFields turn it on.
		btnAddSecondaryID.setEnabled(false);
		btnAddSecondaryID.addActionListener(e -> actionAddSecondaryID());
		btnFabricCharges = new JABSButton(ABSResourceBundle.getBundle("Fabric_Res").getString("titleShowFabricCharges"));
		btnFabricCharges.setEnabled(false);
		btnFabricCharges.addActionListener(e -> actionShowFabricCharges());
		// The anonymous subclass supplies UniqueItemFlagTableModel, which mapObjectToScreen fills
		// with the shown item's flags.
		flagsTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.SHOW_COLUMNS, true, true, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new UniqueItemFlagTableModel();
			}
		};
		flagsTable.setTitle(resGarments.getString("Flag"));

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Rows start at 1, and only the last addComponent call of each row post-increments row, so
		// the next label starts a new row. Column 1 holds labels, column 2 values and column 3
		// buttons; for example, primary ID and fabric charges share row 1, and secondary ID and
		// its add button share row 2.
		int row = 1;
		panel.addComponent(new JLabel(res.getString("lblPrimary_ID_Code")), row, 1);
		panel.addComponent(txtPrimaryID, row, 2);
		panel.addComponent(btnFabricCharges, row++, 3);
		panel.addComponent(new JLabel(res.getString("lblSecondary_ID_Code")), row, 1);
		panel.addComponent(txtSecondaryID, row, 2);
		panel.addComponent(btnAddSecondaryID, row++, 3);
		panel.addComponent(new JLabel(res.getString("lblCompany")), row, 1);
		panel.addComponent(txtCustomer, row++, 2, 2, 1);
		panel.addComponent(new JLabel(res.getString("Wearer")), row, 1);
		panel.addComponent(txtWearer, row++, 2, 2, 1);
		panel.addComponent(new JLabel(resGarments.getString("Product")), row, 1);
		panel.addComponent(txtProduct, row++, 2, 2, 1);
		panel.addComponent(new JLabel(resGarments.getString("Size")), row, 1);
		panel.addComponent(txtSize, row++, 2);
		panel.addComponent(new JLabel(resGarments.getString("Status")), row, 1);
		panel.addComponent(txtStatus, row++, 2, 2, 1);
		panel.addComponent(new JLabel(resGarments.getString("Stay")), row, 1);
		panel.addComponent(txtStay, row++, 2, 2, 1);
		panel.addComponent(new JLabel(res.getString("lblLastScan_Text")), row, 1);
		panel.addComponent(txtLastScan, row++, 2);
		panel.addComponent(new JLabel(res.getString("lblNoOfWashes_Text")), row, 1);
		// The last row does not increment row, because no row follows it.
		panel.addComponent(txtWashes, row, 2);
		// BorderLayout gives the grid its preferred height at the top and gives all remaining
		// space to the flags table in CENTER.
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(flagsTable, BorderLayout.CENTER);
	}

	private static JABSRedisplayField field() {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return field;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		// Only UniqueItem objects can be shown; any other PersistentObject throws
		// ClassCastException here.
		UniqueItem ui = (UniqueItem) po;
		txtPrimaryID.setText(ui.getPrimaryID());
		txtSecondaryID.setText(ui.getSecondaryID());
		// Two-part fields get a code and a text, and both parts are empty when the referenced
		// object is null.
		txtCustomer.setText(ui.getCustomer() == null ? "" : String.valueOf(ui.getCustomer().getNumber()),
				ui.getCustomer() == null ? "" : ui.getCustomer().getName());
		// Only a non-pool item with a wearer employment yields a wearer. Pool items, and non-pool
		// items without an employment, show an empty wearer.
		Wearer wearer = ui instanceof UniqueItemNonPool nonPool && nonPool.getWearerEmployment() != null ? nonPool.getWearerEmployment().getWearer() : null;
		txtWearer.setText(wearer == null ? "" : String.valueOf(wearer.getWearerNumber()), wearer == null ? "" : wearer.getFullName());
		txtProduct.setText(ui.getProduct() == null ? "" : ui.getProduct().getCode(), ui.getProduct() == null ? "" : ui.getProduct().getDescription());
		txtSize.setText(ui.getSizeDefinition() == null ? "" : ui.getSizeDefinition().getCode());
		// a status or stay without a description in the user's language shows its factory description
		txtStatus.setText(ui.getStatus() == null ? "" : ui.getStatus().getCode(), ui.getStatus() == null ? ""
				: ui.getStatus().getDescription(ABSSettings.getCurrentLanguage()) != null
						? ui.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ui.getStatus().getFactoryDescription());
		txtStay.setText(ui.getStay() == null ? "" : String.valueOf(ui.getStay().getStayNr()), ui.getStay() == null ? ""
				: ui.getStay().getDescription(ABSSettings.getCurrentLanguage()) != null
						? ui.getStay().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ui.getStay().getFactoryDescription());
		// A missing scan date shows as empty; otherwise the date's toString text is shown.
		txtLastScan.setText(ui.getLastScanDate() == null ? "" : ui.getLastScanDate().toString());
		txtWashes.setText(String.valueOf(ui.getWashesTotal()));
		flagsTable.getTableModel().populate(ui.getAllUniqueItemFlags());
		// Adding a secondary ID needs full access, while fabric charges only need a shown item.
		btnAddSecondaryID.setEnabled(hasFullAccess());
		btnFabricCharges.setEnabled(true);
	}

	/** The ID code field stays open for the next scan, and a shown item can get a secondary ID code. */
	@Override
	public void enableKeyFields() {
		txtPrimaryID.setEnabled(true);
		// Both buttons are worked out again from the current object, so with no item shown both
		// stay off.
		btnAddSecondaryID.setEnabled(getCurrentObject() != null && hasFullAccess());
		btnFabricCharges.setEnabled(getCurrentObject() != null);
	}

	/**
	 * Does nothing when no item is shown. Otherwise it constructs the dialog with the main frame,
	 * this form, the garment ID configurations and the item, and keeps no reference to it. Any
	 * exception goes to ExceptionHandler.
	 */
	private void actionAddSecondaryID() {
		UniqueItem ui = (UniqueItem) getCurrentObject();
		if (ui == null) {
			return;
		}
		try {
			new AddSecondaryIDCode(getDialogInfo(), MainFrame.getInstance(), this, getUniqueIdConfigurations(), ui, null, null);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The fabric charges of the shown item, in their own dialog. */
	private void actionShowFabricCharges() {
		UniqueItem ui = (UniqueItem) getCurrentObject();
		if (ui == null) {
			return;
		}
		// The dialog's owner is the window that holds this panel, which must be a Frame for the
		// cast to succeed.
		ShowFabricChargesDialog dialog = new ShowFabricChargesDialog(getDialogInfo(), (Frame) SwingUtilities.getWindowAncestor(this));
		dialog.setPersistentObject(ui.getID(), ui.getPrimaryID(), false);
		dialog.setVisible(true);
	}

	/**
	 * Selects configurations whose package type is garment and whose business unit is the current
	 * one, with both conditions ANDed. On a server error, the handler is told and an empty list is
	 * returned, so the add dialog is still created.
	 */
	private List<UniqueIdConfiguration> getUniqueIdConfigurations() {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("packageType", SelectionCriteria.EQUAL, UniqueIdConfiguration.PACK_GARMENT, SelectionCriteria.AND);
		sc.addCondition("businessUnit", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
		try {
			return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}

	/** Reloads the item after a secondary ID code was added to it. */
	public void refreshAfterAddingSecondaryID() {
		// Precondition: an item is shown. Its primary ID is read outside the try, so a null
		// current object is not caught there.
		UniqueItem ui = (UniqueItem) getCurrentObject();
		try {
			// Replaces the current object with a fresh copy fetched from the server by primary ID,
			// instead of keeping the old instance.
			setCurrentObject(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItem(ui.getPrimaryID(), false));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	public void processStarted() {
		// The wait cursor covers this panel until processFinished restores the default.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	@Override
	public void processFinished() {
		setCursor(Cursor.getDefaultCursor());
	}
}
