/*
 * Runs the touch-screen table where the lines of a weighing ticket are entered, weighed, saved and
 * finally processed and printed. Each line is filled column by column: container type, department
 * and weighing category come from find dialogs, and gross and tare come from the keypad or the
 * scale. itemSelected and keypadTextEntered record each value and then either save the line or
 * move the cell selection to the next empty field. saveCurrentRecord validates and stores the line
 * on the server. When the first line of a ticket is stored, the ticket's business units and
 * delivery data are worked out from that line. The creditMode flag is shared by the credit action,
 * the keypad path and the save path, and it makes tare and gross negative.
 */
package obvatia.ts.weighing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerActivities;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.delivery.ContainerType;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.BusinessUnitActivities;
import obvatia.bl.product.WeighingCategory;
import obvatia.bl.scan.UniqueItemRoute;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.delivery.TSWeighingTicketLineTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.DialogFind;
import obvatia.ts.MainApplicationTS;
import obvatia.ts.NumberCellRendererTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenTableTS;
import obvatia.ts.SelectedItemEvent;
import obvatia.ts.TSSettings;
import obvatia.ts.search.DialogFindContainerType;
import obvatia.ts.search.DialogFindDepartment;
import obvatia.ts.search.DialogFindWeighingCategory;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SoilWeighingTicketTable extends ScreenTableTS {
    /**
     * Loaded in createBottomPanel and read by the error messages in this class, so that method
     * must have run before any of them is shown.
     */
    private transient ABSResourceBundle res;

    private DialogFindContainerType dlgFindContainerType = null;
    private DialogFindDepartment dlgFindDepartment = null;
    private DialogFindWeighingCategory dlgFindWeighingCategory = null;
    private JTextField txtNoOfContainers;
    private JTextField txtTotalGross;
    private JTextField txtTotalTara;
    private JTextField txtTotalNet;
    private ActionTS printAction;
    private ActionTS sendRequestAction;
    private ActionTS creditAction;
    private NumberFormat doubleFormat;
    /**
     * Set by setWeighingScaleAttached; when true, the gross and tare cells and the modify action
     * follow the per-line checks in actionRowSelectionChange.
     */
    private boolean weighingScaleAttached;
    /**
     * Computed in createTableModel from the container module, a server setting and a workstation
     * setting. When true, a line needs a scanned container rather than a chosen container type.
     */
    private boolean containerRecording;
    /**
     * Starts as true only when weighing certification is off and the WEIGHINGRULES setting equals
     * 2. setWeighingScaleAttached also turns it on whenever no scale is attached.
     */
    private boolean allowManualLines;
    private boolean acceptTareWeightZero;
    private boolean allowCreditWeighing;
    /**
     * When true, the tare (and, for unsaved lines, the gross) is stored negative. setInitialMode
     * resets it to false.
     */
    private boolean creditMode = false;
    /**
     * The colour the credit button returns to when credit mode is switched off.
     */
    private Color saveColorBTN;
    /**
     * True when the internal calculation module is licensed. It chooses how business units are
     * derived and how the weighing category dialog is filtered.
     */
    private boolean hasInternalCalc;

    /**
     * Creates the soil weighing ticket table.
     *
     * @param dialogInfo Dialog info.
     */
    public SoilWeighingTicketTable(final DTODialogInfo dialogInfo) {
        // Uses the table, tableModel and actions set up by the superclass; this constructor then
        // adjusts what that setup created.
        super(dialogInfo, true);

        doubleFormat = NumberFormat.getInstance();
        // Minimum and maximum fraction digits are set to the same count, so every weight shows
        // exactly that many decimals. With 2 decimals, 12.5 is rendered as 12.50.
        doubleFormat.setMinimumFractionDigits(TSAppWeighingTicket.getNumberOfDecimals());
        doubleFormat.setMaximumFractionDigits(TSAppWeighingTicket.getNumberOfDecimals());
        table.setDefaultRenderer(Double.class, new NumberCellRendererTS(doubleFormat));

        printAction = new ActionPrint(getDialogInfo());
        sendRequestAction = new ActionWeighRequest(getDialogInfo());
        creditAction = new ActionCredit(getDialogInfo());

        // Columns 1 to 3 are the lookup fields filled through the find dialogs; columns 4 and 5
        // are gross and tare, which are entered on the keypad.
        configureColumn(1, true, false);
        configureColumn(2, true, false);
        configureColumn(3, true, false);
        configureColumn(4, false, true);
        configureColumn(5, false, true);

        int viewCol = table.convertColumnIndexToModel(6);
        table.getColumnModel().getColumn(viewCol).setCellRenderer(new NetWeightCellRenderer(doubleFormat));

        hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);

        boolean wCertif = ProxyAppServer.getInstance().getBooleanSettingValue("WEIGHINGCERTIFICATION");
        int wRules = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHINGRULES");
        // Example: with certification off and WEIGHINGRULES set to 2, manual lines are allowed;
        // any other combination disables them until setWeighingScaleAttached changes that.
        this.allowManualLines = !wCertif && wRules == 2;
        acceptTareWeightZero = ProxyAppServer.getInstance().getBooleanSettingValue("ACCEPTTAREWEIGHTZERO");
        allowCreditWeighing = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWCREDITWEIGHING");
        saveColorBTN = SystemColor.scrollbar;
    }

    /**
     * Reconfigures the weight columns and the decimal format whenever the scale connection
     * changes. The gross and tare columns get the value true when there is no scale or manual
     * lines are allowed.
     */
    public void setWeighingScaleAttached(final boolean weighingScaleAttached) {
        this.weighingScaleAttached = weighingScaleAttached;
        // Column 1 gets the opposite flags when container recording is active, because the
        // container is then scanned rather than looked up.
        configureColumn(1, !containerRecording, containerRecording);
        configureColumn(4, false, !weighingScaleAttached || allowManualLines);
        configureColumn(5, false, !weighingScaleAttached || allowManualLines);
        delAction.setEnabled(tsParent.getMode() == 1);

        // The decimal count is read again so a setting changed since construction also reaches the
        // renderer.
        doubleFormat.setMinimumFractionDigits(TSAppWeighingTicket.getNumberOfDecimals());
        doubleFormat.setMaximumFractionDigits(TSAppWeighingTicket.getNumberOfDecimals());
        table.setDefaultRenderer(Double.class, new NumberCellRendererTS(doubleFormat));

        // The columns above were configured with the old allowManualLines, but their
        // `!weighingScaleAttached ||` term already gives the same result in this case.
        if (!weighingScaleAttached) {
            allowManualLines = true;
        }
    }

    /**
     * @param siv Selected item event.
     */
    @Override
    public void itemSelected(SelectedItemEvent siv) {
        // Receives the object picked in a find dialog for the selected cell and writes it into the
        // selected line.
        try {
            Object obj = siv.getSelectedItem();
            WeighingTicketLine wtl = (WeighingTicketLine) tableModel.getObjectAt(selectedRow);
            ContainerType ct;
            switch (selectedColumn) {
                case 0:
                    break;
                case 1:
                    ct = (ContainerType) obj;
                    wtl.setContainerType(ct);
                    // Choosing a container type resets the weights: tare becomes the type's
                    // default tare, negated in credit mode (12.5 becomes -12.5), and gross goes
                    // back to 0 so the line must be weighed again.
                    wtl.setTareWeight(creditMode ? -ct.getDefaultTareWeight() : ct.getDefaultTareWeight());
                    wtl.setGrossWeight(0.0);
                    break;
                case 2:
                    wtl.setDepartment((Department) obj);
                    break;
                case 3:
                    WeighingTicket wt = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();
                    wtl.setWeighingCategory((WeighingCategory) obj);

                    // Looks up the customer's contract for this category at the ticket's weighing
                    // date. Invoice method 3 marks the line as charged clean and method 2 as
                    // charged soil; when there is no contract, both flags keep their previous
                    // values.
                    WeighingCategoryPerCustomer wcpc = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
                            getWeighingCategoryPerCustomerAndActivePrice(wt.getCustomer().getID(),
                                    wtl.getWeighingCategory().getID(), ABSDateUtils.fromDateToLong(wt.getWeighingDate()));

                    if (wcpc != null) {
                        wtl.setChargedClean(wcpc.getInvoiceMethod() == 3);
                        wtl.setChargedSoil(wcpc.getInvoiceMethod() == 2);
                    }

                    // An unsaved line on a ticket with exactly one line is the first line. Its
                    // category sets the ticket's business units before anything is stored.
                    if (wtl.getID() == -1L && wt.getWeighingTicketLines() != null && wt.getWeighingTicketLines().size() == 1) {
                        setWeighingTicketBUs(wt, wtl.getWeighingCategory());
                    }

                    break;
                default:
                    break;
            }

            // With container recording, arriving on the gross column of a new or unweighed line
            // starts the scale, so the gross weight can come from it.
            if (selectedColumn == 4 && containerRecording && (wtl.getID() == -1 || wtl.getGrossWeight() == 0)) {
                ((TSAppWeighingTicket) MainApplicationTS.getInstance()).startSendingEvents();
                ((TSAppWeighingTicket) MainApplicationTS.getInstance()).sendInitStringWScale();
            }

            // A line that already exists on the server is saved at once. A new line instead moves
            // the selection on to the next column.
            if (wtl.getID() != -1L) {
                saveChanges();
                setInitialMode();
            } else {
                // With container recording the gross column is skipped back to column 1, so the
                // container is scanned before weighing. Example: after category (3) it goes to 4,
                // which becomes 1.
                selectedColumn++;
                if (selectedColumn == 4 && containerRecording)
                    selectedColumn = 1;
                setColumnSelection();
            }
        } catch (InvalidTareException ite) {
            // Puts the selection back on the gross column so the weight can be entered again.
            table.setColumnSelectionInterval(4, 4);
        } catch (ServerArchipelException sae) {
            ExceptionHandler.handleWithDialog(sae, "");
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, ex.getMessage());
        }
    }

    /**
     * Copies the three business units from a ticket loaded from the server onto the ticket object
     * held by the application, so the screen shows what was stored.
     */
    private void updateGlobalWeighingTicketBUs(WeighingTicket wt) {
        WeighingTicket mainWT = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();
        mainWT.setProcessBU(wt.getProcessBU());
        mainWT.setInternalProcessingBu(wt.getInternalProcessingBu());
        mainWT.setInvoiceBU(wt.getInvoiceBU());
    }

    /**
     * Fills the process, internal processing and invoice business units of the ticket from the
     * customer and the first line's weighing category. Any failure is handled and logged, and the
     * units set before it stay in place.
     */
    private void setWeighingTicketBUs(WeighingTicket wt, WeighingCategory firstWeighingCategory) {
        try {
            // With internal calculation, all three units come from one customer activity record.
            if (hasInternalCalc) {
                CustomerActivities ca = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                        getCustomerActivityForWeighingCategory(wt.getCustomer().getID(), firstWeighingCategory.getID());

                wt.setProcessBU(ca.getProcessBusinessUnit());
                wt.setInternalProcessingBu(ca.getInternalProcessingBU());
                wt.setInvoiceBU(ca.getInvoiceBusinessUnit());
            } else {
                // Otherwise the invoice unit comes from the customer setting for this category.
                // When that returns -1, it falls back to the unit that invoices the category's
                // activity at the ticket's process unit.
                long invoiceBuId = -1;
                long internalBuId = -1;
                invoiceBuId = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                        getInvoiceBUForWeighingCategory(wt.getCustomer().getID(), firstWeighingCategory.getID());

                if (invoiceBuId != -1L) {
                    wt.setInvoiceBU(new BusinessUnit(invoiceBuId));
                } else {
                    BusinessUnitActivities bua = (BusinessUnitActivities) ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).
                            getBusinessUnitActivity(firstWeighingCategory.getActivity().getID(), wt.getProcessBU().getID());

                    if (bua != null && bua.getInvoicedbyBussinesUnit() != null) {
                        wt.setInvoiceBU(bua.getInvoicedbyBussinesUnit());
                    }
                }

                // The internal processing unit is looked up for the workstation's current business
                // unit. A result of -1 leaves the ticket's existing value.
                internalBuId = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                        getInternalBUForWeighingCategory(ABSSettings.getCurrentBusinessUnit().getID(), wt.getCustomer().getID(), firstWeighingCategory.getID());

                if (internalBuId != -1L) {
                    wt.setInternalProcessingBu(new BusinessUnit(internalBuId));
                }
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    /**
     * Turns a comma decimal separator into a dot so Double.parseDouble accepts it. Example: "12,5"
     * becomes "12.5".
     */
    private String getValueEntered(String valStr) {
        char decSeparator = '.';
        valStr = valStr.replace(',', decSeparator);
        return valStr;
    }

    /**
     * @param keypadText Keypad text.
     */
    @Override
    public void keypadTextEntered(String keypadText) {
        // Handles a value typed on the keypad: checks it against the other weight, stores it in
        // the line and then either saves the line or moves the selection to the field still
        // missing.
        try {
            WeighingTicket wt = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();
            // Nothing is changed on a ticket with status code "30" or when no row is selected.
            if (wt.getStatus().getCode().equals("30") || selectedRow == -1)
                return;

            int modelColumn = table.convertColumnIndexToModel(selectedColumn);
            WeighingTicketLine wtl = (WeighingTicketLine) tableModel.getObjectAt(selectedRow);

            // A line already saved on the server cannot be changed while credit mode is on.
            if (wtl.getID() != -1L && creditMode)
                throw new RuntimeException(res.getString("msgErr_CreditChangeLine"));

            String justNumber = "";
            // The keypad text may carry a suffix after a space, such as a unit, so only the part
            // before the first space is parsed. Example: "250 kg" gives 250.
            if (selectedColumn == 4 || selectedColumn == 5) {
                double diff = 0;
                // For the gross column the difference is entered gross minus the absolute tare.
                // Example: tare -30 in credit mode and gross 250 gives 220, which is accepted;
                // gross 20 gives -10, which is rejected.
                if (selectedColumn == 4) {
                    Double tare = Math.abs((Double) tableModel.getValueAt(selectedRow, 5));
                    if (keypadText.contains(" ")) {
                        justNumber = keypadText.substring(0, keypadText.indexOf(' '));
                        diff = Double.parseDouble(getValueEntered(justNumber)) - tare;
                    } else
                        diff = Double.parseDouble(getValueEntered(keypadText.trim())) - tare;
                } else {
                    // For the tare column the difference is absolute gross minus the entered tare,
                    // so a tare above the gross is rejected the same way.
                    Double gross = Math.abs((Double) tableModel.getValueAt(selectedRow, 4));
                    if (keypadText.contains(" ")) {
                        justNumber = keypadText.substring(0, keypadText.indexOf(' '));
                        diff = gross - Double.parseDouble(getValueEntered(justNumber));
                    } else
                        diff = gross - Double.parseDouble(getValueEntered(keypadText.trim()));
                }
                // The error dialog is shown here; the exception only ends processing and is
                // swallowed by the catch below.
                if (diff < 0) {
                    OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(), res.getString("Gross_weight_should"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    throw new InvalidTareException();
                }
            }
            // Handle credit for numeric input for Tara and Gross
            ((TSWeighingTicketLineTableModel) tableModel).setValueAt(keypadText,
                    selectedRow, modelColumn, weighingScaleAttached, creditMode);

            // After gross entry, a gross equal to the tare leaves the line unsaved. A zero tare,
            // when zero is not accepted, sends the user to the tare column first.
            if (selectedColumn == 4) {
                if (wtl.getGrossWeight() == wtl.getTareWeight())
                    return;

                if (wtl.getTareWeight() == 0 && !acceptTareWeightZero) {
                    table.setColumnSelectionInterval(5, 5);
                    return;
                }
            }

            // When the container cell was edited with container recording, the first missing item
            // chooses the next column: container, then gross, then tare. For a new line the scale
            // is started so it can supply the gross.
            if (containerRecording && selectedColumn == 1) {
                if (wtl.getContainer() == null) {
                    table.setColumnSelectionInterval(1, 1);
                    return;
                } else if (wtl.getGrossWeight() == 0) {
                    table.setColumnSelectionInterval(4, 4);
                    if (containerRecording && wtl.getID() == -1) {
                        ((TSAppWeighingTicket) MainApplicationTS.getInstance()).startSendingEvents();
                        ((TSAppWeighingTicket) MainApplicationTS.getInstance()).sendInitStringWScale();
                    }
                    return;
                } else if (wtl.getTareWeight() == 0 && !acceptTareWeightZero) {
                    table.setColumnSelectionInterval(5, 5);
                    return;
                }
            }

            // With container recording, no line is saved without a container.
            if (containerRecording && wtl.getContainer() == null) {
                table.setColumnSelectionInterval(1, 1);
                return;
            }

            // Reached only when every required value checked above is present.
            saveChanges();
        } catch (ServerArchipelException sae) {
            ExceptionHandler.handleWithDialog(sae, "");
        } catch (InvalidTareException e) {
            // do nothing
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, ex.getMessage());
        }
    }

    /**
     * @return True if dialog should be started.
     */
    @Override
    protected boolean shouldStartDialogFind() {
        // Opens the lookup dialog automatically only for an empty container type, department or
        // category cell. Other columns, and cells that already hold a value, return false.
        boolean z;
        WeighingTicketLine wtl = (WeighingTicketLine) tableModel.getObjectAt(selectedRow);

        // Returns false when the selected row holds no line.
        if (wtl == null)
            return false;

        switch (selectedColumn) {
            case 0:
                z = false;
                break;
            case 1:
                z = (wtl.getContainerType() == null) ? true : false;
                break;
            case 2:
                z = (wtl.getDepartment() == null) ? true : false;
                break;
            case 3:
                z = (wtl.getWeighingCategory() == null) ? true : false;
                break;
            default:
                z = false;
                break;
        }

        return z;
    }

    /**
     * @param optionNumber Option number.
     * @return Action.
     */
    @Override
    public Action getActionOption(int optionNumber) {
        // Option 6 is the credit toggle, but only when the ALLOWCREDITWEIGHING setting is on;
        // otherwise option 6 falls through to the superclass like every other option.
        if (optionNumber == 6 && allowCreditWeighing)
            return creditAction;

        if (optionNumber == 5) {
            return printAction;
        }

        if (optionNumber == 2) {
            return sendRequestAction;
        }

        return super.getActionOption(optionNumber);
    }

    /**
     * Asks the running application whether the current ticket is a soil ticket.
     */
    private boolean isSoilTicket() {
        return (((TSAppWeighingTicket) MainApplicationTS.getInstance()).isSoilTicket());
    }

    /**
     * Builds the weighing category dialog filtered by the customer, a process unit and, for later
     * lines, the first line's activity; other columns go to getDialogFind(int).
     */
    protected DialogFind getDialogFind(int col, int row, boolean bFirstCategory) {
        DialogFind dialog;
        if (col == 3) {
            WeighingTicket wt = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();
            // The dialog is created once and reused. This table registers as its listener, so a
            // choice arrives in itemSelected.
            if (dlgFindWeighingCategory == null) {
                dlgFindWeighingCategory = new DialogFindWeighingCategory(getDialogInfo(),
                        MainApplicationTS.getInstance(),
                        (((TSAppWeighingTicket) MainApplicationTS.getInstance()).isSoilTicket()));

                dlgFindWeighingCategory.addSelectedItemListener(this);
            }
            WeighingCategory firstWeighingCategory = null;

            // The first line's category counts only when the ticket has more than one line; with a
            // single line, that line is the one being edited.
            List lines = wt.getWeighingTicketLines();
            if (lines != null && lines.size() > 1) {
                firstWeighingCategory = ((WeighingTicketLine) lines.get(0)).getWeighingCategory();
            }

            long processBuID = -1L;

            // Before any first category exists the workstation's current business unit is used,
            // and after that the ticket's own process unit.
            if (firstWeighingCategory == null) {
                processBuID = ABSSettings.getCurrentBusinessUnit().getID();
            } else {
                processBuID = wt.getProcessBU().getID();
            }

            // Later lines are limited to the first line's activity, and to the ticket's internal
            // processing unit when internal calculation is on. The first category is listed
            // without an activity limit, and hasInternalCalc is passed as the last argument.
            if (!bFirstCategory && firstWeighingCategory != null) {
                dlgFindWeighingCategory.populate(wt.getCustomer(), processBuID, firstWeighingCategory.getActivity(), false, false, hasInternalCalc ? wt.getInternalProcessingBu().getID() : -1L, false);
            } else {
                dlgFindWeighingCategory.populate(wt.getCustomer(), processBuID, null, false, false, -1L, hasInternalCalc);
            }
            dialog = dlgFindWeighingCategory;

        } else
            dialog = getDialogFind(col);

        return dialog;
    }

    /**
     * @param col Column.
     * @return Dialog find.
     */
    @Override
    protected DialogFind getDialogFind(int col) {
        // Returns the lazily created find dialog for container type, department or category, reset
        // for the current ticket; any other column gets null.
        DialogFind dialog;
        WeighingTicket wt = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();

        switch (col) {
            case 1:
                if (dlgFindContainerType == null) {
                    dlgFindContainerType = new DialogFindContainerType(getDialogInfo(), MainApplicationTS.getInstance());
                    dlgFindContainerType.addSelectedItemListener(this);
                }
                dlgFindContainerType.populate(null);
                dialog = dlgFindContainerType;
                break;
            case 2:
                if (dlgFindDepartment == null) {
                    dlgFindDepartment = new DialogFindDepartment(getDialogInfo(), MainApplicationTS.getInstance());
                    dlgFindDepartment.addSelectedItemListener(this);
                }
                // Departments are listed for the ticket's customer only.
                dlgFindDepartment.setCustomer(wt.getCustomer());
                dlgFindDepartment.populate(null);
                dialog = dlgFindDepartment;
                break;
            case 3:
                if (dlgFindWeighingCategory == null) {
                    dlgFindWeighingCategory = new DialogFindWeighingCategory(getDialogInfo(),
                            MainApplicationTS.getInstance(),
                            (((TSAppWeighingTicket) MainApplicationTS.getInstance()).isSoilTicket()));
                    dlgFindWeighingCategory.addSelectedItemListener(this);
                }
                // Unlike the three-argument overload, this path only sets the customer and does
                // not call populate.
                dlgFindWeighingCategory.setCustomer(wt.getCustomer());
                dialog = dlgFindWeighingCategory;
                break;

            default:
                dialog = null;
                break;
        }

        return dialog;
    }

    /**
     * @return Table model.
     */
    @Override
    protected IABSTableModel createTableModel() {
        // Container recording needs all three: the container module, the CONTAINERRECORDINGACTIVE
        // setting and a workstation that allows container scanning. The value is stored in the
        // field and also handed to the table model.
        boolean containerModule = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
        boolean containerRecordingActive = ProxyAppServer.getInstance().
                getBooleanSettingValue("CONTAINERRECORDINGACTIVE");
        containerRecording = containerModule &&
                containerRecordingActive &&
                ABSSettings.getWorkstationSettings().isAllowScanContainers();
        return new TSWeighingTicketLineTableModel(containerRecording);
    }

    /**
     * @return Table column model.
     */
    @Override
    protected TableColumnModel createTableColumnModel() {
        // Model columns 0 to 7 in order with their start widths. Column 3 gets a renderer that
        // colours charged categories.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 140));
        tcm.addColumn(new TableColumn(2, 180));
        TableColumn tc = new TableColumn(3, 180);
        tc.setCellRenderer(new WCategCellRenderer());
        tcm.addColumn(tc);
        tcm.addColumn(new TableColumn(4, 100));
        tcm.addColumn(new TableColumn(5, 100));
        tcm.addColumn(new TableColumn(6, 100));
        tcm.addColumn(new TableColumn(7, 50));
        return tcm;
    }

    /**
     * Prepares the screen when a ticket is shown. It enables the actions by mode and status, adds
     * an empty line in mode 1, selects a row and switches credit mode off.
     */
    @Override
    public void setInitialMode() {
        super.setInitialMode();

        MainApplicationTS.getInstance().setKeypadEnabled(false);
        MainApplicationTS.getInstance().setHeaderHilighted(true);
        WeighingTicket wt = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();

        //check if a transfer ticket or not
        ((TSAppWeighingTicket) MainApplicationTS.getInstance()).setInfoHeaderToTransfer(wt.isTransfer());

        ((TSWeighingTicketLineTableModel) tableModel).setStandardTicket(wt.getOrigin() == 1);
        // Outside mode 1, or when the status code is not "20", print is set to action type 4,
        // which only prints, and no weighing request can be sent. Otherwise print is set to type
        // 3, which saves and processes first.
        if (MainApplicationTS.getInstance().getMode() != 1 && !"20".equals(wt.getStatus().getCode())) {
            printAction.setActionType(4);
            printAction.setEnabled(!ABSSettings.getWorkstationSettings().isWeightOnlyProcessing());
            sendRequestAction.setEnabled(false);
        } else {
            printAction.setActionType(3);
            printAction.setEnabled(true);
            sendRequestAction.setEnabled((MainApplicationTS.getInstance().getMode() == 1));
        }

        // A ticket without a line list gets an empty one, so lines added below are kept on the
        // ticket.
        List lines = wt.getWeighingTicketLines();
        if (lines == null) {
            lines = new ArrayList();
            wt.setWeighingTicketLines(lines);
        }
        int toSelect = 0;
        // In mode 1 a prepared new line is appended and selected. The add action is disabled, so
        // only that one new line exists at a time.
        if (MainApplicationTS.getInstance().getMode() == 1) {
            WeighingTicketLine wtl = (WeighingTicketLine) createNewLine();
            if (wtl != null)
                lines.add(wtl);
            addAction.setEnabled(false);
            toSelect = lines.size() - 1;
            // Credit weighing is offered only for tickets whose origin equals 1, the same test
            // that sets the standard-ticket flag above.
            creditAction.setEnabled(wt.getOrigin() == 1);
        } else {
            toSelect = 0;
            creditAction.setEnabled(false);
        }

        tableModel.setDataArray(lines);
        // toSelect is -1 when mode 1 adds no line to an empty list; then no row is selected.
        if (toSelect >= 0)
            table.setRowSelectionInterval(toSelect, toSelect);
        // Scrolls to the bottom when the selected row is not the first, so the new last line is
        // visible.
        if (toSelect != 0) {
            scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getMaximum());
        }

        setColumnSelection();
        delAction.setEnabled((!weighingScaleAttached || allowManualLines) &&
                MainApplicationTS.getInstance().getMode() == 1);
        // Every ticket starts in normal mode, and the action's texts are reset to match.
        creditMode = false;
        creditAction.putValue(Action.SHORT_DESCRIPTION, "Credit");
        creditAction.putValue(Action.LONG_DESCRIPTION, "Credit");
        creditAction.putValue(Action.NAME, "Credit");
    }

    @Override
    public void setColumnSelection() {
        // Puts the selection on the first required field still empty, in the order container type,
        // department, category, container, then gross. Without container recording column 1 means
        // container type; with it, column 1 means container.
        WeighingTicketLine wtl = (WeighingTicketLine) tableModel.getObjectAt(selectedRow);
        if (wtl == null) {
            return;
        }
        if (!containerRecording && wtl.getContainerType() == null) {
            table.setColumnSelectionInterval(1, 1);
        } else if (wtl.getDepartment() == null) {
            table.setColumnSelectionInterval(2, 2);
        } else if (wtl.getWeighingCategory() == null) {
            table.setColumnSelectionInterval(3, 3);
        } else if (containerRecording && wtl.getContainer() == null) {
            table.setColumnSelectionInterval(1, 1);
        } else {
            table.setColumnSelectionInterval(4, 4);
        }
    }

    /**
     * @return Data object.
     */
    @Override
    protected Object createNewLine() {
        // Builds the next empty line, or returns null when the ticket is already processed or
        // cancelled.
        WeighingTicket wt = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();

        WeighingTicketLine wtl = new WeighingTicketLine();
        wtl.setWeighingTicket(wt);
        try {
            // The check goes to the server because another workstation may have processed the
            // ticket. On that error the screen is switched to mode 2 and every editing and print
            // action is disabled.
            if (ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).isWeighingTicketProcessedOrCancelled(wt.getID())) {
                throw new ServerArchipelException(res.getString("msgErrorProcessedTicket"));
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithDialog(e, "");
            sendRequestAction.setEnabled(false);
            addAction.setEnabled(false);
            findAction.setEnabled(false);
            printAction.setEnabled(false);
            delAction.setEnabled(false);
            MainApplicationTS.getInstance().setMode(2);
            return null;
        }

        // The line list must not be null here; setInitialMode creates it before calling this
        // method.
        List lines = wt.getWeighingTicketLines();

        if (!lines.isEmpty()) {
            WeighingTicketLine prevWtl = (WeighingTicketLine) lines.get(lines.size() - 1);
            wtl.setSequenceNumber((short) (prevWtl.getSequenceNumber() + 1));
            wtl.setContainerType(prevWtl.getContainerType());
            wtl.setDepartment(prevWtl.getDepartment());
            wtl.setWeighingCategory(prevWtl.getWeighingCategory());
            // Without container recording the tare starts as the container type's default; with
            // recording the container and tare are cleared so the next scan supplies them.
            if (prevWtl.getContainerType() != null && !containerRecording) {
                wtl.setTareWeight(prevWtl.getContainerType().getDefaultTareWeight());
            }

            //if container recording is active, do not set the container and tara info
            if (containerRecording) {
                wtl.setContainer(null);
                wtl.setTareWeight(0);
            }

            wtl.setGrossWeight(0);
            wtl.setChargedClean(prevWtl.isChargedClean());
            wtl.setChargedSoil(prevWtl.isChargedSoil());

            // The reference weighing flag comes from the customer's contract: the soil variant on
            // soil tickets, the clean variant otherwise. A lookup error shows a dialog but still
            // returns the line.
            WeighingCategoryPerCustomer wcpc = null;
            try {
                wcpc = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
                        getWeighingCategoryPerCustomerAndActivePrice(wt.getCustomer().getID(),
                                wtl.getWeighingCategory().getID(), ABSDateUtils.fromDateToLong(wt.getWeighingDate()));
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, "Error");
            }
            if (wcpc != null) {
                wtl.setReferenceWeighing(wt.isSoilTicket() ? wcpc.isReferenceWeighingSoil() : wcpc.isReferenceWeighing());

            }

        } else {
            // The first line takes its defaults from the workstation. The department is used only
            // when exactly one active department of this customer has the default code.
            try {
                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("customer_id", SelectionCriteria.EQUAL,
                        Long.valueOf(wt.getCustomer().getID()), SelectionCriteria.AND);
                sc.addCondition("code", SelectionCriteria.EQUAL,
                        Long.valueOf(ABSSettings.getWorkstationSettings().getDefaultDeptNo()), SelectionCriteria.AND);
                sc.addCondition("active", SelectionCriteria.EQUAL,
                        true, SelectionCriteria.AND);

                List result = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                        genericGetAll(sc, Department.class);
                if (result != null && result.size() == 1) {
                    wtl.setDepartment((Department) result.get(0));
                }


                // The default category is used only when exactly one active category has the
                // default code and the customer has at least one contract line for it that allows
                // weighing for this ticket type (weightsoil or weightclean).
                if (ABSSettings.getWorkstationSettings().getDefaultWeighingCategCode() != null) {
                    sc = new SelectionCriteria();
                    sc.addCondition("code", SelectionCriteria.EQUAL,
                            ABSSettings.getWorkstationSettings().getDefaultWeighingCategCode(), SelectionCriteria.AND);
                    sc.addCondition("active", SelectionCriteria.EQUAL,
                            true, SelectionCriteria.AND);

                    result = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
                            genericGetAll(sc, WeighingCategory.class);
                    if (result != null && result.size() == 1) {
                        WeighingCategory wc = (WeighingCategory) result.get(0);

                        sc = new SelectionCriteria();
                        sc.addCondition("customer_id", SelectionCriteria.EQUAL,
                                Long.valueOf(wt.getCustomer().getID()), SelectionCriteria.AND);
                        sc.addCondition("weighingcategory_id", SelectionCriteria.EQUAL,
                                Long.valueOf(wc.getID()), SelectionCriteria.AND);
                        sc.addCondition(wt.isSoilTicket() ? "weightsoil" : "weightclean",
                                SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
                        result = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
                                genericGetAll(sc, WeighingCategoryPerCustomer.class);

                        if (result != null && !result.isEmpty()) {
                            wtl.setWeighingCategory(wc);
                        }
                    }
                }
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, "Error");
            }
            // The first line is always numbered 1, even when the default lookups failed.
            wtl.setSequenceNumber((short) 1);
        }

        return wtl;
    }

    /**
     * @param id Selected id for deletion.
     */
    @Override
    protected void deleteRecord(long id) throws Exception {
        // Deletes the line on the server and then re-reads whether the ticket is a transfer, since
        // that can depend on the remaining lines.
        ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
                deleteWeighingTicketLine(id, ((TSAppWeighingTicket) MainApplicationTS.getInstance()).getCSVExportFolder());
        WeighingTicket wt = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();
        boolean transferTicket = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
                .isTransferTicket(wt.getID());
        ((TSAppWeighingTicket) MainApplicationTS.getInstance()).setInfoHeaderToTransfer(transferTicket);
    }

    @Override
    protected void saveCurrentRecord() throws Exception {
        // Validates the selected line and stores it: new lines are added, existing ones updated.
        // After the first line is stored the ticket's units and delivery data are derived.
        WeighingTicket wt = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();
        // If the ticket was processed or cancelled meanwhile, the row is only removed from the
        // table and nothing is sent to the server.
        if (ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
                isWeighingTicketProcessedOrCancelled(wt.getID())) {
            tableModel.removeRow(selectedRow);
            return;
        }

        WeighingTicketLine wtl = (WeighingTicketLine) tableModel.getObjectAt(selectedRow);
        ExceptionHandler.addToLog("saveCurrentRecord: wtl.getID()=" + wtl.getID() + ", wtl.getGrossWeight()=" + wtl.getGrossWeight());
        // A new line without gross weight is left unsaved without error, so moving away from an
        // empty prepared line stores nothing.
        if (wtl.getID() == -1 && wtl.getGrossWeight() == 0.0) {
            return;
        }

        // The tare sign is forced to match the current mode. Example: a tare of 15 saved in credit
        // mode becomes -15.
        double val = Math.abs(wtl.getTareWeight());
        wtl.setTareWeight(creditMode ? -val : val);
        // The checks run in this order and the first failure stops the save. Gross and tare above
        // 9999.99 are rejected; the negative values of credit mode pass these limits.
        if (wtl.getGrossWeight() == 0.0) {
            throw new InvalidTareException();
        } else if (!containerRecording && wtl.getContainerType() == null) {
            throw new RuntimeException(res.getString("Container_type_should"));
        } else if (wtl.getDepartment() == null) {
            throw new RuntimeException(res.getString("Department_should_be"));
        } else if (wtl.getWeighingCategory() == null) {
            throw new RuntimeException(res.getString("Weighing_Category"));
        } else if (wtl.getTareWeight() > 9999.99) {
            throw new RuntimeException(res.getString("Tare_weight_should_be"));
        } else if (wtl.getGrossWeight() > 9999.99) {
            throw new RuntimeException(res.getString("Gross_weight_should1"));
        } else if (wtl.getWeighingTicket() != null) {
            WeighingCategoryPerCustomer wcpc = null;
            try {
                wcpc = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
                        getWeighingCategoryPerCustomerAndActivePrice(wtl.getWeighingTicket().getCustomer().getID(),
                                wtl.getWeighingCategory().getID(), ABSDateUtils.fromDateToLong(wtl.getWeighingTicket().getWeighingDate()));
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, "Error");
            }
            if (wcpc != null) {
                wtl.setReferenceWeighing(wtl.getWeighingTicket().isSoilTicket() ? wcpc.isReferenceWeighingSoil() : wcpc.isReferenceWeighing());

            }
        } else
            wtl.setReferenceWeighing(false);

        // A new line gets its ID, distribution point and timestamp from the stored copy, so later
        // edits take the update path. An update returns only the new timestamp.
        if (wtl.getID() == -1L) {
            WeighingTicketLine savedLine = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addWeighingTicketLineRetObj(wtl, ((TSAppWeighingTicket) MainApplicationTS.getInstance()).getCSVExportFolder());
            wtl.setID(savedLine.getID());
            wtl.setDistributionPoint(savedLine.getDistributionPoint());
            wtl.setTimestamp(savedLine.getTimestamp());
        } else
            wtl.setTimestamp(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateWeighingTicketLineRetTimestamp(wtl, ((TSAppWeighingTicket) MainApplicationTS.getInstance()).getCSVExportFolder()));
        boolean transferTicket = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
                .isTransferTicket(wt.getID());
        ((TSAppWeighingTicket) MainApplicationTS.getInstance()).setInfoHeaderToTransfer(transferTicket);

        // Only right after the first line is stored, and only when the server gave it a
        // distribution point, is the ticket header completed from that line.
        if (wt.getWeighingTicketLines() != null && wt.getWeighingTicketLines().size() == 1) {
            WeighingCategory firstWeighingCategory = (((WeighingTicketLine) wt.getWeighingTicketLines().
                    get(0))).getWeighingCategory();

            if (wtl.getDistributionPoint() != null) { //route defined
                updateWTWhenFirstWeighingTicketLine(wt, firstWeighingCategory, wtl);
            }
        }

    }

    /**
     * Reloads the ticket from the server, fills its business units and, for soil tickets with
     * internal calculation, its delivery data, then stores it. The local parameter is replaced by
     * the loaded copy, so the application's ticket object changes only through
     * updateGlobalWeighingTicketBUs.
     */
    private void updateWTWhenFirstWeighingTicketLine(WeighingTicket wt, WeighingCategory firstWeighingCategory, WeighingTicketLine wtl) throws ServerArchipelException {
        wt = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
                genericLoad(wt.getID(), WeighingTicket.class);

        setWeighingTicketBUs(wt, firstWeighingCategory);

        if (isSoilTicket() && hasInternalCalc) {
            // The return route is looked up at the plant of the ticket's process unit, which
            // setWeighingTicketBUs has just set.
            long plantID = wt.getProcessBU().getPlant().getID();
            setWeighingTicketDeliveryInfo(wt, plantID, wtl);
        }
        ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericUpdate(wt);
        if (hasInternalCalc)
            updateGlobalWeighingTicketBUs(wt);
    }

    /**
     * Sets the last-in route and the delivery date from the return route found for the ticket's
     * last-in date and the line's distribution point.
     */
    private void setWeighingTicketDeliveryInfo(WeighingTicket wt, long plantID, WeighingTicketLine wtl) throws ServerArchipelException {
        UniqueItemRoute uir = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
                getReturnRouteInfoForPickUpDateAndDistributionPoint(plantID, ABSDateUtils.fromDateToLong(wt.getLastInDate()),
                        wtl.getDistributionPoint().getID());


        Date deliveryDate = uir.getPlannedOutDate();

        // With no planned date on the route, the next delivery date for the customer, department
        // and distribution point from today is used; if there is none either, today itself is
        // used.
        if (deliveryDate == null) {
            Date currentDate = new Date(System.currentTimeMillis());
            deliveryDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
                    getNextDeliveryDateWithRouteStop(ABSDateUtils.fromDateToLong(currentDate),
                            wt.getCustomer().getID(), wtl.getDepartment().getID(), 0, true, wtl.getDistributionPoint().getID()));
            if (deliveryDate == null) {
                deliveryDate = currentDate;
            }
        }

        wt.setLastInRoute(uir.getLastInRoute());

        wt.setDeliveryDate(deliveryDate);
    }

    /**
     * @return Panel with the totals.
     */
    @Override
    protected JPanel createBottomPanel() {
        // The resource bundle is loaded here, before the labels below read their texts.
        res = ABSResourceBundle.getBundle("TSWeighing_Res");

        JLabel lblNoOfContainers = new JLabel();
        lblNoOfContainers.setFont(TSSettings.TABLE_HEADER_FONT);
        lblNoOfContainers.setText(res.getString("lblNoOfContainers_Text"));
        // The count and total fields are read-only and drawn in the selection colours so they
        // stand out from the editable cells.
        txtNoOfContainers = new JTextField(3);
        txtNoOfContainers.setHorizontalAlignment(SwingConstants.RIGHT);
        txtNoOfContainers.setFont(TSSettings.TABLE_FONT);
        txtNoOfContainers.setBackground(txtNoOfContainers.getSelectionColor());
        txtNoOfContainers.setForeground(txtNoOfContainers.getSelectedTextColor());
        txtNoOfContainers.setEditable(false);

        JLabel lblTotal = new JLabel();
        lblTotal.setFont(TSSettings.TABLE_HEADER_FONT);
        lblTotal.setText(res.getString("lblTotal_Text"));
        txtTotalGross = new JTextField(8);
        txtTotalGross.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotalGross.setBackground(txtTotalGross.getSelectionColor());
        txtTotalGross.setForeground(txtTotalGross.getSelectedTextColor());
        txtTotalGross.setEditable(false);
        txtTotalGross.setFont(TSSettings.TABLE_FONT);
        txtTotalTara = new JTextField(6);
        txtTotalTara.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotalTara.setBackground(txtTotalTara.getSelectionColor());
        txtTotalTara.setForeground(txtTotalTara.getSelectedTextColor());
        txtTotalTara.setEditable(false);
        txtTotalTara.setFont(TSSettings.TABLE_FONT);
        txtTotalNet = new JTextField(8);
        txtTotalNet.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotalNet.setBackground(txtTotalNet.getSelectionColor());
        txtTotalNet.setForeground(txtTotalNet.getSelectedTextColor());
        txtTotalNet.setEditable(false);
        txtTotalNet.setFont(TSSettings.TABLE_FONT);
        // The weight unit label shows the WEIGHTUNIT setting as it is.
        String weightUnit = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
        JLabel lblWeightUnit = new JLabel();
        lblWeightUnit.setFont(TSSettings.TABLE_HEADER_FONT);
        lblWeightUnit.setText(weightUnit);

        ABSGridBagPanel panelLeft = new ABSGridBagPanel(getDialogInfo());
        panelLeft.addComponent(lblNoOfContainers, 1, 1);
        panelLeft.addComponent(txtNoOfContainers, 1, 2);
        ABSGridBagPanel panelRight = new ABSGridBagPanel(getDialogInfo());
        panelRight.addComponent(lblTotal, 1, 3);
        panelRight.addComponent(txtTotalGross, 1, 4);
        panelRight.addComponent(txtTotalTara, 1, 5);
        panelRight.addComponent(txtTotalNet, 1, 6);
        panelRight.addComponent(lblWeightUnit, 1, 7);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(panelLeft, BorderLayout.WEST);
        panel.add(panelRight, BorderLayout.EAST);

        return panel;
    }

    /**
     * @param e Table model event.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        // Recomputes the container count and the totals after every table change. Only lines
        // stored on the server (ID not -1) count towards the weights, and each line's soil portion
        // is taken off its gross.
        super.tableChanged(e);
        double totalTare = 0.0;
        double totalGross = 0.0;
        List lines = tableModel.getDataArray();
        if (lines != null && !lines.isEmpty()) {
            Iterator it = lines.iterator();
            while (it.hasNext()) {
                WeighingTicketLine wtl = (WeighingTicketLine) it.next();
                // A null entry in the list stops the method here, so the totals fields keep their
                // previous text.
                if (wtl == null)
                    return;
                if (wtl.getID() != -1L) {
                    // Example: two saved lines with gross 100 and 80, tare 20 and 15, and no soil
                    // portion give gross 180, tare 35 and net 145. Credit lines, being negative,
                    // lower the totals.
                    totalTare += wtl.getTareWeight();
                    totalGross += wtl.getGrossWeight() - wtl.getSoilPortion();
                }
            }
        } else {
            ((TSAppWeighingTicket) MainApplicationTS.getInstance()).setInfoHeaderToTransfer(false);
        }
        // The count includes the unsaved new line, unlike the weight totals.
        txtNoOfContainers.setText(lines != null ? String.valueOf(lines.size()) : "");
        txtNoOfContainers.setBackground(txtNoOfContainers.getSelectionColor());
        txtTotalGross.setText(doubleFormat.format(totalGross));
        txtTotalGross.setBackground(txtNoOfContainers.getSelectionColor());
        txtTotalTara.setText(doubleFormat.format(totalTare));
        txtTotalTara.setBackground(txtNoOfContainers.getSelectionColor());
        txtTotalNet.setText(doubleFormat.format(totalGross - totalTare));
        txtTotalNet.setBackground(txtNoOfContainers.getSelectionColor());
    }

    /**
     * Action for row selection change.
     */
    @Override
    protected void actionRowSelectionChange() {
        // With a scale attached, a line's weights can be edited by hand only in mode 1, on a line
        // without a weighing sequence number, and when manual lines are allowed. A sequence number
        // is treated as a sign that the weights came from the scale.
        WeighingTicketLine wtl = (WeighingTicketLine) tableModel.getObjectAt(selectedRow);

        if (weighingScaleAttached) {
            modAction.setEnabled(MainApplicationTS.getInstance().getMode() == 1 &&
                    ("".equals(wtl.getWeighingSequenceNr()) || wtl.getWeighingSequenceNr() == null) &&
                    allowManualLines);
            boolean enabled = MainApplicationTS.getInstance().getMode() == 1;
            configureColumn(4, false, allowManualLines &&
                    ("".equals(wtl.getWeighingSequenceNr()) || wtl.getWeighingSequenceNr() == null));
            configureColumn(5, false, allowManualLines &&
                    ("".equals(wtl.getWeighingSequenceNr()) || wtl.getWeighingSequenceNr() == null));
            // The numeric keypad is switched on for a weight cell only when the mode allows
            // editing and the column's keyEditAllowed entry is true.
            if (selectedColumn == 4 || selectedColumn == 5) {
                MainApplicationTS.getInstance().setKeypadType(1);
                MainApplicationTS.getInstance().setKeypadEnabled(enabled && keyEditAllowed[selectedColumn]);
            }
        }
    }

    /**
     * Asks the scale for a weight by starting the event stream and sending its init string;
     * itemSelected and keypadTextEntered use the same pair of calls.
     */
    protected class ActionWeighRequest extends ActionTS {
        ActionWeighRequest(final DTODialogInfo dialogInfo) {
            super(dialogInfo, 15);
        }

        /**
         * Do when action selected.
         */
        public void actionPerformed(ActionEvent e) {
            ((TSAppWeighingTicket) MainApplicationTS.getInstance()).startSendingEvents();
            ((TSAppWeighingTicket) MainApplicationTS.getInstance()).sendInitStringWScale();
        }
    }

    /**
     * Toggles credit mode. Its label shows the mode a press switches to: "Credit" while normal,
     * "Normal" while crediting.
     */
    private class ActionCredit extends ActionTS {
        ActionCredit(final DTODialogInfo dialogInfo) {
            super(dialogInfo, -1);
            // F5 triggers the action on key release.
            KeyStroke accelerator = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, true);
            putValue(ACCELERATOR_KEY, accelerator);
            String iconLocation = "/obvatia/ts/icons/credit.gif";
            ImageIcon icon = null;
            try {
                // A missing icon is only logged, and the action is then shown without one.
                icon = new ImageIcon(getClass().getResource(iconLocation));
            } catch (Exception ex) {
                ExceptionHandler.addToLog("Resource" + iconLocation + "not found");
            }
            putValue(SMALL_ICON, icon);
        }

        /**
         * Do when action selected.
         */
        public void actionPerformed(ActionEvent e) {
            creditMode = !creditMode;
            putValue(SHORT_DESCRIPTION, creditMode ? "Normal" : "Credit");
            putValue(LONG_DESCRIPTION, creditMode ? "Normal" : "Credit");
            putValue(NAME, creditMode ? "Normal" : "Credit");
            // The yellow background marks credit mode only when the event came from a ButtonTS;
            // presses from other sources change the mode without a colour change.
            if (e.getSource() instanceof ButtonTS) {
                ButtonTS btnCredit = (ButtonTS) e.getSource();
                if (creditMode) {
                    btnCredit.setBackground(Color.YELLOW);
                } else {
                    btnCredit.setBackground(saveColorBTN);
                }
            }

            WeighingTicketLine wtl = (WeighingTicketLine) tableModel.getObjectAt(selectedRow);

            // Only an unsaved line has its signs flipped; for saved lines keypadTextEntered
            // refuses changes in credit mode. Example: gross 250 and tare 30 become -250 and -30,
            // and pressing again gives 250 and 30.
            if (wtl.getID() == -1) {
                double val = Math.abs(wtl.getGrossWeight());
                wtl.setGrossWeight(creditMode ? -val : val);
                val = Math.abs(wtl.getTareWeight());
                wtl.setTareWeight(creditMode ? -val : val);

                try {
                    tableModel.updateObject(selectedRow, wtl);
                } catch (Exception ex) {
                    ExceptionHandler.handle(ex);
                }
            }
        }
    }

    /**
     * Action type 3 checks, saves and processes the ticket before printing; type 4 only prints
     * again.
     */
    private class ActionPrint extends ActionTS {
        ActionPrint(final DTODialogInfo dialogInfo) {
            super(dialogInfo, 3);
        }

        /**
         * Do when action selected.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                // An empty table cannot be printed. With a single unsaved line, the tare (unless
                // zero is accepted) and then the gross must be present before saving.
                if (getActionType() == 3) {
                    if (tableModel.getRowCount() == 0) {
                        OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(),
                                res.getString("You_cannot_print_an"),
                                res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                        return;
                    } else if (tableModel.getRowCount() == 1) {
                        WeighingTicketLine wtl = (WeighingTicketLine) tableModel.getObjectAt(0);
                        if (wtl.getID() == -1L && wtl.getTareWeight() == 0 && !acceptTareWeightZero) {
                            OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(),
                                    res.getString("Please_enter_tara"),
                                    res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                            return;
                        } else if (wtl.getID() == -1L && wtl.getGrossWeight() == 0) {
                            OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(),
                                    res.getString("You_cannot_process"),
                                    res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    saveCurrentRecord();
                }
                // The wait cursor covers saving and processing; the finally block restores it even
                // when an error is raised.
                MainApplicationTS.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (getActionType() == 3)
                    ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
                            processWeighingTicket((WeighingTicket) MainApplicationTS.getInstance().getDataObject());
                // Printing runs on its own thread so the screen is free again at once. Errors
                // there are only logged, and with weight-only processing nothing is printed.
                if (!ABSSettings.getWorkstationSettings().isWeightOnlyProcessing()) {
                    new Thread() {
                        public void run() {
                            try {
                                ((TSAppWeighingTicket) MainApplicationTS.getInstance()).printReport(getActionType() == 4);
                            } catch (Exception sae) {
                                ExceptionHandler.handleWithLogOnly(sae, "");
                            }
                        }
                    }.start();
                }
                // Switches screens right after processing, without waiting for the print thread.
                MainApplicationTS.getInstance().setCurrentScreen();
            } catch (ServerArchipelException sae) {
                ExceptionHandler.handleWithDialog(sae, "");
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex,
                        res.getString("Error_printing_report") + ex.getMessage());
            } finally {
                MainApplicationTS.getInstance().setCursor(Cursor.getDefaultCursor());
            }
        }
    }

    /**
     * Internal signal that a weight was rejected; its catchers only move or keep the selection,
     * and the message has already been shown.
     */
    private class InvalidTareException extends Exception {
        public InvalidTareException() {
        }
    }

    /**
     * Renders the category column in red when the line is charged for this ticket type: charged
     * soil on a soil ticket, charged clean otherwise. Other rows are drawn in white when selected
     * and black otherwise.
     */
    private class WCategCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            WeighingTicketLine wtl = (WeighingTicketLine) tableModel.getObjectAt(row);
            WeighingTicket wt = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();

            if (wt != null && wtl != null && ((wt.isSoilTicket() && wtl.isChargedSoil()) ||
                    (!wt.isSoilTicket() && wtl.isChargedClean()))) {
                setForeground(Color.RED);
            } else {
                setForeground(isSelected ? Color.WHITE : Color.BLACK);
            }

            return comp;
        }


    }
}
