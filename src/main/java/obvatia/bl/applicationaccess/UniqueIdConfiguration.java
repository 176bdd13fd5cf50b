/*
 * Holds one persistent setup for a range of unique ID codes: the package kind and code type it
 * covers, the code length, inclusive lower and upper bounds kept as strings, the code format, a
 * purchase price and links to a supplier, business unit and currency. Both constructors end in
 * fillDefaultValues, so a new object starts with an 8-character numeric range from "00000000" to
 * "99999999". doesMatchConfiguration tests a candidate code against the length and bounds, using
 * string order for most formats and numeric order through BigInteger for hexadecimal. The usage
 * fields (next sequence value, count, and lowest and highest codes in use) are only stored here;
 * callers set them through their setters.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Supplier;
import obvatia.util.ABSStringUtils;

import java.math.BigInteger;

public class UniqueIdConfiguration extends PersistentObject
{
	/**
	 * Values for packageType. The default of 0 set in fillDefaultValues matches none of these
	 * constants.
	 */
	public static final int PACK_ALL = -1;
	public static final int PACK_GARMENT = 1;
	public static final int PACK_STORAGE_LOCATION = 2;
	public static final int PACK_CONTAINER = 3;	
	public static final int PACK_BUNDLES = 4;
	public static final int PACK_PWB = 5;
	public static final int PACK_OR = 6;
	public static final int PACK_CARTS = 7;
	public static final int PACK_BAGS = 8;
	public static final int PACK_PACKERS = 9;
	public static final int PACK_CURTAINS = 10;
	public static final int PACK_REJECT_BAGS = 11;
	public static final int PACK_LAUNDRY_BAGS = 12;
	public static final int PACK_BIOHAZARD_BAGS = 13;
	public static final int PACK_SPECIALTY_BAGS = 14;
	public static final int PACK_RESIDENTIAL_SERVICE_BAGS = 15;
	public static final int PACK_SOCK_NETS = 16;
	
	/**
	 * Values for type; the default of 1 is TYPE_BARCODE.
	 */
	public static final int TYPE_BARCODE = 1;
	public static final int TYPE_CHIPCODE = 2;
	public static final int TYPE_DOTCODE = 3;
	
	/**
	 * Values passed to doesMatchConfiguration to choose its branch; any other value makes it
	 * return false.
	 */
	public static final int FORMAT_NUMERIC = 1;
	public static final int FORMAT_HEXA = 2;
	public static final int FORMAT_ALPHANUMERIC = 3;
	public static final int FORMAT_ASCII = 4;	
	
	public static final String SEQ_NAME_CONTAINER = "CONTAINER";
	public static final String SEQ_NAME_LAUNDRYBAG = "LAUNDRYBAG";
	
	public static final int NO_SECONDARY_IDCODERANGE = 0;
	public static final int ONLY_SCAN_SECONDARY_IDCODERANGE = 1;
	public static final int SCAN_AND_GENERATE_SECONDARY_IDCODERANGE = 2;
	
	/**
	 * Property keys that match the field names, except IDCODEFORMAT, which is "format".
	 */
	public static final String PACKAGETYPE = "packageType";
	public static final String TYPE = "type";
	public static final String LENGTH = "length";
	public static final String MINIMUMRANGE = "minimumRange";
	public static final String MAXIMUMRANGE = "maximumRange";
	public static final String PRIMARYID = "primaryID";
	public static final String PURCHASEPRICE = "purchasePrice";
	public static final String GENERATEIDCODES = "generateIDCodes";
	public static final String IDCODEFORMAT = "format";
	public static final String SUPPLIER = "supplier";
	public static final String BUSINESSUNIT = "businessUnit";
	public static final String CURRENCY = "currency";
	public static final String BU_PLANT = "bu_plantID";
	public static final String CUSTOMERACTIVITIESBUS = "customerActivitiesBUs";
	
	private int packageType;
	private int type;
	private int length;
	private String minimumRange;
	private String maximumRange;
	private boolean primaryID;			
	private double purchasePrice;
	private boolean generateIDCodes;	
	private int format;
		
	private Supplier supplier;
	private BusinessUnit businessUnit;
	private Currency currency;
	
	/**
	 * Usage data that toString leaves out; fillDefaultValues resets it to "" and 0.
	 */
	private String seqNextVal;
	private long idCodesInUse;
	private String minIDCodesInUse;
	private String maxIDCodesInUse;
	
	private boolean prevGenerateIDCodes;
	
	public UniqueIdConfiguration()
	{
		// Sends -1L to the keyed constructor, so the default values are filled here as well.
		this(-1L);		
	}
	
	public UniqueIdConfiguration(long primaryKey)
	{
		super(primaryKey);
		// Runs after super so that the defaults written here are the values this object starts
		// with.
		fillDefaultValues();		
	}	
	
	public int getPackageType()
	{
		return packageType;
	}

	public void setPackageType(int packageType)
	{
		this.packageType = packageType;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getLength()
	{
		return length;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public String getMinimumRange()
	{
		return minimumRange;
	}

	public void setMinimumRange(String minimumRange)
	{
		this.minimumRange = minimumRange;
	}

	public String getMaximumRange()
	{
		return maximumRange;
	}

	public void setMaximumRange(String maximumRange)
	{
		this.maximumRange = maximumRange;
	}

	public boolean isPrimaryID()
	{
		return primaryID;
	}

	public void setPrimaryID(boolean primaryID)
	{
		this.primaryID = primaryID;
	}

	public double getPurchasePrice()
	{
		return purchasePrice;
	}
	
	public void setPurchasePrice(double purchasePrice)
	{
		this.purchasePrice = purchasePrice;
	}

	public boolean isGenerateIDCodes()
	{
		return generateIDCodes;
	}

	public void setGenerateIDCodes(boolean generateIDCodes)
	{
		this.generateIDCodes = generateIDCodes;
	}
	
	public int getFormat()
	{
		return format;
	}

	public void setFormat(int format)
	{
		this.format = format;
	}

	public Supplier getSupplier()
	{
		return supplier;
	}

	public void setSupplier(Supplier supplier)
	{
		this.supplier = supplier;
	}

	public BusinessUnit getBusinessUnit()
	{
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit)
	{
		this.businessUnit = businessUnit;
	}
	
	public Currency getCurrency()
	{
		return currency;
	}

	public void setCurrency(Currency currency)
	{
		this.currency = currency;
	}		
	
	public void setSequenceNextVal(String val)
	{
		this.seqNextVal = val;
	}
	
	public String getSequenceNextVal()
	{
		return seqNextVal;
	}
	
	public void setNrIDCodesInUse(long nr)
	{
		this.idCodesInUse = nr;
	}
	
	public long getNrIDCodesInUse()
	{
		return idCodesInUse;
	}
	
	public void setMinIDCodesInUse(String min)
	{
		this.minIDCodesInUse = min;
	}
	
	public String getMinIDCodesInUse()
	{
		return minIDCodesInUse;
	}
	
	public void setMaxIDCodesInUse(String max)
	{
		this.maxIDCodesInUse = max;
	}
	
	public String getMaxIDCodesInUse()
	{
		return maxIDCodesInUse;
	}
	
	@Override
	public void fillDefaultValues()
	{		
		packageType = 0;
		type = 1;
		length = 8;
		minimumRange = "00000000";
		maximumRange = "99999999";
		primaryID = true;
		purchasePrice = 0.0;
		generateIDCodes = false;
		format = FORMAT_NUMERIC;
		supplier = null;
		businessUnit = null;
		currency = null;
		seqNextVal = "";
		idCodesInUse = 0;
		minIDCodesInUse = "";
		maxIDCodesInUse = "";
		prevGenerateIDCodes = false;
	}
	
	@Override
	public String toString()
	{
		// Shows each linked object only by its ID, or "null" when it is unset; prevGenerateIDCodes
		// and the usage fields are not included.
		return "UniqueIdConfiguration: ID=" + getID() + ",packageType=" + packageType + ",type=" + type + ",length=" + length + ",minimumRange=" + minimumRange + 
				",maximumRange=" + maximumRange + ",primaryID=" + primaryID + ",purchasePrice=" + purchasePrice +",generateIDCodes=" + generateIDCodes + 
				",format=" + format + ",supplier=" + (supplier == null? "null" : supplier.getID()) + ",businessUnit=" + (businessUnit == null ? "null" : businessUnit.getID()) +
				",currency=" + (currency == null ? "null" : currency.getID());
	}
	
	/**
	 * Checks against the formatType given by the caller, not the stored format field. A null code
	 * gives false before any comparison. The alphanumeric and ASCII branches test only length and
	 * string bounds.
	 */
	public boolean doesMatchConfiguration(int formatType, String idCode)
	{
		if (idCode == null)
			return false;
		boolean retValue = false;
		switch (formatType)
		{
			case FORMAT_NUMERIC :
			{
				// The digit check is needed because string order alone lets letters through:
				// "0000001A" has length 8 and falls between "00000000" and "99999999" by character
				// order, yet it is not numeric.
				retValue = isIdCodeInRange(idCode) && ABSStringUtils.containsJustDigits(idCode);
				break;
			}			
			case FORMAT_HEXA :
			{
				retValue = doesMatchConfigurationForHexa(idCode);
				break;
			}			
			case FORMAT_ALPHANUMERIC :
			{
				retValue = isIdCodeInRange(idCode);
				break;
			}			
			case FORMAT_ASCII :
			{
				retValue = isIdCodeInRange(idCode);
				break;
			}			
			default :
			{
				break;
			}
		}
		return retValue;
	}
	
	private boolean isIdCodeInRange(String idCode)
	{
		// Uses lexicographic, case-sensitive compareTo. For digit strings of equal length this
		// gives the same order as numeric comparison, e.g. "00000042" lies between "00000000" and
		// "99999999". Both bounds must be non-null, or compareTo throws.
		return getLength() == idCode.length() && getMinimumRange().compareTo(idCode) <= 0 && getMaximumRange().compareTo(idCode) >= 0;	
	}
	
	public boolean doesMatchConfigurationForHexa(String idCode)
	{
		// The length check runs before parsing, so "0FF" is rejected under length 8 even though
		// its value is within range.
		if (ABSStringUtils.isHexaNumeric(idCode) && getLength() == idCode.length())
		{
			try
			{
				// Compares by value rather than by text, so leading zeros and letter case make no
				// difference: "000000ff" and "000000FF" both equal 255. If a bound fails to parse,
				// such as an empty string, the exception is caught and the method returns false.
				BigInteger min = new BigInteger(getMinimumRange(), 16);
				BigInteger max = new BigInteger(getMaximumRange(), 16);
				BigInteger idCodeNumber = new BigInteger(idCode, 16);
				return idCodeNumber.compareTo(max) <= 0 && idCodeNumber.compareTo(min) >= 0;
			}
			catch (Exception e)
			{
				// Do nothing
			}
		}
		// Reached when the code is not hexadecimal, has the wrong length, or a bound could not be
		// parsed.
		return false;
	}
	
	/**
	 * A separate flag from generateIDCodes: setGenerateIDCodes does not change it, and
	 * fillDefaultValues sets it to false.
	 */
	public boolean isPrevGenerateIDCodes()
	{
		return prevGenerateIDCodes;
	}
	
	public void setPrevGenerateIDCodes(boolean prevGenerateIDCodes)
	{
		this.prevGenerateIDCodes = prevGenerateIDCodes;
	}
}
