/*
 * Shows SBarGraphView in an activity at 300 by 200, feeds it GraphValue data and checks the views
 * it builds. These are y-axis labels from the top value down to 0, then x labels, then bars inside
 * a ConstraintLayout whose heights are fractions of the top value. show attaches a listener that
 * records selections in events, and settle idles the looper for a second so layout and animations
 * finish before anything is measured. Tapping a bar is expected to report its index and value and
 * to show a CardView hint with its arrow under the bar; tapping the hint hides it and reports
 * unselection.
 */
package com.alletia.sbaseobjects.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alletia.sbaseobjects.R;
import com.alletia.sbaseobjects.objects.GraphValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A bar graph in an activity, its bars, labels and floating hint. */
@RunWith(RobolectricTestRunner.class)
public class SBarGraphViewTest {

    private final List<String> events = new ArrayList<>();

    /**
     * The graph is added at a fixed 300 by 200, so its views get real heights for the ratios
     * checked later.
     */
    private SBarGraphView show(SBarGraphView graph) {
        AppCompatActivity activity = (AppCompatActivity) graph.getContext();
        graph.setListener(new SBarGraphView.SBarGraphViewListener() {
            @Override public void onBarSelected(int index, Number value) {
                events.add("selected " + index + " " + value);
            }
            @Override public void onBarUnselected() {
                events.add("unselected");
            }
        });
        activity.setContentView(graph, new ViewGroup.LayoutParams(300, 200));
        return graph;
    }

    private static AppCompatActivity activity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Matches the exact class, not subclasses, so asking for AppCompatTextView skips other
     * TextView types; results keep the children's order.
     */
    private static <T extends View> List<T> children(ViewGroup group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getClass() == type) found.add(type.cast(child));
        }
        return found;
    }

    private static List<String> texts(ViewGroup group, Class<? extends TextView> type) {
        List<String> texts = new ArrayList<>();
        for (TextView view : children(group, type)) texts.add(view.getText().toString());
        return texts;
    }

    @Test
    public void barsLabelsAndTheHintFollowTheData() {
        SBarGraphView graph = show(new SBarGraphView(activity()));
        // With no top value given, the largest value, 20, becomes the top label, and each bar's
        // height is its value / 20 of the area's height.
        graph.setData(new GraphValue("Sales", 0xff3366cc, 0xffcccccc, "kg", 2,
                Arrays.<Number>asList(10, 5, 20, 0), false, null, null, 1.0), Arrays.asList("Jan", "Feb", "Mar", "Apr"));
        settle();

        // the y labels (3 hints from 20 down to 0), then the x labels
        assertEquals(Arrays.asList("20 kg", "10 kg", "0 kg", "Jan", "Feb", "Mar", "Apr"),
                texts(graph, AppCompatTextView.class));
        ConstraintLayout area = children(graph, ConstraintLayout.class).get(0);
        float full = area.getHeight();
        // Each value takes two children of the area, an even one that takes taps and the odd bar
        // after it, so value i's bar is child 2i + 1: 10/20 = 0.5, 5/20 = 0.25 and 20/20 = 1.
        assertEquals(0.5f, area.getChildAt(1).getHeight() / full, 0.02f);
        assertEquals(0.25f, area.getChildAt(3).getHeight() / full, 0.02f);
        assertEquals(1f, area.getChildAt(5).getHeight() / full, 0.02f);
        // A value of 0 still draws a bar 1 pixel high.
        assertEquals(1, area.getChildAt(7).getHeight());

        // Child 2 is the tap target of value index 1, whose value is 5.
        area.getChildAt(2).performClick();
        settle();
        assertEquals(Arrays.asList("selected 1 5"), events);
        CardView card = children(graph, CardView.class).get(0);
        assertEquals(View.VISIBLE, card.getVisibility());
        ViewGroup hint = (ViewGroup) card.getChildAt(0);
        // The hint shows the x label, the series name, a colon and the value with two decimals,
        // using a comma as the decimal mark.
        assertEquals(Arrays.asList("Feb", "Sales", ":", "5,00 kg"), texts(hint, TextView.class));
        // the hint's arrow points at the middle of the tapped bar
        View bar = area.getChildAt(3);
        View arrow = graph.getChildAt(0);
        // The arrow is a child of the graph, so the bar's centre, measured inside the area, is
        // shifted by the area's left before comparing, within 1 pixel.
        assertEquals(area.getLeft() + (bar.getLeft() + bar.getRight()) / 2f,
                (arrow.getLeft() + arrow.getRight()) / 2f, 1f);

        // Tapping the hint itself dismisses it; it becomes INVISIBLE rather than GONE.
        hint.performClick();
        settle();
        assertEquals(Arrays.asList("selected 1 5", "unselected"), events);
        assertEquals(View.INVISIBLE, card.getVisibility());
    }

    @Test
    public void hintCountTopValueAndNewDataReshapeTheGraph() {
        AppCompatActivity activity = activity();
        // sbgYAxisHints set to 5 gives five y labels instead of the three in the first test.
        SBarGraphView graph = show(new SBarGraphView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.sbgYAxisHints, "5").build()));
        // The top value of 2000 sets the axis even though 2500 is larger.
        graph.setData(new GraphValue("Sales", 0xff3366cc, 0xffcccccc, "", 2,
                Arrays.<Number>asList(500, 2500), false, 2000, null, 1.0), Arrays.asList("a", "b"));
        settle();
        // the thousands keep their digits when ",00" goes
        assertEquals(Arrays.asList("2,000", "1,500", "1,000", "500", "0", "a", "b"),
                texts(graph, AppCompatTextView.class));
        ConstraintLayout area = children(graph, ConstraintLayout.class).get(0);
        // 500/2000 = 0.25.
        assertEquals(0.25f, area.getChildAt(1).getHeight() / (float) area.getHeight(), 0.02f);
        // above the top the bar stops at the top
        assertEquals(1f, area.getChildAt(3).getHeight() / (float) area.getHeight(), 0.02f);

        // New data rebuilds the graph in place: afterwards the area has two children for its
        // single value, so the earlier bars are gone.
        graph.setData(new GraphValue("Sales", 0xff3366cc, 0xffcccccc, "", 2,
                Arrays.<Number>asList(3), false, null, null, 1.0), Arrays.asList("c"));
        settle();
        // With no top given, the single value 3 becomes the top and five labels step down by 3/4 =
        // 0.75; fractions keep two decimals, while 3 and 0 drop ",00".
        assertEquals(Arrays.asList("3", "2,25", "1,50", "0,75", "0", "c"),
                texts(graph, AppCompatTextView.class));
        assertEquals(2, area.getChildCount());
        assertEquals(1f, area.getChildAt(1).getHeight() / (float) area.getHeight(), 0.02f);
        // large and tiny amounts keep all their digits, and no decimals give none
        assertEquals("12,345,678,50", SBarGraphViewKt.round(12345678.5, 2));
        assertEquals("0,00001", SBarGraphViewKt.round(0.00001, 5));
        assertEquals("2,000", SBarGraphViewKt.round(2000.0, 0));
    }
}
