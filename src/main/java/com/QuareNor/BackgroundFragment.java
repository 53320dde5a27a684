/*
 * Shows one intro page chosen by an integer position. newInstance stores the index in the fragment
 * arguments, and onCreateView builds three parallel arrays of titles, subtitles and image
 * resources. initView then reads entry pos from each array and picks a bottom-bar color for that
 * index. Both clickable views start an activity: login from the button, registration from the
 * text. The position must be 0, 1 or 2, because every array holds exactly three entries.
 */
package com.QuareNor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvilio.LoginActivity;
import com.cyvilio.RegisterActivity;
import com.ralberel.R;

public class BackgroundFragment extends Fragment {

    Integer[] imagesArr ;
    String[] titleArr;
    String[] messagesArr;
    ImageView main_iv;

    /**
     * Use this instead of the constructor: the index travels in the arguments Bundle, which
     * Android restores when it re-creates the fragment through its no-argument constructor.
     */
    public static BackgroundFragment newInstance(int pos){
        BackgroundFragment myFragment = new BackgroundFragment();

        Bundle args = new Bundle();
        args.putInt("position", pos);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.background_fragment,container,false);

        // These arrays are filled before initView, which indexes them, and their order must match
        // the color cases in initView's switch.
        titleArr = new String[]{getActivity().getResources().getString(R.string.parent),
                getActivity().getResources().getString(R.string.teacher), getActivity().getResources().getString(R.string.school)};

        messagesArr = new String[]{getString(R.string.subtitle_2),
                getString(R.string.subtitle_3), getString(R.string.subtitle_4)};

        imagesArr = new Integer[]{R.drawable.img_intro_2,
                R.drawable.img_intro_3, R.drawable.img_intro_4};


        initView(v);

        return v;
    }


    public void initView(View v){


        // getArguments returns null when the fragment is built without newInstance, and a pos
        // outside 0..2 throws ArrayIndexOutOfBoundsException at the lookups below.
        int pos = getArguments().getInt("position");


        TextView title_tv    = v.findViewById(R.id.title_tv);
         main_iv    = v.findViewById(R.id.img_intro);
        TextView subtitle_tv = v.findViewById(R.id.subtitle_tv);

        title_tv.setText(titleArr[pos]);
        subtitle_tv.setText(messagesArr[pos]);
        main_iv.setImageResource(imagesArr[pos]);

        RelativeLayout bottom_ll = v.findViewById(R.id.bottom_ll);

        // Same index as the arrays: 0 green, 1 blue, 2 red. Any other value would leave the
        // layout's own background.
        switch (pos){

            case 0 :
                bottom_ll.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark_green));
                break;
            case 1 :
                bottom_ll.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark_blue));
                break;
            case 2 :
                bottom_ll.setBackgroundColor(getResources().getColor(R.color.red_circle));
                break;
        }

        Button get_started_btn = v.findViewById(R.id.get_started_btn);
        TextView new_teacher_tv = v.findViewById(R.id.new_teacher_tv);


        // These listeners start the next activity without finishing the host, so back navigation
        // returns to this intro page.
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
