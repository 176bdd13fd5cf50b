package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.NonBusinessDay;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.Plant;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSYearDialog;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/**
 * Provides the generic user interface for the maintenance of non business days.
 * This form can be used for plants, customers, departments and stockrooms.
 */

public class NonBusinessDaysForm extends JABSYearDialog implements ActionListener
{
    /*=================================================*\
       Closed / Closed for delivery / Open / ...
       Indexes used for the statusText and STATUS_COLOR arrays
    \*=================================================*/
    private static final int CLOSED                     = 0;
    private static final int CLOSED_FOR_DELIVERY        = 1;
    private static final int OPEN                       = 2;
    private static final int CLOSED_STOP_RENT_TOO       = 3;

    /* Indexes used for STATUS_COLOR array */
    private static final int INHERIT_CLOSED             = 4;
    private static final int INHERIT_CLOSED_FOR_DELIVERY= 5;
    private static final int INHERIT_OPEN               = 6;

    /* RGB array for the status colors */
    private static final Color[] STATUS_COLOR =
    {
        new Color(255, 0, 0),
        new Color(255, 255, 0),
        new Color(0, 255, 0),

        new Color(130, 0, 255),

        new Color(160, 0, 0),
        new Color(255, 190, 0),
        new Color(0, 128, 0),

        new Color(90, 0, 190)
    };

    private transient ABSResourceBundle res;
    private String[] statusText;

    private JLabel         lblRedisplay2;
    private JABSRedisplayField txtRedisplay1;
    private JABSRedisplayField txtRedisplay2;

    private ABSRBBtnGroup rbBtnGroup;

    private MoveDaysPopup moveDaysPopup;

    /** Holds the ABS max date */
    private Date dfMaxDate;

    /** The type of non business days being displayed */
    private int param;

    /** This is a reference to the relevant parent object depending on param */
    private PersistentObject parentPO;

    /** A reference to all the updated days of the current non business day selection */
    private List<NonBusinessDay> updatedDays;

    /** A reference to all the retrieved days of the current non business day selection */
    private List<NonBusinessDay> retrievedDays;

    private SimpleDateFormat simpleDateFormat;

    private int currentStatus;
    private int ssAutoCreateRentStop;

    boolean hasBM2Excess;
    boolean hasDirectInvoices;
    private Date cutOffDate;

    /*==================================================*\
       nonBusinessDayCheckSystemSetting:
        = 0 --> No checking on deliveries on non business days
        = 1 --> Display warning messages, user can choose to save or not
        = 2 --> Display error messages, not possible to save
    \*==================================================*/
    private int nonBusinessDayCheckSystemSetting;
    
    /**
     * Creates a new NonBusinessDaysForm with the given dialog info and parameter
     * @param dialogInfo    the DTODialogInfo object
     * @param param         the non business day parameter (1 plant, 2 customer, 3 department, 4 stockroom)
     */
    public NonBusinessDaysForm(DTODialogInfo dialogInfo, int param)
    {
        // The superclass constructor calls initCentralPanel, which creates res, so res can be used
        // in the switch below.
        super(dialogInfo, param);

        this.param = param;

        currentStatus = CLOSED_FOR_DELIVERY;

        switch(param)
        {
            case 1:
                setTitleLabel (res.getString("Plant_Non_Business"));
                setTitle(res.getString("Plant"));
                break;

            case 2:
                setTitleLabel (res.getString("Customer_Non_Business"));
                setTitle(res.getString("Customer"));
                break;

            case 3:
                setTitleLabel (res.getString("Department_Non"));
                setTitle(res.getString("Department"));
                break;

            case 4:
                setTitleLabel (res.getString("Stockroom_Non"));
                setTitle(res.getString("Stockroom"));
                break;
        }

        // "EEEEE" formats the full weekday name, used in the move messages and tooltips.
        simpleDateFormat = new SimpleDateFormat("EEEEE");

        ssAutoCreateRentStop = ProxyAppServer.getInstance().getIntegerSettingValue("AUTOCREATERENTSTOP");
        nonBusinessDayCheckSystemSetting = ProxyAppServer.getInstance().getIntegerSettingValue("NONBUSINESSDAYCHECK");
    }

