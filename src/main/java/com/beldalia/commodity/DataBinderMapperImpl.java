/*
 * Turns an inflated view plus a layout resource id into the matching ViewDataBinding object, and
 * maps layout tag strings back to resource ids. A lookup on the resource id first yields a small
 * local number from 1 to 63. getDataBinder then splits those numbers into groups of fifty and
 * hands each one to its group's factory method. That method checks the view's tag against the
 * expected string before constructing the binding class paired with that case. getLayoutId runs
 * the reverse direction, from a tag string to a resource id, through a separate map that is built
 * on first use; the local numbers, the tag strings and the case labels must all agree for a layout
 * to bind.
 */
package com.beldalia.commodity;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.beldalia.R;
import com.beldalia.commodity.binding.BottomNavigationItemBindingImpl;
import com.beldalia.commodity.binding.BottomNavigationSmallItemBindingImpl;
import com.beldalia.commodity.binding.CalculatorFormBindingImpl;
import com.beldalia.commodity.binding.CardGridBindingImpl;
import com.beldalia.commodity.binding.CottonCostFormBindingImpl;
import com.beldalia.commodity.binding.SecondaryOtpBinding;
import com.beldalia.commodity.binding.DataListBindingImpl;
import com.beldalia.commodity.binding.DeleteItemBinding;
import com.beldalia.commodity.binding.ExchangeBinding2;
import com.beldalia.commodity.binding.ExchangeBindingImpl;
import com.beldalia.commodity.binding.ExchangeListBinding;
import com.beldalia.commodity.binding.ExchangeListBindingImpl;
import com.beldalia.commodity.binding.ExportItemBinding;
import com.beldalia.commodity.binding.FilterBinding;
import com.beldalia.commodity.binding.FontItemBinding;
import com.beldalia.commodity.binding.ForgotPasswordBindingImpl;
import com.beldalia.commodity.binding.FragmentExchangeBindingImpl;
import com.beldalia.commodity.binding.HomeBinding;
import com.beldalia.commodity.binding.LinearLabelBinding;
import com.beldalia.commodity.binding.LinearTextBinding;
import com.beldalia.commodity.binding.ListFragmentBindingImpl;
import com.beldalia.commodity.binding.ListItemTradeBinding;
import com.beldalia.commodity.binding.LogoTitleBindingImpl;
import com.beldalia.commodity.binding.LoginBinding;
import com.beldalia.commodity.binding.LoginUsernameBinding;
import com.beldalia.commodity.binding.MarketPriceBindingImpl;
import com.beldalia.commodity.binding.MenuBinding;
import com.beldalia.commodity.binding.NextButtonBindingImpl;
import com.beldalia.commodity.binding.NoDataListBindingImpl;
import com.beldalia.commodity.binding.OtherBinding;
import com.beldalia.commodity.binding.OtpActivityBindingImpl;
import com.beldalia.commodity.binding.OtpBinding;
import com.beldalia.commodity.binding.PollPriceBindingImpl;
import com.beldalia.commodity.binding.PriceCalculatorBinding;
import com.beldalia.commodity.binding.RateFormBindingImpl;
import com.beldalia.commodity.binding.RecyclerBindingImpl;
import com.beldalia.commodity.binding.RegisterActivityBindingImpl;
import com.beldalia.commodity.binding.ResultContainerBinding;
import com.beldalia.commodity.binding.RoleFilterBinding;
import com.beldalia.commodity.binding.SampleTradesBinding;
import com.beldalia.commodity.binding.ShareBinding;
import com.beldalia.commodity.binding.SideMenuBindingImpl;
import com.beldalia.commodity.binding.SingleDataBinding;
import com.beldalia.commodity.binding.SplashActivityBindingImpl;
import com.beldalia.commodity.binding.SyncFormBindingImpl;
import com.beldalia.commodity.binding.TabPagerBinding;
import com.beldalia.commodity.binding.MainPagerBindingImpl;
import com.beldalia.commodity.binding.TradeHistoryPagerBindingImpl;
import com.beldalia.commodity.binding.TaxRateFormBindingImpl;
import com.beldalia.commodity.binding.TextCaptionBinding;
import com.beldalia.commodity.binding.TextItemBinding;
import com.beldalia.commodity.binding.TextLabelBinding;
import com.beldalia.commodity.binding.TabsWithViewPagerBindingImpl;
import com.beldalia.commodity.binding.ToolbarBackBinding;
import com.beldalia.commodity.binding.TradeFormBinding;
import com.beldalia.commodity.binding.TradeSummaryBinding;
import com.beldalia.commodity.binding.TradeTypeBinding;
import com.beldalia.commodity.binding.UnitFragmentBinding;
import com.beldalia.commodity.binding.UrlItemBinding;
import com.beldalia.commodity.binding.UserItemBinding;
import com.beldalia.commodity.binding.UserListBindingImpl;
import com.beldalia.commodity.binding.ViewPagerTabsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the mapper for the layouts listed in its two tables. Anything it does not know yields
 * null or 0 rather than an error, while a known layout with a missing or wrong tag throws.
 * collectDependencies names one further mapper, taken from the data binding library's baseAdapters
 * package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are dense local numbers 1 through 63, which the
     * factory switches use as case labels. The value 0 is never stored, because SparseIntArray.get
     * returns 0 for a missing key and getDataBinder reads 0 as "layout not handled here". The
     * constructor argument only sets the starting capacity.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(63); // size of supported layouts

    static {
        // Local numbers follow the alphabetical order of the layout names, starting at 1. Each
        // number must equal the case label that builds the binding for the same layout. For
        // example, activity_forgot_password gets 1, and case 1 in createBindingGroupOne checks for
        // the tag layout/activity_forgot_password_0.
        layoutIds.put(R.layout.activity_forgot_password, 1);
        layoutIds.put(R.layout.activity_home, 2);
        layoutIds.put(R.layout.activity_login_username, 3);
        layoutIds.put(R.layout.activity_mobile, 4);
        layoutIds.put(R.layout.activity_other, 5);
        layoutIds.put(R.layout.activity_otp, 6);
        layoutIds.put(R.layout.activity_otp_username, 7);
        layoutIds.put(R.layout.activity_register, 8);
        layoutIds.put(R.layout.activity_splash, 9);
        layoutIds.put(R.layout.bottom_navigation_item, 10);
        layoutIds.put(R.layout.bottom_navigation_small_item, 11);
        layoutIds.put(R.layout.fragment_active_surveys_sdk, 12);
        layoutIds.put(R.layout.fragment_buyer, 13);
        layoutIds.put(R.layout.fragment_calculator, 14);
        layoutIds.put(R.layout.fragment_converter, 15);
        layoutIds.put(R.layout.fragment_cotlook_feed, 16);
        layoutIds.put(R.layout.fragment_dashboard, 17);
        layoutIds.put(R.layout.fragment_dialog_accept_trade, 18);
        layoutIds.put(R.layout.fragment_dialog_authorize_sharing, 19);
        layoutIds.put(R.layout.fragment_dialog_change_mobile, 20);
        layoutIds.put(R.layout.fragment_dialog_filter, 21);
        // Numbers come purely from position in this sorted list, so inserting a name in the middle
        // renumbers every entry after it. Each shifted number then needs its case label in the
        // factory methods moved to match, or a layout would be checked against another layout's
        // tag.
        layoutIds.put(R.layout.fragment_exchange, 22);
        layoutIds.put(R.layout.fragment_invoice, 23);
        layoutIds.put(R.layout.fragment_kapas, 24);
        layoutIds.put(R.layout.fragment_lint, 25);
        layoutIds.put(R.layout.fragment_market_information, 26);
        layoutIds.put(R.layout.fragment_market_update, 27);
        layoutIds.put(R.layout.fragment_my_profile, 28);
        layoutIds.put(R.layout.fragment_poll_price, 29);
        layoutIds.put(R.layout.fragment_poll_prices, 30);
        layoutIds.put(R.layout.fragment_select_survey_reminder, 31);
        layoutIds.put(R.layout.fragment_select_user_reminder, 32);
        layoutIds.put(R.layout.fragment_seller, 33);
        layoutIds.put(R.layout.fragment_share_survey, 34);
        layoutIds.put(R.layout.fragment_side_menu, 35);
        layoutIds.put(R.layout.fragment_summary_trade, 36);
        layoutIds.put(R.layout.fragment_survey_results, 37);
        layoutIds.put(R.layout.fragment_surveys, 38);
        layoutIds.put(R.layout.fragment_trade, 39);
        layoutIds.put(R.layout.fragment_trade_history, 40);
        layoutIds.put(R.layout.fragment_trade_log_list, 41);
        layoutIds.put(R.layout.fragment_unit, 42);
        layoutIds.put(R.layout.fragment_web_view, 43);
        layoutIds.put(R.layout.import_help_alert, 44);
        layoutIds.put(R.layout.list_item_accept_trade, 45);
        layoutIds.put(R.layout.list_item_exchange, 46);
        layoutIds.put(R.layout.list_item_market_update, 47);
        layoutIds.put(R.layout.list_item_market_url, 48);
        layoutIds.put(R.layout.list_item_menu_header, 49);
        // Number 50 is the last entry of the first factory group, since (50 - 1) / 50 = 0. The
        // next entry, 51, moves to the second group because (51 - 1) / 50 = 1, so the split falls
        // between these two lines.
        layoutIds.put(R.layout.list_item_poll_price, 50);
        layoutIds.put(R.layout.list_item_side_menu, 51);
        layoutIds.put(R.layout.list_item_spinner, 52);
        layoutIds.put(R.layout.list_item_spinner_market, 53);
        layoutIds.put(R.layout.list_item_spinner_small, 54);
        layoutIds.put(R.layout.list_item_trade, 55);
        layoutIds.put(R.layout.list_item_user, 56);
        layoutIds.put(R.layout.menu_item_delete, 57);
        layoutIds.put(R.layout.menu_item_export, 58);
        layoutIds.put(R.layout.menu_item_mark_complete, 59);
        layoutIds.put(R.layout.menu_item_mark_pending, 60);
        layoutIds.put(R.layout.menu_item_share, 61);
        layoutIds.put(R.layout.tool_bar, 62);
        // 63 is the highest local number, and (63 - 1) / 50 = 1 sends it to createBindingGroupTwo.
        // A local number of 101 or more would give group index 2, which getDataBinder has no case
        // for and would answer with null.
        layoutIds.put(R.layout.tool_bar_back, 63);
    }

    /**
     * Keeps the tag-to-layout map in its own nested class so the JVM fills it only when the class
     * is first used. That happens on the first getLayoutId call with a non-null tag, so code that
     * only calls getDataBinder never builds this map.
     */
    private static class LayoutTags {
        /**
         * Keys are the full tag strings a bound view carries, in the form layout/<name>_0, and
         * values are R.layout ids, the same keys used by layoutIds. The two tables each hold the
         * same 63 layouts, one entry per layout, and are kept in step only by hand.
         */
        static final HashMap<String, Integer> layoutNameIds = new HashMap<>(63);

        static {
            // The _0 suffix is the same one the factory cases compare against. A tag string mapped
            // here and the string checked in createBindingGroupOne or createBindingGroupTwo are
            // therefore identical text for the same layout.
            layoutNameIds.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
            layoutNameIds.put("layout/activity_home_0", R.layout.activity_home);
            layoutNameIds.put("layout/activity_login_username_0", R.layout.activity_login_username);
            layoutNameIds.put("layout/activity_mobile_0", R.layout.activity_mobile);
            layoutNameIds.put("layout/activity_other_0", R.layout.activity_other);
            layoutNameIds.put("layout/activity_otp_0", R.layout.activity_otp);
            layoutNameIds.put("layout/activity_otp_username_0", R.layout.activity_otp_username);
            layoutNameIds.put("layout/activity_register_0", R.layout.activity_register);
            layoutNameIds.put("layout/activity_splash_0", R.layout.activity_splash);
            layoutNameIds.put("layout/bottom_navigation_item_0", R.layout.bottom_navigation_item);
            layoutNameIds.put("layout/bottom_navigation_small_item_0", R.layout.bottom_navigation_small_item);
            layoutNameIds.put("layout/fragment_active_surveys_sdk_0", R.layout.fragment_active_surveys_sdk);
            layoutNameIds.put("layout/fragment_buyer_0", R.layout.fragment_buyer);
            layoutNameIds.put("layout/fragment_calculator_0", R.layout.fragment_calculator);
            layoutNameIds.put("layout/fragment_converter_0", R.layout.fragment_converter);
            layoutNameIds.put("layout/fragment_cotlook_feed_0", R.layout.fragment_cotlook_feed);
            layoutNameIds.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
            layoutNameIds.put("layout/fragment_dialog_accept_trade_0", R.layout.fragment_dialog_accept_trade);
            layoutNameIds.put("layout/fragment_dialog_authorize_sharing_0", R.layout.fragment_dialog_authorize_sharing);
            layoutNameIds.put("layout/fragment_dialog_change_mobile_0", R.layout.fragment_dialog_change_mobile);
            layoutNameIds.put("layout/fragment_dialog_filter_0", R.layout.fragment_dialog_filter);
            layoutNameIds.put("layout/fragment_exchange_0", R.layout.fragment_exchange);
            layoutNameIds.put("layout/fragment_invoice_0", R.layout.fragment_invoice);
            layoutNameIds.put("layout/fragment_kapas_0", R.layout.fragment_kapas);
            layoutNameIds.put("layout/fragment_lint_0", R.layout.fragment_lint);
            layoutNameIds.put("layout/fragment_market_information_0", R.layout.fragment_market_information);
            layoutNameIds.put("layout/fragment_market_update_0", R.layout.fragment_market_update);
            layoutNameIds.put("layout/fragment_my_profile_0", R.layout.fragment_my_profile);
            layoutNameIds.put("layout/fragment_poll_price_0", R.layout.fragment_poll_price);
            layoutNameIds.put("layout/fragment_poll_prices_0", R.layout.fragment_poll_prices);
            layoutNameIds.put("layout/fragment_select_survey_reminder_0", R.layout.fragment_select_survey_reminder);
            layoutNameIds.put("layout/fragment_select_user_reminder_0", R.layout.fragment_select_user_reminder);
            layoutNameIds.put("layout/fragment_seller_0", R.layout.fragment_seller);
            layoutNameIds.put("layout/fragment_share_survey_0", R.layout.fragment_share_survey);
            layoutNameIds.put("layout/fragment_side_menu_0", R.layout.fragment_side_menu);
            layoutNameIds.put("layout/fragment_summary_trade_0", R.layout.fragment_summary_trade);
            layoutNameIds.put("layout/fragment_survey_results_0", R.layout.fragment_survey_results);
            layoutNameIds.put("layout/fragment_surveys_0", R.layout.fragment_surveys);
            layoutNameIds.put("layout/fragment_trade_0", R.layout.fragment_trade);
            layoutNameIds.put("layout/fragment_trade_history_0", R.layout.fragment_trade_history);
            layoutNameIds.put("layout/fragment_trade_log_list_0", R.layout.fragment_trade_log_list);
            layoutNameIds.put("layout/fragment_unit_0", R.layout.fragment_unit);
            layoutNameIds.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
            layoutNameIds.put("layout/import_help_alert_0", R.layout.import_help_alert);
            layoutNameIds.put("layout/list_item_accept_trade_0", R.layout.list_item_accept_trade);
            layoutNameIds.put("layout/list_item_exchange_0", R.layout.list_item_exchange);
            layoutNameIds.put("layout/list_item_market_update_0", R.layout.list_item_market_update);
            layoutNameIds.put("layout/list_item_market_url_0", R.layout.list_item_market_url);
            layoutNameIds.put("layout/list_item_menu_header_0", R.layout.list_item_menu_header);
            layoutNameIds.put("layout/list_item_poll_price_0", R.layout.list_item_poll_price);
            layoutNameIds.put("layout/list_item_side_menu_0", R.layout.list_item_side_menu);
            layoutNameIds.put("layout/list_item_spinner_0", R.layout.list_item_spinner);
            layoutNameIds.put("layout/list_item_spinner_market_0", R.layout.list_item_spinner_market);
            layoutNameIds.put("layout/list_item_spinner_small_0", R.layout.list_item_spinner_small);
            layoutNameIds.put("layout/list_item_trade_0", R.layout.list_item_trade);
            layoutNameIds.put("layout/list_item_user_0", R.layout.list_item_user);
            layoutNameIds.put("layout/menu_item_delete_0", R.layout.menu_item_delete);
            layoutNameIds.put("layout/menu_item_export_0", R.layout.menu_item_export);
            layoutNameIds.put("layout/menu_item_mark_complete_0", R.layout.menu_item_mark_complete);
            layoutNameIds.put("layout/menu_item_mark_pending_0", R.layout.menu_item_mark_pending);
            layoutNameIds.put("layout/menu_item_share_0", R.layout.menu_item_share);
            layoutNameIds.put("layout/tool_bar_0", R.layout.tool_bar);
            layoutNameIds.put("layout/tool_bar_back_0", R.layout.tool_bar_back);
        }
    }

    /**
     * Builds the binding for a single root view. The result depends on three checks in turn:
     * whether layoutId is in layoutIds, whether the view has a tag, and whether that tag is the
     * exact string the matching case expects. Worked case: R.layout.fragment_trade gives 39, and
     * (39 - 1) / 50 = 0 selects createBindingGroupOne. There, case 39 returns a TradeFormBinding
     * if the tag equals layout/fragment_trade_0.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An absent key comes back as 0, so a layout id this table lacks falls through to the null
        // at the end without the view being touched.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Stored values run from 1 to 63, so a positive result is the same as "key present".
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be handled, so views of unhandled
            // layouts may carry no tag at all.
            final Object tag = view.getTag();
            // A null tag would fail every equals check in the factory methods and end as an
            // IllegalArgumentException naming the layout. Checking here gives the missing-tag case
            // its own message instead.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // local ids are split into groups of 50 per factory method
            switch ((localizedLayoutId - 1) / 50) {
                // Local numbers 1 to 50 land here. Subtracting 1 first keeps 50 in this group,
                // since 49 / 50 = 0 while 50 / 50 would be 1.
                case 0: {
                    return createBindingGroupOne(bindingComponent, view, localizedLayoutId, tag);
                }
                // Local numbers 51 to 100 would land here; the table currently stops at 63.
                case 1: {
                    return createBindingGroupTwo(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for layout ids not in layoutIds, and for any group index without a case above.
        // Callers get null, not an exception, for layouts this mapper does not know.
        return null;
    }

    /**
     * Each case accepts exactly one tag string and constructs one binding class from
     * bindingComponent and the view. The string literal is the receiver of equals, so a non-String
     * tag or another layout's string simply compares false and leads to the throw, with the
     * received tag in the message. Falling off the switch returns null, which getDataBinder's
     * group split prevents for local numbers 1 to 50.
     */
    private ViewDataBinding createBindingGroupOne(DataBindingComponent bindingComponent, View view,
            int localizedLayoutId, Object tag) {
        // The switch key is the local number, not the resource id. R.layout values can therefore
        // change without touching these cases; only the table entries, which name the R.layout
        // fields, have to follow.
        switch(localizedLayoutId) {
            case 1: {
                if ("layout/activity_forgot_password_0".equals(tag)) {
                    return new ForgotPasswordBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_home_0".equals(tag)) {
                    return new HomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_login_username_0".equals(tag)) {
                    return new LoginUsernameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_username is invalid. Received: " + tag);
            }
            // The binding class chosen for a case need not share a name with its layout: here
            // activity_mobile is built as LoginBinding, and case 13 builds fragment_buyer as
            // UnitFragmentBinding. When tracing which binding a layout gets, follow the case label
            // and tag string rather than the class name.
            case 4: {
                if ("layout/activity_mobile_0".equals(tag)) {
                    return new LoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_mobile is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_other_0".equals(tag)) {
                    return new OtherBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_other is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_otp_0".equals(tag)) {
                    return new SecondaryOtpBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/activity_otp_username_0".equals(tag)) {
                    return new OtpActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_otp_username is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/activity_register_0".equals(tag)) {
                    return new RegisterActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/activity_splash_0".equals(tag)) {
                    return new SplashActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/bottom_navigation_item_0".equals(tag)) {
                    return new BottomNavigationItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bottom_navigation_item is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/bottom_navigation_small_item_0".equals(tag)) {
                    return new BottomNavigationSmallItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bottom_navigation_small_item is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/fragment_active_surveys_sdk_0".equals(tag)) {
                    return new FragmentExchangeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_active_surveys_sdk is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/fragment_buyer_0".equals(tag)) {
                    return new UnitFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_buyer is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/fragment_calculator_0".equals(tag)) {
                    return new ViewPagerTabsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calculator is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/fragment_converter_0".equals(tag)) {
                    return new TabsWithViewPagerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_converter is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/fragment_cotlook_feed_0".equals(tag)) {
                    return new RecyclerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cotlook_feed is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/fragment_dashboard_0".equals(tag)) {
                    return new CardGridBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/fragment_dialog_accept_trade_0".equals(tag)) {
                    return new RoleFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dialog_accept_trade is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/fragment_dialog_authorize_sharing_0".equals(tag)) {
                    return new SingleDataBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dialog_authorize_sharing is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/fragment_dialog_change_mobile_0".equals(tag)) {
                    return new OtpBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dialog_change_mobile is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/fragment_dialog_filter_0".equals(tag)) {
                    return new FilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dialog_filter is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/fragment_exchange_0".equals(tag)) {
                    return new TabPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_exchange is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/fragment_invoice_0".equals(tag)) {
                    return new TaxRateFormBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_invoice is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/fragment_kapas_0".equals(tag)) {
                    return new ResultContainerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_kapas is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/fragment_lint_0".equals(tag)) {
                    return new CottonCostFormBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lint is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/fragment_market_information_0".equals(tag)) {
                    return new ExchangeListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_market_information is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/fragment_market_update_0".equals(tag)) {
                    return new ExchangeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_market_update is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/fragment_my_profile_0".equals(tag)) {
                    return new SyncFormBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/fragment_poll_price_0".equals(tag)) {
                    return new RateFormBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_poll_price is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/fragment_poll_prices_0".equals(tag)) {
                    return new DataListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_poll_prices is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/fragment_select_survey_reminder_0".equals(tag)) {
                    return new NoDataListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_survey_reminder is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/fragment_select_user_reminder_0".equals(tag)) {
                    return new ListFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_user_reminder is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/fragment_seller_0".equals(tag)) {
                    return new CalculatorFormBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_seller is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/fragment_share_survey_0".equals(tag)) {
                    return new UserListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_share_survey is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/fragment_side_menu_0".equals(tag)) {
                    return new SideMenuBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_side_menu is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/fragment_summary_trade_0".equals(tag)) {
                    return new TradeSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_summary_trade is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/fragment_survey_results_0".equals(tag)) {
                    return new ExchangeListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_survey_results is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/fragment_surveys_0".equals(tag)) {
                    return new MainPagerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_surveys is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/fragment_trade_0".equals(tag)) {
                    return new TradeFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trade is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/fragment_trade_history_0".equals(tag)) {
                    return new TradeHistoryPagerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trade_history is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/fragment_trade_log_list_0".equals(tag)) {
                    return new ExchangeBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trade_log_list is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/fragment_unit_0".equals(tag)) {
                    return new PriceCalculatorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_unit is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/fragment_web_view_0".equals(tag)) {
                    // WebPageBinding is written with its full package name because it is not among
                    // the imports at the top.
                    return new com.beldalia.commodity.binding.WebPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/import_help_alert_0".equals(tag)) {
                    return new SampleTradesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for import_help_alert is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/list_item_accept_trade_0".equals(tag)) {
                    return new TradeTypeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_accept_trade is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/list_item_exchange_0".equals(tag)) {
                    return new UrlItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_exchange is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/list_item_market_update_0".equals(tag)) {
                    return new MarketPriceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_market_update is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/list_item_market_url_0".equals(tag)) {
                    return new NextButtonBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_market_url is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/list_item_menu_header_0".equals(tag)) {
                    return new LogoTitleBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_menu_header is invalid. Received: " + tag);
            }
            // This is the last case of this group, because getDataBinder routes 51 and above to
            // createBindingGroupTwo. A case numbered above 50 added here would never be reached.
            case 50: {
                if ("layout/list_item_poll_price_0".equals(tag)) {
                    return new PollPriceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_poll_price is invalid. Received: " + tag);
            }
        }
        // Only reached for a number with no case. getDataBinder's routing does not produce that
        // while every number from 1 to 50 has a case.
        return null;
    }
    /**
     * Same pattern as createBindingGroupOne, for local numbers 51 to 63. It matches the tag
     * exactly and builds the binding, or it throws IllegalArgumentException naming the layout and
     * the received tag.
     */
    private ViewDataBinding createBindingGroupTwo(DataBindingComponent bindingComponent, View view,
            int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // First number of the second group; (51 - 1) / 50 = 1 is what routes it here.
            case 51: {
                if ("layout/list_item_side_menu_0".equals(tag)) {
                    return new FontItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_side_menu is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/list_item_spinner_0".equals(tag)) {
                    return new TextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_spinner is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/list_item_spinner_market_0".equals(tag)) {
                    return new TextLabelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_spinner_market is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/list_item_spinner_small_0".equals(tag)) {
                    return new TextCaptionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_spinner_small is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/list_item_trade_0".equals(tag)) {
                    return new ListItemTradeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_trade is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/list_item_user_0".equals(tag)) {
                    return new UserItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_user is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/menu_item_delete_0".equals(tag)) {
                    return new DeleteItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for menu_item_delete is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/menu_item_export_0".equals(tag)) {
                    return new ExportItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for menu_item_export is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/menu_item_mark_complete_0".equals(tag)) {
                    return new LinearTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for menu_item_mark_complete is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/menu_item_mark_pending_0".equals(tag)) {
                    return new LinearLabelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for menu_item_mark_pending is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/menu_item_share_0".equals(tag)) {
                    return new ShareBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for menu_item_share is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/tool_bar_0".equals(tag)) {
                    return new MenuBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
            }
            // Highest local number in use. A new layout would need number 64 in layoutIds, its tag
            // in LayoutTags and a case here, all three agreeing.
            case 63: {
                if ("layout/tool_bar_back_0".equals(tag)) {
                    return new ToolbarBackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tool_bar_back is invalid. Received: " + tag);
            }
        }
        // Returned for numbers outside 51 to 63, which getDataBinder does not route here with the
        // current table.
        return null;
    }

    /**
     * Takes an array of root views instead of one view. It returns null when views is null or
     * empty, and throws when the layout is known but the first view has no tag. In every other
     * case it returns null; no binding object is constructed here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The length check comes before views[0] is read, so an empty array cannot raise
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view method: 0 means the layout is not in layoutIds.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and other elements of the array are never
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Known layouts whose first view has a tag end here with null, just as unknown layouts do.
        return null;
    }

    /**
     * Maps a tag string such as layout/fragment_trade_0 to R.layout.fragment_trade, with 0 meaning
     * no match. Keys are compared whole, so null, unknown strings and strings differing only in
     * suffix, such as layout/fragment_trade_1, all give 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning before the map lookup also means a null tag never causes LayoutTags to be
        // loaded.
        if (tag == null) {
            return 0;
        }
        // The first call to reach this line runs the static block of LayoutTags, filling all 63
        // entries once; later calls reuse the same map.
        Integer tmpVal = LayoutTags.layoutNameIds.get(tag);
        // tmpVal is checked before unboxing, because unboxing a null Integer throws
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Lists the other mappers this one depends on. A new list is created on each call, and it
     * always holds exactly one element.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Names the mapper from the data binding library's baseAdapters package by its full path,
        // since its simple name DataBinderMapperImpl is the same as this class's.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
