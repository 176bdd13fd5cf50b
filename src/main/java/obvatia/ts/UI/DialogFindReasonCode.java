/*
 * Shows a list of data objects as a column of colored buttons, a fixed number per page, in a
 * pop-up dialog. When a button is clicked, it passes that button's object to the registered
 * listeners and closes. Subclasses supply each object's label and background color. The
 * constructor builds the buttons once through jbInit. setDataObjects then fills them with the
 * first page, and the up and down buttons move the view by one whole page, hiding buttons past the
 * list's end.
 */
package obvatia.ts.UI;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.SelectedItemEvent;
import obvatia.ts.SelectedItemListener;
import obvatia.ts.newts.JBasePopUpDialogNewTS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public abstract class DialogFindReasonCode extends JBasePopUpDialogNewTS implements ActionListener {

  private static final int DEFAULT_NUMBER_OF_BUTTONS = 5;
  private boolean includeIcon;
  /**
   * Page size: how many data buttons exist and how far each up or down step moves. jbInit uses it
   * to size the button array and the grid.
   */
  protected int noButtonsShown = DEFAULT_NUMBER_OF_BUTTONS;

  protected JColoredButtonUI[] btnDataObject;
  protected ButtonUpDownUI btnUp;
  protected ButtonUpDownUI btnDown;
  protected ButtonCancelUI btnCancel;
  /**
   * Index in dataObjects of the item shown on the first data button.
   */
  protected int startIndex;
  protected int endIndex;
  protected transient List dataObjects;
  protected transient ArrayList<SelectedItemListener> selectedItemListeners = new ArrayList<SelectedItemListener>();

  public DialogFindReasonCode(DTODialogInfo dialogInfo, Window parent) {
    this(dialogInfo, parent, true, DEFAULT_NUMBER_OF_BUTTONS);
  }

  public DialogFindReasonCode(DTODialogInfo dialogInfo, Window parent, boolean includeIcon) {
    this(dialogInfo, parent, includeIcon, DEFAULT_NUMBER_OF_BUTTONS);
  }

  /**
   * The fields must be set before jbInit, which reads includeIcon for every data button and the
   * page size for the array and the grid.
   */
  public DialogFindReasonCode(DTODialogInfo dialogInfo, Window parent, boolean includeIcon, int noButtons) {
    super(dialogInfo, parent);
    this.includeIcon = includeIcon;
    this.noButtonsShown = noButtons;
    jbInit();
    setLocationRelativeTo(parent);
  }

  public void addSelectedItemListener(SelectedItemListener sil) {
    // indexOf compares with equals, so an equal listener is not added twice, and removal likewise
    // drops the first equal entry.
    if (this.selectedItemListeners.indexOf(sil) == -1) {
      this.selectedItemListeners.add(sil);
    }
  }

  public void removeSelectedItemListener(SelectedItemListener sil) {
    this.selectedItemListeners.remove(sil);
  }

  private void fireSelectedItemListeners(Object obj) {
    // One event object is shared by all listeners, which are called in registration order.
    SelectedItemEvent sie = new SelectedItemEvent(this, obj);
    for (SelectedItemListener sil : selectedItemListeners) {
      sil.itemSelected(sie);
    }
  }

  public void setDataObjects(List dataObjects) {
    this.dataObjects = dataObjects;
    // Starts one page past zero so the following up step lands on the first page; with 5 buttons,
    // 5 − 5 = 0.
    this.startIndex = getNoButtonsShown();
    navigateUpDown(true);
  }

  /* rendering
   * ========= */

  protected void refreshToolbar() {
    // Up is enabled only when earlier items exist, and Down only when the list goes past this
    // page. With 12 items, 5 buttons and start 10, 10 + 5 < 12 is false, so Down is disabled.
    btnUp.setEnabled(startIndex > 0);
    btnDown.setEnabled(startIndex + getNoButtonsShown() < dataObjects.size());
  }

  /* get data
   * ======== */

  protected abstract String getDescription(Object dataObject);

  protected abstract Color getBackground(Object dataObject);

  protected abstract String getEntityTitle();

  /* event listeners
   * =============== */

  protected void navigateUpDown(boolean up) {
    // No bounds check here; the range is kept only by refreshToolbar disabling Up at 0 and Down on
    // the last page. With 12 items and 5 buttons, down steps give starts 0, 5 and 10.
    startIndex = up ? startIndex - getNoButtonsShown() : startIndex + getNoButtonsShown();
    // With no list, startIndex still shifts, but the buttons and the toolbar are left as they are.
    if (dataObjects != null) {
      for (int i = 0; i < getNoButtonsShown(); i++) {
        // At start 10 of 12 items, slots 0 and 1 show items 10 and 11, and slots 2 to 4 are
        // hidden.
        if (dataObjects.size() > startIndex + i) {
          Object obj = dataObjects.get(startIndex + i);
          Color bk = getBackground(obj);
          btnDataObject[i].setTextAndColor(getDescription(obj), bk);
          // The object stored on the button is what a later click passes to the listeners.
          btnDataObject[i].setDataObject(obj);
          btnDataObject[i].setVisible(true);
        } else {
          btnDataObject[i].setVisible(false);
        }
      }
      refreshToolbar();
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The three fixed buttons are matched by identity before the type test, so only a data button
    // reaches the last branch.
    if (e.getSource() == btnCancel) {
      dispose();
    } else if (e.getSource() == btnUp) {
      navigateUpDown(true);
    } else if (e.getSource() == btnDown) {
      navigateUpDown(false);
    } else if (e.getSource() instanceof JColoredButtonUI) {
      // Listeners run before dispose, with the clicked button's stored object.
      fireSelectedItemListeners(((JColoredButtonUI) e.getSource()).getDataObject());
      dispose();
    }
  }

  protected void jbInit() {

    // Starts with an empty list so navigation and refreshToolbar have a non-null list before
    // setDataObjects is called.
    dataObjects = new ArrayList();

    // buttons
    startIndex = 0;
    endIndex = getNoButtonsShown() - 1;

    // -- data buttons
    btnDataObject = new JColoredButtonUI[getNoButtonsShown()];
    for (int i = 0; i < getNoButtonsShown(); i++) {
      btnDataObject[i] = new JColoredButtonUI(includeIcon);
      btnDataObject[i].addActionListener(this);
    }

    // -- navigation buttons
    btnUp = new ButtonUpDownUI(true);
    btnUp.addActionListener(this);
    btnDown = new ButtonUpDownUI(false);
    btnDown.addActionListener(this);

    // -- cancel
    btnCancel = new ButtonCancelUI();
    btnCancel.addActionListener(this);

    // One column, one row per data button, with 5 pixels between rows.
    JPanel panelData = new JPanel(new GridLayout(getNoButtonsShown(), 1, 0, 5));
    for (int i = 0; i < getNoButtonsShown(); i++) {
      panelData.add(btnDataObject[i]);
    }

    // bottom buttons
    JPanel panelButtons = new JPanel(new GridLayout(1, 4, 10, 0));
    panelButtons.add(btnCancel);
    // The empty box fills the second cell, spacing Cancel apart from the arrow buttons.
    panelButtons.add(Box.createHorizontalBox());
    panelButtons.add(btnUp);
    panelButtons.add(btnDown);

    // separator
    JSeparator sep = new JSeparator(JSeparator.HORIZONTAL);
    sep.setBackground(TSSettingsUI.BORDER_COLOR);
    // The separator and the button row share a grid-bag panel, which sits below the data buttons.
    ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
    p.addComponent(sep, 1, 1, 5, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0));
    p.addComponent(panelButtons, 2, 1, 5, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0));

    // set backgrounds
    panelData.setBackground(TSSettingsUI.COLOR_BACKGROUND);
    panelButtons.setBackground(TSSettingsUI.COLOR_BACKGROUND);
    p.setBackground(TSSettingsUI.COLOR_BACKGROUND);

    // content
    JPanel pane = new JPanel();
    pane.setLayout(new BorderLayout());
    pane.setBackground(TSSettingsUI.COLOR_BACKGROUND);
    pane.add(panelData, BorderLayout.CENTER);
    pane.add(p, BorderLayout.SOUTH);
    pane.setBorder(new EmptyBorder(10, 10, 10, 10));

    // pack sizes the dialog to this content; the constructor then centers it on the parent.
    setContent(pane);
    pack();
  }

  public int getNoButtonsShown() {
    return noButtonsShown;
  }
}
