/*
 * Edits PatientDays rows as a grid. Three fixed columns identify the distribution point and
 * department, and each later column holds one period's patient-day count: twelve months, or
 * noOfWeeks weeks when weeklyModel is set. setYear and setWeeklyModel keep noOfWeeks in step with
 * ABSDateUtils.getWeeksInYear, and getColumnCount reads it. getValueAt, setValueAt and the footer
 * all map a column to period index column - 3. A changed value marks its row with dbFlag 'U' and a
 * per-period update flag, and sets isAnythingEdited.
 */
package obvatia.models.customer;

import obvatia.bl.customer.PatientDays;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.text.DateFormatSymbols;

import javax.swing.JPanel;

public class PatientDaysPerMonthTableModel extends ABSPOTableModel
{
	private ABSResourceBundle res = ABSResourceBundle.getBundle("PatientDaysPerMonth_Res");
	
	/**
	 * False means monthly columns; true means one column per week of the year.
	 */
	private boolean weeklyModel;
	private int year;
	private int noOfWeeks;
	/**
	 * Short month names for the default locale, January at index 0; only the first twelve are
	 * reached, because monthly mode has twelve period columns.
	 */
	private String[] monthDescriptions = new DateFormatSymbols().getShortMonths();

	public void setParentPanel(JPanel panel)
	{

	}	

	public void setYear(int year)
	{
		this.year = year;
		// The week count is only recomputed in weekly mode; in monthly mode setWeeklyModel
		// recomputes it with the stored year when the mode changes. No table event is fired here.
		if(weeklyModel)
		{
			int noOfWeeks = ABSDateUtils.getWeeksInYear(year);
			if (this.noOfWeeks != noOfWeeks) 
			{
				this.noOfWeeks = noOfWeeks; 
			}
		}
	}

	public void setWeeklyModel(boolean weeklyModel)
	{
		if(this.weeklyModel != weeklyModel)
		{
			this.weeklyModel = weeklyModel;
			// Runs on any mode change, including a switch back to monthly, where the value goes
			// unused.
			noOfWeeks = ABSDateUtils.getWeeksInYear(year); 
		}
	}
	
	public boolean isWeeklyModel()
	{
		return weeklyModel;
	}

	public Object getValueAt(int row, int column)
	{
		PatientDays pd = (PatientDays)getObjectAt(row);
		switch (column)
		{
			// A row without a distribution point shows null in all three fixed columns.
			case 0 : return pd.getDistributionPoint() != null ? pd.getDistributionPoint().getDepartment().getNumber() : null;
			case 1 : return pd.getDistributionPoint() != null ? pd.getDistributionPoint().getDepartment().getDescription() : null;
			case 2 : return pd.getDistributionPoint() != null ? pd.getDistributionPoint().getDistributionPointNumber() : null;
			default :
			{
				if(column >= 3) 
				{
					// Column 3 is period 0, so column 5 reads period 2, which is March in monthly
					// mode.
					return pd.getPatientDay(column - 3);
				}
				return null;
			}
		}
	}

  // Footer row: label in column 2, column totals from column 3 on

  public Object getColumnFooterValue(int columnIndex)
  {
  	if(columnIndex <= 1) return "";
  	else if(columnIndex == 2) return res.getString("Total_txt");
	else
  	{
  		// Adds the column up over all rows as an int; cells of 4, 0 and 7 give "11".
  		int s = 0;
  		for(int i = 0, r = getRowCount(); i < r; i++)
  		{
  			s += ((Integer)getValueAt(i, columnIndex)).intValue();
  		}
  		return "" + s;
  	}
  }
    
	public void setValueAt(Object value, int row, int column)
	{
	  PatientDays pd = (PatientDays)getObjectAt(row);
	  // Null values and the three fixed columns are dropped before any change is made.
	  if(value == null) return;
	  if(column < 3) return;
	  // Flags are only set when the value really differs, but fireTableCellUpdated still runs for
	  // an unchanged value.
	  if(pd.getPatientDay(column - 3) != ((Integer)value).intValue()) 
	  {
		  pd.setDbFlag('U') ;
		  pd.setPatientDay(column - 3, ((Integer)value).intValue());
		  pd.setUpdateFlag(column - 3, true);		  	
		  isAnythingEdited = true;                            
	  }
	  fireTableCellUpdated(row, column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return column >= 3;
	}

	public int getColumnCount()
	{
		// Monthly gives 15 columns; a 52-week year in weekly mode gives 55.
		return 3 + (weeklyModel ? noOfWeeks : 12);
	}
	
	public String getColumnName(int column)
	{
	  if(res == null) res = ABSResourceBundle.getBundle("PatientDaysPerMonth_Res");
	  switch (column)
	  {
		  case 0 : return res.getString("Code");
		  case 1 : return res.getString("Description");
		  case 2 : return res.getString("Cons_Point");
		  default :
		  {
			  // Week numbers start at 1, so column 3 is headed "Week 1".
			  if(weeklyModel) return res.getString("Week") + " " + (column - 2);
			  else return monthDescriptions[column - 3];
		  }
	  }
	}
	
	public Class getColumnClass(int column)
	{
	  switch (column)
	  {
		case 0 : return Long.class;
		case 1 : return String.class; 
		case 2 : return Long.class;       
		// Every period column is Integer, which matches the casts in setValueAt and the footer.
		default : return Integer.class;
	  }
	}

	public String getColumnProperty(int columnIndex)
	{
		return null;
	}

}
