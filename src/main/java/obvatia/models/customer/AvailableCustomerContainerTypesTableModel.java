/*
 * Supplies a two-column table of container-type code and description, where each row may hold
 * either a CustomerContainerType link or a bare ContainerType. getValueAt picks a helper by the
 * row's runtime type. Both helpers share getDescriptionString, which prefers the description in
 * the current language and falls back to the object's default description. A row of any other type
 * gives null in every column.
 */
package obvatia.models.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.CustomerContainerType;
import obvatia.bl.delivery.ContainerType;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Model for table to hold the all available customer container types
 */
public class AvailableCustomerContainerTypesTableModel extends ABSPOTableModel {

    /**
     * Loaded here and fetched again by a fresh getBundle call each time getColumnName runs.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("AllowedContainerTypes_Res");

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int col) {
        res = ABSResourceBundle.getBundle("AllowedContainerTypes_Res");
        switch (col) {

            case 0:
                return res.getString("lblCode");
            case 1:
                return res.getString("lblDescription");
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {

        // CustomerContainerType is tested first; a null row fails both instanceof checks and falls
        // through to null.
        if (getObjectAt(row) instanceof CustomerContainerType) {
            return getValueAtForCustomerContainerType(row, col);
        } else if (getObjectAt(row) instanceof ContainerType) {
            return getValueAtForContainerType(row, col);
        } else {
            return null;
        }
    }

    private Object getValueAtForCustomerContainerType(int row, int col) {
        CustomerContainerType customerContainerType = (CustomerContainerType) getObjectAt(row);
        // The description is looked up before the switch, so it is computed even when only column
        // 0 is asked for.
        String containerTypeDescriptionString = getDescriptionString(customerContainerType.getContainerType());
        switch (col) {
            case 0:
                return customerContainerType.getContainerType().getCode();
            case 1:
                return containerTypeDescriptionString;
            default:
                return null;
        }
    }

    private Object getValueAtForContainerType(int row, int col) {
        ContainerType containerType = (ContainerType) getObjectAt(row);
        String containerTypeDescriptionString = getDescriptionString(containerType);

        switch (col) {
            case 0:
                return containerType.getCode();
            case 1:
                return containerTypeDescriptionString;
            default:
                return null;
        }
    }

    private String getDescriptionString(ContainerType containerType) {
        // The per-language description may be missing, and so may its text. For example, with no
        // entry for the current language the object's plain getDescription() is used, and if that
        // is also null the cell stays empty.
        DescriptionObject containerTypeDescription = containerType.getDescription(ABSSettings.getCurrentLanguage());
        String containerTypeDescriptionString = null;
        if (containerTypeDescription != null) {
            containerTypeDescriptionString = containerTypeDescription.getDescription();
        }

        if (containerTypeDescriptionString == null) {
            containerTypeDescriptionString = containerType.getDescription();
        }
        return containerTypeDescriptionString;
    }
}
