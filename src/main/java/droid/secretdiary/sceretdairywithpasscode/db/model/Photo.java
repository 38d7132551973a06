package droid.secretdiary.sceretdairywithpasscode.db.model;

/**
 * One tbl_Photo row: id_photo holds the id of the diary that the photo belongs to.
 */
public class Photo {

	public long id;
	public long id_photo;
	public String url;

	public Photo(long id, long id_photo, String url) {
		this.id = id;
		this.id_photo = id_photo;
		this.url = url;
	}
}
