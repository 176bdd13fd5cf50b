/*
 * Holds the filter bar of a SortBatchControlTableDetail grid: two date fields, an open-only check
 * box that starts checked, and a load button. Pressing the button builds criteria from the
 * filled-in filters and makes the table populate with them.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.button.JABSLoadButton;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** Filters the sort batches of a sort batch grid: the batch date from and to, and only the open ones. */
public class FilterPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JABSDateField dfFrom = new JABSDateField(ABSCalendar.getInstance());
	private final JABSDateField dfTo = new JABSDateField(ABSCalendar.getInstance());
	private final JABSCheckBox cbOpenOnly = new JABSCheckBox();
	private final SortBatchControlTableDetail table;

	public FilterPanel(DTODialogInfo dialogInfo, SortBatchControlTableDetail table) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.table = table;
		ABSResourceBundle res = ABSResourceBundle.getBundle("SortBatchControl_Res");
		cbOpenOnly.setText(res.getString("cbOpenOnly"));
		cbOpenOnly.setSelected(true);
		JABSLoadButton btnLoad = new JABSLoadButton();
		btnLoad.addActionListener(e -> actionLoad());
		add(new JLabel(res.getString("lblFromDate")));
		add(dfFrom);
		add(new JLabel(res.getString("lblToDate")));
		add(dfTo);
		add(cbOpenOnly);
		add(btnLoad);
	}

	private void actionLoad() {
		SelectionCriteria sc = new SelectionCriteria();
		// Each date bound is inclusive and is added only when filled in. With both dates empty and
		// the box unchecked, the criteria are empty.
		if (dfFrom.getSQLDate() != null) {
			sc.addCondition("batchDate", SelectionCriteria.GREATER_OR_EQUAL, dfFrom.getSQLDate(), SelectionCriteria.AND);
		}
		if (dfTo.getSQLDate() != null) {
			sc.addCondition("batchDate", SelectionCriteria.LOWER_OR_EQUAL, dfTo.getSQLDate(), SelectionCriteria.AND);
		}
		if (cbOpenOnly.isSelected()) {
			// Open only means the closed flag must be false.
			sc.addCondition("closed", SelectionCriteria.EQUAL, Boolean.FALSE, SelectionCriteria.AND);
		}
		table.populate(sc);
	}
}
