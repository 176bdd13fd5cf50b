/*
 * Combo box of multi-read exception reasons that are fetched from the scan manager through
 * ProxyAppServer. createComboBox fills a new model first and then wraps it. Both refresh methods
 * replace the data of that same model, either with every reason or with those matching a selection
 * criteria.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadExceptionReason;
import obvatia.models.scan.MultiReadExceptionReasonsComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MultiReadExceptionReasonComboBox extends JABSComboBox {

    /**
     * Kept so both refresh methods can replace the list shown without creating a new model.
     */
    private MultiReadExceptionReasonsComboModel model;

    /**
     * Private, so instances come only from createComboBox with a model already filled.
     */
    private MultiReadExceptionReasonComboBox(DTODialogInfo dialogInfo, MultiReadExceptionReasonsComboModel model) {
        super(dialogInfo, model);
        this.model = model;
    }

    /**
     * Create a MultiReadExceptionReason sourced combobox, already filled with all exception reasons
     * @param dialogInfo dialog info used to reach the scan manager
     * @return the filled combobox
     */
    public static MultiReadExceptionReasonComboBox createComboBox(DTODialogInfo dialogInfo) {
        MultiReadExceptionReasonsComboModel multiReadExceptionReasonCmbModel = new MultiReadExceptionReasonsComboModel();

        // On a load failure the error is handled and the box is still returned, just without the
        // loaded reasons.
        try {
            List<MultiReadExceptionReason> dataArray = ProxyAppServer.getInstance()
                                                        .getScanMgr(dialogInfo).getAllMultiReadExceptionReasons(null);
            multiReadExceptionReasonCmbModel.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

        return new MultiReadExceptionReasonComboBox(dialogInfo, multiReadExceptionReasonCmbModel);
    }

    /**
     * The finally block runs even after the return in catch, so a failed load calls
     * setDataArray(null) because lines is still null.
     */
    public void refresh() {
        List<MultiReadExceptionReason> lines = null;
        try {
            lines = ProxyAppServer.getInstance()
                        .getScanMgr(getDialogInfo()).getAllMultiReadExceptionReasons(null);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            model.setDataArray(lines);
        }
    }

    /**
     * On failure codes stays null and is still passed to the model. A non-null result must be an
     * ArrayList, otherwise the cast throws ClassCastException.
     */
    public void refresh(SelectionCriteria sc) {
        Collection codes = null;

        try {
            codes = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                    .genericGetAll(sc, MultiReadExceptionReason.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        model.setDataArray((ArrayList) codes);
    }
}
