/*
 * Shows the not-logged-in screen, whose single button hands its clicks to
 * UnLoginLoginClickListener.
 */
package com.evvodex.trigsams.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evvodex.trigsams.R;

public class UnLoginFragment extends Fragment {

    private Button loginButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_un_login, null);
        loginButton = (Button) view.findViewById(R.id.btn_unlogin_login);
        // The listener is given this fragment, so it can act through the fragment's host.
        loginButton.setOnClickListener(new UnLoginLoginClickListener(this));
        return view;
    }
}
