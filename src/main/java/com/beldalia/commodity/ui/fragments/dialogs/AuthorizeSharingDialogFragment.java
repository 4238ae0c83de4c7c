/*
 * Asks the user whether trade sharing should be enabled, stores the answer, and hands the pending
 * share back to the fragment that opened the dialog. The "type" argument and the optional "object"
 * trade are read in onCreate and returned unchanged in a result Intent. Yes and no both store the
 * choice and send a RESULT_OK result; close only dismisses, so the caller receives nothing.
 */
package com.beldalia.commodity.ui.fragments.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.beldalia.R;
import com.beldalia.commodity.binding.AbstractSingleDataBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.model.TradeData;
import com.beldalia.commodity.utils.NumberFormatter;

public class AuthorizeSharingDialogFragment extends BaseDialogFragment {

    AbstractSingleDataBinding binding;
    String type;
    TradeData trade;

    /**
     * Marks first-time sharing as done, then calls the target fragment's onActivityResult directly
     * with the target request code. A target fragment must therefore be set before the dialog is
     * shown.
     */
    private void sendResult() {

        PreferenceUtils.setShareFirstTime(getActivity(), false);

        Intent sharingIntent = new Intent();
        sharingIntent.putExtra("type", type);
        // The trade goes back under the same "object" key it arrived under, and the type under
        // "type".
        sharingIntent.putExtra("object", trade);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, sharingIntent);

        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Dialog);
        // The trade is read only when "type" is also present; otherwise both fields stay null.
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getString("type");
            if (getArguments().containsKey("object")) {
                trade = getArguments().getParcelable("object");
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_dialog_authorize_sharing, null, false);
        binding.setViewModel(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        new AlertDialog.Builder(getActivity()).setView(binding.getRoot());
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int width = display.getWidth();

            getDialog().getWindow().setBackgroundDrawable(null);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getDialog().getWindow().getAttributes());
            // Display width minus 70 pixels, centred, dimmed to 0.6, over a transparent window
            // background.
            layoutParams.width = width - 70;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.dimAmount = 0.6f;
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) layoutParams);
        }
    }

    public void onClick(View view) {
        NumberFormatter.hideKeyboard(getActivity());

        switch (view.getId()) {
            case R.id.btn_yes:
                // Yes and no differ only in the stored flag; both still forward the share.
                PreferenceUtils.setBranchEnabled(getActivity(), true);
                sendResult();
                break;
            case R.id.btn_no:
                PreferenceUtils.setBranchEnabled(getActivity(), false);
                sendResult();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }
}
