package d.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics library, which no registry here serves: it keeps in memory what the
 * app reports and sends nothing.
 */
public class e_2 {
    private static final e_2 instance = new e_2();

    public String url;
    public String appId;
    public boolean started;
    public boolean logging;
    /** "start ScreenName" and "stop", in the order the screens report them. */
    public final List<String> screens = new ArrayList<>();
    /** "name {attributes}" for each event. */
    public final List<String> events = new ArrayList<>();
    public final List<String> views = new ArrayList<>();

    public static e_2 y() {
        return instance;
    }

    public void a(Context context, String url, String appId, String deviceId, i.b_2 idType) {
        this.url = url;
        this.appId = appId;
    }

    public void c() {
        started = true;
    }

    public void a(boolean logging) {
        this.logging = logging;
    }

    public void a(Activity screen) {
        screens.add("start " + screen.getClass().getSimpleName());
    }

    public void i() {
        screens.add("stop");
    }

    public void a(String event, Map<String, String> attributes, int count) {
        events.add(event + " " + attributes);
    }

    public void b(String view) {
        views.add(view);
    }
}
