/*
 * Shows contract products of any type U that is both a ContractProduct and an IPOChild. For each
 * row it reads the code and description of the product, the size definition and the finishing
 * method, then the released flag and audit data. Headers come from the ContractBrand_Res bundle.
 * Column 6 is declared Boolean, column 8 Timestamp, and every other column String.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * The bound on U lets one model serve any contract product subtype that also implements IPOChild.
 */
public class ContractProductGenericTableModel<U extends ContractProduct & IPOChild> extends ABSPOChildTableModel {

    /**
     * Transient, so Java serialization skips it; the field initializer creates it on construction.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractBrand_Res");

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public String getColumnName(int columnIndex) {
        String ret;

        switch (columnIndex) {
            case 0:
                ret = res.getString("colCode");
                break;
            case 1:
                ret = res.getString("colDescription");
                break;
            case 2:
                ret = res.getString("colSizeCode");
                break;
            case 3:
                ret = res.getString("colSizeDesc");
                break;
            case 4:
                ret = res.getString("colFinishingMethodCode");
                break;
            case 5:
                ret = res.getString("colFinishingMethodDesc");
                break;
            case 6:
                ret = res.getString("colReleased");
                break;
            case 7:
                ret = res.getString("colSystemUser");
                break;
            case 8:
                ret = res.getString("colTimestamp");
                break;
            default:
                // An index outside 0 to 8 gets an empty header.
                ret = "";

        }
        return ret;
    }
    
    @Override
    public Class<?> getColumnClass(int col) {
        Class<?> ret;

        switch (col) {
            case 6:
                ret = Boolean.class;
                break;
            case 8:
                ret = Timestamp.class;
                break;
            default:
                // Column 7 holds the resolved user name and falls into this default as String.
                ret = String.class;
        }

        return ret;
    }

    @Override
    protected Object getValueAtColumn(IPOChild po, int col) {
        Object ret;
        // This is an unchecked cast. After erasure it checks only against ContractProduct, the
        // first bound of U, so any ContractProduct row passes here.
        U contractProductBrand = (U) po;
        switch (col) {
            case 0:
                // The product, size definition and finishing method are dereferenced without null
                // checks, so each row must have all three set before the table reads it.
                ret = contractProductBrand.getProduct().getCode();
                break;
            case 1:
                ret = contractProductBrand.getProduct().getDescription();
                break;
            case 2:
                ret = contractProductBrand.getSizeDefinition().getCode();
                break;
            case 3:
                ret = contractProductBrand.getSizeDefinition().getDescription();
                break;
            case 4:
                ret = contractProductBrand.getFinishingMethod().getCode();
                break;
            case 5:
                ret = contractProductBrand.getFinishingMethod().getDescription();
                break;
            case 6:
                // Column 6 is declared Boolean, so JTable shows this flag with its default
                // check-box renderer.
                ret = contractProductBrand.isReleased();
                break;
            case 7:
                // Each read of this cell resolves the stored user id to a name through the
                // application-server proxy.
                ret = ProxyAppServer.getInstance().getSysUserName((contractProductBrand.getSystemUserID()));
                break;
            case 8:
                ret = contractProductBrand.getTimestamp();
                break;
            default:
                ret = null;
                break;
        }
        return ret;
    }
}
