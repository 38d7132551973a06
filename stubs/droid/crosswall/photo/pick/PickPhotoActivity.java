// Stand-in for the photo picker screen: lists the pictures in DCIM and Pictures and returns the chosen paths.
package droid.crosswall.photo.pick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class PickPhotoActivity extends Activity {

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp"};

    private final ArrayList<String> paths = new ArrayList<>();
    private ListView listView;
    private int maxPickSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int pickMode = getIntent().getIntExtra(PickConfig.EXTRA_PICK_MODE, PickConfig.MODE_SINGLE_PICK);
        maxPickSize = Math.max(1, getIntent().getIntExtra(PickConfig.EXTRA_MAX_PICK_SIZE, 9));
        boolean multiple = pickMode == PickConfig.MODE_MULTIPLE_PICK;

        // Images are found by walking only the DCIM and Pictures folders and matching file-name
        // endings, where the library queries the device's media store.
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(paths);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // Paths are shown as plain text rows in a list, where the library shows a grid of image
        // thumbnails.
        listView = new ListView(this);
        if (multiple) {
            Button done = new Button(this);
            done.setText("Done");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnPaths(checkedPaths());
                }
            });
            root.addView(done, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setAdapter(new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_multiple_choice, paths));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listView.isItemChecked(position) && listView.getCheckedItemCount() > maxPickSize) {
                        listView.setItemChecked(position, false);
                    }
                }
            });
        } else {
            listView.setAdapter(new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, paths));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> picked = new ArrayList<>();
                    picked.add(paths.get(position));
                    returnPaths(picked);
                }
            });
        }
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);
    }

    private void collectImages(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file);
            } else if (isImage(file.getName())) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked != null && checked.get(i)) {
                picked.add(paths.get(i));
            }
        }
        return picked;
    }

    private void returnPaths(ArrayList<String> picked) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAY_LIST, picked));
        finish();
    }
}
