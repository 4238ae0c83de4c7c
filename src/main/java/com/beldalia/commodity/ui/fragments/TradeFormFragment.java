/*
 * Builds the form for logging a new trade or editing an existing one, saves it to the local
 * TradeDbHelper store, and hands it to a presenter to send to the server. onCreate reads any trade
 * passed in the arguments and makes both presenters. onActivityCreated then fills the form from
 * that trade or from defaults, loads name suggestions, and only after that attaches the party-type
 * listener. Two date pickers share one Calendar and keep their choices as millisecond strings in
 * tradeTime and deliveryDate. The submit button copies the company name into the chosen party's
 * field, validates, writes the local row, sends it through a presenter and finishes the activity
 * with RESULT_OK, while showMessage and showNameError record the replies against the local row.
 */
package com.beldalia.commodity.ui.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.binding.TradeFormBaseBinding;
import com.beldalia.commodity.db.TradeDbHelper;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.model.TradeData;
import com.beldalia.commodity.ui.presenter.TradePresenter;
import com.beldalia.commodity.ui.presenter.UpdateTradePresenter;
import com.beldalia.commodity.ui.view.MessageView;
import com.beldalia.commodity.ui.view.NameView;
import com.beldalia.commodity.utils.DecimalDigitsFilter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Both presenters are given this fragment as their view in onCreate, so the MessageView and
 * NameView callbacks below are where their results are handled.
 */
public class TradeFormFragment extends BaseFragment implements MessageView, NameView {

    /**
     * Set in onCreateView, and every method that touches a widget goes through it, so none of them
     * may run before the view exists.
     */
    TradeFormBaseBinding binding;
    TradePresenter insertPresenter;
    UpdateTradePresenter updatePresenter;
    /**
     * Created lazily by whichever of setupSuggestions, showMessage, showNameError or the submit
     * branch runs first; each of them checks for null before use.
     */
    TradeDbHelper database;
    /**
     * Shared by both date pickers, so one picker opens on whatever date the other last set. It
     * stays null until a picker is first opened.
     */
    Calendar calendar;
    TradeData trade;

    /**
     * Empty means no trade date. Otherwise it holds the epoch milliseconds of the picked date as a
     * decimal string, as written by setTradeDate, or the stored value copied from an edited trade.
     */
    String tradeTime = "";
    /**
     * Follows the same convention as tradeTime for the delivery date; setDeliveryDate writes it
     * and the close_delivery_date button empties it.
     */
    String deliveryDate = "";
    /**
     * This is a boxed Boolean, so it must not be set to null: onActivityCreated() unboxes it in an if condition.
     */
    Boolean editMode = false;

    /**
     * Replaced by the list from getTradeNames() in setupSuggestions; the initial empty list only
     * covers the time before that runs.
     */
    List<String> suggestions = new ArrayList<>();

