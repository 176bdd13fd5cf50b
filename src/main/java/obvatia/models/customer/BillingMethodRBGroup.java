package obvatia.models.customer;

import obvatia.swing.ABSRBBtnGroupModel;

public class BillingMethodRBGroup extends ABSRBBtnGroupModel {
}
