/*
 * Keeps bitmaps in one process-wide in-memory LRU cache keyed by string. Its budget is an eighth
 * of the VM's maximum heap, measured in kilobytes, and the least recently used entries are evicted
 * past that.
 */
package droid.secretdiary.sceretdairywithpasscode.common.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCaching {

    private static BitmapCaching bitmapCaching;
    private Context context;
    private LruCache<String, Bitmap> mMemoryCache;

    private BitmapCaching(Context context) {
        this.context = context;
        // Example: a 256 MB heap gives 262144 KB, so the cache holds 32768 KB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        mMemoryCache = new BitmapLruCache(cacheSize);
    }

    public static BitmapCaching getInstance(Context context) {
        if (bitmapCaching == null) {
            bitmapCaching = new BitmapCaching(context);
        }
        return bitmapCaching;
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // Null bitmaps are skipped because LruCache.put throws on a null value.
        if (bitmap != null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    class BitmapLruCache extends LruCache<String, Bitmap> {

        BitmapLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Reports size in kilobytes to match the kilobyte budget passed to the constructor.
            return value.getByteCount() / 1024;
        }
    }


}
