package obvatia.forms.product;

import obvatia.swing.ABSRBBtnGroupModel;

public class MerchandiseTypeRBBtnGroupModel extends ABSRBBtnGroupModel {
}
