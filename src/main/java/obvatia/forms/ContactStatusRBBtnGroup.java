package obvatia.forms;

public class ContactStatusRBBtnGroup extends obvatia.swing.ABSRBBtnGroupModel {
}
