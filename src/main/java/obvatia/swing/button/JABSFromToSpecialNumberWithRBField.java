/*
 * Filter input that pairs a check box with one positive number field and three radio buttons,
 * turning a single amount into a numeric range. Ticking the box enables the field and radios,
 * makes the amount required and resets the choice; unticking disables them. getFromSelection and
 * getToSelection combine the amount with the chosen radio to give the bounds. They fall back to
 * MIN_VAL and MAX_VAL when the box is clear or the field is empty. getInvalidErrMsg reports an
 * empty amount only while the box is ticked.
 */
package obvatia.swing.button;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.util.ABSResourceBundle;

import java.text.MessageFormat;

import javax.swing.JComponent;

public
class JABSFromToSpecialNumberWithRBField<T extends JABSNumberTextField>
        extends JComponent
        implements IABSFromToComponent<T>
        {

    /*data members*/
    private static final long MAX_VAL = 999999999L;
    private static final long VAL_0 = 0L;
    private static final long MIN_VAL = -999999999L;

    private ABSRBBtnGroup rbGroup;
    protected transient T component;

    protected JABSCheckBox cbComponent;

    private transient ABSResourceBundle res;
    private String label;
    private DTODialogInfo dialogInfo;

    /*Constructor with arguments*/
    public JABSFromToSpecialNumberWithRBField(DTODialogInfo dialogInfo, String cbAllText) {
        super();

        this.dialogInfo = dialogInfo;
        label = cbAllText;
        // Must be loaded before the radio group is created below, because FromToRBGroup's
        // constructor reads its labels from res.
        res = ABSResourceBundle.getBundle("ABSFromToComponent_Res");

        component = createComponent();
        component.setPreferredSize(ABSGridBagPanel.SHORT_6_FIELD);
        component.setNotNull(true);
        component.setPositive(true);
        // Input is capped at MAX_VAL, the same value getTo and getToSelection fall back to.
        component.setMaxValue(MAX_VAL);

        cbComponent = new JABSCheckBox();
        cbComponent.setText(cbAllText);
        // Every toggle goes through setSelectionEnabled, which also clears the amount and resets
        // the radio choice.
        cbComponent.addActionListener(e -> setSelectionEnabled());

        //rbGroup
        rbGroup = new FromToRBGroup().createABSRBBtnGroup();
        rbGroup.setName("lblAdjustedAmount");
    }

    /*actions*/

    @Override
    public void fillDefaults() {
        // Returns to the unticked state: the field is disabled and empty, and the radios are
        // disabled with From Zero to Amount chosen.
        cbComponent.setSelected(false);
        component.setEnabled(false);
        component.clearField();
        rbGroup.setEnabled(false);
        rbGroup.setSelectedValue(FromToRBGroup.FILTER_0_TO_AMT);
    }

    /**
     * Enabled and required both follow the check box, so an unticked filter never demands an
     * amount.
     */
    private void setSelectionEnabled() {
        component.setEnabled(cbComponent.isSelected());
        component.setNotNull(cbComponent.isSelected());
        rbGroup.setEnabled(cbComponent.isSelected());
        rbGroup.setSelectedValue(FromToRBGroup.FILTER_0_TO_AMT);
        component.clearField();
    }

    @Override
    public int addToPanel(ABSGridBagPanel mainPanel, int line) {
        int col = 1;
        ABSGridBagPanel panel = new ABSGridBagPanel(dialogInfo);
        int row = 1;
        panel.addComponent(cbComponent, row, 1);
        panel.addComponent(component, row++, 2);
        panel.addComponent(rbGroup.getRBButton(FromToRBGroup.FILTER_0_TO_AMT), row++, 2);
        panel.addComponent(rbGroup.getRBButton(FromToRBGroup.FILTER_AMT_TO_0), row++, 2);
        panel.addComponent(rbGroup.getRBButton(FromToRBGroup.FILTER_AMT_TO_AMT), row, 2);

        mainPanel.addComponent(panel, line++, ++col, 3, 1);

        return line;
    }

    /**
     * Subclasses with a different T must override this. Otherwise the unchecked cast fails where
     * the result is used as T.
     */
    protected T createComponent() {
        //noinspection unchecked
        return (T) new JABSNumberTextField();
    }

    /**
     * A null component, null or blank text, or a lone "?" all count as no amount entered.
     */
    protected boolean isEmptySelection(T c) {
        return
                (c == null)
                        || (c.getText() == null)
                        || c.getText().isBlank()
                        || "?".equals(c.getText());
    }

    @Override
    public Long getFrom() { return component.getValue(); }

    @Override
    public Long getTo() {
        // Always MAX_VAL, whatever the input; the range logic is in getToSelection.
        return MAX_VAL;
    }

    @Override
    public T getFromComponent() {
        // The single field serves as both the from and the to component.
        return component;
    }

    @Override
    public T getToComponent() {
        return component;
    }

    @Override
    public String getInvalidErrMsg() {
        // No validation while the filter is unticked.
        if (!cbComponent.isSelected())
            return null;

        if (isEmptySelection(component)) {
            // Message from msg_should, filled in with the check box text.
            return MessageFormat.format(res.getString("msg_should"), label);
        }

        return null;
    }

    /**
     * Lower bound of the filter, depending on the selected radio button.
     *
     * @return the lower bound, or MIN_VAL if no filter is set
     */
    public long getFromSelection() {
        if (!cbComponent.isSelected() || isEmptySelection(component)) {
            return MIN_VAL;
        }

        long l;
        // With 500 entered, From Zero to Amount gives 0, and From Amount to Zero and From Amount
        // to Amount both give -500.
        switch (rbGroup.getSelectedValue()) {
            case FromToRBGroup.FILTER_AMT_TO_AMT:
            case FromToRBGroup.FILTER_AMT_TO_0:
                l = -getFrom();
                break;
            default:
                l = VAL_0;
        }
        return l;
    }

    /**
     * Upper bound of the filter, depending on the selected radio button.
     *
     * @return the upper bound, or MAX_VAL if no filter is set
     */
    public long getToSelection() {
        if (!cbComponent.isSelected() || isEmptySelection(component)) {
            return MAX_VAL;
        }
        long longValue;
        // With 500 entered, From Zero to Amount and From Amount to Amount give 500 and From Amount
        // to Zero gives 0. The three ranges are therefore 0..500, -500..0 and -500..500. Any other
        // selection gives MAX_VAL.
        switch (rbGroup.getSelectedValue()) {
            case FromToRBGroup.FILTER_0_TO_AMT:
            case FromToRBGroup.FILTER_AMT_TO_AMT:
                longValue = getFrom();
                break;
            case FromToRBGroup.FILTER_AMT_TO_0:
                longValue = VAL_0;
                break;
            default:
                longValue = MAX_VAL;
        }
        return longValue;
    }

    @Override
    public void actionDestroy() {
        // Each part is released only if it is present.
        if (cbComponent != null) cbComponent.actionDestroy();
        if (component != null) component.actionDestroy();
        if (rbGroup != null) rbGroup.actionDestroy();
    }

    /**
     * Inner, non-static model whose three options read their labels from the enclosing res. The
     * constants follow the order of those labels.
     */
    private
    class FromToRBGroup extends ABSRBBtnGroupModel {

        /*data members*/
        public static final int FILTER_0_TO_AMT = 0;
        public static final int FILTER_AMT_TO_0 = 1;
        public static final int FILTER_AMT_TO_AMT = 2;

        /*Constructor without arguments*/
        public FromToRBGroup() {
            super();
            String[] strArray = {
                    res.getString("txt0Amt"),//"From Zero to Amount"
                    res.getString("txtAmt0"),//From Amount to Zero"
                    res.getString("txtAmtAmt") //From Amount to Amount",
            };

            configureABSRBBtnGroup(false, strArray);

        }
    }


    public DTODialogInfo getDialogInfo() {
        return dialogInfo;
    }
}
