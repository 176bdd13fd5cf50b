/*
 * Describes one closing date for a plant, stock room, customer or department, with an int level, a
 * close status, and a shift given as moveDays or a movedDate. It implements IPOChild and keeps a
 * char dbFlag exposed through a getter and a setter. Customer, department, date, status, flag and
 * move days can be read and written; plant and stock room can only be set, while level and
 * movedDate can only be read.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.Plant;

import java.sql.Date;

/**
 * A closing day of a plant, stock room, customer or department (level), possibly moved to another
 * date.
 */
public class NonBusinessDay extends PersistentObject implements IPOChild {

    private Date nonBusinessDay;
    private int closeStatus;
    /**
     * Starts as 'X' on every new instance rather than the zero char Java would give a char field.
     */
    private char dbFlag = 'X';
    private int level;
    /**
     * Int day count, 0 until setMoveDays is called; movedDate is a separate field.
     */
    private int moveDays;
    private Customer customer;
    private Date movedDate;
    private Department department;
    private Plant plant;
    private StockRoom stockroom;

    public NonBusinessDay() {
        this(-1);
    }

    public NonBusinessDay(long id) {
        super(id);
    }

    public Date getNonBusinessDay() {
        return nonBusinessDay;
    }

    public void setNonBusinessDay(Date nonBusinessDay) {
        this.nonBusinessDay = nonBusinessDay;
    }

    public int getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(int closeStatus) {
        this.closeStatus = closeStatus;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public int getLevel() {
        return level;
    }

    public int getMoveDays() {
        return moveDays;
    }

    public void setMoveDays(int moveDays) {
        this.moveDays = moveDays;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Date getMovedDate() {
        return movedDate;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    public void setStockroom(StockRoom stockroom) {
        this.stockroom = stockroom;
    }
}
