/*
 * Dialog that asks for a stockroom and, in area mode, an area code, then has the stock room
 * manager generate a pick list from the pool for the current business unit. initializeMainPanel
 * builds the controls and loads the resource bundle, and the constructor, which relies on both,
 * preselects a stockroom, fills or hides the area-code field and shows the dialog. Picking a
 * stockroom refreshes the area codes. actionOk validates, calls the server and keeps the result
 * for getGeneratedPickList. A typed server exception is turned into a localized message by
 * getExceptionMessage.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.garment.PickList;
import obvatia.bl.garment.StockRoom;
import obvatia.exceptions.UniqueOptimizedPickListException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.models.product.AreaComboBox;
import obvatia.models.product.AreaComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.awt.event.ItemEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Prompt the user for a destination stockroom and an area code.
 * 
 * Then call the stock room manager's generateUniqueOptimizedPickListFromPool()
 * and produce a new pick list from the pool for the given area code/stockroom.
 */
public class OptimizedPickListDialog extends ABSSelectionDialog {

    private transient ABSResourceBundle res;
    private JLabel lblAreaCode;
    private StockRoomComboBox cmbStockRoom;
    private AreaComboBox cmbAreaCode;
    /**
     * Last pick list the server returned; null until a generation succeeds.
     */
    private PickList generatedPickList;
    /**
     * When false, the area-code row is hidden and populateAreaCode always takes its disabling
     * branch.
     */
    private boolean useStockRoomLocationArea;

    /**
     * Non-modal, without area codes.
     */
    public OptimizedPickListDialog(DTODialogInfo dialogInfo, Frame parentFrame) {
        this(dialogInfo, parentFrame, false, false);
    }

    public OptimizedPickListDialog(DTODialogInfo dialogInfo, Frame parentFrame, boolean modal, boolean useStockRoomLocationArea) {
        super(dialogInfo, parentFrame, false, modal, "");

        this.useStockRoomLocationArea = useStockRoomLocationArea;
        // res and both combo boxes are assigned in initializeMainPanel, so it must have run before
        // this point.
        setTitle(res.getString("titleOptimizedPickList_Text"));
        cmbStockRoom.refreshCurrentBU();
        populateControls();

        // For a modal dialog this call blocks until the dialog closes, so the caller can read
        // getGeneratedPickList right after construction.
        setVisible(true);
    }

    /**
     * Refuses only when area mode is on, the area field is enabled and nothing is picked; when the
     * field is disabled, a null area code may be sent, and the last argument is always -1. A
     * UniqueOptimizedPickListException shows its mapped message and returns false, while any other
     * exception goes to ExceptionHandler and the method still returns true.
     */
    public boolean actionOk() {
        if (useStockRoomLocationArea && cmbAreaCode.isEnabled() && cmbAreaCode.getObjectSelected() == null) {
            JOptionPane.showMessageDialog(this, res.getString("msgAreaCodeError"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try {
            // generate the pick list from the pool, filtered by destination stockroom and area code.
            generatedPickList = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).generateUniqueOptimizedPickListFromPool(
                ABSSettings.getCurrentBusinessUnit().getID(),
                ((StockRoom)cmbStockRoom.getObjectSelected()).getID(),
                (String)cmbAreaCode.getObjectSelected(),
                -1L);
            JOptionPane.showMessageDialog(this, "Generated pick list number " + generatedPickList.getPicklistNumber(), null, JOptionPane.INFORMATION_MESSAGE);
        } catch (UniqueOptimizedPickListException ple) {
            String message = getExceptionMessage(ple.getExceptionType());
            JOptionPane.showMessageDialog(this, message, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

        return true;
    }

    public void initializeMainPanel() {
        // Loaded before any control is built, since every label text comes from this bundle.
        res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");

        JLabel lblStockRoom = new JLabel();
        lblStockRoom.setText(res.getString("lblStockRoom_Text"));
        cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
        cmbStockRoom.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        cmbStockRoom.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // Only the SELECTED half of a selection change reloads area codes; the DESELECTED
                // event for the previous stockroom is ignored.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    populateAreaCode((StockRoom)cmbStockRoom.getSelectedItem());
                }
            }
        });
        lblStockRoom.setLabelFor(cmbStockRoom);

        lblAreaCode = new JLabel();
        lblAreaCode.setText(res.getString("lblAreaCode_Text"));
        cmbAreaCode = AreaComboBox.createComboBox(getDialogInfo());
        cmbAreaCode.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        lblAreaCode.setLabelFor(cmbAreaCode);

        mainPanel = new ABSGridBagPanel(getDialogInfo());
        // The stockroom pair is placed at idx 1 and the area-code pair at idx 2, labels in column
        // 1 and fields in column 2.
        int idx = 1;
        mainPanel.addComponent(lblStockRoom, idx, 1, 1, 1);
        mainPanel.addComponent(cmbStockRoom, idx, 2, 1, 1);
        idx++;
        mainPanel.addComponent(lblAreaCode, idx, 1, 1, 1);
        mainPanel.addComponent(cmbAreaCode, idx, 2, 1, 1);
    }

