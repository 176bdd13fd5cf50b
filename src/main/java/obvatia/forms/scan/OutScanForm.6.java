package obvatia.forms.scan;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.delivery.SortBatchContents;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.comm.PositekLED;
import obvatia.diagnostics.ClientDiagnostics;
import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.forms.ors.SterilizationRunEntryCleanroomBatchDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.scan.JSortInfo;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

public final class OutScanForm extends JGenericScanPanel implements ABSProcessListener
{
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
    private JSortInfo txtSortingSystem;
    private JABSRedisplayField txtSterilizer;
    private JABSRedisplayField txtProgram;
    private JABSRedisplayField txtChargeNo;
    private JScanButton btnPairScan;
    private Date routeDate;
    private boolean scanByRoute;
    private int deliveryDetermination;
    private int confirmPlannedRoute = 1;
    private boolean outscanConfirmChangeRoute;
    private boolean outscanConfirmChangeDept;
    private boolean outscanConfirmCplChange;
    private int defConfirmDeptChangeScan = 1;
    private Route outgoingRoute;
    private Route prevRoute;
    private boolean lateScreen;
    /* the last wearer used */
    private long lastWearerNo = -1;
    boolean changeToPlannedRoute;
    private int outscanWearerChngMethod;

    private UniqueItemScanInfo prevuniqueItemScanInfo;

    private SterilizationRunEntryCleanroomBatchDialog sterilizationRunDialog;

    private boolean useASSISTEDSORTING;
    private boolean canPrintSticker;
    private ArrayList<Long> lockersForPrintSticker = new ArrayList<Long>();

    private CleanroomBatch cleanroomBatch;
    private int bankMode;

    private int pairScanningMode;

    private boolean hasSortingSupport;

    private PositekLED positekLED;
    private SortBatchContents currentSortBatchContents;
    private int batchMode;

    private OutscanDialog outscanDialog;
    private String containerMessage = "";

    private int ssUnexpAllowanceCRBOutScan;
    private boolean cancelPrevScan;
    private boolean matchedPairScanning;
    boolean scanRejected;
    private boolean fromPackPerCustomer;
    private boolean isPairUnmatched;

