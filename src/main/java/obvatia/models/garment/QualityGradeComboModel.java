/*
 * Serves quality grades to a table or combo box as a code column and, unless built with oneColumn
 * set, a description column in the current user language. Column titles come from the
 * QualityGrade_Res bundle. Rows come from the base model's getObjectAt, and the placeholder
 * nullValue row shows as empty cells.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.QualityGrade;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * minimal info which can also be used by any ABSCombo.
 * 
 */

public class QualityGradeComboModel extends ABSPOTableModel
{
	ABSResourceBundle res;
	/**
	 * When true, getColumnCount reports only column 0, the code.
	 */
	boolean oneColumn;

	public QualityGradeComboModel(boolean oneColumn)
	{
		this.oneColumn = oneColumn;
	}

	public QualityGradeComboModel()
	{
		this.oneColumn = false;
	}


	/**
	 * 
	 * return nr of columns
	 * 
	 * @return(int)
	 */
	public int getColumnCount()
	{
		if (oneColumn)
		{
			return 1;
		}
		else
		{
			return 2;
		}
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int col)
	{
		String title;
		// The bundle is fetched again on every call and stored in res. Any column other than 0 or
		// 1 gets a null title.
		res = ABSResourceBundle.getBundle("QualityGrade_Res");
		switch (col)
		{
		case 0:
			title = res.getString("lblCode");
			break;
		case 1:
			title = res.getString("lblDescription");
			break;
		default:
			title = null;
		}
		return title;
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col)
	{
		// A row equal to the base model's nullValue entry yields null for every column, before the
		// QualityGrade cast is tried.
		if (((PersistentObject)getObjectAt(row)).equals(nullValue)) return null;
		Object value;
		switch (col)
		{
		case 0: //code
			value = ((QualityGrade) getObjectAt(row)).getCode();
			break;
		case 1: //description
			value =((QualityGrade) getObjectAt(row)).getDescription (ABSSettings.getCurrentLanguage());
			break;
		default:
			value = null;
		}
		return value;
	}
}
