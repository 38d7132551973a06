/*
 * Holds one diary entry as DBHelper maps it: id, day, title, content, feeling and time columns
 * plus its photo list.
 */
package droid.secretdiary.sceretdairywithpasscode.db.model;

import java.util.ArrayList;

public class Diary {

	public long id;
	public long date_second;
	public String title;
	public String content;
	public int feeling;
	public long time;
	public ArrayList<Photo> photos;

	public Diary(long id, long date_second, String title, String content, int feeling, long time, ArrayList<Photo> urls) {
		this.id = id;
		this.date_second = date_second;
		this.title = title;
		this.content = content;
		this.feeling = feeling;
		this.time = time;
		this.photos = urls;
	}

	/**
	 * An empty list lets DBHelper add photos in place; feeling starts at -1.
	 */
	public Diary() {
		photos = new ArrayList<>();
		feeling = -1;
	}

}
