/*
 * Stores diary entries and their photo links in a local SQLite database. It turns rows into Diary
 * and Photo models, or into Dairy export records and back again. Apart from getDaysHaveDiary, the
 * readers select tbl_Diary rows with select * and read columns by position. Each reader then runs
 * a second query per diary to gather the tbl_Photo rows whose id_photo equals that diary's id.
 * insertDiary and updateDiary write photo rows after the diary row, and deleteDiary removes both.
 * getInstance keeps one shared helper, and getExportDiarys output can be fed record by record to
 * importDiary.
 */
package droid.secretdiary.sceretdairywithpasscode.db.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import droid.data.Dairy;
import droid.data.DairyModel;
import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;
import droid.secretdiary.sceretdairywithpasscode.db.model.Photo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DiaryLover.db";
    /**
     * Raising this runs onUpgrade, which creates any missing table and keeps the rows of both.
     */
    private static final int DATABASE_VERSION = 17;

    private static DBHelper helper = null;
    private Context context;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Builds the helper on the first call and returns that same object afterwards, so only the
     * first call's Context is kept and later ones are ignored.
     */
    public static DBHelper getInstance(Context context) {
        if (helper == null) {
            helper = new DBHelper(context);
        }
        return helper;
    }

    private static final String TABLE_NAME_DIARY = "tbl_Diary";
    /**
     * Column order matters: the readers use select * and read id, date_second, title, content,
     * feeling and time_second by positions 0 to 5.
     */
    private final String CREATE_TABLE_DIARY = "CREATE TABLE if not exists \"" + TABLE_NAME_DIARY + "\" (\"id\" INTEGER PRIMARY KEY  NOT NULL " +
                                                                                                   ", \"date_second\" INTEGER NOT NULL " +
                                                                                                   ", \"title\" TEXT" +
                                                                                                   ", \"content\" TEXT" +
                                                                                                   ", \"feeling\" INTEGER" +
                                                                                                   ", \"time_second\" INTEGER)";

    private static final String TABLE_NAME_PHOTO = "tbl_Photo";
    /**
     * id_photo holds the owning diary's id; id is an INTEGER PRIMARY KEY, so SQLite assigns it
     * when an insert leaves it out, as every photo insert here does.
     */
    private final String CREATE_TABLE_PHOTO = "CREATE TABLE if not exists\"" + TABLE_NAME_PHOTO + "\" (\"id\" INTEGER PRIMARY KEY  NOT NULL " +
                                                                                                   ", \"id_photo\" INTEGER NOT NULL " +
                                                                                                   ", \"url\" TEXT\n" +
                                                                                                   ",FOREIGN KEY (id_photo) REFERENCES " + TABLE_NAME_DIARY + "(id)\n)";

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_DIARY);
        sqLiteDatabase.execSQL(CREATE_TABLE_PHOTO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns one CalendarDay per diary row, so a day with three diaries appears three times; the
     * stored date_second goes to java.util.Date, which reads it as milliseconds since the epoch.
     */
    public ArrayList<CalendarDay> getDaysHaveDiary() {
        ArrayList<CalendarDay> days = new ArrayList<>();

        SQLiteDatabase database = getReadableDatabase();
        String queryString = String.format("select date_second from %s", TABLE_NAME_DIARY);
        Cursor cs = database.rawQuery(queryString, null);
        if (cs != null) {
            if (cs.getCount() > 0) {
                while (cs.moveToNext()) {
                    days.add(CalendarDay.from(new Date(cs.getLong(0))));
                }
            }
            cs.close();
        }
        return days;
    }

    /**
     * Matches date_second exactly against daySecond, which is formatted straight into the SQL, and
     * lists that day's diaries newest time_second first. Each diary costs one more query for its
     * photos, so three diaries on the day run four queries.
     */
    public ArrayList<Diary> getDiarys(long daySecond) {
        ArrayList<Diary> diaries = new ArrayList<>();

        Diary diary;
        SQLiteDatabase db = getReadableDatabase();
        String queryString = String.format("select * from %s where date_second=%s order by time_second desc", TABLE_NAME_DIARY, daySecond);
        Cursor cs = db.rawQuery(queryString, null);
        if (cs != null) {
            if (cs.getCount() > 0) {
                while (cs.moveToNext()) {
                    diary = new Diary();
                    diary.id = cs.getLong(0);
                    diary.date_second = cs.getLong(1);
                    diary.title = cs.getString(2);
                    diary.content = cs.getString(3);
                    diary.feeling = cs.getInt(4);
                    diary.time = cs.getLong(5);

                    // Collects every photo row whose id_photo equals this diary's id; there is no
                    // order by, so photos come back in SQLite's own order.
                    String q = String.format("select id, id_photo, url from %s where id_photo=%s", TABLE_NAME_PHOTO, diary.id);
                    Cursor cs1 = db.rawQuery(q, null);
                    if (cs1 != null) {
                        while (cs1.moveToNext()) {
                            if (cs1.getCount() > 0) {
                                Photo p = new Photo(cs1.getLong(0), cs1.getLong(1), cs1.getString(2));
                                diary.photos.add(p);
                            }
                        }
                        cs1.close();
                    }

                    diaries.add(diary);
                }
            }
            cs.close();
        }

        return diaries;
    }

    /**
     * Returns null when the diary table is empty; otherwise the row with the largest time_second,
     * with its photos attached.
     */
    public Diary getRecentDiary() {
        Diary diary = null;

        SQLiteDatabase db = getReadableDatabase();
        String queryString = String.format("select * from %s order by time_second desc", TABLE_NAME_DIARY);
        Cursor cs = db.rawQuery(queryString, null);
        if (cs != null) {
            if (cs.getCount() > 0) {
                cs.moveToFirst();

                diary = new Diary();
                diary.id = cs.getLong(0);
                diary.date_second = cs.getLong(1);
                diary.title = cs.getString(2);
                diary.content = cs.getString(3);
                diary.feeling = cs.getInt(4);
                diary.time = cs.getLong(5);

                String q = String.format("select id, id_photo, url from %s where id_photo=%s", TABLE_NAME_PHOTO, diary.id);
                Cursor cs1 = db.rawQuery(q, null);
                if (cs1 != null) {
                    while (cs1.moveToNext()) {
                        if (cs1.getCount() > 0) {
                            Photo p = new Photo(cs1.getLong(0), cs1.getLong(1), cs1.getString(2));
                            diary.photos.add(p);
                        }
                    }
                    cs1.close();
                }
            }
            cs.close();
        }

        return diary;
    }


    /**
     * Never returns null: when no row has idDiary, the result is a blank Diary with id 0, null
     * title and content, feeling -1 and no photos.
     */
    public Diary getDiaryById(long idDiary) {
        Diary diary = new Diary();

        SQLiteDatabase db = getReadableDatabase();
        String queryString = String.format("select * from %s where id=%s", TABLE_NAME_DIARY, idDiary);
        Cursor cs = db.rawQuery(queryString, null);
        if (cs != null) {
            if (cs.getCount() > 0) {
                cs.moveToFirst();
                diary.id = cs.getLong(0);
                diary.date_second = cs.getLong(1);
                diary.title = cs.getString(2);
                diary.content = cs.getString(3);
                diary.feeling = cs.getInt(4);
                diary.time = cs.getLong(5);

                String q = String.format("select id, id_photo, url from %s where id_photo=%s", TABLE_NAME_PHOTO, diary.id);
                Cursor cs1 = db.rawQuery(q, null);
                if (cs1 != null) {
                    if (cs1.getCount() > 0) {
                        while (cs1.moveToNext()) {
                            Photo p = new Photo(cs1.getLong(0), cs1.getLong(1), cs1.getString(2));
                            diary.photos.add(p);
                        }
                    }
                    cs1.close();
                }
            }
            cs.close();
        }
        return diary;
    }

    /**
     * Ignores diary.id and diary.date_second: the new id is the current time in milliseconds and
     * the day comes from daySecond. Returns what SQLiteDatabase.insert gives, the new row id or -1
     * on failure; since id is the INTEGER PRIMARY KEY, a successful insert returns that same time
     * value.
     */
    public long insertDiary(long daySecond, Diary diary) {
        long id = Calendar.getInstance().getTimeInMillis();

        SQLiteDatabase db = getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("id", id);
        cValues.put("date_second", daySecond);
        cValues.put("title", diary.title);
        cValues.put("content", diary.content);
        cValues.put("feeling", diary.feeling);
        cValues.put("time_second", diary.time);

        long idDiary = db.insert(TABLE_NAME_DIARY, null, cValues);

        if (diary.photos != null && diary.photos.size() > 0) {
            Iterator<Photo> it = diary.photos.iterator();
            while (it.hasNext()) {
                Photo photo = it.next();
                ContentValues cv = new ContentValues();
                // Photos are linked with the generated id, not with the value insert returned.
                cv.put("id_photo", id);
                cv.put("url", photo.url);
                db.insert(TABLE_NAME_PHOTO, null, cv);
            }
        }

        return idDiary;
    }

    /**
     * Updates text, feeling and time but not date_second, and returns the number of diary rows
     * changed, 0 when no row has diaryId. The photo set is replaced rather than merged: all old
     * rows go, and each photo in diary.photos is written again with a new row id, keeping only its
     * url.
     */
    public int updateDiary(long diaryId, Diary diary) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("title", diary.title);
        cValues.put("content", diary.content);
        cValues.put("feeling", diary.feeling);
        cValues.put("time_second", diary.time);
        int result = db.update(TABLE_NAME_DIARY, cValues, "id =?", new String[]{"" + diaryId});

        deletePhotoByDiaryId(diaryId);
        if (diary.photos != null && diary.photos.size() > 0) {
            for (Photo photo : diary.photos) {
                ContentValues cv = new ContentValues();
                cv.put("id_photo", diaryId);
                cv.put("url", photo.url);
                db.insert(TABLE_NAME_PHOTO, null, cv);
            }
        }

        return result;
    }

    /**
     * Removes the diary row and then its photos, and returns the count of photo rows removed, so
     * deleting a diary without photos gives 0.
     */
    public int deleteDiary(long id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME_DIARY, "id = ? ", new String[]{Long.toString(id)});

        return db.delete(TABLE_NAME_PHOTO, "id_photo = ? ", new String[]{Long.toString(id)});
    }

    /**
     * Deletes a single photo by its own row id, not by diary id; returns 0 or 1 because id is the
     * primary key.
     */
    public int deletePhotoById(long id) {
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABLE_NAME_PHOTO, "id = ? ", new String[]{Long.toString(id)});
    }

    /**
     * Removes all of the diary's photos; id_photo holds the diary id.
     */
    public int deletePhotoByDiaryId(long diaryId) {
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABLE_NAME_PHOTO, "id_photo = ? ", new String[]{Long.toString(diaryId)});
    }

    /**
     * Builds export records from every diary, turning each number into a string. Each exported
     * photo keeps only id_photo and url, not its own row id, so importDiary gives photos new ids.
     */
    public DairyModel getExportDiarys() {
        ArrayList<Dairy> diaries = new ArrayList<>();

        Dairy diary;
        SQLiteDatabase db = getReadableDatabase();
        String queryString = String.format("select * from %s", TABLE_NAME_DIARY);
        Cursor cs = db.rawQuery(queryString, null);
        if (cs != null) {
            if (cs.getCount() > 0) {
                while (cs.moveToNext()) {
                    diary = new Dairy();
                    diary.setId(cs.getLong(0) + "");
                    diary.setDateSecond(cs.getLong(1) + "");
                    diary.setTitle(cs.getString(2));
                    diary.setContent(cs.getString(3));
                    diary.setFelling(cs.getInt(4) + "");
                    diary.setTimesecond(cs.getLong(5) + "");

                    ArrayList<droid.data.Photo> photos = new ArrayList<>();
                    // The id was stored as a string just above, so it is parsed back to a long for
                    // the photo query.
                    String q = String.format("select id, id_photo, url from %s where id_photo=%s", TABLE_NAME_PHOTO, Long.valueOf(diary.getId()));
                    Cursor cs1 = db.rawQuery(q, null);
                    if (cs1 != null) {
                        while (cs1.moveToNext()) {
                            if (cs1.getCount() > 0) {
                                droid.data.Photo p = new droid.data.Photo();
                                p.setIdPhoto(cs1.getLong(1) + "");
                                p.setUrl(cs1.getString(2));
                                photos.add(p);
                            }
                        }
                        cs1.close();
                    }
                    diary.setPhotos(photos);

                    diaries.add(diary);
                }
            }
            cs.close();
        }


        DairyModel dairyModel = new DairyModel();
        dairyModel.setDairy(diaries);

        return dairyModel;
    }

    /**
     * An id already present is skipped, so importing the same export twice adds no duplicate
     * diaries. The string fields must parse as numbers. Returns false when the record can't be
     * imported; then nothing of it is written.
     */
    public boolean importDiary(Dairy dairy) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Long.valueOf throws NumberFormatException on a non-numeric id; like any failure
            // below, this lands in the catch with the transaction not marked successful.
            String queryString = String.format("select * from %s where id=%s", TABLE_NAME_DIARY, Long.valueOf(dairy.getId()));
            Cursor cs = db.rawQuery(queryString, null);
            if (cs != null) {
                if (cs.getCount() > 0) {
                    cs.close();
                    // Returning here skips setTransactionSuccessful, but nothing has been written
                    // yet, so endTransaction has nothing to undo.
                    return true;
                }
                cs.close();
            }

            ContentValues cValues = new ContentValues();
            cValues.put("id", Long.valueOf(dairy.getId()));
            cValues.put("date_second", Long.valueOf(dairy.getDateSecond()));
            cValues.put("title", dairy.getTitle());
            cValues.put("content", dairy.getContent());
            cValues.put("feeling", Integer.valueOf(dairy.getFelling()));
            cValues.put("time_second", Long.valueOf(dairy.getTimesecond()));

            db.insertOrThrow(TABLE_NAME_DIARY, null, cValues);

            if (dairy.getPhotos() != null && dairy.getPhotos().size() > 0) {
                for (droid.data.Photo photo : dairy.getPhotos()) {
                    ContentValues cv = new ContentValues();
                    // id_photo comes from the photo record itself, not from dairy.getId(), so
                    // photos link to whatever diary id the export named.
                    cv.put("id_photo", Long.valueOf(photo.getIdPhoto()));
                    cv.put("url", photo.getUrl());
                    // insertOrThrow makes a failed insert throw instead of returning -1, so one
                    // bad photo rolls back the diary row as well.
                    db.insertOrThrow(TABLE_NAME_PHOTO, null, cv);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Log.i("Exceiption", "");
            e.printStackTrace();
            return false;
        } finally {
            // Commits only if setTransactionSuccessful ran; otherwise every insert made for this
            // record is rolled back.
            db.endTransaction();
        }

    }
}
