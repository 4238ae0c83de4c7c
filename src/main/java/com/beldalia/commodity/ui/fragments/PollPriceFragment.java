/*
 * Collects a quantity, a unit from a spinner and a date, then posts them to the backend through
 * Retrofit. The date starts as the current time in onActivityCreated and is replaced from the date
 * picker; showDate stores the displayed text, and that text is what is sent. A failed call or a
 * non-success status restores the form and shows a toast, while success finishes the host.
 */
package com.beldalia.commodity.ui.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.binding.RateFormBinding;
import com.beldalia.commodity.utils.DecimalDigitsFilter;
import com.beldalia.commodity.utils.NumberFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one poll price with a quantity, a unit and a chosen date. On a successful response it finishes the
 * host with RESULT_OK.
 */
public class PollPriceFragment extends BaseFragment {

    RateFormBinding binding;
    Calendar calendar;

    String selectedTimestamp = "";
    /**
     * Holds the text from showDate, which submitPollPrice sends as the time.
     */
    String displayDate = "";

    private void showDate(Calendar calendar) {
        // Formats as year/month/day with 24-hour hours and minutes in the device's default locale
        // and time zone.
        displayDate = "" + new SimpleDateFormat("yyyy/MM/dd HH:mm").format(calendar.getTime());
        selectedTimestamp = "" + calendar.getTimeInMillis();
        binding.noteLabel.setText(displayDate);
    }

    private void submitPollPrice(View v) {
        String quantity = binding.quantityInput.getText().toString().trim();
        String units = binding.priceUnitSpinner.getSelectedItem().toString().trim();
        String displayTime = displayDate;
        NumberFormatter.hideKeyboard(getActivity());

        // The unit label stays hidden and the progress bar stays shown until a callback restores
        // them on failure.
        binding.unitLabel.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);

        // send the poll price details to the server
        CommodityApp.getInstance().getBackendApi()
                .savePollPrice("YOUR_API_KEY", quantity, units, displayTime)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        // The response can arrive after the fragment is detached, when getActivity
                        // would return null.
                        if (!isAdded()) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            // A non-success status goes through onFailure, so both error paths
                            // restore the form the same way.
                            onFailure(call, new Exception("Status " + response.code()));
                            return;
                        }
                        Intent intent = new Intent();
                        getActivity().setResult(FragmentActivity.RESULT_OK, intent);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        Log.e("ERROR", "Couldn't save poll price");
                        if (!isAdded()) {
                            return;
                        }
                        binding.progressBar.setVisibility(View.GONE);
                        binding.unitLabel.setVisibility(View.VISIBLE);
                        showToast("Couldn't save poll price");
                    }
                });
    }

    private void showDatePicker() {
        // The field is filled on the first open and then reused, so the picker reopens at the last
        // chosen date; onActivityCreated uses its own local Calendar and leaves this field unset.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.AppTheme_AlertDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based like Calendar's, so it passes through
                // unchanged, and the time is fixed at 01:01:01 on the chosen day.
                calendar.set(year, monthOfYear, dayOfMonth, 1, 1, 1);
                showDate(calendar);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("");
        datePickerDialog.show();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_poll_price, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Quantity typing is limited by DecimalDigitsFilter before the value is ever sent.
        binding.quantityInput.setFilters(new InputFilter[] { new DecimalDigitsFilter(7,2) });

        Calendar calendar = Calendar.getInstance();
        showDate(calendar);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            // Load the data here when this page is visible to the user
            onFragmentVisible();
        }
    }

    /**
     * Clicks are routed by view id: submit sends the form and the date row opens the picker; other
     * ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitPollPrice(view);
                break;
            case R.id.ll_date:
                showDatePicker();
                break;
        }
    }
}
