/*
 * Sends one trade record to the main API's addTrade and reports success to a MessageView. The
 * callback is built first. The request is then assembled from the trade's fields, some converted
 * by UnitTextMapper, and enqueued last. No progress indicator is used. Only a full success reaches
 * the view: HTTP 200 plus reply code 200. Every other outcome is only logged.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.TradeResponse;
import com.beldalia.commodity.ui.model.TradeData;
import com.beldalia.commodity.ui.view.MessageView;
import com.beldalia.commodity.utils.UnitTextMapper;

public class TradePresenter extends BasePresenter<MessageView> {

    /**
     * The context is needed for the UnitTextMapper conversions. The userKey is sent with the trade
     * and does not come from the trade itself.
     */
    public void addTrade(final Context context,
                         final TradeData trade,
                         final String userKey) {
        // A null context returns before the callback is built or any request is made.
        if (isContextNull(context))
            return;

        // This callback is only a local here. It does nothing until it is passed to enqueue at the
        // end of the method.
        Callback<TradeResponse> callback = new Callback<TradeResponse>() {
            @Override
            public void onResponse(Call<TradeResponse> call, Response<TradeResponse> response) {
                String logMsg;
                // Success needs two checks: isSuccessful() with code() of 200 on the response, then a reply code
                // of 200 inside the body. Only then is the view called.
                if (response.isSuccessful() && response.code() == 200) {
                    // The reply message is logged before the reply code is checked, so it is
                    // logged for both successful and rejected trades.
                    Log.i("INFORMATION", "addTrade() completed with message: " + response.body().getResponse().getReplyMsg());
                    if (response.body().getResponse().getReplyCode() == 200) {
                        // A trade without a local id passes null as the second argument. Otherwise
                        // its id is turned into a string, for example 42 becomes "42".
                        String tradeId = trade.getTradeId() == null ? null : trade.getTradeId().toString();
                        // The first argument is the trade id returned by the server, and the
                        // second is the trade's own id, if any.
                        TradePresenter.this.getView().showMessage(response.body().getTradeId(),
                                tradeId);
                        return;
                    } else {
                        // A rejected trade only logs its reply code, for example "status: 400".
                        // The view is not told.
                        logMsg = "Failure in addTrade() with status: " + response.body().getResponse().getReplyCode();
                    }
                } else {
                    logMsg = "Failure in addTrade() as response not successful";
                }

                Log.e("ERROR", logMsg);
            }

            @Override
            public void onFailure(Call<TradeResponse> call, Throwable t) {
                try {
                    // A network or parsing failure is logged and printed, and the view is not
                    // called.
                    Log.e("ERROR", "Failure in addTrade()");
                    t.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The price unit and person type are sent as plain text, and the trade time and delivery
        // date go through toSeconds before sending.
        String unit = UnitTextMapper.toPlainUnit(context, trade.getTradePriceUnit());
        // The arguments are positional, so their order must match the addTrade declaration
        // exactly. The price unit is the converted value from above, while the quantity unit is
        // sent as stored.
        Call<TradeResponse> cal =
                CommodityApp.getInstance().getMainApi().addTrade("YOUR_API_KEY",
                        UnitTextMapper.toPlainPersonType(context, trade.getTradePersonType()),
                        trade.getTradeBuyerName(),
                        trade.getTradeSellerName(),
                        trade.getTradeBrokerName(),
                        UnitTextMapper.toSeconds(trade.getTradeTime()),
                        trade.getTradeRegion(),
                        trade.getTradeVariety(),
                        UnitTextMapper.toSeconds(trade.getTradeDeliveryDate()),
                        trade.getTradeQuantity(),
                        trade.getTradeQuantityUnit(),
                        trade.getTradePrice(),
                        unit,
                        trade.getTradeType(),
                        trade.getTradeStaple(),
                        trade.getTradeStrength(),
                        trade.getTradeTrash(),
                        trade.getTradeMoisture(),
                        trade.getTradeMicMin(),
                        trade.getTradeMicMax(),
                        trade.getTradeRemark(),
                        trade.getTradeStatus(),
                        trade.getInvoiceNumber(),
                        trade.getQuantityCompleted(),
                        userKey,
                        trade.getIsActive());

        // The callback runs only after this enqueue, once the request has finished.
        cal.enqueue(callback);
    }

    private boolean isContextNull(Context context) {
        return context == null;
    }
}
