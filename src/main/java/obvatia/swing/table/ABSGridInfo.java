package obvatia.swing.table;

public class ABSGridInfo {
}
