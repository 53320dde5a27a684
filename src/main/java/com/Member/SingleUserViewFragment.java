/*
 * Shows a searchable list of StudentModel rows filled from sample entries built in code.
 * onCreateView inflates the layout into mMainView. onViewCreated then calls initViews, which
 * builds VHolder, attaches a StudentAdapter, loads the list into it and routes search-box changes
 * to the adapter's filter. Tapping a row shows a long toast with the student's name.
 */
package com.Member;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.StudentAdapter;
import com.TelsaNor.HomeClassListFragment;
import com.InterFaces.OnItemClickAdapter;
import com.Models.StudentModel;
import com.ralberel.R;

import java.util.ArrayList;

public class SingleUserViewFragment extends Fragment {

    private View mMainView;
    private Context mContext;

    private VHolder mVHolder;
    private ArrayList<StudentModel> mListMain = new ArrayList<>() ;
    private StudentAdapter mSingleUserAdapter ;
    private String userID ;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.single_user_fragment, container, false);
        return mMainView;
    }

    /**
     * Stores the id under "ID"; nothing in this class reads that argument back.
     */
    public static SingleUserViewFragment newInstace(String id){
        SingleUserViewFragment singleUserViewFragment = new SingleUserViewFragment();
        Bundle bundle = new Bundle() ;
        bundle.putString("ID", id);
        singleUserViewFragment.setArguments(bundle);
        return singleUserViewFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initViews();
    }

    OnItemClickAdapter itemClickLIst = new OnItemClickAdapter() {
        @Override
        public void click(int pos, Object object, int viewID) {

            // The adapter must pass a StudentModel as the object, or this cast throws
            // ClassCastException.
            StudentModel studentModel = (StudentModel) object;
            Toast.makeText(getActivity(),"D-- "+studentModel.Name,Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Must run after onCreateView, because VHolder reads mMainView to find the RecyclerView and
     * search box.
     */
    public void initViews() {
        mVHolder = new VHolder();
        mSingleUserAdapter = new StudentAdapter(getActivity(),itemClickLIst) ;
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVHolder.mRecyclerView.setAdapter(mSingleUserAdapter);



        // Five sample models, all with id "2", and two of them share the same name text.
        StudentModel st =new StudentModel("2","Alex","");
        StudentModel st1 =new StudentModel("2","Morgan","");
        StudentModel st2 =new StudentModel("2","Jamie","");
        StudentModel st3 =new StudentModel("2","Morgan","");
        StudentModel st4 =new StudentModel("2","Taylor","");

        // mListMain is a field that outlives the view, so clearing it stops a recreated view from
        // stacking new entries on top of the old ones.
        mListMain.clear();


        // Each of the five instances is added three times, giving 15 rows backed by 5 objects; a
        // change to one object shows in all three of its rows.
        mListMain.add(st);
        mListMain.add(st1);
        mListMain.add(st2);
        mListMain.add(st3);
        mListMain.add(st4);

        mListMain.add(st);
        mListMain.add(st1);
        mListMain.add(st2);
        mListMain.add(st3);
        mListMain.add(st4);

        mListMain.add(st);
        mListMain.add(st1);
        mListMain.add(st2);
        mListMain.add(st3);
        mListMain.add(st4);
        // The list is handed over only after it is filled; the search filter then works on these
        // entries.
        mSingleUserAdapter.setList(mListMain);
        mVHolder.mSearchBoxET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full current text is refiltered on every change; for example, deleting back
                // to an empty box filters on "".
                mSingleUserAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




    }

    public HomeClassListFragment getInstance() {
        return new HomeClassListFragment();
    }

    /**
     * Inner class so it can reach mMainView; create it only after the layout is inflated.
     */
    public class VHolder {
        RecyclerView mRecyclerView;
        EditText mSearchBoxET;

        public VHolder() {

            mRecyclerView = mMainView.findViewById(R.id.genric_rv);
            mSearchBoxET = mMainView.findViewById(R.id.search_box_et);
        }
    }

}
