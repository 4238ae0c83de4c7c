/*
 * Robolectric tests of the price screens. Each test saves login preferences and launches, so the
 * app opens HomeActivity on the Exchange tab while the test server serves a given price JSON.
 * PRICES holds one entry per feed plus two news items, and tests alter it with string replacements
 * to empty or blank one feed. Helpers find a fragment by type through nested fragment managers,
 * wait until the market list ends with its last card, and scroll a RecyclerView row into a bound
 * holder. Tests then check card names and formatted values, refresh, unit spinners and the links
 * that rows open.
 */
package com.beldalia.commodity.jobs;

import static com.beldalia.commodity.AppDriver.idle;
import static com.beldalia.commodity.AppDriver.launch;
import static com.beldalia.commodity.AppDriver.server;
import static com.beldalia.commodity.AppDriver.texts;
import static com.beldalia.commodity.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldalia.R;
import com.beldalia.commodity.AppDriver;
import com.beldalia.commodity.adapter.MarketAdapter;
import com.beldalia.commodity.binding.AbstractTabPagerBinding;
import com.beldalia.commodity.binding.ExchangeBinding;
import com.beldalia.commodity.binding.MarketPriceBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.fragments.CotlookFeedFragment;
import com.beldalia.commodity.ui.fragments.ExchangeFragment;
import com.beldalia.commodity.ui.fragments.MarketUpdatesFragment;
import com.beldalia.commodity.ui.model.MarketItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The market data jobs, from a logged-in launch, Exchange tab. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {
    /**
     * The values are picked to be checked by hand; for example, the MCX last price of 56000
     * against a close of 55000 gives a change of 1000. The second news item has an empty link.
     */
    static final String PRICES = "{"
            + "\"usd\": [{\"SeriesName\": \"USDINR\", \"ExpiryDate\": \"28 Jun 2024\", \"DT_TM\": \"21 Jun 2024 15:29:59\", \"LastTradeRate\": \"82.50\"}],"
            + "\"mcx\": [{\"SYMBOL\": \"COTTON\", \"EXPIRY\": \"31JUL2024\", \"LASTTRADEDPRICE\": \"56000\", \"LASTTRADEDTIME\": \"21 Jun 2024 15:20:00\","
            + " \"VOLUME\": \"9\", \"OPENINTEREST\": \"90\", \"OPEN\": \"55500\", \"CLOSE\": \"55000\", \"HIGH\": \"56100\", \"LOW\": \"55400\","
            + " \"BUY\": \"55990\", \"SELL\": \"56010\", \"UNIT\": \"Rs/Bale\"}],"
            + "\"bse\": [{\"ASSETSYMBOL\": \"COTTON\", \"EXPIRYDATE\": \"31 Jul 2024\", \"TRADETIME\": \"21 Jun 2024 15:25:00\", \"LASTTRADERATE\": \"56100\","
            + " \"CHANGE\": 100.0, \"CHANGEPERC\": 0.18}],"
            + "\"cotlook\": {\"pubDate\": \"Fri, 21 Jun 2024 15:40:00 GMT\", \"item\": {\"value\": 80.0, \"swing\": \"+1.25\"}},"
            + "\"news\": [{\"title\": \"10 Gujarat arrivals rise\", \"link\": \"http://127.0.0.1/news/10\"},"
            + " {\"title\": \"10 Mill demand report\", \"link\": \"\"}]}";

    /** A logged-in launch with the given prices on the server: the home screen, Exchange tab. */
    static HomeActivity home(String prices) {
        // Prices are set before launch so the first load reads them. The saved user id and login
        // flags let launch skip the login form, which the instanceof check confirms.
        server().setPrices(prices);
        PreferenceUtils.setUserId(AppDriver.app(), "10");
        PreferenceUtils.setUserName(AppDriver.app(), "Issue Ten");
        PreferenceUtils.setLoginType(AppDriver.app(), "PASSWORD");
        PreferenceUtils.setLoginStatus(AppDriver.app(), true);
        Activity home = launch(null);
        assertTrue(home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    /**
     * Depth-first over the added fragments and their child managers; returns the first instance of
     * the type, or null.
     */
    static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static <T> T find(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    /** The cards of the market updates list, once the Cotlook card (the chain's last) is in. */
    public static List<MarketItem> cards(HomeActivity home) {
        ExchangeBinding binding = DataBindingUtil.getBinding(find(home, MarketUpdatesFragment.class).getView());
        MarketAdapter adapter = (MarketAdapter) binding.exchangeList.getAdapter();
        // The list counts as complete only once its final item is the index card, which the chain
        // adds last; a feed that gives no card does not stop the chain.
        until(() -> adapter.getItemCount() > 0
                && MarketItem.COTLOOK_CARD.equals(adapter.getItem(adapter.getItemCount() - 1).getCardType()));
        List<MarketItem> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) items.add(adapter.getItem(i));
        return items;
    }

    static List<String> names(List<MarketItem> cards) {
        List<String> names = new ArrayList<>();
        for (MarketItem card : cards) names.add(card.getName());
        return names;
    }

    static View row(RecyclerView list, int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        AppDriver.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void marketUpdatesShowEachFeed() {
        HomeActivity home = home(PRICES);
        List<MarketItem> cards = cards(home);
        // Cards follow the feed order: USD:INR, MCX, BSE, then the index.
        assertEquals("[BSE USD:INR, MCX Cotton 31 Jul 2024, BSE Cotton 31 Jul 2024, Cotlook 'A' Index]", names(cards).toString());
        // "82.50" prints as 82.5, and the time comes before the day with its seconds dropped.
        assertEquals("82.5 ₹/$", cards.get(0).getFormattedPriceData(home));
        assertEquals("15:29 21/06/2024", cards.get(0).getFormattedDate());
        assertEquals("56,000 ₹/Bale", cards.get(1).getFormattedPriceData(home));
        // 56000 - 55000 = 1000, and 1000 / 55000 = 1.818 %, which rounds to 1.82 %. Amounts use
        // Indian digit grouping, as in 56,000 and later 1,17,145.
        assertEquals("1,000 ₹/Bale (1.82%)", cards.get(1).getNetChangeData(home));
        assertEquals("15:20 21/06/2024", cards.get(1).getFormattedDate());
        // The BSE change and percent match the feed's CHANGE of 100.0 and CHANGEPERC of 0.18.
        assertEquals("100 ₹/Bale (0.18%)", cards.get(2).getNetChangeData(home));
        // Cotlook: 80 after a swing of +1.25 from 78.75 is a change of 1.25 and 1.59 %.
        assertEquals("80 USc/Lb", cards.get(3).getFormattedPriceCotlookData(home));
        assertEquals("1.25 USc/Lb (1.59%)", cards.get(3).getNetChangeDataCotlook(home));
        assertEquals("15:40 21/06/2024", cards.get(3).getFormattedDate());

        // Pull to refresh shows what the server holds now.
        server().setPrices(PRICES.replace("\"82.50\"", "\"83.10\""));
        // onRefresh is called directly, as a pull would, and cards() waits for the new chain to
        // finish.
        find(home, MarketUpdatesFragment.class).onRefresh();
        assertEquals("83.1 ₹/$", cards(home).get(0).getFormattedPriceData(home));
    }

    @Test
    public void aFailingFeedLeavesTheOthers() {
        // An MCX feed with no contracts is not read (its Details list is required): the chain goes on.
        HomeActivity home = home(PRICES.replaceFirst("\"mcx\": \\[.*?\\}\\],", "\"mcx\": [],"));
        assertEquals("[BSE USD:INR, BSE Cotton 31 Jul 2024, Cotlook 'A' Index]", names(cards(home)).toString());
        // A USD:INR quote with no rate gives no card: the chain goes on.
        server().setPrices(PRICES.replace("\"82.50\"", "\"\""));
        // This refresh reads the full PRICES apart from the blank rate, so the MCX card is back
        // and only the USD card is gone.
        find(home, MarketUpdatesFragment.class).onRefresh();
        assertEquals("[MCX Cotton 31 Jul 2024, BSE Cotton 31 Jul 2024, Cotlook 'A' Index]", names(cards(home)).toString());
    }

    @Test
    public void noNetworkShowsItsMessageAndRefreshWorksAgain() {
        HomeActivity home = home(PRICES);
        cards(home);
        MarketUpdatesFragment updates = find(home, MarketUpdatesFragment.class);
        ExchangeBinding binding = DataBindingUtil.getBinding(updates.getView());
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The NetworkInfo is kept so it can be restored; a null active network is how the app sees
        // no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        updates.onRefresh();
        assertEquals(home.getString(R.string.no_network_message), binding.dataDesc.getText().toString());
        // The refresh spinner stops, so the user can pull again.
        assertFalse(binding.refreshLayout.isRefreshing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        updates.onRefresh();
        // Four cards, one from each feed in PRICES.
        assertEquals(4, cards(home).size());
    }

    @Test
    public void cardPriceInEachUnit() {
        HomeActivity home = home(PRICES);
        cards(home);
        RecyclerView list = ((ExchangeBinding) DataBindingUtil.getBinding(find(home, MarketUpdatesFragment.class).getView())).exchangeList;
        // The MCX card, 56000 ₹/Bale at 82.5 ₹/$: its second price starts in ₹/Candy.
        MarketPriceBinding mcx = DataBindingUtil.getBinding(row(list, 1));
        // The second price starts in ₹/Candy; spinner position 6 is USD per kg.
        assertEquals("1,17,145", mcx.convertedPriceText.getText().toString());
        mcx.spinnerPrice.setSelection(6);
        // idle() lets the spinner's selection callback run before the text is read.
        idle();
        assertEquals(home.getString(R.string.usd_kg), mcx.spinnerPrice.getSelectedItem().toString());
        assertEquals("3.99", mcx.convertedPriceText.getText().toString());
        mcx.spinnerPrice.setSelection(7);
        idle();
        assertEquals("181.11", mcx.convertedPriceText.getText().toString());
        // The Cotlook card, 80 USc/Lb, starts in its own unit and turns into ₹/Bale.
        MarketPriceBinding cotlook = DataBindingUtil.getBinding(row(list, 3));
        assertEquals("80", cotlook.priceText.getText().toString());
        // Position 0 of the index card's own spinner gives ₹/Bale.
        cotlook.spinnerPriceCotlook.setSelection(0);
        idle();
        assertEquals("24,736", cotlook.priceText.getText().toString());
    }

    @Test
    public void informationRowOpensItsLink() {
        HomeActivity home = home(PRICES);
        // ExchangeFragment holds the tab pager, and tab 1 is the information list.
        AbstractTabPagerBinding tabs = DataBindingUtil.getBinding(find(home, ExchangeFragment.class).getView());
        tabs.pager.setCurrentItem(1);
        idle();
        // instantiateItem hands back the fragment the pager already made for position 1, whose
        // view is read.
        View page = ((Fragment) tabs.pager.getAdapter().instantiateItem(tabs.pager, 1)).getView();
        assertTrue(texts(page).contains(home.getString(R.string.wasde_latest_report)));
        // Clicking the first row, the latest report entry, starts an ACTION_VIEW intent with its
        // web address as data.
        row((RecyclerView) page.findViewById(R.id.rv_exchange), 0).performClick();
        Intent intent = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.usda.gov/oce/commodity/wasde/index.htm", intent.getDataString());
    }

    @Test
    public void cotlookFeedListsArticlesAndOpensOne() {
        HomeActivity home = home(PRICES);
        AbstractTabPagerBinding tabs = DataBindingUtil.getBinding(find(home, ExchangeFragment.class).getView());
        tabs.pager.setCurrentItem(2);
        idle();
        // Tab 2 hosts CotlookFeedFragment, found here by type.
        View page = find(home, CotlookFeedFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_exchange);
        // Waits until both news items from PRICES are listed.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 0)).contains("10 Gujarat arrivals rise"));
        row(list, 0).performClick();
        // The article's link is opened as the intent's data.
        assertEquals("http://127.0.0.1/news/10", shadowOf(AppDriver.app()).getNextStartedActivity().getDataString());
        // An article with no link cannot be opened yet.
        row(list, 1).performClick();
        idle();
        // The empty link starts nothing, and the screen shows the try-later message instead.
        assertEquals(null, shadowOf(AppDriver.app()).getNextStartedActivity());
        assertTrue(texts(home.getWindow().getDecorView()).contains(home.getString(R.string.working_on_it_try_later)));
    }
}
