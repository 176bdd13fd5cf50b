package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.Wearer;
import obvatia.bl.scan.UniqueItemNonPool;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Comparator;

/**
 * One bag or container dispatched within a sort batch, with its position and sort keys.
 */
public class SortBatchContents extends PersistentObject 
{
	public static final String SORTBATCH = "sortBatch";
	public static final String IDCODE = "idCode";
	public static final String SEQUENCENUMBER = "sequenceNumber";
	public static final String SORTSTRING = "sortString";
	public static final String ALTSORTPACKINGSEQUENCE = "altSortPackingSequence";
	public static final String FINISHINGSELECTION = "finishingSelection";
	public static final String EXPECTATIONLEVEL = "expectationLevel";
	public static final String ROUTESTOP = "routeStop";
	public static final String CUSTOMER = "customer";
	public static final String LASTSCANTIME = "lastScanTime";
	
	/**
	 *Reference to the SortBatch.
	 */
	private SortBatch sortBatch;
	/**
	 *The code of this bag or container
	 */
	private String idCode;
	/**
	 *The sequence number of this dispatch within the sort batch
	 */
	private int sequenceNumber;
	/**
	 *The sort string
	 */
	private String sortString;
	/**
	 *Sequence used for packing alternative finishing equipment.
	 */
	private int altSortPackingSequence;
	/**
	 *How alternative finishing equipment is being used.
	 */
	private String finishingSelection;
	/**
	 *Expected weights as a percentage of the usual expectation.
	 */
	private int expectationLevel;
	/**
	 *Reference to the RouteStop.
	 */
	private RouteStop routeStop;
	/**
	 *Reference to the Customer.
	 */
	private Customer customer;

	private Timestamp lastScanTime; // used in OutsortPage(in db data is saved in sp_dispatchedfrom)
	
	private long uniqueItemID; // used for containers(bins) in OutsortPage
	
	private Wearer wearer;
	
	/**
	 * Not included in fillDefaultValues or toString.
	 */
	private long position;  // used for dated customer sort sequence and sort string
	private UniqueItemNonPool uinp;
	
	/**
	 * No-args constructor 
	 */
	public SortBatchContents()
	{
		// -1 is the ID of an object not yet stored, and the constructor fills in the defaults.
		this(-1);
	}

	/**
	 * SortBatchContents constructor.
	 * @param ID PO key
	 */
	public SortBatchContents(long ID)
	{
		super(ID);
		fillDefaultValues();
	}

	public SortBatch getSortBatch()
	{
		return sortBatch;
	}

	public void setSortBatch(SortBatch sortBatch)
	{
		this.sortBatch = sortBatch;
	}

	public String getIdCode()
	{
		return idCode;
	}

	public void setIdCode(String idCode)
	{
		this.idCode = idCode;
	}

	public int getSequenceNumber()
	{
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
	}

	public String getSortString()
	{
		return sortString;
	}

	public void setSortString(String sortString)
	{
		this.sortString = sortString;
	}

	public int getAltSortPackingSequence()
	{
		return altSortPackingSequence;
	}

	public void setAltSortPackingSequence(int altSortPackingSequence)
	{
		this.altSortPackingSequence = altSortPackingSequence;
	}

	public String getFinishingSelection()
	{
		return finishingSelection;
	}

	public void setFinishingSelection(String finishingSelection)
	{
		this.finishingSelection = finishingSelection;
	}

	public int getExpectationLevel()
	{
		return expectationLevel;
	}

	public void setExpectationLevel(int expectationLevel)
	{
		this.expectationLevel = expectationLevel;
	}

	public RouteStop getRouteStop()
	{
		return routeStop;
	}

	public void setRouteStop(RouteStop routeStop)
	{
		this.routeStop = routeStop;
	}

	public Customer getCustomer()
	{
		return customer;
	}

	public void setCustomer(Customer customer)
	{
		this.customer = customer;
	}
	
	public void setUniqueItemNonPool(UniqueItemNonPool u)
	{
		uinp = u;
	}

	public UniqueItemNonPool getUniqueItemNonPool()
	{
		return uinp;
	}
	
