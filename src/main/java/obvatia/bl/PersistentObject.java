package obvatia.bl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every object stored by the application server: the ID (-1 or 0 while not stored) and the
 * user and timestamp of its last change, which the server checks against concurrent changes.
 */
public abstract class PersistentObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private long ID;
	private long systemUserID;
	private Timestamp timestamp;

	protected PersistentObject() {
		// -1 marks an object not stored yet; equals and hashCode treat every ID of 0 and below
		// alike.
		this(-1);
	}

	protected PersistentObject(long ID) {
		this.ID = ID;
	}

	protected PersistentObject(long ID, long systemUserID, Timestamp timestamp) {
		this.ID = ID;
		this.systemUserID = systemUserID;
		this.timestamp = timestamp;
	}

	public long getID() {
		return ID;
	}

	public void setID(long ID) {
		this.ID = ID;
	}

	public long getSystemUserID() {
		return systemUserID;
	}

	public void setSystemUserID(long systemUserID) {
		this.systemUserID = systemUserID;
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	/** The object's ID in the outside system that it is transferred to; classes that are transferred override it, the rest have none (-1). */
	public long getTransferId() {
		return -1;
	}

	/** Takes over who changed the object last and when, as the server reports it after a change. */
	public void updateSystemUserAndTimestampFromPOUpdateInfo(POUpdateInfo poUpdateInfo) {
		// Null leaves the user and the timestamp as they were.
		if (poUpdateInfo != null) {
			systemUserID = poUpdateInfo.getSystemUserID();
			timestamp = poUpdateInfo.getTimestamp();
		}
	}

	/** Resets the object's own attributes; the ID and the change data stay. */
	public void fillDefaultValues() {
	}

	/** Deep copy through serialization: the copy keeps the ID and shares no objects with this one. */
	public PersistentObject makeCopy() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The stream is closed, and so flushed, before its bytes are read back below.
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(this);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
				return (PersistentObject) in.readObject();
			}
		} catch (IOException | ClassNotFoundException e) {
			// Serialization fails, for example, when the class of a reachable field is not
			// Serializable; callers get an unchecked exception.
			throw new IllegalStateException("Cannot copy " + this, e);
		}
	}

	/** The elements of first that second holds too, in the order of first. */
	public static <T extends PersistentObject> List<T> intersect(List<T> first, List<T> second) {
		List<T> result = new ArrayList<>();
		// A null list gives an empty result, never null.
		if (first != null && second != null) {
			for (T po : first) {
				// contains uses equals, so an unstored element matches only when the very same
				// object is in second.
				if (second.contains(po)) {
					result.add(po);
				}
			}
		}
		return result;
	}

	/** Stored objects (ID above 0) of the same class with the same ID are equal; an object not stored yet equals only itself. */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// An unstored object never equals any other object, even one that also has ID -1.
		if (obj == null || getClass() != obj.getClass() || ID <= 0) {
			return false;
		}
		return ID == ((PersistentObject) obj).ID;
	}

	@Override
	public int hashCode() {
		// Must agree with equals: unstored objects hash by identity, so a later setID changes the
		// hash of an object already in a hash set.
		return ID <= 0 ? System.identityHashCode(this) : Long.hashCode(ID);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + ": ID=" + ID;
	}
}
