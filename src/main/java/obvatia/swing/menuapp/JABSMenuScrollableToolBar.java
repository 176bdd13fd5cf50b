package obvatia.swing.menuapp;

import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;

/**
 * A scrollable toolbar panel which is used in the menu dialog
 */
public class JABSMenuScrollableToolBar extends JPanel implements
    MenuABSSettingsListener {
  /*
   * Moving pace
   */
  private int pace;

  /**
   * maximum scrolling size
   */
  private int maxScrollSize;

  /**
   * movement to previous button
   */
  private JButton prevButton = new JButton();

  /**
   * next button
   */
  private JButton nextButton = new JButton();

  private JToolBar jToolBar = new JToolBar();
  private JScrollBar jScrollBar = new JScrollBar();
  /**
   * Both scroll bars are hidden; scrolling happens only through the prev/next buttons, which move
   * the horizontal bar.
   */
  private JScrollPane js = new JScrollPane(jToolBar,
      ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

  /**
   * The ArrayList containing the toolbar buttons
   */
  private List<JButton> buttonsList = new ArrayList<JButton>();

  /**
   * List of the mouse state for all the toolbar buttons
   */
  private List<Boolean> hasMouse = new ArrayList<Boolean>();

  /**
   * Shared boxed constants, so the hasMouse entries can be compared with equals.
   */
  private static final Boolean FALSE = Boolean.FALSE;

  private static final Boolean TRUE = Boolean.TRUE;

  private transient Border emptyBorder = BorderFactory.createEmptyBorder(4, 2, 3, 4);

  /**
   * Contains the status of the jToolBar texts
   */
  private boolean isToolBarText = false;

  /**
   * Default constructor
   */
  public JABSMenuScrollableToolBar() {
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEtchedBorder());
    // pace is the scroll offset in pixels; each button click moves it by 100.
    pace = 100;
    prevButton.setIcon(ABSIconProvider.getInstance().getImageIcon(
        "/obvatia/icons/prior.gif"));
    nextButton.setIcon(ABSIconProvider.getInstance().getImageIcon(
        "/obvatia/icons/next.gif"));
    prevButton.setPreferredSize(new Dimension(20, 20));
    nextButton.setPreferredSize(new Dimension(20, 20));
    prevButton.addActionListener(new ScrollButtonsActionListener(false));
    nextButton.addActionListener(new ScrollButtonsActionListener(true));
    prevButton.setVisible(false);
    nextButton.setVisible(false);
    add(prevButton, BorderLayout.WEST);
    add(nextButton, BorderLayout.EAST);

    jToolBar.setFloatable(false);
    jToolBar.setBorder(null);
    js.setBorder(null);
    add(js, BorderLayout.CENTER);
    // Replaces the standalone scroll bar with the pane's own horizontal bar so that setValue
    // really scrolls the toolbar.
    jScrollBar = js.getHorizontalScrollBar();
    jScrollBar.setBlockIncrement(50);
    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        thisComponentResized();
      }
    });
    if (MenuABSSettings.isShowToolbarText()) {
      setToolBarText();
    }
    else {
      removeToolBarText();
    }
    jToolBar.setRollover(true);
  }

  /**
   * Constructor
   * 
   * @param localList
   */
  public JABSMenuScrollableToolBar(List<JButton> localList) {
    // The passed list is used as is, not copied, so later additions also change the caller's list.
    int listSize = localList.size();
    buttonsList = localList;
    hasMouse = new ArrayList<Boolean>();
    // Gives hasMouse one FALSE entry per button, by index.
    initHasMouseList();
    JButton jButton[] = new JButton[listSize];

    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEtchedBorder());
    pace = 100;
    prevButton.setIcon(ABSIconProvider.getInstance().getImageIcon(
        "/obvatia/icons/prior.gif"));
    nextButton.setIcon(ABSIconProvider.getInstance().getImageIcon(
        "/obvatia/icons/next.gif"));
    prevButton.setPreferredSize(new Dimension(20, 20));
    nextButton.setPreferredSize(new Dimension(20, 20));
    prevButton.addActionListener(new ScrollButtonsActionListener(false));
    nextButton.addActionListener(new ScrollButtonsActionListener(true));
    prevButton.setVisible(false);
    nextButton.setVisible(false);
    add(prevButton, BorderLayout.WEST);
    add(nextButton, BorderLayout.EAST);

    jToolBar.setFloatable(false);
    jToolBar.setBorder(null);
    for (int i = 0; i < listSize; i++) {
      jButton[i] = localList.get(i);
      jButton[i].addMouseListener(new ButtonsMouseListener());
      jButton[i].setBorder(emptyBorder);
    }
    for (int i = 0; i < listSize; i++) {
      jToolBar.add(jButton[i], null);
    }
    js.setBorder(null);
    add(js, BorderLayout.CENTER);
    jScrollBar = js.getHorizontalScrollBar();
    jScrollBar.setBlockIncrement(50);
    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        thisComponentResized();
      }
    });
    if (MenuABSSettings.isShowToolbarText()) {
      setToolBarText();
    }
    else {
      removeToolBarText();
    }
    jToolBar.setRollover(true);
  }

  /**
   * Disable or enable items in toolbar
   * 
   * @param enable
   */

  public void setEnableAllButtons(boolean enable) {
    // buttonsList is null only if a null list was passed to the list constructor.
    if (buttonsList == null) {
      return;
    }
    for (int i = 0; i < buttonsList.size(); i++) {
      buttonsList.get(i).setEnabled(enable);
    }
  }

  /**
   * addButtons
   * 
   * @param localList
   */

  public void addButtonsToolBar(List<JButton> localList) {
    if (buttonsList == null) {
      buttonsList = localList;
      hasMouse = new ArrayList<Boolean>();
    }
    else {
      // Appends to the existing list; initHasMouseList below inserts one FALSE for every button
      // again, so hasMouse grows by the full button count, not just the new ones.
      buttonsList.addAll(localList);
    }
    initHasMouseList();
    int listSize = localList.size();
    JButton jButton[] = new JButton[listSize];
    for (int i = 0; i < listSize; i++) {
      jButton[i] = localList.get(i);
      jButton[i].addMouseListener(new ButtonsMouseListener());
      jButton[i].setBorder(emptyBorder);
    }
    for (int i = 0; i < listSize; i++) {
      jToolBar.add(jButton[i], null);
    }
  }

  /**
   * addButton
   * 
   * @param but
   */
  public void addButton(JABSButton but) {
    int listSize = buttonsList.size();
    // Keeps hasMouse index-aligned with buttonsList: the new flag goes at the index the button is
    // about to take.
    hasMouse.add(listSize, FALSE);
    buttonsList.add(but);
    but.addMouseListener(new ButtonsMouseListener());
    but.setBorder(emptyBorder);
    if (MenuABSSettings.isShowToolbarText()) {
      but.setABSText();// store the text also in client property
    }
    else {
      but.removeABSText();
    }
    jToolBar.add(but, null);
  }

  /**
   * Set the toolbar maximum size and the visibility of the buttons to scroll
   * the toolbar itself to the occation
   * 
   * @param frameSize -
   *          dimension of the frame the toolbar is contained into
   */
  public void setJABSMenuScrollableToolBar(int frameSize) {
    // set auto status of arrow buttons
    if (getPreferredSize().width > frameSize) {
      // Shows "next" only when the whole panel is wider than the given width; "prev" is hidden
      // whenever everything fits.
      nextButton.setVisible(true);
    }
    else {
      nextButton.setVisible(false);
      if (prevButton.isVisible()) {
        prevButton.setVisible(false);
      }
    }
    // Upper limit for pace: the toolbar's full preferred width in pixels.
    maxScrollSize = jToolBar.getPreferredSize().width;
  }

  /**
   * Set the maximum size of the scrolling component to perform scrolling
   * operations (basically to know when to hide the "next" button and when to
   * show the "prev" button)
   */
  public void thisComponentResized() {
    Rectangle rv;
    int i;
    rv = this.getBounds();
    // Uses the component's current width as the frame size.
    i = (int) rv.getWidth();
    setJABSMenuScrollableToolBar(i);
  }

  /**
   * Initialize list of the mouse state for all the toolbar buttons
   */
  private void initHasMouseList() {
    for (int i = 0; i < buttonsList.size(); i++) {
      hasMouse.add(i, FALSE);
    }
  }

  /**
   * Tells whether a mouse cursor is on one of the buttons of the toolbar
   * 
   * @return TRUE if the mouse is on one of toolbar buttons, FALSE otherwise
   */
  protected boolean isMouseOver() {
    for (int i = 0; i < buttonsList.size(); i++) {
      // Walks only buttonsList.size() entries, so any surplus hasMouse entries are ignored.
      if (TRUE.equals(hasMouse.get(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the texts of all toolbar buttons.
   */
  public void setToolBarText() {
    int nr = buttonsList.size();
    isToolBarText = true;
    for (int i = 0; i < nr; i++) { //restore the text:
      // Every button is cast to JABSButton; a plain JButton in the list throws ClassCastException
      // here.
      JABSButton but = (JABSButton) buttonsList.get(i);
      but.setABSText();
    }
    // Showing or hiding text changes the toolbar width, so the arrow visibility is recomputed.
    thisComponentResized();
  }

  /**
   * Resets the texts of all toolbar buttons.
   */
  public void removeToolBarText() {
    int nr = buttonsList.size();
    isToolBarText = false;
    for (int i = 0; i < nr; i++) {
      JABSButton but = (JABSButton) buttonsList.get(i);
      but.removeABSText();
    }
    thisComponentResized();
  }

  public boolean isToolBarText() {
    return isToolBarText;
  }

  /**
   * Inner class implementing the {@link ActionListener} interface
   *
   */
  protected class ScrollButtonsActionListener implements ActionListener {
    boolean nextBut;

    /**
     * Constructor
     * 
     * @param next
     *          (true for using the next button)
     */
    public ScrollButtonsActionListener(boolean next) {
      nextBut = next;
    }

    /**
     * Called when one of the two buttons is pressed
     */
    public void actionPerformed(ActionEvent e) {
      if (!nextBut) {
        if (!nextButton.isShowing()) {
          nextButton.setVisible(true);
        }
        // A result of 100 or less snaps to 0 and hides "prev"; from 200, one click goes to 100 and
        // then to 0.
        pace -= 100;
        if (pace <= 100) {
          prevButton.setVisible(false);
          pace = 0;
        }
        jScrollBar.setValue(pace);
      }
      else {
        if (!prevButton.isShowing()) {
          prevButton.setVisible(true);
        }
        pace += 100;
        // Clamped to the toolbar's preferred width; "next" hides once the end is reached, e.g.
        // 1000 then 1100 with a maximum of 1050 gives 1050.
        if (pace >= maxScrollSize) {
          nextButton.setVisible(false);
          pace = maxScrollSize;
        }
        jScrollBar.setValue(pace);
      }
    }
  }

  /**
   * Implements functions when users move cursor over buttons of the toolbar and
   * pressed the mouse on them
   */
  protected class ButtonsMouseListener extends MouseAdapter {
    private JButton button;

    /**
     * Constructor
     */
    public ButtonsMouseListener() {
    }

    /**
     * Action to do when mouse is released
     */
    public void mouseReleased(MouseEvent e) {
      button = (JButton) e.getComponent();
    }

    /**
     * Actions to do when mouse is entered
     */
    public void mouseEntered(MouseEvent e) {
      button = (JButton) e.getComponent();
      for (int i = 0; i < buttonsList.size(); i++) {
        if (button.equals(buttonsList.get(i))) {
          // Replaces the flag at the button's index; remove then add keeps the list length the
          // same.
          hasMouse.remove(i);
          hasMouse.add(i, TRUE);
        }
      }
    }

    /**
     * Actions to do when mouse is exited
     */
    public void mouseExited(MouseEvent e) {
      button = (JButton) e.getComponent();
      for (int i = 0; i < buttonsList.size(); i++) {
        if (button.equals(buttonsList.get(i))) {
          hasMouse.remove(i);
          hasMouse.add(i, FALSE);
        }
      }
    }
  }

  /**
   * Takes the button's own margin unless it is null or supplied by the look-and-feel, in which
   * case the fixed 3-pixel insets are used.
   */
  class RolloverMarginBorder extends EmptyBorder {

    public RolloverMarginBorder() {
      super(3, 3, 3, 3);
    }

    public Insets getBorderInsets(Component c) {
      // Fills in a new Insets object so the caller's object is never shared.
      return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    public Insets getBorderInsets(Component c, Insets insets) {
      Insets margin = null;
      if (c instanceof AbstractButton) {
        margin = ((AbstractButton) c).getMargin();
      }
      if (margin == null || margin instanceof UIResource) {
        insets.left = left;
        insets.top = top;
        insets.right = right;
        insets.bottom = bottom;
      }
      else {
        insets.left = margin.left;
        insets.top = margin.top;
        insets.right = margin.right;
        insets.bottom = margin.bottom;
      }
      return insets;
    }
  }

  /**
   * {@inheritDoc}
   */
  public void settingChanged(MenuABSSettingsEvent ev) {
    // type 4: the "show toolbar text" setting changed
    if (ev.getType() == MenuABSSettingsEvent.SHOW_TOOLBAR) {
      if (MenuABSSettings.isShowToolbarText()) {
        setToolBarText();
      }
      else {
        removeToolBarText();
      }
    }
  }
}
