/*
 * Edits a general emblem price, using the JGeneralPSPrice form with a GeneralEmblemPrice as its
 * object and products limited to merchandise type 4. Saving follows the rule used by the other
 * price forms: a parent list opened from a contract and still flagged 'I' is only marked as
 * changed, with no server call. After a successful create, the local price is stamped with the
 * creating user and the current time. validateObject adds a server duplicate check in modes 1, 4
 * and 6.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralEmblemPrice;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GenericPrice;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.sql.Timestamp;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JGeneralEmblemPrice extends JGeneralPSPrice {

    private static final Logger logger = LogManager.getLogger();

    public JGeneralEmblemPrice(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new GeneralEmblemPrice());
    }
    @Override
    public PersistentObject load(final long id) throws Exception {
        return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, GeneralEmblemPrice.class);
    }

    @Override
    public void store() throws Exception {
        PersistentObject po = getCurrentObject();
        boolean callProxy = true;

        // No server update is made while the contract's parent list still has db flag 'I'; the
        // parent form is only marked as changed.
        if (getParentPresObj() != null && getParentPresObj() instanceof JGenericPriceList
            && ((JGenericPriceList)getParentPresObj()).isFromContract()) {
            PersistentObject ppo = getParentObject();
            if (ppo != null) {
                callProxy = (((GeneralPriceList) ppo).getDbFlag() != 'I');
                if (!callProxy) {
                    getParentPresObj().setSomethingChanged(true);
                }
            }
        }

        if (callProxy) {
            ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(po);
        }

    }

    @Override
    public void create() throws Exception {
        PersistentObject po = getCurrentObject();
        boolean callProxy = true;

        if (getParentPresObj() != null && getParentPresObj() instanceof JGenericPriceList
            && ((JGenericPriceList)getParentPresObj()).isFromContract()) {
            PersistentObject ppo = getParentObject();
            if (ppo != null) {
                callProxy = (((GeneralPriceList) ppo).getDbFlag() != 'I');
                if (!callProxy) {
                    getParentPresObj().setSomethingChanged(true);
                }
            }
        }

        if (callProxy) {
            // The creation user and timestamp are set on the local object right after the server
            // create. They are only set when that call is made, and the time is the client's
            // clock.
            po.setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(po));
            ((GenericPrice)po).setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
            ((GenericPrice)po).setCreationTimestamp(new Timestamp(System.currentTimeMillis()));
        }
    }
    @Override
    protected void initialize() {
        // The inherited setup runs first so srfProduct exists, then merchandise type 4 replaces
        // its type.
        super.initialize();

        srfProduct.setAllowedTypesOfMerchandize(4);
        if (isAdditionalProductFilter()) {
            srfProduct.setFilterForActive(true);
        }
    }

    /**
     * Hook for subclasses. It returns false here, so the active-only product filter stays off.
     */
    protected boolean isAdditionalProductFilter() {
        return Boolean.FALSE;

    }
    @Override
    protected boolean validateObject() {
        if (!super.validateObject()) {
            return false;
        }

        // Only modes 1, 4 and 6 check for an existing equal price. A ServerArchipelException is
        // logged and treated as no duplicate, so the save goes ahead.
        if (getMode() == 1 || getMode() == 6
            || getMode() == 4) {

            boolean priceAlreadyExists = false;
            GeneralEmblemPrice gep = (GeneralEmblemPrice)getCurrentObject();

            try {
                priceAlreadyExists = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                    .priceAlreadyExists(gep);
            } catch (ServerArchipelException e) {
                logger.error("", e);
            }

            if (priceAlreadyExists) {
                JOptionPane.showMessageDialog(this, res.getString("msgDuplicatedPrice"),
                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }
}
