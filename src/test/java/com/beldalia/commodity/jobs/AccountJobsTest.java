package com.beldalia.commodity.jobs;

import static com.beldalia.commodity.AppDriver.binding;
import static com.beldalia.commodity.AppDriver.launch;
import static com.beldalia.commodity.AppDriver.post;
import static com.beldalia.commodity.AppDriver.server;
import static com.beldalia.commodity.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.beldalia.commodity.AppDriver;
import com.beldalia.commodity.binding.AbstractLoginUsernameBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.activities.LoginUsernameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void logInWithPassword() {
        server();
        post("users/register", "apiKey", "k", "name", "Asha", "email", "asha@example.com", "password", "cotton1",
                "company", "Asha Traders", "address", "Rajkot", "contact", "5551110001", "userType", "1");
        Activity login = launch(null);
        assertTrue(login instanceof LoginUsernameActivity);
        AbstractLoginUsernameBinding form = binding(login);
        form.usernameInput.setText("5551110001");
        form.passwordInput.setText("cotton1");
        form.nextText.performClick();
        until(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceUtils.getLoginStatus(login));
        assertEquals("Asha", PreferenceUtils.getUserName(login));
    }
}
