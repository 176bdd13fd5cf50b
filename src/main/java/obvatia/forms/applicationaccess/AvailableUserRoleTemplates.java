/*
 * Lets a user pick screen templates for the user role held as the parent object, using the
 * two-list chooser of JABSAvailableOptions, where model holds the available list and model1 the
 * selected one. getInitialCollectionAvailable loads every screen template from the server and
 * wraps each in a new UserRoleTemplate for the role. getCollectionAvailable then narrows that list
 * by the dialog chosen in the header combo box and drops templates already selected, while the
 * selected rows come from the parent table panel. actionSelectOne and refreshArrowToolbar share
 * one check that refuses a template whose dialog already has a template in the selected list.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.UserRole;
import obvatia.bl.applicationaccess.UserRoleTemplate;
import obvatia.bl.scan.ScreenTemplate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableUserRoleTemplates extends JABSAvailableOptions {

    /**
     * Transient, so it is not serialized with the form; createHeaderPanel loads it again before
     * building the labels.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");

    // UI COMPONENTS
    private JABSRedisplayField txtCode, txtDescription;
    /**
     * Filters the available list by dialog; the entry with ID -1 stands for no filter, as
     * getCollectionAvailable shows.
     */
    private DialogComboBox cmbDialog;

    public AvailableUserRoleTemplates(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel, false, false, 0);
        setTitleForm(res.getString("titleUserRoleTemplates"));
        setTitleAvailable(res.getString("titleAvailable"));
        setTitleSelected(res.getString("titleSelected"));
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Widths, in order, for code, description and dialog, matching the three columns of
        // AvailableUserRoleTemplatesTableModel.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 150));
        tcm.addColumn(new TableColumn(2, 150));
        return tcm;
    }

    @Override
    protected void createHeaderPanel() {
        // Reloads the bundle so the labels below never depend on the state of the transient field.
        res = ABSResourceBundle.getBundle("UserRole_Res");
        setPreferredSize(new Dimension(800, 600));
        headerPanel = new ABSGridBagPanel(getDialogInfo());

        JLabel lblCode = new JLabel();
        lblCode.setText(res.getString("lblCode"));
        txtCode = new JABSRedisplayField();
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblCode.setLabelFor(txtCode);

        JLabel lblDescription = new JLabel();
        lblDescription.setText(res.getString("lblDescription"));
        txtDescription = new JABSRedisplayField();
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblDescription.setLabelFor(txtDescription);

        JLabel lblDialog = new JLabel(res.getString("lblDialog"));
        cmbDialog = DialogComboBox.createComboBox(getDialogInfo());
        cmbDialog.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbDialog.refreshForScreenTemplates(true);
        // Starts on the entry with ID -1, which getCollectionAvailable treats as showing templates
        // of every dialog.
        cmbDialog.setSelectedItemByID(-1L);
        lblDialog.setLabelFor(cmbDialog);
        // Each newly selected dialog rebuilds the available list; the deselect event that comes
        // with a change is ignored, so the list is rebuilt once per change.
        cmbDialog.addItemListener((ItemEvent ie) -> {
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                populateAvailable();
            }
        });
        // Fills code and description from the parent role before the components are laid out.
        fillHeaderPanelControls();
        
        // Labels go in grid column 1 and fields in column 2; row advances after each field, giving
        // code on row 1, description on row 2 and dialog on row 3.
        int row = 1;
        ABSGridBagPanel absGridBagHeaderPanel = (ABSGridBagPanel) headerPanel;
        absGridBagHeaderPanel.addComponent(lblCode, row, 1);
        absGridBagHeaderPanel.addComponent(txtCode, row++, 2);
        absGridBagHeaderPanel.addComponent(lblDescription, row, 1);
        absGridBagHeaderPanel.addComponent(txtDescription, row++, 2);
        absGridBagHeaderPanel.addComponent(lblDialog, row, 1);
        absGridBagHeaderPanel.addComponent(cmbDialog, row, 2);
    }

    @Override
    public void fillHeaderPanelControls() {
        // The parent is the role whose templates are chosen; with none, both fields are blanked.
        UserRole ur = (UserRole) getParentObject();
        if (ur != null) {
            txtCode.setText(ur.getCode());
            txtDescription.setText(ur.getDescription());
        } else {
            txtCode.setText("");
            txtDescription.setText("");
        }
    }

    @Override
    protected void createArrowToolbar() {
        // Only these three buttons are added; no select-all button is placed, so moving items to
        // the selected list goes one highlighted row at a time.
        arrowToolBar.add(btnSelectOne);
        arrowToolBar.add(btnDeselectOne);
        arrowToolBar.add(btnDeselectAll);
    }

    @Override
    public void refreshArrowToolbar() {
        super.refreshArrowToolbar();
        // Deferred to the event queue so it runs after super has set the button states, and can
        // turn select-one off again when the highlighted template's dialog already has a selected
        // template.
        SwingUtilities.invokeLater(() -> {
            if(existsSelectedTemplateForDialog()) {
                btnSelectOne.setEnabled(false);
            }
        });
    }

    private boolean existsSelectedTemplateForDialog() {
        // Returns false when no available row is highlighted. The view row is converted to a model
        // row so sorting does not pick the wrong template; then any selected template with the
        // same dialog ID gives true. For example, highlighting a template of dialog 5 while a
        // dialog 5 template is already selected yields true.
        if(table.getSelectedRow() >= 0) {
            UserRoleTemplate selectedUserRoleTemplate = (UserRoleTemplate) model.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
            List<UserRoleTemplate> selectedUserRoleTemplates = model1.getDataArray();
            return selectedUserRoleTemplates.stream().anyMatch(userRoleTemplate -> userRoleTemplate.getScreenTemplate().getDialog().getID() == selectedUserRoleTemplate.getScreenTemplate().getDialog().getID());
        }
        return false;
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new AvailableUserRoleTemplatesTableModel();
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        // The same UserRoleTemplate instance moves between the lists, keeping the role, system
        // user ID and timestamp set in getInitialCollectionAvailable.
        return po;
    }

    @Override
    protected void actionSelectOne() {
        // The request is silently ignored when the highlighted template's dialog already has a
        // selected template.
        if(!existsSelectedTemplateForDialog()) super.actionSelectOne();
    }

    @Override
    public ArrayList<UserRoleTemplate> getInitialCollectionAvailable() {
        // Without a parent role there is nothing to bind templates to, so the list is empty.
        if(getParentObject() == null) return new ArrayList<>();
        // User ID and timestamp are taken once, so every wrapper built below carries the same
        // values.
        long systemUserID = ProxyAppServer.getInstance().getCurrentSysUserID();
        Timestamp currentTimestamp = Timestamp.valueOf(LocalDateTime.now());
        try {
            UserRole userRole = (UserRole) getParentObject();
            return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                    .genericGetAll(new SelectionCriteria(), ScreenTemplate.class)
                    .stream()
                    .map(screenTemplate -> {
                        UserRoleTemplate userRoleTemplate = new UserRoleTemplate();
                        userRoleTemplate.setUserRole(userRole);
                        userRoleTemplate.setScreenTemplate(screenTemplate);
                        userRoleTemplate.setSystemUserID(systemUserID);
                        userRoleTemplate.setTimestamp(currentTimestamp);
                        return userRoleTemplate;
                    })
                    .collect(Collectors.toCollection(ArrayList::new));
        } catch (ServerArchipelException ex) {
            // A server failure is reported through ExceptionHandler and leaves the available list
            // empty instead of propagating.
            ExceptionHandler.handle(ex);
            return new ArrayList<>();
        }
    }

    @Override
    public List<UserRoleTemplate> getCollectionAvailable() {
        // Expects the combo box to have a selected item; its ID decides between the whole list and
        // a single dialog.
        Dialogs dialog = (Dialogs) cmbDialog.getSelectedItem();
        List<UserRoleTemplate> collectionSelected = model1.getDataArray();

        List<UserRoleTemplate> allItems = new ArrayList<>();
        if (dialog.getID() == -1L) {
            allItems.addAll(initialCollectionAvailable);
        } else {
            // Keeps only templates whose screen template belongs to the chosen dialog; with dialog
            // 7 chosen, only templates of dialog 7 remain.
            allItems = ((List<?>) initialCollectionAvailable).stream()
                    .map(UserRoleTemplate.class::cast)
                    .filter(userRoleTemplate -> userRoleTemplate.getScreenTemplate().getDialog().getID() == dialog.getID())
                    .toList();
        }
        // Removes templates whose screen template ID matches one already selected, so a screen
        // template is not listed on both sides; if the selected list holds screen template 12, the
        // wrapper for 12 is dropped here.
        return allItems.stream()
                .filter(initialUserRoleTemplate -> collectionSelected.stream().noneMatch(selectedUserRoleTemplate -> selectedUserRoleTemplate.getScreenTemplate().getID() == initialUserRoleTemplate.getScreenTemplate().getID()))
                .toList();
    }

    @Override
    public List<UserRoleTemplate> getCollectionSelected() {
        // Reads the rows of the parent table panel's model; rows with db flag 'D' are left out, so
        // they are not shown as selected.
        List<UserRoleTemplate> rows = parentTablePanel.getTableModel().getDataArray();
        return rows.stream()
                .filter(userRoleTemplate -> userRoleTemplate.getDbFlag() != 'D')
                .toList();
    }

    /**
     * Table model for the available list, showing each screen template's code and description and
     * its dialog's description.
     */
    private class AvailableUserRoleTemplatesTableModel extends DefaultAvailableTableModel {

        private final transient ABSResourceBundle tableModelRes = ABSResourceBundle.getBundle("UserRole_Res");

        private AvailableUserRoleTemplatesTableModel() {
        }

        @Override
        public Object getValueAt(int row, int col) {
            // Every row holds a UserRoleTemplate; a column index outside 0 to 2 yields null.
            UserRoleTemplate userRoleTemplate = (UserRoleTemplate) getObjectAt(row);
            String value;
            switch (col) {
                case 0 -> value = userRoleTemplate.getScreenTemplate().getCode();
                case 1 -> value = userRoleTemplate.getScreenTemplate().getDescription();
                case 2 -> value = userRoleTemplate.getScreenTemplate().getDialog().getDescription();
                default -> value = null;
            }
            return value;
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int column) {
            // Header names come from the same bundle keys family as the form; an unknown column
            // gets null.
            String name;
            switch (column) {
                case 0:
                    name = tableModelRes.getString("colCode");
                    break;
                case 1:
                    name = tableModelRes.getString("colDescription");
                    break;
                case 2:
                    name = tableModelRes.getString("colDialog");
                    break;
                default:
                    name = null;
                    break;
            }
            return name;
        }
    }
}
