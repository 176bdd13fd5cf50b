/*
 * Shows one sterilization run and lets the user scan carts and packs onto it. load() takes the run
 * from the parent dialog's table model or the server. mapObjectToScreen() fills the header,
 * history tab and scan fields and enables them by mode, status and access. mapScreenToObject()
 * copies edits back before create() or store() send the run to the ORS manager. Cart scans in
 * actionScanCart() check the cart against the run's charge type and status, and pack scans in
 * actionScanPack() register the pack and print labels. The selected tab decides which ID-code
 * reader listens, and actionDestroy() must stop both.
 */
package obvatia.forms.ors;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.ors.Cart;
import obvatia.bl.ors.CartInfo;
import obvatia.bl.ors.SterilizationRun;
import obvatia.bl.ors.Sterilizer;
import obvatia.bl.plant.Employee;
import obvatia.bl.product.TreatmentType;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.diagnostics.ClientDiagnostics;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.forms.product.TreatmentTypeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.InvocationTargetException;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

/**
 * Behaviour depends on getMode(). In mode 1 the employee defaults to the logged-in user, the
 * status shows as ready and scanned carts collect in cartsToBeAdded until create(). Mode 2 is the
 * only mode that can enable the Complete button and pack scanning. Mode 3, or any access level
 * other than 0, clears the fullAccess flag that every edit and scan control is enabled from.
 */
public class JSterilizationRunStatusControl extends JABSPresentationObject
{
    /**
     * Loaded in initialize(), which runs before any other method here reads it.
     */
    private transient ABSResourceBundle res;
    private JLabel lblChargeType;
    private ABSRBBtnGroup rbChargeType;
    private JLabel lblEmployee;
    private JABSEmployeeSearchField srfEmployee;
    private JLabel lblSterilizer;
    private SterilizerComboBox cmbSterilizer;
    private JLabel lblProcess;
    private TreatmentTypeComboBox cmbProcess;
    private JLabel lblChargeNumber;
    private JABSTextField txtChargeNumber;
    private JLabel lblStatus;
    private JABSRedisplayField txtStatus;
    private JABSFaddingLabel lblHistory;
    private JLabel lblSterilizationDate;
    private JABSRedisplayField txtSterilizationDate;
    private JLabel lblConfirmationEmployee;
    private JABSRedisplayField txtConfirmationEmployee;
    private JLabel lblApprovalEmployee;
    private JABSRedisplayField txtApprovalEmployee;
    private JLabel lblRejectEmployee;
    private JABSRedisplayField txtRejectEmployee;
    private JLabel lblRejectReasonCode;
    private JABSRedisplayField txtRejectReasonCode;
    private JLabel lblRecallEmployee;
    private JABSRedisplayField txtRecallEmployee;
    private JLabel lblRecallReasonCode;
    private JABSRedisplayField txtRecallReasonCode;
    private JLabel lblRecallDate;
    private JABSRedisplayField txtRecallDate;
    private JLabel lblCoolDownStart;
    private JABSRedisplayField txtCoolDownStart;
    private JLabel lblCoolDownEnd;
    private JABSRedisplayField txtCoolDownEnd;
    private ORPackStatusControlPacksTable packsTable;
    private ORCartTable cartsTable;
    /** The pack last loaded by the pack details dialog. */
    private transient PersistentObject selectedObject;
    private JABSFaddingLabel lblScanCarts;
    private JABSFaddingLabel lblScanPacks;
    protected JIDCodeFieldNew idCodeFieldCarts;
    private JIDCodeLabel idCodeLabelCarts;
    protected JIDCodeFieldNew idCodeFieldPacks;
    private JIDCodeLabel idCodeLabelPacks;
    private JABSButton btnComplete;
    /**
     * Set once in initialize() from the licensed modules. Together with hasORS it decides whether
     * the charge-type radio group is built at all and which charge type mapScreenToObject()
     * writes.
     */
    private boolean hasCleanRoom;
    /**
     * Read from the SECRETEMPLOYEENUMBER setting. When true, the employee field accepts an
     * asterisk and its editor gets the employee number as its saved secret value.
     */
    private boolean allowSecretEmplyeeNumber;
    /**
     * Employee linked to the logged-in user's profile; it may be null. When it is not null it
     * becomes the default employee in mode 1.
     */
    private Employee sysUserEmployee;
    /**
     * Read from the EXTENDEDSTERILIZATIONFLOW setting. At 1 or more, the Carts tab and the
     * Complete button are present. At 0, the Carts tab is absent, so every tab index shifts down
     * by one.
     */
    private int intExtendedSterilizationFlow;
    /**
     * User-group flag. Together with intExtendedSterilizationFlow it chooses where load() reads
     * the run and whether carts may be disconnected.
     */
    private boolean isFullAccessSterilizationRuns;
    private transient MyCmbSterilizationProcessListener myCmbSterilizationProcessListener;
    private JPanel scanIDCodeFieldPanel;
    /**
     * Default background of the cart scan panel, captured in jbInit(). The flash methods restore
     * both scan panels to this colour after showing red or green.
     */
    private Color backColor;
    private JPanel scanIDCodeFieldPanelPacks;
    /**
     * Replaced by each new ReprintLabelsThread, so it always refers to the most recently started
     * reprint.
     */
    private JGenerationProgress generationProgress;
    /**
     * Carts scanned in mode 1, before the run has an ID. The list is null until the first such
     * scan. mapObjectToScreen() and create() set it back to null so carts are not carried over to
     * another run.
     */
    private ArrayList<Cart> cartsToBeAdded;
    private JTabbedPane tabPanel;
    /**
     * At most one Complete dialog is kept. actionComplete() disposes the previous one before
     * opening another.
     */
    private ChargeCompleteDialog chargeCompleteDlg;
    private boolean hasORS;
    /**
     * Fetched on first use in mapObjectToScreen() and cached. If the fetch fails, the value stays
     * null and the next mapping tries again.
     */
    private transient List<UniqueIdConfiguration> cartUniqueIdConfigurations;
    private transient List<UniqueIdConfiguration> packUniqueIdConfigurations;

    public JSterilizationRunStatusControl(DTODialogInfo dialogInfo)
    {
        super(dialogInfo);
        // A fresh, empty run is the current object until load() or the parent form supplies
        // another.
        setCurrentObject(new SterilizationRun());
        myCmbSterilizationProcessListener = new MyCmbSterilizationProcessListener();
        // cmbProcess is built in initialize(), which jbInit() calls, so the combo already exists
        // when the listener is attached here.
        cmbProcess.addItemListener(myCmbSterilizationProcessListener);
    }

