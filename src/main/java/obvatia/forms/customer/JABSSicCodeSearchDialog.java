/*
 * Provides the search dialog for SicCode records: the user picks a column (description or code)
 * from a single-selection list, chooses the "contains" (12) or "starts with" (11) radio option,
 * and types into the one text field that option enables. initialiseInputControls builds the radio
 * group, text fields and list, and paintSearchDialog places them on a grid.
 * createSelectionCriteria turns the column, option and text into one condition. saveUserSelections
 * writes those three choices under fixed keys into defaultSelectionCriteria, and
 * mapSelectionCriteriaToScreen reads them back. Changing the radio option clears both fields and
 * enables only the matching one.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.SicCode;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSExclusiveSearchDialog;
import obvatia.swing.JABSSearchField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JABSSicCodeSearchDialog extends JABSExclusiveSearchDialog<SicCode> implements ListSelectionListener
{
  private transient ABSResourceBundle resSicCodeSearchDialog;
  protected ABSRBBtnGroup rbSelectOption;


  public JABSSicCodeSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField)
  {
    this(dialogInfo, searchField, null);
  }

  public JABSSicCodeSearchDialog(final DTODialogInfo dialogInfo, final JABSSearchField searchField, JFrame frame)
  {
    super(dialogInfo, searchField, frame);
  }

  protected void fillDefaultsForControls()
  {
    restoreLastSelectionCriteria();
  }

  /**
   * Starts at -2, which getMinSelectionIndex never returns (it gives -1 when empty), so the first
   * selection always applies an input method.
   */
  int prevIdx = -2;

  public void valueChanged(ListSelectionEvent e)
  {
    // Ignores intermediate events so the label and input method change once per finished
    // selection.
    if (e.getValueIsAdjusting())
      return;

    ListSelectionModel lsm = (ListSelectionModel) e.getSource();
    if (!lsm.isSelectionEmpty())
    {
      // Appends the chosen column name to the fading label text, e.g. the title plus " " plus the
      // description column's text.
      Object obj = columnSelectionList.getModel().getElementAt(lsm.getMinSelectionIndex());
      lblFadding.setText(searchField.getFaddingLabelText().concat(" " + obj));
    }
    checkInputMethod(lsm);
  }

  private void checkInputMethod(ListSelectionModel lsm)
  {
    // Applies the field settings only when the selected index really changed.
    if (lsm.getMinSelectionIndex() == prevIdx)
      return;

    prevIdx = lsm.getMinSelectionIndex();
    checkInputMethod(lsm.getMinSelectionIndex());
  }

  @Override
  protected void configureTable()
  {
    tblSearchResults.addSortCriteria(0, true, false);
  }

  /**
   * Index 2 makes both fields digits-only and not uppercased; any other index makes them
   * uppercased free text, leaving their current text as it is.
   */
  private void checkInputMethod(int listIndex)
  {
    if (listIndex == 2)
    {
      txtStartsWith.setAllowOnlyDigits(true);
      txtStartsWith.setUppercase(false);
      txtStartsWith.setText(txtStartsWith.getText());
      txtContains.setAllowOnlyDigits(true);
      txtContains.setUppercase(false);
      txtContains.setText(txtContains.getText());
    }
    else
    {
      txtStartsWith.setAllowOnlyDigits(false);
      txtStartsWith.setUppercase(true);
      txtContains.setAllowOnlyDigits(false);
      txtContains.setUppercase(true);
    }
  }

  @Override
  public void initialiseInputControls()
  {
    super.initialiseInputControls();
    // The bundle must be loaded before the next line, because SearchOptionCmbModel reads its
    // labels from this field.
    resSicCodeSearchDialog = ABSResourceBundle.getBundle("SicCode_Res");
    rbSelectOption = new SearchOptionCmbModel().createABSRBBtnGroup();
    // Creates the text fields before the listener is added and before option 12 is selected, so
    // checkSelectOption has fields to clear and enable.
    initialiseInputControls2();
    rbSelectOption.addPropertyChangeListener(new MyRBChangeListener());
    rbSelectOption.setSelectedValue(12);
    // Replaces the scroll pane built in initialiseInputControls2 with one fixed at 130 by 57.
    selectionListDimension = getSelectionListDimension(columnSelectionModel);
    final Dimension newDim2 = new Dimension(130, 57);
    scrollPane = new JScrollPane(columnSelectionList);
    scrollPane.setPreferredSize(newDim2);
    scrollPane.setMinimumSize(newDim2);
    scrollPane.getViewport().setBackground(columnSelectionList.getBackground());
    scrollPane.getViewport().add(columnSelectionList, null);
    columnSelectionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    columnSelectionList.setSelectedIndex(0);
    resultsScrollPane.setPreferredSize(ABSGridBagPanel.HUGE_3_FIELD);
    checkSelectOption();
    // Runs last so restored choices override the defaults set above.
    fillDefaultsForControls();
  }

  private class MyRBChangeListener implements PropertyChangeListener
  {
    /**
     * Any property change marks the selection as changed, but only changes coming from the radio
     * group re-evaluate which field is enabled.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
      setSelectionChanged(true);
      if (evt.getSource() == rbSelectOption)
        checkSelectOption();
    }
  }

  /**
   * Starts txtStartsWith disabled because "contains" is the default option; Enter released in
   * either field runs the search.
   */
  public void initialiseInputControls2()
  {
    selectionListDimension = getSelectionListDimension(columnSelectionModel);
    scrollPane = new JScrollPane(columnSelectionList);
    scrollPane.setPreferredSize(selectionListDimension);
    scrollPane.setMinimumSize(selectionListDimension);
    scrollPane.getViewport().setBackground(columnSelectionList.getBackground());
    scrollPane.getViewport().add(columnSelectionList, null);
    columnSelectionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    columnSelectionList.setSelectedIndex(0);

    txtContains = new JABSStringTextField();
    txtContains.setUppercase(true);
    txtContains.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    txtContains.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);
    txtContains.addKeyListener(new KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
          btnFindActionPerformed();
        e.consume();
      }
    });
    txtStartsWith = new JABSStringTextField();
    txtStartsWith.setUppercase(true);
    txtStartsWith.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    txtStartsWith.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);
    txtStartsWith.setEnabled(false);
    txtStartsWith.addKeyListener(new KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
          btnFindActionPerformed();
        e.consume();
      }
    });
  }

  public void paintSearchDialog()
  {
    // Grid row counter: the "contains" button and field go on row 1, then index++ moves the
    // "starts with" pair to row 2.
    int index = 1;
    // The column list is at column 1, the radio group at column 2, its buttons at column 3 and the
    // text fields at column 4.
    myPanel.addComponent(scrollPane, index, 1, 2, 3, GridBagConstraints.WEST, GridBagConstraints.BOTH);
    myPanel.addComponent(rbSelectOption, index, 2);

    myPanel.addComponent(rbSelectOption.getRBButton(12), index, 3, 1, 1);
    myPanel.addComponent(txtContains, index++, 4, 1, 1);
    myPanel.addComponent(rbSelectOption.getRBButton(11), index, 3, 1, 1);
    myPanel.addComponent(txtStartsWith, index++, 4, 1, 1);

    JPanel btnPanel = new JPanel(new BorderLayout());
    btnPanel.add(findStopPanel, BorderLayout.NORTH);
    btnPanel.add(btnReload, BorderLayout.SOUTH);
    myPanel.addFilledComponent(btnPanel, 1, 5, 2, 3, GridBagConstraints.BOTH);
  }

  public SelectionCriteria createSelectionCriteria()
  {
    // Starts from makeCopy of the field's additional criteria when present, otherwise from an
    // empty SelectionCriteria.
    SelectionCriteria sc = null;
    if (searchField.getAdditionalSelectionCriteria() != null)
      sc = (SelectionCriteria) searchField.getAdditionalSelectionCriteria().makeCopy();
    if (sc == null)
      sc = new SelectionCriteria();


    // The option value both picks the text field and is passed to addCondition as the operator.
    String value = switch (rbSelectOption.getSelectedValue())
    {
      case 11 -> txtStartsWith.getText();
      case 12 -> txtContains.getText();
      default -> null;
    };
    // The cast requires the owning search field to be a JABSSicCodeSearchField.
    JABSSicCodeSearchField sf = (JABSSicCodeSearchField) searchField;
    if (value != null)
    {
      // Maps list index 0 to "description" and 1 to "code"; e.g. "contains" with description and
      // text MINING adds ("description", 12, "MINING", AND).
      String field = sf.getPropertyNameForListIndex(columnSelectionList.getSelectedIndex());
      sc.addCondition(field, rbSelectOption.getSelectedValue(), value, SelectionCriteria.AND);
    }
    return sc;
  }

  protected void saveUserSelections()
  {
    // The keys used here must match the ones mapSelectionCriteriaToScreen looks up.
    defaultSelectionCriteria = new SelectionCriteria();
    defaultSelectionCriteria.addCondition("rbSelectOption", SelectionCriteria.EQUAL, Integer.valueOf(rbSelectOption.getSelectedValue()), SelectionCriteria.AND);

    String value = switch (rbSelectOption.getSelectedValue())
    {
      case 11 -> txtStartsWith.getText();
      case 12 -> txtContains.getText();
      default -> null;
    };
    defaultSelectionCriteria.addCondition("rbSelectOptionValue", SelectionCriteria.EQUAL, value, SelectionCriteria.AND);
    defaultSelectionCriteria.addCondition("columnSelectionList", SelectionCriteria.EQUAL, Integer.valueOf(columnSelectionList.getSelectedIndex()), SelectionCriteria.AND);
  }

  /**
   * Order matters: the option is set first, checkSelectOption then clears both fields and enables
   * one, and only after that is the saved text written back; restoring text first would erase it.
   */
  protected void mapSelectionCriteriaToScreen()
  {
    if (defaultSelectionCriteria == null)
      return;

    if (defaultSelectionCriteria.getConditions() == null || defaultSelectionCriteria.getConditions().isEmpty())
      return;

    SelectionCriteria.ConditionObject co = null;
    co = defaultSelectionCriteria.getConditionForField("rbSelectOption");
    if (co != null)
      rbSelectOption.setSelectedValue(((Integer) co.getValue()));
    // Runs even when no saved option exists, so both fields are cleared here as well.
    checkSelectOption();

    co = defaultSelectionCriteria.getConditionForField("rbSelectOptionValue");
    if (co != null)
    {
      switch (rbSelectOption.getSelectedValue())
      {
        case 11:
          txtStartsWith.setText((String) co.getValue());
          break;

        case 12:
          txtContains.setText((String) co.getValue());
          break;

        default:
      }
    }

    co = defaultSelectionCriteria.getConditionForField("columnSelectionList");
    if (co != null)
      columnSelectionList.setSelectedIndex((Integer) co.getValue());

    // Calls the index overload directly, bypassing the prevIdx check, so the restored column's
    // input rules always apply.
    checkInputMethod(columnSelectionList.getMinSelectionIndex());
  }

  /**
   * Every option change discards any typed text in both fields; values other than 11 and 12 leave
   * the enabled states as they were.
   */
  private void checkSelectOption()
  {
    txtStartsWith.clearField();
    txtContains.clearField();
    switch (rbSelectOption.getSelectedValue())
    {
      case 11:
        txtStartsWith.setEnabled(true);
        txtContains.setEnabled(false);
        break;

      case 12:
        txtStartsWith.setEnabled(false);
        txtContains.setEnabled(true);
        break;

      default:
    }

  }

  /**
   * Index 0 is "contains" and index 1 "starts with", each with its resource label; as an inner
   * class it reads the enclosing dialog's bundle, which must already be loaded.
   */
  public class SearchOptionCmbModel extends ABSRBBtnGroupModel
  {
    public SearchOptionCmbModel()
    {
      // option 12 searches "contains", option 11 "starts with"
      optionValues = new int[2];
      optionText = new String[2];
      optionValues[0] = 12;
      optionText[0] = resSicCodeSearchDialog.getString("lblContains");
      optionValues[1] = 11;
      optionText[1] = resSicCodeSearchDialog.getString("lblStartsWith");
    }
  }

}
