/*
 * Shows service charge events in four columns and lets the user pick a variable charge, a repair
 * type, for each event in column 1, the only editable one. getValueAt returns the ID of the chosen
 * repair type, while the cell renderer turns that ID back into code and description by searching
 * repairTypeList. That list is filled only when createRepairTypeComboBox loads active repair types
 * from the scan manager, so the combo box must be created before the renderer can show
 * descriptions. setValueAt takes the RepairType chosen in the editor and creates or updates the
 * event's BU link on the row's DTO.
 */
package obvatia.models.plant;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BUServiceChargeEvent;
import obvatia.bl.plant.ServiceChargeEvent;
import obvatia.bl.scan.RepairType;
import obvatia.dto.plant.DTOServiceChargeEvent;
import obvatia.forms.scan.RepairTypeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.sql.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DTOServiceChargeEventTableModel extends ABSPOTableModel {

    ABSResourceBundle res;
    /**
     * Cache of the repair types offered in the combo box; null until createRepairTypeComboBox runs
     * or after its load fails, and then every renderer lookup gives null.
     */
    List<RepairType> repairTypeList;

    private DTODialogInfo dialogInfo;

    public DTOServiceChargeEventTableModel(DTODialogInfo dialogInfo) {
        super();
        res = ABSResourceBundle.getBundle("BusinessUnit_Res");
        this.dialogInfo = dialogInfo;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int row, int col) {
        DTOServiceChargeEvent dto = (DTOServiceChargeEvent) getObjectAt(row);
        switch (col) {
            case 0:
                return dto.getEventDescription();
            case 1:
                // A linked BU event is assumed to carry a variable service; only a missing BU
                // event gives null.
                return dto.getBuServiceChargeEvent() != null ? dto.getBuServiceChargeEvent().getVariableService().getID() : null;
            case 2:
                return ProxyAppServer.getInstance().getSysUserName(dto.getSystemUserID());
            case 3:
                return dto.getTimestamp();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(final Object value, int row, int col) {
        DTOServiceChargeEvent dto = (DTOServiceChargeEvent) getObjectAt(row);
        if (col == 1) {
            // A null value removes the BU link from the DTO entirely instead of keeping an empty
            // one.
            if (value != null) {
                final RepairType repairType = (RepairType) value;
                BUServiceChargeEvent buServiceChargeEvent = dto.getBuServiceChargeEvent();
                if (buServiceChargeEvent != null) {
                    buServiceChargeEvent.setVariableService(repairType);
                } else {
                    // With no link yet, a new BU event is built and tied to a ServiceChargeEvent
                    // made from the DTO's ID, so the link refers to this row's event.
                    buServiceChargeEvent = new BUServiceChargeEvent();
                    buServiceChargeEvent.setVariableService(repairType);
                    buServiceChargeEvent.setServiceChargeEvent(new ServiceChargeEvent(dto.getID()));
                }
                dto.setBuServiceChargeEvent(buServiceChargeEvent);
            } else {
                dto.setBuServiceChargeEvent(null);
            }
        }
        // These two lines run for every column, so even a call for another column stores the row
        // again and marks the model as edited.
        updateObject(row, dto);
        isAnythingEdited = true;
    }

    @Override
    public String getColumnName(int col) {
        // The constructor already loads BusinessUnit_Res; Employee_Res is loaded and kept only if
        // res is null here.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Employee_Res");
        }
        switch (col) {
            case 0:
                return res.getString("colServiceEvent");
            case 1:
                return res.getString("colVariableCharge");
            case 2:
                return res.getString("System_user");
            case 3:
                return res.getString("Timestamp");
            default:
                return null;
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return RepairTypeComboBox.RepairTypeComboModel.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            default:
                return null;
        }
    }

    public JABSComboBox createRepairTypeComboBox(DTODialogInfo dialogInfo) {
        // Loading the data also refreshes repairTypeList, which the renderer depends on.
        RepairTypeComboBox.RepairTypeComboModel cmbModel = new RepairTypeComboBox.RepairTypeComboModel();
        cmbModel.setDataArray(getDataRepairTypeComboBox());
        return new JABSComboBox(dialogInfo, cmbModel);
    }

    private List<RepairType> getDataRepairTypeComboBox() {
        final SelectionCriteria sc = new SelectionCriteria();
        // Only active repair types, flagged Y, of category 2 are offered; both conditions are
        // joined with AND.
        sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        sc.addCondition("CATEGORY", SelectionCriteria.EQUAL, 2, SelectionCriteria.AND);

        List<RepairType> repairTypes = null;
        try {
            repairTypes = ProxyAppServer.getInstance().getScanMgr(dialogInfo).genericGetAll(sc, RepairType.class);
        } catch (Exception ex) {
            // On failure the error is handled here and null is returned and cached, so the combo
            // box gets no data.
            ExceptionHandler.handle(ex);
        }
        repairTypeList = repairTypes;
        return repairTypes;
    }

    public RepairTypeRenderer createRepairTypeRenderer() {
        return new RepairTypeRenderer();
    }

    private final class RepairTypeRenderer extends DefaultTableCellRenderer {

        public RepairTypeRenderer() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int col) {
            if (value != null) {
                long val = (Long) value;
                String desc = getRepairTypeDescriptionForID(val);
                return super.getTableCellRendererComponent(table, desc, isSelected, hasFocus, row, col);
            } else {
                return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
            }
        }
    }

    private String getRepairTypeDescriptionForID(long id) {
        RepairType rt = getRepairTypeFromID(id);
        if (rt != null) {
            return getDescForRepairType(rt);
        }
        return null;
    }

    private RepairType getRepairTypeFromID(long id) {
        if (repairTypeList != null && !repairTypeList.isEmpty()) {
            // The lookup depends on RepairType.equals matching a probe built from the ID alone;
            // otherwise indexOf returns -1 and the cell stays blank.
            int ind = repairTypeList.indexOf(new RepairType(id));
            if (ind > -1) {
                return repairTypeList.get(ind);
            }
        }
        return null;
    }

    private String getDescForRepairType(RepairType rt) {
        if (rt == null) {
            return null;
        }
        DescriptionObject desc = rt.getDescription(ABSSettings.getCurrentLanguage());
        String description = "";
        if (desc != null) {
            description = (desc.getDescription() != null) ? desc.getDescription() : "";
        }
        // Example: code R1 whose description is missing gives R1 | with nothing after the bar.
        return rt.getCode() + " | " + description;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }
}
