/*
 * Shows a dialog that filters a trade list by trade type (all, completed or pending), by a from/to
 * date range, and by up to three counterparty names shown as deletable tags. The dialog binds
 * itself as the layout's view model, and onActivityCreated restores the saved choices from
 * PreferenceUtils into the views and into the fields fromMillis, toMillis and tags. Edits change
 * only those fields until submit writes them back to preferences. Submit and clear both ask
 * HomeActivity to refresh its trade list and then dismiss. onCreateDialog must run before
 * onActivityCreated, because every later step reads views through the binding it creates.
 */
package com.beldalia.commodity.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.beldalia.R;
import com.beldalia.commodity.binding.AbstractFilterBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.utils.NumberFormatter;
import com.cunoraz.tagview.TagView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class FilterDialogFragment extends BaseDialogFragment implements TagView.OnTagDeleteListener {

    /**
     * Created in onCreateDialog; every other method reads and writes the dialog's views through
     * it.
     */
    AbstractFilterBinding binding;
    /**
     * Counterparty names in the same order as the tag views, so one index addresses both. It stays
     * null until names are restored from preferences or the first name is added.
     */
    ArrayList<String> tags;
    /**
     * Chosen range bounds in epoch milliseconds, where 0 means no date chosen; these values, not
     * the labels, are what submit saves.
     */
    long fromMillis = 0, toMillis = 0;
    /**
     * Created lazily and kept across picker openings, so each picker opens on the day last chosen
     * or restored.
     */
    Calendar fromDate,toDate;
    /**
     * Returns null when getActivity() is not a HomeActivity.
     */
    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity) {
            return (HomeActivity) getActivity();
        }
        return null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle takes effect only when called before the dialog is built in onCreateDialog.
        super.onCreate(savedInstanceState);
        setStyle(2,
                android.R.style.Theme_Dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog.Builder.setView attaches the root itself.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_dialog_filter, null, false);
        binding.setViewModel(this);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(binding.getRoot());
        return alertDialogBuilder.create();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(binding.getRoot());
        // Registering this listener lets onTagDeleted keep the tags list in step with the tag
        // views.
        binding.tagGroup.setOnTagDeleteListener(this);
        binding.tagGroup.setTagMargin(10f);
        binding.tagGroup.setLineMargin(8f);
        binding.tagGroup.setTextPaddingLeft(10f);
        binding.tagGroup.setTextPaddingRight(10f);
        binding.tagGroup.setTextPaddingTop(5f);
        binding.tagGroup.settextPaddingBottom(5f);
        // Restore the previously saved filter state
        if(PreferenceUtils.getTradeType(getActivity()).equalsIgnoreCase("pending")){
            binding.radioThird.setChecked(true);
        }else if(PreferenceUtils.getTradeType(getActivity()).equalsIgnoreCase("completed")){
            binding.radioSecond.setChecked(true);
        }else{
            // Any saved type other than "pending" or "completed", including "all", selects the
            // first radio.
            binding.radioFirst.setChecked(true);
        }

        // A saved value of 0 means no date, so the label keeps its layout text and fromMillis
        // stays 0.
        if(PreferenceUtils.getTradeFromDate(getActivity()) != 0){
            fromMillis = PreferenceUtils.getTradeFromDate(getActivity());
            if(fromDate == null){
                fromDate = Calendar.getInstance();
            }
            fromDate.setTimeInMillis(fromMillis);
            updateFromDate(fromDate);
        }

        if(PreferenceUtils.getTradeToDate(getActivity()) != 0){
            toMillis = PreferenceUtils.getTradeToDate(getActivity());
            if(toDate == null){
                toDate = Calendar.getInstance();
            }
            toDate.setTimeInMillis(toMillis);
            updateToDate(toDate);
        }
        if(!TextUtils.isEmpty(PreferenceUtils.getTradeCounterParty(getActivity()))) {
            // Names are saved as one comma-joined string, so "A,B" becomes [A, B] and two tag
            // views. The copy into a new ArrayList is needed because Arrays.asList returns a
            // fixed-size list, and later add or remove calls on it would throw.
            tags = new ArrayList<>(Arrays.asList(PreferenceUtils.getTradeCounterParty(getActivity()).split(",")));
            if (tags != null && tags.size() > 0) {
                for(int i=0;i<tags.size();i++) {
                    // addTag adds only the view; the names are already in tags.
                    addTag(tags.get(i));
                }
            }
        }
    }
    @Override
    public void onTagDeleted(TagView tagView, com.cunoraz.tagview.Tag tag, int position) {
        // The same position removes the tag view and the list entry, because both were filled in
        // the same order.
        tagView.remove(position);
        if (tags!= null && tags.size() > 0){
            tags.remove(position);
        }
    }
    private void updateFromDate(Calendar calendar) {
        // Two-digit day, month and year. Setting fromMillis here keeps the shown date and the
        // saved value equal.
        String requiredFormat = "dd/MM/yy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(requiredFormat);
        String date = simpleDateFormat.format(calendar.getTime());
        fromMillis = calendar.getTimeInMillis();
        binding.textHint.setText(date);
        binding.textHint.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
    }
    /**
     * Same as updateFromDate for the end of the range, writing toMillis and the footer label.
     */
    private void  updateToDate(Calendar date){
        String requiredFormat = "dd/MM/yy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(requiredFormat);
        String date1 = simpleDateFormat.format(date.getTime());
        toMillis = date.getTimeInMillis();
        binding.textFooter.setText(date1);
        binding.textFooter.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
    }

    private void showFromDatePicker() {
        if(fromDate == null){
            fromDate = Calendar.getInstance();
        }
        DatePickerDialog datepicker = new DatePickerDialog(getActivity(),(R.style.AppTheme_AlertDialog), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The from date is set to the start of the chosen day (00:00:00.000), so trades
                // from that whole day fall inside the range.
                fromDate.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                fromDate.set(Calendar.MILLISECOND, 0);
                // A from date after the chosen to date clears the to date
                if (fromDate.getTimeInMillis() > toMillis) {
                    // An unset to date is 0, so any real from date passes the check above;
                    // choosing a from date with no to date just resets the to label again.
                    toMillis = 0;
                    binding.textFooter.setText(getResources().getString(R.string.dd_mm_yy));
                    binding.textFooter.setTextColor(ContextCompat.getColor(getActivity(), R.color.subtext_gray));
                }
                updateFromDate(fromDate);
            }
        }, fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH),
                fromDate.get(Calendar.DAY_OF_MONTH));
        datepicker.setTitle("");
        datepicker.show();
    }
    private void showToDatePicker() {
        if(toDate == null) {
            toDate = Calendar.getInstance();
        }
        DatePickerDialog datepickerDialog1 = new DatePickerDialog(getActivity(),(R.style.AppTheme_AlertDialog), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The to date is set to the end of the chosen day (23:59:59), so picking the same
                // day as the from date passes the check, because 23:59:59 is later than 00:00:00.
                toDate.set(year, monthOfYear, dayOfMonth,23,59,59);
                if (toDate.getTimeInMillis() >= fromMillis) {
                    updateToDate(toDate);
                } else {
                    // A rejected day leaves toMillis and the label unchanged, but toDate already
                    // holds it, so the next picker opens on that day.
                    showToast(getResources().getString(R.string.to_date_greater));
                }
            }

        }, toDate.get(Calendar.YEAR), toDate.get(Calendar.MONTH),
                toDate.get(Calendar.DAY_OF_MONTH));
        datepickerDialog1.setTitle("");
        datepickerDialog1.show();
    }

    private void addTag(String counterParty){
        // Builds a deletable, styled tag view. Clearing the search box makes room for the next
        // name, and this also happens during restore.
        com.cunoraz.tagview.Tag tag = new com.cunoraz.tagview.Tag(counterParty);
        tag.isDeletable = true;
        tag.layoutColor = ContextCompat.getColor(getActivity(),R.color.colorPrimary);
        tag.radius = 18f;
        tag.deleteIcon = "X";
        tag.deleteIndicatorColor = ContextCompat.getColor(getActivity(),R.color.white);
        tag.deleteIndicatorSize = 14f;
        tag.tagTextColor = ContextCompat.getColor(getActivity(),R.color.white);
        tag.tagTextSize = 16f;
        binding.tagGroup.addTag(tag);
        binding.inputSearch.setText("");

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {

            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // Display width in pixels; the dialog is 70 px narrower, so a 1080 px display gives a
            // 1010 px wide dialog, centred, with the area behind it dimmed to 0.6.
            final int width = wm.getDefaultDisplay().getWidth();
            getDialog().getWindow().setBackgroundDrawable(null);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(getDialog().getWindow().getAttributes());
            lp.width = width - 70;
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = (float) 0.6;
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setAttributes(lp);
        }
    }

    public void onClick(View view) {
        // The keyboard is hidden before any click is handled, whichever view was clicked.
        NumberFormatter.hideKeyboard(getActivity());
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.btn_submit:
                // The type strings written here are the same strings that onActivityCreated
                // compares when restoring the radios.
                if (binding.radioFirst.isChecked()) {
                    PreferenceUtils.setTradeType(getActivity(),"all");
                }else if(binding.radioSecond.isChecked()){
                    PreferenceUtils.setTradeType(getActivity(),"completed");

                }else if(binding.radioThird.isChecked()){
                    PreferenceUtils.setTradeType(getActivity(),"pending");

                }
                // 0 is saved when no date was chosen, which onActivityCreated reads back as no
                // date.
                PreferenceUtils.setTradeFromDate(getActivity(), fromMillis );
                PreferenceUtils.setTradeToDate(getActivity(),toMillis);
                // tags is null only if no names were restored or added, so the stored names stay
                // as they were. A list emptied by deletions saves an empty string, which restore
                // treats as no names.
                if(tags != null){
                    PreferenceUtils.setTradeCounterParty(getActivity(), TextUtils.join(",",tags));
                }
                getHomeActivity().refreshTradeList();
                dismiss();
                break;
            case R.id.add_outer:
                if(tags == null){
                    tags = new ArrayList<>();
                }
                // Trimming makes input of only spaces count as empty.
                String counterPartyName = binding.inputSearch.getText().toString().trim();
                if(!TextUtils.isEmpty(counterPartyName)){
                    // At most three names are allowed.
                    if(tags != null && tags.size() >= 3) {
                        showToast(getResources().getString(R.string.max_three_tags));
                    }else{
                        // ArrayList.contains uses exact, case-sensitive equality, so "abc" and
                        // "ABC" are both accepted.
                        if(!tags.contains(counterPartyName)) {
                            tags.add(counterPartyName);
                            addTag(counterPartyName);
                        }else{
                            showToast(getResources().getString(R.string.already_added_tags));
                        }

                    }
                }else {
                    showToast(getResources().getString(R.string.please_enter_counter_party_name));
                }
                break;
            case R.id.clear:
                // Clear resets both the saved preferences and the visible views to their defaults,
                // then refreshes and dismisses as submit does.
                PreferenceUtils.setTradeType(getActivity(),"all");
                binding.radioFirst.setChecked(true);
                PreferenceUtils.setTradeFromDate(getActivity(), 0);
                PreferenceUtils.setTradeToDate(getActivity(), 0);
                binding.textHint.setText(getResources().getString(R.string.dd_mm_yy));
                binding.textFooter.setText(getResources().getString(R.string.dd_mm_yy));
                binding.textHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.subtext_gray));
                binding.textFooter.setTextColor(ContextCompat.getColor(getActivity(), R.color.subtext_gray));
                PreferenceUtils.setTradeCounterParty(getActivity(), null);
                if(tags != null && tags.size() > 0){
                    tags.clear();
                    binding.tagGroup.removeAll();
                }
                getHomeActivity().refreshTradeList();
                dismiss();
                break;
            case R.id.tv_from_date:
                    showFromDatePicker();
                break;
            case R.id.tv_to_date:
                // The to picker's check compares against fromMillis, so a from date must be chosen
                // first.
                if(fromMillis == 0){
                    getHomeActivity().showSnackbar(getResources().getString(R.string.from_date_first), null,null);
                }else{
                    showToDatePicker();
                }
                break;
            default:break;
        }
    }
}
