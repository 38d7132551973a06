package droid.secretdiary.sceretdairywithpasscode.home.view;

import ait.baw.note2019.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import droid.secretdiary.sceretdairywithpasscode.db.model.Diary;
import droid.secretdiary.sceretdairywithpasscode.home.adapter.SecretDiaryAdapter;

import java.util.ArrayList;

/**
 * The diaries of the chosen day; taps on a row go to the host activity.
 */
public class SecretDiaryFragment extends Fragment {

    private OnListFragmentInteractionListener mListener;
    private SecretDiaryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SecretDiaryAdapter(getContext(), new ArrayList<Diary>(), mListener);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public void setData(ArrayList<Diary> diaries) {
        adapter.setData(diaries);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnListFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onClickDiaryItem(Diary item);

        void onLongClickDiaryItem(Diary item);
    }
}
