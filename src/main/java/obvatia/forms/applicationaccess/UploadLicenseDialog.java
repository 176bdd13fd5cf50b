/*
 * Lets the user pick a license file, checks it on the server and then uploads it with a timestamp
 * and a remark. initializeMainPanel builds the file field, a file chooser and a remark area.
 * actionOk reads the file as text and asks the server to validate it together with its bare file
 * name. If that succeeds, it builds a LicenseInfo and uploads it. After a successful upload it
 * opens a LicenseChangeDialog with the license that was current when this dialog opened and the
 * license the server reports as latest added. Each known upload failure is turned into a message,
 * and actionOk returns false.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseInfo;
import obvatia.exceptions.ApplicationServerMissingFromLicense;
import obvatia.exceptions.DuplicateLicenseException;
import obvatia.exceptions.InvalidEnvironmentStageException;
import obvatia.exceptions.InvalidLicenseException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.LicenseChangeDialog;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSFileChooserButton;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class UploadLicenseDialog extends ABSSelectionDialog implements ActionListener 
{
    /**
     * Static, so the super(...) call in the constructor can read the title from it; instance
     * fields cannot be used in constructor arguments to super.
     */
    private static ABSResourceBundle res = ABSResourceBundle.getBundle("LicenseInfo_Res");

    private JABSStringTextField txtFileName;

    private JABSTextArea txtRemark;
    
    /**
     * Held only so it can be passed to LicenseChangeDialog as the previous license after an
     * upload.
     */
    private LicenseInfo currentLicense;

    public UploadLicenseDialog(DTODialogInfo dialogInfo, Frame f, LicenseInfo currentLicense) 
    {
        super(dialogInfo, f, false, true, res.getString("titleUploadLicense"));
        this.currentLicense = currentLicense;
    }

    @Override
    public void initializeMainPanel() 
    {
        setIconImage(ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png"));

        // Create fields to edit
        JLabel lblFileName = new JLabel(res.getString("lblLicenseFile"));
        txtFileName = new JABSStringTextField();
        // The file path is the only required input; actionOk reads both the content and the file
        // name from this field's text.
        txtFileName.setNotNull(true);
        txtFileName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // The dialog itself is registered as the listener for this field.
        txtFileName.addActionListener(this);
        lblFileName.setLabelFor(txtFileName);
        
        ABSFileChooserButton btnChooseFile = new ABSFileChooserButton(true);
        btnChooseFile.setTitle("Choose File To Import");
        // The chooser writes the selected path into txtFileName, and it opens in the user's home
        // directory taken from the user.home system property.
        btnChooseFile.setSyncronizeTextField(txtFileName);
        btnChooseFile.setPreferredSize(new Dimension(20, 20));
        btnChooseFile.setStartedLocation(System.getProperty("user.home"));
        
        JLabel lblCreationTimestamp = new JLabel();
        lblCreationTimestamp.setText(res.getString("lblCreationTimestamp"));
        JABSDateField dfCreationTimestamp = new JABSDateField();
        dfCreationTimestamp.setEnabled(false);
        
        JLabel lblRemark = new JLabel(res.getString("tabRemark"));
        txtRemark = new JABSTextArea();
        txtRemark.setNoOfChars(500);
        txtRemark.setPreferredSize(new Dimension(450, 150));

        mainPanel = new ABSGridBagPanel(getDialogInfo());
        
        mainPanel.addComponent(lblFileName, 1, 1);
        mainPanel.addComponent(txtFileName, 1, 2);
        mainPanel.addComponent(btnChooseFile, 1, 3);
        
        mainPanel.addComponent(lblCreationTimestamp, 2, 1);
        mainPanel.addComponent(dfCreationTimestamp, 2, 2, 2, 1);
        
        mainPanel.addComponent(lblRemark, 3, 1);
        mainPanel.addComponent(txtRemark, 3, 2, 2, 1);
    }

    /**
     * Reads the whole file as a string with Files.readString, which decodes UTF-8. On an
     * IOException the error is logged and null is returned, so callers must accept a null content.
     */
    private static String getFileContent(String fileNameAndPath) {
        String compressedLicense = null;
        try {
            compressedLicense = Files.readString(Path.of(fileNameAndPath));
        } catch (IOException e) {
            logger.error("", e);
        }
        return compressedLicense;
    }

    @Override
    public boolean actionOk() {
        boolean isValidLicense = false;
        String compressedLicense = getFileContent(txtFileName.getText());
        // Only the last path element is sent to the server; for example, "/home/u/lic/site.lic"
        // becomes "site.lic". Both the validation and the upload use this name.
        String licenseFilename = Paths.get(txtFileName.getText()).getFileName().toString();
        try {
            // A thrown exception and a false result both show msgNotValidFile. For an exception,
            // its message, if there is one, is appended on a new line.
            isValidLicense = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                .validateLicense(compressedLicense, licenseFilename);
        } catch (Exception e2) {
            JOptionPane.showMessageDialog(this, res.getString("msgNotValidFile")
                + (e2.getMessage() != null ? "\n" + e2.getMessage() : ""));
            return false;
        }

        if (!isValidLicense) {
            JOptionPane.showMessageDialog(this, res.getString("msgNotValidFile"));
            return false;
        }

        LicenseInfo li = new LicenseInfo();
        li.setCompressedLicense(getFileContent(txtFileName.getText()));
        li.setLicenseFilename(licenseFilename);
        // The creation timestamp is the current time in milliseconds from ABSCalendar at the
        // moment OK is pressed.
        li.setCreationTimestamp(new Timestamp((ABSCalendar.getInstance()).getTimeInMillis()));
        li.setRemark(txtRemark.getText());

        try {
            ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                    .uploadNewLicense(li);

			// The latest added license is fetched again from the server after uploadNewLicense.
			// The last argument is passed as false.
			var dlgLicenseChange = new LicenseChangeDialog(
					getDialogInfo(),
					MainFrame.getInstance(), 
					currentLicense, 
					ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getLatestAddedLicense(),
					false);
			dlgLicenseChange.setVisible(true);
            return true;

		} catch (UniqueConstrainedException uce) {
			JOptionPane.showMessageDialog(this, res.getString("msgLicenseFileNameExists"));
			return false;
		} catch (DuplicateLicenseException dle) {
			JOptionPane.showMessageDialog(this, res.getString("msgDuplicateLicense"), res.getString("titleError"), JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (ApplicationServerMissingFromLicense asml) {
			String message = res.getString("msgFileNotLicensedForMac");
            // The exception message is substituted into the placeholders of the
            // msgFileNotLicensedForMac pattern through MessageFormat.
            message = MessageFormat.format(message, asml.getMessage());
			JOptionPane.showMessageDialog(this, message, res.getString("titleError"), JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (InvalidEnvironmentStageException iese) {
			JOptionPane.showMessageDialog(this, iese.getMessage());
			return false;
		} catch (InvalidLicenseException ile) {
			JOptionPane.showMessageDialog(this, ile.getMessage());
			return false;
		} catch (ServerArchipelException sae) {
			ExceptionHandler.handleWithLogOnly(sae, "");
			return false;
		}
    }
}
