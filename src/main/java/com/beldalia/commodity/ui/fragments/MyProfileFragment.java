/*
 * Edits the stored user profile. onActivityCreated fills four text inputs and two checkboxes from
 * PreferenceUtils, and each checkbox change is written back at once. The submit button sends the
 * inputs through UpdateProfilePresenter; when it reports success through showOtpSent, the inputs
 * are saved to preferences and the host activity is finished. The mobile number is changed in
 * ChangeMobileDialogFragment, which calls onMobileUpdated so the field is reread from preferences.
 */
package com.beldalia.commodity.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.beldalia.R;
import com.beldalia.commodity.binding.SyncFormBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.OtherActivity;
import com.beldalia.commodity.ui.fragments.dialogs.ChangeMobileDialogFragment;
import com.beldalia.commodity.ui.presenter.UpdateProfilePresenter;
import com.beldalia.commodity.ui.view.OtpView;
import com.beldalia.commodity.utils.NetworkUtils;
import com.beldalia.commodity.utils.NumberFormatter;

public class MyProfileFragment extends BaseFragment implements
        OtpView, ChangeMobileDialogFragment.Callback {

    UpdateProfilePresenter profileUpdater;
    SyncFormBinding binding;

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_profile, container, false);
        binding.setFragment(this);

        return binding.getRoot();
    }

    /**
     * The dialog gets this fragment as its target with request code 1; the host must be an
     * OtherActivity, because getOtherActivity returns null for any other host.
     */
    public void onPasswordEditClick(View view) {
        ChangeMobileDialogFragment pinDialog = new ChangeMobileDialogFragment();
        pinDialog.setTargetFragment(this, 1);
        pinDialog.show(getOtherActivity().getSupportFragmentManager(), "PasswordErrorDialog");
    }

    @Override
    public void showOtpSent(String response) {
        // Saves the same mapping that onActivityCreated reads: passwordInput text goes to both
        // setUsername and setUserPhone, phoneInput to setUserName, and nameInput to the company
        // name.
        PreferenceUtils.setUsername(getActivity(), binding.passwordInput.getText().toString().trim());
        PreferenceUtils.setUserName(getActivity(), binding.phoneInput.getText().toString().trim());
        PreferenceUtils.setUserEmail(getActivity(), binding.emailInput.getText().toString().trim());
        PreferenceUtils.setUserPhone(getActivity(), binding.passwordInput.getText().toString().trim());
        PreferenceUtils.setCompanyName(getActivity(), binding.nameInput.getText().toString().trim());
        showToast(getResources().getString(R.string.profile_updated_successfully));
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        profileUpdater = new UpdateProfilePresenter();
        profileUpdater.setView(this);

        // Concatenating with an empty string turns a null preference into the text "null".
        binding.phoneInput.setText(""+PreferenceUtils.getUserName(getActivity()));
        binding.emailInput.setText(""+PreferenceUtils.getUserEmail(getActivity()));
        binding.passwordInput.setText(""+PreferenceUtils.getUserPhone(getActivity()));
        binding.nameInput.setText(""+PreferenceUtils.getCompanyName(getActivity()));

        // The checked states are set before the listeners are attached, so this first setChecked
        // does not write the preference back.
        if (PreferenceUtils.isBranchEnabled(getActivity())) {
            binding.checkBox.setChecked(true);
        } else {
            binding.checkBox.setChecked(false);
        }

        if (PreferenceUtils.isOptedInForSync(getActivity())) {
            binding.syncCheckBox.setChecked(true);
        } else {
            binding.syncCheckBox.setChecked(false);
        }

        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.setBranchEnabled(getActivity(), isChecked);
            }
        });

        binding.syncCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.setOptedInForSync(getActivity(), isChecked);
            }
        });
    }

    public OtherActivity getOtherActivity() {
        if (getActivity() instanceof OtherActivity) {
            return (OtherActivity) getActivity();
        }
        return null;
    }
    @Override
    public void onMobileUpdated() {
        binding.passwordInput.setText(""+PreferenceUtils.getUserPhone(getActivity()));
    }

    /**
     * The keyboard is hidden on any click, but only the submit button acts; without a network it
     * shows an error and sends nothing.
     */
    public void onClick(View view) {

        NumberFormatter.hideKeyboard(getActivity());

        switch (view.getId()) {
            case R.id.btn_submit:

                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // passwordInput's text is passed both as the first and as the fourth argument.
                    profileUpdater.updateProfile(getActivity(),
                            binding.passwordInput.getText().toString().trim(),
                            binding.phoneInput.getText().toString().trim(),
                            binding.emailInput.getText().toString().trim(),
                            binding.passwordInput.getText().toString().trim(),
                            binding.nameInput.getText().toString().trim()
                    );
                } else {
                    NetworkUtils.showNetworkError(getActivity());
                }

                break;
        }
    }
}
