/*
 * Inflates the tips layout and makes the links in two text views clickable with
 * LinkMovementMethod. The null checks let either view be missing from the layout without failing.
 */
package com.evlazo.sem.guesswho;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Tipy extends Fragment {

    View rootview;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.tipy, container, false);

        // The font is replaced through the inflated view's context, since the fragment has no
        // activity reference here.
        ReplaceFont.replaceDefaultFont(rootview.getContext(), "SANS_SERIF", "comics.ttf");

        TextView textView = (TextView) rootview.findViewById(R.id.textView12);
        if(textView != null)
            textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView = (TextView) rootview.findViewById(R.id.textView6);
        if(textView != null)
            textView.setMovementMethod(LinkMovementMethod.getInstance());


        return rootview;
    }
}
