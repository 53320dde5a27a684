/*
 * Static first intro page with no arguments, so the plain constructor is enough. It inflates its
 * layout and wires two click targets: the get-started button opens LoginActivity, and the
 * new-teacher text opens RegisterActivity. These are the same handlers BackgroundFragment uses.
 */
package com.QuareNor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvilio.LoginActivity;
import com.cyvilio.RegisterActivity;
import com.ralberel.R;

public class FirstIntroFragment extends Fragment {

    ImageView main_iv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.first_intro_fragment,container,false);



        initView(v);

        return v;
    }


    /**
     * Called from onCreateView with the freshly inflated view, so findViewById searches only this
     * page's layout, before it is attached.
     */
    public void initView(View v){


        Button get_started_btn = v.findViewById(R.id.get_started_btn);
        TextView new_teacher_tv = v.findViewById(R.id.new_teacher_tv);



        get_started_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        new_teacher_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RegisterActivity.class));
            }
        });

    }


}
