/*
 * Presents a list of Contact objects as a read-only Swing table of 54 columns. Each column index
 * is mapped in parallel switches to a cell value, a localized header, a cell class, a property
 * name and a visibility rule. The constructor reads settings and module flags from the
 * ProxyAppServer singleton into fields. getColumnClass and isColumnSuposeToShow then read those
 * fields, so they reflect whatever was last loaded. Route-related cells (columns 20 to 28) come
 * from private helpers that walk contact, stop, route control and route, and give null where any
 * link is missing.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.ContactCategory;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Language;
import obvatia.forms.ContactPriorityOptionsRBGroup;
import obvatia.forms.ContactStatusRBBtnGroup;
import obvatia.models.contact.ContactOriginComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * The switches below share column indexes 0 to 53. A column's value, header, class, property and
 * visibility sit at the same case label in each switch, so adding or moving a column means
 * changing every switch and getColumnCount together.
 */
public class ContactTableModel extends ABSPOTableModel {

    /**
     * Marked transient, so Java serialization of the model skips the bundle. Headers are looked up
     * through it on each getColumnName call.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
    /**
     * Read from the CONTACTSTATUSES setting. Only the value 1 makes columns 35 to 40 visible in
     * isColumnSuposeToShow.
     */
    private int ssContactStatuses;
    /**
     * Read from the CONTACTFOLLOWUPTIME setting. Any value above zero makes column 9 a Timestamp
     * column; zero or below makes it a Date column.
     */
    private int ssContactFollowUpTime;
    /**
     * True when the server reports either route assistant module; it decides whether columns 45
     * and 46 are shown.
     */
    private boolean hasRouteAssistant;
    private boolean hasTeleservices;

    public ContactTableModel() {
        super();
        // Loading here gives getColumnClass and isColumnSuposeToShow real values from their first
        // call. Without it the fields keep their defaults of 0 and false, which hides columns 35
        // to 40, 45 and 46 and types column 9 as Date.
        loadSystemSettingsAndModules();
    }
    
