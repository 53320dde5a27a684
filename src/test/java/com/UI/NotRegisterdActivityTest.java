/*
 * Submits an unknown phone number through the login flow and follows each screen it starts into
 * the add-child request form. The filled form is sent to the backend, and the test reads the
 * request back from the store's childRequests list. It also confirms that no user account is
 * created along the way.
 */
package com.UI;

import static com.cyvilio.LoginFlow.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.Mitarel.AddChildActivity;
import com.cyvilio.LoginFlow;
import com.google.gson.JsonObject;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * A number the server does not know is told so at login, and asks the school to add the child.
 */
@RunWith(RobolectricTestRunner.class)
public class NotRegisterdActivityTest {

    @Test
    public void unknownNumberAsksTheSchoolToAddTheChild() {
        BackendServer backend = Screens.backend();
        // The number is shown joined to its country code with a hyphen, "+91-9000000009", the same
        // form that the request later sends as ParentPhone.
        NotRegisterdActivity notRegistered = (NotRegisterdActivity) follow(LoginFlow.submit("+91", "9000000009"));
        assertEquals("+91-9000000009", ((TextView) notRegistered.findViewById(R.id.number_tv)).getText().toString());
        notRegistered.findViewById(R.id.contact_tv).performClick();

        AddChildActivity addChild = (AddChildActivity) follow(notRegistered);
        ((EditText) addChild.findViewById(R.id.name_et)).setText("Meera");
        addChild.findViewById(R.id.class_et).performClick();
        // Picks the fourth entry of the class dialog, which the request records as "Class 1";
        // changing the dialog's item order changes this value.
        shadowOf(LoginFlow.shownDialog()).clickOnItem(3);
        ((EditText) addChild.findViewById(R.id.school_et)).setText("Green Valley School");
        addChild.findViewById(R.id.add_btn).performClick();
        // The form finishes only after the request is sent, so polling on isFinishing waits for
        // that before the toast and store are read.
        Screens.waitFor(addChild::isFinishing);

        assertEquals("Your request has been sent to the school.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store.childRequests.size());
        JsonObject request = backend.store.childRequests.get(0);
        assertEquals("Meera", request.get("ChildName").getAsString());
        assertEquals("Class 1", request.get("ChildClass").getAsString());
        assertEquals("Green Valley School", request.get("SchoolName").getAsString());
        assertEquals("+91-9000000009", request.get("ParentPhone").getAsString());
        assertTrue(backend.store.users.isEmpty());
    }
}
