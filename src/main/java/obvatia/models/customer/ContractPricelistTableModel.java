/*
 * Lists the price lists assigned to a contract, one GeneralPriceList per row. The columns are
 * code, description, price type, a general flag, an agreed flag, the contract-specific start and
 * end dates, and audit data. The price-type column is declared as the nested PriceTypeRBBtnGroup
 * class, whose parallel arrays pair each numeric price-type code with a localized label. Which
 * codes appear depends on modules that the group asks the application server about when it is
 * constructed. The table is read-only: isCellEditable returns false and setValueAt is empty.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.price.GeneralPriceList;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ContractPricelistTableModel extends ABSPOChildTableModel {

    ABSResourceBundle res = ABSResourceBundle
            .getBundle("Contract_Res");

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public String getColumnName(int col) {
        // Starts empty, so an index outside 0 to 8 returns "" as the header.
        String ret = "";

        switch (col) {
            case 0:
                ret = res.getString("colCode");
                break;
            case 1:
                ret = res.getString("colDescription");
                break;
            case 2:
                ret = res.getString("colPriceType");
                break;
            case 3:
                ret = res.getString("colIsGeneral");
                break;
            case 4:
                ret = res.getString("colAgreed");
                break;
            case 5:
                ret = res.getString("colStartDate");
                break;
            case 6:
                ret = res.getString("colEndDate");
                break;
            case 7:
                ret = res.getString("colSystemUser");
                break;
            case 8:
                ret = res.getString("colTimestamp");
                break;
        }

        return ret;
    }

    @Override
    public String getColumnProperty(int col) {
        // Only the code, description and price-type columns have a property name; every other
        // column returns null.
        String ret;

        switch (col) {
            case 0:
                ret = "code";
                break;
            case 1:
                ret = "description";
                break;
            case 2:
                ret = "pricetype";
                break;
            default:
                ret = null;
                break;
        }

        return ret;
    }

    @Override
    public Class getColumnClass(int col) {
        Class ret;

        switch (col) {
            case 0:
                ret = String.class;
                break;
            case 1:
                ret = String.class;
                break;
            case 2:
                // The price-type column is declared as the nested button-group model rather than
                // Integer; the codes it can hold are the ones listed in that model's optionValues.
                ret = PriceTypeRBBtnGroup.class;
                break;
            case 3:
                ret = Boolean.class;
                break;
            case 4:
                ret = Boolean.class;
                break;
            case 5:
                ret = String.class;
                break;
            case 6:
                ret = String.class;
                break;
            case 7:
                ret = String.class;
                break;
            case 8:
                ret = Timestamp.class;
                break;
            default:
                ret = String.class;
                break;
        }

        return ret;
    }

    @Override
    protected Object getValueAtColumn(IPOChild po, int col) {
        Object ret;
        GeneralPriceList tmp = (GeneralPriceList) po;
        switch (col) {
            case 0:
                ret = tmp.getCode();
                break;
            case 1:
                ret = tmp.getDescription();
                break;
            case 2:
                ret = tmp.getPriceType();
                break;
            case 3:
                // The general flag is derived: true when getUsage() returns 0, false for any other
                // usage value.
                ret = (tmp.getUsage() == 0);
                break;
            case 4:
                // A price list with no contract price list shows false for agreed and null for
                // both dates, and no getter is called on the missing link.
                ret = (tmp.getContractPriceList() != null && tmp.getContractPriceList().isAgreed());
                break;
            case 5:
                ret = (tmp.getContractPriceList() != null) ? tmp.getContractPriceList().getStartDate() : null;
                break;
            case 6:
                // An end date that compares equal to the system maximum date is shown as null,
                // that is as a blank, open end. Any other end date is shown as it is.
                ret = (tmp.getContractPriceList() != null && ABSDateUtils.compareSQLDates(ABSDateUtils.getABSMaxDate(), tmp.getContractPriceList().getEndDate()) != 0) ? tmp.getContractPriceList().getEndDate() : null;
                break;
            case 7:
                ret = ProxyAppServer.getInstance().getSysUserName((tmp.getSystemUserID()));
                break;
            case 8:
                ret = tmp.getTimestamp();
                break;
            default:
                ret = null;
                break;
        }
        return ret;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public void setValueAt(Object val, int rowIndex, int colIndex) {
        //Nothing
    }

    public static class PriceTypeRBBtnGroup extends ABSRBBtnGroupModel {

        ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        /**
         * Field initializers run before the constructor body, so these module flags are already
         * fetched from the server when the constructor sizes and fills the option arrays. Each new
         * group asks the server again.
         */
        private boolean hasImageCare = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGECARE);
        private boolean hasOneOffSpecialSizeCharge = ProxyAppServer.getInstance().hasModule(ABSModules.ONEOFFSPECIALSIZECHARGE);
        private boolean hasContractManagement = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTMANAGEMENT);
        private boolean hasKNT = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
        private boolean hasContainerBilling = ProxyAppServer.getInstance().hasModule(ABSModules.CONTAINERBILLING);
        private boolean hasErgonContainer = ProxyAppServer.getInstance().hasModule(ABSModules.ERGON_CONTAINER);

        public PriceTypeRBBtnGroup() {
            // The array size starts at 12 and grows by one for each of the three module conditions
            // below that holds.
            int optCount = 12;
            if (hasOneOffSpecialSizeCharge && hasContractManagement) {
                optCount++;
            }
            if (hasKNT && hasContainerBilling) {
                optCount++;
            }
            if (hasErgonContainer) {
                optCount += 1;
            }

            // indx is the next free slot. optionValues is written at indx first, and the label
            // assignment then post-increments it, so each code and its label share one slot.
            int indx = 0;

            optionValues = new int[optCount];
            optionText = new String[optCount];

            // option values are the price type codes
            optionValues[indx] = 1;
            optionText[indx++] = res.getString("priceTypeWash");
            optionValues[indx] = 2;
            optionText[indx++] = res.getString("priceTypeRent");
            optionValues[indx] = 3;
            optionText[indx++] = res.getString("priceTypeReplacement");
            optionValues[indx] = 4;
            optionText[indx++] = res.getString("priceTypeSales");
            optionValues[indx] = 5;
            optionText[indx++] = res.getString("priceTypeWeight");
            // Codes are listed in display order, not numeric order, so emblem (7) comes before
            // repair (6).
            optionValues[indx] = 7;
            optionText[indx++] = res.getString("priceTypeEmblem");
            optionValues[indx] = 6;
            optionText[indx++] = res.getString("priceTypeRepair");
            // Code 9 is written before the branch, so that code carries either the image-care
            // label or the insurance label, depending on the module.
            optionValues[indx] = 9;

            if (hasImageCare) {
                optionText[indx++] = res.getString("priceTypeImageCare");
            } else {
                optionText[indx++] = res.getString("priceTypeInsurance");
            }

            optionValues[indx] = 10;
            optionText[indx++] = res.getString("priceTypeSpecialCharge");

            if (hasOneOffSpecialSizeCharge && hasContractManagement) {
                optionValues[indx] = 12;
                optionText[indx++] = res.getString("priceTypeSpecialSizeCharge");
            }

            // Three consecutive codes, 13 to 15, are added only when both the KNT module and the
            // container-billing module are present.
            if (hasKNT && hasContainerBilling) {
                optionValues[indx] = 13;
                optionText[indx++] = res.getString("priceTypeContainerRent");
                optionValues[indx] = 14;
                optionText[indx++] = res.getString("priceTypeContainerDelivery");
                optionValues[indx] = 15;
                optionText[indx++] = res.getString("priceTypeContainerReturn");
            }

            // Service event (16) is always listed. Its slot moves with the enabled modules: with
            // only the container modules enabled, codes 1 to 10 take slots 0 to 8, codes 13 to 15
            // take slots 9 to 11, and 16 lands at slot 12.
            optionValues[indx] = 16;
            optionText[indx++] = res.getString("priceTypeServiceEvent");
            
            if (hasErgonContainer) {
                optionValues[indx] = 17;
                optionText[indx++] = res.getString("priceTypeContainerRepair");
            }
        }
    }
}
