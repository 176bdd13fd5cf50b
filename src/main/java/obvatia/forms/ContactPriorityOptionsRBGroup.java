package obvatia.forms;

public class ContactPriorityOptionsRBGroup extends obvatia.swing.ABSRBBtnGroupModel {
}
