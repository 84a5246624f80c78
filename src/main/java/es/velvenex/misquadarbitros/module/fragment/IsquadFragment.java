/*
 * Shows a static help layout and, each time it resumes, tells the hosting MainActivity that
 * section 3 is current. The host is captured in onAttach and used in onResume, so the fragment
 * relies on being hosted by MainActivity.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;

/**
 * Help screen (section 3), opened from the login screen's help button. It only shows static text.
 */
public class IsquadFragment extends Fragment {

    private Activity act;

    public static IsquadFragment newInstance() {
        IsquadFragment fragment = new IsquadFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_isquad, container, false);
    }

    @Override
    public void onResume() {
        ((MainActivity) act).setCurrentSection(3);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            act = (Activity) context;
        }
    }
}
