/*
 * Combo box that lists the revenue price bands of one general price list. The caller supplies a
 * price list ID to one of the two refresh methods. Each method fetches the bands from the
 * application server and replaces the rows of the shared model. If the fetch fails, the model is
 * emptied.
 */
package obvatia.forms.band;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.band.GeneralPriceListRPBand;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;
import java.util.stream.Collectors;

public class BandComboBox extends JABSComboBox {

    /**
     * This is the same model instance that is handed to the superclass, kept here so the refresh
     * methods can replace its rows.
     */
    private BandComboBoxModel model;

    public BandComboBox(DTODialogInfo dialog, BandComboBoxModel model) {
        super(dialog, model);
        this.model = model;
    }

    public static BandComboBox createComboBox(DTODialogInfo dialog) {
        BandComboBoxModel myModel = new BandComboBoxModel();
        return new BandComboBox(dialog, myModel);
    }

    public void refresh(long generalPriceListId) {
        try {
            model.setDataArray(ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo())
                    .genericLoadAll(generalPriceListId, GeneralPriceListRPBand.class));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    /**
     * Keeps only the active bands whose daily revenue threshold is at or below that of the band
     * with the given code. A null or empty code shows every fetched band with no filter.
     */
    public void refreshForChangeBandDown(long generalPriceListId, String currentBandCode) {
        try {
            List<GeneralPriceListRPBand> bandList = ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo())
                    .genericLoadAll(generalPriceListId, GeneralPriceListRPBand.class);
            if (currentBandCode == null || currentBandCode.isEmpty()) {
                model.setDataArray(bandList);
            } else {
                // If no band has the code, the threshold falls back to 0, so only active bands at
                // 0 or below remain. For example, a current threshold of 500 keeps active bands at
                // 100 and 500 but drops one at 800.
                double currentThreshold = bandList.stream().filter(band -> band.getCode().equals(currentBandCode)).findFirst().map(GeneralPriceListRPBand::getDailyRevenueThreshold).orElse(0d);
                model.setDataArray(bandList.stream().filter(band -> band.isActive() && band.getDailyRevenueThreshold() <= currentThreshold).collect(Collectors.toList()));
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

}
