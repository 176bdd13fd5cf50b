/*
 * Edits one delivery point of a customer in a Swing form. jbInit builds the fields according to
 * the installed modules, mapObjectToScreen fills them from a DeliveryPoint and its parent
 * Customer, and validateObject checks them. mapScreenToObject then writes them back, and create or
 * store sends the point to the customer manager on the application server. Two inner panels handle
 * the weekly opening hours with a break and the GPS coordinates; each has its own map methods,
 * which the outer ones call. The delivery address is either the customer's visit address or an own
 * address, chosen by a radio group. State filled during loading and mapping (deliveryAtRbChanged,
 * prevOwnAddress, prevHours) later decides whether coordinates are geocoded again and whether each
 * opening-hour row is inserted, updated or deleted.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerInternetOptions;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DeliveryPointOpeningHour;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.EmailHelper;
import obvatia.forms.GenericAddressMapPanel;
import obvatia.forms.LocationHelper;
import obvatia.maps.GeocodingService;
import obvatia.maps.MapLocation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTimeField;
import obvatia.swing.JFlexComponent;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Object Panel for the delivery point */
@SuppressWarnings("rawtypes")
public class JDeliveryPoint extends JABSPresentationObject {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Values of the two radio buttons in btnGroupDeliveryAt: 1 means the point uses the parent
     * customer's visit address, 2 means it keeps an address of its own that the address panel
     * edits.
     */
    public static final int ADDRESS_OF_CUSTOMER = 1;
    public static final int SPECIFIC_ADDRESS = 2;

    private transient ABSResourceBundle res;

    JLabel lblCustomer;

    JABSRedisplayField txtCustomer;

    JLabel lblCode;

    JABSStringTextField txtCode;

    JLabel lblDescription;

    JABSStringTextField txtDescription;

    JLabel lblDeliveryAt;

    ABSRBBtnGroup btnGroupDeliveryAt;

    transient GenericAddressMapPanel deliveryAddressPanel;

    JABSButton btnLocateOnMap;

    /**
     * Visit address of the parent customer, set on each mapObjectToScreen and null when there is
     * no parent customer; in that case displayAddress disables the customer-address radio button.
     */
    Address custAddress;

    /**
     * Address edited while the own-address radio is selected. It is built as new Address(-2) when
     * the point uses the customer address or has none, so switching to own address starts from an
     * empty address.
     */
    Address ownAddress;

    Address prevAddress;

    JLabel lblSortaddress;

    JABSStringTextField txtSortaddress;

    OpeningHoursPanel openingHoursPanel;

    GPSInfoPanel gpsInfoPanel;

    JABSCheckBox cbActive;

    JABSFaddingLabel titleBU;

    /**
     * Opening-hour rows as loaded from the server. mapScreenToObject compares the screen against
     * them to choose insert, update or delete flags. They are cleared in modes 1 and 4, so every
     * filled day then becomes an insert.
     */
    private transient List prevHours;

    JABSCheckBox cbBreak;

    JABSTimeField txtBreakFrom;

    JABSTimeField txtBreakTo;

    /**
     * Time built from 0 milliseconds and used throughout as the marker for an empty time field,
     * because the day and break fields are given this value instead of null.
     */
    Time nullTime = ABSDateUtils.fromLongToTime(0L);

    /**
     * Indices 1 to 4 of the from-time fields that were empty when the first from-field gained
     * focus. Those fields keep following the first field while it changes; timeTo does the same
     * for the to-times.
     */
    ArrayList timeFrom;

    ArrayList timeTo;

    private boolean hasRouteAssistant;
    /**
     * True while OpeningHoursPanel.mapObjectToScreen sets the time fields, so the copy listeners
     * on the first day ignore those programmatic changes.
     */
    private boolean hoursPanelIsBeeingRefreshed;

    JLabel lblConsignmentContactPerson;

    ContactPersonComboBox cmbConsignmentContactPerson;

    JABSCheckBox cbConsignmentNoteToEmail;

    JLabel lblSignatureBarcode;

    JABSStringTextField txtSignatureBarcode;

    private boolean hasKNT;

    private JABSCheckBox cbSendContainerUsage;

    private JABSButton btnLaunchEmailForContactPerson;

    protected boolean hasFlexFields;

    protected JFlexComponent jFlexComp;

    private JABSCheckBox cbLockerFeedScanning;

    private boolean hasRouteAssistantAndroid;

    /**
     * Table containing saved delivery point images. Only created and shown when the route
     * assistant android module is available.
     */
    private LocationImagesTable locationImagesTable;

    /** Default constructor for dynamic loading of presentation objects. */
    public JDeliveryPoint(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        // Starts with an empty DeliveryPoint as current object. The refresh flag is cleared so the
        // opening-hours copy listeners react to user input from the start.
        this.setCurrentObject(new DeliveryPoint());
        hoursPanelIsBeeingRefreshed = false;
    }

    /** This method maps the business object to the screen. */
    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        // Resets the radio click flag, so only a left click on a radio button after this mapping
        // counts as a change of the address kind in shouldRecalculateCoordinates.
        deliveryAtRbChanged = false;

