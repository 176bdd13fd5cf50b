/*
 * Lists the invoice line types of the plant of the current business unit, loaded through the
 * billing manager, and opens ModifyPlantInvoicelineType to add or modify one. The table is
 * populated in its constructor, so the current business unit and its plant must be set before it
 * is built. The inner dialog reads the outer table's model rows to get the line types already in
 * use.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.PlantInvoiceLineType;
import obvatia.models.billing.PlantInvoiceLineTypeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

/** The invoice line types that the current plant uses, each with its plant settings (JModifyPlantInvoicelineType). */
public class PlantInvoiceLineTypeTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public PlantInvoiceLineTypeTable(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, true, ADD | MODIFY | SHOW_COLUMNS | PRINT);
		setTitle(ABSResourceBundle.getBundle("PlantInvoiceSettings_Res").getString("lblInvoiceLineType_Text"));
		populate();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PlantInvoiceLineTypeTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Narrows the caller's criteria to the current plant by ID; the condition is ANDed with
		// any conditions already in sc.
		sc.addCondition("plant", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAllPlantInvoiceLineTypes(sc);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// Each call builds a new dialog over the table's shared model.
		return new ModifyPlantInvoicelineType(getDialogInfo(), getAccessLevel(), tableModel);
	}

	/** Adds and modifies a line type of the plant. */
	public class ModifyPlantInvoicelineType extends JDataEntryDialog<PlantInvoiceLineType> {
		private static final long serialVersionUID = 1L;

		public ModifyPlantInvoicelineType(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel model) throws Exception {
			super(dialogInfo, accessLevel, model);
			setTitleForm(ABSResourceBundle.getBundle("PlantInvoiceSettings_Res").getString("lblInvoiceLineType_Text"));
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JModifyPlantInvoicelineType(getDialogInfo());
		}

		/** The line types the plant has already (not offered again when adding). */
		public ArrayList getCollectionSelected() {
			ArrayList selected = new ArrayList();
			for (Object o : PlantInvoiceLineTypeTable.this.tableModel.getDataArray()) {
				// Collects each row's invoice line type, not the PlantInvoiceLineType row itself;
				// the cast means the model must hold only PlantInvoiceLineType objects.
				selected.add(((PlantInvoiceLineType) o).getInvoiceLineType());
			}
			return selected;
		}
	}
}
