/*
 * Edits a business unit's pre-wash days definition: a required start date plus seven numbers, one
 * per weekday. The seven number fields live in an array indexed 0 to 6 and are filled and read in
 * that order, matching the definition's day 1 to day 7 properties. On save, a definition without a
 * business unit takes the one of the parent form.
 */
package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BUPreWashDaysDefinition;
import obvatia.bl.plant.BusinessUnit;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * The pre-wash days of a business unit from a start date on: for each day of the week (day 1 to
 * 7) the number of days that the laundry is pre-washed before.
 */
public class JPreWashDaysDefinition extends JABSPresentationObject {

	private JABSDateField dfStartDate;
	/**
	 * Index 0 holds day 1 and index 6 holds day 7.
	 */
	private JABSNumberTextField[] txtDays;

	public JPreWashDaysDefinition(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new BUPreWashDaysDefinition());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");
		// Label keys lblPreWashDay1 to lblPreWashDay7 are gathered in the same 0-to-6 order as
		// txtDays.
		String[] dayLabels = {res.getString("lblPreWashDay1"), res.getString("lblPreWashDay2"), res.getString("lblPreWashDay3"),
				res.getString("lblPreWashDay4"), res.getString("lblPreWashDay5"), res.getString("lblPreWashDay6"), res.getString("lblPreWashDay7")};
		dfStartDate = new JABSDateField();
		dfStartDate.setNotNull(true);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblStartDate = new JLabel(res.getString("startDate"));
		lblStartDate.setLabelFor(dfStartDate);
		panel.addComponent(lblStartDate, 1, 1);
		panel.addComponent(dfStartDate, 1, 2);
		txtDays = new JABSNumberTextField[7];
		for (int day = 0; day < 7; day++) {
			txtDays[day] = new JABSNumberTextField(2);
			txtDays[day].setPositive(true);
			txtDays[day].setPreferredSize(ABSGridBagPanel.TINY_FIELD);
			JLabel lblDay = new JLabel(dayLabels[day]);
			lblDay.setLabelFor(txtDays[day]);
			// The start date uses row 1, so day index d goes to row 2 + d. For example, index 3
			// (day 4) is on row 5.
			panel.addComponent(lblDay, 2 + day, 1);
			panel.addComponent(txtDays[day], 2 + day, 2);
		}
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		BUPreWashDaysDefinition definition = (BUPreWashDaysDefinition) object;
		dfStartDate.setDate(definition.getStartDate());
		// The seven byte getters are gathered into an array in day order so one loop can fill the
		// fields.
		byte[] days = {definition.getPreWashDay1(), definition.getPreWashDay2(), definition.getPreWashDay3(), definition.getPreWashDay4(),
				definition.getPreWashDay5(), definition.getPreWashDay6(), definition.getPreWashDay7()};
		for (int day = 0; day < 7; day++) {
			txtDays[day].setValue(days[day]);
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		BUPreWashDaysDefinition definition = (BUPreWashDaysDefinition) object;
		// The business unit is set only when the definition has none and the parent object is a
		// BusinessUnit.
		if (definition.getBusinessUnit() == null && getParentObject() instanceof BusinessUnit businessUnit) {
			definition.setBusinessUnit(businessUnit);
		}
		definition.setStartDate(dfStartDate.getSQLDate());
		// Each field value is cast to byte before it is stored, so only values from 0 to 127 are
		// stored as entered.
		definition.setPreWashDay1((byte) txtDays[0].getValue());
		definition.setPreWashDay2((byte) txtDays[1].getValue());
		definition.setPreWashDay3((byte) txtDays[2].getValue());
		definition.setPreWashDay4((byte) txtDays[3].getValue());
		definition.setPreWashDay5((byte) txtDays[4].getValue());
		definition.setPreWashDay6((byte) txtDays[5].getValue());
		definition.setPreWashDay7((byte) txtDays[6].getValue());
	}
}
