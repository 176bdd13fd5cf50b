/*
 * Describes one reject reason on top of what PersistentObjectDesc holds: a code, a type, an
 * action, a display sequence number, a web visibility flag, and the user and time of creation.
 * Implementing IPOChild and IPOCodeMLDescription lets the object be handled through those
 * interfaces. Every field except creationTimestamp has a setter, so the creation time is read-only
 * through this class.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

import java.sql.Timestamp;

/** A reason for rejecting or excepting a service. */
public class RejectReason extends PersistentObjectDesc implements IPOChild, IPOCodeMLDescription {

    /**
     * Stored as given; this class neither checks nor interprets the value.
     */
    private char dbFlag;
    private int action;
    private String code;
    private int rejectReasonType;
    /**
     * A short, so it cannot hold values above 32767.
     */
    private short sequenceNumber;
    private boolean showOnWeb;
    private long creationSystemUserID;
    private Timestamp creationTimestamp;

    /**
     * Passes -1 as the id to RejectReason(long).
     */
    public RejectReason() {
        this(-1);
    }

    public RejectReason(long id) {
        super(id);
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getRejectReasonType() {
        return rejectReasonType;
    }

    public void setRejectReasonType(int rejectReasonType) {
        this.rejectReasonType = rejectReasonType;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public boolean isShowOnWeb() {
        return showOnWeb;
    }

    public void setShowOnWeb(boolean showOnWeb) {
        this.showOnWeb = showOnWeb;
    }

    public long getCreationSystemUserID() {
        return creationSystemUserID;
    }

    public void setCreationSystemUserID(long creationSystemUserID) {
        this.creationSystemUserID = creationSystemUserID;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }
}
