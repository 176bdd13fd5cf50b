package obvatia.bl.customer;

public class DepartmentsTableRowHelper {

}
