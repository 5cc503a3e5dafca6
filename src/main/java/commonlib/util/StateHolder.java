package commonlib.util;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of views of which one at a time is selected.
 */
public class StateHolder {
    private final List<View> views = new ArrayList<>();

    public void add(View view) {
        views.add(view);
    }

    /**
     * Selects the view added at this index and deselects the others.
     */
    public void select(int index) {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(i == index);
        }
    }
}
