/*
 * A child grid of RouteTransTypeReasonCode rows for a JRouteTransactionType. The parent fills it
 * through populate(List), and rows are added through a dialog whose only field is a reason code
 * combo box. Neither adding nor deleting writes to the database from here, since
 * delete-from-database and the dialog's database access are both switched off.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.RouteTransTypeReasonCode;
import obvatia.bl.garment.ReasonCode;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.models.billing.RouteTransTypeReasonCodeTableModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;

/**
 * The reason codes of a route transaction type, a child grid saved with the type: a row is added
 * by choosing a reason code.
 */
public class RouteTransTypeReasonCodeTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public RouteTransTypeReasonCodeTable(JRouteTransactionType parent) {
		// Offers only add and delete; there is no modify.
		super(parent.getDialogInfo(), false, ADD | DELETE);
		setParentPresentationObject(parent);
		// Deleting removes the row from the table model only.
		setDelFromDatabase(false);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new RouteTransTypeReasonCodeTableModel();
	}

	/** Shows the reason codes of the type. */
	public void populate(List reasonCodes) {
		// The counter and the toolbar are refreshed afterwards so that they match the new rows.
		tableModel.populate(reasonCodes);
		displayCounter();
		refreshToolbar();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		JDataEntryDialog<RouteTransTypeReasonCode> dialog = new JDataEntryDialog<>(getDialogInfo(), getAccessLevel(), tableModel, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObject createPresentationObject() {
				return new ReasonCodeChoice(getDialogInfo());
			}
		};
		// With database access off, the dialog does not save the new row itself.
		dialog.setDbAccessEnabled(false);
		return dialog;
	}

	/** Chooses the reason code of a new row. */
	private static class ReasonCodeChoice extends JABSPresentationObject {
		private static final long serialVersionUID = 1L;
		private ReasonCodeComboBox cmbReasonCode;

		/**
		 * Fully qualified because DTODialogInfo is not imported in this file.
		 */
		ReasonCodeChoice(obvatia.bl.applicationaccess.DTODialogInfo dialogInfo) {
			super(dialogInfo);
			// The form starts with a new, empty RouteTransTypeReasonCode.
			setCurrentObject(new RouteTransTypeReasonCode());
		}

		@Override
		protected void jbInit() {
			cmbReasonCode = ReasonCodeComboBox.createComboBox(getDialogInfo());
			// An empty SelectionCriteria loads the reason codes with no filter.
			cmbReasonCode.refresh(new SelectionCriteria());
			// Marks the reason code as required on the form.
			cmbReasonCode.setNotNull(true);
			cmbReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			JLabel label = new JLabel(ABSResourceBundle.getBundle("RouteTransactionCategory_Res").getString("colReasonCode_Code"));
			label.setLabelFor(cmbReasonCode);
			ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
			// The label goes in column 1 and the combo box in column 2 of the same row.
			p.addComponent(label, 1, 1);
			p.addComponent(cmbReasonCode, 1, 2);
			setLayout(new BorderLayout());
			add(p, BorderLayout.WEST);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			// The object must be a RouteTransTypeReasonCode; any other type throws
			// ClassCastException.
			cmbReasonCode.setSelectedItem(((RouteTransTypeReasonCode) po).getReasonCode());
		}

		/**
		 * The selected item is cast to ReasonCode and stored on the row, as null when nothing is
		 * selected.
		 */
		@Override
		protected void mapScreenToObject(PersistentObject po) {
			((RouteTransTypeReasonCode) po).setReasonCode((ReasonCode) cmbReasonCode.getSelectedItem());
		}
	}
}