        // set the customer and address
        Customer customer = (Customer) this.getParentObject();
        if (customer != null) {
            txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());
            // custAddress is the customer's visit address object itself, so the ID change below
            // for an unsaved customer also applies to the customer's address.
            custAddress = customer.getVisitAddress();
            if (customer.getCountry() != null)
                deliveryAddressPanel.setSelectedCountryID(
                        customer.getCountry().getID());
            // A customer not yet saved has a negative ID; its visit address is then marked with ID
            // -1 before it is compared with the delivery address.
            if (customer.getID() < 0) {
                // take care of new Customers
                custAddress.setID((long) -1);
            }
        } else
            custAddress = null;
        DeliveryPoint dp = (DeliveryPoint) po;
        txtCode.setText(dp.getCode());
        // With the ERP integration module, whether the code field can be edited depends on the
        // integration setting. In modes 1, 6 and 4 it is editable when the setting is 1 or 2; in
        // mode 2 only when it is 2. For example, setting 1 keeps the code editable when adding but
        // locks it in mode 2. Without the module the enabled state is left as it is.
        if ((ErpSettings.getInstance()).hasErpIntegrationModule()) {
            if (getMode() == 1 || getMode() == 6 || getMode() == 4) {
                txtCode.setEnabled(((ErpSettings.getInstance()).getErpCustomerIntegrationSysSetting() == 1
                        || (ErpSettings.getInstance()).getErpCustomerIntegrationSysSetting() == 2));
            }
            if (getMode() == 2)
                txtCode.setEnabled((ErpSettings.getInstance()).getErpCustomerIntegrationSysSetting() == 2);
        }
        txtSortaddress.setText(dp.getSortAddress());
        txtDescription.setText(dp.getDescription());

        // we need to know the deliveryAddress
        if (dp.getDeliveryAddress() != null && (customer == null || customer.getVisitAddress() != null)) {
            // The point uses the customer address when both address IDs match. Otherwise it has
            // its own address, and its localization data and coordinates are copied into
            // prevOwnAddress (ID -1) so shouldRecalculateCoordinates can later tell whether the
            // user changed it.
            if (customer != null && dp.getDeliveryAddress().getID() == customer.getVisitAddress().getID()) {
                btnGroupDeliveryAt.setSelectedValue(ADDRESS_OF_CUSTOMER);
                ownAddress = new Address(-2); // empty own address
            } else {
                btnGroupDeliveryAt.setSelectedValue(SPECIFIC_ADDRESS);
                ownAddress = dp.getDeliveryAddress();
                prevOwnAddress = new Address(-1, ownAddress.getStreet(), ownAddress.getZipCode(),
                        ownAddress.getCity(), ownAddress.getState(), ownAddress.getCounty(),
                        ownAddress.getStreet2(), ownAddress.getStreet3(), ownAddress.getHouseNr(),
                        ownAddress.getHouseNrExt());
                prevOwnAddress.setLatitude(ownAddress.getLatitude());
                prevOwnAddress.setLongitude(ownAddress.getLongitude());
                // the deliverypoint has its own address
                if (getMode() == 4) {
                    // the new delivery point needs its own copy of the address
                    ownAddress = (Address) dp.getDeliveryAddress().makeCopy();
                    // this is a new address so take care of it!
                    ownAddress.setID((long) -2);
                }
            }
            // Runs after the radio selection, so the panel ends up showing the stored delivery
            // address. When there is no stored address, or the customer has no visit address, the
            // own address starts empty and the radio selection is left as it is.
            deliveryAddressPanel.mapObjectToPanel(dp.getDeliveryAddress());
        } else
            ownAddress = new Address(-2); // new address

        // In mode 1 the radio follows displayAddress and there are no previous hours, so every
        // filled day will be flagged as an insert.
        if (getMode() == 1) {
            this.displayAddress();
            prevHours = null;
        }

        if (getMode() == 4)
            prevHours = null;
        // Called after prevHours is settled. The panel suppresses the weekday copy listeners while
        // it fills the seven day fields.
        openingHoursPanel.mapObjectToScreen(dp.getOpeningHours());
        /* set focus on delivery point */
        if (txtCode.isEnabled())
            txtCode.requestFocus();
        else
            this.requestFocus();


        // active / breaks
        cbActive.setSelected(dp.isActive());
        txtBreakFrom.setTime(dp.getBreakStartTime());
        txtBreakTo.setTime(dp.getBreakEndTime());
        // A break counts as set when a start time is stored; the end time is not checked here.
        cbBreak.setSelected(dp.getBreakStartTime() != null);

        txtBreakFrom.setEnabled(cbBreak.isSelected());
        txtBreakTo.setEnabled(cbBreak.isSelected());
        if (cbBreak.isSelected() != true) {
            txtBreakFrom.setTime(null);
            txtBreakTo.setTime(null);
            // these two are not nullable
            txtBreakFrom.setTime(nullTime);
            txtBreakTo.setTime(nullTime);
        }
        // Map gpsInfo
        gpsInfoPanel.mapObjectToScreen(dp);

        if (customer != null) {
            // consignment contact person
            List<ContactPerson> contactPersons = null;
            // new customers will not have a contact person yet,
            // so in that case we don't need to bother with trying to fetch them
            if (customer.getID() > 0) {
                // A failing fetch is reported through ExceptionHandler and leaves the list null,
                // which disables the combo below.
                try {
                    contactPersons = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                            getAllContactPersonsPerCustomer(customer.getID(), true);
                } catch (ServerArchipelException ex) {
                    ExceptionHandler.handle(ex);
                }
            }
            this.cmbConsignmentContactPerson.refresh(contactPersons);
            // The combo is enabled only when the customer has contact persons and the access level
            // is 0.
            boolean activePerson = (contactPersons != null && !contactPersons.isEmpty());
            this.cmbConsignmentContactPerson.setEnabled(
                    activePerson && this.getAccessLevel() == 0);

            // select contact person only if exists
            if (dp.getContactPerson() != null) {
                this.cmbConsignmentContactPerson.setSelectedItem(dp.getContactPerson());
            } else {
                this.cmbConsignmentContactPerson.setSelectedItem(null);
            }
            // E-mailing the consignment note needs consignment note level 3 on the customer, a
            // selected contact person and access level 0.
            this.cbConsignmentNoteToEmail.setEnabled(
                    customer.getConsignmentNoteLevel() == 3
                            && this.cmbConsignmentContactPerson.getSelectedItem() != null
                            && this.getAccessLevel() == 0);
            // only make selected if active
            if (dp.getContactPerson() != null
                    && this.cmbConsignmentContactPerson.getSelectedItem() == null) {
                // can be on an inactive record ...
                this.cmbConsignmentContactPerson.refreshExtraObjectAndSelect(dp.getContactPerson());
                // An inactive stored contact person is shown with an orange editor background.
                // validateObject refuses to save while such a person stays selected.
                if (dp.getContactPerson().isActive() == false) {
                    this.cmbConsignmentContactPerson.getEditor().getEditorComponent().setBackground(
                            Color.ORANGE);
                }
            }
            this.cbConsignmentNoteToEmail.setSelected(dp.isConsignmentnoteToEmail());
        }

        if (hasRouteAssistant) {
            this.txtSignatureBarcode.setText(dp.getSignatureBarcode());
        }
        // The images table is bound to this point and reloaded, so mapScreenToObject can take the
        // image list back from the table's parent point.
        if (hasRouteAssistantAndroid) {
            locationImagesTable.setParentObject(dp);
            locationImagesTable.setParentDeliveryPoint(dp);
            locationImagesTable.actionRefresh();
        }
        // Without a parent customer the container-usage checkbox is left unselected.
        if (hasKNT) {
            // Ticked only when both the point and its customer want the container usage report.
            // The box is enabled only when the customer wants it; for example, customer true and
            // point false leaves it enabled but unticked.
            cbSendContainerUsage.setSelected(dp.iscNTUsageReportToEmail()
                    && customer != null && customer.iscNTUsageReportToEmail());
            if (customer != null) {
            	cbSendContainerUsage.setEnabled(customer.iscNTUsageReportToEmail()); 
            }
        }
        if (hasFlexFields) {
            jFlexComp.mapObjectToScreen(dp);
        }
        // Locker feed scanning starts disabled and becomes enabled only when the customer's
        // internet options have a positive locker feed scan value. In modes 1 and 6 it is then
        // ticked by default; otherwise it reflects the stored value, where 0 unticks and any
        // positive value ticks. A server error leaves it disabled without changing its selection.
        cbLockerFeedScanning.setEnabled(false);
        if (customer != null) {
            try {
                CustomerInternetOptions cio = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                        .getCustomerInternetOptionsForCustomer(customer.getID());
                if (cio != null && cio.getGasaLockerFeedScan() > 0) {
                    cbLockerFeedScanning.setEnabled(true);
                    // If in INSERT mode, than always set default value
                    if (getMode() == 1 || getMode() == 6){
                        cbLockerFeedScanning.setSelected(true);
                    }else{
                        cbLockerFeedScanning.setSelected(dp.getLockerFeedScan() > 0);
                    }
                } else {
                    cbLockerFeedScanning.setSelected(false);
                }
            } catch (ServerArchipelException ex) {
                ExceptionHandler.handle(ex);
            }
        }
    }

    /**
     * Selects the customer-address radio when a customer address exists. Without one, the customer
     * option is disabled and the own address is forced. mapObjectToScreen calls this only in mode
     * 1.
     */
    public void displayAddress() {
        if (custAddress != null) {
            btnGroupDeliveryAt.setSelectedValue(ADDRESS_OF_CUSTOMER);
        } else {
            btnGroupDeliveryAt.getRBButton(ADDRESS_OF_CUSTOMER).setEnabled(false); // this is the customer address
            btnGroupDeliveryAt.setSelectedValue(SPECIFIC_ADDRESS); // this is the own address
        }
    }

    /** This method maps the screen to the business object. */
    @Override
    protected void mapScreenToObject(PersistentObject po) {
        // The parent customer is always set as the point's customer, because create and store
        // decide by that customer's ID whether to contact the server.
        DeliveryPoint dp = (DeliveryPoint) po;
        Customer customer = (Customer) this.getParentObject();
        dp.setCustomer(customer);
        dp.setCode(txtCode.getText());
        dp.setSortAddress(txtSortaddress.getText());
        dp.setDescription(txtDescription.getText());
        // Mode 1 marks the point for insertion with the 'I' database flag.
        if (getMode() == 1) {
            dp.setDbFlag('I');
        }
        // Own address: the panel is written into ownAddress, which becomes the delivery address.
        // When the parent form is in mode 1 and shouldRecalculateCoordinates asks for it, the
        // address is geocoded here already. The returned latitude and longitude are stored as
        // strings.
        if (btnGroupDeliveryAt.getSelectedValue() == SPECIFIC_ADDRESS) {
            deliveryAddressPanel.mapPanelToObject(ownAddress);

            if (getParentPresObj().getMode() == 1 && shouldRecalculateCoordinates(ownAddress)) {
                logger.info("Calling geocoding service from create delivery point...");
                /* calculate coordinates */
                MapLocation location = getMapLocationForAddress(ownAddress);
                ownAddress.setLongitude(String.valueOf(location.getLongitude()));
                ownAddress.setLatitude(String.valueOf(location.getLatitude()));
            }
            // set the own address
            dp.setDeliveryAddress(ownAddress);
            dp.setOwnAddress(true);
        } else {
            // Customer address: the current delivery address is kept as prevAddress, then the
            // point is given the customer's visit address and the own-address flag is cleared.
            dp.setOwnAddress(false);
            dp.setPrevAddress(dp.getDeliveryAddress());
            dp.setDeliveryAddress(custAddress);
        }

        // Only the rows that need a database action come back, each flagged by comparing it with
        // prevHours.
        dp.setOpeningHours(openingHoursPanel.mapScreenToObject(prevHours));

        dp.setActive(cbActive.isSelected());
        // Without a break, both times are set to null, replacing the null-time values the fields
        // hold.
        if (cbBreak.isSelected() == true) {
            dp.setBreakEndTime(txtBreakTo.getTime());
            dp.setBreakStartTime(txtBreakFrom.getTime());
        } else {
            dp.setBreakEndTime(null);
            dp.setBreakStartTime(null);
        }

        // consignment contact person
        if (cmbConsignmentContactPerson.getSelectedItem() != null) {
            dp.setContactPerson(((ContactPerson) cmbConsignmentContactPerson.getSelectedItem()));
        } else {
            dp.setContactPerson(null);
        }
        dp.setConsignmentnoteToEmail(cbConsignmentNoteToEmail.isSelected());

        if (hasRouteAssistant) {
            dp.setSignatureBarcode(txtSignatureBarcode.getText());
        }
        if (hasRouteAssistantAndroid) {
            dp.setDeliveryPointImages(locationImagesTable.
                    getParentDeliveryPoint().getDeliveryPointImages());
        }
        if (hasKNT) {
            dp.setcNTUsageReportToEmail(cbSendContainerUsage.isSelected());
        }
        if (hasFlexFields) {
            jFlexComp.mapScreenToObject(dp);
        }
        
        // Locker feed scanning is stored as 1 or 0.
        if (cbLockerFeedScanning.isSelected()) {
            dp.setLockerFeedScan(1);
        } else {
        	dp.setLockerFeedScan(0);
        }
        // GPS mapping runs last. It writes custom coordinates only when the address-coordinates
        // box is unticked.
        gpsInfoPanel.mapScreenToObject(dp);

    }

    /**
     * Copy of the own address loaded with the point, with ID -1 and its coordinates. It is
     * replaced only when a loaded point has its own address, and shouldRecalculateCoordinates
     * compares against it.
     */
    private Address prevOwnAddress;

    /**
     * Set by a left click on either delivery-address radio button and reset on each
     * mapObjectToScreen.
     */
    private boolean deliveryAtRbChanged;

    /**
     * Checks if the address coordinates must be recalculated.
     * 
     * @param address delivery address from the panel
     * @return <tt>true</tt> if the coordinates must be recalculated, <tt>false</tt> otherwise
     * @see #deliveryAtRbChanged
     */
    private boolean shouldRecalculateCoordinates(Address address) {
        // Any one of four cases asks for geocoding. First, a radio button was clicked. Second, own
        // address is selected and its localization data differs from prevOwnAddress. Third, the
        // address has neither latitude nor longitude but a positive ID. Fourth, in duplicate mode
        // with own address, prevOwnAddress had no coordinates. For example, a saved own address
        // with ID 12 and empty coordinates gives true even when nothing was edited.
        return this.deliveryAtRbChanged ||
                (btnGroupDeliveryAt.getSelectedValue() == SPECIFIC_ADDRESS &&
                        !address.hasSameLocalizationData(prevOwnAddress)) ||
                (areAddressCoordinatesEmpty(address) &&
                        address.getID() > 0) ||
                (isDuplicateMode() &&
                        btnGroupDeliveryAt.getSelectedValue() == SPECIFIC_ADDRESS &&
                        areAddressCoordinatesEmpty(prevOwnAddress));
    }

    /**
     * This method will load the object with the specified ID from the database. Its the
     * responsibility of this presentation object to fetch the data.
     */
    @Override
    public PersistentObject load(long deliveryPointID) throws Exception {
        // Fetches the point with its address and keeps its opening hours in prevHours, so a later
        // save can flag each day as update or delete.
        DeliveryPoint dp = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
                .getDeliveryPointGeneralWithAddress(deliveryPointID);
        prevHours = dp.getOpeningHours();
        return dp;
    }

    /**
     * This method will store the object in the underlying database.
     */
    @Override
    public void store() throws Exception {
        // Before the update, setGPSInformation fills the delivery address coordinates and may call
        // the geocoding service. The point is sent only when its customer has a positive ID.
        DeliveryPoint dp = (DeliveryPoint) this.getCurrentObject();
        Customer customer = (Customer) this.getParentObject();
        if (dp != null) {
            setGPSInformation(dp, customer);
            // only real customers on real delivery points
            if (dp.getCustomer().getID() > 0)
                ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(dp);
        }
    }

    /**
     * Custom coordinates count as defined only when GPS latitude and longitude are both non-null
     * and non-empty; one filled value is not enough, and a null point gives false.
     */
    private static boolean areCustomCoordinatesDefined(DeliveryPoint dp) {
        return dp != null &&
                dp.getGpsLatitude() != null &&
                !dp.getGpsLatitude().isEmpty() &&
                dp.getGpsLongitude() != null &&
                !dp.getGpsLongitude().isEmpty();
    }

    /**
     * A point on the customer address copies the coordinates of the customer's visit address. A
     * point with its own address is geocoded only when shouldRecalculateCoordinates asks for it;
     * the log says create for a negative point ID and modify otherwise.
     */
    private void setGPSInformation(DeliveryPoint dp, Customer customer) {
        if (dp.isOwnAddress() == false) {
            dp.getDeliveryAddress().setLongitude(customer.getVisitAddress().getLongitude());
            dp.getDeliveryAddress().setLatitude(customer.getVisitAddress().getLatitude());
        } else {
            if (shouldRecalculateCoordinates(dp.getDeliveryAddress())) {
                String mode = dp.getID() < 0 ? "create" : "modify";
                logger.info("Calling geocoding service from {} delivery point...", mode);
                /* calculate coordinates */
                MapLocation location = getMapLocationForAddress(dp.getDeliveryAddress());
                dp.getDeliveryAddress().setLongitude(String.valueOf(location.getLongitude()));
                dp.getDeliveryAddress().setLatitude(String.valueOf(location.getLatitude()));
            }
        }
    }

    /**
     * This method will create the object in the underlying database.
     */
    @Override
    public void create() throws Exception {
        // Works like store, but the server returns the new ID, which is set on the point. Nothing
        // is sent for a customer without a positive ID, and the point then keeps its ID.
        DeliveryPoint dp = (DeliveryPoint) this.getCurrentObject();
        Customer customer = (Customer) this.getParentObject();
        setGPSInformation(dp, customer);
        // only real customers on real delivery points
        if (dp.getCustomer().getID() > 0) {
            long id = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                    .addDeliveryPoint(dp);
            dp.setID(id);
        }
    }

    /**
     * Removing is not supported here; this method does nothing.
     */
    @Override
    public void remove() throws Exception {
    }

    /** Method to set up the graphical components. */
    @Override
    protected void jbInit() {

        res = ABSResourceBundle.getBundle("DeliveryPoint_Res");

        // Either route assistant module turns on the signature barcode; only the Android one adds
        // the images tab. These flags, KNT and flex fields are read once here and guard every
        // later use of the optional fields.
        hasRouteAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT) ||
                ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);
        hasRouteAssistantAndroid = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);
        hasKNT = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
        hasFlexFields = ProxyAppServer.getInstance().hasModule(ABSModules.FLEXFIELDS);

        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblCustomer.setLabelFor(txtCustomer);
        lblCode = new JLabel();
        lblCode.setText(res.getString("lblCode_Text"));
        txtCode = new JABSStringTextField();
        // The code is required, at most 12 characters and upper case. The description below is
        // required, with at most 30 characters.
        txtCode.setNotNull(true);
        txtCode.setNoOfChars(12);
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtCode.setUppercase(true);
        lblCode.setLabelFor(txtCode);
        lblDescription = new JLabel();
        lblDescription.setText(res.getString("lblDescription_Text"));
        txtDescription = new JABSStringTextField();
        txtDescription.setNotNull(true);
        txtDescription.setNoOfChars(30);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblDescription.setLabelFor(txtDescription);

        lblDeliveryAt = new JLabel();
        lblDeliveryAt.setText(res.getString("lblDeliveryAt"));
        // The property listener reacts to selection changes of the group. The mouse listeners
        // record only left clicks by the user, which shouldRecalculateCoordinates treats as an
        // address-kind change.
        btnGroupDeliveryAt = new DeliveryAtRBGroup().createABSRBBtnGroup();
        btnGroupDeliveryAt.addPropertyChangeListener(new MyPropertyChangeListener());
        btnGroupDeliveryAt.getRBButton(ADDRESS_OF_CUSTOMER).addMouseListener(new RabioButtonListener());
        btnGroupDeliveryAt.getRBButton(SPECIFIC_ADDRESS).addMouseListener(new RabioButtonListener());
        // The address panel defaults to the country of the current business unit's plant;
        // mapObjectToScreen switches it to the customer's country when known.
        deliveryAddressPanel = new GenericAddressMapPanel(getDialogInfo(),
                ABSSettings.getCurrentBusinessUnit().getPlant().getCountry());

        lblSortaddress = new JLabel();
        lblSortaddress.setText(res.getString("lblSortaddress"));
        txtSortaddress = new JABSStringTextField();
        txtSortaddress.setNoOfChars(6);
        txtSortaddress.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblSortaddress.setLabelFor(txtSortaddress);

        cbActive = new JABSCheckBox();
        cbActive.setText(res.getString("cbActive_Text"));
        cbActive.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        cbActive.setNotNull(true);

        titleBU = new JABSFaddingLabel();
        titleBU.setText(res.getString("TitleBusinessUnit"));
        // openingHours panel
        openingHoursPanel = new OpeningHoursPanel(getDialogInfo());
        // gpsInfo panel
        gpsInfoPanel = new GPSInfoPanel(getDialogInfo());

        lblConsignmentContactPerson = new JLabel();
        lblConsignmentContactPerson.setText(res.getString("lblConsignmentContactPerson"));
        cmbConsignmentContactPerson = ContactPersonComboBox.createComboBox(getDialogInfo());
        cmbConsignmentContactPerson.setOptimiseCombo(false);
        cmbConsignmentContactPerson.setHighlightUnavailableObject(true);
        this.btnLaunchEmailForContactPerson = new JABSButton();
        this.btnLaunchEmailForContactPerson.setPreferredSize(ABSGridBagPanel.TINY_3_FIELD);
        this.btnLaunchEmailForContactPerson.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/mail.png"));
        this.btnLaunchEmailForContactPerson.setToolTipText(res.getString("btnLaunchEmailApp"));
        this.btnLaunchEmailForContactPerson.addActionListener((ev) -> this.actionOpenMailForContactPerson());
        this.btnLaunchEmailForContactPerson.setEnabled(false);
        // Each selection re-evaluates the consignment note box. It is enabled for a customer with
        // consignment note level 3 and a selected person, and with no selection it is also
        // unticked. Unlike mapObjectToScreen, this check does not look at the access level.
        cmbConsignmentContactPerson.addActionListener((e) -> {
            Customer customer = (Customer) JDeliveryPoint.this.getParentObject();
            cbConsignmentNoteToEmail.setEnabled(customer != null
                    && customer.getConsignmentNoteLevel() == 3
                    && cmbConsignmentContactPerson.getSelectedItem() != null);
            if (cmbConsignmentContactPerson.getSelectedItem() == null) {
                cbConsignmentNoteToEmail.setSelected(false);
                cbConsignmentNoteToEmail.setEnabled(false);
            }
        });
        // The mail button follows the selection and is enabled only when the selected person has
        // an e-mail address; actionOpenMailForContactPerson depends on this.
        cmbConsignmentContactPerson.addItemListener((ev) -> this.enableOrDisableEmailBtn());
        lblConsignmentContactPerson.setLabelFor(cmbConsignmentContactPerson);

        cbConsignmentNoteToEmail = new JABSCheckBox();
        cbConsignmentNoteToEmail.setText(res.getString("cbConsignmentNoteToEmail"));

        lblSignatureBarcode = new JLabel();
        lblSignatureBarcode.setText(res.getString("lblSignatureBarcode"));
        txtSignatureBarcode = new JABSStringTextField();
        txtSignatureBarcode.setNoOfChars(24);
        txtSignatureBarcode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblSignatureBarcode.setLabelFor(txtSignatureBarcode);
        // Created only with the KNT module. Ticking it enables the contact person combo, since
        // validateObject requires a selected person with an e-mail address for the report.
        if (hasKNT) {
            cbSendContainerUsage = new JABSCheckBox();
            cbSendContainerUsage.setText(res.getString("cbSendContainerUsage"));
            cbSendContainerUsage.addActionListener((e) -> {
                if (cbSendContainerUsage.isSelected()) {
                    cmbConsignmentContactPerson.setEnabled(true);
                }
            });
        }

        if (hasRouteAssistantAndroid) {
            locationImagesTable = new LocationImagesTable(this);
        }

        cbLockerFeedScanning = new JABSCheckBox();
        cbLockerFeedScanning.setText(res.getString("cbLocckerFeedScanning_Text"));
        cbLockerFeedScanning.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cbLockerFeedScanning.setNotNull(true);

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
        gridBagPanel.addComponent(lblCustomer, 1, 1);
        gridBagPanel.addFilledComponent(txtCustomer, 1, 2, 4, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblCode, 2, 1);
        gridBagPanel.addComponent(txtCode, 2, 2);
        gridBagPanel.addAnchoredComponent(lblSortaddress, 2, 4, GridBagConstraints.EAST);
        gridBagPanel.addAnchoredComponent(txtSortaddress, 2, 5, GridBagConstraints.EAST);

        gridBagPanel.addComponent(lblDescription, 3, 1);
        gridBagPanel.addFilledComponent(txtDescription, 3, 2, 4, 1, GridBagConstraints.HORIZONTAL);

        gridBagPanel.addComponent(cbActive, 4, 2, 1, 1);

        gridBagPanel.addComponent(lblConsignmentContactPerson, 5, 1);
        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
        panel.addFilledComponent(cmbConsignmentContactPerson, 1, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        panel.addComponent(btnLaunchEmailForContactPerson, 1, 4);
        gridBagPanel.addFilledComponent(panel, 5, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(cbConsignmentNoteToEmail, 5, 5, 1, 1);

        if (hasRouteAssistant) {
            gridBagPanel.addComponent(lblSignatureBarcode, 6, 1);
            gridBagPanel.addFilledComponent(txtSignatureBarcode, 6, 2, 3, 1,
                    GridBagConstraints.HORIZONTAL);
        }

        if (hasKNT) {
            gridBagPanel.addComponent(cbSendContainerUsage, 6, 5, 1, 1);
        }

        // Rows continue from 7: locker feed scanning on row 7, the label and customer radio on row
        // 8, the own-address radio on row 9, and the address panel from row 10 across five
        // columns.
        int index = 7;
        gridBagPanel.addComponent(cbLockerFeedScanning, index++, 2, 1, 1);

        gridBagPanel.addComponent(lblDeliveryAt, index, 1);
        gridBagPanel.addComponent(btnGroupDeliveryAt.getRBButton(ADDRESS_OF_CUSTOMER), index++, 2, 4, 1);
        gridBagPanel.addComponent(btnGroupDeliveryAt.getRBButton(SPECIFIC_ADDRESS), index++, 2, 4, 1);
        deliveryAddressPanel.setComponentsOnPanel(gridBagPanel, index, 1, 5);

        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(res.getString("TitleBusinessUnit"), initializeBusinessHoursPanel());
        tabbedPane.addTab(res.getString("TitleGPSInfo"), initializeGPSInfo());
        if (hasRouteAssistantAndroid) {
            tabbedPane.addTab(res.getString("titleLocationImagesTable"), locationImagesTable);
        }
        this.setLayout(new BorderLayout());
        this.add(gridBagPanel, BorderLayout.NORTH);
        this.add(tabbedPane, BorderLayout.CENTER);

        // Creates jFlexComp, which the block below needs. The flex tab is added only when
        // initialize returns a panel.
        initializeTabFlexFields();
        if (hasFlexFields) {
            JPanel panelFlexComp = jFlexComp.initialize();
            if (panelFlexComp != null) {
                JPanel panelFlex = new JPanel(new BorderLayout());
                panelFlex.add(panelFlexComp, BorderLayout.NORTH);
                tabbedPane.addTab(res.getString("titleFlexFields"), panelFlex);
            }
        }
    }

    /**
     * Builds the opening hours tab: the faded title across five columns, the hours panel below it,
     * and both pinned to the top of the tab.
     */
    private JPanel initializeBusinessHoursPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
        int index = 1;
        gridBagPanel.addComponent(titleBU, index++, 1, 5, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(openingHoursPanel, index, 1, 5, 3);
        panel.add(gridBagPanel, BorderLayout.NORTH);
        return panel;
    }

    private JPanel initializeGPSInfo() {
        JPanel panel = new JPanel(new BorderLayout());
        JABSFaddingLabel titleGPSInfo = new JABSFaddingLabel();
        titleGPSInfo.setText(res.getString("TitleGPSInfo"));
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
        int index = 1;
        gridBagPanel.addComponent(titleGPSInfo, index++, 1, 5, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(gpsInfoPanel, index, 1, 5, 3);
        panel.add(gridBagPanel, BorderLayout.NORTH);
        return panel;
    }

    /**
     * A button group containing the radio buttons for the address support. Label names are defined
     * in the resource bundle.
     */
    public static class DeliveryAtRBGroup extends ABSRBBtnGroupModel {

        /**
         * Labels are read from the bundle in order: customer address first, own address second.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryPoint_Res");

        public DeliveryAtRBGroup() {
            configureABSRBBtnGroup(new String[]{ // The text labels
                    res.getString("rbDelAddressOfCustomer"), res.getString("rbOwnAddress")});
        }
    }

    /** The property change listener for this dialog. */
    private class MyPropertyChangeListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Switching to the customer address shows it read-only and optional. Switching to own
            // address shows it required, and editable only at access level 0. Unless the point has
            // custom GPS coordinates, the GPS fields then show the chosen address's coordinates.
            if (evt.getSource() == btnGroupDeliveryAt) {
                Address chosenAddress;
                if (btnGroupDeliveryAt.getSelectedValue() == ADDRESS_OF_CUSTOMER) {
                    deliveryAddressPanel.setEnabled(false);
                    deliveryAddressPanel.mapObjectToPanel(custAddress);
                    deliveryAddressPanel.setNotNull(false);
                    chosenAddress = custAddress;
                } else {
                    deliveryAddressPanel.setEnabled(getAccessLevel() == 0);
                    deliveryAddressPanel.mapObjectToPanel(ownAddress);
                    deliveryAddressPanel.setNotNull(true);
                    chosenAddress = ownAddress;
                }
                final DeliveryPoint dp = (DeliveryPoint) getObject();
                // set the value from address if !customCoordinatesDefined
                if (!areCustomCoordinatesDefined(dp)) {
                    gpsInfoPanel.txtGPSLatitude.setText(chosenAddress.getLatitude());
                    gpsInfoPanel.txtGPSLongitude.setText(chosenAddress.getLongitude());
                }
            }
        }
    }

    private class RabioButtonListener implements MouseListener {

        @Override
        public void mouseClicked(MouseEvent e) {
            // Only left clicks mark the radio as changed; the other mouse events do nothing.
            if (SwingUtilities.isLeftMouseButton(e)){
                deliveryAtRbChanged = true;
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {}

        @Override
        public void mouseReleased(MouseEvent e) {}

        @Override
        public void mouseEntered(MouseEvent e) {}

        @Override
        public void mouseExited(MouseEvent e) {}

    }

    /** Panel showing the GPS information. */
    private class GPSInfoPanel extends ABSGridBagPanel {

        transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryPoint_Res");

        JABSStringTextField txtGPSLatitude;

        JABSStringTextField txtGPSLongitude;

        JABSRedisplayDate txtGPSTime;

        /**
         * Ticked when the shown coordinates come from the address rather than custom GPS values.
         * It is never enabled for the user, and GPSCoordinatesListener unticks it on any text
         * change.
         */
        private JABSCheckBox cbAdressCoordinates;

        /**
         * Constructor
         * 
         * @param dialogInfo
         *        dialog info
         */
        public GPSInfoPanel(DTODialogInfo dialogInfo) {
            super(dialogInfo);
            initializePanel();
        }

        public void initializePanel() {

            // Locate on map
            btnLocateOnMap = new JABSButton(true);
            // Starts disabled; enableBtnLocateOnMap enables it only when both coordinate fields
            // have text.
            btnLocateOnMap.setPreferredSize(new Dimension(19, 19));
            btnLocateOnMap.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/mapmarker.gif"));
            btnLocateOnMap.setToolTipText(res.getString("btnLocateOnMap"));
            btnLocateOnMap.addActionListener((al) -> actionLocateOnMap());
            btnLocateOnMap.setEnabled(false);
            // AdressCoordinates
            cbAdressCoordinates = new JABSCheckBox();
            cbAdressCoordinates.setEnabled(false);
            JLabel lblAdressCoordinates = new JLabel(res.getString("lblAddressCoordinates"));
            lblAdressCoordinates.setLabelFor(cbAdressCoordinates);
            lblAdressCoordinates.setEnabled(false);
            // GPS Coordinates
            JLabel lblGPSLatitude = new JLabel();
            lblGPSLatitude.setText(res.getString("lblGPSLatitude_Text"));

            JLabel lblGPSLongitude = new JLabel();
            lblGPSLongitude.setText(res.getString("lblGPSLongitude_Text"));

            JLabel lblGPSTime = new JLabel();
            lblGPSTime.setText(res.getString("lblGPSTime_Text"));

            txtGPSLatitude = new JABSStringTextField();
            txtGPSLatitude.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            txtGPSLatitude.setEnabled(true);
            lblGPSLatitude.setLabelFor(txtGPSLatitude);
            final GPSCoordinatesListener coordinatesListener = new GPSCoordinatesListener();
            txtGPSLatitude.addPropertyChangeListener(coordinatesListener);
            txtGPSLongitude = new JABSStringTextField();
            txtGPSLongitude.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            txtGPSLongitude.setEnabled(true);
            lblGPSLongitude.setLabelFor(txtGPSLongitude);
            txtGPSLongitude.addPropertyChangeListener(coordinatesListener);
            txtGPSTime = new JABSRedisplayDate();
            txtGPSTime.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            lblGPSTime.setLabelFor(txtGPSTime);
            
            txtGPSTime.setEnabled(false);

            // Rows start at 2: the address-coordinates checkbox, then latitude, then longitude
            // with the map button beside it, then the GPS time.
            int index = 2;
            final JPanel addressCoordinatesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            addressCoordinatesPanel.add(cbAdressCoordinates);
            addressCoordinatesPanel.add(lblAdressCoordinates);
            addComponent(addressCoordinatesPanel, index++, 1, 2, 1, 17, 768);
            addComponent(lblGPSLatitude, index, 1);
            addComponent(txtGPSLatitude, index++, 2);
            addComponent(lblGPSLongitude, index, 1);
            addComponent(txtGPSLongitude, index, 2);
            addComponent(btnLocateOnMap, index++, 3);
            addComponent(lblGPSTime, index, 1);
            addComponent(txtGPSTime, index, 2);
        }

        private void enableBtnLocateOnMap() {
            //The Locate btn should be enabled only if both coordinates have values
            btnLocateOnMap.setEnabled((txtGPSLatitude != null
                    && !txtGPSLatitude.getText().isEmpty()
                    && txtGPSLongitude != null
                    && !txtGPSLongitude.getText().isEmpty()));
        }

        private void actionLocateOnMap() {
        	// Builds "latitude,longitude" from the two fields, for example "51.2,4.4". When either
        	// field is empty, an empty string is passed on.
        	StringBuilder address = new StringBuilder("");
            if (txtGPSLatitude != null && !txtGPSLatitude.getText().isEmpty()
                    && txtGPSLongitude != null && !txtGPSLongitude.getText().isEmpty()) {
                address.append(txtGPSLatitude.getText())
                       .append(",")
                       .append(txtGPSLongitude.getText());
            }
            LocationHelper.locateByAddress(address.toString());
        }

        /**
         * Map object to screen
         * 
         * @param po
         *        persistent object
         */
        public void mapObjectToScreen(PersistentObject po) {
            DeliveryPoint dp = (DeliveryPoint) po;
            // Three cases, all only when the point and its address are set. Outside add and
            // continuous add modes, the fields show custom GPS values when defined, else the
            // address coordinates, plus the GPS time. In add mode with the customer address, they
            // show that address's coordinates. Otherwise they are blanked.
            boolean areCustomCoordinatesDefined = areCustomCoordinatesDefined(dp);
            if (dp != null && dp.getDeliveryAddress() != null) {
                if (!isAddMode() && !isContinuousAddMode()) {
                    txtGPSTime.setText(dp.getGpsTimestamp() != null ? String.valueOf(dp.getGpsTimestamp()) : "");
                    txtGPSLongitude.setText(areCustomCoordinatesDefined ? dp.getGpsLongitude() : dp
                            .getDeliveryAddress().
                            getLongitude());
                    txtGPSLatitude.setText(areCustomCoordinatesDefined ? dp.getGpsLatitude() : dp
                            .getDeliveryAddress()
                            .getLatitude());
                }else if (isAddMode() && btnGroupDeliveryAt.getSelectedValue() == ADDRESS_OF_CUSTOMER){
                    txtGPSLongitude.setText(dp.getDeliveryAddress().
                            getLongitude());
                    txtGPSLatitude.setText(dp.getDeliveryAddress()
                            .getLatitude());
                } else {
                    txtGPSTime.setText("");
                    txtGPSLongitude.setText("");
                    txtGPSLatitude.setText("");
                }
            }
            // Setting the texts above can fire GPSCoordinatesListener and untick the box, so the
            // box is set only afterwards: ticked when no custom coordinates are defined.
            cbAdressCoordinates.setEnabled(false);
            cbAdressCoordinates.setSelected(!areCustomCoordinatesDefined);
            enableBtnLocateOnMap();
        }

        /**
         * Map screen to object
         * 
         * @param po
         *        persistent object
         */
        public void mapScreenToObject(PersistentObject po) {
            final DeliveryPoint dp = (DeliveryPoint) po;
            // Custom coordinates are written only when the box is unticked, which happens as soon
            // as a coordinate field's text changes. The GPS time is parsed with Timestamp.valueOf,
            // which needs the yyyy-mm-dd hh:mm:ss form; an empty field gives null.
            if (!cbAdressCoordinates.isSelected()) {
                dp.setGpsLatitude(txtGPSLatitude.getText());
                dp.setGpsLongitude(txtGPSLongitude.getText());
            }
            dp.setGpsTimestamp(!txtGPSTime.getText().isEmpty() ? Timestamp.valueOf(txtGPSTime.getText()) : null);
        }

        /**
         * No GPS checks are made; this always returns true.
         */
        public boolean validateGPSInfo() {
            return true;
        }

        private final class GPSCoordinatesListener implements PropertyChangeListener {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Any text change in latitude or longitude marks the values as custom and clears
                // the GPS time.
                if ("text".equals(evt.getPropertyName())) {
                    cbAdressCoordinates.setSelected(false);
                    txtGPSTime.setText(null);
                }
            }
        }
    }

    /** Panel showing the opening hours. */
    private class OpeningHoursPanel extends ABSGridBagPanel {

        transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryPoint_Res");

        JLabel lblFrom;

        JLabel lblTo;

        JLabel[] lblDays;

        JABSTimeField[] txtFromTime;

        JABSTimeField[] txtToTime;

        /**
         * Day records from the server in list order; mapScreenToObject attaches entry i to the row
         * of column i.
         */
        private List<Day> days;

        /**
         * Fallback labels used when a day's description can't be read.
         */
        String[] daysDescr = {"MO", "TU", "WE", "TH", "FR", "SA", "SU"};

        public OpeningHoursPanel(DTODialogInfo dialogInfo) {
            super(dialogInfo);
            initializePanel();
        }

        /**
         * A server error is reported and leaves days unchanged, possibly null.
         */
        private void loadDays() {
            try {
                days = ProxyAppServer.getInstance().getCustomerMgr(
                        getDialogInfo()).genericGetAll(null, Day.class);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
            }
        }

        public void initializePanel() {
            loadDays();

            lblFrom = new JLabel();
            lblFrom.setText(res.getString("lblFrom"));
            lblTo = new JLabel();
            lblTo.setText(res.getString("lblTo"));

            lblDays = new JLabel[7];
            for (int i = 0; i < 7; i++) {
                lblDays[i] = new JLabel();
                try {
                    // Loading is retried for each label while days is still null. A
                    // NullPointerException from missing days or a missing code gives the fallback
                    // label instead.
                    if (days == null)
                        loadDays();
                    lblDays[i].setText((days.get(i)).getCode(ABSSettings.getCurrentLanguage())
                            .getDescription());
                } catch (NullPointerException e) {
                    lblDays[i].setText(daysDescr[i]);
                }
            }
            // from and to times
            txtFromTime = new JABSTimeField[7];
            txtToTime = new JABSTimeField[7];
            for (int i = 0; i < 7; i++) {
                txtFromTime[i] = new JABSTimeField();
                txtFromTime[i].setFormat("HH:mm");
                txtFromTime[i].setPreferredSize(ABSGridBagPanel.DIMENSION_55);
                txtToTime[i] = new JABSTimeField();
                txtToTime[i].setFormat("HH:mm");
                txtToTime[i].setPreferredSize(ABSGridBagPanel.DIMENSION_55);
            }
            // Changing the first from-time copies it to indices 1 to 4 when they are empty (null
            // or null time) or were empty when the first field gained focus. For example, with
            // index 1 empty and index 2 at 09:00 at focus time, typing 07:30 fills index 1, and 3
            // and 4 if empty, but leaves index 2 at 09:00.
            txtFromTime[0].addChangeListener((e) -> {
                if (hoursPanelIsBeeingRefreshed)
                    return;
                // copy first item to the other weekdays
                for (int ii = 1; ii < 5; ii++) {
                    if (txtFromTime[ii].getTime() == null
                            || ABSDateUtils.compareTimes(txtFromTime[ii].getTime(), nullTime) == 0
                            || (timeFrom != null && timeFrom.contains(ii))) {
                        txtFromTime[ii].setTime(txtFromTime[0].getTime());
                    }
                }
            });
            // from time
            txtFromTime[0].getTextFieldEditor().addFocusListener(new FocusAdapter() {

                @Override
                public void focusGained(FocusEvent e) {
                    if (hoursPanelIsBeeingRefreshed)
                        return;
                    // Records which following weekdays are empty at focus time, so they keep
                    // following the first field even after a copy has filled them, until the next
                    // focus gain.
                    if (timeFrom == null) {
                        timeFrom = new ArrayList();
                    } else {
                        timeFrom.clear();
                    }

                    // remember the weekdays that are still empty
                    for (int ii = 1; ii < 5; ii++) {
                        if (txtFromTime[ii].getTime() == null
                                || ABSDateUtils.compareTimes(txtFromTime[ii].getTime(), nullTime) == 0) {
                            timeFrom.add(ii);
                        }
                    }
                }

                @Override
                public void focusLost(FocusEvent e) {
                    // Applies the same copy rule when focus leaves the first from-field.
                    if (hoursPanelIsBeeingRefreshed)
                        return;
                    // copy first item to the other weekdays
                    for (int ii = 1; ii < 5; ii++) {
                        if (txtFromTime[ii].getTime() == null
                                || ABSDateUtils.compareTimes(txtFromTime[ii].getTime(), nullTime) == 0
                                || (timeFrom != null && timeFrom.contains(ii))) {
                            txtFromTime[ii].setTime(txtFromTime[0].getTime());
                        }
                    }
                }

            });

            // to time
            txtToTime[0].getTextFieldEditor().addFocusListener(new FocusAdapter() {

                // Same bookkeeping as for the from-times, kept in timeTo for the first to-field.
                @Override
                public void focusGained(FocusEvent e) {
                    if (hoursPanelIsBeeingRefreshed)
                        return;
                    if (timeTo == null) {
                        timeTo = new ArrayList();
                    } else {
                        timeTo.clear();
                    }
                    // remember the weekdays that are still empty
                    for (int ii = 1; ii < 5; ii++) {
                        if (txtToTime[ii].getTime() == null
                                || ABSDateUtils.compareTimes(txtToTime[ii].getTime(), nullTime) == 0) {
                            timeTo.add(ii);
                        }
                    }
                }

                @Override
                public void focusLost(FocusEvent e) {
                    if (hoursPanelIsBeeingRefreshed)
                        return;
                    // copy first item to the other weekdays
                    for (int ii = 1; ii < 5; ii++) {
                        if (txtToTime[ii].getTime() == null
                                || ABSDateUtils.compareTimes(txtToTime[ii].getTime(), nullTime) == 0
                                || (timeTo != null && timeTo.contains(ii))) {
                            txtToTime[ii].setTime(txtToTime[0].getTime());
                        }
                    }
                }

            });
            // Same copy rule for changes of the first to-time.
            txtToTime[0].addChangeListener((e) -> {
                if (hoursPanelIsBeeingRefreshed)
                    return;
                // copy first item to the other weekdays
                for (int ii = 1; ii < 5; ii++) {
                    if (txtToTime[ii].getTime() == null
                            || ABSDateUtils.compareTimes(txtToTime[ii].getTime(), nullTime) == 0
                            || (timeTo != null && timeTo.contains(ii))) {
                        txtToTime[ii].setTime(txtToTime[0].getTime());
                    }
                }
            });

            // break panel
            cbBreak = new JABSCheckBox();
            cbBreak.setText(res.getString("cbBreak_Text"));
            // Toggling the break box enables or disables both break fields to match it, then sets
            // both to the null time.
            cbBreak.addActionListener((e) -> {
                txtBreakFrom.setEnabled(cbBreak.isSelected());
                txtBreakTo.setEnabled(cbBreak.isSelected());
                if (cbBreak.isSelected() != true)
                    txtBreakFrom.clearField();
                txtBreakTo.clearField();
                txtBreakFrom.setTime(nullTime);
                txtBreakTo.setTime(nullTime);
            });
            txtBreakFrom = new JABSTimeField();
            txtBreakFrom.setFormat("HH:mm");
            txtBreakFrom.setPreferredSize(ABSGridBagPanel.DIMENSION_55);
            // The break fields are optional for the base validation; validateHours requires both
            // when the box is ticked.
            txtBreakFrom.setNotNull(false);
            txtBreakTo = new JABSTimeField();
            txtBreakTo.setFormat("HH:mm");
            txtBreakTo.setPreferredSize(ABSGridBagPanel.DIMENSION_55);
            txtBreakTo.setNotNull(false);
            // set all items onto panel
            addComponent(lblFrom, 2, 1);
            addComponent(lblTo, 3, 1);
            // Day labels go on row 1, from-times on row 2 and to-times on row 3, one column per
            // day from column 2. The break checkbox and its times sit in column 9.
            for (int i = 0; i < 7; i++) {
                addComponent(lblDays[i], 1, (i + 2));
                addComponent(txtFromTime[i], 2, (i + 2));
                addComponent(txtToTime[i], 3, (i + 2));
            }
            addComponent(cbBreak, 1, 9);
            addComponent(txtBreakFrom, 2, 9);
            addComponent(txtBreakTo, 3, 9);
        }

        /**
         * All fields are first reset to the null time. Then each stored row fills the column at
         * its day ID minus 1, so day ID 1 fills the first column and ID 7 the last; the IDs must
         * therefore lie between 1 and 7.
         */
        public void mapObjectToScreen(List hours) {
            // suppress the copy listeners while refreshing
            hoursPanelIsBeeingRefreshed = true;
            for (int i = 0; i < 7; i++) {
                // initialise all fields to the null time
                txtFromTime[i].setTime(nullTime);
                txtToTime[i].setTime(nullTime);
            }
            if (hours != null && !hours.isEmpty()) {
                Iterator it = hours.iterator();
                while (it.hasNext()) {
                    DeliveryPointOpeningHour dpoh = (DeliveryPointOpeningHour) it.next();
                    // the day ID is used as index (ID 1 is the first field)
                    txtFromTime[(int) (dpoh.getDay()).getID() - 1].setTime(dpoh.getStartTime());
                    txtToTime[(int) (dpoh.getDay()).getID() - 1].setTime(dpoh.getEndTime());
                }
                // The refresh flag is cleared on both paths so later user edits are copied again.
                hoursPanelIsBeeingRefreshed = false;
            } else {
                hoursPanelIsBeeingRefreshed = false;
                return;
            }
        }

        /**
         * Builds one row per day, and null-time fields become null times. A day found in prevHours
         * becomes 'U', or 'D' when it has no start time. A new day with a start time becomes 'I',
         * and the rest stay 'X' and are dropped. Example: a stored Monday now cleared gives 'D', a
         * new Tuesday 08:00 to 12:00 gives 'I', and an empty, never-stored Sunday is dropped.
         */
        public ArrayList mapScreenToObject(List prevHours) {
            ArrayList hours = new ArrayList();
            if (days == null)
                this.loadDays();
            for (int i = 0; i < 7; i++) {
                DeliveryPointOpeningHour dpoh = new DeliveryPointOpeningHour();
                dpoh.setDeliveryPoint((DeliveryPoint) currentObject);
                dpoh.setDay(days.get(i));
                if (ABSDateUtils.compareTimes(txtFromTime[i].getTime(), nullTime) == 0)
                    dpoh.setStartTime(null);
                else
                    dpoh.setStartTime(txtFromTime[i].getTime());

                if (ABSDateUtils.compareTimes(txtToTime[i].getTime(), nullTime) == 0)
                    dpoh.setEndTime(null);
                else
                    dpoh.setEndTime(txtToTime[i].getTime());
                dpoh.setDbFlag('X'); // do nothing is the default
                // check if a record was there before
                if (isHourInPrevious(prevHours, dpoh)) {
                    if (dpoh.getStartTime() == null)
                        dpoh.setDbFlag('D'); // delete
                    else
                        dpoh.setDbFlag('U'); // update
                } else { // not there then new record if needed
                    if (dpoh.getStartTime() != null)
                        dpoh.setDbFlag('I'); // insert
                }
                // only keep hours that need a database action
                if (dpoh.getDbFlag() != 'X')
                    hours.add(dpoh);
            }
            return hours;
        }

        /**
         * Matches by day ID and stops at the first match; null or empty previous hours mean every
         * day counts as new.
         */
        public boolean isHourInPrevious(List prevHours, DeliveryPointOpeningHour dpoh) {
            if (prevHours == null || prevHours.isEmpty())
                return false;
            Iterator it = prevHours.iterator();
            while (it.hasNext()) {
                DeliveryPointOpeningHour dpoh2 = (DeliveryPointOpeningHour) it.next();
                if (dpoh2.getDay().getID() == dpoh.getDay().getID()) {
                    // take over the version info of the existing record
                    dpoh.setTimestamp(dpoh2.getTimestamp());
                    dpoh.setSystemUserID(dpoh2.getSystemUserID());
                    return true;
                }
            }
            return false;
        }

        /**
         * Checks per day that from and to are filled together and that from is not later than to
         * (equal times pass). With a break ticked, both break times must be filled and not the
         * null time, with start not after end. The first failure shows an error dialog and returns
         * false; for example, 17:00 to 08:00 on one day fails.
         */
        public boolean validateHours() {
            // from and to hour must be filled together
            for (int i = 0; i < 7; i++) {
                if ((txtFromTime[i].isFilled() && !txtToTime[i].isFilled())
                        || (!txtFromTime[i].isFilled() && txtToTime[i].isFilled())) {
                    JOptionPane.showMessageDialog(this, res.getString("msgOpeningHours")
                            + "day number " + i, res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                // fromhour must not be after to hour
                if (txtFromTime[i].isFilled()) {
                    if (ABSDateUtils.compareTimes(txtFromTime[i].getTime(), txtToTime[i].getTime()) > 0) {
                        JOptionPane.showMessageDialog(
                                this,
                                res.getString("msgToHour") + " " + lblDays[i].getText() + " "
                                        + res.getString("msgToHour2"), res.getString("Error"),
                                JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
            }
            // both needed if using break
            if (cbBreak.isSelected() == true) {
                if (txtBreakFrom.isFilled() == false
                        || txtBreakTo.isFilled() == false
                        || ABSDateUtils.compareTimes(txtBreakFrom.getTime(), nullTime) == 0
                        || ABSDateUtils.compareTimes(txtBreakTo.getTime(), nullTime) == 0) {
                    JOptionPane.showMessageDialog(this, res.getString("msgFillBreakHrs"),
                            res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                // to of break after from
                if (txtBreakFrom.isFilled()) {
                    if (ABSDateUtils.compareTimes(txtBreakFrom.getTime(), txtBreakTo.getTime()) > 0) {
                        JOptionPane.showMessageDialog(this,
                                res.getString("msgInvalidBreakHrs"), res.getString("Error"),
                                JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
            }

            // all is ok
            return true;
        }
    }

    @Override
    protected boolean validateObject() {
        DeliveryPoint dp;
        Address address;
        // Checks run in order and stop at the first failure. The selected contact person must be
        // active, and must have an e-mail address when the consignment note is to be e-mailed or,
        // with KNT, the container usage report.
        ContactPerson ccp = (ContactPerson) cmbConsignmentContactPerson.getSelectedItem();
        if (ccp != null && ccp.isActive() == false) {
            JOptionPane.showMessageDialog(this, res.getString("msgConsignmentPersonInactive"),
                    res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (cbConsignmentNoteToEmail.isSelected() && (ccp == null || ccp.getEMail() == null)) {
            JOptionPane.showMessageDialog(this, res.getString("msgConsignmentPersonNoEmail"),
                    res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (hasKNT) {
            if (cbSendContainerUsage.isSelected() && (ccp == null || ccp.getEMail() == null)) {
                JOptionPane.showMessageDialog(this, res.getString("msgNoEmail"),
                        res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        // The panel is mapped into a fresh Address so this check leaves ownAddress unchanged. When
        // custom coordinates exist and the address would be geocoded, only a warning is shown and
        // validation goes on.
        dp = (DeliveryPoint) currentObject;
        address = new Address();
        deliveryAddressPanel.mapPanelToObject(address);
        
        if (areCustomCoordinatesDefined(dp) && shouldRecalculateCoordinates(address)) {
            JOptionPane.showMessageDialog(this, res.getString("msgCustomCoordinatesDefined"),
                    res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
        }
        // this will validate the object itself (notnull fields etc)
        boolean ret = super.validateObject();
        // Flex fields, opening hours and GPS are checked only after the base validation passes.
        if (ret == false)
            return false;


        if (hasFlexFields) {
            boolean isValidateObject = jFlexComp.validateObject();
            if (isValidateObject == false)
                return false;
        }

        // now also validate the opening hours
        if (openingHoursPanel.validateHours() == false)
            return false;
        // check gpsInfo manually
        return gpsInfoPanel.validateGPSInfo();

    }

    /**
     * Depends on the mail button being enabled only when the selected person has an e-mail
     * address.
     */
    private void actionOpenMailForContactPerson() {
        ContactPerson currentContactPerson = (ContactPerson) this.cmbConsignmentContactPerson.getSelectedItem();
        EmailHelper.launchDefaultMail(currentContactPerson.getEMail());
    }

    private void enableOrDisableEmailBtn() {
        ContactPerson currentContactPerson = (ContactPerson) this.cmbConsignmentContactPerson.getSelectedItem();
        this.btnLaunchEmailForContactPerson.setEnabled((currentContactPerson != null
                && currentContactPerson.getEMail() != null));
    }

    /**
     * Creates the flex component for the DeliveryPoint entity when the module is present; jbInit
     * calls this before it uses jFlexComp.
     */
    protected void initializeTabFlexFields() {
        if (hasFlexFields) {
            jFlexComp = new JFlexComponent(getDialogInfo(), "DeliveryPoint");
        }
    }

    /**
     * Calculate geo coordinates of the address object
     * 
     * @param deliveryAddress
     *        - Address object whose geo coordinates will be found
     * @return MapLocation object
     */
    private MapLocation getMapLocationForAddress(Address deliveryAddress) {
        // Reads the client API key from the configuration manager and builds a new
        // GeocodingService on every call. Callers store the returned latitude and longitude as
        // strings on the address.
        String googleApiKey = ProxyAppServer.getInstance()
                .getConfigurationMgr(getDialogInfo())
                .getClientGoogleApiKey();
        GeocodingService geocodingService = new GeocodingService(googleApiKey);
        return geocodingService.geocodeAddress(deliveryAddress);
    }
    
    /**
     * True only when latitude and longitude are both empty; one filled value makes the coordinates
     * count as present.
     */
    private static boolean areAddressCoordinatesEmpty(Address address) {
        return ABSStringUtils.isEmpty(address.getLatitude()) &&
                ABSStringUtils.isEmpty(address.getLongitude());
    }

    /** Mode 6: new delivery points are added one after the other (the dialog stays open). */
    private boolean isContinuousAddMode() {
        return getMode() == 6;
    }
}
