/*
 * Lists saved grid views as two read-only text columns: the description in the current language
 * and a one-line summary of the view's filters. getFilterCriteriaAsString builds the summary by
 * passing each ViewFilter to formatViewFilter. That method appends the column's user-friendly
 * name, the operator text from an OperatorRBBtnGroup and, unless the operator takes no value, the
 * filter value, joining filters with " & ".
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.GridView;
import obvatia.bl.applicationaccess.ViewFilter;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GridViewTableModel extends ABSPOTableModel {
	private static final Logger logger = LogManager.getLogger();
	
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SelectionCriteria_Res");
	/**
	 * Turns a filter's operator code into its display text.
	 */
	private transient ViewFilterTableModel.OperatorRBBtnGroup btnOperator = new ViewFilterTableModel.OperatorRBBtnGroup();
	

	@Override
	public Object getValueAt(int row, int col) {
		GridView gv = (GridView) getObjectAt(row);

		switch (col) {
		case 0:
			// Null when the view has no description for the current language.
			return gv.getDescription(ABSSettings.getCurrentLanguage()) == null ? null : gv.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
		case 1:
			return getFilterCriteriaAsString(gv);
		default:
			return null;
		}
	}

	/**
	 * Example: filters (Name, operator text "equals", Smith) and (City, "like", A%) give "Name
	 * equals Smith & City like A%". A null or empty filter list gives an empty string.
	 */
	public String getFilterCriteriaAsString(GridView gv) {
		StringBuilder sb = new StringBuilder();
		List<ViewFilter> viewFilters = gv.getViewFilters();
		try {
			if (viewFilters != null && !viewFilters.isEmpty()) {
				// Every filter but the last gets the " & " separator; the last is formatted on its
				// own so the text does not end with one.
				for (int i = 0; i < viewFilters.size() - 1; i++) {
					formatViewFilter(sb, viewFilters.get(i), false);
				}
				formatViewFilter(sb, viewFilters.get(viewFilters.size() - 1), true);
			}
		}
		catch (Exception e) {
			// On an exception the text built so far is still returned.
			logger.error("", e);
		}
		
		return sb.toString();
	}

	private void formatViewFilter(StringBuilder sb, ViewFilter vf, boolean lastOne) {
		try {
			sb.append(vf.getGridColumn().getUserFriendlyColumnName());
			sb.append(" ");
			sb.append(btnOperator.getOptionText(vf.getOperator()));
			// operators 13 and 14 take no value
			if (vf.getOperator() != 13 && vf.getOperator() != 14) {
				sb.append(" ");
				sb.append(vf.getValue());
			}
			if (!lastOne) {
				sb.append(" ");
				sb.append("& ");
			}
		}
		catch (Exception e) {
			// A failing filter is logged and left partly written, and the loop in
			// getFilterCriteriaAsString goes on with the next filter.
			logger.error("", e);
		}
		
	}

	@Override
	public void setValueAt(Object value, int row, int col) {

	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("lblDescription");
		case 1:
			return res.getString("lblFilterCriteria");
		default:
			return "";
		}
	}

	@Override
	public Class getColumnClass(int col) {
		return String.class;
	}

	@Override
	public String getColumnProperty(int col) {
		return null;
	}

}
