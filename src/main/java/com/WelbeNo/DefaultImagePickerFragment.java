/*
 * Fragment that shows a four-column grid of default images loaded from the server for the gender
 * and type given as arguments. newInstance stores the arguments, then onViewCreated reads them,
 * builds the views and the adapter, and sends the request. A successful JSONArray response fills
 * the adapter. A tap on an image forwards its DefaultImageModel to the listener set through
 * setImageClickListner, so the host must set that listener before the user can tap.
 */
package com.WelbeNo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.DefaultImageAdapterN;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.DefaultImageModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

public class DefaultImagePickerFragment extends Fragment {
    public DefaultImagePickerFragment() {
    }

    private Context mContext;

    private VHolder mVHolder;

    private DefaultImageAdapterN defaultImageAdapter;

    private BaseRequest baseRequest;

    private View mMainView;

    private SessionValues sessionValues;
    /**
     * Host-supplied listener that receives each tapped image. It is called without a null check.
     */
    OnItemClickAdapter itemclickiForMain;


    String gender, type, parameter;


    /**
     * Returns a fragment with no arguments. Only newInstance sets the keys that getBundleData
     * reads.
     */
    public DefaultImagePickerFragment getInstance() {
        return new DefaultImagePickerFragment();
    }

    public static DefaultImagePickerFragment
    newInstance(String genderType, String _type, String id) {
        Bundle arguments = new Bundle();
        arguments.putString("gender", genderType); // Gender = M for Male and F for FeMale
        arguments.putString("Type", _type);
        arguments.putString("parameter", id);

        DefaultImagePickerFragment fragment = new DefaultImagePickerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void getBundleData() {
        gender = getArguments().getString("gender");
        type = getArguments().getString("Type");
        parameter = getArguments().getString("parameter");
    }


    public void setImageClickListner(OnItemClickAdapter _itemclickiForMain) {
        itemclickiForMain = _itemclickiForMain;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated root so initViews can hand it to VHolder.
        return mMainView = inflater.inflate(R.layout.default_image_picker_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: callAPI needs the context, the type and gender from the arguments, and
        // the loader view created by initViews.
        mContext = getActivity();
        getBundleData();
        initViews();

        callAPI();
    }

    public void callAPI() {
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setLoaderView(mVHolder.mLoaderRL);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int serviceId, String message, Object data) {
                // Only a JSONArray payload fills the grid. Any other payload leaves it as it was,
                // and no message is shown.
                if (data != null && (data instanceof JSONArray)) {
                    JSONArray jsonObject = (JSONArray) data;

                    ArrayList<DefaultImageModel> dataList = baseRequest.getDataList(jsonObject, DefaultImageModel.class);
                    defaultImageAdapter.setList(dataList);
                }
            }

            @Override
            public void onFailure(int serviceId, String status, String message) {
                // Failure and network failure both show the message passed to the callback in a
                // dialog.
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int serviceId, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }


        });

        // Only type and gender are sent; the "parameter" argument is not part of the request.
        JsonObject jsonObject = Functions.getInstance().getJsonObject("Type", type, "Gender", gender);
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_photo));
    }

    public void initViews() {

        mVHolder = new VHolder(mMainView);
        sessionValues = new SessionValues(mContext);

        defaultImageAdapter = new DefaultImageAdapterN(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object, int objectType) {
                DefaultImageModel defaultImageModel = (DefaultImageModel) object;
                // Position is always passed on as 0; only the model and the adapter's objectType
                // carry information to the host.
                itemclickiForMain.click(0, defaultImageModel, objectType);

            }
        });


        // The layout manager and the adapter are attached in a posted runnable. The adapter
        // already exists, so a response that arrives earlier still fills the same adapter.
        mVHolder.mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mVHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                mVHolder.mRecyclerView.setAdapter(defaultImageAdapter); // set the Adapter to RecyclerView

            }
        });

    }

    /**
     * Looks up the grid and the loader inside the fragment's inflated root rather than the
     * activity.
     */
    public class VHolder {
        public VHolder(View itemView) {
            mRecyclerView = itemView.findViewById(R.id.genric_rv);
            mLoaderRL = itemView.findViewById(R.id.loader_rl);
        }

        RecyclerView mRecyclerView;
        RelativeLayout mLoaderRL;
    }


}