	public Timestamp getLastScanTime() {
		return lastScanTime;
	}

	public void setLastScanTime(Timestamp lastScanTime) {
		this.lastScanTime = lastScanTime;
	}

	public void setUniqueItemID(long uniqueItemID)
	{
		this.uniqueItemID = uniqueItemID;
	}
	
	public long getUniqueItemID()
	{
		return uniqueItemID;
	}
	
	/**
	 * Fill the default values.
	 */
	public void fillDefaultValues()
	{
	    sortBatch = null;
	    // Empty strings rather than null keep AlternateSortComparator from failing on unset sort
	    // strings.
	    idCode = "";
	    sequenceNumber = 0;
	    sortString = "";
	    altSortPackingSequence = 0;
	    finishingSelection = "";
	    expectationLevel = 0;
	    routeStop = null;
	    customer = null;
	    lastScanTime = null;
		uniqueItemID = 0;
		// Wearer and position are not reset here, so they keep their previous values when defaults
		// are refilled.
		uinp = null;
}
	

	/**
	 * Copies a persistent object to create a new instance.
	 * The persistentID is assigned a temporary ID.
	 * @return the copied object
	 */
	public PersistentObject makeCopy()
	{
		// Relies entirely on PersistentObject.makeCopy. No field is handled specially in the copy.
		SortBatchContents sortbatchcontents;
		
		// call super method
		sortbatchcontents = (SortBatchContents)super.makeCopy();
		
		// return the copied object

		return sortbatchcontents;
	}

	/**
	 * Returns a String representation of the object.
	 * @return String representation of the object
	 */
	public String toString()
	{
		return "SortBatchContents: ID=" + getID() + ",sortBatch=" + (sortBatch == null ? "null" : String.valueOf(sortBatch.getID())) + ",idCode=" + idCode + ",sequenceNumber=" + sequenceNumber + ",sortString=" + sortString + ",altSortPackingSequence=" + altSortPackingSequence + ",finishingSelection=" + finishingSelection + ",expectationLevel=" + expectationLevel + ",routeStop=" + (routeStop == null ? "null" : String.valueOf(routeStop.getID())) + ",customer=" + (customer == null ? "null" : String.valueOf(customer.getID()));
	}
	
	/**
	 * Orders entries by sort string, then by sequence number, then by alternative packing
	 * sequence. For example, ("A",2,5) comes before ("A",3,1), and ("A",2,1) comes before
	 * ("A",2,5). A null sort string on either side throws, but the defaults are empty strings.
	 */
	public static class AlternateSortComparator implements Comparator,Serializable
	{
		// performs essential alternate sort string, sequence comparison.
		public int compare(Object o1,Object o2)
		{
			SortBatchContents sort1 = (SortBatchContents)o1;
			SortBatchContents sort2 = (SortBatchContents)o2;

			int sq1 = sort1.getSequenceNumber();
			int sq2 = sort2.getSequenceNumber();
			int asq1 = sort1.getAltSortPackingSequence();
			int asq2 = sort2.getAltSortPackingSequence();

			// The sequence and packing sequence are only consulted when the sort strings are
			// equal, so they never override the string order.
			if (sort1.getSortString().equals(sort2.getSortString()))
			{
				if (sq1 == sq2)
				{
					if (asq1 == asq2)
					return 0;
					if (asq1 < asq2)
					return -1;
					else
					return 1;
				}
				else 
				if (sq1 < sq2)
				return -1;
				else 
				if (sq1 > sq2)
				return 1;
			}
			else
			{
				// Lexicographic String order, so "10" sorts before "9".
				if (sort1.getSortString().compareTo(sort2.getSortString()) > 0)
				return 1;
				else
				if (sort1.getSortString().compareTo(sort2.getSortString()) < 0)
				return -1;
			}
			// Fallback only. Every case above has already returned, so equal keys give 0 here.
			return 0;
		}
	}
	
	public void setWearer(Wearer wearer)
	{
		this.wearer = wearer;
	}

	public Wearer getWearer()
	{
		return this.wearer;
	}
	
	public void setPosition(long position)
	{
		this.position = position;
	}

	public long getPosition()
	{
		return this.position;
	}
}
