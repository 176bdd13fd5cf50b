/*
 * Table of the business units that a business unit delivers to. The rows are loaded from the ORS
 * manager by the parent's ID and added through the available business units chooser. The table
 * model is also given the parent presentation object.
 */
package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.forms.ors.AvailableDeliverBusinessUnits;
import obvatia.models.plant.DeliveryBusinessUnitTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The business units that an OR business unit delivers to (and takes deposits from); they are
 * chosen among the available business units.
 */
public class DeliveryBusinessUnitTable extends JABSTablePanel {

	public DeliveryBusinessUnitTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, ADD | DELETE | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		// Rows removed here are not deleted from the database at once.
		setDelFromDatabase(false);
		((DeliveryBusinessUnitTableModel) tableModel).setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("BusinessUnit_Res").getString("titleDeliveryBusinessUnits"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new DeliveryBusinessUnitTableModel(getDialogInfo());
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AvailableDeliverBusinessUnits(getDialogInfo(), getAccessLevel(), this);
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		PersistentObject businessUnit = getParentObject();
		// A missing parent, or one not yet saved (ID zero or less), yields an empty list without a
		// server call.
		if (businessUnit == null || businessUnit.getID() <= 0) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getAllORDeliverToBU(businessUnit.getID());
	}

	/** Reloads the business units after the choice changed. */
	public void refreshDepositBusinessUnits() {
		// populate runs getCollection again with the parent's current ID.
		populate();
	}
}