    /**
     * Set the parent, can be the plant, customer, department of stockroom
     * @param parentPO  parent reference
     */
    public void setParentPO(PersistentObject parentPO)
    {
        this.parentPO = parentPO;

        try
        {
            switch (param)
            {
                case 1:

                    Plant plant = (Plant)parentPO;

                    txtRedisplay1.setText(plant.getCode(), plant.getName());

                    break;

                case 2:

                    Customer customer = (Customer)parentPO;

                    txtRedisplay1.setText(String.valueOf(customer.getNumber()), customer.getName());

                    try
                    {
                        // A failed cut-off lookup is ignored and leaves cutOffDate unchanged,
                        // which then allows invoiced-date checks to pass for every date.
                        cutOffDate =ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getMaxCutOffDate(customer.getID()));
                    }
                    catch (Exception e)
                    {
                    }

                    break;

                case 3:

                    Department department = (Department)parentPO;

                    txtRedisplay1.setText(String.valueOf(department.getCustomer().getNumber()), department.getCustomer().getName());

                    txtRedisplay2.setText(String.valueOf(department.getNumber()), department.getDescription());

                    try
                    {
                        cutOffDate =ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getMaxCutOffDate(department.getCustomer().getID()));
                    }
                    catch (Exception e)
                    {
                    }

                    break;

                case 4:

                    StockRoom stockroom = (StockRoom)parentPO;

                    txtRedisplay1.setText(stockroom.getCode(), stockroom.getName());

                    break;
            }
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }

        // Loads and paints the days for the year that is currently shown, now that a parent is
        // set.
        actionYearChanged(spYear.getIntValue());
    }

    /* (non-Javadoc)
     * @see obvatia.swing.JABSYearDialog#actionSave()
     */
    @Override
    public boolean actionSave()
    {
        try
        {
            //  The user is asked whether the temporary stops are to be handled together
            //  with the selected non business days
            if((param == 2) && (ssAutoCreateRentStop > 0))
            {
                int option = JOptionPane.showConfirmDialog(this, res.getString("msgSave"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);

                ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).storeNonBusinessDaysAndTempStops(
                        updatedDays,
                        option == JOptionPane.YES_OPTION);
            }
            else if((param == 3) && (ssAutoCreateRentStop == 2))
            {
                int option = JOptionPane.showConfirmDialog(this, res.getString("msgSave"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);

                ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).storeNonBusinessDaysAndTempStops(
                        updatedDays,
                        option == JOptionPane.YES_OPTION);
            }
            else if(param == 4)
            {
                ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).storeAllNonBusinessDaysForStockroom(updatedDays);
            }
            else
            {
                ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).storeAllNonBusinessDays(updatedDays);
            }
        }
        catch (Exception ex)
        {
            ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_save_"));
            return false;
        }

        return true;
    }

    /* (non-Javadoc)
     * @see obvatia.swing.JABSYearDialog#actionYearChanged(int)
     */
    @Override
    public void actionYearChanged(int newValueYear)
    {
        if(parentPO == null)
        {
            // Without a parent there is nothing to load; setParentPO calls this again once the
            // parent is known.
            return;
        }

        try
        {
            // Cleared first, so an unknown param or a failed lookup leaves no days from the
            // previous year.
            retrievedDays = null;

            switch (param)
            {
                case 1:
                    retrievedDays = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllPlantNonBusinessDays(
                            parentPO.getID(),
                            newValueYear);

                    break;

                case 2:
                    retrievedDays = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCustomerNonBusinessDays(
                            parentPO.getID(),
                            newValueYear);

                    break;

                case 3:
                    Department department = (Department)parentPO;

                    retrievedDays = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDepartmentNonBusinessDays(
                            department.getCustomer().getID(),
                            department.getID(),
                            newValueYear);

                    break;

                case 4:
                    StockRoom stockroom = (StockRoom)parentPO;

                    retrievedDays = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getStockroomNonBusinessDaysCollection(
                            stockroom.getID(),
                            newValueYear);
                    break;
            }

            displayRetrievedDays();

            displayUpdates();
        }
        catch (Exception e)
        {
            ExceptionHandler.handleWithDialog(e, res.getString("Error_retrieving_days"));
        }
    }

    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        super.propertyChange(evt);

        if((rbBtnGroup != null) && (evt.getSource() == rbBtnGroup))
        {
            currentStatus = rbBtnGroup.getSelectedValue();
        }
    }

    /**
     * When a button for left mouse or single selection clicked from JYearDialog:
     * 1. Safety checks
     *      - If the date is before the invoice cut off date or has direct invoices
     *        the request will be ignored
     * 2. If the selected date + level exists with same current status
     *    it will be removed, otherwise its status is set to the current status.
     *
     * @see obvatia.swing.JABSYearDialog#mouseLeftClicked(javax.swing.JButton, java.sql.Date)
     */
    @Override
    public void mouseLeftClicked(JButton object, Date date)
    {
        Customer customer = null;
        if(parentPO instanceof Customer)
        {
            customer = (Customer)parentPO;
        }
        else if(parentPO instanceof Department)
        {
            Department department = (Department)parentPO;
            customer = department.getCustomer();
        }

        hasDirectInvoices = false;
        // Direct invoices are only looked up for customers whose invoice frequency number is 0;
        // for any other frequency hasDirectInvoices stays false.
        if((customer != null) &&
           (customer.getInvoiceFrequency().getInvoiceFrequencyNumber() == 0))
        {
            try
            {
                hasDirectInvoices = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).hasDirectInvoicesForNonBusinessDay(
                        customer.getID(),ABSDateUtils.fromDateToLong(date));
            }
            catch(Exception e)
            {
                ExceptionHandler.handle(e);
            }
        }

        dfMaxDate = ABSDateUtils.getABSMaxDate();

        //Check if date is already invoiced. If so ignore!
        if( (((cutOffDate == null) || (ABSDateUtils.compareSQLDates(cutOffDate, dfMaxDate) == 0)) ||
              (!date.before(cutOffDate))) &&
            !hasDirectInvoices
          )
        {
            //OK - Can select!
        }
        else
        {
            JOptionPane.showMessageDialog(
                this,
                res.getString("Date_already_invoiced"),
                res.getString("Error"),
                JOptionPane.ERROR_MESSAGE);

            return;
        }

        int nbdUpdIndex = findNonBusinessDayIndex(date, updatedDays, true);
        int nbdDBIndex  = findNonBusinessDayIndex(date, retrievedDays, true);
        int nbdInheritIndex = findNonBusinessDayIndex(date, retrievedDays, false);

        if(nbdUpdIndex != -1) //The day has been updated...
        {
            NonBusinessDay nbd = updatedDays.get(nbdUpdIndex);

            // A pending deletion or a different status is overwritten with the current status;
            // otherwise a second click with the same status toggles the day off.
            if((nbd.getDbFlag() == 'D') ||
               (nbd.getCloseStatus() != currentStatus))
            {
                if(!validateSelection(date, date))
                {
                    return;
                }

                nbd.setCloseStatus(currentStatus);

                // A day that is still a pending insert keeps 'I', so it is inserted rather than
                // updated on save.
                if(nbd.getDbFlag() != 'I')
                {
                    nbd.setDbFlag('U');
                }

                // set status row
                object.setBackground(STATUS_COLOR[currentStatus - 1]);

                object.setToolTipText(getToolTipText(nbd));
            }
            else //a deletion of an existing or new day
            {
                // A day inserted in this session was never stored, so it is simply dropped instead
                // of being flagged for deletion.
                if(nbd.getDbFlag() == 'I')
                {
                    updatedDays.remove(nbdUpdIndex);
                }
                else
                {
                    nbd.setDbFlag('D');
                }

                if(nbdInheritIndex != -1) //but there's an inherited day
                {
                    NonBusinessDay nbd1 = retrievedDays.get(nbdInheritIndex);

                    // An inherited day's close status is 1-based, so adding 3 reaches the
                    // inherited colors: status 1 gives index 4 and status 3 gives index 6.
                    object.setBackground(STATUS_COLOR[nbd1.getCloseStatus() + 3]);

                    object.setToolTipText(getToolTipText(nbd1));
                }
                else
                {
                    jYear.resetDateBackground(date);
                    object.setToolTipText(null);
                }
            }
        }
        else if(nbdDBIndex == -1) /* Not found in the data base */
        {
            if(updatedDays == null)
            {
                updatedDays = new ArrayList<NonBusinessDay>();
            }

            if(!validateSelection(date, date))
            {
                return;
            }

            NonBusinessDay nbd = new NonBusinessDay();

            switch (param)
            {
                case 1:
                    nbd.setPlant((Plant)parentPO);
                    break;

                case 2:
                    nbd.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());
                    nbd.setCustomer((Customer)parentPO);
                    break;

                case 3:
                    Department dep = (Department)parentPO;
                    nbd.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());
                    nbd.setCustomer(dep.getCustomer());
                    nbd.setDepartment((Department)parentPO);
                    break;

                case 4:
                    nbd.setStockroom((StockRoom)parentPO);
                    break;
            }

            nbd.setNonBusinessDay(date);
            nbd.setCloseStatus(currentStatus);

            // set status row
            object.setBackground(STATUS_COLOR[currentStatus - 1]);

            object.setToolTipText(getToolTipText(nbd));

            nbd.setDbFlag('I');

            updatedDays.add(nbd);
        }
        else //it's on the database! So let's see whether it shoulde be inserted again...
        {
            if(updatedDays == null)
            {
                updatedDays = new ArrayList<NonBusinessDay>();
            }

            // A copy is changed so the retrieved list keeps the stored state, which later lookups
            // use to find the day's database status and inherited colors.
            NonBusinessDay nbd = (NonBusinessDay)(retrievedDays.get(nbdDBIndex)).makeCopy();

            if(nbd.getCloseStatus() == currentStatus) //Do deletion!
            {
                //Add it to updated with delete status!
                nbd.setDbFlag('D');

                if(nbdInheritIndex == -1) //no inherited day so reset year
                {
                    jYear.resetDateBackground(date);
                    object.setToolTipText(null);
                }
                else //re-set colors if there's a lower level day selected
                {
                    NonBusinessDay nbd1 = retrievedDays.get(nbdInheritIndex);

                    object.setBackground(STATUS_COLOR[nbd1.getCloseStatus() + 3]);

                    object.setToolTipText(getToolTipText(nbd1));
                }
            }
            else //Closed status not previous -> update it
            {
                // The delivery check is repeated only when the stored day had status 4;
                // validateSelection itself skips the check when the current status is 4.
                if(nbd.getCloseStatus() == CLOSED_STOP_RENT_TOO) //If it was open check if it's OK to close it
                {
                    if(!validateSelection(date, date))
                    {
                        return;
                    }
                }

                // set status row
                object.setBackground(STATUS_COLOR[currentStatus - 1]);

                object.setToolTipText(getToolTipText(nbd));

                nbd.setCloseStatus(currentStatus);

                nbd.setDbFlag('U');
            }

            // Both the deletion and the update branches add the copy, so saving sends this change
            // for a retrieved day.
            updatedDays.add(nbd);
        }

        setSomethingChanged(true);
    }

    /**
     * The function goes through the given dates to check if the undelyning objects has any deliveries on that specific date.
     *
     * @param startDate The select start date of the non business day
     * @param endDate The end date of the non business day
     *
     * @return boolean Indicates if it is validated. If it returns true - then it is allowed to be updated or inserted.
     */
    private boolean validateSelection(Date startDate, Date endDate)
    {
        boolean hasDeliveries = false;
        boolean alllowSave = false;

        if(parentPO instanceof StockRoom)
        {
            return true;
        }

        // With the check setting at 0, with no parent, or while setting status 4, selections are
        // always accepted without looking up deliveries.
        if(nonBusinessDayCheckSystemSetting == 0 ||
           parentPO == null ||
           currentStatus == CLOSED_STOP_RENT_TOO)
        {
            return true;
        }

        try
        {
            hasDeliveries = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).hasDeliveriesForNonBusinessDays(
                    param,
                    parentPO.getID(),
                    ABSDateUtils.fromDateToLong(startDate),
                    ABSDateUtils.fromDateToLong(endDate));
        }
        catch(Exception e)
        {
            ExceptionHandler.handle(e);

            return false;
        }

        /* If deliveries are made on the selected period then inform user */
        if(hasDeliveries)
        {
            String msg;

            switch(param)
            {
                case 1:
                    msg = res.getString("msgDeliveriesPlant");
                    break;

                case 2:
                    msg = res.getString("msgDeliveriesCustomer");
                    break;

                case 3:
                    msg = res.getString("msgDeliveriesDepartment");
                    break;

                default:
                    msg = "";
            }

            switch(nonBusinessDayCheckSystemSetting)
            {
                case 1:
                    msg = msg + "\n" + res.getString("msgDeliveriesYouMustMove") + "\n" + res.getString("msgDeliveriesWarning");

                    // Setting 1 lets the user confirm; a result of 0 is JOptionPane.YES_OPTION.
                    // Setting 2 only shows the error and leaves alllowSave false.
                    alllowSave = (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, msg, res.getString("msgWarning"),
                        JOptionPane.YES_NO_OPTION));

                    break;

                case 2:
                    msg = msg + "\n" + res.getString("msgDeliveriesError");

                    JOptionPane.showMessageDialog(this,
                                                  msg,
                                                  res.getString("Error"),
                                                  JOptionPane.ERROR_MESSAGE);

                    break;
            }
        }
        else
        {
            alllowSave = true;
        }

        return alllowSave;
    }

    /**
     * When the user dragged the mouse to perform multiple selection
     * @param objectJButton the button the selection was made on
     * @param dateStart Date the starting Dates
     * @param dateEnd Date the ending date
     * @see obvatia.swing.JABSYearDialog#mouseLeftClicked(javax.swing.JButton, java.sql.Date, java.sql.Date)
     */
    @Override
    public void mouseLeftClicked(JButton objectJButton, Date dateStart, Date dateEnd)
    {
        dfMaxDate = ABSDateUtils.getABSMaxDate();

        //Check first if any of the dates are already invoiced
        if( ((cutOffDate != null) && (ABSDateUtils.compareSQLDates(cutOffDate, dfMaxDate) != 0)) &&
            (dateStart.before(cutOffDate))
          )
        {
            JOptionPane.showMessageDialog(
                this,
                res.getString("Date_already_invoiced"),
                res.getString("Error"),
                JOptionPane.ERROR_MESSAGE);

            return;
        }

        /* Check if deliveries has been made on any of the selected days */
        if(!validateSelection(dateStart, dateEnd))
        {
            return;
        }

        Date date = dateStart;

        int nbdUpdIndex;
        int nbdDBIndex;

        // This stays true only if every day in the range already has the current status and is not
        // pending deletion; any change made in the loop clears it.
        boolean unselectAll = true;

       /*=================================================*\
             Make all selections or all unselections
          The rule is: if any of the dates are not selected
          all of the selections are made for the selection
          period that was set by mouse.
          Check if all are selected, if not then unselection
          will be made by the 2nd loop.
       \*=================================================*/
        while(ABSDateUtils.compareSQLDates(date, dateEnd) <= 0)
        {
            nbdUpdIndex = findNonBusinessDayIndex(date, updatedDays, true);
            nbdDBIndex  = findNonBusinessDayIndex(date, retrievedDays, true);

            JButton object = jYear.getJDOMFromDate(date);

            if(nbdUpdIndex != -1) //The day has been updated...
            {
                NonBusinessDay nbd = updatedDays.get(nbdUpdIndex);

                if((nbd.getDbFlag() != 'D') &&
                   (nbd.getCloseStatus() == currentStatus))
                {
                    //unselectAll is true
                }
                else
                {
                    nbd.setCloseStatus(currentStatus);

                    if(nbd.getDbFlag() != 'I')
                    {
                        nbd.setDbFlag('U');
                    }

                    // set status row
                    object.setBackground(STATUS_COLOR[currentStatus - 1]);

                    object.setToolTipText(getToolTipText(nbd));

                    unselectAll = false;
                }
            }
            else
            {
                if(updatedDays == null)
                {
                    updatedDays = new ArrayList<NonBusinessDay>();
                }

                NonBusinessDay nbd = null;

                if(nbdDBIndex != -1)
                {
                    nbd = (NonBusinessDay)(retrievedDays.get(nbdDBIndex)).makeCopy();

                    if(nbd.getCloseStatus() != currentStatus)
                    {
                        // set status row
                        object.setBackground(STATUS_COLOR[currentStatus - 1]);

                        object.setToolTipText(getToolTipText(nbd));

                        nbd.setCloseStatus(currentStatus);

                        nbd.setDbFlag('U');

                        unselectAll = false;
                    }
                }
                else
                {
                    nbd = new NonBusinessDay();

                    switch (param)
                    {
                        case 1:
                            nbd.setPlant((Plant)parentPO);
                            break;

                        case 2:
                            nbd.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());
                            nbd.setCustomer((Customer)parentPO);
                            break;

                        case 3:
                            Department dep = (Department)parentPO;
                            nbd.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());
                            nbd.setCustomer(dep.getCustomer());
                            nbd.setDepartment((Department)parentPO);
                            break;

                        case 4:
                            nbd.setStockroom((StockRoom)parentPO);
                            break;
                    }

                    nbd.setNonBusinessDay(date);
                    nbd.setCloseStatus(currentStatus);

                    // set status row
                    object.setBackground(STATUS_COLOR[currentStatus - 1]);

                    object.setToolTipText(getToolTipText(nbd));

                    nbd.setDbFlag('I');

                    unselectAll = false;
                }

                // A retrieved day that already has the current status is still added to
                // updatedDays with its copied flag unchanged, so the second loop can find it there
                // and toggle it.
                updatedDays.add(nbd);
            }

            date = ABSDateUtils.getDatePlusDays(date, 1);
        }

       /*=================================================*\
          Make selections or unselections
          The rule is: If all are selected unselect all if not
          select all!
       \*=================================================*/
        if(unselectAll)
        {
            date = dateStart;

            while(ABSDateUtils.compareSQLDates(date, dateEnd) <= 0)
            {
                JButton object = jYear.getJDOMFromDate(date);

                // Each day goes through the single-click handler, which toggles days that already
                // have the current status back off, so a range that is already fully selected is
                // unselected.
                mouseLeftClicked(object, date);

                date = ABSDateUtils.getDatePlusDays(date, 1);
            }
        }

        setSomethingChanged(true);
    }

    /**
     *  For creating and showing of pop up menu for deciding to move
     *  a non business day to another date
     *  @param object the referenced button
     *  @param date the actual date
     *  @see obvatia.swing.JABSYearDialog#mouseRightClicked(javax.swing.JButton, java.sql.Date)
     */
    @Override
    public void mouseRightClicked(JButton object, Date date)
    {
       if((param == 1) ||
          (param == 4)) // Pop up only for customers and departments!
       {
           return;
       }
       else if(param == 2)
       {
           Customer customer = (Customer)parentPO;
           // The move popup is only offered to customers, or departments of customers, whose
           // standard quantity definition is 2.
           if(customer.getStandardQtyDefinition() != 2) // Allow move only for standard quantity definition 2
           {
               return;
           }
       }
       else if(param == 3)
       {
           Department dep = (Department)parentPO;
           if(dep.getCustomer().getStandardQtyDefinition() != 2) // Allow move only for standard quantity definition 2
           {
               return;
           }
       }

       NonBusinessDay nbd = null;

       int index = findNonBusinessDayIndex(date, updatedDays, true);

       if(index == -1)
       {
           index = findNonBusinessDayIndex(date, retrievedDays, true);

           if(index == -1) // No base nonBusinessDay found, exit
           {
               return;
           }
           else // A retrieved nonBusinessDay was found
           {
               nbd = retrievedDays.get(index);
           }
       }
       else // An updated day was found
       {
           nbd = updatedDays.get(index);

           if(nbd.getDbFlag() == 'D') // Not allowed to move a non business day about to be deleted!
           {
               return;
           }
       }

       // A day with status 4 cannot be moved.
       if(nbd.getCloseStatus() == CLOSED_STOP_RENT_TOO) // Not allowed to move an open day!
       {
           return;
       }

       if(moveDaysPopup == null)
       {
           moveDaysPopup = new MoveDaysPopup();

           moveDaysPopup.addActionListener(this);
       }

       // The popup is placed to the right of the button and centered vertically on it.
       moveDaysPopup.show(object, 20, -moveDaysPopup.getHeight()/2);

       // The popup is shown before the day is set, so the preselecting click in setNonBusinessDay
       // happens while the popup is visible.
       moveDaysPopup.setNonBusinessDay(nbd);
    }

    /**
     * Implementation of Action Listener for mouse right clicked selection
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
       NonBusinessDay nbd = moveDaysPopup.getNonBusinessDay();

       // The popup items run from three days earlier at index 0 to three days later at index 6, so
       // subtracting 3 maps them to -3..+3; for example index 5 gives +2.
       int moveDays = moveDaysPopup.getComponentIndex((Component)e.getSource()) - 3; // -3 for 3Days_Earlier as first!

       if(!checkMoveDaysOk(nbd, moveDays))
       {
           return;
       }

       nbd.setMoveDays(moveDays);

       // 'X' marks a retrieved day that is not yet in updatedDays; it is flagged 'U' and added so
       // that the move is stored on save.
       if(nbd.getDbFlag() == 'X') // To enable updating in database!
       {
           if(updatedDays == null)
           {
               updatedDays = new ArrayList<NonBusinessDay>();
           }

           nbd.setDbFlag('U');

           updatedDays.add(nbd);
       }

       jYear.setDateToolTipText(nbd.getNonBusinessDay(), getToolTipText(nbd));

       setSomethingChanged(true);
    }

    /**
     * Checks if it is OK to move a non business day for a specified number of days.
     * @param nbd       the non business day in question
     * @param moveDays  the number of days to move
     * @return true if the move is allowed
     */
    private boolean checkMoveDaysOk(NonBusinessDay nbd, int moveDays)
    {
       if(moveDays == 0)
       {
           return true;
       }

       // A visible popup means the click came from setNonBusinessDay preselecting the stored move,
       // not from the user choosing a new one, so no validation is done.
       if(moveDaysPopup.isVisible())
       {
           return true;
       }

       repaint();

       /*====================================================*\
          Rules for non business days to be allowed to be moved.
          Notice that a non business day can't move to a non
          business date, which is a non business day selected
          for <code>param</code> type.
       \*====================================================*/

       Date movedDate = ABSDateUtils.getDatePlusDays(nbd.getNonBusinessDay(), moveDays);

       int closeStatus = getDateCloseStatus(movedDate);

       // Any status other than 3 (open) blocks the move; status 2 adds the "for delivery" wording
       // to the message.
       if((closeStatus != 3))
       {
           String message = simpleDateFormat.format(movedDate) + "," + ABSDateUtils.getDefaultDateFormat().format(movedDate) + " " + res.getString("is_closed");

           if((closeStatus == 2))
           {
               message += res.getString("for_delivery");
           }

           JOptionPane.showMessageDialog(
               this,
               message,
               res.getString("Error"),
               JOptionPane.ERROR_MESSAGE);

           return false;
       }
       else
       {
           if(isParentDeliveredOn(movedDate))
           {
               String message = simpleDateFormat.format(movedDate) + "," + ABSDateUtils.getDefaultDateFormat().format(movedDate) + " " + res.getString("is_a_normal_delivery");

               if (param == 2)
               {
                   message += res.getString("Customer_");
               }
               else if (param == 3)
               {
                   message += res.getString("Department_");
               }

               JOptionPane.showMessageDialog(this,
                                             message,
                                             res.getString("Error"),
                                             JOptionPane.ERROR_MESSAGE);

               return false;
           }
       }

       Date fromDate;
       Date toDate;

       // The two dates are ordered so the loop below always walks forward, whether the move is
       // earlier or later.
       if(ABSDateUtils.compareSQLDates(movedDate, nbd.getNonBusinessDay()) == -1)
       {
           fromDate = movedDate;
           toDate = nbd.getNonBusinessDay();
       }
       else
       {
           fromDate = nbd.getNonBusinessDay();
           toDate = movedDate;
       }

       // Both end dates are excluded: the original day is the one being moved and the target was
       // already checked above. A move of one day checks no days in between.
       fromDate = ABSDateUtils.getDatePlusDays(fromDate, 1);

       // Only open days strictly between the original and the target are checked for a normal
       // delivery.
       while(ABSDateUtils.compareSQLDates(fromDate, toDate) == -1)
       {
           if(getDateCloseStatus(fromDate) == 3)
           {
               if(isParentDeliveredOn(fromDate))
               {
                   String message = simpleDateFormat.format(fromDate) + "," + ABSDateUtils.getDefaultDateFormat().format(fromDate) + " " + res.getString("is_a_normal_delivery");

                   if (param == 2)
                   {
                       message += res.getString("Customer_");
                   }
                   else if (param == 3)
                   {
                       message += res.getString("Department_");
                   }

                   JOptionPane.showMessageDialog(this,
                                                 message,
                                                 res.getString("Error"),
                                                 JOptionPane.ERROR_MESSAGE);

                   return false;
               }
           }

           fromDate = ABSDateUtils.getDatePlusDays(fromDate, 1);
       }

       return true;
    }

    /**
     * Check if the parent object has a normal delivery on the date in question.
     * @param date the date
     * @return true if normal delivery
     */
    private boolean isParentDeliveredOn(Date date)
    {
       if(param == 2)
       {
           Customer customer = (Customer)parentPO;

           return customer.isDeliveredLinenOnDate(date) || customer.isDeliveredGarmOnDate(date);
       }
       else if(param == 3)
       {
           Department department = (Department)parentPO;

           // Departments are checked by weekday only, while customers are checked by the actual
           // date for linen or garments.
           return department.isDeliveredOn(ABSDateUtils.getABSDayOfWeek(date));
       }

       return false;
    }

    /**
     * Get the close status of the given date. This method looks for the given date in the updated days collections
     * not marked as deleted or the retrieved days.
     * The status is first looked for on the same level and then on the other levels.
     * @param date the date to look for
     * @return the close status, 3 if no non business day is found
     */
    private int getDateCloseStatus(Date date)
    {
        // A day in updatedDays that is marked 'D' is treated as absent, and the retrieved copy on
        // the same level is then not consulted, so the lookup falls through to inherited levels.
        int index = findNonBusinessDayIndex(date, updatedDays, true);

        NonBusinessDay nbd = null;

        if(index != -1)
        {
            nbd = updatedDays.get(index);

            if(nbd.getDbFlag() == 'D')
            {
                index = -1;
                nbd = null;
            }
        }
        else
        {
            index = findNonBusinessDayIndex(date, retrievedDays, true);

            if(index != -1)
            {
                nbd = retrievedDays.get(index);
            }
        }

        if(index == -1)
        {
            index = findNonBusinessDayIndex(date, retrievedDays, false);

            if(index != -1)
            {
                nbd = retrievedDays.get(index);
            }
        }

        if(nbd == null)
        {
            // Status 3 means open, which is the meaning used when no non business day exists for
            // the date.
            return 3;
        }

        return nbd.getCloseStatus();
    }

    /**
     * Make up the tool text to be displayed on the tool text.
     * Something like: "1 Day Earlier at Sat,20070128" or "2 Days Later at Mon, 20070129"
     * @param nbd  the day to be moved
     * @return the text according to template
     */
    private String getToolTipText(NonBusinessDay nbd)
    {
       if (nbd.getCloseStatus() == 3) // do not create tool tips for open days
       {
           return null;
       }

       if (nbd.getMoveDays() == 0) // no move day's !
       {
           return res.getString("No_Delivery");
       }

       // Builds text such as "2 Days Later at" followed by the weekday and date the delivery moves
       // to; a move of zero gives the no-delivery text.
       String toolTipText = Math.abs(nbd.getMoveDays()) + res.getString("Day");

       if(Math.abs(nbd.getMoveDays()) != 1)
       {
           toolTipText += res.getString("s"); // plural if not 1
       }

       toolTipText += (" " + (nbd.getMoveDays() < 0 ? res.getString("Earlier") : res.getString("Later")));

       toolTipText += (" " + res.getString("at") + " " +
                         simpleDateFormat.format(nbd.getMovedDate()) + "," +
                         ABSDateUtils.getDefaultDateFormat().format(nbd.getMovedDate()));

       return toolTipText;
    }

    /**
     * Get the index of a non business day.
     * The search is made for the given date on the same level or on the other levels.
     *@param date the date to look for
     *@param days the list of non business days
     *@param sameLevel true searches for the same level, false for the other levels
     *@return the index number or -1 if not found
     */
    private int findNonBusinessDayIndex(Date date, List<NonBusinessDay> days, boolean sameLevel)
    {
        if((days == null) || (days.isEmpty()))
        {
            return -1;
        }

        NonBusinessDay nbd = null;
        int index = -1;
        int i = 0;

        for(NonBusinessDay nonBusinessDay : days)
        {
            /* UpdatedDays collectin can include days marked as deleted */
            if((sameLevel == (param == nonBusinessDay.getLevel())) && // same or other level
               (ABSDateUtils.compareSQLDates(nonBusinessDay.getNonBusinessDay(), date) == 0)) // and same date
            {
                if(nbd == null)
                {
                    nbd = nonBusinessDay;
                    index = i;
                }

                // When several days match, the one with the highest level wins, so the closest
                // inherited level takes precedence.
                if(nbd.getLevel() < nonBusinessDay.getLevel())
                {
                    nbd = nonBusinessDay;
                    index = i;
                }
            }

            i++;
        }

        return index;
    }

    /**
     * Display the retrieved days from the data base. It sorts the data according
     * to level, so that the highest level days are displayed last.
     */
    private void displayRetrievedDays()
    {
        if((retrievedDays == null) || (retrievedDays.isEmpty()))
        {
            return;
        }

        int colorIndex;

        // Levels run from 1 up to param and are painted in that order, so a day on a higher level
        // overwrites the color of a lower-level day on the same date.
        for(int level = 1; level <= param; level++)
        {
            for(NonBusinessDay nonBusinessDay : retrievedDays)
            {
                if(nonBusinessDay.getLevel() == level)
                {
                    // Stored close statuses are 1-based, so a status of 1 maps to STATUS_COLOR[0];
                    // days from a lower level than param are shifted by 4 into the inherited color
                    // range, e.g. status 2 on level 1 in a department view gives index 5.
                    colorIndex = nonBusinessDay.getCloseStatus() - 1;

                    if(level < param) // Set to inherited color
                    {
                        colorIndex += 4;
                    }

                    // This compares a 1-based close status with the index constant 4, which equals
                    // the value of the fourth status; without the BM2EXCESS module those days are
                    // not painted.
                    if(!hasBM2Excess && (nonBusinessDay.getCloseStatus() == INHERIT_CLOSED))
                    {
                        continue;
                    }

                    jYear.setDateBackground(nonBusinessDay.getNonBusinessDay(), STATUS_COLOR[colorIndex]);

                    jYear.setDateToolTipText(nonBusinessDay.getNonBusinessDay(), getToolTipText(nonBusinessDay));
                }
            }
        }
    }

    /**
     * Display the updated days of the current selection.
     * The retrieved days have already been displayed, so the inherited
     * status needs to be shown.
     */
    private void displayUpdates()
    {
        if((updatedDays == null) || (updatedDays.isEmpty()))
        {
            return;
        }

        int colorIndex;

        for(NonBusinessDay nonBusinessDay : updatedDays)
        {
            if(nonBusinessDay.getDbFlag() == 'D')
            {
                int nbdInheritIndex = findNonBusinessDayIndex(nonBusinessDay.getNonBusinessDay(), retrievedDays, false);

                if(nbdInheritIndex == -1) //no inherited day so reset year
                {
                    jYear.resetDateBackground(nonBusinessDay.getNonBusinessDay());
                    jYear.setDateToolTipText(nonBusinessDay.getNonBusinessDay(), getToolTipText(nonBusinessDay));
                }
                else //set the inherited day to be inherited
                {
                    NonBusinessDay nbd = retrievedDays.get(nbdInheritIndex);

                    jYear.setDateBackground(nbd.getNonBusinessDay(), STATUS_COLOR[nbd.getCloseStatus() + 3]);
                    jYear.setDateToolTipText(nbd.getNonBusinessDay(), getToolTipText(nbd));
                }
            }
            else
            {
                colorIndex = nonBusinessDay.getCloseStatus() - 1;

                jYear.setDateBackground(nonBusinessDay.getNonBusinessDay(), STATUS_COLOR[colorIndex]);
                jYear.setDateToolTipText(nonBusinessDay.getNonBusinessDay(), getToolTipText(nonBusinessDay));
            }
        }
    }

    /**
     * Build up the panel.
     *@param param the selection type
     * @see obvatia.swing.JABSYearDialog#initCentralPanel(int)
     */
    @Override
    protected void initCentralPanel(int param)
    {
        res = ABSResourceBundle.getBundle("NonBusinessDays_Res");

        // Seven entries: four statuses set on this level and three inherited ones, indexed by the
        // constants above.
        statusText = new String[7];

        statusText[CLOSED]       = res.getString("Closed");
        statusText[CLOSED_FOR_DELIVERY] = res.getString("Closed_for_delivery");
        statusText[OPEN]         = res.getString("Open");
        statusText[CLOSED_STOP_RENT_TOO] = res.getString("Closed_stop_rent_too");

        statusText[INHERIT_CLOSED] = res.getString("Closed_on_higher");
        statusText[INHERIT_CLOSED_FOR_DELIVERY] = res.getString("Closed_for_delivery1");
        statusText[INHERIT_OPEN] = res.getString("Open_on_higher_level");

        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());

        /* Place operation redisplay fields at the top of the panel */
        createAndAddRedisplays(param, panel);

        /* Place the selection status beside the redisplay and year selection fields */
        createAndAddStatuses(param, panel);

        controlsPanel.setLayout(new BorderLayout());
        controlsPanel.add(panel, BorderLayout.WEST);
    }

    /**
     * Create and add the redisplays (fields and labels) to the panel.
     * The redisplays are parent identification fields, depending on
     * the selection type, and the year number field.
     *
     * @param param The parent type identification param (Plant, Customer, Department, Stockroom)
     * @param panel The panel to add the redisplays to
     */
    private void createAndAddRedisplays(int param, ABSGridBagPanel panel)
    {
        //first row
        JLabel lblRedisplay1 = new JLabel();
        txtRedisplay1 = new JABSRedisplayField();
        txtRedisplay1.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        if(param == 1)
        {
            lblRedisplay1.setText(res.getString("Plant"));
        }
        else if(param == 4)
        {
            lblRedisplay1.setText(res.getString("Stockroom"));
        }
        else
        {
            lblRedisplay1.setText(res.getString("Customer"));
        }

        //second row
        if(param == 3)
        {
            lblRedisplay2 = new JLabel(res.getString("Department"));

            txtRedisplay2 = new JABSRedisplayField();
            txtRedisplay2.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        }

        /*=========================================*\
           Add operation redisplays to the panel
        \*=========================================*/
        panel.addComponent(lblRedisplay1, 1, 1);
        panel.addComponent(txtRedisplay1, 1, 2);

        /* Year selection is below the redisplay fields */
        if(param == 3)
        {
            panel.addComponent(lblRedisplay2, 2, 1);
            panel.addComponent(txtRedisplay2, 2, 2);

            panel.addComponent(lblYear, 3, 1);
            panel.addComponent(spYear, 3, 2);
        }
        else /* The redisplays span only one row */
        {
            panel.addComponent(lblYear, 1, 3);
            panel.addComponent(spYear, 1, 4);
        }
    }

    /**
     * Create and add radio button status fields on the panel.
     * For customers and departments the status buttons are:
     *  <ul>
     *  <li>Closed
     *  <li>Closed_for_delivery
     *  <li>Open
     *  <li>Closed_stop_rent_too (customers with the BM2EXCESS module only)
     *  </ul>
     *
     * Days of customers and departments can be affected by status
     * from other levels:
     *  <ul>
     *  <li>INHERIT_CLOSED
     *  <li>INHERIT_CLOSED_FOR_DELIVERY (departments only)
     *  <li>INHERIT_OPEN (departments only)
     *  </ul>
     *
     * @param param The parent type identification param (Plant, Customer, Department, Stockroom)
     * @param panel The panel to add the statuses to
     */
    private void createAndAddStatuses(int param, ABSGridBagPanel panel)
    {
        hasBM2Excess = ProxyAppServer.getInstance().hasModule(ABSModules.BM2EXCESS);

        /*=========================================*\
           Add selection status to the panel
        \*=========================================*/
        if((param == 1) ||
           (param == 4))
        {
            panel.addComponent(new StatusLabelText(statusText[CLOSED], STATUS_COLOR[CLOSED]), 1, 5);
        }
        else
        {
            rbBtnGroup = new CloseStatusRBBtnGroup().createABSRBBtnGroup();

            // Radio value 1 is the first status, which becomes the default when a customer or
            // department view is opened.
            rbBtnGroup.setSelectedValue(1);

            rbBtnGroup.addPropertyChangeListener(this);

            // Values 1 to 3 come first; the fourth status is only offered to customers when the
            // BM2EXCESS module is present.
            panel.addComponent(new StatusLabel(STATUS_COLOR[CLOSED]), 1, 5);
            panel.addComponent(rbBtnGroup.getRBButton(1), 1, 6);
            panel.addComponent(new StatusLabel(STATUS_COLOR[CLOSED_FOR_DELIVERY]), 2, 5);
            panel.addComponent(rbBtnGroup.getRBButton(2), 2, 6);
            panel.addComponent(new StatusLabel(STATUS_COLOR[OPEN]), 3, 5);
            panel.addComponent(rbBtnGroup.getRBButton(3), 3, 6);

            if((param == 2)
            && hasBM2Excess)
            {
                panel.addComponent(new StatusLabel(STATUS_COLOR[CLOSED_STOP_RENT_TOO]), 4, 5);
                panel.addComponent(rbBtnGroup.getRBButton(4), 4, 6);
            }

            panel.addComponent(new StatusLabelText(statusText[INHERIT_CLOSED], STATUS_COLOR[INHERIT_CLOSED]), 1, 7);

            // For departments add the additional statuses
            if(param == 3)
            {
                panel.addComponent(new StatusLabelText(statusText[INHERIT_CLOSED_FOR_DELIVERY], STATUS_COLOR[INHERIT_CLOSED_FOR_DELIVERY]), 2, 7);
                panel.addComponent(new StatusLabelText(statusText[INHERIT_OPEN], STATUS_COLOR[INHERIT_OPEN]), 3, 7);
            }
        }
    }

    private static class MoveDaysPopup extends JPopupMenu
    {
        transient ABSResourceBundle res = ABSResourceBundle.getBundle("NonBusinessDays_Res");

        private NonBusinessDay nbd;

        MoveDaysPopup()
        {
            add(res.getString("3Days_Earlier"));
            add(res.getString("2Days_Earlier"));
            add(res.getString("1Day_Earlier"));
            add(res.getString("No_Delivery"));
            add(res.getString("1Day_Later"));
            add(res.getString("2Days_Later"));
            add(res.getString("3Days_Later"));
        }

        void addActionListener(ActionListener al)
        {
            // Seven items are created in the constructor, one for each move from -3 to +3 days.
            for(int i = 0; i < 7; i++)
            {
                ((JMenuItem)this.getComponent(i)).addActionListener(al);
            }
        }

        void setNonBusinessDay(NonBusinessDay nbd)
        {
            this.nbd = nbd;

            // "No_Delivery" (0 move days) is the item at index 3
            ((JMenuItem)this.getComponent(nbd.getMoveDays() + 3)).doClick();
        }

        NonBusinessDay getNonBusinessDay()
        {
            return nbd;
        }
    }

    /**
     * Defines which status can be set for a day selection.
     */
    public static class CloseStatusRBBtnGroup extends ABSRBBtnGroupModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("NonBusinessDays_Res");

        CloseStatusRBBtnGroup()
        {
            configureABSRBBtnGroup(new String[] {res.getString("Closed"),
                                                 res.getString("Closed_for_delivery"),
                                                 res.getString("Open"),
                                                 res.getString("Closed_stop_rent_too")});
         }
    }
}
