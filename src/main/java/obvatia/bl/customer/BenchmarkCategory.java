/*
 * A persistent record holding a code and a description; each setter stores the value as given,
 * with no checks, and the identity is the id handed to the constructor.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class BenchmarkCategory extends PersistentObject {

    private String code;
    private String description;

    public BenchmarkCategory() {
        this(-1);
    }

    public BenchmarkCategory(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
