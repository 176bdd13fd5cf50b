/*
 * Shows a list of DTOTeleservicesExport objects as an 11-column, read-only table. Each row draws
 * on the contact's teleservices record (SR number, task ID), the contact's customer link, the
 * route lists, the created and sent timestamps, the status and the ID. getValueAt, getColumnName
 * and getColumnClass share the same column indexes 0 to 10, so adding or moving a column means
 * editing all three switches and getColumnCount together. The status column is typed as the nested
 * ContactStatusRBGroup, which pairs status codes 0 to 3 with labels from the same resource bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.DTOTeleservicesExport;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class TeleservicesEmailMonitorTableModel extends ABSPOTableModel
{
  /**
   * Because the field is transient, it is null after default deserialization. getColumnName
   * reloads it in that case.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TeleservicesEmailMonitor_Res");

  @Override
  public int getColumnCount()
  {
    // This count must equal the number of cases handled in getValueAt, getColumnName and
    // getColumnClass.
    return 11;
  }
  @Override
  public Object getValueAt(int row, int col)
  {
    Object value;
    // Every row object must be a DTOTeleservicesExport, or this cast throws ClassCastException.
    DTOTeleservicesExport teleserviceExport = (DTOTeleservicesExport)getObjectAt(row);

    switch (col)
    {
      case 0:
      {
        // When the contact has no teleservices record, the cell shows an empty string instead of
        // null. The contact itself is not null-checked.
        value = teleserviceExport.getContact().getContactTeleservices() != null ? teleserviceExport.getContact().getContactTeleservices().getSrNumber() : ""; // SR Number
        break;
      }
      case 1:
      {
        // A missing teleservices record gives 0L, so this column never holds null when the contact
        // exists.
        value = teleserviceExport.getContact().getContactTeleservices() != null ? teleserviceExport.getContact().getContactTeleservices().getTaskId(): 0L; // Task ID
        break;
      }
      case 2:
      {
        // Unlike columns 0 and 1, nothing here is guarded: the contact must have a customer link.
        value = teleserviceExport.getContact().getCustomerLink().getCustomerNumber(); // Customer Number
        break;
      }
      case 3:
      {
        value = teleserviceExport.getContact().getCustomerLink().getName(); // Customer Name
        break;
      }
      case 4:
      {
        value = teleserviceExport.getCustomerRoutesNumbers(); // Route Number
        break;
      }
      case 5:
      {
        value = teleserviceExport.getCustomerRoutesDescriptions(); // Route Description
        break;
      }
      case 6:
      {
        value = teleserviceExport.getCustomerRoutesDays(); // Route Day
        break;
      }
      case 7:
      {
        value = teleserviceExport.getCreatedTimestamp(); // Created Date
        break;
      }
      case 8:
      {
        value = teleserviceExport.getEmailSentTimestamp(); // Sent Date - Timestamp
        break;
      }
      case 9:
      {
        value = teleserviceExport.getStatus(); // Status
        break;
      }
      case 10:
      {
        value = teleserviceExport.getID(); // Email ID
        break;
      }
      default:
      {
        // An index outside 0 to 10 gives null instead of an exception.
        value = null;
        break;
      }
    }
    return value;
  }

  @Override
  public boolean isCellEditable(int row, int col)
  {
    // No cell can be edited, whatever the row or column.
    return false;
  }
  @Override
  public String getColumnName(int col)
  {
    // This restores the bundle after deserialization has cleared the transient field. The bundle
    // name must match the field initializer.
    if (res == null)
    {
      res = ABSResourceBundle.getBundle("TeleservicesEmailMonitor_Res");
    }
    String name;

    switch (col)
    {
      case 0:
      {
        name = res.getString("srNumber");
        break;
      }
      case 1:
      {
        name = res.getString("taskID");
        break;
      }
      case 2:
      {
        name = res.getString("customerNumber");
        break;
      }
      case 3:
      {
        name = res.getString("customerName");
        break;
      }
      case 4:
      {
        name = res.getString("routeNumber");
        break;
      }
      case 5:
      {
        name = res.getString("routeDescription");
        break;
      }
      case 6:
      {
        name = res.getString("routeDay");
        break;
      }
      case 7:
      {
        name = res.getString("createdDate");
        break;
      }
      case 8:
      {
        name = res.getString("sentDate");
        break;
      }
      case 9:
      {
        name = res.getString("status");
        break;
      }
      case 10:
      {
        name = res.getString("emailID");
        break;
      }
      default:
      {
        // An unknown column gets an empty header instead of null.
        name = "";
        break;
      }
    }

    return name;
  }

  @Override
  public Class getColumnClass(int col)
  {
    // The class reported for each column must fit the object getValueAt returns for that index,
    // since the table uses it to choose how cells are handled.
    Class columnClass;

    switch (col)
    {
      case 0:
      case 3:
      case 5:
      case 6:
      {
        columnClass = String.class;
        break;
      }
      case 1:
      case 2:
      case 4:
      case 10:
      {
        columnClass = Long.class;
        break;
      }
      case 7:
      case 8:
      {
        columnClass = Timestamp.class;
        break;
      }
      case 9:
      {
        // The status column reports the nested radio-button group class rather than a value type.
        columnClass = ContactStatusRBGroup.class;
        break;
      }
      default:
      {
        columnClass = String.class;
        break;
      }
    }

    return columnClass;
  }

  @Override
  public String getColumnProperty(int col)
  {
    // No column has a property name.
    return null;
  }

  /**
   * This holds four status choices. optionValues[i] and optionText[i] must stay aligned, so code
   * 2, for example, is shown with the label at index 2.
   */
  public static class ContactStatusRBGroup extends ABSRBBtnGroupModel
  {
    /**
     * This field is not transient, and each instance loads its own copy of the bundle.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("TeleservicesEmailMonitor_Res");
    public ContactStatusRBGroup()
    {

      optionValues = new int[4];
      optionText = new String[4];
      optionValues[0] = 0;
      optionText[0] = res.getString("lblStatusPending_0");
      optionValues[1] = 1;
      optionText[1] = res.getString("lblStatusSent_No_Conf_1");
      optionValues[2] = 2;
      optionText[2] = res.getString("lblStatusConf_Processed_2");
      optionValues[3] = 3;
      optionText[3] = res.getString("lblStatusReset_No_Conf_3");
    }
  }
}
