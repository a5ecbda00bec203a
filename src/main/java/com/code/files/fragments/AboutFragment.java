/*
 * Inflates a layout and titles the action bar from two resource-id fields that a subclass may
 * overwrite in its constructor.
 */
package com.code.files.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.code.files.R;
import com.code.files.utils.Methods;

/** Shows the app's about text under the title About. */
public class AboutFragment extends Fragment {
    /**
     * Read only in onCreateView, so a subclass constructor sets them in time.
     */
    int layout = R.layout.fragment_about;
    int title = R.string.about;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be an AppCompatActivity, since getActionBar casts it.
        Methods.getActionBar(getActivity()).setTitle(title);
        return inflater.inflate(layout, container, false);
    }
}
