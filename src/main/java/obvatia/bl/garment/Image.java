package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class Image extends PersistentObject {

    private Object imageData;
    private Object allowedImageTypes;
    private String code;
    private String imageName;

    public Image() {
        this(-1);
    }

    public Image(long id) {
        super(id);
    }

    public Object getImageData() {
        return imageData;
    }

    public void setImageData(Object imageData) {
        this.imageData = imageData;
    }

    public Object getAllowedImageTypes() {
        return allowedImageTypes;
    }

    public void setAllowedImageTypes(Object allowedImageTypes) {
        this.allowedImageTypes = allowedImageTypes;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
