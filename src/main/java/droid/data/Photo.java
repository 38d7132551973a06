package droid.data;

/**
 * A photo of an exported diary, as strings.
 */
public class Photo {

    private String idPhoto;
    private String url;

    public String getIdPhoto() {
        return idPhoto;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
