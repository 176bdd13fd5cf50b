/*
 * Collects a user name and password, shows read-only business unit and workstation descriptions,
 * and logs in through LoginService when OK is pressed. The constructor lays out the fields,
 * prefills the last user name, and, when the server reports an LDAP module, keeps the first LDAP
 * setting and picks the title from its login type. actionPerformed runs the login, reports each
 * failure kind through ExceptionHandler, and counts failed attempts. The kept LDAP setting is
 * passed to every login call and is changed in place after three failures, so later attempts use
 * the changed type.
 */
package obvatia.ts.search;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ldap.LDAPSettings;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.LicenseException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.ldap.LDAPException;
import obvatia.proxy.ProxyAppServer;
import obvatia.tls.SslContextUtils;
import obvatia.ts.DialogErrorTS;
import obvatia.ts.DialogTS;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.EntityPasswordTS;
import obvatia.ts.LoginService;
import obvatia.ts.MainApplicationTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.LastUserProperties;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.naming.NamingException;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DialogLogin extends DialogTS {

	private static final Logger logger = LogManager.getLogger();
	
    /**
     * Transient and created when declared, so it is ready before the constructor uses it for
     * labels and titles.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");

    private EntityFileldTS tsUserName;
    private EntityPasswordTS tsPassword;
    private EntityFileldTS tsBusinessUnit;
    private EntityFileldTS tsWorkstation;
    private Frame parentFrame;
    
    /**
     * Counts every actionPerformed call that ends without a completed login; it is never reset.
     */
    private int failedLoginAttempts = 0;
    
    private LDAPSettings ldapSetting;

    //------------------------------------------------------------------------------------------------
    public DialogLogin(
            DTODialogInfo dialogInfo,
            Frame parent,
            String businessUnitDesc,
            String workstationDesc) {
        super(dialogInfo, parent);
        this.parentFrame = parent;

        // The fields must exist before the setText and focus calls below touch them.
        this.fillAppPanel();
        // The JRE certificate list is updated from the application server before any login call is
        // made.
        SslContextUtils.updateJRECertificatesList(ProxyAppServer.getInstance().getAppServer(null));
        // When a user name is remembered, it is shown in upper case and focus goes to the
        // password; otherwise focus starts on the user name.
        if ( LastUserProperties.getUserName()!=null ) {
        	 try {
                 this.tsUserName.setText(LastUserProperties.getUserName().toUpperCase());
             } catch(Exception ex) {
				logger.error("",ex);
             }
             this.tsPassword.setFocused(true);
             this.setFocusedField(this.tsPassword);
        } else {
        	this.tsUserName.setFocused(true);
            this.setFocusedField(this.tsUserName);
        }
        
        // Failures here are only logged, so the dialog still opens with empty descriptions.
        try {
            this.tsBusinessUnit.setText(businessUnitDesc);
            this.tsWorkstation.setText(workstationDesc);
        } catch(Exception ex) {
        	logger.error("",ex);
        }
        this.setTitle(res.getString("Title"));
        this.titleLabel.setText(res.getString("Title"));
        try {
            if (ProxyAppServer.getInstance().getAuthenticationMgr(this.getDialogInfo()).isLDAPModule()) {
                ArrayList<LDAPSettings> ldapSettings = (ArrayList<LDAPSettings>)ProxyAppServer.getInstance().getAuthenticationMgr(this.getDialogInfo()).getLDAPSettings(null);
                // Only the first setting is used. If the list is empty or the module is absent,
                // ldapSetting stays null and login receives null.
                if(!ldapSettings.isEmpty()){
                	this.ldapSetting=ldapSettings.get(0);
                    // Login type 1 gets the branded application title; any other type gets the
                    // domain-login title.
                    if(this.ldapSetting.getLoginType()==1)
                        titleLabel.setText("<html><font color='red'>ABSSolute </font>" + res.getString("Title")+"</html>");
                    else
                    	titleLabel.setText(res.getString("titleDomainLogin"));
                }
            }
        } catch (ServerArchipelException sae){
            // A server failure is handled here and the dialog is still completed, just without an
            // LDAP setting.
            ExceptionHandler.handle(sae);
        }
        // complete runs last, after the fields, focus and title are set.
        super.complete(parent);
    }//end constructor

    //------------------------------------------------------------------------------------------------
    private void fillAppPanel() {
        this.tsUserName = new EntityFileldTS(this.getDialogInfo(),res.getString("btnUserName_Text"), 20);
        this.tsUserName.getTextField().setPreferredSize(TSSettings.MAX_TEXT_FIELD_SIZE);

        this.tsPassword = new EntityPasswordTS(this.getDialogInfo(), res.getString("btnPassword_Text"), 16);
        this.tsPassword.getTextField().setPreferredSize(TSSettings.MAX_TEXT_FIELD_SIZE);

        this.addEntityField(this.tsUserName);
        this.addEntityField(this.tsPassword);

        this.tsBusinessUnit = new EntityFileldTS(this.getDialogInfo(), res.getString("btnBusinessUnit_Text"), 45);
        this.tsBusinessUnit.getTextField().setPreferredSize(TSSettings.MAX_TEXT_FIELD_SIZE_2);
        // The disabled label button and non-editable text make the business unit and workstation
        // display-only.
        this.tsBusinessUnit.getLabelButton().setEnabled(false);
        ((TextFieldTS) this.tsBusinessUnit.getTextField()).setEditable(false);

        this.tsWorkstation = new EntityFileldTS(this.getDialogInfo(), res.getString("btnWorkstation_Text"), 45);
        this.tsWorkstation.getTextField().setPreferredSize(TSSettings.MAX_TEXT_FIELD_SIZE_2);
        this.tsWorkstation.getLabelButton().setEnabled(false);
        ((TextFieldTS) this.tsWorkstation.getTextField()).setEditable(false);

        // The row counter gives user name row 1, password row 2, business unit row 3 and
        // workstation row 4; the last row is not incremented.
        int row = 1;

        this.appPanel.addFilledComponent(this.tsUserName.getLabelButton(), row, 1, GridBagConstraints.BOTH);
        this.appPanel.addAnchoredComponent(this.tsUserName.getTextField(), row++, 2, GridBagConstraints.WEST);
        this.appPanel.addFilledComponent(this.tsPassword.getLabelButton(), row, 1, GridBagConstraints.BOTH);
        this.appPanel.addAnchoredComponent(this.tsPassword.getTextField(), row++, 2, GridBagConstraints.WEST);

        this.appPanel.addFilledComponent(this.tsBusinessUnit.getLabelButton(), row, 1, GridBagConstraints.HORIZONTAL);
        this.appPanel.addFilledComponent(this.tsBusinessUnit.getTextField(), row++, 2, GridBagConstraints.HORIZONTAL);

        this.appPanel.addFilledComponent(this.tsWorkstation.getLabelButton(), row, 1, GridBagConstraints.HORIZONTAL);
        this.appPanel.addFilledComponent(this.tsWorkstation.getTextField(), row, 2, GridBagConstraints.HORIZONTAL);
        this.appPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Stays false unless login returns without throwing, and the finally block uses it to
        // count failures.
        boolean loginSuccesfull = false;
        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            if (e.getSource() == this.btnOk) {
                // login signals failure by throwing, which skips the rest of this block and leaves
                // the dialog open for another try.
                new LoginService().login(tsUserName.getText(), tsPassword.getPassword(), this.ldapSetting);
                loginSuccesfull = true;
                // The name is saved only after a successful login; the constructor reads it the
                // next time the dialog opens.
                LastUserProperties.setUserName(this.tsUserName.getText());

                String txtMessage = ProxyAppServer.getInstance().getAuthenticationMgr(this.getDialogInfo()).getMessageAtLogin();
                // A null or empty login message shows no dialog.
                if (txtMessage != null && !"".equals(txtMessage)) {
                    OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(), txtMessage, res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
                }
            }

            if (e.getSource() == this.btnCancel) {
                // Cancel closes the parent frame as well as this dialog.
                this.parentFrame.dispose();
            }

            // Reached after a successful OK, after Cancel, and for any other event source.
            this.dispose();
        }
        catch(InvalidSysUserException invalidUser){
            // The error dialog is shown while this dialog stays open, so the user can retry.
            ExceptionHandler.handleWithLogOnly(invalidUser, res.getString("Invalid_user_name_or"));
            DialogErrorTS.getInstance().showDialogError(
                    this.getDialogInfo(), this, res.getString("Invalid_user_name_or"));
        }
        catch(InvalidVersionException invalidVersion){
            ExceptionHandler.handleWithDialog(invalidVersion, res.getString("Invalid_version_"));
        }
        catch (LicenseException lic) {
            ExceptionHandler.handleWithDialog(lic, res.getString("Connection_denied_"));
        }
        catch (LDAPException le){
            // An LDAPException closes both this dialog and the parent frame, and it is only
            // logged.
            this.dispose(); 
            this.parentFrame.dispose();
            ExceptionHandler.handleWithLogOnly(le, "");
        }
        catch (Exception ex) {
            // NamingException reaches this generic handler and gets its own message from the
            // JABSLogin_Res bundle; everything else gets the invalid-user message.
            if (ex instanceof NamingException){
                ExceptionHandler.handleWithDialog(ex, ABSResourceBundle.getBundle("JABSLogin_Res").getString("msgInvalid_DomainLogin"));
            } else {
                ExceptionHandler.handleWithDialog(ex, res.getString("Invalid_user_name_or"));
            }
        } finally {
            this.setCursor(Cursor.getDefaultCursor());
            // Since the flag is false for every path that does not complete a login, Cancel and
            // errors also raise the count.
            if (!loginSuccesfull) {
            	this.failedLoginAttempts++;
            	// after three failures, a dual login falls back to the application's own login
            	if(this.failedLoginAttempts==3 && this.ldapSetting!=null && this.ldapSetting.getLoginType()==2){
            		this.ldapSetting.setLoginType(1);
            		// The title is made to match login type 1, using the same markup as the
            		// constructor.
            		titleLabel.setText("<html><font color='red'>ABSSolute </font>" + res.getString("Title")+"</html>");
            	}	
			}
        }
    }

}
