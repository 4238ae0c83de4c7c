/*
 * Survey view: receives a list of Survey items to display.
 */
package com.beldalia.commodity.ui.view;

import com.beldalia.commodity.ui.model.Survey;

import java.util.List;

public interface SurveyView extends BaseView {
    void showSurveys(List<Survey> surveys);
}
