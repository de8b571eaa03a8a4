package com.ixtanex.agrop.whsap;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

/** What the tests and the start command share: the main looper run while the server answers. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper, as a device would, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The group server stand-in, which Maven starts beside the tests. */
    static void waitForServer() throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        throw new AssertionError("no group server on 127.0.0.1:443");
    }

    /** The laid-out row at position, scrolled to as a user would. */
    static <T extends RecyclerView.ViewHolder> T row(RecyclerView rec, int position) {
        rec.scrollToPosition(position);
        waitFor(() -> rec.findViewHolderForAdapterPosition(position) != null);
        @SuppressWarnings("unchecked")
        T holder = (T) rec.findViewHolderForAdapterPosition(position);
        return holder;
    }

    /** The first view of the given type in the tree, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view count the server holds for the group. */
    static int serverViews(String id) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://groups.example/Thwhatsnagropwhsap/readdataall.php").openConnection();
            connection.setRequestMethod("POST");
            try (InputStream in = connection.getInputStream()) {
                JSONArray groups = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("alldata");
                for (int i = 0; i < groups.length(); i++) {
                    if (groups.getJSONObject(i).getString("id").equals(id)) {
                        return Integer.parseInt(groups.getJSONObject(i).getString("group_views"));
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no group " + id);
    }
}
