/*
 * Keeps a sorted list of Dialogs entries and fills the inherited drag-list model from it, with
 * either every dialog or only those not yet in the menu tree. The showAll flag remembers which
 * view is active, so a language change rebuilds the same view. When a drag succeeds, or a dialog
 * is marked from outside, the entry's in-menu-tree flag is updated. In the not-assigned view, the
 * matching row is also removed or added. Every rebuild casts the model to DefaultListModel, so the
 * list must keep such a model.
 */
package obvatia.swing.menuapp;

import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.customer.Language;
import obvatia.swing.ABSSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * A list of JAVA dialogs
 *
 */
public class ABSDialogList extends JABSDragList {
    /**
     * code of selected language
     */
    private String languageCode = null;
    /**
     * determines if all components should be shown or only components not in menu tree
     */
    private boolean showAll = true;
    /**
     * List of dialog components applied to this model list
     */
    private List<Dialogs> dialogs = null;

    private String defaultLanguageCode = null;

	/**
	 * Constructor
	 */
    public ABSDialogList() {
        super();
        dialogs = new ArrayList<Dialogs>();
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Set the language code
     *
     * @param defaultLanguageCode the default language code
     */
    public void setDefaultLanguageCode(final String defaultLanguageCode) {
        this.defaultLanguageCode = defaultLanguageCode;
    }

    public String getDefaultLanguageCode() {
        return defaultLanguageCode;
    }


    public List<Dialogs> getDialogsFromList() {
        return this.dialogs;
    }

    public void clearDialogList() {
        dialogs.clear();
    }

    public void setDialogsFromList(List<Dialogs> dialogs) {
        this.dialogs = dialogs;
        // Sorts the caller's list in place, which needs Dialogs to be Comparable. In the
        // all-dialogs view the model is not refreshed here, so the caller must call showAllDialogs
        // afterwards.
        Collections.sort(this.dialogs);
        if (!showAll) {
            showNotAssigned();
        }
    }

    public void showNotAssigned() {
        ((DefaultListModel) getModel()).clear();
        Iterator<Dialogs> it = dialogs.iterator();
        while (it.hasNext()) {
            Dialogs d = it.next();
            if (!d.isInMenuTree()) {
                addElement(d);

            }
        }
        // Records the view so that changeListLanguage rebuilds it again.
        showAll = false;
    }

    public void showAllDialogs() {
        ((DefaultListModel) getModel()).clear();
        if (dialogs != null && !dialogs.isEmpty()) {
            Iterator<Dialogs> it = dialogs.iterator();
            while (it.hasNext()) {
                Dialogs dl = it.next();
                addElement(dl);

            }
        }
        showAll = true;
    }

    /**
     * change code of selected language and refresh the view
     *
     * @param code code of language
     */
    public void changeListLanguage(String code) {
        String language = defaultLanguageCode;
        List<Language> all = ABSSettings.getAllConfiguredLicenseLanguages();
        Iterator<Language> it = all.iterator();
        while (it.hasNext()) {
            Language l = it.next();
            // Only the first two letters of each configured code are compared with the start of
            // the given code. For example, "de_CH" matches a configured "de_DE", while an
            // unmatched code falls back to defaultLanguageCode. Each configured code needs at
            // least two characters.
            if (code.indexOf(l.getCode().substring(0, 2)) == 0) {
                language = code;
                break;
            }
        }
        this.languageCode = language;
        ((DefaultListModel) getModel()).clear();
        Iterator<Dialogs> itd = dialogs.iterator();
        while (itd.hasNext()) {
            Dialogs d = itd.next();
            d.setLanguageCode(languageCode);
        }
        Collections.sort(dialogs);
        if (showAll) {
            showAllDialogs();
        } else {
            showNotAssigned();
        }
    }

    /**
     * @see JABSDragList#afterDropSuccess
     */
    public void afterDropSuccess() {
        // dragDialog stays null when the dragged value lacked DIALOG_FLAVOR or its transfer
        // failed.
        if (dragDialog == null) {
            return;
        }
        Dialogs dialog = dragDialog;
        Iterator<Dialogs> it = dialogs.iterator();
        while (it.hasNext()) {
            Dialogs d = it.next();
            if (d.getCode().equals(dialog.getCode())) {
                d.setInMenuTree(true);
                if (!showAll) {
                    // Removes the selected row, relying on the dragged dialog still being the
                    // selection.
                    removeElement();
                }
                break;
            }
        }
    }

    public void markDialog(String dialogCode, boolean mark) {
        Iterator<Dialogs> it = dialogs.iterator();
        while (it.hasNext()) {
            Dialogs d = it.next();
            if (d.getCode().equals(dialogCode)) {
                d.setInMenuTree(mark);
                // Unmarking appends the dialog at the end of the view rather than at its sorted
                // position.
                if (mark == false && !showAll) {
                    addElement(d);
                }
                break;
            }
        }
    }

}