    // load system settings
    public void loadSystemSettingsAndModules() {
        ssContactFollowUpTime = ProxyAppServer.getInstance().getIntegerSettingValue("CONTACTFOLLOWUPTIME");
        ssContactStatuses = ProxyAppServer.getInstance().getIntegerSettingValue("CONTACTSTATUSES");
        // Either the Android or the other route assistant module is enough to set the flag.
        hasRouteAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID) || ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT);
        hasTeleservices = ProxyAppServer.getInstance().hasModule(ABSModules.TELESERVICES);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Row objects must be Contact instances, or the cast throws ClassCastException.
        Contact contact = (Contact) getObjectAt(rowIndex);
        Object value = null;
        // Fetched once per call. It is used only by the localized texts in columns 22, 30, 32 and
        // 51.
        Language crtLanguage = ABSSettings.getCurrentLanguage();

        switch (columnIndex) {
            case 0:
                value = contact.getNewDate();
                break;
            case 1:
                value = contact.getCallNumber();
                break;
            case 2:
                value = contact.getStatus();
                break;
            case 3:
                // The customer number is turned into a String here, which matches the String class
                // that getColumnClass gives column 3 by default. A contact without a customer link
                // gives null.
                value = contact.getCustomerLink() != null ? String.valueOf(contact.getCustomerLink().getCustomerNumber()) : null;
                break;
            case 4:
                value = contact.getCustomerLink() != null ? contact.getCustomerLink().getName() : null;
                break;
            case 5:
                // Reading this cell has a side effect. A contact with no ContactPerson gets a new
                // one holding only the contact person name, so the column always yields a
                // ContactPerson and later reads reuse that same object.
                if(contact.getContactPerson() == null) {
                    contact.setContactPerson(new ContactPerson());
                    contact.getContactPerson().setName(contact.getContactPersonName());
                }
                value = contact.getContactPerson();
                break;
            case 6:
                value = contact.getCreatedByUserName();
                break;
            // Columns 7 and 8 both yield the whole ContactCategory object; getColumnProperty tells
            // them apart as code and category_description.
            case 7:
            case 8:
                value = contact.getContactCategory();
                break;
            case 9:
                value = contact.getFollowUpDate();
                break;
            case 10:
                value = contact.getInProgressDate();
                break;
            case 11:
                value = contact.getCloseDate();
                break;
            case 12:
                value = contact.getFollowUpByUserName();
                break;
            case 13:
                // The department number is boxed as a Long. A missing department link gives null.
                value = contact.getDepartmentLink() != null ? Long.valueOf(contact.getDepartmentLink().getDepartmentNumber()) : null;
                break;
            case 14:
                value = contact.getDepartmentLink() != null ? contact.getDepartmentLink().getDescription() : null;
                break;
            case 15:
                value = contact.getBusinessUnit() != null ? contact.getBusinessUnit().getCode() : null;
                break;
            case 16:
                // The system user ID is resolved to a name through the server proxy every time
                // this cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(contact.getSystemUserID());
                break;
            case 17:
                value = contact.getTimestamp();
                break;
            case 18:
                value = contact.isShowOnRouteAssistant();
                break;
            case 19:
                value = contact.getPriority();
                break;
            case 20:
                // Columns 20 to 28 each delegate to a helper that walks stop, route control and
                // route, and yields null when any link is absent.
                value = getDrivingRouteNumber(contact);
                break;
            case 21:
                value = getDrivingRouteDescription(contact);
                break;
            case 22:
                value = getDrivingDay(contact, crtLanguage);
                break;
            case 23:
                value = getDistrictCode(contact);
                break;
            case 24:
                value = getDistrictDescription(contact);
                break;
            case 25:
                value = getDriverNumber(contact);
                break;
            case 26:
                value = getDriverName(contact);
                break;
            case 27:
                value = getRouteManagerNumber(contact);
                break;
            case 28:
                value = getRouteManagerName(contact);
                break;
            case 29:
                // Cause and resolution come in code/description pairs (29/30 and 31/32). Each is
                // null when the linked object is missing, and the descriptions use the current
                // language.
                value = contact.getContactCause() != null ? contact.getContactCause().getCode() : null;
                break;
            case 30:
                value = contact.getContactCause() != null ? contact.getContactCause().getDescription(crtLanguage) : null;
                break;
            case 31:
                value = contact.getContactResolution() != null ? contact.getContactResolution().getCode() : null;
                break;
            case 32:
                value = contact.getContactResolution() != null ? contact.getContactResolution().getDescription(crtLanguage) : null;
                break;
            case 33:
                // The full-name columns (33, 34, 37, 40, 42 and 44) read the linked user object
                // and are null without it. The matching user-name columns call a separate getter
                // on the contact.
                value = contact.getCreatedByUser() != null ? contact.getCreatedByUser().getFullName() : null;
                break;
            case 34:
                value = contact.getFollowUpByUser() != null ? contact.getFollowUpByUser().getFullName() : null;
                break;
            case 35:
                value = contact.getReviewedByUserName();
                break;
            case 36:
                value = contact.getReviewedDate();
                break;
            case 37:
                value = contact.getReviewedByUser() != null ? contact.getReviewedByUser().getFullName() : null;
                break;
            case 38:
                value = contact.getCompletedByUserName();
                break;
            case 39:
                value = contact.getCompletedDate();
                break;
            case 40:
                value = contact.getCompletedByUser() != null ? contact.getCompletedByUser().getFullName() : null;
                break;
            case 41:
                value = contact.getInProgressByUserName();
                break;
            case 42:
                value = contact.getInProgressByUser() != null ? contact.getInProgressByUser().getFullName() : null;
                break;
            case 43:
                value = contact.getClosedByUserName();
                break;
            case 44:
                value = contact.getClosedByUser() != null ? contact.getClosedByUser().getFullName() : null;
                break;
            case 45:
                // The value is an int flag. Only 1 maps to true, so 0 or any other value shows as
                // false; column 46 follows the same rule.
                value = contact.getBlockDepartureOnStop()==1;
                break;
            case 46:
                value = contact.getCheckBeforeRouteStart()==1;
                break;
            case 47:
                value = contact.isFollowUpByRoute();
                break;
            case 48:
                value = contact.getRouteStopCode();
                break;
            case 49:
                value = contact.getOrigin();
                break;
            case 50:
                value = contact.getTitle();
                break;
            case 51:
            	value=contact.getActivity() != null ? contact.getActivity().getDescription(crtLanguage) : null;
            	break;
            case 52:
            	// Yields the Boolean from hasAnyAttachment, which matches the Boolean.class that
            	// getColumnClass gives column 52.
            	value=contact.hasAnyAttachment();
            	break;
            case 53:
            	// Column 53 has no case in getColumnClass or getColumnProperty, so it is typed as
            	// String and its property is null.
            	value=contact.getCustomerLink() != null ? contact.getCustomerLink().getDefaultInvoiceBusinessUnit() : null;
            	break;
            // Any index outside 0 to 53 gives a null cell.
            default:
                value = null;
        } // end of table columns switch
        return value;
    }
    
    @Override
    public String getColumnName(int col) {
        // Headers come from the ContactManager_Res bundle. An index outside 0 to 53 gives an empty
        // header rather than null.
        switch (col) {
            case 0:
                return res.getString("lblDate");
            case 1:
                return res.getString("lblCall_");
            case 2:
                return res.getString("lblStatus");
            case 3:
                return res.getString("lblCustomer_Number");
            case 4:
                return res.getString("lblCustomer_Name");
            case 5:
                return res.getString("lblContact_Person");
            case 6:
                return res.getString("lblLaundry_Contact");
            case 7:
                return res.getString("lblCategory_code");
            case 8:
                return res.getString("lblCategory_description");
            case 9:
                return res.getString("lblFollowUpDate");
            case 10:
                return res.getString("lblInProgressDate");
            case 11:
                return res.getString("lblCloseDate");
            case 12:
                return res.getString("lblFollow_up_by");
            case 13:
                return res.getString("lblDepartment_Code");
            case 14:
                return res.getString("lblDepartment");
            case 15:
                return res.getString("lblBusinessUnit");
            case 16:
                return res.getString("lblSystem_user");
            case 17:
                return res.getString("lblTimestamp");
            case 18:
                return res.getString("lblShowOnRouteList");
            case 19:
                return res.getString("lblPriority");
            case 20:
                return res.getString("lblRouteNumber");
            case 21:
                return res.getString("lblRouteDescription");
            case 22:
                return res.getString("lblDrivingDay");
            case 23:
                return res.getString("lblDisctrictCode");
            case 24:
                return res.getString("lblDistrictDescription");
            case 25:
                return res.getString("lblDriverNumber");
            case 26:
                return res.getString("lblDriverName");
            case 27:
                return res.getString("lblRouteManagerNumber");
            case 28:
                return res.getString("lblRouteManagerName");
            case 29:
                return res.getString("lblContactCause_code");
            case 30:
                return res.getString("lblContactCause_description");
            case 31:
                return res.getString("lblContactResolution_code");
            case 32:
                return res.getString("lblContactResolution_description");
            case 33:
                return res.getString("lblContactCreatedByUserId_FullName");
            case 34:
                return res.getString("lblContactFollowedUpByUserId_FullName");
            case 35:
                return res.getString("lblReviewed_by");
            case 36:
                return res.getString("lblReviewedDate");
            case 37:
                return res.getString("lblContactReviewedByUserId_FullName");
            case 38:
                return res.getString("lblCompleted_by");
            case 39:
                return res.getString("lblCompletedDate");
            case 40:
                return res.getString("lblContactCompletedByUserId_FullName");
            case 41:
                return res.getString("lblInProgress_by");
            case 42:
                return res.getString("lblContactInProgressByUserId_FullName");
            case 43:
                return res.getString("lblClosed_by");
            case 44:
                return res.getString("lblContactClosedByUserId_FullName");
            case 45:
                return res.getString("colBlockStopDeptarture");
            case 46:
                return res.getString("colCheckBeforeRouteStart");
            case 47:
                return res.getString("colFollowUpByRoute");
            case 48:
                return res.getString("colRouteStopCode");
            case 49:
                return res.getString("colOrigin");
            case 50:
                return res.getString("colSubjectTitle");
            case 51:
            	return res.getString("colBusinessLine");
            case 52:
            	return res.getString("colAttachement");
            case 53:
            	return res.getString("colInvoiceBusinessUnit");
            default:
                return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // JTable uses these classes to pick default renderers and editors. Columns with no case
        // here, such as 3, 4, 13 or 53, fall through to String.class.
        switch (col) {
            case 0:
                return Timestamp.class;
            case 1:
                return Long.class;
            case 2:
                return ContactStatusRBBtnGroup.class;
            case 7:
            case 8:
                return ContactCategory.class;
            case 9:
                // For example, a CONTACTFOLLOWUPTIME of 15 makes column 9 a Timestamp column, so
                // the follow-up value is treated as a date and time. A value of 0 gives
                // java.sql.Date.
                return ssContactFollowUpTime > 0 ? Timestamp.class : Date.class;
            case 10:
                return Timestamp.class;
            case 11:
                return Timestamp.class;
            case 17:
                return Timestamp.class;
            case 18:
                return Boolean.class;
            case 19:
                return ContactPriorityOptionsRBGroup.class;
            case 20:
                return Integer.class;
            case 25:
                return Long.class;
            case 27:
                return Long.class;
            case 36:
                return Timestamp.class;
            case 39:
                return Timestamp.class;
            case 45:
                return Boolean.class;
            case 46:
                return Boolean.class;
            case 47:
                return Boolean.class;
            case 49:
                return ContactOriginComboModel.class;
            case 50:
                return String.class;
            case 51:
            	return String.class;
            case 52:
            	return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        // Maps each column to a property name. Columns without a case (16, 17, 48 and 53) fall
        // through to default and return null.
        switch (col) {
            case 0:
                return "newDate";
            case 1:
                return "callNumber";
            case 2:
                return "status";
            case 3:
                return "customerNumber";
            case 4:
                return "name";
            case 5:
                return "contactPersonName";
            case 6:
                return "createdByUserName";
            case 7:
                return "code";
            case 8:
                return "category_description";
            case 9:
                return "followUpdate";
            case 10:
                return "inprogressDate";
            case 11:
                return "closeDate";
            case 12:
                return "followUpByUserName";
            case 13:
                return "departmentNumber";
            case 14:
                return "description";
            case 15:
                return "bu_code";
            // 16 - do not exists
            case 18:
                return "showonroutelist";
            case 19:
                return "priority";
            case 20:
                return "routenumber";
            case 21:
                return "routeDescription";
            case 22:
                return "drivingDay";
            case 23:
                return "districtCode";
            case 24:
                return "districtDescription";
            case 25:
                return "driverNumber";
            case 26:
                return "driverName";
            case 27:
                return "routemanagerNumber";
            case 28:
                return "routemanagerName";
            case 29:
                return "causecode";
            case 30:
                return "contact_cause_description";
            case 31:
                return "resolutioncode";
            case 32:
                return "contact_resolution_description";
            case 33:
                return "createdByFullName";
            case 34:
                return "followedUpByFullName";
            case 35:
                return "reviewedByUserName";
            case 36:
                return "reviewedDate";
            case 37:
                return "reviewedByFullName";
            case 38:
                return "completedByUserName";
            case 39:
                return "completedDate";
            case 40:
                return "completedByFullName";
            case 41:
                return "inProgressByUserName";
            case 42:
                return "inProgressByFullName";
            case 43:
                return "closedByUserName";
            case 44:
                return "closedByFullName";
            case 45:
                return "blockDepartureOnStop";
            case 46:
                return "checkBeforeRouteStart";
            case 47:
                return "followUpByRoute";
            // 48 - do not exists
            case 49:
                return "origin";
            case 50:
                return "title";
            case 51:
                return "businessLine";
            case 52:
                return "attachment";
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Columns 35 to 40 show only when ssContactStatuses is exactly 1, so 0 or 2 hides them.
        // Columns 45 and 46 show only when a route assistant module is present. Every other index,
        // including out-of-range ones, reports visible.
        switch (columnIndex) {
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
                return ssContactStatuses == 1;
            case 45:
            case 46:
                return hasRouteAssistant;
            default:
                return true;
        }
    }
    
    @Override
    public int getColumnCount() {
    	// Must equal the highest case index in getValueAt and getColumnName plus one (53 + 1). A
    	// new column needs this raised too.
    	return 54;
    }
    
    /**
     * Returns the route number of the stop's route, or null when there is no stop, no route
     * control or no route. The && chain stops at the first null, so no getter is called on a
     * missing link.
     */
    private Integer getDrivingRouteNumber(Contact contact) {
        if (contact.getStop() != null
                && contact.getStop().getRouteControl() != null
                && contact.getStop().getRouteControl().getRoute() != null) {
            return contact.getStop().getRouteControl().getRoute().getRouteNumber();
        }
        return null;
    }

    /**
     * Uses the same null walk as getDrivingRouteNumber, but also requires the route's driving day.
     * It then gives that day's description in the passed language.
     */
    private String getDrivingDay(Contact contact, Language crtLanguage) {
        if (contact.getStop() != null
                && contact.getStop().getRouteControl() != null
                && contact.getStop().getRouteControl().getRoute() != null
                && contact.getStop().getRouteControl().getRoute().getDrivingDay() != null) {
            return contact.getStop().getRouteControl().getRoute().getDrivingDay().getStringDescription(crtLanguage);
        }
        return null;
    }

    /**
     * Requires the route's district plant as the last link, and returns its code or null.
     */
    private String getDistrictCode(Contact contact) {
        if (contact.getStop() != null
                && contact.getStop().getRouteControl() != null
                && contact.getStop().getRouteControl().getRoute() != null
                && contact.getStop().getRouteControl().getRoute().getDistrictPlant() != null) {
            return contact.getStop().getRouteControl().getRoute().getDistrictPlant().getCode();
        }
        return null;
    }

    /**
     * Returns the employee number of the route's driver, or null when any link in the chain or the
     * driver itself is missing.
     */
    private Long getDriverNumber(Contact contact) {
        if (contact.getStop() != null
                && contact.getStop().getRouteControl() != null
                && contact.getStop().getRouteControl().getRoute() != null
                && contact.getStop().getRouteControl().getRoute().getDriver() != null) {
            return contact.getStop().getRouteControl().getRoute().getDriver().getEmployeeNumber();
        }
        return null;
    }

    /**
     * Makes the same checks as getDriverNumber. String.valueOf returns the driver's name as a
     * String for column 26, which is typed as String by default.
     */
    private String getDriverName(Contact contact) {
        if (contact.getStop() != null
                && contact.getStop().getRouteControl() != null
                && contact.getStop().getRouteControl().getRoute() != null
                && contact.getStop().getRouteControl().getRoute().getDriver() != null) {
            return String.valueOf(contact.getStop().getRouteControl().getRoute().getDriver().getName());
        }
        return null;
    }

    /**
     * Returns the employee number of the route manager, checking each link down to the manager
     * itself.
     */
    private Long getRouteManagerNumber(Contact contact) {
        if (contact.getStop() != null
                && contact.getStop().getRouteControl() != null
                && contact.getStop().getRouteControl().getRoute() != null
                && contact.getStop().getRouteControl().getRoute().getRouteManager() != null) {
            return contact.getStop().getRouteControl().getRoute().getRouteManager().getEmployeeNumber();
        }
        return null;
    }

    /**
     * Makes the same checks as getRouteManagerNumber, and returns the manager's name through
     * String.valueOf.
     */
    private String getRouteManagerName(Contact contact) {
        if (contact.getStop() != null
                && contact.getStop().getRouteControl() != null
                && contact.getStop().getRouteControl().getRoute() != null
                && contact.getStop().getRouteControl().getRoute().getRouteManager() != null) {
            return String.valueOf(contact.getStop().getRouteControl().getRoute().getRouteManager().getName());
        }
        return null;
    }
    
    /**
     * Makes the same checks as getDistrictCode, but returns the district plant's description.
     */
    private String getDistrictDescription(Contact contact) {
        if (contact.getStop() != null
                && contact.getStop().getRouteControl() != null
                && contact.getStop().getRouteControl().getRoute() != null
                && contact.getStop().getRouteControl().getRoute().getDistrictPlant() != null) {
            return contact.getStop().getRouteControl().getRoute().getDistrictPlant().getDescription();
        }
        return null;
    }
    
    /**
     * Needs only stop, route control and route. The route description goes through String.valueOf,
     * like the driver and manager names.
     */
    private String getDrivingRouteDescription(Contact contact) {
        if (contact.getStop() != null && contact.getStop().getRouteControl() != null
                && contact.getStop().getRouteControl().getRoute() != null) {
            return String.valueOf(contact.getStop().getRouteControl().getRoute().getDescription());
        }
        return null;
    }
}
