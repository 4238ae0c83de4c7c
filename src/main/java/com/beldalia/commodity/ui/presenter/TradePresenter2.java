/*
 * Fetches the trades for an email from the backend and turns each into a TradeData for the
 * TradeView. loadTrades enqueues the call. On a 200 reply, toTradeData copies each trade's fields,
 * replaces the person type and price unit codes with localized strings, and multiplies second
 * timestamps by 1000. Only active trades reach showTrades. The context given to loadTrades is kept
 * by the callback for those string lookups and for hiding progress on failure.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.Trade;
import com.beldalia.commodity.ui.model.TradeData;
import com.beldalia.commodity.ui.view.TradeView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TradePresenter2 extends BasePresenter<TradeView> {

    /**
     * Builds the display copy field by field; the conversions below need the context to read
     * string resources.
     */
    private TradeData toTradeData(Context context, Trade trade) {
        TradeData localTrade = new TradeData();
        localTrade.setTradeId(trade.getTradeId());
        // The same id is also stored as a string.
        localTrade.setServerTradeId(String.valueOf(trade.getTradeId()));
        localTrade.setTradePersonType(getPersonTypeLabel(context, trade.getTradePersonType()));
        localTrade.setTradeBuyerName(trade.getTradeBuyerName());
        localTrade.setTradeSellerName(trade.getTradeSellerName());
        localTrade.setTradeBrokerName(trade.getTradeBrokerName());
        // Seconds become milliseconds as text, so "1500" gives "1500000". A null or empty value
        // becomes null, and non-numeric text makes parseLong throw NumberFormatException.
        localTrade.setTradeTime(CommodityApp.isNullOrEmpty(trade.getTradeTime()) ? null : String.valueOf(Long.parseLong(trade.getTradeTime()) * 1000));
        localTrade.setTradeRegion(trade.getTradeRegion());
        localTrade.setTradeVariety(trade.getTradeVariety());
        // Follows the same seconds-to-milliseconds rule as the trade time.
        localTrade.setTradeDeliveryDate(CommodityApp.isNullOrEmpty(trade.getTradeDeliveryDate()) ? null : String.valueOf(Long.parseLong(trade.getTradeDeliveryDate()) * 1000));
        localTrade.setTradeQuantity(trade.getTradeQuantity());
        localTrade.setTradeQuantityUnit(trade.getTradeQuantityUnit());
        localTrade.setTradePrice(trade.getTradePrice());
        localTrade.setTradePriceUnit(convertPriceUnit(context, trade.getTradePriceUnit()));
        localTrade.setTradeType(trade.getTradeType());
        localTrade.setTradeStaple(trade.getTradeStaple());
        localTrade.setTradeStrength(trade.getTradeStrength());
        localTrade.setTradeTrash(trade.getTradeTrash());
        localTrade.setTradeMoisture(trade.getTradeMoisture());
        localTrade.setTradeMicMin(trade.getTradeMicMin());
        localTrade.setTradeMicMax(trade.getTradeMicMax());
        localTrade.setTradeRemark(trade.getTradeRemark());
        localTrade.setTradeStatus(trade.getTradeStatus());
        localTrade.setInvoiceNumber(trade.getInvoiceNumber());
        localTrade.setQuantityCompleted(trade.getQuantityCompleted());
        localTrade.setIsActive(trade.getIsActive());
        return localTrade;
    }

    /**
     * Lets loadTrades skip the request when no context exists for the later string lookups.
     */
    private boolean isContextNull(Context context) {
        return context == null;
    }

    /**
     * Maps the server's plain unit code to a localized label from resources. Matching is
     * case-sensitive, and a null code makes the String switch throw NullPointerException.
     */
    private String convertPriceUnit(Context context, String priceUnit) {
        String priceUnitText;
        switch (priceUnit) {
            case "inrBale":
                priceUnitText = context.getResources().getString(R.string.inr_bale_only);
                break;
            case "inrCandy":
                priceUnitText = context.getResources().getString(R.string.inr_candy);
                break;
            case "inrMaund":
                priceUnitText = context.getResources().getString(R.string.inr_maund);
                break;
            case "inrKG":
                priceUnitText = context.getResources().getString(R.string.inr_kg);
                break;
            case "usdKG":
                priceUnitText = context.getResources().getString(R.string.usd_kg);
                break;
            case "uscLB":
                priceUnitText = context.getResources().getString(R.string.usc_lb);
                break;
            // An unknown code is logged and becomes an empty label, so one bad unit does not stop
            // the list.
            default:
                Log.e("ERROR", "Failure to convert plain text price units to unicode. Plain text input: " + priceUnit);
                priceUnitText = "";
        }
        return priceUnitText;
    }

    /**
     * Maps buyer, seller or broker to its localized label. Any other code gives an empty string,
     * and a null code throws NullPointerException from the switch.
     */
    private String getPersonTypeLabel(Context context, String personType) {
        String personTypeLabel;
        switch (personType) {
            case "buyer":
                personTypeLabel = context.getResources().getString(R.string.buyer);
                break;
            case "seller":
                personTypeLabel = context.getResources().getString(R.string.seller);
                break;
            case "broker":
                personTypeLabel = context.getResources().getString(R.string.broker);
                break;
            default:
                personTypeLabel = "";
        }
        return personTypeLabel;
    }

    public void loadTrades(final Context context, String email) {
        // Returns with no request and no view call when the context is null.
        if (isContextNull(context)) return;

        final Callback<List<Trade>> callback = new Callback<List<Trade>>() {
            @Override
            public void onResponse(Call<List<Trade>> call, Response<List<Trade>> response) {
                // isSuccessful alone also accepts other 2xx codes, so this check limits the
                // mapping to an exact 200.
                if (response.isSuccessful() && response.code() == 200) {
                    // Valid response body returned
                    Log.i("INFORMATION", "getAllTrades() completed with message");
                    List<TradeData> tradeDataList = new ArrayList<>();
                    List<Trade> tradeList = response.body();
                    for (int i = 0; i < tradeList.size(); i++) {
                        Trade trade = tradeList.get(i);
                        TradeData tradeData = toTradeData(context, trade);
                        // Trades whose isActive value is not 1 are converted but dropped here.
                        if (tradeData.getIsActive() == 1) {
                            tradeDataList.add(tradeData);
                        }
                    }

                    // An empty list is still passed when the reply holds no active trade.
                    getView().showTrades(tradeDataList);
                } else {
                    // Only the failure paths hide progress; the success path calls showTrades
                    // alone.
                    getView().toggleProgress(context, false, "");
                    Log.e("ERROR", "Failure in getAllTrades() as response not successful");
                }
            }

            @Override
            public void onFailure(Call<List<Trade>> call, Throwable t) {
                // Exceptions from logging or the view are caught and printed inside the network
                // callback.
                try {
                    Log.e("ERROR", "Failure in getAllTrades()");
                    getView().toggleProgress(context, false, "");
                    t.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Call<List<Trade>> call = CommodityApp.getInstance().getBackendApi().getAllTrades(
                "YOUR_API_KEY",
                email);
        call.enqueue(callback);
    }
}
