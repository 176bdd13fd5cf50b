package obvatia.bl.scan;

import obvatia.bl.billing.InvoiceHeader;

/**
 * Report row of repair charges per repair code, with time, price, category, quantity and whether
 * the garment is customer owned.
 */
public class VRepairHistory
implements IGarmentChargesAppxRptStralfors
{
	private String repairCode;
	private String repairDesc;
	private double minutes;
	private double pricePerMinute;
	private double unitePrice;
	private double amount;
	private int year;
	private int	week;
	private long departmentNumber;
	private String departmentDesc;
	private long wearerNumber;
	private String wearerName;
	private InvoiceHeader invoiceHeader;
	private int category;
	private int quantity;
	private boolean customerOwned;

	/**
	 * @param repairCode the repairCode to set
	 */
	public void setRepairCode( String repairCode )
	{
		this.repairCode = repairCode;
	}

	/**
	 * @return the repairCode
	 */
	public String getRepairCode( )
	{
		return repairCode;
	}

	/**
	 * @param repairDesc the repairDesc to set
	 */
	public void setRepairDesc( String repairDesc )
	{
		this.repairDesc = repairDesc;
	}

	/**
	 * @return the repairDesc
	 */
	public String getRepairDesc( )
	{
		return repairDesc;
	}

	/**
	 * @param minutes the minutes to set
	 */
	public void setMinutes( double minutes )
	{
		this.minutes = minutes;
	}

	/**
	 * @return the minutes
	 */
	public double getMinutes( )
	{
		return minutes;
	}

	/**
	 * @param pricePerMinute the pricePerMinute to set
	 */
	public void setPricePerMinute( double pricePerMinute )
	{
		this.pricePerMinute = pricePerMinute;
	}

	/**
	 * @return the pricePerMinute
	 */
	public double getPricePerMinute( )
	{
		return pricePerMinute;
	}

	/**
	 * @param unitePrice the unitePrice to set
	 */
	public void setUnitePrice( double unitePrice )
	{
		this.unitePrice = unitePrice;
	}

	/**
	 * @return the unitePrice
	 */
	public double getUnitePrice( )
	{
		return unitePrice;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount( double amount )
	{
		this.amount = amount;
	}

	/**
	 * @return the amount
	 */
	public double getAmount( )
	{
		return amount;
	}

	// IGarmentChargesAppxRptStralfors
	public int getYear( )
	{
		return year;
	}
	
	public int getWeek( )
	{
		return week;
	}
	
	public long getDepartmentNumber()
	{
		return departmentNumber;
	}
	
	public String getDepartmentDesc()
	{
		return departmentDesc;
	}
	
	public long getWearerNumber()
	{
		return wearerNumber;
	}
	
	public String getWearerName()
	{
		return wearerName;
	}

	/**
	 * @param year the year to set
	 */
	public void setYear( int year )
	{
		this.year = year;
	}

	/**
	 * @param week the week to set
	 */
	public void setWeek( int week )
	{
		this.week = week;
	}

	/**
	 * @param departmentNumber the departmentNumber to set
	 */
	public void setDepartmentNumber( long departmentNumber )
	{
		this.departmentNumber = departmentNumber;
	}

	/**
	 * @param departmentDesc the departmentDesc to set
	 */
	public void setDepartmentDesc( String departmentDesc )
	{
		this.departmentDesc = departmentDesc;
	}

	/**
	 * @param wearerNumber the wearerNumber to set
	 */
	public void setWearerNumber( long wearerNumber )
	{
		this.wearerNumber = wearerNumber;
	}

	/**
	 * @param wearerName the wearerName to set
	 */
	public void setWearerName( String wearerName )
	{
		this.wearerName = wearerName;
	}

	/**
	 * @param invoiceHeader the invoiceHeader to set
	 */
	public void setInvoiceHeader( InvoiceHeader invoiceHeader )
	{
		this.invoiceHeader = invoiceHeader;
	}

	/**
	 * @return the invoiceHeader
	 */
	public InvoiceHeader getInvoiceHeader( )
	{
		return invoiceHeader;
	}
	
	/**
	 * Under the rule ( and not comparing object references )
	 * Two VRepairHistory objects are equal if they have the same repair code
	 * 
	 * @param obj The object which is compared
	 * @return <code>true</code> if the codes are equal
	 */   
	public boolean equalsCode( Object obj )
	{
		if ( obj == null )
			return false;
		
		if ( !( obj instanceof VRepairHistory ) )
			return false;
		
		return ( ( VRepairHistory ) obj ).getRepairCode( ).equals( repairCode );

	}

	/**
	 * @param category the category to set
	 */
	public void setCategory( int category )
	{
		this.category = category;
	}

	/**
	 * @return the category
	 */
	public int getCategory( )
	{
		return category;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity( int quantity )
	{
		this.quantity = quantity;
	}

	/**
	 * @return the quantity
	 */
	public int getQuantity( )
	{
		return quantity;
	}

	/**
	 * @param customerOwned the customerOwned to set
	 */
	public void setCustomerOwned( boolean customerOwned )
	{
		this.customerOwned = customerOwned;
	}

	/**
	 * @return the customerOwned
	 */
	public boolean isCustomerOwned( )
	{
		return customerOwned;
	}
	
	/**
	 * Adds wearer and department numbers to the repair code match; category, quantity and
	 * customerOwned are not compared, so rows that differ only there still match.
	 */
	public boolean equalsRepairDepartmentWearer( Object obj )
	{
		if ( obj == null )
			return false;
		
		if ( !( obj instanceof VRepairHistory ) )
			return false;
		
		// Same null rule as equalsCode: obj must have a non-null repair code or this throws.
		if ( ! ( ( VRepairHistory ) obj ).getRepairCode( ).equals( repairCode ) )
			return false;
		
		// Both numbers default to 0 when never set, so two unset rows match on wearer and
		// department.
		if ( ( ( VRepairHistory ) obj ).getWearerNumber( ) != wearerNumber )
			return false;
	
		return ( ( VRepairHistory ) obj ).getDepartmentNumber( ) == departmentNumber;

	}

}
