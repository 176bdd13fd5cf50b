/*
 * Holds one table-list row with its audit settings (purpose, remark, period, user and the insert,
 * update and delete flags) as plain get/set attributes identified through PersistentObject's id.
 * The string constants give the key for each attribute. The id and tablename constructors reset
 * the attributes through fillDefaultValues. Custom Java serialization keeps the two transient
 * audit dates as longs. writeObject appends them after the default fields, and readObject must
 * read them back in the same order.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class ATableList extends PersistentObject {

 // Factory Field Constants 
    public static final String TABLENAME = "TABLENAME";
    /**
     * Match keys by value, not by constant name: VIEW_TXT holds VIEW_TEXT, and the AUDIT_INSERT,
     * AUDIT_UPDATE and AUDIT_DELETE constants hold names without the underscore.
     */
    public static final String PROCESSED = "PROCESSED";
    public static final String A_TABLENAME = "A_TABLENAME";
    public static final String TABLE_DESC = "TABLE_DESC";
    public static final String HISTORY_DAYS = "HISTORY_DAYS";
    public static final String VIEW_TXT = "VIEW_TEXT";
    public static final String EXCLUDE_A_CLIENT = "EXCLUDE_A_CLIENT";
    public static final String DAYS_TO_KEEP = "DAYS_TO_KEEP";
    public static final String AUDIT_PURPOSE = "AUDIT_PURPOSE";
    public static final String REMARK = "REMARK";
    public static final String AUDIT_STARTDATE = "AUDIT_STARTDATE";
    public static final String AUDIT_ENDDATE = "AUDIT_ENDDATE";
    public static final String SYSTEMUSER_ID = "SYSTEMUSER_ID";
    public static final String TIMESTAMP = "TIMESTAMP";
    public static final String AUDIT_INSERT = "AUDITINSERT";
    public static final String AUDIT_UPDATE = "AUDITUPDATE";
    public static final String AUDIT_DELETE = "AUDITDELETE";
    
    // Attribute instance fields
    private String tablename;
    private long processed;
    private String a_tablename;
    private String table_desc;
    private long history_days;
    private String view_txt;
    private String eclude_a_client_id;
    private long days_to_keep;
    private int audit_purpose;
    private String remark;
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry both audit
     * dates as longs instead.
     */
    private transient Date audit_startdate;
    private transient Date audit_enddate;
    private long systemuser_id;
    private boolean audit_insert;
    private boolean audit_update;
    private boolean audit_delete;

    // Constructors
    public ATableList() {
        // Passes -1 as the id and does not call fillDefaultValues, so every attribute starts at
        // the Java default: null for strings and dates, 0 for numbers, false for the flags.
        super(-1);
    }

    public ATableList(long id) {
        super(id);
        // Runs after the superclass has taken the id, so only the attributes are reset and the id
        // is kept.
        this.fillDefaultValues();
    }

    public ATableList(String tablename) {
        // The reset must come before the assignment; in the reverse order fillDefaultValues would
        // set the given tablename back to null.
        this.fillDefaultValues();
        this.tablename = tablename;
    }

    @Override
	public PersistentObject makeCopy() {
    	// PersistentObject.makeCopy does the copying; the cast here only narrows the returned
    	// reference to this type.
    	return (ATableList) super.makeCopy();
    }
	
    // Attribute Accessor methods

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public long getProcessed() {
        return processed;
    }

    public void setProcessed(long processed) {
        this.processed = processed;
    }

    public String getA_tablename() {
        return a_tablename;
    }

    public void setA_tablename(String a_tablename) {
        this.a_tablename = a_tablename;
    }

    public String getTable_Desc() {
        return table_desc;
    }

    public void setTable_Desc(String table_desc) {
        this.table_desc = table_desc;
    }

    public long getHistory_Days() {
        return history_days;
    }

    public void setHistory_Days(long history_days) {
        this.history_days = history_days;
    }

    public String getView_Txt() {
        return view_txt;
    }

    public void setView_Txt(String view_txt) {
        this.view_txt = view_txt;
    }

    public String getEclude_a_client_id() {
        return eclude_a_client_id;
    }

    public void setEclude_a_client_id(String eclude_a_client_id) {
        this.eclude_a_client_id = eclude_a_client_id;
    }

    public long getDays_to_keep() {
        return days_to_keep;
    }

    public void setDays_to_keep(long days_to_keep) {
        this.days_to_keep = days_to_keep;
    }

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}    

	public int getAuditPurpose() {
		return audit_purpose;
	}

	public void setAuditPurpose(int audit_purpose) {
		this.audit_purpose = audit_purpose;
	}

	public Date getAuditStartdate() {
		return audit_startdate;
	}

	public void setAuditStartdate(Date audit_startdate) {
		this.audit_startdate = audit_startdate;
	}

	public Date getAuditEnddate() {
		return audit_enddate;
	}

	public void setAuditEnddate(Date audit_enddate) {
		this.audit_enddate = audit_enddate;
	}

	public long getSystemUserId() {
		return systemuser_id;
	}

	public void setSystemUserId(long systemuser_id) {
		this.systemuser_id = systemuser_id;
	}
    
    public boolean isAuditInsert() {
		return audit_insert;
	}

	public void setAuditInsert(boolean audit_insert) {
		this.audit_insert = audit_insert;
	}

	public boolean isAuditUpdate() {
		return audit_update;
	}

	public void setAuditUpdate(boolean audit_update) {
		this.audit_update = audit_update;
	}

	public boolean isAuditDelete() {
		return audit_delete;
	}

	public void setAuditDelete(boolean audit_delete) {
		this.audit_delete = audit_delete;
	}
	
   
	public String toString() {
        StringBuilder sb = new StringBuilder();
        // The output starts with the id from getID and then lists name=value pairs, e.g.
        // "a_tablelist_id=5 tablename=T1, processed=0, ...".
        sb.append("a_tablelist_id=").append(getID()).append(" ").append("tablename=").append(tablename).append(", ").append("processed=").append(processed).append(", ");
        sb.append("a_tablename=").append(a_tablename).append(", ").append("table_desc=").append(table_desc).append(", ").append("history_days=").append(history_days).append(", ");
        sb.append("view_txt=").append(view_txt).append(", ").append("eclude_a_client_id=").append(eclude_a_client_id).append(", ");
        sb.append("days_to_keep=").append(days_to_keep).append(", ");
        sb.append("audit_purpose=").append(audit_purpose).append(", ").append("remark=").append(remark).append(", ");
        // The three audit insert, update and delete flags are not printed, so two objects that
        // differ only in those flags give the same text.
        sb.append("audit_startdate=").append(audit_startdate).append(", ").append("audit_enddate=").append(audit_enddate).append(", ").append("systemuser_id=").append(systemuser_id);

        return sb.toString();
    }

    /**
     * Sets every listed string and date to null and every number to 0; the three audit insert,
     * update and delete flags are not touched and keep their current values.
     */
    public void fillDefaultValues() {
        this.tablename = null;
        this.processed = 0;
        this.a_tablename = null;
        this.table_desc = null;
        this.history_days = 0;
        this.view_txt = null;
        this.eclude_a_client_id = null;
        this.days_to_keep = 0;
        this.audit_purpose = 0;
        this.remark = null;
        this.audit_startdate = null;
        this.audit_enddate = null;
        this.systemuser_id = 0;
    }
    
    /**
	 * Method executed for serialization. Dates are serialized as long
	 * 
	 * @param s the stream
	 */
	private synchronized void writeObject(ObjectOutputStream s) throws IOException {
		// Le champs non marqués transient (ou Serializable) sont sérialisés de manière implicite
		s.defaultWriteObject();
		// la date est transformée en long 
		s.writeLong(ABSDateUtils.fromDateToLong(audit_startdate));
		// Written after defaultWriteObject, start date before end date; readObject reads the longs
		// in exactly this order, so changing the order on one side swaps the dates or misreads the
		// stream.
		s.writeLong(ABSDateUtils.fromDateToLong(audit_enddate));
	}

	/**
	 * Method executed for deserialization. Dates are deserialized from long to Dates
	 * 
	 * @param s the stream
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		// Le champs non marqués transient (ou Serializable) sont sérialisés de manière implicite
		s.defaultReadObject();
		// les dates sont lues comme des longs et sont reconverties en java date
		audit_startdate = ABSDateUtils.fromLongToDate(s.readLong());
		// Mirrors writeObject: the first long read becomes the start date and the second becomes
		// the end date.
		audit_enddate = ABSDateUtils.fromLongToDate(s.readLong());
	}


}