    private class CompletenessAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            actionCompletenessCheck();
        }
    }

    private class NewCleanroomBatchAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            actionBackToMainForm();
        }
    }

    /**
     * Closes this dialog, and also disposes the parent cleanroom dialog when there is one.
     */
    private void actionBackToMainForm()
    {
        outscanDialog.actionCloseThis();
        if (outscanDialog.getParentCleanroomDialog() == null)
        {
            return;
        }
        outscanDialog.getParentCleanroomDialog().dispose();
    }


    public void setParentDialog(OutscanDialog outscanDialog)
    {
        this.outscanDialog = outscanDialog;
    }

    public OutscanDialog getParentDialog()
    {
        return outscanDialog;
    }

    private class PairScanAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            if (pairScanningMode == 0)
            {
                setPairScanningOn();
            }
            else
            {
                setPairScanningOff();
            }
        }
    }

    private class ChargeInfoAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            openSterilizationRun(true, lastItemScanned, true);
        }
    }

    private void openSterilizationRun(boolean visible, UniqueItemScanInfo uniqueItemScanInfo, boolean shouldBeVisible)
    {
        // While a visible dialog has no run for the current cleanroom batch, the method keeps that
        // dialog instead of opening another. Otherwise the old dialog is disposed before a new one
        // is built.
        if (sterilizationRunDialog != null && sterilizationRunDialog.isVisible() && sterilizationRunDialog.getSterilizationRun(cleanroomBatch.getID()) == null)
        {
            return;
        }
        if (sterilizationRunDialog != null)
        {
            sterilizationRunDialog.dispose();
        }
        DTOCleanroomBatchDetails cleanroomBatchContent = new DTOCleanroomBatchDetails();
        cleanroomBatchContent.setProductID(uniqueItemScanInfo.getProductID());
        cleanroomBatchContent.setSizeID(uniqueItemScanInfo.getSizeID());
        cleanroomBatchContent.setFinishingMethodID(uniqueItemScanInfo.getFinishingMethodID());
        cleanroomBatchContent.setCustomerContainer(getContainer(uniqueItemScanInfo));
        cleanroomBatchContent.setUniqueItemId(uniqueItemScanInfo.getId());
        sterilizationRunDialog = new SterilizationRunEntryCleanroomBatchDialog(getDialogInfo(), cleanroomBatch.getID(), cleanroomBatchContent, false)
        {

            // Closing always saves first. If the save is cancelled, the window stays open through
            // DO_NOTHING_ON_CLOSE; otherwise it is disposed.
            @Override
            public boolean actionsBeforeClosing()
            {
                actionSaveAndExit();
                if (isCancelled())
                {
                    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                    return false;
                }
                setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                return true;
            }
        };
        if (visible)
        {
            sterilizationRunDialog.setVisible(true);
        }
        sterilizationRunDialog.setOutscanPanel(this);
        sterilizationRunDialog.setShouldBeVisible(shouldBeVisible);
    }

    /**
     * pairScanningMode 0 means off and 1 means on. F7 toggles between the two states through
     * PairScanAction.
     */
    public void setPairScanningOff()
    {
        btnPairScan.setText("F7 " + res.getString("btnPairScanOff"));
        btnPairScan.setToolTipText(KeyEvent.getKeyText(KeyEvent.VK_F7) + " " + res.getString("btnPairScanOff"));
        btnPairScan.setBackground(ABSStyleProperties.NEW_RED_COLOR);
        pairScanningMode = 0;
    }

    public void setPairScanningOn()
    {
        btnPairScan.setText("F7 " + res.getString("btnPairScanOn"));
        btnPairScan.setToolTipText(KeyEvent.getKeyText(KeyEvent.VK_F7) + " " + res.getString("btnPairScanOn"));
        btnPairScan.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
        pairScanningMode = 1;
    }

    @Override
    protected OutScanForm getOutScanForm()
    {
        return this;
    }

    public void setChargeInfo(String sterilizer, String program, String chargeNo)
    {
        txtSterilizer.setText(sterilizer);
        txtProgram.setText(program);
        txtChargeNo.setText(chargeNo);
    }

    @Override
    public boolean validateSortingUniqueItem(UniqueItemScanInfo uisi)
    {
        if (hasSortingSupport)
        {
            SortBatchContents sortBatchContents = null;
            try
            {
                // Looks up the sort batch for this item, passing the fixed argument 2. A failed
                // call is reported and treated as if no batch exists, so the scan is still
                // accepted.
                sortBatchContents = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getSortBatchContentsForOutscan(uisi.getId(), 2);
            }
            catch (Exception e)
            {
                ExceptionHandler.handle(e);
                sortBatchContents = null;
            }
            if (sortBatchContents != null)
            {
                // Moving to a different sort batch needs confirmation. On yes, all green LEDs are
                // turned off before the new batch becomes current. An LED failure is reported but
                // does not block the scan.
                if (currentSortBatchContents != null && !currentSortBatchContents.getSortBatch().equals(sortBatchContents.getSortBatch()))
                {
                    if (!showConfirmDialog(res.getString("msgStartNewBatch"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                    {
                        scanRejected = true;
                        canPrintSticker = false;
                        return (false);
                    }
                    else
                    {
                        if (positekLED != null)
                        {
                            try
                            {
                                positekLED.turnOffAllGreenLights();
                            }
                            catch (Exception ex)
                            {
                                ExceptionHandler.handle(ex);
                            }
                        }
                    }
                }
                currentSortBatchContents = sortBatchContents;
            }
        }
        return (true);
    }


    @Override
    public boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception
    {
        //Check for duplicate
        checkDuplicateUniqueItem(uisi.getFlags());
        super.validateCurrentBusinessUnit(uisi);
        SimpleDateFormat dateFormat = new ABSSimpleDateFormat("dd/MM/yyyy hh:mm:ss");


        boolean differentRoute = false;
        boolean existActiveStopsForCustomer = false;

        boolean isScansLoggingEnabled = ClientDiagnostics.isScansLoggingEnabled();
        if (scanByRoute)
        {


            // An out route id of -1 means the item has no outgoing route. In that case
            // outgoingRoute stays null and only the planned-route logic below can assign one.
            outgoingRoute = (uisi.getOutRouteID() == -1)
                    ? null
                    : new Route(uisi.getOutRouteID());
            if (outgoingRoute != null)
            {
                outgoingRoute.setRouteNumber(uisi.getOutRouteNumber());
                outgoingRoute.setDescription(uisi.getOutRouteDescription());
                outgoingRoute.setDummy(uisi.getOutRouteDayOfWeek());
                uisi.setOutgoingRouteIsPlanned(false);
            }
            routeDate = uisi.getOutRouteDate();
            if (outscanConfirmChangeRoute || confirmPlannedRoute == 2 ||
                    confirmPlannedRoute == 1)
            {
                // While the planned route stays in force (changeToPlannedRoute), a scan whose
                // planned route matches the previous route is moved to that route without asking
                // again. In any other case the sticky flag is cleared.
                if ((!lateScreen) && changeToPlannedRoute && (prevRoute != null) && (prevRoute.getID() == uisi.getPlannedOutRouteID()))
                {
                    if (outgoingRoute == null)
                    {
                        outgoingRoute = new Route();
                    }
                    outgoingRoute.setID(uisi.getPlannedOutRouteID());
                    outgoingRoute.setRouteNumber(uisi.getPlannedOutRouteNumber());
                    outgoingRoute.setDescription(uisi.getPlannedOutRouteDescription());
                    outgoingRoute.setDummy(uisi.getPlannedOutDayOfWeek());
                    uisi.setOutgoingRouteIsPlanned(true);
                    try
                    {
                        if (isScansLoggingEnabled)
                        {
                            ExceptionHandler.addToLog("getRouteStopForCustomerForRoute_WithSetOutgoingRoute: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                        }
                        // A null date is passed here, unlike the existence check below, which uses
                        // the planned date. A missing stop is stored as stop number -1. Server
                        // failures are only logged, and the scan continues with the route already
                        // assigned.
                        RouteStop rs = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getRouteStopForCustomerForRouteAndSetOutgoingRoute(uisi.getId(), uisi.getCustomerID(), uisi.getPlannedOutRouteID(), ABSDateUtils.fromDateToLong(null));
                        if (isScansLoggingEnabled)
                        {
                            ExceptionHandler.addToLog("getRouteStopForCustomerForRoute_WithSetOutgoingRoute: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                        }
                        uisi.setOutRouteStopNr(rs == null
                                ? -1
                                : rs.getStopNumber());
                    }
                    catch (Exception ex)
                    {
                        ExceptionHandler.handleWithLogOnly(ex, "Error");
                    }
                }
                else
                {
                    changeToPlannedRoute = false;
                }
                // The planned-route prompt runs when the item has a planned route (id not -1) and
                // either has no outgoing route or differs from the plan in route id or date. It is
                // skipped on the late screen.
                if ((!lateScreen) && ((outgoingRoute != null) && ((outgoingRoute.getID() != uisi.getPlannedOutRouteID()) ||
                        (0 != ABSDateUtils.compareSQLDates(routeDate, uisi.getPlannedOutDate()))) || (outgoingRoute == null)) &&
                        (uisi.getPlannedOutRouteID() != -1))
                {
                    JOptionPane opt = new JOptionPane();
                    opt.setInitialValue("N");
                    boolean changeToPlannedRouteAndDate = true;

                    // The switch to the planned route and date is offered only when the planned
                    // date is still after today. A planned date of today or earlier keeps the
                    // current route.
                    java.sql.Date sysDate = Date.valueOf(java.time.LocalDate.now());
                    if (uisi.getPlannedOutDate() != null)
                    {
                        if (ABSDateUtils.compareSQLDates(sysDate, uisi.getPlannedOutDate()) >= 0)
                        {
                            changeToPlannedRouteAndDate = false;
                        }
                    }
                    try
                    {
                        if (isScansLoggingEnabled)
                        {
                            ExceptionHandler.addToLog("existsActiveStopInRsc: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                        }
                        existActiveStopsForCustomer = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).existsActiveStopInRsc(uisi.getPlannedOutRouteID(), ABSDateUtils.fromDateToLong(uisi.getPlannedOutDate()), uisi.getCustomerID(),uisi.getWearerEmploymentDelPointID());
                        if (isScansLoggingEnabled)
                        {
                            ExceptionHandler.addToLog("existsActiveStopInRsc: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                        }
                    }
                    catch (Exception ex)
                    {
                        ExceptionHandler.handleWithLogOnly(ex, "Error");
                    }
                    String messageDifferentDate = null;
                    // The different-date message is built only when a planned date exists and
                    // differs from the route date. Otherwise the generic route message is used.
                    if (ABSDateUtils.compareSQLDates(routeDate, uisi.getPlannedOutDate()) != 0 && uisi.getPlannedOutDate() != null)
                    {
                        String pattern = res.getString("msgOutgoing_date");
                        MessageFormat messageFormat = new MessageFormat("");
                        messageFormat.applyPattern(pattern);
                        messageDifferentDate = messageFormat.format(new String[]{uisi.getPlannedOutDate().toString()});
                    }
                    // The switch happens when delivery determination is 0, or is 1 and the
                    // customer has an active stop on the planned route and date.
                    // confirmPlannedRoute 2 applies it silently; 1 asks the user first, and the
                    // dialog is only evaluated in that case. The setting only stays sticky when no
                    // confirmation was required.
                    if (changeToPlannedRouteAndDate && (deliveryDetermination == 0 ||
                            (deliveryDetermination == 1 && existActiveStopsForCustomer)) &&
                            (confirmPlannedRoute == 2 ||
                                    (confirmPlannedRoute == 1 &&
                                            ((ABSDateUtils.compareSQLDates(routeDate, uisi.getPlannedOutDate()) != 0) ? showConfirmDialog(messageDifferentDate, res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, true) : showConfirmDialog(res.getString("msgOutgoing_route"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, true)))))
                    {
                        outgoingRoute = new Route();
                        outgoingRoute.setID(uisi.getPlannedOutRouteID());
                        outgoingRoute.setRouteNumber(uisi.getPlannedOutRouteNumber());
                        outgoingRoute.setDescription(uisi.getPlannedOutRouteDescription());
                        outgoingRoute.setDummy(uisi.getPlannedOutDayOfWeek());
                        prevRoute = outgoingRoute;
                        uisi.setOutgoingRouteIsPlanned(true);
                        try
                        {
                            if (isScansLoggingEnabled)
                            {
                                ExceptionHandler.addToLog("getRouteStopForCustomerForRoute_WithSetOutgoingRoute: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                            }
                            RouteStop rs = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getRouteStopForCustomerForRouteAndSetOutgoingRoute(uisi.getId(), uisi.getCustomerID(), uisi.getPlannedOutRouteID(), ABSDateUtils.fromDateToLong(null));
                            if (isScansLoggingEnabled)
                            {
                                ExceptionHandler.addToLog("getRouteStopForCustomerForRoute_WithSetOutgoingRoute: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                            }
                            uisi.setOutRouteStopNr(rs == null
                                    ? -1
                                    : rs.getStopNumber());
                        }
                        catch (Exception ex)
                        {
                            ExceptionHandler.handleWithLogOnly(ex, "Error");
                        }
                        if (confirmPlannedRoute != 1)
                        {
                            changeToPlannedRoute = true;
                        }
                    }
                }
                // After a route switch, the user must confirm leaving the previous route.
                // Accepting resets the wearer tracking and ends the sticky planned-route mode.
                if ((!lateScreen) && (outgoingRoute != null) && (prevRoute != null) && (outscanConfirmChangeRoute) && (outgoingRoute.getID() != prevRoute.getID()))
                {
                    if (!showConfirmDialog(res.getString("msgDifferent_route"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                    {
                        return false;
                    }
                    else
                    {
                        differentRoute = true;
                        lastWearerNo = -1;
                        changeToPlannedRoute = false;
                    }
                }
            }
        }
        else
        {
            routeDate = Date.valueOf(java.time.LocalDate.now());
        }
        // A scan with no route date falls back to today, so the later date logic never sees null.
        if (routeDate == null)
        {
            routeDate = Date.valueOf(java.time.LocalDate.now());
        }
        UniqueItemScanInfo previousUisi = null;

        // The previous item is taken from the current scan state, or else from
        // prevuniqueItemScanInfo. When neither exists, this is treated as the first scan for
        // validateDifferentCustomer.
        if (uniqueItemScanInfo != null)
            previousUisi = uniqueItemScanInfo;
        else
            previousUisi = prevuniqueItemScanInfo;

        boolean differentCustomer = ((previousUisi != null) && (previousUisi.getCustomerID() != uisi.getCustomerID()));
        if (differentCustomer)
        {
            lastWearerNo = -1;
        }

        if (!validateDifferentCustomer(uisi, differentRoute, differentCustomer, (previousUisi == null)))
        {
            return false;
        }

        Customer cust = null;
        // Customer settings are loaded only for department-confirm modes above 1, and only when
        // there is a previous item. A failed load leaves cust null, and the per-customer modes
        // then never confirm.
        if (defConfirmDeptChangeScan > 1 && previousUisi != null)
        {
            try
            {
                cust = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerMinimalInfo(previousUisi.getCustomerID());
            }
            catch (Exception e)
            {
                ExceptionHandler.handle(e);
            }
        }

        boolean differentDepartment = false;
        if (isConfirmDepartmentChange(cust))
        {
            // A department change is judged only inside the same route and customer, since those
            // changes have already been handled. The same holds for distribution-point changes,
            // which additionally require the department to be unchanged.
            boolean changedDepartment = ((previousUisi != null) &&
                    (previousUisi.getDepartmentID() != uisi.getDepartmentID()) && (!(differentRoute)) && (!differentCustomer));
            if ((!lateScreen) && (changedDepartment))
            {
                if (!showConfirmDialog(res.getString("msgDifferent_department"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                {
                    return false;
                }
                else
                {
                    differentDepartment = true;
                }
            }
        }

        boolean changedCPL = ((previousUisi != null) &&
                (previousUisi.getDistributionPointID() != uisi.getDistributionPointID()) && (!(differentRoute)) && (!differentCustomer) &&
                (!differentDepartment));

        boolean differentCPL = false;
        if (isConfirmCPLChange(cust))
        {
            if ((!lateScreen) && changedCPL)
            {
                if (!showConfirmDialog(res.getString("msgDifferentCpl"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                {
                    return false;
                }
                else
                {
                    differentCPL = true;
                }
            }
        }

        boolean differentWearer = false;
        boolean outscanConfirmChangeWearer = uisi.isOutScanConfirmWearerChng();
        // pool items skip the wearer change confirmation
        if ((!lateScreen) && (!uisi.isPoolItem()) && (!(differentRoute)) && (!differentCustomer)
                && (outscanConfirmChangeWearer))
        {
            // Method 1 asks only when the wearer number goes down compared with the last one.
            // Method 2 asks on any change, but only after a positive wearer number has been seen.
            // -1 means no wearer has been seen yet.
            if ((lastWearerNo > uisi.getWearerConsNumber()) && (outscanWearerChngMethod == 1))
            {
                if (!showConfirmDialog(res.getString("msgDifferent_wearer"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                {
                    return false;
                }
                else
                {
                    lastWearerNo = uisi.getWearerConsNumber();
                    differentWearer = true;
                }
            }
            else if ((outscanWearerChngMethod == 2) && (lastWearerNo > 0) && (lastWearerNo != uisi.getWearerConsNumber()))
            {
                if (!showConfirmDialog(res.getString("msgDifferent_wearer2"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                {
                    return false;
                }
                else
                {
                    lastWearerNo = uisi.getWearerConsNumber();
                    differentWearer = true;
                }
            }
            else
            {
                lastWearerNo = uisi.getWearerConsNumber();
            }
        }
        // For a new customer, the wearer baseline is taken from this item even when the wearer
        // check was skipped.
        if (differentCustomer)
        {
            lastWearerNo = uisi.getWearerConsNumber();
        }

        // Assisted sorting runs only for items whose sorting info is 8. When the bank is already
        // set, the scan is rejected if the customer or the first sorting value differs from the
        // previous item. On a customer's first scan previousUisi is null, so the first-value
        // comparison would fail; the customer check only short-circuits it when a previous item
        // exists.
        if ((useASSISTEDSORTING) && (uisi.getSortingInfo() == 8))
        {
            // Rejecting here restores the sorting display from prevuniqueItemScanInfo. It also
            // clears canPrintSticker, so the rejected item is never added to the sticker lockers.
            if ((bankMode == 1) && (differentCustomer || !uisi.getSortingInfo1().equals(previousUisi.getSortingInfo1())))
            {
                showConfirmDialog(res.getString("msgErrBank_SET"), res.getString("msgError"), -1, JOptionPane.ERROR_MESSAGE);
                if (!lateScreen)
                {
                    txtSortingSystem.setText(prevuniqueItemScanInfo.getSortingInfo1(), prevuniqueItemScanInfo.getSortingInfo2());
                }
                scanRejected = true;
                canPrintSticker = false;
                return false;
            }

            // With no bank open, a non-empty first sorting value asks the user to start a bank for
            // that value. An empty value skips the question.
            if ((bankMode == 0) && (!"".equals(uisi.getSortingInfo1())))
            {
                if (showConfirmDialog(res.getString("msgStartSortingBank") + " " + uisi.getSortingInfo1() + "?", res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == false)
                {
                    scanRejected = true;
                    canPrintSticker = false;
                    return false;
                }
            }
        }

        // When any grouping changes (customer, route, department, wearer or distribution point),
        // the item info is fetched again through getUniqueItemForOutScanExtra. Every check after
        // this point works on that refreshed object instead of the one passed in.
        if (differentCustomer || differentRoute || differentDepartment || differentWearer || differentCPL)
        {
            String idCode = uisi.getPrimaryID();
            uisi = getUniqueItemForOutScanExtra(idCode);
        }

        // Sort-batch validation runs after the refresh so that it sees the refreshed item. It may
        // reject the scan, set scanRejected, or replace currentSortBatchContents.
        if (validateSortingUniqueItem(uisi) == false)
        {
            return false;
        }

        // canPrintSticker is recomputed for every accepted scan. The first qualifying scan with
        // bankMode 0 opens bank mode 1 and empties the locker list. Each locker is then added
        // once, so duplicate lockers are ignored.
        canPrintSticker = useASSISTEDSORTING && uisi != null && uisi.getSortingInfo() == 8;
        if (bankMode == 0 && canPrintSticker)
        {
            bankMode = 1;
            lockersForPrintSticker.clear();
        }
        if (bankMode == 1 && canPrintSticker && lockersForPrintSticker.contains(uisi.getLockerID()) == false)
        {
            lockersForPrintSticker.add(uisi.getLockerID());
        }
        // Batch mode 5 applies the cleanroom batch rules. A different customer container only sets
        // a message and does not reject. Validation is treated as the start of a group for the
        // first scan and for any change of customer, department or distribution point.
        if (batchMode == 5)
        {
            String prevContainer = countInfo.getCustomerContainer();
            String currentContainer = getContainer(uisi);

            if (previousUisi != null)
            {
                if (prevContainer != null && !prevContainer.equals(currentContainer))
                {
                    containerMessage = "\n" + res.getString("msgDifferentCustomerContainer");
                }
            }

            if (!fromPackPerCustomer)
            {
                List<CleanroomBatch.ItemValidation> validationList = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).validateOutscannedItemInCleanroomBatch(uisi, cleanroomBatch, false, -1, -1, false, ssUnexpAllowanceCRBOutScan);
                for (Iterator<CleanroomBatch.ItemValidation> i = validationList.iterator(); i.hasNext(); )
                {
                    CleanroomBatch.ItemValidation validation = i.next();

                    if (uisi != null)
                    {
                        validateCleanroomBatchItem(uisi, previousUisi == null || changedCPL || differentCustomer || differentDepartment, validation);
                    }
                }
            }
            else
            {
                if (!validateUIforPackPerCustomer(uisi))
                {
                    return (false);
                }
            }
        }

        // These pair-scan flags are reset on every scan so that validatePairScanning starts from a
        // known state. Pair checks run only when pairScanningMode is 1.
        matchedPairScanning = false;
        cancelPrevScan = false;
        isPairUnmatched = false;

        if (pairScanningMode == 1)
        {
            if (!validatePairScanning(uisi))
            {
                return false;
            }
        }


        scanRejected = false;
        return (true);
    }

    private boolean isConfirmCPLChange(Customer cust)
    {
        // Distribution-point confirmation has two paths. Per-plant and per-customer modes use the
        // outscanConfirmCplChange flag. The per-customer-per-screen mode requires the customer
        // value 2.
        return (isConfirmDeptChangePerPlant() || isConfirmDeptChangePerCustomer()) && outscanConfirmCplChange ||
                isConfirmDeptChangePerCustomerPerScreen() && cust != null &&
                        cust.getOutscanConfirmDeptCPChange() == 2;
    }

    private boolean isConfirmDepartmentChange(Customer cust)
    {
        // Department confirmation has three paths. Per-plant mode uses outscanConfirmChangeDept.
        // Per-customer mode uses the customer's flag. The per-customer-per-screen mode requires
        // any non-zero customer value, so 1 confirms departments only and 2 confirms departments
        // and distribution points.
        return isConfirmDeptChangePerPlant() && outscanConfirmChangeDept ||
                isConfirmDeptChangePerCustomer() && cust != null && cust.isInOutscanConfirmDept() ||
                isConfirmDeptChangePerCustomerPerScreen() && cust != null &&
                        cust.getOutscanConfirmDeptCPChange() != 0;
    }

    private boolean isConfirmDeptChangePerCustomerPerScreen()
    {
        return defConfirmDeptChangeScan == 4;
    }
}
