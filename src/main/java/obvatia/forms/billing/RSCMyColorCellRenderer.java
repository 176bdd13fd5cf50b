/*
 * Renders the cells of a route status control table. Numeric status codes become localized
 * captions from the "RouteStatusControl_Res" bundle, and each status gets a text color and, for
 * some columns, a background. The constructor reads module switches from the application server
 * once. getTableCellRendererComponent then maps the view row and column to the model, fetches the
 * row's RouteControl from the owning table, derives an int status with getStatus, and dispatches
 * on the model column to a color helper and a caption helper. Module-dependent overrides for
 * sorting, truck loading and container estimates run after that dispatch, so they win over it, and
 * the result goes to DefaultTableCellRenderer for painting.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.billing.IRouteControlColumns;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteControlFinalization;
import obvatia.models.billing.BulkPackingStatusEnum;
import obvatia.models.billing.RouteStatusControlTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTable;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * <p>
 * Title: RSCMyColorCellRenderer
 * </p>
 * <p>
 * Description: Custom Cell Renderer for different colors and language text.
 * </p>
 * 
 */
@SuppressWarnings("serial")
class RSCMyColorCellRenderer extends DefaultTableCellRenderer {

    /**
     * Module flags, each captured once in the constructor; a module change on the server after
     * construction is not seen by this renderer.
     */
    private boolean hasTRUCKLOADASSISTANT;
    /**
     * True only when the sorting-system module exists and its module value equals "Routebased",
     * compared without regard to case.
     */
    private boolean moduleSORTINGSYSTEMRoutebased;
    private boolean hasModuleVERTEXTAX;
    private boolean hasKNT;
    private boolean hasLOADOPTIMIZER;
    /**
     * Owning table; its model supplies the RouteControl for each row and the index of the
     * sorting-status column.
     */
    private RouteStatusControlTable routeStatusControlTable;
    /**
     * Holds the localized captions, and also the texts that pocket PC status values are matched
     * against. It is transient, so it is not part of the serialized state.
     */
    private transient ABSResourceBundle res;

    /**
     * Stores the table, loads the bundle and reads each module flag from the ProxyAppServer
     * singleton. These flags later steer both the status lookup and the color and caption choices
     * for every cell.
     */
    public RSCMyColorCellRenderer(RouteStatusControlTable routeStatusControlTable) {
        super();
        this.routeStatusControlTable = routeStatusControlTable;
        res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

        hasTRUCKLOADASSISTANT = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);

        // Without the sorting-system module the flag keeps its default false, and the module value
        // is never requested.
        if (ProxyAppServer.getInstance().hasModule(ABSModules.SORTINGSYSTEM)) {
            moduleSORTINGSYSTEMRoutebased = "Routebased".equalsIgnoreCase(ProxyAppServer
                    .getInstance().getModuleValue(ABSModules.SORTINGSYSTEM));
        }

        hasModuleVERTEXTAX = ProxyAppServer.getInstance().hasModule(ABSModules.VERTEXTAX);

