package com.code.files.fragments;

import com.code.files.R;

/** Shows the app's privacy policy, as AboutFragment shows its about text. */
public class PrivacyFragment extends AboutFragment {

    public PrivacyFragment() {
        layout = R.layout.fragment_privacy;
        title = R.string.privacy;
    }
}
