/*
 * Edits one invoice frequency row of the current plant: the frequency, a correction date and how
 * many periods of historical invoice data are kept. Nothing is sent to the server here. create
 * fills in the plant, document type and insert flag, and store marks the row as updated, leaving
 * the save to the grid. When a row is added from PlantInvoiceFrequencyDialog, the frequency combo
 * offers only the frequencies not already selected in that dialog.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.PlantInvoiceFrequency;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * Invoice frequency of the current plant (invoice per activity): the frequency, the correction
 * date and how many periods of invoice data are kept. The grid saves the row (PlantInvoiceFrequencyTable).
 */
public class JPlantInvoiceFrequency extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private InvoiceFrequencyComboBox cmbFrequency;
	private JABSDateField dfCorrectionDate;
	private JABSSpinField sfKeepPeriods;

	public JPlantInvoiceFrequency(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new PlantInvoiceFrequency());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");
		cmbFrequency = InvoiceFrequencyComboBox.createEmptyComboBox(getDialogInfo());
		cmbFrequency.setNotNull(true);
		cmbFrequency.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		dfCorrectionDate = new JABSDateField();
		sfKeepPeriods = new JABSSpinField();
		// The number of kept periods ranges from 0 to 999.
		sfKeepPeriods.setMinMaxValues(0, 999);
		JLabel lblFrequency = new JLabel(res.getString("lblFrequency_number"));
		lblFrequency.setLabelFor(cmbFrequency);
		JLabel lblCorrection = new JLabel(res.getString("lblCorrection_Text"));
		lblCorrection.setLabelFor(dfCorrectionDate);
		JLabel lblKeep = new JLabel(res.getString("lblKeepHistInvDataPeriods_Text"));
		lblKeep.setLabelFor(sfKeepPeriods);
		ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
		p.addComponent(lblFrequency, 1, 1);
		p.addComponent(cmbFrequency, 1, 2);
		p.addComponent(lblCorrection, 2, 1);
		p.addComponent(dfCorrectionDate, 2, 2);
		p.addComponent(lblKeep, 3, 1);
		p.addComponent(sfKeepPeriods, 3, 2);
		setLayout(new BorderLayout());
		add(p, BorderLayout.WEST);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		PlantInvoiceFrequency pif = (PlantInvoiceFrequency) po;
		// a new row offers the frequencies the plant does not have yet
		cmbFrequency.refreshAll();
		if (isAddMode() && getParentDataEntryForm() instanceof PlantInvoiceFrequencyTable.PlantInvoiceFrequencyDialog dialog) {
			// The combo's items are copied into a new list, so removeAll changes the copy and not
			// the model's own array. For example, if the combo holds A, B and C and the dialog
			// already has A and B, only C is offered.
			List data = new ArrayList(((ABSPOTableModel) cmbFrequency.getModel()).getDataArray());
			data.removeAll(dialog.getCollectionSelected());
			cmbFrequency.refreshAllFrequencies(data);
		}
		cmbFrequency.setSelectedItem(pif.getInvoiceFrequency());
		// The frequency is picked only while adding; a saved row keeps it.
		cmbFrequency.setEnabled(isAddMode() && canEnable());
		dfCorrectionDate.setDate(pif.getCorrectionDate());
		sfKeepPeriods.setIntValue(pif.getKeepHistInvDataPeriods());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		PlantInvoiceFrequency pif = (PlantInvoiceFrequency) po;
		pif.setInvoiceFrequency((InvoiceFrequency) cmbFrequency.getSelectedItem());
		pif.setCorrectionDate(dfCorrectionDate.getSQLDate());
		pif.setKeepHistInvDataPeriods(sfKeepPeriods.getIntValue());
	}

	/** A new row of the grid, saved with the grid. */
	@Override
	public void create() {
		PlantInvoiceFrequency pif = (PlantInvoiceFrequency) getCurrentObject();
		// The plant is taken from the current business unit at the moment the row is created.
		pif.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());
		pif.setDocumentType(PlantInvoiceFrequencyTable.INVOICE_FREQUENCY);
		pif.setDbFlag('I');
	}

	/** A changed row of the grid, saved with the grid. */
	@Override
	public void store() {
		PlantInvoiceFrequency pif = (PlantInvoiceFrequency) getCurrentObject();
		// A row that was added but not yet saved keeps 'I', so the grid still inserts it; any
		// other row becomes 'U'. For example, a row added and then edited before the grid is saved
		// stays 'I'.
		if (pif.getDbFlag() != 'I') {
			pif.setDbFlag('U');
		}
	}
}
