/*
 * Builds an HTML block from follow-up notes, newest first. Each note shows its author, creation
 * time, a visibility icon, an optional last-modified time and customer communication name, and the
 * note text. Text taken from a note passes through escapeHtml before insertion. A system setting
 * read through ProxyAppServer decides whether the customer communication name appears, and
 * ContactWrapper gives contacts equality by ID.
 */
package obvatia.bl.billing;

import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.ContactFollowUpNote;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ContactHelper {

    private ContactHelper() {

    }

    //Server/Application utilities
    public static String formatFollowUpNotes(List<ContactFollowUpNote> followUpNotesList, boolean calledFromWebClientX) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
        StringBuilder formattedString = new StringBuilder();

        // Sorts the caller's list in place, newest first, because the comparator passes f2 before
        // f1. Collections.sort is stable, so notes that compare equal keep their original order.
        Collections.sort(followUpNotesList,
                (f1, f2) -> ABSDateUtils.compareTimestampsBySeconds(f2.getCreationTimestamp(), f1.getCreationTimestamp()));

        for (ContactFollowUpNote note : followUpNotesList) {

            formattedString.append("<b>" + escapeHtml(note.getCreatedByUserFullName()) + "</b>")
                    .append(" -- ")
                    .append(ABSStringUtils.formatLocalDateTimeForGrid(note.getCreationTimestamp().toLocalDateTime()));

            // An internalUseOnly value of 0 gets the share icon; any other value gets the lock
            // icon.
            String iconPath = note.getInternalUseOnly() == 0 ? ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/NewLook/ic_share_gray.png").toString() :
                    ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/NewLook/ic_lock_gray.png").toString();

            formattedString.append("&emsp;<img src=\"" + iconPath + "\">");

            // The last-modified part is added only when this comparison finds the two timestamps
            // differ; otherwise the header line just ends with a line break.
            if (ABSDateUtils.compareTimestampsBySeconds(note.getTimestamp(), note.getCreationTimestamp()) != 0) {
                formattedString.append("&emsp;&emsp;&emsp;(").append(res.getString("txtLastModified")).append(": <b>")
                        .append(ABSStringUtils.formatLocalDateTimeForGrid(note.getTimestamp().toLocalDateTime()))
                        .append("</b>)<br>");
            } else {
                formattedString.append("<br>");
            }

            // The setting is read again for every note. The name line appears only when the
            // setting equals SS_CONTACTCUSTOMERCOMS_SHOW and the name is not empty.
            if (getSsContactCustomerComs() == SystemSettingValues.SS_CONTACTCUSTOMERCOMS_SHOW && !ABSStringUtils.isEmpty(note.getCustomerComsName())) {
                formattedString.append(String.format("%s: %s", res.getString("txtContactFollowUpNoteCustComsName"), escapeHtml(note.getCustomerComsName())));
                formattedString.append("<br>");
            }

            // Escaping runs before newlines become <br>, so those tags are not escaped themselves;
            // trimming drops leading and trailing blank lines.
            formattedString.append(escapeHtml(note.getNote().trim()).replace("\n", "<br>") + "<br>");

            String separator = calledFromWebClientX ? "<hr />" : "---------------------------------------------------------------------------------------------------------------------------<br>";
            formattedString.append(separator);

        }

        return formattedString.toString();
    }

    private static String escapeHtml(String text) {
        // String.valueOf turns null into the text "null". For example, a<b & "c" becomes a&lt;b
        // &amp; &quot;c&quot;.
        String value = String.valueOf(text);
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    private static int getSsContactCustomerComs() {
        return ProxyAppServer.getInstance().getIntegerSettingValue("CONTACTCUSTOMERCOMS");
    }

    public static class ContactWrapper {
        private Contact c;

        public ContactWrapper(Contact c) {
            this.c = c;
        }

        public Contact unwrap() {
            return c;
        }

        /**
         * Two wrappers are equal when their contacts' IDs are equal, even if the Contact objects
         * differ, and hashCode uses the same ID. This lets wrappers deduplicate contacts in
         * hash-based collections; the wrapped contact must not be null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ContactWrapper that = (ContactWrapper) o;
            return Objects.equals(c.getID(), that.c.getID());
        }

        @Override
        public int hashCode() {
            return Objects.hash(c.getID());
        }
    }
}
