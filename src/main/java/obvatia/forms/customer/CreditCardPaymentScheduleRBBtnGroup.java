package obvatia.forms.customer;

import obvatia.swing.ABSRBBtnGroupModel;

public class CreditCardPaymentScheduleRBBtnGroup extends ABSRBBtnGroupModel {
}
