package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class ProductRanking extends PersistentObject {

    private Object priority;
    private Object ranking;

    public Object getPriority() {
        return priority;
    }
    public void setPriority(Object priority) {
        this.priority = priority;
    }
    public Object getRanking() {
        return ranking;
    }
    public void setRanking(Object ranking) {
        this.ranking = ranking;
    }
}
