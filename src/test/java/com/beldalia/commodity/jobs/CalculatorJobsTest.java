/*
 * Runs the unit, lint, invoice, buyer parity and seller parity calculators through their forms, on
 * a home screen reached with MarketJobsTest.home and the shared PRICES. page picks a bottom tab by
 * its title, moves the host fragment's pager to a page and returns the binding of the fragment
 * found there; shows reports whether a string appears anywhere in the window's view tree. Each
 * test checks an error for missing input, then the results as formatted text. buyerParity is
 * shared with the logout test, so the route cost is checked again after a new login.
 */
package com.beldalia.commodity.jobs;

import static com.beldalia.commodity.AppDriver.binding;
import static com.beldalia.commodity.AppDriver.idle;
import static com.beldalia.commodity.AppDriver.next;
import static com.beldalia.commodity.AppDriver.texts;
import static com.beldalia.commodity.AppDriver.until;
import static com.beldalia.commodity.jobs.MarketJobsTest.PRICES;
import static com.beldalia.commodity.jobs.MarketJobsTest.find;
import static com.beldalia.commodity.jobs.MarketJobsTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.binding.AbstractLoginUsernameBinding;
import com.beldalia.commodity.binding.CalculatorFormBinding;
import com.beldalia.commodity.binding.CottonCostFormBinding;
import com.beldalia.commodity.binding.FragmentFilterBinding;
import com.beldalia.commodity.binding.TabsWithViewPagerBinding;
import com.beldalia.commodity.binding.TaxRateFormBinding;
import com.beldalia.commodity.binding.UnitBinding;
import com.beldalia.commodity.binding.ViewPagerTabsBinding;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.fragments.BuyerFragment;
import com.beldalia.commodity.ui.fragments.CalculatorFragment;
import com.beldalia.commodity.ui.fragments.ConverterFragment;
import com.beldalia.commodity.ui.fragments.InvoiceFragment;
import com.beldalia.commodity.ui.fragments.LintCalculatorFragment;
import com.beldalia.commodity.ui.fragments.SellerFragment;
import com.beldalia.commodity.ui.fragments.SideMenuFragment;
import com.beldalia.commodity.ui.fragments.UnitCalculatorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The calculator jobs, from a logged-in launch. The unit, lint and invoice
 * calculators are the Converter tab's pages; the buyer and seller calculators are the last home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorJobsTest {

    /** Taps the home tab of that title, then the page of its pager, and gives that page's binding. */
    static <T extends ViewDataBinding> T page(HomeActivity home, int tab, Class<? extends Fragment> host, int page, Class<? extends Fragment> type) {
        // The bottom navigation's first child holds one child per tab; tabs are matched by their
        // texts, not by position, and every one that holds the title is clicked.
        ViewGroup tabs = (ViewGroup) home.binding.bottomNavigation.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (texts(tabs.getChildAt(i)).contains(home.getString(tab))) tabs.getChildAt(i).performClick();
        }
        // Idling lets the tab switch attach the host fragment before its view is read.
        idle();
        View hostView = find(home, host).getView();
        ViewDataBinding pager = DataBindingUtil.getBinding(hostView);
        // Host fragments use one of two pager layouts, told apart by their binding class; any
        // binding that is not TabsWithViewPagerBinding is cast to ViewPagerTabsBinding.
        if (pager instanceof TabsWithViewPagerBinding) ((TabsWithViewPagerBinding) pager).viewPager.setCurrentItem(page);
        else ((ViewPagerTabsBinding) pager).viewPager.setCurrentItem(page);
        idle();
        // The page change has been idled through, so the fragment of that type now has a view
        // whose binding can be returned.
        return DataBindingUtil.getBinding(find(home, type).getView());
    }

    static boolean shows(HomeActivity home, int message) {
        // Idling first lets a posted error text reach the view tree before texts reads it.
        idle();
        return texts(home.getWindow().getDecorView()).contains(home.getString(message));
    }

    @Test
    public void unitCalculatorGivesTheTotalInEveryUnit() {
        HomeActivity home = home(PRICES);
        UnitBinding form = page(home, R.string.converter, ConverterFragment.class, 0, UnitCalculatorFragment.class);
        // The forex rate field is filled after the screen opens, so the test waits until it reads
        // 82.5 before calculating.
        until(() -> form.forexRateInput.getText().toString().equals("82.5"));
        form.calculateCard.performClick();
        // Calculating with no purchase price shows the empty-price error.
        assertTrue(shows(home, R.string.error_purchase_price_empty));

        form.purchasePriceInput.setText("50000");     // ₹/Candy, position 0
        form.costingInput.setText("500");
        form.costingUnitSpinner.setSelection(2);      // ₹/Bale
        form.calculateCard.performClick();
        // Rupee results are whole numbers with thousands separators and dollar results have two
        // decimals; the 51,046 ₹/Candy total is higher than the 50000 price because of the 500
        // ₹/Bale costing.
        assertEquals("51,046", form.candyResultText.getText().toString());
        assertEquals("5,358", form.maundResultText.getText().toString());
        assertEquals("24,402", form.baleResultText.getText().toString());
        assertEquals("144", form.kgResultText.getText().toString());
        assertEquals("1.74", form.usdKgResultText.getText().toString());
        assertEquals("78.92", form.uscLbResultText.getText().toString());
        // A long press on a result row copies its value followed by its unit to the clipboard.
        form.candyResultRow.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("51,046 ₹/Candy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void lintCalculatorSolvesTheBlankValue() {
        HomeActivity home = home(PRICES);
        CottonCostFormBinding form = page(home, R.string.converter, ConverterFragment.class, 1, LintCalculatorFragment.class);
        form.unitField.setText("34");           // out-turn %
        form.lintField.setText("5000");         // kapas, ₹/Qtl
        form.forexRateField.setText("2500");    // seed, ₹/Qtl
        form.cardView.performClick();
        // With three of the fields filled the calculator shows invalid_input_min_four; after a
        // fourth is filled, the one left blank is solved into expensesField.
        assertTrue(shows(home, R.string.invalid_input_min_four));

        form.kapasField.setText("2000");        // expenses, ₹/Candy
        form.cardView.performClick();
        assertEquals("37096.18", form.expensesField.getText().toString());   // lint, ₹/Candy
        // The reset empties the form, so all values are entered again.
        form.infoIcon.performClick();           // reset
        form.unitField.setText("34");
        form.lintField.setText("5000");
        form.forexRateField.setText("2500");
        form.kapasField.setText("2000");
        form.expensesField.setText("37000");
        form.cardView.performClick();
        // With every field filled there is nothing left to solve, and invalid_input_max_four is
        // shown.
        assertTrue(shows(home, R.string.invalid_input_max_four));
    }

    @Test
    public void invoiceSplitsTheTax() {
        HomeActivity home = home(PRICES);
        TaxRateFormBinding form = page(home, R.string.converter, ConverterFragment.class, 2, InvoiceFragment.class);
        form.cardView.performClick();
        // An empty form shows the quantity error.
        assertTrue(shows(home, R.string.error_quantity_empty));

        form.quantityField.setText("100");      // bales
        form.rateField.setText("50000");
        form.rateUnitSpinner.setSelection(1);   // ₹/Candy
        form.cardView.performClick();           // GST stays at its 5 %
        // Amounts use Indian grouping, as in 23,90,194. The taxable value 2390194 at 5 % gives the
        // IGST 119510, CGST and SGST take half each (59755), and the total is 2390194 + 119510 =
        // 2509704.
        assertEquals("23,90,194", form.rateLabel.getText().toString());
        assertEquals("59,755", form.noteLabel.getText().toString());        // CGST
        assertEquals("59,755", form.quantityLabel.getText().toString());    // SGST
        assertEquals("1,19,510", form.totalLabel.getText().toString());      // IGST
        assertEquals("25,09,704", form.resultLabel.getText().toString());
    }

    /** Bid 50000 ₹/Candy at Tamil Nadu from Rajkot: the route table's 1100 ₹/Bale comes off. */
    static void buyerParity(HomeActivity home) {
        FragmentFilterBinding form = page(home, R.string.calculator, CalculatorFragment.class, 0, BuyerFragment.class);
        form.regionSpinner.setSelection(1);     // Tamil Nadu
        form.sortSpinner.setSelection(0);       // Rajkot
        form.minPriceEdit.setText("50000");
        idle();
        form.filterCard.performClick();
        // The click fills the route cost field from the route table and then computes the result.
        assertEquals("1100", form.maxPriceEdit.getText().toString());
        assertEquals("47698.93", form.applyButton.getText().toString());    // ₹/Candy
        form.statusSpinner.setSelection(1);
        idle();
        // Changing the result unit recomputes without another click: the same result, 47698.93
        // ₹/Candy, shows as 22801.94 ₹/Bale.
        assertEquals("22801.94", form.applyButton.getText().toString());    // ₹/Bale
    }

    @Test
    public void buyerParityTakesTheRouteCost() {
        HomeActivity home = home(PRICES);
        buyerParity(home);

        FragmentFilterBinding form = DataBindingUtil.getBinding(find(home, BuyerFragment.class).getView());
        // 1500 $/MT at 80 ₹/$ is 120000 ₹ a tonne, 20400 ₹ a bale, less the 1100 ₹/Bale route cost
        form.keywordEdit.setText("80");
        form.categorySpinner.setSelection(10);
        form.minPriceEdit.setText("1500");
        idle();
        form.filterCard.performClick();
        // Region and station are unchanged, so the same 1100 route cost comes off.
        assertEquals("19300", form.applyButton.getText().toString());
        form.regionSpinner.setSelection(0);     // Mundhra: no road price from Bathinda
        form.sortSpinner.setSelection(5);
        idle();
        form.filterCard.performClick();
        assertTrue(shows(home, R.string.no_route_enter_dest_cost));
        // With no road price for the route, the calculator shows no_route_enter_dest_cost and
        // leaves the result at 0.
        assertEquals("0", form.applyButton.getText().toString());
    }

    @Test
    public void sellerParityTakesTheExportFreight() {
        HomeActivity home = home(PRICES);
        CalculatorFormBinding form = page(home, R.string.calculator, CalculatorFragment.class, 1, SellerFragment.class);
        form.destNameSpinner.setSelection(5);   // China
        form.stationSpinner.setSelection(0);    // Rajkot
        form.buyerBidInput.setText("60000");
        form.bidUnitSpinner.setSelection(7);    // $/Bale needs a forex rate
        idle();
        form.card.performClick();
        // Nothing is calculated until a forex rate is entered for a dollar unit.
        assertTrue(shows(home, R.string.error_forex_rate_empty));

        form.bidUnitSpinner.setSelection(1);    // ₹/Bale
        // In ₹/Bale no forex rate is needed, so the same click now calculates.
        form.card.performClick();
        // road 250 to Mundhra, port 350, sea freight 2600
        assertEquals("3200.0", form.destCostInput.getText().toString());
        assertEquals("118818.78", form.resultText.getText().toString());    // ₹/Candy
        form.resultSpinner.setSelection(1);
        idle();
        // In ₹/Bale the result is the bid less the freight: 60000 − 3200 = 56800.
        assertEquals("56800", form.resultText.getText().toString());        // ₹/Bale
    }

    @Test
    public void exportParityConvertsTheBidFirst() {
        HomeActivity home = home(PRICES);
        FragmentFilterBinding buyer = page(home, R.string.calculator, CalculatorFragment.class, 0, BuyerFragment.class);
        buyer.regionSpinner.setSelection(7);    // Bangladesh
        buyer.sortSpinner.setSelection(4);      // Guntur
        buyer.minPriceEdit.setText("47000");    // ₹/Candy
        idle();
        buyer.filterCard.performClick();
        // Both pages are used on one home screen: the buyer page's result is read before page
        // moves the pager to the seller page.
        assertEquals("39573.83", buyer.applyButton.getText().toString());
        CalculatorFormBinding seller = page(home, R.string.calculator, CalculatorFragment.class, 1, SellerFragment.class);
        seller.destNameSpinner.setSelection(6); // Pakistan
        seller.stationSpinner.setSelection(2);  // Akola
        seller.buyerBidInput.setText("48000");  // ₹/Candy
        idle();
        seller.card.performClick();
        assertEquals("42770.3", seller.resultText.getText().toString());
    }

    @Test
    public void routeTablesOutlastALogout() {
        // A registered user is needed so the test can log in again after logging out.
        com.beldalia.commodity.AppDriver.register("5551100001", "Eleven", "Eleven Traders", "cotton11");
        HomeActivity home = home(PRICES);
        // The side menu's handler is called directly with the Logout label, not through the row,
        // and its confirmation dialog is then accepted.
        find(home, SideMenuFragment.class).onMenuItemClick(0, "Logout");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Activity login = next();
        AbstractLoginUsernameBinding form = binding(login);
        form.usernameInput.setText("5551100001");
        form.passwordInput.setText("cotton11");
        form.nextText.performClick();
        // buyerParity on the new Home expects the same 1100 route value, so the seeded route
        // tables must still hold it after logout and login.
        buyerParity((HomeActivity) com.beldalia.commodity.AppDriver.nextScreen());
    }
}
