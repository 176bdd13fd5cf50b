/*
 * Keeps the detail rows of a loss grace scheme in a table panel inside the scheme's own form: rows
 * live in a LossGraceSchemeDetailTableModel, and add and modify open a JDataEntryDialog built
 * around the nested JLossGraceSchemeDetail form. Both the table and the dialog keep their changes
 * in the table model without going to the database, so the details are stored together with the
 * parent scheme rather than row by row. The nested form copies a detail's days and percentage into
 * two fields and back again.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.LossGraceSchemeDetail;
import obvatia.models.scan.LossGraceSchemeDetailTableModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * The details of a loss grace scheme (after a number of days, a credit percentage). They are edited here
 * and saved with the scheme.
 */
public class LossGraceSchemeDetailTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public LossGraceSchemeDetailTable(JLossGraceScheme parent) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE, true, true, false);
		setParentPresentationObject(parent);
		// Deleting a row only takes it out of the model; no database delete is sent, because a
		// detail is stored only as part of its scheme.
		setDelFromDatabase(false);
		setTitleVisible(false);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new LossGraceSchemeDetailTableModel();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		JDataEntryDialog<LossGraceSchemeDetail> dialog = new JDataEntryDialog<LossGraceSchemeDetail>(getDialogInfo(), getAccessLevel(), tableModel) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObjectGeneric createPresentationObject() {
				return new JLossGraceSchemeDetail(getDialogInfo());
			}
		};
		// With database access off, the dialog writes its edits into tableModel only, so a new
		// detail can exist before the scheme itself has been saved.
		dialog.setDbAccessEnabled(false);
		return dialog;
	}

	/** One detail: the number of days and the credit percentage. */
	private static class JLossGraceSchemeDetail extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		private JABSNumberTextField txtNumberOfDays;
		private JABSRealTextField txtPercentage;

		JLossGraceSchemeDetail(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			// A new detail is set as the current object, so an added row starts from an empty
			// LossGraceSchemeDetail that mapScreenToObject then fills.
			setCurrentObject(new LossGraceSchemeDetail());
		}

		@Override
		protected void jbInit() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("LossGraceScheme_Res");
			txtNumberOfDays = new JABSNumberTextField(4);
			// The number of days must be positive and cannot be left empty.
			txtNumberOfDays.setPositive(true);
			txtNumberOfDays.setNotNull(true);
			txtPercentage = new JABSRealTextField(6, 2);
			txtPercentage.setNotNull(true);
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			panel.addComponent(new JLabel(res.getString("colNumberOfDays")), 1, 1);
			panel.addComponent(txtNumberOfDays, 1, 2);
			panel.addComponent(new JLabel(res.getString("colCreditPercentage")), 2, 1);
			panel.addComponent(txtPercentage, 2, 2);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.CENTER);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			LossGraceSchemeDetail detail = (LossGraceSchemeDetail) po;
			txtNumberOfDays.setValue(detail.getNumberOfDays());
			// The percentage is shown through String.valueOf, so the field holds Java's default
			// text form of the value.
			txtPercentage.setText(String.valueOf(detail.getPercentage()));
		}

		@Override
		protected void mapScreenToObject(PersistentObject po) {
			LossGraceSchemeDetail detail = (LossGraceSchemeDetail) po;
			detail.setNumberOfDays((int) txtNumberOfDays.getValue());
			detail.setPercentage(txtPercentage.getValue());
		}
	}
}
