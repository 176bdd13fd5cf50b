/*
 * Presents TeleservicesImport records as a read-only, 31-column table covering incident, task and
 * note IDs, SR text fields, contact details, dates, the processed flag and the raw and cleaned
 * note details. getValueAt, getColumnName and getColumnClass all switch on the same indexes 0 to
 * 30, and getColumnCount caps them. A column change must therefore touch all four methods in step.
 * Header text comes from the TeleservicesImportContacts_Res bundle, and each key matches the name
 * of the getter for that column.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.TeleservicesImport;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class TeleservicesImportTableModel extends ABSPOTableModel
{
  /**
   * Because the field is transient, it is null after default deserialization. getColumnName
   * reloads it lazily.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TeleservicesImportContacts_Res");

  public TeleservicesImportTableModel()
  {
    // This only runs the base table model setup. Rows come from the inherited data array.
    super();
  }

  public int getColumnCount()
  {
    // Valid column indexes are 0 to 30. Any higher index falls to the default branches below.
    return 31;
  }

  public Object getValueAt(int row, int col)
  {
    Object value;
    // Every row must be a TeleservicesImport; any other type throws ClassCastException here.
    TeleservicesImport obj = (TeleservicesImport)getObjectAt(row);
    switch (col)
    {
      case 0:
        // Columns 0 to 2 are the three ID values, which getColumnClass declares as Long.
        value = obj.getIncidentID();
        break;
      case 1:
        value = obj.getTaskID();
        break;
      case 2:
        value = obj.getNoteID();
        break;
      case 3:
        value = obj.getSrSummary();
        break;
      case 4:
        value = obj.getSrNotes();
        break;
      case 5:
        value = obj.getSrNumber();
        break;
      case 6:
        // Columns 3 to 19 are all declared as String in getColumnClass.
        value = obj.getStatusCode();
        break;
      case 7:
        value = obj.getTaskStatus();
        break;
      case 8:
        value = obj.getSrCreationChannel();
        break;
      case 9:
        value = obj.getProblemCode();
        break;
      case 10:
        value = obj.getSiteName();
        break;
      case 11:
        value = obj.getCustomerName();
        break;
      case 12:
        value = obj.getSubject();
        break;
      case 13:
        value = obj.getCustomerID();
        break;
      case 14:
        value = obj.getMarketCenter();
        break;
      case 15:
        value = obj.getCustomerAddress();
        break;
      case 16:
        value = obj.getSrContact();
        break;
      case 17:
        value = obj.getSrContactPhone();
        break;
      case 18:
        value = obj.getSrContactEmail();
        break;
      case 19:
        value = obj.getSrCreationDate();
        break;
      case 20:
        // Columns 20 to 24 are the update and creation dates, which getColumnClass declares as
        // Timestamp.
        value = obj.getSrLastUpdateDate();
        break;
      case 21:
        value = obj.getTaskLastUpdateDate();
        break;
      case 22:
        value = obj.getTaskCreationDate();
        break;
      case 23:
        value = obj.getTaskNoteCreationDate();
        break;
      case 24:
        value = obj.getCreationDate();
        break;
      case 25:
        // Column 25 is declared as Long, like the IDs in columns 0 to 2.
        value = obj.getOrigID();
        break;
      case 26:
        value = obj.getSrNoteDetails1();
        break;
      case 27:
        value = obj.getSrNoteDetails2();
        break;
      case 28:
        // Column 28 is the only column declared as Integer.
        value = obj.getProcessed();
        break;
      case 29:
        // Columns 29 and 30 hold the cleaned counterparts of the note details in columns 26 and
        // 27.
        value = obj.getSrNoteDetails1Clean();
        break;
      case 30:
        value = obj.getSrNoteDetails2Clean();
        break;
      default:
        // Any index outside 0 to 30 yields null instead of throwing.
        value = null;
        break;
    }

    return value;
  }

  public boolean isCellEditable(int row, int col)
  {
    // Every cell is read-only.
    return false;
  }

  public String getColumnName(int col)
  {
    // This restores the bundle after deserialization clears the transient field. Both places must
    // use the same bundle name.
    if (res == null)
    {
      res = ABSResourceBundle.getBundle("TeleservicesImportContacts_Res");
    }
    String name;

    switch (col)
    {
      case 0:
      {
        // Each key below has the same name as its column's getter, for example "srNumber" for
        // getSrNumber at index 5.
        name = res.getString("incidentID");
        break;
      }
      case 1:
      {
        name = res.getString("taskID");
        break;
      }
      case 2:
      {
        name = res.getString("noteID");
        break;
      }
      case 3:
      {
        name = res.getString("srSummary");
        break;
      }
      case 4:
      {
        name = res.getString("srNotes");
        break;
      }
      case 5:
      {
        name = res.getString("srNumber");
        break;
      }
      case 6:
      {
        name = res.getString("statusCode");
        break;
      }
      case 7:
      {
        name = res.getString("taskStatus");
        break;
      }
      case 8:
      {
        name = res.getString("srCreationChannel");
        break;
      }
      case 9:
      {
        name = res.getString("problemCode");
        break;
      }
      case 10:
      {
        name = res.getString("siteName");
        break;
      }
      case 11:
      {
        name = res.getString("customerName");
        break;
      }
      case 12:
      {
        name = res.getString("subject");
        break;
      }
      case 13:
      {
        name = res.getString("customerID");
        break;
      }
      case 14:
      {
        name = res.getString("marketCenter");
        break;
      }
      case 15:
      {
        name = res.getString("customerAddress");
        break;
      }
      case 16:
      {
        name = res.getString("srContact");
        break;
      }
      case 17:
      {
        name = res.getString("srContactPhone");
        break;
      }
      case 18:
      {
        name = res.getString("srContactEmail");
        break;
      }
      case 19:
      {
        name = res.getString("srCreationDate");
        break;
      }
      case 20:
      {
        name = res.getString("srLastUpdateDate");
        break;
      }
      case 21:
      {
        name = res.getString("taskLastUpdateDate");
        break;
      }
      case 22:
      {
        name = res.getString("taskCreationDate");
        break;
      }
      case 23:
      {
        name = res.getString("taskNoteCreationDate");
        break;
      }
      case 24:
      {
        name = res.getString("creationDate");
        break;
      }
      case 25:
      {
        name = res.getString("origID");
        break;
      }
      case 26:
      {
        name = res.getString("srNoteDetails1");
        break;
      }
      case 27:
      {
        name = res.getString("srNoteDetails2");
        break;
      }
      case 28:
      {
        name = res.getString("processed");
        break;
      }
      case 29:
      {
        name = res.getString("srNoteDetails1Clean");
        break;
      }
      case 30:
      {
        name = res.getString("srNoteDetails2Clean");
        break;
      }
      default:
      {
        // An unknown index gets an empty header, not null.
        name = "";
        break;
      }
    }

    return name;
  }

  public Class getColumnClass(int col)
  {
    Class columnClass;

    // Class ranges are: 0 to 2 and 25 are Long; 3 to 19, 26, 27, 29 and 30 are String; 20 to 24
    // are Timestamp; 28 is Integer.
    switch (col)
    {
      case 0:
      case 1:
      case 2:
      {
        columnClass = Long.class;
        break;
      }
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      {
        columnClass = String.class;
        break;
      }
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      {
        columnClass = Timestamp.class;
        break;
      }
      case 25:
      {
        columnClass = Long.class;
        break;
      }
      case 26:
      {
        columnClass = String.class;
        break;
      }
      case 27:
      {
        columnClass = String.class;
        break;
      }
      case 28:
      {
        columnClass = Integer.class;
        break;
      }
      case 29:
      {
        columnClass = String.class;
        break;
      }
      case 30:
      {
        columnClass = String.class;
        break;
      }
      default:
      {
        // Indexes out of range are reported as String, so the method never returns null.
        columnClass = String.class;
        break;
      }
    }

    return columnClass;
  }

  public String getColumnProperty(int col)
  {
    // No column maps to a property name.
    return null;
  }
}