    @Override
    public void create() throws Exception
    {

        PersistentObject po = getCurrentObject();
        // The server creates the run and attaches the carts in one call and returns the new ID.
        // cartsToBeAdded is still null if no cart was scanned in mode 1.
        po.setID(ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).createSterilizationRunWithCartsAttached((SterilizationRun) po, cartsToBeAdded));
        // Cleared so that a later create cannot send the same carts again. The parent table is
        // then reloaded so the new run appears in it.
        cartsToBeAdded = null;
        ((SterilizationRunStatusControlTable) ((SterilizationRunStatusControlEntryDialog) getParentDataEntryForm()).getTablePanel()).actionLoad();
    }

    @Override
    public PersistentObject load(long id) throws Exception
    {
        PersistentObject po = null;
        // Only the extended flow combined with the full-access user-group flag fetches a fresh
        // copy from the server. In every other case the run is the object already held by the
        // parent dialog's table model, found by looking up the index of its ID.
        if (intExtendedSterilizationFlow >= 1)
        {
            if (isFullAccessSterilizationRuns)
            {
                return ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericLoad(id, SterilizationRun.class);
            } else
            {
                IABSTableModel model = ((SterilizationRunStatusControlEntryDialog) getParentDataEntryForm()).getTableModel();
                po = (PersistentObject) model.getObjectAt(model.getIndexOf(id));
            }
        } else
        {
            IABSTableModel model = ((SterilizationRunStatusControlEntryDialog) getParentDataEntryForm()).getTableModel();
            po = (PersistentObject) model.getObjectAt(model.getIndexOf(id));
        }
        return po;
    }

    /**
     * Removing a run does nothing here, and no server call is made.
     */
    @Override
    public void remove() throws Exception
    {
    }

    @Override
    public void store() throws Exception
    {
        // Sends the whole current object, already filled by mapScreenToObject(), through the
        // generic update.
        ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericUpdate(getCurrentObject());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po)
    {
        // A null object is left untouched and nothing is read from the screen.
        if (po == null)
        {
            return;
        }
        SterilizationRun sterilizationRun = (SterilizationRun) po;

        // With only the clean-room module the charge type is always 1, and with only ORS it is
        // always 0. The radio group exists only when both modules are present, so only then is the
        // user's choice read.
        if (hasCleanRoom && !hasORS)
        {
            sterilizationRun.setChargeType((byte) 1);
        }
        if (!hasCleanRoom && hasORS)
        {
            sterilizationRun.setChargeType((byte) 0);
        }
        if (hasCleanRoom && hasORS)
        {
            // Radio value 1 (the clean-room button) maps to charge type 1, and any other value
            // maps to 0. For example, choosing the second button stores 0.
            sterilizationRun.setChargeType(rbChargeType.getSelectedValue() == 1 ? (byte) 1 : (byte) 0);
        }


        sterilizationRun.setEmployee((Employee) srfEmployee.getPersistentObject());
        sterilizationRun.setSterilizer((Sterilizer) cmbSterilizer.getSelectedItem());
        sterilizationRun.setTreatmentType((TreatmentType) cmbProcess.getSelectedItem());
        sterilizationRun.setChargeNumber(txtChargeNumber.getText());
        // The status travels through its displayed text. For example, "Docked" text converts back
        // to 5, and text that matches no description converts to 0.
        sterilizationRun.setStatus(getStatusByDesc(txtStatus.getText()));
        // The business unit is always overwritten with the current one, whatever the loaded run
        // held.
        sterilizationRun.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po)
    {
        SterilizationRun sterilizationRun = (SterilizationRun) po;
        Date today = new java.sql.Date(System.currentTimeMillis());
        Timestamp todayTimestamp = new Timestamp(System.currentTimeMillis());
        DateFormat df = new ABSSimpleDateFormat("dd-MM-yyyy");
        DateFormat df2 = new ABSSimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf = new ABSSimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // Editing and scanning are allowed only at access level 0 outside mode 3. The flash
        // methods compute the same flag again when they restore the scan fields.
        boolean fullAccess = getAccessLevel() == 0 && getMode() != 3;
        // Starting each mapping with no pending carts keeps mode 1 scans from leaking into the
        // next run shown.
        cartsToBeAdded = null;
        if (hasCleanRoom && hasORS)
        {
            //retrieve the chargeType
            if (sterilizationRun.getChargeType() == 1)
            {
                // Charge type 1 selects the first (clean-room) button, and any other value selects
                // the second. The group is editable only in mode 1, so a saved run cannot change
                // type.
                rbChargeType.setSelectedValue(1);
            } else
            {
                rbChargeType.setSelectedValue(2);
            }
            rbChargeType.setEnabled(getMode() == 1);
        }
        // A new run (mode 1) is pre-filled with the logged-in user's employee when there is one.
        // Otherwise the run's own employee is shown.
        if (getMode() == 1 && sysUserEmployee != null)
        {
            srfEmployee.setPersistentObject(sysUserEmployee);
        } else
        {
            srfEmployee.setPersistentObject(sterilizationRun.getEmployee());
        }
        // With secret employee numbers enabled, the number is handed to the editor as its saved
        // secret value. This uses the same employee chosen just above.
        if (allowSecretEmplyeeNumber)
        {
            if (getMode() == 1 && sysUserEmployee != null)
            {
                ((JABSStringTextField) srfEmployee.getEditor().getEditorComponent()).
                    setSavedSecretValue(String.valueOf(sysUserEmployee.getEmployeeNumber()));
            } else
            {
                if (srfEmployee.getPersistentObject() != null)
                {
                    ((JABSStringTextField) srfEmployee.getEditor().getEditorComponent()).
                        setSavedSecretValue(String.valueOf(((Employee) srfEmployee.getPersistentObject()).
                        getEmployeeNumber()));
                }
            }
        }
        // Employee, sterilizer, process and charge number can be changed only while the run is at
        // status 0 (ready) and the user has full access.
        srfEmployee.setEnabled(fullAccess && sterilizationRun.getStatus() == 0);
        // The sterilizer list is limited to the plant of the run's business unit. It falls back to
        // the current business unit's plant when the run has none.
        if (sterilizationRun.getBusinessUnit() != null && sterilizationRun.getBusinessUnit().getPlant() != null)
        {
            cmbSterilizer.refreshPerPlant(sterilizationRun.getBusinessUnit().getPlant().getID(), true);
        } else
        {
            cmbSterilizer.refreshPerPlant(ABSSettings.getCurrentBusinessUnit().getPlant().getID(), true);
        }
        cmbSterilizer.setSelectedItem(sterilizationRun.getSterilizer());
        cmbSterilizer.setEnabled(fullAccess && sterilizationRun.getStatus() == 0);
        cmbProcess.setSelectedItem(sterilizationRun.getTreatmentType());
        cmbProcess.setEnabled(fullAccess && sterilizationRun.getStatus() == 0);
        if (sterilizationRun.getTreatmentType() == null)
        {
            cmbProcess.setSelectedItemWithBGCOlor(Color.white);
        }

        txtChargeNumber.setText(sterilizationRun.getChargeNumber());
        txtChargeNumber.setEditable(fullAccess && sterilizationRun.getStatus() == 0);
        // In mode 1 the radio group is reset to clean room and the status is forced to status 0's
        // description, whatever the empty run holds.
        if (getMode() == 1)
        {
            if (hasCleanRoom && hasORS)
            {
                rbChargeType.setSelectedValue(1);
            }
            txtStatus.setText(getStatusDescription(0));
        } else
        {
            txtStatus.setText(getStatusDescription(sterilizationRun.getStatus()));
        }

        // A new clean-room charge gets a default charge number: the current time as 14 digits,
        // from year down to seconds. A new ORS charge, or any new run without both modules, starts
        // with an empty charge number.
        if (getMode() == 1)
        {
            if (hasCleanRoom && hasORS)
            {
                if (rbChargeType.getSelectedValue() == 1)
                {
                    txtChargeNumber.setText(df2.format(today));
                } else
                {
                    txtChargeNumber.setText("");
                }
            } else
            {
                txtChargeNumber.setText("");
            }
        }

        // Sterilization and cool-down times are shown with date and time. The recall time below is
        // shown with the date only, and any null time shows as empty text.
        txtSterilizationDate.setText((sterilizationRun.getSterilizationTimestamp() != null) ? (sdf.format(sterilizationRun.getSterilizationTimestamp())) : (""));
        if (sterilizationRun.getConfirmationEmployee() != null)
        {
            txtConfirmationEmployee.setText(String.valueOf(sterilizationRun.getConfirmationEmployee().getEmployeeNumber()), sterilizationRun.getConfirmationEmployee().getName());
        } else
        {
            txtConfirmationEmployee.setText("");
        }
        if (sterilizationRun.getApprovalEmployee() != null)
        {
            txtApprovalEmployee.setText(String.valueOf(sterilizationRun.getApprovalEmployee().getEmployeeNumber()), sterilizationRun.getApprovalEmployee().getName());
        } else
        {
            txtApprovalEmployee.setText("");
        }
        if (sterilizationRun.getRejectEmployee() != null)
        {
            txtRejectEmployee.setText(String.valueOf(sterilizationRun.getRejectEmployee().getEmployeeNumber()), sterilizationRun.getRejectEmployee().getName());
        } else
        {
            txtRejectEmployee.setText("");
        }
        if (sterilizationRun.getRejectReasonCode() != null)
        {
            txtRejectReasonCode.setText(sterilizationRun.getRejectReasonCode().getCode(), (sterilizationRun.getRejectReasonCode().getDescription(ABSSettings.getCurrentLanguage()) != null) ? (sterilizationRun.getRejectReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription()) : (""));
        } else
        {
            txtRejectReasonCode.setText("");
        }
        if (sterilizationRun.getRecallEmployee() != null)
        {
            txtRecallEmployee.setText(String.valueOf(sterilizationRun.getRecallEmployee().getEmployeeNumber()), sterilizationRun.getRecallEmployee().getName());
        } else
        {
            txtRecallEmployee.setText("");
        }
        if (sterilizationRun.getRecallReasonCode() != null)
        {
            txtRecallReasonCode.setText(sterilizationRun.getRecallReasonCode().getCode(), (sterilizationRun.getRecallReasonCode().getDescription(ABSSettings.getCurrentLanguage()) != null) ? (sterilizationRun.getRecallReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription()) : (""));
        } else
        {
            txtRecallReasonCode.setText("");
        }
        txtRecallDate.setText((sterilizationRun.getRecallTimestamp() != null) ? (df.format(sterilizationRun.getRecallTimestamp())) : (""));

        txtCoolDownStart.setText((sterilizationRun.getCoolDownStartTime() != null) ? (sdf.format(sterilizationRun.getCoolDownStartTime())) : (""));
        txtCoolDownEnd.setText((sterilizationRun.getCoolDownEndTime() != null) ? (sdf.format(sterilizationRun.getCoolDownEndTime())) : (""));
        // The cool-down end is painted red when compareTimestamps(end, now) is positive, and green
        // otherwise. No colour is set when there is no end time.
        if (sterilizationRun.getCoolDownEndTime() != null)
        {
            if (ABSDateUtils.compareTimestamps(sterilizationRun.getCoolDownEndTime(),
                                               todayTimestamp, true) > 0)
            {
                txtCoolDownEnd.setBackground(ABSStyleProperties.NEW_RED_COLOR);
            } else
            {
                txtCoolDownEnd.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
            }
        }

        // Complete is enabled only in mode 2 with full access, and only for an ORS run (type 0) at
        // status 5 or a clean-room run (type 1) at status 4. For example, a type-1 run at status 5
        // keeps the button disabled.
        if (getMode() == 2)
        {
            btnComplete.setEnabled(fullAccess &&
                                   ((sterilizationRun.getChargeType() == 0 &&
                                     sterilizationRun.getStatus() == 5) || (
                sterilizationRun.getChargeType() == 1 &&
                sterilizationRun.getStatus() == 4)));
        } else
        {
            btnComplete.setEnabled(false);
        }

        // The server is asked only while the cached list is still null, so each mapping after a
        // successful fetch skips this call.
        if (cartUniqueIdConfigurations == null)
        {
            try
            {
                cartUniqueIdConfigurations = ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).
                    getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_CARTS);
            } catch (ServerArchipelException e)
            {
                ExceptionHandler.handle(e);
            }
        }

        if (packUniqueIdConfigurations == null)
        {
            try
            {
                packUniqueIdConfigurations = ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).
                    getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_OR);
            } catch (ServerArchipelException e)
            {
                ExceptionHandler.handle(e);
            }
        }
        // With no cart ID configurations the cart field stays disabled, because there would be
        // nothing to validate scans against.
        if (cartUniqueIdConfigurations != null && !cartUniqueIdConfigurations.isEmpty())
        {
            // Because && binds before ||, this reads as (saved run at status 0, 1, 4 or 5 in mode
            // 2) or (any run in mode 1). So in mode 1 the cart field is set up even though the run
            // has no ID yet.
            if (sterilizationRun.getID() != -1 &&
                (sterilizationRun.getStatus() == 4 || sterilizationRun.getStatus() ==
                 0 || sterilizationRun.getStatus() == 1
                 || sterilizationRun.getStatus() == 5) &&
                getMode() == 2 || getMode() == 1)
            {

                idCodeFieldCarts.setUniqueIdConfigurations(cartUniqueIdConfigurations);
                idCodeFieldCarts.setEnabled(fullAccess);
                idCodeFieldCarts.setEditable(fullAccess);

            } else
            {
                idCodeFieldCarts.setEnabled(false);
            }
        } else
        {
            idCodeFieldCarts.setEnabled(false);
        }

        // Focus moves to the cart field only when it ended up usable.
        if (idCodeFieldCarts.isEnabled() && idCodeFieldCarts.isEditable())
        {
            idCodeFieldCarts.requestFocusInWindow();
        }

        if (packUniqueIdConfigurations != null && !packUniqueIdConfigurations.isEmpty())
        {
            // Packs can be scanned only onto a saved run at status 5 in mode 2, and only when pack
            // ID configurations exist.
            if (sterilizationRun.getID() != -1 && sterilizationRun.getStatus() == 5 &&
                getMode() == 2)
            {
                idCodeFieldPacks.setEnabled(fullAccess);
                idCodeFieldPacks.setEditable(fullAccess);
                idCodeFieldPacks.setUniqueIdConfigurations(packUniqueIdConfigurations);
                idCodeFieldPacks.requestFocus();
            } else
            {
                idCodeFieldPacks.setEnabled(false);
            }
        } else
        {
            idCodeFieldPacks.setEnabled(false);
        }
        // Resets any red or green left on the cart panel by an earlier flash.
        scanIDCodeFieldPanel.setBackground(backColor);

        // Carts can be disconnected only at status 0 or 1. With the extended flow this also needs
        // the full-access user-group flag. If the setting is below 0, neither condition holds and
        // the button stays disabled.
        if ((sterilizationRun.getStatus() == 0
             || sterilizationRun.getStatus() == 1) &&
            (intExtendedSterilizationFlow >= 1 && isFullAccessSterilizationRuns || intExtendedSterilizationFlow == 0))
        {
            cartsTable.getBtnDisconnect().setEnabled(fullAccess);
        } else
        {
            cartsTable.getBtnDisconnect().setEnabled(false);
        }
        cartsTable.getBtnDisconnect().setText(res.getString("btnDisconnect"));

        // Both tables are refreshed last, and then the reader for the current tab is started. This
        // happens after the scan fields have been enabled or disabled above, so
        // startReadingIdCodeField() sees their final state.
        populateCartsTable(sterilizationRun);
        packsTable.populate();
        triggerScanningForTabSelected(getTabIndex());
    }

    private void populateCartsTable(SterilizationRun sterilizationRun)
    {
        // A null run gives null criteria instead of a filter on an ID.
        SelectionCriteria sc = null;
        if (sterilizationRun != null)
        {
            sc = new SelectionCriteria();
            sc.addCondition("sterilizationRun", SelectionCriteria.EQUAL, Long.valueOf(sterilizationRun.getID()), SelectionCriteria.AND);
        }
        cartsTable.populate(sc);
    }

    private void populatePacksTable()
    {
        packsTable.populateLastSelectionCriteria();
    }

    /**
     * Maps the status codes 0 to 6 to their resource-bundle text, and any other value to an empty
     * string. getStatusByDesc() does the reverse, so the two must stay in step.
     */
    public static String getStatusDescription(int status)
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
        String string = null;
        switch (status)
        {
            case 0:
                string = res.getString("ReadyForSterilization");
                break;
            case 1:
                string = res.getString("Sterilized");
                break;
            case 2:
                string = res.getString("Rejected");
                break;
            case 3:
                string = res.getString("Recalled");
                break;
            case 4:
                string = res.getString("Approved");
                break;
            case 5:
                string = res.getString("Docked");
                break;
            case 6:
                string = res.getString("Completed");
                break;
            default:
                string="";
                break;

        }
        return string;
    }

    /**
     * Builds all components and reads the module, setting and user-profile values that the rest of
     * the class branches on. Call it before any mapping, as jbInit() does.
     */
    protected void initialize()
    {
        res = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
        hasCleanRoom = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOM);
        hasORS = ProxyAppServer.getInstance().hasModule(ABSModules.ORS);
        // This integer decides whether the Carts tab and Complete button exist, so it must be read
        // before jbInit() lays out the tabs.
        intExtendedSterilizationFlow = ProxyAppServer.getInstance().getIntegerSettingValue("EXTENDEDSTERILIZATIONFLOW");
        isFullAccessSterilizationRuns = ProxyAppServer.getInstance().getSysUserProfile().getUserGroup().isFullAccessSterilizationRuns();
        allowSecretEmplyeeNumber = ProxyAppServer.getInstance().getBooleanSettingValue("SECRETEMPLOYEENUMBER");
        sysUserEmployee = ProxyAppServer.getInstance().getSysUserProfile().getEmployee();
        if (hasCleanRoom && hasORS)
        {
            lblChargeType = new JLabel();
            lblChargeType.setText(res.getString("lblCharge"));
            // Built only when both modules are present. Every other use of rbChargeType is guarded
            // by the same hasCleanRoom && hasORS check, except changeChargeType(), which is wired
            // to the group only here.
            rbChargeType = new ChargeTypeRBBtnGroup().createABSRBBtnGroup();
            rbChargeType.setSelectedValue(1);
            // Switching the charge type in mode 1 regenerates or clears the default charge number.
            rbChargeType.addActionListener(event -> changeChargeType());
        }
        lblEmployee = new JLabel(res.getString("lblEmployee"));
        srfEmployee = new JABSEmployeeSearchField(getDialogInfo(), "SterilizationRunStatusControl");
        srfEmployee.getAccessibleContext().setAccessibleName(res.getString("lblEmployee"));
        srfEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        srfEmployee.setText(res.getString("lblEmployee"));
        lblEmployee.setLabelFor(srfEmployee);
        srfEmployee.setNotNull(true);
        srfEmployee.setFilterForCurrentPlantOnly(true);
        srfEmployee.setAllowAsterix(allowSecretEmplyeeNumber);
        // If the employee selection is cleared to null, the previous employee is put back, so the
        // field cannot be left empty this way.
        srfEmployee.addPropertyChangeListener(evt ->
        {
            if ("selectedItem".equalsIgnoreCase(evt.getPropertyName()) && evt.getSource() == srfEmployee)
            {
                if (evt.getNewValue() == null)
                {
                    srfEmployee.setPersistentObject((PersistentObject) evt.getOldValue());
                }
            }
        });
        lblSterilizer = new JLabel(res.getString("lblSterilizer"));
        cmbSterilizer = SterilizerComboBox.createComboBox(getDialogInfo());
        cmbSterilizer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblSterilizer.setLabelFor(cmbSterilizer);
        lblProcess = new JLabel(res.getString("lblProcess"));
        cmbProcess = TreatmentTypeComboBox.createComboBox(getDialogInfo());
        cmbProcess.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // The process combo is filled once with all sterilization processes, independent of the
        // sterilizer chosen.
        cmbProcess.refreshAllSterilizationProcesses();
        lblProcess.setLabelFor(cmbProcess);
        lblChargeNumber = new JLabel(res.getString("ChargeNumber"));
        txtChargeNumber = new JABSTextField();
        txtChargeNumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtChargeNumber.setNotNull(true);
        lblStatus = new JLabel(res.getString("lblStatus"));
        txtStatus = new JABSRedisplayField();
        txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblStatus.setLabelFor(txtStatus);
        lblScanCarts = new JABSFaddingLabel();
        lblScanCarts.setText(res.getString("lblScanCarts"));
        idCodeLabelCarts = new JIDCodeLabel();
        idCodeFieldCarts = new JIDCodeFieldNew(getDialogInfo(), true);
        idCodeFieldCarts.setPreferredSize(ABSScanSettings.IDCODE_DIMENSION_1);
        idCodeFieldCarts.setEnabled(false);
        idCodeFieldCarts.setEditable(false);
        // The second constructor argument is used only for the cart reader. Both readers start
        // disabled, and mapObjectToScreen() enables them later.
        idCodeFieldCarts.setScanConsumer(this::actionScanCart);
        lblScanPacks = new JABSFaddingLabel();
        lblScanPacks.setText(res.getString("lblScanPacks"));
        idCodeLabelPacks = new JIDCodeLabel();
        idCodeFieldPacks = new JIDCodeFieldNew(getDialogInfo());
        idCodeFieldPacks.setPreferredSize(ABSScanSettings.IDCODE_DIMENSION_1);
        idCodeFieldPacks.setEnabled(false);
        idCodeFieldPacks.setEditable(false);
        // Completed pack scans are delivered to actionScanPack().
        idCodeFieldPacks.setScanConsumer(this::actionScanPack);
        btnComplete = new JABSButton(true);
        btnComplete.setText(res.getString("btnComplete"));
        btnComplete.setABSText();
        // The Complete button exists in every layout but is visible only with the extended flow.
        btnComplete.setVisible(intExtendedSterilizationFlow >= 1);
        btnComplete.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Complete.gif"));
        btnComplete.addActionListener(event -> actionComplete());

        lblHistory = new JABSFaddingLabel();
        lblHistory.setText(res.getString("lblHistory"));
        lblSterilizationDate = new JLabel(res.getString("SterilizationDate"));
        txtSterilizationDate = new JABSRedisplayField();
        txtSterilizationDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblApprovalEmployee = new JLabel(res.getString("lblApprovalEmployee"));
        txtApprovalEmployee = new JABSRedisplayField();
        txtApprovalEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblConfirmationEmployee = new JLabel(res.getString("lblConfirmationEmployee"));
        txtConfirmationEmployee = new JABSRedisplayField();
        txtConfirmationEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblRejectEmployee = new JLabel(res.getString("lblRejectEmployee"));
        txtRejectEmployee = new JABSRedisplayField();
        txtRejectEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblRejectReasonCode = new JLabel(res.getString("lblRejectReasonCode"));
        txtRejectReasonCode = new JABSRedisplayField();
        txtRejectReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblRecallEmployee = new JLabel(res.getString("lblRecallEmployee"));
        txtRecallEmployee = new JABSRedisplayField();
        txtRecallEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblRecallReasonCode = new JLabel(res.getString("lblRecallReasonCode"));
        txtRecallReasonCode = new JABSRedisplayField();
        txtRecallReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblRecallDate = new JLabel(res.getString("RecallDate"));
        txtRecallDate = new JABSRedisplayField();
        txtRecallDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblCoolDownStart = new JLabel(res.getString("lblCoolDownStart"));
        txtCoolDownStart = new JABSRedisplayField();
        txtCoolDownStart.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblCoolDownEnd = new JLabel(res.getString("lblCoolDownEnd"));
        txtCoolDownEnd = new JABSRedisplayField();
        txtCoolDownEnd.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        // Pack table restricted to the current run, with a view-details button and a details
        // dialog that records the pack it loads.
        packsTable = new ORPackStatusControlPacksTable(this, res.getString("titlePacks")) {
            @Override
            protected ArrayList getButtonsToolBarSpecial()
            {
                ArrayList listToolBar = new ArrayList();
                // The toolbar holds only the view-details button.
                if (res == null)
                {
                    res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
                }
                listToolBar.add(initializeViewDetailButton());
                return listToolBar;
            }

            @Override
            public java.util.Collection getCollection(SelectionCriteria sc) throws
                java.lang.Exception
            {
                // The selection criteria are not used. Packs are always loaded for the ID of the
                // outer control's current run, so the table follows whichever run is mapped.
                return ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getAllPacksForSterilizationRun(JSterilizationRunStatusControl.this.getCurrentObject().
                    getID());
            }

            @Override
            protected IABSTableModel initTableModel()
            {
                return new ORPackStatusControlPacksTableModel() {
                    // columns hidden in this table
                    public boolean isColumnSuposeToShow(int columnIndex)
                    {
                        // Any column index listed here is hidden, and every other index is shown.
                        return columnIndex != 4 &&
                            columnIndex != 14 &&
                            columnIndex != 5 &&
                            columnIndex != 21 &&
                            columnIndex != 22 &&
                            columnIndex != 23 &&
                            columnIndex != 29 &&
                            columnIndex != 16 &&
                            columnIndex != 17 &&
                            columnIndex != 18 &&
                            columnIndex != 62 &&
                            columnIndex != 63 &&
                            columnIndex != 64 &&
                            columnIndex != 65 &&
                            columnIndex != 19 &&
                            columnIndex != 20 &&
                            columnIndex != 24 &&
                            columnIndex != 25 &&
                            columnIndex != 26 &&
                            columnIndex != 38 &&
                            columnIndex != 56 &&
                            columnIndex != 57 &&
                            columnIndex != 58 &&
                            columnIndex != 59 &&
                            columnIndex != 60 &&
                            columnIndex != 36 &&
                            columnIndex != 37 &&
                            columnIndex != 11 &&
                            columnIndex != 61 &&
                            columnIndex !=33 &&
                            columnIndex !=34 &&
                            columnIndex !=35 &&
                            columnIndex != 31 &&
                            columnIndex != 32 &&
                            columnIndex != 15;

                    }

                };
            }

            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                {
                    // Details can be opened only when exactly one pack row is selected.
                    getBtnViewDetails().setEnabled(table.getSelectedRowCount() == 1);
                }
            }

            @Override
            protected DataEntryFormIC createDataEntryDialog() throws Exception
            {
                // The details dialog's presentation object loads packs through a dedicated server
                // call.
                return new ORPackStatusControlPackDetailsDialog(getDialogInfo(), 1, tableModel) {
                    protected void updatePresentationObject(int modelIndex) throws
                        Exception
                    {
                        super.callSuperUpdatePresentationObject(modelIndex);

                    }

                    protected JABSPresentationObject createPresentationObject()
                    {
                        return new JORPackStatusControlPackDetails(getDialogInfo()) {
                            public PersistentObject load(long id) throws Exception
                            {
                                // The loaded pack is also kept in selectedObject on the outer
                                // control.
                                selectedObject = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).loadPackForSterilizationRunStatusControl(id);
                                return selectedObject;
                            }
                        };
                    }
                };
            }
        };
        // The cart table is given this control, and getConditions() can build its filter from the
        // current run.
        cartsTable = new ORCartTable(this);
    }

    /**
     * Validates a scanned cart against the current run and moves both forward. Checks run in this
     * order: the cart is found, it belongs to no other run, its category matches the run's charge
     * type, and the run and cart statuses fit. Each failure shows an error and flashes the panel
     * red.
     */
    private void actionScanCart(ScanEvent event)
    {
        PersistentObject po = getCurrentObject();
        SterilizationRun sr = (SterilizationRun) po;
        try
        {
            if (sr != null)
            {
                // The lookup may return null or throw a ServerArchipelException with the message
                // "noIDCode". Both cases are reported as "no cart found".
                CartInfo cartInfo = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getCartByIDCodeOrNumberCheck(event.getIDCode(), false);
                if (cartInfo != null)
                {
                    // In mode 1 the ownership test is skipped. Otherwise the cart must be free or
                    // already linked to this run's ID.
                    if (getMode() == 1 || cartInfo.getSterilizationRun() == null || cartInfo.getSterilizationRun().getID() == sr.getID())
                    {
                        // The cart type's category must equal the run's charge type, both 0 or 1.
                        // For example, a category-1 cart scanned onto a type-0 run is refused, and
                        // the error names the ORS charge type.
                        if (cartInfo.getCartType().getCategory() == sr.getChargeType())
                        {
                            // Runs at status 0 or 1 accept carts whose status code is "10". Runs
                            // at status 4 or 5 accept carts with code "30", and any other run
                            // status is refused.
                            if ((sr.getStatus() == 0) || (sr.getStatus() == 1))
                            {
                                if ("10".equals(cartInfo.getStatus().getCode()))
                                {
                                    sr.setStatus(0);
                                    // The run's status is set to 0 on the local object only. The
                                    // cart's status change is written on the server, linked to the
                                    // run's ID.
                                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateCartStatusForScan(cartInfo.getID(), sr.getID(), "30");
                                    // Cool-down starts with the first cart accepted by a saved run
                                    // (ID greater than 0) that has no start time yet. Unsaved runs
                                    // in mode 1 skip this step.
                                    if (sr.getID() > 0 && sr.getCoolDownStartTime() == null)
                                    {
                                        if (sr.getTreatmentType() != null)
                                        {
                                            sr.setTreatmentType(ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).
                                                                genericLoad(sr.getTreatmentType().getID(), TreatmentType.class));
                                        }
                                        // The treatment type is reloaded first so its current
                                        // cool-down time is sent. A run without a treatment type
                                        // sends 0.
                                        ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).
                                            updateCoolDownTime(sr.getID(),
                                                               sr.getTreatmentType() != null ? sr.getTreatmentType().getCooldowntime() :
                                                               0);
                                    }
                                    displayAvailableCartsTable(sr, cartInfo);
                                } else
                                {
                                    displayErrorMessageCartTab(res.getString("errorCartStatusNotCorrect"));
                                }
                            } else if (sr.getStatus() == 4 || sr.getStatus() == 5)
                            {
                                if (sr.getChargeType() == cartInfo.getCartType().getCategory())
                                {
                                    // A cart with code "30" is moved to "40" on the server. The
                                    // run is then set to status 5 locally, after the cart table
                                    // has been repopulated.
                                    if ("30".equals(cartInfo.getStatus().getCode()))
                                    {
                                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateCartStatusForScan(cartInfo.getID(), sr.getID(), "40");
                                        displaySuccessCartTab();
                                        populateCartsTable(sr);
                                        sr.setStatus(5);
                                    } else
                                    {
                                        displayErrorMessageCartTab(res.getString("errorCartStatusNotCorrect"));
                                    }
                                } else
                                {
                                    displayErrorMessageCartTab(res.getString("errorSRStatusNotCorrect"));
                                }
                            } else
                            {
                                displayErrorMessageCartTab(res.getString("errorSRStatusNotCorrect"));
                            }
                        } else
                        {
                            // The message names the type the run expects. Charge type 0 shows the
                            // ORS text, and any other value shows the clean-room text.
                            displayErrorMessageCartTab(res.getString("errorChargeTypeNotCorrect") + " " +
                                                       ((sr.getChargeType() == 0 ?
                                                         res.getString("chargeTypeORS") : res.getString("chargeTypeCleanRoom"))));
                            return;
                        }
                    } else
                    {
                        displayErrorMessageCartTab(res.getString("errorCartConnectedToOtherSterilizationRun"));
                        // This path and the charge-type mismatch above return before the focus
                        // request below. The flash thread still returns focus to the cart field
                        // after 800 ms.
                        return;
                    }
                } else
                {
                    displayErrorMessageCartTab(res.getString("errorNoCartFound"));
                }
                idCodeFieldCarts.requestFocus();
            }
        } catch (ServerArchipelException e)
        {
            // Only ServerArchipelException is caught here. Any message other than "noIDCode" is
            // both shown to the user and passed to the exception handler.
            if ("noIDCode".equals(e.getMessage()))
            {
                displayErrorMessageCartTab(res.getString("errorNoCartFound"));
            } else
            {
                displayErrorMessageCartTab("Unexpected exception " + e.getMessage());
                ExceptionHandler.handle(e);
            }
        }
    }

    /**
     * In mode 1 the run has no ID to link carts to, so accepted carts are loaded in full and kept
     * in cartsToBeAdded for create(). In other modes the cart table is reloaded from the server.
     */
    private void displayAvailableCartsTable(SterilizationRun sr, CartInfo cartInfo) throws ServerArchipelException
    {
        if (getMode() == 1)
        {
            Cart cart = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).
                genericLoad(cartInfo.getID(), Cart.class);
            if (cartsToBeAdded == null)
            {
                cartsToBeAdded = new ArrayList<Cart>();
            }
            cartsToBeAdded.add(cart);
            // The table shows the pending list itself, not a server query, so it holds exactly the
            // carts scanned since the last reset.
            cartsTable.getTableModel().setDataArray(cartsToBeAdded);
            if (hasCleanRoom && hasORS)
            {
                // After the first cart is accepted, the charge type is locked, so later carts are
                // checked against the same type.
                rbChargeType.setEnabled(false);
            }
            displaySuccessCartTab();
        } else
        {
            displaySuccessCartTab();
            populateCartsTable(sr);
        }
    }

    /**
     * Looks up the scanned pack, registers it on the run, prints its labels and refreshes the pack
     * table. If the item was already sterilized and scanned, it offers a label reprint instead.
     * The panel colour shows the outcome: green for success or reprint, red otherwise.
     */
    private void actionScanPack(ScanEvent event)
    {
        PersistentObject po = getCurrentObject();
        SterilizationRun sr = (SterilizationRun) po;
        boolean reprintLables = false;
        UniqueItemScanInfo uniqueItemScanInfo = null;
        long beginTime = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new ABSSimpleDateFormat("dd/MM/yyyy hh:mm:ss");
        boolean isScansLoggingEnabled = ClientDiagnostics.isScansLoggingEnabled();
        // Optional timing log. The numbered entries mark each server call so slow steps can be
        // traced for a single ID code.
        if(isScansLoggingEnabled)
        {
          ExceptionHandler.addToLog(ABSStringUtils.getHeaderForExtralogging(event.getIDCode()));
        }
        try
        {
            // The result starts from the reader's own verdict, and the lookup below can only turn
            // it to false, or to true for a reprint.
            boolean scanOkPack = event.isScanOk();
            try
            {
                if (isScansLoggingEnabled)
                {
                    ExceptionHandler.addToLog( "2. BEFORE GET SCAN INFO " + event.getIDCode() +
                                               " TIME: " +
                                               dateFormat.format(new Date(System.currentTimeMillis())));
                }
                uniqueItemScanInfo = getScanInfo(event.getIDCode());
                if (isScansLoggingEnabled)
                {
                    ExceptionHandler.addToLog( "3. AFTER GET SCAN INFO " + event.getIDCode() +
                                               " TIME: " +
                                               dateFormat.format(new Date(System.currentTimeMillis())));
                }
            } catch (NoDataFoundException ex)
            {
                // The lookup found no item for this ID code.
                displayErrorMessagePacksTab(res.getString("NoIDCodeFound"));
                scanOkPack = false;
            } catch (Exception ex)
            {
                // The exception message "ItemSterilizedAllreadyScanned" is the only failure that
                // can still be accepted. Answering Yes starts a reprint, and answering No rejects
                // the scan.
                if ("ItemSterilizedAllreadyScanned".equals(ex.getMessage()))
                {
                    if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, res.getString("msgItemAlreadyScanned"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION))
                    {
                        long id = -1;
                        try
                        {
                            // Any failure here becomes ID -1, and then no reprint is started. The
                            // scan is still treated as a reprint, so the panel turns green.
                            id = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("UNIQUEITEM", "PRIMARYID", "UNIQUEITEM_ID", event.getIDCode());
                        } catch (Exception e)
                        {
                            id = -1;
                        }
                        if (id > 0)
                        {
                            actionReprintLabels(id, event.getIDCode());
                        }
                        // Marking the scan as a reprint keeps it out of the registration branch
                        // below.
                        reprintLables = true;
                        scanOkPack = true;
                    } else
                    {
                        scanOkPack = false;
                    }
                } else
                {
                    displayErrorMessagePacksTab(ex.getMessage());
                    scanOkPack = false;
                }
            }
            // The good-scan sound and green flash happen before the pack is registered. If the
            // server call below fails, an error dialog and a red flash follow the green one.
            if (scanOkPack && !reprintLables)
            {
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
                displaySuccessPacksTab();
                try
                {
                    ArrayList<PrintQueue> printQueues = new ArrayList<>();
                    if (isScansLoggingEnabled)
                    {
                        ExceptionHandler.addToLog( "4. BEFORE SCAN PACKS " + event.getIDCode() +
                                                   " TIME: " +
                                                   dateFormat.format(new Date(System.currentTimeMillis())));
                    }
                    // One server call registers the pack on the run and returns the print queue
                    // for its labels.
                    printQueues.add(ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).
                                    scanPacks(sr, uniqueItemScanInfo));
                    if (isScansLoggingEnabled)
                    {
                        ExceptionHandler.addToLog( "5. AFTER SCAN PACKS " + event.getIDCode() +
                                                   " TIME: " +
                                                   dateFormat.format(new Date(System.currentTimeMillis())));
                        ExceptionHandler.addToLog( "6. BEFORE PRINT LABELS DIRECTLY " + event.getIDCode() +
                                                   " TIME: " +
                                                   dateFormat.format(new Date(System.currentTimeMillis())));
                    }

                    // The labels are printed right after registration, before the table is
                    // refreshed.
                    ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(new ArrayList(printQueues));
                    if (isScansLoggingEnabled)
                    {
                        ExceptionHandler.addToLog( "7. AFTER PRINT LABELS DIRECTLY " + event.getIDCode() +
                                                   " TIME: " +
                                                   dateFormat.format(new Date(System.currentTimeMillis())));
                        ExceptionHandler.addToLog( "8. BEFORE POPULATE PACKS FOR STERILIZATION RUN " + event.getIDCode() +
                                                   " TIME: " +
                                                   dateFormat.format(new Date(System.currentTimeMillis())));
                    }
                    // The pack table is reloaded with its last criteria. Its collection always
                    // queries the current run's ID.
                    populatePacksTable();
                    if (isScansLoggingEnabled)
                    {
                        ExceptionHandler.addToLog( "9. AFTER POPULATE PACKS FOR STERILIZATION RUN " + event.getIDCode() +
                                                   " TIME: " +
                                                   dateFormat.format(new Date(System.currentTimeMillis())));
                    }
                } catch (ServerArchipelException ex)
                {
                    // Two known messages get their own translated text. For the "another cart"
                    // case the server's original message is appended. Any other error is also
                    // passed to the exception handler.
                    if ("PackAllreadyScannedOnANotherCart".equals(ex.getMessage()))
                    {
                        displayErrorMessagePacksTab(res.getString("PackAllreadyScannedOnANotherCart") + " " + ex.getOriginalMessage());
                    } else if ("PackAllreadyScanned".equals(ex.getMessage()))
                    {
                        displayErrorMessagePacksTab(res.getString("PackAllreadyScanned"));
                    } else
                    {
                        ExceptionHandler.handle(ex);
                        displayErrorMessagePacksTab(ex.getMessage());
                    }

                } catch (Exception ex)
                {
                    ExceptionHandler.handle(ex);
                    displayErrorMessagePacksTab(ex.getMessage());
                }
                if(isScansLoggingEnabled)
                {
                  ExceptionHandler.addToLog(ABSStringUtils.getFooterForExtralogging(event.getIDCode(), beginTime));
                }
            } else if (reprintLables)
            {
                // A reprint leaves the panel green without the timed flash, so mapObjectToScreen()
                // or a later flash restores the colour.
                scanIDCodeFieldPanelPacks.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
            } else
            {
                scanIDCodeFieldPanelPacks.setBackground(ABSStyleProperties.NEW_RED_COLOR);
            }
        } finally
        {
            // Runs on every path, so the pack field is always cleared for the next scan, even
            // after an exception.
            requestFocus();
            idCodeFieldPacks.setText("");
        }
    }


    /**
     * Asks the ORS manager for the item's scan information with fixed arguments. It may throw
     * NoDataFoundException or an exception whose message actionScanPack() checks by text.
     */
    protected UniqueItemScanInfo getScanInfo(String idCode) throws ServerArchipelException
    {
        UniqueItemScanInfo uniqueItemScanInfo;
        uniqueItemScanInfo = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).
            getUniqueItemInfoForScanInPack(idCode, 6, -1, (byte) 3,
                                           -1, -1, false, false);
        return uniqueItemScanInfo;
    }

    /**
     * Shows the error in a modal dialog first, so the flash starts only after the user closes it.
     * A background thread then paints the cart panel red and locks the field for 800 ms before
     * restoring them.
     */
    private void displayErrorMessageCartTab(String message)
    {

        final boolean fullAccess = getAccessLevel() == 0 && getMode() != 3;
        // fullAccess is computed above at call time. The restore step re-enables the field from
        // that flag, not from its state before the error.
        JOptionPane.showMessageDialog(this, message, res.getString("titleError"), JOptionPane.ERROR_MESSAGE);
        new Thread() {
            public void run()
            {
                try
                {

                    // invokeAndWait keeps both widget updates on the Swing event thread while the
                    // pause runs on this thread, so the UI stays responsive during the 800 ms.
                    SwingUtilities.invokeAndWait(() -> {
                        scanIDCodeFieldPanel.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                        idCodeFieldCarts.setEnabled(false);
                        idCodeFieldCarts.setEditable(false);
                        idCodeFieldCarts.setText("");
                    });
                    try
                    {
                        // If the sleep is interrupted, the interrupt flag is set again and the
                        // restore step still runs at once.
                        Thread.sleep(800);
                    } catch (InterruptedException e)
                    {
                        ExceptionHandler.handle(e);
                        Thread.currentThread().interrupt();
                    }
                    // Restores the default background, unlocks the field according to fullAccess
                    // and puts focus back for the next scan.
                    SwingUtilities.invokeAndWait(() -> {
                        idCodeFieldCarts.setEnabled(fullAccess);
                        idCodeFieldCarts.setEditable(fullAccess);
                        idCodeFieldCarts.setText("");
                        scanIDCodeFieldPanel.setBackground(backColor);
                        idCodeFieldCarts.requestFocus();

                    });
                } catch (InvocationTargetException e)
                {
                    ExceptionHandler.handle(e);
                } catch (InterruptedException e)
                {
                    ExceptionHandler.handle(e);
                    Thread.currentThread().interrupt();
                }
            }
        }.start();
    }

    /**
     * The success counterpart of displayErrorMessageCartTab(), with no dialog. It shows green for
     * 800 ms with the cart field locked, then unlocks it according to fullAccess.
     */
    private void displaySuccessCartTab()
    {
        final boolean fullAccess = getAccessLevel() == 0 && getMode() != 3;
        new Thread() {
            public void run()
            {
                try
                {

                    SwingUtilities.invokeAndWait(() -> {
                        scanIDCodeFieldPanel.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                        idCodeFieldCarts.setEnabled(false);
                        idCodeFieldCarts.setEditable(false);
                        idCodeFieldCarts.setText("");
                    });
                    try
                    {
                        Thread.sleep(800);
                    } catch (InterruptedException e)
                    {
                        ExceptionHandler.handle(e);
                        Thread.currentThread().interrupt();
                    }
                    SwingUtilities.invokeAndWait(() -> {
                        idCodeFieldCarts.setEnabled(fullAccess);
                        idCodeFieldCarts.setEditable(fullAccess);
                        idCodeFieldCarts.setText("");
                        scanIDCodeFieldPanel.setBackground(backColor);
                        idCodeFieldCarts.requestFocus();

                    });
                } catch (InvocationTargetException e)
                {
                    ExceptionHandler.handle(e);
                } catch (InterruptedException e)
                {
                    ExceptionHandler.handle(e);
                    Thread.currentThread().interrupt();
                }
            }
        }.start();

    }

    /**
     * The same sequence as displayErrorMessageCartTab(), applied to the pack panel and pack field:
     * a modal error dialog, then an 800 ms red flash, then restore.
     */
    private void displayErrorMessagePacksTab(String message)
    {
        final boolean fullAccess = getAccessLevel() == 0 && getMode() != 3;
        JOptionPane.showMessageDialog(this, message,
                                      res.getString("titleError"), JOptionPane.ERROR_MESSAGE);
        new Thread() {
            public void run()
            {
                try
                {

                    SwingUtilities.invokeAndWait(() -> {
                        scanIDCodeFieldPanelPacks.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                        idCodeFieldPacks.setEnabled(false);
                        idCodeFieldPacks.setEditable(false);
                        idCodeFieldPacks.setText("");
                    });

                    try
                    {
                        Thread.sleep(800);
                    } catch (InterruptedException e)
                    {
                        ExceptionHandler.handle(e);
                        Thread.currentThread().interrupt();
                    }
                    SwingUtilities.invokeAndWait(() -> {
                        idCodeFieldPacks.setEnabled(fullAccess);
                        idCodeFieldPacks.setEditable(fullAccess);
                        idCodeFieldPacks.setText("");
                        scanIDCodeFieldPanelPacks.setBackground(backColor);
                        idCodeFieldPacks.requestFocus();
                    });
                } catch (InvocationTargetException e)
                {
                    ExceptionHandler.handle(e);
                } catch (InterruptedException e)
                {
                    ExceptionHandler.handle(e);
                    Thread.currentThread().interrupt();
                }
            }
        }.start();
    }

    /**
     * Green flash for the pack panel, with no dialog. The pack field is locked for 800 ms, then
     * unlocked according to fullAccess and focused.
     */
    private void displaySuccessPacksTab()
    {
        final boolean fullAccess = getAccessLevel() == 0 && getMode() != 3;
        new Thread() {
            public void run()
            {
                try
                {

                    SwingUtilities.invokeAndWait(() -> {
                        scanIDCodeFieldPanelPacks.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                        idCodeFieldPacks.setEnabled(false);
                        idCodeFieldPacks.setEditable(false);
                        idCodeFieldPacks.setText("");
                    });
                    try
                    {
                        Thread.sleep(800);
                    } catch (InterruptedException e)
                    {
                        ExceptionHandler.handle(e);
                        Thread.currentThread().interrupt();
                    }
                    SwingUtilities.invokeAndWait(() -> {
                        idCodeFieldPacks.setEnabled(fullAccess);
                        idCodeFieldPacks.setEditable(fullAccess);
                        idCodeFieldCarts.setText("");
                        scanIDCodeFieldPanelPacks.setBackground(backColor);
                        idCodeFieldPacks.requestFocus();
                    });
                } catch (InvocationTargetException e)
                {
                    ExceptionHandler.handle(e);
                } catch (InterruptedException e)
                {
                    ExceptionHandler.handle(e);
                    Thread.currentThread().interrupt();
                }
            }
        }.start();
    }

    /**
     * Lays out the header, the cart and pack scan areas and the tabs. initialize() must run first
     * because every component used here is created there.
     */
    protected void jbInit()
    {
        initialize();
        ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());
        int line = 1;

        ABSGridBagPanel headPanel = new ABSGridBagPanel(getDialogInfo());
        // The charge-type row exists only when both modules are present. It takes one grid line
        // and pushes the employee row down.
        if (hasCleanRoom && hasORS)
        {
            headPanel.addComponent(lblChargeType, line, 1);
            headPanel.addComponent(rbChargeType.getRBButton(1), line, 2);
            headPanel.addComponent(rbChargeType.getRBButton(2), line++, 3);
            mainPanel.addAnchoredComponent(headPanel, line++, 1, 4, 1, GridBagConstraints.WEST);
        }

        mainPanel.addComponent(lblEmployee, line, 1);
        mainPanel.addFilledComponent(srfEmployee, line++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        mainPanel.addComponent(lblSterilizer, line, 1);
        mainPanel.addFilledComponent(cmbSterilizer, line++, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(lblProcess, line, 1);
        mainPanel.addFilledComponent(cmbProcess, line++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        mainPanel.addComponent(lblChargeNumber, line, 1);
        mainPanel.addComponent(txtChargeNumber, line, 2);
        mainPanel.addComponent(lblStatus, line, 3);
        mainPanel.addAnchoredComponent(txtStatus, line, 4, 1, 1, GridBagConstraints.WEST);
        ABSGridBagPanel tabHistoryPanel = new ABSGridBagPanel(getDialogInfo());
        JPanel tabHistory = new JPanel(new BorderLayout());
        tabHistory.add(tabHistoryPanel, BorderLayout.NORTH);
        line = 1;
        tabHistoryPanel.addFilledComponent(lblHistory, line++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
        tabHistoryPanel.addComponent(lblSterilizationDate, line, 1);
        tabHistoryPanel.addComponent(txtSterilizationDate, line++, 2);
        tabHistoryPanel.addComponent(lblConfirmationEmployee, line, 1);
        tabHistoryPanel.addComponent(txtConfirmationEmployee, line++, 2);
        tabHistoryPanel.addComponent(lblApprovalEmployee, line, 1);
        tabHistoryPanel.addComponent(txtApprovalEmployee, line++, 2);

        tabHistoryPanel.addComponent(lblRejectEmployee, line, 1);
        tabHistoryPanel.addComponent(txtRejectEmployee, line++, 2);
        tabHistoryPanel.addComponent(lblRejectReasonCode, line, 1);
        tabHistoryPanel.addComponent(txtRejectReasonCode, line++, 2);
        tabHistoryPanel.addComponent(lblRecallEmployee, line, 1);
        tabHistoryPanel.addComponent(txtRecallEmployee, line++, 2);
        tabHistoryPanel.addComponent(lblRecallReasonCode, line, 1);
        tabHistoryPanel.addComponent(txtRecallReasonCode, line++, 2);
        tabHistoryPanel.addComponent(lblRecallDate, line, 1);
        tabHistoryPanel.addComponent(txtRecallDate, line++, 2);
        tabHistoryPanel.addComponent(lblCoolDownStart, line, 1);
        tabHistoryPanel.addComponent(txtCoolDownStart, line++, 2);
        tabHistoryPanel.addComponent(lblCoolDownEnd, line, 1);
        tabHistoryPanel.addComponent(txtCoolDownEnd, line, 2);

        ABSGridBagPanel cartsPanel = new ABSGridBagPanel(getDialogInfo());
        ABSGridBagPanel scanCartsPanel = new ABSGridBagPanel(getDialogInfo());
        scanCartsPanel.addFilledComponent(lblScanCarts, 1, 1, 10, 1, GridBagConstraints.HORIZONTAL);
        scanIDCodeFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        scanIDCodeFieldPanel.add(idCodeLabelCarts);
        scanIDCodeFieldPanel.add(idCodeFieldCarts);

        scanCartsPanel.addFilledComponent(scanIDCodeFieldPanel, 2, 1, 4, 1, GridBagConstraints.HORIZONTAL);
        // Read after the panel is created but before any flash, so it holds the panel's default
        // colour.
        backColor = scanIDCodeFieldPanel.getBackground();
        cartsPanel.addFilledComponent(cartsTable, 1, 1, 10, 4, GridBagConstraints.BOTH);
        cartsPanel.addFilledComponent(scanCartsPanel, 6, 1, 10, 1, GridBagConstraints.HORIZONTAL);

        ABSGridBagPanel packsPanel = new ABSGridBagPanel(getDialogInfo());
        ABSGridBagPanel scanPacksPanel = new ABSGridBagPanel(getDialogInfo());
        scanPacksPanel.addFilledComponent(lblScanPacks, 1, 1, 10, 1, GridBagConstraints.HORIZONTAL);
        scanIDCodeFieldPanelPacks = new JPanel(new FlowLayout(FlowLayout.LEFT));
        scanIDCodeFieldPanelPacks.add(idCodeLabelPacks);
        scanIDCodeFieldPanelPacks.add(idCodeFieldPacks);
        scanPacksPanel.addFilledComponent(scanIDCodeFieldPanelPacks, 2, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        scanPacksPanel.addComponent(btnComplete, 2, 4);
        packsPanel.addFilledComponent(packsTable, 1, 1, 10, 4, GridBagConstraints.BOTH);
        packsPanel.addFilledComponent(scanPacksPanel, 6, 1, 10, 1, GridBagConstraints.HORIZONTAL);

        tabPanel = new JTabbedPane();
        // With the extended flow the tabs are Carts 0, Packs 1 and History 2. Without it they are
        // Packs 0 and History 1. triggerScanningForTabSelected() depends on this order.
        if (intExtendedSterilizationFlow >= 1)
        {
            tabPanel.addTab(res.getString("titleCarts"), cartsPanel);
        }
        tabPanel.addTab(res.getString("titlePacks"), packsPanel);
        tabPanel.addTab(res.getString("titleHistory"), tabHistory);
        // Each tab switch moves the scanner to the field for the new tab.
        tabPanel.addChangeListener(e -> {
            int selectedIndex = tabPanel.getSelectedIndex();
            triggerScanningForTabSelected(selectedIndex);
        });

        // At this point the scan fields are still disabled from initialize(). Readers start for
        // real when mapObjectToScreen() enables a field and calls triggerScanningForTabSelected()
        // again.
        triggerScanningForTabSelected(getTabIndex());
        if (idCodeFieldCarts.isEnabled() && idCodeFieldCarts.isEditable())
        {
            idCodeFieldCarts.startReading();
        }
        this.setLayout(new BorderLayout());
        this.add(mainPanel, BorderLayout.NORTH);
        this.add(tabPanel, BorderLayout.CENTER);
    }

    /**
     * Makes only the reader of the visible scan tab listen. The index means different tabs
     * depending on the extended flow, as set up in jbInit().
     */
    public void triggerScanningForTabSelected(int selectedIndex)
    {
        switch (selectedIndex)
        {
            // Index 0 is the Carts tab with the extended flow and the Packs tab without it.
            case 0:
                if (intExtendedSterilizationFlow >= 1)
                {
                    disconnectIDCodeField(idCodeFieldPacks);

                    startReadingIdCodeField(idCodeFieldCarts);
                } else
                {
                    disconnectIDCodeField(idCodeFieldCarts);
                    startReadingIdCodeField(idCodeFieldPacks);
                }
                break;
            // Index 1 is the Packs tab with the extended flow and the History tab without it. On
            // History both readers are stopped.
            case 1:
                disconnectIDCodeField(idCodeFieldCarts);
                if (intExtendedSterilizationFlow >= 1)
                {
                    startReadingIdCodeField(idCodeFieldPacks);
                } else
                {
                    disconnectIDCodeField(idCodeFieldPacks);
                }
                break;
            // The History tab with the extended flow, or no selection, stops both readers.
            default:
                disconnectIDCodeField(idCodeFieldCarts);
                disconnectIDCodeField(idCodeFieldPacks);
        }
    }

    public void setTabIndex(int index)
    {
        tabPanel.setSelectedIndex(index);
    }

    public int getTabIndex()
    {
        return tabPanel.getSelectedIndex();
    }

    /**
     * Builds the same filter populateCartsTable() uses, matching the current run's ID, or returns
     * null when there is no current object.
     */
    public SelectionCriteria getConditions()
    {
        SterilizationRun sr = (SterilizationRun) getCurrentObject();
        SelectionCriteria sc = null;
        if (sr != null)
        {
            sc = new SelectionCriteria();
            sc.addCondition("sterilizationRun", SelectionCriteria.EQUAL, Long.valueOf(sr.getID()), SelectionCriteria.AND);
        }
        return sc;
    }

    /**
     * Opens the charge completion dialog for a saved run (ID greater than 0). Afterwards it
     * disables Complete and pack scanning and reloads the pack table. Nothing happens for an
     * unsaved run.
     */
    public void actionComplete()
    {
        SterilizationRun sr = (SterilizationRun) getCurrentObject();
        // Any earlier dialog is disposed first, so only one completion dialog exists.
        if (chargeCompleteDlg != null)
        {
            chargeCompleteDlg.dispose();
            chargeCompleteDlg = null;
        }
        if (sr != null && sr.getID() > 0)
        {
            chargeCompleteDlg = new ChargeCompleteDialog(getDialogInfo(), getParentFrame(), false, true, res.getString("CompleteCharge"), sr.getChargeNumber(), sr.getID());
            chargeCompleteDlg.setVisible(true);
            // The button and the pack field stay disabled until mapObjectToScreen() runs again and
            // recomputes them from status and mode.
            btnComplete.setEnabled(false);
            idCodeFieldPacks.setEnabled(false);
            idCodeFieldPacks.setEditable(false);
            populatePacksTable();
        }
    }

    /**
     * Only for new runs (mode 1) with the clean-room module: button value 1 fills in a charge
     * number from the current time (14 digits, year through seconds), and any other value clears
     * it.
     */
    public void changeChargeType()
    {
        if (hasCleanRoom)
        {
            Date today = new java.sql.Date(System.currentTimeMillis());
            DateFormat df2 = new ABSSimpleDateFormat("yyyyMMddHHmmss");
            if (getMode() == 1)
            {
                if (rbChargeType.getSelectedValue() == 1)
                {
                    txtChargeNumber.setText(df2.format(today));
                } else
                {
                    txtChargeNumber.setText("");
                }
            }
        }
    }

    /**
     * Button 1 carries the clean-room label and button 2 the ORS label, matching the 1 and 2
     * values that the mapping methods set and read.
     */
    public class ChargeTypeRBBtnGroup extends ABSRBBtnGroupModel
    {
        ChargeTypeRBBtnGroup()
        {
            configureABSRBBtnGroup(new String[]
                {
                res.getString("lblCleanroomChargeType"), res.getString("lblORSChargeType")});
        }
    }

    /**
     * Reverse of getStatusDescription(). It compares the text with each status description in
     * turn.
     */
    private static int getStatusByDesc(String desc)
    {
        ABSResourceBundle resSterilizationRun = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
        if (resSterilizationRun.getString("ReadyForSterilization").equals(desc))
        {
            return 0;
        }
        if (resSterilizationRun.getString("Sterilized").equals(desc))
        {
            return 1;
        }
        if (resSterilizationRun.getString("Rejected").equals(desc))
        {
            return 2;
        }
        if (resSterilizationRun.getString("Recalled").equals(desc))
        {
            return 3;
        }
        if (resSterilizationRun.getString("Approved").equals(desc))
        {
            return 4;
        }
        if (resSterilizationRun.getString("Docked").equals(desc))
        {
            return 5;
        }
        if (resSterilizationRun.getString("Completed").equals(desc))
        {
            return 6;
        }
        // Unmatched text, including an empty string, falls back to status 0.
        return 0;
    }

    /**
     * Small dialog that shows the charge number and, on OK, asks the server to complete the charge
     * for the stored run ID.
     */
    class ChargeCompleteDialog extends ABSSelectionDialog
    {
        private JABSRedisplayField txtChargeNr;
        private long sterilizationRunID;

        public ChargeCompleteDialog(DTODialogInfo dialogInfo, Frame f)
        {
            super(dialogInfo, f);
        }

        /**
         * txtChargeNr is created in initializeMainPanel(), which has to run inside the superclass
         * constructor for this setText call to have a field to write to.
         */
        public ChargeCompleteDialog(DTODialogInfo dialogInfo, Frame frame, boolean showImediately, boolean modal, String title, String chargeNumber,
                                    long sterilizationRunID)
        {
            super(dialogInfo, frame, showImediately, modal, title);

            txtChargeNr.setText(chargeNumber);
            this.sterilizationRunID = sterilizationRunID;
        }

        /**
         * On success the dialog closes itself. On a server error the error goes to the handler and
         * the dialog stays open. true is returned in both cases.
         */
        public boolean actionOk()
        {
            try
            {
                ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).completeCharge(sterilizationRunID);
                dispose();
            } catch (ServerArchipelException e)
            {
                ExceptionHandler.handle(e);
            }
            return true;
        }

        @Override
        public void initializeMainPanel() throws Exception
        {
            ABSResourceBundle res = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
            JLabel lblChargeNr = new JLabel(res.getString("lblChargeNr"));
            txtChargeNr = new JABSRedisplayField();
            txtChargeNr.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
            mainPanel = new ABSGridBagPanel(getDialogInfo());

            panel.addComponent(lblChargeNr, 2, 1);
            panel.addFilledComponent(txtChargeNr, 2, 2, 1, 1, GridBagConstraints.HORIZONTAL);
            mainPanel.addComponent(panel, 4, 1);
            setLayout(new BorderLayout());
            add(mainPanel, BorderLayout.CENTER);
        }


    }

    /**
     * When a process is selected, reloads it from the server by its code and reselects the loaded
     * copy through setSelectedItemWithBGCOlor. If the lookup fails, null is passed instead.
     */
    private class MyCmbSterilizationProcessListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            TreatmentType treatmentType;
            if ((e.getStateChange() == ItemEvent.SELECTED) && (e.getSource() == cmbProcess))
            {
                treatmentType = null;
                try
                {
                    TreatmentType processSelected = (TreatmentType) e.getItem();
                    // The lookup goes through the treatment type's code, not its ID.
                    treatmentType = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).
                        getPersistentObjectByCode(TreatmentType.class, "treatmenttype", "code", "treatmenttype_id", processSelected.getCode());
                } catch (Exception f)
                {
                    ExceptionHandler.handle(f);
                }
                // Selecting again here can fire another SELECTED event on the same combo, which
                // goes through this listener once more.
                cmbProcess.setSelectedItemWithBGCOlor(treatmentType);
            }
        }
    }

    /**
     * Reprints labels on a background thread with a progress window, so the scan screen is not
     * blocked while the server prepares the print queues.
     */
    private class ReprintLabelsThread extends Thread
    {
        private ArrayList IDs;
        private String id;

        /**
         * Runs on the calling thread. The progress window is created, stored in generationProgress
         * and shown before the thread starts.
         */
        public ReprintLabelsThread(ArrayList ids, String id)
        {
            IDs = ids;
            this.id = id;
            generationProgress = new JGenerationProgress(res.getString("titleReprintLabels"), false, true, false, 50000, false);
            generationProgress.setVisible(true);
        }

        /**
         * A callback object named after this thread's hash code links the server call to the
         * progress window, and a separate callback thread keeps the window updated.
         */
        public void run()
        {
            CallbackObject callbackObj = new CallbackObject(hashCode() + "");
            generationProgress.setCallbackObject(callbackObj);
            CallbackThread callbackThread = new CallbackThread(generationProgress, callbackObj);
            callbackThread.start();
            try
            {
                SimpleDateFormat dateFormat = new ABSSimpleDateFormat("dd/MM/yyyy hh:mm:ss");
                boolean isScansLoggingEnabled = ClientDiagnostics.isScansLoggingEnabled();
                if (isScansLoggingEnabled)
                {
                    ExceptionHandler.addToLog( "4. BEFORE REPRINT LABELS " + id +
                                               " TIME: " +
                                               dateFormat.format(new Date(System.currentTimeMillis())));
                }
                // The server builds print queues for the given item IDs and reports progress
                // through the callback. The queues are then printed directly.
                List<PrintQueue> printQueues = ProxyAppServer.getInstance().getOrsMgr(
                    getDialogInfo()).reprintLabels(generationProgress.getCallbackObject(), IDs);
                ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(new ArrayList(printQueues));
                if (isScansLoggingEnabled)
                {
                    ExceptionHandler.addToLog(
                        "5. AFTER REPRINT LABELS " + id + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                }
            } catch (ProcessCancelledException pce)
            {
            } catch (Exception ex)
            {
                // Cancelling through the progress window raises ProcessCancelledException, which
                // is ignored. Any other failure closes the window and shows a print error dialog.
                generationProgress.dispose();
                ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_print"));
            } catch (Throwable thr)
            {
                generationProgress.dispose();
                ExceptionHandler.handleWithDialog(thr, (res.getString("msgCannot_print")));
            }
        }
    }

    /**
     * Wraps the single item ID in a list and starts a reprint thread for it. id is the scanned
     * code, used only in the timing log.
     */
    private void actionReprintLabels(long idCode, String id)
    {
        ArrayList<Long> idCodesToReprint = new ArrayList<Long>();
        idCodesToReprint.add(Long.valueOf(idCode));

        try
        {
            ReprintLabelsThread reprintLabelsThread = new ReprintLabelsThread(idCodesToReprint, id);
            reprintLabelsThread.start();
        } catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Reloads the parent run list, stops both scanners and only then lets the superclass tear down
     * the control.
     */
    @Override
    public void actionDestroy()
    {
        ((SterilizationRunStatusControlTable) ((SterilizationRunStatusControlEntryDialog) getParentDataEntryForm()).getTablePanel()).actionLoad();
        closeComPorts();
        super.actionDestroy();
    }

    /**
     * Stops both ID-code readers. actionDestroy() calls this so neither reader keeps listening
     * after the control is closed.
     */
    public void closeComPorts()
    {
        disconnectIDCodeField(idCodeFieldCarts);
        disconnectIDCodeField(idCodeFieldPacks);
    }

    /**
     * Used both on tab switches and at teardown, so a reader is stopped whenever its tab is not
     * visible.
     */
    private void disconnectIDCodeField(JIDCodeFieldNew idCodeField)
    {
        //stop reading first
        idCodeField.stopReading();
        //then shut the idCodeField down
        idCodeField.shutdown();
    }

    /**
     * A disabled or read-only field is never started, so switching tabs cannot activate scanning
     * that mapObjectToScreen() has turned off.
     */
    private void startReadingIdCodeField(JIDCodeFieldNew idCodeField)
    {
        if (idCodeField.isEnabled() && idCodeField.isEditable())
        {
            idCodeField.startReading();
        }
    }

}
