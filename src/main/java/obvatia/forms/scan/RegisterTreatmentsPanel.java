/*
 * Lays out a four-row grid for one treatment scan: the treatment type, the treatment date, a
 * read-only list of characteristic values and a notes area. mapObjectToScreen fills every field
 * from a TreatmentScan. The notes can be edited when mode is not 0. When a parent form is given, a
 * change of the notes' text property marks that form as changed.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.TreatmentScan;
import obvatia.bl.scan.TreatmentScanCharacteristic;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The treatment registered at a scan: the treatment type and date, the values of its characteristics
 * and the notes. In mode 0 it is only shown; otherwise the notes can be changed.
 */
public class RegisterTreatmentsPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JABSRedisplayField txtTreatmentType;
	private final JABSRedisplayField txtTreatmentDate;
	private final JABSTextArea txtCharacteristics;
	private final JABSTextArea txtNotes;

	/** mode: 0 shows the treatment, other modes let the notes be changed; parent: the form whose changes it reports (none when only shown). */
	public RegisterTreatmentsPanel(DTODialogInfo dialogInfo, int mode, JABSPresentationObject parent) {
		super(new BorderLayout());
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainTreatmentScanForm_Res");
		ABSResourceBundle resUnique = ABSResourceBundle.getBundle("MaintainUnique_Res");
		txtTreatmentType = new JABSRedisplayField();
		txtTreatmentType.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		txtTreatmentDate = new JABSRedisplayField();
		txtCharacteristics = new JABSTextArea(4, 40);
		txtCharacteristics.setEditable(false);
		txtNotes = new JABSTextArea(3, 40);
		// Only mode 0 makes the notes read-only; any other value, including a negative one, allows
		// editing.
		txtNotes.setEditable(mode != 0);
		if (parent != null) {
			// Without a parent, no change is reported.
			txtNotes.addPropertyChangeListener("text", e -> parent.setSomethingChanged(true));
		}
		ABSGridBagPanel fields = new ABSGridBagPanel(dialogInfo);
		fields.addComponent(new JLabel(res.getString("colTreatmentType")), 1, 1);
		fields.addComponent(txtTreatmentType, 1, 2);
		fields.addComponent(new JLabel(res.getString("colTreatmentDate")), 2, 1);
		fields.addComponent(txtTreatmentDate, 2, 2);
		fields.addComponent(new JLabel(resUnique.getString("lblCharacteristic")), 3, 1);
		fields.addFilledComponent(new JScrollPane(txtCharacteristics), 3, 2);
		fields.addComponent(new JLabel(resUnique.getString("lblNotes")), 4, 1);
		fields.addFilledComponent(new JScrollPane(txtNotes), 4, 2);
		add(fields, BorderLayout.CENTER);
	}

	/** Shows the treatment of the scan. */
	public void mapObjectToScreen(TreatmentScan treatmentScan) {
		// treatmentScan must not be null; a missing type or date shows as empty text.
		txtTreatmentType.setText(treatmentScan.getTreatmentType() == null ? "" : treatmentScan.getTreatmentType().getCode(),
				treatmentScan.getTreatmentType() == null ? "" : treatmentScan.getTreatmentType().getDescription());
		txtTreatmentDate.setText(treatmentScan.getTreatmentDate() == null ? "" : treatmentScan.getTreatmentDate().toString());
		StringBuilder values = new StringBuilder();
		if (treatmentScan.getAllTreatmentScanCharacteristics() != null) {
			for (TreatmentScanCharacteristic tsc : treatmentScan.getAllTreatmentScanCharacteristics()) {
				// Takes the first value that is set, in the order string, number, date; when none
				// is set, nothing follows the colon. For example, a characteristic Colour with
				// string value red gives the line "Colour: red", and one with only the number 60
				// gives "Colour: 60".
				Object value = tsc.getStringValue() != null ? tsc.getStringValue() : tsc.getNumberValue() != null ? tsc.getNumberValue() : tsc.getDateValue();
				values.append(tsc.getCharacteristic() == null ? "" : tsc.getCharacteristic().getDescription()).append(": ")
						.append(value == null ? "" : value).append('\n');
			}
		}
		// With no characteristics the area is emptied.
		txtCharacteristics.setText(values.toString());
		txtNotes.setText(treatmentScan.getNotes());
	}
}
