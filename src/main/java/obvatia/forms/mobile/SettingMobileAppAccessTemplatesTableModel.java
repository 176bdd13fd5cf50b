/*
 * Table model for assigning mobile access templates to customers. Each row is a
 * DTOMobileAccessTemplate whose route stop, customer, contract and route supply fifteen columns.
 * Only column 7, the template, is editable. Before editing, setTemplateColumn must be given the
 * template column, whose combo editor isCellEditable fills with the template list loaded when the
 * model is built. setValueAt then stores the chosen header on the customer's extra info, creating
 * that record on the server when the customer has none, and flags the row.
 */
package obvatia.forms.mobile;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerExtraInfo;
import obvatia.bl.mobile.MAATemplateHeader;
import obvatia.dto.ra.DTOMobileAccessTemplate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class SettingMobileAppAccessTemplatesTableModel extends ABSPOTableModel {
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("SettingMobileAppAccessTemplates_Res");

    /**
     * Must be set through setTemplateColumn before column 7 is edited, because isCellEditable
     * reads its cell editor.
     */
    private TableColumn mobileTemplateTableColumn;
    /**
     * Filled once per instance when the model is built; isCellEditable copies it into the editor's
     * combo model.
     */
    private List<MAATemplateHeader> templateList = MobileApplicationAccessTemplatesComboBox.getAllRasaHeaders(null);
    private DTODialogInfo dialogInfo;

    public SettingMobileAppAccessTemplatesTableModel(DTODialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    @Override
    public int getColumnCount() {
        return 15;
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0:
                string = res.getString("colBUCode");
                break;
            case 1:
                string = res.getString("colBUDescription");
                break;
            case 2:
                string = res.getString("colCustomerNumber");
                break;
            case 3:
                string = res.getString("colCustomerName");
                break;
            case 4:
                string = res.getString("colContractCode");
                break;
            case 5:
                string = res.getString("colContractName");
                break;
            case 6:
                string = res.getString("colMasterAccount");
                break;
            case 7:
                string = res.getString("colTemplate");
                break;
            case 8:
                string = res.getString("colDepotCode");
                break;
            case 9:
                string = res.getString("colRoute");
                break;
            case 10:
                string = res.getString("colDay");
                break;
            case 11:
                string = res.getString("colRouteMan");
                break;
            case 12:
                string = res.getString("colDistrict");
                break;
            case 13:
                string = res.getString("colNAID");
                break;
            case 14:
                string = res.getString("colChain");
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Column classes let the JTable choose renderers and editors: column 2 is Long, column 9
        // Integer, column 7 MAATemplateHeader, and the rest String.
        Class c;
        switch (col) {
            case 0:
            case 1:
                c = String.class;
                break;
            case 2:
                c = Long.class;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                c = String.class;
                break;
            case 7:
                c = MAATemplateHeader.class;
                break;
            case 8:
                c = String.class;
                break;
            case 9:
                c = Integer.class;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                c = String.class;
                break;
            default:
                c = null;
                break;
        }
        return c;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Each row is cast to DTOMobileAccessTemplate; most columns walk from its route stop to
        // the customer or the route.
        DTOMobileAccessTemplate dto = (DTOMobileAccessTemplate) this.getObjectAt(row);
        Object code;
        switch (col) {
            case 0:
                code = dto.getRouteStop().getCustomer().getDefaultBU().getCode();
                break;
            case 1:
                code = dto.getRouteStop().getCustomer().getDefaultBU().getDescription();
                break;
            case 2:
                code = dto.getRouteStop().getCustomer().getNumber();
                break;
            case 3:
                code = dto.getRouteStop().getCustomer().getName();
                break;
            case 4:
                code = dto.getContract().getCode();
                break;
            case 5:
                code = dto.getContract().getDescription();
                break;
            case 6:
                code = dto.getRouteStop().getCustomer().getMasterAccount().getName();
                break;
            case 7:
                // Shows the customer's template as code and description joined by " | "; for
                // example, code R1 and description Weekly give "R1 | Weekly". The value is null
                // when there is no extra info, no header, or a header whose ID is not above zero.
                code = (dto.getRouteStop().getCustomer().getCustomerExtraInfo() != null
                    && dto.getRouteStop().getCustomer().getCustomerExtraInfo().getMobileTemplateHeader() != null
                    && dto.getRouteStop().getCustomer().getCustomerExtraInfo().getMobileTemplateHeader().getID() > 0 ?
                        (dto.getRouteStop().getCustomer().getCustomerExtraInfo().getMobileTemplateHeader().getCode() + " | "
                            + dto.getRouteStop().getCustomer().getCustomerExtraInfo().getMobileTemplateHeader().getDescription()) : null);
                break;
            case 8:
                code = dto.getRouteStop().getRoute().getDepot().getCode();
                break;
            case 9:
                code = dto.getRouteStop().getRoute().getRouteNumber();
                break;
            case 10:
                code = dto.getRouteStop().getRoute().getDrivingDay().getDescription();
                break;
            case 11:
                code = dto.getRouteStop().getRoute().getRouteManager().getName();
                break;
            case 12:
                code = dto.getRouteStop().getRoute().getDistrictPlant().getCode();
                break;
            case 13:
                code = dto.getRouteStop().getCustomer().getNationalAccount().getCode();
                break;
            case 14:
                code = dto.getRouteStop().getCustomer().getChain().getCode();
                break;
            default:
                // Any column outside 0 to 14 returns the row's DTO itself.
                code = dto;
                break;
        }
        return code;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Only column 7 can be edited, and only on rows whose template is not enforced.
        if (col == 7) {
            // Each call reloads the editor's combo model with templateList, so the list is in
            // place before the editor shows. This needs a MyComboBoxCellEditor over a
            // MobileAppAccessTemplateComboModel on the template column.
            MobileAppAccessTemplateComboModel model = (MobileAppAccessTemplateComboModel) (((MyComboBoxCellEditor) mobileTemplateTableColumn.getCellEditor()).getCmbField().getModel());
            model.setDataArray(templateList);

            return !((DTOMobileAccessTemplate) this.getObjectAt(row)).isEnforcedRasaTemplate();
        }
        return false;
    }

    public SpecificMombileTemplateCellRenderer createSpecificMobileTemplateRenderer() {
        return new SpecificMombileTemplateCellRenderer();
    }

    private final class SpecificMombileTemplateCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            // Renders the value's toString(), or empty text for null, such as a customer without a
            // template.
            if (value != null) {
                String val = value.toString();
                return super.getTableCellRendererComponent(table, val, isSelected, hasFocus, row, col);
            }
            return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
        }
    }

    public void setTemplateColumn(TableColumn mobileTemplateColumn) {
        mobileTemplateTableColumn = mobileTemplateColumn;
    }

    public TableColumn getTemplateColumn() {
        return mobileTemplateTableColumn;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Rows in any column but 7 are left unchanged.
        DTOMobileAccessTemplate dto = (DTOMobileAccessTemplate) this.getObjectAt(row);
        CustomerExtraInfo cei = dto.getRouteStop().getCustomer().getCustomerExtraInfo();

        if (col == 7) {
            // Marks the row with flag 'U' before the customer's extra info is changed.
            dto.setDbFlag('U');
            // A customer without extra info gets one created on the server first. If that call
            // fails, the exception handler reports it and the new object is still used locally.
            if (cei == null) {
                cei = new CustomerExtraInfo(dto.getRouteStop().getCustomer().getID());
                try {
                    ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).createCustomerExtraInfo(cei);
                } catch (ServerArchipelException e) {
                    ExceptionHandler.handle(e);
                }
            }
            // The extra info takes the customer's ID as its own, the same ID given to the
            // constructor above.
            cei.setID(dto.getRouteStop().getCustomer().getID());
            // The editor's value is cast to MAATemplateHeader, as chosen from the list loaded into
            // the combo.
            cei.setMobileTemplateHeader((MAATemplateHeader) value);
            // Attaching the extra info to the customer makes column 7 show the new template on the
            // next getValueAt.
            dto.getRouteStop().getCustomer().setCustomerExtraInfo(cei);
        }
    }
}
