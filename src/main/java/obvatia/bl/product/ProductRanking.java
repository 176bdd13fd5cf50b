package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class ProductRanking extends PersistentObject {

    private double priority;
    private String ranking;

    public double getPriority() {
        return priority;
    }

    public void setPriority(double priority) {
        this.priority = priority;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
