/*
 * Shows one diary entry as a page. The entry arrives as Gson JSON in the fragment arguments and is
 * parsed in onCreateView. It then fills the title, the feeling text and icon, the content, the
 * date and a horizontal strip of photos. Taps and long-presses on the page go to the host
 * activity, which onAttach requires to implement OnFragmentInteractionListener. A tap on a photo
 * opens SecretWallDetailActivity with the whole photo list. mListener is set in onAttach and
 * cleared in onDetach, and every callback checks it for null, so page taps after detach do
 * nothing.
 */
package droid.secretdiary.sceretdairywithpasscode.detail.view_v2;

import ait.baw.note2019.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import droid.secretdiary.sceretdairywithpasscode.common.config.SettingConfigs;
import droid.secretdiary.sceretdairywithpasscode.common.utils.CommonUtils;
import droid.secretdiary.sceretdairywithpasscode.common.utils.font.FontUtils;
import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;
import droid.secretdiary.sceretdairywithpasscode.home.adapter.SecretImageAdapter;
import droid.secretdiary.sceretdairywithpasscode.wallpaper.wall_detail.view.SecretWallDetailActivity;

import java.text.SimpleDateFormat;

public class SecretDiarySlidePageFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the diary JSON and onCreate reads it back; both
     * must use this same constant.
     */
    private static final String ARG_DIARY_JSON = "param1";

    public ImageView ivFeeling;
    public RecyclerView recyclerView;
    public TextView tvContent;
    public TextView tvDate;
    public TextView tvFeeling;
    public TextView tvTitle;

    private String mDiaryJson;
    private OnFragmentInteractionListener mListener;
    private SecretImageAdapter imageAdapter;
    /**
     * Root container found by R.id.main; it receives the page tap and long-press listeners.
     */
    View main;

    /**
     * diaryJson is a Diary serialized with Gson. It goes into the arguments so it is still there when
     * the fragment is re-created.
     */
    public static SecretDiarySlidePageFragment newInstance(String diaryJson) {
        SecretDiarySlidePageFragment fragment = new SecretDiarySlidePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DIARY_JSON, diaryJson);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mDiaryJson stays null, so the fragment must be made through newInstance
        // for the parsing below to yield an entry.
        if (getArguments() != null) {
            mDiaryJson = getArguments().getString(ARG_DIARY_JSON);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_diary_slide_page, container, false);
        ivFeeling = rootView.findViewById(R.id.ivFeeling);
        main = rootView.findViewById(R.id.main);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        tvContent = rootView.findViewById(R.id.tvContent);
        tvDate = rootView.findViewById(R.id.tvDate);
        tvFeeling = rootView.findViewById(R.id.tvFeeling);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        setFont(rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        Diary mItem = new Gson().fromJson(mDiaryJson,Diary.class);
        tvTitle.setText(mItem.title);
        // getFeeling maps the stored feeling value to an entry whose title is shown here and whose
        // icon resource id is drawn on the next line.
        tvFeeling.setText(CommonUtils.getFeeling(getContext(), mItem.feeling).title);
        tvContent.setText(mItem.content);
        ivFeeling.setImageDrawable(getActivity().getResources().getDrawable(CommonUtils.getFeeling(getContext(), mItem.feeling).icon));
        // The time is turned into its decimal string and formatted with the pattern HH:mm
        // dd/MM/yyyy, after the title_write_diary_at string and a colon.
        tvDate.setText(getActivity().getResources().getString(R.string.title_write_diary_at) + ": " + CommonUtils.convertMilliSecondsToFormattedDate(mItem.time + "", "HH:mm dd/MM/yyyy", new SimpleDateFormat("HH:mm dd/MM/yyyy")));
        // false hides the remove buttons, so the strip cannot be edited; the adapter is kept in a
        // field because ImageClickListener reads its photos when a tile is tapped.
        imageAdapter = new SecretImageAdapter(getContext(), false, new ImageClickListener());
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.addData(mItem.photos);

        // Both listeners keep the Diary parsed above, so a tap reports the entry as it was when
        // the view was built.
        main.setOnClickListener(new PageClickListener(mItem));

        main.setOnLongClickListener(new PageLongClickListener(mItem));

        return rootView;
    }

    class PageLongClickListener implements View.OnLongClickListener {
        final Diary diary;

        PageLongClickListener(Diary diary) {
            this.diary = diary;
        }

        public boolean onLongClick(View view) {
            if (mListener != null) {
                mListener.onLongClickDiaryItem(diary);
            }
            // Returning true consumes the long-press, so the tap listener on the same view does
            // not also fire.
            return true;
        }
    }

    class PageClickListener implements View.OnClickListener {
        final Diary diary;

        PageClickListener(Diary diary) {
            this.diary = diary;
        }

        public void onClick(View view) {
            if (mListener != null) {
                mListener.onClickDiaryItem(diary);
            }
        }
    }

    public void setFont(View view) {
        // Applies the typeface chosen in the app settings to the subtree under R.id.main through
        // FontUtils.markAsIconContainer.
        FontUtils.markAsIconContainer(view.findViewById(R.id.main), FontUtils.getTypeface(getContext(), SettingConfigs.getInstance(getContext()).getSetting().font));
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attach throw, so such a host is
        // caught at once instead of silently getting no taps.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        mListener = (OnFragmentInteractionListener) context;
    }

    public void onDetach() {
        super.onDetach();
        // After this, the page listeners skip their calls, so no tap reaches a host the fragment
        // has left.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onClickDiaryItem(Diary diary);

        void onLongClickDiaryItem(Diary diary);
    }

    class ImageClickListener implements SecretImageAdapter.IOnClickImageListenner {
        public void onLongClickImage(int position) {
        }

        public void onClickImage(int position) {
            // Sends the full photo list as Gson JSON under "url", the photo count under "num_page"
            // and the tapped index under "pos".
            getActivity().startActivity(new Intent(getContext(), SecretWallDetailActivity.class).putExtra("url", new Gson().toJson(imageAdapter.getImages())).putExtra("num_page", imageAdapter.getItemCount()).putExtra("pos", position));
        }

        public void onClickRemove(int position) {
        }
    }
}
