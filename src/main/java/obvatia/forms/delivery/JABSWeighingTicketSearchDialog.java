/*
 * Search dialog whose only input is a weighing date: the first list row finds tickets on that
 * date, and any other row finds tickets from that date on. The criteria start from the field's
 * filters and add one date condition on the property the field gives for the chosen row.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSExclusiveSearchDialog;
import obvatia.swing.JABSSearchField;
import obvatia.util.SelectionCriteria;

import java.awt.GridBagConstraints;

import javax.swing.JFrame;

/**
 * Search dialog of weighing tickets: the tickets weighed on a date (first list row) or from a date
 * on (second list row), within the filters of the field.
 */
public class JABSWeighingTicketSearchDialog extends JABSExclusiveSearchDialog<WeighingTicket> {

	private static final long serialVersionUID = 1L;
	private JABSDateField dfWeighingDate;

	public JABSWeighingTicketSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField, JFrame frame) {
		super(dialogInfo, searchField, frame);
	}

	@Override
	public void initialiseInputControls() {
		super.initialiseInputControls();
		// The date field is created here, after the superclass setup. paintSearchDialog places it,
		// so this method must run before painting.
		initialiseInputControls2();
		columnSelectionList.setSelectedIndex(0);
		dfWeighingDate = new JABSDateField();
		dfWeighingDate.setNotNull(true);
	}

	@Override
	public void paintSearchDialog() {
		myPanel.addComponent(scrollPane, 1, 1, 1, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH);
		myPanel.addComponent(dfWeighingDate, 1, 2);
		myPanel.addFilledComponent(findStopPanel, 1, 3);
		myPanel.addFilledComponent(btnReload, 2, 3);
	}

	@Override
	protected boolean checkAllFields() {
		// A search is allowed only with a date, because every criteria object gets a date
		// condition.
		return dfWeighingDate.getSQLDate() != null;
	}

	@Override
	public SelectionCriteria createSelectionCriteria() {
		SelectionCriteria sc = searchField.createSelectionCriteriaFromFilters();
		// With nothing selected (-1), the first row is used, so the search falls back to an
		// equal-date match. Example: row 1 gives GREATER_OR_EQUAL, which finds tickets on or after
		// the date.
		int row = Math.max(0, columnSelectionList.getSelectedIndex());
		sc.addCondition(searchField.getPropertyNameForListIndex(row),
				row == 0 ? SelectionCriteria.EQUAL : SelectionCriteria.GREATER_OR_EQUAL, dfWeighingDate.getSQLDate(), SelectionCriteria.AND);
		return sc;
	}
}
