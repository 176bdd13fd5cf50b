/*
 * A Serializable type with no fields, only its serialVersionUID.
 */
package obvatia.bl.contact;

import java.io.Serializable;

public class ContactListsDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
