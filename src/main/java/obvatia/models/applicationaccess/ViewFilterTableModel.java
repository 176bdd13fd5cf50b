/*
 * Displays view filters as a three-column table of field, operator and value. It also defines
 * OperatorRBBtnGroup, the option group reported as the operator column's class. That group holds
 * every operator code with its bundle label, a table from column class to allowed operator codes,
 * and the combo box it creates. After createComboBox has stored that combo box, refresh hides all
 * operators and then shows only those allowed for a given column class.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ViewFilter;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSColoredInteger;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title: ViewFilterTableModel</p>
 */
public class ViewFilterTableModel extends ABSPOChildTableModel
{
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("SelectionCriteria_Res");



	/**
	 * Casts the child to ViewFilter and reads the cell from it. Column 0 gives the grid column's
	 * user-friendly name, or null when the filter has no grid column.
	 */
	protected Object getValueAtColumn(IPOChild poChild, int col)
	{
		ViewFilter viewfilter = (ViewFilter) poChild;

		switch (col)
		{
			case 0:
				String colName = null;
				if (viewfilter.getGridColumn() != null)
				{
					colName = viewfilter.getGridColumn().getUserFriendlyColumnName();
				}
				return colName;
			case 1:
				return viewfilter.getOperator();
			case 2:
				// the "is empty" (13) and "is not empty" (14) operators carry no value
				return viewfilter.getOperator() != 13 && viewfilter.getOperator() != 14 ? viewfilter.getValue()
						: null;

		}
		return null;
	}

	public ViewFilterTableModel()
	{
	}



	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	public int getColumnCount()
	{
		return 3;
	}

	public String getColumnName(int column)
	{
		switch (column)
		{
			case 0:
				return res.getString("lblFields_Text");
			case 1:
				return res.getString("lbl_Operator");
			case 2:
				return res.getString("lblValue_Text");
			default:
				return null;
		}
	}

