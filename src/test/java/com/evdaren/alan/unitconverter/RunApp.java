package com.evdaren.alan.unitconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app in Robolectric, its host here: the README's start command,
 * {@code mvn -q test -Dtest=RunApp [-Dscreen=ENTRY] [-Dunit=UNIT] [-Dinput=TEXT]}.
 * It starts the launcher screen as Android does, taps the entry, picks the unit and types the
 * text as a user would, and prints what the screens show. It computes nothing itself.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity main = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ListView entries = find(main.getWindow().getDecorView(), ListView.class);
        String entry = System.getProperty("screen");
        if (entry == null) {
            print(entries);
            return;
        }
        int position = indexOf("screen", entry, labels(entries.getAdapter()));
        if (position < 0) {
            return;
        }
        entries.performItemClick(entries.getAdapter().getView(position, null, entries), position,
                entries.getItemIdAtPosition(position));
        Activity screen = start(shadowOf(main).getNextStartedActivity());
        View content = screen.getWindow().getDecorView();
        String unit = System.getProperty("unit");
        String input = System.getProperty("input");
        Spinner units = find(content, Spinner.class);
        if ((unit != null || input != null) && units == null) {
            System.out.println("The " + entry + " screen has no unit or input field.");
            return;
        }
        if (unit != null && !pick(units, unit)) {
            return;
        }
        if (input != null) {
            type(find(content, EditText.class), input);
        }
        print(find(content, ListView.class));
    }

    /** Starts the activity that the intent names, through its whole start-up. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Selects the spinner entry shown as unit; false, with a message, when there is none. */
    static boolean pick(Spinner spinner, String unit) {
        int position = indexOf("unit", unit, labels(spinner.getAdapter()));
        if (position >= 0) {
            spinner.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return position >= 0;
    }

    static void type(EditText field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every row that the list shows, each row's TextViews in order. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getAdapter().getView(i, null, list), texts);
            rows.add(texts);
        }
        return rows;
    }

    /** The first view of this type in the hierarchy, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static List<String> labels(Adapter adapter) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(adapter.getItem(i).toString());
        }
        return labels;
    }

    private static int indexOf(String kind, String wanted, List<String> existing) {
        int index = existing.indexOf(wanted);
        if (index < 0) {
            System.out.println("No " + kind + " \"" + wanted + "\". There are: " + String.join(", ", existing));
        }
        return index;
    }

    private static void print(ListView list) {
        for (List<String> row : rows(list)) {
            System.out.println(String.join("  ", row));
        }
    }
}
