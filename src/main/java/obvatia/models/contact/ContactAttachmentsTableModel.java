/*
 * Presents the attachments of one parent record as five read-only columns: number, file name,
 * formatted size, creator and timestamp. getValueAtColumn receives each child object, casts it to
 * ContactAttachment and picks the value by column index. The column headers come from a resource
 * bundle that the constructor loads once.
 */
package obvatia.models.contact;

import obvatia.bl.IPOChild;
import obvatia.bl.contact.ContactAttachment;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.sql.Timestamp;

public class ContactAttachmentsTableModel extends ABSPOChildTableModel {
   private transient ABSResourceBundle res;

   public ContactAttachmentsTableModel() {
      res = ABSResourceBundle.getBundle("ContactManager_Res");
   }

   public int getColumnCount() { return 5; }

   protected Object getValueAtColumn(IPOChild poChild, int col) {
      ContactAttachment attachment = (ContactAttachment)poChild;
      switch (col) {
      case 0 : return attachment.getAttachmentNumber();
      case 1 : return attachment.getAttachmentName();
      // The size is the length of the attachment's byte array, turned into text by formatFileSize,
      // so this cell holds a string and not a number, which is why getColumnClass reports String
      // here.
      case 2 : return ABSStringUtils.formatFileSize(attachment.getAttachment().length);
      // An internal user's full name wins over a web user's login name, and if neither is set the
      // cell shows an empty string.
      case 3 : if (attachment.getCreatedByUser() != null) {
         return attachment.getCreatedByUser().getFullName();
      } else if (attachment.getCreatedByWebUser() != null) {
         return attachment.getCreatedByWebUser().getLoginName();
      } else {
         return "";
      }
      case 4 : return attachment.getTimestamp();
      }
      // Column indexes outside 0 to 4 yield null.
      return null;
   }

   public String getColumnName(int col) {
      String s = null;
      switch (col) {
      case 0 : s = "#"; break;
      case 1 : s = res.getString("colFileName"); break;
      case 2 : s = res.getString("colSize"); break;
      case 3 : s = res.getString("colCreatedByUser"); break;
      case 4 : s = res.getString("colTimestamp"); break;
      }
      return s;
   }

   public Class<?> getColumnClass(int col) {
      // The timestamp column is the only one not typed as String; the size column is already
      // formatted text.
      if (col == 4) {
         return Timestamp.class;
      } else {
         return String.class;
      }
   }
}
