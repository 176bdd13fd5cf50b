package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Lines (work orders or OR packs) of a shipment list, all transport units or one of them.
 * Subclasses read the lines of a transport unit from the server (populate(long, int)).
 */
public abstract class ShipmentListLineTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	protected transient ABSResourceBundle res;

	protected ShipmentListLineTable(JABSPresentationObject parent) {
		// Adding is offered only under a shipment list or OR shipment list form. Modify, delete
		// and print are always offered.
		super(parent.getDialogInfo(), false, (parent instanceof JShipmentList || parent instanceof JShipmentListOR ? ADD : 0) | MODIFY | DELETE | PRINT);
		res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
		setTitle(res.getString("titleShipmentListLines"));
	}

	/** Every column of the model: the line dialogs (JShipmentListLine, JShipmentListLineOR) drop one from it. */
	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// One column per model column, in model order, each bound to its model index.
		for (int i = 0; i < tableModel.getColumnCount(); i++) {
			tcm.addColumn(new TableColumn(i));
		}
		return tcm;
	}

	/** A line dialog tears its form down when it closes (the first commit's ShipmentListLineWODialog.actionClose): each opening gets a new one. */
	@Override
	protected void openDialog(int mode) throws Exception {
		// the line dialog scans onto the list as it stands on screen (JShipmentListLine): a list not saved yet with its stockroom and business unit
		if (getParentPresentationObject() instanceof JShipmentList) {
			getParentPresentationObject().getObject();
		}
		// Destroyed and cleared first, so super.openDialog finds no dialog left over from the last
		// opening.
		if (dataEntryDialog != null) {
			dataEntryDialog.actionDestroy();
			dataEntryDialog = null;
		}
		super.openDialog(mode);
	}

	/** Shows lines that the caller holds. */
	public void populate(List<?> lines) {
		// The given rows replace the shown ones; the hook below then updates the counter and the
		// toolbar.
		tableModel.populate(lines);
		actionsAfterPopulate();
	}

	/** Shows the lines of a shipment list in one transport unit (-1: all of them). */
	public abstract void populate(long shipmentListID, int transportUnitNumber);

	/** Hook run after the rows changed: the counter and buttons follow them. */
	protected void actionsAfterPopulate() {
		displayCounter();
		refreshToolbar();
	}
}
