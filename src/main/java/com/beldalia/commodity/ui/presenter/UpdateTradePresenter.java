package com.beldalia.commodity.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.ui.model.TradeData;
import com.beldalia.commodity.ui.view.NameView;
import com.beldalia.commodity.utils.UnitTextMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateTradePresenter extends BasePresenter<NameView> {

    private boolean isContextNull(Context context) {
        return context == null;
    }

    /**
     * Sends every field of a displayed trade back to the server. It reverses the conversions made
     * on load: the localized price unit and person type go back to their plain codes and the
     * millisecond times go back to seconds. Only a body status of 200 reaches the view, and every
     * other outcome is only logged.
     */
    public void updateTrade(Context context, final TradeData trade, String userEmail) {
        // UnitTextMapper.toPlainUnit needs the context, so with a null context nothing is sent.
        if (isContextNull(context)) return;

        final Callback<StatusResponse> callback = new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                String log = "";
                if (response.isSuccessful() && response.code() == 200) {
                    // Valid response body returned
                    Log.i("INFORMATION", "updateTrade() completed with message: " + response.body().getMsg());
                    if (response.body().getStatus() == 200) {
                        // On success the view receives the trade id as a string through
                        // showNameError.
                        getView().showNameError(trade.getTradeId().toString());
                        // Returning here skips the error log below, which every other branch
                        // reaches with its own message.
                        return;
                    } else {
                        log = "Failure in updateTrade() with status: " + response.body().getStatus();
                    }
                } else {
                    log = "Failure in updateTrade() as response not successful";
                }
                Log.e("ERROR", log);
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                try {
                    Log.e("ERROR", "Failure in updateTrade()");
                    t.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Convert the displayed price unit back to plain text for the update call
        String plainPriceUnit = UnitTextMapper.toPlainUnit(context, trade.getTradePriceUnit());
        // Arguments are positional, so their order must match the updateTrade declaration exactly.
        Call<StatusResponse> call = CommodityApp.getInstance().getBackendApi().updateTrade(
                "YOUR_API_KEY",
                trade.getServerTradeId(),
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
                plainPriceUnit,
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
                userEmail,
                trade.getIsActive());
        call.enqueue(callback);
    }
}