	public Class<?> getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
			case 1:
				return OperatorRBBtnGroup.class;
			default:
				return String.class;
		}

	}

	/**
	 * No column of this model has a property name.
	 */
	@Override
	public String getColumnProperty(int col)
	{
		return null;
	}

	public static class OperatorRBBtnGroup extends ABSRBBtnGroupModel
	{

		private ABSResourceBundle res = ABSResourceBundle.getBundle("SelectionCriteria_Res");
		private int[] allOperators;
		private Map<Integer, String> operatorsMap;
		private Map<Class<?>, int[]> classToOperators;
		/**
		 * This field is set only by createComboBox, and refresh and the visibility helpers call
		 * through it, so createComboBox must run before refresh.
		 */
		private JABSOptionsComboBox comboBox;

		public OperatorRBBtnGroup()
		{
			initMapClassToOperators();
			initOperators();

		}

		@Override
		public JABSOptionsComboBox createComboBox(DTODialogInfo dialogInfo)
		{
			comboBox = super.createComboBox(dialogInfo);
			return comboBox;
		}

		/**
		 * Replaces both option arrays with one entry per code, in the order given, and null or
		 * empty input leaves the current options unchanged. A code with no entry in operatorsMap
		 * gets a null label; for example, setOptions(1, 9) yields the labels [equal-to text,
		 * null].
		 */
		public void setOptions(int...operators )
		{
			if (operators == null || operators.length == 0)
				return;
			optionValues = new int[operators.length];
			optionText = new String[operators.length];

			for (int index = 0
					; index < operators.length
					; index++)
			{
				final int key = operators[index];
				optionValues[index] = key;
				optionText[index] = operatorsMap.get(key);
			}

		}

		private void initOperators()
		{

			operatorsMap = new HashMap<>();
			operatorsMap.put(1, res.getString("item_equal_to"));
			operatorsMap.put(2, res.getString("item_not_equal_to"));
			operatorsMap.put(3, res.getString("item_greater_than"));
			operatorsMap.put(4, res.getString("item_greater_or_equal_to"));
			operatorsMap.put(5, res.getString("item_lower_or_equal_to"));
			operatorsMap.put(6, res.getString("item_lower_than"));
			operatorsMap.put(7, res.getString("item_like"));
			operatorsMap.put(8, res.getString("item_begin_with"));
			operatorsMap.put(11, res.getString("item_begin_with_case"));
			operatorsMap.put(12, res.getString("like_case_insensitive"));
			operatorsMap.put(13, res.getString("is_empty"));
			operatorsMap.put(14, res.getString("is_not_empty"));
			operatorsMap.put(15, res.getString("ends_with"));
			operatorsMap.put(16, res.getString("equals_case_insensitive"));

			// Collects the registered codes (1 to 8 and 11 to 16) for later visibility changes.
			// Their order follows the HashMap's key iteration, which HashMap does not promise.
			this.allOperators = operatorsMap.keySet().stream().mapToInt(Integer::intValue).toArray();

			setOptions(allOperators);

		}

		private void initMapClassToOperators()
		{
			// operator codes as registered in initOperators
			int[] stringRelatedOperators = {1, 2, 13, 14, 7, 8, 11, 12, 15, 16};

			int[] numericRelatedOperators = {1, 2, 13, 14, 3, 4, 6, 5};

			int[] timeRelatedOperators = {13, 14, 3, 4, 6, 5};

			int[] dateRelatedOperators = {1, 2, 13, 14, 3, 4, 6, 5};

			// Boolean columns and option-group columns get only equal, not equal, is empty and is
			// not empty.
			int[] booleanRelatedOperators = {1, 2, 13, 14};

			int[] assignableRelatedOperators = {1, 2, 13, 14};


			// Keys are exact classes, so a column class is looked up directly; only option-group
			// subclasses are first collapsed by getClassForOperatorsMap.
			classToOperators = new HashMap<>();
			classToOperators.put(String.class, stringRelatedOperators);
			classToOperators.put(StringAsNumber.class, allOperators);
			classToOperators.put(Long.class, numericRelatedOperators);
			classToOperators.put(Integer.class, numericRelatedOperators);
			classToOperators.put(ABSColoredInteger.class, numericRelatedOperators);
			classToOperators.put(Double.class, numericRelatedOperators);
			classToOperators.put(ABSDouble.class, numericRelatedOperators);
			classToOperators.put(Date.class, dateRelatedOperators);
			classToOperators.put(java.sql.Date.class, dateRelatedOperators);
			classToOperators.put(Timestamp.class, timeRelatedOperators);
			classToOperators.put(Time.class, dateRelatedOperators);
			classToOperators.put(Boolean.class, booleanRelatedOperators);
			classToOperators.put(ABSRBBtnGroupModel.class, assignableRelatedOperators);




		}

		/**
		 * A null class leaves visibility as it was. Otherwise every operator is hidden first and
		 * then the allowed list is shown. A class with no entry yields a null list, and
		 * setOptionVisible then shows every operator. For example, Integer.class shows 1, 2, 13,
		 * 14, 3, 4, 6, 5.
		 */
		public void refresh(Class<?> columnClass)
		{
			if (columnClass == null)
				return;

			setAllOptionVisible(false);
			this.setOptionVisible(true, classToOperators.get(getClassForOperatorsMap(columnClass)));
		}

		/**
		 * Any subclass of ABSRBBtnGroupModel, such as OperatorRBBtnGroup itself, maps to
		 * ABSRBBtnGroupModel so it finds the {1, 2, 13, 14} entry. Other classes are used as they
		 * are, and null becomes Object.class.
		 */
		private Class<?> getClassForOperatorsMap(Class<?> columnClass)
		{
			if (columnClass == null)
			{
				return Object.class;
			}
			else
			{
				return ABSRBBtnGroupModel.class.isAssignableFrom(columnClass) ? ABSRBBtnGroupModel.class :
						columnClass;
			}

		}

		private void setAllOptionVisible(boolean visible)
		{

			Arrays.stream(allOperators).boxed().forEach(
					key -> comboBox.setOptionVisible(key, visible));
		}

		private void setOptionVisible(boolean visible, int... operators)
		{

			// A null list means no restriction, so every operator becomes visible whatever the
			// visible argument is.
			if (operators == null)
			{
				setAllOptionVisible(true);
				return;
			}

			Arrays.stream(operators).boxed().forEach(
					key -> comboBox.setOptionVisible(key, visible));

		}

	}

}