    /**
     * This method is used to setup the auto complete edit text.
     *
     * @param editText      EditText for which auto complete has to set.
     * @param suggestions   List of suggestions.
     */
    private void setupAutoComplete(EditText editText, List<String> suggestions) {
        // The cast requires each passed field to be an AutoCompleteTextView in the layout; a plain
        // EditText would throw ClassCastException here.
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) editText;
        // Suggestions drop down only once two characters have been typed.
        autoCompleteTextView.setThreshold(2);
        // Each field gets its own adapter over an array copied from the list, so later changes to
        // the suggestions list do not reach fields already set up.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item,
                suggestions.toArray(new String[suggestions.size()]));
        autoCompleteTextView.setAdapter(adapter);
    }

    /**
     * This method is used to show initial form data
     * @param trade Trade Data
     */
    private void populateForm(TradeData trade) {

        // Set person type
        if (trade.getTradePersonType().equalsIgnoreCase(getResources().getString(R.string.buyer))) {
            // The party type is matched case-insensitively against the localized buyer and seller
            // labels, and any other value falls to the broker branch. Each branch puts that
            // party's own name into unitInput and hides that party's outer row, leaving the other
            // two rows visible.
            binding.footerText.setText(getResources().getString(R.string.buyer).toUpperCase() + "* " +
                    getResources().getString(R.string.enter_company_name_detail));
            binding.unitInput.setText(this.trade.getTradeBuyerName());
            binding.buyerRadio.setChecked(true);
            binding.sellerOuter.setVisibility(View.VISIBLE);
            binding.buyerOuter.setVisibility(View.GONE);
            binding.brokerOuter.setVisibility(View.VISIBLE);
        } else if (trade.getTradePersonType().equalsIgnoreCase(getResources().getString(R.string.seller))) {
            binding.footerText.setText(getResources().getString(R.string.seller).toUpperCase() + "* " +
                    getResources().getString(R.string.enter_company_name_detail));
            binding.unitInput.setText(this.trade.getTradeSellerName());
            binding.sellerRadio.setChecked(true);
            binding.sellerOuter.setVisibility(View.GONE);
            binding.buyerOuter.setVisibility(View.VISIBLE);
            binding.brokerOuter.setVisibility(View.VISIBLE);
        } else {
            binding.footerText.setText(getResources().getString(R.string.broker).toUpperCase() + "* " +
                    getResources().getString(R.string.enter_company_name_detail));
            binding.unitInput.setText(this.trade.getTradeBrokerName());
            binding.brokerRadio.setChecked(true);
            binding.sellerOuter.setVisibility(View.VISIBLE);
            binding.buyerOuter.setVisibility(View.VISIBLE);
            binding.brokerOuter.setVisibility(View.GONE);
        }

        // Set trade type
        if (binding.pakkaRadio.getText().toString().equalsIgnoreCase(trade.getTradeType()))
            binding.pakkaRadio.setChecked(true);

        // Set quantity unit
        if (trade.getTradeQuantityUnit().equalsIgnoreCase(getResources().getString(R.string.bales))) {
            // Index 0 is chosen only for a bales unit and every other stored unit selects index 1,
            // so these indices must follow the spinner's entry order.
            binding.quantityUnitSpinner.setSelection(0);
        } else {
            binding.quantityUnitSpinner.setSelection(1);
        }

        // Set price unit
        if (trade.getTradePriceUnit().equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
            // The four known price units map to indices 0 to 3 in this order, and an unmatched
            // unit selects index 4.
            binding.priceUnitSpinner.setSelection(0);
        } else if (trade.getTradePriceUnit().equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
            binding.priceUnitSpinner.setSelection(1);
        } else if (trade.getTradePriceUnit().equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
            binding.priceUnitSpinner.setSelection(2);
        } else if (trade.getTradePriceUnit().equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
            binding.priceUnitSpinner.setSelection(3);
        } else {
            binding.priceUnitSpinner.setSelection(4);
        }

        // unitAutoComplete holds the seller name, priceInput the buyer name, quantityInput the
        // broker name, sellerEdit the region and notesEdit the variety. validateForm and the
        // submit branch read these fields back with the same mapping.
        binding.unitAutoComplete.setText(trade.getTradeSellerName());
        binding.priceInput.setText(trade.getTradeBuyerName());
        binding.quantityInput.setText(trade.getTradeBrokerName());
        binding.sellerEdit.setText(trade.getTradeRegion());
        binding.notesEdit.setText(trade.getTradeVariety());

        // The raw stored value is kept in deliveryDate so an unchanged date is saved back as it
        // was. The label shows the trade's formatted form, and the clear button appears only when
        // a value exists.
        deliveryDate = trade.getTradeDeliveryDate();
        if (deliveryDate != null && !deliveryDate.isEmpty()) {
            binding.hintText.setText(trade.getFormattedDeliveryDate());
            binding.menuButton.setVisibility(View.VISIBLE);
        }

        // Fields are again filled by content rather than by name: rateEdit carries staple,
        // amountEdit strength, and minimumEdit and maximumEdit the mic range.
        binding.quantityEdit.setText(trade.getTradeQuantity());
        binding.priceEdit.setText(trade.getTradePrice());
        binding.rateEdit.setText(trade.getTradeStaple());
        binding.amountEdit.setText(trade.getTradeStrength());
        binding.trashEdit.setText(trade.getTradeTrash());
        binding.moistureEdit.setText(trade.getTradeMoisture());
        binding.minimumEdit.setText(trade.getTradeMicMin());
        binding.maximumEdit.setText(trade.getTradeMicMax());
        binding.remarksEdit.setText(trade.getTradeRemark());

        // Mirrors the delivery date: the raw value is kept for saving, and the formatted one is
        // shown with its clear button only when a time is present.
        tradeTime = trade.getTradeTime();
        if (tradeTime != null && !tradeTime.isEmpty()) {
            binding.noteText.setText(trade.getFormattedDate());
            binding.backButton.setVisibility(View.VISIBLE);
        }

        binding.invoiceNumberEdit.setText(trade.getInvoiceNumber());
        binding.quantityCompletedEdit.setText(trade.getQuantityCompleted());
    }

    /**
     * This method is used to set the trade date.
     *
     * @param calendar Calendar instance.
     */
    private void setTradeDate(Calendar calendar) {

        // Format date and save
        String date = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
        // The stored value is epoch milliseconds, not the displayed text. For example, a pick of
        // day 5, month index 2 shows 05/03 followed by the year, while tradeTime holds that
        // instant's milliseconds.
        tradeTime = "" + calendar.getTimeInMillis();
        binding.noteText.setText(date);

        // Set delete button visibility
        binding.backButton.setVisibility(View.VISIBLE);
    }

    /**
     * This method is used to show the date picker for select trade date.
     */
    private void showTradeDatePicker() {

        // Created on first use and reused after that, so the dialog opens on the last date picked
        // in either picker, or on today before any pick.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The listener writes into the same shared calendar before it is formatted.
        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(), R.style.AppTheme_AlertDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar expects, so it passes straight through.
                // The time of day is fixed at 01:01:01, and set() leaves MILLISECOND untouched, so
                // the stored milliseconds keep the millisecond from when the calendar was created.
                calendar.set(year, monthOfYear, dayOfMonth, 1, 1, 1);
                setTradeDate(calendar);
            }
        }, year, month, day);
        // The empty title replaces the dialog's default title text.
        dateDialog.setTitle("");
        dateDialog.show();
    }

    /**
     * This method is used to show the date picker for select delivery date.
     */
    private void showDeliveryDatePicker() {

        // This is the same shared calendar as the trade date picker, so picking either date moves
        // the starting point of the other.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(), R.style.AppTheme_AlertDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Uses the same 01:01:01 time of day as the trade date, then stores the result
                // through setDeliveryDate.
                calendar.set(year, monthOfYear, dayOfMonth, 1, 1, 1);
                setDeliveryDate(calendar);
            }
        }, year, month, day);
        dateDialog.setTitle("");
        dateDialog.show();
    }

    /**
     * This method is used to validate the form.
     *
     * @return Flag status for valid or invalid.
     */
    private boolean validateForm() {

        // Holds the string resource id chosen by the first check that fails.
        int message;

        // Checks run in a fixed order and stop at the first field that is blank after trimming, so
        // only one error is shown per submit. Seller, buyer and broker names are checked before
        // quantity and rate, and input made only of spaces counts as empty.
        if (TextUtils.isEmpty(binding.unitAutoComplete.getText().toString().trim())) {
            message = R.string.valid_seller_name_error;
        } else if (TextUtils.isEmpty(binding.priceInput.getText().toString().trim())) {
            message = R.string.valid_buyer_name_error;
        } else if (TextUtils.isEmpty(binding.quantityInput.getText().toString().trim())) {
            message = R.string.valid_broker_name_error;
        } else if (TextUtils.isEmpty(binding.quantityEdit.getText().toString().trim())) {
            message = R.string.valid_quantity_error;
        } else if (TextUtils.isEmpty(binding.priceEdit.getText().toString().trim())) {
            message = R.string.valid_rate_error;
        } else {
            return true;
        }

        // Reached only when a check has failed, so message is always assigned by this point.
        showToast(getResources().getString(message));
        return false;
    }

    /**
     * This method is used to set the delivery date.
     *
     * @param calendar Calendar instance.
     */
    private void setDeliveryDate(Calendar calendar) {

        // Format date and save
        String date = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
        // Uses the same form as tradeTime: milliseconds as a string for storage, and dd/MM/yyyy
        // for the label.
        deliveryDate = "" + calendar.getTimeInMillis();
        binding.hintText.setText(date);

        // Set delete button visibility
        binding.menuButton.setVisibility(View.VISIBLE);
    }

    /**
     * This method is used to setup person type listener.
     */
    private void setupPersonTypeListener() {
        // This listener is registered after the form is populated in onActivityCreated(), so the setChecked calls
        // made there do not reach it. That is why populateForm and the new-trade defaults set the
        // same visibilities themselves.
        binding.partyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Buyer and seller break out of the switch so the last line shows brokerOuter
                // again, undoing a hide left by an earlier broker choice. Broker returns early to
                // keep brokerOuter hidden. For example, broker then buyer ends with sellerOuter
                // and brokerOuter shown and buyerOuter hidden.
                switch (checkedId) {

                    case R.id.rb_buyer:
                        binding.footerText.setText(getResources().getString(R.string.buyer).toUpperCase() + "* " +
                                getResources().getString(R.string.enter_company_name_detail));
                        binding.sellerOuter.setVisibility(View.VISIBLE);
                        binding.buyerOuter.setVisibility(View.GONE);
                        break;

                    case R.id.rb_seller:
                        binding.footerText.setText(getResources().getString(R.string.seller).toUpperCase() + "* " +
                                getResources().getString(R.string.enter_company_name_detail));
                        binding.sellerOuter.setVisibility(View.GONE);
                        binding.buyerOuter.setVisibility(View.VISIBLE);
                        break;

                    case R.id.rb_broker:
                        binding.footerText.setText(getResources().getString(R.string.broker).toUpperCase() + "* " +
                                getResources().getString(R.string.enter_company_name_detail));
                        binding.sellerOuter.setVisibility(View.VISIBLE);
                        binding.buyerOuter.setVisibility(View.VISIBLE);
                        binding.brokerOuter.setVisibility(View.GONE);
                        return;

                    // Any other id, such as -1 when the check is cleared, leaves the form
                    // unchanged.
                    default:
                        return;
                }

                binding.brokerOuter.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * This method is used to setup suggestions for auto complete edit text.
     */
    private void setupSuggestions() {
        // Opened here on first use and reused later by the submit and callback paths.
        if (database == null) {
            database = new TradeDbHelper(getActivity());
        }

        // Reloaded each time onActivityCreated runs.
        suggestions = database.getTradeNames();

        // All four name fields share these suggestions: the company field and the seller, buyer
        // and broker fields.
        setupAutoComplete(binding.unitInput, suggestions);
        setupAutoComplete(binding.unitAutoComplete, suggestions);
        setupAutoComplete(binding.priceInput, suggestions);
        setupAutoComplete(binding.quantityInput, suggestions);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_trade, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An edited trade arrives as the Parcelable under "object". Without it, trade stays null
        // and the form starts from defaults.
        if (getArguments() != null && getArguments().containsKey("object")) {
            trade = getArguments().getParcelable("object");
        }

        // Both presenters are built before any view exists. On submit, one of them is picked for
        // each trade.
        insertPresenter = new TradePresenter();
        insertPresenter.setView(this);

        updatePresenter = new UpdateTradePresenter();
        updatePresenter.setView(this);
    }

    /**
     * Must be called with true only when an "object" argument is also given, because the update
     * branch of onClick reads trade's id and status without a null check. The value is read in
     * onActivityCreated for the header and again on submit.
     */
    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void showMessage(String tradeId, String key) {
        // Stores the server id against the local key. onClick sends an edit through updateTrade
        // only when the trade carries a server id.
        Log.i("INFORMATION", "TradeId: " + tradeId + " added in server successfully for local id: " + key);

        // This callback can arrive before any other path has opened the DB helper, so one is made
        // here from the context.
        if (database == null) {
            database = new TradeDbHelper(getContext());
        }
        database.setServerTradeId(key, tradeId);
    }

    @Override
    public void showNameError(String key) {
        Log.i("INFORMATION", "TradeId: " + key + " updated in server successfully");

        // Uses the same lazy DB setup as showMessage, for a callback that arrives before anything
        // else has opened the helper.
        if (database == null) {
            database = new TradeDbHelper(getContext());
        }
        database.markTradeSynced(key);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setFilters replaces the layout's own filters with a single DecimalDigitsFilter per
        // numeric field. This happens before any text is set, so values loaded by populateForm
        // also pass through these filters.
        binding.priceEdit.setFilters(new InputFilter[] {new DecimalDigitsFilter(7,2)});
        binding.rateEdit.setFilters(new InputFilter[] {new DecimalDigitsFilter(2,1)});
        binding.trashEdit.setFilters(new InputFilter[] {new DecimalDigitsFilter(1,1)});
        binding.moistureEdit.setFilters(new InputFilter[] {new DecimalDigitsFilter(1,1)});
        binding.minimumEdit.setFilters(new InputFilter[] {new DecimalDigitsFilter(1,1)});
        binding.maximumEdit.setFilters(new InputFilter[] {new DecimalDigitsFilter(1,1)});

        // Show data if applicable
        if (trade != null) {
            populateForm(trade);
        } else {
            // A new trade defaults to a quantity of 100 and the buyer party, with the saved
            // company name as the user's own party name.
            binding.quantityEdit.setText("100");
            binding.footerText.setText(getResources().getString(R.string.buyer).toUpperCase() + "* " +
                    getResources().getString(R.string.enter_company_name_detail));
            binding.unitInput.setText(PreferenceUtils.getCompanyName(getActivity()));
            binding.buyerRadio.setChecked(true);
            binding.sellerOuter.setVisibility(View.VISIBLE);
            binding.buyerOuter.setVisibility(View.GONE);
            binding.brokerOuter.setVisibility(View.VISIBLE);
        }

        // Unboxes editMode. Only the header changes here; the save path is chosen again on submit.
        if (editMode) {
            binding.headerText.setText(getResources().getString(R.string.update_trade));
        }

        setupSuggestions();
        setupPersonTypeListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * Dispatches on the clicked view's id, and ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_date:
                showTradeDatePicker();
                break;

            // Clearing also empties the stored value, so the trade is saved with an empty trade
            // time rather than the old one.
            case R.id.close_date:
                tradeTime = "";
                binding.noteText.setText(tradeTime);
                binding.backButton.setVisibility(View.GONE);
                break;

            case R.id.ll_delivery_date:
                showDeliveryDatePicker();
                break;

            // Clearing empties deliveryDate too, so an empty delivery date is saved.
            case R.id.close_delivery_date:
                deliveryDate = "";
                binding.hintText.setText(deliveryDate);
                binding.menuButton.setVisibility(View.GONE);
                break;

            case R.id.btn_submit:

                // Opens the DB helper if neither setupSuggestions nor a callback has done so yet.
                if (database == null) {
                    database = new TradeDbHelper(getActivity());
                }

                // Copy company name into the name field of the selected person type
                RadioButton radioButton = (RadioButton) getActivity().findViewById(binding.partyGroup.getCheckedRadioButtonId());
                // findViewById returns null when no button is checked (id -1), so a party type
                // must always be selected; onActivityCreated() always checks one. The label is compared with the
                // localized buyer and seller strings, and any other label counts as broker.
                String personType = radioButton.getText().toString().trim();
                // The user's own name is typed once into unitInput and copied here into the buyer,
                // seller or broker field. This runs before validateForm, so the copied field
                // passes its blank check.
                if (personType.equalsIgnoreCase(getResources().getString(R.string.buyer))) {
                    binding.priceInput.setText(binding.unitInput.getText().toString().trim());
                } else if (personType.equalsIgnoreCase(getResources().getString(R.string.seller))) {
                    binding.unitAutoComplete.setText(binding.unitInput.getText().toString().trim());
                } else {
                    binding.quantityInput.setText(binding.unitInput.getText().toString().trim());
                }

                if (validateForm()) {

                    // The trade type label comes from typeGroup's checked button, also looked up
                    // through the activity's views.
                    radioButton = (RadioButton) getActivity().findViewById(binding.typeGroup.getCheckedRadioButtonId());
                    String type = radioButton.getText().toString().trim();

                    // tradeData mirrors the row written below and is what the presenter sends. Its
                    // id and status are added after the database write.
                    TradeData tradeData = new TradeData();
                    tradeData.setTradePersonType(personType);
                    tradeData.setTradeSellerName(binding.unitAutoComplete.getText().toString().trim());
                    tradeData.setTradeBuyerName(binding.priceInput.getText().toString().trim());
                    tradeData.setTradeBrokerName(binding.quantityInput.getText().toString().trim());
                    tradeData.setTradeRegion(binding.sellerEdit.getText().toString().trim());
                    tradeData.setTradeVariety(binding.notesEdit.getText().toString().trim());
                    tradeData.setTradeDeliveryDate(deliveryDate);
                    tradeData.setTradeQuantity(binding.quantityEdit.getText().toString().trim());
                    tradeData.setTradeQuantityUnit(binding.quantityUnitSpinner.getSelectedItem().toString().trim());
                    tradeData.setTradePrice(binding.priceEdit.getText().toString().trim());
                    tradeData.setTradePriceUnit(binding.priceUnitSpinner.getSelectedItem().toString().trim());
                    tradeData.setTradeType(type);
                    tradeData.setTradeStaple(binding.rateEdit.getText().toString().trim());
                    tradeData.setTradeStrength(binding.amountEdit.getText().toString().trim());
                    tradeData.setTradeTrash(binding.trashEdit.getText().toString().trim());
                    tradeData.setTradeMoisture(binding.moistureEdit.getText().toString().trim());
                    tradeData.setTradeMicMin(binding.minimumEdit.getText().toString().trim());
                    tradeData.setTradeMicMax(binding.maximumEdit.getText().toString().trim());
                    tradeData.setTradeRemark(binding.remarksEdit.getText().toString().trim());
                    tradeData.setTradeTime(tradeTime);
                    tradeData.setInvoiceNumber(binding.invoiceNumberEdit.getText().toString().trim());
                    tradeData.setQuantityCompleted(binding.quantityCompletedEdit.getText().toString().trim());
                    // Every saved trade, new or edited, is sent as active.
                    tradeData.setIsActive(1);

                    // Passed with the trade to whichever presenter handles it.
                    String userName = PreferenceUtils.getUsername(getContext());
                    // For a new trade, a select_content analytics event tagged TradeLog is logged
                    // with the user's phone and name, followed by a local insert with a pending
                    // status.
                    if (!editMode) {
                        Bundle bundle = new Bundle();
                        bundle.putString("item_id", PreferenceUtils.getUserPhone(getActivity()));
                        bundle.putString("item_name", PreferenceUtils.getUserName(getActivity()));
                        bundle.putString("content_type", "TradeLog");
                        bundle.putString("MOBILE_NUMBER", PreferenceUtils.getUserPhone(getActivity()));
                        bundle.putString("USER_NAME", PreferenceUtils.getUserName(getActivity()));
                        CommodityApp.getInstance().getAnalytics().logEvent("select_content", bundle);

                        // The local row is written before the server call, and the id it returns
                        // is set on tradeData before sending.
                        int id = database.insertTradeLog(personType,
                                binding.unitAutoComplete.getText().toString().trim(),
                                binding.priceInput.getText().toString().trim(),
                                binding.quantityInput.getText().toString().trim(),
                                binding.sellerEdit.getText().toString().trim(),
                                binding.notesEdit.getText().toString().trim(),
                                deliveryDate,
                                binding.quantityEdit.getText().toString().trim(),
                                binding.quantityUnitSpinner.getSelectedItem().toString().trim(),
                                binding.priceEdit.getText().toString().trim(),
                                binding.priceUnitSpinner.getSelectedItem().toString().trim(),
                                type,
                                binding.rateEdit.getText().toString().trim(),
                                binding.amountEdit.getText().toString().trim(),
                                binding.trashEdit.getText().toString().trim(),
                                binding.moistureEdit.getText().toString().trim(),
                                binding.minimumEdit.getText().toString().trim(),
                                binding.maximumEdit.getText().toString().trim(),
                                binding.remarksEdit.getText().toString().trim(),
                                tradeTime,
                                getResources().getString(R.string.pending),
                                binding.invoiceNumberEdit.getText().toString().trim(),
                                binding.quantityCompletedEdit.getText().toString().trim()
                                );
                        showToast(getResources().getString(R.string.trade_logged_successfully));

                        // Update trade data and send it to the server
                        tradeData.setTradeId(id);
                        tradeData.setTradeStatus(getResources().getString(R.string.pending));
                        insertPresenter.addTrade(getContext(), tradeData, userName);

                    } else {
                        // An edit rewrites the same local row by trade's id and keeps the existing
                        // status instead of resetting it to pending.
                        database.updateTradeLog(trade.getTradeId(),
                                personType,
                                binding.unitAutoComplete.getText().toString().trim(),
                                binding.priceInput.getText().toString().trim(),
                                binding.quantityInput.getText().toString().trim(),
                                binding.sellerEdit.getText().toString().trim(),
                                binding.notesEdit.getText().toString().trim(),
                                deliveryDate,
                                binding.quantityEdit.getText().toString().trim(),
                                binding.quantityUnitSpinner.getSelectedItem().toString().trim(),
                                binding.priceEdit.getText().toString().trim(),
                                binding.priceUnitSpinner.getSelectedItem().toString().trim(),
                                type,
                                binding.rateEdit.getText().toString().trim(),
                                binding.amountEdit.getText().toString().trim(),
                                binding.trashEdit.getText().toString().trim(),
                                binding.moistureEdit.getText().toString().trim(),
                                binding.minimumEdit.getText().toString().trim(),
                                binding.maximumEdit.getText().toString().trim(),
                                binding.remarksEdit.getText().toString().trim(),
                                tradeTime,
                                trade.getTradeStatus(),
                                binding.invoiceNumberEdit.getText().toString().trim(),
                                binding.quantityCompletedEdit.getText().toString().trim()
                        );

                        showToast(getResources().getString(R.string.trade_updated_successfully));

                        // Update trade data and send it to the server
                        tradeData.setTradeId(trade.getTradeId());
                        tradeData.setTradeStatus(trade.getTradeStatus());
                        tradeData.setServerTradeId(trade.getServerTradeId());
                        // A trade with no server id yet is added as new on the server; one that
                        // already has a server id is updated instead.
                        if (CommodityApp.isNullOrEmpty(trade.getServerTradeId())) {
                            insertPresenter.addTrade(getContext(), tradeData, userName);
                        } else {
                            updatePresenter.updateTrade(getContext(), tradeData, userName);
                        }
                    }

                    // After either path the host activity gets RESULT_OK with an empty intent and
                    // closes as soon as the presenter call returns.
                    Intent intent = new Intent();
                    getActivity().setResult(getActivity().RESULT_OK, intent);
                    getActivity().finish();
                }
                break;
        }
    }
}
