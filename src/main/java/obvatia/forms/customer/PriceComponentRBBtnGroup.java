package obvatia.forms.customer;

import obvatia.swing.ABSRBBtnGroupModel;

public class PriceComponentRBBtnGroup extends ABSRBBtnGroupModel {
}