        hasKNT = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);

        hasLOADOPTIMIZER = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing
     * .JTable, java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(final JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int col) {
        // A null value or a table that is not a JABSTable skips all styling, and super renders the
        // value with the renderer's current colors.
        if (value != null && table instanceof JABSTable) {
            int status;
            // Column and row are converted from view to model indexes, so sorting or moved columns
            // still pick the matching RouteControl and column constant.
            int column = table.convertColumnIndexToModel(col);
            Color color;
            int modelRow = ((JABSTable) table).convertViewRowToModelRow(row);
            RouteControl routeControl = (RouteControl) routeStatusControlTable.getTableModel()
                    .getObjectAt(modelRow);

            // Status is computed before the switch because most branches color and caption from
            // it. For columns outside getStatus's list, the cell value must be an Integer.
            status = getStatus(value, column, routeControl);

            // Each branch picks a foreground and mostly replaces the value with a caption. The
            // pocket PC status, scrutiny and packing note generation branches leave value
            // untouched, so the model's own text is shown.
            switch (column) {
            case IRouteControlColumns.PACKINGSTATUS:
                // When the row is planned for automatic put-up generation, the color ignores
                // status, but the caption still follows it.
                boolean isPlannedForAutomaticGenerationPutUps = routeControl.isPlannedForAutomaticGenerationPutUps();
                color = getColorForPackingStatus(status, isPlannedForAutomaticGenerationPutUps);
                value = getDescriptionForPackingStatus(status);
                break;
            case IRouteControlColumns.SETTLEMENTSTATUS:
                color = getColorForSettlementStatus(status, routeControl);
                value = getDescriptionForSettlementStatus(status, routeControl);
                break;
            case IRouteControlColumns.SOILCOUNTSTATUS:
                color = getColorForSoilCountStatus(status);
                value = getDescriptionForSoilCountStatus(status);
                break;
            case IRouteControlColumns.INVOICESGENERATED:
                boolean isPlannedForAutomaticGenerationInvoices = routeControl.isPlannedForAutomaticGenerationInvoices();
                color = getColorForInvoiceStatus(status, isPlannedForAutomaticGenerationInvoices, routeControl);
                value = getDescriptionForInvoiceStatus(status, routeControl);
                break;
            case IRouteControlColumns.STRAIGHTEVENRETURNSTATUS:
                color = getColorForStraighEvenReturnStatus(status);
                value = getDescriptionForStraighEvenReturnStatus(status);
                break;
            case IRouteControlColumns.POCKETPCSTATUS:
                // The pocket PC cell carries text, so its color is found by comparing that text
                // with localized captions instead of using status.
                color = getColorForPocketPcStatus(value);
                break;
            case IRouteControlColumns.SCRUTINYSTATUS:
                color = getColorForScrutinyStatus(status);
                // Scrutiny is the one switch branch that also sets a background: white, red for 20
                // or green for 30. It is paired with the foreground from getColorForScrutinyStatus
                // so the text stays readable.
                setBackground(getBackgroundColor(status));
                break;
            case IRouteControlColumns.PACKINGNOTEGENERATION:
                color = getColorForPackingNoteGeneration(status);
                break;
            case IRouteControlColumns.BULK_PACKING_STATUS:
                color = getColorForBulkPackingStatus(status);
                value = getDescriptionForBulkPackingStatus(status);
                break;
            case IRouteControlColumns.PROGRESSION_PERCENTAGE:
                color = getColorForProgressionPercentage(status);
                // Progression needs both the raw Double value and the packing status to decide
                // whether to show a percentage at all.
                value = getFormattedProgressionPercentage(value, status);
                break;
            case IRouteControlColumns.ROUTE_FINALIZATION_STATUS:
                color = getColorForFinalizationStatus(status, routeControl);
                value = getDescriptionForFinalizationStatus(status, routeControl);
                break;
            default:
                color = getDefaultColor(status);
                value = getDefaultDescription(status);
                break;
            }
            // These checks run after the switch and replace its color and caption, so for a
            // matching column the module-specific result is what is shown.
            if (moduleSORTINGSYSTEMRoutebased
                    && column == ((RouteStatusControlTableModel) routeStatusControlTable.getTableModel())
                            .getIndexOfSortingStatus()) {
                color = getColorForSortingSystemRouteBased(status);
                value = getDescriptionForSortingSystemRouteBased(status);
            }
            if (hasTRUCKLOADASSISTANT && column == IRouteControlColumns.TRUCK_LOADING_STATUS) {
                color = getColorForTruckLoadAssistant(status);
                value = getDescriptionForTruckLoadAssistant(status);
            }
            // Both modules are required. The background shows whether the estimate fits the truck,
            // and the foreground turns white only when that background actually changed.
            if (hasKNT && hasLOADOPTIMIZER && column == IRouteControlColumns.ESTIMATED_NO_OF_CONTAINERS) {
                Color originalBgColor = getBackground();
                // A row without a truck gets a capacity of 0, which leaves the background
                // unchanged.
                long maxContainersOnTruck = routeControl.getTruck() != null ? routeControl
                        .getTruck().getMaxContainers() : 0;
                // Example: 7 containers plus 3 processed gives 10. With a truck maximum of 8 the
                // background turns red and the text white; with a maximum of 12 it turns green
                // with white text; with no truck it stays as it was and the text is black.
                long estimatedNoOfContainers = routeControl.getNumberOfContainers() + routeControl.getNoOfProcessedPn();
                setBackground(getBackgroundColorForEstimatedNoOfContainers(maxContainersOnTruck,
                        estimatedNoOfContainers));
                color = getBackground().equals(originalBgColor) ? Color.BLACK : Color.WHITE;
                // The displayed value becomes the computed estimate, a Long, replacing whatever
                // the model held for this cell.
                value = estimatedNoOfContainers;
            }
            // DefaultTableCellRenderer records this as the unselected foreground, which super
            // applies to unselected cells; selected cells take the table's selection colors
            // instead.
            setForeground(color);
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    }

    /**
     * Formats value as a percentage in the default locale, so 0.5 shows as 50 percent. A value of
     * 0 or below shows as empty text unless status is 3, in which case 0 is shown as a percentage
     * too. The value must be a Double.
     */
    private Object getFormattedProgressionPercentage(Object value, int status) {
        NumberFormat percentageFormatter = NumberFormat.getPercentInstance(Locale.getDefault());
        return ((Double) value > 0) || (status == 3) ? percentageFormatter.format(value) : "";
    }

    /**
     * Some columns hold no status code in the cell, so their status is read from the RouteControl.
     * All other columns are expected to hold an Integer status as the cell value.
     */
    private int getStatus(Object value, int column, RouteControl routeControl) {
        int status;
        if (column == IRouteControlColumns.SCRUTINYSTATUS || column == IRouteControlColumns.PACKINGNOTEGENERATION
                || column == IRouteControlColumns.POCKETPCSTATUS || column == IRouteControlColumns.TRUCK_LOADING_STATUS
                || column == IRouteControlColumns.NUMBER_OF_CONTAINERS
                || column == IRouteControlColumns.PROGRESSION_PERCENTAGE
                || column == IRouteControlColumns.ESTIMATED_NO_OF_CONTAINERS) {
            if (column == IRouteControlColumns.SCRUTINYSTATUS) {
                status = routeControl.getScrutinyStatus();
            } else if (column == IRouteControlColumns.TRUCK_LOADING_STATUS) {
                // Without extra info the truck loading status defaults to 1, which the truck load
                // helpers show as not started, in red.
                status = routeControl.getRouteControlExtraInfo() != null ? routeControl
                        .getRouteControlExtraInfo().getTruckLoadStatus() : 1;
            } else if (!hasModuleVERTEXTAX || column != IRouteControlColumns.INVOICESGENERATED) {
                if (!hasModuleVERTEXTAX || column != IRouteControlColumns.SETTLEMENTSTATUS) {
                    if (column == IRouteControlColumns.PROGRESSION_PERCENTAGE) {
                        status = routeControl.getPackingstatus();
                    } else {
                        status = routeControl.getPackingNoteGeneration();
                    }
                } else {
                    status = routeControl.getSettlementstatus();
                }
            } else {
                status = routeControl.getInvoicesGenStatus();
            }
        } else {
            status = (Integer) value;
        }
        return status;
    }

    /**
     * Maps truck loading statuses 1 to 4 to localized captions; any other code gives empty text.
     */
    private Object getDescriptionForTruckLoadAssistant(int status) {
        String description;
        switch (status) {
        case 1:
            description = res.getString("lblTruckLoadingStatusNotStarted");
            break;
        case 2:
            description = res.getString("lblTruckLoadingStatusInProgress");
            break;
        case 3:
            description = res.getString("lblTruckLoadingsStatusCompleted");
            break;
        case 4:
            description = res.getString("lblTruckLoadingsStatusClosingRoute");
            break;
        default:
            description = "";
            break;
        }
        return description;
    }

    /**
     * Red, yellow, green and black for statuses 1 to 4; any other code keeps the renderer's
     * current foreground.
     */
    private Color getColorForTruckLoadAssistant(int status) {
        Color color;
        switch (status) {
        case 1:
            color = ABSStyleProperties.NEW_RED_COLOR;
            break;
        case 2:
            color = ABSStyleProperties.NEW_YELLOW_COLOR;
            break;
        case 3:
            color = ABSStyleProperties.NEW_GREEN_COLOR;
            break;
        case 4:
            color = Color.BLACK;
            break;
        default:
            color = getForeground();
            break;
        }
        return color;
    }

    /**
     * Captions for route-based sorting: 0 is not ready, 1 is ready and 2 is transferred; anything
     * else is empty.
     */
    private Object getDescriptionForSortingSystemRouteBased(int status) {

        if (status == 0) {
            return res.getString("lblNot_Ready_For_Transfer");
        } else if (status == 1) {
            return res.getString("lblReady_For_Transfer");
        } else if (status == 2) {
            return res.getString("lblTransferred");
        }

        return "";
    }

    /**
     * Red, magenta and blue for 0, 1 and 2; otherwise the current foreground is kept.
     */
    private Color getColorForSortingSystemRouteBased(int status) {

        Color color = getForeground();

        if (status == 0) {
            color = ABSStyleProperties.NEW_RED_COLOR;
        } else if (status == 1) {
            color = new Color(0xFF, 0x00, 0xFF);
        } else if (status == 2) {
            color = Color.blue;
        }
        return color;
    }

    /**
     * Fallback caption for columns without a specific branch, covering statuses 1 to 5; other
     * codes give empty text.
     */
    private Object getDefaultDescription(int status) {
        if (status == 1) {
            return res.getString("lblNot_Started");
        } else if (status == 2) {
            return res.getString("lblIn_Progress");
        } else if (status == 3) {
            return res.getString("lblCompleted");
        } else if (status == 4) {
            return res.getString("lblSettlementDone");
        } else if (status == 5) {
            return res.getString("lblSettlementError");
        } else {
            return "";
        }
    }

    /**
     * Refines an invoice caption with the tax status from the route's extra info, which counts as
     * 0 when that info is missing. Only invoice statuses 2 and 3 are refined; any other status
     * returns the given caption unchanged.
     */
    private Object getDescriptionForInvoicesStatusForVertexModule(Object value, int invoicesGeneratedStatus,
            RouteControl routeControl) {
        int taxStatus = routeControl.getRouteControlExtraInfo() != null ? routeControl
                .getRouteControlExtraInfo().getTaxStatus() : 0;

        switch (invoicesGeneratedStatus) {
        case 2:
            value = getDescriptionForInvoicesInProgressForVertex(value, taxStatus);
            break;
        case 3:
            value = getDescriptionForInvoicesCompletedForVertex(value, taxStatus);
            break;
        default:
            break;
        }
        return value;
    }

    /**
     * Returns Invoice description related to In Progres Case if taxStatus is 1 (tax in progress).
     * Use of this method directly is discourage. Prefer to use
     * {@link #getDescriptionForInvoicesStatusForVertexModule(Object, int, RouteControl)} instead.
     * 
     * @param value
     *            the value to be overridden in case the taxStatus is 1
     * @param taxStatus
     * @return "In Progres And Tax In Progress" if the taxStatus is 1, or the input
     *         value otherwise
     */
    private Object getDescriptionForInvoicesInProgressForVertex(Object value, int taxStatus) {
        switch (taxStatus) {
        case 1:
            return res.getString("lblInProgressAndTaxInProgress");
        default:
            return value;
        }
    }

    /**
     * Example: taxStatus 0 gives the complete-no-tax caption, 1 gives complete-and-tax-in-progress
     * and 3 gives complete-and-tax-failed, while 2, or 4 and above, give
     * complete-and-tax-complete. A negative taxStatus returns the given caption.
     */
    private Object getDescriptionForInvoicesCompletedForVertex(Object value, int taxStatus) {
        switch (taxStatus) {
        case 0:
            return res.getString("lblCompleteNoTax");
        case 1:
            return res.getString("lblCompleteAndTaxInProgress");
        case 3:
            return res.getString("lblCompleteAndTaxFailed");
        default:
            // 2 and everything above 3 count as completed tax
            return taxStatus > 1 ? res.getString("lblCompleteAndTaxComplete") : value;
        }
    }

    /**
     * Vertex invoice color: 1 is red, 2 is blue and 3 is decided by tax status. Missing extra info
     * counts as tax status 0, which gives blue for a completed status.
     */
    private Color getColorForInvoiceStatusForVertexModule(int status, RouteControl routeControl) {
        int taxStatus = routeControl.getRouteControlExtraInfo() != null ? routeControl
                .getRouteControlExtraInfo().getTaxStatus() : 0;
        Color color;
        switch (status) {
        case 1:
            color = ABSStyleProperties.NEW_RED_COLOR;
            break;
        case 2:
            color = Color.blue;
            break;
        case 3:
            color = getColorForInvoicesCompletedForVertex(taxStatus);
            break;
        default:
            color = getForeground();
            break;
        }
        return color;
    }

    /**
     * Tax status 0 and 1 keep completed invoices blue, 3 is red, 2 and 4 upward are dark green,
     * and negative codes keep the current foreground.
     */
    private Color getColorForInvoicesCompletedForVertex(int taxStatus) {
        Color color;
        switch (taxStatus) {
        case 0:
        case 1:
            color = Color.blue;
            break;
        case 3:
            color = ABSStyleProperties.NEW_RED_COLOR;
            break;
        default:
            // 2 and everything above 3 count as completed tax
            color = taxStatus > 1 ? ABSStyleProperties.NEW_GREEN_COLOR.darker() : getForeground();
            break;
        }
        return color;
    }

    /**
     * Refines a settlement caption from the tax status, with missing extra info counted as 0. For
     * statuses 2 and 4, unmatched tax statuses fall back to the given caption. Status 3 passes
     * null instead, so a tax status above 6 yields a null value, which super renders as empty
     * text.
     */
    private Object getDescriptionForSettlementStatusForVertexModule(Object value, int invoicesGeneratedStatus,
            RouteControl routeControl) {
        int taxStatus = routeControl.getRouteControlExtraInfo() != null ? routeControl
                .getRouteControlExtraInfo().getTaxStatus() : 0;

        switch (invoicesGeneratedStatus) {
        case 2:
            value = getDescriptionForSettlementInProgressForVertex(value, taxStatus);
            break;
        case 3:
            value = getDescriptionForSettlementCompletedForVertex(null, taxStatus);
            break;
        case 4:
            value = getDescriptionForSettlementPartiallyDoneForVertex(value, taxStatus);
            break;
        default:
            break;
        }
        return value;
    }

    /**
     * Returns Settlement description related to In Progres Case if taxStatus is 4 (tax
     * distribution in progress). Use of this method directly is discourage. Prefer to use
     * {@link #getDescriptionForSettlementStatusForVertexModule(Object, int, RouteControl)} instead.
     * 
     * @param value
     *            the value to be overridden in case the taxStatus is 4
     * @param taxStatus
     * @return "In Progres And Tax Distribution InProgress" if the taxStatus is 4, or the input
     *         value otherwise
     */
    private Object getDescriptionForSettlementInProgressForVertex(Object value, int taxStatus) {
        switch (taxStatus) {
        case 4:
            return res.getString("lblInProgressAndTaxDistributionInProgress");
        default:
            return value;
        }
    }

    /**
     * Partially done settlement: a tax status below 4 means no tax distribution, 4 means in
     * progress, 5 means distributed and 6 means incomplete. Codes above 6 keep the given caption.
     */
    private Object getDescriptionForSettlementPartiallyDoneForVertex(Object value, int taxStatus) {
        if (taxStatus < 4) {
            return res.getString("lblPartDoneNoTaxDistribution");
        } else if (taxStatus == 4) {
            return res.getString("lblTaxDistributionInProgress");
        } else if (taxStatus == 5) {
            return res.getString("lblPartDoneTaxDistributed");
        } else if (taxStatus == 6) {
            return res.getString("lblPartDoneTaxDistributionIncomplete");
        } else {
            return value;
        }
    }

    /**
     * Uses the same tax status bands as the partially done case, but with completed captions; 6
     * maps to the distribution-failed caption.
     */
    private Object getDescriptionForSettlementCompletedForVertex(Object value, int taxStatus) {
        if (taxStatus < 4) {
            return res.getString("lblCompleteNoTaxDistribution");
        } else if (taxStatus == 4) {
            return res.getString("lblCompleteTaxDistributionInProgress");
        } else if (taxStatus == 5) {
            return res.getString("lblCompleteAndTaxDistributed");
        } else if (taxStatus == 6) {
            return res.getString("lblCompleteAndTaxDistributedFailed");
        } else {
            return value;
        }
    }

    /**
     * Vertex settlement color. Status 1 is red only while the tax status is below 4, and status 2
     * is blue only below 5; past those bounds both keep the current foreground. Statuses 3 and 4
     * delegate to tax-status based helpers.
     */
    private Color getColorForSettlementStatusForVertexModule(int status, RouteControl routeControl) {
        int taxStatus = routeControl.getRouteControlExtraInfo() != null ? routeControl
                .getRouteControlExtraInfo().getTaxStatus() : 0;

        Color color;
        switch (status) {
        case 1:
            if (taxStatus < 4) {
                color = ABSStyleProperties.NEW_RED_COLOR;
            } else {
                color = getForeground();
            }
            break;
        case 2:
            if (taxStatus < 5) {
                color = Color.blue;
            } else {
                color = getForeground();
            }
            break;
        case 3:
            color = getColorForSettlementCompletedForVertex(taxStatus);
            break;
        case 4:
            color = getColorForSettlementPartiallyDoneForVertex(taxStatus);
            break;
        default:
            color = getForeground();
            break;
        }
        return color;
    }

    /**
     * Completed settlement: red when the tax status is below 4 or is 6, blue for 4, dark green for
     * 5, and the current foreground above 6.
     */
    private Color getColorForSettlementCompletedForVertex(int taxStatus) {
        Color color;
        if (taxStatus < 4
                || taxStatus == 6) {
            color = ABSStyleProperties.NEW_RED_COLOR;
        } else if (taxStatus == 4) {
            color = Color.blue;
        } else if (taxStatus == 5) {
            color = ABSStyleProperties.NEW_GREEN_COLOR.darker();
        } else {
            color = getForeground();
        }
        return color;
    }

    /**
     * Partially done settlement is never shown in green: red below 4 and for 5 or 6, blue for 4,
     * and the current foreground above 6.
     */
    private Color getColorForSettlementPartiallyDoneForVertex(int taxStatus) {
        Color color;
        if (taxStatus < 4
                || taxStatus == 6
                || taxStatus == 5) {
            color = ABSStyleProperties.NEW_RED_COLOR;
        } else if (taxStatus == 4) {
            color = Color.blue;
        } else {
            color = getForeground();
        }
        return color;
    }

    /**
     * Statuses 1 and 5 are both red, 2 is blue, 3 is dark green from the style palette, 4 is the
     * darker standard green, and anything else keeps the current foreground.
     */
    private Color getDefaultColor(int status) {
        if (status == 1) {
            return ABSStyleProperties.NEW_RED_COLOR;
        } else if (status == 2) {
            return Color.blue;
        } else if (status == 3) {
            return ABSStyleProperties.NEW_GREEN_COLOR.darker();
        } else if (status == 4) {
            return Color.green.darker();
        } else if (status == 5) {
            return ABSStyleProperties.NEW_RED_COLOR;
        } else {
            return getForeground();
        }
    }

    /**
     * get the background color for scrutiny status
     */
    private Color getBackgroundColor(int status) {
        // Only 20 and 30 change the background; every other scrutiny status, including 10, uses
        // plain white.
        Color backgroundCol = Color.white;

        if (status == 20) {
            backgroundCol = ABSStyleProperties.NEW_RED_COLOR;
        } else if (status == 30) {
            backgroundCol = ABSStyleProperties.NEW_GREEN_COLOR;
        }
        return backgroundCol;
    }

    /**
     * Paired with getBackgroundColor: red text on white for 10, white on red for 20, black on
     * green for 30.
     */
    private Color getColorForScrutinyStatus(int status) {
        if (status == 10) {
            return ABSStyleProperties.NEW_RED_COLOR;
        } else if (status == 20) {
            return Color.white;
        } else if (status == 30) {
            return Color.black;
        } else {
            return getForeground();
        }
    }

    /**
     * Straight-even return statuses start at 0, unlike most columns here: 0 is not started, 1 is
     * in progress and 2 is completed.
     */
    private Object getDescriptionForStraighEvenReturnStatus(int status) {
        if (status == 0) {
            return res.getString("lblNot_Started");
        } else if (status == 1) {
            return res.getString("lblIn_Progress");
        } else if (status == 2) {
            return res.getString("lblCompleted");
        } else {
            return "";
        }
    }

    /**
     * Red, blue and dark green for 0, 1 and 2.
     */
    private Color getColorForStraighEvenReturnStatus(int status) {
        if (status == 0) {
            return ABSStyleProperties.NEW_RED_COLOR;
        } else if (status == 1) {
            return Color.blue;
        } else if (status == 2) {
            return ABSStyleProperties.NEW_GREEN_COLOR.darker();
        } else {
            return getForeground();
        }
    }

    /**
     * Packing captions cover 1 to 4: no put-up printed, put-up printed, in progress and completed.
     */
    private Object getDescriptionForPackingStatus(int status) {
        if (status == 1) {
            return res.getString("lblNo_Put_Up_Printed");
        } else if (status == 2) {
            return res.getString("lblPut_Up_Printed");
        } else if (status == 3) {
            return res.getString("lblIn_Progress");
        } else if (status == 4) {
            return res.getString("lblCompleted");
        } else {
            return "";
        }
    }

    /**
     * Automatic put-up planning takes precedence and colors the cell freshBlue, whatever the
     * status.
     */
    private Color getColorForPackingStatus(int status, boolean isPlannedForAutomaticGenerationPutUps) {
        if (isPlannedForAutomaticGenerationPutUps) {
            return ABSStyleProperties.freshBlue;
        } else if (status == 1) {
            return ABSStyleProperties.NEW_RED_COLOR;
        } else if (status == 2) {
            return new Color(0xFF, 0x00, 0xFF);
        } else if (status == 3) {
            return Color.blue;
        } else if (status == 4) {
            return ABSStyleProperties.NEW_GREEN_COLOR.darker();
        } else {
            return getForeground();
        }
    }

    /**
     * The Vertex tax path is checked first, so with that module present, automatic invoice
     * planning does not affect the color.
     */
    private Color getColorForInvoiceStatus(int status, boolean isPlannedForAutomaticGenerationInvoices, RouteControl routeControl) {
        if (hasModuleVERTEXTAX) {
            return getColorForInvoiceStatusForVertexModule(status, routeControl);
        } else if (isPlannedForAutomaticGenerationInvoices) {
            return ABSStyleProperties.freshBlue;
        }

        Color color;
        switch (status) {
        case 1:
            color = ABSStyleProperties.NEW_RED_COLOR;
            break;
        case 2:
            color = Color.blue;
            break;
        case 3:
            color = ABSStyleProperties.NEW_GREEN_COLOR.darker();
            break;
        default:
            color = getForeground();
            break;
        }
        return color;
    }

    /**
     * Builds the plain caption first. With the Vertex tax module, the Vertex helper may replace it
     * for statuses 2 and 3, keeping the plain caption as the fallback.
     */
    private Object getDescriptionForInvoiceStatus(int invoicesGeneratedStatus, RouteControl routeControl) {
        String description;
        switch (invoicesGeneratedStatus) {
        case 1:
            description = res.getString("lblNot_Started");
            break;
        case 2:
            description = res.getString("lblIn_Progress");
            break;
        case 3:
            description = res.getString("lblCompleted");
            break;
        default:
            description = "";
            break;
        }

        Object value = description;

        if (hasModuleVERTEXTAX) {
            value = getDescriptionForInvoicesStatusForVertexModule(value, invoicesGeneratedStatus, routeControl);
        }

        return value;
    }

    /**
     * Packing note generation uses codes 0 to 2: red, blue and dark green.
     */
    private Color getColorForPackingNoteGeneration(int status) {
        if (status == 0) {
            return ABSStyleProperties.NEW_RED_COLOR;
        } else if (status == 1) {
            return Color.blue;
        } else if (status == 2) {
            return ABSStyleProperties.NEW_GREEN_COLOR.darker();
        } else {
            return getForeground();
        }
    }

    /**
     * Compares the displayed text with localized captions, so the value must be in the current
     * bundle's language; the caller's null check guarantees value is non-null. Red marks not
     * exported, not ready and download or upload errors; blue marks exported or transferred;
     * magenta marks ready; dark green marks imported, not applicable, completed or force settled.
     */
    private Color getColorForPocketPcStatus(Object value) {
        if (value.equals(res.getString("lblNot_Exported"))) {
            return ABSStyleProperties.NEW_RED_COLOR;
        } else if (value.equals(res.getString("lblExported"))) {
            return Color.blue;
        } else if (value.equals(res.getString("lblImported"))
                || value.equals(res.getString("lblPDAStatusNotApplicable"))) {
            return ABSStyleProperties.NEW_GREEN_COLOR.darker();
        } else if (value.equals(res.getString("lblNot_Ready_For_Transfer"))) {
            return ABSStyleProperties.NEW_RED_COLOR;
        } else if (value.equals(res.getString("lblTransferred_To_PDA"))) {
            return Color.blue;
        } else if (value.equals(res.getString("lblCompleted"))) {
            return ABSStyleProperties.NEW_GREEN_COLOR.darker();
        } else if (value.equals(res.getString("lblReady_For_Transfer"))) {
            return new Color(0xFF, 0x00, 0xFF);
        } else if (value.equals(res.getString("lblErrorDuringDownload"))
                || value.equals(res.getString("lblErrorDuringUpload"))) {
            return ABSStyleProperties.NEW_RED_COLOR;
        } else if (value.equals(res.getString("lblRouteForceSettled"))) {
            return ABSStyleProperties.NEW_GREEN_COLOR.darker();
        } else {
            return getForeground();
        }
    }

    /**
     * Centers the text as a side effect of choosing the color; alignment is renderer state, not
     * per-cell state. Status 3 is blue and 4 is dark green.
     */
    private Color getColorForProgressionPercentage(int status) {
        setHorizontalAlignment(SwingConstants.CENTER);
        if (status == 3) {
            return Color.blue;
        } else if (status == 4) {
            return ABSStyleProperties.NEW_GREEN_COLOR.darker();
        } else {
            return getForeground();
        }
    }

    /**
     * Zero capacity keeps the current background. Otherwise an estimate above capacity is red and
     * one at or below it is green, so equal values count as fitting.
     */
    private Color getBackgroundColorForEstimatedNoOfContainers(long maxContainersOnTruck,
            long estimatedNoOfContainers) {
        Color backgroundCol;
        if (maxContainersOnTruck == 0) {
            backgroundCol = getBackground();
        } else if (maxContainersOnTruck < estimatedNoOfContainers) {
            backgroundCol = ABSStyleProperties.NEW_RED_COLOR;
        } else {
            backgroundCol = ABSStyleProperties.NEW_GREEN_COLOR;
        }
        return backgroundCol;
    }

    /**
     * Plain settlement captions for 1 to 5, followed by the Vertex refinement when that module is
     * present.
     */
    private Object getDescriptionForSettlementStatus(int status, RouteControl routeControl) {
        String description;
        switch (status) {
        case 1:
            description = res.getString("lblNot_Started");
            break;
        case 2:
            description = res.getString("lblIn_Progress");
            break;
        case 3:
            description = res.getString("lblCompleted");
            break;
        case 4:
            description = res.getString("lblSettlementDone");
            break;
        case 5:
            description = res.getString("lblSettlementError");
            break;
        default:
            description = "";
            break;
        }

        Object value = description;

        if (hasModuleVERTEXTAX) {
            value = getDescriptionForSettlementStatusForVertexModule(value, status, routeControl);
        }

        return value;
    }

    /**
     * A finalization that has started but not ended is shown in blue regardless of status.
     * Otherwise 0 is red, 1 is blue, 2 is dark green, and other codes keep the current foreground.
     */
    private Color getColorForFinalizationStatus(int status, RouteControl routeControl) {
        Color color = getForeground();

        RouteControlFinalization rcf = routeControl.getRouteControlFinalization();
        if (rcf != null && rcf.getStartFinalizationTimestamp() != null
                && rcf.getEndFinalizationTimestamp() == null) {
            color = Color.blue;
        } else {
            Color finalizationColor;
            switch (status) {
            case 0:
                finalizationColor = ABSStyleProperties.NEW_RED_COLOR;
                break;
            case 1:
                finalizationColor = Color.blue;
                break;
            case 2:
                finalizationColor = ABSStyleProperties.NEW_GREEN_COLOR.darker();
                break;
            default:
                finalizationColor = color;
                break;
            }

            color = finalizationColor;
        }

        return color;
    }

    /**
     * Uses the same in-progress test as the color method, so caption and color agree. An unmatched
     * status leaves null, which super shows as empty text.
     */
    private Object getDescriptionForFinalizationStatus(int status, RouteControl routeControl) {
        Object value = null;

        RouteControlFinalization rcf = routeControl.getRouteControlFinalization();
        if (rcf != null && rcf.getStartFinalizationTimestamp() != null
                && rcf.getEndFinalizationTimestamp() == null) {
            value = res.getString("lblFinalizationStatusInProgress");
        } else {
            Object description;
            switch (status) {
            case 0:
                description = res.getString("lblFinalizationStatusNotStarted");
                break;
            case 1:
                description = res.getString("lblFinalizationStatusPending");
                break;
            case 2:
                description = res.getString("lblFinalizationStatusCompleted");
                break;
            default:
                description = value;
                break;
            }

            value = description;
        }

        return value;
    }

    /**
     * Without the Vertex module, this is the same mapping for 1 to 5 as getDefaultColor.
     */
    private Color getColorForSettlementStatus(int status, RouteControl routeControl) {
        if (hasModuleVERTEXTAX) {
            return getColorForSettlementStatusForVertexModule(status, routeControl);
        }
        if (status == 1) {
            return ABSStyleProperties.NEW_RED_COLOR;
        } else if (status == 2) {
            return Color.blue;
        } else if (status == 3) {
            return ABSStyleProperties.NEW_GREEN_COLOR.darker();
        } else if (status == 4) {
            return Color.green.darker();
        } else if (status == 5) {
            return ABSStyleProperties.NEW_RED_COLOR;
        } else {
            return getForeground();
        }
    }

    /**
     * The caption comes from BulkPackingStatusEnum; the method is static because it uses no
     * renderer state.
     */
    private static Object getDescriptionForBulkPackingStatus(int status) {
        return BulkPackingStatusEnum.getTranslatedDescription(status);
    }

    /**
     * Statuses 3 and 4 share dark green; 1 is red and 2 is blue.
     */
    private Color getColorForBulkPackingStatus(int status) {
        Color color = getForeground();
        if (status == 1) {
            color = ABSStyleProperties.NEW_RED_COLOR;
        } else if (status == 2) {
            color = Color.blue;
        } else if (status == 3 || status == 4) {
            color = ABSStyleProperties.NEW_GREEN_COLOR.darker();
        }
        return color;
    }

    /**
     * Soil count captions for 1 to 3; other codes give empty text.
     */
    private Object getDescriptionForSoilCountStatus(int status) {
        if (status == 1) {
            return res.getString("lblNot_Started");
        } else if (status == 2) {
            return res.getString("lblIn_Progress");
        } else if (status == 3) {
            return res.getString("lblCompleted");
        } else {
            return "";
        }
    }

    /**
     * Red, blue and dark green for 1, 2 and 3; other codes keep the current foreground.
     */
    private Color getColorForSoilCountStatus(int status) {
        Color color = getForeground();
        if (status == 1) {
            color = ABSStyleProperties.NEW_RED_COLOR;
        } else if (status == 2) {
            color = Color.blue;
        } else if (status == 3) {
            color = ABSStyleProperties.NEW_GREEN_COLOR.darker();
        }
        return color;
    }
}
