/*
 * Shows a searchable vertical list of ClassDetailModel rows. onCreateView inflates the layout and
 * keeps it in mMainView. onViewCreated then calls initViews, which builds VHolder from that view,
 * attaches a ClassViewdapter to the RecyclerView, and passes every search-box change to the
 * adapter's filter. Tapping a row shows a long toast with the class name.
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

import com.Meldeto.ClassViewdapter;
import com.TelsaNor.HomeClassListFragment;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ClassDetailModel;
import com.ralberel.R;

import java.util.ArrayList;

public class ClassViewFragment extends Fragment {

    private View mMainView;
    private Context mContext;

    private VHolder mVHolder;
    private ArrayList<ClassDetailModel> mListMain = new ArrayList<>() ;
    private ClassViewdapter mClassViewdapter ;
    private String userID ;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; mMainView must be set here, since VHolder later finds its child views through
        // it.
        mMainView = inflater.inflate(R.layout.class_view_fragment, container, false);
        return mMainView;
    }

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
        // getActivity() is read only once the view exists, when the fragment is attached, so it is
        // not null at this point.
        mContext = getActivity();
        initViews();
    }

    /**
     * Click callback handed to the adapter; it casts the object to ClassDetailModel, so the
     * adapter must pass rows of that type or a ClassCastException is thrown.
     */
    OnItemClickAdapter onItemClickAdapter = new OnItemClickAdapter() {
        @Override
        public void click(int pos, Object object, int viewID) {
            ClassDetailModel detailModel = (ClassDetailModel) object;
            Toast.makeText(getActivity(),"D-- "+ detailModel.ClassName,Toast.LENGTH_LONG).show();

        }
    };

    /**
     * Must run after onCreateView, because VHolder reads mMainView. The adapter is created before
     * the watcher is attached, so the first keystroke already has a filter to call.
     */
    public void initViews() {
        mVHolder = new VHolder();
        mClassViewdapter =new ClassViewdapter(getActivity(),onItemClickAdapter) ;
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVHolder.mRecyclerView.setAdapter(mClassViewdapter);
        mVHolder.mSearchBoxET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change sends the whole current text, so typing "ma" filters on "m" and then
                // on "ma". Filter runs asynchronously and drops earlier requests that have not run
                // yet.
                mClassViewdapter.getFilter().filter(s);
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
     * A non-static inner class, so it can read the enclosing fragment's mMainView; create it only
     * after the layout is inflated.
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
