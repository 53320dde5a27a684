/*
 * Shows one learning package passed in as a serialized argument, lists its digital and physical
 * add-ons as tappable rows, and turns a tap into a cart request followed by either a payment
 * screen or a free-trial subscription. newInstance stores the model in the arguments and onCreate
 * reads it back. onCreateView binds the views, and onViewCreated then fills them. Add-on rows and
 * the trial button all funnel into addToCartAPI, which posts child, package and referral data and,
 * on success, builds a CartDetailMadel carrying the chosen item's display fields. A paid choice
 * opens MakePaymentActivity for a result, while a trial choice chains into startFreeTrail, and
 * both paths can end with result 917 on the host activity.
 */
package com.learning.startandbuyflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Functions;
import com.Models.CartDetailMadel;
import com.Models.PackageModel;
import com.Models.PackageModelDigital_package_addon;
import com.Models.PackageModelPhysical_package_addon;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.learning.paymentscreens.CongratsActivity;
import com.learning.paymentscreens.MakePaymentActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import org.json.JSONObject;

public class PackageFragment extends BaseFragment {
    Unbinder unbinder;
    View mMainView;
    Context mContext;
    BaseRequest baseRequest;
    @BindView(R.id.main_iv)
    ImageView main_iv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.for_age_tv)
    TextView forAgeTv;
    @BindView(R.id.for_class_tv)
    TextView forClassTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.add_on_ll)
    LinearLayout addOnLl;
    @BindView(R.id.look_btn)
    Button lookBtn;
    /**
     * Package shown by this fragment, set in onCreate from the arguments and read again inside the
     * click handlers.
     */
    private PackageModel packegeModel;
    @BindView(R.id.img_pb)
    ProgressBar imgPb;
    /**
     * Latest cart response, overwritten on every successful cart call; on the trial path its id
     * feeds startFreeTrail.
     */
    private CartDetailMadel cartDetailMadel;
    /**
     * First digital add-on met while building the rows. The trial button uses it for package id,
     * price and display fields, and falls back to the parent package while it is still null.
     */
    PackageModelDigital_package_addon packageModelDigital_package_addon_Comon ;
   /**
    * Values sent as PackageType in the cart request and copied onto the cart model; each digital
    * call sends add-on id "0".
    */
   public static String package_Type_DIGITAL ="DIGITAL";
    public static String package_Type_PHYSICAL ="PHYSICAL";

    /**
     * Puts the model in a Bundle under the same key getArgumentData reads, so the package comes
     * back when the fragment is re-created.
     */
    public static Fragment newInstance(PackageModel packegeModel) {
        Fragment fragment = new PackageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("packegeModel", packegeModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as context; later casts to Activity and SelectPackageActivity
        // rely on this host.
        mContext = getActivity();
        getArgumentData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.package_fragment, container, false);
        // Binding must come before setData, which runs afterwards in onViewCreated and writes to
        // the bound views; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mMainView);
        initViews();
        return mMainView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(packegeModel);

    }

    /**
     * Expects the fragment to have been built through newInstance, which is what supplies these
     * arguments.
     */
    private void getArgumentData() {
        packegeModel = (PackageModel) getArguments().getSerializable("packegeModel");
    }

    /**
     * Does nothing for a null model. The status label shows the flag text or is hidden when it is
     * empty. The trial button is hidden when the flag key is TRIAL or PURCHASED (case ignored);
     * otherwise it shows only when has_trial is 1. For example, key "NEW" with has_trial 1 shows
     * it, and with has_trial 0 hides it.
     */
    private void setData(PackageModel packegeModel) {
        if (packegeModel != null) {
            if (!TextUtils.isEmpty(packegeModel.getPackage_flag())) {
                statusTv.setText(packegeModel.getPackage_flag());
            } else {
                statusTv.setVisibility(View.GONE);
            }
            // Loads the package image with corners sized by shadow_10_dp, passing imgPb along as
            // the loading indicator.
            ImageUtility.displayRoundMedium(mContext, packegeModel.getPackage_image(),
                    main_iv, false,
                    mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp),imgPb);
            titleTv.setText(packegeModel.getPackage_name());
            forAgeTv.setText(packegeModel.getPackage_age_range());
            forClassTv.setText(packegeModel.getPackage_class_range());
            contentTv.setText(packegeModel.getPackage_description());


            // Runs before the trial-button check; setAddOns records the first digital add-on,
            // which the trial button relies on later.
            setAddOns(packegeModel.getPhysical_package_addon(), packegeModel.getDigital_package_addon());

            if (TextUtils.isEmpty(packegeModel.getPackage_flag())) {
                statusTv.setVisibility(View.GONE);
            } else {
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(packegeModel.getPackage_flag());
            }

            if (!TextUtils.isEmpty(packegeModel.getPackage_flag_key()) && (packegeModel.getPackage_flag_key().equalsIgnoreCase("TRIAL") ||
                    packegeModel.getPackage_flag_key().equalsIgnoreCase("PURCHASED") ||
                    packegeModel.getPackage_flag_key().equalsIgnoreCase("PURCHASED"))) {
                lookBtn.setVisibility(View.GONE);
            } else {
                if(packegeModel.getHas_trial()==1) {
                    lookBtn.setVisibility(View.VISIBLE);
                }else{
                    lookBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Clears the container and inflates one kits_layout row per add-on, digital ones first and
     * then physical. Each row's own pay button is hidden, so tapping the whole row starts the
     * purchase through addToCartAPI with isFreeTrial false.
     */
    private void setAddOns(PackageModelPhysical_package_addon[] physicalPackageAddon, PackageModelDigital_package_addon[] digital_package_addon) {
        addOnLl.removeAllViews();
        for (PackageModelDigital_package_addon model : digital_package_addon) {
            // Keeps only the first digital add-on; later iterations leave it unchanged.
            if(packageModelDigital_package_addon_Comon == null){
                packageModelDigital_package_addon_Comon =model;
            }
            View view = getLayoutInflater().inflate(R.layout.kits_layout, null);
            ImageView main_iv = view.findViewById(R.id.circle_main_iv);
            TextView titleTv = view.findViewById(R.id.title_tv);
            TextView priceTv = view.findViewById(R.id.price_tv);
            TextView durationTv = view.findViewById(R.id.duration_tv);
            TextView descTv = view.findViewById(R.id.description_tv);
            TextView buyBtn = view.findViewById(R.id.pay_btn);


            ImageUtility.GlideImageShowCircle(mContext, main_iv, model.getPackage_image(), true);
            titleTv.setText(model.getPackage_name());
            // Appending an empty string turns the int price into text; passing the bare int would
            // make setText treat it as a string resource id.
            priceTv.setText(model.getPackage_price() + "");
            descTv.setText(model.getPackage_description());
            durationTv.setText(model.getPackage_duration());

            buyBtn.setVisibility(View.GONE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the row's own package id, an empty add-on type and add-on id "0". The
                    // parent package name is the title and the add-on name is the subtitle.
                    addToCartAPI(model.getPackage_id() + "","",
                            package_Type_DIGITAL,
                            "0",
                            Functions.getInstance().getReferralCode(mContext),
                            packegeModel.getPackage_name(),
                            model.getPackage_name(),
                            model.getPackage_image(),
                            model.getPackage_price(),
                            model.getPackage_duration(),
                            model.getPackage_currency_type(),false);
                }
            });
            addOnLl.addView(view);
        }

        for (PackageModelPhysical_package_addon model : physicalPackageAddon) {
            View view = getLayoutInflater().inflate(R.layout.kits_layout, null);
            ImageView main_iv = view.findViewById(R.id.circle_main_iv);
            TextView titleTv = view.findViewById(R.id.title_tv);
            TextView priceTv = view.findViewById(R.id.price_tv);
            TextView durationTv = view.findViewById(R.id.duration_tv);
            TextView descTv = view.findViewById(R.id.description_tv);
            TextView buyBtn = view.findViewById(R.id.pay_btn);

            ImageUtility.GlideImageShowCircle(mContext, main_iv, model.getPackage_addon_image(), true);
            titleTv.setText(model.getPackage_addon_name());
            priceTv.setText(model.getPackage_addon_price() + "");
            descTv.setText(model.getPackage_addon_description());
            durationTv.setText(model.getPackage_duration());


            buyBtn.setVisibility(View.GONE);
            Log.v("pakage_type=====>", model.getPackage_addon_type());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the packages id together with the real add-on id and add-on type. The
                    // add-on type is also passed on to MakePaymentActivity.
                    addToCartAPI(model.getPackages_id() + "",
                            model.getPackage_addon_type(),
                            package_Type_PHYSICAL,
                            model.getPackage_addon_id()+"",
                            Functions.getInstance().getReferralCode(mContext),
                            packegeModel.getPackage_name(),
                            model.getPackage_addon_name(),
                            model.getPackage_addon_image(),
                            model.getPackage_addon_price(),
                            model.getPackage_duration(),
                            model.getPackage_addon_currency_type(),false);
                }
            });

            addOnLl.addView(view);
        }
    }

    /**
     * Only the result code is checked, not the request code. Result 917 is passed on to the host,
     * which is then closed through onBackPressed so the success signal reaches whoever started it.
     * Any other result leaves this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 917){
            ((Activity)mContext).setResult(917);
            ((SelectPackageActivity)mContext).onBackPressed();
        }
    }

    /**
     * Posts the encrypted cart request. The display arguments are not sent; they are copied onto
     * the returned CartDetailMadel so the next screen can show them. With isFreeTrial false the
     * payment screen opens with request code 665, and with true the new cart id goes to
     * startFreeTrail. Failures and network errors show the error text in a dialog.
     */
    public void addToCartAPI(String packageId,
                             String package_addon_type,
                             String PackageType,
                             String packageAddonId,
                             String referralCode,
                             String packageTitle,
                             String packageSubtitle,
                             String packageImage,
                             int packagePrice,
                             String packageDuration,
                             String currencyType,
                             boolean isFreeTrial) {
        baseRequest = new BaseRequest(mContext, null, BaseRequest.ServerUrlFor.Learning, null);
        // The child id is read once from the host, so the cart call and any follow-up trial call
        // use the same id.
        String childID = ((SelectPackageActivity)getActivity()).getChildID();
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String message, Object jsonObject) {
                // A null or non-JSONObject success payload is ignored without any feedback.
                if (jsonObject != null && jsonObject instanceof JSONObject) {
                    JSONObject mainResposnce = (JSONObject) jsonObject;
                    cartDetailMadel = (CartDetailMadel) baseRequest.getObjectFromJson(mainResposnce,
                            CartDetailMadel.class);
                    cartDetailMadel.setSelected_packageName(packageTitle);
                    cartDetailMadel.setSelected_packageSubtitle(packageSubtitle);
                    cartDetailMadel.setSelected_packageImage(packageImage);
                    cartDetailMadel.setSelected_packagePrice(packagePrice);
                    cartDetailMadel.setSelected_packageDuration(packageDuration);
                    cartDetailMadel.setSelected_packageType(PackageType);
                    cartDetailMadel.setSelected_currencyType(currencyType);
                    if(!isFreeTrial) {
                        startActivityForResult(MakePaymentActivity.getIntent(mContext,
                                cartDetailMadel, package_addon_type), 665);
                    }else{
                        startFreeTrail(cartDetailMadel.getId()+"",childID);
                    }
                }

            }

            @Override
            public void onFailure(int reqCode, String message, String error) {
                DialogUtil.showDefault(mContext, error, 0);
            }

            @Override
            public void onNetworkFailure(int reqCode, String error) {
                DialogUtil.showDefault(mContext, error, 0);
            }
        });
        // Keys and values alternate in this call, and the pairs are encrypted before being posted
        // to the api_cart endpoint.
        JsonObject jsonObject = Functions.getEncryptedJson(Functions.getInstance().getJsonObject(
                "ChildId", childID,
                "PackagesId", packageId,
                "PackageType", PackageType,
                "PackageAddonId",packageAddonId,
                "ReferralCode",referralCode,
                "ReferralMedium",Functions.getInstance().getReferralMedium(mContext)));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_cart));
    }

    /**
     * Second step of the trial path: subscribes the cart for the child, then opens
     * CongratsActivity with the returned order and subscription ids. It sets result 917 on the
     * host and finishes it with no transition animation.
     */
    public void startFreeTrail(String cartId,String childId){
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String message, Object jsonObject) {
                if (jsonObject != null && jsonObject instanceof JSONObject) {
                    JSONObject mainResposnce = (JSONObject) jsonObject;
                    // optString yields an empty string for a missing key, so the congrats screen
                    // may receive empty ids rather than null.
                    String order_id = mainResposnce.optString("order_id");
                    String subscription_id = mainResposnce.optString("subscription_id");

                        Intent intent2 = new Intent(mContext, CongratsActivity.class);
                        intent2.putExtra("order_id", order_id);
                        intent2.putExtra("subscription_id", subscription_id);

                        startActivity(intent2);
                        ((Activity)mContext).setResult(917);
                        ((Activity) mContext).overridePendingTransition(0,0);
                        ((Activity) mContext).finish();
                }

            }

            @Override
            public void onFailure(int reqCode, String message, String error) {
                DialogUtil.showDefault(mContext, error, 0);
            }

            @Override
            public void onNetworkFailure(int reqCode, String error) {
                DialogUtil.showDefault(mContext, error, 0);
            }
        });
        JsonObject jsonObject = Functions.getEncryptedJson(Functions.getInstance().getJsonObject(
                "CartId", cartId,
                "ChildId",childId));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_subscription_fre));
    }

    private void initViews() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references so the fragment holds no views after its view is
        // destroyed.
        unbinder.unbind();
    }

    /**
     * Bound to both the trial button and the top area.
     */
    @OnClick({R.id.look_btn,R.id.top_main_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_btn:
                // Prefers the first digital add-on's data. When no digital add-on was listed, it
                // falls back to the parent package id with empty display fields and price 0. Both
                // branches pass isFreeTrial true, so this path never opens the payment screen.
                if(packageModelDigital_package_addon_Comon !=null &&packegeModel !=null) {
                    addToCartAPI(packageModelDigital_package_addon_Comon.getPackage_id() + "", "",
                            package_Type_DIGITAL,
                            "0",
                            Functions.getInstance().getReferralCode(mContext),
                            packegeModel.getPackage_name(),
                            packageModelDigital_package_addon_Comon.getPackage_name(),
                            packageModelDigital_package_addon_Comon.getPackage_image(),
                            packageModelDigital_package_addon_Comon.getPackage_price(),
                            packageModelDigital_package_addon_Comon.getPackage_duration(),
                            packageModelDigital_package_addon_Comon.getPackage_currency_type(),true);
                }else{
                    addToCartAPI(packegeModel.getPackage_id() + "", "",
                            package_Type_DIGITAL,
                            "0",
                            Functions.getInstance().getReferralCode(mContext),
                            packegeModel.getPackage_name(),
                            "",
                            "",
                            0,
                            "",
                            "",true);

                }

                break;
            case R.id.top_main_rl:
                // Tapping the top area only shows a hint pointing the user to the add-on rows
                // below.
                Functions.getInstance().showToast(mContext,"Scroll down to select learning kit.");
                break;
        }
    }
}
