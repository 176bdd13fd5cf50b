/*
 * Lists dialogs in a single-column combo model whose cell is the dialog description. For dialogs
 * of type 4, the description is prefixed with the bundle's dlgReport text and a space.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.Dialogs;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * <p>Title: WebDialogComboModel</p>
 */
public class WebDialogComboModel extends ABSPOTableModel
{


	ABSResourceBundle res = ABSResourceBundle.getBundle("Dialog_Res");

	public Object getValueAt(int row, int col)
	{
		switch (col)
		{
			// A null row object, or any column other than 0, yields null.
			case 0:
				// dialog type 4 is a report dialog
				if (getObjectAt(row) != null && (((Dialogs) getObjectAt(row)).getDialogType()) == 4)
					return res.getString("dlgReport") + " " + ((Dialogs) getObjectAt(row)).getDescription();

				else if (getObjectAt(row) != null)
					return ((Dialogs) getObjectAt(row)).getDescription();
		}
		return null;
	}

	public String getColumnName(int column)
	{
		switch (column)
		{
			case 0:
				return res.getString("lblDescription");
		}
		return null;
	}

	public int getColumnCount()
	{
		return 1;
	}



}
