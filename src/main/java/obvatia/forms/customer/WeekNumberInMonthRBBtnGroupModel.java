package obvatia.forms.customer;

import obvatia.swing.ABSRBBtnGroupModel;

public class WeekNumberInMonthRBBtnGroupModel extends ABSRBBtnGroupModel {
}
