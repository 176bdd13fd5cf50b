package obvatia.forms.customer;

import obvatia.dto.customer.DTOBudgetProductsPerConsPoint;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/**
 * Table Model for the BudgetProductsPerConsPointTable class
 */
public class BudgetProductsPerConsPointTableModel extends ABSPOTableModel
{
	/** Cached Resource Bundle */
	private transient ABSResourceBundle	res		= ABSResourceBundle.getBundle( "BudgetProductsPerConsPoint_Res" );


	/**
	 * Returns the number of table columns
	 * 
	 * @return the number of table columns
	 */
	@Override
	public int getColumnCount()
	{
		// The count must cover every index handled in getValueAt, 0 to 17, even though the table
		// panel shows only some of them.
		return 18;
	}


	//---------------------------------------------------------------------------
	/**
	 * Fill the table column values
	 * 
	 * @param rowIndex the row number
	 * @param columnIndex the column number
	 * 
	 * @return the column value for the index-th row
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object objectOnRow = getObjectAt( rowIndex );
		if ( objectOnRow == null )
			return null;

		// Rows of any other type give null in every column.
		if ( objectOnRow instanceof DTOBudgetProductsPerConsPoint )
		{
			DTOBudgetProductsPerConsPoint budgetProduct = ( DTOBudgetProductsPerConsPoint )objectOnRow;
			switch ( columnIndex )
			{
			case 0:
				return budgetProduct.getID();

			case 1:
				return budgetProduct.getProductCode();

			case 2:
				return budgetProduct.getProductDesc();

			case 3:
				return budgetProduct.getSizeCode();

			case 4:
				return budgetProduct.getSizeDesc();

			case 5:
				return budgetProduct.getFinishingMethodCode();

			case 6:
				return budgetProduct.getFinishingMethodDesc();

			case 7:
			{
				return getBudgetUsage(budgetProduct);
			}

			case 8:
				return budgetProduct.getCustomerBudgetDefinitionCode();

			case 9:
				return budgetProduct.getCustomerBudgetDefinitionDesc();

			case 10:
				return budgetProduct.isInBudget();

			case 11:
				return budgetProduct.getPlpcDateActive();

			case 12:
				return budgetProduct.getPlpcDateInactive();

			case 13:
			{
				return getBudgetTypeDescription(budgetProduct);
			}

			case 14:
				return budgetProduct.getCustomerBudgetStartDate();

			case 15:
				return budgetProduct.getCustomerBudgetEndDate();

			case 16:
				return budgetProduct.getCustomerBudgetUnitCode();

			case 17:
				return budgetProduct.getCustomerBudgetUnitDesc();
			}
		}

		return null;
	}

	/**
	 * A budget type of 0 is piece rate and 1 is fixed fee, and any other value shows as an empty
	 * string.
	 */
	private String getBudgetTypeDescription(
			DTOBudgetProductsPerConsPoint budgetProduct) {
		String result;
		int typeBudget = budgetProduct.getCustomerBudgetType();
		switch(typeBudget)
		{
		case 0: result = res.getString("BudgetTypePieceRate"); break;
		case 1: result = res.getString("BudgetTypeFixedFee"); break;
		default: result = ""; break;
		}
		return result;
	}

	/**
	 * Only usage value 2 gets a label, and every other value shows as blank.
	 */
	private String getBudgetUsage(
			DTOBudgetProductsPerConsPoint budgetProduct) {
		String result;
		int budgetUsage = budgetProduct.getBudgetUsage();
		switch (budgetUsage) {
			case 2: result = res.getString("InBudget"); break;
			default: result = ""; break;
		}
		return result;
	}


	//---------------------------------------------------------------------------
	/**
	 * Returns the data type of each column
	 * 
	 * @param column the column number
	 */
	@Override
	public Class getColumnClass(int column)
	{
		// The dates are java.sql.Date, matching the import, so the renderer formats them as dates;
		// every unlisted column renders as text.
		switch ( column )
		{
		case 0:
			return Long.class;

		case 10: // checkbox
			return Boolean.class;

		case 11: // PlpcDateActive
			return Date.class;

		case 12: // PlpcDateInactive
			return Date.class;

		case 14: // CustomerBudgetStartDate
			return Date.class;

		case 15: // CustomerBudgetEndDate
			return Date.class;

		default:
			return String.class;
		}
	}


	//---------------------------------------------------------------------------
	/**
	 * Set value at given position
	 * 
	 * @param value the new value
	 * @param rowIndex the row number
	 * @param columnIndex the column number
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{

		// A null value is ignored; any non-null value is cast to Boolean and only column 10 is
		// written.
		if ( columnIndex == 10 && value != null )
		{
			Object objectOnRow = getObjectAt( rowIndex );
			if ( objectOnRow != null )
			{
				( ( DTOBudgetProductsPerConsPoint )objectOnRow ).setInBudget(
						( (Boolean)value ).booleanValue() );
				( ( DTOBudgetProductsPerConsPoint )objectOnRow ).setUpdated( true );
				// The whole table is refreshed, and not just the cell, after the flag changes.
				fireTableDataChanged();
			}
		}
	}


	//---------------------------------------------------------------------------
	/**
	 * Fill the column names
	 * 
	 * @param column the column number
	 * 
	 * @return the header text for column number n
	 */
	@Override
	public String getColumnName(int column)
	{
		String result;

		switch ( column )
		{

			case 1:
				result = res.getString( "ProductCode" );
				break;
	
			case 2:
				result = res.getString( "ProductDesc" );
				break;
	
			case 3:
				result = res.getString( "SizeCode" );
				break;
	
			case 4:
				result = res.getString( "SizeDesc" );
				break;
	
			case 5:
				result = res.getString( "FinMethodCode" );
				break;
	
			case 6:
				result = res.getString( "FinMethodDesc" );
				break;
	
			case 7:
				result = res.getString( "BudgetUsage" );
				break;
	
			case 8:
				result = res.getString( "CustomerBudgetCode" );
				break;
	
			case 9:
				result = res.getString( "CustomerBudgetDesc" );
				break;
	
			case 10:
				result = res.getString( "InBudget" );
				break;
	
			case 11:
				result = res.getString( "PlpcDateActive" );
				break;
	
			case 12:
				result = res.getString( "PlpcDateInactive" );
				break;
				
			case 13:
				result = res.getString( "CustomerBudgetType" );
				break;
	
			case 14:
				result = res.getString( "CustomerBudgetStartDate" );
				break;
				
			case 15:
				result = res.getString( "CustomerBudgetEndDate" );
				break;
				
			case 16:
				result = res.getString( "CustomerBudgetUnitCode" );
				break;
				
			case 17:
				result = res.getString( "CustomerBudgetUnitDesc" );
				break;
				
			default:
				result = "";	
		}
		
		return result;
		
	}


	//---------------------------------------------------------------------------
	/**
	 * Determine if the given column has to be displayed or not
	 * 
	 * @param columnIndex the column number
	 * 
	 * @return true if the column has to be displayed. False otherwise
	 */
	@Override
	public boolean isColumnSuposeToShow(int columnIndex)
	{
		// Column 0 holds the record ID, which is kept in the model but never displayed.
		return columnIndex != 0;
	}


	/**
	 * The User Interface allows editing only column 10 - InBudget
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return columnIndex == 10;
	}

}
