/*
 * Lets the user choose which screen components of one componentType (0 ribbons, 1 widgets, 2
 * action buttons) belong to the ScreenTemplate that is the dialog's parent object. Available items
 * are built from the scan manager's component-dialog links for the template's dialog, filtered to
 * that type and wrapped in new ScreenTemplateLine objects. The selected side is the parent table's
 * rows of the same type not flagged 'D', and getCollectionAvailable removes those from the
 * available list using equals. Both sides hold ScreenTemplateLine objects, so
 * selectedObject2TableObject passes them through. If opening yields nothing available, actionOpen
 * warns and closes.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ScreenComponent;
import obvatia.bl.scan.ScreenTemplate;
import obvatia.bl.scan.ScreenTemplateLine;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableScreenComponent extends JABSAvailableOptions {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ScreenTemplate_Res");
    /**
     * Fixed at construction; it filters both lists and picks the label text, and values other than
     * 0, 1 or 2 give a null label.
     */
    private final int componentType;
    
    private JABSRedisplayField txtCode;
    private JABSRedisplayField txtDescription;
    private JABSRedisplayField txtDialog;
    private JABSRedisplayField txtComponent;

    public AvailableScreenComponent(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, int componentType) {
        super(dialogInfo, accessLevel, tablePanel);
        this.componentType = componentType;

        setTitleForm(res.getString("title")); 
        setTitleAvailable(res.getString("titleAvailable"));
        setTitleSelected(res.getString("titleSelected"));
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 130));
        return tcm;
    }

    @Override
    protected void createHeaderPanel() {
        // Loading the bundle here does not depend on the field initializer, which has not yet run
        // if this method is reached during the superclass constructor.
        res = ABSResourceBundle.getBundle("ScreenTemplate_Res");
        ABSGridBagPanel absGridBagPanel = new ABSGridBagPanel(getDialogInfo());

        JLabel lblCode = new JLabel(res.getString("lblCode"));
        txtCode = new JABSRedisplayField();
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblCode.setLabelFor(txtCode);

        JLabel lblDescription = new JLabel(res.getString("lblDescription"));
        txtDescription = new JABSRedisplayField();
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblDescription.setLabelFor(txtDescription);

        JLabel lblDialog = new JLabel(res.getString("lblDialog"));
        txtDialog = new JABSRedisplayField();
        txtDialog.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        JLabel lblComponent = new JLabel(res.getString("lblComponent"));
        txtComponent = new JABSRedisplayField();
        txtComponent.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        // Must follow the creation of all four fields, which fillHeaderPanelControls writes to.
        fillHeaderPanelControls();

        // The post-increment on each field places every label and its field on one row: code row
        // 1, description 2, dialog 3, component 4.
        int row = 1;
        absGridBagPanel.addComponent(lblCode, row, 1);
        absGridBagPanel.addComponent(txtCode, row++, 2);
        absGridBagPanel.addComponent(lblDescription, row, 1);
        absGridBagPanel.addComponent(txtDescription,row++, 2);
        absGridBagPanel.addComponent(lblDialog, row, 1);
        absGridBagPanel.addComponent(txtDialog, row++, 2);
        absGridBagPanel.addComponent(lblComponent, row, 1);
        absGridBagPanel.addComponent(txtComponent, row, 2);

        headerPanel = absGridBagPanel;
    }

    @Override
    public void fillHeaderPanelControls() {
        ScreenTemplate st = (ScreenTemplate) getParentObject();
        if (st != null) {
            txtCode.setText(st.getCode());
            txtDescription.setText(st.getDescription());
            // Assumes the template has a dialog; a template without one throws
            // NullPointerException here.
            txtDialog.setText(st.getDialog().getDescription());
            txtComponent.setText(getTextForComponentType());
        } else {
            txtCode.setText("");
            txtDescription.setText("");
            txtDialog.setText("");
            txtComponent.setText("");
        }
    }

    @Override
    protected IABSTableModel initTableModel() {
        // Rows are ScreenTemplateLine objects; the single column shows the component's description
        // in the current language, or its component name when that language has none.
        return new ABSPOTableModel() { 
            private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("ScreenTemplate_Res");

            @Override
            public Object getValueAt(int row, int col) {
                ScreenComponent sc = ((ScreenTemplateLine) getObjectAt(row)).getScreenComponentDialog().getScreenComponent();
                String displayName = sc.getDescription(ABSSettings.getCurrentLanguage()) != null ?
                        sc.getDescription(ABSSettings.getCurrentLanguage()).getDescription() :
                        sc.getComponentName();

                return col == 0 ? displayName : null;
            }

            @Override
            public int getColumnCount() {
                return 1;
            }

            @Override
            public String getColumnName(int columnIndex) {
                return columnIndex == 0 ? res.getString("lblComponent") : "";
            }
        };
    }

    @Override
    public List<ScreenTemplateLine> getInitialCollectionAvailable() {
        // With no parent template there is nothing to offer, so an empty list is returned.
        if (getParentObject() == null) {
            return new ArrayList<>();
        }

        ScreenTemplate screenTemplate = (ScreenTemplate) getParentObject();

        try {
            // Only links whose component type equals componentType survive the filter, and each
            // becomes a new line tied to this template.
            return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getScreenComponentDialog(screenTemplate.getDialog().getID()).stream()
                    .filter(screenComponentDialog -> screenComponentDialog.getScreenComponent().getComponentType() == componentType)
                    .map(screenComponentDialog -> {
                        ScreenTemplateLine stl = new ScreenTemplateLine();
                        stl.setScreenTemplate(screenTemplate);
                        stl.setScreenComponentDialog(screenComponentDialog);
                        int componentAccess = screenComponentDialog.getScreenComponent().getAccessMode();
                        // A component whose own access mode is 1 forces 1; otherwise the line
                        // takes the template's mode, e.g. component 0 with template 2 gives 2.
                        stl.setAccessMode(componentAccess == 1 ? 1 : screenTemplate.getAccessMode());

                        stl.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
                        // User and timestamp are stamped when the list is built, not when it is
                        // saved.
                        stl.setTimestamp(Timestamp.valueOf(LocalDateTime.now()));

                        return stl;
                    })
                    .toList();
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
            return new ArrayList<>();
        }
    }

    @Override
    public List<ScreenTemplateLine> getCollectionAvailable() {
        List<ScreenTemplateLine> collectionSelected = getCollectionSelected();
        // Removes any available line equal to a selected one, so the result depends on
        // ScreenTemplateLine.equals matching freshly built lines against table rows; each
        // candidate is checked against the whole selected list.
        return initialCollectionAvailable.stream()
                .filter(initialScreenTemplateLine -> collectionSelected.stream().noneMatch(selectedScreenTemplateLine -> selectedScreenTemplateLine.equals(initialScreenTemplateLine)))
                .toList();
    }

    @Override
    public List<ScreenTemplateLine> getCollectionSelected() {
        List<ScreenTemplateLine> rows = parentTablePanel.getTableModel().getDataArray();

        return rows.stream()
                .filter(stl -> stl.getDbFlag() != 'D')
                .filter(screenTemplateLine -> screenTemplateLine.getScreenComponentDialog().getScreenComponent().getComponentType() == componentType)
                .toList();
    }

    @Override
    public boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
        boolean isOpen = super.actionOpen(mode, tablePanel, parentPresentationObject);
        // A successful open with nothing available shows a warning naming the component type and
        // closes the dialog, yet still returns the open result.
        if (isOpen && initialCollectionAvailable.isEmpty()) {
            JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgNoComponents"), getTextForComponentType()), res.getString("warning"), JOptionPane.WARNING_MESSAGE);
            actionClose();
        }
        return isOpen;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        return po;
    }

    private String getTextForComponentType() {
        return switch (componentType) {
            case 0 -> res.getString("txtComponentTypeRibbons");
            case 1 -> res.getString("txtComponentTypeWidgets");
            case 2 -> res.getString("txtComponentTypeActionButtons");
            default -> null;
        };
    }
}
