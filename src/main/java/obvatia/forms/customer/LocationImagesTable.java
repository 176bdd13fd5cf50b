/*
 * Lists the images of one delivery point, set with setParentDeliveryPoint, with a checkbox filter
 * for active images and multi-row delete. The parent's ID decides where the rows come from. A
 * positive ID makes getCollection reload the images from the customer manager into the delivery
 * point; otherwise the delivery point's in-memory list is shown as it stands. For a negative ID,
 * deletes and dialog saves edit that list rather than the server. The nested LocationImagesDialog
 * opens JLocationImage forms, allows database access only for a positive parent ID, and
 * repopulates the table after each save.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DeliveryPointImage;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LocationImagesTable extends JABSTablePanel {
	private transient ABSResourceBundle res;
	private JCheckBox cbOnlyShowActive;

	private DeliveryPoint parentDeliveryPoint;

	public LocationImagesTable(JABSPresentationObject parentPresentationObject) {
		// res and cbOnlyShowActive are assigned only in createAddToolPanel, so they are usable on
		// the next lines only if the superclass constructor has called it. They carry no field
		// initializers, which Java would run after super() and which would wipe those values.
		super(parentPresentationObject.getDialogInfo(), false, 103);
		setTitle(res.getString("titleLocationImagesTable"));

		setAccessLevel(parentPresentationObject.getAccessLevel());
		setParentPresentationObject(parentPresentationObject);
		setDelFromDatabase(false);
		setEditable(false);

		cbOnlyShowActive.setSelected(true);
		// Each selection change re-evaluates the toolbar.
		table.getSelectionModel().addListSelectionListener(event -> listSelectionChanged());
	}

	protected TableColumnModel initTableColumnModel() {
		DefaultTableColumnModel tcm = new DefaultTableColumnModel();

		// Seven columns, one for each index that LocationImagesTableModel serves; the numbers are
		// model indices and preferred widths.
		tcm.addColumn(new TableColumn(0, 150));
		tcm.addColumn(new TableColumn(1, 85));
		tcm.addColumn(new TableColumn(2, 85));
		tcm.addColumn(new TableColumn(3, 40));
		tcm.addColumn(new TableColumn(4, 85));
		tcm.addColumn(new TableColumn(5, 85));
		tcm.addColumn(new TableColumn(6, 85));

		return tcm;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new LocationImagesDialog(getDialogInfo(), getAccessLevel(), getTableModel());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new LocationImagesTableModel(this);
	}

	@Override
	protected void configureTable() {
		super.configureTable();
		// Multiple-interval selection lets customDeleteAction remove several images in one step.
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Takes off the listener the delete button has bound to the Delete key stroke and puts
		// customDeleteAction in its place.
		if (btnDelete != null) {
			btnDelete.removeActionListener(btnDelete.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false)));
			btnDelete.addActionListener(event -> customDeleteAction());
		}
	}

	/**
	 * JOptionPane.OK_OPTION and YES_OPTION share the same value, so a Yes answer passes. Selected
	 * view rows are converted to model rows first, because a sorted view changes order; for
	 * example, view rows 0 and 2 may map to model rows 3 and 1. The table is refreshed after
	 * either branch, including after a reported server error.
	 */
	private void customDeleteAction() {
		if ((JOptionPane.showConfirmDialog(this, getDeleteErrorMessage(), res.getString("msgConfirmation"),
				JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION)) {

			int rows[] = getTable().getSelectedRows();
			List<DeliveryPointImage> deliveryPointImages = new ArrayList<>();
			for (int i = 0; i < rows.length; i++) {
				int modelRow = getTable().convertViewRowToModelRow(rows[i]);
				DeliveryPointImage deliveryPointImage = (DeliveryPointImage) getTableModel().getObjectAt(modelRow);
				deliveryPointImages.add(deliveryPointImage);
			}
			// A negative ID marks a delivery point not yet saved, so its images exist only in its
			// own list.
			if (parentDeliveryPoint.getID() < 0) {
				for (Iterator<DeliveryPointImage> iterator = deliveryPointImages.iterator(); iterator.hasNext();) {
					parentDeliveryPoint.getDeliveryPointImages().remove(iterator.next());
				}
			} else {
				try {
					// Sends all selected IDs to the server in a single call.
					ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).deleteMultipleDeliveryPointImages(
							deliveryPointImages.stream().map(PersistentObject::getID).collect(Collectors.toList()));
				} catch (ServerArchipelException e) {
					ExceptionHandler.handle(e);
				}
			}
			actionRefresh();
		}
	}

	@Override
	protected void createAddToolPanel() {
		res = ABSResourceBundle.getBundle("LocationImages_Res");
		addToolPanel = new JPanel();
		cbOnlyShowActive = new JCheckBox(res.getString("tableCheckboxActiveLabel"), null, true);
		// Fires on every toggle: selecting filters the current rows, clearing reloads them all
		// through populate.
		cbOnlyShowActive.addItemListener(il -> actionShowOnlyActive());
		addToolPanel.add(cbOnlyShowActive);
	}

	private void actionShowOnlyActive() {
		if (cbOnlyShowActive.isSelected()) {
			showOnlyActiveLines();
		} else {
			populate();
		}
	}

	private void showOnlyActiveLines() {
		List<DeliveryPointImage> lines = tableModel.getDataArray();
		// Filters the rows already loaded, then selects the first model row.
		List<DeliveryPointImage> activeLines = lines.stream().filter(line -> line.isActive()).collect(Collectors.toList());
		tableModel.setDataArray(activeLines);
		setSelectedModelIndex(0);
	}

	@Override
	public List<DeliveryPointImage> getCollection(SelectionCriteria conditions) throws Exception {

		// Only a saved parent is reloaded from the server, with the checkbox passed as the
		// active-only flag; an unsaved parent returns the images added to it locally.
		if (parentDeliveryPoint.getID() > 0) {
			parentDeliveryPoint.setDeliveryPointImages(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
					.getAllDeliveryPointImages(parentDeliveryPoint.getID(), cbOnlyShowActive.isSelected()));
		}

		return parentDeliveryPoint.getDeliveryPointImages();
	}

	@Override
	public void populate() {
		super.populate();
		// In-memory lists are not filtered by the server, so the active filter is applied here as
		// well.
		if (cbOnlyShowActive.isSelected()) {
			showOnlyActiveLines();
		}
	}

	private void listSelectionChanged() {
		btnModify.setEnabled(table.getSelectedRows().length == 1);
		// Modify needs exactly one selected row; the toolbar flag is true when the parent form is
		// in mode 3.
		adjustToolbarButtons(getParentPresentationObject().getMode() == 3);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(id, DeliveryPointImage.class);
	}

	public DeliveryPoint getParentDeliveryPoint() {
		return parentDeliveryPoint;
	}

	public void setParentDeliveryPoint(DeliveryPoint parentDeliveryPoint) {
		this.parentDeliveryPoint = parentDeliveryPoint;
	}

	/**
	 * Each table row replaces an element equal to it in the parent's list, or is appended if none
	 * exists. Example: parent [A, B] and table [B2, C], with B2 equal to B, gives [A, B2, C]; a
	 * replaced element moves to the end.
	 */
	public void combineTableRecords() {
		List<DeliveryPointImage> records = tableModel.getDataArray();

		for (DeliveryPointImage dpi : records) {
			if (parentDeliveryPoint.getDeliveryPointImages().contains(dpi)) {
				parentDeliveryPoint.getDeliveryPointImages().remove(dpi);
			}
			parentDeliveryPoint.getDeliveryPointImages().add(dpi);
		}
	}

	public class LocationImagesDialog extends JDataEntryDialog {

		public LocationImagesDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
			super(dialogInfo, accessLevel, myModel, true);

			// Database access is switched on only when the parent delivery point has been saved.
			setDbAccessEnabled(LocationImagesTable.this.parentDeliveryPoint.getID() > 0);
			setTitleForm(LocationImagesTable.this.res.getString("titleLocationImages"));
		}

		@Override
		public boolean saveCurrentRecord() {
			// The merge and repopulate run after the base save whatever its result, and that
			// result is returned unchanged.
			boolean saved = super.saveCurrentRecord();
			// An unsaved delivery point keeps its images in its own collection.
			if (LocationImagesTable.this.parentDeliveryPoint.getID() < 0) {
				LocationImagesTable.this.combineTableRecords();
			}
			LocationImagesTable.this.populate();

			return saved;
		}

		@Override
		public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel,
				JABSPresentationObjectGeneric parentPresentationObject) {
			// Rechecked on every open because the parent may have been saved since the dialog was
			// built.
			setDbAccessEnabled(LocationImagesTable.this.parentDeliveryPoint.getID() > 0);

			return super.actionOpen(mode, tablePanel, parentPresentationObject);
		}

		@Override
		public boolean actionOpen(int mode, JABSTablePanel tablePanel) {
			setDbAccessEnabled(LocationImagesTable.this.parentDeliveryPoint.getID() > 0);
			return super.actionOpen(mode, tablePanel);
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JLocationImage(getDialogInfo());
		}
	}
}
