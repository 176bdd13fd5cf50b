/*
 * Builds a combo box listing the active application servers, loaded through the configuration
 * manager; the private constructor leaves createComboBox as the only way to get one.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ApplicationServer;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class ApplicationServerComboBox extends JABSComboBox
{
    private ApplicationServerComboBox(DTODialogInfo dialogInfo, ApplicationServerComboModel cmbModel)
    {
        super(dialogInfo, cmbModel);
    }
    
    public static ApplicationServerComboBox createComboBox(DTODialogInfo dialogInfo) {
        List<ApplicationServer> servers = null;
        try {
            servers = ProxyAppServer.getInstance().getConfigurationMgr(dialogInfo).getAllActiveApplicationServers();
        }
        catch (Exception ex) {
            // On failure servers stays null and is still passed to the model, so a combo box is
            // returned either way.
            ExceptionHandler.handle(ex);
        }
        ApplicationServerComboModel model = new ApplicationServerComboModel(servers);
        return new ApplicationServerComboBox(dialogInfo, model);
    }

}
