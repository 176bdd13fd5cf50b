package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.swing.ABSRBBtnGroupModel;

public class DateSelectionRBBtnGroup extends ABSRBBtnGroupModel {
}
