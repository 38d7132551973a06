package droid.secretdiary.sceretdairywithpasscode.wallpaper.wall_detail.view;

import ait.baw.note2019.R;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import droid.crosswall.photo.pick.util.UriUtil;
import droid.secretdiary.sceretdairywithpasscode.db.model.Photo;

import java.util.ArrayList;

/**
 * Pages through the photos sent in "url" (a JSON list), "num_page" of them, opened at "pos".
 */
public class SecretWallDetailActivity extends AppCompatActivity {

    ArrayList<Photo> photos;
    int numPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        photos = new Gson().fromJson(getIntent().getStringExtra("url"), new TypeToken<ArrayList<Photo>>() {
        }.getType());
        numPage = getIntent().getIntExtra("num_page", photos.size());

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return numPage;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                Glide.with(SecretWallDetailActivity.this).load(UriUtil.generatorUri(photos.get(position).url, "file"))
                        .error(R.drawable.default_error).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