    /**
     * With exactly one stockroom, that one is selected; with several, the workstation's stockroom
     * is preselected if the list contains it; with none or a null list, nothing is chosen. The
     * area row is then hidden, or filled for whatever stockroom is now selected.
     */
    private void populateControls() {
        if (cmbStockRoom.getDataArray() != null) {
            if (cmbStockRoom.getDataArray().size() == 1) {
                cmbStockRoom.setSelectedIndex(0);
            }
            if (cmbStockRoom.getDataArray().size() > 1) {
                Workstation ws = ABSSettings.getWorkstationSettings();
                if (ws.getStockRoom() != null && cmbStockRoom.getDataArray().contains(ws.getStockRoom())) {
                    cmbStockRoom.setSelectedItem(ws.getStockRoom());
                }
            }
        }

        if (!useStockRoomLocationArea) {
            lblAreaCode.setVisible(false);
            cmbAreaCode.setVisible(false);
        } else {
            populateAreaCode((StockRoom)cmbStockRoom.getSelectedItem());
        }
    }

    /**
     * The area field is enabled, filled and made required only in area mode with a non-null
     * stockroom that builds pick lists per area. In every other case its list is cleared, and it
     * is disabled and not required, which also makes actionOk skip its check. A failed refresh is
     * reported but leaves the field enabled.
     */
    private void populateAreaCode(StockRoom sr) {
        if (useStockRoomLocationArea && sr != null && sr.isCreatePickListPerArea()) {
            // the stockroom so far has been selected.
            // enable the area-code field ...
            cmbAreaCode.setEnabled(true);
            try {
                // ... and populate it with the area-codes of that stockroom.
                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("stockRoom", SelectionCriteria.EQUAL, sr.getID(), SelectionCriteria.AND);
                cmbAreaCode.refresh(sc, false);
                cmbAreaCode.setNotNull(true);
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        } else {
            cmbAreaCode.setNotNull(false);
            ((AreaComboModel)cmbAreaCode.getModel()).setDataArray(null);
            cmbAreaCode.setEnabled(false);
        }
    }

    /**
     * Null until actionOk has had a successful generation.
     */
    public PickList getGeneratedPickList() {
        return generatedPickList;
    }


    /**
     * Maps a server exception type to its resource message: code 101 joins six messages with
     * newlines, and any unlisted code, such as 7 or 10, falls back to msgOptimizedPickList_Other.
     */
    public String getExceptionMessage(int exceptionType) {
        String string;

        switch(exceptionType) {
        case 1:
            string = res.getString("msgOptimizedPickList_1");
            break;
        case 2:
            string = res.getString("msgOptimizedPickList_2");
            break;
        case 3:
            string = res.getString("msgOptimizedPickList_3");
            break;
        case 4:
            string = res.getString("msgOptimizedPickList_4");
            break;
        case 5:
            string = res.getString("msgOptimizedPickList_5");
            break;
        case 6:
            string = res.getString("msgOptimizedPickList_6");
            break;
        case 8:
            string = res.getString("msgOptimizedPickList_8");
            break;
        case 9:
            string = res.getString("msgOptimizedPickList_9");
            break;
        case 11:
            string = res.getString("msgOptimizedPickList_11");
            break;
        case 12:
            string = res.getString("msgOptimizedPickList_12");
            break;
        case 13:
            string = res.getString("msgOptimizedPickList_13");
            break;
        case 101:
            string = res.getString("msgOptimizedPickList_101_01") + "\n" + 
                res.getString("msgOptimizedPickList_101_02") + "\n" + 
                res.getString("msgOptimizedPickList_101_03") + "\n" + 
                res.getString("msgOptimizedPickList_101_04") + "\n" + 
                res.getString("msgOptimizedPickList_101_05") + "\n" + 
                res.getString("msgOptimizedPickList_101_06"); 
            break;
        case 102:
            string = res.getString("msgOptimizedPickList_102");
            break;
        case 111:
            string = res.getString("msgOptimizedPickList_111");
            break;
        case 112:
            string = res.getString("msgOptimizedPickList_112");
            break;
        case 113:
            string = res.getString("msgOptimizedPickList_113");
            break;
        case 114:
            string = res.getString("msgOptimizedPickList_114");
            break;
        case 115:
            string = res.getString("msgOptimizedPickList_115");
            break;
        case 116:
            string = res.getString("msgOptimizedPickList_116");
            break;
        case 117:
            string = res.getString("msgOptimizedPickList_117");
            break;
        default:
            string = res.getString("msgOptimizedPickList_Other");
            break;
        }

        return string;
    }

}
