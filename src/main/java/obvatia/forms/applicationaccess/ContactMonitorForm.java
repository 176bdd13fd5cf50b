/*
 * Hosts the contact monitor screen in a data-entry panel. jbInit builds a titled BorderLayout
 * panel, asks createPresentationObject for a JContactMonitorPresentation, places it in the center
 * and sets the result as the viewport view. The presentation is also kept in a field that
 * getTableToExport and enableKeyFields forward to, so those calls need the presentation to exist
 * first. setAccessLevel chooses, on each call, between notification defaults requested once
 * through ABSSettings and the presentation's ordinary defaults.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JContactMonitorPresentation;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class ContactMonitorForm extends JDataEntryPanel {

    /**
     * Set only by createPresentationObject; getTableToExport and enableKeyFields read it without a
     * null check.
     */
    JContactMonitorPresentation presentation;

    /**
     * Delegates to the full constructor with access type 0.
     */
    public ContactMonitorForm(DTODialogInfo dialogInfo, Frame f) {
        this(dialogInfo, 0, f);
    }

    /**
     * @param dialogInfo dialog information
     * @param accessType the access type [ AccessType ]
     * @param f the parent Frame
     */
    public ContactMonitorForm(DTODialogInfo dialogInfo, int accessType, Frame f) {
        super(dialogInfo, accessType, f, "", false);
    }


    /**
     * set the access level on the presentation also
     *
     * @param accessLevel  [ AccessType ]
     */
    @Override
    public void setAccessLevel(int accessLevel) {
        super.setAccessLevel(accessLevel);

        // While no presentation object exists yet, only the superclass call runs and no defaults
        // are applied.
        if (getPresentationObject() != null) {

            // The flag is cleared right after use, so the notification defaults apply to one call
            // only and later calls fall back to initDefaults.
            if (ABSSettings.isOpenContactMonitorFormWithDefaults()) {

                /* In case the default values are requested */
                ((JContactMonitorPresentation) this.getPresentationObject()).setDefaultsWhenShowNotificationsForNewContactsFollowUpByMeInPreferences();
                ABSSettings.setOpenContactMonitorFormWithDefaults(false);

            } else {
                ((JContactMonitorPresentation) this.getPresentationObject()).initDefaults();
            }
        }
    }

    /**
     * The presentation is created, given its parent frame and parent, and only then added to the
     * center; the finished panel becomes the viewport view last, with a preferred size of 690 by
     * 500 pixels.
     */
    @Override
    protected void jbInit() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout());

        titleLabel.setText(getTitle());
        titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
        panel.add(titleLabel, BorderLayout.NORTH);

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());
        presentationPanel.setLayout(new BorderLayout());
        absPresentationObject = this.createPresentationObject();
        absPresentationObject.setParentFrame(getParentFrame());
        absPresentationObject.setParentPresentationObject(this);
        presentationPanel.add(absPresentationObject, BorderLayout.CENTER);
        centerPanel.add(presentationPanel);
        panel.add(centerPanel, BorderLayout.CENTER);
        panel.setPreferredSize(new Dimension(690, 500));

        getViewport().setView(panel);
    }

    /**
     * Stores the instance in the presentation field as well as returning it, so later methods can
     * use the concrete type without casting.
     */
    @Override
    protected JABSPresentationObjectGeneric createPresentationObject() {
        presentation = new JContactMonitorPresentation(getDialogInfo());
        presentation.setParentPresentationObject(this);
        return presentation;
    }

    @Override
    public JABSTablePanel getTableToExport() {
        return presentation.getContactTable();
    }

    @Override
    protected void actionEnterPressed() {
    }

    /**
     * The key fields of this form are the presentation's header controls.
     */
    @Override
    public void enableKeyFields() {
        presentation.enableHeaderControls();
    }

    @Override
    public void firstKeyFieldGetFocus() {
        //there is no key field
    }

    @Override
    public void firstModifiableFieldGetFocus() {
    }
}
