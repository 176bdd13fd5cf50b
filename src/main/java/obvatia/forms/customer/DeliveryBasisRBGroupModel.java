package obvatia.forms.customer;

import obvatia.swing.ABSRBBtnGroupModel;

public class DeliveryBasisRBGroupModel extends ABSRBBtnGroupModel {
}
