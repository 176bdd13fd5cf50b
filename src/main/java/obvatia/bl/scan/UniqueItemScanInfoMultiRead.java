package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** Scan info of one item of a multi-read pass; travels by its own compact externalized form. */
public class UniqueItemScanInfoMultiRead extends PersistentObject implements Externalizable {

    /**
     * Does not govern the byte layout; writeExternal and readExternal alone decide it.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Only the id is written; any other state is lost unless a subclass writes it, after this
        // call and in the same order as it reads it.
        out.writeLong(getID());
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Must read the same values, in the same order, that writeExternal writes.
        setID(in.readLong());
    }

    /** Writes a string that may be null. */
    protected void writeString(ObjectOutput out, String value) throws IOException {
        // The flag before the text lets null round-trip, since writeUTF throws on null; writeUTF
        // also fails on text over 65535 encoded bytes.
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(value);
        }
    }

    /** Reads a string written by writeString. */
    protected String readString(ObjectInput in) throws IOException {
        // Reads the flag first; it only works on data written by writeString.
        return in.readBoolean() ? in.readUTF() : null;
    }
}
