/*
 * Shows the signed-in user's profile tab. bindViews runs from onCreateView and wires four text
 * items to this fragment's onClick, which opens a matching activity by view id. Each onResume
 * re-reads the real name and the cached account JSON from Prefs, so edits made in the opened
 * activities show up on return without a reload hook.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.AccountObj;
import com.zendenor.leyixue.ui.activity.ExchangeActivity;
import com.zendenor.leyixue.ui.activity.ExchangeHistoryActivity;
import com.zendenor.leyixue.ui.activity.PersonInfoActivity;
import com.zendenor.leyixue.ui.activity.SettingActivity;
import com.google.gson.Gson;

import app.util.ImageLoader;
import app.util.Prefs;

public class ProfileFragment extends BaseLoadingFragment implements View.OnClickListener {

    /**
     * Assigned in bindViews and read in onResume; both stay null until onCreateView has run.
     */
    public TextView nameText;
    public ImageView avatarView;

    public ProfileFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment3, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Looks up the views in the inflated layout; only the two profile views are kept as fields,
     * while the four menu items just get this fragment as their click listener.
     */
    public final void bindViews(View view) {
        nameText = view.findViewById(R.id.tv_name);
        avatarView = view.findViewById(R.id.iv_avtar);
        TextView personInfo = view.findViewById(R.id.tv_person_info);
        TextView exchange = view.findViewById(R.id.tv_exchange_code);
        TextView setting = view.findViewById(R.id.tv_setting);
        TextView exchangeHistory = view.findViewById(R.id.tv_exchange_list);
        personInfo.setOnClickListener(this);
        exchange.setOnClickListener(this);
        setting.setOnClickListener(this);
        exchangeHistory.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.tv_person_info:
                PersonInfoActivity.start(getActivity());
                break;
            case R.id.tv_exchange_code:
                ExchangeActivity.start(getActivity());
                break;
            case R.id.tv_setting:
                SettingActivity.start(getActivity());
                break;
            case R.id.tv_exchange_list:
                ExchangeHistoryActivity.start(getActivity());
                break;
            default:
                break;
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // The account is stored in Prefs as JSON and parsed again on every resume.
        String account = Prefs.getAccount();
        Gson gson = new Gson();
        AccountObj obj = gson.fromJson(account, AccountObj.class);
        // Guards the case where onResume runs before bindViews has set the field.
        if (nameText != null) {
            nameText.setText(Prefs.getRealName());
        }
        // Gson yields null when there is no stored account, and then the avatar is left as it was.
        if (obj != null) {
            ImageLoader.loadImageWithDefault(obj.getHeadPortrait(), avatarView);
        }

    }


}
