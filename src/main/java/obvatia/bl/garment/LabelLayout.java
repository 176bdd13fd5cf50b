/*
 * Describes a label layout by code, description and type, with switches for default,
 * receive-on-stock, sterile and pool use. It keeps a list of engines and a list of prices, and
 * separately the current price.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.price.IPOPrice;

import java.util.List;

/** A layout of the name or code labels sewn on garments. */
public class LabelLayout extends PersistentObject {

    private int labelType;
    /**
     * A raw List, so the compiler does not check the element type; readers have to cast its
     * elements.
     */
    private List allEngines;
    private String description;
    private String code;
    /**
     * Nothing in this class makes sure that only one layout is marked as default.
     */
    private boolean defaultLayout;
    private boolean layoutReceiveOnStock;
    private boolean sterile;
    private boolean usedForPool;
    /**
     * The price list and the current price can only be set here. The current price is held on its
     * own and is not picked from the list in this class.
     */
    private List allPrices;
    private IPOPrice actualPrice;

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public List getAllEngines() {
        return allEngines;
    }

    public void setAllEngines(List allEngines) {
        this.allEngines = allEngines;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isDefaultLayout() {
        return defaultLayout;
    }

    public void setDefaultLayout(boolean defaultLayout) {
        this.defaultLayout = defaultLayout;
    }

    public boolean isLayoutReceiveOnStock() {
        return layoutReceiveOnStock;
    }

    public void setLayoutReceiveOnStock(boolean layoutReceiveOnStock) {
        this.layoutReceiveOnStock = layoutReceiveOnStock;
    }

    public boolean isSterile() {
        return sterile;
    }

    public void setSterile(boolean sterile) {
        this.sterile = sterile;
    }

    public boolean isUsedForPool() {
        return usedForPool;
    }

    public void setUsedForPool(boolean usedForPool) {
        this.usedForPool = usedForPool;
    }

    public void setAllPrices(List allPrices) {
        this.allPrices = allPrices;
    }

    public void setActualPrice(IPOPrice actualPrice) {
        this.actualPrice = actualPrice;
    }
}
