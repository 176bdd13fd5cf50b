/*
 * A stored line that joins one ScreenTemplate to one ScreenComponentDialog and adds an int access
 * mode, an expanded flag, a short sequence number and a one-character database flag. The
 * constructors fill both links with new empty objects, so the getters return non-null values
 * unless a setter is given null. Equality and hashing use only the IDs of the two linked objects.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;

import java.util.Objects;

public class ScreenTemplateLine extends PersistentObject implements IPOSequence {

    private ScreenComponentDialog screenComponentDialog;
    private ScreenTemplate screenTemplate;
    private int accessMode;
    private boolean expanded;
    private short sequenceNumber;
    /**
     * Starts as 'X'; makeCopy gives the copy 'I' instead of copying this value.
     */
    private char dbFlag = 'X';

    public ScreenTemplateLine() {
        // Passes -1L as the ID to the PersistentObject constructor.
        this(-1L);
    }

    public ScreenTemplateLine(long bID) {
        super(bID);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        screenComponentDialog = new ScreenComponentDialog();
        screenTemplate = new ScreenTemplate();
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    @Override
    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public ScreenComponentDialog getScreenComponentDialog() {
        return screenComponentDialog;
    }

    public void setScreenComponentDialog(ScreenComponentDialog screenComponentDialog) {
        this.screenComponentDialog = screenComponentDialog;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public ScreenTemplate getScreenTemplate() {
        return screenTemplate;
    }

    public void setScreenTemplate(ScreenTemplate screenTemplate) {
        this.screenTemplate = screenTemplate;
    }

    public int getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(int accessMode) {
        this.accessMode = accessMode;
    }

    @Override
    public int hashCode() {
        // Hashes the template ID and the dialog ID, the same pair that equals compares, so equal
        // lines get equal hashes. If either link is null, this throws NullPointerException.
        return Objects.hash(getScreenTemplate().getID(), getScreenComponentDialog().getID());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ScreenTemplateLine) {
            ScreenTemplateLine stl = (ScreenTemplateLine) o;
            // Two lines holding the same template and dialog IDs are equal even when their own ID,
            // access mode, sequence number or flags differ.
            return getScreenComponentDialog().getID() == stl.getScreenComponentDialog().getID()
                    && getScreenTemplate().getID() == stl.getScreenTemplate().getID();
        } else {
            return false;
        }
    }

    @Override
    public PersistentObject makeCopy() {
        // The copy gets ID -1 from the no-argument constructor. The setters then replace its new
        // defaults with this line's template and dialog objects, which are shared rather than
        // cloned.
        ScreenTemplateLine screenTemplateLineCopy = new ScreenTemplateLine();
        screenTemplateLineCopy.setScreenTemplate(this.screenTemplate);
        screenTemplateLineCopy.setScreenComponentDialog(this.screenComponentDialog);
        screenTemplateLineCopy.setAccessMode(this.accessMode);
        screenTemplateLineCopy.setExpanded(this.expanded);
        screenTemplateLineCopy.setSequenceNumber(this.sequenceNumber);
        screenTemplateLineCopy.setDbFlag('I');
        return screenTemplateLineCopy;
    }

}
