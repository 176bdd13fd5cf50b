/*
 * Holds one phone number definition read-only: a definition_ID of its own beside the inherited id,
 * an international and a national mask string, and a defaultMask flag.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PhoneFaxDefinition extends PersistentObject {

    private long definition_ID;
    private String internationalPhoneMask;
    private String nationalPhoneNoMask;
    private boolean defaultMask;

    public PhoneFaxDefinition() {
        this(-1);
    }

    public PhoneFaxDefinition(long id) {
        super(id);
    }

    public long getDefinition_ID() {
        return definition_ID;
    }

    public String getInternationalPhoneMask() {
        return internationalPhoneMask;
    }

    public String getNationalPhoneNoMask() {
        return nationalPhoneNoMask;
    }

    public boolean isDefaultMask() {
        return defaultMask;
    }
}
