package droid.data;

import java.util.List;

/**
 * A diary of a back up, every value as a string.
 */
public class Dairy {

    private String id;
    private String dateSecond;
    private String title;
    private String content;
    private String felling;
    private String timesecond;
    private List<Photo> photos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateSecond() {
        return dateSecond;
    }

    public void setDateSecond(String dateSecond) {
        this.dateSecond = dateSecond;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFelling() {
        return felling;
    }

    public void setFelling(String felling) {
        this.felling = felling;
    }

    public String getTimesecond() {
        return timesecond;
    }

    public void setTimesecond(String timesecond) {
        this.timesecond = timesecond;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }
}
