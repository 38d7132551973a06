package droid.secretdiary.sceretdairywithpasscode.detail.adapter;

import ait.baw.note2019.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import droid.secretdiary.sceretdairywithpasscode.common.utils.CommonUtils;

import java.util.ArrayList;

/**
 * A grid of every feeling; a tap hands the feeling to the host activity.
 */
public class SecretFeelingFragment extends Fragment {

    private OnListFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ArrayList<Feeling> feelings = new ArrayList<>();
        for (int i = 0; i < getResources().getStringArray(R.array.feeling).length; i++) {
            feelings.add(CommonUtils.getFeeling(getContext(), i));
        }
        recyclerView.setAdapter(new SecretFeelingAdapter(getContext(), feelings, mListener));
        return recyclerView;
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
        void onListFragmentInteraction(Feeling item);
    }
}
