package com.zentedex.generocitymerchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.zxing.client.android.Intents;
import com.zentedex.generocitymerchant.activities.MainActivity;
import com.zentedex.generocitymerchant.activities.SignInActivity;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.stub.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the stub server on 127.0.0.1, the way a user
 * drives them: type, click, wait for the server's reply, follow the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String EMAIL = "merchant@example.com";
    public static final String PASSWORD = "secret123";
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        System.setProperty("generocity.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (inFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static int inFlight() {
        RequestQueue queue = UserRequestApi.getInstance().getRequestQueue();
        if (queue == null) return 0;
        try {
            Field f = RequestQueue.class.getDeclaredField("mCurrentRequests");
            f.setAccessible(true);
            Collection<?> current = (Collection<?>) f.get(queue);
            synchronized (current) {
                return current.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    /** Starts the screen that {@code from} asked to open last, with the intent it gave. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen was started by " + from);
        try {
            return (T) launch((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        settle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Hands the scanner's result (zxing, a device the host lacks) to the screen that started it, as
     * zxing returns it; null is a cancelled scan.
     */
    public static void scan(Activity a, String contents) {
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
                contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                contents == null ? null : new Intent().putExtra(Intents.Scan.RESULT, contents));
        settle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a drawer group (a FlavourConstants position) on the home screen. */
    public static void drawer(MainActivity main, int group) {
        ExpandableListView list = main.findViewById(com.app.genorocitymerchant.R.id.left_drawer);
        list.performItemClick(null, group, group);
        settle();
    }

    /** Opens a drawer group and taps one of its children. */
    public static void drawerChild(MainActivity main, int group, int child) {
        ExpandableListView list = main.findViewById(com.app.genorocitymerchant.R.id.left_drawer);
        list.expandGroup(group);
        list.performItemClick(null, group + 1 + child, child);
        settle();
    }

    /** Signs in through the sign-in screen and returns the home screen it opens. */
    public static MainActivity signIn() {
        SignInActivity signIn = launch(SignInActivity.class);
        type(signIn, com.app.genorocitymerchant.R.id.edittext_email, EMAIL);
        type(signIn, com.app.genorocitymerchant.R.id.edittext_enter_password, PASSWORD);
        click(signIn, com.app.genorocitymerchant.R.id.btn_signin);
        return follow(signIn);
    }
}
